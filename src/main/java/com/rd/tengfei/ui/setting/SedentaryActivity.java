/*
 * Edits one sedentary reminder setting: an on/off switch, start and end hours, a warning interval,
 * a step count and repeat weekdays, all held in a single SedentaryBean. initData2 asks the
 * presenter to load the setting, both at setup and when watch-setting events arrive. The
 * SedentaryCallback method onSedentaryUpdate takes a bean, replaces the held one and redraws the
 * hints on the menu items. Each picker dialog is built on its first tap and writes the chosen
 * value into both the bean and the matching hint. saveSettings then reads the interval and step
 * back from the hints and passes the bean to the presenter. While the switch is off, the pickers
 * and the repeat screen ignore taps.
 */
package com.rd.tengfei.ui.setting;

import app.view.SedentaryCallback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.SedentaryBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.tengfei.dialog.ThreeWheelPickerDialog;
import com.rd.tengfei.dialog.WheelPickerDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.util2.DateUtils;
import app.util2.ValueUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.binding.ActivitySedentaryBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.presenter2.SedentaryPresenter;

import app.device.PickerOptions;

import toast.ToastUtils;

import app.event.PositionHolder;

public class SedentaryActivity extends BasePresenterActivity<SedentaryPresenter, ActivitySedentaryBinding> implements SedentaryCallback {

    /**
     * Working copy that every handler edits. onSedentaryUpdate replaces it outright, so any
     * unsaved edits are dropped when a new bean arrives.
     */
    public SedentaryBean sedentary = new SedentaryBean();
    /**
     * These three lists start empty and are filled in init. onSedentaryUpdate shows a hint only
     * when the formatted value appears in the matching list.
     */
    public List<String> hourOptions = new ArrayList<>();
    public List<String> warnTimeOptions = new ArrayList<>();
    public List<String> stepOptions = new ArrayList<>();
    /**
     * All three dialogs stay null until their item is first tapped.
     */
    public WheelPickerDialog stepDialog;
    public WheelPickerDialog minuteDialog;
    public ThreeWheelPickerDialog timePickerDialog;
    /**
     * onClick sets this before a time dialog opens. onTimeSelected reads it to decide whether the
     * pick is the start or the end hour.
     */
    public boolean selectingStart;
    /**
     * Hour format in force when the time dialog was built. onResume compares it with the current
     * format to spot a change.
     */
    public boolean is24Hour;

    @Override
    public void onSedentaryUpdate(SedentaryBean bean) {
        // A null bean leaves both the held copy and the screen unchanged.
        if (bean == null) {
            return;
        }
        sedentary = bean;
        binding.menuItem.setCheck(bean.isCheck());

        int startHour = bean.getStartHours();
        int endHour = bean.getEndHours();

        // AM or PM is decided from the 24-hour value before any conversion, because the converted
        // hour no longer carries it.
        boolean isMorningStart = startHour < 12;
        boolean isMorningEnd = endHour < 12;

        if (!DateUtils.is24HourFormat(SedentaryActivity.this)) {
            startHour = DateUtils.to12Hour(startHour);
            endHour = DateUtils.to12Hour(endHour);
        }

        // The hour is padded to two digits and ":00" is appended, so 9 becomes "09:00". If that
        // string is not in hourOptions, the earlier hint stays.
        String startTime = String.format(Locale.ENGLISH, "%02d:00", startHour);
        String endTime = String.format(Locale.ENGLISH, "%02d:00", endHour);
        if (hourOptions.contains(startTime)) {
            if (DateUtils.is24HourFormat(SedentaryActivity.this)) {
                binding.miStartTime.setHint(startTime);
            } else {
                if (isMorningStart) {
                    binding.miStartTime.setHint(startTime + " AM");
                } else {
                    binding.miStartTime.setHint(startTime + " PM");
                }
            }
        }
        if (hourOptions.contains(endTime)) {
            if (DateUtils.is24HourFormat(SedentaryActivity.this)) {
                binding.miEndTime.setHint(endTime);
            } else {
                if (isMorningEnd) {
                    binding.miEndTime.setHint(endTime + " AM");
                } else {
                    binding.miEndTime.setHint(endTime + " PM");
                }
            }
        }
        // The interval and the step are shown only when their text matches an option. This matters
        // because saveSettings reads these hints back, so an unmatched value leaves the old hint
        // to be saved.
        String time = String.valueOf(bean.getWarnTime());
        if (warnTimeOptions.contains(time)) {
            binding.miTimes.setHint(time);
        }
        String step = String.valueOf(bean.getWarnStep());
        if (stepOptions.contains(step)) {
            binding.miStep.setHint(step);
        }
        binding.repeatSetting.setTips(PickerOptions.getRepeatDescription(SedentaryActivity.this, bean.getWeeks()));
    }

    @Override
    public ActivitySedentaryBinding createBinding() {
        return ActivitySedentaryBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getRdApplication().getChangesDeviceEvent();
    }

