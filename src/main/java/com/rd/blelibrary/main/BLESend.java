/*
 * Splits outgoing data into packets and writes them one at a time to a GATT characteristic, driven
 * by a Handler. sendData cuts the data to mtuSize and calls addData, which puts each piece on
 * dataQueue and starts the loop. Message 2301 calls processQueue, which writes the head packet
 * with writeBean. The head is removed by onCharacteristicWrite on success, by the 2302 loss
 * timeout after 5 s, or when it is skipped. onServicesDiscovered must run before default-target
 * writes can succeed, because it caches the gatt and the default handles. The Handler is bound to
 * the constructing thread's Looper, so that thread must have one.
 */
package com.rd.blelibrary.main;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.util2.ByteUtils;
import app.util2.Logger;
import app.util2.PermissionUtils;

import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;

import app.ble3.BleSendBean;

/**
 * BLE发送数据
 */

final class BLESend {

    /**
     * The default target for beans that are not isValid(). These handles are replaced when a
     * fallback write succeeds.
     */
    public BluetoothGattService gattService;
    public BluetoothGattCharacteristic gattCharacteristic; //收发数据需要的BluetoothGattCharacteristic
    public BluetoothGatt gatt;
    /**
     * The default UUIDs. They are used to resolve gattService and gattCharacteristic, and as the
     * fallback target when a write fails.
     */
    public UUID serviceUuid, characteristicUuid;

    public final SendHandler handler;
    public final WeakReference<Context> contextRef;

    public BLESend(Context context) {
        this.contextRef = new WeakReference<>(context);
        this.handler = new SendHandler(Looper.myLooper(), context);
    }

    /**
     * The head is the packet in flight. It stays queued until its write succeeds, the 5 s timeout
     * fires, or processQueue skips it.
     */
    public final LinkedBlockingQueue<BleSendBean> dataQueue = new LinkedBlockingQueue<>();
    /**
     * True while the send loop is running. addData only starts the loop when this is false, and
     * advanceQueue clears it once the queue is empty.
     */
    public volatile boolean sending;

    /**
     * 添加数据到发送链表
     */
    public final synchronized void addData(final BleSendBean sendBean) {
        try {
            dataQueue.put(sendBean);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Logger.e("BLESend[addData] >>> loss data....., " + sendBean);
            return;
        }
        if (!sending && dataQueue.size() > 0) {
            sending = true;
            scheduleSend();
        } else {
            // 5 秒内没有写出则视为丢包
            if (!handler.hasMessages(2302)) {
                handler.sendEmptyMessageDelayed(2302, 5000L);
            }
        }
    }

    /**
     * Removing any pending 2301 first ensures only one send trigger is queued. When sending is
     * false, nothing is scheduled.
     */
    public final void scheduleSend() {
        if (handler == null) {
            return;
        }
        handler.removeMessages(2301);
        if (sending) {
            if (sendDelayEnabled) {
                handler.sendEmptyMessageDelayed(2301, sendDelay);
            } else {
                handler.sendEmptyMessage(2301);
            }
        }
    }

    /**
     * Null, empty and isRetry() packets are dropped at once. After a successful write the head
     * stays queued, and the loop waits for onCharacteristicWrite or the 2302 timeout to advance
     * it. After a failed write the packet is kept and tried again in 300 ms.
     */
    public final void processQueue() {
        if (dataQueue.size() > 0) {
            BleSendBean currentBean = dataQueue.peek();
            if (currentBean == null) {
                advanceQueue(true);
                return;
            }
            if (!currentBean.hasData()) {
                advanceQueue(true);
                return;
            }
            if (currentBean.isRetry()) {
                advanceQueue(true);
                return;
            }
            boolean fail = writeBean(currentBean);
            if (fail) {
                // 写失败：保留当前包，稍后再试一次
                if (!handler.hasMessages(2302)) {
                    handler.sendEmptyMessageDelayed(2302, 5000L);
                }
                scheduleRetry();
            }
        }
    }

    /**
     * Uses a fixed 300 ms delay, even when sendDelay is set.
     */
    public final void scheduleRetry() {
        if (handler == null) {
            return;
        }
        handler.removeMessages(2301);
        handler.sendEmptyMessageDelayed(2301, 300);
    }

    /**
     * A failed status keeps the head packet and schedules another send, so the same bytes are
     * written again.
     */
    public void onCharacteristicWrite(int status, BluetoothGattCharacteristic characteristic) {
        // status == BluetoothGatt.GATT_SUCCESS 表示本次写成功，成功时移除当前包
        boolean success = (status == BluetoothGatt.GATT_SUCCESS);
        advanceQueue(success);
    }

