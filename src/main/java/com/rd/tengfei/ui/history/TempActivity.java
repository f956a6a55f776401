/*
 * Shows body temperature readings for one selected day. initViews reads the temperature unit, adds
 * a header card with a line chart, loads today and listens for date changes. Every date goes
 * through showDate, which stores it and asks the presenter for that day's readings. The presenter
 * answers through showTempList, which feeds the chart, and showTempHistory, which fills the
 * helper, draws the chart and writes the first reading and the reference range. Temperature
 * database events load the stored date again, and onResume asks the presenter to sync units.
 */
package com.rd.tengfei.ui.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.binding.ActivityTempBinding;
import app.binding.TempCardBinding;
import app.chart.TempHistoryPresenter;
import app.chart2.TempChart;
import app.health.adapter.TempAdapter;
import app.util2.DateUtils;
import app.util2.DensityUtils;
import app.util2.ValueUtils;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.MySqlEvent;
import com.rd.rdbluetooth.utils.UnitType;
import com.rd.rdlitepal.bean.table.TempBean;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import presenter.TempDataView;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 体温主页
 */

public class TempActivity extends BasePresenterActivity<TempHistoryPresenter, ActivityTempBinding> implements TempDataView {

    /**
     * Bound to the header's line chart view and created in initHeader. The presenter callbacks use
     * it, so it must exist before the first load.
     */
    public TempChart chart;
    /**
     * Last date requested. Database events reuse it, and it stays null until the first showDate.
     */
    public String currentDate;
    /**
     * Set only in initViews. It is sent with every load and chooses Fahrenheit or Celsius text.
     */
    public UnitType unit;
    /**
     * Views of the header card, which is added inside lrCard.
     */
    public TempCardBinding headerBinding;
    /**
     * Receives the day's readings and unit in showTempHistory.
     */
    public TempAdapter tempHelper;

    /**
     * Date selector callback. It turns the Date into a string and sends it through showDate, so
     * currentDate stays in step.
     */
    private void updateDate(Date date) {
        String formatDate = DateUtils.formatIsoDate(date);
        showDate(formatDate);
    }

    public final void addHeaderView(View headerView) {
        binding.lrCard.addView(headerView);
    }

    @Override
    public TempHistoryPresenter createPresenter() {
        return new TempHistoryPresenter(this);
    }

    @Override
    public ActivityTempBinding createBinding() {
        return ActivityTempBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    public final void initHeader() {
        binding.titleBarItem.setupTitleBar(this,R.string.bodytemp_title, true);
        // The header views and the chart are created here. Both must exist before showDate,
        // because the results write into them.
        headerBinding = TempCardBinding.inflate(LayoutInflater.from(this));
        View headerView = headerBinding.getRoot();
        addHeaderView(headerView);
        chart = new TempChart(headerBinding.lineChartView, this);
        chart.setLineColor(R.color.color_90ffb9);
        tempHelper = new TempAdapter();
    }

    @Override
    public void initData2() {

    }


    @Override
    public void initViews() {

        EventUtils.register(this);
        unit = getDataManager().getUnitTemp();
        // Must run before showDate below, because the presenter's answers use chart and
        // headerBinding.
        initHeader();
        String todayDate = DateUtils.formatDate(System.currentTimeMillis());
        showDate(todayDate);
        binding.dateSelectView.setOnDateChangeListener(this::updateDate);
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getRdApplication().getChangesDeviceEvent();
    }

    @Override
    public Context getContext2() {
        return this;
    }

    public final void showDate(String date) {
        this.currentDate = date;
        presenter.loadDayTemp(date, unit);
    }

    @Override
    public void showTempList(List<TempBean> tempBeans, UnitType unitType) {
        // Only hands the data to the chart. Drawing happens in the renderTempChart call in
        // showTempHistory.
        chart.loadTemps(tempBeans, unitType);
    }

    @Override
    public void showTempHistory(List<TempBean> temps, UnitType unitType) {
        tempHelper.setDataAndUnit(temps, unitType);
        // A null or empty list hides the chart and shows the no-data text. INVISIBLE keeps the
        // chart's layout space.
        if (temps != null && temps.size() > 0) {
            chart.renderTempChart();
            headerBinding.lineChartView.setVisibility(View.VISIBLE);
            headerBinding.tvNotData.setVisibility(View.INVISIBLE);
            if (unit == UnitType.Fahrenheit) {
                // Locale.ENGLISH keeps "." as the decimal separator whatever the device locale.
                // The reading and the 36.3 to 37.3 °C range are converted with
                // DensityUtils.toFahrenheit.
                binding.tempDataView.setValue(String.format(Locale.ENGLISH, "%.1f°F", DensityUtils.toFahrenheit(temps.get(0).getWatchTemp())));
                binding.tempInfoView.setValue(String.format(Locale.ENGLISH, "%.1f°F-%.1f°F", DensityUtils.toFahrenheit(36.3f), DensityUtils.toFahrenheit(37.3f)));
            } else {
                // In Celsius, the first reading and the fixed range are formatted to one decimal
                // place.
                binding.tempDataView.setValue(String.format(Locale.ENGLISH, "%.1f°C", temps.get(0).getWatchTemp()));
                binding.tempInfoView.setValue(String.format(Locale.ENGLISH, "%.1f°C-%.1f°C", 36.3f, 37.3f));
            }
        } else {
            headerBinding.lineChartView.setVisibility(View.INVISIBLE);
            headerBinding.tvNotData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews.
        EventUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MySqlEvent event) {
        // Both partial and full temperature updates reload the day on screen.
        if (event.getState() == MySqlEvent.STATE_TEMP_PART  || event.getState() == MySqlEvent.STATE_TEMP) {
            // Skips the reload until a date has been shown.
            if (!ValueUtils.isEmptyString(currentDate)) {
                showDate(currentDate);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so the presenter can apply a unit that was changed somewhere else.
        presenter.syncTempUnits();
    }
}
