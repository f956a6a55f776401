/*
 * Pages through single days of sleep detail with a four-page ViewPager. The pages are dated two
 * days back, one day back, the anchor day and one day ahead, and the pager starts on the third.
 * Swipes, the two arrow buttons and the date picker all take the new day from the
 * CalendarDateSource given to setOnDaySelectedListener. They then update the header and swipe
 * limits through showDate and updateNavigation, and re-date the pages with updateFragmentDates.
 * The source must be set before resume and before any swipe or button press.
 */
package app.statistics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.rd.tengfei.view.DateSelectSwitchView;

import presenter.SleepView;

import app.adapter.LoopFragmentAdapter;

import app.binding.FragmentTimeViewpagerSuperBinding;

import app.chart.PresenterStub;

import app.ui.BaseLoadingFragment;

import app.util2.DateUtils;

import calendar.CalendarDateSource;

import calendar.PageSelectionListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SleepCalendarFragment extends BaseLoadingFragment<PresenterStub, FragmentTimeViewpagerSuperBinding> implements SleepView, PageSelectionListener {
  /**
   * Created in initDateState; every listener that formats a Date uses it, so no date event may
   * arrive before that runs.
   */
  public SimpleDateFormat dateFormat;
  /**
   * Page index, 0 to 3, of the last selected page; it is read when a swipe settles.
   */
  public int currentIndex; // Current page index
  public CalendarDateSource daySelectedListener;
  public List<Fragment> fragments; // List of fragments
  /**
   * Today's date, set once in initDateState. It seeds the page dates and is the reference that
   * updateNavigation compares against.
   */
  public String date="";

  public SleepCalendarFragment() {
  }

  public static SleepCalendarFragment newInstance() {
    SleepCalendarFragment fragment = new SleepCalendarFragment();
    // The arguments are empty; the fragment reads no state from them.
    Bundle args = new Bundle();

    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public PresenterStub createPresenter() {
    return new PresenterStub(this);
  }

  @Override
  public FragmentTimeViewpagerSuperBinding createBinding(LayoutInflater inflater, ViewGroup container) {
    return FragmentTimeViewpagerSuperBinding.inflate(inflater, container, false);
  }

  @Override
  public View getContentView() {
    return binding.getRoot();
  }

  @Override
  public void initListeners() {

  }

  public void initDateState() {
    date = DateUtils.getToday();
    dateFormat = new SimpleDateFormat("yyyy-MM-dd");
  }

  /**
   * Setup OnDateChangeListener
   */
  public final void setupDateSwitchListeners() {
    binding.dateSelectView.setOnDateChangeListener(new DateSelectSwitchView.OnDateChangeListener() {
      @Override
      public void onDateChange(Date date) {
        String date1 = dateFormat.format(date);
        // Jumps to the anchor page without animation. The source then normalises the picked day,
        // and its text drives the header and the page dates.
        binding.viewPager.setCurrentItem(2, false);
        daySelectedListener.setDisplayText(date1);
        String daySelect = daySelectedListener.getText();
        updateNavigation(daySelect);
        updateFragmentDates(daySelect);
      }
    });
    binding.dateSelectView.setOnLeftClickListener(() -> {
      // The left button shows the source's end date and re-dates every page around it.
      Date endDate = daySelectedListener.getEndDate();
      showDate(endDate);
      updateFragmentDates(dateFormat.format(endDate));
    });
    binding.dateSelectView.setOnRightClickListener(() -> {
      // The right button does the same with the source's start date.
      Date startDate = daySelectedListener.getStartDate();
      showDate(startDate);
      updateFragmentDates(dateFormat.format(startDate));
    });
  }

  public final void setupPager() {
    SleepDayFragment fragment1 = SleepDayFragment.newInstance(DateUtils.addDays(date, -2));
    SleepDayFragment fragment2 = SleepDayFragment.newInstance(DateUtils.addDays(date, -1));
    SleepDayFragment fragment3 = SleepDayFragment.newInstance(date);
    SleepDayFragment fragment4 = SleepDayFragment.newInstance(DateUtils.addDays(date, 1));

    // Order matters: updateFragmentDates and the snap-back logic assume exactly this layout, with
    // the anchor day at index 2.
    fragments = new ArrayList<>();
    fragments.add(fragment1);
    fragments.add(fragment2);
    fragments.add(fragment3);
    fragments.add(fragment4);

    LoopFragmentAdapter loopFragmentAdapter = new LoopFragmentAdapter(getChildFragmentManager(), fragments);
    binding.viewPager.setAdapter(loopFragmentAdapter);

    binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      private int lastOffsetPixels = -1;
      private int scrollDirection = 0; // 0: No scrolling, 1: Left scrolling, 2: Right scrolling
      private boolean pendingUpdate = false;
      private int scrollState = ViewPager.SCROLL_STATE_IDLE;

      @Override
      public void onPageScrollStateChanged(int state) {
        // Acts only when the pager comes to rest or a new drag interrupts a settle; other
        // transitions just record the state.
        if (state == ViewPager.SCROLL_STATE_IDLE ||
                (scrollState == ViewPager.SCROLL_STATE_SETTLING && state == ViewPager.SCROLL_STATE_DRAGGING)) {
          scrollState = state;
          // Only a page change that followed a detected scroll direction sets pendingUpdate, so
          // each finished swipe updates the header once.
          if (pendingUpdate) {
            if (scrollDirection == 1) {
              showDate(daySelectedListener.getEndDate());
              // Left scrolling complete, update the date
            } else if (scrollDirection == 2) {
              showDate(daySelectedListener.getStartDate());
              // Right scrolling complete, update the date
            }
            pendingUpdate = false;
            // At either end of the four pages, snap back to index 2 and re-date every page so
            // further swipes have neighbours. Between the ends, only the shown page is re-dated.
            if (currentIndex == 0) {
              scrollDirection = 0;
              binding.viewPager.setCurrentItem(2, false);
              updateFragmentDates(daySelectedListener.getText());
            } else if (currentIndex == fragments.size() - 1) {
              scrollDirection = 0;
              binding.viewPager.setCurrentItem(2, false);
              updateFragmentDates(daySelectedListener.getText());
            } else {
              scrollDirection = 0;
              ((SleepDayFragment) fragments.get(currentIndex)).updateDate(daySelectedListener.getText());
            }
          }
        } else {
          scrollState = state;
        }
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        synchronized (this) {
          // Frames with zero offset leave the direction unchanged; otherwise a falling pixel
          // offset gives 1 and a rising one gives 2.
          if (Float.compare(positionOffset, 0) != 0) {
            if (lastOffsetPixels > positionOffsetPixels) {
              scrollDirection = 1; // Scrolling to the left
            } else if (lastOffsetPixels < positionOffsetPixels) {
              scrollDirection = 2; // Scrolling to the right
            }
          }
          lastOffsetPixels = positionOffsetPixels;
        }
      }

      @Override
      public void onPageSelected(int position) {
        // Folds the adapter position into 0..3 in case the adapter reports looped positions:
        // position 5 becomes 1.
        int realPosition = position % fragments.size();
        currentIndex = realPosition;

        if (scrollDirection != 0) {
          pendingUpdate = true;
        }
        // Reset so the next drag's first nonzero frame compares against -1, which any non-negative
        // offset exceeds.
        lastOffsetPixels = -1;
      }
    });
    // Starts on today's page with right swipes disabled; updateNavigation turns them on once
    // getMillisBetween reports a positive gap from today.
    binding.viewPager.setCurrentItem(2);
    binding.viewPager.setCanGoLeft(true);
    binding.viewPager.setCanGoRight(false);
    binding.dateSelectView.hideCalendarIcon();
  }

  @Override
  public void initViews() {
    // setupPager must follow initDateState because it derives the page dates from date. The
    // listeners only use dateFormat when they fire, so registering them first works.
    setupDateSwitchListeners();
    initDateState();
    setupPager();
  }

  public void updateFragmentDates(String date) {
    // Ignored before setupPager. After that, for a given day D the four pages get D-2, D-1, D and
    // D+1.
    if (fragments != null) {
      ((SleepDayFragment) fragments.get(0)).updateDate(DateUtils.addDays(date, -2));
      ((SleepDayFragment) fragments.get(1)).updateDate(DateUtils.addDays(date, -1));
      ((SleepDayFragment) fragments.get(2)).updateDate(date);
      ((SleepDayFragment) fragments.get(3)).updateDate(DateUtils.addDays(date, +1));
    }
  }

  public final void showDate(Date date) {
    // The string drives the swipe limits, while the Date itself goes to the header.
    String showDate = dateFormat.format(date);
    updateNavigation(showDate);
    binding.dateSelectView.setDateWeek(date);
  }

  public final void updateNavigation(String selectedDay) {
    // A positive gap enables both swipe directions and shows the calendar icon; zero or negative
    // disables right swipes and hides it. The icon's visibility also serves as the flag that stops
    // the same change from repeating.
    long selectedDays = DateUtils.getMillisBetween(selectedDay, date);
    if (selectedDays > 0) {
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
    // Only position 0 acts: it re-reads the source's date for the header and re-dates every page.
    if (position == 0) {
      showDate(daySelectedListener.getDate());
      updateFragmentDates(daySelectedListener.getText());
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Needs daySelectedListener, so setOnDaySelectedListener must run before the fragment resumes.
    binding.dateSelectView.setDate(daySelectedListener.getDate());
  }

  public void setOnDaySelectedListener(CalendarDateSource dateSource) {
    this.daySelectedListener = dateSource;
  }
}