    /**
     * Synchronized with addData, so the queue contents and the sending flag change together. Once
     * the queue empties, sending becomes false, and the next addData restarts the loop.
     */
    public final synchronized void advanceQueue(boolean removeCurrent) {
        if (removeCurrent && dataQueue.size() > 0) {
            dataQueue.poll();
        }
        if (dataQueue.isEmpty()) {
            sending = false;
        } else {
            scheduleSend();
        }
    }

    /**
     * 写数据
     *
     * @param currentBean
     * @return 写入失败返回 true
     */
    public final boolean writeBean(BleSendBean currentBean) {
        if (gatt == null) {
            Logger.e("Error! LostWriteDataSync() mGatt == null！");
            return true;
        }

        // Android 12 以上（API 31）需要 BLUETOOTH_CONNECT 权限才能写特征值
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (contextRef != null && contextRef.get() != null) {
                if (!PermissionUtils.hasPermission(contextRef.get(), "android.permission.BLUETOOTH_CONNECT")) {
                    Logger.e("Error! LostWriteDataSync() BLUETOOTH_CONNECT 权限异常！");
                    return true;
                }
            }
        }

        try {
            Logger.debug("bleSendBean haveAvailableUUID: " + currentBean.isValid());

            BluetoothGattService service;
            BluetoothGattCharacteristic characteristic;
            boolean status = false;
            boolean shouldLog = true;  // 是否打印发送日志

            // Beans with their own target are looked up on every write. Their data is logged only
            // when the target matches the cached default characteristic.
            if (currentBean.isValid()) {
                service = gatt.getService(currentBean.getServiceUUID());
                // If gatt.getService returns null here, service.getCharacteristic throws, and the
                // catch block reports the write as failed.
                characteristic = service.getCharacteristic(currentBean.getCharacteristicUUID());
                // 只有发送目标与缓存的特征值一致时才打印日志
                BluetoothGattCharacteristic cachedHandle = gattCharacteristic;
                if (cachedHandle != null && cachedHandle.getUuid().equals(currentBean.getCharacteristicUUID())) {
                    shouldLog = true;
                } else {
                    shouldLog = false;
                }
            } else {
                // 使用默认的服务和特征值
                service = gattService;
                characteristic = gattCharacteristic;
            }

            if (service == null) {
                Logger.e("Error! LostWriteDataSync() service == null！");
                return true;
            }

            if (characteristic == null) {
                Logger.e("Error! LostWriteDataSync() characteristic == null！");
                return true;
            }

            characteristic.setValue(currentBean.getData());
            // Written without a response request. The write is treated as done only when
            // writeCharacteristic returns true.
            characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            status = gatt.writeCharacteristic(characteristic);
            if (!status) {
                Logger.debug("BLESend oo- BLE发送数据 ->NORD status: " + status);
                // 若第一次写失败，尝试用默认UUID再写一次，仍失败则断开连接
                if (serviceUuid != null && characteristicUuid != null) {
                    BluetoothGattService fallbackService = gatt.getService(serviceUuid);
                    BluetoothGattCharacteristic fallbackCharacteristic = fallbackService.getCharacteristic(characteristicUuid);
                    fallbackCharacteristic.setValue(currentBean.getData());
                    fallbackCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    status = gatt.writeCharacteristic(fallbackCharacteristic);
                    if (status) {
                        gattService = fallbackService;                // 更新服务
                        gattCharacteristic = fallbackCharacteristic;  // 更新特征值
                    } else {
                        gatt.disconnect();
                    }
                    Logger.debug("BLESend oo- BLE发送数据 Again->NORD status: " + status);
                }
            }

            // 默认UUID为 0000ae00 / 0000ae01 时不打印日志
            if (shouldLog && serviceUuid != null && characteristicUuid != null) {
                if (serviceUuid.equals(UUID.fromString("0000ae00-0000-1000-8000-00805f9b34fb"))
                        && characteristicUuid.equals(UUID.fromString("0000ae01-0000-1000-8000-00805f9b34fb"))) {
                    shouldLog = false;
                }
            }

            if (shouldLog) {
                Logger.debug("BLESend oo- BLE发送数据 ->NORD:" + ByteUtils.bytesToHexSpaced(currentBean.getData()) + " " + status);
            }
            //移除发送超时消息
            if (status && handler.hasMessages(2302)) {
                // A successful write cancels the pending loss timeout.
                handler.removeMessages(2302);
            }
            // Inverts the result, because callers treat true as a failed write.
            return !status;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * 发送数据
     *
     * @param serviceUuid
     * @param characteristicUuid
     * @param data
     */
    public boolean sendData(UUID serviceUuid, UUID characteristicUuid, byte[] data) {
        if (data == null) {
            return false;
        }

        int dataLength = data.length;
        if (dataLength == 0) {
            return false;
        }

        int maxLength = mtuSize > 128 ? mtuSize - 6 : mtuSize;
        if (dataLength <= maxLength) {
            BleSendBean bleSendBean = new BleSendBean();
            bleSendBean.setServiceUUID(serviceUuid);
            bleSendBean.setCharacteristicUUID(characteristicUuid);
            bleSendBean.setData(data);
            addData(bleSendBean);

        } else {
            int start = 0;
            while (start < dataLength) {
                int end = start + maxLength;
                int copyLength = end >= dataLength ? dataLength - start : maxLength;
                byte[] dataBuffer = new byte[copyLength];
                System.arraycopy(data, start, dataBuffer, 0, copyLength);
                BleSendBean bleSendBean = new BleSendBean();
                bleSendBean.setServiceUUID(serviceUuid);
                bleSendBean.setCharacteristicUUID(characteristicUuid);
                bleSendBean.setData(dataBuffer);
                addData(bleSendBean);
                start = end;
            }
        }
        return true;
    }


    /**
     * 发送默认数据
     *
     * @param data
     */
    public boolean sendDefaultData(byte[] data) {
        // Passes null for both UUIDs, so the beans carry no target of their own.
        return sendData(null, null, data);
    }

    /**
     * Read only by scheduleSend, so a change takes effect from the next scheduled packet.
     */
    public boolean sendDelayEnabled = false;
    public long sendDelay = 0L;

    /**
     * 设置发送延时策略
     *
     * @param enabled 是否启用延时
     * @param delayMs 延时毫秒数
     */
    public boolean setSendDelay(boolean enabled, long delayMs) {
        this.sendDelayEnabled = enabled;
        this.sendDelay = delayMs;
        return true;
    }

    /**
     * 设置默认服务和特征值UUID
     *
     * @param serviceUuid        服务UUID
     * @param characteristicUuid 特征值UUID
     */

    public void setUuids(UUID serviceUuid, UUID characteristicUuid) {
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;

        // 句柄未缓存或与新的特征值不一致时，重新获取句柄
        if (gattCharacteristic == null ||
                (gattCharacteristic != null && !gattCharacteristic.getUuid().equals(characteristicUuid))) {
            onServicesDiscovered(this.gatt);
        }
    }

    /**
     * 设置 MTU 大小
     */
    public int mtuSize = 20;
    public void setMtuSize(int mtuSize) {
        this.mtuSize = mtuSize;

        Logger.debug("BLESend mtuSize:" + mtuSize);
    }

    /**
     * The gatt is stored even when the default UUIDs are missing, so isValid() beans can still be
     * written. If the service is not found, gattCharacteristic is left unchanged.
     */
    public void onServicesDiscovered(BluetoothGatt gatt) {
        Logger.debug("BLESend onServicesDiscovered");
        if (gatt == null) {
            Logger.e("BLESend onServicesDiscovered gatt == null!");
            return;
        }
        this.gatt = gatt;
        // 缓存默认服务和特征值句柄
        if (serviceUuid == null || characteristicUuid == null) {
            Logger.e("BLESend onServicesDiscovered defServiceUuid = null || defCharacteristicUuid = null");
            return;
        }
        Logger.debug("BLESend defServiceUuid != null");
        gattService = this.gatt.getService(serviceUuid);
        if (gattService == null) {
            Logger.e("BLESend defService = null");
            return;
        }
        gattCharacteristic = gattService.getCharacteristic(characteristicUuid);
    }

    /**
     * Clears the queue, pending messages and all GATT handles. clearGatt is the same except that
     * it keeps the cached service and characteristic.
     */
    public void reset() {
        dataQueue.clear();
        sending = false;
        handler.removeCallbacksAndMessages(null);
        gatt = null;
        gattService = null;
        gattCharacteristic = null;
    }

    public void clearGatt() {
        gatt = null;
        dataQueue.clear();
        sending = false;
        handler.removeCallbacksAndMessages(null);
    }

    // 处理消息线程Handler
    public class SendHandler extends Handler {
        public WeakReference<Context> context;

        public SendHandler(Looper looper, Context context) {
            super(looper);
            this.context = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Context mContext = context.get();
            if (mContext == null) {
                return;
            }
            switch (msg.what) {
                // 发送队列中的下一包
                case 2301: {
                    processQueue();
                    break;
                }
                // 发送超时
                case 2302: {
                    // The loss timeout drops the head packet whether or not it was written, so a
                    // stalled write cannot block the queue.
                    Logger.i("BLESend loss data...");
                    // 超时兜底：移除当前包，推进队列
                    advanceQueue(true);
                    break;
                }
            }
        }
    }
}
