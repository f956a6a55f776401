/*
 * Lets the user edit a drinking-water reminder: an on/off switch, start and end times, a reminder
 * interval and repeat weekdays, all held in one DrinkingBean. initData2 asks the presenter to load
 * it, and onDrinkingUpdate, the callback this screen implements, replaces the bean and redraws the
 * rows. Event-bus notices of watch setting changes trigger that reload again. Row clicks open
 * lazily built wheel pickers whose picks write into both the bean and the row hints. save sends
 * the bean to the presenter and closes the screen only when the presenter reports success.
 */
package com.rd.tengfei.ui.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.DrinkingBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.tengfei.dialog.ThreeWheelPickerDialog;
import com.rd.tengfei.dialog.WheelPickerDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.view.DrinkingCallback;
import app.util2.ValueUtils;
import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.binding.ActivityDrinkingBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.presenter2.DrinkingPresenter;

import app.device.PickerOptions;

import app.event.PositionHolder;

import toast.ToastUtils;

/**
 * Drinking water reminder settings
 */
public class DrinkingActivity extends BasePresenterActivity<DrinkingPresenter, ActivityDrinkingBinding>
        implements DrinkingCallback {

    /**
     * Working copy of the reminder that the switch and every picker write into; onDrinkingUpdate
     * swaps in a new instance, so edits made before a reload are dropped.
     */
    public DrinkingBean bean = new DrinkingBean();
    /**
     * Filled in init from PickerOptions.getHourOptions(true); onDrinkingUpdate only shows a stored
     * start or end time when its formatted text is an entry here.
     */
    public List<String> hourOptions = new ArrayList<>();


    /**
     * Interval choices from PickerOptions.getIntervalOptions; they feed the interval picker and
     * act as the allowed list for the interval row, with the first entry as the fallback.
     */
    public List<String> minuteOptions = new ArrayList<>();

    /**
     * Set by onClick before the time picker opens, and read by applyTimePick to decide whether a
     * pick updates the start row or the end row.
     */
    public boolean editingStart;
    public WheelPickerDialog intervalPicker;
    public ThreeWheelPickerDialog timePicker;
    /**
     * Time format in force when the time picker was built; onResume compares it with the current
     * setting to know when the hour wheel must be replaced.
     */
    public boolean is24HourFormat;

    /**
     * Flips the switch, then copies the switch's resulting state into the bean, so the bean
     * follows the widget rather than a separately computed value.
     */
    private void onSwitchClick(View v) {
        boolean check = !binding.menuItem.isSwitchChecked();
        binding.menuItem.setCheck(check);
        bean.setCheck(binding.menuItem.isSwitchChecked());

    }

    /**
     * Opens the weekday screen with the current weeks value, but only while the reminder is
     * enabled; a new weeks value is applied in onWeekRepeat.
     */
    private void onRepeatClick(View v) {
        if (bean.isCheck()) {
            startActivityWithIntExtra("repeat_setting_data", bean.getWeeks(), RepeatSettingActivity.class);
        }

    }

    private void onSaveClick(View v) {
        save();
    }

    /**
     * Applies a time-picker result to whichever row editingStart selects, re-reading the live time
     * format rather than the cached field. In 24-hour mode the hour text is stored as is. In
     * 12-hour mode the hint keeps the marker, while the bean gets the hour converted by
     * DateUtils.to24Hour.
     */
    private void applyTimePick(String hoursStr, String minutesStr, String markerStr) {
        int h = ValueUtils.parseIntSafe(hoursStr);
        if (DateUtils.is24HourFormat(this)) {
            if (editingStart) {
                binding.startTimeItem.setHint(String.format(Locale.ENGLISH, "%s:%s", hoursStr, minutesStr));
                bean.setStartHours(ValueUtils.parseIntSafe(hoursStr));
                bean.setStartMinutes(ValueUtils.parseIntSafe(minutesStr));
            } else {
                binding.endTimeItem.setHint(String.format(Locale.ENGLISH, "%s:%s", hoursStr, minutesStr));
                bean.setEndHours(ValueUtils.parseIntSafe(hoursStr));
                bean.setEndMinutes(ValueUtils.parseIntSafe(minutesStr));
            }
        } else {
            int hour24 = DateUtils.to24Hour(markerStr, h);
            String hint = String.format(Locale.ENGLISH, "%s:%s %s", hoursStr, minutesStr, markerStr);
            if (editingStart) {
                binding.startTimeItem.setHint(hint);
                bean.setStartHours(hour24);
                bean.setStartMinutes(ValueUtils.parseIntSafe(minutesStr));
            } else {
                binding.endTimeItem.setHint(hint);
                bean.setEndHours(hour24);
                bean.setEndMinutes(ValueUtils.parseIntSafe(minutesStr));
            }
        }
    }

    /**
     * Discards the two values passed to the time picker's constructor listener; in this class
     * applyTimePick is reached only through the three-value listener set in initTimePicker.
     */
    public static void ignoreTimePick(String h, String m) {}


    @Override
    public ActivityDrinkingBinding createBinding() {
        return ActivityDrinkingBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        // Registers with the event bus before init, so onEvent and onWeekRepeat can receive
        // events; onDestroy undoes this.
        binding.titleBarItem.setupTitleBar(this, R.string.drink_notify, true);
        EventUtils.register(this);
        init();
    }

    /**
     * Builds the time picker once and reuses it. The minute wheel has two entries, 00 and 30,
     * which is why onClick maps minutes to index 0 or 1. The hour wheel follows the time format
     * captured here.
     */
    public final void initTimePicker() {
        if (timePicker == null) {
            is24HourFormat = DateUtils.is24HourFormat(this);
            List<String> minuteItems = new ArrayList<>(1);
            minuteItems.add("00");
            minuteItems.add("30");
            timePicker = new ThreeWheelPickerDialog(getContext2(),
                    getResources().getString(R.string.select_time),
                    getResources().getString(R.string.hour),
                    getResources().getString(R.string.minute),
                    PickerOptions.getHourOptionsByFormat(this),
                    minuteItems,
                    DrinkingActivity::ignoreTimePick);
            // The picked hour, minute and marker reach applyTimePick through this listener.
            timePicker.setThirdItems(DateUtils.getAmPmMarkers(),
                    (h, m, ampm) -> applyTimePick(h, m, ampm));


        }
    }

    /**
     * Builds the interval picker once from a copy of minuteOptions, so it must run after init has
     * filled that list; a pick updates both the row hint and the bean.
     */
    public final void initIntervalPicker() {
        if (intervalPicker == null) {
            ArrayList<String> minuteItems = new ArrayList<>(1);
            minuteItems.addAll(minuteOptions);
            intervalPicker = new WheelPickerDialog(this, minuteItems, "", getString(R.string.minute_t), new WheelPickerDialog.OnItemPickedListener() {
                @Override
                public void onItemPicked(String item) {
                    binding.timesItem.setHint(item);
                    bean.setTimeInterval(ValueUtils.parseIntSafe(item));
                }
            });

        }
    }

    /**
     * The interval is re-read from the row hint rather than taken from the bean, so whatever the
     * hint shows is what gets saved, including the fallback set by onDrinkingUpdate.
     */
    public final void save() {
        bean.setCheck(binding.menuItem.isSwitchChecked());
        String intervalText = binding.timesItem.getHint();
        bean.setTimeInterval(ValueUtils.parseIntSafe(intervalText));

        // A false return is reported as not connected, and the screen stays open.
        boolean saved = presenter.saveDrinking(bean);
        if (saved) {
            ToastUtils.show(R.string.save_success);
            this.onBackPressed();
        } else {
            ToastUtils.show(R.string.not_connected);
        }

    }

    @Override
    public DrinkingPresenter createPresenter() {
        return new DrinkingPresenter(this);
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getRdApplication().getChangesDeviceEvent();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void init() {
        binding.menuItem.setOnClickListener(this::onSwitchClick);
        binding.repeatSetting.setOnClickListener(this::onRepeatClick);
        binding.titleBarItem.setTextRight(R.string.button_save);
        binding.titleBarItem.setTitleRightTextColor(getResources().getColor(R.color.color_FF7B38F4));
        binding.titleBarItem.setOnTitleTextClickListener(this::onSaveClick);

        hourOptions = PickerOptions.getHourOptions(true);
        String[] hours = new String[hourOptions.size()];
        hourOptions.toArray(hours);

        minuteOptions = PickerOptions.getIntervalOptions();
        String[] minutes = new String[minuteOptions.size()];
        minuteOptions.toArray(minutes);

        binding.startTimeItem.setOnClickListener(this);
        binding.endTimeItem.setOnClickListener(this);
        binding.timesItem.setOnClickListener(this);
        initData2();
    }



    @Override
    public void onClick(View v) {
        super.onClick(v);
        // While the reminder is off, none of the pickers open.
        if(!bean.isCheck()){
            return;
        }
        int id = v.getId();
        if (id == R.id.mi_start_time) {
            initTimePicker();
            editingStart = true;
            if (DateUtils.is24HourFormat(this)) {
                // In 24-hour mode the hour is used directly as the wheel index. The minute index
                // is 1 for any minutes above zero, so a stored 7:15 opens on 30 and 7:00 opens on
                // 00.
                timePicker.showTwoWheels(bean.getStartHours(), bean.getStartMinutes() > 0 ? 1 : 0);
            } else {
                // In 12-hour mode the hour index is one less than the 12-hour value, so value 1
                // sits at index 0. After the flip of idxAmPm, the marker index is 0 for hours
                // below 12 and 1 from 12 up; for example, 14 gives idxAmPm 0, and 1 is passed.
                int hrs = bean.getStartHours();
                int idxAmPm = hrs < 12 ? 1 : 0;// Convert hour to 12-hour format and calculate wheel index (0-based)
                int hour12 = DateUtils.to12Hour(hrs);
                int hourIdx = hour12 - 1;
                timePicker.showThreeWheels(hourIdx, bean.getStartMinutes() > 0 ? 1 : 0, idxAmPm ^ 1);
            }
            return;
        }
        // Same mapping as the start row, applied to the end time.
        if (id == R.id.mi_end_time) {
            initTimePicker();
            editingStart = false;
            if (DateUtils.is24HourFormat(this)) {
                timePicker.showTwoWheels(bean.getEndHours(), bean.getEndMinutes() > 0 ? 1 : 0);
            } else {
                int hrs = bean.getEndHours();
                int idxAmPm = hrs < 12 ? 1 : 0;// Convert hour to 12-hour format and calculate wheel index (0-based)
                int hour12 = DateUtils.to12Hour(hrs);
                int hourIdx = hour12 - 1;

                timePicker.showThreeWheels(hourIdx, bean.getEndMinutes() > 0 ? 1 : 0, idxAmPm ^ 1);
            }
            return;
        }

        if (id == R.id.mi_times) {
            initIntervalPicker();
            // Opens the interval picker preselected on the current interval's text.
            String hint = String.valueOf(bean.getTimeInterval());
            intervalPicker.showWithSelection(hint);
            return;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OtherEvent event) {
        // A change to the watch's settings, whether direct or synced, reloads the reminder and
        // replaces any unsaved edits in the bean.
        if (event.getState() == OtherEvent.STATE_WATCH_SETTING_CHANGE ||
                event.getState() == OtherEvent.STATE_WATCH_SETTING_SYNC_CHANGE) {
            initData2();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows from the current bean, picking up a time-format change made while the
        // screen was in the background.
        onDrinkingUpdate(bean);
        boolean bln = DateUtils.is24HourFormat(this);
        // If the format changed after the picker was built, the picker is closed and its hour
        // wheel is swapped for one in the new format.
        if (timePicker != null && bln != is24HourFormat) {
            timePicker.dismiss();
            is24HourFormat = bln;
            // Replace first items based on updated preference
            timePicker.updateFirstItems(PickerOptions.getHourOptionsByFormat(this));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeekRepeat(PositionHolder event) {
        // Stores the event's position as the weeks value and refreshes the repeat row summary.
        bean.setWeeks(event.getPosition());
        binding.repeatSetting.setTips(PickerOptions.getRepeatDescription(this, bean.getWeeks()));
    }

    @Override
    public void onDrinkingUpdate(DrinkingBean loaded) {
        if (loaded == null) {
            return;
        }
        bean = loaded;
        binding.menuItem.setCheck(bean.isCheck());
        int startHour = bean.getStartHours();
        int endHour = bean.getEndHours();
        boolean startAm = startHour < 12;
        boolean endAm = endHour < 12;
        if (!DateUtils.is24HourFormat(this)) {
            startHour = DateUtils.to12Hour(startHour);
            endHour = DateUtils.to12Hour(endHour);
        }
        String startTime = String.format(
                Locale.ENGLISH,
                "%02d:%02d",
                startHour,
                bean.getStartMinutes());
        String endTime = String.format(
                Locale.ENGLISH,
                "%02d:%02d",
                endHour,
                bean.getEndMinutes());
        // A time whose text is not among hourOptions leaves the row hint unchanged.
        if (hourOptions.contains(startTime)) {
            if (DateUtils.is24HourFormat(this)) {
                binding.startTimeItem.setHint(startTime);

            } else {
                if (startAm) {
                    binding.startTimeItem.setHint(startTime + " AM");
                } else {
                    binding.startTimeItem.setHint(startTime + " PM");
                }
            }

        }
        if (hourOptions.contains(endTime)) {
            if (DateUtils.is24HourFormat(this)) {
                binding.endTimeItem.setHint(endTime);
            } else {
                if (endAm) {
                    binding.endTimeItem.setHint(endTime + " AM");
                } else {
                    binding.endTimeItem.setHint(endTime + " PM");
                }
            }

        }
        String ms = String.valueOf(bean.getTimeInterval());
        // An interval outside the option list shows the first option instead. The bean is not
        // changed, but save reads the hint, so saving would store that first option.
        if (minuteOptions.contains(ms)) {
            binding.timesItem.setHint(ms);

        } else {
            binding.timesItem.setHint(minuteOptions.get(0));

        }
        binding.repeatSetting.setTips(PickerOptions.getRepeatDescription(this, bean.getWeeks()));

    }

    @Override
    @SuppressLint("DefaultLocale")
    public void initData2() {
        // Asks the presenter for the stored reminder; onDrinkingUpdate shows the result.
        presenter.loadDrinking();
    }

    @Override
    public Context getContext2() {
        return this;
    }
}
