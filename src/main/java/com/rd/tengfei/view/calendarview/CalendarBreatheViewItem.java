/*
 * Card view for breathing data. It inflates its layout, shows the bean's breathe time as a
 * percentage of the timeout from BleConfig, and shows either a completed text or the amount still
 * remaining. It also attaches caller listeners to five time items and the monitoring switch, and
 * looks those items up by a 1-based index.
 */
package com.rd.tengfei.view.calendarview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.rd.maxtop.mtwear.R;
import com.rd.rdlitepal.bean.table.BreatheBean;
import com.rd.tengfei.view.item.BreatheTimeItem;

import java.util.Locale;

import app.ble4.BleConfig;
import app.binding.BreatheCardBinding;

public class CalendarBreatheViewItem extends LinearLayout {
    public final BreatheCardBinding binding;

    public CalendarBreatheViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(context, R.layout.layout_calendar_breathe_item, this);
        binding = BreatheCardBinding.bind(view);

        initViews();
    }

    public final void initViews() {
    }


    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public void setBreatheData(BreatheBean bean) {
        // A null bean counts as 0, giving 0% and the full timeout as remaining.
        int value = 0;
        if (bean != null) {
            value = bean.getBreatheTime();
        }
        // Float division avoids integer truncation before scaling: value 45 with timeout 60 gives
        // 75. A timeout of 0 gives Infinity, which casts to Integer.MAX_VALUE and is then capped
        // to 100; 0/0 gives NaN, which casts to 0.
        int progress = (int) ((1.0F * value / BleConfig.getInstance().getTimeout()) * 100F);
        if (progress > 100) {
            progress = 100;
        }

        // The same capped number feeds both the label and the drawn progress, so they always
        // agree.
        binding.breatheProgress.setProgress(progress + "%");
        binding.breatheProgress.setCurrentProgress(progress);
        // For example, timeout 60 and value 45 show the undone text followed by ":15", while a
        // value of 60 or more shows the completed text.
        if (BleConfig.getInstance().getTimeout() - value <= 0) {
            binding.tvTarget.setText(getContext().getString(R.string.text_completed));
        } else {
            binding.tvTarget.setText(String.format(Locale.ENGLISH, "%s:%d", getResources().getString(R.string.text_undone),
                    Math.max(0, BleConfig.getInstance().getTimeout() - value)));
        }
    }

    /**
     * 设置呼吸选项点击事件
     */
    @SuppressLint("NonConstantResourceId")
    public void setItemOnClickListener(OnClickListener listener) {
        // A null listener leaves any listeners set earlier in place.
        if (listener == null) {
            return;
        }
        binding.breatheBomItem.itemOne.setOnClickListener(listener);
        binding.breatheBomItem.itemTwo.setOnClickListener(listener);
        binding.breatheBomItem.itemThree.setOnClickListener(listener);
        binding.breatheBomItem.itemFour.setOnClickListener(listener);
        binding.breatheBomItem.itemFive.setOnClickListener(listener);
    }

    /**
     * 呼吸监测开关
     */
    public void setSwitch(boolean checked) {
        // CompoundButton calls its checked-change listener when the state changes, so a listener
        // set through setSwitchOnClickListener also fires for this programmatic change.
        binding.breatheBomItem.switchBreathe.setChecked(checked);
    }

    public void setSwitchOnClickListener( CompoundButton.OnCheckedChangeListener listener) {
        binding.breatheBomItem.switchBreathe.setOnClickListener(CalendarBreatheViewItem::onSwitchClick);
        binding.breatheBomItem.switchBreathe.setOnCheckedChangeListener(listener);
    }

    public static void onSwitchClick(View view) {
    }

    public void setOnCalendarTitleBarItemListener(BreatheTitleBarListener listener) {
    }

    /**
     * The index is 1-based; any value outside 1 to 5 returns null, so callers must check the
     * result.
     */
    public BreatheTimeItem getTimeItem(int index) {
        switch (index) {
            case 1:
                return binding.breatheBomItem.itemOne;
            case 2:
                return binding.breatheBomItem.itemTwo;
            case 3:
                return binding.breatheBomItem.itemThree;
            case 4:
                return binding.breatheBomItem.itemFour;
            case 5:
                return binding.breatheBomItem.itemFive;
        }
        return null;
    }

    public interface BreatheTitleBarListener {
    }
}
