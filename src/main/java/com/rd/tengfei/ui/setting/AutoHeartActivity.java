/*
 * Edits the automatic heart-rate measurement settings: an on/off switch, a start and end time
 * picked in half-hour steps, and an interval in minutes. Settings reach the screen through
 * onAutoHeartUpdate, which replaces heartBean and shows the times in 24-hour or 12-hour form. The
 * pickers write straight into heartBean. saveSettings copies the interval hint and the switch
 * state into it and passes it to presenter.saveAutoHeart, leaving the screen on success. The
 * activity registers for events in initViews and unregisters in onDestroy. A watch-setting change
 * or sync event reloads the settings.
 */
package com.rd.tengfei.ui.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.view.AutoHeartCallback;
import app.binding.ActivityAutoHeartBinding;
import app.presenter2.AutoHeartPresenter;
import app.device.PickerOptions;
import toast.ToastUtils;
import app.util2.DateUtils;
import app.util2.ValueUtils;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.AutoHeartBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.tengfei.dialog.ThreeWheelPickerDialog;
import com.rd.tengfei.dialog.WheelPickerDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AutoHeartActivity extends BasePresenterActivity<AutoHeartPresenter, ActivityAutoHeartBinding> implements AutoHeartCallback {


    public ThreeWheelPickerDialog timePicker;
    public WheelPickerDialog minutePicker;
    /**
     * compactTimeFormat records whether the time picker was built for 24-hour mode. editingStart
     * decides whether a picked time goes to the start fields or the end fields.
     */
    public boolean compactTimeFormat, editingStart;
    public AutoHeartBean heartBean = new AutoHeartBean();
    /**
     * hourOptions only decides whether a received time is shown as a hint; minuteOptions is the
     * list of interval choices.
     */
    public List<String> hourOptions = new ArrayList<>(),
            minuteOptions = new ArrayList<>();


    @Override
    public ActivityAutoHeartBinding createBinding() {
        return ActivityAutoHeartBinding.inflate(LayoutInflater.from(this));
    }

    /**
     * Callback for the three-wheel picker. hourStr is the hour, minuteStr is "00" or "30", and
     * markerStr is the AM/PM marker, which is ignored in 24-hour mode. The bean always gets the
     * 24-hour value.
     */
    private void applyPickedTime(String hourStr, String minuteStr, String markerStr) {
        // The parsed hour is used only in the 12-hour branch, where it is converted to 24-hour
        // form.
        int hour = ValueUtils.parseIntSafe(hourStr);
        if (DateUtils.is24HourFormat(this)) {
            // 24时制
            if (editingStart) {
                binding.miStartTime.setHint(String.format(Locale.ENGLISH
                        , "%s:%s", hourStr, minuteStr));
                heartBean.setStart_h(ValueUtils.parseIntSafe(hourStr));
                heartBean.setStart_m(ValueUtils.parseIntSafe(minuteStr));
            } else {
                binding.miEndTime.setHint(String.format(Locale.ENGLISH
                        , "%s:%s", hourStr, minuteStr));
                heartBean.setEnd_h(ValueUtils.parseIntSafe(hourStr));
                heartBean.setEnd_m(ValueUtils.parseIntSafe(minuteStr));
            }
        } else {
            // 12时制
            int hour24 = DateUtils.to24Hour(markerStr, hour);
            String timeStr = String.format(Locale.ENGLISH
                    , "%s:%s %s", hourStr, minuteStr, markerStr);
            if (editingStart) {
                binding.miStartTime.setHint(timeStr);
                heartBean.setStart_h(hour24);
                heartBean.setStart_m(ValueUtils.parseIntSafe(minuteStr));
            } else {
                binding.miEndTime.setHint(timeStr);
                heartBean.setEnd_h(hour24);
                heartBean.setEnd_m(ValueUtils.parseIntSafe(minuteStr));
            }
        }
    }

    /**
     * This two-argument callback does nothing; picked times are applied by the three-argument
     * callback passed to setThirdItems.
     */
    public static void onTimePicked(String hourStr, String minuteStr) {
        // do nothing
    }

    public final void showTimePicker() {
        // The picker is built once. The format recorded here lets onResume notice a change of
        // clock format and refresh the hour list.
        if (timePicker == null) {
            // 根据时制格式创建不同的时间选项
            this.compactTimeFormat = DateUtils.is24HourFormat(this);
            // The minute wheel offers only "00" and "30", which is why onClick maps any nonzero
            // minute to index 1.
            List<String> secondListUp = new ArrayList<>(1);
            String minute0 = "00", minute30 = "30";
            secondListUp.add(minute0);
            secondListUp.add(minute30);

            timePicker = new ThreeWheelPickerDialog(getContext2()
                    , getResources().getString(R.string.select_time)
                    , getResources().getString(R.string.hour)
                    , getResources().getString(R.string.minute)
                    // 根据时制格式获取对应的小时列表
                    , PickerOptions.getHourOptionsByFormat(this)
                    , secondListUp
                    , AutoHeartActivity::onTimePicked);

            timePicker.setThirdItems(DateUtils.getAmPmMarkers()
                    , this::applyPickedTime);
        }
    }

    public final void showMinutePicker() {
        if (minutePicker == null) {
            // The list is copied from minuteOptions on first use, so later changes to
            // minuteOptions do not reach this picker.
            ArrayList<String> minList = new ArrayList<>(1);
            minList.addAll(minuteOptions);
            minutePicker = new WheelPickerDialog(this, minList
                    , ""
                    , getString(R.string.minute_t)
                    , new WheelPickerDialog.OnItemPickedListener() {
                @Override
                public void onItemPicked(String item) {
                    binding.miTimes.setHint(item);
                    // The picked interval goes into the bean and into the hint; saveSettings later
                    // reads the hint back.
                    heartBean.setTime(ValueUtils.parseIntSafe(item));
                }
            });

        }
    }

    @Override
    public void onAutoHeartUpdate(AutoHeartBean autoHeartBean) {
        // A null update is ignored and the current bean is kept.
        if (autoHeartBean == null) return;
        this.heartBean = autoHeartBean;

        if (autoHeartBean.isCheck()) {
            binding.llOpenDescribe.setVisibility(View.GONE);
            binding.llSetting.setVisibility(View.VISIBLE);
        } else {
            binding.llOpenDescribe.setVisibility(View.VISIBLE);
            binding.llSetting.setVisibility(View.GONE);
        }

        int startH = autoHeartBean.getStart_h();
        int endH = autoHeartBean.getEnd_h();
        // AM or PM is decided from the 24-hour value before the hours are converted for display.
        boolean isAmStart = startH < 12, isAmEnd = endH < 12;
        if (!DateUtils.is24HourFormat(this)) {
            // 12小时制转换
            startH = DateUtils.to12Hour(startH);
            endH = DateUtils.to12Hour(endH);
        }
        String start = String.format(Locale.ENGLISH, "%02d:%02d", startH, autoHeartBean.getStart_m());
        String end = String.format(Locale.ENGLISH, "%02d:%02d", endH, autoHeartBean.getEnd_m());

        // The hint is set only when the formatted time is one of hourOptions; otherwise the
        // previous hint stays.
        if (hourOptions.contains(start)) {
            if (DateUtils.is24HourFormat(this)) {
                binding.miStartTime.setHint(start);
            } else {
                if (isAmStart) {
                    binding.miStartTime.setHint(start +" "+ "AM");
                } else {
                    binding.miStartTime.setHint(start +" "+ "PM");
                }
            }
        }
        if (hourOptions.contains(end)) {
            if (DateUtils.is24HourFormat(this)) {
                binding.miEndTime.setHint(end);
            } else {
                if (isAmEnd) {
                    binding.miEndTime.setHint(end +" "+ "AM");
                } else {
                    binding.miEndTime.setHint(end+" "+"PM");
                }
            }
        }

        String times = String.format(Locale.ENGLISH, "%d", autoHeartBean.getTime());
        // An interval not in the list shows the first option instead. Because saveSettings reads
        // the hint, that fallback is what gets saved.
        if (minuteOptions.contains(times)) {
            binding.miTimes.setHint(times);
        } else {
            binding.miTimes.setHint(minuteOptions.get(0));
        }
        binding.menuItem.setCheck(autoHeartBean.isCheck());
    }

    public void saveSettings() {
        // The interval comes from the hint rather than from heartBean, so whatever the screen
        // shows is what gets saved.
        String minStr = binding.miTimes.getHint();
        heartBean.setTime(ValueUtils.parseIntSafe(minStr));
        heartBean.setCheck(binding.menuItem.isSwitchChecked());
        boolean success = presenter.saveAutoHeart(heartBean);
        if (success) {
            ToastUtils.showShort(R.string.save_success);
            // The screen is left only after a successful save; on failure it stays open with the
            // edits.
            onBackPressed();

        } else {
            ToastUtils.showShort(R.string.not_connected);
        }
    }

    @Override
    public AutoHeartPresenter createPresenter() {
        return new AutoHeartPresenter(this);
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getRdApplication().getChangesDeviceEvent();
    }

    public final void init() {

        binding.menuItem.setOnClickListener(v -> {
            // The switch only changes the views. heartBean.check is set from it in saveSettings
            // and in onResume.
            binding.menuItem.setCheck(!binding.menuItem.isSwitchChecked());
            if (binding.menuItem.isSwitchChecked()) {
                binding.llOpenDescribe.setVisibility(View.GONE);
                binding.llSetting.setVisibility(View.VISIBLE);
            } else {
                binding.llOpenDescribe.setVisibility(View.VISIBLE);
                binding.llSetting.setVisibility(View.GONE);
            }
        });

        //title_bar
        binding.titleBarItem.setupTitleBar(this, R.string.heart_check, true);
        binding.titleBarItem.setTextRight(R.string.button_save);
        binding.titleBarItem.setTitleRightTextColor(getResources().getColor(R.color.color_FF7B38F4));
        binding.titleBarItem.setOnTitleTextClickListener(view -> saveSettings());

        // The hour list is always built with the argument true, whatever clock format is in use.
        hourOptions = PickerOptions.getHourOptions(true);

        minuteOptions = PickerOptions.getTensOptions();

        String[] startHours = new String[hourOptions.size()];
        hourOptions.toArray(startHours);

        String[] endHours = new String[minuteOptions.size()];
        minuteOptions.toArray(endHours);

        binding.miStartTime.setOnClickListener(this);
        binding.miEndTime.setOnClickListener(this);
        binding.miTimes.setOnClickListener(this);

        // Loading is started here, so it runs once when the views are set up.
        initData2();
    }

    /* 处理点击事件 */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.mi_start_time) {
            showTimePicker();
            editingStart = true;
            if (DateUtils.is24HourFormat(this)) {
                // The second index is 1 for any nonzero minute and 0 otherwise, so a start of 8:30
                // opens with (8, 1).
                timePicker.showTwoWheels(heartBean.getStart_h(), heartBean.getStart_m() > 0 ? 1 : 0);
            } else {
                int startAmPm = 0;
                int hour = heartBean.getStart_h();
                if (hour < 12) {
                    startAmPm = 1;
                }
                hour = DateUtils.to12Hour(hour);
                // The third index is 0 for hours below 12 and 1 otherwise; the first index is the
                // 12-hour value minus one.
                timePicker.showThreeWheels(hour - 1, heartBean.getStart_m() > 0 ? 1 : 0, startAmPm ^ 1);//收到的是24小时值，弹窗的显示是12小时
            }
        } else if (v.getId() == R.id.mi_end_time) {
            showTimePicker();
            editingStart = false;
            if (DateUtils.is24HourFormat(this)) {
                timePicker.showTwoWheels(heartBean.getEnd_h(), heartBean.getEnd_m() > 0 ? 1 : 0);
            } else {
                int endAmPm = 0;
                int hour = heartBean.getEnd_h();
                if (hour < 12) {
                    endAmPm = 1;
                }
                hour = DateUtils.to12Hour(hour);
                timePicker.showThreeWheels(hour - 1, heartBean.getEnd_m() > 0 ? 1 : 0, endAmPm ^ 1);//收到的是24小时值，弹窗的显示是12小时
            }
        } else if (v.getId() == R.id.mi_times) {
            showMinutePicker();
            // The picker opens with the bean's current interval selected.
            minutePicker.showWithSelection(String.valueOf(heartBean.getTime()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
    }

    /**
     * onEvent 状态为2005或2006时重新加载设置
     *
     * @param otherEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OtherEvent otherEvent) {
        int otherEventCode = otherEvent.getState();
        switch (otherEventCode) {
            // Both codes reload the settings, so changes made on the watch replace what this
            // screen shows.
            case OtherEvent.STATE_WATCH_SETTING_CHANGE:
            case OtherEvent.STATE_WATCH_SETTING_SYNC_CHANGE:
                initData2();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The switch state is copied into the bean first, so an unsaved toggle survives the
        // setCheck inside onAutoHeartUpdate.
        heartBean.setCheck(binding.menuItem.isSwitchChecked());
        onAutoHeartUpdate(heartBean);
        // 检查时制格式是否发生变化
        boolean currentFormatIs24H = DateUtils.is24HourFormat(this);
        // If the clock format changed while the screen was away, the picker is dismissed and its
        // hours replaced. Updating compactTimeFormat makes this happen once per change.
        if (timePicker != null && currentFormatIs24H != compactTimeFormat) {
            timePicker.dismiss();
            compactTimeFormat = currentFormatIs24H;
            // 更新时间选择器的小时选项
            timePicker.updateFirstItems(PickerOptions.getHourOptionsByFormat(this));
        }
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void initData2() {
        presenter.loadAutoHeart();
    }


    @Override
    public void initViews() {
        // Registration is paired with EventUtils.unregister in onDestroy.
        EventUtils.register(this);
        init();
    }

    @Override
    public Context getContext2() {
        return this;
    }
}
