/*
 * Broadcast receiver that maps a time-zone change to adjust reason 5, a time set to 1, and any
 * other action to 0.
 */
package ble.timeinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class TimeZoneChangeReceiver extends BroadcastReceiver
{
  public final TimeChangeObserver observer;

  public TimeZoneChangeReceiver(TimeChangeObserver observer)
  {
    this.observer = observer;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    String action = intent.getAction();
    int adjustReason;
    if ("android.intent.action.TIMEZONE_CHANGED".equals(action))
    {
      Log.d("DefaultTimeChangeObserver", "Receive Time Zone Change");
      adjustReason = 5;
    }
    else if ("android.intent.action.TIME_SET".equals(action))
    {
      Log.d("DefaultTimeChangeObserver", "Receive Time Set");
      adjustReason = 1;
    }
    else
    {
      adjustReason = 0;
    }
    // Every broadcast, recognized or not, cancels and reschedules the observer's DST task before
    // the current time is reported to its listener.
    TimeChangeObserver.cancelDstTask(this.observer);
    TimeChangeObserver.scheduleDstTask(this.observer);
    long now = System.currentTimeMillis();
    TimeChangeObserver.getListener(this.observer).onTimeUpdate(now, adjustReason);
  }
}
