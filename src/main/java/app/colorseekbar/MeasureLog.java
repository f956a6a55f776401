/*
 * Debug logging for seek-bar measuring, gated by one static flag.
 */
package app.colorseekbar;

import android.util.Log;
import android.view.View;

public class MeasureLog {
    /**
     * One static switch for every caller in the process; off by default.
     */
    public static boolean debug = false;
    public static void log(String message){
        if (MeasureLog.debug){
            Log.i("ColorSeekBarLib", message);
        }
    }

    /**
     * Expects a mode alone, as from MeasureSpec.getMode. A full spec such as EXACTLY with size 100
     * matches no case, so its raw int is logged.
     */
    public static void logMeasureSpec(int spec){
        if (MeasureLog.debug){
            switch (spec){
                case View.MeasureSpec.AT_MOST:
                    log("AT_MOST");
                    break;
                case View.MeasureSpec.EXACTLY:
                    log("EXACTLY");
                    break;
                case View.MeasureSpec.UNSPECIFIED:
                    log("UNSPECIFIED");
                    break;
                default:
                    log(String.valueOf(spec));
                    break;
            }
        }
    }
}
