/*
 * Starts GATT service discovery and retries it on a timer until an MTU change reports success or
 * the attempts run out. start() calls discoverServices, which schedules a 2101 check; each check
 * that fires before success tries again. success arrives through onMtuChanged, which cancels the
 * check and calls onDone. The outcome goes to a StatusListener: onDone on success, or onValue with
 * 0 (no gatt) or 1 (retries used up). The Handler runs on the constructing thread's Looper.
 */
package com.rd.blelibrary.main;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.util2.Logger;

import java.lang.ref.WeakReference;

import ble.callback3.BleDescriptorCallback;
import app.callback.StatusListener;

public final class ServiceDiscoverer extends BleDescriptorCallback {

    /**
     * Allows up to 3 retries after the first attempt, so 4 discoverServices calls at most. If
     * every request is accepted, error 1 is reported after about 4 × 1500 = 6000 ms.
     */
    public int mRetryCount = 0;  // 当前重试次数
    public BluetoothGatt gatt; //bluetoothGat
    public StatusListener callback;
    public final DiscoverHandler handler;
    /**
     * Set by onSuccess and finishWithError, and stops a later MTU change from reporting onDone a
     * second time.
     */
    public boolean finished = false;
    /**
     * Guards against re-entry and is cleared only by stop and release. A start() after the process
     * finishes is therefore ignored until one of those is called.
     */
    public boolean active = false;

    // ServiceDiscoverer() Handler实现
    public class DiscoverHandler extends Handler {
        public WeakReference<Context> context;

        public DiscoverHandler(Looper looper, Context context) {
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
                // 服务发现超时检查
                case 2101: {
                    // 检查服务是否发现
                    if (mRetryCount < 3) {
                        mRetryCount++;
                        discoverServices();
                    } else {
                        finishWithError(1);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Binds the Handler to the calling thread's Looper, so that thread must have one.
     */
    public ServiceDiscoverer(Context context, StatusListener callback) {
        this.handler = new DiscoverHandler(Looper.myLooper(), context);
        this.callback = callback;
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int status) {
        super.onMtuChanged(gatt, status);
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // 取消服务发现超时检查
            if (handler != null) {
                handler.removeMessages(2101);
            }
            if (!finished) {
                onSuccess();
            }
        }
    }

    // 停止
    public void stop() {
        active = false;
        if (handler != null) {
            handler.removeMessages(2101);
        }
    }

    // 停止并释放 BluetoothGatt
    public void release() {
        // A 2101 check still pending is removed, so nothing is reported after release.
        active = false;
        gatt = null;
        if (handler != null) {
            handler.removeMessages(2101);
        }
     }

    /**
     * 开始服务发现
     *
     * @param gatt
     */
    public void start(BluetoothGatt gatt) {
        if (gatt == null) {
            Logger.e("BLEDiscoverServices start gatt == null!");
            return;
        }
        this.gatt = gatt;

        // 防重入
        if (active) {
            Logger.e("BLEDiscoverServices start isStart true");
            return;
        }
        active = true;
        mRetryCount = 0;
        finished = false;

        discoverServices();
    }

    @SuppressLint("MissingPermission")
    public final void discoverServices() {
        if (gatt != null) {
            // 确认服务是否发现
            if (gatt.discoverServices()) {
                // An accepted request gets 1500 ms before the next check. A rejected one is
                // checked again sooner, after 500 ms.
                scheduleMessage(2101, 1500);
            } else {
                // 500ms之后，检查服务是否发现
                scheduleMessage(2101, 500);
            }
        } else {
            // Reports reason 0 when there is no gatt to discover on.
            finishWithError(0);
        }
    }

    // 成功完成：服务真正发现，结束重试
    public final void onSuccess() {
        finished = true;
        if (callback != null) {
            callback.onDone();
        }
    }

    // 错误/中断
    public final void finishWithError(int reason) {
        finished = true;
        if (callback != null) {
            callback.onValue(reason);
        }
    }

    /**
     * Removing any earlier message with the same what first ensures only one check is ever
     * pending.
     */
    public final void scheduleMessage(int what, long delayMs) {
        if (handler == null) {
            return;
        }
        handler.removeMessages(what);
        handler.sendEmptyMessageDelayed(what, delayMs);
    }
}
