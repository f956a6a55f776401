/*
 * Shows the menstrual calendar one month per page in a ViewPager that holds four
 * MonthCalendarFragment pages. year, month and day keep a base date, monthOffset counts completed
 * swipes away from it, and getCurrentDate combines them into the month on display. The page
 * listener works out the swipe direction from pixel offsets. When a swipe settles, it moves
 * monthOffset by one and updates the header. On reaching the first or last page, it jumps back to
 * page 2 and gives every fragment a new date, so paging can go on. Picking a month in the header
 * view or getting new data resets the offset and the page in the same way.
 */
package com.rd.tengfei.ui.history;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.adapter.InfinitePagerAdapter;
import app.binding.ActivityFemaleHealthCalendar1Binding;
import fragment.MonthCalendarFragment;
import app.menstrual.MenstrualCallback;
import app.presenter.MenstrualPresenter;
import app.ui.decor.CalendarViewCallback;
import app.util2.DateUtils;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.MenstrualBean;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.tengfei.ui.base.BasePreFragActivity;
import com.rd.tengfei.ui.setting.FemaleHealthSettingActivity;
import com.rd.tengfei.view.FemaleHealthCalendarView1;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FemaleHealthActivity1 extends BasePreFragActivity<MenstrualPresenter, ActivityFemaleHealthCalendar1Binding> implements MenstrualCallback, CalendarViewCallback {

    /**
     * Today as a "-"-separated string. initDate parses its three parts as year, month and day.
     */
    public String today = "";
    /**
     * Base date. month is 1-based, which is why getCurrentDate subtracts one for Calendar.
     */
    public int year, month, day;
    /**
     * Formats the output of getCurrentDate as yyyy-MM-dd, so it splits the same way as today.
     */
    public SimpleDateFormat dateFormat;
    /**
     * One Calendar is reused by every getCurrentDate call, which sets all its fields each time.
     */
    public Calendar calendar;
    /**
     * Year of today at the last initDate. It fixes the upper paging limit at December of
     * baseYear+2.
     */
    public int baseYear;
    /**
     * Months moved from the base date by swiping, negative for earlier months. Example: base March
     * with offset -1 shows February.
     */
    public int monthOffset = 0;
    /**
     * Exactly four pages. After each reset, index 2 holds the month on display.
     */
    public List<Fragment> fragments;
    /**
     * Fragment index of the selected page, which is the adapter position modulo the fragment
     * count.
     */
    public int pagePosition;

    public void initTitleBar() {
        binding.titleBarItem.setupTitleBar(this,R.string.menstrual_cycle, true);
        binding.titleBarItem.setImageRight(R.mipmap.sport_setting);
        binding.titleBarItem.setImageView1Visible(true);
        binding.titleBarItem.setOnImageView1ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the settings screen and finishes this one.
                startActivityAndFinish(FemaleHealthSettingActivity.class, Boolean.FALSE);
            }
        });
    }

    @Override
    public MenstrualPresenter createPresenter() {
        return new MenstrualPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews.
        EventUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OtherEvent event) {
        if (event.getState() == OtherEvent.STATE_MENSTRUAL_CYCLE_CHANGE) {
           presenter.loadMenstrualData();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public ActivityFemaleHealthCalendar1Binding createBinding() {
        return ActivityFemaleHealthCalendar1Binding.inflate(LayoutInflater.from(this));
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void initData() {

        // The result arrives in onMenstrualData, which resets the calendar to today.
        presenter.loadMenstrualData();
    }

    public void initDate(){
        today = DateUtils.getToday();
        String[] split = today.split("-");
        // Expects three numeric parts. Any other format throws NumberFormatException here.
        year = Integer.parseInt(split[0]);
        month = Integer.parseInt(split[1]);
        day = Integer.parseInt(split[2]);
        // Moves forward whenever initDate runs, so the upper paging limit follows the current
        // year.
        baseYear = year;
        binding.femaleHealthCalendarView.setCurrentYear(split[0]);
        binding.femaleHealthCalendarView.setCurrentMonth(split[1]);

        // Both this formatter and the Calendar must exist before getCurrentDate runs, which
        // refreshFragments and refreshCalendarHeader depend on.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        calendar = Calendar.getInstance();
    }


    @Override
    public void initViews() {

        EventUtils.register(this);
        initTitleBar();
            // initDate runs first because initViewPager builds its pages from today.
            initDate();
            initViewPager();
            binding.femaleHealthCalendarView.setiFemaleHealthCalendarView(this);
        binding.femaleHealthCalendarView.setTimeSelectListener(new FemaleHealthCalendarView1.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(int selectedYear, int selectedMonth) {
                // The picked month becomes the new base and the offset is cleared, so
                // getCurrentDate returns that month with the saved day clamped to fit.
                year = selectedYear;
                month = selectedMonth;
                monthOffset = 0;
                updateArrowState(year, month);
                // Jumps to the middle page without animation, so the refreshed fragments line up
                // with the same layout initViewPager used.
                binding.viewPager.setCurrentItem(2, false);
                refreshFragments();
            }
        });
    }



    @Override
    public void onMenstrualData(MenstrualBean menstrualBean) {

        // The bean is not read here. Today is reloaded, which throws away any month the user paged
        // to and redraws the calendar around today.
        initDate();
        monthOffset = 0;
        updateArrowState(year, month);
        binding.viewPager.setCurrentItem(2, false);
       refreshFragments();
    }

    /**
     * 初始化ViewPager
     */
    public final void initViewPager() {
        // Initial pages are today minus two months, minus one month, today, and plus one month,
        // with today at index 2.
        MonthCalendarFragment firstFragment = MonthCalendarFragment.newInstance(DateUtils.addMonths(today, -2));
        MonthCalendarFragment secondFragment = MonthCalendarFragment.newInstance(DateUtils.addMonths(today, -1));
        MonthCalendarFragment thirdFragment = MonthCalendarFragment.newInstance(today);
        MonthCalendarFragment fourthFragment = MonthCalendarFragment.newInstance(DateUtils.addMonths(today, 1));
        fragments = new ArrayList<>();
        fragments.add(firstFragment);
        fragments.add(secondFragment);
        fragments.add(thirdFragment);
        fragments.add(fourthFragment);
        // 创建循环适配器
        InfinitePagerAdapter adapter = new InfinitePagerAdapter(getSupportFragmentManager(), fragments);
        binding.viewPager.setAdapter(adapter);

        binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // 记录上一次的滑动偏移像素
            public int lastPosition = -1;

            // 0 means no direction yet, 1 means toward the earlier month and 2 means toward the
            // later one. onPageScrolled sets it.
            public int scrollDirection = 0;

            // Set when a page is selected after a direction was seen, and used up once the scroll
            // ends, so each page change moves monthOffset only one time.
            public boolean pendingScroll = false;

            // Last scroll state. It lets a new drag that interrupts settling count as the end of
            // the previous swipe, so fast swipes each get counted.
            public int scrollState = 0;

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE || (scrollState == ViewPager.SCROLL_STATE_SETTLING && state == ViewPager.SCROLL_STATE_DRAGGING)) {//滑动结束，更新到指定月份
                    scrollState = state;
                    if (pendingScroll) {
                        if (scrollDirection == 1) {
                            // A backward swipe lowers the offset. From base March with offset 0,
                            // the result is -1 and the header shows February.
                            monthOffset--;
                        } else if (scrollDirection == 2) {
                            monthOffset++;
                        }
                        if (scrollDirection == 1 || scrollDirection == 2) {
                            refreshCalendarHeader();
                        }
                        pendingScroll = false;
                        // Page 0 or page 3 has no neighbour on one side. Going back to page 2 with
                        // new dates again gives two earlier pages and one later page.
                        if (pagePosition==0){//滑动到最前面的fragment，重置
                            scrollDirection = 0;
                            binding.viewPager.setCurrentItem(2, false);
                            refreshFragments();
                        }else if (pagePosition == (fragments.size() - 1)) {//滑动到最后面的fragment，重置
                            scrollDirection = 0;
                            binding.viewPager.setCurrentItem(2, false);
                            refreshFragments();
                        } else {
                            scrollDirection = 0;
                        }
                    }
                }else {
                    scrollState = state;
                }
            }

            @Override
            public synchronized void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // Zero offsets come when a page sits still and carry no direction. Otherwise a
                // falling pixel offset means a move toward the previous page. The first callback
                // after a selection is compared with -1, so it reads as forward until the next
                // callback corrects it.
                if (Float.compare(positionOffset, 0) != 0) {
                        if (lastPosition > positionOffsetPixels) {
                        //跳转到上一个月
                        scrollDirection = 1;

                        } else if (lastPosition < positionOffsetPixels) {
                        //跳转到下一个月
                        scrollDirection = 2;
                    }
                }
                // Saved on every callback, including the still ones, so the next comparison uses
                // the latest pixel value.
                lastPosition = positionOffsetPixels;
            }

            @Override
            public void onPageSelected(int position) {
                // Maps the adapter position to a fragment. For example, position 6 with four
                // fragments gives index 2.
                pagePosition = position % fragments.size();
                //左右滑动
                if (scrollDirection != 0) {
                    pendingScroll = true;
                }
                // Resets the pixel baseline so the next drag starts a new comparison.
                lastPosition = -1;
            }
        });
        // Starts on page 2, the page for today's month.
        binding.viewPager.setCurrentItem(2);
    }

    /**
     * 刷新Fragment内容
     * 根据当前日期（考虑月份偏移）更新所有Fragment的日历数据
     */
    public void refreshFragments() {
        // Gives pages 0 to 3 the dates minus two months, minus one month, current and plus one
        // month around getCurrentDate. This keeps index 2 as the month on display and needs
        // exactly four fragments.
        if (fragments != null) {
            // 获取当前应该显示的月份日期
            String currentDate = getCurrentDate();
            
            // 为每个Fragment设置正确的月份日期
            ((MonthCalendarFragment) fragments.get(0)).setDate(DateUtils.addMonths(currentDate, -2));
            
            ((MonthCalendarFragment) fragments.get(1)).setDate(DateUtils.addMonths(currentDate, -1));
            
            // 第2页为当前显示的月份
            ((MonthCalendarFragment) fragments.get(2)).setDate(currentDate);
            
            ((MonthCalendarFragment) fragments.get(3)).setDate(DateUtils.addMonths(currentDate, 1));
        }
    }

    /**
     * 获取当前日期（考虑月份偏移）
     */
    public String getCurrentDate() {
        // 先置为1号，避免设置年月时因日期超出当月天数而跳到下个月
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // The day was set to 1 above, so changing the year and month here cannot roll past the end
        // of a short month.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1); // 月份从0开始
        // Clamps the saved day to the target month. For example, day 31 in February 2023 becomes
        // 28.
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        // Calendar.add also clamps the day. For example, January 31 plus one month gives the last
        // day of February.
        calendar.add(Calendar.MONTH, monthOffset); // 添加月份偏移
        return dateFormat.format(calendar.getTime());
    }

    /**
     * 更新箭头状态
     */
    public final void updateArrowState(int currentYear, int currentMonth) {
        // 最小年份2020年，最大年份为baseYear+2
        if (currentYear <= 2020 && currentMonth == 1) {
            // 禁用上一个月
            binding.viewPager.setCanGoLeft(false);
            // Only January of 2020 or earlier stops backward paging.
            binding.viewPager.setCanGoRight(true);
        } else if (currentYear >= baseYear+2 && currentMonth == 12) {
            // 禁用下一个月
            binding.viewPager.setCanGoLeft(true);
            // Only December of baseYear+2 or later stops forward paging. For example, with
            // baseYear 2024 that is December 2026.
            binding.viewPager.setCanGoRight(false);
        } else {
            // Every other month allows both directions. The header refreshes this after each
            // swipe.
            binding.viewPager.setCanGoLeft(true);
            binding.viewPager.setCanGoRight(true);
        }
    }

    public void showState(String status){
        // Guards against a binding without the header view.
        if (binding.femaleHealthCalendarView==null){
            return;
        }
        // TextUtils.isEmpty is true for null or "", and either case hides the status line instead
        // of showing blank text.
        if (TextUtils.isEmpty(status)){
            binding.femaleHealthCalendarView.setStateVisibity(false);
        }else {
            binding.femaleHealthCalendarView.setStateVisibity(true);
            binding.femaleHealthCalendarView.setState(status);
        }
    }

    /**
     * 刷新日历头部显示
     * 更新年月显示和箭头禁用状态
     */
    public final void refreshCalendarHeader() {
        // Built from getCurrentDate, so the year, month and arrows follow monthOffset after each
        // completed swipe.
        String currentDate = getCurrentDate();
        String[] split = currentDate.split("-");
        int currentYear = Integer.parseInt(split[0]);
        int currentMonth = Integer.parseInt(split[1]);
        updateArrowState(currentYear, currentMonth);
        // 更新显示的年月
        binding.femaleHealthCalendarView.setCurrentYear(split[0]);
        binding.femaleHealthCalendarView.setCurrentMonth(split[1]);
    }
}
