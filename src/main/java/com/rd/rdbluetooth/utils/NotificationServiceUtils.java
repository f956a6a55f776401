/*
 * Decides which posted status-bar notifications are forwarded to the device through
 * DeviceEventDispatcher.sendNotify. onNotificationPosted runs a fixed chain of steps. It drops
 * everything while a watch push is running, then normalizes the package and drops the dialer, SMS
 * and packages not enabled in allowedPages. It then drops repeats caught by isDuplicate, extracts
 * title and text, skips unfinished progress and some InboxStyle summaries, and finally asks
 * isFiltered for a per-package check against the last forwarded content. State is shared across
 * calls: the bounded recent lists, filterBeans and lastSmsNotId. The two synchronized methods are
 * the only ones that read and write the dedup history under a lock.
 */
package com.rd.rdbluetooth.utils;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.SpannableString;
import android.text.TextUtils;

import com.rd.rdbluetooth.bean.NotFilterBean;
import com.rd.rdbluetooth.bean.notification.AppNotificationBean;
import com.rd.rdbluetooth.bean.notification.AppNotificationListBean;
import com.rd.rdbluetooth.bean.notification.AppNotificationOtherBean;
import com.rd.rdbluetooth.bean.notification.AppNotificationOtherListBean;
import com.rd.rdnordic.ruwatchdial.RuWatchPushUtils;

import com.google.gson.Gson;

import app.data.AppPrefs;

import app.util2.ValueUtils;
import util.WeatherCodes;
import app.util2.BoundedList;
import app.util2.Logger;

import app.messaging.MessagingPackages;

import app.ble.service.DeviceEventDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息推送
 */
public class NotificationServiceUtils {
    public Context context;
    public AppPrefs settings;
    /**
     * Rebuilt in full by loadEnabledPages from the checked entries in AppPrefs. It must be
     * reloaded for a settings change to take effect.
     */
    public ArrayList<String> allowedPages = new ArrayList<>();      //合法通知列表

    /**
     * Holds one entry per package (saveFilterBean replaces by package), recording the last passed
     * content and the time it was stamped.
     */
    public List<NotFilterBean> filterBeans = new ArrayList<>();
    /**
     * -1 means no SMS notification id has been recorded yet. clearFilterState restores this value.
     */
    public int lastSmsNotId = -1;

    /**
     * Each list keeps the last ten values. A notification counts as a duplicate when its post time
     * is among the recorded times and its title+text among the recorded contents; the two lists
     * are checked separately.
     */
    public BoundedList<String> recentPostTimes = new BoundedList<>(10);
    public BoundedList<String> recentContents = new BoundedList<>(10);

    public NotificationServiceUtils(Context context) {
        new BoundedList<String>(5);
        this.context = context;
        settings = AppPrefs.getInstance();
        // The allowed list is filled here, so it is ready before the first notification is
        // handled.
        loadEnabledPages();
    }

    /**
     * The bean is stamped with the current time. If its package already has an entry, it replaces
     * that entry in place; otherwise it is appended, so packages keep their order of first
     * appearance.
     */
    public final void saveFilterBean(NotFilterBean filterBean) {
        filterBean.setFilterTime(System.currentTimeMillis());
        if (!filterBeans.isEmpty()) {
            for (int i = 0; i < filterBeans.size(); i++) {
                NotFilterBean notFilterBean = filterBeans.get(i);
                if (notFilterBean.getPak().equals(filterBean.getPak())) {
                    filterBean.setFilterTime(System.currentTimeMillis());
                    filterBeans.set(i, filterBean);
                    return;
                }
            }
        }
        filterBeans.add(filterBean);
    }

