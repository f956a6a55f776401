/*
 * Shows a waiting indicator with optional text and an optional timeout that shows a toast, closes
 * the dialog and notifies a listener. The constructor registers with the activity lifecycle and
 * creates a handler on the calling thread's looper; timeouts are delayed MSG_TIMEOUT messages on
 * that handler. dismissSafely is the shared teardown: it drops the listener and all pending
 * messages, and it runs on timeout, on stop and when the activity is destroyed.
 */
package com.rd.tengfei.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.rd.maxtop.mtwear.R;

import java.lang.ref.WeakReference;

import toast.ToastUtils;

/**
 * 等待对话框
 */
public class WaitDialog extends Dialog implements LifecycleEventObserver {

    /**
     * Defaults to true. It governs back presses through onBackPressed, while outside touches
     * follow it only once setTouchOutsideCancelable is called.
     */
    public boolean touchOutsideCancelable = true;

    private static final int MSG_TIMEOUT = 1000;
    public TextView messageView;
    public TimeoutHandler timeOutHandler;
    public TimeOutListener timeOutListener;

    public WaitDialog(ComponentActivity context) {
        super(context, R.style.MyDialog);

        // 自动处理生命周期，防止内存泄漏
        context.getLifecycle().addObserver(this);
        getWindow().setGravity(Gravity.CENTER);

        // Looper.myLooper() is the constructing thread's looper, so the dialog must be built on a
        // looper thread, normally the main one, and timeouts run there.
        timeOutHandler = new TimeoutHandler(Looper.myLooper(), context);

        // Content is set in the constructor, so messageView is ready before any show and
        // setMessage works at once.
        initView();

    }

    public final void initView() {
        setContentView(R.layout.dialog_wait);
        messageView = findViewById(R.id.tv_text);
    }

    /**
     * 设置点击对话框外是否取消
     *
     * @param touchOutsideCancelable touch Outside Cancelable
     */
    public void setTouchOutsideCancelable(boolean touchOutsideCancelable) {
        this.touchOutsideCancelable = touchOutsideCancelable;
        setCanceledOnTouchOutside(this.touchOutsideCancelable);
    }

    /**
     * 设置字符串
     *
     * @param msgId message text resource id
     */
    public void setMessage(int msgId) {
        if (messageView != null) {
            messageView.setText(msgId);
        }
    }

    /**
     * 设置字符串
     *
     * @param msg message text
     */
    public void setMessage(String msg) {
        if (messageView != null) {
            messageView.setText(msg);
        }
    }


    public void setTimeOutListener(TimeOutListener timeOutListener) {
        this.timeOutListener = timeOutListener;
    }

    @Override
    public void onBackPressed() {
        if (touchOutsideCancelable) {
            super.onBackPressed();
        }
    }


    @Override
    public void cancel() {
        super.cancel();
    }

    public void showMessageWithTimeout(int msgId, long timeout, boolean clear) {
        setMessage(msgId);
        showIfNotShowing();
        // With clear true, earlier pending timeouts are removed so only this one, in milliseconds,
        // can fire. For example, a 10,000 ms call followed by a 3,000 ms call with clear gives a
        // single timeout 3,000 ms after the second. Without clear, the first to expire fires and
        // dismissSafely removes the rest.
        if (clear) {
            timeOutHandler.removeMessages(MSG_TIMEOUT);
        }
        timeOutHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, timeout);
    }

    public void showMessageWithTimeout(int msgId, long timeout) {
        setMessage(msgId);
        showIfNotShowing();
        timeOutHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, timeout);
    }

    public void showTextWithTimeout(String text, long timeout) {
        setMessage(text);
        showIfNotShowing();
        timeOutHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, timeout);
    }

    public void showMessage(int msgId) {
        setMessage(msgId);
        showIfNotShowing();
    }

    @Override
    public void show() {
        super.show();
        // Plain show() hides the text. The showMessage variants call super.show() directly and
        // make it visible again.
        messageView.setVisibility(View.GONE);
    }

    public final void showIfNotShowing() {
        messageView.setVisibility(View.VISIBLE);
        if (!isShowing()) {
            super.show();
            timeOutHandler.removeCallbacksAndMessages(MSG_TIMEOUT);
        }

    }

    public class TimeoutHandler extends Handler {
        public WeakReference<Context> contextRef;

        public TimeoutHandler(Looper looper, Context context) {
            super(looper);
            contextRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A collected context means the activity is gone, so the message is dropped.
            Context context = contextRef.get();
            if (context == null) {
                return;
            }
            if (msg.what != MSG_TIMEOUT) {
                return;
            }
            // A timeout that arrives after the dialog has closed does nothing.
            if (isShowing()) {
                ToastUtils.show(R.string.time_out);
                // dismissSafely() clears the listener, so keep it for the callback
                TimeOutListener listener = timeOutListener;
                WaitDialog.this.dismissSafely();
                if (listener != null) listener.onTimeOut();
            }

        }
    }

    public final void dismissSafely() {
        timeOutListener = null;
        timeOutHandler.removeCallbacksAndMessages(MSG_TIMEOUT);
        // The null token removes every pending message and callback on this handler.
        timeOutHandler.removeCallbacksAndMessages(null);
        if (isShowing()) {
            super.dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dialog dismissal runs onStop, so closing by back press or cancel also clears pending
        // timeouts and the listener.
        dismissSafely();
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {

        // Checks the event's target state, so the ON_DESTROY event triggers the teardown.
        if (event.getTargetState() == Lifecycle.State.DESTROYED) {
            //取消所有的延时操作
            dismissSafely();
        }

    }
}
