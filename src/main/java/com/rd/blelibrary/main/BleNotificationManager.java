/*
 * Enables notifications or indications, one at a time, for a queue of service/characteristic pairs
 * on a GATT connection, and reports the result through ModeListener. addNotification fills
 * notifyQueue without duplicates and sizes an overall timeout. start arms that timeout and calls
 * postNotify. postNotify takes the first entry not yet ready, enables it, and schedules
 * UPDATE_FAIL to call postNotify again. A successful descriptor write marks that entry ready and
 * reschedules postNotify after 100 ms. When no entry is pending, onReset is called. Every step
 * runs through NotificationHandler messages, and the UPDATE_FAIL message also keeps two steps from
 * overlapping.
 */
package com.rd.blelibrary.main;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.util2.ByteUtils;
import app.util2.Logger;

import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import app.callback.ModeListener;

import ble.callback3.BleDescriptorCallback;

import app.ble3.BleBean;

import app.bluetooth.uuid.DescriptorUuids;

/**
 * 描述：中专处理订阅蓝牙连接
 */
@SuppressWarnings({"AliControlFlowStatementWithoutBraces", "AliDeprecation"})
public final class BleNotificationManager extends BleDescriptorCallback {
    // Carries the UPDATE_FAIL step and NOTIFY_SUCCESS_TIME_OUT messages on the looper of the
    // constructing thread.
    public final NotificationHandler handler;
    public BluetoothGatt gatt;
    // Order matters: findPendingNotification always picks the earliest entry not yet ready, so
    // entries are processed in insertion order. Entries are marked ready but never removed until
    // release.
    public final CopyOnWriteArrayList<BleBean> notifyQueue = new CopyOnWriteArrayList<>();
    // Delay before the overall timeout that start arms; stays 0 if nothing was added.
    public long notifyDelayMillis = 0; //完成订阅时延
    public ModeListener listener;
    public boolean started = false;

    public BleNotificationManager(Context context, ModeListener listener) {
        this.listener = listener;
        this.handler = new NotificationHandler(Looper.myLooper(), context);
    }

    @Override
    public void onDescriptorWrite2(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite2(gatt, descriptor, status);
        boolean isStatus = (status == BluetoothGatt.GATT_SUCCESS);
        Logger.debug("oo- onDescriptorWrite()  " + isStatus + " " + descriptor.getCharacteristic().getUuid().toString() + " " + ByteUtils.bytesToHexSpaced(descriptor.getValue())
        );

        if (isStatus) {
            handler.removeMessages(MsgWhat.UPDATE_FAIL);

            BleBean bleNotificationBean = findPendingNotification();
            if (bleNotificationBean != null) {
                bleNotificationBean.setReady(true);
            }

            handler.sendEmptyMessageDelayed(MsgWhat.UPDATE_FAIL, 100);
        }
    }

    // Pairs already queued are ignored and leave the timeout unchanged.
    public void addNotification(UUID serviceUuid, UUID characteristicUuid) {
        BleBean bleNotificationBean = new BleBean();
        bleNotificationBean.setReady(false);
        bleNotificationBean.setServiceUUID(serviceUuid);
        bleNotificationBean.setCharacteristicUUID(characteristicUuid);
        bleNotificationBean.setStart(false);
        if (!containsNotification(bleNotificationBean)) {
            notifyQueue.add(bleNotificationBean);
            // 500 ms per entry, then clamped. One entry gives 500, raised to 3000. Four entries
            // give 2000, kept as is. Twelve entries give 6000, cut to 5000.
            notifyDelayMillis = notifyQueue.size() * 500L;
            if (notifyDelayMillis > 5000L) notifyDelayMillis = 5000L;
            else if (notifyDelayMillis < 2000L) notifyDelayMillis = 3000L;
        }
    }

