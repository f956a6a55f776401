/*
 * Tracks phone call state changes and forwards them to the connected BLE device. It also answers
 * or ends calls, and sends SMS replies. The single instance does nothing until init supplies a
 * context and adapter and starts listening. Each callback passes permission checks, then runs only
 * on a real transition, using the shared callState/lastCallState pair. handlePhoneState records
 * the caller and the idle flag. dispatchCallState sends the caller name or device requests, and
 * notifyMissedCall reports a ringing call that went idle without being answered.
 */
package com.rd.rdbluetooth.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.ble.BleAdapter;
import app.ble.service.DeviceEventDispatcher;
import app.data.AppPrefs;
import app.messaging.MessagingPackages;
import app.sms.SmsSender;
import app.telephony.ITelephony;
import app.util2.Logger;
import app.util2.PermissionUtils;
import app.util2.RomUtils;
import app.util2.ValueUtils;

import com.rd.rdbluetooth.bean.ble.DevicePlatform;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.bean.notification.AppNotificationBean;
import com.rd.rdlanguage.R;

import java.lang.reflect.Method;

public class PhoneStateListenerUtils extends PhoneStateListener {
    private String tag = PhoneStateListenerUtils.class.getSimpleName();
    private AppPrefs dataManager;
    private Context context;
    private BleAdapter adapter;
    private static volatile PhoneStateListenerUtils instance;
    /**
     * Caller number set on RINGING and OFFHOOK by handlePhoneState, and overwritten by
     * sendSmsReply when the device supplies a number; it is the target of SMS replies.
     */
    private String incomingPhoneNumber = "";
    private SmsSender smsManager;
    /**
     * callState holds the state being processed, and lastCallState the previously processed one.
     * lastCallState is updated only after a transition is fully handled, and both are shared with
     * PhoneStateBroadCastReceiver.
     */
    private int callState = TelephonyManager.CALL_STATE_IDLE;
    private int lastCallState = TelephonyManager.CALL_STATE_IDLE;

    /**
     * Double-checked locking on the volatile field yields one shared instance, but it has no
     * context or adapter until init runs.
     */
    public static PhoneStateListenerUtils getInstance() {
        if (instance == null) {
            synchronized (PhoneStateListenerUtils.class) {
                if (instance == null) {
                    instance = new PhoneStateListenerUtils();
                }
            }
        }
        return instance;
    }

    public void init(Context context, BleAdapter adapter) {
        // context must be set before registerListener, which reads it; until init runs,
        // onCallStateChanged returns at its null-context check.
        this.context = context;
        this.adapter = adapter;
        this.dataManager = AppPrefs.getInstance();
        registerListener();
        smsManager = SmsSender.getInstance();
        smsManager.register(context);
    }

    public void release() {
    }


