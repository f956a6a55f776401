/*
 * One day page of a temperature pager. The day comes from the "date" argument or from updateDate.
 * Each load asks TempHistoryPresenter for that day's readings in the current temperature unit. The
 * presenter answers through showTempList, which hands the readings to TempChart, and through
 * showTempHistory, which draws the chart or shows the no-data state. The fragment listens on the
 * event bus from initViews until onDestroy, and reloads its day when a sync stores temperature
 * data.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.MySqlEvent;
import com.rd.rdbluetooth.utils.UnitType;
import com.rd.rdlitepal.bean.table.TempBean;

import app.binding.FragmentTempBinding;
import app.binding.TempCardBinding;
import app.chart.TempHistoryPresenter;
import app.chart2.TempChart;
import app.ui.BaseLoadingFragment;
import app.util2.DensityUtils;
import app.util2.ValueUtils;
import presenter.TempDataView;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One day page of TempActivity1's pager: the day's temperatures as a chart, the latest reading
 * and the normal range, in the unit the user chose.
 */
public class TempFragment extends BaseLoadingFragment<TempHistoryPresenter, FragmentTempBinding> implements TempDataView {
    /**
     * The page's day. Set from the argument in initViews unless updateDate set it first.
     */
    public String date;
    public TempCardBinding cardBinding;
    public TempChart chart;

    public static TempFragment newInstance(String date) {
        TempFragment fragment = new TempFragment();
        Bundle args = new Bundle();
        args.putString("date", date);
        fragment.setArguments(args);
        return fragment;
    }

    /** Shows another day on this page (the pager recycles its four pages). */
    public void updateDate(String date) {
        // The date is always stored. It loads only once the presenter exists, and before that
        // initViews loads it.
        this.date = date;
        if (presenter != null) {
            // The unit is read again on every load, so a reload shows any new unit choice.
            presenter.loadDayTemp(date, getDialManager().getUnitTemp());
        }
    }

    @Override
    public TempHistoryPresenter createPresenter() {
        return new TempHistoryPresenter(this);
    }

    @Override
    public FragmentTempBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentTempBinding.inflate(inflater, container, false);
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        // Registered here and unregistered in onDestroy, so sync events reach only pages that are
        // alive.
        EventUtils.register(this);
        if (date == null && getArguments() != null) {
            date = getArguments().getString("date");
        }
        // Inflated without a parent and then added to lrCard by hand.
        cardBinding = TempCardBinding.inflate(LayoutInflater.from(getContext2()));
        binding.lrCard.addView(cardBinding.getRoot());
        chart = new TempChart(cardBinding.lineChartView, getContext2());
        chart.setLineColor(R.color.color_90ffb9);
        // The first load for the page's day.
        updateDate(date);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void showTempList(List<TempBean> list, UnitType unitType) {
        // The chart receives the day's readings in the chosen unit.
        chart.loadTemps(list, unitType);
    }

    @Override
    public void showTempHistory(List<TempBean> temps, UnitType unitType) {
        // A null or empty list hides the chart but keeps its space (INVISIBLE), shows the no-data
        // text and "--". The normal-range text is left as it was.
        if (temps != null && !temps.isEmpty()) {
            chart.renderTempChart();
            cardBinding.lineChartView.setVisibility(View.VISIBLE);
            cardBinding.tvNotData.setVisibility(View.INVISIBLE);
            if (unitType == UnitType.Fahrenheit) {
                // Fahrenheit values are converted from the stored Celsius readings with
                // DensityUtils.toFahrenheit, and so are the 36.3-37.3 °C range bounds.
                binding.tempDataView.setValue(String.format(Locale.ENGLISH, "%.1f°F", DensityUtils.toFahrenheit(temps.get(0).getWatchTemp())));
                binding.tempInfoView.setValue(String.format(Locale.ENGLISH, "%.1f°F-%.1f°F", DensityUtils.toFahrenheit(36.3f), DensityUtils.toFahrenheit(37.3f)));
            } else {
                // The first reading of the list is shown with one decimal, e.g. 36.5 becomes
                // "36.5°C". Locale.ENGLISH keeps the decimal point as a dot.
                binding.tempDataView.setValue(String.format(Locale.ENGLISH, "%.1f°C", temps.get(0).getWatchTemp()));
                binding.tempInfoView.setValue(String.format(Locale.ENGLISH, "%.1f°C-%.1f°C", 36.3f, 37.3f));
            }
        } else {
            cardBinding.lineChartView.setVisibility(View.INVISIBLE);
            cardBinding.tvNotData.setVisibility(View.VISIBLE);
            binding.tempDataView.setValue("--");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MySqlEvent event) {
        // 1012/1013: temperature or temperature parts stored by a sync.
        if ((event.getState() == 1012 || event.getState() == 1013) && !ValueUtils.isEmptyString(date)) {
            // Reloads the page's current day. The check above skips pages whose date isn't set
            // yet.
            updateDate(date);
        }
    }
}
