/*
 * Robolectric tests drive the sport screens by posting SportEvent objects on the default EventBus
 * in place of the sport service, then reading views, toasts, started intents and the saved
 * history. setUp grants fine location and stores a 70 kg, 175 cm user before each test, and post's
 * calorie formula uses the same 70. The session helper builds a Run session, and waitFor and tap
 * let tests wait for background work or press a row by its shown text. The target, vibration and
 * pause choices are made through the settings and target screens before a session is built.
 */
package com.rd.tengfei.ui.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.ble.BleStatus;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdlitepal.bean.table.SportBean;
import com.rd.rdlitepal.db.WatchSportDB;
import com.rd.rdmap.sport.event.SportEvent;
import com.rd.tengfei.dialog.WheelPickerDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.data.AppPrefs;
import app.feature.EventHandler;
import app.sport.model.SportState;
import app.sport.model.SportType;
import app.sport.model.TargetType;
import sportsetting.SportSettingManager;

/** The sport screens: the countdown, the session, its save, history and details, settings and target. */
@RunWith(RobolectricTestRunner.class)
public class SportScreensTest {
    private Application app;

    @Before
    public void setUp() {
        // Each test gets a fresh application from Robolectric, so the permission and user below
        // are set again every time.
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        UserBean user = new UserBean();
        user.setWeight(70);
        user.setHeight(175);
        AppPrefs.getInstance().saveUser(user);
    }

    private ActivityController<SportStartActivity1> session() {
        // The sport type travels as a Serializable extra under this key; each later screen in the
        // flow is checked for the same key.
        Intent intent = new Intent(app, SportStartActivity1.class).putExtra("KEY_VALUE_SPORT_MODEL", SportType.Run);
        return Robolectric.buildActivity(SportStartActivity1.class, intent).setup();
    }

    /** What SportService posts: a state with the distance so far and the time. */
    private static void post(int state, int metres, int seconds) {
        // The calorie set here is weight times kilometres times 1.036, so 1500 m gives 70 * 1.5 *
        // 1.036 = 108.78, the figure the result screen is expected to show.
        SportEvent event = new SportEvent();
        event.setState(state);
        event.setSportTime(seconds);
        event.getSportEventData().setMile(metres);
        event.getSportEventData().setCalorie(70 * metres / 1000d * 1.036);
        // Assertions made straight after a post depend on the screen having handled the event
        // before post returns; work that finishes later is awaited with waitFor.
        EventBus.getDefault().post(event);
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // This makes at most 100 rounds of a 50 ms sleep plus 100 ms of main-looper time, about 5
        // s of real time, and returns quietly on timeout so the assertion that follows reports the
        // failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void theCountdownOpensTheSessionOfItsType() {
        Intent intent = new Intent(app, SportTheCountdownActivity.class).putExtra("KEY_VALUE_SPORT_MODEL", SportType.Cycling);
        SportTheCountdownActivity countdown = Robolectric.buildActivity(SportTheCountdownActivity.class, intent).setup().get();
        // The countdown starts at 3, and 4 s of looper time lets it run out and hand over.
        assertEquals("3", countdown.binding.tvTime.getText().toString());
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        Intent next = shadowOf(countdown).getNextStartedActivity();
        assertEquals(SportStartActivity1.class.getName(), next.getComponent().getClassName());
        assertEquals(SportType.Cycling, next.getSerializableExtra("KEY_VALUE_SPORT_MODEL"));
        // The countdown closes itself so that Back from the session does not return to it.
        assertTrue(countdown.isFinishing());
    }

    @Test
    public void theTargetChosenOnItsScreenIsKeptAndReportedOnceInASession() {
        SportSettingActivity settings = Robolectric.buildActivity(SportSettingActivity.class).setup().get();
        // One click on the vibration row turns vibration off, which the last assertion of this
        // test relies on.
        settings.findViewById(R.id.vibrator_setting).performClick();
        assertFalse(SportSettingManager.getSportSetting().isVibrator());

        SportTargetActivity target = Robolectric.buildActivity(SportTargetActivity.class).setup().get();
        target.findViewById(R.id.distance_target).performClick();
        ((WheelPickerDialog) ShadowDialog.getLatestDialog()).itemListener.onItemPicked("1.0");

        SportStartActivity1 run = session().get();
        // With a 1.0 km target, 900 m is short of the goal, so no toast is shown yet.
        post(SportEvent.SPORT_DATA, 900, 300);
        assertNull(ShadowToast.getLatestToast());
        post(SportEvent.SPORT_DATA, 1000, 330);
        assertEquals(app.getString(R.string.target_goal), ShadowToast.getTextOfLatestToast());
        post(SportEvent.SPORT_DATA, 1500, 500);
        // Passing the goal again at 1500 m must not repeat the toast, so the count stays at one.
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(shadowOf(run.vibrator).isVibrating()); // vibration was turned off in the settings
    }

