/*
 * A plain Handler for the observer's callbacks; the server argument is unused.
 */
package app.timeformat;

import android.os.Handler;

public class TimeFormatHandler extends Handler {
    public TimeFormatHandler(TimeFormatGattServer timeFormatGattServer) {
    }
}
