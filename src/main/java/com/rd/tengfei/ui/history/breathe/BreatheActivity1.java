/*
 * Breathing statistics screen with day, week, month and year pages that share one movable date.
 * The selection is kept as a base year, month and day plus an offset counted in the current unit.
 * Every date and title getter rebuilds the shared Calendar from that base, applies the offset and
 * formats the result as yyyy-MM-dd. Fragments reach these getters through the CalendarDateSource
 * and CalendarTextProvider callbacks, and several of those callbacks change offset as a side
 * effect. setSelectedDate, setDisplayText and formatRange fold a date back into the base and set
 * offset to zero.
 */
package com.rd.tengfei.ui.history.breathe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.MySqlEvent;
import com.rd.rdpresenter.bean.StepStatisticsBean;
import com.rd.tengfei.ui.base.BasePreFragActivity;

import presenter.StepStatisticsView;

import app.breathe.ui.BreatheDayPagerFragment;
import app.breathe.ui.PeriodPagerFragment;

import app.adapter.PageFragmentAdapter;

import app.util2.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import app.binding.TabViewPager;

import calendar.CalendarDateSource;
import calendar.CalendarTextProvider;
import calendar.PageSelectionListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.chart.StepStatisticsPresenter;

import app.language.LanguageUtils;

import app.device.PickerOptions;

/**
 * 呼吸训练统计
 */
public class BreatheActivity1 extends BasePreFragActivity<StepStatisticsPresenter, TabViewPager> implements StepStatisticsView, CalendarDateSource, CalendarTextProvider {
    public int year;
    /**
     * month is 1 to 12 as parsed from the date string, so every Calendar.MONTH set subtracts 1.
     */
    public int month, day;
    /**
     * Shared scratch Calendar: each getter overwrites year, month and day before adding the
     * offset, so no result depends on what an earlier call left in it.
     */
    public Calendar calendar;
    public SimpleDateFormat sdf;
    /**
     * Today's date string, set by initDates. It is the fallback in setSelectedDate and the date
     * used for every statistics load.
     */
    public String today = "";
    /**
     * Number of units between the base date and the shown date, negative moving back; the unit is
     * days, weeks, months or years depending on statisticsType. Example: offset -2 in week mode
     * shifts the base day back by 14 days.
     */
    public int offset = 0;
    /**
     * Selects the unit that offset is counted in. It holds one of the four statistics_type_*
     * strings and is updated when the pager page changes.
     */
    public String statisticsType = "statistics_type_day";
    public CopyOnWriteArrayList<PageSelectionListener> listeners;

    @Override
    public TabViewPager createBinding() {
        return TabViewPager.inflate(LayoutInflater.from(this));
    }

    @Override
    public View getContentView() {
        return binding.getRootView();
    }

