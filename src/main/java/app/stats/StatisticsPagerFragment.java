/*
 * Hosts a four-page pager of StatisticsChartFragment pages for a week, month or year, with a date
 * switch view above it. Page 2 holds the selected period, and pages 0, 1 and 3 hold the periods
 * two back, one back and one ahead. Whenever the date moves, the pager snaps back to page 2 and
 * updatePageDates reloads every page around the new center. Swipes, left and right clicks and the
 * date picker all produce label text through selector. After each move, refreshSwitchState decides
 * whether paging right and the calendar icon are allowed.
 */
package app.stats;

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
import app.device.view.ViewTag;
import app.presenter.IdlePresenter;
import app.ui.BaseLoadingFragment;
import app.util2.DateUtils;
import calendar.CalendarTextProvider;
import calendar.PageSelectionListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 周、月、年统计的日期切换分页页面
 */
public class StatisticsPagerFragment extends BaseLoadingFragment<IdlePresenter, FragmentTimeViewpagerSuperBinding> implements ViewTag, PageSelectionListener {
    public CalendarTextProvider selector;
    /**
     * Last page index the pager selected, reduced modulo the page count.
     */
    public int position;
    public List<Fragment> fragments;

    // 字段
    public SimpleDateFormat dateFormat;
    public String statisticsType;
    /**
     * Stays empty until initDateState runs. setupPager centers the pages on it, and the limit
     * methods split it on '-' as a yyyy-MM-dd date.
     */
    public String currentDate = "";

