/*
 * Turns audio focus changes for an alerter's alarm playback into its pause, resume and halt
 * actions, so losing focus silences the alarm and regaining it restarts it.
 */
package app.proximity;

import android.media.AudioManager;
import android.util.Log;

public class AudioFocusHandler implements AudioManager.OnAudioFocusChangeListener {

    public final DefaultAlerter alerter;

    public AudioFocusHandler(DefaultAlerter alerter) {
        this.alerter = alerter;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        Log.d("DefaultAlerter", "onAudioFocusChange:" + focusChange);
        // Any loss pauses and keeps the player for a later resume, while gain resumes. NONE or
        // GAIN_TRANSIENT stops and releases everything, and any other value, such as transient
        // loss with ducking, is ignored.
        switch (focusChange){
        case AudioManager.AUDIOFOCUS_GAIN:
            DefaultAlerter.resumeAlert(alerter);
            break;
        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
        case AudioManager.AUDIOFOCUS_LOSS:
            DefaultAlerter.pauseAlert(alerter);
            break;
        case AudioManager.AUDIOFOCUS_NONE:
        case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
            DefaultAlerter.haltAlert(alerter);
            break;
        default:
            break;
        }
    }
}
