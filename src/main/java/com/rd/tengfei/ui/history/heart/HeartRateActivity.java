/*
 * Shows heart-rate history one day at a time in a four-page pager that stays centred on page 2
 * (the shown day), with the neighbouring days on the other pages. The shown day is an anchor
 * (year, month, day) plus dayOffset, read through a shared Calendar. Arrow clicks and calendar
 * picks on the date switch change the offset or the anchor, re-centre the pager and reload every
 * page. Swipes are tracked across onPageScrolled, onPageSelected and onPageScrollStateChanged, and
 * reach dayOffset only once the pager settles. updateNavigation compares the shown day with today
 * to decide whether moving right and the calendar icon are available.
 */
package com.rd.tengfei.ui.history.heart;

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
import app.binding.HeartRateBinding;
import app.chart.MeasurePresenter;
import app.util2.DateUtils;
import app.heart.HeartRateFragment;
import presenter.MedicineView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HeartRateActivity extends BasePreFragActivity<MeasurePresenter, HeartRateBinding> implements MedicineView {
    /**
     * Four day pages in fixed order: two days before, one day before, the shown day and one day
     * after; index 2 is the page every re-centring call returns to.
     */
    private List<Fragment> fragments;
    /**
     * Today's date as set by initDate; nothing in this class changes it afterwards, so
     * updateNavigation always measures the shown day against today.
     */
    private String selectedDate = "";
    /**
     * Pager position reduced modulo the page count by onPageSelected, and read when a swipe
     * settles.
     */
    private int pageIndex;
    /**
     * Anchor day parsed from a yyyy-MM-dd string, with month 1-based; the shown day is this anchor
     * plus dayOffset days.
     */
    private int year, month, day;
    /**
     * Each getter sets year, month and day on this calendar before adding the offset, so no getter
     * depends on what an earlier one left there.
     */
    private Calendar calendar;
    /**
     * Days between the anchor and the shown day; arrows and settled swipes change it by one, and a
     * calendar pick resets it to 0.
     */
    private int dayOffset = 0;
    private SimpleDateFormat dateFormat;

    @Override
    public Context getContext2() {
        return this;
    }

    /**
     * 设置导航按钮的可见性
     */
    private void updateNavigation() {
        // The branch depends on the sign DateUtils.getMillisBetween returns with the shown day
        // first and today second: a positive result unlocks both directions and shows the calendar
        // icon, otherwise rightward movement is blocked and the icon hidden.
        if (DateUtils.getMillisBetween(getSelectedDateText(), selectedDate) > 0) {
            // The icon's visibility doubles as the current navigation mode, so the pager flags are
            // touched only when the mode actually changes.
            if (!binding.dateSelectSwitchView.isCalendarIconVisible()) {
                binding.viewPager.setCanGoLeft(true);
                binding.viewPager.setCanGoRight(true);
                binding.dateSelectSwitchView.showCalendarIcon();
            }
        } else {
            if (binding.dateSelectSwitchView.isCalendarIconVisible()) {
                binding.viewPager.setCanGoLeft(true);
                binding.viewPager.setCanGoRight(false);
                binding.dateSelectSwitchView.hideCalendarIcon();
            }

        }
    }

    /**
     * Runs after dayOffset changes to bring the arrows, calendar icon and header text in line with
     * the new day; page contents are reloaded separately by refreshPageContent.
     */
    private void refreshDate() {
        updateNavigation();
        binding.dateSelectSwitchView.setDateWeek(getSelectedDate());
    }

    public Date getSelectedDate() {
        // Calendar.MONTH is zero-based, hence month - 1; add then rolls across month and year
        // ends, e.g. day 31 of a 31-day month plus dayOffset 1 gives day 1 of the next month.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        return calendar.getTime();
    }

    /**
     * Same computation as getSelectedDate, but formatted as yyyy-MM-dd, the string form DateUtils
     * and the fragments take.
     */
    public String getSelectedDateText() {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        return dateFormat.format(calendar.getTime());
    }

    @Override

    public HeartRateBinding createBinding() {
        return HeartRateBinding.inflate(LayoutInflater.from(this));
    }

    @Override

    public void initViews() {
        // Registered here and unregistered in onDestroy. initDate must run before initPager, which
        // builds the pages from selectedDate.
        EventUtils.register(this);
        binding.titleBarItem.setupTitleBar(this, R.string.heart_jx, true);
        binding.titleBarItem.setTitleNameTextColor(R.color.color_FF333333);
        initDateSwitchListeners();
        initDate();
        initPager();
    }

    @Override

    public void initData() {

    }

    public void initDate() {
        // Assumes DateUtils.getToday returns three dash-separated numbers in year-month-day order;
        // anything else breaks the parse. dateFormat and calendar are created here, so no date
        // getter may run before initDate.
        String today = DateUtils.getToday();
        selectedDate = today;
        String[] split = today.split("-");
        year = Integer.parseInt(split[0]);
        month = Integer.parseInt(split[1]);
        day = Integer.parseInt(split[2]);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        calendar = Calendar.getInstance();
    }

    private void initDateSwitchListeners() {
        binding.dateSelectSwitchView.setOnDateChangeListener(new DateSelectSwitchView.OnDateChangeListener() {
            @Override
            public void onDateChange(Date date) {
                // A picked day becomes the new anchor with offset 0. The pager jumps back to the
                // centre page without animation before the four pages are reloaded.
                String[] split = dateFormat.format(date).split("-");
                year = Integer.parseInt(split[0]);
                month = Integer.parseInt(split[1]);
                day = Integer.parseInt(split[2]);
                dayOffset = 0;
                binding.viewPager.setCurrentItem(2, false);
                updateNavigation();
                refreshPageContent();
            }

        });

        binding.dateSelectSwitchView.setOnLeftClickListener(new DateSelectSwitchView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                // Each arrow moves one day, re-centres the pager, updates navigation and header,
                // then reloads all four pages for the new day.
                dayOffset--;
                binding.viewPager.setCurrentItem(2, false);
                refreshDate();
                refreshPageContent();
            }

        });

        binding.dateSelectSwitchView.setOnRightClickListener(new DateSelectSwitchView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                dayOffset++;
                binding.viewPager.setCurrentItem(2, false);
                refreshDate();
                refreshPageContent();
            }

        });
    }

    @Override

    public MeasurePresenter createPresenter() {
        return new MeasurePresenter(this);
    }

    private void initPager() {
        HeartRateFragment yesterdayBefore = HeartRateFragment.newInstance(DateUtils.addDays(selectedDate, -2));
        HeartRateFragment yesterday = HeartRateFragment.newInstance(DateUtils.addDays(selectedDate, -1));
        HeartRateFragment today = HeartRateFragment.newInstance(selectedDate);
        HeartRateFragment tomorrow = HeartRateFragment.newInstance(DateUtils.addDays(selectedDate, 1));
        fragments = new ArrayList<>();
        fragments.add(yesterdayBefore);
        fragments.add(yesterday);
        fragments.add(today);
        fragments.add(tomorrow);
        LoopFragmentAdapter adapter = new LoopFragmentAdapter(getSupportFragmentManager(), fragments);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // lastValue -1 means no scroll sample yet. direction is 0 for none, 1 for a falling
            // pixel offset and 2 for a rising one. pendingSwitch marks a page change that has not
            // yet been applied to dayOffset.
            private int lastValue = -1;
            private int direction = 0;
            private boolean pendingSwitch = false;
            private int lastScrollState = 0; // 记录上一次滚动状态
            @Override
            public void onPageScrollStateChanged(int state) {
                //SCROLL_STATE_IDLE： 闲置状态
                //SCROLL_STATE_DRAGGING：拖动
                //SCROLL_STATE_SETTLING：滑动后自然沉降的状态
                if (state != ViewPager.SCROLL_STATE_IDLE) {
                    // Non-idle states return early, except a drag that starts while the pager is
                    // still settling; that case falls through to the pending-switch handling as if
                    // the pager had gone idle.
                    if (lastScrollState == ViewPager.SCROLL_STATE_SETTLING && state == ViewPager.SCROLL_STATE_DRAGGING) {
                        lastScrollState = state;
                    } else {
                        lastScrollState = state;
                        return;
                    }
                }
                lastScrollState = state;
                // Direction 1 steps one day back and 2 one day forward. Landing on page 0 or 3
                // re-centres to page 2 without animation and reloads the pages, while pages 1 and
                // 2 stay where they are.
                if (pendingSwitch) {
                    if (direction == 1) {
                        dayOffset--;
                    } else if (direction == 2) {
                        dayOffset++;
                    }
                    if (direction == 1 || direction == 2) {
                        refreshDate();
                    }
                    pendingSwitch = false;
                    if (pageIndex == 0) {
                        direction = 0;
                        binding.viewPager.setCurrentItem(2, false);
                        refreshPageContent();
                    } else if (pageIndex == fragments.size() - 1) {
                        direction = 0;
                        binding.viewPager.setCurrentItem(2, false);
                        refreshPageContent();
                    } else {
                        direction = 0;
                    }
                }

            }

            @Override
            public synchronized void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // A zero offset carries no direction, so only in-between samples are compared with
                // the previous pixel offset.
                if (Float.compare(positionOffset, 0) != 0) {
                    if (lastValue > positionOffsetPixels) {
                        direction = 1;
                    } else if (lastValue < positionOffsetPixels) {
                        direction = 2;
                    }
                }
                lastValue = positionOffsetPixels;
            }

            @Override
            public void onPageSelected(int position) {
                // The modulo maps any adapter position onto the four-entry list, giving 0 to 3.
                int type = position % fragments.size();//实现无限轮播.
                pageIndex = type;
                //如果 direction != 0 表示有滑动
                if (direction != 0) {
                    // A selection queues a day change only when onPageScrolled has recorded a
                    // direction.
                    pendingSwitch = true;
                }
                // Resetting the sample lets the next swipe's direction start fresh.
                lastValue = -1;
            }

        });

        // Starts on today's page with only leftward movement and no calendar icon, the same state
        // that updateNavigation's else branch sets.
        binding.viewPager.setCurrentItem(2);
        binding.viewPager.setCanGoLeft(true);
        binding.viewPager.setCanGoRight(false);
        binding.dateSelectSwitchView.hideCalendarIcon();
    }

    public void refreshPageContent() {
        // fragments is null until initPager runs, so an earlier call does nothing. The casts rely
        // on all four pages being HeartRateFragment, in the order initPager built them.
        if (fragments != null) {
            String today = getSelectedDateText();
            String yesterdayBefore = DateUtils.addDays(today, -2);
            String yesterday = DateUtils.addDays(today, -1);
            String tomorrow = DateUtils.addDays(today, 1);
            ((HeartRateFragment) fragments.get(0)).updateDate(yesterdayBefore);
            ((HeartRateFragment) fragments.get(1)).updateDate(yesterday);
            ((HeartRateFragment) fragments.get(2)).updateDate(today);
            ((HeartRateFragment) fragments.get(3)).updateDate(tomorrow);
        }
    }

    @Override

    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getRdApplication().getChangesDeviceEvent();
    }

    @Override

    public void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter resets its measurement state each time the screen returns to the
        // foreground.
        presenter.resetMeasure();
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

}