    @Override
    public FragmentTimeViewpagerSuperBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentTimeViewpagerSuperBinding.inflate(inflater, container, false);
    }

    @Override
    public IdlePresenter createPresenter() {
        return new IdlePresenter(this);
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    public static StatisticsPagerFragment newInstance(String statisticsType, String date) {
        StatisticsPagerFragment f = new StatisticsPagerFragment();
        Bundle args = new Bundle();
        args.putString("statistics_type", statisticsType);
        args.putString("date", date);
        f.setArguments(args);
        return f;
    }

    /**
     * Order matters here: initDateState must run before setupPager, which computes every page's
     * date from currentDate. The listeners registered first read dateFormat and currentDate only
     * when they fire.
     */
    @Override
    public void initViews() {
        Bundle args = getArguments();
        if (args != null) statisticsType = args.getString("statistics_type");
        setupDateListeners();
        initDateState();
        setupPager();
    }


    public void initDateState() {
        // Starts at the date given to newInstance, or today if none was given.
        String date = getArguments() != null ? getArguments().getString("date") : null;
        currentDate = TextUtils.isEmpty(date) ? DateUtils.getToday() : date;
        // Turns picked dates into the same yyyy-MM-dd text the pages receive.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    public final void setupDateListeners() {
        // Every handler registered here calls selector without a null check, so
        // setOnWeekMonthYearSelectedListener must be called before any of them fires.
        binding.dateSelectView.setOnDateChangeListener(new DateSelectSwitchView.OnDateChangeListener() {
            @Override
            public void onDateChange(Date changedDate) {
                String source = dateFormat.format(changedDate);
                // Snaps back to the center page without animation before the reload, so the picked
                // period lands on page 2.
                binding.viewPager.setCurrentItem(2, false);
                if (TextUtils.equals(statisticsType,"statistics_type_week")) {
                    binding.dateSelectView.setDateWeek(changedDate);
                    selector.formatRange(source, statisticsType);
                } else {
                    binding.dateSelectView.setText2(selector.formatRange(source, statisticsType));
                }
                // Limits are refreshed before the pages reload, so paging right is locked again as
                // soon as the picked date reaches currentDate.
                refreshSwitchState();
                updatePageDates(source);
            }
        });
        binding.dateSelectView.setOnLeftClickListener(new DateSelectSwitchView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                // A left click steps the label through getTitle, the same call a swipe with
                // direction 1 makes. The pages are then re-centered on selector.getText().
                updateDate(selector.getTitle(statisticsType));
                updatePageDates(selector.getText());
            }
        });
        binding.dateSelectView.setOnRightClickListener(new DateSelectSwitchView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // A right click steps through getLabel, matching a swipe with direction 2.
                updateDate(selector.getLabel(statisticsType));
                updatePageDates(selector.getText());
            }
        });

    }

    /**
     * Builds the four pages once. Week pages use offsets -14, -7, 0 and +7 in the third shiftDate
     * argument. Month pages use -2, -1, 0 and +1 in the second argument, and year pages use -24,
     * -12, 0 and +12 in that same argument. Each page is therefore one period from its neighbour.
     * For a type outside the three strings, the list holds four nulls.
     */
    public final void setupPager() {
        StatisticsChartFragment f1, f2, f3, f4;
        if ("statistics_type_week".equals(statisticsType)) {
            f1 = StatisticsChartFragment.newInstance("statistics_type_week", DateUtils.shiftDate(currentDate, 0, -14));
            f2 = StatisticsChartFragment.newInstance("statistics_type_week", DateUtils.shiftDate(currentDate, 0, -7));
            f3 = StatisticsChartFragment.newInstance("statistics_type_week", currentDate);
            f4 = StatisticsChartFragment.newInstance("statistics_type_week", DateUtils.shiftDate(currentDate, 0, 7));
        } else if ("statistics_type_month".equals(statisticsType)) {
            f1 = StatisticsChartFragment.newInstance("statistics_type_month", DateUtils.shiftDate(currentDate, -2, 0));
            f2 = StatisticsChartFragment.newInstance("statistics_type_month", DateUtils.shiftDate(currentDate, -1, 0));
            f3 = StatisticsChartFragment.newInstance("statistics_type_month", currentDate);
            f4 = StatisticsChartFragment.newInstance("statistics_type_month", DateUtils.shiftDate(currentDate, 1, 0));
        } else if ("statistics_type_year".equals(statisticsType)) {
            f1 = StatisticsChartFragment.newInstance("statistics_type_year", DateUtils.shiftDate(currentDate, -24, 0));
            f2 = StatisticsChartFragment.newInstance("statistics_type_year", DateUtils.shiftDate(currentDate, -12, 0));
            f3 = StatisticsChartFragment.newInstance("statistics_type_year", currentDate);
            f4 = StatisticsChartFragment.newInstance("statistics_type_year", DateUtils.shiftDate(currentDate, 12, 0));
        } else {
            f1 = f2 = f3 = f4 = null;
        }

        // List order is page order; updatePageDates and every setCurrentItem(2) call rely on index
        // 2 being the center period.
        fragments = new ArrayList<>();
        fragments.add(f1);
        fragments.add(f2);
        fragments.add(f3);
        fragments.add(f4);


        binding.viewPager.setAdapter(new LoopFragmentAdapter(getChildFragmentManager(), fragments));

        binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // 滑动方向：1 同左切换，2 同右切换
            private int scrollDirection = 0;
            // Starts at -1 so the first frame after a selection compares against a value below any
            // pixel offset.
            int lastOffset = -1;
            /** 如果手指离开屏幕正在滚动 设置更改状态 */
            private boolean pendingScroll = false;
            // Previous scroll state, kept so the handler can spot a drag that starts while the
            // pager is still settling.
            private int scrollState = 0;


            @Override
            public void onPageScrollStateChanged(int state) {
                // Acts when scrolling stops, or when the user grabs the pager mid-settle; every
                // other transition only records the new state.
                if (state == ViewPager.SCROLL_STATE_IDLE || (scrollState == ViewPager.SCROLL_STATE_SETTLING && state == ViewPager.SCROLL_STATE_DRAGGING)) {
                    scrollState = state;
                    // A page change with a known direction steps the selector one period, like the
                    // left and right clicks. The pager then jumps back to page 2 and the pages
                    // reload around the new center, so swiping never runs out of pages.
                    if (pendingScroll) {
                        if (scrollDirection == 1) {
                            updateDate(selector.getTitle(statisticsType));
                        } else if(scrollDirection == 2){
                            updateDate(selector.getLabel(statisticsType));
                        }
                        pendingScroll = false;
                        if (position == 0) {
                            scrollDirection = 0;
                        } else if (position == fragments.size() - 1) {
                            scrollDirection = 0;
                        } else {
                            scrollDirection = 0;
                        }
                        binding.viewPager.setCurrentItem(2, false);
                        updatePageDates(selector.getText());
                    } else {
                        // With no page change pending, only the label is rewritten from
                        // selector.translate and the pages stay as they are.
                        updateDate(selector.translate(statisticsType));
                    }
                } else {
                    scrollState = state;
                }
            }

            @Override
            public synchronized void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Frames with zero offset never change the direction. A falling pixel offset, such
                // as 300 then 250, sets 1, and a rising one, such as 250 then 300, sets 2. The
                // last frame before selection decides.
                if (Float.compare(positionOffset, 0.0F) != 0) {
                    if (lastOffset > positionOffsetPixels) {
                        scrollDirection = 1;
                    } else if (lastOffset < positionOffsetPixels) {
                        scrollDirection = 2;
                    }
                }
                lastOffset = positionOffsetPixels;
            }

            @Override
            public void onPageSelected(int position1) {
                // With four pages this maps the adapter position into 0..3. pendingScroll is set
                // only when onPageScrolled recorded a direction.
                int position2 = position1 % fragments.size();
                position = position2;
                if (scrollDirection != 0) {
                    pendingScroll = true;
                }
                // Resets the offset so the direction of the next drag is not judged against this
                // one's last frame.
                lastOffset = -1;
            }
        });

        // Opens on the center period with only leftward paging allowed, since page 2 starts at
        // currentDate; refreshSwitchState opens the right side once the selector moves earlier.
        binding.viewPager.setCurrentItem(2);
        if (!statisticsType.equals("statistics_type_week")) {
            // Month and year views hide the date text; the week view keeps it.
            binding.dateSelectView.hideDateText();
        }
        binding.viewPager.setCanGoRight(false);
        binding.viewPager.setCanGoLeft(true);
    }

    /**
     * Re-centers all four pages on center using the same offsets as setupPager, and each page
     * reloads at once through setDateAndRefresh. Returns early if called before setupPager has
     * built the list.
     */
    public void updatePageDates(String center) {
        if (fragments == null) return;
        if ("statistics_type_week".equals(statisticsType)) {
            ((StatisticsChartFragment) fragments.get(0)).setDateAndRefresh(DateUtils.shiftDate(center, 0, -14));
            ((StatisticsChartFragment) fragments.get(1)).setDateAndRefresh(DateUtils.shiftDate(center, 0, -7));
            ((StatisticsChartFragment) fragments.get(2)).setDateAndRefresh(DateUtils.shiftDate(center, 0, 0));
            ((StatisticsChartFragment) fragments.get(3)).setDateAndRefresh(DateUtils.shiftDate(center, 0, 7));
        } else if ("statistics_type_month".equals(statisticsType)) {
            ((StatisticsChartFragment) fragments.get(0)).setDateAndRefresh(DateUtils.shiftDate(center, -2, 0));
            ((StatisticsChartFragment) fragments.get(1)).setDateAndRefresh(DateUtils.shiftDate(center, -1, 0));
            ((StatisticsChartFragment) fragments.get(2)).setDateAndRefresh(DateUtils.shiftDate(center, 0, 0));
            ((StatisticsChartFragment) fragments.get(3)).setDateAndRefresh(DateUtils.shiftDate(center, 1, 0));
        } else if ("statistics_type_year".equals(statisticsType)) {
            ((StatisticsChartFragment) fragments.get(0)).setDateAndRefresh(DateUtils.shiftDate(center, -24, 0));
            ((StatisticsChartFragment) fragments.get(1)).setDateAndRefresh(DateUtils.shiftDate(center, -12, 0));
            ((StatisticsChartFragment) fragments.get(2)).setDateAndRefresh(DateUtils.shiftDate(center, 0, 0));
            ((StatisticsChartFragment) fragments.get(3)).setDateAndRefresh(DateUtils.shiftDate(center, 12, 0));
        }
    }

    /**
     * For weeks the data argument is ignored and the label comes from selector.getDate(); month
     * and year views show data as text. In both cases the paging limits are then recomputed.
     */
    public final void updateDate(String data) {
        if ("statistics_type_week".equals(statisticsType)) {
            binding.dateSelectView.setDate(selector.getDate());
        } else {
            binding.dateSelectView.setText2(data);
        }
        refreshSwitchState();
    }

    /**
     * A type outside the three strings leaves the paging limits and icon as they are.
     */
    public final void refreshSwitchState() {
        if ("statistics_type_week".equals(statisticsType)) {
            updateWeekLimits();
        } else if ("statistics_type_month".equals(statisticsType)) {
            updateMonthLimits();
        } else if ("statistics_type_year".equals(statisticsType)) {
            updateYearLimits();
        }
    }

    /**
     * The right side stays locked only if the selector date (year, then month, then day) is on or
     * after currentDate; otherwise it is opened. Paging and the icon change only when the
     * icon's visibility has to flip, so repeated calls do nothing.
     */
    public final void updateWeekLimits() {
        String maxDate = selector.getWeekDate();
        String[] maxParts = maxDate.split("-");
        String[] current = currentDate.split("-");

        if (DateUtils.dateFieldsValue(maxParts, 3) >= DateUtils.dateFieldsValue(current, 3)) {
            if (binding.dateSelectView.isCalendarIconVisible()) {
                binding.viewPager.setCanGoLeft(true);
                binding.viewPager.setCanGoRight(false);
                binding.dateSelectView.hideCalendarIcon();
            }
        } else if (!binding.dateSelectView.isCalendarIconVisible()) {
            binding.viewPager.setCanGoLeft(true);
            binding.viewPager.setCanGoRight(true);
            binding.dateSelectView.showCalendarIcon();
        }
    }

    /**
     * Compares only the year and month fields. If the selector month is before that of
     * currentDate, rightward paging and the calendar icon are enabled.
     */
    public final void updateMonthLimits() {
        String maxDate = selector.getSubtitle();
        String[] maxParts = maxDate.split("-");
        String[] current = currentDate.split("-");

        // By this rule, a selector month just before currentDate's month opens rightward paging,
        // while the same month keeps it locked.
        if (DateUtils.dateFieldsValue(maxParts, 2) < DateUtils.dateFieldsValue(current, 2)) {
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
     * Compares only the leading year field of each '-'-separated string as an integer. A selector
     * year one below currentDate's year opens rightward paging and shows the icon, while the same
     * or a later year locks it. As with the other limit methods, nothing changes unless the icon's
     * visibility has to flip.
     */
    public final void updateYearLimits() {
        String maxYear = selector.getDescription();
        String[] maxParts = maxYear.split("-");
        String[] current = currentDate.split("-");
        if (Integer.parseInt(maxParts[0]) < Integer.parseInt(current[0])) {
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

    @Override
    public void initListeners() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Provider callback: positions 1, 2 and 3 refresh the label and limits in the week, month and
     * year style respectively. For any position, the pages then re-center on selector.getText()
     * and the pager snaps to page 2.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 1) {
            binding.dateSelectView.setDate(selector.getDate());
            updateWeekLimits();
        } else if (position == 2) {
            binding.dateSelectView.setText2(selector.getHint());
            updateMonthLimits();
        } else if (position == 3) {
            binding.dateSelectView.setText2(selector.getYear());
            updateYearLimits();
        }
        updatePageDates(selector.getText());
        binding.viewPager.setCurrentItem(2, false);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * This is the only place selector is assigned.
     */
    public void setOnWeekMonthYearSelectedListener(CalendarTextProvider selector) {
        this.selector = selector;
    }
}
