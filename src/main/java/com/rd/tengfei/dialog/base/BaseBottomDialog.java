/*
 * Base AlertDialog that pins its window to the bottom edge at full width, with a transparent
 * background and a bottom-to-top animation, and releases an optional DialogHandle when the dialog
 * stops.
 */
package com.rd.tengfei.dialog.base;

import app.helper.DialogHandle;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import com.rd.maxtop.mtwear.R;

public class BaseBottomDialog extends AlertDialog {
    public DialogHandle lifecycleHandle;

    public BaseBottomDialog(Context context) {
        super(context);
        setupWindow(context);
    }

    private void setupWindow(Context context) {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.bomToTopDialogAnim);
        View decorView = window.getDecorView();
        // Clearing the decor padding lets the content reach the screen edges.
        decorView.setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The handle is nulled after release, so a later stop does not release it a second time.
        if (lifecycleHandle != null) {
            lifecycleHandle.release();
            lifecycleHandle = null;
        }
    }
}
