/*
 * Builds the two switch lists for the settings screens by merging stored switches into freshly
 * built lists. Edited lists are saved back to AppPrefs, followed by a
 * STATE_APP_NOTIFICATION_UP_DATA event. The known list comes from KNOWN_APPS. The other list comes
 * from the installed apps, scanned once through the cached IconLoader, minus every known package.
 * getIconLoader lets a screen run that scan and hear onComplete2 afterwards.
 */
package app.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.notification.AppNotificationBean;
import com.rd.rdbluetooth.bean.notification.AppNotificationListBean;
import com.rd.rdbluetooth.bean.notification.AppNotificationOtherBean;
import com.rd.rdbluetooth.bean.notification.AppNotificationOtherListBean;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.messaging.MessagingPackages;
import ble.callback.SimpleCallback;

/**
 * The per-app notification switches: the known apps (phone, SMS and the messaging groups of
 * MessagingPackages, each under the first package of its group) and the other installed apps.
 * Both lists are kept in AppPrefs, where NotificationServiceUtils reads them again after each save.
 */
public class NotificationModel {
    /** Package (first of its group), name and icon of each known app, in the list's order. */
    public static final Object[][] KNOWN_APPS = {
            {MessagingPackages.DIALER_PACKAGES[0], R.string.note_call, R.mipmap.notification_phone},
            {MessagingPackages.SMS_PACKAGES[0], R.string.note_mms, R.mipmap.notification_mms},
            {MessagingPackages.QQ_PACKAGES[0], R.string.note_qq, R.mipmap.notification_qq},
            {MessagingPackages.WECHAT_PACKAGES[0], R.string.note_wechat, R.mipmap.notification_wechat},
            {MessagingPackages.WHATSAPP_PACKAGES[0], R.string.note_whatsapp, R.mipmap.notification_whatsapp},
            {MessagingPackages.FACEBOOK_MESSENGER_PACKAGES[0], R.string.note_messenger, R.mipmap.notification_messager},
            {MessagingPackages.TWITTER_PACKAGES[0], R.string.note_twitter, R.mipmap.notification_twitter},
            {MessagingPackages.LINKEDIN_PACKAGES[0], R.string.note_linkedin, R.mipmap.notification_linkedin},
            {MessagingPackages.INSTAGRAM_PACKAGES[0], R.string.note_instagram, R.mipmap.notification_instagram},
            {MessagingPackages.FACEBOOK_PACKAGES[0], R.string.note_facebook, R.mipmap.notification_facebook},
            {MessagingPackages.WEIBO_PACKAGES[0], R.string.note_weibo, R.mipmap.notification_weibo},
            {MessagingPackages.SKYPE_PACKAGES[0], R.string.note_skype, R.mipmap.notification_skype},
            {MessagingPackages.LINE_PACKAGES[0], R.string.note_line, R.mipmap.notification_line},
            {MessagingPackages.TIM_PACKAGES[0], R.string.note_tim, R.mipmap.notification_tim},
            {MessagingPackages.SNAPCHAT_PACKAGES[0], R.string.note_snapchat, R.mipmap.notification_snapchat},
            {MessagingPackages.VIBER_PACKAGES[0], R.string.note_viber, R.mipmap.notification_viber},
            {MessagingPackages.KAKAO_PACKAGES[0], R.string.note_talk, R.mipmap.notification_talk},
            {MessagingPackages.ZALO_PACKAGES[0], R.string.note_zalo, R.mipmap.notification_zalo},
    };

    /**
     * Application context taken in the constructor, so the cached scan does not hold a screen.
     */
    public final Context context;
    public final SimpleCallback listener;
    /**
     * Built once by loadIcons and reused by every later call.
     */
    public IconLoader iconLoader;

    public NotificationModel(Context context, SimpleCallback listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    /** The known apps with their stored switches; apps not stored yet start off. */
    public AppNotificationListBean loadNotificationList() {
        // Only the package name and switch of stored entries are used; names and icons come from
        // KNOWN_APPS, so a stored app missing from it is dropped from the result.
        List<AppNotificationBean> stored = AppPrefs.getInstance().getAppNotificationList().getList();
        ArrayList<AppNotificationBean> list = new ArrayList<>();
        for (Object[] app : KNOWN_APPS) {
            AppNotificationBean bean = new AppNotificationBean();
            bean.setPageName((String) app[0]);
            // The casts follow the row layout {package, string id, mipmap id}; a row of another
            // shape throws ClassCastException.
            bean.setNameId((Integer) app[1]);
            bean.setImageId((Integer) app[2]);
            for (AppNotificationBean old : stored) {
                // If the store holds one package twice, the last match wins.
                if (bean.getPageName().equals(old.getPageName())) bean.setCheck(old.isCheck());
            }
            list.add(bean);
        }
        AppNotificationListBean result = new AppNotificationListBean();
        result.setList(list);
        return result;
    }

    public void saveNotificationList(ArrayList<AppNotificationBean> list) {
        AppNotificationListBean bean = new AppNotificationListBean();
        bean.setList(list);
        AppPrefs.getInstance().saveAppNotificationList(bean);
        // The event follows the save so listeners read the new list.
        EventUtils.post(new OtherEvent(OtherEvent.STATE_APP_NOTIFICATION_UP_DATA));
    }

    /** Reads the installed apps once, then tells the listener on the main thread. */
    public IconLoader getIconLoader() {
        // Scans on the calling thread on first use, so call it off the main thread.
        IconLoader loader = loadIcons();
        // Posted rather than called, so onComplete2 runs on the main thread after this returns,
        // even when called from it.
        new Handler(Looper.getMainLooper()).post(listener::onComplete2);
        return loader;
    }

    /**
     * Synchronized so two first calls do not both scan.
     */
    public synchronized IconLoader loadIcons() {
        if (iconLoader == null) {
            iconLoader = new IconLoader(context);
        }
        return iconLoader;
    }

    /** The installed apps other than the known ones and this app, with their stored switches. */
    public AppNotificationOtherListBean loadOtherNotifications() {
        // Every package of every known group is excluded, not just the first one listed in
        // KNOWN_APPS.
        List<String> known = MessagingPackages.getAllKnownPackages(context);
        List<AppNotificationOtherBean> stored = AppPrefs.getInstance().getOtherNotificationList().getList();
        ArrayList<AppNotificationOtherBean> list = new ArrayList<>();
        // Order follows the IconLoader's label map, which is the package manager's order.
        for (Map.Entry<String, String> app : loadIcons().getLabels().entrySet()) {
            String pkg = app.getKey();
            // This app itself is never offered.
            if (known.contains(pkg) || pkg.equals(context.getPackageName())) continue;
            AppNotificationOtherBean bean = new AppNotificationOtherBean();
            bean.setPageName(pkg);
            bean.setName(app.getValue());
            for (AppNotificationOtherBean old : stored) {
                if (pkg.equals(old.getPageName())) bean.setCheck(old.isCheck());
            }
            list.add(bean);
        }
        AppNotificationOtherListBean result = new AppNotificationOtherListBean();
        result.setList(list);
        return result;
    }

    public void saveOtherNotifications(ArrayList<AppNotificationOtherBean> list) {
        AppNotificationOtherListBean bean = new AppNotificationOtherListBean();
        bean.setList(list);
        AppPrefs.getInstance().saveOtherNotificationList(bean);
        // Same event as the known list, so one listener handles both.
        EventUtils.post(new OtherEvent(OtherEvent.STATE_APP_NOTIFICATION_UP_DATA));
    }
}
