/*
 * Robolectric tests that save health rows for one watch address, open each history screen, and
 * read back what today's page shows. setUp makes Rx IO work run inline on the calling thread, so
 * database loads finish before the asserts run. It also stores the MAC as the cached device, the
 * same address every saved row carries. Rows are stamped on today's date through at(). todayPage
 * idles the main looper and then returns the fragment whose private "date" field equals today.
 * Other tests drive the day arrows, tab indicators, week pagers and a rotation, and capture the
 * text a stacked column chart draws by handing it a Canvas that records drawText calls.
 */
package com.rd.tengfei.ui.history;

import com.rd.maxtop.mtwear.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdlitepal.bean.table.BOBean;
import com.rd.rdlitepal.bean.table.BPBean;
import com.rd.rdlitepal.bean.table.HeartRateBean;
import com.rd.rdlitepal.bean.table.StepBean;
import com.rd.rdlitepal.bean.table.StepPartBean;
import com.rd.rdlitepal.bean.table.TempBean;
import com.rd.rdpresenter.bean.MoreColumnarData;
import com.rd.tengfei.ui.history.bo.BOActivity;
import com.rd.tengfei.ui.history.bp.BPActivity;
import com.rd.tengfei.ui.history.breathe.BreatheActivity1;
import com.rd.tengfei.ui.history.heart.HeartRateActivity;
import com.rd.tengfei.ui.history.step.StepPartActivity;
import com.rd.tengfei.ui.history.temp.TempActivity1;
import com.rd.tengfei.view.TitleIndicatorView1;
import com.rd.tengfei.view.columnarchar.MoreTimeStackColumnarChartView;

import app.bloodoxygen.BloodOxygenFragment;
import app.breathe.ui.BreatheDayPagerFragment;
import app.breathe.ui.BreatheTimeFragment;
import app.breathe.ui.PeriodPagerFragment;
import app.bloodpressure.ui.BloodPressureFragment;
import app.data.AppPrefs;
import app.stats.DayStepFragment;
import app.stats.StatisticsPagerFragment;
import app.heart.HeartRateFragment;
import app.util2.DateUtils;
import fragment.TempFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The history screens show what the sync stored for the bound watch, by day, week, month and year. */
@RunWith(RobolectricTestRunner.class)
public class HealthScreensTest {
    /**
     * Every bean in these tests is saved under this address, which matches the device cached in
     * setUp.
     */
    private static final String MAC = "C0:11:22:33:44:55";
    /**
     * Each test gets its own instance, so this is read once per test. at(), todayPage and the
     * day-page searches all compare against this exact string.
     */
    private final String today = DateUtils.getToday();

    @Before
    public void setUp() {
        // The trampoline scheduler runs each IO-scheduled task on the thread that submits it, so
        // reads the screens start have finished when setup() returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        BleBase watch = new BleBase();
        watch.setAddress(MAC);
        AppPrefs.getInstance().saveCacheDeviceMac(watch);
    }

    @After
    public void tearDown() {
        // Drops the scheduler override so it does not reach tests in other classes.
        RxJavaPlugins.reset();
    }

    private long at(String time) {
        // Joins today's date and a clock time, for example "08:00:00", into one date-time string
        // and parses it to epoch millis for setWatchDate.
        return DateUtils.parseDateTimeToMillis(today + " " + time);
    }

