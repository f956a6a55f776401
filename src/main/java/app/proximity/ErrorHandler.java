/*
 * Stops an alerter's sound and vibration, releasing its player, when that player reports an error;
 * returning false marks the error as not handled.
 */
package app.proximity;

import android.media.MediaPlayer;
import android.util.Log;

public class ErrorHandler implements MediaPlayer.OnErrorListener {

    public final DefaultAlerter alerter;

    public ErrorHandler(DefaultAlerter alerter) {
        this.alerter = alerter;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Log.d("DefaultAlerter", "Media Player onError:" + what);
        DefaultAlerter.haltAlert(alerter);
        return false;
    }
}
