/*
 * Single-button, non-cancelable prompt with a title and a message, optionally shown as a system
 * overlay. A title and message set before onCreate are stored and applied when the views are
 * found; later calls update the views directly. Only the confirm button reports to the listener,
 * and it reports true; other closes report nothing.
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
 * 提示对话框 : 带标题
 */
public class TitledPromptDialog extends BaseDialog implements View.OnClickListener {

    public Context context;
    public ConfirmListener listener;
    public String title = "";
    public String message = "";
    public TextView titleView;
    public TextView messageView;

    /**
     * 是否 系统悬浮弹框
     */
    public TitledPromptDialog(Context context, boolean isOverlay) {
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
     * @param msgId title text resource id
     */
    @Override
    public void setTitle(int msgId) {
        this.title = context.getResources().getString(msgId);
        if (titleView != null && title != null) titleView.setText(title);
    }

    /**
     * 设置字符串
     *
     * @param msgId message text resource id
     */
    public void setMessage(int msgId) {
        this.message = context.getResources().getString(msgId);
        if (messageView != null && message != null) messageView.setText(message);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_confirm) {
            // Dismisses before calling the listener, so isShowing is already false inside the
            // callback.
            TitledPromptDialog.this.dismiss();
            if (listener != null) {
                listener.onConfirm(true);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prompt);
        setCancelable(false);
        // Back presses and outside touches are disabled, so the confirm button is the way to close
        // it from the screen.
        setCanceledOnTouchOutside(false);

        //title
        titleView = findViewById(R.id.tv_title);
        //message
        messageView = findViewById(R.id.tv_text);
        if (messageView != null && message != null) {
            messageView.setText(message);
        }
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
        //listener
        View confirm = findViewById(R.id.tv_confirm);
        confirm.setOnClickListener(this);
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Dismissing first makes an already visible dialog close and reopen rather than ignore the
     * request; unlike the select dialog, no false result is reported.
     */
    public void showSafely() {
        if (isShowing()) {
            dismiss();
        }
        super.show();
    }
}
