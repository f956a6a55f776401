/*
 * Robolectric tests that feed watch sync data and hand-built rows into the LitePal tables, then
 * check the sums WatchStepDB, WatchMetDB and WatchSleepDB report for hours, days, ranges and
 * nights. Each test first runs setUp to attach the application context and initialise LitePal,
 * then writes rows for MAC and reads them back under the same address.
 */
package com.rd.rdlitepal.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.ble.BleStatus;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdlitepal.bean.history.SleepOneDayBean;
import com.rd.rdlitepal.bean.history.StepPartDayBean;
import com.rd.rdlitepal.bean.table.SleepBean;

import app.ble.BleAdapter;
import app.ble.NordicEventListener;
import app.device.reply.StepPartResponse;
import app.support.BaseContextHelper;
import app.util2.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Watch data stored by a sync, and the day/week/night sums the history screens show. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HealthHistoryTest {
    /**
     * Every row the tests write and every query they make uses this address, so the reads see only
     * these rows.
     */
    private static final String MAC = "C0:11:22:33:44:55";
    /**
     * Set when each test instance is built, so every date in a test is relative to the same day.
     */
    private final String today = DateUtils.getToday();

    @Before
    public void setUp() {
        // The context must be attached before LitePal is initialised, because the database helpers
        // run against it.
        Application app = RuntimeEnvironment.getApplication();
        // What RDApplication (attachBaseContext, BaseApplication.onCreate) does at the app's start.
        BaseContextHelper.attach(app);
        LitePal.initialize(app);
    }

    /** One 12-byte StepPart record as the watch sends it: y-2000, M, d, H, m, s, steps, distance*100, calories*10. */
    private static byte[] stepRecord(String date, int hour, int minute, int steps, int distance100, int calories10) {
        // Splits a yyyy-MM-dd date; each value is cast to one byte, and the two-byte fields are
        // big-endian, so 120 steps gives 0 then 120.
        String[] d = date.split("-");
        return new byte[]{(byte) (Integer.parseInt(d[0]) - 2000), (byte) Integer.parseInt(d[1]), (byte) Integer.parseInt(d[2]),
                (byte) hour, (byte) minute, 0, (byte) (steps >> 8), (byte) steps, (byte) (distance100 >> 8), (byte) distance100,
                (byte) (calories10 >> 8), (byte) calories10};
    }

    /**
     * Puts a's bytes before b's, giving one batch of back-to-back 12-byte records.
     */
    private static byte[] concat(byte[] a, byte[] b) {
        byte[] r = new byte[a.length + b.length];
        System.arraycopy(a, 0, r, 0, a.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    @Test
    public void syncedStepPartsAreStoredOnceAndSummedPerHour() {
        BleBase bleBase = new BleBase();
        bleBase.setAddress(MAC);
        BleAdapter session = new BleAdapter();
        // The listener takes the device address from this event, so the parsed records are stored
        // under MAC.
        session.deviceEvent = new ChangesDeviceEvent(bleBase, new BleStatus());
        NordicEventListener listener = new NordicEventListener(session);
        // Both records fall in hour 10: 120 + 80 = 200 steps, (9 + 6) / 100 = 0.15 distance, (52 +
        // 31) / 10 = 8.3 calories.
        byte[] batch = concat(stepRecord(today, 10, 5, 120, 9, 52), stepRecord(today, 10, 40, 80, 6, 31));

        listener.onReceive(new StepPartResponse(batch));
        // The watch sends the same batch again on the next sync.
        listener.onReceive(new StepPartResponse(batch));

        // Both parts fall in one hour, so the hourly list has a single entry.
        StepPartDayBean day = WatchStepDB.getHourStepPartOfDay(MAC, today);
        assertEquals(200, day.getTotalStep());
        assertEquals(1, day.getList().size());
        assertEquals(0.15f, day.getTotalDistance(), 0.001f);
        assertEquals(8.3f, day.getTotalCalorie(), 0.001f);
        // Two rows after two deliveries of the same two records shows the repeat delivery added
        // nothing.
        assertEquals(2, LitePal.where("address = ?", MAC).find(com.rd.rdlitepal.bean.table.StepPartBean.class).size());
    }

    @Test
    public void weekSumsPerDayAndEmptyRangeIsZero() {
        String monday = DateUtils.shiftDate(today, 0, -10);
        String tuesday = DateUtils.shiftDate(monday, 0, 1);
        // The date named monday holds 1000 + 500 = 1500 steps and tuesday holds 2000, so the range
        // totals 3500 over two day entries.
        save(monday, 8, 1000);
        save(monday, 9, 500);
        save(tuesday, 12, 2000);

        StepPartDayBean week = WatchStepDB.getDayStepPartOfSlot(MAC, monday, DateUtils.shiftDate(monday, 0, 6));
        assertEquals(3500, week.getTotalStep());
        assertEquals(2, week.getList().size());
        // The max is taken per day: tuesday's 2000 beats monday's 1500, while no single part holds
        // more than 2000.
        assertEquals(2000, week.getMaxStep());
        assertEquals(1500, WatchStepDB.getDayStepPartOfSlot(MAC, monday, monday).getTotalStep());
        // All parts before today count into the running total.
        assertEquals(3500, WatchStepDB.getStepStatistics(MAC, today).getWatchStep());

        // A range with no rows yields a zero total and an empty list, not null.
        StepPartDayBean empty = WatchStepDB.getDayStepPartOfSlot(MAC, DateUtils.shiftDate(today, 0, -30), DateUtils.shiftDate(today, 0, -24));
        assertEquals(0, empty.getTotalStep());
        assertEquals(0, empty.getList().size());
    }

    private void save(String date, int hour, int steps) {
        com.rd.rdlitepal.bean.table.StepPartBean b = new com.rd.rdlitepal.bean.table.StepPartBean();
        b.setAddress(MAC);
        // Hour 8 formats as "date 08:00:00", so each part sits at the top of its hour.
        b.setWatchDate(DateUtils.parseDateTimeToMillis(String.format("%s %02d:00:00", date, hour)));
        b.setWatchStep(steps);
        b.saveToDate();
    }

    @Test
    public void todaysMetPartsWithoutADayTotalAreKeptAndSummed() {
        metPart(today + " 08:00:00", 1.5f);
        metPart(today + " 09:00:00", 2.0f);

        // A sync checks for a watch reset before the watch's day total for today is stored.
        WatchMetDB.checkDeviceReset(MAC);

        // The parts survive the reset check when no day total exists: 1.5 + 2.0 = 3.5.
        assertEquals(3.5f, WatchMetDB.getDayMetPartOfSlot(MAC, today, today).getTotalMet(), 0.001f);
    }

    private void metPart(String time, float met) {
        com.rd.rdlitepal.bean.table.MetPartBean b = new com.rd.rdlitepal.bean.table.MetPartBean();
        b.setAddress(MAC);
        b.setWatchDate(DateUtils.parseDateTimeToMillis(time));
        b.setWatchMet(met);
        b.saveToDate();
    }

    @Test
    public void finishedNightSumsStagesAndIsKeptAsTheDaySummary() {
        String night = DateUtils.shiftDate(today, 0, -2);
        String eve = DateUtils.shiftDate(night, 0, -1);
        // Each mode lasts until the next record: mode 2 from 00:00 to 01:30 is 90 deep; mode 1
        // gives 60 + 30 + 220 = 310 light; mode 0 from 02:00 to 02:20 is 20 awake, one awakening.
        sleep(eve + " 23:00:00", 1);
        sleep(night + " 00:00:00", 2);
        sleep(night + " 01:30:00", 1);
        sleep(night + " 02:00:00", 0);
        sleep(night + " 02:20:00", 1);
        sleep(night + " 06:00:00", 0);

        SleepOneDayBean day = WatchSleepDB.getDaySleepBean(MAC, night);
        assertEquals(90, day.getTimeDeepSleep());
        assertEquals(310, day.getTimeLightSleep());
        assertEquals(20, day.getTimeAwake());
        assertEquals(1, day.getAwakeNumber());
        // The finished night was stored; the next read comes from the summary with the same totals.
        assertEquals(90, WatchSleepDB.getSleepDayBean(MAC, night).getTimeDeepSleep());
        // Six records give five timed segments; the mode 0 at 06:00 ends the night and adds no
        // awake time.
        assertEquals(5, WatchSleepDB.getDaySleepBean(MAC, night).getList().size());

        // A night with no records gives zero total sleep.
        SleepOneDayBean noSleep = WatchSleepDB.getDaySleepBean(MAC, DateUtils.shiftDate(today, 0, -5));
        assertEquals(0, noSleep.getTimeAllSleep());
    }

    private void sleep(String time, int mode) {
        SleepBean b = new SleepBean();
        b.setAddress(MAC);
        b.setWatchDate(DateUtils.parseDateTimeToMillis(time));
        b.setWatchSleepMode(mode);
        b.saveToDate();
    }
}
