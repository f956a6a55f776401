package app.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdhttp.bean.http.device.WeatherNowRes;
import com.rd.rdhttp.bean.other.WeatherData;
import com.rd.rdbluetooth.main.BluetoothLeService;
import com.rd.rdbluetooth.utils.UnitType;
import com.rd.rdlitepal.bean.table.BPBean;
import com.rd.rdlitepal.bean.table.HeartRateBean;
import com.rd.rdlitepal.db.WatchStepDB;

import com.rd.tengfei.application.RDApplication;
import com.rd.tengfei.ui.clock.AlarmClockActivity;
import com.rd.tengfei.ui.clock.EditAlarmClockActivity;

import app.ble.service.BleServiceLauncher;
import app.ble.service.DeviceEventDispatcher;
import app.data.AppPrefs;
import app.feature.EventHandler;
import app.proximity.DefaultAlerter;
import app.proximity.FmpGattServer;
import app.support.BaseContextHelper;
import app.util2.DateUtils;
import ble.search.ScanDelegate;
import net.ellazo.WeatherCodes;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import stubs.watch.MtkWatch;

/** A MediaTek watch bound through the MTK SDK (and the MTK side of finding the watch, its records and the time). */
@RunWith(RobolectricTestRunner.class)
public class MtkWatchTest {
    private static final String MAC = "C0:11:22:33:44:66";
    private final String today = DateUtils.getToday();
    private Application app;
    private MtkWatch watch;
    private ServiceController<BluetoothLeService> service;

