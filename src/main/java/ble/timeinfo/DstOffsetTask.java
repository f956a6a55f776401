/*
 * Timer task that, when it fires, reports the current wall-clock time to the observer's listener
 * with adjust reason code 9.
 */
package ble.timeinfo;

import android.util.Log;

import java.util.TimerTask;

public class DstOffsetTask extends TimerTask
{
  public final TimeChangeObserver observer;

  public DstOffsetTask(TimeChangeObserver observer)
  {
    this.observer = observer;
  }

  @Override
  public void run()
  {
    Log.v("DefaultTimeChangeObserver", "TimeTask timeout, DST Offset");
    long now = System.currentTimeMillis();
    TimeChangeObserver.getListener(this.observer).onTimeUpdate(now, 9);
  }
}