    @SuppressLint("MissingPermission")
    public final int enableNotification(BleBean bleNotificationBean) {
        Logger.e("enableNotification()  start");
        if (null == gatt) {
            Logger.e("enableNotification()  mGatt == null");
            return MsgWhat.NOT_TYPE_GATT_NULL;
        }

        Logger.debug("enableNotification() getCharacteristicByGatt before");
        BluetoothGattCharacteristic characteristic = getNotifyCharacteristic(bleNotificationBean);
        if (null == characteristic) {
            Logger.e("enableNotification()  characteristic == null UUID不存在，继续下一个");
            return MsgWhat.NOT_TYPE_CHAR_NULL;
        }
        Logger.debug("enableNotification() getCharacteristicByGatt after");

        // Once a characteristic is found, the overall timeout armed by start is cancelled, so only
        // the per-step UPDATE_FAIL messages remain.
        if (handler.hasMessages(MsgWhat.NOTIFY_SUCCESS_TIME_OUT)) {
            handler.removeMessages(MsgWhat.NOTIFY_SUCCESS_TIME_OUT);
        }


        boolean isNotification = false;
        if (bleNotificationBean.isStart()) {
            Logger.i("enableNotification()  setCharacteristicNotification 已开启！");
            isNotification = true;
        } else {
            Logger.i("enableNotification() setCharacteristicNotification before uuid:"
                    + characteristic.getUuid());
            try {
                isNotification = gatt.setCharacteristicNotification(characteristic, true);
                Logger.i("enableNotification()  uuid:" + characteristic.getUuid()
                        + "  isNotification:" + isNotification);
            } catch (Exception ex) {
                Logger.debug(" enableNotification()" + ex.getMessage() + "  isNotification:" + isNotification);
                // For this one characteristic UUID, an exception also reports mode 1 to the
                // listener; isNotification stays false, so the call still returns NOT_TYPE_FAIL.
                if (characteristic.getUuid().equals(UUID.fromString("0000ae02-0000-1000-8000-00805f9b34fb"))) {
                    notifyPlatformEnable(1);
                }
            }
        }

        if (isNotification) {
            Logger.debug("enableNotification() setNotification before");
            // Recorded before the descriptor write, so if that write fails the next pass skips
            // setCharacteristicNotification and only retries the descriptor.
            bleNotificationBean.setStart(true);
            if (writeNotifyDescriptor(gatt, characteristic)) {
                return MsgWhat.NOT_TYPE_SUCCESS;
            }
        }

        return MsgWhat.NOT_TYPE_FAIL;
    }

    public final BluetoothGattCharacteristic getNotifyCharacteristic(BleBean bleNotificationBean) {
        if (gatt == null) {
            Logger.e("mGatt == null");
            return null;
        }

        if (bleNotificationBean == null) {
            Logger.e("bleNotificationBean == null");
            return null;
        }

        UUID serUUID = bleNotificationBean.getServiceUUID();
        UUID chaUUID = bleNotificationBean.getCharacteristicUUID();
        if (serUUID == null || chaUUID == null) {
            Logger.e("serUUID == null || chaUUID == null");
            return null;
        }

        BluetoothGattService service = gatt
                .getService(serUUID);
        if (null == service) {
            Logger.e("NordicService == null UUID不存在！ serUUID:" + serUUID);
            return null;
        }

        BluetoothGattCharacteristic characteristic = service.getCharacteristic(chaUUID);
        if (null == characteristic) {
            Logger.e("characteristic == null UUID不存在！ chaUUID:" + chaUUID);
            return null;
        }

        return characteristic;
    }

    // Null entries are skipped; returns null when every entry is ready or the queue is empty.
    public final BleBean findPendingNotification() {
        for (BleBean bean : notifyQueue) {
            if (bean != null && !bean.isReady()) {
                return bean;
            }
        }
        return null;
    }

    // Runs one step of the queue. It does nothing while an UPDATE_FAIL is pending, which keeps a
    // second step from starting before the scheduled one fires.
    public final void postNotify() {

        Logger.debug("handPostNotify");
        BleBean bleNotificationBean = findPendingNotification();

        if (bleNotificationBean != null) {
            if (handler.hasMessages(MsgWhat.UPDATE_FAIL)) {
                Logger.e("Error! handPostNotify() handler.hasMessages");
                return;
            }

            if (!bleNotificationBean.isValid()) {
                Logger.e("Error! handPostNotify() not haveAvailableUUID");
                notifyListenerFail(0);
                return;
            }

            if(bleNotificationBean.isRetry()) {
                // Entries flagged for retry are reported with code 1 and not enabled again.
                notifyListenerFail(1);
            }else{
                Logger.debug("enableNotification");
                switch (enableNotification(bleNotificationBean)) {
                    case MsgWhat.NOT_TYPE_SUCCESS:
                        Logger.debug("enableNotification NOT_TYPE_SUCCESS");
                        handler.removeMessages(MsgWhat.UPDATE_FAIL);
                        // Waits up to 1000 ms for the descriptor callback before re-running this
                        // entry; a successful callback shortens this to 100 ms.
                        handler.sendEmptyMessageDelayed(MsgWhat.UPDATE_FAIL, 1000);
                        break;
                    case MsgWhat.NOT_TYPE_FAIL:
                        Logger.debug("enableNotification NOT_TYPE_FAIL");
                        handler.removeMessages(MsgWhat.UPDATE_FAIL);
                        // A failed attempt is retried on the same entry after 500 ms, with no
                        // limit in this class.
                        handler.sendEmptyMessageDelayed(MsgWhat.UPDATE_FAIL, 500);
                        break;
                    case MsgWhat.NOT_TYPE_GATT_NULL:
                        Logger.debug("enableNotification NOT_TYPE_GATT_NULL");
                        notifyListenerFail(MsgWhat.FAIL_TYPE_GATT_NULL);
                        break;
                    case MsgWhat.NOT_TYPE_CHAR_NULL:
                        Logger.debug("enableNotification NOT_TYPE_CHAR_NULL");
                        // A characteristic missing from the gatt is marked ready and skipped. The
                        // recursive call moves straight to the next entry, recursing once per
                        // missing entry.
                        bleNotificationBean.setReady(true);
                        postNotify();
                        break;
                }
            }

        } else {
            // Reached when every entry is ready, including when the queue is empty.
            notifyListenerSuccess();
        }
    }

