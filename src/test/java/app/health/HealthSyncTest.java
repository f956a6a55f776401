/*
 * Robolectric tests that bind the app to a WatchStandIn watch and advance the Bluetooth service in
 * steps of seconds. They then check what lands in the LitePal tables, in AppPrefs and on the
 * visible screens. setUp clears the BLE singletons and starts the service, and startAndBind drives
 * the scan-result path until the adapter reports state 3. Every test that talks to the watch calls
 * startAndBind before reading any result. Screens are checked either by joining the text of
 * visible views into a '|'-separated string or by reading fields of the activity or fragment
 * directly. Some tests swap RxJava's io scheduler for a trampoline, and tearDown resets all RxJava
 * hooks.
 */
package app.health;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.main.BluetoothLeService;
import com.rd.rdlitepal.bean.table.BOBean;
import com.rd.rdlitepal.bean.table.BPBean;
import com.rd.rdlitepal.bean.table.BSBean;
import com.rd.rdlitepal.bean.table.MetPartBean;
import com.rd.rdbluetooth.bean.MenstrualBean;
import com.rd.rdlitepal.bean.table.EcgBean;
import com.rd.rdlitepal.bean.table.HeartRateBean;
import com.rd.rdlitepal.bean.table.StepPartBean;
import com.rd.rdlitepal.bean.table.TempBean;
import com.rd.rdlitepal.db.WatchMetDB;
import com.rd.rdlitepal.db.WatchSleepDB;
import com.rd.rdlitepal.db.WatchStepDB;
import com.rd.tengfei.ui.ecg.EcgActivity;
import com.rd.tengfei.ui.ecg.EcgHistoryActivity;
import com.rd.tengfei.ui.ecg.EcgReportActivity;
import com.rd.rdpresenter.bean.DateBean;
import com.rd.tengfei.ui.history.FemaleHealthActivity1;
import com.rd.tengfei.ui.history.breathe.BreatheActivity1;
import com.rd.tengfei.ui.history.heart.HeartRateActivity;
import com.rd.tengfei.ui.main.MainActivity;
import com.rd.tengfei.ui.sport.SportHistoryActivity1;
import com.rd.tengfei.ui.setting.FemaleHealthSettingActivity;

import androidx.fragment.app.Fragment;

import app.ble.BleAdapter;
import app.ble.BleServiceTime;
import fragment.MonthCalendarFragment;
import app.breathe.ui.BreatheTimeFragment;
import app.main.device.MainHomeFragment;
import app.ble.service.BleServiceLauncher;
import app.data.AppPrefs;
import app.heart.HeartRateFragment;
import app.util2.DateUtils;

import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.VendorServer;
import stubs.watch.WatchStandIn;

/** Health data and settings between the bound watch stand-in and the app. */
@RunWith(RobolectricTestRunner.class)
public class HealthSyncTest {
    private static final String MAC = "C0:11:22:33:44:55";
    /**
     * The cycle test reads the year from the first four characters of this string and the month
     * from characters five to seven, so it is in year-month-day form.
     */
    private final String today = DateUtils.getToday();
    private Application app;
    private WatchStandIn watch;
    private ServiceController<BluetoothLeService> service;

    @Before
    public void setUp() {
        // The BLE singletons outlive a test; each test starts with fresh ones.
        for (Class<?> c : new Class<?>[]{BleAdapter.class, app.ble2.BleHelper.class, app.ble2.NordicSyncHelper.class,
                com.rd.blelibrary.main.BLEManager.class, bluetooth.manager.BluetoothHelper.class,
                ble.search.BleScanner2.class, receiver.ReceiverManager.class, app.data.BondStatusManager.class}) {
            // Nulling each class's static instance field makes its next getInstance build a new
            // object. That way no connection state from an earlier test carries into this one.
            ReflectionHelpers.setStaticField(c, "instance", null);
        }
        app = RuntimeEnvironment.getApplication();
        // Granted up front so the scan and connect steps that check these permissions can run
        // under Robolectric.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // With the computation scheduler routed to the main thread, RxJava timers fire only when
        // the main looper is advanced. This keeps their timing under the control of the test's
        // waits.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> AndroidSchedulers.mainThread());
        // The MAC here is the one startAndBind later feeds in as QR text, with its colons removed.
        watch = new WatchStandIn(app, "RW01 Watch", MAC).powerOn();
        service = Robolectric.buildService(BluetoothLeService.class).create();
        BleServiceLauncher.sendStart(app);
    }

