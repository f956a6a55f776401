/*
 * Lists the sport records of one day and lets the user step between days, pick a date, force a
 * sync and delete records through a detail screen. requestSportData picks the path. It either
 * loads the day directly, or, when syncPending is set and the app is authenticated, it loads
 * history first and reads the day 2 seconds later. The presenter answers through showSportList,
 * which shows the result 1 second later through handler. The shown day is year, month and day plus
 * dayOffset, rebuilt on the shared calendar by getSelectedDate and getFormattedDate.
 */
package com.rd.tengfei.ui.sport;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.sport.presenter.SportHistoryPresenter;
import app.sport.view.SportListCallback;
import app.binding.SportHistoryBinding;
import app.ui.ActivityHandler;
import app.util2.DateUtils;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.utils.UnitType;
import com.rd.rdlitepal.bean.table.SportBean;
import com.rd.tengfei.adapter.SportHistoryAdapter;
import com.rd.tengfei.ui.base.BasePreFragActivity;

import toast.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.rd.rdbluetooth.event.MySqlEvent;

public class SportHistoryActivity1 extends BasePreFragActivity<SportHistoryPresenter, SportHistoryBinding> implements SportListCallback {

    /**
     * Handed to the adapter at construction; displaySportList clears it before passing the new
     * records to the adapter through setData.
     */
    public List<SportBean> sportList;
    public SportHistoryAdapter sportAdapter;
    /**
     * Set once by initDate to today's string; day navigation changes year, month, day and
     * dayOffset but never this, so updateNextButton always measures the shown day against today.
     */
    public String selectedDate = "";
    /**
     * Base day of the view with a 1-based month; the date getters add dayOffset to it.
     */
    public int year, month, day;
    /**
     * Reset to 0 when a date is picked, so offsets count from the last picked day or from today.
     */
    public int dayOffset = 0; // 记录当前加载的天数偏移量

    /**
     * Shared scratch calendar; both date getters overwrite its year, month and day before adding
     * dayOffset, so offsets never pile up between calls.
     */
    public Calendar calendar;
    public SimpleDateFormat dateFormat;

    public UnitType unitType;
    /**
     * True when the next request should sync from the device first. It also picks the sync-success
     * toast in displaySportList, which then clears it.
     */
    public boolean syncPending;

    public ActivityHandler handler;

