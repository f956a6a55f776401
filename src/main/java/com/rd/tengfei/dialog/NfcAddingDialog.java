/*
 * A bottom loading dialog that shows the NFC writing text followed by one to three animated dots.
 * A repeating one-second ValueAnimator drives updateDotText. onCreate creates and starts the
 * animator, onStart restarts it if it is not running, and onStop cancels it. The close icon
 * receives clickListener only inside onCreate, so the listener has to be set before the first
 * show.
 */
package com.rd.tengfei.dialog;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.dialog.base.BaseBottomDialog;

import app.binding.DialogAddingBinding;

/**
 * NFC卡片写入加载窗口
 */
public class NfcAddingDialog extends BaseBottomDialog {

    public DialogAddingBinding binding;

    public View.OnClickListener clickListener;
    public final String[] dots = {".", "..", "..."};
    public ValueAnimator dotAnimator;

    public NfcAddingDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogAddingBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        startAnimation();
        binding.ivClose.setOnClickListener(clickListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Cancelling in onStop leaves the animator not started, so showing the dialog again
        // resumes the dots.
        if (dotAnimator != null && !dotAnimator.isStarted()) {
            dotAnimator.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (dotAnimator != null) {
            dotAnimator.cancel();
        }
    }

    @SuppressLint("SetTextI18n")
    public final void startAnimation() {
        if (dotAnimator == null) {
            // The value runs 0..3 and the modulo folds 3 back to 0: 0 gives ".", 1 "..", 2 "...",
            // 3 ".", which keeps the array index in range.
            dotAnimator = ValueAnimator.ofInt(0, dots.length)
                    .setDuration(1000);
            dotAnimator.setRepeatCount(ValueAnimator.INFINITE);
            dotAnimator.addUpdateListener(this::updateDotText);
        }
        dotAnimator.start();
    }

    private void updateDotText(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        binding.tvWriting.setText(getContext().getResources().getString(R.string.nfc_card_writing)
                + dots[value % dots.length]);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        // A null listener also removes the dot updater, so the text freezes even if the animator
        // keeps running.
        if (listener == null && dotAnimator != null) {
            dotAnimator.removeAllUpdateListeners();
        }
    }

}
