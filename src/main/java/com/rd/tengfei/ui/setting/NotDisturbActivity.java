/*
 * Screen that edits a do-not-disturb window, made of an on/off switch plus a start time and an end
 * time, all held in one NoDisturbingBean. The presenter loads the settings. It is built with this
 * activity as its NoDisturbingCallback, and onNoDisturbingUpdate adopts a bean and draws the
 * switch, panels and time hints. Tapping a time row opens a shared wheel picker, and its selection
 * writes hours and minutes straight into the bean, with isEditingStart choosing which end. Nothing
 * is sent until save, which copies the switch state into the bean and passes it to the presenter.
 */
package com.rd.tengfei.ui.setting;

import app.view.NoDisturbingCallback;
import app.binding.ActivityNotDisturbBinding;
import app.device.PickerOptions;
import app.presenter2.NoDisturbingPresenter;
import app.util2.DateUtils;
import app.util2.ValueUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.NoDisturbingBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.tengfei.dialog.ThreeWheelPickerDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import toast.ToastUtils;

public class NotDisturbActivity extends BasePresenterActivity<NoDisturbingPresenter, ActivityNotDisturbBinding> implements NoDisturbingCallback {

    /**
     * Built on the first time-row tap and reused for both rows; onResume swaps its hour items when
     * the system clock format has changed since it was built.
     */
    public ThreeWheelPickerDialog timePickerDialog;
    /**
     * System 24-hour setting as it was when the picker's hour wheel was built; onResume compares
     * it with the current setting.
     */
    public boolean is24HourFormat;
    /**
     * Set by onClick before the wheels are shown, and read by onTimeSelected to decide whether the
     * start or the end fields receive the choice.
     */
    public boolean isEditingStart;
    /**
     * Replaced by each non-null bean passed to onNoDisturbingUpdate; picker choices and save act
     * on whichever object is current.
     */
    public NoDisturbingBean noDisturbing = new NoDisturbingBean();
    /**
     * Zero-padded time texts; onNoDisturbingUpdate shows a stored time as a hint only when its
     * formatted text appears in this list.
     */
    public List<String> availableTimes = new ArrayList<>();

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    public void initViews() {
        // Registered here and unregistered in onDestroy, so onEvent receives watch setting changes
        // only while this screen exists.
        EventUtils.register(this);
        init();
    }

    public final void init() {
        binding.menuItem.setOnClickListener(this::onSwitchClick);
        binding.titleBarItem.setupTitleBar(this, R.string.not_disturb, true);
        binding.titleBarItem.setTextRight(R.string.button_save);
        binding.titleBarItem.setTitleRightTextColor(getResources().getColor(R.color.color_FF7B38F4));
        binding.titleBarItem.setOnTitleTextClickListener(this::onSaveClick);

        // Filled before initData2 runs, so the hint check in onNoDisturbingUpdate has the list
        // when the loaded bean is drawn.
        availableTimes = PickerOptions.getHourOptions(true);

        String[] times = new String[availableTimes.size()];
        availableTimes.toArray(times);
        binding.miStartTime.setOnClickListener(this);
        binding.miEndTime.setOnClickListener(this);
        initData2();
    }