    /**
     * 重复内容过滤抽离：基于通知时间和内容的唯一性判断
     *
     * @param currentNot 当前待处理的通知
     * @return 是否为重复通知
     */
    public final synchronized boolean isDuplicate(StatusBarNotification currentNot) {
        Bundle extras = currentNot.getNotification().extras;
        String title = extras.getString(Notification.EXTRA_TITLE);
        long postTime = currentNot.getPostTime();
        String text = extras.getString(Notification.EXTRA_TEXT);
        // getString yields nothing when the text is a styled CharSequence, so the CharSequence is
        // read and converted instead.
        if (TextUtils.isEmpty(text) && extras.containsKey(Notification.EXTRA_TEXT) && extras.getCharSequence(Notification.EXTRA_TEXT) != null) {
            text = (extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        }

        // The key is title followed by text, and a null part is appended as "null". For example,
        // title "Ann" and text "Hi" give "AnnHi".
        StringBuffer buffer = new StringBuffer();
        buffer.append(title);
        buffer.append(text);

        // 判断是否重复，如果之前推送时间和内容一样，则返回
        if (recentPostTimes.contains(String.valueOf(postTime)) &&
                recentContents.contains(buffer.toString())) {
            return true;
        }
        // Only notifications judged new are recorded, so a duplicate does not push older entries
        // out of the ten-slot lists.
        recentPostTimes.add(String.valueOf(postTime));
        recentContents.add(buffer.toString());
        Logger.debug("filterInvalidNotify time: " + postTime + " content: " + text);
        return false;
    }

    /**
     * 综合过滤方法：整合所有过滤规则
     *
     * @return 是否需要过滤
     */
    public final synchronized boolean isFiltered(NotFilterBean nowFilterBean) {
        final int ITEM_MAX = 100;
        // The window is 10 * 60 * 1000 = 600000 ms, which is ten minutes.
        final int NOTIFY_INV = 10 * 60 * 1000;
        boolean filtered = false;
        if (!filterBeans.isEmpty()) {
            int lastindex = filterBeans.size();
            // Trimming starts only once the list holds more than ITEM_MAX entries, and removals
            // come from the front.
            if (lastindex > ITEM_MAX) {
                for (int i = 0; i < lastindex; i++) {
                    if (i < lastindex - 1 - ITEM_MAX) {
                        filterBeans.remove(i);
                    }
                }
            }
            // 只比较同一应用的第一条记录
            for (NotFilterBean lastFilterBean : filterBeans) {
                if (lastFilterBean.getPak().equals(nowFilterBean.getPak())) {
                    long invTime = System.currentTimeMillis() - lastFilterBean.getFilterTime();
                    Logger.error("NotServiceUtils  invTime:" + invTime);
                    // For SMS, filtered starts true. An id of 0 stays filtered and refreshes the
                    // time. With no recorded id, any id >= 0 is recorded and passes. Otherwise a
                    // different id is filtered and the same id passes; for example, with
                    // lastSmsNotId 5, id 7 is filtered and id 5 passes.
                    if (nowFilterBean.getPak().equals(MessagingPackages.SMS_PACKAGES[0])) {
                        filtered = true;
                        if (nowFilterBean.getNotId() == 0) {
                            lastFilterBean.setFilterTime(System.currentTimeMillis());
                        } else {
                            if (lastSmsNotId == -1) {
                                if (nowFilterBean.getNotId() >= 0) {
                                    lastSmsNotId = nowFilterBean.getNotId();
                                    filtered = false;
                                }
                            } else {
                                if (lastSmsNotId != nowFilterBean.getNotId()) {
                                    lastFilterBean.setFilterTime(System.currentTimeMillis());
                                } else {
                                    filtered = false;
                                }
                            }
                        }
                        Logger.error("NotServiceUtils  SMS_NOT_ID:" + lastSmsNotId + "  bean.getNotId():" + nowFilterBean.getNotId());
                        break;
                    }
                    // The same title (nulls compare equal through TextUtils.equals) and text
                    // within ten minutes is filtered, and the stamp is refreshed. So identical
                    // items at 0, 9 and 18 minutes are all filtered, since each gap from the
                    // refreshed stamp is 9 minutes.
                    if (TextUtils.equals(lastFilterBean.getTitle(), nowFilterBean.getTitle())
                            && lastFilterBean.getText().equals(nowFilterBean.getText())
                            && invTime <= NOTIFY_INV) {
                        lastFilterBean.setFilterTime(System.currentTimeMillis());
                        filtered = true;
                    }
                    break;
                }
            }
        } else {
            // With no history at all, an SMS with a negative id is filtered and not saved.
            // Otherwise its id becomes the reference for later SMS checks.
            if (nowFilterBean.getPak().equals(MessagingPackages.SMS_PACKAGES[0])) {
                if (nowFilterBean.getNotId() < 0) {
                    return true;
                }
                lastSmsNotId = nowFilterBean.getNotId();
            }
        }
        // Only notifications that pass replace their package's entry. Filtered ones only refreshed
        // the time on the old entry.
        if (!filtered) {
            saveFilterBean(nowFilterBean);
        }
        return filtered;
    }

    public final AppNotificationListBean getAppNotificationList() {
        return settings.getAppNotificationList();
    }

    public final AppNotificationOtherListBean getOtherNotificationList() {
        return settings.getOtherNotificationList();
    }

    /**
     * App and other entries go into one list. A page enabled in both appears twice, which
     * contains() tolerates.
     */
    public void loadEnabledPages() {
        allowedPages.clear();
        for (AppNotificationBean notificationAppBean : getAppNotificationList().getList()) {//app消息推送
            if (notificationAppBean.isCheck()) {
                allowedPages.add(notificationAppBean.getPageName());
            }
        }
        for (AppNotificationOtherBean otherBean : getOtherNotificationList().getList()) {//其他消息推送
            if (otherBean.isCheck()) {
                allowedPages.add(otherBean.getPageName());
            }
        }
    }

    /**
     * Matches by exact string equality against SKYPE_PACKAGES. Its only use is the InboxStyle
     * check.
     */
    public final boolean isBlockedApp(String pkg) {
        for (String skypePackage : MessagingPackages.SKYPE_PACKAGES) {
            if (pkg.equals(skypePackage)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches by exact string equality against WHATSAPP_PACKAGES.
     */
    public final boolean isTemplateExempt(String pkg) {
        for (String packageName : MessagingPackages.WHATSAPP_PACKAGES) {
            if (pkg.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Forgets the SMS id and per-package history but leaves the two recent lists used by
     * isDuplicate untouched.
     */
    public void clearFilterState() {
        lastSmsNotId = -1;
        filterBeans.clear();
    }

    public void onNotificationPosted(StatusBarNotification sbn) {
        if (sbn == null) {
            return;
        }

        // While a watch push is running, incoming notifications are dropped, not queued.
        if (RuWatchPushUtils.getInstance().isPushing()) {
            return;
        }
        String posttedPkg = sbn.getPackageName();
        if (ValueUtils.isEmptyString(posttedPkg)) {
            return;
        }
        // The normalized name is used for every filter check below, while the raw posttedPkg is
        // what gets forwarded. An empty result means the package is not handled.
        String pkg = MessagingPackages.normalizePackage(context, sbn.getPackageName());
        if (pkg.equals("")) {
            return;
        }
        //不发送通话消息
        if (pkg.equals(MessagingPackages.DIALER_PACKAGES[0])) {
            return;
        }

        String smsKey = MessagingPackages.SMS_PACKAGES[0];
        if (pkg.equals(smsKey)) {
            return;
        }

        if (!allowedPages.contains(pkg)) {
            return;
        }

        // isDuplicate records this notification as seen even if a later step drops it.
        if (isDuplicate(sbn)) {
            //判断是否重复，如果之前推送时间和内容一样，则返回
            return;
        }

        String text = "";
        String title = "";
        int notId = 0;
        CharSequence tickerText = sbn.getNotification().tickerText;
        // The ticker text is captured outside the try, so it is still available as a fallback if
        // reading the extras throws.
        String textFromTicker = tickerText == null ? "" : tickerText.toString();
        try {
            Bundle bundle = sbn.getNotification().extras;
            String notificationTitle = bundle.getString(Notification.EXTRA_TITLE);
            CharSequence textCharSequence = bundle.getCharSequence(Notification.EXTRA_TEXT);
            if (textCharSequence != null) {
                if (textCharSequence instanceof SpannableString) {
                    text = textCharSequence.subSequence(0, textCharSequence.length()).toString();
                } else {
                    text = textCharSequence.toString();
                }
            }
            notId = sbn.getId();
            Logger.debug("NotServiceUtils  notificationTitle=" + notificationTitle);
            Logger.debug("NotServiceUtils  notificationText=" + text);
            Logger.debug("NotServiceUtils  getId=" + notId);
            int progress = bundle.getInt(Notification.EXTRA_PROGRESS, 0);
            int progressMax = bundle.getInt(Notification.EXTRA_PROGRESS_MAX, 0);
            //进度未完成的通知不推送
            if (progressMax != 0 && progress != 0 && progress != progressMax) {
                return;
            }
            String template = bundle.getString(Notification.EXTRA_TEMPLATE, "");
            Logger.verbose("NotServiceUtils  template=" + template);
            //部分应用的汇总样式通知不推送
            if (template.equals("android.app.Notification$InboxStyle")
                    && (isTemplateExempt(pkg) || isBlockedApp(pkg))) {
                Logger.error("NotServiceUtils  特殊的通知过滤 template:" + template);
                return;
            }
            // The title is taken only after every check passes. If an exception occurs, the title
            // stays "" and the text is cleared so the ticker fallback applies.
            title = notificationTitle;
        } catch (Exception e) {
            e.printStackTrace();
            text = "";
        }
        if (!ValueUtils.isEmptyString(title)) {
            title = WeatherCodes.getInstance(context).convert(title);
        }
        // When the extras give no text, the ticker text is used, and it may also be empty.
        if (ValueUtils.isEmptyString(text)) {
            text = textFromTicker;
        }
        text = WeatherCodes.getInstance(context).convert(text);
        Logger.debug("NotServiceUtils  text=" + text);
        Logger.debug("NotServiceUtils  title=" + title);

        // Both the extras and the ticker gave nothing, so there is nothing to send.
        if (ValueUtils.isEmptyString(text)) {
            Logger.error("NotServiceUtils  text isEmpty!");
            return;
        }

        NotFilterBean nowFilterBean = new NotFilterBean();
        nowFilterBean.setPak(pkg);
        nowFilterBean.setTitle(title);
        nowFilterBean.setText(text);
        nowFilterBean.setNotId(notId);

        // If isFiltered throws, the exception is printed and the notification is still sent.
        try {
            if (isFiltered(nowFilterBean)) {
                Logger.error("NotServiceUtils  重复的通知：" + new Gson().toJson(nowFilterBean));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.info("NotServiceUtils  发送的通知：" + new Gson().toJson(nowFilterBean));

        // The device receives the raw package name, not the normalized one used for filtering.
        DeviceEventDispatcher.sendNotify(context, posttedPkg, title, text);
    }
}
