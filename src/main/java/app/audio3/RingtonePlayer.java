/*
 * A double-checked singleton holds the application context from init. setRinging starts or stops
 * sound and vibration together and records the state that isPlaying reports. init must run before
 * setRinging, because setRinging reads the context.
 */
package app.audio3;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * Rings the phone's default ringtone at full ring volume and vibrates, for "find my phone".
 */
public class RingtonePlayer {
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object.
     */
    public static volatile RingtonePlayer instance;
    public Context context;
    public Ringtone ringtone;
    public boolean ringing;

    public static RingtonePlayer getInstance() {
        if (instance == null) {
            synchronized (RingtonePlayer.class) {
                if (instance == null) {
                    instance = new RingtonePlayer();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // Keeps the application context, so the singleton does not hold a screen.
        this.context = context.getApplicationContext();
    }

    public boolean isPlaying() {
        return ringing;
    }

    public void setRinging(boolean ring) {
        ringing = ring;
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (ring) {
            AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Raises the ring stream to its maximum and leaves it there after ringing stops.
            audio.setStreamVolume(AudioManager.STREAM_RING, audio.getStreamMaxVolume(AudioManager.STREAM_RING), 0);
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            ringtone = RingtoneManager.getRingtone(context, uri);
            if (ringtone != null) {
                ringtone.setLooping(true);
                ringtone.play();
            }
            // The waveform has no delay, 800 ms on and 600 ms off, and repeats from index 0 until
            // cancel is called.
            if (vibrator != null) vibrator.vibrate(VibrationEffect.createWaveform(new long[]{0, 800, 600}, 0));
        } else {
            if (ringtone != null) ringtone.stop();
            ringtone = null;
            if (vibrator != null) vibrator.cancel();
        }
    }
}
