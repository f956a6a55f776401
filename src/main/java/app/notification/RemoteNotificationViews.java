/*
 * Builds and updates the custom notification layout used before Android O: tv1 shows the title,
 * tv2 the content, and a tap on lin opens the activity named by className. Title and content set
 * before the views exist are kept and applied when buildRemoteViews first creates them.
 */
package app.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.rd.rdbluetooth.R;

public class RemoteNotificationViews {
	public RemoteViews remoteViews;
	public String title = "";
	public String content = "";
	public String className = "";
	public Context context;

	public RemoteNotificationViews(Context context, String className) {
		this.context = context;
		this.className = className;
	}

	public final PendingIntent createContentIntent() {
		String name = className;
		PendingIntent intent = null;
		try {
			// An empty or unknown class name throws; the exception is logged and null is returned.
			Class<?> mainActivity = Class.forName(name);
			Intent notificationIntent = new Intent(context, mainActivity);
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent = PendingIntent.getActivity(context, 0, notificationIntent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return intent;
	}

	/**
	 * Creates the views only once. Later calls return the same object and ignore the context and
	 * channel id passed.
	 */
	public RemoteViews buildRemoteViews(Context context, String channelId) {
		if (remoteViews == null) {
			remoteViews = new RemoteViews(context.getPackageName(), R.layout.notificationlayout);
			remoteViews.setOnClickPendingIntent(R.id.lin, createContentIntent());
			// If the theme check throws, the layout's own text colors are kept.
			try {
				// Match the text color to the system notification theme
				boolean isTextColorLight = NotificationColorUtil.isTextColorLight(context, channelId);
				remoteViews.setTextColor(R.id.tv1, isTextColorLight ? Color.WHITE : Color.BLACK);
				remoteViews.setTextColor(R.id.tv2, isTextColorLight ? Color.WHITE : Color.BLACK);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (!TextUtils.isEmpty(title)) {
				this.setTitle(title);
			}
			if (!TextUtils.isEmpty(content)) {
				this.setContent(content);
			}
		}
		return remoteViews;
	}

	public void setTitle(String title) {
		if (remoteViews != null) {
			remoteViews.setTextViewText(R.id.tv1, title);
		}
		this.title = title;
	}

	public void setContent(String content) {
		if (remoteViews != null) {
			remoteViews.setTextViewText(R.id.tv2, content);
		}
		this.content = content;
	}

}
