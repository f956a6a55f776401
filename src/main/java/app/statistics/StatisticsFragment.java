/*
 * Hosts the week, month or year statistics as a four-page looping ViewPager of
 * StatisticsChildFragment pages below a date switch bar. The type comes from the arguments.
 * initViews reads the type, binds the bar's listeners, sets today's date and formatter, then
 * builds the pager, which needs both the type and the date. All date texts come from the
 * CalendarTextProvider, which must be set through setOnWeekMonthYearSelectedListener before any
 * listener fires or onResume runs. Every date pick, arrow click or settled swipe snaps the pager
 * back to page 2 and reloads only that child. The range checks stop right swipes once the shown
 * period reaches today's.
 */
package app.statistics;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.rd.tengfei.view.DateSelectSwitchView;

import presenter.SleepView;

import app.adapter.LoopFragmentAdapter;

import app.util2.DateUtils;

import app.ui.BaseLoadingFragment;

import calendar.CalendarTextProvider;
import calendar.PageSelectionListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.binding.FragmentTimeViewpagerSuperBinding;

import app.chart.PresenterStub;

/**
 * @description: 统计父容器fragment
 */
public class StatisticsFragment extends BaseLoadingFragment<PresenterStub, FragmentTimeViewpagerSuperBinding> implements SleepView, PageSelectionListener {

    /**
     * Set to today in initDate; every range check compares the shown period against it.
     */
    public String currentDate = "";//当前信息日期
    public String statisticsType;
    public SimpleDateFormat dateFormat;
    public List<Fragment> pageFragments;
    public CalendarTextProvider listener;
    /**
     * Page index modulo the page count, written by the pager's onPageSelected.
     */
    public int currentPosition;

