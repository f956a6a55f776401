/*
 * Single-button, non-cancelable message dialog, optionally shown as a system overlay. The message
 * can be set before or after creation: the setters store it and update the text view only once
 * onCreate has found it. The listener hears true when the confirm button is pressed and false when
 * the dialog stops any other way.
 */
package com.rd.tengfei.dialog;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.rd.maxtop.mtwear.R;

import widget.BaseDialog;

/**
 * 提示对话框
 */
public class PromptDialog extends BaseDialog implements View.OnClickListener {

    public Context context;
    public ConfirmListener listener;
    public String message = "";
    public TextView messageView;
    /**
     * Set by the confirm click so onStop can tell a confirmed close from any other; onStop resets
     * it for the next showing.
     */
    private boolean confirmed;

    public PromptDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    /**
     * 是否 系统悬浮弹框
     */
    public PromptDialog(Context context, boolean isOverlay) {
        super(context, R.style.MyDialog);
        this.context = context;
        if (isOverlay) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
        }
    }

    /**
     * 设置监听
     *
     * @param listener confirm listener
     */
    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * 设置字符串
     *
     * @param msgId message text resource id
     */
    public void setMessage(int msgId) {
        this.message = context.getResources().getString(msgId);
        // Before onCreate messageView is null, so the text is only stored here and applied when
        // the view is created.
        if (messageView != null && message != null) messageView.setText(message);
    }

    /**
     * 设置字符串
     *
     * @param msg message text
     */
    public void setMessage(String msg) {
        this.message = msg;
        if (messageView != null && message != null) messageView.setText(message);

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_confirm) {
            // Set before dismiss, because dismiss runs onStop, which would otherwise report false
            // right after true.
            confirmed = true;
            if (listener != null) {
                listener.onConfirm(true);
            }
            PromptDialog.this.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prompt);
        // Back presses and outside touches do not close it, so confirm is the only button path
        // out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        //message
        messageView = findViewById(R.id.tv_text);
        // A null message from setMessage(String) skips setText, leaving the view's current text.
        if (messageView != null && message != null) {
            messageView.setText(message);
        }
        //listener
        View confirm = findViewById(R.id.tv_confirm);
        confirm.setOnClickListener(this);
    }


    @Override
    public void onStop() {
        // Reports false to the listener when the dialog stops without being confirmed.
        super.onStop();
        if (listener != null && !confirmed) {
            listener.onConfirm(false);
        }
        confirmed = false;
    }
}