    /** A finger on the screen where the words are shown: a view laid out off the window or 0 high is missed. */
    private static void tap(android.app.Activity screen, String words) {
        View root = screen.getWindow().getDecorView();
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // If no view shows the words, found is empty and get(0) throws, which fails the test.
        root.findViewsWithText(found, words, View.FIND_VIEWS_WITH_TEXT);
        com.rd.tengfei.ui.Finger.tap(found.get(0));
        // The click's work is posted to the main looper, so the looper is run before anything is
        // checked.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void timeGoalAndFreeRunningArePickedByTheirRowsOnTheScreen() {
        SportTargetActivity target = Robolectric.buildActivity(SportTargetActivity.class).setup().get();
        // Layout and posted work are run first so the rows exist and have their text when tap
        // searches for them.
        ShadowLooper.idleMainLooper();
        tap(target, "Time target");
        ((WheelPickerDialog) ShadowDialog.getLatestDialog()).itemListener.onItemPicked("30");
        assertEquals(TargetType.TimeTarget, SportSettingManager.getSetting().getModel());
        // Picking "30" in the wheel stores 30 as the time target, and the model switches to
        // TimeTarget.
        assertEquals(30, SportSettingManager.getSetting().getTarget(TargetType.TimeTarget), 0);
        tap(target, "Free running");
        assertEquals(TargetType.FreeRunning, SportSettingManager.getSetting().getModel());
    }

