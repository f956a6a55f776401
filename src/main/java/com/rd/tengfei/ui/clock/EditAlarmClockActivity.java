/*
 * Edits or creates one alarm in the list stored in preferences. The index comes from saved state
 * or the intent. An index at or past the end appends a new alarm set to the current time;
 * otherwise the existing entry is edited. Two wheels hold hour and minute labels, and their
 * selections are kept as strings until save parses them into the alarm. Saving asks the presenter
 * for a duplicate check, and the answer returns through onSwitchChanged, which either warns or
 * sends the list and closes. Repeat days come back from another screen as an event-bus message.
 */
package com.rd.tengfei.ui.clock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.ClockBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.tengfei.dialog.SelectDialog;
import com.rd.tengfei.dialog.ThreeWheelPickerDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.ui.setting.RepeatSettingActivity;

import app.binding.EditAlarmClock;
import app.view.SwitchCallback;
import androidx.core.content.ContextCompat;
import app.event.PositionHolder;
import app.device.PickerOptions;
import app.presenter2.ClockItemPresenter;
import toast.ToastUtils;
import app.util2.DateUtils;
import app.util2.ValueUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditAlarmClockActivity extends BasePresenterActivity<ClockItemPresenter, EditAlarmClock> implements SwitchCallback {
    /**
     * Index into clockBean's list. For a new alarm it equals the old list size, which becomes the
     * new entry's index once initData2 appends it.
     */
    public int clockPosition;
    public ClockBean clockBean;
    /**
     * For an existing alarm this is the same object as the list entry, so changes to it apply to
     * the list in place.
     */
    public ClockBean.clock clock;
    public SelectDialog deleteDialog;

    public ThreeWheelPickerDialog pickerDialog;
    public boolean last24HourFormat;

    public List<String> hours;
    public List<String> minutes;

    /**
     * Wheel selections are kept as label strings and parsed into numbers only in saveClockTime.
     */
    public String selectedHour = "";
    public String selectedMinute = "";

    private void onHourSelected(int value) {
        // An index outside the list is ignored, and the previous selection stays.
        if (value >= 0 && value < hours.size()) {
            selectedHour = hours.get(value);
        }
    }

    private void onMinuteSelected(int value) {
        if (value >= 0 && value < minutes.size()) {
            selectedMinute = minutes.get(value);
        }
    }

    /**
     * Saving marks the clock as on, copies the wheel selections into the clock, then runs the
     * duplicate check (on a background thread, so the clock holds the new time before it starts).
     */
    private void onSaveClick(View v) {
        clock.setClockCheck(true);
        saveClockTime();
        presenter.checkClockExists(clock);
    }

    private void onRepeatClick(View v) {
        // Passes the current weekday value to the repeat screen; its answer arrives through
        // onWeekRepeat.
        startActivityWithIntExtra("repeat_setting_data", clockBean.getClocks().get(clockPosition).getWeeks(), RepeatSettingActivity.class);
    }

    private void onDeleteClick(View v) {
        showDeleteDialog();
    }

    private void onDeleteConfirmed(boolean confirmed) {
        // Same rollback as the list screen: remove, send, and restore the copied list if sending
        // fails.
        if (confirmed && clockPosition > -1) {
            List<ClockBean.clock> oldClocks = new ArrayList<>(clockBean.getClocks());

            clockBean.getClocks().remove(clockPosition);

            if (presenter.saveClock(clockBean)) {
                ToastUtils.showSuccess(R.string.delete_success);
                getDataManager().saveWatchClock(clockBean);
            } else {
                ToastUtils.showFailure(R.string.not_connected);
                clockBean.setClocks(oldClocks);
            }

            // The screen closes whether the send succeeded or not.
            finish();
        }
    }

    @Override
    public EditAlarmClock createBinding() {
        return EditAlarmClock.inflate(LayoutInflater.from(this));
    }

    public final void setupHourWheel() {
        // An empty list leaves the wheel and the current selection untouched.
        if (hours.isEmpty()) return;

        // The selection defaults to the first label until the wheel listener reports a change.
        selectedHour = hours.get(0);
        binding.loopViewLeft.setItems(hours);
        binding.loopViewLeft.setCentreTextEnd(getResources().getString(R.string.hour));
        binding.loopViewLeft.setIndicatorTextColor(Color.TRANSPARENT);
        binding.loopViewLeft.setCenterTextColor(ContextCompat.getColor(this, R.color.color_FF333333));
        binding.loopViewLeft.setOuterTextColor(ContextCompat.getColor(this, R.color.color_e5e5e5));
        binding.loopViewLeft.setTextSize(18);
        binding.loopViewLeft.setListener(index -> onHourSelected(index));
    }

    public final void setupMinuteWheel() {
        if (minutes.isEmpty()) return;

        selectedMinute = minutes.get(0);
        binding.loopViewRight.setItems(minutes);
        binding.loopViewRight.setCentreTextEnd(getResources().getString(R.string.minute));
        binding.loopViewRight.setIndicatorTextColor(Color.TRANSPARENT);
        binding.loopViewRight.setCenterTextColor(ContextCompat.getColor(this, R.color.color_FF333333));
        binding.loopViewRight.setOuterTextColor(ContextCompat.getColor(this, R.color.color_e5e5e5));
        binding.loopViewRight.setTextSize(18);
        binding.loopViewRight.setListener(index -> onMinuteSelected(index));
    }

    public final void saveClockTime() {
        clock.setMinutes(ValueUtils.parseIntSafe(selectedMinute));

        int hourValue = ValueUtils.parseIntSafe(selectedHour);
        if (DateUtils.is24HourFormat(this)) {
            clock.setHours(hourValue);
        } else {
            clock.setHours(hourValue);
        }
    }

    @Override
    public ClockItemPresenter createPresenter() {
        return new ClockItemPresenter(this);
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getRdApplication().getChangesDeviceEvent();
    }

    public void updateHourList(List<String> newHours) {
        this.hours = newHours;
        // A new label list resets the selection to its first item.
        if (!hours.isEmpty()) {
            selectedHour = hours.get(0);
        }
        setupHourWheel();
    }

    public final void setWheelPositions(int hourIndex, int minuteIndex) {
        // An index at or past a list's size falls back to 0; for example, 25 against 24 hour
        // labels selects the first label. The selection strings are set along with the wheel
        // positions.
        if (hourIndex >= hours.size()) hourIndex = 0;
        if (minuteIndex >= minutes.size()) minuteIndex = 0;

        selectedHour = hours.get(hourIndex);
        selectedMinute = minutes.get(minuteIndex);

        binding.loopViewLeft.setInitPosition(hourIndex);
        binding.loopViewRight.setInitPosition(minuteIndex);
    }

    public final void showDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = new SelectDialog(this);
            deleteDialog.setMessage(R.string.device_setting_alarm_clock_tips);
            deleteDialog.setListener(this::onDeleteConfirmed);
        }
        deleteDialog.show();
    }

    public final void updateTimeTitle() {
        // These guards return early when no list is loaded or it is empty.
        if (clockBean == null) {
            return;
        }

        if (clockBean.getClocks() == null) {
            return;
        }

        if (clockBean.getClocks().isEmpty()) {
            return;
        }

        int hour24 = clock.getHours();
        // The hour is converted for display only when the device uses 12-hour time.
        int displayHour = DateUtils.is24HourFormat(this)
                ? hour24
                : DateUtils.to12Hour(hour24);

        String.format(Locale.ENGLISH, "%02d:%02d", displayHour, clock.getMinutes());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTimeTitle();

        boolean current24Hour = DateUtils.is24HourFormat(this);

        // If the device's time format changed while this screen was away, the picker dialog is
        // dismissed and both it and the hour wheel are reloaded with labels for the new format.
        // Updating last24HourFormat makes this happen once per change.
        if (pickerDialog != null && current24Hour != last24HourFormat) {
            pickerDialog.dismiss();
            last24HourFormat = current24Hour;

            pickerDialog.updateFirstItems(PickerOptions.getHourOptionsByFormat(this));
            updateHourList(PickerOptions.getHourOptionsByFormat(this));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the index lets readArguments use it after recreation instead of the intent's
        // value.
        outState.putInt("POSITION_KEY", clockPosition);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeekRepeat(PositionHolder positionHolder) {
        // Writes the repeat value into the list entry at clockPosition and refreshes the shown
        // description.
        clockBean.getClocks().get(clockPosition).setWeeks(positionHolder.getPosition());
        binding.menuWeeks.setTips(PickerOptions.getRepeatDescription(this, clockBean.getClocks().get(clockPosition).getWeeks()));
    }

    @Override
    public View getContentView() {
        return binding.getRootView();
    }

    @Override
    public void initData2() {
        // An index at or past the end means a new alarm; otherwise the existing entry is edited.
        if (clockPosition >= clockBean.getClocks().size()) {
            // The current time is formatted and split at ':' into its hour and minute parts.
            String time = DateUtils.formatHourMinute(System.currentTimeMillis());

            ClockBean.clock clock = new ClockBean.clock();
            clock.setHours(ValueUtils.parseIntSafe(time.split(":")[0]));
            clock.setMinutes(ValueUtils.parseIntSafe(time.split(":")[1]));
            // Appending the alarm makes clockPosition point at it, which the repeat line below
            // relies on.
            clockBean.getClocks().add(clock);

            this.clock = clock;
            // Delete is hidden for a new alarm, which exists only in memory until it is saved.
            binding.tvDeleted.setVisibility(View.GONE);
        } else {
            this.clock = clockBean.getClocks().get(clockPosition);
            binding.tvDeleted.setVisibility(View.VISIBLE);
        }

        binding.menuWeeks.setTips(PickerOptions.getRepeatDescription(this, clockBean.getClocks().get(clockPosition).getWeeks()));

        hours = PickerOptions.getHourLabels(this);
        minutes = PickerOptions.getMinuteOptions();

        // The wheels are set up before their positions, so setWheelPositions replaces the
        // first-label defaults.
        setupHourWheel();
        setupMinuteWheel();

        if (DateUtils.is24HourFormat(this)) {
            // The alarm's hour and minute are used directly as wheel indexes.
            setWheelPositions(clock.getHours(), clock.getMinutes());
        } else {
            setWheelPositions(clock.getHours(), clock.getMinutes());
        }
    }

    @Override
    public void onSwitchChanged(boolean open) {
        // A true result shows the same-alarm warning, saves nothing and keeps the screen open.
        if (open) {
            ToastUtils.showFailure(R.string.same_alarm_clock);
        } else {
            // Puts the alarm back at its index; for a new alarm, this replaces the entry appended
            // in initData2 with the same object.
            clockBean.getClocks().set(clockPosition, clock);

            // If sending fails, the screen stays open and the edited entry stays in the in-memory
            // list.
            if (presenter.saveClock(clockBean)) {
                ToastUtils.showSuccess(R.string.save_success);
                getDataManager().saveWatchClock(clockBean);

                finish();
            } else {
                ToastUtils.showFailure(R.string.not_connected);
            }
        }
    }

    @Override
    public void readArguments(Bundle savedInstanceState) {
        super.readArguments(savedInstanceState);

        // The list is read fresh from preferences on each creation. Edits reach preferences only
        // after a successful save or delete.
        clockBean = getDataManager().getWatchClock();

        if (savedInstanceState != null) {
            // Saved state takes priority over the intent; a missing extra defaults to index 0.
            clockPosition = savedInstanceState.getInt("POSITION_KEY");
        } else {
            clockPosition = getIntent().getIntExtra("POSITION_KEY", 0);
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void initViews() {
        // Registers for the repeat-days event; onDestroy unregisters.
        EventUtils.register(this);

        binding.titleBarItem.setupTitleBar(this,R.string.device_alarm_setting,true);
        binding.titleBarItem.setTextRight(R.string.button_save);
        binding.titleBarItem.setTitleRightTextColor(getResources().getColor(R.color.color_FF7B38F4));
        // The title bar's right-hand text acts as the Save button.
        binding.titleBarItem.setOnTitleTextClickListener(this::onSaveClick);
        binding.menuWeeks.setOnClickListener(this::onRepeatClick);
        binding.tvDeleted.setOnClickListener(this::onDeleteClick);
    }

    @Override
    public Context getContext2() {
        return this;
    }
}
