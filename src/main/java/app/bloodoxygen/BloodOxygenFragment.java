/*
 * Shows one day of blood-oxygen readings as a chart card, average and range values, and a fixed
 * legend of SpO2 bands. initViews registers for events, recovers the date from the arguments and
 * builds the card, chart and adapter. It then asks OxygenPresenter to load that day and finally
 * builds the legend. The BoDataView callbacks countBoData and showBoDetail fill the chart and
 * summary. A database event for blood-oxygen data reloads the current date, and onDestroy removes
 * the event subscription. The date is kept both in a field and in the arguments Bundle, so a
 * fragment rebuilt through the no-argument constructor can still find it.
 */
package app.bloodoxygen;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.MySqlEvent;
import com.rd.rdlitepal.bean.table.BOBean;
import com.rd.rdpresenter.bean.BODetailBean;

import app.adapter.PairListAdapter;
import app.binding.BoDetailsLayoutBinding;
import app.binding.LayoutBoCardViewBinding;
import app.chart.OxygenPresenter;
import app.chart2.BloodOxygenChart;
import app.health.adapter.BloodOxygenAdapter;
import app.ui.BaseLoadingFragment;
import app.util2.ValueUtils;

import presenter.BoDataView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import model.SleepScienceItem;

public class BloodOxygenFragment extends BaseLoadingFragment<OxygenPresenter, BoDetailsLayoutBinding> implements BoDataView {

    /**
     * These three fields are null until setupViews runs in initViews, so the view callbacks need
     * initViews to have run first.
     */
    public LayoutBoCardViewBinding cardBinding;
    public BloodOxygenChart spo2Chart;
    public BloodOxygenAdapter adapter;

    /**
     * The date is set in a field by the constructor and also kept in the arguments Bundle.
     */
    public static BloodOxygenFragment newInstance(String date) {
        BloodOxygenFragment fragment = new BloodOxygenFragment(date);
        Bundle args = new Bundle();
        args.putString("date", date);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework recreates fragments through this constructor, so date is null and initViews
     * reads it back from the arguments.
     */
    public BloodOxygenFragment() {
    }

    public BloodOxygenFragment(String date) {
        this.date = date;
    }

    /**
     * Sets the summary to "--" before the new request, so the previous day's numbers don't stay on
     * screen while the new day loads.
     */
    public void reload(String date) {
        resetValues();
        loadData(date);
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        // Order matters. setupViews must run before loadData because showBoDetail and countBoData
        // use cardBinding, spo2Chart and adapter.
        EventUtils.register(this);
        // The Bundle is read only when the field is still empty, as it is after recreation through
        // the no-argument constructor.
        if (date == null && getArguments() != null) {
            date = getArguments().getString("date");
        }
        setupViews();
        loadData(date);
        setupLegend();
    }

    @Override
    public OxygenPresenter createPresenter() {
        return new OxygenPresenter(this);
    }

    public String date;

    /**
     * 加载血氧数据
     */
    public final void loadData(String date) {
        // The date is also written back into the arguments, so a recreated fragment reloads the
        // latest date rather than the one first passed to newInstance. A fragment built directly
        // with the constructor has no Bundle, hence the null check.
        this.date = date;
        if (getArguments() != null) {
            getArguments().putString("date", date);
        }
        // Without a presenter the date is still recorded but nothing is requested.
        if (presenter != null) {
            presenter.loadDayOxygen(date);
        }
    }

    @Override
    public int countBoData(List<BOBean> data) {
        // The count comes straight from the chart's loadRecords. spo2Chart must already exist, so
        // this needs setupViews to have run first.
        return spo2Chart.loadRecords(data);
    }

    public final void addContentView(View cardView) {
        // Each call appends another child to lrCard, so calling setupViews twice would show two
        // cards.
        binding.lrCard.addView(cardView);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews.
        EventUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MySqlEvent event) {
        // Only the two blood-oxygen states cause a reload, and only once a non-empty date is
        // known. All other database events are ignored.
        if ((event.getState() == MySqlEvent.STATE_BO_PART || event.getState() == MySqlEvent.STATE_BO) && !ValueUtils.isEmptyString(date)) {
            loadData(date);
        }
    }

    public final void resetValues() {
        // cardBinding is null until setupViews runs; in that case nothing is reset.
        if (cardBinding != null && cardBinding.lineChartView != null) {
            cardBinding.lineChartView.setVisibility(View.INVISIBLE);
            cardBinding.tvNotData.setVisibility(View.VISIBLE);
            binding.avgBoView.setValue("--");
            binding.rangeBoView.setValue("--");
        }
    }

    public final void setupLegend() {
        // Builds four legend rows from the normal band down to the lowest. The initial capacity of
        // 1 is only a starting size, and the list grows to hold all four.
        List<SleepScienceItem> list = new ArrayList<>(1);
        SleepScienceItem item = new SleepScienceItem();
        item.setTitle("spO2≥90%");
        item.setContent(getResources().getString(R.string.bo_summary_normal));
        list.add(item);
        item = new SleepScienceItem();
        item.setTitle("80%≤spO2＜90%");
        item.setContent(getResources().getString(R.string.bo_summary_mild));
        list.add(item);
        item = new SleepScienceItem();
        item.setTitle("70%≤spO2＜80%");
        item.setContent(getResources().getString(R.string.bo_summary_bad));
        list.add(item);
        item = new SleepScienceItem();
        item.setTitle("spO2＜70%");
        item.setContent(getResources().getString(R.string.bo_summary_verybad));
        list.add(item);

        PairListAdapter pairAdapter = new PairListAdapter(list);
        binding.listAnalyze.setLayoutManager(new LinearLayoutManager(getContext2(), LinearLayoutManager.VERTICAL, false));
        binding.listAnalyze.setAdapter(pairAdapter);
    }

    @Override
    public void showBoDetail(BODetailBean checkEntity) {
        // The adapter receives the list even when it is null or empty, and the branch below then
        // picks which view is shown. For example, readings with average 96, minimum 94 and maximum
        // 98 show "96%" and "94% - 98%".
        adapter.setData(checkEntity.getDatas());
        if (checkEntity.getDatas() != null && checkEntity.getDatas().size() > 0) {
            spo2Chart.render();
            cardBinding.lineChartView.setVisibility(View.VISIBLE);
            cardBinding.tvNotData.setVisibility(View.INVISIBLE);
            binding.avgBoView.setValue(checkEntity.getAvgBo() + "%");
            binding.rangeBoView.setValue(checkEntity.getMinBo() + "% - " + checkEntity.getMaxBo() + "%");
        } else {
            cardBinding.lineChartView.setVisibility(View.INVISIBLE);
            cardBinding.tvNotData.setVisibility(View.VISIBLE);
            binding.avgBoView.setValue("--");
            binding.rangeBoView.setValue("--");
        }
    }

    @Override
    public BoDetailsLayoutBinding createBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        return BoDetailsLayoutBinding.inflate(inflater, viewGroup, false);
    }

    @Override
    public Context getContext2() {
        return getContext();
    }

    public final void setupViews() {
        // The card is inflated with no parent and then attached to lrCard by addContentView.
        cardBinding = LayoutBoCardViewBinding.inflate(LayoutInflater.from(getContext2()));
        addContentView(cardBinding.getRoot());
        spo2Chart = new BloodOxygenChart(cardBinding.lineChartView, getContext2());
        spo2Chart.setLineColor(R.color.color_FFF56248);
        adapter = new BloodOxygenAdapter();
    }
}
