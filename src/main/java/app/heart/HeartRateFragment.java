/*
 * Shows one day of heart rate readings as a chart and a list, with the latest reading and the
 * day's range. The date comes from the arguments or from updateDate, and loading is started
 * through HeartRatePresenter. The HeartRateView callbacks showHrList and showHrDetail fill the
 * chart, list and values. A MySqlEvent about stored heart data reloads the current date, and the
 * event registration made in initViews is undone in onDestroy.
 */
package app.heart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.MySqlEvent;
import com.rd.rdlitepal.bean.table.HeartRateBean;
import com.rd.rdpresenter.bean.HrDetailBean;

import app.binding.FragmentHeartRateLayoutBinding;
import app.binding.HeartRateCardBinding;
import app.chart.HeartRatePresenter;
import app.chart2.HeartRateChart;
import app.device.view.HeartRateView;
import app.health.adapter.HeartRateAdapter;
import app.ui.BaseLoadingFragment;
import app.util2.ValueUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One day page of HeartRateActivity's pager: the day's readings as a chart and a list, the
 * latest reading and the day's range.
 */
public class HeartRateFragment extends BaseLoadingFragment<HeartRatePresenter, FragmentHeartRateLayoutBinding> implements HeartRateView {
    public String date;
    public HeartRateCardBinding cardBinding;
    public HeartRateChart chart;
    public HeartRateAdapter adapter;

    /**
     * Puts the date into the arguments bundle so initViews can read it back when no date was set
     * directly.
     */
    public static HeartRateFragment newInstance(String date) {
        HeartRateFragment fragment = new HeartRateFragment();
        Bundle args = new Bundle();
        args.putString("date", date);
        fragment.setArguments(args);
        return fragment;
    }

    /** Shows another day on this page (the pager recycles its four pages). */
    public void updateDate(String date) {
        this.date = date;
        // With no presenter yet, only the date is kept; the load happens on a later call, such as
        // the one at the end of initViews.
        if (presenter != null) {
            presenter.loadDayHeartRate(date);
        }
    }

    @Override
    public HeartRatePresenter createPresenter() {
        return new HeartRatePresenter(this);
    }

    @Override
    public FragmentHeartRateLayoutBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentHeartRateLayoutBinding.inflate(inflater, container, false);
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        EventUtils.register(this);
        // A date set by updateDate before the views were built takes precedence over the argument.
        if (date == null && getArguments() != null) {
            date = getArguments().getString("date");
        }
        // The card is inflated separately and added to lrCard, so the chart and the no-data text
        // live in cardBinding, not binding.
        cardBinding = HeartRateCardBinding.inflate(LayoutInflater.from(getContext2()));
        binding.lrCard.addView(cardBinding.getRoot());
        chart = new HeartRateChart(cardBinding.lineChartView, getContext2());
        adapter = new HeartRateAdapter();
        binding.listAnalyze.setLayoutManager(new LinearLayoutManager(getContext2(), LinearLayoutManager.VERTICAL, false));
        binding.listAnalyze.setAdapter(adapter);
        // Runs last so the chart and adapter are already built when a load is started.
        updateDate(date);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void showHrList(List<HeartRateBean> hrList) {
        chart.loadHeartRates(hrList);
    }

    @Override
    public void showHrDetail(HrDetailBean detailBean) {
        // The adapter gets the list even when it is null or empty; only the chart, the current
        // reading and the range switch to the no-data state.
        adapter.setData(detailBean.getDatas());
        if (detailBean.getDatas() != null && !detailBean.getDatas().isEmpty()) {
            chart.renderHeartRateChart();
            cardBinding.lineChartView.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the card's layout size when switching between the
            // chart and the no-data text.
            cardBinding.tvNotData.setVisibility(View.INVISIBLE);
            HeartRateBean current = detailBean.getCurrentHr();
            // A missing current reading shows -- while the range still shows min - max.
            binding.hrView.setValue(current != null ? String.valueOf(current.getWatchHeartRate()) : "--");
            binding.hrRange.setValue(detailBean.getMinHeartRate() + " - " + detailBean.getMaxHeartRate());
        } else {
            cardBinding.lineChartView.setVisibility(View.INVISIBLE);
            cardBinding.tvNotData.setVisibility(View.VISIBLE);
            binding.hrView.setValue("--");
            binding.hrRange.setValue("--");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews, so a destroyed page no longer receives events.
        EventUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MySqlEvent event) {
        // 1004/1005: heart rate or heart-rate parts stored by a sync.
        if ((event.getState() == MySqlEvent.STATE_HEART || event.getState() == MySqlEvent.STATE_HEART_PART) && !ValueUtils.isEmptyString(date)) {
            // Re-runs the load for the same date so the page picks up the newly stored readings.
            updateDate(date);
        }
    }
}
