/*
 * Hosts a four-page day pager for breathing data, built from BreatheTimeFragment pages for the
 * chosen day minus two, minus one, the day itself and plus one, with the chosen day kept on page
 * 2. Swipes, the date switch's left and right clicks and direct date picks each move the date
 * through the injected CalendarDateSource. Where needed they then snap the pager back to page 2
 * without animation and refresh all four pages around the new day through updateChildDays.
 * setCurrentDay compares the chosen day with today to toggle right paging and the calendar icon.
 * setOnDaySelectedListener must be called before any of these callbacks run, since they all
 * dereference daySelectListener.
 */
package app.breathe.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.adapter.LoopFragmentAdapter;
import app.ui.BaseLoadingFragment;
import app.binding.FragmentTimeViewpagerSuperBinding;
import app.presenter.IdlePresenter;
import app.util2.DateUtils;
import app.device.view.ViewTag;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.DateSelectSwitchView;

import calendar.CalendarDateSource;
import calendar.PageSelectionListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BreatheDayPagerFragment extends BaseLoadingFragment<IdlePresenter, FragmentTimeViewpagerSuperBinding> implements ViewTag, PageSelectionListener {
    /**
     * Supplied from outside through setOnDaySelectedListener; its start, end and plain dates and
     * its text drive every date move here.
     */
    public CalendarDateSource daySelectListener;
    /**
     * Four pages in fixed order, with index 2 holding the chosen day; updateChildDays casts every
     * entry to BreatheTimeFragment.
     */
    public List<Fragment> pages;
    /**
     * Pager position reduced modulo the page count in onPageSelected, so it stays within 0 to 3.
     */
    public int currentPosition;
    /**
     * Today's date string, set once by initDateFormat; the initial pages and setCurrentDay both
     * measure from it.
     */
    public String currentDay = "";
    public SimpleDateFormat dateFormat;

    public static BreatheDayPagerFragment newInstance() {
        BreatheDayPagerFragment fragment = new BreatheDayPagerFragment();
        fragment.setArguments(new Bundle());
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

    @SuppressLint("SimpleDateFormat")
    public void initDateFormat() {
        currentDay = DateUtils.getToday();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    public final void initDateSwitch() {
        // A direct pick jumps straight to page 2 without animation and pushes the formatted day
        // into the date source. It then reads the source's text back, so the icon state and the
        // child pages use the day as the source reports it.
        binding.dateSelectView.setOnDateChangeListener(new DateSelectSwitchView.OnDateChangeListener() {
            @Override
            public void onDateChange(Date dateTime) {
                String dateString = dateFormat.format(dateTime);
                binding.viewPager.setCurrentItem(2, false);
                daySelectListener.setDisplayText(dateString);
                String dayString = daySelectListener.getText();
                setCurrentDay(dayString);
                updateChildDays(dayString);
            }
        });

        // Left click takes the source's end date and right click its start date. Each updates the
        // header and paging limits through setDate, then reloads all four pages around that day.
        binding.dateSelectView.setOnLeftClickListener(new DateSelectSwitchView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                Date dateTime = daySelectListener.getEndDate();
                setDate(dateTime);
                updateChildDays(dateFormat.format(dateTime));
            }
        });

        binding.dateSelectView.setOnRightClickListener(new DateSelectSwitchView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                Date dateTime = daySelectListener.getStartDate();
                setDate(dateTime);
                updateChildDays(dateFormat.format(dateTime));
            }
        });
    }

    public final void initPager() {
        BreatheTimeFragment dayMinus2 = BreatheTimeFragment.newInstance(DateUtils.addDays(currentDay, -2));
        BreatheTimeFragment dayMinus1 = BreatheTimeFragment.newInstance(DateUtils.addDays(currentDay, -1));
        BreatheTimeFragment dayCurrent = BreatheTimeFragment.newInstance(currentDay);
        BreatheTimeFragment dayPlus1 = BreatheTimeFragment.newInstance(DateUtils.addDays(currentDay, 1));
        pages = new ArrayList<Fragment>();
        pages.add(dayMinus2);
        pages.add(dayMinus1);
        pages.add(dayCurrent);
        pages.add(dayPlus1);
        binding.viewPager.setAdapter(new LoopFragmentAdapter(getChildFragmentManager(), pages));
        // Swipes are handled in three stages. onPageScrolled records the direction from
        // pixel-offset changes, onPageSelected marks a pending settle once a direction is known,
        // and onPageScrollStateChanged applies the date change when scrolling stops.
        binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // 0 means none, 1 means the pixel offset shrank between scroll events, and 2 means it
            // grew.
            int scrollDirection = 0;
            int scrollState = 0;
            // -1 marks no previous sample, so the first nonzero-offset event at any offset of 0 or
            // more counts as growing and sets direction 2.
            int previousOffsetPixels = -1;
            boolean settlePending = false;

            @Override
            public void onPageScrollStateChanged(int state) {
                // Acts only when scrolling goes idle or a new drag interrupts a settle; every
                // other state change is just recorded. Letting settle-to-drag through means a
                // quick second swipe still applies the first swipe's pending date.
                if (state != ViewPager.SCROLL_STATE_IDLE
                        && !(scrollState == ViewPager.SCROLL_STATE_SETTLING && state == ViewPager.SCROLL_STATE_DRAGGING)) {
                    scrollState = state;
                    return;
                }

                scrollState = state;
                if (settlePending) {
                    // Direction 1 takes the source's end date and direction 2 its start date, the
                    // same sources the left and right click handlers use.
                    if (scrollDirection == 1) {
                        setDate(daySelectListener.getEndDate());
                    } else if (scrollDirection == 2) {
                        setDate(daySelectListener.getStartDate());
                    }
                    settlePending = false;

                    // At an edge page (0 or 3) the pager snaps back to page 2 without animation
                    // and all pages reload, so there are neighbours on both sides again. For
                    // example, swiping from page 2 to page 1 leaves position 1, so only the
                    // direction is reset and the pages keep their days.
                    if (currentPosition == 0) {
                        scrollDirection = 0;
                        binding.viewPager.setCurrentItem(2, false);
                        updateChildDays(daySelectListener.getText());
                    } else if (currentPosition == pages.size() - 1) {
                        scrollDirection = 0;
                        binding.viewPager.setCurrentItem(2, false);
                        updateChildDays(daySelectListener.getText());
                    } else {
                        scrollDirection = 0;
                    }
                }
            }

            @Override
            public synchronized void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Zero-offset events don't change the direction, so a settled page doesn't wipe
                // it. For example, a previous offset of 120 px followed by 80 px gives direction
                // 1.
                if (Float.compare(positionOffset, 0.0f) != 0) {
                    if (previousOffsetPixels > positionOffsetPixels) {
                        scrollDirection = 1;
                    } else if (previousOffsetPixels < positionOffsetPixels) {
                        scrollDirection = 2;
                    }
                }
                previousOffsetPixels = positionOffsetPixels;
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position % pages.size();
                if (scrollDirection != 0) {
                    settlePending = true;
                }
                // Resetting this makes the next gesture's first sample start a fresh comparison.
                previousOffsetPixels = -1;
            }
        });
        // Starts on the chosen day's page. Right paging is off because the initial day is today,
        // which matches setCurrentDay's non-positive branch with the icon hidden.
        binding.viewPager.setCurrentItem(2);
        binding.viewPager.setCanGoLeft(true);
        binding.viewPager.setCanGoRight(false);
        binding.dateSelectView.hideCalendarIcon();
        binding.dateSelectView.setBg(R.drawable.bg_fff_7);
    }

    @Override
    public void initViews() {
        // initDateSwitch only registers callbacks that read dateFormat when they fire, so it may
        // run before initDateFormat. initPager needs currentDay and must come last.
        initDateSwitch();
        initDateFormat();
        initPager();
    }

    @Override
    public void initListeners() {
    }

    /**
     * Reloads the four pages with days -2, -1, 0 and +1 relative to dayString, in the order
     * initPager created them. The null check covers calls made before initPager has built the
     * list.
     */
    public void updateChildDays(String dayString) {
        if (pages == null) return;
        ((BreatheTimeFragment) pages.get(0)).refreshDay(DateUtils.addDays(dayString, -2));
        ((BreatheTimeFragment) pages.get(1)).refreshDay(DateUtils.addDays(dayString, -1));
        ((BreatheTimeFragment) pages.get(2)).refreshDay(dayString);
        ((BreatheTimeFragment) pages.get(3)).refreshDay(DateUtils.addDays(dayString, 1));
    }

    /**
     * Updates the paging limits, the calendar icon and the header's week display, but doesn't
     * reload any pages; callers follow it with updateChildDays when needed.
     */
    public final void setDate(Date dateTime) {
        String dayString = dateFormat.format(dateTime);
        setCurrentDay(dayString);
        binding.dateSelectView.setDateWeek(dateTime);
    }

    @Override
    public IdlePresenter createPresenter() {
        return new IdlePresenter(this);
    }

    /**
     * A positive getMillisBetween(dayString, currentDay) enables both paging directions and shows
     * the calendar icon; zero or negative allows left only and hides it. Icon visibility doubles
     * as the current mode, so the pager flags change only when the mode flips.
     */
    public final void setCurrentDay(String dayString) {
        long between = DateUtils.getMillisBetween(dayString, currentDay);
        if (between > 0L) {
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
        // Only position 0 triggers a reset: the header shows the source's own date and all pages
        // reload around the source's text.
        if (position == 0) {
            setDate(daySelectListener.getDate());
            updateChildDays(daySelectListener.getText());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Must be called before any date-switch or pager callback fires.
     */
    public void setOnDaySelectedListener(CalendarDateSource listener) {
        this.daySelectListener = listener;
    }
}
