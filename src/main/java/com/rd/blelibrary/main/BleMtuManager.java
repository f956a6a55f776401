/*
 * Negotiates the BLE ATT MTU for one GATT connection and reports the usable payload size through
 * MtuCallback. start stores the gatt and calls requestMtu, which asks for maxMtu + 3 and arms a
 * timeout on MtuHandler. The answer arrives in onReliableWrite, which maps the negotiated MTU to
 * mtuSize and cancels the timeout. If no good answer comes, each timeout re-requests until
 * retryCount reaches 3, then reports FAIL_TYPE_TIME_OUT. The fields started, mtuDone and
 * mtuRequested are shared by these paths and gate repeat starts and unrequested callbacks.
 */
package com.rd.blelibrary.main;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.util2.Logger;

import java.lang.ref.WeakReference;

import app.callback.MtuCallback;

import ble.callback3.BleDescriptorCallback;

import bluetooth.manager.BluetoothHelper;

/**
 * 描述：MTU
 */
public final class BleMtuManager extends BleDescriptorCallback {
    /**
     * Connection being negotiated; callbacks for any other gatt are ignored, and release sets it
     * back to null.
     */
    public BluetoothGatt gatt;
    /**
     * Counts timeout-driven re-requests. start resets it, and once it reaches 3 the next timeout
     * reports failure, so at most four requests are sent per start.
     */
    public int retryCount = 0; // 重试计数

    public boolean mtuDone = false; // 是否完成

    public boolean started = false;
    /**
     * 0x200 is 512, so the cap on payload is 509; requestMtu adds the 3 header bytes back and asks
     * for 512.
     */
    public int maxMtu = 0x200 - 3; // 前三个字节是数据报的头，实际只发送509

    // 外部交互
    public int mtuSize = 20; // 结果

    public MtuCallback listener;
    public final MtuHandler handler;
    /**
     * Set by requestMtu and cleared by the next matching callback, so MTU changes nobody asked for
     * are dropped.
     */
    public boolean mtuRequested = false;

    public BleMtuManager(Context context, MtuCallback listener) {
        this.listener = listener;
        // Timeouts are delivered on the looper of the constructing thread, so that thread must
        // have one.
        handler = new MtuHandler(Looper.myLooper(), context);
    }


    @Override
    public boolean onReliableWrite(BluetoothGatt gatt, int mtu, int status) {
        super.onReliableWrite(gatt, mtu, status);
        if (!BluetoothHelper.getInstance().isSameDevice(this.gatt, gatt)) {
            Logger.e("onMtuChanged isSameGattAndNoNull() false");
            return false;
        }
        if (!mtuRequested) {
            Logger.e("oo- onMtuChanged 未协商返回,不处理！ mtu:" + mtu);
            return false;
        }
        // The flag is cleared before the status check, so a failed reply also consumes the
        // request; its timeout is still armed, and that timeout drives the retry.
        mtuRequested = false;

        if (status == BluetoothGatt.GATT_SUCCESS && !mtuDone) {
            // 标准适配
            if (mtu <= 23) {
                this.mtuSize = 20;
            } else if (mtu > maxMtu + 3) {
                //此时设备支持的mtu超出我们需求
                this.mtuSize = maxMtu;
            } else {
                this.mtuSize = mtu - 3;
            }
            Logger.debug("onMtuChanged mtuSize = " + mtuSize);
            if (handler != null) {
                // Cancelling the timeout here stops a retry from firing after success.
                handler.removeMessages(MsgWhat.REQUEST_MTU_TIME_OUT);
            }

            notifyMtuSuccess();
            return true;
        } else {
            // 找不到支持的ATT MTU大小
            Logger.e("oo- onMtuChanged support mtu size = " + this.mtuSize);
            return false;
        }
    }

    public int getMtuSize() {
        return this.mtuSize;
    }

    public final void notifyMtuSuccess() {
        mtuDone = true;
        if (listener != null) {
            listener.onComplete();
        }
    }

    public final void notifyMtuFailure(int errorCode) {
        mtuDone = true;
        if (listener != null) {
            listener.onFail(errorCode);
        }
    }

    /**
     * Allows start to run again without dropping the gatt or cancelling a pending timeout.
     */
    public void resetStarted() {
        this.started = false;
    }

    /**
     * Cancels any pending timeout so no retry or failure is reported for a dropped connection.
     */
    public void release() {
        this.started = false;
        this.gatt = null;
        if (handler != null) {
            handler.removeMessages(MsgWhat.REQUEST_MTU_TIME_OUT);
        }
    }

    public void setMaxMtu(int size) {
        this.maxMtu = size;
    }

    public void start(BluetoothGatt gatt) {
        if (gatt == null) {
            Logger.e("BLEDiscoverServices start gatt == null!");
            return;
        }
        this.gatt = gatt;
        // A repeat call only updates the gatt; it does not restart negotiation.
        if (started) {
            Logger.e("startRequestMtu isStart true");
            return;
        }
        started = true;

        retryCount = 0;
        mtuDone = false;
        requestMtu();

    }

    @SuppressLint("MissingPermission")
    public final void requestMtu() {
        Logger.i("oo- requestMtu start!");
        // With no gatt or below API 21 nothing is requested and failure code 0 is reported at
        // once. A request the stack rejects gets a 1000 ms timeout instead of 3000 ms, so it is
        // retried sooner.
        if (gatt != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            mtuRequested = true;
            boolean result = gatt.requestMtu(maxMtu + 3);
            Logger.e("oo- requestMtu  = " + result);
            scheduleTimeout(MsgWhat.REQUEST_MTU_TIME_OUT, result ? 3000 : 1000);
        } else {
            // 系统低于或等于Android 4.4 不支持设置MTU
            notifyMtuFailure(MsgWhat.FAIL_TYPE_GATT_NULL);
        }
    }

    /**
     * Removing first keeps at most one message of this kind queued, so a new request replaces the
     * old deadline.
     */
    public final void scheduleTimeout(int what, long delayMs) {
        if (handler != null) {
            handler.removeMessages(what);
            handler.sendEmptyMessageDelayed(what, delayMs);
        }
    }

    private static class MsgWhat {
        private final static int REQUEST_MTU_TIME_OUT = 2201; // 申请MTU超时

        //MTU申请的错误类型：1申请超时，0申请gatt为null
        private final static int FAIL_TYPE_GATT_NULL = 0;
        private final static int FAIL_TYPE_TIME_OUT = 1;
    }

    @SuppressLint("StaticFieldLeak")
    public class MtuHandler extends Handler {
        public WeakReference<Context> contextRef;

        public MtuHandler(Looper looper, Context context) {
            super(looper);
            contextRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Context context = contextRef.get();
            // If the context has been collected, the timeout is dropped without retry or failure
            // callback.
            if (context == null) {
                // 上下文已被释放，停止处理
                return;
            }
            if (msg.what == MsgWhat.REQUEST_MTU_TIME_OUT) {
                int maxRetry = 3;
                // Each timeout re-requests while retryCount is below 3; the fourth timeout reports
                // FAIL_TYPE_TIME_OUT.
                if (retryCount < maxRetry) {
                    retryCount++;
                    requestMtu();
                } else {
                    notifyMtuFailure(MsgWhat.FAIL_TYPE_TIME_OUT);
                }
            }
        }

    }
}
