/*
 * Shows the bound watch's name, battery level and image, along with an unbind action.
 * setDeviceInfo stores the latest connection and battery events and recomputes the battery text.
 * updateWatchImage reads the same stored connection event, so it reflects whatever setDeviceInfo
 * last supplied. The power labels and the connected image appear only when the connection status
 * is authenticated; otherwise the power labels are hidden and the off image is shown. Unbind taps
 * go to an optional listener.
 */
package com.rd.tengfei.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.GarveBexBean;
import com.rd.rdbluetooth.bean.event.BatteryEvent;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;

import app.util2.ValueUtils;
import app.image.ImageLoader;

/**
 * 自定义设备绑定视图
 */
public class DeviceInfoBindingView extends ConstraintLayout implements View.OnClickListener {
    public ConstraintLayout connectedView;
    public TextView unbindText;
    public TextView powerText;
    public TextView powerAux1Text;
    public TextView powerAux2Text;
    public TextView deviceInfoText;
    public Context context;
    public ImageView watchStatusImage;

    public DeviceInfoBindingView(Context context) {
        this(context, null);
    }

    public DeviceInfoBindingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeviceInfoBindingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public final void initView() {
        LayoutInflater.from(context).inflate(R.layout.device_info_binding_layout, this);
        unbindText = findViewById(R.id.tv_unbind_device);
        unbindText.setOnClickListener(this);
        powerText = findViewById(R.id.tv_power);
        powerAux1Text = findViewById(R.id.tv_power_aux1);
        powerAux2Text = findViewById(R.id.tv_power_aux2);
        deviceInfoText = findViewById(R.id.tv_device_info);
        connectedView = findViewById(R.id.cl_device_connected_view);
        watchStatusImage = findViewById(R.id.iv_watch_status);
    }


    /**
     * Reads changesDeviceEvent from an earlier setDeviceInfo; before that call, or when not
     * authenticated, the off image is shown. With an empty URL, shape 0 gets the rectangle image
     * and shape 1 the round one, while any other value leaves the image as it is. A non-empty URL
     * is loaded with the matching on-image resource, and here any shape other than 0 counts as
     * round.
     */
    public void updateWatchImage(String imageUrl, GarveBexBean garveBexBean) {
        //手表已连接
        if ((changesDeviceEvent != null && changesDeviceEvent.getBleStatus() != null && changesDeviceEvent.getBleStatus().isAuthenticated())) {
            if (ValueUtils.isEmptyString(imageUrl)) {//内置表盘
                if (garveBexBean.getShape() == 0) {
                    watchStatusImage.setImageResource(R.mipmap.device_image_rectangle_on);
                } else if (garveBexBean.getShape() == 1) {
                    watchStatusImage.setImageResource(R.mipmap.device_image_round_on);
                }
            } else {
                //自定义表盘
                if (garveBexBean.getShape() == 0) {
                    ImageLoader.loadWithResId(getContext(), imageUrl, R.mipmap.device_image_rectangle_on, watchStatusImage);
                } else {
                    ImageLoader.loadWithResId(getContext(), imageUrl, R.mipmap.device_image_round_on, watchStatusImage);
                }
            }

        } else {
            watchStatusImage.setImageResource(R.mipmap.device_image_off);
        }
    }

    public OnDeviceEventListener deviceEventListener;
    /**
     * Only powerText is checked because the three labels are toggled together, here and in
     * showPowerViews alone.
     */
    public final void hidePowerViews() {
        if (powerText.getVisibility() != View.GONE) {
            powerText.setVisibility(View.GONE);
            powerAux1Text.setVisibility(View.GONE);
            powerAux2Text.setVisibility(View.GONE);
        }
    }
    public BatteryEvent batteryEvent;
    public ChangesDeviceEvent changesDeviceEvent;

    /**
     * Both events are stored even when null, and in that case refreshPowerInfo hides the power
     * labels.
     */
    public void setDeviceInfo(ChangesDeviceEvent changesDeviceEvent, BatteryEvent batteryEvent) {
        this.batteryEvent = batteryEvent;
        this.changesDeviceEvent = changesDeviceEvent;
        refreshPowerInfo();
    }

    @SuppressLint("SetTextI18n")
    public final void refreshPowerInfo() {
        if (batteryEvent == null || changesDeviceEvent == null || changesDeviceEvent.getBleStatus() == null) {
            hidePowerViews();
            return;
        }
        if (changesDeviceEvent.getBleStatus().isAuthenticated()) {
            int powerValue;
            //MTK设备上报电量等级，乘以20换算为百分比
            if (changesDeviceEvent.getBleBase().isMtkDevice()) {
                int level = batteryEvent.getBatteryLevel();
                // Example: a level of 3 shows 60%, and a level of 5 shows 100%.
                powerValue = level * 20;
            } else {
                //其他设备直接上报电量百分比
                powerValue = batteryEvent.getBattery();
            }

            // The name label is written only on this authenticated path; every other path leaves
            // the last name in place.
            deviceInfoText.setText(changesDeviceEvent.getBleBase().getName());
            powerText.setText(powerValue + "%");
            showPowerViews();
        } else {
            hidePowerViews();
        }
    }

    public void hideConnectedView() {
        if (connectedView != null && connectedView.getVisibility() != View.GONE) {
            connectedView.setVisibility(View.GONE);
        }
    }

    public void showConnectedView() {
        connectedView.setVisibility(View.VISIBLE);
    }

    public final void showPowerViews() {
        if (powerText.getVisibility() != View.VISIBLE) {
            powerText.setVisibility(View.VISIBLE);
            powerAux1Text.setVisibility(View.VISIBLE);
            powerAux2Text.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_unbind_device) {
            if (deviceEventListener != null) {
                deviceEventListener.onUnbindDevice();
            }
        }
    }

    public interface OnDeviceEventListener {
        void onUnbindDevice();
    }

    public void setOnDeviceEventListener(OnDeviceEventListener listener) {
        this.deviceEventListener = listener;
    }

}
