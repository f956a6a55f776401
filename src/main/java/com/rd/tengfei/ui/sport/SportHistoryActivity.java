/*
 * Lists stored workouts grouped under sticky date headers, with refresh, jump-to-date, open-detail
 * and delete actions. initViews sets up the handler, delete dialog and list, then initData2 calls
 * refreshData(true). Without an authenticated watch connection, refreshData loads local history
 * directly on startup and only shows a notice on a manual refresh. With one, it shows a 10 second
 * loading message and asks the presenter to check location permission; on timeout it loads local
 * history instead. showSportList swaps in the loaded records and schedules handler message 1,
 * which closes the loading message. Message 0 nudges the list after a date jump.
 */
package com.rd.tengfei.ui.sport;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.MySqlEvent;
import com.rd.rdbluetooth.utils.UnitType;
import com.rd.rdlitepal.bean.table.SportBean;
import com.rd.rdlitepal.db.WatchSportDB;
import com.rd.tengfei.adapter.SportHistoryAdapter;
import com.rd.tengfei.dialog.SelectDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.view.DateSelectView;

import app.sport.view.SportListCallback;
import app.sport.presenter.SportHistoryPresenter;
import app.binding.SportHistoryBinding2;
import app.ui.ActivityHandler;
import app.decor.StickyHeaderDecoration;
import toast.ToastUtils;

import app.util2.DateUtils;
import app.util2.DensityUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 运动历史
 */

public class SportHistoryActivity extends BasePresenterActivity<SportHistoryPresenter, SportHistoryBinding2> implements SportListCallback, DateSelectView.OnDateChangeListener {
    /**
     * The adapter is built on this list, and showSportList later replaces it with the presenter's
     * list.
     */
    public List<SportBean> sportList;
    public SportHistoryAdapter adapter;
    public SportHistoryAdapter.TopSmoothScroller smoothScroller;
    public LinearLayoutManager layoutManager;

    public Context context;
    public UnitType unitType;

    /**
     * Message 0 adjusts scrolling after a date jump; message 1 closes the refresh loading message.
     */
    public ActivityHandler handler;
    public SelectDialog deleteDialog;
    public SportBean selectedSport;

    @Override
    public SportHistoryBinding2 createBinding() {
        return SportHistoryBinding2.inflate(LayoutInflater.from(this));
    }

