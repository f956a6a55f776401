/*
 * Two-button confirm/cancel dialog, optionally shown as a system overlay window. The message,
 * confirm text color and hidden-cancel setting are stored in fields and applied in onCreate; the
 * message and color also update live views after creation. A button press reports its choice to
 * the listener, and any other close reports false once.
 */
package com.rd.tengfei.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.rd.maxtop.mtwear.R;

import androidx.core.content.ContextCompat;
import widget.BaseDialog;

/**
 * 选择或者取消 对话框
 */
public class SelectDialog extends BaseDialog implements View.OnClickListener {
    public Context context;

    public ConfirmListener listener;
    public String message = "";
    public TextView messageView;
    public TextView confirmView;
    public TextView cancelView;
    /**
     * Read only in onCreate, so it must be set before the first show to hide the cancel button.
     */
    public boolean cancelHidden;
    /**
     * Zero means no custom color, so a resolved color whose int value is 0 (fully transparent) is
     * treated as unset in onCreate.
     */
    public int textColor = 0;
    /**
     * Marks that a button already reported, so the onStop triggered by the following dismiss does
     * not add a false; onStop resets it for each showing.
     */
    private boolean answered;

    public SelectDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public SelectDialog(Context context, boolean desktop) {
        super(context, R.style.MyDialog);
        this.context = context;
        if (desktop) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            } else {
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            }
        }
    }

    public void setCancelHidden(boolean cancelHidden) {
        this.cancelHidden = cancelHidden;
    }

    public void setTextColor(int resId) {
        // Resolves the resource id to a color int now; the value is stored for onCreate and
        // applied at once if the view exists.
        int color = ContextCompat.getColor(SelectDialog.this.getContext(), resId);
        textColor = color;
        if (confirmView != null) {
            confirmView.setTextColor(color);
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
        updateMessageView(message);
    }

    /**
     * 设置字符串
     *
     * @param msg message text
     */
    public void setMessage(String msg) {
        this.message = msg;
        updateMessageView(message);

    }

    public final void updateMessageView(String message) {
        if (messageView != null && message != null) messageView.setText(message);
    }


    /**
     * Both buttons report to the listener before dismissing, and answered must be true before
     * dismiss runs onStop.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_confirm) {
            if (listener != null) {
                listener.onConfirm(true);
            }
            answered = true;
            SelectDialog.this.dismiss();
        } else if (id == R.id.tv_cancel) {
            if (listener != null) {
                listener.onConfirm(false);
            }
            answered = true;
            SelectDialog.this.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select);
        //message
        messageView = findViewById(R.id.tv_text);
        //listener
        confirmView = findViewById(R.id.tv_confirm);
        cancelView = findViewById(R.id.tv_cancel);

        // Applies a message set before creation; later setMessage calls update the view directly.
        updateMessageView(message);

        if (textColor != 0) {
            confirmView.setTextColor(textColor);
        }

        if (confirmView != null) {
            confirmView.setOnClickListener(this);
        }
        if (cancelView != null) {
            cancelView.setOnClickListener(this);
            cancelView.setVisibility(cancelHidden ? View.GONE : View.VISIBLE);
        }

    }


    @Override
    public void onStop() {
        super.onStop();
        // Reports false when the dialog stops without either button having already reported a
        // choice.
        if (listener != null && !answered) {
            listener.onConfirm(false);
        }
        answered = false;
    }

    /**
     * If the dialog is already visible it is dismissed first, which runs onStop and reports false
     * for the unanswered earlier showing before the dialog reappears.
     */
    public void showSafely() {
        if (isShowing()) {
            dismiss();
        }
        super.show();
    }
}
