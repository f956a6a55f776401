/*
 * Edits menstrual-cycle reminder settings: the latest period start date, period length, cycle
 * length, days of advance notice for period and ovulation, and a reminder time. Values start from
 * built-in defaults and today's date, and are replaced by the bean stored in AppPrefs when its
 * cycle is non-zero. Each picker writes its field and sets the changed flag. Leaving the screen
 * saves through the presenter when something changed or no usable bean was stored. A successful
 * save is also written to AppPrefs and announced with a cycle-change event.
 */
package com.rd.tengfei.ui.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.MenstrualBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.binding.FemaleHealthSettingBinding;

import app.device.PickerOptions;

import app.data.AppPrefs;

import app.menstrual.MenstrualCallbackBase;

import app.presenter.SaveMenstrualPresenter;

import toast.ToastUtils;

/**
 * Female health settings.
 */
public class FemaleHealthSettingActivity extends BasePresenterActivity<SaveMenstrualPresenter, FemaleHealthSettingBinding> implements MenstrualCallbackBase {

    /**
     * Option lists built in initViews; each picker maps a selected position back to a value,
     * either through its list or by position arithmetic.
     */
    public ArrayList<String> continuousDayOptions;
    public ArrayList<String> cycleOptions;
    public ArrayList<String> menBefRemindOptions;
    public ArrayList<String> ovuBefRemindOptions;
    /**
     * Bean read in loadSettings; null or a zero cycle means no usable stored settings, which
     * onBackPressed treats as a reason to save.
     */
    public MenstrualBean menstrualBean;

    /**
     * Start date as year, month and day text joined by dashes; saveSettings splits it on dashes
     * and parses three integers, so it must keep that shape.
     */
    public String startDateText = "";
    /**
     * Only set when stored settings are loaded; otherwise null is passed to the date row.
     */
    public Date startDate;
    /**
     * Defaults used when no stored settings exist: a 7-day period, a 30-day cycle, 3 days of
     * notice each, and a reminder at 20:00.
     */
    public int continuousDay = 7;
    public int cycle = 30;
    public int menBefRemindDay = 3;
    public int ovuBefRemindDay = 3;
    public int remindHour = 20;
    public int remindMinute = 0;
    /**
     * Track whether any setting has changed since loaded from bean.
     */
    public boolean changed = false;

    /**
     * Mark that a setting has changed, so we persist on exit.
     */
    public final void markChanged() {
        if (!changed) changed = true;
    }

