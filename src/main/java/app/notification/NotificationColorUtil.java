/*
 * Estimates whether the system notification theme uses light text, so a custom layout can choose
 * white or black text. It builds a default notification, inflates its content layout and reads the
 * title's text color. If there is no title, it searches the view tree instead. The resulting color
 * is then compared with black.
 */
package app.notification;

import android.app.Notification;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import java.util.LinkedList;

public class NotificationColorUtil {
    /**
     * Walks the nested ViewGroups breadth-first. Each TextView whose color is not opaque white
     * overwrites the result, so the color of the last one visited is returned, or 0 if there is
     * none.
     */
    public static int findFirstTextColor(ViewGroup viewGroup) {
        int firstColorFound = 0;
        LinkedList<ViewGroup> viewGroups = new LinkedList<>();
        viewGroups.add(viewGroup);
        while (viewGroups.size() > 0) {
            ViewGroup v = viewGroups.getFirst();
            for (int i = 0; i < v.getChildCount(); i++) {
                if (v.getChildAt(i) instanceof ViewGroup) {
                    viewGroups.add((ViewGroup) v.getChildAt(i));
                } else if (v.getChildAt(i) instanceof TextView) {
                    if (((TextView) v.getChildAt(i)).getCurrentTextColor() != 0xffffffff) {
                        firstColorFound = ((TextView) v.getChildAt(i)).getCurrentTextColor();
                    }
                }
            }
            // remove(Object) drops the first occurrence, which is v at the head of the queue.
            viewGroups.remove(v);
        }
        return firstColorFound;
    }


    public static int getNotificationTextColor(Context context, String channelId) {
        Notification notification = new NotificationCompat.Builder(context, channelId).build();
        RemoteViews notButtonRv = notification.contentView;
        // With no content view to inspect, white is assumed.
        if (notButtonRv == null) {
            return Color.WHITE;
        }
        int layoutId = notButtonRv.getLayoutId();
        ViewGroup notificationView = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
        TextView titleView = notificationView.findViewById(android.R.id.title);
        if (titleView != null) {
            return titleView.getCurrentTextColor();
        }
        return findFirstTextColor(notificationView);
    }

    public static boolean isTextColorLight(Context context, String channleId) {
        int textColor = getNotificationTextColor(context.getApplicationContext(), channleId);
        return ! isColorSimilar(Color.BLACK, textColor);
    }

    public static boolean isColorSimilar(int color1, int color2) {
        // Alpha is forced to opaque so only red, green and blue count.
        color1 = 0xFF000000 | color1;
        color2 = 0xFF000000 | color2;
        int a = Color.red(color1) - Color.red(color2);
        int b = Color.green(color1) - Color.green(color2);
        int c = Color.blue(color1) - Color.blue(color2);
        double distance = Math.sqrt(a * a + b * b + c * c);
        // A Euclidean RGB distance under 180 counts as similar. Black against 0x555555 gives about
        // 147.2, which is similar; against 0x808080 it gives about 221.7, which is not.
        return distance < 180;
    }
}
