/*
 * Shows blood-pressure history one day at a time. It uses a date picker header and a four-page
 * looping pager of day pages. The selected day is an anchor (year, month, day) shifted by
 * dayOffset. Arrows, the picker and swipes adjust these fields, and refreshFragments then tells
 * each page to refresh so page 2 is the selected day, pages 0 and 1 precede it by two and one
 * days, and page 3 follows it by one. initDate has to run before initPager, since the pages are
 * built from currentDate.
 */
package com.rd.tengfei.ui.history.bp;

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

import app.bloodpressure.ui.BloodPressureFragment;

import app.chart.UploadPresenter;

import app.binding.ActivityBpBinding;

import presenter.ActivityDataView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 血压历史数据页面
 */

public class BPActivity extends BasePreFragActivity<UploadPresenter, ActivityBpBinding> implements ActivityDataView {

    /**
     * The four pages, built in initPager and refreshed in place afterwards. The list is null
     * before initPager, hence the check in refreshFragments.
     */
    public List<Fragment> fragments;

    /**
     * Calendar reused by both selected-date getters. Each getter resets year, month and day before
     * adding the offset, so earlier calls leave no trace.
     */
    public Calendar calendar;

    /**
     * Anchor year, set from today by initDate and from the picker by onDateChange.
     */
    public int year;

    /**
     * Month kept one-based as parsed, so "11" becomes 11.
     */
    public int month;

    public int day;

    /**
     * Last selected page, already taken modulo the page count, and checked when a swipe finishes.
     */
    public int position;

    public SimpleDateFormat dateFormat;

    /**
     * Today's text from DateUtils.getToday, which must split on "-" into year, month and day.
     */
    public String currentDate = "";

    /**
     * 当前选中的日期相对于锚定日期（year/month/day）的天数偏移
     */
    public int dayOffset = 0;

    @Override
    public ActivityBpBinding createBinding() {
        return ActivityBpBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public UploadPresenter createPresenter() {
        return new UploadPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the register call made in initViews.
        EventUtils.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Triggers an upload each time the screen comes back to the front.
        presenter.uploadData();
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        EventUtils.register(this);
        binding.titleBar.setupTitleBar(this, R.string.xueya_jx, true);

        // Listeners use dateFormat only when they fire, which happens after initDate has set it.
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
                // The picked Date is turned into text and split, giving the anchor's three
                // numbers.
                String[] s = dateFormat.format(date).split("-");
                year = Integer.parseInt(s[0]);
                month = Integer.parseInt(s[1]);
                day = Integer.parseInt(s[2]);
                // 选择了新的锚定日期，重置偏移为0，滚动到中间页
                dayOffset = 0;
                // An unanimated jump to page 2 leaves the swipe listener without a direction, so
                // dayOffset is not changed a second time.
                binding.viewPager.setCurrentItem(2, false);
                updateNavigationState();
                refreshFragments();
            }
        });
        binding.dateSelectView.setOnLeftClickListener(new DateSelectSwitchView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                // Steps the selection back one day. Swipe limits and the header are updated before
                // the pages refresh.
                dayOffset--;
                binding.viewPager.setCurrentItem(2, false);
                updateDateWeek();
                refreshFragments();
            }
        });
        binding.dateSelectView.setOnRightClickListener(new DateSelectSwitchView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // Mirror of the left arrow, one day forward.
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
        // Must agree with the DateUtils text format and the split in onDateChange.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        calendar = Calendar.getInstance();
    }

    public final void initPager() {
        // 用预计算的日期字符串创建4个Fragment，确保位置2的日期即为当前日期
        BloodPressureFragment pre2 = BloodPressureFragment.newInstance(DateUtils.addDays(currentDate, -2));
        BloodPressureFragment pre = BloodPressureFragment.newInstance(DateUtils.addDays(currentDate, -1));
        BloodPressureFragment current = BloodPressureFragment.newInstance(currentDate);
        BloodPressureFragment next = BloodPressureFragment.newInstance(DateUtils.addDays(currentDate, 1));

        fragments = new ArrayList<>();
        fragments.add(pre2);
        fragments.add(pre);
        fragments.add(current);
        fragments.add(next);

        // onPageSelected folds the adapter's index modulo the page count, so index 7 becomes page
        // 3.
        LoopFragmentAdapter adapter = new LoopFragmentAdapter(getSupportFragmentManager(), fragments);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Pixels from the previous onPageScrolled frame, set back to -1 on every selection.
            public int lastOffsetPixels = -1;
            // 0 means no swipe. 1 means the pixels shrank between frames and steps the day back; 2
            // means they grew and steps it forward.
            public int direction = 0;
            // Raised by onPageSelected when a direction exists, and cleared after the shift is
            // applied.
            public boolean shouldShift = false;
            public int lastScrollState = 0;

            @Override
            public void onPageScrollStateChanged(int state) {
                // Handles the end of a scroll (IDLE), or a drag that begins during settling. Other
                // transitions only record the new state.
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
                    // position is the activity field from onPageSelected. Pages 0 and 3 are edges,
                    // so the pager returns to page 2 and every page refreshes around the new day.
                    // Pages 1 and 2 only clear direction.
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
                // An offset of zero means the page is resting, so that frame gives no direction.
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
                // With four pages, adapter index 4 gives page 0.
                int actualPos = adapterIndex % fragments.size();
                position = actualPos;
                if (direction != 0) {
                    shouldShift = true;
                }
                // Makes the next drag compare against -1 rather than the previous page's last
                // frame.
                lastOffsetPixels = -1;
            }
        });
        // 默认显示中间页（当前日期）
        binding.viewPager.setCurrentItem(2);
        // 初始化指示符显示逻辑
        binding.viewPager.setCanGoLeft(true);
        // Opening on today disables right swipes and hides the icon. This matches
        // updateNavigationState's non-positive branch, so its visibility test starts consistent.
        binding.viewPager.setCanGoRight(false);
        binding.dateSelectView.hideCalendarIcon();
    }

    public void refreshFragments() {
        if (fragments != null) {
            // Computed once, and the refreshes follow initPager's layout. For example, a center on
            // the 20th refreshes the 18th, 19th, 20th and 21st.
            String center = getSelectedDateText();
            ((BloodPressureFragment) fragments.get(0)).refresh(DateUtils.addDays(center, -2));
            ((BloodPressureFragment) fragments.get(1)).refresh(DateUtils.addDays(center, -1));
            ((BloodPressureFragment) fragments.get(2)).refresh(center);
            ((BloodPressureFragment) fragments.get(3)).refresh(DateUtils.addDays(center, 1));
        }
    }

    public final void updateDateWeek() {
        updateNavigationState();
        binding.dateSelectView.setDateWeek(getSelectedDate());
    }

    public final void updateNavigationState() {
        // A positive DateUtils.getMillisBetween value enables both swipe directions and shows the
        // calendar icon. Otherwise right swipes are turned off and the icon hidden. Icon
        // visibility marks the current mode, so views are touched only on a change of mode.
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
        // Calendar.MONTH starts at 0, hence the subtraction.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        // add rolls across month and year boundaries. An anchor on the last day of a month with
        // dayOffset 1 lands on the 1st of the next month.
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
        // Same date as getSelectedDate, as "yyyy-MM-dd" text for DateUtils and the pages.
        return dateFormat.format(calendar.getTime());
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        // Read from the application object.
        return getRdApplication().getChangesDeviceEvent();
    }

    @Override
    public Context getContext2() {
        // The activity is the context returned to the presenter's view interface.
        return this;
    }

}
