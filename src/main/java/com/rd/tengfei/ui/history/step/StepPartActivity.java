/*
 * Hosts a four-page step history pager (day, week, month, year) and supplies the dates and title
 * strings its pages ask for. Every method shares the date fields: a base year, month and day, plus
 * an offset counted in the current page's unit. One Calendar is reset from that base by each
 * getter before the offset is added. On a page change, the offset is first folded into the base,
 * then statisticsType switches and every page fragment is told. Several provider callbacks move
 * the offset by one before answering, so their call order decides which period is shown.
 */
package com.rd.tengfei.ui.history.step;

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

import app.stats.StepPagerFragment;
import app.stats.StatisticsPagerFragment;

import app.util2.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import app.binding.TabViewPager;

import calendar.PageSelectionListener;
import calendar.CalendarDateSource;
import calendar.CalendarTextProvider;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.chart.StepStatisticsPresenter;

import app.adapter.PageFragmentAdapter;

import app.language.LanguageUtils;

import app.device.PickerOptions;

public class StepPartActivity extends BasePreFragActivity<StepStatisticsPresenter, TabViewPager> implements StepStatisticsView, CalendarDateSource, CalendarTextProvider {


    /**
     * Today's date string, set by initDate. It is the key for statistics reloads and the
     * comparison point in setSelectedDate.
     */
    public String currentDate = "";
    /**
     * Every page fragment, notified in order on each page change. The copy-on-write list lets
     * iteration run even if the list changes meanwhile.
     */
    public CopyOnWriteArrayList<PageSelectionListener> fragments;


