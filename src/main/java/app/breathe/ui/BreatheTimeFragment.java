/*
 * Shows one day's breathing data together with five daily breathing reminder times and their
 * on/off switch. initViews resolves the day and asks the presenter to load it. The presenter
 * answers through showBreathe, which draws the data and syncs the reminder list from
 * getDialManager with the five time items on screen. Tapping a time item opens an hour/minute
 * picker; the chosen time goes into that slot and the whole BreatheSetBean is saved through the
 * presenter, as is every switch toggle. A breath-related MySqlEvent or a refreshDay call from the
 * day pager reloads the day.
 */
package app.breathe.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import app.ui.BaseLoadingFragment;
import app.binding.BreatheDetailBinding;
import app.chart.BreathePresenter;
import presenter.BreatheDataView;
import app.device.PickerOptions;
import app.util2.DateUtils;
import app.util2.Logger;
import app.util2.ValueUtils;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.BreatheSetBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.MySqlEvent;
import com.rd.rdlitepal.bean.table.BreatheBean;
import com.rd.tengfei.dialog.ThreeWheelPickerDialog;
import com.rd.tengfei.view.calendarview.CalendarBreatheViewItem;
import com.rd.tengfei.view.item.BreatheTimeItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BreatheTimeFragment extends BaseLoadingFragment<BreathePresenter, BreatheDetailBinding> implements BreatheDataView {
    /**
     * Created in initSettingViews and shared by all five time items; selectedIndex tells
     * onTimeSelected which slot it edits.
     */
    public ThreeWheelPickerDialog timePickerDialog;
    /**
     * Re-fetched from getDialManager in initSettingViews and again on every showBreathe, so
     * in-memory changes that haven't been saved are replaced.
     */
    public BreatheSetBean breatheSetBean;
    /**
     * 1-based slot of the time item tapped last, 0 until the first tap; list entry selectedIndex -
     * 1 belongs to it.
     */
    public int selectedIndex = 0;
    /**
     * The day string this page shows; updateDay replaces it and event-driven reloads reuse it.
     */
    public String day;


    public BreatheTimeFragment() {
    }

    /**
     * Used by newInstance. A fragment the framework recreates goes through the no-argument
     * constructor instead, so initViews falls back to the day argument.
     */
    public BreatheTimeFragment(String day) {
        this.day = day;
    }

    private void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        // Every toggle saves the whole settings bean, time list included.
        breatheSetBean.setCheck(isChecked);
        presenter.saveBreatheSet(breatheSetBean);
    }

    private void onItemClick(View view) {
        // An id outside the five items leaves selectedIndex unchanged, so the picker opens on the
        // previously chosen slot.
        switch (view.getId()) {
            case R.id.item_one:
                selectedIndex = 1;
                break;
            case R.id.item_four:
                selectedIndex = 4;
                break;
            case R.id.item_two:
                selectedIndex = 2;
                break;
            case R.id.item_three:
                selectedIndex = 3;
                break;
            case R.id.item_five:
                selectedIndex = 5;
                break;
        }
        BreatheTimeItem timeItem = binding.calendarBreatheViewItem.getTimeItem(selectedIndex);
        timePickerDialog.showTwoWheelsByValue(timeItem.getHour(), timeItem.getMinute());
    }

    private void onTimeSelected(String hour, String minute) {
        // An empty hour or minute leaves both the slot and the stored settings untouched.
        if (ValueUtils.isEmptyString(hour) || ValueUtils.isEmptyString(minute)) return;

        BreatheTimeItem timeItem = binding.calendarBreatheViewItem.getTimeItem(selectedIndex);
        timeItem.setTime(hour, minute);

        // When the 1-based slot is no larger than the list size, entry selectedIndex - 1 is
        // overwritten; for example, slot 2 with five entries edits index 1. Otherwise a new entry
        // is appended at the end of the list.
        if (selectedIndex <= breatheSetBean.getList().size()) {
            BreatheSetBean.Data bean = breatheSetBean.getList().get(selectedIndex - 1);
            // Values are read back from the time item after setTime, not taken straight from the
            // picker strings.
            bean.setHour(ValueUtils.parseIntSafe(timeItem.getHour()));
            bean.setMinute(ValueUtils.parseIntSafe(timeItem.getMinute()));
        } else {
            BreatheSetBean.Data bean = new BreatheSetBean.Data();
            bean.setHour(ValueUtils.parseIntSafe(timeItem.getHour()));
            bean.setMinute(ValueUtils.parseIntSafe(timeItem.getMinute()));
            breatheSetBean.getList().add(bean);
        }

        presenter.saveBreatheSet(breatheSetBean);
    }

    public static BreatheTimeFragment newInstance(String selectDay) {
        BreatheTimeFragment fragment = new BreatheTimeFragment(selectDay);
        Bundle args = new Bundle();
        // Also stored in the arguments so the day survives fragment recreation.
        args.putString("day", selectDay);
        fragment.setArguments(args);
        return fragment;
    }

    public final void loadBreatheData() {
        // Replaces any earlier bean instance; the list changes below act on that instance and
        // aren't saved here.
        breatheSetBean = getDialManager().getBreatheSet();
        binding.calendarBreatheViewItem.setSwitch(breatheSetBean.isCheck());
        List<BreatheSetBean.Data> list = breatheSetBean.getList();
        // An empty stored list is seeded from the five items' current times, item i + 1 to entry
        // i, without touching the view.
        if (list.isEmpty()) {
            for (int i = 0; i < 5; i++) {
                BreatheTimeItem timeItem = binding.calendarBreatheViewItem.getTimeItem(i + 1);
                BreatheSetBean.Data bean = new BreatheSetBean.Data();
                bean.setHour(ValueUtils.parseIntSafe(timeItem.getHour()));
                bean.setMinute(ValueUtils.parseIntSafe(timeItem.getMinute()));
                list.add(bean);
            }
        } else {
            // Stored times out of range fall back to the view's current times
            boolean anyInvalid = false;
            for (BreatheSetBean.Data bean : list) {
                // A stored 24:00 or 7:60 in any single entry discards the whole list, not just
                // that entry.
                if (bean.getHour() > 23 || bean.getMinute() > 59) {
                    anyInvalid = true;
                    break;
                }
            }
            if (anyInvalid) {
                list.clear();
                for (int i = 0; i < 5; i++) {
                    BreatheTimeItem timeItem = binding.calendarBreatheViewItem.getTimeItem(i + 1);
                    BreatheSetBean.Data bean = new BreatheSetBean.Data();
                    bean.setHour(ValueUtils.parseIntSafe(timeItem.getHour()));
                    bean.setMinute(ValueUtils.parseIntSafe(timeItem.getMinute()));
                    list.add(bean);
                }
            }
            // Pushes the stored times into the view; String.valueOf adds no zero padding, so
            // minute 5 is passed as "5".
            for (int i = 0; i < list.size(); i++) {
                BreatheTimeItem timeItem = binding.calendarBreatheViewItem.getTimeItem(i + 1);
                BreatheSetBean.Data bean = list.get(i);
                timeItem.setTime(String.valueOf(bean.getHour()), String.valueOf(bean.getMinute()));
            }
            // A shorter list, such as three entries, gets entries 3 and 4 added from items 4 and
            // 5, so every branch leaves at least five entries.
            if (list.size() < 5) {
                for (int i = list.size(); i < 5; i++) {
                    BreatheTimeItem timeItem = binding.calendarBreatheViewItem.getTimeItem(i + 1);
                    BreatheSetBean.Data bean = new BreatheSetBean.Data();
                    bean.setHour(ValueUtils.parseIntSafe(timeItem.getHour()));
                    bean.setMinute(ValueUtils.parseIntSafe(timeItem.getMinute()));
                    list.add(bean);
                }
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    public final void initSettingViews() {
        // Loads the bean before wiring, so the switch and picker callbacks have a bean to write
        // into even before showBreathe arrives.
        breatheSetBean = getDialManager().getBreatheSet();
        binding.calendarBreatheViewItem.setOnCalendarTitleBarItemListener(new BreatheTitleBarListener(this));
        binding.calendarBreatheViewItem.setSwitchOnClickListener((buttonView, isChecked) ->
                onSwitchChanged(buttonView, isChecked));
        binding.calendarBreatheViewItem.setItemOnClickListener(view -> onItemClick(view));
        // The hour wheel uses 24-hour labels; the callback passes the two wheel selections to
        // onTimeSelected as hour, then minute.
        timePickerDialog = new ThreeWheelPickerDialog(
                getContext2(),
                getResources().getString(R.string.select_time),
                getResources().getString(R.string.hour),
                getResources().getString(R.string.minute),
                PickerOptions.getHours24Labels(),
                PickerOptions.getMinuteOptions(),
                (firstSelection, secondSelection) -> onTimeSelected(firstSelection, secondSelection));
    }

    /**
     * Called by the day pager for each page; padding first keeps the list at five entries before
     * the new day's data loads.
     */
    public void refreshDay(String dayString) {
        padTimeSlots();
        updateDay(dayString);
    }

    /**
     * Pads the list up to five entries from the view's times, entry i from view item i + 1. It
     * does nothing before initSettingViews has loaded the bean.
     */
    public final void padTimeSlots() {
        if (breatheSetBean == null) return;
        List<BreatheSetBean.Data> list = breatheSetBean.getList();
        for (int i = list.size(); i < 5; i++) {
            BreatheTimeItem timeItem = binding.calendarBreatheViewItem.getTimeItem(i + 1);
            BreatheSetBean.Data bean = new BreatheSetBean.Data();
            bean.setHour(ValueUtils.parseIntSafe(timeItem.getHour()));
            bean.setMinute(ValueUtils.parseIntSafe(timeItem.getMinute()));
            list.add(bean);
        }
    }

    @Override
    public Context getContext2() {
        return getContext();
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public BreathePresenter createPresenter() {
        return new BreathePresenter(this);
    }

    @Override
    public BreatheDetailBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return BreatheDetailBinding.inflate(inflater, container, false);
    }

    @Override
    public void initListeners() {
    }

    @SuppressLint("DefaultLocale")
    public final void updateDay(String dayString) {
        // An empty day is logged and ignored, and the previous day stays in place.
        if (ValueUtils.isEmptyString(dayString)) {
            Logger.e("oo- day isEmpty");
            return;
        }
        day = dayString;
        // The day is stored even without a presenter, so a later onEvent or refreshDay reload uses
        // it.
        if (presenter != null) {
            presenter.loadDayBreathe(day);
        }
    }

    @Override
    public void showBreathe(BreatheBean bean) {
        // Presenter callback for loadDayBreathe: draws the day's data, then re-syncs the reminder
        // times with the stored settings.
        binding.calendarBreatheViewItem.setBreatheData(bean);
        loadBreatheData();
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getHostActivity().getRdApplication().getChangesDeviceEvent();
    }

    @Override
    public void initViews() {
        // Paired with the unregister in onDestroy; it lets onEvent receive MySqlEvent.
        EventUtils.register(this);
        // The day passed to the constructor or kept in the arguments is used; today is the fallback.
        if (ValueUtils.isEmptyString(day) && getArguments() != null) {
            day = getArguments().getString("day");
        }
        if (ValueUtils.isEmptyString(day)) {
            day = DateUtils.getToday();
        }
        // Loading is requested before initSettingViews wires the listeners and creates the picker.
        updateDay(day);
        initSettingViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
    }

    /**
     * Runs on the main thread; only the STATE_BREATH and STATE_BREATH_PART states reload the
     * current day, and other states are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MySqlEvent event) {
        if (event.getState() == MySqlEvent.STATE_BREATH
                || event.getState() == MySqlEvent.STATE_BREATH_PART) {
            if (!ValueUtils.isEmptyString(day)) {
                updateDay(day);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls the presenter's restartBreathe on every resume, after the base class has resumed.
        presenter.restartBreathe();
    }
}