    @Override
    public SportHistoryPresenter createPresenter() {
        return new SportHistoryPresenter(this);
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void initData2() {
        refreshData(true);
    }


    @Override
    public void initViews() {
        context = this;
        EventUtils.register(this);
        handler = new ActivityHandler(this);
        unitType = getDataManager().getUnitMeasure();

        initTitleBar();

        deleteDialog = new SelectDialog(this);
        deleteDialog.setMessage(R.string.delete_history_data);
        deleteDialog.setListener(this::deleteSport);

        initList();


        binding.dateSelectView.setOnDateChangeListener(this);
    }

    public final void initList() {
        sportList = new ArrayList<>();
        smoothScroller = new SportHistoryAdapter.TopSmoothScroller(this);
        adapter = new SportHistoryAdapter(this, unitType, sportList);
        layoutManager = new LinearLayoutManager(this);
        binding.groupRecyclerView.setLayoutManager(layoutManager);
        binding.groupRecyclerView.addItemDecoration(new StickyHeaderDecoration());
        binding.groupRecyclerView.setAdapter(adapter);
        // 详情点击
        adapter.setItemClickListener(bean -> {
            if (bean != null) {
                Intent intent = new Intent(context, SportDetailActivity.class);
                // Uses the extra keys SportDetailActivity reads; false opens it for viewing only,
                // with no push to the watch.
                intent.putExtra("SPORT_MODEL_KEY", bean.getSportMode());
                intent.putExtra("SPORT_IS_SEND_KEY", false);
                intent.putExtra("SPORT_ID_KEY", bean.getId());
                startActivity(intent);
            }
        });
    }

    public final void initTitleBar() {
        binding.titleBarItem.setupTitleBar(this, R.string.sport_history, true);
        binding.titleBarItem.setImageRight(R.mipmap.refresh_image);
        binding.titleBarItem.setOnImageView1ClickListener(this::onRefreshClicked);
    }

    private void onRefreshClicked(View v) {
        // 刷新数据
        refreshData(false);
    }

    private void deleteSport(boolean result) {
        if (result) {
            if (selectedSport != null && adapter != null) {
                // 删除 具体存记录
                WatchSportDB.deleteSportHistory(selectedSport);
                adapter.removeItem(selectedSport);
                // If the removed record was the last one, the empty placeholder replaces the list
                // below.
                binding.groupRecyclerView.refreshView();
            }
            if (sportList.isEmpty()) {
                binding.groupRecyclerView.setVisibility(View.GONE);
                binding.tvNoHistoricalData.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void refreshData(boolean delayed) {
        if (getRdApplication().isUnauthenticated()) {
            // On startup local history is loaded even when disconnected; a manual refresh only
            // shows a notice.
            if (delayed) {
                requestSportData();
            } else {
                ToastUtils.showInfo(R.string.not_connected);
            }
            return;
        }
        showMessageLoading(getString(R.string.refreshing_msg), 10 * 1000, false);
        // If loading has not finished within 10 seconds, local history is loaded instead.
        setTimeOutListener(this::requestSportData);
        presenter.hasLocationPermission();
    }

    public final void requestSportData() {
        // 请求运动数据
        presenter.loadHistory();
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getRdApplication().getChangesDeviceEvent();
    }


    public final void scheduleScrollCheck() {
        // Dropping any pending message 1 merges back-to-back loads into one notice, sent 1000 ms
        // after the latest.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 100 * 10);
    }

    @Override
    public void onDateChange(Date date) {
        String selectedDate = DateUtils.formatDate(date.getTime());
        scrollToDate(selectedDate);
    }

    public final void scrollToDate(String date) {
        if (sportList == null || adapter == null) {
            return;
        }

        if (sportList.isEmpty()) {
            return;
        }

        int targetPosition = adapter.indexOfDate(date);
        // A negative or out-of-range index means no record on that date.
        if (targetPosition < 0 || targetPosition >= sportList.size()) {
            ToastUtils.showInfo(R.string.not_found_sport_data);
            return;
        }
        // 设置要滚动到的位置，然后启动平滑滚动
        smoothScroller.setTargetPosition(targetPosition);
        layoutManager.startSmoothScroll(smoothScroller);
        // Targets that are not headers would end up under the sticky header, so message 0 corrects
        // the offset once scrolling stops.
        if (!adapter.isHeader(targetPosition)) {
            handler.sendEmptyMessageDelayed(0, 100);
        }
    }

    @Override
    public void showSportList(List<SportBean> sportBeans) {
        // Empties the old list object, which the adapter may still hold, before the field points
        // to the new one.
        sportList.clear();
        sportList = sportBeans;
        if (sportList.isEmpty()) {
            binding.groupRecyclerView.setVisibility(View.GONE);
            binding.tvNoHistoricalData.setVisibility(View.VISIBLE);
        } else {
            binding.groupRecyclerView.setVisibility(View.VISIBLE);
            binding.tvNoHistoricalData.setVisibility(View.GONE);
            if (adapter != null) {
                adapter.setData(sportList);
                binding.groupRecyclerView.refreshView();
            }
        }
        // Runs even for an empty result, so the loading message always gets closed.
        scheduleScrollCheck();
    }

    @Override
    public void onMessageReceived(Message msg) {
        super.onMessageReceived(msg);
        if (msg.what == 0) {
            // Polls every 100 ms until the smooth scroll has settled.
            if (layoutManager.isSmoothScrolling()) {
                handler.sendEmptyMessageDelayed(0, 100);
            } else {
                // 调整滚动偏移量，使当前条目显示在标题下方
                int scrollBy = -DensityUtils.dpToPx(context, 45);
                binding.groupRecyclerView.scrollBy(0, scrollBy);
            }
        } else if (msg.what == 1) {
            dismissLoading();
            // The refreshed notice appears only while the watch is authenticated.
            if (!getRdApplication().isUnauthenticated()) {
                ToastUtils.showInfo(R.string.data_refreshed_msg);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops a pending scroll adjustment.
            handler.removeMessages(0);
        }
        EventUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MySqlEvent event) {
        // 更新了运动数据，重新加载
        if (event.getState() == MySqlEvent.STATE_NOT_DATA || event.getState() == MySqlEvent.STATE_SPORT_PART) {
            requestSportData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // sportList is created in initViews, so this check runs on the latest loaded list.
        if (sportList.isEmpty()) {
            binding.groupRecyclerView.setVisibility(View.GONE);
            binding.tvNoHistoricalData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Context getContext2() {
        return this;
    }

}
