/*
 * Watches the SMS provider and forwards newly arrived unread inbox messages to the BLE device as
 * notifications. Registration seeds newestSmsId with the newest unread message id, so messages
 * already present are not sent. Each onChange re-queries the newest unread inbox row, and
 * handleNewSms sends it only when its id is above the remembered one. updateObserverRegistration
 * keeps registration in line with READ_SMS, and unregister clears the seed. The sender is shown by
 * contact name from PhoneStateListenerUtils.getContactName, or else by address.
 */
package com.rd.rdbluetooth.main;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import app.ble.service.DeviceEventDispatcher;
import app.data.AppPrefs;
import app.messaging.MessagingPackages;
import app.util2.Logger;
import app.util2.PermissionUtils;
import app.util2.ValueUtils;

import com.rd.rdbluetooth.bean.SmsInfo;
import com.rd.rdbluetooth.bean.notification.AppNotificationBean;

public class SmsContentObserver extends ContentObserver {
    private final Uri smsUri = Uri.parse("content://sms");
    private final Uri inboxUri = Uri.parse("content://sms/inbox");
    private ContentResolver contentResolver;
    private Context context;
    private AppPrefs dataManager;
    /**
     * Id of the newest unread message already handled; 0 means nothing has been seen yet, and
     * access goes through this object's lock.
     */
    private int newestSmsId = 0;
    /**
     * Prevents registering the same observer twice when updateObserverRegistration is called
     * repeatedly.
     */
    private boolean registered = false;

    public SmsContentObserver(Context context) {
        // With no Handler, onChange is not posted to a looper, so the methods touching newestSmsId
        // synchronize on this instance.
        super(null);
        this.context = context;
        dataManager = AppPrefs.getInstance();
        updateObserverRegistration();
    }

    /**
     * Only ever raises the seed; for example, with the seed at 40 and a query returning 35, it
     * stays 40.
     */
    private synchronized void changeNewestSmsId(SmsInfo smsInfo) {
        int newId = ValueUtils.parseIntSafe(smsInfo.id);
        if (newId > newestSmsId) {
            newestSmsId = newId;
        }
        Logger.info("SmsContentObserver changeNewestSmsId newestSmsId:" + newestSmsId);
    }


    /**
     * 注册或注销ObserverRegistered
     */
    public void updateObserverRegistration() {
        if (contentResolver == null) {
            contentResolver = context.getContentResolver();
        }
        if (PermissionUtils.hasPermission(context, Manifest.permission.READ_SMS)) {
            if (!registered) {
                contentResolver.registerContentObserver(smsUri, true, this);
                registered = true;
            }
            SmsInfo smsInfo = querySmsInfo();
            changeNewestSmsId(smsInfo);
        } else {
            //注销监听
            contentResolver.unregisterContentObserver(this);
            registered = false;
        }
    }



    private boolean isSmsNotifyEnabled() {
        for (AppNotificationBean appNotificationBean : dataManager.getAppNotificationList().getList()) {
            String packageName = appNotificationBean.getPageName();
            if (packageName.equals(MessagingPackages.SMS_PACKAGES[0]) && appNotificationBean.isCheck()) {
                return true;
            }
        }
        return false;
    }


    public void unregister() {
        if (contentResolver != null) {
            registered = false;
            contentResolver.unregisterContentObserver(this);
        }
        synchronized (this) {
            newestSmsId = 0;
        }
    }


    private SmsInfo querySmsInfo() {
        SmsInfo smsInfo = new SmsInfo();
        if (context == null) {
            return smsInfo;
        }
        if (!PermissionUtils.hasPermission(context, Manifest.permission.READ_SMS)) {
            Logger.error("SmsContentObserver querySmsInfo() READ_SMS permission DENIED!");
            return smsInfo;
        }
        Cursor cursor = null;
        try {
            // Takes the most recent unread inbox row by date. If there is no row, no permission or
            // an error, the returned SmsInfo keeps its default fields.
            cursor = contentResolver.query(inboxUri, new String[]{"_id", "address", "read", "body", "thread_id"}, "read=?", new String[]{"0"}, "date desc");
            if (cursor == null) {
                return smsInfo;
            }
            if (!cursor.moveToPosition(0)) {
                Logger.error("SmsContentObserver moveToPosition return fails, maybe table not created!");
                cursor.close();
                return smsInfo;
            }
            cursor.moveToFirst();
            int idIndex = cursor.getColumnIndex("_id");
            if (idIndex != -1) {
                smsInfo.id = cursor.getString(idIndex);
            }
            int threadIdIndex = cursor.getColumnIndex("thread_id");
            if (threadIdIndex != -1) {
                smsInfo.thread_id = cursor.getString(threadIdIndex);
            }
            int personIndex = cursor.getColumnIndex("person");
            if (personIndex != -1) {
                smsInfo.person = cursor.getString(personIndex);
            }
            int addressIndex = cursor.getColumnIndex("address");
            if (addressIndex != -1) {
                smsInfo.smsAddress = cursor.getString(addressIndex);
            }
            int bodyIndex = cursor.getColumnIndex("body");
            if (bodyIndex != -1) {
                smsInfo.smsBody = cursor.getString(bodyIndex);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        }

        return smsInfo;
    }

    private void sendSmsNotify(SmsInfo smsInfo) {
        if (context == null) {
            Logger.error("SmsContentObserver  sendSmsNotify context==null");
            return;
        }
        Logger.info("SmsContentObserver  sendSmsNotify：" + smsInfo.toString());
        String smsAddress = smsInfo.smsAddress;
        String smsBody = smsInfo.smsBody;
        String contactName = PhoneStateListenerUtils.getContactName(context, smsAddress);
        String title;
        if (!ValueUtils.isEmptyString(contactName)) {
            title = contactName;
        } else {
            title = smsAddress;
        }
        String packageName = MessagingPackages.getDefaultSmsPackage(context);
        DeviceEventDispatcher.sendNotify(context, packageName, title, smsBody);
    }

    /**
     * Trace with the seed at 40: message 41 arrives, 41 > 40, so it is sent and the seed becomes
     * 41; a second onChange for the same row sends nothing. If 41 is then read and the newest
     * unread is 35, nothing is sent and the seed drops to 35. With the seed at 0, any id of 0 or
     * more is sent.
     */
    private synchronized void handleNewSms() {
        if (context == null) {
            return;
        }
        if (!isSmsNotifyEnabled()) return;
        SmsInfo smsInfo = querySmsInfo();
        int currSmsId = ValueUtils.parseIntSafe(smsInfo.id);
        // A row with neither address nor body, such as the empty result of a failed query, is
        // skipped without touching the seed.
        if (ValueUtils.isEmptyString(smsInfo.smsAddress) && ValueUtils.isEmptyString(smsInfo.smsBody)) {
            return;
        }
        if (newestSmsId > 0) {
            if (currSmsId > newestSmsId) {
                sendSmsNotify(smsInfo);
            }
            newestSmsId = currSmsId;
            return;
        }
        if (currSmsId >= 0) {
            sendSmsNotify(smsInfo);
            newestSmsId = currSmsId;
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Logger.debug("SmsContentObserver SmsObserver onChange SmsObserver 短信有改变  selfChange:" + selfChange);
        handleNewSms();
    }
}