    public final void notifyPlatformEnable(int type) {
        Logger.debug("notifyDeviceEnableNotification  platform:" + type);

        if (listener != null) {
            listener.onModeChanged(type);
        }
    }

    // Entries match on service UUID plus characteristic UUID. Entries already queued must have
    // non-null UUIDs.
    public final boolean containsNotification(BleBean bleNotificationBean) {
        if (bleNotificationBean == null) return false;

        if (notifyQueue.isEmpty()) return false;

        for (BleBean item : notifyQueue) {
            if (item.getServiceUUID().equals(bleNotificationBean.getServiceUUID()) && item.getCharacteristicUUID().equals(bleNotificationBean.getCharacteristicUUID())) {
                return true;
            }
        }
        return false;
    }

    //通知结果
    public final void notifyListenerSuccess() {
        if (handler.hasMessages(MsgWhat.NOTIFY_SUCCESS_TIME_OUT)) {
            handler.removeMessages(MsgWhat.NOTIFY_SUCCESS_TIME_OUT);
        }

        if (listener != null) {
            listener.onReset();
        }
    }

    public final void notifyListenerFail(int errorCode) {
        Logger.debug("notifyListenerFail  errorCode:" + errorCode);
        if (listener != null) {
            listener.onProgress(errorCode);
        }
    }

    public void resetStarted() {
        this.started = false;
    }

    // Clears the queue and cancels both messages, so entries must be added again before the next
    // start.
    public void release() {
        this.started = false;
        handler.removeMessages(MsgWhat.UPDATE_FAIL);
        handler.removeMessages(MsgWhat.NOTIFY_SUCCESS_TIME_OUT);
        notifyQueue.clear();
        this.gatt = null;
    }

    // As in start for MTU, a repeat call only replaces the gatt. The overall timeout is armed only
    // if none is pending, using notifyDelayMillis from the last addNotification.
    public void start(BluetoothGatt gatt) {
        if (gatt == null) {
            Logger.e("BLENotification start gatt == null!");
            return;
        }
        this.gatt = gatt;
        if (started) {
            Logger.e("BLENotification start isStart true");
            return;
        }
        started = true;


        if (!handler.hasMessages(MsgWhat.NOTIFY_SUCCESS_TIME_OUT)) {
            handler.sendEmptyMessageDelayed(MsgWhat.NOTIFY_SUCCESS_TIME_OUT, notifyDelayMillis);
        }

        postNotify();
    }

    private static class MsgWhat {
        /**
         * 订阅过程中不同的情况
         */
        final static int NOT_TYPE_GATT_NULL = 0;
        final static int NOT_TYPE_CHAR_NULL = 1;
        final static int NOT_TYPE_SUCCESS = 2;
        final static int NOT_TYPE_FAIL = 3;

        final static int UPDATE_FAIL = 2501;

        final static int NOTIFY_SUCCESS_TIME_OUT = 2502;


        //订阅失败的错误码
        private final static int FAIL_TYPE_GATT_NULL = 4;
        private final static int FAIL_TYPE_TIME_OUT = 3;
    }

    @SuppressLint("StaticFieldLeak")
    public class NotificationHandler extends Handler {
        public WeakReference<Context> contextRef;

        public NotificationHandler(Looper looper, Context context) {
            super(looper);
            contextRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Context context = contextRef.get();
            // When the context has been collected, every message, including a step or the overall
            // timeout, is reported as failure code 2 and the queue stops.
            if (context == null) {
                // 上下文已被释放，停止处理
                notifyListenerFail(2);
                return;
            }
            switch (msg.what) {
                case MsgWhat.UPDATE_FAIL:
                    postNotify();
                    break;
                case MsgWhat.NOTIFY_SUCCESS_TIME_OUT:
                    notifyListenerFail(MsgWhat.FAIL_TYPE_TIME_OUT);
                    break;
            }
        }

    }

    @SuppressLint("MissingPermission")
    public final boolean writeNotifyDescriptor(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Without a CCC descriptor the enable counts as failed and the entry is retried after 500
        // ms.
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(DescriptorUuids.CLIENT_CONFIG);
        if (null == descriptor) {
            Logger.e("writeNotifyDescriptor()  descriptor == null");
            return false;
        }
        // Notify takes precedence over indicate when both are set. With neither property, the
        // descriptor is written with whatever value it already holds.
        if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
            //开启通知
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        } else if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
            //开启通知-指示
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
        }

        // The returned flag only says whether the write was queued; the result comes later through
        // onDescriptorWrite2.
        boolean isDescriptor = gatt.writeDescriptor(descriptor);

        Logger.i("oo- enableNotification()  uuid:" + characteristic.getUuid()
                + "  isDescriptor:" + isDescriptor);

        return isDescriptor;
    }
}
