/*
 * Returns the default display's height or width in pixels, read through an Activity's window
 * manager, so the context passed must be an Activity.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class ScreenUtils {

    /**
     * 获取屏幕高
     *
     * @return 屏幕高像素值
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = ((Activity) context).getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        // From API 17, getRealMetrics gives the full display size including system decoration
        // areas. Older versions only offer getMetrics, which can leave those areas out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(dm);
        } else {
            display.getMetrics(dm);
        }
        return dm.heightPixels;
    }

    /**
     * 获取屏幕宽
     *
     * @return 屏幕宽像素值
     */
    public static int getScreenWidth(Context context) {
        // Same path as getScreenHeight, but reads widthPixels.
        WindowManager wm = ((Activity) context).getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(dm);
        } else {
            display.getMetrics(dm);
        }
        return dm.widthPixels;
    }
}
