/*
 * Shows body temperature history one day per page in a four-page pager, tracking the shown day as
 * a base date (year, month, day) plus a dayOffset in days. The date picker, the two arrows and
 * completed swipes are the only things that change that date. The pager starts on page 2, which
 * holds the current date, with pages 0, 1 and 3 holding two days before, one day before and one
 * day after. When a move lands on an outer page, the pager snaps back to page 2 and
 * updatePagerContent re-dates all four fragments around the new current date. updateArrowState
 * then decides, by comparing with today, whether swiping right and the calendar icon are allowed.
 */
package com.rd.tengfei.ui.history.temp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.tengfei.ui.base.BasePreFragActivity;
import com.rd.tengfei.view.DateSelectSwitchView;

import app.adapter.LoopFragmentAdapter;
import presenter.MedicineView;
import app.binding.TimeSelectViewpagerBinding;
import fragment.TempFragment;
import app.chart.MeasurePresenter;
import app.util2.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TempActivity1 extends BasePreFragActivity<MeasurePresenter, TimeSelectViewpagerBinding> implements MedicineView {

    /**
     * Base date as parsed numbers, with month 1-based as in "yyyy-MM-dd"; the shown day is this
     * date moved by dayOffset days.
     */
    public int year, month, day;
    public String today = "";
    public SimpleDateFormat dateFormat;
    public Calendar calendar;
    /**
     * Days added to the base date: reset to 0 when a date is picked, and moved by one by each
     * arrow click or completed swipe.
     */
    public int dayOffset = 0;
    public List<Fragment> fragments;
    /**
     * Last selected pager position reduced modulo the four fragments; read when scrolling settles
     * to decide whether to snap back to page 2.
     */
    public int pageIndex;

    @Override
    public TimeSelectViewpagerBinding createBinding() {
        return TimeSelectViewpagerBinding.inflate(LayoutInflater.from(this));
    }

    /**
     * Splits DateUtils.getToday() on "-" and reads year, month, day in that order, so it relies on
     * a year-month-day string such as the "yyyy-MM-dd" pattern used below.
     */
    public void initDateFields() {
        today = DateUtils.getToday();
        String[] parts = today.split("-");
        year = Integer.parseInt(parts[0]);
        month = Integer.parseInt(parts[1]);
        day = Integer.parseInt(parts[2]);
        // dateFormat and calendar are shared by getCurrentDate and getCurrentDateString, so they
        // must exist before any listener or page callback runs.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        calendar = Calendar.getInstance();
    }

    public final void setupDateSelectListeners() {
        binding.dateSelectView.setOnDateChangeListener(new DateSelectSwitchView.OnDateChangeListener() {
            @Override
            public void onDateChange(Date date) {
                String[] parts = dateFormat.format(date).split("-");
                year = Integer.parseInt(parts[0]);
                month = Integer.parseInt(parts[1]);
                day = Integer.parseInt(parts[2]);
                dayOffset = 0;
                binding.viewPager.setCurrentItem(2, false);
                updateArrowState();
                updatePagerContent();
            }
        });

        binding.dateSelectView.setOnLeftClickListener(new DateSelectSwitchView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                // the arrow buttons move one day and snap the pager back to the middle page, so
                // all four pages get new dates
                dayOffset--;
                binding.viewPager.setCurrentItem(2, false);
                refreshDisplay();
                updatePagerContent();
            }
        });

        binding.dateSelectView.setOnRightClickListener(new DateSelectSwitchView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                dayOffset++;
                binding.viewPager.setCurrentItem(2, false);
                refreshDisplay();
                updatePagerContent();
            }
        });
    }

    /**
     * Builds the four fragments around today; it reads today, so initDateFields must have run
     * first.
     */
    public final void setupPager() {
        TempFragment fragmentA = TempFragment.newInstance(DateUtils.addDays(today, -2));
        TempFragment fragmentB = TempFragment.newInstance(DateUtils.addDays(today, -1));
        TempFragment fragmentC = TempFragment.newInstance(today);
        TempFragment fragmentD = TempFragment.newInstance(DateUtils.addDays(today, 1));

        fragments = new ArrayList<>();
        fragments.add(fragmentA);
        fragments.add(fragmentB);
        fragments.add(fragmentC);
        fragments.add(fragmentD);

        binding.viewPager.setAdapter(new LoopFragmentAdapter(getSupportFragmentManager(), fragments));

        // Works out the swipe direction from offsetPixels and turns each completed page change
        // into exactly one day step once scrolling settles.
        binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Previous offsetPixels sample, or -1 right after a page is selected, so the next
            // sample starts a fresh comparison.
            public int lastPosition = -1;
            // 1 = swiping towards the previous day, 2 = towards the next day
            public int scrollDirection = 0;
            // Set by onPageSelected only when a direction was seen, and consumed once scrolling
            // settles, so a selection without a drag moves no day.
            public boolean pageChanged = false;
            public int scrollState = 0;

            @Override
            public void onPageScrollStateChanged(int state) {
                // The day change is applied when the pager goes idle, or when a settling animation
                // is interrupted by a new drag, so a quick second swipe still counts the first
                // one.
                if (state == ViewPager.SCROLL_STATE_IDLE || (scrollState == ViewPager.SCROLL_STATE_SETTLING && state == ViewPager.SCROLL_STATE_DRAGGING)) {
                    scrollState = state;
                    if (pageChanged) {
                        if (scrollDirection == 1) {
                            dayOffset--;
                        } else if (scrollDirection == 2) {
                            dayOffset++;
                        }
                        if (scrollDirection == 1 || scrollDirection == 2) {
                            refreshDisplay();
                        }
                        pageChanged = false;
                        // the outer pages jump back to the middle page so paging can go on
                        if (pageIndex == 0) {
                            scrollDirection = 0;
                            binding.viewPager.setCurrentItem(2, false);
                            updatePagerContent();
                        } else if (pageIndex == fragments.size() - 1) {
                            scrollDirection = 0;
                            binding.viewPager.setCurrentItem(2, false);
                            updatePagerContent();
                        } else {
                            scrollDirection = 0;
                        }
                    }
                } else {
                    scrollState = state;
                }
            }

            @Override
            public synchronized void onPageScrolled(int position, float positionOffset, int offsetPixels) {
                // Direction is only taken while the page is partly offset: a falling offsetPixels
                // means the previous day (1), a rising one means the next day (2).
                if (Float.compare(positionOffset, 0f) != 0) {
                    if (lastPosition > offsetPixels) {
                        scrollDirection = 1;
                    } else if (lastPosition < offsetPixels) {
                        scrollDirection = 2;
                    }
                }
                lastPosition = offsetPixels;
            }

            @Override
            public void onPageSelected(int position) {
                // Positions reported by the pager are folded into 0..3, e.g. position 5 gives
                // index 1.
                int index = position % fragments.size();
                pageIndex = index;
                if (scrollDirection != 0) {
                    pageChanged = true;
                }
                lastPosition = -1;
            }
        });

        // Starts on page 2, which holds today; right swipes are blocked and the calendar icon
        // hidden because the shown day is today.
        binding.viewPager.setCurrentItem(2);
        binding.viewPager.setCanGoLeft(true);
        binding.viewPager.setCanGoRight(false);
        binding.dateSelectView.hideCalendarIcon();
    }

    /**
     * Acts only when the calendar icon's visibility disagrees with the result of
     * DateUtils.getMillisBetween from the current date to today, so the icon doubles as the state
     * flag and repeated calls with the same result do nothing.
     */
    public final void updateArrowState() {
        if (DateUtils.getMillisBetween(getCurrentDateString(), today) > 0L) {
            if (!binding.dateSelectView.isCalendarIconVisible()) {
                binding.viewPager.setCanGoLeft(true);
                binding.viewPager.setCanGoRight(true);
                binding.dateSelectView.showCalendarIcon();
            }
        } else {
            if (binding.dateSelectView.isCalendarIconVisible()) {
                binding.viewPager.setCanGoLeft(true);
                binding.viewPager.setCanGoRight(false);
                binding.dateSelectView.hideCalendarIcon();
            }
        }
    }

    /**
     * Used after arrow clicks and swipes; the date picker path calls updateArrowState directly
     * instead.
     */
    public final void refreshDisplay() {
        updateArrowState();
        binding.dateSelectView.setDateWeek(getCurrentDate());
    }

    /**
     * Resets the shared calendar to the base date and then adds the offset, so Calendar rolls over
     * month and year borders; e.g. day 1 with dayOffset -1 gives the last day of the previous
     * month.
     */
    public Date getCurrentDate() {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        return calendar.getTime();
    }

    /**
     * Same calculation as getCurrentDate, formatted with the shared "yyyy-MM-dd" format.
     */
    public String getCurrentDateString() {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Does nothing before setupPager has created the list; afterwards pages 0..3 get current-2,
     * current-1, current and current+1, matching the layout built in setupPager.
     */
    public void updatePagerContent() {
        if (fragments != null) {
            String current = getCurrentDateString();
            ((TempFragment) fragments.get(0)).updateDate(DateUtils.addDays(current, -2));
            ((TempFragment) fragments.get(1)).updateDate(DateUtils.addDays(current, -1));
            ((TempFragment) fragments.get(2)).updateDate(current);
            ((TempFragment) fragments.get(3)).updateDate(DateUtils.addDays(current, 1));
        }
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getRdApplication().getChangesDeviceEvent();
    }

    @Override
    public MeasurePresenter createPresenter() {
        return new MeasurePresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the EventUtils.register call in initViews.
        EventUtils.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resetMeasure();
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    /**
     * Listeners are attached first but only fire later; initDateFields must come before
     * setupPager, which builds its fragment dates from today.
     */
    @Override
    public void initViews() {
        EventUtils.register(this);
        binding.titleBarItem.setupTitleBar(this, R.string.bodytemp_title, true);
        setupDateSelectListeners();
        initDateFields();
        setupPager();
    }

    @Override
    public void initData() {
    }

    @Override
    public Context getContext2() {
        return this;
    }
}
