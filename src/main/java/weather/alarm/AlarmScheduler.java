/*
 * Drives a recurring weather refresh. register stores the context and the WeatherListener,
 * registers weatherReceiver for the GET_WEATHER_ACTION broadcast, and arms an alarm that sends
 * that broadcast 10,890,000 ms (3 h 1 min 30 s) after the current elapsed-realtime clock. Each
 * delivery calls the listener and, on API 19 and up, re-arms the one-shot alarm, so the cycle
 * keeps going until unregister removes the receiver and cancels the alarm. register must run
 * before unregister, since unregister uses the context and alarm fields that register sets.
 */
package weather.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemClock;

public class AlarmScheduler {

    public volatile static AlarmScheduler instance;

    public AlarmManager alarmManager;
    public PendingIntent alarmPendingIntent;
    public Context context;
    public WeatherListener listener;

    public static AlarmScheduler getInstance() {
        if (instance == null) {
            synchronized (AlarmScheduler.class) {
                if (instance == null) {
                    instance = new AlarmScheduler();
                }
            }
        }
        return instance;
    }

    public void register(Context context, WeatherListener listener) {
        this.context = context;
        this.listener = listener;
        IntentFilter filter = new IntentFilter("GET_WEATHER_ACTION");
        context.registerReceiver(weatherReceiver, filter);
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmPendingIntent = PendingIntent.getBroadcast(context, 0, new Intent("GET_WEATHER_ACTION"), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // On API 31 and up without exact-alarm permission, the receiver stays registered but no
        // alarm is set, so this path never triggers an update.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 10890000L, alarmPendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 10890000L, alarmPendingIntent);
        } else {
            // Below API 19 a repeating alarm is used instead, firing right away and then every
            // 10,890,000 ms, which is why onReceive has no branch to re-arm it there.
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), 10890000L, alarmPendingIntent);

        }
    }

    public void unregister() {
        context.unregisterReceiver(weatherReceiver);
        alarmManager.cancel(alarmPendingIntent);
    }

    public BroadcastReceiver weatherReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (listener != null) {
                listener.onWeatherUpdate();
            }
            // Re-arming after each delivery is what turns the one-shot exact alarms into a
            // recurring cycle.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 10890000L, alarmPendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 10890000L, alarmPendingIntent);
            }
        }
    };


    public interface WeatherListener {
        void onWeatherUpdate();
    }

}
