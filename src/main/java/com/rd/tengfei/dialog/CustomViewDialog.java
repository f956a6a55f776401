/*
 * Shows a caller-supplied view as a non-cancelable dialog, optionally as a system overlay window
 * that can appear outside the app's own screens. The view is installed in onCreate, so it must be
 * passed before the first show.
 */
package com.rd.tengfei.dialog;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.rd.maxtop.mtwear.R;

import widget.BaseDialog;

public class CustomViewDialog extends BaseDialog implements View.OnClickListener {
    public View contentView;

    /**
     * 是否 系统悬浮弹框
     */
    public CustomViewDialog(Context context, boolean isOverlay, View contentView) {
        super(context, R.style.MyDialog);
        this.contentView = contentView;
        // Overlay windows need the draw-over-other-apps permission; TYPE_APPLICATION_OVERLAY is
        // used from Android O onward and TYPE_SYSTEM_ALERT before it.
        if (isOverlay) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
        }
    }

    @Override
    public void onClick(View v) {


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 刷新view显示
     */
    public void showFreshView() {
        // Dismissing first makes show re-add the window even when it is already visible.
        if (isShowing()) {
            dismiss();
        }
        super.show();
    }

}
