/*
 * Timer task that, when run, logs a timeout and halts the given alerter's sound and vibration.
 */
package app.proximity;

import android.util.Log;

import java.util.TimerTask;

public class TimeoutTask extends TimerTask {

    public final DefaultAlerter alerter;

    public TimeoutTask(DefaultAlerter alerter) {
        this.alerter = alerter;
    }

    @Override
    public void run() {
        Log.e("DefaultAlerter", "TimeTask timeout, stop MediaPlayer");
        DefaultAlerter.haltAlert(alerter);
    }
}