    /**
     * Runs on the main thread. Only step and step-part events trigger a reload and others are
     * ignored. Events arrive only between the register call in initViews and the unregister call
     * in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MySqlEvent baseEvent) {
        if (baseEvent.getState() == MySqlEvent.STATE_STEP
                || baseEvent.getState() == MySqlEvent.STATE_STEP_PART) {
            presenter.loadStatistics(currentDate);
        }
    }

    @Override
    public TabViewPager createBinding() {
        return TabViewPager.inflate(LayoutInflater.from(this));
    }

    @Override
    public View getContentView() {
        return binding.getRootView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, not only the first, so it runs again each time the screen
        // returns to the front.
        presenter.syncStepUnits();
    }

    @Override
    public StepStatisticsPresenter createPresenter() {
        return new StepStatisticsPresenter(this);
    }

    @Override
    public void initData() {
        presenter.loadStatistics(currentDate);
    }

    /**
     * Adds the day page and three statistics pages in position order 0 to 3, the same indexes
     * onPageSelected maps to types. It registers this activity with each page as its listener.
     */
    public final void initViewPager() {
        fragments = new CopyOnWriteArrayList<>();
        ArrayList<Fragment> list = new ArrayList<>();
        StepPagerFragment dayFragment = StepPagerFragment.newInstance();
        dayFragment.setOnDaySelectedListener(this);
        list.add(dayFragment);
        fragments.add(dayFragment);
        StatisticsPagerFragment weekFragment = StatisticsPagerFragment.newInstance("statistics_type_week", "");
        weekFragment.setOnWeekMonthYearSelectedListener(this);
        list.add(weekFragment);
        fragments.add(weekFragment);
        StatisticsPagerFragment monthFragment = StatisticsPagerFragment.newInstance("statistics_type_month", "");
        monthFragment.setOnWeekMonthYearSelectedListener(this);
        list.add(monthFragment);
        fragments.add(monthFragment);
        StatisticsPagerFragment yearFragment = StatisticsPagerFragment.newInstance("statistics_type_year", "");
        yearFragment.setOnWeekMonthYearSelectedListener(this);
        list.add(yearFragment);
        fragments.add(yearFragment);
        PageFragmentAdapter adapter = new PageFragmentAdapter(getSupportFragmentManager(), list);
        binding.stepPager.setAdapter(adapter);
        // 4 covers all pages, so no page is torn down while swiping.
        binding.stepPager.setOffscreenPageLimit(4);
        binding.stepPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Runs before statisticsType changes, so the pending offset is applied in the old
                // page's unit. For example, on the week page with offset -2, a date 14 days before
                // the base goes to setSelectedDate, which sets the new base and zeroes offset
                // before the next page reads it.
                updateSelectedDate();
                if (position == 0) {
                    statisticsType = "statistics_type_day";
                } else if (position == 1) {
                    statisticsType = "statistics_type_week";
                } else if (position == 2) {
                    statisticsType = "statistics_type_month";
                } else if (position == 3) {
                    statisticsType = "statistics_type_year";
                }
                // All fragments hear every selection, not only the page now shown.
                for (PageSelectionListener listener : fragments) {
                    listener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.indicatorView.setViewPager(binding.stepPager);
        // Marks the first page so the indicator matches the pager's starting position.
        binding.indicatorView.setSelectedSport(0);
    }

    /**
     * Base date, with month 1-based as in the date string.
     */
    public int year, month, day;
    /**
     * dateFormat and calendar are shared by all date getters and are null until initDate runs.
     */
    public SimpleDateFormat dateFormat;
    public Calendar calendar;

    @Override
    public void initViews() {
        EventUtils.register(this);
        // Must run before initViewPager, since page callbacks read calendar and dateFormat.
        initDate();
        initTitleBar();
        initViewPager();
    }


    public void initDate() {
        // Today's string is kept in currentDate and split into integer fields. It must hold year,
        // month and day separated by dashes, or parseInt or the index lookups throw.
        String[] split = (currentDate = DateUtils.getToday()).split("-");
        year = Integer.parseInt(split[0]);
        month = Integer.parseInt(split[1]);
        day = Integer.parseInt(split[2]);
        // Uses the same field order as every parser here, so formatted dates split back into year,
        // month and day.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        calendar = Calendar.getInstance();
    }

    public final void initTitleBar() {
        binding.titleBarItem.setupTitleBar(this, R.string.step_new, true);
    }

    /**
     * Number of periods of statisticsType away from the base. It is zeroed whenever a new base is
     * set.
     */
    public int offset = 0;
    /**
     * Must equal one of the four type strings. Any other value makes updateSelectedDate do nothing
     * and getTitleForType return an empty string.
     */
    public String statisticsType = "statistics_type_day";

    /**
     * Turns base plus offset into one date using the current type's unit: days, weeks as 7 days,
     * months or years. The result goes to setSelectedDate, which rebases and clears offset.
     */
    public final void updateSelectedDate() {
        if (TextUtils.equals(statisticsType, "statistics_type_day")) {
            // The three set calls reset the shared calendar each time. Without them, an earlier
            // add would stack onto this one.
            calendar.set(Calendar.YEAR, year);
            // Calendar months are 0-based, so stored month 3 becomes index 2.
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.add(Calendar.DATE, offset);
            setSelectedDate(dateFormat.format(calendar.getTime()));
        } else if (TextUtils.equals(statisticsType, "statistics_type_week")) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.add(Calendar.DATE, offset * 7);
            setSelectedDate(dateFormat.format(calendar.getTime()));
        } else if (TextUtils.equals(statisticsType, "statistics_type_month")) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            // Adding months clamps the day: a base on day 31 moved one month into a 30-day month
            // lands on day 30.
            calendar.add(Calendar.MONTH, offset);
            setSelectedDate(dateFormat.format(calendar.getTime()));
        } else if (TextUtils.equals(statisticsType, "statistics_type_year")) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.add(Calendar.YEAR, offset);
            setSelectedDate(dateFormat.format(calendar.getTime()));
        }
    }

    // Keeps the given date as the base unless it lies before today; then today becomes the base.
    public final void setSelectedDate(String date) {
        long millisBetween = DateUtils.getMillisBetween(date, currentDate);
        // Both branches parse a dash-separated string and zero offset, so offset is 0 after this
        // call whichever date wins.
        if (millisBetween >= 0) {
            String[] split = date.split("-");
            year = Integer.parseInt(split[0]);
            month = Integer.parseInt(split[1]);
            day = Integer.parseInt(split[2]);
            offset = 0;
        } else {
            String[] split = currentDate.split("-");
            year = Integer.parseInt(split[0]);
            month = Integer.parseInt(split[1]);
            day = Integer.parseInt(split[2]);
            offset = 0;
        }
    }

    @Override
    public void showStepStatistics(StepStatisticsBean data) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
    }

    /**
     * Formats base plus offset in the current type's unit without changing any field. For example,
     * month type with base month 3, day 15 and offset 2 gives month 5, day 15.
     */
    public String getTitleForType() {
        if (TextUtils.equals(statisticsType, "statistics_type_day")) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.add(Calendar.DATE, offset);
            return dateFormat.format(calendar.getTime());
        } else if (TextUtils.equals(statisticsType, "statistics_type_week")) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.add(Calendar.DATE, offset * 7);
            return dateFormat.format(calendar.getTime());
        } else if (TextUtils.equals(statisticsType, "statistics_type_month")) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.add(Calendar.MONTH, offset);
            return dateFormat.format(calendar.getTime());
        } else if (TextUtils.equals(statisticsType, "statistics_type_year")) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.add(Calendar.YEAR, offset);
            return dateFormat.format(calendar.getTime());
        }
        return "";
    }

    /**
     * English gets the month's name from a resource chosen by the shifted date. Other languages
     * get the two-digit month number and the localized month suffix, so month 5 gives 05 plus the
     * suffix.
     */
    public final String getMonthTitle() {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.add(Calendar.MONTH, offset);
        // Upper-casing with Locale.ENGLISH keeps the check from depending on the device locale's
        // case rules.
        String language = LanguageUtils.getLanguageCode().toUpperCase(Locale.ENGLISH);
        if (language.contains("EN")) {
            int monthResId = PickerOptions.getMonthResId(DateUtils.formatDate(calendar.getTime().getTime()));
            return getString(monthResId);
        } else {
            String date = dateFormat.format(calendar.getTime());
            String[] split = date.split("-");
            return new StringBuffer().append(split[1]).append(getResources().getString(R.string.month)).toString();
        }
    }

    /**
     * Shifts by offset years and returns the four-digit year with the localized year suffix.
     */
    public final String getYearTitle() {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.add(Calendar.YEAR, offset);
        String date = dateFormat.format(calendar.getTime());
        String[] split = date.split("-");
        return new StringBuffer().append(split[0]).append(getResources().getString(R.string.year)).toString();
    }


    /**
     * Steps offset*7 days from the base, so offset -1 moves 7 days back. That day is labelled as
     * month number and suffix, then day number and suffix.
     */
    public final String getWeekTitle() {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.add(Calendar.DATE, offset * 7);
        String startDate = dateFormat.format(calendar.getTime());
        String endDate = DateUtils.shiftDate(startDate, 0, -6);
        String[] startParts = startDate.split("-");
        String[] endParts = endDate.split("-");
        return new StringBuffer().append(startParts[1]).append(getResources().getString(R.string.month))
                .append(startParts[2]).append(getResources().getString(R.string.day)).toString();
    }

    @Override
    public Context getContext2() {
        return this;
    }

    /**
     * Always steps in days, whatever the current type.
     */
    public Date getCurrentDate() {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.add(Calendar.DATE, offset);
        return calendar.getTime();
    }

    /**
     * Week, month and year go to their title builders. Day and any other type give an empty
     * string, and offset is not changed here.
     */
    @Override
    public String translate(String type) {

        if (TextUtils.equals(type, "statistics_type_week")) {
            return getWeekTitle();
        } else if (TextUtils.equals(type, "statistics_type_month")) {
            return getMonthTitle();
        } else if (TextUtils.equals(type, "statistics_type_year")) {
            return getYearTitle();
        }
        return "";
    }

    @Override
    public Date getDate() {
        return getCurrentDate();
    }

    @Override
    public String getYear() {
        return getYearTitle();
    }

    @Override
    public String getHint() {
        return getMonthTitle();
    }

    /**
     * Each call moves offset one forward before reading. With offset 0, it returns base plus 1
     * day, and two calls advance two days.
     */
    @Override
    public Date getStartDate() {
        offset++;
        return getCurrentDate();
    }

    /**
     * Steps offset one back before reading, so a call after getStartDate returns to the earlier
     * date.
     */
    @Override
    public Date getEndDate() {
        offset--;
        return getCurrentDate();
    }

    /**
     * Advances offset before translating, so the label is for the next period of the given type.
     * The shift stays for later calls.
     */
    @Override
    public String getLabel(String type) {
        offset++;
        return translate(type);
    }

    /**
     * Only reads; offset stays as it is.
     */
    @Override
    public String getText() {
        return getTitleForType();
    }

    /**
     * Moves offset back before translating. After a getLabel call, this returns to the earlier
     * position.
     */
    @Override
    public String getTitle(String type) {
        offset--;
        return translate(type);
    }

    /**
     * Base shifted by offset months, formatted as a full date string.
     */
    @Override
    public String getSubtitle() {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.add(Calendar.MONTH, offset);
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Base shifted by offset years, formatted as a full date string.
     */
    @Override
    public String getDescription() {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.add(Calendar.YEAR, offset);
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Base shifted by offset weeks of 7 days, formatted as a full date string.
     */
    @Override
    public String getWeekDate() {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.add(Calendar.DATE, offset * 7);
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Makes the given dash-separated date the new base and clears offset, without the comparison
     * against currentDate that setSelectedDate makes.
     */
    @Override
    public void setDisplayText(String date) {
        String[] split = date.split("-");
        year = Integer.parseInt(split[0]);
        month = Integer.parseInt(split[1]);
        day = Integer.parseInt(split[2]);
        offset = 0;
    }

    /**
     * Rebases on dateStr like setDisplayText, then titles it in the given type. The parameter
     * hides the field, so the caller's type is used, not the current page's.
     */
    @Override
    public String formatRange(String dateStr, String statisticsType) {
        String[] split = dateStr.split("-");
        year = Integer.parseInt(split[0]);
        month = Integer.parseInt(split[1]);
        day = Integer.parseInt(split[2]);
        offset = 0;
        return translate(statisticsType);
    }

    /**
     * Delegates to the application object, which holds this value.
     */
    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getRdApplication().getChangesDeviceEvent();
    }
}
