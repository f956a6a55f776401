/*
 * Plays a looping alarm sound on the alarm stream together with repeating vibration when level 1
 * or 2 arrives, and stops both on level 0. The mediaPlayer and vibrator fields hold the active
 * output and are null when idle. The focus, error and timeout helpers reach pauseOutput,
 * resumeOutput and stopOutput through the static pause, resume and halt methods. stopOutput
 * releases the player and gives up audio focus, so startOutput calls it first to keep at most one
 * player alive.
 */
package app.proximity;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.Log;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class DefaultAlerter implements AlertHandler{

	public MediaPlayer mediaPlayer;
	public Vibrator vibrator;
	/**
	 * With repeat index 0 the pattern loops: 500 ms off, then 500 ms on, again and again until
	 * cancel is called.
	 */
	public static final long[] VIBRATE_PATTERN = {500, 500};
    
	public TimerTask timeoutTask;
	private Timer timer;

	public AssetFileDescriptor alarmSound;

	public final Context context;

	public final AudioManager.OnAudioFocusChangeListener focusListener = new AudioFocusHandler(this);

	public DefaultAlerter(Context context) {
		Log.v("DefaultAlerter", "DefaultAlerter");
		this.context = context;

		AssetManager asset = context.getAssets();
		try {
			// The asset is opened once; on failure the error is only printed and alarmSound stays
			// null.
			alarmSound = asset.openFd("music/Alarm_Beep_03.ogg");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void pauseAlert(DefaultAlerter alerter) {
		alerter.pauseOutput();
	}

	public static void resumeAlert(DefaultAlerter alerter) {
		alerter.resumeOutput();
	}

	public static void haltAlert(DefaultAlerter alerter) {
		alerter.stopOutput();
	}

	@Override
	public final boolean handleAlert(int alertLevel){
		Log.d("DefaultAlerter", "alert: level = " + alertLevel);
		boolean result = true;
		// Levels 1 and 2 start the same output, so level 2 gives sound plus vibration and returns
		// true; level 7 logs an error and returns false.
		switch (alertLevel) {
		case 0:
			result = stopAlert();
			break;
		case 1:
		case 2:
			startOutput();
			startTimer();
			break;
		default:
			Log.e("DefaultAlerter", "Invalid level");
			result = false;
			break;
		}
		return result;
	}

	// Creates the timeout task; it is not scheduled here.
	public final void startTimer() {
		Log.v("DefaultAlerter", "setTimerTask");
		timeoutTask = new TimeoutTask(this);
	}

	public final boolean stopAlert() {
		Log.v("DefaultAlerter", "stopAlert");
		// The null check only logs: output is stopped either way and the result is always true.
		if(null == timeoutTask)
		{
			Log.e("DefaultAlerter", "mTimerTask is null!");
		}
		stopOutput();
		return true;
	}

	public final void pauseOutput(){
		Log.d("DefaultAlerter", "pauseRingAndVib");
		if (null != mediaPlayer) {
			mediaPlayer.pause();
		}
		if (null != vibrator) {
			vibrator.cancel();
			// Dropping the vibrator reference lets resumeOutput fetch it again, while the paused
			// player is kept so start can continue it.
			vibrator = null;
		}
	}

	public final void resumeOutput(){
		Log.d("DefaultAlerter", "replayRingAndVib");
		if (null != mediaPlayer) {
			mediaPlayer.start();
		}
		// Vibration restarts even when no player exists.
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(VIBRATE_PATTERN, 0);
	}

	public final void stopOutput(){
		Log.d("DefaultAlerter", "stopRingAndVib");
		if (null != mediaPlayer) {
			// The player is stopped before it is released, and focus is abandoned only when a
			// player existed.
			mediaPlayer.stop();
			AudioManager audioManager =(AudioManager) context.
					getSystemService(Context.AUDIO_SERVICE);
			audioManager.abandonAudioFocus(this.focusListener);
			mediaPlayer.release();
			// Nulling the fields makes a second stopOutput call do nothing.
			mediaPlayer = null;
		}
		if (null != vibrator) {
			vibrator.cancel();
			vibrator = null;
		}
	}

	public final void startOutput() {
		Log.d("DefaultAlerter", "applyRingAndVib: ");

		// At first, stop old music and vibration.
		stopOutput();

		// Start MediaPlayer process
		mediaPlayer = new MediaPlayer();
		// Because stopOutput already ran, a repeated level 1 or 2 replaces the old player instead
		// of adding a second one.
		try {
			mediaPlayer.setDataSource(this.alarmSound.getFileDescriptor(),
					this.alarmSound.getStartOffset(), 
					this.alarmSound.getLength());
			mediaPlayer.setLooping(true);
 			AudioManager audioManager =(AudioManager) context.
                                getSystemService(Context.AUDIO_SERVICE);
			// Flags 0 changes the alarm stream volume without showing any volume UI.
			audioManager.setStreamVolume(AudioManager.STREAM_ALARM, 10, 0);

 			mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
			mediaPlayer.setOnErrorListener(new ErrorHandler(this));
			mediaPlayer.prepare();
			// Focus is requested after prepare and before start, so focusListener receives later
			// changes for this playback.
			audioManager.requestAudioFocus(this.focusListener, 
					AudioManager.STREAM_ALARM,
					AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
			mediaPlayer.start();
		} catch (IllegalStateException e) {
			Log.e("DefaultAlerter", "Media Player IllegalStateException");
			e.printStackTrace();
		} catch (IOException e) {
			Log.e("DefaultAlerter", "Media Player IOException");
			e.printStackTrace();
		}
		
		// Vibration starts even if the player setup above threw and was caught.
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(VIBRATE_PATTERN, 0);
	}

}