    @Before
    public void setUp() {
        // The app's singletons outlive a test; each test starts like a fresh app process.
        for (Class<?> c : new Class<?>[]{BleAdapter.class, app.ble2.BleHelper.class, app.ble2.NordicSyncHelper.class,
                com.rd.blelibrary.main.BLEManager.class, bluetooth.manager.BluetoothHelper.class, ble.search.BleScanner2.class,
                receiver.ReceiverManager.class, app.data.AppPrefs.class, app.data.BondStatusManager.class,
                EventHandler.class}) {
            ReflectionHelpers.setStaticField(c, "instance", null);
        }
        ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION);
        BaseContextHelper.attach(app);
        // What the app's start does: its event handler keeps the device event the screens read.
        ((RDApplication) app).bleManager = EventHandler.getInstance();
        EventHandler.getInstance().init(app);
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> AndroidSchedulers.mainThread());
        // The alarm asset plays as Robolectric's media player plays any sound, a minute long (the shadow doubles a
        // looping sound's events at each end).
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60_000, 0));
        watch = new MtkWatch(app, "MTK01", MAC).powerOn();
        service = Robolectric.buildService(BluetoothLeService.class).create();
        BleServiceLauncher.sendStart(app);
    }

    @After
    public void tearDown() {
        // Its end releases the MTK link and controllers, as the app's service does.
        service.destroy();
        RxJavaPlugins.reset();
    }

    private void run(int seconds) {
        BleServiceTime.run(app, service, watch, seconds);
    }

    /** Finds the watch with the app's scanner, as the search screen does, and binds it. */
    private BleAdapter bind() {
        List<BleBase> found = new ArrayList<>();
        ScanDelegate scanner = new ScanDelegate();
        scanner.start(found::add);
        for (int i = 0; i < 10 && found.isEmpty(); i++) {
            run(1);
        }
        scanner.stop();
        assertTrue(found.get(0).isMtkDevice());
        BleServiceLauncher.sendConnect(app, found.get(0));
        run(10);
        BleAdapter adapter = BleAdapter.getInstance();
        assertEquals(3, adapter.deviceEvent.getBleStatus().getState());
        return adapter;
    }

    @Test
    public void anMtkWatchBindsSyncsGetsTheTimeReadsThePhonesTimeRingsThePhoneWhenAwayAndComesBack() throws Exception {
        watch.addSteps(DateUtils.parseDateTimeToMillis(today + " 08:00:00"), 1200, 900f, 45f);
        watch.addSteps(DateUtils.parseDateTimeToMillis(today + " 09:00:00"), 2300, 1700f, 88f);
        watch.addHeartRate(DateUtils.parseDateTimeToMillis(today + " 08:00:00"), 72);
        watch.addHeartRate(DateUtils.parseDateTimeToMillis(today + " 09:00:00"), 80);
        watch.addBloodPressure(DateUtils.parseDateTimeToMillis(today + " 08:30:00"), 121, 79);
        BleAdapter adapter = bind();
        assertEquals(watch.firmwareVersion, adapter.deviceEvent.getBleBase().getFirmwareVersionInfo());
        // The records, through MtkDeviceListener.
        assertEquals(3500, WatchStepDB.getDayStepFirst(MAC, today).getWatchStep());
        assertEquals(2, LitePal.where("address = ?", MAC).find(HeartRateBean.class).size());
        assertEquals(121, LitePal.where("address = ?", MAC).findFirst(BPBean.class).getWatchHp());
        // The phone's time reached the watch (SET,55 24h|zone|seconds) ...
        assertNotNull(watch.timeSet55);
        long sent = Long.parseLong(watch.timeSet55.split("\\|")[2]) * 1000;
        assertTrue(Math.abs(sent - System.currentTimeMillis()) < 3600_000L);
        // ... and the watch reads it, and the 12/24 h format, from the phone's GATT servers.
        for (int i = 0; i < 250 && watch.phoneRead.size() < 3; i++) {
            Thread.sleep(20);
            watch.phoneRead.clear();
            watch.readPhoneTime();
        }
        assertTrue(watch.phoneRead.toString(), watch.phoneRead.get(0).startsWith("time " + today));
        assertEquals("time format 12 h", watch.phoneRead.get(2));

        // Out of range, the watch raises the phone's anti-lost alert and the link is lost.
        watch.inRange = false;
        watch.dropConnection();
        run(2);
        DefaultAlerter alerter = (DefaultAlerter) FmpGattServer.getListener(FmpGattServer.instance);
        assertTrue(alerter.mediaPlayer.isPlaying());
        assertEquals(-1, adapter.deviceEvent.getBleStatus().getState());
        // Back after the app's first reconnect, made while away, failed: the link is rebuilt and the alert stops.
        run(5);
        watch.inRange = true;
        run(20);
        assertEquals(3, adapter.deviceEvent.getBleStatus().getState());
        assertNull(alerter.mediaPlayer);
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void aChineseCitysWeatherReachesAnMtkWatchWhole() {
        // Weather on an MTK watch: in Chinese the city keeps its name, sent in UTF-8.
        BleAdapter adapter = bind();
        WeatherData day = new WeatherData();
        day.setLocation("北京");
        day.setDate(today);
        day.setTmpMin("12");
        day.setTmpMax("20");
        day.setCondCode("100");
        WeatherNowRes weather = new WeatherNowRes();
        weather.getData().add(day);
        DeviceEventDispatcher.sendWeather(app, adapter.deviceEvent, weather);
        run(1);
        String got = watch.received.get(watch.received.size() - 1).toString();
        assertTrue(got, got.startsWith("WEATHER;北京;") && got.endsWith(today + ",12,20," + WeatherCodes.toDeviceCode(100)));
    }

    @Test
    public void theUnitsAnMtkWatchReportsKeepDistanceAndTemperatureApart() {
        // SET,45 distance|temperature: metric distances, degrees Fahrenheit.
        bind();
        watch.send("SET,45,0|1");
        run(1);
        assertEquals(UnitType.Metric, AppPrefs.getInstance().getUnitMeasure());
        assertEquals(UnitType.Fahrenheit, AppPrefs.getInstance().getUnitTemp());
    }

    @Test
    public void anAlarmSavedForAnMtkWatchReachesItAndIsListed() throws Exception {
        // Alarms on an MTK watch: the list goes out as SET,13 and the screen keeps it.
        bind();
        EditAlarmClockActivity edit = Robolectric.buildActivity(EditAlarmClockActivity.class,
                new Intent(app, EditAlarmClockActivity.class).putExtra("POSITION_KEY", 0)).setup().get();
        run(1);
        edit.binding.titleBarItem.binding.tvRight.performClick();
        // The screen checks the stored alarms on a worker thread first.
        for (int i = 0; i < 250 && watch.alarms.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, watch.alarms.size());
        assertTrue(watch.alarms.get(0), watch.alarms.get(0).startsWith(String.format(java.util.Locale.ENGLISH, "%02d:%02d|",
                edit.clock.getHours(), edit.clock.getMinutes())));
        AlarmClockActivity list = Robolectric.buildActivity(AlarmClockActivity.class).setup().get();
        for (int i = 0; i < 250 && list.adapter.getItemCount() < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, list.adapter.getItemCount());
    }
}
