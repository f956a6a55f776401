/*
 * Inflates a panel with an add-device label and forwards taps on it to an optional listener. Only
 * that label is registered with onClick, and the id check keeps other views from reaching the
 * callback; with no listener set, a tap does nothing.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.maxtop.mtwear.R;

/**
 * 自定义设备信息视图
 */
public class DeviceInfoView extends RelativeLayout implements View.OnClickListener {
    public TextView addDeviceText;

    public DeviceInfoView(Context context) {
        this(context, null);
    }

    public DeviceInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeviceInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_device_info, this);
        addDeviceText = findViewById(R.id.tv_add_device);
        addDeviceText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_add_device) {
            if (deviceEventListener != null) {
                deviceEventListener.onAddDevice();
            }
        }
    }

    /**
     * Read on every tap, so it may be set, replaced or cleared at any time.
     */
    public OnDeviceEventListener deviceEventListener;

    public interface OnDeviceEventListener {
        void onAddDevice();
    }

    public void setOnDeviceEventListener(OnDeviceEventListener listener) {
        this.deviceEventListener = listener;
    }
}
