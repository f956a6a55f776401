/*
 * Shows blood-oxygen history one day at a time. It uses a date picker header and a four-page
 * looping pager, and each page loads one day. The selected day is an anchor date (year, month,
 * day) plus dayOffset. Header arrows, picker choices and swipes change those values, and
 * refreshFragments then reloads the pages so page 2 holds the selected day, pages 0 and 1 the two
 * days before it, and page 3 the day after. initViews must run initDate before initPager, because
 * the pager builds its pages from currentDate.
 */
package com.rd.tengfei.ui.history.bo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.MySqlEvent;
import com.rd.tengfei.ui.base.BasePreFragActivity;
import com.rd.tengfei.view.DateSelectSwitchView;

import app.adapter.LoopFragmentAdapter;

import app.util2.DateUtils;

import app.bloodoxygen.BloodOxygenFragment;

import app.chart.SyncPresenter;

import app.binding.ActivityBoBinding;

import presenter.HealthDataView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 血氧历史数据查看页面
 */

public class BOActivity extends BasePreFragActivity<SyncPresenter, ActivityBoBinding> implements HealthDataView {

    /**
     * The four pager pages, created in initPager and reloaded in place by refreshFragments. The
     * list is null until initPager runs, which refreshFragments checks.
     */
    public List<Fragment> fragments;

    /**
     * One Calendar shared by getSelectedDate and getSelectedDateText. Each call overwrites the
     * date fields before reading, so the result of one call does not depend on the other.
     */
    public Calendar calendar;

    /**
     * Anchor year. With month and day it is set from today in initDate and from the picker in
     * onDateChange.
     */
    public int year;

    /**
     * One-based month as parsed from "yyyy-MM-dd" text, so "03" becomes 3.
     */
    public int month;

    public int day;

    /**
     * Page index from the last onPageSelected, already reduced modulo the page count, and read
     * when a swipe settles.
     */
    public int position;

    public SimpleDateFormat dateFormat;

    /**
     * Today's date text from DateUtils.getToday. It is split on "-" into three numbers, so it must
     * be in year-month-day order.
     */
    public String currentDate = "";

    /**
     * 当前选中的日期相对于锚定日期（year/month/day）的天数偏移
     */
    public int dayOffset = 0;