    private <T extends Fragment> T todayPage(FragmentActivity activity, Class<T> type) {
        // Pages are added by fragment transactions that run from the main looper, so the looper is
        // idled first or the search could find no pages.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && today.equals(ReflectionHelpers.getField(f, "date"))) {
                return type.cast(f);
            }
        }
        // Reached only when no fragment of the requested type holds today's date; the message
        // names the date that was looked for.
        throw new AssertionError("no page for " + today);
    }

    @Test
    public void heartRateScreenShowsTheLatestReadingAndTheDayRange() {
        // The latest reading is 92 at 18:15, and across the day the lowest is 64 and the highest
        // 92, so the value view must read "92" and the range "64 - 92".
        int[] values = {71, 64, 92};
        String[] times = {"08:00:00", "12:30:00", "18:15:00"};
        for (int i = 0; i < values.length; i++) {
            HeartRateBean b = new HeartRateBean();
            b.setAddress(MAC);
            b.setWatchDate(at(times[i]));
            b.setWatchHeartRate(values[i]);
            b.saveToDate();
        }
        HeartRateActivity activity = Robolectric.buildActivity(HeartRateActivity.class).setup().get();

        HeartRateFragment page = todayPage(activity, HeartRateFragment.class);
        assertEquals("92", page.binding.hrView.valueView.getText().toString());
        assertEquals("64 - 92", page.binding.hrRange.valueView.getText().toString());
    }

    @Test
    public void heartRateDayArrowAfterASwipeShowsTheDayInTheHeader() {
        HeartRateBean b = new HeartRateBean();
        b.setAddress(MAC);
        // The only reading is two days back, so neither today's nor yesterday's page has data.
        b.setWatchDate(DateUtils.parseDateTimeToMillis(DateUtils.addDays(today, -2) + " 09:00:00"));
        b.setWatchHeartRate(77);
        b.saveToDate();
        HeartRateActivity activity = Robolectric.buildActivity(HeartRateActivity.class).setup().get();
        // Where a swipe back to yesterday leaves the screen: page 1, one day back.
        ReflectionHelpers.setField(activity, "dayOffset", -1);
        // Passing false switches pages without the smooth scroll, so the current item is 1 at
        // once.
        activity.binding.viewPager.setCurrentItem(1, false);

        // From offset -1 the left arrow steps back one more day, to two days back. The page is
        // then read from the activity's private fragments list at the pager's current item, and it
        // must show the 77 saved for that day.
        activity.binding.dateSelectSwitchView.binding.ivLeft.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> pages = ReflectionHelpers.getField(activity, "fragments");
        HeartRateFragment page = (HeartRateFragment) pages.get(activity.binding.viewPager.getCurrentItem());
        assertEquals(DateUtils.addDays(today, -2), activity.getSelectedDateText());
        assertEquals("77", page.binding.hrView.valueView.getText().toString());
    }

    @Test
    public void temperatureScreenShowsTheLatestReading() {
        // 36.9 is taken at 13:00, after 36.4, so it is the latest and is shown with the °C suffix.
        float[] values = {36.4f, 36.9f};
        String[] times = {"07:00:00", "13:00:00"};
        for (int i = 0; i < values.length; i++) {
            TempBean b = new TempBean();
            b.setAddress(MAC);
            b.setWatchDate(at(times[i]));
            b.setWatchTemp(values[i]);
            b.saveToDate();
        }
        TempActivity1 activity = Robolectric.buildActivity(TempActivity1.class).setup().get();

        TempFragment page = todayPage(activity, TempFragment.class);
        assertEquals("36.9°C", page.binding.tempDataView.valueView.getText().toString());
    }

    @Test
    public void bloodPressureScreenShowsTheLatestReading() {
        // The 20:00 pair 126/82 is the latest. Its high value goes to bpHView and its low value to
        // bpMView.
        int[][] values = {{118, 76}, {126, 82}};
        String[] times = {"09:00:00", "20:00:00"};
        for (int i = 0; i < values.length; i++) {
            BPBean b = new BPBean();
            b.setAddress(MAC);
            b.setWatchDate(at(times[i]));
            b.setWatchHp(values[i][0]);
            b.setWatchLp(values[i][1]);
            b.saveToDate();
        }
        BPActivity activity = Robolectric.buildActivity(BPActivity.class).setup().get();

        BloodPressureFragment page = todayPage(activity, BloodPressureFragment.class);
        assertEquals("126", page.binding.bpHView.valueView.getText().toString());
        assertEquals("82", page.binding.bpMView.valueView.getText().toString());
    }

    @Test
    public void bloodOxygenScreenShowsTheDayRange() {
        // Readings are saved out of order. The range still has to be 95 to 98, each value with a
        // percent sign.
        int[] values = {95, 98, 97};
        String[] times = {"03:00:00", "11:00:00", "17:00:00"};
        for (int i = 0; i < values.length; i++) {
            BOBean b = new BOBean();
            b.setAddress(MAC);
            b.setWatchDate(at(times[i]));
            b.setWatchBO(values[i]);
            b.saveToDate();
        }
        BOActivity activity = Robolectric.buildActivity(BOActivity.class).setup().get();

        BloodOxygenFragment page = todayPage(activity, BloodOxygenFragment.class);
        assertEquals("95% - 98%", page.binding.rangeBoView.valueView.getText().toString());
    }

    @Test
    public void stepScreenAddsEarlierDaysToTodaysTotal() {
        // Saves part rows one and two days back holding 1000 and 2000 steps. The day row below
        // adds 3000 for today, so the asserts expect a total of 1000 + 2000 + 3000 = 6000 and a
        // largest entry of 3000.
        for (int daysBack = 1; daysBack <= 2; daysBack++) {
            StepPartBean part = new StepPartBean();
            part.setAddress(MAC);
            part.setWatchDate(DateUtils.parseDateTimeToMillis(DateUtils.shiftDate(today, 0, -daysBack) + " 10:00:00"));
            part.setWatchStep(1000 * daysBack);
            part.saveToDate();
        }
        StepBean day = new StepBean();
        day.setAddress(MAC);
        day.setWatchDate(at("12:00:00"));
        day.setWatchStep(3000);
        day.saveToDate();
        StepPartActivity activity = Robolectric.buildActivity(StepPartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        DayStepFragment page = null;
        // Day pages are children of a pager fragment, so both levels are searched. If no page
        // matches, page stays null and the asserts fail with a NullPointerException.
        for (Fragment pager : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment f : pager.getChildFragmentManager().getFragments()) {
                if (f instanceof DayStepFragment && today.equals(((DayStepFragment) f).selectedDate)) {
                    page = (DayStepFragment) f;
                }
            }
        }
        // The unit text from resources is appended straight after the number, with no space.
        String steps = activity.getString(R.string.day_all_steps);
        assertEquals("6000" + steps, page.totalItems.get(0).getValue());
        assertEquals("3000" + steps, page.maxItems.get(0).getValue());
    }

    @Test
    public void theStepPageBeforeTodayShowsYesterday() {
        StepPartActivity activity = Robolectric.buildActivity(StepPartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Gathers the selectedDate of every day page created under any pager. The test passes if
        // yesterday is among them, and the failure message lists every date found.
        List<String> shown = new ArrayList<>();
        for (Fragment pager : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment f : pager.getChildFragmentManager().getFragments()) {
                if (f instanceof DayStepFragment) shown.add(((DayStepFragment) f).selectedDate);
            }
        }
        assertTrue(shown.toString(), shown.contains(DateUtils.addDays(today, -1)));
    }

    @Test
    public void turningOnBreatheRemindersAfterGoingBackADaySavesFiveTimes() {
        BreatheActivity1 activity = Robolectric.buildActivity(BreatheActivity1.class).setup().get();
        // The first registered listener is taken to be the day pager. Two left clicks go back two
        // days, and then the reminder switch on the page at index 2 of its pages list is turned
        // on. The breathe setting in AppPrefs must then hold five entries.
        BreatheDayPagerFragment days = (BreatheDayPagerFragment) activity.listeners.get(0);
        days.binding.dateSelectView.binding.ivLeft.performClick();
        days.binding.dateSelectView.binding.ivLeft.performClick();
        ((BreatheTimeFragment) days.pages.get(2)).binding.calendarBreatheViewItem.setSwitch(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, AppPrefs.getInstance().getBreatheSet().getList().size());
    }

    @Test
    public void aWeekPagerGivenADateCentresItsPagesOnThatDate() {
        // A date shifted back from today, so a page holding it can't be mistaken for a page that
        // defaults to today.
        String date = DateUtils.shiftDate(today, 0, -30);
        StepPartActivity steps = Robolectric.buildActivity(StepPartActivity.class).setup().get();
        StatisticsPagerFragment stats = StatisticsPagerFragment.newInstance("statistics_type_week", date);
        stats.setOnWeekMonthYearSelectedListener(steps);
        // The listener is set before the fragment is added, and commitNow attaches it at once, so
        // its fragments list is filled when the assert reads it.
        steps.getSupportFragmentManager().beginTransaction().add(stats, "week").commitNow();
        // The page at index 2 must carry the given date in its "date" argument.
        assertEquals(date, stats.fragments.get(2).getArguments().getString("date"));

        BreatheActivity1 breathe = Robolectric.buildActivity(BreatheActivity1.class).setup().get();
        PeriodPagerFragment period = PeriodPagerFragment.newInstance("statistics_type_week", date);
        period.setOnWeekMonthYearSelectedListener(breathe);
        breathe.getSupportFragmentManager().beginTransaction().add(period, "week").commitNow();
        // The breathe screen's period pager has to keep the same rule as the step screen's pager.
        assertEquals(date, period.fragments.get(2).getArguments().getString("date"));
    }

    @Test
    public void theStepScreenSurvivesARotation() {
        // recreate destroys the activity and builds it again as a configuration change does. The
        // test passes if neither that nor the idle throws.
        Robolectric.buildActivity(StepPartActivity.class).setup().recreate();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void statisticsScreensShowDayWeekMonthYearTabs() {
        // The same check runs for three statistics activities. The simple class name goes into the
        // failure message, so a failure shows which screen broke.
        for (Class<? extends FragmentActivity> type : java.util.Arrays.asList(StepPartActivity.class,
                com.rd.tengfei.ui.history.sleep.SleepActivity.class, com.rd.tengfei.ui.history.breathe.BreatheActivity1.class)) {
            FragmentActivity activity = Robolectric.buildActivity(type).setup().get();
            TitleIndicatorView1 tabs = activity.findViewById(R.id.indicator_view);
            List<String> shown = new ArrayList<>();
            for (TextView tab : new TextView[]{tabs.tvRun, tabs.tvWalk, tabs.tvBike, tabs.tvCli}) {
                if (tab.getVisibility() == View.VISIBLE) shown.add(tab.getText().toString());
            }
            // Only visible tabs are collected. They must be exactly Day, Week, Month and Year, in
            // that order.
            assertEquals(type.getSimpleName(), Arrays.asList("Day", "Week", "Month", "Year"), shown);
            tabs.tvCli.performClick();
            // A click on the fourth tab must move the pager to index 3.
            assertEquals(3, tabs.viewPager.getCurrentItem());
        }
    }

    @Test
    public void aSleepChartTopping90MinutesLabelsItsMiddleLine45m() {
        // A single bar labelled "12.15" with both values set to 90 minutes.
        MoreColumnarData night = new MoreColumnarData();
        night.setText("12.15");
        night.setValue(90);
        night.setValue1(90);
        MoreTimeStackColumnarChartView chart = new MoreTimeStackColumnarChartView(RuntimeEnvironment.getApplication(), null, 0);
        chart.setData(Arrays.asList(night));
        // Without a layout the view has zero size. 480 by 320 gives draw room for its labels.
        chart.layout(0, 0, 480, 320);
        List<String> texts = new ArrayList<>();
        // Records every string drawn through this drawText overload, in call order. Text drawn
        // through other overloads would not be captured.
        chart.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        // "45m" is half of the 90 minutes. Both axis labels are drawn before the bar's own label.
        assertEquals(Arrays.asList("1h", "45m", "12.15"), texts);
    }
}
