/*
 * Shows one day's blood pressure: a chart card, the day's high and low values, and three fixed
 * reference-range lists. initViews builds the card, then asks PressurePresenter to load the day.
 * The presenter answers through showBpDetail and showBpList, which fill the card. Database events
 * for blood pressure reload the current date. The fragment registers with EventUtils in initViews
 * and unregisters in onDestroy.
 */
package app.bloodpressure.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.MySqlEvent;
import com.rd.rdlitepal.bean.table.BPBean;
import com.rd.rdpresenter.bean.BPDetailBean;

import app.adapter.PairListAdapter;

import app.util2.ValueUtils;

import java.util.ArrayList;
import java.util.List;

import app.binding.FragmentBpDetailsBinding;
import app.binding.LayoutBpCardViewBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.chart.PressurePresenter;

import app.ui.BaseLoadingFragment;

import app.device.view.BloodPressureView;

import app.chart2.BloodPressureChart;

import app.health.adapter.BloodPressureAdapter;

import model.SleepScienceItem;

public class BloodPressureFragment extends BaseLoadingFragment<PressurePresenter, FragmentBpDetailsBinding> implements BloodPressureView {
    /**
     * The chart and adapter are created in initCardView and are null before it runs.
     */
    public BloodPressureChart chartView;
    public BloodPressureAdapter adapter;

    /**
     * The day being shown. It is set by the constructor, by the bundle in initViews and by
     * loadDate, and read again when an event triggers a reload.
     */
    public String date;

    private static final String ARG_DATE = "date";

    public BloodPressureFragment() {
    }

    /**
     * Android recreates fragments with the no-argument constructor, so a date passed only here
     * would be lost; newInstance also puts it in the bundle.
     */
    public BloodPressureFragment(String date) {
        this.date = date;
    }

    public static BloodPressureFragment newInstance(String date) {
        BloodPressureFragment fragment = new BloodPressureFragment(date);
            // The bundle carries the date so it survives recreation of the fragment.
            Bundle args = new Bundle();
            args.putString(ARG_DATE, date);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public FragmentBpDetailsBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentBpDetailsBinding.inflate(inflater, container, false);
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        EventUtils.register(this);
        // A date in the arguments overrides the constructor's value, so after recreation the
        // bundle supplies the date.
        if (getArguments() != null && getArguments().containsKey(ARG_DATE)) {
            date = getArguments().getString(ARG_DATE);
        }
        // initCardView must run before loadDate. showBpDetail and showBpList use the adapter, chart
        // and cardBinding that it creates.
        initCardView();
        loadDate(date);
        setupRanges();
    }

    @Override
    public PressurePresenter createPresenter() {
        return new PressurePresenter(this);
    }

    @Override
    public void initListeners() {

    }

    public final void loadDate(String date) {
        // Writing the date back into the arguments keeps the bundle current, so a recreated
        // fragment reloads the last day shown rather than the first.
        this.date = date;
        if (getArguments() != null) {
            getArguments().putString(ARG_DATE, date);
        }
        // While no presenter exists the date is only stored and nothing is loaded.
        if(this.presenter != null){
            this.presenter.loadDayPressure(date);
        }
    }

    @Override
    public void showBpDetail(BPDetailBean data) {
        // The adapter always receives the list, even when it is null or empty.
        adapter.setData(data.getDatas());
        // A null or empty list hides the chart, shows the no-data label and sets both values to
        // "--".
        if(data.getDatas() == null || data.getDatas().size() <= 0){
            this.cardBinding.lineChartView.setVisibility(View.INVISIBLE);
            this.cardBinding.tvNotData.setVisibility(View.VISIBLE);
            this.binding.bpHView.setValue("--");
            this.binding.bpMView.setValue("--");
        }else{
            // The chart is rendered before it is made visible.
            this.chartView.render();
            this.cardBinding.lineChartView.setVisibility(View.VISIBLE);
            this.cardBinding.tvNotData.setVisibility(View.INVISIBLE);
            // Zero for both values counts as no reading, so both show "--". If only one is zero,
            // both numbers are shown; for example bpH 120 and bpM 0 show "120" and "0".
            if(data.getBpH() == 0 && data.getBpM() == 0){
                this.binding.bpHView.setValue("--");
                this.binding.bpMView.setValue("--");
            }else{
                this.binding.bpHView.setValue(""+data.getBpH());
                this.binding.bpMView.setValue(""+data.getBpM());
            }
        }
    }

    @Override
    public void showBpList(List<BPBean> items) {
        // The records go straight to the chart. This works on its own, apart from showBpDetail's
        // visibility handling.
        this.chartView.loadRecords(items);
    }

    public final void addChildView(View val){
        this.binding.lrCard.addView(val);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
    }