    public static StatisticsFragment newInstance(String type, String date) {
        StatisticsFragment fragment = new StatisticsFragment();
        Bundle args = new Bundle();
        args.putString("statistics_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    /**
     * Picks the range check for the current type; any other type changes nothing.
     */
    public final void checkDateRange() {
        if ("statistics_type_week".equals(statisticsType)) {
            checkWeekRange();
        } else if ("statistics_type_month".equals(statisticsType)) {
            checkMonthRange();
        } else if ("statistics_type_year".equals(statisticsType)) {
            checkYearRange();
        }
    }

    /**
     * Compares the value DateUtils.dateFieldsValue gives for two fields of the provider's subtitle
     * with the same value for today. At or past today, the pager may go left only and the calendar
     * icon is hidden; otherwise both directions open and the icon shows. The icon's visibility
     * doubles as the current state, so the pager flags change only when the state flips.
     */
    public final void checkMonthRange() {
        String[] currentDateArr = listener.getSubtitle().split("-");
        String[] todayArr = currentDate.split("-");
        boolean isDateInRange = DateUtils.dateFieldsValue(currentDateArr, 2) >= DateUtils.dateFieldsValue(todayArr, 2);
        if (isDateInRange) {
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

    @Override
    public void initViews() {
        Bundle args = getArguments();
        if (args != null) {
            statisticsType = args.getString("statistics_type");
        }
        // statisticsType must be non-null by the time setupPager runs, since that method calls
        // equals on it.
        bindListeners();
        initDate();
        setupPager();
    }

    /**
     * Same as checkMonthRange, but it reads the provider's week date and compares three fields.
     */
    public final void checkWeekRange() {
        String[] currentDateArr = listener.getWeekDate().split("-");
        String[] todayArr = currentDate.split("-");
        boolean isDateInRange = DateUtils.dateFieldsValue(currentDateArr, 3) >= DateUtils.dateFieldsValue(todayArr, 3);
        if (isDateInRange) {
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
     * Compares only the leading year field as integers: a shown year lower than today's opens both
     * directions, an equal or later one blocks right swipes.
     */
    public final void checkYearRange() {
        String[] currentDateArr = listener.getDescription().split("-");
        String[] todayArr = currentDate.split("-");
        boolean isDateInRange = Integer.parseInt(currentDateArr[0]) >= Integer.parseInt(todayArr[0]);
        if (isDateInRange) {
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

    @Override
    public void initListeners() {

    }

    @Override
    public FragmentTimeViewpagerSuperBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentTimeViewpagerSuperBinding.inflate(inflater, container, false);
    }

    public void initDate() {
        currentDate = DateUtils.getToday();
        // Formats dates picked in the bar as yyyy-MM-dd strings for the provider and the child
        // page.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    /**
     * 绑定点击事件
     */
    public final void bindListeners() {
        binding.dateSelectView.setOnDateChangeListener(new DateSelectSwitchView.OnDateChangeListener() {
            @Override
            public void onDateChange(Date date) {
                String dateStr = dateFormat.format(date);
                // Returns to the middle page without animation first, so the reload below reaches
                // the visible child.
                binding.viewPager.setCurrentItem(2, false);
                // Week and month set the bar through setDateWeek or setDateMonth and call
                // formatRange only to update the provider; year mode shows formatRange's returned
                // text.
                if (TextUtils.equals(statisticsType, "statistics_type_week")) {
                    binding.dateSelectView.setDateWeek(date);
                    listener.formatRange(dateStr, statisticsType);
                } else if (TextUtils.equals(statisticsType, "statistics_type_month")) {
                    binding.dateSelectView.setDateMonth(date);
                    listener.formatRange(dateStr, statisticsType);
                } else {
                    binding.dateSelectView.setText2(listener.formatRange(dateStr, statisticsType));
                }
                checkDateRange();
                updateCurrentPage(dateStr);
            }
        });

        binding.dateSelectView.setOnLeftClickListener(new DateSelectSwitchView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                // Left arrow shows the provider's getTitle text, then reloads page 2 with the
                // provider's getText date.
                setDateText(listener.getTitle(statisticsType));
                updateCurrentPage(listener.getText());
            }
        });
        binding.dateSelectView.setOnRightClickListener(new DateSelectSwitchView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // Right arrow does the same as the left one, but with the getLabel text.
                setDateText(listener.getLabel(statisticsType));
                updateCurrentPage(listener.getText());
            }
        });
    }

    /**
     * Builds the four pages from today. The weekly shiftDate calls move the last argument by -14,
     * -7 and +7, and the monthly calls move the middle one by -2, -1 and +1. The yearly calls move
     * the middle one by -24, -12 and +12.
     */
    public final void setupPager() {
        StatisticsChildFragment current = null;
        StatisticsChildFragment nextPage = null;
        StatisticsChildFragment targetFragment = null;
        StatisticsChildFragment next = null;

        // 根据类型加载对应的 Fragment
        if ("statistics_type_week".equals(statisticsType)) {
            current = StatisticsChildFragment.newInstance("statistics_type_week", DateUtils.shiftDate(currentDate, 0, -14));
            nextPage = StatisticsChildFragment.newInstance("statistics_type_week", DateUtils.shiftDate(currentDate, 0, -7));
            targetFragment = StatisticsChildFragment.newInstance("statistics_type_week", currentDate);
            next = StatisticsChildFragment.newInstance("statistics_type_week", DateUtils.shiftDate(currentDate, 0, 7));
        } else if ("statistics_type_month".equals(statisticsType)) {
            current = StatisticsChildFragment.newInstance("statistics_type_month", DateUtils.shiftDate(currentDate, -2, 0));
            nextPage = StatisticsChildFragment.newInstance("statistics_type_month", DateUtils.shiftDate(currentDate, -1, 0));
            targetFragment = StatisticsChildFragment.newInstance("statistics_type_month", currentDate);
            next = StatisticsChildFragment.newInstance("statistics_type_month", DateUtils.shiftDate(currentDate, 1, 0));
        } else if ("statistics_type_year".equals(statisticsType)) {
            current = StatisticsChildFragment.newInstance("statistics_type_year", DateUtils.shiftDate(currentDate, -24, 0));
            nextPage = StatisticsChildFragment.newInstance("statistics_type_year", DateUtils.shiftDate(currentDate, -12, 0));
            targetFragment = StatisticsChildFragment.newInstance("statistics_type_year", currentDate);
            next = StatisticsChildFragment.newInstance("statistics_type_year", DateUtils.shiftDate(currentDate, 12, 0));
        }
        // Index 2 holds today's page; updateCurrentPage and every snap-back rely on that index.
        pageFragments = new ArrayList<>();
        pageFragments.add(current);
        pageFragments.add(nextPage);
        pageFragments.add(targetFragment);
        pageFragments.add(next);
        // 设置ViewPager适配器
        binding.viewPager.setAdapter(new LoopFragmentAdapter(getChildFragmentManager(), pageFragments));
        // 设置ViewPager切换监听器
        binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Per-gesture state: the last pixel offset (-1 means none seen yet), the swipe
            // direction (1 or 2), and whether a page change is waiting to be applied once
            // scrolling stops.
            public int mLastOffsetPixels = -1;
            public int mScrollDirection = 0; // 0=initial, 1=向左滑动，2=向右滑动
            public boolean pendingUpdate = false;
            public int mScrollState = ViewPager.SCROLL_STATE_IDLE;

            @Override
            public void onPageScrollStateChanged(int state) {
                // Acts when scrolling comes to rest, or when a settling scroll is cut short by a
                // new drag during quick repeated swipes; all other transitions just record the
                // state.
                if (state == ViewPager.SCROLL_STATE_IDLE || (mScrollState == ViewPager.SCROLL_STATE_SETTLING && state == ViewPager.SCROLL_STATE_DRAGGING)) {
                    //由滚动切换状态->idle或者有滚动切换状态->drag（连续快速滚动）
                    mScrollState = state;
                    // After a page change, the bar moves to the previous or next period by
                    // direction, then the pager jumps silently back to page 2 and reloads it, so
                    // the loop always rests on the middle page.
                    if (pendingUpdate) {
                        if (mScrollDirection == 1) {
                            //向前滚动->0
                            setDateText(listener.getTitle(statisticsType));
                        } else if (mScrollDirection == 2) {
                            //向后滚动->2
                            setDateText(listener.getLabel(statisticsType));
                        }
                        pendingUpdate = false;
                        if (currentPosition == 0) {
                            mScrollDirection = 0;
                        } else if (currentPosition == pageFragments.size() - 1) {
                            mScrollDirection = 0;
                        } else {
                            mScrollDirection = 0;
                        }
                        binding.viewPager.setCurrentItem(2, false);
                        updateCurrentPage(listener.getText());
                    } else {
                        // No page change happened, so the bar is refreshed from the provider's
                        // translate text.
                        setDateText(listener.translate(statisticsType));
                    }
                } else {
                    mScrollState = state;
                }
            }

            @Override
            public synchronized void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // A zero offset means the page is exactly aligned, which says nothing about
                // direction. Shrinking pixel offsets give 1, growing ones give 2, and equal ones
                // keep the last direction.
                if (Float.compare(positionOffset, 0.0f) != 0) {
                    //positionOffset 偏移百分比
                    if (mLastOffsetPixels > positionOffsetPixels) {
                        //右->左滑动
                        mScrollDirection = 1;
                    } else if (mLastOffsetPixels < positionOffsetPixels) {
                        //左->右滑动
                        mScrollDirection = 2;
                    }
                }
                mLastOffsetPixels = positionOffsetPixels;
            }

            @Override
            public void onPageSelected(int position) {
                // The loop adapter can report positions beyond the list size; for example,
                // position 6 with four pages maps to 2.
                int realPosition = position % pageFragments.size();
                currentPosition = realPosition; // 更新当前位置
                // A selection without a recorded direction sets no pending update, so the idle
                // branch only refreshes the text.
                if (mScrollDirection != 0) {
                    pendingUpdate = true;
                }
                // Reset after each selection, so the next gesture's first frame is compared with
                // -1 instead of the old page's offset.
                mLastOffsetPixels = -1;
            }
        });
        // 将ViewPager的当前项目设置为中间项目（即当前日期）
        binding.viewPager.setCurrentItem(2);
        // Only the week mode keeps the date text line visible.
        if (!statisticsType.equals("statistics_type_week")) {
            binding.dateSelectView.hideDateText();
        }
        // The pager opens on today, so forward swipes stay blocked until the user moves back.
        binding.viewPager.setCanGoRight(false);
        binding.viewPager.setCanGoLeft(true);
    }

    /**
     * Only the middle child (index 2) is reloaded, with dateTitle passed through shiftDate at zero
     * offsets. Before setupPager builds the list, this does nothing.
     */
    public void updateCurrentPage(String dateTitle) {
        if (pageFragments != null) {
            if ("statistics_type_week".equals(statisticsType)) {
                StatisticsChildFragment child = (StatisticsChildFragment) pageFragments.get(2);
                child.setDateAndRefresh(DateUtils.shiftDate(dateTitle, 0, 0));
            } else if ("statistics_type_month".equals(statisticsType)) {
                StatisticsChildFragment child = (StatisticsChildFragment) pageFragments.get(2);
                child.setDateAndRefresh(DateUtils.shiftDate(dateTitle, 0, 0));
            } else if ("statistics_type_year".equals(statisticsType)) {
                StatisticsChildFragment child = (StatisticsChildFragment) pageFragments.get(2);
                child.setDateAndRefresh(DateUtils.shiftDate(dateTitle, 0, 0));
            }
        }
    }

    public final void setDateText(String displayDate) {
        if ("statistics_type_week".equals(statisticsType)) {
            // Week mode ignores displayDate and shows the provider's getDate instead; other modes
            // show displayDate as given.
            binding.dateSelectView.setDate(listener.getDate());
        } else {
            binding.dateSelectView.setText2(displayDate);
        }
        // Each text change is followed by a range check, so the swipe limits and the icon follow
        // the shown period.
        checkDateRange();
    }

    @Override
    public PresenterStub createPresenter() {
        return new PresenterStub(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * PageSelectionListener callback, separate from the pager's own listener. Positions 1, 2 and 3
     * refresh the bar and run the week, month or year range check respectively, whatever the
     * current type is; any other position only reloads the child.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 1) {
            binding.dateSelectView.setDate(listener.getDate());
            checkWeekRange();
        } else if (position == 2) {
            binding.dateSelectView.setText2(listener.getHint());
            checkMonthRange();
        } else if (position == 3) {
            binding.dateSelectView.setText2(listener.getYear());
            checkYearRange();
        }
        updateCurrentPage(listener.getText());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the provider on every resume, so it must already be set.
        binding.dateSelectView.setDate(listener.getDate());
    }

    public void setOnWeekMonthYearSelectedListener(CalendarTextProvider listener) {
        this.listener = listener;
    }
}
