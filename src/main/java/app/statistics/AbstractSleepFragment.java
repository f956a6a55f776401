/*
 * Base for the multi-day sleep statistics pages. It builds a SleepPresenter and a binding, and on
 * initListeners and on each picked date it calls the subclass's loadSleepData, which asks the
 * presenter for one range. The presenter answers through showColumnarChart, which switches between
 * the chart and the no-data label, fills the chart and end label, then writes the total, average
 * and deep/light times. The date field holds the current day as a dash-separated string, and the
 * start-label helpers parse it, so it must be set before they run.
 */
package app.statistics;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rd.rdpresenter.bean.MoreColumnarData;

import presenter.ColumnarChartView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.binding.MoreSleepBinding;

import app.chart.SleepPresenter;

import app.device.PickerOptions;

import app.ui.BaseLoadingFragment;

import app.util2.DateUtils;

/**
 * 我的睡眠
 */
public abstract class AbstractSleepFragment extends BaseLoadingFragment<SleepPresenter, MoreSleepBinding>
        implements ColumnarChartView {
  /**
   * Empty until setDate or the date picker fills it; showColumnarChart and the start-label helpers
   * read it as a dash-separated date.
   */
  public String date = "";

  @Override public SleepPresenter createPresenter() {
    return new SleepPresenter(this);
  }

  @Override public MoreSleepBinding createBinding(LayoutInflater inflater, ViewGroup group) {
    return MoreSleepBinding.inflate(inflater, group, false);
  }

  @Override public void initListeners() {
    // The first load happens here, using whatever date the field holds at that moment.
    loadSleepData();
  }

  @Override public void initViews() {
    binding.dateSelectView.setOnDateChangeListener(this::onDatePicked);
  }

  private void onDatePicked(Date date) {
    // Stored before loading so loadSleepData and the later label updates see the new day.
    this.date = DateUtils.formatIsoDate(date);
    loadSleepData();
  }

  public abstract void loadSleepData();

  /**
   * Returns this so a caller can chain it after construction, before the fragment loads.
   */
  public AbstractSleepFragment setDate(String date) {
    this.date = date;
    return this;
  }

  @Override public View getContentView() {
    return binding.getRoot();
  }

  @SuppressLint({ "DefaultLocale", "SetTextI18n" }) public void showSleepTimes(float deep,
      float light) {
    // The cast applies to deep before the division, so the fraction is dropped first: 95.7 gives
    // 95, printed as 01H35M.
    binding.tvDeepSleepLength.setText(String.format(Locale.ENGLISH, "%02dH%02dM", (int) deep / 60,
        (int) deep % 60));
    binding.tvLightSleepLength.setText(String.format(Locale.ENGLISH, "%02dH%02dM", (int) light / 60,
        (int) light % 60));
  }

  @SuppressLint({ "SetTextI18n", "DefaultLocale" }) public void showDuration(float hour,
      int dateLength) {
    // The value is split as minutes: 450 gives hours 07 and minutes 30.
    binding.tvSleepHour.setText(String.format(Locale.ENGLISH, "%02d", (int) (hour / 60)));
    binding.tvSleepMin.setText(String.format(Locale.ENGLISH, "%02d", (int) (hour % 60)));

    // Per-day average over dateLength days, truncated: 450 over 7 gives 64, shown as 01H04M.
    int avg = (int) (hour / dateLength);
    binding.tvAverageSleep.setText(
        String.format(Locale.ENGLISH, "%02dH%02dM", avg / 60, avg % 60));
  }

  @Override
  public void showColumnarChart(List<MoreColumnarData> list, float deep, float light, int dateLength) {
    float sum = deep + light;
    // With no deep or light sleep, the chart, its labels and the value block are hidden and the
    // no-data text is shown; the totals below are still written, so an empty range reads 00H00M.
    if (sum <= 0) {
      binding.clValue.setVisibility(View.GONE);
      binding.moreColumnarChartView.setVisibility(View.GONE);
      binding.tvStartTime.setVisibility(View.GONE);
      binding.tvEndTime.setVisibility(View.GONE);
      binding.tvNotData.setVisibility(View.VISIBLE);
    } else {
      binding.clValue.setVisibility(View.VISIBLE);
      binding.moreColumnarChartView.setVisibility(View.VISIBLE);
      binding.tvStartTime.setVisibility(View.VISIBLE);
      binding.tvEndTime.setVisibility(View.VISIBLE);
      binding.tvNotData.setVisibility(View.GONE);
      setChartData(list);
      // The end label shows the current date with slashes in place of dashes.
      binding.tvEndTime.setText(date.replace("-", "/"));
    }
    showDuration(sum, dateLength);
    showSleepTimes(deep, light);
  }


  public void hideSleepViews() {
    // Does nothing before the binding exists; unlike the empty branch above, it leaves clValue as
    // it was.
    if (binding != null && binding.moreColumnarChartView != null) {
      binding.moreColumnarChartView.setVisibility(View.GONE);
      binding.tvStartTime.setVisibility(View.GONE);
      binding.tvEndTime.setVisibility(View.GONE);
      binding.tvNotData.setVisibility(View.VISIBLE);
    }
  }


  @Override
  public String formatTitle(String date) {
    return PickerOptions.getDayLabel(getContext2(), date);
  }

  /**
   * 设置柱状图数据
   */
  public void setChartData(List<MoreColumnarData> l) {
    binding.moreColumnarChartView.setData(l);
  }

  public void showMonthStart() {
    // Goes back 11 months and pins day 1, so the start label covers twelve calendar months
    // including the current one.
    long time = DateUtils.subtractMonths(DateUtils.parseDateToMillis(date), 11);
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(time);
    cal.set(Calendar.DAY_OF_MONTH, 1);
    binding.tvStartTime.setText(DateUtils.formatSlashDate(cal.getTimeInMillis()));
  }

  public void showWeekStart() {
    // Six days back gives a seven-day span ending on the current date.
    long time = DateUtils.getMillisSixDaysBefore(DateUtils.parseDateToMillis(date));
    binding.tvStartTime.setText(DateUtils.formatSlashDate(time));
  }

  public void showNextDay() {
    // Sets the start label one month before the current date.
    long time = DateUtils.subtractMonths(DateUtils.parseDateToMillis(date), 1);
    binding.tvStartTime.setText(DateUtils.formatSlashDate(time));
  }
}
