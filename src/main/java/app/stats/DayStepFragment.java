/*
 * Shows one day's step statistics: a line chart of the day's step parts, the day's step total,
 * calories and goal progress, and two three-row lists of maximum and total steps, distance and
 * calories. The date comes from the "date" argument or from today. It can change through the date
 * picker, through updateDate from the pager, or through a step database event. Each of these paths
 * calls presenter.loadStatistics, which answers through showStepStatistics. initViews must run
 * first, because it registers for events and creates the card and the row lists that
 * showStepStatistics writes into by index.
 */
package app.stats;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.MySqlEvent;
import com.rd.rdlitepal.bean.history.StepPartDayBean;
import com.rd.rdpresenter.bean.StepStatisticsBean;

import presenter.StepStatisticsView;

import app.adapter.PairListAdapter;

import app.health.adapter.StepAdapter;

import app.util2.ValueUtils;

import app.util2.DateUtils;

import com.rd.rdbluetooth.utils.UnitType;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.binding.StepCardViewBinding;
import app.binding.StepPartFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.chart.StepStatisticsPresenter;

import model.SleepScienceItem;

import app.ui.BaseLoadingFragment;

public class DayStepFragment
        extends BaseLoadingFragment<StepStatisticsPresenter, StepPartFragment>
        implements StepStatisticsView {

    /**
     * Card layout that initBinding attaches inside lrCard; it is null until then, and resetViews
     * checks for that.
     */
    public StepCardViewBinding cardBinding;
    /**
     * Date string passed to loadStatistics; while it is empty, initViews takes the date from the
     * arguments or uses today.
     */
    public String selectedDate = "";
    public StepAdapter chartAdapter;
    public PairListAdapter totalAdapter;
    /**
     * Rows 0, 1 and 2 hold total steps, distance and calories; showStepStatistics writes to them
     * by these indices.
     */
    public ArrayList<SleepScienceItem> totalItems;
    public PairListAdapter maxAdapter;
    /**
     * Same three-row layout as totalItems, holding the maximum values.
     */
    public ArrayList<SleepScienceItem> maxItems;

    public DayStepFragment() {
    }

    public DayStepFragment(String date) {
    }

    /**
     * Creates a new page fragment.
     */
    public static DayStepFragment newInstance(String date) {
        // The date goes into the arguments so initViews can read it back while selectedDate is
        // still empty, including after the system recreates the fragment through the no-argument
        // constructor.
        DayStepFragment fragment = new DayStepFragment(date);
        Bundle args = new Bundle();
        args.putString("date", date);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * cardBinding is created here. resetViews() skips its work until then, and showStepStatistics
     * needs it.
     */
    public final void initBinding() {
        // Inflated without a parent and then attached through addContentView, so the card sits
        // inside lrCard of the main binding.
        cardBinding = StepCardViewBinding.inflate(LayoutInflater.from(getContext2()));
        addContentView(cardBinding.getRoot());
        chartAdapter = new StepAdapter();
    }

    @Override
    public StepPartFragment createBinding(LayoutInflater inflater, ViewGroup container) {
        return StepPartFragment.inflate(inflater, container, false);
    }

    @Override
    public View getContentView() {
        return binding.getRootView();
    }

    @Override
    public void initListeners() {
        // Requests statistics for selectedDate; the result arrives in showStepStatistics.
        presenter.loadStatistics(selectedDate);
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getHostActivity().getRdApplication().getChangesDeviceEvent();
    }

    @Override
    public void initViews() {
        // Registered here and unregistered in onDestroy, so onEvent can reload while the fragment
        // exists.
        EventUtils.register(this);
        // The date is filled only when none is set, so a date that updateDate stored before the
        // views existed is kept.
        if (ValueUtils.isEmptyString(selectedDate)) {
            Bundle args = getArguments();
            selectedDate = args != null ? args.getString("date", DateUtils.getToday()) : DateUtils.getToday();
        }
        // Order matters: initBinding and setupRecyclerViews create the card and the rows that
        // showStepStatistics writes into.
        initTitleBar();
        initBinding();
        setupRecyclerViews();
    }

    public void updateDate(String newDate) {
        setDateAndRefresh(newDate);
    }

    @Override
    public StepStatisticsPresenter createPresenter() {
        return new StepStatisticsPresenter(this);
    }


    /**
     * Reloads the statistics when the date picker changes.
     */
    public final void initTitleBar() {
        binding.dateSelectView.setOnDateChangeListener(date -> onDateChanged(date));
    }

    private void onDateChanged(Date date) {
        // The picker date is stored so that later database events reload the same day.
        String newDateStr = DateUtils.formatIsoDate(date);
        selectedDate = newDateStr;
        presenter.loadStatistics(newDateStr);
    }


    @Override
    public void showStepStatistics(StepStatisticsBean data) {
        // A value equal to zero shows the placeholder "- -" in place of a number.
        if (data.getMaxStep() == 0) {
            maxItems.get(0).setContent("- -");
        } else {
            maxItems.get(0).setContent(data.getMaxStep() + getString(R.string.day_all_steps));
        }

        if (data.getTotalAllStep() == 0) {
            totalItems.get(0).setContent("- -");
        } else {
            totalItems.get(0).setContent(data.getTotalAllStep() + getString(R.string.day_all_steps));
        }

        //单位
        UnitType unit = getDialManager().getUnitMeasure();
        // A zero distance shows the placeholder. Otherwise, in Metric the value is divided by 1000
        // and labelled as kilometres, so 2345 becomes 2.345 before roundFloat takes it to two
        // decimals; for any other unit the raw value goes to formatUnit with the mile label.
        if (Float.compare(data.getMaxDistance(), 0) == 0) {
            maxItems.get(1).setContent("- -");
        } else {
            if (unit == UnitType.Metric) {
                float distanceKm = ValueUtils.roundFloat(data.getMaxDistance() / 1000f, 2);
                maxItems.get(1).setContent(distanceKm + getString(R.string.km_str));
            } else {
                String miles = ValueUtils.formatUnit(data.getMaxDistance(), true);
                maxItems.get(1).setContent(miles + getString(R.string.mi_str));
            }
        }

        if (Float.compare(data.getTotalAllDistance(), 0) == 0) {
            totalItems.get(1).setContent("- -");
        } else {
            if (unit == UnitType.Metric) {
                float distanceKm = ValueUtils.roundFloat(data.getTotalAllDistance() / 1000f, 2);
                totalItems.get(1).setContent(distanceKm + getString(R.string.km_str));
            } else {
                String miles = ValueUtils.formatUnit(data.getTotalAllDistance(), true);
                totalItems.get(1).setContent(miles + getString(R.string.mi_str));
            }
        }

        if (Float.compare(data.getMaxCalorie(), 0) == 0) {
            maxItems.get(2).setContent("- -");
        } else {
            // Locale.ENGLISH keeps a dot as the decimal separator on every device locale; 12.5
            // prints as 12.50.
            maxItems.get(2).setContent(String.format(Locale.ENGLISH, "%.2f", data.getMaxCalorie()) + getString(R.string.realtime_calorie_no));
        }

        if (Float.compare(data.getTotalAllCalorie(), 0) == 0) {
            totalItems.get(2).setContent("- -");
        } else {
            totalItems.get(2).setContent(String.format(Locale.ENGLISH, "%.2f", data.getTotalAllCalorie()) + getString(R.string.realtime_calorie_no));
        }

        //当天
        StepPartDayBean stepDay = data.getStepPartDayBean();
        // A null day bean leaves the chart as it was; setDateAndRefresh has already put it in the
        // no-data state before reloading.
        if (stepDay != null) {
            // The adapter gets the list even when it is empty; the chart is shown only for a
            // non-empty list and is scaled by the day's maximum step.
            chartAdapter.setData(stepDay.getList());
            if (stepDay.getList().size() > 0) {
                cardBinding.lineChartView.setData(stepDay.getList(), stepDay.getMaxStep());
                cardBinding.lineChartView.setVisibility(View.VISIBLE);
                cardBinding.tvStartTime.setVisibility(View.VISIBLE);
                cardBinding.tvNotData.setVisibility(View.GONE);
                // The start label shows the selected date with dashes replaced by slashes.
                String selectedDateForSelect = selectedDate.replace("-", "/");
                cardBinding.tvStartTime.setText(selectedDateForSelect);
            } else {
                cardBinding.lineChartView.setVisibility(View.GONE);
                cardBinding.tvStartTime.setVisibility(View.GONE);
                cardBinding.tvNotData.setVisibility(View.VISIBLE);
            }
        }


        // The step count, calorie and target cells are filled only when the day total is positive;
        // otherwise the count is hidden and the cells show placeholders.
        if (stepDay != null && stepDay.getTotalStep() > 0) {
            cardBinding.tvStep.setVisibility(View.VISIBLE);
            cardBinding.tvStepUnit.setVisibility(View.VISIBLE);
            cardBinding.tvStep.setText(String.valueOf(stepDay.getTotalStep()));
            // Calories are rounded to two decimals by roundFloat; target progress is shown as the
            // bean gives it, followed by a percent sign.
            binding.svCal.setValue(String.valueOf(ValueUtils.roundFloat(stepDay.getTotalCalorie(), 2)));
            binding.svTargetArr.setValue(data.getTargetProgress() + "%");
        } else {
            cardBinding.tvStep.setVisibility(View.GONE);
            cardBinding.tvStepUnit.setVisibility(View.GONE);
            binding.svCal.setValue("- -");
            binding.svTargetArr.setValue("- -");
        }

        // Refreshes rows 0 to 2 in place; setupRecyclerViews turned change animations off, so the
        // rows update without a fade.
        totalAdapter.notifyItemRangeChanged(0, 3);
        maxAdapter.notifyItemRangeChanged(0, 3);
    }

    /**
     * Set date and refresh view
     *
     * @param date date
     */
    public void setDateAndRefresh(String date) {
        // The date is stored even while the presenter is absent, so initViews keeps it and does
        // not use the argument date.
        selectedDate = date;
        // Shows the no-data state first, so the chart from the previous date does not stay on
        // screen while the new one loads.
        resetViews();
        if (presenter != null) {
            presenter.loadStatistics(date);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MySqlEvent event) {
        // Reloads only for step and step-part changes and ignores other database states; events
        // arrive on the main thread.
        if (event.getState() == MySqlEvent.STATE_STEP || event.getState() == MySqlEvent.STATE_STEP_PART) {
            presenter.loadStatistics(selectedDate);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.syncStepUnits();
    }

    public final void addContentView(View view) {
        binding.lrCard.addView(view);
    }

    public final void resetViews() {
        // Does nothing until initBinding has created cardBinding.
        if (cardBinding == null || cardBinding.lineChartView == null) {
            return;
        }
        cardBinding.lineChartView.setVisibility(View.GONE);
        cardBinding.tvStartTime.setVisibility(View.GONE);
        cardBinding.tvNotData.setVisibility(View.VISIBLE);
    }

    public final void setupRecyclerViews() {
        // The capacity of 1 only sizes the backing array; the list grows to hold the three rows
        // added below.
        maxItems = new ArrayList<>(1);
        SleepScienceItem item = new SleepScienceItem();
        item.setLabel(getResources().getString(R.string.step_max));
        item.setContent("- -");
        maxItems.add(item);

        SleepScienceItem distance = new SleepScienceItem();
        distance.setLabel(getResources().getString(R.string.distance_max));
        distance.setContent("- -");
        maxItems.add(distance);

        SleepScienceItem cal = new SleepScienceItem();
        cal.setLabel(getResources().getString(R.string.cal_max));
        cal.setContent("- -");
        maxItems.add(cal);
        maxAdapter = new PairListAdapter(maxItems);
        // Fixed size tells RecyclerView that content changes do not alter the list's own size, so
        // updates do not resize it.
        binding.listAnalyzeBest.setHasFixedSize(true);
        binding.listAnalyzeBest.setLayoutManager(new LinearLayoutManager(getContext2(), LinearLayoutManager.VERTICAL, false));
        binding.listAnalyzeBest.setAdapter(maxAdapter);
        // Turning off change animations lets notifyItemRangeChanged redraw the rows without a
        // cross-fade; the null check skips this when no animator is set.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) binding.listAnalyzeBest.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
        }

        totalItems = new ArrayList<>(1);
        SleepScienceItem sumItem = new SleepScienceItem();
        sumItem.setLabel(getResources().getString(R.string.step_sum));
        sumItem.setContent("- -");
        totalItems.add(sumItem);

        SleepScienceItem sumDistance = new SleepScienceItem();
        sumDistance.setLabel(getResources().getString(R.string.distance_sum));
        sumDistance.setContent("- -");
        totalItems.add(sumDistance);

        SleepScienceItem sumCal = new SleepScienceItem();
        sumCal.setLabel(getResources().getString(R.string.cal_sum));
        sumCal.setContent("- -");
        totalItems.add(sumCal);
        totalAdapter = new PairListAdapter(totalItems);
        binding.listAnalyzeSum.setHasFixedSize(true);
        binding.listAnalyzeSum.setLayoutManager(new LinearLayoutManager(getContext2(), LinearLayoutManager.VERTICAL, false));
        binding.listAnalyzeSum.setAdapter(totalAdapter);
        SimpleItemAnimator itemAnimator1 = (SimpleItemAnimator) binding.listAnalyzeSum.getItemAnimator();
        if (itemAnimator1 != null) {
            itemAnimator1.setSupportsChangeAnimations(false);
        }

        // The calorie cell title joins the two strings with no separator.
        binding.svCal.setTitle(getString(R.string.realtime_consume) + getString(R.string.realtime_calorie));
    }

    @Override
    public Context getContext2() {
        return getContext();
    }


}
