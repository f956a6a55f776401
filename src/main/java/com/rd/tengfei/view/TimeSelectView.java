/*
 * Shows a labelled time value that the user changes through a wheel picker dialog. The constructor
 * inflates the row layout and applies label and value text from XML attributes. It then loads the
 * current clock time into hour and minute and renders it with setTime. A click builds one
 * ThreeWheelPickerDialog on first use and opens it with two wheels in 24-hour format, or with
 * hour, minute and AM-PM wheels otherwise. Picked strings come back through applySelectedTime,
 * which updates the fields, the listener and the shown text.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.MenstruationItemBinding;
import app.device.PickerOptions;
import app.util2.DateUtils;
import app.util2.ValueUtils;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.dialog.ThreeWheelPickerDialog;

import java.util.Locale;

public class TimeSelectView extends ConstraintLayout {

    public MenstruationItemBinding binding;


    public ThreeWheelPickerDialog timePicker;

    /**
     * Current selection; after setTime in 12-hour format the hour holds the converted 12-hour
     * value, while applySelectedTime stores the 24-hour value.
     */
    public int hour, minute;

    /**
     * True when the last hour given to setTime or applySelectedTime was below 12; it picks the
     * AM-PM wheel row and the shown suffix.
     */
    public boolean amFlag;

    public OnTimeSelectedListener listener;

    public TimeSelectView(Context context) {
        this(context, null);
    }

    public TimeSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView must run first, because setTime, reached through initCurrentTime, writes into
        // binding.tvValue.
        initView(context, attrs);
        initCurrentTime(context);
    }

    public final void initCurrentTime(Context context) {

        String time = DateUtils.formatHourMinute(System.currentTimeMillis());
        // The formatted time is split on ':', with the first part taken as the hour and the second
        // as the minute.
        hour = ValueUtils.parseIntSafe(time.split(":")[0]);
        minute = ValueUtils.parseIntSafe(time.split(":")[1]);
        // The listener is still null when the constructor calls this, so it fires only if a caller
        // invokes this method again after setOnTimeSelectListener.
        if (listener != null) {
            listener.onTimeSelected(hour, minute);
        }
        setTime(context,hour, minute);
    }

    public final void initView(Context context, AttributeSet attrs) {
        View view= LayoutInflater.from(context).inflate(R.layout.layout_data_select, this);
        binding=MenstruationItemBinding.bind(view);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DataSelectView);
        // Styleable index 1 is the label and index 0 the value; an empty or missing string leaves
        // the layout's own text in place.
        String labelText = array.getString(1);
        if (!TextUtils.isEmpty(labelText)) {
            binding.tvName.setText(labelText);
        }
        String valueText = array.getString(0);
        if (!TextUtils.isEmpty(valueText)) {
            binding.tvValue.setText(valueText);
        }
        array.recycle();
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built on the first click and reused on later ones.
                createDialog(context);
                if (DateUtils.is24HourFormat(context)) {
                    timePicker.showTwoWheels(hour, minute);


                } else {
                    // In 12-hour format the hour is converted before opening and passed one lower
                    // as the hour wheel position; the third wheel gets row 0 when amFlag is true
                    // and row 1 otherwise, so after setTime(ctx, 15, 0) it opens on row 1.
                    hour = DateUtils.to12Hour(hour);
                    timePicker.showThreeWheels(hour - 1, minute, amFlag ? 0 : 1);
                }
            }
        });

    }

    // ── Three-wheel dialog: hour / minute / AM-PM ───────────────────────────

    public final void createDialog(Context context) {
        // Only one dialog is created per view, so the hour options chosen for the clock format at
        // first creation stay in use afterwards.
        if (timePicker != null) {
            return;
        }
        DateUtils.is24HourFormat(context);
        (timePicker = new ThreeWheelPickerDialog(context, getResources().getString(R.string.select_time),
                getResources().getString(R.string.hour), getResources().getString(R.string.minute),
                PickerOptions.getHourOptionsByFormat(context), PickerOptions.getMinuteOptions(), TimeSelectView::onDialogPicked))
                .setThirdItems(DateUtils.getAmPmMarkers(), (hourStr, minuteStr, ampm) -> applySelectedTime(context, hourStr, minuteStr, ampm));
    }

    /**
     * The picked strings are parsed into the fields and also shown exactly as picked, with no
     * padding: in 24-hour format hourStr "9" and minuteStr "05" give hour 9, minute 5 and the text
     * "9:05".
     */
    private void applySelectedTime(Context context, String hourStr, String minuteStr, String ampm) {
        minute = ValueUtils.parseIntSafe(minuteStr);
        hour = ValueUtils.parseIntSafe(hourStr);
        String timeStr;
        if (DateUtils.is24HourFormat(context)) {
            timeStr = String.format(Locale.ENGLISH, "%s:%s", hourStr, minuteStr);
        } else {
            // In 12-hour format the hour is turned to 24-hour form with the AM-PM marker before
            // amFlag is set and before the listener sees it.
            hour = DateUtils.to24Hour(ampm, hour);
            amFlag = hour < 12;
            timeStr = String.format(Locale.ENGLISH, "%s:%s %s", hourStr, minuteStr, ampm);
        }
        if (listener != null) {
            listener.onTimeSelected(hour, minute);
        }

        binding.tvValue.setText(timeStr);
    }

    public static void onDialogPicked(String left, String right) {
    }

    //更新时间
    public void setTime(Context context, int hour, int minute) {
        // amFlag comes from the 24-hour input before any conversion. The text is zero-padded: in
        // 24-hour format setTime(ctx, 9, 5) shows "09:05", and in 12-hour format setTime(ctx, 14,
        // 5) sets amFlag false and appends " PM" to the converted hour.
        amFlag = hour < 12;
        this.hour = hour;
        this.minute = minute;
        if (!DateUtils.is24HourFormat(context)) {
            this.hour = DateUtils.to12Hour(this.hour);
        }
        String timeStr = String.format(Locale.ENGLISH, "%02d:%02d", this.hour, this.minute);
        if (DateUtils.is24HourFormat(context)) {
            binding.tvValue.setText(timeStr);
        } else {
            if (amFlag) {
                binding.tvValue.setText(timeStr + " AM");
            } else {
                binding.tvValue.setText(timeStr + " PM");

            }
        }
    }

    /**
     * Gets the hour and minute after each pick, and from initCurrentTime when that is called with
     * a listener already set.
     */
    public interface OnTimeSelectedListener {
        void onTimeSelected(int hour, int minute);
    }

    public void setOnTimeSelectListener(OnTimeSelectedListener onTimeSelectedListener) {
        this.listener = onTimeSelectedListener;
    }
}
