/*
 * Each method fetches the audio service from the given context and acts at once. The media-key
 * methods go through sendKey, and the volume methods go through adjustVolume.
 */
package app.audio3;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;

/**
 * Music keys from the watch: media buttons sent to the phone's active player through the audio
 * manager, and the music stream's volume raised or lowered one step.
 */
public class MediaKeyHelper {

    public static void play(Context context) {
        sendKey(context, KeyEvent.KEYCODE_MEDIA_PLAY);
    }

    public static void pause(Context context) {
        sendKey(context, KeyEvent.KEYCODE_MEDIA_PAUSE);
    }

    public static void stop(Context context) {
        sendKey(context, KeyEvent.KEYCODE_MEDIA_STOP);
    }

    public static void next(Context context) {
        sendKey(context, KeyEvent.KEYCODE_MEDIA_NEXT);
    }

    /**
     * Rewind sends the previous-track key, not a seek.
     */
    public static void rewind(Context context) {
        sendKey(context, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
    }

    public static void volumeUp(Context context) {
        adjustVolume(context, AudioManager.ADJUST_RAISE);
    }

    public static void volumeDown(Context context) {
        adjustVolume(context, AudioManager.ADJUST_LOWER);
    }

    public static void sendKey(Context context, int keyCode) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // A down event followed by an up event makes one full key press; players act on the pair.
        audio.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        audio.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    public static void adjustVolume(Context context, int direction) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Always acts on the music stream, whatever is playing, and shows the system volume panel.
        audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, AudioManager.FLAG_SHOW_UI);
    }
}