    @Override
    public SedentaryPresenter createPresenter() {
        return new SedentaryPresenter(this);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void init() {
        binding.menuItem.setOnClickListener(this::onCheckClick);
        binding.repeatSetting.setOnClickListener(this::onRepeatClick);

        binding.titleBarItem.setTextRight(R.string.button_save);
        binding.titleBarItem.setTitleRightTextColor(getResources().getColor(R.color.color_FF7B38F4));
        binding.titleBarItem.setOnTitleTextClickListener(this::onTitleRightClick);

        // The lists are filled before initData2 runs, because onSedentaryUpdate matches values
        // against them.
        hourOptions = PickerOptions.getHourOptions(false);
        String[] times = new String[hourOptions.size()];
        hourOptions.toArray(times);
        warnTimeOptions = PickerOptions.getIntervalOptions();
        String[] min = new String[warnTimeOptions.size()];
        warnTimeOptions.toArray(min);
        stepOptions = PickerOptions.getStepOptions();
        String[] steps = new String[stepOptions.size()];
        stepOptions.toArray(steps);

        // All four items are routed to onClick below.
        binding.miStartTime.setOnClickListener(this);
        binding.miEndTime.setOnClickListener(this);
        binding.miTimes.setOnClickListener(this);
        binding.miStep.setOnClickListener(this);
        initData2();
    }

    private void onCheckClick(View v) {
        // Flips the switch and copies the new state into the bean. The bean's flag is what gates
        // the pickers and the repeat screen.
        binding.menuItem.setCheck(!binding.menuItem.isSwitchChecked());
        sedentary.setCheck(binding.menuItem.isSwitchChecked());
    }

    private void onRepeatClick(View v) {
        // Passes the current weeks value under "repeat_setting_data". A new value is applied when
        // a PositionHolder event reaches onWeekRepeat.
        if (sedentary.isCheck()) {
            startActivityWithIntExtra("repeat_setting_data", sedentary.getWeeks(), RepeatSettingActivity.class);
        }
    }

    @Override
    public void onClick(View v) {
        // The base handling runs first, even when the switch is off.
        super.onClick(v);
        if (!sedentary.isCheck()) {
            return;
        }
        int i = v.getId();
         if (i == R.id.mi_start_time) {
            // showTimePicker must run first, because it builds the dialog on the first call.
            showTimePicker();
            selectingStart = true;
            if (DateUtils.is24HourFormat(SedentaryActivity.this)) {
                // In 24-hour mode the stored hour is passed directly, with minute 0.
                timePickerDialog.showTwoWheels(sedentary.getStartHours(), 0);
            } else {
                int startHour = sedentary.getStartHours();
                boolean isMorningStart = startHour < 12;
                startHour = DateUtils.to12Hour(startHour);
                // In 12-hour mode the first-wheel index is the converted hour minus one. The third
                // index is 0 for a morning hour and 1 for any other.
                timePickerDialog.showThreeWheels(startHour - 1, 0, isMorningStart ? 0 : 1);
            }
        } else if (i == R.id.mi_end_time) {
            showTimePicker();
            selectingStart = false;
            if (DateUtils.is24HourFormat(SedentaryActivity.this)) {
                timePickerDialog.showTwoWheels(sedentary.getEndHours(), 0);
            } else {
                int endHour = sedentary.getEndHours();
                boolean isMorningEnd = endHour < 12;
                endHour = DateUtils.to12Hour(endHour);
                timePickerDialog.showThreeWheels(endHour - 1, 0, isMorningEnd ? 0 : 1);
            }
        } else if (i == R.id.mi_times) {
            showWarnTimePicker();
            // The dialog opens with the current interval preselected by its text.
            minuteDialog.showWithSelection(String.valueOf(sedentary.getWarnTime()));
        } else if (i == R.id.mi_step) {
            showStepPicker();
            stepDialog.showWithSelection(String.valueOf(sedentary.getWarnStep()));
        }
    }

    public final void showTimePicker() {
        // The dialog is built only once, and the hour format at that moment is recorded. The
        // second wheel has the single option "00" because only whole hours are stored. The
        // two-argument callback is the no-op onPickerSelected, while onTimeSelected is registered
        // together with the AM/PM markers.
        if (timePickerDialog == null) {
            is24Hour = DateUtils.is24HourFormat(this);
            List<String> secondOptions = new ArrayList<>(1);
            secondOptions.add("00");
            timePickerDialog = new ThreeWheelPickerDialog(
                    getContext2(),
                    getResources().getString(R.string.select_time),
                    getResources().getString(R.string.hour),
                    getResources().getString(R.string.minute),
                    PickerOptions.getHourOptionsByFormat(this),
                    secondOptions,
                    SedentaryActivity::onPickerSelected
            );
            timePickerDialog.setThirdItems(DateUtils.getAmPmMarkers(), this::onTimeSelected);
        }
    }

    public static void onPickerSelected(String hour, String minute) {
        // Intentionally empty
    }

    private void onTimeSelected(String hour, String minute, String marker) {
        // The branch follows the format in force now, not is24Hour.
        int hourValue = ValueUtils.parseIntSafe(hour);

        if (DateUtils.is24HourFormat(SedentaryActivity.this)) {
            // In 24-hour format
            if (selectingStart) {
                // In 24-hour mode the hint becomes "hour:00" and the bean gets the parsed hour.
                binding.miStartTime.setHint(String.format(Locale.ENGLISH, "%s:00", hour));
                sedentary.setStartHours(ValueUtils.parseIntSafe(hour));
            } else {
                binding.miEndTime.setHint(String.format(Locale.ENGLISH, "%s:00", hour));
                sedentary.setEndHours(ValueUtils.parseIntSafe(hour));
            }
        } else {
            // In 12-hour format
            int hour24 = DateUtils.to24Hour(marker, hourValue);
            // In 12-hour mode the hint keeps the picked hour, minute and marker, while the bean
            // stores the value from to24Hour.
            String display = String.format(Locale.ENGLISH, "%s:%s %s", hour, minute, marker);
            if (selectingStart) {
                binding.miStartTime.setHint(display);
                sedentary.setStartHours(hour24);
            } else {
                binding.miEndTime.setHint(display);
                sedentary.setEndHours(hour24);
            }
        }
    }

    public final void showWarnTimePicker() {
        // Built only once. Each pick sets the hint and parses the item into the bean's warning
        // time.
        if (minuteDialog == null) {
            ArrayList<String> time = new ArrayList<>(1);
            time.addAll(PickerOptions.getIntervalOptions());
            minuteDialog = new WheelPickerDialog(this, time, "", getString(R.string.minute_t), new WheelPickerDialog.OnItemPickedListener() {
                @Override
                public void onItemPicked(String item) {
                    binding.miTimes.setHint(item);
                    sedentary.setWarnTime(ValueUtils.parseIntSafe(item));
                }
            });
        }
    }

    public final void showStepPicker() {
        // Built only once. Each pick sets the hint and parses the item into the bean's warning
        // step.
        if (stepDialog == null) {
            ArrayList<String> stepItems = new ArrayList<>(1);
            stepItems.addAll(PickerOptions.getStepOptions());
            stepDialog = new WheelPickerDialog(this, stepItems, "", getString(R.string.day_all_steps), new WheelPickerDialog.OnItemPickedListener() {
                @Override
                public void onItemPicked(String item) {
                    binding.miStep.setHint(item);
                    sedentary.setWarnStep(ValueUtils.parseIntSafe(item));
                }
            });
        }
    }

    private void onTitleRightClick(View v) {
        saveSettings();
    }

    public final void saveSettings() {
        // The switch, interval and step are read again from the UI. The start hour, end hour and
        // weeks come from the bean as the handlers left them.
        sedentary.setCheck(binding.menuItem.isSwitchChecked());
        // The hints are the source here, so whatever a picker or onSedentaryUpdate last showed is
        // what gets saved.
        String time = binding.miTimes.getHint();
        String step = binding.miStep.getHint();
        sedentary.setWarnTime(ValueUtils.parseIntSafe(time));
        sedentary.setWarnStep(ValueUtils.parseIntSafe(step));
        // If the presenter returns true, a success toast is shown and the screen closes. Otherwise
        // the not_connected toast is shown and the screen stays open.
        if (presenter.saveSedentary(sedentary)) {
            ToastUtils.showShort(R.string.save_success);
            onBackPressed();
        } else {
            ToastUtils.showShort(R.string.not_connected);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initViews.
        EventUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OtherEvent otherEvent) {
        // Either watch-setting event reloads the setting from the presenter.
        if (otherEvent.getState() == OtherEvent.STATE_WATCH_SETTING_CHANGE
                || otherEvent.getState() == OtherEvent.STATE_WATCH_SETTING_SYNC_CHANGE) {
            initData2();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the held bean again, so the hints follow any 12/24-hour change made while the
        // screen was away.
        onSedentaryUpdate(sedentary);
        boolean is24HourFormat = DateUtils.is24HourFormat(this);
        // The hour options are swapped only if the dialog exists and the format changed. The
        // dialog is dismissed first, and is24Hour is updated so the next resume compares against
        // the new format.
        if (timePickerDialog != null && is24HourFormat != is24Hour) {
            timePickerDialog.dismiss();
            is24Hour = is24HourFormat;
            // Update first items for the new format
            timePickerDialog.updateFirstItems(PickerOptions.getHourOptionsByFormat(this));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeekRepeat(PositionHolder holder) {
        // The received position is stored directly as the weeks value.
        sedentary.setWeeks(holder.getPosition());
        binding.repeatSetting.setTips(PickerOptions.getRepeatDescription(SedentaryActivity.this, sedentary.getWeeks()));
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void initData2() {
        // Called from init and on watch-setting events.
        presenter.loadSedentary();
    }

    @Override
    public void initViews() {
        binding.titleBarItem.setupTitleBar(SedentaryActivity.this, R.string.sit_notify, true);
        // Registration happens before init starts the load.
        EventUtils.register(this);
        init();
    }

    @Override
    public Context getContext2() {
        return this;
    }

}
