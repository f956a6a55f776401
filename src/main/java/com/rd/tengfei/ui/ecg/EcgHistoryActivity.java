/*
 * Lists the saved ECG records for one day and opens a report when one is tapped. If the app is
 * unauthenticated, today's records are queried at once. Otherwise a loading dialog shows, the
 * presenter's startEcgMeasure runs, and a MySqlEvent with STATE_ECG_PATE reloads the current day.
 * Results come back through showEcgList, which refills the shared records list, dismisses loading
 * and hands the list to the adapter.
 */
package com.rd.tengfei.ui.ecg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.MySqlEvent;
import com.rd.rdlitepal.bean.table.EcgBean;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.health.adapter.EcgAdapter;
import app.binding.HistoryEcgBinding;
import app.chart.EcgPresenter;
import app.ui.decor.DrawableDividerItemDecoration;
import app.util2.DateUtils;
import app.util2.DensityUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.EcgDataView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EcgHistoryActivity extends BasePresenterActivity<EcgPresenter, HistoryEcgBinding>
    implements EcgDataView {
    /**
     * Holds the rows the adapter shows; item positions from clicks index into it.
     */
    public List<EcgBean> records = new ArrayList<>(1);
    public EcgAdapter adapter;
    /**
     * The day currently displayed; bus events reload this same day.
     */
    public String dateKey;

    @Override
    public HistoryEcgBinding createBinding() {
        return HistoryEcgBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initViews() {
        binding.titleBarItem.setupTitleBar(this, R.string.ecg_title, true);
        EventUtils.register(this);
        initRecycler();
        loadRecords();
        binding.dateSelectView.setOnDateChangeListener(this::onDateSelected);
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getRdApplication().getChangesDeviceEvent();
    }

    @Override
    public EcgPresenter createPresenter() {
        return new EcgPresenter(this);
    }

    @Override
    public void initData2() {
        dateKey = DateUtils.getToday();
    }

    /**
     * 加载记录
     */
    public final void loadRecords() {
        // With no authenticated device, only local records can be read, so today is queried
        // directly.
        if (getRdApplication().isUnauthenticated()) {
            queryByDate(DateUtils.getToday());
        } else {
            showLoadingDialog();
            presenter.startEcgMeasure();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
    }

    /**
     * 在主线程接受事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MySqlEvent event) {
        switch (event.getState()) {
            case MySqlEvent.STATE_ECG_PATE:
                queryByDate(dateKey);
                break;
            default:
                break;
        }
    }

    /**
     * 显示加载框
     */
    public final void showLoadingDialog() {
        // The dialog is dismissed in showEcgList once data arrives.
        showProgressLoading(R.string.progress_dialog_message, 30000L, false);
    }

    public final void initRecycler() {
        adapter = new EcgAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,
            false));
        RecyclerView.ItemDecoration itemDecoration = new
            DrawableDividerItemDecoration(this,
            LinearLayout.VERTICAL, R.drawable.divider_act_color,
            DensityUtils.dpToPx(this, 0));
        binding.recyclerView.addItemDecoration(itemDecoration);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    public final void queryByDate(String date) {
        // The date is stored before loading so a later MySqlEvent reloads the day the user is
        // viewing.
        this.dateKey = date;
        presenter.loadDayEcg(date);
    }

    /**
     * item被点击
     *
     * @param position 位置
     */
    private void onItemClick(int position) {
        // The range check ignores positions that no longer match the list, for example after it
        // was refilled.
        if (position >= 0 && position < records.size()) {
            //跳转ecg界面
            startActivityWithStringExtra("KEY_DATA",
                String.valueOf(records.get(position).getWatchDate()), EcgReportActivity.class);
        }
    }

    /**
     * 选择日期变化后，根据日期重新加载数据
     *
     * @param date 选中的日期
     */
    private void onDateSelected(Date date) {
        // Converts the picked date into the string key used for queries.
        this.dateKey = DateUtils.formatIsoDate(date);
        queryByDate(this.dateKey);
    }

    @Override
    public void showEcgList(List<EcgBean> data) {
        // The list is cleared and refilled in place, so the adapter and onItemClick keep referring
        // to the same list.
        records.clear();
        records.addAll(data);
        dismissLoading();
        adapter.setData(records);
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }
}
