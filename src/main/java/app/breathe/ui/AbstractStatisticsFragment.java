/*
 * Base statistics page that binds a BreathePresenter2 to a chart layout and draws what the
 * presenter reports back through the MoreColumnarView callbacks. A subclass picks the period by
 * implementing loadData. loadData is called from initListeners and reads selectedDate, so the date
 * must be set beforehand, through withDate or by a subclass. showColumnarData switches between the
 * chart and a no-data view. The show*Label methods write the start of the period into tvStartTime.
 */
package app.breathe.ui;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rd.rdpresenter.bean.MoreColumnarData;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.binding.BreatheBinding;
import app.chart.BreathePresenter2;
import app.device.PickerOptions;
import app.ui.BaseLoadingFragment;
import app.util2.DateUtils;
import presenter.MoreColumnarView;

/**
 * 统计界面的公用抽象基类。子类实现 loadData() 加载数据。
 */
public abstract class AbstractStatisticsFragment extends BaseLoadingFragment<BreathePresenter2, BreatheBinding>
        implements MoreColumnarView {

    public String selectedDate = "";

    /**
     * 设置日期
     */
    public AbstractStatisticsFragment withDate(String date) {
        // Returns this so creation and date can be chained; the value only takes effect if it is
        // set before loadData runs.
        this.selectedDate = date;
        return this;
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void initListeners() {
        loadData();
    }

    @Override
    public BreathePresenter2 createPresenter() {
        // The fragment itself is handed to the presenter as its MoreColumnarView.
        return new BreathePresenter2(this);
    }

    @Override
    public String formatTitle(String formattedDate) {
        return PickerOptions.getDayLabel(getContext2(), formattedDate);
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    public void showDuration(int total, int average) {
        // Minutes are split into hours and a remainder: 135 becomes 02H15M and 5 becomes 00H05M;
        // %02d widens past 99, so 6000 gives 100H00M.
        String start = String.format(Locale.ENGLISH, "%02dH%02dM", total / 60, total % 60);
        binding.totalTime.setValue(start);
        binding.avgTime.setValue(String.format(Locale.ENGLISH, "%02dH%02dM", average / 60, average % 60));
    }

    @Override
    public void showColumnarData(List<MoreColumnarData> list, int total, int avg) {

        // Any total of zero or below counts as no data: the chart and both date labels are hidden
        // and both summaries show "--".
        if (total <= 0) {
            binding.columnarChartView.setVisibility(View.GONE);
            binding.tvStartTime.setVisibility(View.GONE);
            binding.tvEndTime.setVisibility(View.GONE);
            binding.tvNotData.setVisibility(View.VISIBLE);
            binding.totalTime.setValue("--");
            binding.avgTime.setValue("--");
        } else {
            binding.columnarChartView.setVisibility(View.VISIBLE);
            binding.tvStartTime.setVisibility(View.GONE);
            binding.tvEndTime.setVisibility(View.GONE);
            binding.tvNotData.setVisibility(View.GONE);

            // 更新图表
            showChart(list);
            // 更新时长概要
            showDuration(total, avg);
            // 更新日期文字
            String end = selectedDate.replace("-", "/");
            // The end label is the selected date with each "-" turned into "/".
            binding.tvEndTime.setText(end);
        }
    }

    /**
     * 更新图表：把 MoreColumnarData 集合绑到图表View
     */
    public void showChart(List<MoreColumnarData> datas) {
        binding.columnarChartView.setData(datas);
    }

    public void showEmptyState() {
        // Unlike the other methods here, this one does nothing while the binding or its chart view
        // is null.
        if (binding != null && binding.columnarChartView != null) {
            binding.columnarChartView.setVisibility(View.GONE);
            binding.tvStartTime.setVisibility(View.GONE);
            binding.tvEndTime.setVisibility(View.GONE);
            binding.tvNotData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public BreatheBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return BreatheBinding.inflate(inflater, container, false);
    }

    public void showMonthLabel() {
        long monthStart = DateUtils.subtractMonths(DateUtils.parseDateToMillis(selectedDate), 1);
        String st = DateUtils.formatSlashDate(monthStart);
        binding.tvStartTime.setText(st);
    }

    public void showWeekLabel() {
        long monday = DateUtils.getMillisSixDaysBefore(DateUtils.parseDateToMillis(selectedDate));
        String text = DateUtils.formatSlashDate(monday);
        binding.tvStartTime.setText(text);
    }

    public void showYearLabel() {
        // The year's start label is the subtractMonths result for the selected date and 11, moved
        // to day 1 of that month through a Calendar in the default time zone.
        long anchor = DateUtils.subtractMonths(DateUtils.parseDateToMillis(selectedDate), 11);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(anchor);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        String st = DateUtils.formatSlashDate(cal.getTimeInMillis());
        binding.tvStartTime.setText(st);
    }

    public abstract void loadData();

    @Override
    public void initViews() {
    }

}
