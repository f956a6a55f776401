/*
 * Single shared provider of the notification used for background location and of its id. On
 * Android O and later, buildNotification first creates a low-importance channel, then builds a
 * notification titled with the app's label and showing the app's icon.
 */
package config;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * The notification that AMap shows while it locates in the background for a sport session, and
 * its id.
 */
public class LocationConfigProvider {
    /**
     * Also used as the channel's user-visible name.
     */
    public static final String CHANNEL_ID = "sport_location";
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final LocationConfigProvider instance = new LocationConfigProvider();

    public static LocationConfigProvider getInstance() {
        return instance;
    }

    /** The id of the background location notification. */
    public int isBackgroundEnabled() {
        return 2001;
    }

    public Notification buildNotification(Context context) {
        Notification.Builder builder;
        // From Android O on, a notification needs a channel. Creating an already existing channel
        // again does not replace it, so each call can safely repeat this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // IMPORTANCE_LOW shows the notification without sound.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        return builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .build();
    }
}