    @Override
    public ActivityBoBinding createBinding() {
        return ActivityBoBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public SyncPresenter createPresenter() {
        return new SyncPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews.
        EventUtils.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs a sync on every return to the screen, not only the first time it is shown.
        presenter.syncData();
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        EventUtils.register(this);
        binding.titleBar.setupTitleBar(this, R.string.xueyang_jx, true);

        // initListeners only stores callbacks. dateFormat is first needed when a callback fires,
        // and by then initDate has set it.
        initListeners();
        initDate();
        initPager();
    }

    @Override
    public void initData() {

    }

    public final void initListeners() {
        binding.dateSelectView.setOnDateChangeListener(new DateSelectSwitchView.OnDateChangeListener() {
            @Override
            public void onDateChange(Date date) {
                // Formatting and then splitting gives the picked day's year, month and day as
                // plain numbers.
                String[] s = dateFormat.format(date).split("-");
                year = Integer.parseInt(s[0]);
                month = Integer.parseInt(s[1]);
                day = Integer.parseInt(s[2]);
                // 选择了新的锚定日期，重置偏移为0，滚动到中间页
                dayOffset = 0;
                // Jumping to page 2 without animation counts as no swipe, so the page listener
                // records no direction and leaves dayOffset alone.
                binding.viewPager.setCurrentItem(2, false);
                updateNavigationState();
                refreshFragments();
            }
        });
        binding.dateSelectView.setOnLeftClickListener(new DateSelectSwitchView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                // Moves the selection one day back. updateDateWeek then updates the swipe limits
                // and header before the pages reload around the new day.
                dayOffset--;
                binding.viewPager.setCurrentItem(2, false);
                updateDateWeek();
                refreshFragments();
            }
        });
        binding.dateSelectView.setOnRightClickListener(new DateSelectSwitchView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // Same flow as the left arrow, one day forward.
                dayOffset++;
                binding.viewPager.setCurrentItem(2, false);
                updateDateWeek();
                refreshFragments();
            }
        });
    }

    public void initDate() {
        currentDate = DateUtils.getToday();
        String[] s = currentDate.split("-");
        year = Integer.parseInt(s[0]);
        month = Integer.parseInt(s[1]);
        day = Integer.parseInt(s[2]);
        // The pattern must match the text DateUtils produces and the three-part split in
        // onDateChange.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        calendar = Calendar.getInstance();
    }

    public final void initPager() {
        // 用预计算的日期字符串创建4个Fragment，确保位置2的日期即为当前日期
        BloodOxygenFragment pre2 = BloodOxygenFragment.newInstance(DateUtils.addDays(currentDate, -2));
        BloodOxygenFragment pre = BloodOxygenFragment.newInstance(DateUtils.addDays(currentDate, -1));
        BloodOxygenFragment current = BloodOxygenFragment.newInstance(currentDate);
        BloodOxygenFragment next = BloodOxygenFragment.newInstance(DateUtils.addDays(currentDate, 1));

        fragments = new ArrayList<>();
        fragments.add(pre2);
        fragments.add(pre);
        fragments.add(current);
        fragments.add(next);

        // onPageSelected reduces the adapter's index modulo the page count, so an index of 6 maps
        // to page 2.
        LoopFragmentAdapter adapter = new LoopFragmentAdapter(getSupportFragmentManager(), fragments);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Pixel offset from the previous onPageScrolled frame, reset to -1 after each
            // selection.
            public int lastOffsetPixels = -1;
            // 0 means no swipe was seen. 1 means the offset pixels fell between frames and moves
            // the day back; 2 means they rose and moves it forward.
            public int direction = 0;
            // Set in onPageSelected only when a direction was seen, and consumed once scrolling
            // stops.
            public boolean shouldShift = false;
            public int lastScrollState = 0;

            @Override
            public void onPageScrollStateChanged(int state) {
                // Goes on only when scrolling ends (IDLE) or a new drag starts while the pager is
                // still settling. Any other change just records the state and returns.
                if (state != ViewPager.SCROLL_STATE_IDLE) {
                    if (lastScrollState != ViewPager.SCROLL_STATE_SETTLING || state != ViewPager.SCROLL_STATE_DRAGGING) {
                        lastScrollState = state;
                        return;
                    }
                }
                lastScrollState = state;

                if (shouldShift) {
                    if (direction == 1) {
                        dayOffset--;
                    } else if (direction == 2) {
                        dayOffset++;
                    }
                    if (direction == 1 || direction == 2) {
                        updateDateWeek();
                    }
                    shouldShift = false;
                    // position here is the activity field set by onPageSelected. Landing on page 0
                    // or 3 snaps the pager back to page 2 and reloads every page around the new
                    // day. On pages 1 and 2 only direction is cleared.
                    if (position == 0) {
                        direction = 0;
                        binding.viewPager.setCurrentItem(2, false);
                        refreshFragments();
                    } else if (position == fragments.size() - 1) {
                        direction = 0;
                        binding.viewPager.setCurrentItem(2, false);
                        refreshFragments();
                    } else {
                        direction = 0;
                    }
                }
            }

            @Override
            public synchronized void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // A zero offset means the page is at rest, so that frame sets no direction.
                if (Float.compare(positionOffset, 0.0F) != 0) {
                    if (lastOffsetPixels > positionOffsetPixels) {
                        direction = 1;
                    } else if (lastOffsetPixels < positionOffsetPixels) {
                        direction = 2;
                    }
                }
                lastOffsetPixels = positionOffsetPixels;
            }

            @Override
            public void onPageSelected(int adapterIndex) {
                // With four pages, an adapter index of 5 gives page 1.
                int actualPos = adapterIndex % fragments.size();
                position = actualPos;
                if (direction != 0) {
                    shouldShift = true;
                }
                // The next drag compares against -1 instead of the old page's last frame.
                lastOffsetPixels = -1;
            }
        });
        // 默认显示中间页（当前日期）
        binding.viewPager.setCurrentItem(2);
        // 初始化指示符显示逻辑
        binding.viewPager.setCanGoLeft(true);
        // Starting on today, right swipes are off and the calendar icon is hidden. This is the
        // mode updateNavigationState keeps for non-positive results, so its visibility check
        // starts in step.
        binding.viewPager.setCanGoRight(false);
        binding.dateSelectView.hideCalendarIcon();
    }

    public void refreshFragments() {
        if (fragments != null) {
            // The center is computed once, and the reloads repeat initPager's layout. For example,
            // a center on the 10th loads the 8th, 9th, 10th and 11th.
            String center = getSelectedDateText();
            ((BloodOxygenFragment) fragments.get(0)).reload(DateUtils.addDays(center, -2));
            ((BloodOxygenFragment) fragments.get(1)).reload(DateUtils.addDays(center, -1));
            ((BloodOxygenFragment) fragments.get(2)).reload(center);
            ((BloodOxygenFragment) fragments.get(3)).reload(DateUtils.addDays(center, 1));
        }
    }

    public final void updateDateWeek() {
        updateNavigationState();
        binding.dateSelectView.setDateWeek(getSelectedDate());
    }

    public final void updateNavigationState() {
        // A positive DateUtils.getMillisBetween result turns on right swipes and the calendar
        // icon. Otherwise right swipes are off and the icon is hidden. The icon's visibility
        // records the current mode, so the views change only when the mode switches.
        if (DateUtils.getMillisBetween(getSelectedDateText(), currentDate) > 0) {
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
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MySqlEvent mySqlEvent) {
    }

    /**
     * 获取当前选中日期的 Date 对象（由 year/month/day + dayOffset 计算）
     */
    public Date getSelectedDate() {
        calendar.set(Calendar.YEAR, year);
        // Calendar.MONTH counts from 0, so one is taken off the one-based month.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        // add carries over month and year ends. An anchor on the 1st with dayOffset -1 gives the
        // last day of the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        return calendar.getTime();
    }

    /**
     * 获取当前选中日期的字符串
     */
    public String getSelectedDateText() {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        // Same computation as getSelectedDate, formatted as "yyyy-MM-dd" for DateUtils and the
        // pages.
        return dateFormat.format(calendar.getTime());
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        // The device-change event is read from the application object.
        return getRdApplication().getChangesDeviceEvent();
    }

    @Override
    public Context getContext2() {
        // The activity itself serves as the context the presenter's view interface asks for.
        return this;
    }

}
