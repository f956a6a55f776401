/*
 * A sport summary card that inflates home_motion_item and shows a sport image, a device or phone
 * icon, a distance with its unit label, and a duration. init takes starting values from the
 * HomeMotionDataView styleable. setData later fills the card from a SportBean, or from zero
 * defaults when it is null, through updateValue, setTimeText and setDevicesIcon. The unit label
 * and distance format follow the unit read from AppPrefs on each updateValue call.
 */
package com.rd.tengfei.view.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.utils.UnitType;
import com.rd.rdlitepal.bean.table.SportBean;

import app.data.AppPrefs;

import app.util2.ValueUtils;
import app.util2.DateUtils;
import app.util2.Logger;

import app.binding.RunResultBinding;

public class MotionRelativeLayoutItem extends RelativeLayout {
    public Context context;
    /**
     * Shared AppPrefs instance fetched once in init; updateValue asks it for the unit on every
     * call, so a changed setting shows on the next update.
     */
    public AppPrefs dataProvider;
    public RunResultBinding binding;
    public MotionRelativeLayoutItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MotionRelativeLayoutItem(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void setTimeText(String time) {
        binding.tvTime.setText(time);
    }

    public final void init(Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.home_motion_item, this);
        binding = RunResultBinding.bind(view);
        this.context = context;
        dataProvider = AppPrefs.getInstance();
        int imageId = 0;
        TypedArray ta = context.obtainStyledAttributes(attrs, com.rd.tengfei.bdnotification.R.styleable.HomeMotionDataView);

        // Each attribute is applied only when present, so missing ones keep the layout's defaults;
        // the boolean at index 1 picks the device icon when true and the phone icon when false.
        if (ta != null) {
            if (ta.hasValue(2)) {
                imageId = ta.getResourceId(2, R.mipmap.motion_image_1);
                binding.ivImage.setBackgroundResource(imageId);
            }
            if (ta.hasValue(1)) {
                if (ta.getBoolean(1, true))
                    binding.ivDevice.setBackgroundResource(R.mipmap.devices_image);
                else
                    binding.ivDevice.setBackgroundResource(R.mipmap.device_phone_image);
            }
            if (ta.hasValue(0)) {
                binding.tvDistance.setText(ta.getString(0));
            }
            if (ta.hasValue(3)) {
                binding.tvTime.setText(ta.getString(3));
            }
        }

        ta.recycle();

    }

    public final void setDevicesIcon(boolean isDevices) {
        if (isDevices)
            binding.ivDevice.setBackgroundResource(R.mipmap.devices_image);
        else
            binding.ivDevice.setBackgroundResource(R.mipmap.device_phone_image);
    }

    /**
     * mode and deviceType decide whether a distance is shown at all; setData's mode -1 with
     * deviceType 0 falls through to formatting the distance 0.
     */
    @SuppressLint("DefaultLocale")
    public final void updateValue(int mode, int deviceType, float distance) {
        UnitType unitType = dataProvider.getUnitMeasure();
        if (unitType == UnitType.Imperial) {
            binding.tvRunEnd.setText(context.getString(R.string.mi_str));
        } else {
            binding.tvRunEnd.setText(context.getString(R.string.km_str));
        }

        // these modes show no distance when recorded by device type 1
        if (deviceType == 1 && (mode == 5 || mode == 6 || mode == 7 ||
                mode == 8 || mode == 9 || mode == 10 || mode == 11 || mode == 15 || mode == 19)) {
            binding.tvDistance.setText("--");
        } else {
            // implausibly large distances are shown as zero
            if (Float.compare(distance, 1000000.0f) > 0) {
                distance = 0;
            }
            binding.tvDistance.setText(ValueUtils.formatUnit(distance, unitType == UnitType.Imperial));
        }
    }

    /**
     * A null sport shows a zero distance in the current unit, "00:00:00" and the device icon;
     * otherwise the duration text is built first and the three views are updated from the bean.
     */
    public void setData(SportBean sport) {
        if (sport == null) {
            updateValue(-1, 0, 0);
            setTimeText("00:00:00");
            setDevicesIcon(true);
            Logger.info("MainHomeFragment getDistance:null");
        } else {
            String text = DateUtils.formatDuration(sport.getSportTime());
            updateValue(sport.getSportMode(), sport.getDevicesType(), sport.getDistance());
            setTimeText(text);
            setDevicesIcon(sport.isDevices());
            Logger.info("MainHomeFragment getDistance:" + sport.getDistance());
        }
    }

    public void setImageResource(int id) {
        binding.ivImage.setBackgroundResource(id);
    }
}
