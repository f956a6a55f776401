/*
 * Keeps one foreground notification for a Service. Its title, body text and tap-target activity
 * class name are persisted in private SharedPreferences, so a new instance starts from the saved
 * values. The setters update both the field and the stored copy, and they ignore empty strings.
 * showNotification stores the new text, then builds the notification and calls startForeground. On
 * Android O and later it uses a cached low-importance channel; on older releases the body comes
 * from RemoteNotificationViews. In both cases the builder is created once, and later builds only
 * refresh the title and text.
 */
package app.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

public class ForegroundNotifier {

	public static ForegroundNotifier instance;
	public Notification.Builder builder;
	public NotificationChannel channelCompat;
	public RemoteNotificationViews compatNotifier;
	public String title = "";
	public String content = "";
	public String className = "";
	public String titleKey = "SpTitleName";
	public String contentKey = "SpContentName";
	public String classNameKey = "SpClassName";
	/**
	 * Not persisted, and 0 until setIconResId is called. It is read only when the builder is first
	 * created.
	 */
	public int iconResId = 0;
	public SharedPreferences preferences;

	/**
	 * Loads the saved values. The title falls back to "watch"; content and class name fall back to
	 * an empty string.
	 */
	public ForegroundNotifier(Context context) {
		preferences = context.getSharedPreferences("RDNotificationSharedPreferences", Context.MODE_PRIVATE);
		title = readTitle();
		content = readContent();
		className = readClassName();
	}

	/**
	 * Synchronized so concurrent first calls share one instance. The context is used only to open
	 * the preferences.
	 */
	public static synchronized ForegroundNotifier getInstance(Context context) {
		if (instance == null) {
			instance = new ForegroundNotifier(context);
		}
		return instance;
	}

	@SuppressLint("UnspecifiedImmutableFlag")
	public final PendingIntent createContentIntent(Service context) {
		String name = className;
		PendingIntent intent = null;
		try {
			Class<?> mainActivity = Class.forName(name);
			Intent notificationIntent = new Intent(context, mainActivity);
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls update one
			// PendingIntent rather than add new ones.
			intent = PendingIntent.getActivity(context, 0, notificationIntent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return intent;
	}

	public void setClassName(String className) {
		if (!TextUtils.isEmpty(className)) {
			this.className = className;
			saveClassName(className);
		}
	}

	public final String readClassName() {
		return preferences.getString(classNameKey, "");
	}

	/**
	 * Content is stored first because buildAndStartForeground reads the content field.
	 */
	public void showNotification(Service service, String content) {
		setContent(content);
		buildAndStartForeground(service);
	}

	public final String readContent() {
		return preferences.getString(contentKey, "");
	}

	public final boolean saveContent(String content) {
		return preferences.edit().putString(contentKey, content).commit();
	}

	public void setContent(String content) {
		if (!TextUtils.isEmpty(content)) {
			this.content = content;
			saveContent(content);
		}
	}

	public final String readTitle() {
		return preferences.getString(titleKey, "watch");
	}

	public void setTitle(String title) {
		if (!TextUtils.isEmpty(title)) {
			this.title = title;
			saveTitle(title);
		}
	}

	public void setIconResId(int iconResId) {
		this.iconResId = iconResId;
	}

	public final boolean saveClassName(String className) {
		return preferences.edit().putString(classNameKey, className).commit();
	}

	public final boolean saveTitle(String title) {
		return preferences.edit().putString(titleKey, title).commit();
	}

	public final void buildAndStartForeground(Service context) {
		String CHANNEL_ONE_ID = "RDNotification";
		String CHANNEL_ONE_NAME = title;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			NotificationChannel channel = channelCompat;
			if (channel == null) {
				// The channel name is the title at first creation; later title changes do not
				// rename the channel.
				channel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_LOW);
				channel.enableLights(true);
				channel.setLightColor(Color.GREEN);
				channel.setShowBadge(false);
				channel.setDescription("");
				channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
				channel.enableVibration(false);
				channel.setSound(null, null);
			}
			channelCompat = channel;
			manager.createNotificationChannel(channel);
			if (builder == null) {
				builder = new Notification.Builder(context, CHANNEL_ONE_ID);
				Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), iconResId);

				builder.setContentIntent(createContentIntent(context));
				builder.setContentTitle(title)
						.setContentText(content)
						.setWhen(System.currentTimeMillis())
						.setSmallIcon(iconResId)
						.setLargeIcon(bmp);

			} else {
				// Icon, tap intent and timestamp stay as set on the first build. Only the title
				// and text change, so setIconResId or setClassName after that have no effect here.
				builder.setContentTitle(title).setContentText(content);
			}
		} else {
			if (compatNotifier == null) {
				compatNotifier = new RemoteNotificationViews(context, className);
			}

			if (builder == null) {
				builder = new Notification.Builder(context);
				builder.setContentIntent(createContentIntent(context));

				// Older releases use a custom layout for the notification body
				builder.setContent(compatNotifier.buildRemoteViews(context, CHANNEL_ONE_ID));
				builder.setSmallIcon(iconResId);
			}
			// buildRemoteViews returns the same cached RemoteViews the builder already holds, so
			// these setters change the next built notification.
			compatNotifier.setTitle(title);
			compatNotifier.setContent(content);
		}
		Notification notification = builder.build();

		// Id 1 is fixed, so each call replaces the same foreground notification.
		context.startForeground(1, notification);

	}

}
