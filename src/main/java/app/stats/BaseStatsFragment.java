/*
 * Base screen for a period of step statistics; each subclass only chooses which presenter load
 * runs in loadRecords. initListeners reads the step goal and unit, then loads the first records. A
 * date change from the picker stores the new date and loads again. The presenter returns its
 * result through showColumnarDataAnimated, which shows either the no-data state or the chart, the
 * step total and average, the goal percentage and the distance. Separate helpers compute the start
 * label of the range from selectedDate.
 */
package app.stats;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.utils.UnitType;
import com.rd.rdpresenter.bean.MoreColumnarData;

import presenter.ColumnarAnimView;

import app.util2.ValueUtils;

import app.util2.DateUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.binding.MoreStepPartBinding;

import app.chart.StepHistoryPresenter;

import app.device.PickerOptions;

import app.ui.BaseLoadingFragment;

public abstract class BaseStatsFragment
        extends BaseLoadingFragment<StepHistoryPresenter, MoreStepPartBinding>
        implements ColumnarAnimView {

    /**
     * Date string given to the presenter by loadRecords and shown, with dashes turned into
     * slashes, as the end label; it stays empty until setSelectedDate or the picker fills it.
     */
    public String selectedDate = "";
    /**
     * Daily goal read in initListeners; while it is zero or less, updateStepSummary leaves the
     * goal cell unchanged.
     */
    public int stepGoal = 0;
    /**
     * Metric selects the kilometre title suffix; any other unit selects the other suffix.
     */
    public UnitType unitSystem = UnitType.Metric;

    @Override
    public MoreStepPartBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return MoreStepPartBinding.inflate(inflater, container, false);
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public String formatTitle(String selectedDate) {
        return PickerOptions.getDayLabel(getHostActivity(), selectedDate);
    }

    /**
     * Creates an instance of {@link StepHistoryPresenter}
     * @return StepHistoryPresenter
     */
    @Override
    public StepHistoryPresenter createPresenter() {
        return new StepHistoryPresenter(this);
    }

    @Override
    public void initListeners() {
        // Goal and unit are read before the first loadRecords so the first result is formatted
        // with them; a later date change does not read them again.
        stepGoal = getHostActivity().getDataManager().getUser().getStep_goal();
        unitSystem = getHostActivity().getDataManager().getUnitMeasure();
        loadRecords();
    }

    /**
     * Loads the records for the selected date.
     * The overriding function should provide the appropriate data source.
     */
    public abstract void loadRecords();

    @Override
    public void initViews() {
        // A picker change goes through onDateChanged, which stores the date and then reloads.
        binding.dateSelectView.setOnDateChangeListener(date -> onDateChanged(date));
    }

    /**
     * Called when selected date changes. Triggers reload of record with the newly picked date
     *
     * @param date selected {@link Date}
     */
    private void onDateChanged(Date date) {
        // Stored before loading so the presenter request and the end label both use the new date.
        selectedDate = DateUtils.formatIsoDate(date);
        loadRecords();
    }

    /**
     * Sets the selected date and returns this fragment
     */
    public BaseStatsFragment setSelectedDate(String date) {
        // Returns this so the call can be chained onto the constructor; the first loadRecords
        // reads the value.
        this.selectedDate = date;
        return this;
    }

    @Override
    public void showColumnarDataAnimated(List<MoreColumnarData> value, int sumSteps,
                                         int daysRecorded, float totalDistanceKm) {
        // A total of zero or less counts as no data: the chart and step count are hidden, the four
        // cells show "--", and daysRecorded and totalDistanceKm are ignored.
        if (sumSteps <= 0) {
            binding.tvStep.setVisibility(View.GONE);
            binding.tvStepUnit.setVisibility(View.GONE);
            binding.moreColumnarChartView.setVisibility(View.GONE);
            binding.tvNotData.setVisibility(View.VISIBLE);
            binding.tvNotData.setText(getResources().getString(R.string.no_data));

            binding.tvStartTime.setVisibility(View.GONE);
            binding.tvEndTime.setVisibility(View.GONE);

            binding.totalStep.setValue("--");
            binding.avgStep.setValue("--");
            binding.goal.setValue("--");
            binding.totalDistance.setValue("--");


            // The distance title still gets its unit suffix, so it matches the chosen unit while
            // empty.
            if (unitSystem == UnitType.Metric) {
                binding.totalDistance.setTitle(
                        getResources().getString(R.string.total_distance)
                                + getResources().getString(R.string.km_kuo)
                );
            } else {
                binding.totalDistance.setTitle(
                        getResources().getString(R.string.total_distance)
                                + getResources().getString(R.string.unit_kuo)
                );
            }

        } else {
            binding.tvStep.setVisibility(View.VISIBLE);
            binding.tvStepUnit.setVisibility(View.VISIBLE);
            binding.tvStep.setText(String.valueOf(sumSteps));
            binding.moreColumnarChartView.setVisibility(View.VISIBLE);
            binding.tvStartTime.setVisibility(View.VISIBLE);
            binding.tvEndTime.setVisibility(View.VISIBLE);
            binding.tvNotData.setVisibility(View.GONE);
            // Chart, summary and distance are filled only here; updateStepSummary checks the steps
            // again and also needs daysRecorded above zero.
            setChartData(value);
            updateStepSummary(sumSteps, daysRecorded);
            updateTotalDistance(totalDistanceKm);
            // The end label is the selected date with every dash replaced by a slash.
            String endTime = selectedDate.replace("-", "/");
            binding.tvEndTime.setText(endTime);
        }
        // Runs in both branches, so the step cell titles are set even when there is no data.
        updateTitles();
    }

    /**
     * updates the titles of step columns
     */
    public void updateTitles() {
        binding.totalStep.setTitle(
                getString(R.string.total_step) + "(" + getString(R.string.step_title) + ")"
        );

        binding.avgStep.setTitle(
                getString(R.string.average_step) + "(" + getString(R.string.step_title) + ")"
        );
    }

    /**
     * Updates the total distance value and title
     *
     * @param totalDistanceKm total distance
     */
    public void updateTotalDistance(float totalDistanceKm) {
        // Both branches pass totalDistanceKm unchanged to ValueUtils.formatUnit; only the boolean
        // flag and the title suffix depend on the unit.
        if (unitSystem == UnitType.Metric) {
            float km = totalDistanceKm;
            binding.totalDistance.setValue(ValueUtils.formatUnit(km, false));
            binding.totalDistance.setTitle(
                    getResources().getString(R.string.total_distance)
                            + getResources().getString(R.string.km_kuo)
            );

        } else {
            float mile = totalDistanceKm;
            binding.totalDistance.setValue(ValueUtils.formatUnit(mile, true));
            binding.totalDistance.setTitle(
                    getResources().getString(R.string.total_distance)
                            + getResources().getString(R.string.unit_kuo)
            );
        }
    }

    /**
     * provides chart data to the columnar chart view
     *
     * @param value chart columns
     */
    public void setChartData(List<MoreColumnarData> value) {
        binding.moreColumnarChartView.setData(value);
    }

    /**
     * Update step related labels and values based on the step count
     *
     * @param sumSteps    total steps for the period
     * @param daysRecorded days
     */
    @SuppressLint("SetTextI18n")
    public void updateStepSummary(int sumSteps, int daysRecorded) {
        // Returning early keeps what the cells already show, and it keeps the average below from
        // dividing by zero.
        if (sumSteps <= 0 || daysRecorded <= 0) {
            return;
        }
        binding.totalStep.setValue(String.valueOf(sumSteps));

        // Average per recorded day, rounded down: 10000 steps over 3 days is 3333.33, shown as
        // 3333.
        int avg = (int) Math.floor(sumSteps * 1F / daysRecorded);
        binding.avgStep.setValue(String.valueOf(avg));

        // With no goal set, the total and average are shown but the goal cell keeps its previous
        // value.
        if (stepGoal <= 0) {
            return;
        }

        // Percent of the goal summed over the recorded days, truncated: 15000 steps with a goal of
        // 8000 over 3 days gives 1500000 / 24000 = 62.5, shown as 62%.
        int achieved = BigDecimal
                .valueOf(sumSteps * 100F / (stepGoal * daysRecorded))
                .setScale(0, RoundingMode.DOWN)
                .intValue();

        // Capped, so going past the goal shows 100% and no more.
        if (achieved > 100) {
            achieved = 100;
        }

        // Any positive progress shows at least 1%: 50 steps against a goal of 10000 for one day is
        // 0.5, truncated to 0 and then raised to 1.
        if (achieved == 0 && sumSteps > 0) {
            achieved = 1;
        }

        binding.goal.setValue(achieved + "%");
    }

    /**
     * Shows the range start date in the start label
     */
    public void updateWeekLabel() {
        // Six days before the selected date, so together with the end label the range covers seven
        // days inclusive.
        long weekStartMillis = DateUtils.getMillisSixDaysBefore(
                DateUtils.parseDateToMillis(selectedDate)
        );
        String weekLabel = DateUtils.formatSlashDate(weekStartMillis);
        binding.tvStartTime.setText(weekLabel);
    }

    /**
     * Shows the range start date in the start label
     */
    public void updateNextDayLabel() {
        // One month before the selected date, in slash format, becomes the start label.
        long nextDayMillis = DateUtils.subtractMonths(
                DateUtils.parseDateToMillis(selectedDate),
                1
        );
        String nextLabel = DateUtils.formatSlashDate(nextDayMillis);
        binding.tvStartTime.setText(nextLabel);
    }

    /**
     * Shows the first day of the range start month in the start label
     */
    public void updateMonthLabel() {
        // Eleven months back and then moved to day 1, so the range spans twelve calendar months
        // ending with the selected month; a date in June starts at the first of the previous July.
        long millis = DateUtils.subtractMonths(
                DateUtils.parseDateToMillis(selectedDate),
                11
        );

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        // Only the day field changes; the time of day from the parsed millis stays as it was.
        cal.set(Calendar.DAY_OF_MONTH, 1);

        String monthLabel = DateUtils.formatSlashDate(cal.getTimeInMillis());
        binding.tvStartTime.setText(monthLabel);
    }

    /**
     * Hide/remove step statistical view from the step statistics page
     */
    public void hideStepViews() {
        // Does nothing while the binding or chart view is absent, so it can be called before the
        // views exist.
        if (binding != null && binding.moreColumnarChartView != null) {
            binding.moreColumnarChartView.setVisibility(View.GONE);
            binding.tvNotData.setVisibility(View.VISIBLE);
            // Unlike the no-data branch of showColumnarDataAnimated, the no-data label is shown
            // here with empty text.
            binding.tvNotData.setText("");
            binding.tvStartTime.setVisibility(View.GONE);
            binding.tvEndTime.setVisibility(View.GONE);
        }
    }
}
