/*
 * Inflates a three-value panel and keeps direct references to its step, calorie and distance
 * labels, which are looked up once in initView. setData writes all three strings exactly as given,
 * with no formatting or units added.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rd.maxtop.mtwear.R;

/**
 * 自定义设备数据视图
 */
public class DeviceDataView extends ConstraintLayout {
    public TextView stepText;
    public TextView calText;
    public TextView distanceText;

    public DeviceDataView(Context context) {
        this(context, null);
    }

    public DeviceDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeviceDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_device_data, this);
        stepText = findViewById(R.id.tv_step);
        calText = findViewById(R.id.tv_cal);
        distanceText = findViewById(R.id.tv_distance);
    }

    /**
     * Each call overwrites all three labels, so to keep one value unchanged the caller must pass
     * its current text again.
     */
    public void setData(String stepCount, String calorie, String distance) {
        stepText.setText(stepCount);
        calText.setText(calorie);
        distanceText.setText(distance);
    }
}
