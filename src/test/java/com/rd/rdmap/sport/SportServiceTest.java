/*
 * Robolectric tests that run SportService end to end and check the numbers it reports in the
 * SportEvent posts on EventBus. start goes through SportSettingManager the way the app does,
 * builds the service from the intent that call started, and cancels its timer. After that, only
 * the test advances the sport clock, by calling sportTimeTask.run. fix feeds synthetic fixes
 * straight to locationListener, the indoor test sends step-counter readings, and post sends status
 * changes as the session screen would. lat and time carry over from fix to fix within a test, and
 * last holds whichever SportEvent arrived most recently.
 */
package com.rd.rdmap.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.MapsInitializer;
import com.rd.rdmap.sport.event.SportEvent;
import com.rd.rdmap.sport.event.SportStatusEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.util.concurrent.TimeUnit;

import app.sport.model.SportState;
import app.sport.model.SportType;
import app.util2.TimeFormatUtils;
import sportsetting.SportSettingManager;

/** The phone's location fixes and step counter become distance, pace, calories and time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SportServiceTest {
    private static final double STEP = 0.0001; // about 11.1 m north per fix, one fix every 2 s
    private SportService service;
    private ServiceController<SportService> controller;
    /**
     * Overwritten by each SportEvent. Assertions read it right after a post or a fix, so it
     * reflects the latest state.
     */
    private SportEvent last;
    /**
     * Null except in the indoor test. It must be set before start, because start adds it to the
     * service's SensorManager before create.
     */
    private Sensor counter;
    /**
     * Each fix(true) adds STEP here, and each fix of either kind adds 2000 to time. The two values
     * move together with the clock ticks.
     */
    private double lat = 30.0;
    private long time = 1_700_000_000_000L;

    @Subscribe
    public void onEvent(SportEvent event) {
        last = event;
    }

    @Before
    public void setUp() {
        start(SportType.Run);
    }

    private void start(SportType type) {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MapsInitializer.updatePrivacyShow(app, true, true);
        MapsInitializer.updatePrivacyAgree(app, true);
        // The 70 and 175 feed the asserted formulas. Calories are 70 × km × 1.036, and step length
        // is 175 × 0.45 / 100 m.
        SportSettingManager.start(app, type, 70, 175);
        Intent intent = Shadows.shadowOf(app).getNextStartedService();
        // Started services are skipped until SportService's intent comes up. If it never does,
        // getNextStartedService returns null and the loop throws.
        while (!SportService.class.getName().equals(intent.getComponent().getClassName())) {
            intent = Shadows.shadowOf(app).getNextStartedService(); // AMap starts its own service too
        }
        controller = Robolectric.buildService(SportService.class, intent);
        service = controller.get();
        if (counter != null) {
            // The sensor has to exist before create so the service can find a step counter while
            // it starts up.
            Shadows.shadowOf(service.getSystemService(SensorManager.class)).addSensor(counter);
        }
        controller.create();
        // The timer only exists after create. Once it is cancelled, each sportTimeTask.run adds
        // one second of running time: 31 fixes give 62 s.
        service.sportTimeTask.timer.cancel(); // the test ticks the clock itself
        // Registered before startCommand and the start post so that the first events are not
        // missed.
        EventBus.getDefault().register(this);
        controller.startCommand(0, 1);
        EventBus.getDefault().post(new SportStatusEvent()); // start, as the session screen does
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        controller.destroy();
    }

    /** Indoors the distance comes from the step counter, with no location at all. */
    @Test
    public void indoorRunCountsSteps() {
        // Ends the Run session from setUp, so the service can be built again with the step counter
        // present.
        tearDown();
        counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        start(SportType.IndoorRunning);
        SensorManager sensors = service.getSystemService(SensorManager.class);
        for (float total : new float[]{5000, 5400, 6000}) { // the counter's running total; the first is the baseline
            // One clock tick per reading, so the session is running when the counter changes.
            service.sportTimeTask.run();
            Shadows.shadowOf(sensors).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[]{total}).build());
        }
        fix(true); // a location fix changes nothing indoors
        post(SportState.stop, SportState.start);

        // 6000 − 5000 gives 1000 steps. The first total is not counted as steps.
        assertEquals(1000, last.getSportEventData().getStep());
        // 1000 × 175 × 0.45 / 100 = 787.5, which the int cast truncates to 787 m.
        assertEquals((int) (1000 * 175 * 0.45f / 100), last.getSportEventData().getMile());
        // No route points are kept indoors, even after the fix above.
        assertEquals(0, SportSettingManager.getPoints().size());
    }

    /** One fix 2 s after the last, moving north if moving; the clock ticks with it. */
    private void fix(boolean moving) {
        if (moving) {
            lat += STEP;
        }
        // The 2 s between fix timestamps matches the two clock ticks below, so the filter sees the
        // same speed the clock implies.
        time += 2000;
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(120.0);
        location.setTime(time);
        location.setSpeed(5.5f);
        location.setAccuracy(5);
        // Robolectric's clock stands still unless the looper idles, so each fix takes the current
        // emulated time.
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        service.sportTimeTask.run();
        service.sportTimeTask.run();
        // as AMap's client hands on the phone's fix (it throttles on the real clock, which stands still here)
        service.locationListener.onLocationChanged(new AMapLocation(location));
        // Runs the work the listener posted, and moves the emulated clock by the same 2 s.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    /**
     * Both states are sent: stop after start ends the session, and suspend and start pause or
     * resume it.
     */
    private void post(SportState state, SportState before) {
        SportStatusEvent event = new SportStatusEvent();
        event.setSportStatusEnum(state);
        event.setBefSportStatusEnum(before);
        EventBus.getDefault().post(event);
    }

    @Test
    public void routeGivesDistancePaceCaloriesAndTime() {
        for (int i = 0; i < 31; i++) {
            // 31 fixes at 31 latitudes give 30 gaps of about 11.12 m, about 333.6 m in all.
            fix(true);
        }
        post(SportState.stop, SportState.start);

        assertEquals(SportEvent.SPORT_DATA_STOP, last.getState());
        int metres = last.getSportEventData().getMile();
        double route = 30 * 11.12;
        // the first fixes only settle the filter; the rest of the route counts
        assertTrue("distance " + metres, metres > route * 0.8 && metres <= route);
        assertEquals(62, last.getSportTime());
        int pace = TimeFormatUtils.parseTime(last.getSportEventData().getCurrentSpeed());
        // The pace string parses to seconds per kilometre.
        assertEquals(213, pace); // 62 s over 0.29 km
        // For example, 290 m gives 70 × 0.29 × 1.036 ≈ 21.03.
        assertEquals(70 * metres / 1000d * 1.036, last.getSportEventData().getCalorie(), 0.01);
        // The points stay in SportSettingManager after the stop, at least 25 of the 31 fixes.
        assertTrue(SportSettingManager.getPoints().size() >= 25); // the route stays for the save
    }

    @Test
    public void aKilometreGivesOneMarkerWithItsPace() {
        // 110 positions give 109 gaps of about 11.1 m, which is over 1.2 km.
        for (int i = 0; i < 110; i++) { // about 1.2 km in 220 s
            fix(true);
        }

        assertEquals(1, service.locationListener.totalKilometers);
        assertEquals(1, service.locationListener.kmPaces.size());
        int pace = TimeFormatUtils.parseTime(service.locationListener.kmPaces.get(0));
        // 2 s per 11.1 m is about 180 s per km, hence the 170 to 210 window.
        assertTrue("pace " + pace, pace > 170 && pace < 210); // 2 s per 11.1 m
    }

    @Test
    public void pauseStopsTheClockAndTheTrack() {
        for (int i = 0; i < 10; i++) {
            fix(true);
        }
        int points = SportSettingManager.getPoints().size();
        post(SportState.suspend, SportState.start);
        for (int i = 0; i < 5; i++) {
            // Stationary fixes while paused. Each one still calls sportTimeTask.run twice, yet the
            // time stays at 20.
            fix(false);
        }
        assertEquals(20, last.getSportTime());
        assertEquals(points, SportSettingManager.getPoints().size());
        post(SportState.start, SportState.suspend);
        fix(true);
        // One moving fix after resuming adds two ticks and one point.
        assertEquals(22, last.getSportTime());
        assertEquals(points + 1, SportSettingManager.getPoints().size());
    }
}
