/*
 * Hosts a four-page ViewPager of PeriodStatisticsFragment pages in week, month or year mode, with
 * a date switcher above it. The pages hold the period two steps back, one step back, the current
 * one and one step forward, and the current page sits at index 2. After a swipe, an arrow click or
 * a picked date, the fragment takes the new label and date text from the CalendarTextProvider and
 * jumps back to index 2. refreshFragments then reloads all four pages around the new date, so
 * paging never runs off the list. selectedDate acts as the forward limit: the update*Limits
 * methods block forward paging while the shown period is not before it.
 */
package app.breathe.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.rd.tengfei.view.DateSelectSwitchView;

import app.adapter.LoopFragmentAdapter;
import app.binding.FragmentTimeViewpagerSuperBinding;
import app.presenter.IdlePresenter;
import app.ui.BaseLoadingFragment;
import app.util2.DateUtils;
import app.device.view.ViewTag;
import calendar.CalendarTextProvider;
import calendar.PageSelectionListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 一个可复用的 Fragment，用于展示 “周/月/年” 时间选择器的逻辑。
 */
public class PeriodPagerFragment extends BaseLoadingFragment<IdlePresenter, FragmentTimeViewpagerSuperBinding>
        implements ViewTag, PageSelectionListener {

    /**
     * Formats dates picked in the switcher as yyyy-MM-dd, the same form as selectedDate and the
     * page dates; it is created in initDate and used only by the date-change callback.
     */
    public SimpleDateFormat dateFormat;
    /**
     * The four pages in a fixed order: two back, one back, current, one forward. The list is null
     * until setupPager runs, and refreshFragments checks for that.
     */
    public List<Fragment> fragments;
    /**
     * Written only by onPageSelected, as the position modulo the page count, so it stays in 0..3
     * for non-negative positions.
     */
    public int currentPosition;
    /**
     * One of "statistics_type_week", "statistics_type_month" or "statistics_type_year", read from
     * the arguments; setupPager calls equals on it, so it must not be null.
     */
    public String statisticsType;
    /**
     * Supplies the label and date strings. The switcher callbacks, the scroll-state handler,
     * showPeriodText, onPageSelected and the limit checks all use it without a null check, so it
     * must be set through setOnWeekMonthYearSelectedListener before any event arrives.
     */
    public CalendarTextProvider listener;
    /**
     * Start date, assigned only in initDate. It seeds the first pages and is the bound the limit
     * checks compare against; paging never changes it.
     */
    public String selectedDate = "";

    /**
     * 静态工厂方法，用于创建 Fragment 实例 statisticsType: "statistics_type_week" / "statistics_type_month" / "statistics_type_year"
     */
    public static PeriodPagerFragment newInstance(String statisticsType,String date) {
        // The type and date travel in the arguments so they survive fragment re-creation;
        // initViews and initDate read them back.
        PeriodPagerFragment fragment = new PeriodPagerFragment();
        Bundle args = new Bundle();
        args.putString("statistics_type", statisticsType);
        args.putString("date", date);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        // 从参数中获取 types
        Bundle args = getArguments();
        if (args != null) {
            statisticsType = args.getString("statistics_type");
        }
        // Order matters: initDate must run before setupPager, which shifts selectedDate for each
        // page. The date callback only uses dateFormat when it fires, which is after initDate.
        setupDateListeners();
        initDate();
        setupPager();
    }

    @Override
    public FragmentTimeViewpagerSuperBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentTimeViewpagerSuperBinding.inflate(inflater, container, false);
    }

    @Override
    public void initListeners() {
    }

    public void initDate() {
        // Starts at the date given to newInstance, or today if none was given.
        String date = getArguments() != null ? getArguments().getString("date") : null;
        selectedDate = TextUtils.isEmpty(date) ? DateUtils.getToday() : date;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    /**
     * 设置日期选择器的监听
     */
    public final void setupDateListeners() {
        // 日期选择回调
        binding.dateSelectView.setOnDateChangeListener(new DateSelectSwitchView.OnDateChangeListener() {
            @Override
            public void onDateChange(Date date) {
                // The picked date is formatted once, and the same string feeds both the provider
                // and refreshFragments.
                final String currentDate = dateFormat.format(date);
                // Jumping to index 2 without animation makes the picked period the current page
                // before the four pages are reloaded.
                binding.viewPager.setCurrentItem(2, false);
                if (TextUtils.equals(statisticsType, "statistics_type_week")) {
                    // Week and month modes set the switcher from the Date and ignore what
                    // formatRange returns; year mode shows the returned string.
                    binding.dateSelectView.setDateWeek(date);
                    listener.formatRange(currentDate, statisticsType);
                } else if (TextUtils.equals(statisticsType, "statistics_type_month")) {
                    binding.dateSelectView.setDateMonth(date);
                    listener.formatRange(currentDate, statisticsType);
                } else {
                    binding.dateSelectView.setText2(
                            listener.formatRange(currentDate, statisticsType)
                    );
                }
                // Limits are rechecked before the reload, so the allowed swipe directions match
                // the new period.
                updateRangeLimits();
                refreshFragments(currentDate);
            }
        });

        // 左箭头点击 -> 上一周 / 上一月 / 上一年
        binding.dateSelectView.setOnLeftClickListener(new DateSelectSwitchView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                // The left arrow uses the provider's getTitle, the same call a backward swipe
                // makes, then reloads the pages around getText.
                showPeriodText(
                        listener.getTitle(statisticsType)
                );
                refreshFragments(listener.getText());
            }
        });
        // 右箭头点击 -> 下一周 / 下一月 / 下一年
        binding.dateSelectView.setOnRightClickListener(new DateSelectSwitchView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // The right arrow mirrors a forward swipe and uses getLabel.
                showPeriodText(
                        listener.getLabel(statisticsType)
                );
                refreshFragments(listener.getText());

            }
        });

    }

    /**
     * 设置 ViewPager 及其适配器、滚动逻辑
     */
    public final void setupPager() {
        PeriodStatisticsFragment fragmentTwoBefore = null;
        PeriodStatisticsFragment fragmentOneBefore = null;
        PeriodStatisticsFragment fragmentSelect = null;
        PeriodStatisticsFragment fragmentOneAfter = null;
        // Each mode builds the same four slots from shiftDate offsets. Week uses -14, -7 and 7 in
        // the third argument; month uses -2, -1 and 1 in the second; year uses -24, -12 and 12 in
        // the second. An unknown type leaves all four slots null.
        if ("statistics_type_week".equals(statisticsType)) {
            fragmentTwoBefore = PeriodStatisticsFragment.newInstance("statistics_type_week", DateUtils.shiftDate(selectedDate, 0, -2 * 7));
            fragmentOneBefore = PeriodStatisticsFragment.newInstance("statistics_type_week", DateUtils.shiftDate(selectedDate, 0, -7));
            fragmentSelect = PeriodStatisticsFragment.newInstance("statistics_type_week", selectedDate);
            fragmentOneAfter = PeriodStatisticsFragment.newInstance("statistics_type_week", DateUtils.shiftDate(selectedDate, 0, 7));
        } else if ("statistics_type_month".equals(statisticsType)) {
            fragmentTwoBefore = PeriodStatisticsFragment.newInstance("statistics_type_month", DateUtils.shiftDate(selectedDate, -2, 0));
            fragmentOneBefore = PeriodStatisticsFragment.newInstance("statistics_type_month", DateUtils.shiftDate(selectedDate, -1, 0));
            fragmentSelect = PeriodStatisticsFragment.newInstance("statistics_type_month", selectedDate);
            fragmentOneAfter = PeriodStatisticsFragment.newInstance("statistics_type_month", DateUtils.shiftDate(selectedDate, 1, 0));
        } else if ("statistics_type_year".equals(statisticsType)) {
            fragmentTwoBefore = PeriodStatisticsFragment.newInstance("statistics_type_year", DateUtils.shiftDate(selectedDate, -24, 0));
            fragmentOneBefore = PeriodStatisticsFragment.newInstance("statistics_type_year", DateUtils.shiftDate(selectedDate, -12, 0));
            fragmentSelect = PeriodStatisticsFragment.newInstance("statistics_type_year", selectedDate);
            fragmentOneAfter = PeriodStatisticsFragment.newInstance("statistics_type_year", DateUtils.shiftDate(selectedDate, 12, 0));
        }
        // 构建页面列表
        fragments = new ArrayList<>();
        fragments.add(fragmentTwoBefore);
        fragments.add(fragmentOneBefore);
        fragments.add(fragmentSelect);
        fragments.add(fragmentOneAfter);
        // The adapter gets the same list that refreshFragments later casts and updates, so list
        // order is page order.
        LoopFragmentAdapter adapter = new LoopFragmentAdapter(getChildFragmentManager(), fragments);
        binding.viewPager.setAdapter(adapter);

        // 监听 Pager 滚动，判断往前还是往后翻页
        binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Pixel offset from the previous scroll frame; -1 means there has been no frame since
            // the last selection.
            public int lastValue = -1;
            // 0 means no direction, 1 means back (pixels shrinking) and 2 means forward (pixels
            // growing). The same value decides whether getTitle or getLabel labels the new page.
            public int mCurrentDirection = 0;
            // Set when a page is selected after a direction was detected; the next accepted state
            // change consumes it.
            public boolean isCommitData = false;
            // Last scroll state seen, needed to recognise a drag that interrupts a settling
            // scroll.
            public int currState = ViewPager.SCROLL_STATE_IDLE;

            @Override
            public void onPageScrollStateChanged(int state) {
                // state==0 空闲，state==1 拖拽中，state==2 自动滑动中；只在空闲或从自动滑动转为拖拽时处理
                if (state != ViewPager.SCROLL_STATE_IDLE && !(currState == ViewPager.SCROLL_STATE_SETTLING && state == ViewPager.SCROLL_STATE_DRAGGING)) {
                    // 其余状态只记录
                    currState = state;
                    return;
                }
                currState = state;

                if (isCommitData) {
                    if (mCurrentDirection == 1) {
                        showPeriodText(
                                listener.getTitle(statisticsType)
                        );
                    } else if (mCurrentDirection == 2) {
                        showPeriodText(
                                listener.getLabel(statisticsType)
                        );
                    }
                    isCommitData = false;
                    if (currentPosition == 0) {
                        mCurrentDirection = 0;
                    } else if (currentPosition == fragments.size() - 1) {
                        mCurrentDirection = 0;
                    } else {
                        mCurrentDirection = 0;
                    }
                    // Recentring on index 2 without animation keeps two earlier pages and one
                    // later page around the shown period. refreshFragments then reloads all four
                    // for the provider's new text, so the pager never reaches an end.
                    binding.viewPager.setCurrentItem(2, false);
                    refreshFragments(listener.getText());
                } else {
                    // Without a committed selection, for example when a swipe springs back to the
                    // same page, the label is reset from the provider's translate.
                    showPeriodText(
                            listener.translate(statisticsType)
                    );
                }
            }

            @Override
            public synchronized void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 当 positionOffset==0 为完全滚动到中间位置也就是完全没有偏移
                if (Float.compare(positionOffset, 0) != 0) {
                    // Pixels of 300 and then 120 mean the offset shrank, so the direction is 1;
                    // 120 and then 300 give 2; equal values keep the old direction.
                    if (lastValue > positionOffsetPixels) {
                        mCurrentDirection = 1; // 往前一页
                    } else if (lastValue < positionOffsetPixels) {
                        mCurrentDirection = 2; // 往后一页
                    }
                }
                lastValue = positionOffsetPixels;
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position % fragments.size();
                // A selection commits only while a direction is set. The recentring
                // setCurrentItem(2, false) runs after the direction is reset to 0, so it does not
                // commit again.
                if (mCurrentDirection != 0)
                    isCommitData = true;
                // Resetting lastValue makes the next scroll frame start a fresh comparison.
                lastValue = -1;
            }
        });

        // 默认选中中间 item
        binding.viewPager.setCurrentItem(2);

        // 非周模式下，隐藏头部日期文字
        if (!statisticsType.equals("statistics_type_week")) {
            binding.dateSelectView.hideDateText();
        }

        // Paging starts on the start date, so only swiping back is allowed at first.
        // updateRangeLimits enables forward paging once the shown period lies before it.
        binding.viewPager.setCanGoRight(false);
        binding.viewPager.setCanGoLeft(true);
    }

    public void refreshFragments(String currentDate) {
        // Does nothing until setupPager has built the list.
        if (fragments == null)
            return;
        // Offsets match setupPager slot for slot, so each page keeps its place relative to
        // currentDate. Each updateDate reloads its page, giving four loads per call. The casts
        // require all four entries to be PeriodStatisticsFragment.
        if ("statistics_type_week".equals(statisticsType)) {
            PeriodStatisticsFragment fragWeek = (PeriodStatisticsFragment) fragments.get(0);
            fragWeek.updateDate(DateUtils.shiftDate(currentDate, 0, -2 * 7));
            PeriodStatisticsFragment fragWeek1 = (PeriodStatisticsFragment) fragments.get(1);
            fragWeek1.updateDate(DateUtils.shiftDate(currentDate, 0, -7));
            PeriodStatisticsFragment fragWeek2 = (PeriodStatisticsFragment) fragments.get(2);
            fragWeek2.updateDate(DateUtils.shiftDate(currentDate, 0, 0));
            PeriodStatisticsFragment fragWeek3 = (PeriodStatisticsFragment) fragments.get(3);
            fragWeek3.updateDate(DateUtils.shiftDate(currentDate, 0, 7));
        } else if ("statistics_type_month".equals(statisticsType)) {
            PeriodStatisticsFragment fragMonth = (PeriodStatisticsFragment) fragments.get(0);
            fragMonth.updateDate(DateUtils.shiftDate(currentDate, -2, 0));
            PeriodStatisticsFragment fragMonth1 = (PeriodStatisticsFragment) fragments.get(1);
            fragMonth1.updateDate(DateUtils.shiftDate(currentDate, -1, 0));
            PeriodStatisticsFragment fragMonth2 = (PeriodStatisticsFragment) fragments.get(2);
            fragMonth2.updateDate(DateUtils.shiftDate(currentDate, 0, 0));
            PeriodStatisticsFragment fragMonth3 = (PeriodStatisticsFragment) fragments.get(3);
            fragMonth3.updateDate(DateUtils.shiftDate(currentDate, 1, 0));
        } else if ("statistics_type_year".equals(statisticsType)) {
            PeriodStatisticsFragment fragYear = (PeriodStatisticsFragment) fragments.get(0);
            fragYear.updateDate(DateUtils.shiftDate(currentDate, -24, 0));
            PeriodStatisticsFragment fragYear1 = (PeriodStatisticsFragment) fragments.get(1);
            fragYear1.updateDate(DateUtils.shiftDate(currentDate, -12, 0));
            PeriodStatisticsFragment fragYear2 = (PeriodStatisticsFragment) fragments.get(2);
            fragYear2.updateDate(DateUtils.shiftDate(currentDate, 0, 0));
            PeriodStatisticsFragment fragYear3 = (PeriodStatisticsFragment) fragments.get(3);
            fragYear3.updateDate(DateUtils.shiftDate(currentDate, 12, 0));
        }
    }

    public final void showPeriodText(String text) {
        // Week mode shows the provider's getDate and does not use text; the other modes show text.
        // Limits are rechecked after every label change.
        if ("statistics_type_week".equals(statisticsType)) {
            binding.dateSelectView.setDate(listener.getDate());
        } else {
            binding.dateSelectView.setText2(text);
        }
        updateRangeLimits();
    }

    @Override
    public IdlePresenter createPresenter() {
        return new IdlePresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageSelected(int position) {
        // Positions 1, 2 and 3 switch the switcher's display to week, month and year and run the
        // matching limit check; any other position only reloads the pages.
        if (position == 1) {
            // 切换到周
            binding.dateSelectView.setDate(listener.getDate());
            updateWeekLimits();
        } else if (position == 2) {
            // 切换到月
            binding.dateSelectView.setText2(listener.getHint());
            updateMonthLimits();
        } else if (position == 3) {
            // 切换到年
            binding.dateSelectView.setText2(listener.getYear());
            updateYearLimits();
        }
        refreshFragments(listener.getText());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setOnWeekMonthYearSelectedListener(CalendarTextProvider listener) {
        this.listener = listener;
    }

    public final void updateRangeLimits() {
        // Any type other than the three leaves the limits untouched.
        if ("statistics_type_week".equals(statisticsType)) {
            updateWeekLimits();
        } else if ("statistics_type_month".equals(statisticsType)) {
            updateMonthLimits();
        } else if ("statistics_type_year".equals(statisticsType)) {
            updateYearLimits();
        }
    }

    /**
     * The provider's week date is compared with the start date. If it is not before it, forward
     * paging is turned off and the calendar icon hidden; otherwise both
     * directions are allowed. Icon visibility is the flag, so changes apply only on a transition.
     * Both strings need three numeric "-" parts, or parseInt throws.
     */
    public final void updateWeekLimits() {
        String[] str = listener.getWeekDate().split("-");
        String[] strs = selectedDate.split("-");

        if (DateUtils.dateFieldsValue(str, 3) >= DateUtils.dateFieldsValue(strs, 3)) {
            if (binding.dateSelectView.isCalendarIconVisible()) {
                binding.viewPager.setCanGoLeft(true);
                binding.viewPager.setCanGoRight(false);
                binding.dateSelectView.hideCalendarIcon();
            }
        } else {
            if (!binding.dateSelectView.isCalendarIconVisible()) {
                binding.viewPager.setCanGoLeft(true);
                binding.viewPager.setCanGoRight(true);
                binding.dateSelectView.showCalendarIcon();
            }
        }
    }

    /**
     * Same rule as updateWeekLimits, but it compares the provider's getSubtitle with selectedDate
     * through dateFieldsValue over two parts instead of three.
     */
    public final void updateMonthLimits() {
        String[] str = listener.getSubtitle().split("-");
        String[] strs = selectedDate.split("-");

        if (DateUtils.dateFieldsValue(str, 2) >= DateUtils.dateFieldsValue(strs, 2)) {
            if (binding.dateSelectView.isCalendarIconVisible()) {
                binding.viewPager.setCanGoLeft(true);
                binding.viewPager.setCanGoRight(false);
                binding.dateSelectView.hideCalendarIcon();
            }
        } else {
            if (!binding.dateSelectView.isCalendarIconVisible()) {
                binding.viewPager.setCanGoLeft(true);
                binding.viewPager.setCanGoRight(true);
                binding.dateSelectView.showCalendarIcon();
            }
        }
    }

    /**
     * Year mode compares only the first "-" part of the provider's getDescription and of
     * selectedDate, as integers. With first parts 5 and 7, 5 is below 7, so if the icon is hidden
     * both directions open and it shows. With 7 and 7, a visible icon is hidden and forward paging
     * is turned off.
     */
    public final void updateYearLimits() {
        String[] str = listener.getDescription().split("-");
        String[] strs = selectedDate.split("-");

        if (Integer.parseInt(str[0]) >= Integer.parseInt(strs[0])) {
            if (binding.dateSelectView.isCalendarIconVisible()) {
                binding.viewPager.setCanGoLeft(true);
                binding.viewPager.setCanGoRight(false);
                binding.dateSelectView.hideCalendarIcon();
            }
        } else {
            if (!binding.dateSelectView.isCalendarIconVisible()) {
                binding.viewPager.setCanGoLeft(true);
                binding.viewPager.setCanGoRight(true);
                binding.dateSelectView.showCalendarIcon();
            }
        }
    }
}