    @Override
    public SportHistoryBinding createBinding() {
        return SportHistoryBinding.inflate(LayoutInflater.from(this));
    }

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
        // Registered here and unregistered in onDestroy, so onEvent only runs while the screen
        // exists.
        EventUtils.register(this);
        initTitleBar();
        initDateListeners();
        // Creates calendar and dateFormat, which every date getter and listener needs, before
        // initData sends the first request.
        initDate();
        handler = new ActivityHandler(this);
        sportList = new ArrayList<>();
        unitType = getDataManager().getUnitMeasure();
        // The unit setting is read once here and not read again while this screen lives.
        sportAdapter = new SportHistoryAdapter(getContext2(), unitType, sportList);
        binding.groupRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.groupRecyclerView.setAdapter(sportAdapter);
        sportAdapter.setItemClickListener(new SportHistoryAdapter.SportItemClickListener() {
            @Override
            public void onItemClick(SportBean sportBean) {
                if (sportBean != null) {
                    Intent intent = new Intent(SportHistoryActivity1.this, SportDetailsActivity.class);
                    intent.putExtra("SPORT_MODEL_KEY", sportBean.getSportMode());
                    intent.putExtra("SPORT_ID_KEY", sportBean.getId());
                    // Request code 10000 is what onActivityResult checks before removing a deleted
                    // record.
                    startActivityForResult(intent, 10000);
                }
            }
        });
    }

    @Override
    public void initData() {
        // The first load always starts as a sync of today, unless requestSportData finds the app
        // unauthenticated.
        syncPending = true;
        requestSportData(selectedDate);
    }

    @Override
    public SportHistoryPresenter createPresenter() {
        return new SportHistoryPresenter(this);
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getRdApplication().getChangesDeviceEvent();
    }

    /**
     * 初始化日期数据
     */
    public void initDate() {
        selectedDate = DateUtils.getToday();
        // Parsing expects a year-month-day string split by '-'; any other shape makes parseInt or
        // the array index throw.
        String[] arrayString = selectedDate.split("-");
        year = Integer.parseInt(arrayString[0]);
        month = Integer.parseInt(arrayString[1]);
        day = Integer.parseInt(arrayString[2]);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        calendar = Calendar.getInstance();
        binding.dateSelectView.hideCalendarIcon();
    }

    /**
     * 初始化日期监听事件
     */
    public final void initDateListeners() {
        binding.dateSelectView.setOnDateChangeListener(this::onDateSelected);
        binding.dateSelectView.setOnLeftClickListener(this::onPreviousDay);
        binding.dateSelectView.setOnRightClickListener(this::onNextDay);
    }

    /**
     * 初始化标题栏
     */
    public final void initTitleBar() {
        binding.titleBarItem.setupTitleBar(this, R.string.sport_history, true);
        binding.titleBarItem.setImageRight(R.mipmap.icon_sx);
        binding.titleBarItem.setOnImageView1ClickListener(this::onSyncClick);
    }

    /**
     * 更新日期视图
     */
    public final void updateDateView() {
        updateNextButton();
        binding.dateSelectView.setDateWeek(getSelectedDate());
    }

    /**
     * Runs 1 second after the presenter answers. The toast reports sync success only for a load
     * that started with syncPending set; the flag is then cleared, so later loads show the refresh
     * message. A null or empty result hides the list and shows the no-data text without touching
     * the adapter.
     */
    private void displaySportList(List<SportBean> sportBeans) {
        dismissLoading();
        ToastUtils.showShort(syncPending ? R.string.userdata_synchronize_success : R.string.data_refreshed_msg);
        syncPending = false;

        if (sportBeans == null || sportBeans.isEmpty()) {
            binding.groupRecyclerView.setVisibility(View.GONE);
            binding.tvNoHistoricalData.setVisibility(View.VISIBLE);
        } else {
            binding.groupRecyclerView.setVisibility(View.VISIBLE);
            binding.tvNoHistoricalData.setVisibility(View.GONE);
            sportList.clear();
            sportAdapter.setData(sportBeans);
            sportAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showSportList(List<SportBean> sportBeans) {
        handler.postDelayed(() -> displaySportList(sportBeans), 1000);
    }

    private void onDateSelected(Date date) {
        // Formatting and splitting drops the time of day. The request string built below is not
        // zero-padded, so a month or day below 10 has one digit, unlike getFormattedDate.
        String[] arrayString = dateFormat.format(date).split("-");
        year = Integer.parseInt(arrayString[0]);
        month = Integer.parseInt(arrayString[1]);
        day = Integer.parseInt(arrayString[2]);
        dayOffset = 0;
        updateNextButton();
        requestSportData(year + "-" + month + "-" + day);
    }

    private void onSyncClick(View view) {
        ChangesDeviceEvent event = getChangesDeviceEvent();
        // Sync needs a non-null device event with an authenticated link; otherwise only a toast
        // shows and syncPending is left as it was.
        if (event == null || !event.getBleStatus().isAuthenticated()) {
            ToastUtils.showLong(R.string.not_connected);
            return;
        }
        syncPending = true;
        updateDateView();
        requestSportData(getFormattedDate());
    }

    private void onPreviousDay() {
        dayOffset--;
        updateDateView();
        requestSportData(getFormattedDate());
    }

    private void onNextDay() {
        dayOffset++;
        updateDateView();
        requestSportData(getFormattedDate());
    }

    public final void requestSportData(String dateStr) {
        // An unauthenticated app never syncs: syncPending is cleared so displaySportList shows the
        // refresh message instead of sync success.
        if (getRdApplication().isUnauthenticated()) {
            syncPending = false;
            showLoadingWithMessageCancelable(getString(R.string.refreshing_msg), 10000L, false);
            presenter.loadDaySport(dateStr);
        } else {
            if (syncPending) {
                // The sync path allows 30 seconds of loading instead of 10. loadHistory starts
                // first, and the day is read 2000 ms later through handler with the same date
                // string. syncPending stays set until displaySportList clears it.
                showLoadingWithMessageCancelable(getString(R.string.sync_datas), 30000L, false);
                presenter.loadHistory();
                handler.postDelayed(() -> requestSyncData(dateStr), 2000L);
            } else {
                syncPending = false;
                showLoadingWithMessageCancelable(getString(R.string.refreshing_msg), 10000L, false);
                presenter.loadDaySport(dateStr);
            }
        }
    }

    private void requestSyncData(String dateStr) {
        presenter.loadDaySport(dateStr);
    }

    public final void updateNextButton() {
        String todayStr = getFormattedDate();
        // Compares the shown day with today's selectedDate; a positive difference shows the
        // calendar icon, and zero or a negative one hides it.
        long diff = DateUtils.getMillisBetween(todayStr, selectedDate);
        if (diff > 0) {
            if (!binding.dateSelectView.isCalendarIconVisible()) {
                binding.dateSelectView.showCalendarIcon();
            }
        } else {
            if (binding.dateSelectView.isCalendarIconVisible()) {
                binding.dateSelectView.hideCalendarIcon();
            }
        }
    }

    public Date getSelectedDate() {
        calendar.set(Calendar.YEAR, year);
        // Calendar months are 0-based, hence month - 1. add rolls over month and year ends; for
        // example, day 1 with dayOffset -1 gives the last day of the previous month.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        return calendar.getTime();
    }

    public String getFormattedDate() {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        // Same steps as getSelectedDate, formatted as yyyy-MM-dd; every request except a picked
        // date uses this string.
        return dateFormat.format(calendar.getTime());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 10000 with a positive record id removes anything; -1
        // is the default when the id extra is missing.
        if (data == null) return;
        if (resultCode == RESULT_OK) {
            if (requestCode == 10000) {
                int sportId = data.getIntExtra("SPORT_ID_KEY", -1);
                List<SportBean> sportBeans = sportAdapter.getSportList();
                if (sportId > 0 && sportBeans.size() > 0) {
                    int index = -1;
                    // Linear search by id; the first match is removed, while no match leaves the
                    // list unchanged and shows no toast.
                    for (int j = 0; j < sportAdapter.getItemCount(); j++) {
                        if (sportId == sportBeans.get(j).getId()) {
                            index = j;
                            break;
                        }
                    }
                    if (index >= 0) {
                        sportAdapter.removeItem(index);
                        sportAdapter.notifyDataSetChanged();
                        ToastUtils.showShort(R.string.delete_success);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MySqlEvent event) {
        // Sport data from the watch was stored: reload the day shown.
        if (event.getState() == MySqlEvent.STATE_NOT_DATA || event.getState() == MySqlEvent.STATE_SPORT_PART) {
            presenter.loadDaySport(getFormattedDate());
        }
    }
}
