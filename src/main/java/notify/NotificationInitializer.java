package notify;

import android.content.Context;

import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;

/**
 * Called when the notification listener service starts: tells the app (OtherEvent
 * NotificationServiceRunning) that notifications can now be forwarded to the watch.
 */
public class NotificationInitializer {

    public static void init(Context context) {
        EventUtils.post(new OtherEvent(OtherEvent.NotificationServiceRunning));
    }
}
