/*
 * Hosts four DayStepFragment pages in a ViewPager: the page at index 2 shows the current date, and
 * the others show two days and one day before and one day after it. Swipes, the date picker and
 * its left and right arrows all move the date held by the CalendarDateSource. Each of them then
 * updates the switch view and arrow state and refreshes the pages around the new date.
 * updateArrowState measures the shown date against today to decide whether right moves and the
 * calendar icon are allowed. setOnDaySelectedListener must be called before any of these callbacks
 * fire.
 */
package app.stats;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.rd.tengfei.view.DateSelectSwitchView;

import app.adapter.LoopFragmentAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.binding.FragmentTimeViewpagerSuperBinding;

import calendar.CalendarDateSource;

import app.util2.DateUtils;

import app.presenter.IdlePresenter;

import app.device.view.ViewTag;

import calendar.PageSelectionListener;

import app.ui.BaseLoadingFragment;

public class StepPagerFragment
        extends BaseLoadingFragment<IdlePresenter, FragmentTimeViewpagerSuperBinding>
        implements ViewTag, PageSelectionListener {

    /**
     * Date source that every navigation callback reads or writes; it is never null-checked, so it
     * must be set before the user interacts.
     */
    public CalendarDateSource listener;
    /**
     * Formats the dates sent to the pages and the date source as yyyy-MM-dd.
     */
    public SimpleDateFormat dateFormat;
    /**
     * Today's date, reset on resume; initPager centres the pages on it and updateArrowState
     * measures against it.
     */
    public String selectedDate = "";
    public List<Fragment> pages;
    /**
     * Index in pages of the settled page, which is the adapter position modulo the page count.
     */
    public int currentPage;

    /**
     * Provides a new instance; the date source is set through
     * {@link #setOnDaySelectedListener(CalendarDateSource)}.
     */
    public static StepPagerFragment newInstance() {
        StepPagerFragment fragment = new StepPagerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public FragmentTimeViewpagerSuperBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentTimeViewpagerSuperBinding.inflate(inflater, container, false);
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    public void initDateFormat() {
        selectedDate = DateUtils.getToday();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    public final void initDateSwitch() {
        binding.dateSelectView.setOnDateChangeListener(new DateSelectSwitchView.OnDateChangeListener() {
            @Override
            public void onDateChange(Date date) {
                String newDateStr = dateFormat.format(date);
                // Jumps without animation to the centre page, which refreshPages then sets to the
                // picked date.
                binding.viewPager.setCurrentItem(2, false);
                // The picked date goes into the source first and is read back with getText, so the
                // arrow state and the pages use the source's value.
                listener.setDisplayText(newDateStr);
                String currentDate = listener.getText();
                updateArrowState(currentDate);
                refreshPages(currentDate);
            }
        });

        binding.dateSelectView.setOnLeftClickListener(new DateSelectSwitchView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                // The left arrow takes getEndDate and the right arrow getStartDate, the same
                // choices that swipe directions 1 and 2 make in onPageScrollStateChanged.
                Date newDate = listener.getEndDate();
                updateDate(newDate);
                refreshPages(dateFormat.format(newDate));
            }
        });

        binding.dateSelectView.setOnRightClickListener(new DateSelectSwitchView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                Date date = listener.getStartDate();
                updateDate(date);
                refreshPages(dateFormat.format(date));
            }
        });
    }

    @Override
    public void initListeners() {

    }

    public final void initPager() {
        // Pages hold two days before, one day before, the date, and one day after; refreshPages
        // keeps the same layout.
        DayStepFragment page1 = DayStepFragment.newInstance(DateUtils.addDays(selectedDate, -2));
        DayStepFragment page2 = DayStepFragment.newInstance(DateUtils.addDays(selectedDate, -1));
        DayStepFragment page3 = DayStepFragment.newInstance(selectedDate);
        DayStepFragment page4 = DayStepFragment.newInstance(DateUtils.addDays(selectedDate, 1));

        pages = new ArrayList<>();
        pages.add(page1);
        pages.add(page2);
        pages.add(page3);
        pages.add(page4);

        binding.viewPager.setAdapter(new LoopFragmentAdapter(getChildFragmentManager(), pages));
        binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // direction is 1 when the pixel offset was falling, 2 when it was rising, and 0 for
            // none; needUpdate marks a page change still to apply once scrolling stops.
            private int direction = 0;
            private int lastOffset = -1;
            private boolean needUpdate = false;
            private int scrollState;

            @Override
            public synchronized void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Zero offsets are skipped so that a resting position does not set a direction.
                if (Float.compare(positionOffset, 0) != 0) {
                    if (lastOffset > positionOffsetPixels) {
                        direction = 1;
                    } else if (lastOffset < positionOffsetPixels) {
                        direction = 2;
                    }
                }
                lastOffset = positionOffsetPixels;
            }

            @Override
            public void onPageSelected(int position) {
                // The modulo maps the adapter position to one of the four pages.
                int index = position % pages.size();
                currentPage = index;
                if (direction != 0) {
                    needUpdate = true;
                }
                // Reset so the next scroll does not compare against an offset from the previous
                // page.
                lastOffset = -1;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Acts when scrolling comes to rest, or when a drag starts while the pager is
                // still settling, so a swipe interrupted mid-settle is still applied.
                if (state == ViewPager.SCROLL_STATE_IDLE || (scrollState == ViewPager.SCROLL_STATE_SETTLING && state == ViewPager.SCROLL_STATE_DRAGGING)) {
                    scrollState = state;
                    if (!needUpdate) {
                        return;
                    }
                    // Direction 1 takes the source's end date and direction 2 its start date,
                    // matching the left and right arrow handlers.
                    if (direction == 1) {
                        Date d = listener.getEndDate();
                        updateDate(d);
                    } else if (direction == 2) {
                        Date d = listener.getStartDate();
                        updateDate(d);
                    }
                    needUpdate = false;
                    // Landing on either end page recentres on index 2 without animation and
                    // refreshes all four pages, so a further swipe either way has a neighbour; a
                    // middle page only reloads itself.
                    if (currentPage == 0) {
                        direction = 0;
                        binding.viewPager.setCurrentItem(2, false);
                        refreshPages(listener.getText());
                    } else if (currentPage == pages.size() - 1) {
                        direction = 0;
                        binding.viewPager.setCurrentItem(2, false);
                        refreshPages(listener.getText());
                    } else {
                        direction = 0;
                        DayStepFragment fragment = (DayStepFragment) pages.get(currentPage);
                        fragment.updateDate(listener.getText());
                    }
                } else {
                    scrollState = state;
                }
            }
        });


        // Starts on the page for today with right moves disabled and the icon hidden, the same
        // state updateArrowState sets when the difference is not positive.
        binding.viewPager.setCurrentItem(2);
        binding.viewPager.setCanGoLeft(true);
        binding.viewPager.setCanGoRight(false);
        binding.dateSelectView.hideCalendarIcon();
    }

    @Override
    public void initViews() {
        // initDateSwitch only installs callbacks, so initDateFormat can run after it; initPager
        // needs the selectedDate that initDateFormat sets.
        initDateSwitch();
        initDateFormat();
        initPager();
    }

    public void refreshPages(String text) {
        if (pages != null) {
            DayStepFragment fragment1 = (DayStepFragment) pages.get(0);
            // Each page gets its offset from the text date; page 0, for example, gets two days
            // earlier.
            fragment1.updateDate(DateUtils.addDays(text, -2));

            DayStepFragment fragment2 = (DayStepFragment) pages.get(1);
            fragment2.updateDate(DateUtils.addDays(text, -1));

            DayStepFragment fragment3 = (DayStepFragment) pages.get(2);
            fragment3.updateDate(text);

            DayStepFragment fragment4 = (DayStepFragment) pages.get(3);
            fragment4.updateDate(DateUtils.addDays(text, 1));
        }
    }

    public final void updateDate(Date date) {
        // Only the arrow state and the switch view change here; callers refresh the pages
        // themselves.
        updateArrowState(dateFormat.format(date));
        binding.dateSelectView.setDateWeek(date);
    }

    @Override
    public IdlePresenter createPresenter() {
        return new IdlePresenter(this);
    }

    public final void updateArrowState(String date) {
        // A positive difference turns on right moves and the icon; otherwise both are turned off.
        // The icon's visibility doubles as the current state, so each switch runs only on a
        // change.
        long differDav = DateUtils.getMillisBetween(date, selectedDate);
        if (differDav > 0) {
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
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageSelected(int position) {
        // Only position 0 syncs from the source; it rereads the source's date and refreshes all
        // four pages.
        if (position == 0) {
            updateDate(listener.getDate());
            refreshPages(listener.getText());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets today on each resume, so the arrow comparison stays correct if the day changes
        // while the screen is paused.
        selectedDate = DateUtils.getToday();
    }

    public void setOnDaySelectedListener(CalendarDateSource listener) {
        this.listener = listener;
    }
}