    @Test
    public void aFinishedRunIsSavedAndShownInHistoryAndDetailsButOneTooShortIsNot() throws Exception {
        ActivityController<SportStartActivity1> tooShort = session();
        post(SportEvent.SPORT_SERVICE_STARTED, 0, 0);
        post(SportEvent.SPORT_DATA_STOP, 10, 60); // under 20 m: the screen closes and nothing is kept
        assertTrue(tooShort.get().isFinishing());
        // The first screen is torn down before the second session is built, since the default bus
        // is shared by every live screen.
        tooShort.pause().stop().destroy();

        SportStartActivity1 run = session().get();
        post(SportEvent.SPORT_SERVICE_STARTED, 0, 0);
        // The two points are 0.0135 degrees of latitude apart, roughly 1.5 km, matching the 1500 m
        // posted and giving the saved record its two points.
        SportSettingManager.updateTrackPoints(Arrays.asList(new LatLng(30, 120), new LatLng(30.0135, 120)));
        post(SportEvent.SPORT_LOCATION_CHANGE, 0, 0);
        post(SportEvent.SPORT_DATA, 1500, 600);
        // 1500 m is shown in kilometres with two decimals, hence "1.50".
        assertEquals("1.50", run.binding.homeDistanceNumber.getText().toString());
        post(SportEvent.SPORT_DATA_STOP, 1500, 600);
        // Saving and closing finish after the stop event is handled, so the test waits for the
        // screen to finish.
        waitFor(run::isFinishing);
        assertTrue(run.isFinishing());

        List<SportBean> saved = WatchSportDB.getHistoryData("");
        // Only the 1500 m run is kept; the 10 m run left no record.
        assertEquals(1, saved.size());
        assertEquals(1500, saved.get(0).getDistance(), 0.01);
        assertEquals(2, saved.get(0).getPointsList().size());

        SportHistoryActivity1 history = Robolectric.buildActivity(SportHistoryActivity1.class).setup().get();
        RecyclerView list = history.binding.groupRecyclerView;
        waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        assertEquals(View.VISIBLE, list.getVisibility());
        // The last laid-out row is clicked, and the details intent must carry the saved record's
        // id; -1 marks a missing extra.
        list.getChildAt(list.getChildCount() - 1).performClick();
        Intent details = shadowOf(history).getNextStartedActivity();
        assertEquals(SportDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(saved.get(0).getId(), details.getIntExtra("SPORT_ID_KEY", -1));

        SportDetailsActivity shown = Robolectric.buildActivity(SportDetailsActivity.class, details).setup().get();
        // The details load after the screen is built, so the test waits until the distance text is
        // filled.
        waitFor(() -> shown.binding.distance.getText().length() > 0);
        assertEquals("1.50", shown.binding.distance.getText().toString());
    }

    @Test
    public void aFinishedRunOpensItsResultScreenWithItsDistanceTimeAndCalories() throws Exception {
        // With a bound watch that takes the phone's sport, the finished run's result screen opens.
        BleStatus status = new BleStatus();
        status.setState(BleStatus.state_authenticated);
        ChangesDeviceEvent bound = new ChangesDeviceEvent(new BleBase(), status);
        // The private phoneSport flag is set by reflection on the device platform, so the bound
        // watch is reported as taking the phone's sport.
        ReflectionHelpers.setField(bound.getDevicePlatform(), "phoneSport", true);
        // The shared EventHandler singleton holds this device event until the end of the test,
        // where it is cleared so other tests see no bound watch.
        EventHandler.getInstance().changesDeviceEvent = bound;
        ActivityController<SportStartActivity1> session = session();
        post(SportEvent.SPORT_SERVICE_STARTED, 0, 0);
        // A 600 s clock tick before the stop gives the result its 00:10:00 time.
        post(SportEvent.SPORT_TIME, 0, 600);
        post(SportEvent.SPORT_DATA_STOP, 1500, 600);
        waitFor(session.get()::isFinishing);
        // The started intent is read before the session is destroyed.
        Intent result = shadowOf(session.get()).getNextStartedActivity();
        session.pause().stop().destroy();
        assertEquals(SportDetailActivity.class.getName(), result.getComponent().getClassName());

        SportDetailActivity shown = Robolectric.buildActivity(SportDetailActivity.class, result).setup().get();
        waitFor(() -> shown.sportBean != null);
        // A further 100 ms of looper time lets the layout run before the visibility checks.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        for (com.rd.tengfei.view.item.SportStopDataItem item : new com.rd.tengfei.view.item.SportStopDataItem[]{
                shown.binding.itemDistance, shown.binding.itemTime, shown.binding.itemCalorie}) {
            assertTrue(item.binding.text.getGlobalVisibleRect(new android.graphics.Rect())); // on the screen
        }
        assertEquals("1.50", shown.binding.itemDistance.binding.text.getText().toString());
        assertEquals("00:10:00", shown.binding.itemTime.binding.text.getText().toString());
        assertEquals("108.78", shown.binding.itemCalorie.binding.text.getText().toString());
        EventHandler.getInstance().changesDeviceEvent = null;
    }

    @Test
    public void aPauseByHandStaysWhenTheRunnerStandsStillAndMovesOn() {
        // One click on the automatic pause row changes that setting before the session starts.
        Robolectric.buildActivity(SportSettingActivity.class).setup().get().findViewById(R.id.sport_automatic_pause).performClick();
        ActivityController<SportStartActivity1> session = session();
        SportStartActivity1 run = session.get();
        // The session is paused by hand with the suspend button.
        run.findViewById(R.id.outdoorrun_suspend_ib).performClick();
        // A tick with 20 s standing still and then one with 0 s of stillness is what automatic
        // pause would act on; after both, the paused-by-hand state must remain.
        for (int still : new int[]{20, 0}) {
            SportEvent tick = new SportEvent();
            tick.setState(SportEvent.SPORT_TIME);
            tick.setPhoneStaticTime(still);
            EventBus.getDefault().post(tick);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(SportState.suspend, run.status);
        session.pause().stop().destroy();
    }

    @Test
    public void theIndoorSessionShowsItsElapsedTime() {
        // SportService's clock ticks reach the indoor screen, on the screen.
        Intent intent = new Intent(app, SportIndoorStartActivity.class).putExtra("KEY_VALUE_SPORT_MODEL", SportType.IndoorRunning);
        SportIndoorStartActivity indoor = Robolectric.buildActivity(SportIndoorStartActivity.class, intent).setup().get();
        // A 5 s clock tick must show as 00:00:05, and the extra looper time lets the text update
        // and lay out before it is read.
        post(SportEvent.SPORT_TIME, 0, 5);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("00:00:05", indoor.binding.homeTimeTv.getText().toString());
        assertTrue(indoor.binding.homeTimeTv.getGlobalVisibleRect(new android.graphics.Rect()));
    }
}
