/*
 * Handles messages with what 4 by passing the Long in obj and the adjust reason in arg1 to
 * CurrentTimeServer.notifyTimeChanged; any other code is only logged.
 */
package ble.timeinfo;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class TimeChangeHandler extends Handler
{
  public final CurrentTimeServer server;

  public TimeChangeHandler(CurrentTimeServer server)
  {
    this.server = server;
  }

  @Override
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 4:
      Log.d("CtsGattServer", "MSG_ON_TIME_CHANGED");
      CurrentTimeServer.notifyTimeChanged(this.server, ((Long)message.obj).longValue(), message.arg1);
      break;
    default:
      Log.e("CtsGattServer", "mHanderThread, unknown message type");
    }
  }
}