    @Override
    public FemaleHealthSettingBinding createBinding() {
        return FemaleHealthSettingBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    /**
     * Loads settings
     */
    public final void loadSettings() {
        // default start date
        startDateText = DateUtils.getToday();
        menstrualBean = AppPrefs.getInstance().getMenstrualBean();
        // A zero cycle is treated like absent settings, so the defaults and today's date stay in
        // place.
        if (menstrualBean != null && menstrualBean.getCycle() != 0) {
            binding.settingSwitch.setChecked(menstrualBean.isEnable());
            // Month and day are zero-padded to two digits, so month 3 and day 9 become 03 and 09.
            startDateText = menstrualBean.getStartYear() + "-" +
                    (menstrualBean.getStartMonth() < 10 ? "0" + menstrualBean.getStartMonth() : menstrualBean.getStartMonth()) + "-" +
                    (menstrualBean.getStartDay() < 10 ? "0" + menstrualBean.getStartDay() : menstrualBean.getStartDay());
            startDate = DateUtils.parseDate(startDateText);
            continuousDay = menstrualBean.getContinuousDay();
            cycle = menstrualBean.getCycle();
            menBefRemindDay = menstrualBean.getMenBefRemindDay();
            ovuBefRemindDay = menstrualBean.getOvuBefRemindDay();
            remindHour = menstrualBean.getRemindHour();
            remindMinute = menstrualBean.getRemindMinute();
        }
    }

    /**
     * Saves settings
     */
    public final void saveSettings() {
        // Builds a fresh bean from the fields and the switch instead of editing the loaded one;
        // the stored copy in AppPrefs is replaced only when the presenter reports success.
        String[] latestMenstrual = startDateText.split("-");
        MenstrualBean mb = new MenstrualBean();
        mb.setEnable(binding.settingSwitch.isChecked());
        mb.setStartYear(Integer.parseInt(latestMenstrual[0]));
        mb.setStartMonth(Integer.parseInt(latestMenstrual[1]));
        mb.setStartDay(Integer.parseInt(latestMenstrual[2]));
        mb.setContinuousDay(continuousDay);
        mb.setCycle(cycle);
        mb.setMenBefRemindDay(menBefRemindDay);
        mb.setOvuBefRemindDay(ovuBefRemindDay);
        mb.setRemindHour(remindHour);
        mb.setRemindMinute(remindMinute);
        boolean saved = presenter.saveMenstrual(mb);
        if (saved) {
            AppPrefs.getInstance().saveMenstrualBean(mb);
            // Posted only after a successful save, once AppPrefs already holds the new bean.
            EventUtils.post(new OtherEvent(OtherEvent.STATE_MENSTRUAL_CYCLE_CHANGE));
            ToastUtils.show(R.string.save_success);
        } else {
            ToastUtils.showMessage(R.string.not_connected);
        }
    }

    @Override
    public SaveMenstrualPresenter createPresenter() {
        return new SaveMenstrualPresenter(this);
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getRdApplication().getChangesDeviceEvent();
    }

    @Override
    public void onBackPressed() {
        // Saves before finishing; a failed save only shows a toast, and the screen closes either
        // way.
        if (changed || menstrualBean == null || menstrualBean.getCycle() == 0) {
            // Persist current settings (either a change was made, or no prior bean exists)
            saveSettings();
        }
        super.onBackPressed();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initViews() {
        loadSettings();
        binding.titleBarItem.setupTitleBar(this, R.string.cycle_setting, true);

        // Toggling the switch only flags a change; its state is read at save time.
        binding.settingSwitch.setOnClickListener(v -> markChanged());
        // Female health controls : Menstruation setup
        // latest menstrual
        binding.clLatestmenstrual.setDate(startDate);
        // The date row reports a Date, which is formatted back into startDateText for
        // saveSettings.
        binding.clLatestmenstrual.setOnDateChangeListener(date -> {
            startDateText = DateUtils.formatIsoDate(date);
            markChanged();
        });

        // length of menstruation
        continuousDayOptions = PickerOptions.getDurationOptions(this);
        binding.clMenstruationLength.setDefaultValue(continuousDay + getResources().getString(R.string.days_unit));
        binding.clMenstruationLength.setTitle("");
        binding.clMenstruationLength.setSingularUnit(getResources().getString(R.string.days_unit));
        binding.clMenstruationLength.setPlularUnit(getResources().getString(R.string.days_unit));
        binding.clMenstruationLength.setData(continuousDayOptions);
        // The position is the day count minus one, so 7 days selects index 6; this assumes the
        // list starts at one day.
        binding.clMenstruationLength.setDefaultPosition(continuousDay - 1);
        binding.clMenstruationLength.setSelectPositionListener(position -> {
            // The selection is parsed from the list entry's text, so entries must be plain
            // integers.
            continuousDay = Integer.parseInt(continuousDayOptions.get(position));
            markChanged();
        });

        // Cycle length
        cycleOptions = PickerOptions.getAgeOptions(this);
        binding.clCycleLength.setDefaultValue(cycle + getResources().getString(R.string.days_unit));
        binding.clCycleLength.setTitle("");
        binding.clCycleLength.setSingularUnit(getResources().getString(R.string.days_unit));
        binding.clCycleLength.setPlularUnit(getResources().getString(R.string.days_unit));
        binding.clCycleLength.setData(cycleOptions);
        // The position is offset by the first entry's value; if the list began at 20, a 30-day
        // cycle would select index 10.
        binding.clCycleLength.setDefaultPosition(cycle - Integer.parseInt(cycleOptions.get(0)));
        binding.clCycleLength.setSelectPositionListener(position -> {
            cycle = Integer.parseInt(cycleOptions.get(position));
            markChanged();
        });

        // Menstruation reminder
        menBefRemindOptions = PickerOptions.getDaysInAdvanceOptions(this);
        if (menBefRemindDay <= 1) {
            binding.clMenstruationReminder.setDefaultValue(String.format(Locale.ENGLISH, getResources().getString(R.string.days_in_advance), String.valueOf(menBefRemindDay)));
        } else {
            binding.clMenstruationReminder.setDefaultValue(String.format(getResources().getString(R.string.days_in_advance), String.valueOf(menBefRemindDay)));
        }
        binding.clMenstruationReminder.setTitle("");
        binding.clMenstruationReminder.setSingularUnit("");
        binding.clMenstruationReminder.setData(menBefRemindOptions);
        binding.clMenstruationReminder.setDefaultPosition(menBefRemindDay - 1);
        binding.clMenstruationReminder.setSelectPositionListener(position -> {
            // Notice days are the position plus one, so index 2 means 3 days.
            menBefRemindDay = position + 1;
            markChanged();
        });

        // Ovulation alert
        ovuBefRemindOptions = PickerOptions.getDaysInAdvanceOptions(this);
        if (ovuBefRemindDay <= 1) {
            binding.clOvulationReminder.setDefaultValue(String.format(Locale.ENGLISH, getResources().getString(R.string.days_in_advance), String.valueOf(ovuBefRemindDay)));
        } else {
            binding.clOvulationReminder.setDefaultValue(String.format(Locale.ENGLISH, getResources().getString(R.string.days_in_advance), String.valueOf(ovuBefRemindDay)));
        }
        binding.clOvulationReminder.setTitle("");
        binding.clOvulationReminder.setSingularUnit("");
        binding.clOvulationReminder.setData(ovuBefRemindOptions);
        binding.clOvulationReminder.setDefaultPosition(ovuBefRemindDay - 1);
        binding.clOvulationReminder.setSelectPositionListener(position -> {
            // Same position-to-days rule as the period reminder.
            ovuBefRemindDay = position + 1;
            markChanged();
        });

        // Select a time for the reminder
        binding.clReminderTime.setTime(this, remindHour, remindMinute);
        // The time row reports hour and minute separately, and both are stored as given.
        binding.clReminderTime.setOnTimeSelectListener((hours, minutes) -> {
            remindHour = hours;
            remindMinute = minutes;
            markChanged();
        });
    }

    @Override
    public void initData2() {
    }

    @Override
    public Context getContext2() {
        return this;
    }


}
