/*
 * Lets the user switch a HandBrightBean setting on or off and, where the device supports it, pick
 * a start and end time in half-hour steps before saving it through the presenter. The stored
 * setting is loaded on start and again whenever a watch-setting event arrives, and
 * onHandBrightUpdate applies a loaded bean to the switch, panels and time hints. The time picker
 * is built on the first tap and writes into the shared handBright bean through onTimePicked.
 * isStartTimeSelected decides which end of the window is written. save copies the switch state
 * into the bean before handing it to the presenter.
 */
package com.rd.tengfei.ui.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.HandBrightBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.tengfei.dialog.ThreeWheelPickerDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.binding.RaiseBrightBinding;
import app.view.HandBrightCallback;
import app.device.PickerOptions;
import app.presenter2.HandBrightPresenter;
import toast.ToastUtils;
import app.util2.DateUtils;
import app.util2.ValueUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HandBrightActivity
        extends BasePresenterActivity<HandBrightPresenter, RaiseBrightBinding>
        implements HandBrightCallback {

    /**
     * Hour format in force when the picker was built; onResume compares it with the current system
     * setting to decide whether the hour wheel must be rebuilt.
     */
    public boolean is24HourFormat;
    /**
     * Working copy that picks and saves go through; onHandBrightUpdate replaces it with the loaded
     * bean, so picked but unsaved times are dropped on reload.
     */
    public HandBrightBean handBright = new HandBrightBean();
    /**
     * Time strings that refreshTimeHints accepts as showable hints; filled in init.
     */
    public List<String> timeOptions = new ArrayList<>();
    /**
     * Created on the first tap of either time row and reused afterwards.
     */
    public ThreeWheelPickerDialog timePicker;
    /**
     * Tells onTimePicked whether the picked time belongs to the start or the end of the window;
     * set on each tap before the picker is shown.
     */
    public boolean isStartTimeSelected;

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void initData2() {
        presenter.loadHandBright();
    }

    @Override
    public void initViews() {
        // Registered here and unregistered in onDestroy, so onEvent receives watch-setting changes
        // only while the screen exists.
        EventUtils.register(this);
        init();
    }

    public final void init() {
        binding.titleBarItem.setupTitleBar(this, R.string.raise_bright, true);
        binding.titleBarItem.setTextRight(R.string.button_save);
        binding.titleBarItem.setTitleRightTextColor(getResources().getColor(R.color.color_FF7B38F4));
        binding.titleBarItem.setOnTitleTextClickListener(this::onSaveClick);
        timeOptions = PickerOptions.getHourOptions(true);
        String[] items = new String[timeOptions.size()];
        timeOptions.toArray(items);
        binding.miStartTime.setOnClickListener(this);
        binding.miEndTime.setOnClickListener(this);
        // Asks the presenter to load the stored setting, which the callback onHandBrightUpdate
        // applies to the views.
        initData2();
        binding.menuItem.setOnClickListener(this::toggleSwitch);
    }

    /**
     * Flips the switch and shows the settings panel when it is on or the description when it is
     * off; the bean is untouched until save reads the switch.
     */
    private void toggleSwitch(View view) {
        binding.menuItem.setCheck(!binding.menuItem.isSwitchChecked());
        if (binding.menuItem.isSwitchChecked()) {
            binding.llOpenDescribe.setVisibility(View.GONE);
            binding.llSetting.setVisibility(View.VISIBLE);
        } else {
            binding.llOpenDescribe.setVisibility(View.VISIBLE);
            binding.llSetting.setVisibility(View.GONE);
        }
    }

    private void onSaveClick(View view) {
        save();
    }

    public static void ignoreMinuteSelection(String hour, String minute) {
        // Empty implementation
    }

    /**
     * Builds the dialog once, with the format-specific hour list, a minute list of 00 and 30, and
     * the AM/PM markers as a third wheel whose result goes to onTimePicked; the minute listener
     * passed to the constructor does nothing.
     */
    public final void showTimePicker() {
        if (timePicker == null) {
            is24HourFormat = DateUtils.is24HourFormat(this);
            List<String> minuteOptions = new ArrayList<>(1);
            minuteOptions.add("00");
            minuteOptions.add("30");

            timePicker = new ThreeWheelPickerDialog(getContext2(),
                    getResources().getString(R.string.select_time),
                    getResources().getString(R.string.hour),
                    getResources().getString(R.string.minute),
                    PickerOptions.getHourOptionsByFormat(this),
                    minuteOptions,
                    HandBrightActivity::ignoreMinuteSelection);
            timePicker.setThirdItems(DateUtils.getAmPmMarkers(), this::onTimePicked);
        }
    }

    /**
     * In 24-hour mode the picked strings go straight into the bean; in 12-hour mode the hour is
     * converted with the marker first, while the hint keeps the picked text. E.g. picking 09, 30,
     * PM shows "09:30 PM" and stores to24Hour("PM", 9) with 30 minutes.
     */
    private void onTimePicked(String hour, String minute, String amPm) {
        int hourNum = ValueUtils.parseIntSafe(hour);
        if (DateUtils.is24HourFormat(this)) {
            if (isStartTimeSelected) {
                binding.miStartTime.setHint(String.format(Locale.ENGLISH, "%s:%s", hour, minute));
                handBright.setStartHours(ValueUtils.parseIntSafe(hour));
                handBright.setStartMinutes(ValueUtils.parseIntSafe(minute));
            } else {
                binding.miEndTime.setHint(String.format(Locale.ENGLISH, "%s:%s", hour, minute));
                handBright.setEndHours(ValueUtils.parseIntSafe(hour));
                handBright.setEndMinutes(ValueUtils.parseIntSafe(minute));
            }
        } else {
            int hour24 = DateUtils.to24Hour(amPm, hourNum);
            String display12Hour = String.format(Locale.ENGLISH, "%s:%s %s", hour, minute, amPm);
            if (isStartTimeSelected) {
                binding.miStartTime.setHint(display12Hour);
                handBright.setStartHours(hour24);
                handBright.setStartMinutes(ValueUtils.parseIntSafe(minute));
            } else {
                binding.miEndTime.setHint(display12Hour);
                handBright.setEndHours(hour24);
                handBright.setEndMinutes(ValueUtils.parseIntSafe(minute));
            }
        }
    }

    /**
     * A false result from the presenter is reported as not connected and the screen stays open; a
     * true one closes it.
     */
    public void save() {
        handBright.setCheck(binding.menuItem.isSwitchChecked());
        if (presenter.saveHandBright(handBright)) {
            ToastUtils.show(R.string.save_success);
            onBackPressed();
        } else {
            ToastUtils.show(R.string.not_connected);
        }
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The flag is set before the wheels are shown, so the later onTimePicked call writes the
        // start fields.
        if (v.getId() == R.id.mi_start_time) {
            showTimePicker();
            isStartTimeSelected = true;
            if (DateUtils.is24HourFormat(this)) {
                // The minute index is 1 for any stored minute above zero and 0 otherwise, matching
                // the 00/30 list; e.g. 7:30 opens with 7 as the hour index and 1 as the minute
                // index.
                timePicker.showTwoWheels(handBright.getStartHours(), handBright.getStartMinutes() > 0 ? 1 : 0);
            } else {
                int hour24 = handBright.getStartHours();
                boolean isAm = hour24 < 12;
                int hour12 = DateUtils.to12Hour(hour24);
                // The hour wheel index is the 12-hour value minus one; stored hours below 12
                // select marker index 0, others index 1.
                timePicker.showThreeWheels(hour12 - 1, handBright.getStartMinutes() > 0 ? 1 : 0, isAm ? 0 : 1);
            }
        } else if (v.getId() == R.id.mi_end_time) {
            showTimePicker();
            // Mirrors the start branch, but reads and later writes the end fields.
            isStartTimeSelected = false;
            if (DateUtils.is24HourFormat(this)) {
                timePicker.showTwoWheels(handBright.getEndHours(), handBright.getEndMinutes() > 0 ? 1 : 0);
            } else {
                int hour24 = handBright.getEndHours();
                boolean isAm = hour24 < 12;
                int hour12 = DateUtils.to12Hour(hour24);
                timePicker.showThreeWheels(hour12 - 1, handBright.getEndMinutes() > 0 ? 1 : 0, isAm ? 0 : 1);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OtherEvent otherEvent) {
        // Both a setting change and a sync change reload from the presenter, overwriting any
        // unsaved edits held in handBright.
        if (otherEvent.getState() == OtherEvent.STATE_WATCH_SETTING_CHANGE || otherEvent.getState() == OtherEvent.STATE_WATCH_SETTING_SYNC_CHANGE) {
            initData2();
        }
    }

    @Override
    public RaiseBrightBinding createBinding() {
        return RaiseBrightBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public HandBrightPresenter createPresenter() {
        return new HandBrightPresenter(this);
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getRdApplication().getChangesDeviceEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applying the bean resets the switch to its saved state, so the current state is captured
        // first and restored with toggleSwitch if the two differ.
        boolean switchChecked = binding.menuItem.isSwitchChecked();
        onHandBrightUpdate(handBright);
        // An unsaved toggle of the switch is kept.
        if (switchChecked != binding.menuItem.isSwitchChecked()) {
            toggleSwitch(binding.menuItem);
        }
        boolean newHourFormat = DateUtils.is24HourFormat(this);
        // If the system hour format changed while the screen was away, the picker is dismissed and
        // its hour wheel replaced with the list for the new format; the AM/PM wheel stays as
        // built.
        if (timePicker != null && newHourFormat != this.is24HourFormat) {
            timePicker.dismiss();
            this.is24HourFormat = newHourFormat;
            timePicker.updateFirstItems(PickerOptions.getHourOptionsByFormat(this));
        }
    }

    @Override
    public void onHandBrightUpdate(HandBrightBean data) {
        // Null data leaves the current bean and views unchanged.
        if (data == null) {
            return;
        }
        handBright = data;
        binding.menuItem.setCheck(data.isCheck());
        if (data.isCheck()) {
            binding.llOpenDescribe.setVisibility(View.GONE);
            binding.llSetting.setVisibility(View.VISIBLE);
        } else {
            binding.llOpenDescribe.setVisibility(View.VISIBLE);
            binding.llSetting.setVisibility(View.GONE);
        }
        // Time rows and tips appear only for devices that report time support, and hints are
        // refreshed only then.
        if (data.isSupportTime()) {
            binding.miStartTime.setVisibility(View.VISIBLE);
            binding.miEndTime.setVisibility(View.VISIBLE);
            binding.llTips.setVisibility(View.VISIBLE);
            refreshTimeHints();
        } else {
            binding.miStartTime.setVisibility(View.GONE);
            binding.miEndTime.setVisibility(View.GONE);
            binding.llTips.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds both hints from the bean, converting hours with to12Hour under 12-hour time and
     * choosing AM or PM from whether the stored 24-hour value is below 12.
     */
    public final void refreshTimeHints() {
        int startHour24 = handBright.getStartHours();
        int endHour24 = handBright.getEndHours();
        boolean isStartAm = startHour24 < 12;
        boolean isEndAm = endHour24 < 12;
        boolean use12Hour = !DateUtils.is24HourFormat(this);

        int startHourMinutes = startHour24;
        int endHourMinutes = endHour24;
        if (use12Hour) {
            startHourMinutes = DateUtils.to12Hour(startHourMinutes);
            endHourMinutes = DateUtils.to12Hour(endHourMinutes);
        }
        // Zero-padded, so hour 8 and minute 30 give "08:30".
        String displayStartHour = String.format(Locale.ENGLISH, "%02d:%02d", startHourMinutes, handBright.getStartMinutes());
        String displayEndHour = String.format(Locale.ENGLISH, "%02d:%02d", endHourMinutes, handBright.getEndMinutes());
        // A hint is set only when the formatted time is in timeOptions; otherwise the row keeps
        // its previous hint.
        if (timeOptions.contains(displayStartHour)) {
            if (DateUtils.is24HourFormat(this)) {
                binding.miStartTime.setHint(displayStartHour);
            } else if (isStartAm) {
                binding.miStartTime.setHint(displayStartHour + " AM");
            } else {
                binding.miStartTime.setHint(displayStartHour + " PM");
            }
        }
        if (timeOptions.contains(displayEndHour)) {
            if (DateUtils.is24HourFormat(this)) {
                binding.miEndTime.setHint(displayEndHour);
            } else if (isEndAm) {
                binding.miEndTime.setHint(displayEndHour + " AM");
            } else {
                binding.miEndTime.setHint(displayEndHour + " PM");
            }
        }
    }
}
