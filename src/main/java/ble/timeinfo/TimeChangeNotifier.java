/*
 * Listener that, only while the server is notifiable, posts the time and adjust reason to the
 * server's handler as a what 4 message, so TimeChangeHandler sends the notification on that
 * handler's thread. Otherwise it just logs.
 */
package ble.timeinfo;

import android.os.Message;
import android.util.Log;

public class TimeChangeNotifier
    implements TimeUpdateListener
{
  public final CurrentTimeServer server;

  public TimeChangeNotifier(CurrentTimeServer server)
  {
    this.server = server;
  }

  @Override
  public void onTimeUpdate(long time, int adjustReason)
  {
    Log.d("CtsGattServer", "onTimeChanged: time = " + time + ", adjustReason = " + adjustReason);
    if (CurrentTimeServer.isNotifiable(this.server))
    {
      Message message = new Message();
      message.what = 4;
      message.arg1 = adjustReason;
      message.obj = time;
      CurrentTimeServer.getHandler(this.server).sendMessage(message);
      return;
    }
    Log.d("CtsGattServer", "onTimeChanged, mNotifiable = " + CurrentTimeServer.isNotifiable(this.server));
  }
}
