/*
 * A row that shows deep sleep time, light sleep time and wake count as strings the caller has
 * already formatted. The constructors inflate and bind the layout, and each setter then writes
 * straight into one text field of that binding, so setters work only after construction.
 */
package com.rd.tengfei.view.history;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.rd.maxtop.mtwear.R;

import app.binding.SleepDetailBinding;

public class SleepConsumeItem extends LinearLayout {

    public interface OnItemClickListener {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
    }

    public SleepDetailBinding binding;

    public final void initView(Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.layout_sleep_consume, this);
        // Assigned here and read by every setter; it stays null until a constructor has run this
        // method.
        binding = SleepDetailBinding.bind(view);
    }

    public void setDeepSleepTime(String time) {
        binding.tvDeepTime.setText(time);
    }

    public void setLightSleepTime(String time) {
        binding.tvLightTime.setText(time);
    }

    /**
     * Takes a string rather than an int, so the caller chooses the number format.
     */
    public void setWakeTimes(String number) {
        binding.tvTimes.setText(number);
    }


    public SleepConsumeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SleepConsumeItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

}