    @After
    public void tearDown() {
        // Resetting RxJavaPlugins undoes setUp's computation hook and any io hook a test set. The
        // next test therefore starts with the default schedulers.
        service.destroy();
        RxJavaPlugins.reset();
    }

    private void run(int seconds) {
        BleServiceTime.run(app, service, watch, seconds);
    }

    private long at(String date, String time) {
        // The date and time are joined with one space before parsing. For example, at(today,
        // "07:00:00") parses "<today> 07:00:00" into epoch millis for a watch record.
        return DateUtils.parseDateTimeToMillis(date + " " + time);
    }

    /** Opens the app and binds the watch by its QR code, as the device tab's scan does. */
    private MainActivity startAndBind() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // openScanPage starts the scanner for a result. The next line answers that pending request
        // at once with RESULT_OK and the scanned text.
        main.openScanPage();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_TEXT_KEY", "C01122334455"));
        // Thirty seconds give the connection and first sync time to finish. Requiring state 3
        // afterwards means no later step runs against an unbound watch.
        run(30);
        assertEquals(3, BleAdapter.getInstance().deviceEvent.getBleStatus().getState());
        return main;
    }

    private static MainHomeFragment home(MainActivity main) {
        // The click only schedules the fragment transaction, so the main looper is idled to commit
        // it before the fragments are searched.
        main.findViewById(R.id.tab_home).performClick();
        ShadowLooper.idleMainLooper();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainHomeFragment) {
                return (MainHomeFragment) f;
            }
        }
        // Fails here with a clear message instead of with a null pointer later in the test.
        throw new AssertionError("no home tab");
    }

    /** Lays a list out tall enough for all its cards, as scrolling through it would. */
    private static View layOut(View list) {
        // Without a measure and layout pass the RecyclerView has no size and binds no items, so
        // collectText would find none of the cards. An exact 1080 by 6000 pixels is tall enough to
        // bind every home card at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    private static void collectText(View view, StringBuilder out) {
        // An INVISIBLE or GONE view adds nothing, and neither do its children, so hidden text can
        // never satisfy an assertion.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Each text is followed by '|'. A search for "|1045|" therefore matches only a view
            // whose whole text is 1045 and that follows another text view. The first text in the
            // tree has no leading bar.
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void aSyncStoresTheWatchRecordsOnceAndTheHomeCardsShowToday() {
        // Built so the first sleep record starts on the evening before today and the night runs
        // across midnight.
        String yesterday = DateUtils.shiftDate(today, 0, -1);
        // Ten step parts of the day: two parts of records, the second one short.
        for (int i = 0; i < 10; i++) {
            // Hour i gets 100 + i steps, so the day total is 10 × 100 + (0 + 1 + … + 9) = 1045,
            // the value asserted below.
            watch.addSteps(at(today, String.format("%02d:00:00", 8 + i)), 100 + i, 80f, 4f);
        }
        // Each sleep record opens a stretch that lasts until the next record. The type-2 stretch
        // from 01:00 to 02:30 is 90 minutes, which is the deep-sleep total asserted below.
        watch.addSleep(at(yesterday, "23:00:00"), 1);
        watch.addSleep(at(today, "01:00:00"), 2);
        watch.addSleep(at(today, "02:30:00"), 1);
        watch.addSleep(at(today, "06:00:00"), 0);
        watch.addHeartRate(at(today, "07:00:00"), 64);
        watch.addHeartRate(at(today, "07:30:00"), 77);
        watch.addBloodPressure(at(today, "07:40:00"), 121, 79);
        watch.addOxygen(at(today, "07:50:00"), 97);
        watch.addTemperature(at(today, "07:55:00"), 36.7f);
        watch.addEcg(at(today, "08:05:00"), 72, new int[]{10, -20, 300});
        watch.addMet(at(today, "07:45:00"), 1.5f);

        MainActivity main = startAndBind();
        // Ten more seconds after binding let the sync of every record kind finish before the
        // tables are read.
        run(10);

        // The hourly parts and the day's step record must agree on the same 1045.
        assertEquals(1045, WatchStepDB.getHourStepPartOfDay(MAC, today).getTotalStep());
        assertEquals(1045, WatchStepDB.getDayStepFirst(MAC, today).getWatchStep());
        assertEquals(90, WatchSleepDB.getDaySleepBean(MAC, today).getTimeDeepSleep());
        // Each of the two heart readings is stored as its own row for this address.
        assertEquals(2, LitePal.where("address = ?", MAC).find(HeartRateBean.class).size());
        assertEquals(121, LitePal.where("address = ?", MAC).findFirst(BPBean.class).getWatchHp());
        assertEquals(97, LitePal.where("address = ?", MAC).findFirst(BOBean.class).getWatchBO());
        assertEquals(36.7f, LitePal.where("address = ?", MAC).findFirst(TempBean.class).getWatchTemp(), 0.01f);
        assertEquals(72, LitePal.where("address = ?", MAC).findFirst(EcgBean.class).getAvgHr());

        // The watch stores a new reading; the home title's refresh icon syncs again: new records are
        // added and none is stored twice.
        watch.addHeartRate(at(today, "08:30:00"), 81);
        MainHomeFragment home = home(main);
        home.binding.homeTitle.binding.imageView1.performClick();
        run(10);
        // Three rows means the first two readings plus the new 08:30 one, so the earlier rows were
        // not stored again. The step parts stay at ten for the same reason.
        assertEquals(3, LitePal.where("address = ?", MAC).find(HeartRateBean.class).size());
        assertEquals(10, LitePal.where("address = ?", MAC).find(StepPartBean.class).size());
        // Today's MET parts sync again against the watch's day total (0A 19).
        assertEquals(1, LitePal.where("address = ?", MAC).find(MetPartBean.class).size());
        // After two syncs there is still one MET part, and the day value is still 1.5, so the
        // second sync added no copy.
        assertEquals(1.5f, WatchMetDB.getDayMetFirst(MAC, today).getWatchMet(), 0.01f);

        StringBuilder shown = new StringBuilder();
        collectText(layOut(home.binding.recyclerView), shown);
        assertTrue(shown.toString(), shown.indexOf("|1045|") >= 0 && shown.indexOf("|0.80|") >= 0);
        // 81 is the reading added just before the refresh, so the heart card shows the latest
        // value after the second sync.
        assertTrue(shown.toString(), shown.indexOf("|81|") >= 0);
    }
    @Test
    public void aWorkoutRecordedOnTheWatchShowsInTheSportHistory() {
        // A 30-minute run of 5 km this morning and an earlier walk, recorded on the watch:
        // both rows lie on the phone's screen, newest first.
        watch.addSport(at(today, "06:30:00"), 1, 1800, 5000, 6200, 320);
        watch.addSport(at(today, "05:10:00"), 2, 1320, 2460, 3300, 151);
        startAndBind();
        SportHistoryActivity1 history = Robolectric.buildActivity(SportHistoryActivity1.class).setup().get();
        run(5);
        View list = history.binding.groupRecyclerView;
        StringBuilder shown = new StringBuilder();
        collectText(list, shown);
        // 1800 seconds shows as "00:30:00", 5000 as "5.0" and 320 as "320.00". The "320.00|"
        // search has no leading bar, so it also matches text that ends in that value.
        assertTrue(shown.toString(), shown.indexOf("320.00|") >= 0 && shown.indexOf("|5.0|") >= 0 && shown.indexOf("|00:30:00|") >= 0);
        // The 06:30 run's 320.00 must come before the 05:10 walk's 151.00, since collectText
        // visits children in list order.
        assertTrue(shown.toString(), shown.indexOf("320.00|") < shown.indexOf("151.00|"));
        // If the second row's bottom is within the list's height, both rows are laid out on
        // screen.
        assertTrue(((ViewGroup) list).getChildAt(1).getBottom() <= list.getHeight());
    }

    @Test
    public void theWatchsBreathingDayIsShownOnItsHomeCard() {
        // Two breathing sessions today, 3 and 2 minutes, in the watch's day record.
        watch.addBreathe(at(today, "07:30:00"), 3);
        watch.addBreathe(at(today, "12:10:00"), 2);
        MainActivity main = startAndBind();
        StringBuilder shown = new StringBuilder();
        collectText(layOut(home(main).binding.recyclerView), shown);
        // The two sessions, 3 and 2 minutes, add up to 5, which the card shows with two digits as
        // "05".
        assertTrue(shown.toString(), shown.indexOf("|05|") >= 0);
    }

    @Test
    public void theShareIconSharesAPictureOfTheHomeCards() {
        // No watch is bound in this test; the share works from the home cards alone.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainHomeFragment home = home(main);
        // Laid out first so the cards exist when the picture of the list is taken.
        layOut(home.binding.recyclerView);
        home.binding.homeTitle.binding.imageView2.performClick();
        // The share opens a chooser that wraps an ACTION_SEND intent carrying a PNG file through
        // EXTRA_STREAM.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertTrue(((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith(".png"));
    }

    @Test
    public void theHeartRateScreenAsksTheWatchAndShowsItsNewReading() {
        startAndBind();
        // Set only after binding, so the sync ran on the default io scheduler. From here on, the
        // screen's io work runs at once on the calling thread, and run(5) covers it.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // This reading is added after the bind's sync, so 88 can reach the screen only if opening
        // the screen asks the watch again.
        watch.addHeartRate(at(today, "00:01:00"), 88);
        HeartRateActivity activity = Robolectric.buildActivity(HeartRateActivity.class).setup().get();
        run(5);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The activity may hold pages for other dates; only the page whose date field equals
            // today is checked.
            if (f instanceof HeartRateFragment && today.equals(((HeartRateFragment) f).date)) {
                assertEquals("88", ((HeartRateFragment) f).binding.hrView.valueView.getText().toString());
                return;
            }
        }
        throw new AssertionError("no page for today");
    }

    @Test
    public void cycleSettingsReachTheWatchAndTheWatchsCycleIsKept() {
        // The watch has the menstrual-cycle feature.
        watch.features |= 1L << 15;
        startAndBind();
        FemaleHealthSettingActivity settings = Robolectric.buildActivity(FemaleHealthSettingActivity.class).setup().get();
        // The switch is flipped and the screen is left with back. run(2) then gives the setting
        // time to reach the watch.
        settings.findViewById(R.id.setting_switch).performClick();
        settings.onBackPressed();
        run(2);
        byte[] sent = watch.setting(0x02, 0x12);
        // The watch's copy of setting 02 12 must carry the cycle length in byte 5 and the on/off
        // flag in byte 0, both matching what AppPrefs kept.
        assertEquals(AppPrefs.getInstance().getMenstrualBean().getCycle(), sent[5]);
        assertEquals(AppPrefs.getInstance().getMenstrualBean().isEnable() ? 1 : 0, sent[0]);

        // The user changes the cycle on the watch: a 28-day cycle from 3 November 2026, 5 days long.
        watch.reply(new byte[]{0x02, 0x02, 1, 26, 11, 3, 5, 28, 2, 1, 9, 30});
        run(2);
        MenstrualBean kept = AppPrefs.getInstance().getMenstrualBean();
        // The reply's cycle of 28, length of 5 and start day of 3 replace the bean saved in
        // AppPrefs.
        assertEquals(28, kept.getCycle());
        assertEquals(5, kept.getContinuousDay());
        assertEquals(3, kept.getStartDay());
    }

    @Test
    public void aReminderTimePickedAsPmStaysPmWhenThePickerIsConfirmedAgain() {
        // On a 12-hour phone: 09:00 AM is picked as PM, then the picker is opened and confirmed as shown.
        FemaleHealthSettingActivity settings = Robolectric.buildActivity(FemaleHealthSettingActivity.class).setup().get();
        com.rd.tengfei.view.TimeSelectView time = settings.binding.clReminderTime;
        // 9:00 is set first; choosing PM and confirming turns it into hour 21.
        time.setTime(settings, 9, 0);
        time.performClick();
        time.timePicker.selectedThird = "PM";
        time.timePicker.findViewById(R.id.title_right).performClick();
        // Reopening and confirming with no change must keep PM, so remindHour stays 21 instead of
        // dropping back to 9.
        time.performClick();
        time.timePicker.findViewById(R.id.title_right).performClick();
        assertEquals(21, settings.remindHour);
    }

    @Test
    public void bloodSugarMetMedicineAndPhotoFormatFromTheWatchAreStored() {
        watch.addBloodSugar(at(today, "07:00:00"), 5.6f);
        watch.addMet(at(today, "07:10:00"), 3.5f);
        startAndBind();
        // Both readings are already stored right after startAndBind, whose 30 seconds include the
        // sync.
        assertEquals(5.6f, LitePal.where("address = ?", MAC).findFirst(BSBean.class).getWatchBs(), 0.01f);
        assertEquals(3.5f, LitePal.where("address = ?", MAC).findFirst(MetPartBean.class).getWatchMet(), 0.01f);

        // One medicine reminder "Pill" at 08:00 and 20:00; then the album's photo format.
        byte[] name = "Pill".getBytes(java.nio.charset.StandardCharsets.UTF_16LE);
        // The message is two header bytes, two bytes set to 1, the name's byte length, the
        // UTF-16LE name, and 12 trailing bytes filled with 0xFF. "Pill" is 4 characters, or 8
        // bytes, so the array is 4 + 1 + 8 + 12 = 25 bytes.
        byte[] medicine = new byte[4 + 1 + name.length + 12];
        medicine[0] = 0x02;
        medicine[1] = 0x1B;
        medicine[2] = 1;
        medicine[3] = 1;
        medicine[4] = (byte) name.length;
        System.arraycopy(name, 0, medicine, 5, name.length);
        java.util.Arrays.fill(medicine, 5 + name.length, medicine.length, (byte) 0xFF);
        // The first four trailing bytes become 8, 0, 20 and 0, the two times as hour and minute
        // pairs. The other eight stay 0xFF.
        medicine[5 + name.length] = 8;
        medicine[6 + name.length] = 0;
        medicine[7 + name.length] = 20;
        medicine[8 + name.length] = 0;
        watch.reply(medicine);
        watch.reply(new byte[]{0x01, 0x17, 1, 0, 1, 2, 0x01, (byte) 0xF0, 0x01, (byte) 0xF0, 0, 120, 0, 120});
        run(2);
        // The reminder is kept as JSON text under "SP_Take_medicine". The empty default makes the
        // contains checks fail rather than throw if nothing was saved.
        String kept = AppPrefs.getInstance().prefs.getValue("SP_Take_medicine", "");
        assertTrue(kept, kept.contains("Pill") && kept.contains("\"hours\":20"));
        assertTrue(AppPrefs.getInstance().prefs.getValue("SP_PhotoAlbum", "").contains("\"photoWidth\":496"));
    }

    @Test
    public void theServersMetSettingsAreSentToTheWatchAfterTheSync() throws Exception {
        // The server serves files from this temp directory, and system/met.json lists two MET
        // values, 5 and 7.
        java.io.File data = java.nio.file.Files.createTempDirectory("data").toFile();
        new java.io.File(data, "system").mkdirs();
        java.nio.file.Files.writeString(new java.io.File(data, "system/met.json").toPath(), "[{\"met\":5},{\"met\":7}]");
        VendorServer server = new VendorServer(data, java.nio.file.Files.createTempDirectory("work").toFile()).start(0);
        // vendor.api.url points the app's network calls at the local server. start(0) lets the
        // server pick a free port, which is why the URL is read back from getUrl.
        System.setProperty("vendor.api.url", server.getUrl());
        try {
            startAndBind();
            // The server answers on its own thread. Each round idles the main looper for 100 ms
            // and sleeps 10 ms of real time, up to 300 rounds, until the watch holds setting 02
            // 1C.
            for (int i = 0; i < 300 && watch.setting(0x02, 0x1C) == null; i++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(10);
            }
            // The last two bytes are the file's MET values 5 and 7, in file order.
            assertArrayEquals(new byte[]{1, 2, 5, 7}, watch.setting(0x02, 0x1C));
        } finally {
            // Runs even when an assertion fails, so the server is stopped and the property is gone
            // before the next test.
            server.stop();
            System.clearProperty("vendor.api.url");
        }
    }

    @Test
    public void theBreathingScreenShowsTheSyncedRecordAndSendsTheReminderTimes() {
        // The watch reports 4 of the 10 minutes' goal done today.
        watch.readings.put(0x15, new byte[]{4});
        startAndBind();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        BreatheActivity1 activity = Robolectric.buildActivity(BreatheActivity1.class).setup().get();
        run(2);
        BreatheTimeFragment page = null;
        // The activity's fragments hold the day pages as child fragments, so two levels are
        // searched to find today's page.
        for (Fragment pager : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment f : pager.getChildFragmentManager().getFragments()) {
                if (f instanceof BreatheTimeFragment && today.equals(((BreatheTimeFragment) f).day)) {
                    page = (BreatheTimeFragment) f;
                }
            }
        }
        // The string text_undone followed by ":6", where 6 = 10 − 4.
        assertEquals(activity.getString(R.string.text_undone) + ":6",
                page.binding.calendarBreatheViewItem.binding.tvTarget.getText().toString());

        // Turning on the reminder switch sends setting 02 15 to the watch.
        page.binding.calendarBreatheViewItem.binding.breatheBomItem.switchBreathe.performClick();
        run(1);
        byte[] sent = watch.setting(0x02, 0x15);
        assertEquals(1, sent[0]);
        // The first byte, 1, is the switch state, followed by 5 two-byte entries, for 11 bytes in
        // all.
        assertEquals(1 + 5 * 2, sent.length);
    }

    @Test
    public void anEcgMeasuredLiveIsSavedAndItsReportAndHistoryShowIt() {
        // The watch measures a trace at 72 beats a minute.
        watch.addEcg(at(today, "06:00:00"), 72, new int[]{0, 120, 480, -150, 40});
        startAndBind();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        EcgActivity ecg = Robolectric.buildActivity(EcgActivity.class).setup().get();
        // Starting a live check asks the watch to measure. After two seconds the activity should
        // hold 12 × 35 = 420 samples, the heart rate 72 and a nonzero check time.
        ecg.findViewById(R.id.tv_start_check).performClick();
        run(2);
        assertEquals(12 * 35, ecg.ecgValues.size());
        assertEquals("72", ecg.binding.ecgData.progressText);
        assertTrue(ecg.checkTime > 0);

        ecg.findViewById(R.id.tv_finish).performClick();
        // Finishing starts EcgReportActivity. Its intent is replayed to build the report screen,
        // which must draw at least one trace view.
        Intent report = shadowOf(ecg).getNextStartedActivity();
        EcgReportActivity shown = Robolectric.buildActivity(EcgReportActivity.class, report).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(shown.binding.lrEcg.getChildCount() > 0);

        // The history lists today's records: the synced one and the one just measured.
        EcgHistoryActivity history = Robolectric.buildActivity(EcgHistoryActivity.class).setup().get();
        run(2);
        // Two records: the one synced at 06:00 and the live one just saved.
        assertEquals(2, history.records.size());
    }

    @Test
    public void theCycleCalendarMarksTheLastPeriodAndPredictsTheNextOne() {
        // The last period began on the 5th of this month and lasted 5 days; a 28-day cycle.
        String start = today.substring(0, 8) + "05";
        MenstrualBean cycle = new MenstrualBean();
        cycle.setEnable(true);
        cycle.setStartYear(Integer.parseInt(today.substring(0, 4)));
        cycle.setStartMonth(Integer.parseInt(today.substring(5, 7)));
        cycle.setStartDay(5);
        cycle.setContinuousDay(5);
        cycle.setCycle(28);
        // Saved before the activity opens, so the calendar finds the cycle in AppPrefs when it
        // builds its cells.
        AppPrefs.getInstance().saveMenstrualBean(cycle);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        FemaleHealthActivity1 activity = Robolectric.buildActivity(FemaleHealthActivity1.class).setup().get();
        ShadowLooper.idleMainLooper();
        java.util.Map<String, Integer> shown = new java.util.HashMap<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MonthCalendarFragment) {
                for (DateBean row : ((MonthCalendarFragment) f).calendarAdapter.getData()) {
                    // Only day cells that carry a date are mapped; other item types and empty
                    // cells are skipped.
                    if (row.getItemType() == DateBean.item_type_day && row.getDate() != null) {
                        shown.put(DateUtils.formatDate(row.getDate().getTime()), row.getItemState());
                    }
                }
            }
        }
        // The predicted next period begins one 28-day cycle after start.
        String next = DateUtils.addDays(start, 28);
        // With a 5-day period, start is the begin cell, start + 2 lies inside, start + 4 is the
        // end, and start + 5 is back to normal.
        assertEquals(DateBean.ITEM_MENSTRUATION_BEGIN_DATE, (int) shown.get(start));
        assertEquals(DateBean.ITEM_MENSTRUATION_DATE, (int) shown.get(DateUtils.addDays(start, 2)));
        assertEquals(DateBean.ITEM_MENSTRUATION_END_DATE, (int) shown.get(DateUtils.addDays(start, 4)));
        assertEquals(DateBean.ITEM_STATE_NORMAL, (int) shown.get(DateUtils.addDays(start, 5)));
        assertEquals(DateBean.ITEM_MENSTRUATION_BEGIN_DATE, (int) shown.get(next));
        // The fertile window opens 19 days before the predicted next start, which is 28 − 19 = 9
        // days after this start.
        assertEquals(DateBean.ITEM_FERTILE_BEGIN_DATE, (int) shown.get(DateUtils.addDays(next, -19)));
    }
}
