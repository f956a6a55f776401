/*
 * A two-part row whose level area and QR code area each forward taps to a single listener.
 * initView binds the layout and wires both click handlers. The listener can be set at any time
 * afterwards, and taps made before that are ignored.
 */
package com.rd.tengfei.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.rd.maxtop.mtwear.R;

import app.binding.LevelQrBinding;

public class MeLevelAndCodeItem extends LinearLayout {
    public LevelQrBinding binding;

    private void onPrimaryClick(View view) {
        if (listener != null) {
            listener.onLevelClick();
        }
    }
    private void onSecondaryClick(View view) {
        if (listener != null) {
            listener.onCodeClick();
        }
    }
    public final void initView(Context context, AttributeSet attrs) {
        View rootView = View.inflate(context, R.layout.layout_me_level__code_item, this);
        binding = LevelQrBinding.bind(rootView);
        // lrQcCode leads to onCodeClick and lrLevel to onLevelClick, through the private handlers.
        binding.lrQcCode.setOnClickListener(this::onSecondaryClick);
        binding.lrLevel.setOnClickListener(this::onPrimaryClick);
    }

    public MeLevelAndCodeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MeLevelAndCodeItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }
    public interface OnMeLevelAndQrCodeItemListener {
        void onLevelClick();
        void onCodeClick();
    }

    /**
     * Read at click time, so replacing it takes effect on the next tap.
     */
    public OnMeLevelAndQrCodeItemListener listener;

    public void setMeLevelAndQrCodeItemListener(OnMeLevelAndQrCodeItemListener listener) {
        this.listener = listener;
    }



}
