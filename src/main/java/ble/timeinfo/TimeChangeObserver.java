/*
 * Tracks the phone's clock for a listener. start registers TimeZoneChangeReceiver for time-zone
 * and time-set broadcasts and schedules a one-shot timer at the next daylight-saving switch; stop
 * unregisters and cancels. start must precede stop, because unregistering a receiver that is not
 * registered throws.
 */
package ble.timeinfo;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimeZone;

/**
 * Watches the phone's clock: time set and time-zone changes come from TimeZoneChangeReceiver,
 * the next daylight-saving switch from a DstOffsetTask; each is handed to the listener.
 */
public class TimeChangeObserver {
    private final Context context;
    private final TimeUpdateListener listener;
    private final TimeZoneChangeReceiver receiver;
    /**
     * Null when no switch was found or after cancelDstTask.
     */
    private Timer dstTimer;

    public TimeChangeObserver(Context context, TimeUpdateListener listener) {
        this.context = context;
        this.listener = listener;
        this.receiver = new TimeZoneChangeReceiver(this);
    }

    public void start() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        context.registerReceiver(receiver, filter);
        scheduleDstTask(this);
    }

    public void stop() {
        context.unregisterReceiver(receiver);
        cancelDstTask(this);
    }

    public static TimeUpdateListener getListener(TimeChangeObserver observer) {
        return observer.listener;
    }

    public static void cancelDstTask(TimeChangeObserver observer) {
        if (observer.dstTimer != null) {
            observer.dstTimer.cancel();
            observer.dstTimer = null;
        }
    }

    /**
     * Schedules a DstOffsetTask at the next change of the zone's offset within a year, if any.
     */
    public static void scheduleDstTask(TimeChangeObserver observer) {
        TimeZone zone = TimeZone.getDefault();
        // Zones without daylight saving get no timer.
        if (!zone.useDaylightTime()) {
            return;
        }
        Calendar probe = Calendar.getInstance(zone);
        int offset = zone.getOffset(probe.getTimeInMillis());
        // Steps forward one hour at a time for up to 366 days, starting from now. The switch is
        // caught at the first hourly probe past it, so the task can run up to an hour after the
        // real change.
        for (int hours = 1; hours <= 366 * 24; hours++) {
            probe.add(Calendar.HOUR_OF_DAY, 1);
            if (zone.getOffset(probe.getTimeInMillis()) != offset) {
                // As a daemon timer it never keeps the process alive, and it runs its task once at
                // the probe time.
                observer.dstTimer = new Timer("DstOffsetTask", true);
                observer.dstTimer.schedule(new DstOffsetTask(observer), probe.getTime());
                return;
            }
        }
    }
}