    /**
     * 是否有接听电话权限
     */
    private boolean hasAnswerPhonePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0
            int permission = ContextCompat.checkSelfPermission(context, Manifest.permission.ANSWER_PHONE_CALLS);
            if (permission == PackageManager.PERMISSION_DENIED) {
                Logger.info(tag + " isAnsWerPhonePermission false");
                return false;
            }
            return true;
        } else {
            return true;//因为没有这种权限
        }
    }


    /**
     * 接听来电  构造TelephonyManager获取系统的通话服务,即ITelephony(隐藏在 telephony),
     * 在这里可以监听,也可以控制手机的通话,
     * 这里还用到了反射,因为电话状态是以隐藏信息的方式向外提供,所以利用反射获取就OK了.
     */
    @SuppressLint("MissingPermission")
    public void answerRingingCall(Context context) {
        if (!hasAnswerPhonePermission()) {
            return;
        }
        try {
            // API 28+ uses the public TelecomManager call. Older versions reach the hidden
            // getITelephony through reflection, where setAccessible is needed because the method
            // is not public. Any failure is caught below, so callers get no signal either way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {//9.0
                Logger.info("answerRingingCall() -1");
                TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
                telecomManager.acceptRingingCall();
                Logger.info("接听");

            } else {
                Logger.info("answerRingingCall() called ");
                Method method = Class.forName("android.telephony.TelephonyManager")
                        .getDeclaredMethod("getITelephony");
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                method.setAccessible(true);
                ITelephony telephonyService = (ITelephony) method.invoke(telephonyManager);
                telephonyService.answerRingingCall();
            }

        } catch (Exception e) {  // Many things can go wrong with reflection calls
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when a hang-up call reports success; it returns false when the permission
     * is missing or the outer block throws.
     */
    @SuppressLint("MissingPermission")
    public boolean endCall(Context context) {

        boolean result = false;

        Logger.info("endTelephony");

        if (!hasAnswerPhonePermission()) {
            return false;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {//9.0
                TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
                result = telecomManager.endCall();
            } else {
                // Below API 28 the "phone" binder is fetched from ServiceManager through
                // reflection and wrapped as ITelephony.
                Class serviceManager = Class.forName("android.os.ServiceManager");
                Method getService = serviceManager.getMethod("getService", String.class);
                IBinder binderProxy = (IBinder) getService.invoke(null, "phone");
                ITelephony phiTelephony = ITelephony.Stub.asInterface(binderProxy);
                try {
                    //单卡或存在第一张卡
                    for (int i = 0; i < 10; i++) {
                        result = phiTelephony.hangUp(i);
                        if (result) {
                            Logger.info("挂断卡:" + i + "成功");
                            break;
                        } else {
                            Logger.info("挂断卡:" + i + "失败");
                        }
                    }
                } catch (Exception e) {
                    Logger.info("end() -3");
                    // If a hangUp call throws, release is called on the proxy, and result keeps
                    // the value from the last index that completed.
                    phiTelephony.release();
                    e.printStackTrace();
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
            Logger.info("end() called with: context = Exception");
        }

        return result;
    }

    /**
     * Every permission check returns before callState or lastCallState change, so a dropped event
     * leaves the transition tracking as it was.
     */
    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        super.onCallStateChanged(state, phoneNumber);
        if (context == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!hasAnswerPhonePermission()) {
                return;
            }
        }
        if (!PermissionUtils.hasPermission(context, Manifest.permission.READ_CALL_LOG)) {
            return;
        }
        if (!PermissionUtils.hasPermission(context, Manifest.permission.READ_CONTACTS)) {
            return;
        }
        callState = state;
        // IDLE is handled only when it ends a ringing or active call, so an IDLE delivered while
        // already idle, such as on registration, is ignored.
        if (callState == TelephonyManager.CALL_STATE_IDLE) {
            if (lastCallState != TelephonyManager.CALL_STATE_RINGING && lastCallState != TelephonyManager.CALL_STATE_OFFHOOK) {
                return;
            }
        }
        // Repeats of the same state are ignored; for example, a second RINGING while still ringing
        // sends nothing.
        if (lastCallState == callState) return;
        Logger.info(tag + " state=" + state + "   phoneNumber=" + phoneNumber);
        // Order matters: notifyMissedCall compares against lastCallState, so lastCallState may
        // only be updated afterwards. Trace: RINGING (last IDLE) is handled and last becomes
        // RINGING; IDLE then sends a missed call. With OFFHOOK in between, last is OFFHOOK at IDLE
        // and no missed call is sent.
        handlePhoneState(callState, phoneNumber);
        dispatchCallState(callState, phoneNumber);
        notifyMissedCall(phoneNumber);
        lastCallState = callState;

    }


    /**
     * Returns true only if every link is present: adapter, its deviceEvent, a BLE status that is
     * authenticated, and a platform whose isBlePhoneCalls is true. Any null along the chain gives
     * false.
     */
    private boolean isPhoneCallEnabled() {
        if (adapter == null) {
            Logger.error(tag + " isCheckDevice() adapter == null");
            return false;
        }
        ChangesDeviceEvent deviceEvent = adapter.deviceEvent;
        if (deviceEvent == null) {
            return false;
        }
        if (deviceEvent.getBleStatus() == null) {
            return false;
        }
        if (!deviceEvent.getBleStatus().isAuthenticated()) {
            return false;
        }
        DevicePlatform devicePlatform = deviceEvent.getDevicePlatform();
        if (devicePlatform == null) {
            return false;
        }
        return devicePlatform.isBlePhoneCalls();
    }

    /**
     * Looks for a checked entry whose package equals the first DIALER_PACKAGES entry; an empty
     * stored list gives false.
     */
    private boolean isPhoneNotificationEnabled() {
        for (AppNotificationBean appNotificationBean : dataManager.getAppNotificationList().getList()) {
            String packageName = appNotificationBean.getPageName();
            if (packageName.equals(MessagingPackages.DIALER_PACKAGES[0]) && appNotificationBean.isCheck()) {
                return true;
            }
        }
        return false;
    }


    /**
     * Runs only on a RINGING-to-IDLE transition, read before lastCallState is updated. Unlike
     * dispatchCallState, it checks only the dialer notification switch, not isPhoneCallEnabled.
     */
    private void notifyMissedCall(String phoneNumber) {

        if (lastCallState == TelephonyManager.CALL_STATE_RINGING &&
                callState == TelephonyManager.CALL_STATE_IDLE) {
            if (!isPhoneNotificationEnabled()) return;
            int callCount = getMissedCallCount(context);
            String title;
            // With a count of 3 the title becomes the missed_call string followed by "(3)"; a
            // count of 0 or less leaves the plain string.
            if (callCount <= 0) {
                title = context.getResources().getString(R.string.missed_call);
            } else {
                title = context.getResources().getString(R.string.missed_call) + "(" + callCount + ")";
            }
            String packageName = MessagingPackages.getDefaultDialerPackage(context);
            // With no number, the notification goes out with an empty sender; otherwise the
            // contact name is preferred, and the raw number is used when the lookup yields an
            // empty result.
            if (ValueUtils.isEmptyString(phoneNumber)) {
                DeviceEventDispatcher.sendNotify(context, packageName, "", title);
                return;
            }
            try {
                String contact_name = getContactName(context, phoneNumber);
                if (ValueUtils.isEmptyString(contact_name)) {
                    DeviceEventDispatcher.sendNotify(context, packageName, phoneNumber, title);
                } else {
                    DeviceEventDispatcher.sendNotify(context, packageName, contact_name, title);
                }
                Logger.debug(tag + " 未接来电通知: CALL IN RINGING :" + phoneNumber + "   NAME : " + contact_name);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error("来电提醒: 没有获得通讯录权限异常");
            }
        }
    }

    /**
     * 注册监听器
     */
    public void registerListener() {
        // From API 31 the listener is not registered without READ_PHONE_STATE, so no call state
        // callbacks arrive until this method runs again with the permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                Logger.info(tag + " READ_PHONE_STATE 未授权");
                return;
            }
        }
        TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        phoneMgr.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
    }


    /**
     * Runs only when the device supports phone calls and dialer notifications are switched on.
     * RINGING sends the caller; IDLE and OFFHOOK each send a different DeviceEventDispatcher
     * request for the current deviceEvent.
     */
    private void dispatchCallState(int state, String incomingNumber) {
        if (!isPhoneCallEnabled()) return;
        if (!isPhoneNotificationEnabled()) return;
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                DeviceEventDispatcher.requestNordicDetail(context, adapter.deviceEvent);
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                notifyIncomingCall(incomingNumber);
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                DeviceEventDispatcher.requestNordicLog(context, adapter.deviceEvent);
                break;
        }
    }

    private void notifyIncomingCall(String number) {

        // An empty number is sent to the device as the literal text "unknown".
        if (ValueUtils.isEmptyString(number)) {
            Logger.debug(tag + " 来电号码为空 ");
            DeviceEventDispatcher.sendStringSetting(context, adapter.deviceEvent, "unknown");
            return;
        }
        try {
            //获得通讯录中联系人的姓名
            String contact_name = getContactName(context, number);
            // getContactName gives "" without READ_CONTACTS and null when no stored name is found;
            // in the empty case the number itself is sent.
            if (ValueUtils.isEmptyString(contact_name)) {
                DeviceEventDispatcher.sendStringSetting(context, adapter.deviceEvent, number);
            } else {
                DeviceEventDispatcher.sendStringSetting(context, adapter.deviceEvent, contact_name);
            }
            Logger.debug(tag + " 来电: CALL IN RINGING :" + number + "   NAME : " + contact_name);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("来电提醒: 没有获得通讯录权限异常");
        }
    }

    /**
     * 获得通讯录中联系人的姓名
     *
     * @param context Context
     * @param phone   String
     * @return String
     */
    public static String getContactName(Context context, String phone) {
        if (!PermissionUtils.hasPermission(context, Manifest.permission.READ_CONTACTS)) {
            return "";
        }
        try {
            if (isSimContact(context, phone)) {
                return null;
            }

            Uri lookupUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, phone);
            String[] mPhoneNumberProjection = {ContactsContract.PhoneLookup.DISPLAY_NAME};
            Cursor cur = context.getContentResolver().query(lookupUri, mPhoneNumberProjection, null, null, null);
            if (cur != null) {
                if (cur.moveToFirst()) {
                    int nameIndex = cur.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
                    String name = cur.getString(nameIndex);
                    // The cursor is closed before returning the name and also when no row is
                    // found.
                    cur.close();
                    return name;
                }
                cur.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns true when the first PhoneLookup match has DISPLAY_NAME_SOURCE equal to
     * DisplayNameSources.PHONE, meaning its display name comes from a phone number. A missing
     * match, a null cursor or an exception gives false, and finally closes the cursor even on the
     * early return.
     */
    public static boolean isSimContact(Context context, String phone) {
        try {
            Uri lookupUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, phone);
            String[] mPhoneNumberProjection = {ContactsContract.PhoneLookup.DISPLAY_NAME_SOURCE};
            Cursor cur = context.getContentResolver().query(lookupUri, mPhoneNumberProjection, null, null, null);
            if (cur != null) {
                try {
                    if (cur.moveToFirst()) {
                        int nameIndex = cur.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME_SOURCE);
                        int Source = cur.getInt(nameIndex);
                        Logger.error("Source=" + Source);
                        if (Source == ContactsContract.DisplayNameSources.PHONE) {
                            return true;
                        }
                    }
                } finally {
                    cur.close();
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;

        }

    }

    /**
     * 获得未接来电的数量
     *
     * @param context Context
     * @return int
     */
    private int getMissedCallCount(Context context) {
        int missedCallCount = 0;
        if (!PermissionUtils.hasPermission(context, Manifest.permission.READ_CALL_LOG)) {
            return missedCallCount;
        }
        try {
            Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, new String[]{CallLog.Calls.TYPE}, " type=? and new=?", new String[]{CallLog.Calls.MISSED_TYPE + "", "1"}, "date desc");
            if (cursor != null) {
                missedCallCount = cursor.getCount();
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unless RomUtils.isEmui() is true, one is added. For example, 2 matching rows give 3, and
        // a failed query gives 1; on EMUI, 0 rows stays 0 and the title has no count.
        if (!RomUtils.isEmui()) {
            missedCallCount++;
        }
        return missedCallCount;
    }

    /**
     * RINGING and OFFHOOK both overwrite incomingPhoneNumber with the callback's number, so an
     * answered call keeps the number reported at OFFHOOK. The idle flag in AppPrefs is set true
     * only on IDLE.
     */
    private void handlePhoneState(int state, String incommingPhonenumber) {

        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                Logger.info(tag + " CALL_STATE_IDLE");
                Logger.info(tag + " phoneHangUp incommingPhoneNumber: " + incomingPhoneNumber);
                AppPrefs.getInstance().setPhoneStateIdle(true);
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                incomingPhoneNumber = incommingPhonenumber;
                Logger.info(tag + " CALL_STATE_OFFHOOK");
                Logger.info(tag + " phoneReceived incommingPhoneNumber: " + incomingPhoneNumber);
                AppPrefs.getInstance().setPhoneStateIdle(false);
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                incomingPhoneNumber = incommingPhonenumber;
                Logger.info(tag + " CALL_STATE_RINGING");
                Logger.info(tag + " phoneReceived incommingPhoneNumber: " + incomingPhoneNumber);
                AppPrefs.getInstance().setPhoneStateIdle(false);
                break;
            default:
                break;
        }

    }

    /** 发送短信接口
     * @param content
     */
    public void sendSmsReply(final String content,String deviceSendPHoneNumber){
        // Empty content, or a missing SmsSender because init has not run, drops the reply with
        // only a log entry.
        if(TextUtils.isEmpty(content)){
            Logger.error(tag + " smsFastReply content == null");
            return;
        }

        if(smsManager == null){
            Logger.error(tag + " smsFastReply smsManager == null");
            return;
        }

        String incommingPhoneNumber;
        // The reply goes to the number sent by the device, which is kept for later replies. If the
        // device sent none, it goes to the number stored by handlePhoneState; IDLE does not clear
        // it, so a reply after hang-up still reaches the last caller.
        if(TextUtils.isEmpty(this.incomingPhoneNumber) || !TextUtils.isEmpty(deviceSendPHoneNumber)){
            //没有通话
            //没有来电
            if(TextUtils.isEmpty(deviceSendPHoneNumber)){
                Logger.error(tag + " smsFastReply incommingPhoneNumber == null");
                return;
            }else {
                Logger.info(tag + " smsFastReply deviceSendPHoneNumber:" + deviceSendPHoneNumber);
                this.incomingPhoneNumber = deviceSendPHoneNumber;
            }
        }else {
            // This branch is reached only when deviceSendPHoneNumber is empty, so the inner empty
            // check always succeeds. On API 31+ without READ_PHONE_STATE the reply is therefore
            // dropped even though a caller number is stored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    if(TextUtils.isEmpty(deviceSendPHoneNumber)){
                        Logger.error(tag + " smsFastReply incommingPhoneNumber == null");
                        return;
                    }else {
                        this.incomingPhoneNumber = deviceSendPHoneNumber;
                    }
                }
            }
        }


        // For example, with "A" stored and the device sending "B", the field becomes "B" and the
        // reply goes to B. Later replies without a device number also go to B.
        incommingPhoneNumber = this.incomingPhoneNumber;
        Logger.info(tag + " smsFastReply incommingPhoneNumber:" + incommingPhoneNumber + " content:" + content);

        //输入的内容回复,bluetooth
        smsManager.sendSms(incommingPhoneNumber,content);
    }

    /**
     * As an inner class it updates the outer instance's callState and lastCallState, so
     * transitions from this receiver and from onCallStateChanged are deduplicated together.
     */
    public class PhoneStateBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
                return;
            }

            // The state is read from TelephonyManager rather than from the intent, and
            // outgoing-call broadcasts are ignored above.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int currPhoneState = tm.getCallState();
            if (!hasAnswerPhonePermission()) {
                return;
            }
            if (!PermissionUtils.hasPermission(context, Manifest.permission.READ_CALL_LOG)) {
                return;
            }
            if (!PermissionUtils.hasPermission(context, Manifest.permission.READ_CONTACTS)) {
                return;
            }
            callState = currPhoneState;
            if (callState == TelephonyManager.CALL_STATE_IDLE) {
                if (lastCallState != TelephonyManager.CALL_STATE_RINGING && lastCallState != TelephonyManager.CALL_STATE_OFFHOOK) {
                    return;
                }
            }
            if (lastCallState == callState) return;
            String phoneNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
            Logger.info(tag + " state=" + currPhoneState + "   phoneNumber=" + phoneNumber);
            // handlePhoneState is not called on this path, so incomingPhoneNumber and the idle
            // flag in AppPrefs do not change here. The missed-call ordering rule is the same as in
            // onCallStateChanged.
            dispatchCallState(callState, phoneNumber);
            notifyMissedCall(phoneNumber);
            lastCallState = callState;
        }
    }
}