    public void refresh(String date){
        // The view returns to the no-data state first, so the previous day's values are not shown
        // while the new day loads.
        resetView();
        loadDate(date);
    }

    public LayoutBpCardViewBinding cardBinding;

    public final void initCardView(){
        // The card is inflated without a parent and then appended to lrCard, so its views are
        // reached through cardBinding rather than the main binding.
        this.cardBinding = LayoutBpCardViewBinding.inflate(LayoutInflater.from(getContext2()));
        this.addChildView(this.cardBinding.getRoot());
        this.chartView = new BloodPressureChart(this.cardBinding.lineChartView, getContext2());
        // The two colour resources set the chart's line colours.
        this.chartView.setLineColors(R.color.color_FFFE902D,R.color.color_FF7B38F4);
        this.adapter = new BloodPressureAdapter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MySqlEvent event) {
        // Only the two blood-pressure states trigger a reload; other database events are ignored.
        if (event.getState() == MySqlEvent.STATE_BP_PART
                || event.getState() == MySqlEvent.STATE_BP) {
            // The current date is reloaded only when ValueUtils.isEmptyString says it is not
            // empty.
            boolean shouldRefresh = !ValueUtils.isEmptyString(date);
            if (shouldRefresh) {
                loadDate(date);
            }
        }
    }

    @Override
    public Context getContext2() {
        return getContext();
    }

    /**
     * Puts the card and both value views into the same no-data state as showBpDetail uses for an
     * empty list.
     */
    public final void resetView(){
        // Before initCardView has run cardBinding is null, so this does nothing.
        if(cardBinding!=null && cardBinding.lineChartView!=null) {
            cardBinding.lineChartView.setVisibility(View.INVISIBLE);
            cardBinding.tvNotData.setVisibility(View.VISIBLE);
            binding.bpHView.setValue("--");
            binding.bpMView.setValue("--");
        }
    }

    /**
     * Fills three lists with systolic and diastolic ranges in mmHg, taking the unit text from
     * resources: normal is 90-139 and 60-89, high is above 140 and above 90, low is below 90 and
     * below 60. Each list starts with capacity 1 but grows to hold its two items.
     */
    public final void setupRanges(){
        List<SleepScienceItem> list=new ArrayList<>(1);
        SleepScienceItem bpItem=new SleepScienceItem();
        bpItem.setTitle(getResources().getString(R.string.systolic_pressure));
        bpItem.setValue("90-139"+getResources().getString(R.string.mmhg));
        list.add(bpItem);
        SleepScienceItem bpItem2=new SleepScienceItem();
        bpItem2.setTitle(getResources().getString(R.string.diastolic_pressure));
        bpItem2.setValue("60-89"+getResources().getString(R.string.mmhg));
        list.add(bpItem2);
        PairListAdapter pairListAdapter=new PairListAdapter(list);
        binding.listAnalyzeNormal.setLayoutManager(new LinearLayoutManager(getContext2(),LinearLayoutManager.VERTICAL,false));
        binding.listAnalyzeNormal.setAdapter(pairListAdapter);

        List<SleepScienceItem> list2=new ArrayList<>(1);
        SleepScienceItem bpItem3=new SleepScienceItem();
        bpItem3.setTitle(getResources().getString(R.string.systolic_pressure));
        bpItem3.setValue("> 140"+getResources().getString(R.string.mmhg));
        list2.add(bpItem3);
        SleepScienceItem bpItem4=new SleepScienceItem();
        bpItem4.setTitle(getResources().getString(R.string.diastolic_pressure));
        bpItem4.setValue("> 90"+getResources().getString(R.string.mmhg));
        list2.add(bpItem4);
        PairListAdapter pairListAdapter2=new PairListAdapter(list2);
        binding.listAnalyzeHeight.setLayoutManager(new LinearLayoutManager(getContext2(),LinearLayoutManager.VERTICAL,false));
        binding.listAnalyzeHeight.setAdapter(pairListAdapter2);

        List<SleepScienceItem> list3=new ArrayList<>(1);
        SleepScienceItem bpItem5=new SleepScienceItem();
        bpItem5.setTitle(getResources().getString(R.string.systolic_pressure));
        bpItem5.setValue("< 90"+getResources().getString(R.string.mmhg));
        list3.add(bpItem5);
        SleepScienceItem bpItem6=new SleepScienceItem();
        bpItem6.setTitle(getResources().getString(R.string.diastolic_pressure));
        bpItem6.setValue("< 60"+getResources().getString(R.string.mmhg));
        list3.add(bpItem6);
        PairListAdapter pairListAdapter3=new PairListAdapter(list3);
        binding.listAnalyzeLow.setLayoutManager(new LinearLayoutManager(getContext2(),LinearLayoutManager.VERTICAL,false));
        binding.listAnalyzeLow.setAdapter(pairListAdapter3);
    }

}
