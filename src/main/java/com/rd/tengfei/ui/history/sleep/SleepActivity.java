/*
 * Shows sleep history in a four-page pager: a calendar day page, then week, month and year
 * statistics pages. The activity serves as CalendarDateSource and CalendarTextProvider for those
 * pages and holds one shared date cursor, an anchor (year, month, day) plus dayOffset. The
 * cursor's unit follows statisticsType. Pages call back to move the cursor (getLabel, getStartDate
 * forward; getTitle, getEndDate back), to re-anchor it (formatRange, setDisplayText) and to read
 * formatted dates and titles. A page swipe folds the offset into the anchor, switches the type and
 * notifies every page. Sleep data for selectedDate is loaded at start and again on partial sleep
 * database events.
 */
package com.rd.tengfei.ui.history.sleep;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.MySqlEvent;
import com.rd.rdlitepal.bean.history.SleepDayBean;
import com.rd.tengfei.ui.base.BasePreFragActivity;

import app.adapter.PageFragmentAdapter;
import app.binding.SleepBinding;
import app.chart.SleepDetailPresenter;
import app.device.PickerOptions;
import app.language.LanguageUtils;
import app.statistics.SleepCalendarFragment;
import app.statistics.StatisticsFragment;
import app.util2.DateUtils;
import app.util2.ValueUtils;
import calendar.CalendarDateSource;
import calendar.CalendarTextProvider;
import calendar.PageSelectionListener;
import presenter.SleepDayDataView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SleepActivity extends BasePreFragActivity<SleepDetailPresenter, SleepBinding> implements SleepDayDataView, CalendarDateSource, CalendarTextProvider {
    /**
     * Date whose sleep data is loaded; set to today by initDate and reused by onEvent when new
     * sleep data arrives.
     */
    private String selectedDate = "";
    /**
     * Anchor of the shared date cursor, with month 1-based; every getter builds its date from this
     * anchor plus dayOffset.
     */
    private int year, month, day;

    // Offset from the anchor date, in units of the current statistics type
    private int dayOffset = 0;

    private SimpleDateFormat dateFormat;
    /**
     * Each getter sets year, month and day on this calendar before adding its offset, so no getter
     * depends on what an earlier one left there.
     */
    private Calendar calendar;
    /**
     * Every pager page, each notified of every page selection; a copy-on-write list iterates over
     * a snapshot, so a listener that changes the list does not disturb the loop.
     */
    private CopyOnWriteArrayList<PageSelectionListener> statisticsPages;
    /**
     * Chooses the unit of dayOffset and the branch taken in getDateText and refreshStatistics;
     * kept in step with the selected pager page.
     */
    private String statisticsType = "statistics_type_day";

    @Override
    public SleepDetailPresenter createPresenter() {
        return new SleepDetailPresenter(this);
    }

    /**
     * Loads sleep data for the selected date.
     *
     * @param newDate selected date
     */
    @SuppressLint("DefaultLocale")
    private void loadSleepData(String newDate) {
        // Stores the date before asking the presenter, so onEvent later reloads the same day.
        selectedDate = newDate;
        presenter.loadSleepOfDay(newDate);
    }

    @Override
    public void showSleepDayData(SleepDayBean sleepDayBean) {

    }

    @Override
    public SleepBinding createBinding() {

        return SleepBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initViews() {
        // Paired with unregister in onDestroy so onEvent receives database events. initDate must
        // come before init, because the pages created there may call back into getters that use
        // dateFormat and calendar.
        EventUtils.register(this);
        initDate();
        init();
        loadSleepData(selectedDate);
    }

    @Override
    public void initData() {

    }

    public void initDate() {
        // Assumes DateUtils.getToday returns three dash-separated numbers in year-month-day order;
        // dateFormat and calendar exist only after this runs.
        String today = DateUtils.getToday();
        selectedDate = today;
        String[] split = today.split("-");
        year = Integer.parseInt(split[0]);
        month = Integer.parseInt(split[1]);
        day = Integer.parseInt(split[2]);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        calendar = Calendar.getInstance();
    }

    // Initializes fragments and adapters
    private void init() {
        binding.titleBarItem.setupTitleBar(this, R.string.sleep_jx, true);
        statisticsPages = new CopyOnWriteArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();

        // Create statistics fragment for each period
        SleepCalendarFragment calendarFragment = SleepCalendarFragment.newInstance();
        // The activity is handed to every page as its listener, so those pages read and move this
        // activity's date cursor.
        calendarFragment.setOnDaySelectedListener(this);
        statisticsPages.add(calendarFragment);
        fragments.add(calendarFragment);

        StatisticsFragment weekFragment = StatisticsFragment.newInstance("statistics_type_week", "");
        weekFragment.setOnWeekMonthYearSelectedListener(this);
        statisticsPages.add(weekFragment);
        fragments.add(weekFragment);

        StatisticsFragment monthFragment = StatisticsFragment.newInstance("statistics_type_month", "");
        monthFragment.setOnWeekMonthYearSelectedListener(this);
        statisticsPages.add(monthFragment);
        fragments.add(monthFragment);

        StatisticsFragment yearFragment = StatisticsFragment.newInstance("statistics_type_year", "");
        yearFragment.setOnWeekMonthYearSelectedListener(this);
        statisticsPages.add(yearFragment);
        fragments.add(yearFragment);

        // Setup ViewPager
        PageFragmentAdapter pagerAdapter = new PageFragmentAdapter(getSupportFragmentManager(), fragments);
        binding.sleepPager.setAdapter(pagerAdapter);
        // A limit of 4 covers all other pages from any position, so every page's view stays in
        // memory while swiping.
        binding.sleepPager.setOffscreenPageLimit(4);
        binding.indicatorView.setViewPager(binding.sleepPager);
        binding.indicatorView.setSelectedSport(0);
        // Listen for page swipes
        binding.sleepPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // refreshStatistics runs before statisticsType changes, so the old page's offset
                // is folded into the anchor in the old unit. Example: leaving the week page with
                // dayOffset -1 moves the anchor 7 days back, and the month page starts there with
                // offset 0.
                refreshStatistics();
                if (position == 0) {
                    statisticsType = "statistics_type_day";
                } else if (position == 1) {
                    statisticsType = "statistics_type_week";
                } else if (position == 2) {
                    statisticsType = "statistics_type_month";
                } else if (position == 3) {
                    statisticsType = "statistics_type_year";
                }

                // Positions above 3 leave statisticsType unchanged, but still reach every page.
                for (PageSelectionListener listener : statisticsPages) {
                    listener.onPageSelected(position);
                }
            }
        });
    }

    /**
     * Gets the selected date.
     *
     * @return Displayed date
     */
    public Date getDateWithOffset() {
        // Always counts dayOffset in days, whatever statisticsType is, unlike getDateText.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        return calendar.getTime();
    }

    /**
     * Updates the selected date based on the displayed text.
     *
     * @param selectedText displayed date string
     */
    private void updateDateFromText(String selectedText) {
        // A non-negative getMillisBetween(selectedText, selectedDate) adopts the text as the new
        // anchor, and a negative one falls back to selectedDate. Either way dayOffset returns to
        // 0, so the anchor alone names the shown date afterwards.
        long diff = DateUtils.getMillisBetween(selectedText, selectedDate);
        if (diff >= 0) {
            String[] split = selectedText.split("-");
            year = Integer.parseInt(split[0]);
            month = Integer.parseInt(split[1]);
            day = Integer.parseInt(split[2]);
            dayOffset = 0;
        } else {
            String[] split = selectedDate.split("-");
            year = Integer.parseInt(split[0]);
            month = Integer.parseInt(split[1]);
            day = Integer.parseInt(split[2]);
            dayOffset = 0;
        }

    }

    /**
     * Gets the date for the current statistics type.
     *
     * @return date text
     */
    public String getDateText() {
        // Same anchor, with the offset scaled by type: days, weeks as 7 days, months or years. An
        // unknown type yields an empty string. Calendar.add clamps the day, e.g. day 31 moved back
        // one month into a 30-day month becomes day 30.
        if (TextUtils.equals(statisticsType, "statistics_type_day")) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
            return dateFormat.format(calendar.getTime());
        } else if (TextUtils.equals(statisticsType, "statistics_type_week")) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.add(Calendar.DAY_OF_MONTH, dayOffset * 7);
            return dateFormat.format(calendar.getTime());
        } else if (TextUtils.equals(statisticsType, "statistics_type_month")) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.add(Calendar.MONTH, dayOffset);
            return dateFormat.format(calendar.getTime());
        } else if (TextUtils.equals(statisticsType, "statistics_type_year")) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.add(Calendar.YEAR, dayOffset);
            return dateFormat.format(calendar.getTime());
        }
        return "";
    }

    // Re-anchors the date at the current offset for the active statistics type
    private void refreshStatistics() {
        // Each branch computes the date getDateText would give for that type and passes it through
        // updateDateFromText, which also clears dayOffset.
        if (TextUtils.equals(statisticsType, "statistics_type_day")) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
            String format = dateFormat.format(calendar.getTime());
            updateDateFromText(format);
        } else if (TextUtils.equals(statisticsType, "statistics_type_week")) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.add(Calendar.DAY_OF_MONTH, dayOffset * 7);
            String format = dateFormat.format(calendar.getTime());
            updateDateFromText(format);
        } else if (TextUtils.equals(statisticsType, "statistics_type_month")) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.add(Calendar.MONTH, dayOffset);
            String format = dateFormat.format(calendar.getTime());
            updateDateFromText(format);
        } else if (TextUtils.equals(statisticsType, "statistics_type_year")) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.add(Calendar.YEAR, dayOffset);
            String format = dateFormat.format(calendar.getTime());
            updateDateFromText(format);
        }
    }

    /**
     * Translates the statistics type into the corresponding text.
     *
     * @param statisticsType statistics type
     * @return displayed text
     */
    @Override
    public String translate(String statisticsType) {
        // The day type, like any unknown type, yields an empty title.
        String s = "";
        if (TextUtils.equals(statisticsType, "statistics_type_week")) {
            s = getWeekTitle();
        } else if (TextUtils.equals(statisticsType, "statistics_type_month")) {
            s = getMonthTitle();
        } else if (TextUtils.equals(statisticsType, "statistics_type_year")) {
            s = getYearTitle();
        }
        return s;
    }

    /**
     * Gets the week title.
     */
    private String getWeekTitle() {
        // Formats the week-unit date as year/month/day with slashes, keeping the two-digit month
        // and day from yyyy-MM-dd.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset * 7);
        String anchorDate = dateFormat.format(calendar.getTime());
        DateUtils.shiftDate(anchorDate, 0, -6).split("-");

        String[] parts = anchorDate.split("-");
        return new StringBuffer().append(parts[0]).append("/").append(parts[1]).append("/").append(parts[2]).toString();
    }

    /**
     * Gets the month title.
     */
    private String getMonthTitle() {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.add(Calendar.MONTH, dayOffset);
        // Language codes containing EN in any case get the string resource
        // PickerOptions.getMonthResId picks for that date. All others get the zero-padded month
        // number followed by the localized month word, e.g. 03 then R.string.month.
        if (LanguageUtils.getLanguageCode().toUpperCase(Locale.ENGLISH).contains("EN")) {
            return getString(PickerOptions.getMonthResId(DateUtils.formatDate(calendar.getTime().getTime())));
        } else {
            String[] split = dateFormat.format(calendar.getTime()).split("-");
            StringBuffer sbMonth = new StringBuffer();
            sbMonth.append(split[1]).append(getResources().getString(R.string.month));
            return sbMonth.toString();
        }
    }

    /**
     * Gets the year title.
     */
    private String getYearTitle() {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.add(Calendar.YEAR, dayOffset);
        // Year digits from the year-unit date, followed by the localized year word.
        String[] split = dateFormat.format(calendar.getTime()).split("-");
        StringBuffer sbMonth = new StringBuffer();
        sbMonth.append(split[0]).append(getResources().getString(R.string.year));
        return sbMonth.toString();
    }

    @Override
    public Date getDate() {
        // Day-unit date, whichever page type is active.
        return getDateWithOffset();
    }

    @Override
    public String getText() {
        // Type-dependent text from getDateText.
        return getDateText();
    }

    @Override
    public String getWeekDate() {
        // Week-unit date, whichever page is active.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset * 7);
        return dateFormat.format(calendar.getTime());
    }

    @Override
    public String formatRange(String dateStr, String statisticsType) {
        // Re-anchors on dateStr with offset 0, then translates statisticsType.
        String[] splitS = dateStr.split("-");
        // Side effect: the anchor moves to dateStr and dayOffset clears before translating, so
        // later getters also measure from this date. Expects three dash-separated numbers in
        // year-month-day order.
        year = Integer.parseInt(splitS[0]);
        month = Integer.parseInt(splitS[1]);
        day = Integer.parseInt(splitS[2]);
        dayOffset = 0;
        return translate(statisticsType);
    }

    @Override
    public void setDisplayText(String text) {
        // Re-anchors like formatRange but returns nothing; later getters measure from text.
        String[] split = text.split("-");
        year = Integer.parseInt(split[0]);
        month = Integer.parseInt(split[1]);
        day = Integer.parseInt(split[2]);
        dayOffset = 0;
    }

    @Override
    public String getLabel(String statisticsType) {
        // Each call moves the cursor one unit forward before translating, so two calls advance two
        // units; getTitle below steps back the same way.
        dayOffset++;
        return translate(statisticsType);
    }

    @Override
    public String getTitle(String statisticsType) {
        dayOffset--;
        return translate(statisticsType);
    }

    @Override
    public String getHint() {
        // Month title for the current anchor and offset, whichever page type is active.
        return getMonthTitle();
    }

    @Override
    public String getSubtitle() {

        // Month-unit date formatted as yyyy-MM-dd; getDescription below does the same with years.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.add(Calendar.MONTH, dayOffset);
        return dateFormat.format(calendar.getTime());
    }

    @Override
    public String getDescription() {

        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.add(Calendar.YEAR, dayOffset);
        return dateFormat.format(calendar.getTime());
    }

    @Override
    public Date getStartDate() {
        // Like getLabel and getTitle, these move the cursor before reading it, but in day units
        // through getDateWithOffset.
        dayOffset++;
        return getDateWithOffset();
    }

    @Override
    public Date getEndDate() {
        dayOffset--;
        return getDateWithOffset();
    }

    @Override
    public String getYear() {
        return getYearTitle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MySqlEvent event) {
        // Runs on the main thread. Only partial sleep updates trigger a reload, and only once
        // selectedDate holds a date.
        int state = event.getState();
        if (state == MySqlEvent.STATE_SLEEP_PART) {
            if (!ValueUtils.isEmptyString(selectedDate)) {
                loadSleepData(selectedDate);
            }
        }
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

}
