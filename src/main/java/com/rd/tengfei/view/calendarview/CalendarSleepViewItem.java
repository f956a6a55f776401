/*
 * Sleep analysis card. At construction it records today as the selected date, listens to the date
 * selector and fills a fixed list of reference ranges. Each date picked in the selector is stored
 * as an ISO string through DateUtils and passed to the listener registered with
 * setOnCalendarTitleBarItemListener. setSleepData fills the total, deep and light sleep, wake
 * count, start and end times and the chart, and switches to a no-data state when the total is not
 * positive.
 */
package com.rd.tengfei.view.calendarview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rd.maxtop.mtwear.R;
import com.rd.rdlitepal.bean.history.SleepDayBean;

import app.adapter.PairListAdapter;

import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.binding.SleepAnalysisBinding;

import model.SleepScienceItem;

public class CalendarSleepViewItem extends LinearLayout {

    public SleepAnalysisBinding binding;
    public Calendar calendar = Calendar.getInstance();
    public int year;
    public int month;
    public int day;

    public CalendarSleepViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(context, R.layout.layout_calendar_sleepview_item, this);
        // Binding is set before initViews because initViews and initScienceList both write into
        // it.
        binding = SleepAnalysisBinding.bind(view);

        initViews();

    }

    public SleepDateChangeListener dateListener;
    /**
     * Field initializers run before the constructor body, so this empty default is already set and
     * is then replaced by today's date in initViews.
     */
    public String selectedDate = "";
    public final void initViews() {
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DATE);
        // The month has already been shifted from Calendar's 0-based value, so the string uses 1
        // for January.
        selectedDate = DateUtils.toDateString(year, month, day);

        binding.dateSelectView.setOnDateChangeListener(this::onDateSelected);

        initScienceList();
    }

    /**
     * selectedDate is updated even when no listener is registered, so it always holds the latest
     * pick.
     */
    private void onDateSelected(Date date) {
        selectedDate = DateUtils.formatIsoDate(date);
        if (dateListener != null) {
            dateListener.onDateChange(selectedDate);
        }
    }

    public final void initScienceList() {
        // The initial capacity of 1 simply grows as the six entries are added; the add order is
        // the row order.
        List<SleepScienceItem> list = new ArrayList<>(1);
        SleepScienceItem item = new SleepScienceItem();
        item.setTitle(getResources().getString(R.string.sleep_science_duration));
        item.setValue("6-9" + getResources().getString(R.string.h));
        list.add(item);

        item = new SleepScienceItem();
        item.setTitle(getResources().getString(R.string.sleep_science_deep_percent));
        item.setValue("20-60%");
        list.add(item);

        item = new SleepScienceItem();
        item.setTitle(getResources().getString(R.string.sleep_science_light_percent));
        item.setValue("<55%");
        list.add(item);

        item = new SleepScienceItem();
        item.setTitle(getResources().getString(R.string.sleep_science_awake_percent));
        item.setValue("10-30%");
        list.add(item);

        item = new SleepScienceItem();
        item.setTitle(getResources().getString(R.string.sleep_science_insleep_time));
        item.setValue("21:00-24:00");
        list.add(item);

        item = new SleepScienceItem();
        item.setTitle(getResources().getString(R.string.sleep_science_awake_time));
        item.setValue("06:00-08:00");
        list.add(item);


        PairListAdapter adapter = new PairListAdapter(list);
        binding.listAnalyze.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.listAnalyze.setAdapter(adapter);
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public void setSleepData(SleepDayBean sleepData, String date) {
        // sleepData must not be null, because these getters run before any check and would throw
        // NullPointerException. The totals are split by 60 below, so they are read as minutes: a
        // total of 425 shows "07" and "05".
        int totalSleep = sleepData.getTimeAllSleep();
        int wakeCount = sleepData.getAwakeNumber();
        int deepSleep = sleepData.getTimeDeepSleep();
        int lightSleep = sleepData.getTimeLightSleep();
        long sleepTime = sleepData.getTimeStartSleep();
        long warnTime = sleepData.getTimeEndSleep();
        // Only the total decides the branch; a zero total with nonzero deep or light values still
        // shows the no-data state with zeros.
        if (totalSleep > 0) {
            binding.sleepCard.tvSleepHour.setVisibility(VISIBLE);
            binding.sleepCard.hour.setVisibility(VISIBLE);
            binding.sleepCard.tvSleepMin.setVisibility(VISIBLE);
            binding.sleepCard.tvSleepMinUnit.setVisibility(VISIBLE);
            binding.sleepCard.tvSleepHour.setText(String.format(Locale.ENGLISH, "%02d", totalSleep / 60));
            binding.sleepCard.tvSleepMin.setText(String.format(Locale.ENGLISH, "%02d", totalSleep % 60));
            binding.sleepDataView.setWakeTimes(wakeCount + getResources().getString(R.string.count));
            // For example, a deep value of 95 becomes "01H35M"; %02d pads to two digits but does
            // not cut values above 99.
            binding.sleepDataView.setDeepSleepTime(String.format(Locale.ENGLISH, "%02dH%02dM", deepSleep / 60, deepSleep % 60));
            binding.sleepDataView.setLightSleepTime(String.format(Locale.ENGLISH, "%02dH%02dM", lightSleep / 60, lightSleep % 60));

            binding.sleepTimeView.setValue(DateUtils.formatHourMinute(sleepTime));
            binding.warnTimeView.setValue(DateUtils.formatHourMinute(warnTime));

            binding.sleepCard.sleepView.setData(sleepData.getList(), date);
            binding.sleepCard.sleepView.setVisibility(VISIBLE);
            binding.sleepCard.tvNotData.setVisibility(GONE);

        } else {
            // Texts are reset to zeros and "--:--" so values from a previously shown day do not
            // remain behind the hidden views.
            binding.sleepCard.tvSleepHour.setVisibility(GONE);
            binding.sleepCard.hour.setVisibility(GONE);
            binding.sleepCard.tvSleepMin.setVisibility(GONE);
            binding.sleepCard.tvSleepMinUnit.setVisibility(GONE);
            binding.sleepCard.tvSleepHour.setText(String.format(Locale.ENGLISH, "%02d", 0));
            binding.sleepCard.tvSleepMin.setText(String.format(Locale.ENGLISH, "%02d", 0));
            binding.sleepDataView.setWakeTimes("0" + getResources().getString(R.string.count));
            binding.sleepDataView.setDeepSleepTime(String.format(Locale.ENGLISH, "%02dH%02dM", 0, 0));
            binding.sleepDataView.setLightSleepTime(String.format(Locale.ENGLISH, "%02dH%02dM", 0, 0));
            binding.sleepTimeView.setValue("--:--");
            binding.warnTimeView.setValue("--:--");
            // The chart still receives the list and date while hidden, so it does not keep an
            // earlier day's data.
            binding.sleepCard.sleepView.setData(sleepData.getList(), date);
            binding.sleepCard.sleepView.setVisibility(GONE);
            binding.sleepCard.tvNotData.setVisibility(VISIBLE);
        }
    }

    /**
     * Stores the listener; passing null stops the callbacks, but selectedDate is still updated on
     * each pick.
     */
    public void setOnCalendarTitleBarItemListener(SleepDateChangeListener listener) {
        this.dateListener = listener;
    }

    public interface SleepDateChangeListener {
        void onDateChange(String date);
    }
}
