/*
 * Drives the launcher screen through its privacy dialog in Robolectric and checks where each
 * choice leads. Each test builds the start screen with a launcher intent, clicks a dialog button,
 * idles the main looper and then reads which activity or service the application was asked to
 * start. Agreement is remembered by later starts, refusal is not, and a back press during the
 * delay stops the launch. The main screen's pager and tabs are checked on the intent the start
 * screen produced.
 */
package com.rd.tengfei.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import androidx.viewpager2.widget.ViewPager2;
import app.location2.LocationArea;
import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.main.BluetoothLeService;
import com.rd.tengfei.ui.main.MainActivity;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The start, the privacy agreement and the main screen's four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * A MAIN action with the LAUNCHER category, the intent the launcher sends, so the start screen
     * takes its normal cold-start path.
     */
    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    /**
     * Starts the screen and lets one second of main-looper time pass, so a delayed hand-off can
     * run, then pops the next activity the application was asked to start.
     */
    private static Intent startAndWait(Application app) {
        Robolectric.buildActivity(StartActivity.class, launcher()).setup();
        // Without this idle the delayed start has not run yet, and getNextStartedActivity would
        // return null.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void agreeOpensMainWithFourTabsAndTheNextStartSkipsTheDialog() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class, launcher()).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Agreeing queues the hand-off; the one-second idle below lets it fire.
        dialog.findViewById(R.id.bt_agree).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The start screen finishes itself as it hands over, so Back from the main screen does not
        // return to it.
        assertTrue(start.get().isFinishing());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(BluetoothLeService.class.getName(), service.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.m_view_pager);
        // Tab indices follow the pager order: tab_me moves to page 3, the last of the four, and
        // tab_sport to page 1.
        assertEquals(4, pager.getAdapter().getItemCount());
        activity.findViewById(R.id.tab_me).performClick();
        assertEquals(3, pager.getCurrentItem());
        activity.findViewById(R.id.tab_sport).performClick();
        assertEquals(1, pager.getCurrentItem());

        // Clearing the dialog record means a null below proves the second start showed no dialog,
        // rather than finding the one from the first start.
        ShadowDialog.reset();
        assertEquals(MainActivity.class.getName(), startAndWait(app).getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void refuseClosesTheScreen() {
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class, launcher()).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.bt_refuse).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(start.get().isFinishing());
        // Refusal closes the screen and starts nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ShadowDialog.reset();
        Robolectric.buildActivity(StartActivity.class, launcher()).setup();
        // Refusal is not remembered: a fresh start asks again.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backDuringTheSplashOpensNoScreen() {
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class, launcher()).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_agree).performClick();
        // The back press and the teardown come before any idle, so the pending hand-off is still
        // queued when the screen goes away.
        start.get().onBackPressed();
        start.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After the delay has passed, nothing was started, so the queued launch did not outlive
        // the screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void onceAgreedTheRegisterScreensLocationPromptStartsAMapsLocation() {
        // The agreement reaches AMap, so a screen opened before the main one locates.
        Application app = RuntimeEnvironment.getApplication();
        // Granting both location permissions lets the register screen's prompt go straight to
        // locating instead of asking for permission.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Robolectric.buildActivity(StartActivity.class, launcher()).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_agree).performClick();
        Robolectric.buildActivity(com.rd.tengfei.ui.useraccount.RegisterActivity.class).setup();
        ShadowLooper.idleMainLooper();
        // The location client exists only if a location was started after the agreement.
        assertNotNull(LocationArea.companion.getInstance().quickLocation.locationClient);
    }
}