    /**
     * This only switches between the description and settings panels. The state reaches the bean
     * only in save() and in onResume(), before the bean is re-rendered.
     */
    private void onSwitchClick(View view) {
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

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The picker must exist before its wheels are shown. The minute index is 1 for any
        // non-zero minutes because the minute wheel holds only "00" and "30". For example, a start
        // of 14:30 in 24-hour mode opens showTwoWheels(14, 1).
        if (view.getId() == R.id.mi_start_time) {
            showTimePicker();
            isEditingStart = true;
            if (DateUtils.is24HourFormat(this)) {
                timePickerDialog.showTwoWheels(noDisturbing.getStartHours(), noDisturbing.getStartMinutes() > 0 ? 1 : 0);
            } else {
                // aPm is 1 for hours before noon, which selects third-wheel index 0 (AM);
                // otherwise the index is 1 (PM). hours - 1 treats the hour wheel as starting at 1.
                int aPm = 0;
                if (noDisturbing.getStartHours() < 12) {
                    aPm = 1;
                }
                int hours = DateUtils.to12Hour(noDisturbing.getStartHours());
                timePickerDialog.showThreeWheels(hours - 1, noDisturbing.getStartMinutes() > 0 ? 1 : 0, aPm == 1 ? 0 : 1);
            }
        } else if (view.getId() == R.id.mi_end_time) {
            // Same as the start row but reading the end fields; isEditingStart false sends the
            // choice to the end time.
            showTimePicker();
            isEditingStart = false;

            if (DateUtils.is24HourFormat(this)) {
                timePickerDialog.showTwoWheels(noDisturbing.getEndHours(), noDisturbing.getEndMinutes() > 0 ? 1 : 0);
            } else {
                int aPm = 0;
                if (noDisturbing.getEndHours() < 12) {
                    aPm = 1;
                }
                int hours = DateUtils.to12Hour(noDisturbing.getEndHours());
                timePickerDialog.showThreeWheels(hours - 1, noDisturbing.getEndMinutes() > 0 ? 1 : 0, aPm == 1 ? 0 : 1);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OtherEvent event) {
        // Direct setting changes and sync changes both reload through initData2; all other states
        // are ignored.
        switch (event.getState()) {
            case OtherEvent.STATE_WATCH_SETTING_CHANGE:
            case OtherEvent.STATE_WATCH_SETTING_SYNC_CHANGE:
                initData2();
                break;

            default:
                break;
        }
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void initData2() {
        // The presenter was constructed with this activity as its callback (see createPresenter).
        presenter.loadNoDisturbing();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Copies the possibly unsaved switch state into the bean first, so the redraw below keeps
        // it instead of reverting to the loaded value.
        noDisturbing.setCheck(binding.menuItem.isSwitchChecked());
        onNoDisturbingUpdate(noDisturbing);
        boolean is24 = DateUtils.is24HourFormat(this);
        // The hour wheel depends on the system 12/24-hour setting, so rebuild it when that changed
        if (timePickerDialog != null && is24 != is24HourFormat) {
            timePickerDialog.dismiss();
            is24HourFormat = is24;
            timePickerDialog.updateFirstItems(PickerOptions.getHourOptionsByFormat(this));
        }

    }

    public final void showTimePicker() {
        // Built only once; later taps reuse the same dialog, whose hour items onResume may
        // replace.
        if (timePickerDialog == null) {
            is24HourFormat = DateUtils.is24HourFormat(this);
            // The minute wheel offers only "00" and "30".
            List<String> minList = new ArrayList<>(1);
            minList.add("00");
            minList.add("30");

            // The two-argument callback is ignoreTimeSelection, which does nothing; the bean and
            // hints are updated by the three-argument callback registered through setThirdItems.
            timePickerDialog = new ThreeWheelPickerDialog(getContext2(), getResources().getString(R.string.select_time), getResources().getString(R.string.hour),
                    getResources().getString(R.string.minute), PickerOptions.getHourOptionsByFormat(this), minList, (hour, minute) -> ignoreTimeSelection(hour, minute));

            timePickerDialog.setThirdItems(DateUtils.getAmPmMarkers(), (hour, minute, marker) -> onTimeSelected(hour, minute, marker));
        }
    }

    public static void ignoreTimeSelection(String hour, String minute) {
    }

    private void onTimeSelected(String hour, String minute, String marker) {
        // The clock format is read again at selection time rather than taken from is24HourFormat.
        // In 12-hour mode, picking "10", "30", "PM" gives the hint "10:30 PM" and stores the hour
        // returned by to24Hour.
        int hourValue = ValueUtils.parseIntSafe(hour);
        if (DateUtils.is24HourFormat(this)) {

            if (isEditingStart) {
                // The 24-hour hint joins the raw wheel strings, e.g. "07" and "30" give "07:30".
                binding.miStartTime.setHint(String.format(Locale.ENGLISH, "%s:%s", hour, minute));
                noDisturbing.setStartHours(ValueUtils.parseIntSafe(hour));
                noDisturbing.setStartMinutes(ValueUtils.parseIntSafe(minute));

            } else {
                binding.miEndTime.setHint(String.format(Locale.ENGLISH, "%s:%s", hour, minute));
                noDisturbing.setEndHours(ValueUtils.parseIntSafe(hour));
                noDisturbing.setEndMinutes(ValueUtils.parseIntSafe(minute));
            }

        } else {
            // Convert the 12-hour value back to 24 hours using the AM/PM marker
            int hour24 = DateUtils.to24Hour(marker, hourValue);

            if (isEditingStart) {

                binding.miStartTime.setHint(String.format(Locale.ENGLISH, "%s:%s %s", hour, minute, marker));
                noDisturbing.setStartHours(hour24);
                noDisturbing.setStartMinutes(ValueUtils.parseIntSafe(minute));
            } else {
                binding.miEndTime.setHint(String.format(Locale.ENGLISH, "%s:%s %s", hour, minute, marker));
                noDisturbing.setEndHours(hour24);
                noDisturbing.setEndMinutes(ValueUtils.parseIntSafe(minute));
            }

        }
    }

    @Override
    public void onNoDisturbingUpdate(NoDisturbingBean noDisturbingBean) {
        // A null result is ignored, keeping the current bean and view.
        if (noDisturbingBean == null) {
            return;
        }
        // Keeps the passed object itself, so later picker choices and save() change that same
        // object.
        this.noDisturbing = noDisturbingBean;
        if (noDisturbingBean.isCheck()) {
            binding.llOpenDescribe.setVisibility(View.GONE);
            binding.llSetting.setVisibility(View.VISIBLE);
        } else {
            binding.llOpenDescribe.setVisibility(View.VISIBLE);
            binding.llSetting.setVisibility(View.GONE);
        }
        int startHours = noDisturbingBean.getStartHours();
        int endHours = noDisturbingBean.getEndHours();
        // AM/PM is decided from the 24-hour values before the 12-hour conversion below. For
        // example, an end of 22:00 gives endAM false, so its hint ends in " PM".
        boolean startAM = startHours < 12;
        boolean endAM = endHours < 12;

        if (!DateUtils.is24HourFormat(this)) {
            startHours = DateUtils.to12Hour(noDisturbingBean.getStartHours());
            endHours = DateUtils.to12Hour(noDisturbingBean.getEndHours());
        }

        String startTime = String.format(Locale.ENGLISH, "%02d:%02d", startHours, noDisturbingBean.getStartMinutes());
        String endTime = String.format(Locale.ENGLISH, "%02d:%02d", endHours, noDisturbingBean.getEndMinutes());

        // A time whose text is not in availableTimes leaves that row's hint as it was.
        if (availableTimes.contains(startTime)) {
            if (DateUtils.is24HourFormat(this)) {
                binding.miStartTime.setHint(startTime);
            } else {
                if (startAM) {
                    binding.miStartTime.setHint(startTime + " AM");
                } else {
                    binding.miStartTime.setHint(startTime + " PM");
                }
            }

        }
        if (availableTimes.contains(endTime)) {
            if (DateUtils.is24HourFormat(this)) {
                binding.miEndTime.setHint(endTime);
            } else {
                if (endAM) {
                    binding.miEndTime.setHint(endTime + " AM");
                } else {
                    binding.miEndTime.setHint(endTime + " PM");
                }
            }

        }
        // The switch is set to the bean's state so that it agrees with the panel visibility chosen
        // above.
        binding.menuItem.setCheck(noDisturbingBean.isCheck());
    }

    public void save() {
        noDisturbing.setCheck(binding.menuItem.isSwitchChecked());
        // A true result shows success and leaves the screen. A false result shows the
        // not-connected toast and keeps the screen open with its edits.
        if (presenter.saveNoDisturbing(noDisturbing)) {
            ToastUtils.showToast(R.string.save_success);
            onBackPressed();
        } else {
            ToastUtils.showToast(R.string.not_connected);
        }

    }

    @Override
    public ActivityNotDisturbBinding createBinding() {
        return ActivityNotDisturbBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public NoDisturbingPresenter createPresenter() {
        return new NoDisturbingPresenter(this);
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getRdApplication().getChangesDeviceEvent();
    }

}