    /**
     * Builds the four pages in fixed order: day, week, month, year. Each page gets this activity
     * as its date callback and is added to listeners, so the pager position maps directly onto the
     * statisticsType chosen in onPageSelected.
     */
    public final void initPager() {
        listeners = new CopyOnWriteArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        BreatheDayPagerFragment dayFragment = BreatheDayPagerFragment.newInstance();
        dayFragment.setOnDaySelectedListener(this);
        fragments.add(dayFragment);
        listeners.add(dayFragment);
        PeriodPagerFragment weekFragment = PeriodPagerFragment.newInstance("statistics_type_week", "");
        weekFragment.setOnWeekMonthYearSelectedListener(this);
        fragments.add(weekFragment);
        listeners.add(weekFragment);
        PeriodPagerFragment monthFragment = PeriodPagerFragment.newInstance("statistics_type_month", "");
        monthFragment.setOnWeekMonthYearSelectedListener(this);
        fragments.add(monthFragment);
        listeners.add(monthFragment);
        PeriodPagerFragment yearFragment = PeriodPagerFragment.newInstance("statistics_type_year", "");
        yearFragment.setOnWeekMonthYearSelectedListener(this);
        fragments.add(yearFragment);
        listeners.add(yearFragment);
        PageFragmentAdapter listAdapter = new PageFragmentAdapter(getSupportFragmentManager(), fragments);
        binding.stepPager.setAdapter(listAdapter);
        // A limit of 4 keeps all four pages held instead of recreating them on swipe.
        binding.stepPager.setOffscreenPageLimit(4);
        binding.stepPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs before statisticsType changes, so the pending offset is folded into the
                // base using the unit of the page being left, and the new page starts from that
                // base with offset 0. Example: leaving the week page at offset -1 moves the base
                // back 7 days, if setSelectedDate accepts that date, before the switch to month.
                refreshSelectedDate();
                if (position == 0) {
                    statisticsType = "statistics_type_day";
                } else if (position == 1) {
                    statisticsType = "statistics_type_week";
                } else if (position == 2) {
                    statisticsType = "statistics_type_month";
                } else if (position == 3) {
                    statisticsType = "statistics_type_year";
                }
                // Positions outside 0 to 3 keep the previous type but are still forwarded to every
                // fragment.
                for (PageSelectionListener listener : listeners) {
                    listener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.indicatorView.setViewPager(binding.stepPager);
        binding.indicatorView.setSelectedSport(0);

    }

    @SuppressLint("SimpleDateFormat")
    public void initDates() {
        // The value is split on '-' into year, month and day, so it must be in yyyy-MM-dd form.
        today = DateUtils.getToday();
        String[] dd = today.split("-");
        year = Integer.parseInt(dd[0]);
        month = Integer.parseInt(dd[1]);
        day = Integer.parseInt(dd[2]);
        // calendar and sdf stay null until here, so every getter below fails if it is called
        // before initDates.
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        calendar = Calendar.getInstance();
    }


    @Override
    public Context getContext2() {
        return this;
    }

    public final void initTitleBar() {
        binding.titleBarItem.setupTitleBar(this, R.string.breathe_title, true);
    }

    @Override
    public void initData() {

        // Loads statistics for today, whatever date is currently selected.
        presenter.loadStatistics(today);
    }

    @Override
    public Date getDate() {
        return getDateWithOffset();
    }

    /**
     * Turns base plus offset into a concrete date using the current unit. It then hands that date
     * to setSelectedDate, which rebases the selection on it and clears offset.
     */
    public final void refreshSelectedDate() {
        if (TextUtils.equals(statisticsType, "statistics_type_day")) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            // Calendar.add carries over into month and year; for example, an offset of -3 from the
            // 2nd of a month lands in the previous month.
            calendar.add(Calendar.DAY_OF_MONTH, offset);
            setSelectedDate(sdf.format(calendar.getTime()));
            //日视图
        } else if (TextUtils.equals(statisticsType, "statistics_type_week")) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.add(Calendar.DAY_OF_MONTH, offset * 7);
            setSelectedDate(sdf.format(calendar.getTime()));
            //周视图
        } else if (TextUtils.equals(statisticsType, "statistics_type_month")) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.add(Calendar.MONTH, offset);
            setSelectedDate(sdf.format(calendar.getTime()));
            //月视图
        } else if (TextUtils.equals(statisticsType, "statistics_type_year")) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.add(Calendar.YEAR, offset);
            setSelectedDate(sdf.format(calendar.getTime()));
            //年视图
        }
    }

    /**
     * Whichever branch runs, the base is reparsed from a yyyy-MM-dd string and offset returns to
     * 0. The sign of DateUtils.getMillisBetween(date, today) decides whether the given date or
     * today becomes the base, and a difference of exactly 0 keeps the given date.
     */
    public final void setSelectedDate(String date) {
        long between = DateUtils.getMillisBetween(date, today);
        if (between >= 0L) {
            String[] dd = date.split("-");
            year = Integer.parseInt(dd[0]);
            month = Integer.parseInt(dd[1]);
            day = Integer.parseInt(dd[2]);
            offset = 0;
        } else {
            //否则使用今天的日期
            String[] dd = today.split("-");
            year = Integer.parseInt(dd[0]);
            month = Integer.parseInt(dd[1]);
            day = Integer.parseInt(dd[2]);
            offset = 0;
        }
    }


    @Override
    public void initViews() {
        // Pairs with the unregister in onDestroy and lets onEvent receive MySqlEvent.
        EventUtils.register(this);
        //1.初始化时间
        initDates();
        //2.初始化标题
        initTitleBar();
        //3.初始化pager
        initPager();


    }


    @Override
    public StepStatisticsPresenter createPresenter() {
        return new StepStatisticsPresenter(this);
    }

    @Override
    public void showStepStatistics(StepStatisticsBean data) {
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getRdApplication().getChangesDeviceEvent();
    }


    @Override
    public String getText() {
        return getStatisticsDate();
    }


    @Override
    public void setDisplayText(String text) {
        // Rebases the selection on the given yyyy-MM-dd text and clears offset, without the today
        // check that setSelectedDate applies.
        String[] dd = text.split("-");
        year = Integer.parseInt(dd[0]);
        month = Integer.parseInt(dd[1]);
        day = Integer.parseInt(dd[2]);
        offset = 0;
    }

    /***
     * 返回选择的日期
     */
    public String getStatisticsDate() {
        String statisticsDate = "";
        if (TextUtils.equals(statisticsType, "statistics_type_day")) {
            //日视图
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.add(Calendar.DAY_OF_MONTH, offset);
            statisticsDate = sdf.format(calendar.getTime());
        } else if (TextUtils.equals(statisticsType, "statistics_type_week")) {
            //周视图
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.add(Calendar.DAY_OF_MONTH, offset * 7);
            statisticsDate = sdf.format(calendar.getTime());
        } else if (TextUtils.equals(statisticsType, "statistics_type_month")) {
            //月视图
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.add(Calendar.MONTH, offset);
            statisticsDate = sdf.format(calendar.getTime());
        } else if (TextUtils.equals(statisticsType, "statistics_type_year")) {
            //年视图
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.add(Calendar.YEAR, offset);
            statisticsDate = sdf.format(calendar.getTime());
        }
        return statisticsDate;
    }


    @Override
    public String getHint() {
        return getMonthTitle();
    }



    @Override
    public String getDescription() {
        // Always steps by years, whatever statisticsType is, and returns the full date rather than
        // only the year.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.add(Calendar.YEAR, offset);
        return sdf.format(calendar.getTime());
    }

    @Override
    public String getSubtitle() {
        // Steps by months whatever the current page is; getMonthTitle formats the same date as a
        // month label.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.add(Calendar.MONTH, offset);
        return sdf.format(calendar.getTime());
    }

    @Override
    public String getYear() {
        return getYearTitle();
    }

    @Override
    public String getTitle(String statisticsType) {
        // Side effect: moves the selection one unit back before building the label, so each call
        // shifts further back. The unit comes from the argument, not from statisticsType. Example:
        // two calls with the week type leave offset at -2 and describe the week ending 14 days
        // before the base.
        offset--;
        return translate(statisticsType);
    }

    @Override
    public String getLabel(String statisticsType) {
        // Mirror of getTitle: it advances offset by one before building the label, so getTitle
        // followed by getLabel returns to the starting offset.
        offset++;
        return translate(statisticsType);
    }

    public final String getYearTitle() {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.add(Calendar.YEAR, offset);
        String selectedYearSubtitle = "";
        String showDate = sdf.format(calendar.getTime());
        String[] dd = showDate.split("-");
        // The label is the four-digit year followed by the localized year suffix.
        selectedYearSubtitle = new StringBuffer().append(dd[0]).append(getResources().getString(R.string.year)).toString();
        return selectedYearSubtitle;
    }


    public final String getMonthTitle() {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.add(Calendar.MONTH, offset);
        String selectedMonthTitle = "";
        // Any language code containing EN after upper-casing gets a month-name resource. Every
        // other language gets the two-digit month number plus the localized month suffix.
        if (LanguageUtils.getLanguageCode().toUpperCase(Locale.ENGLISH).contains("EN")) {
            selectedMonthTitle = getString(PickerOptions.getMonthResId(DateUtils.formatDate(calendar.getTime().getTime())));
        } else {
            String showDate = sdf.format(calendar.getTime());
            String[] dd = showDate.split("-");
            selectedMonthTitle = new StringBuffer().append(dd[1]).append(getResources().getString(R.string.month)).toString();
        }

        return selectedMonthTitle;
    }

    public final String getWeekTitle() {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.add(Calendar.DAY_OF_MONTH, offset * 7);
        String selectedWeekTitle = "";
        String showDate = sdf.format(calendar.getTime());
        // The shown date ends the range, which starts at the date shiftDate returns for -6. Each
        // end is printed as month and day with their localized suffixes, and the two are joined by
        // '-'.
        String startDate = DateUtils.shiftDate(showDate, 0, -6);
        String endDate = showDate;
        String[] ds = startDate.split("-");
        String[] ed = endDate.split("-");
        selectedWeekTitle = new StringBuffer().append(ds[1]).append(getResources().getString(R.string.month)).append(ds[2]).append(getResources().getString(R.string.day)).append("-").append(ed[1]).append(getResources().getString(R.string.month)).append(ed[2]).append(getResources().getString(R.string.day)).toString();
        return selectedWeekTitle;
    }



    @Override
    public String translate(String statisticsType) {
        // The day type, or any unknown string, yields an empty label because no branch matches.
        String value = "";
        if (TextUtils.equals(statisticsType, "statistics_type_week")) {
            value = getWeekTitle();
        } else if (TextUtils.equals(statisticsType, "statistics_type_month")) {
            value = getMonthTitle();
        } else if (TextUtils.equals(statisticsType, "statistics_type_year")) {
            value = getYearTitle();
        }
        return value;
    }


    /**
     * @return 带偏移的日期
     */
    public Date getDateWithOffset() {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        // Offset always counts days here, even on week, month or year pages.
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return calendar.getTime();
    }


    @Override
    public Date getEndDate() {
        // Moves the selection one day back and returns the new date; getStartDate moves it one day
        // forward, and repeated calls keep stepping.
        offset--;
        return getDateWithOffset();
    }



    @Override
    public String getWeekDate() {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.add(Calendar.DAY_OF_MONTH, offset * 7);
        return sdf.format(calendar.getTime());
    }


    @Override
    public Date getStartDate() {
        offset++;
        return getDateWithOffset();
    }

    @Override
    public String formatRange(String dateStr, String statisticsType) {
        String[] ds = dateStr.split("-");
        // Rebases on dateStr with offset 0, without comparing it to today, then returns the
        // translate label for the given type.
        year = Integer.parseInt(ds[0]);
        month = Integer.parseInt(ds[1]);
        day = Integer.parseInt(ds[2]);
        offset = 0;
        return translate(statisticsType);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MySqlEvent event) {
        // Only step and partial-step database changes trigger a reload, and that reload always
        // uses today; other states are ignored.
        if (event.getState() == MySqlEvent.STATE_STEP
                || event.getState() == MySqlEvent.STATE_STEP_PART
        ) {
            presenter.loadStatistics(today);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        presenter.syncStepUnits();
    }

}
