/*
 * Robolectric tests for the server-backed guide and help pages, the bundled policy pages, guest
 * sign-in, sharing the QR card, and a drag layout that saves where its child was dropped. Before
 * each test a VendorServer starts on a free port, serving files from stubs/server-data with a
 * fresh temporary directory. The vendor.api.url and vendor.help.url system properties are pointed
 * at it, and the server is stopped after each test. pageStatus takes the URL a screen's WebView
 * last loaded and requests it over HTTP. That shows the page really exists on the server, not just
 * that the URL has the right form.
 */
package com.rd.tengfei.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import app.data.AppPrefs;
import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.ui.main.MainActivity;
import com.rd.tengfei.ui.useraccount.GuestLoginActivity;
import com.rd.tengfei.ui.useraccount.UserAccountUnity;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.VendorServer;

/** The policy pages, the guest, the background guide page, the help page and my QR card shared, from their screens; a dragged view's saved spot. */
@RunWith(RobolectricTestRunner.class)
public class SettingPagesTest {

    private VendorServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server pick any free port. getUrl then returns the base URL used both in
        // the properties and in the asserts.
        server = new VendorServer(new java.io.File("stubs/server-data"),
                Files.createTempDirectory("server").toFile()).start(0);
        System.setProperty("vendor.api.url", server.getUrl());
        System.setProperty("vendor.help.url", server.getUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The page the screen's WebView loads, fetched from the server stand-in: its HTTP status. */
    private static int pageStatus(Activity activity) throws Exception {
        WebView web = activity.findViewById(R.id.webView);
        // The shadow records loads without fetching anything. This reads the URL and opens a real
        // connection to it, and getResponseCode sends the request.
        String url = shadowOf(web).getLastLoadedUrl();
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        return c.getResponseCode();
    }

    @Test
    public void theGuideAndHelpPagesComeFromTheServerAndHelpShowsOnceLoaded() throws Exception {
        Activity guide = Robolectric.buildActivity(BackgroundGuiderActivity.class).setup().get();
        WebView web = guide.findViewById(R.id.webView);
        // Only the prefix up to "phone=" is checked. The value after it may be anything.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.getUrl() + "/static/setting.html?app=6&phone="));
        assertEquals(200, pageStatus(guide));
        Activity help = Robolectric.buildActivity(UserHelpActivity.class).setup().get();
        assertEquals(200, pageStatus(help));
        WebView page = help.findViewById(R.id.webView);
        // Robolectric runs no real page load, so onPageFinished is called by hand on the screen's
        // own WebViewClient. Then 500 ms of looper time pass before the WebView must be visible.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(android.view.View.VISIBLE, page.getVisibility());
    }

    @Test
    public void thePolicyPagesOpenTheirAssetInTheAppsLanguage() throws Exception {
        for (Class<? extends Activity> page : java.util.Arrays.asList(PrivacyPolicyActivity.class, UserPolicyActivity.class)) {
            Activity activity = Robolectric.buildActivity(page).setup().get();
            String url = shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
            // Both screens must load a bundled asset, and the English form is what this test run
            // expects.
            assertTrue(url, url.matches("file:///android_asset/(privacy|user)_policy_en\\.htm"));
            try (java.io.InputStream in = activity.getAssets().open(url.substring("file:///android_asset/".length()))) {
                assertTrue(new String(in.readAllBytes(), "UTF-8").contains(page == UserPolicyActivity.class ? "User Agreement" : "Privacy Policy"));
            }
        }
    }

    @Test
    public void aGuestWithANicknameGoesStraightToTheMainScreen() {
        GuestLoginActivity guest = Robolectric.buildActivity(GuestLoginActivity.class).setup().get();
        guest.findViewById(R.id.bt_sign_in).performClick();
        // With the nickname field empty, the sign-in click must start nothing.
        assertEquals(null, shadowOf(guest).getNextStartedActivity());
        ((EditText) guest.findViewById(R.id.et_input)).setText("Neo");
        guest.findViewById(R.id.bt_sign_in).performClick();
        // Once a nickname is entered, sign-in opens MainActivity, marks the account as a guest and
        // stores the nickname on the saved user.
        assertEquals(MainActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        assertTrue(UserAccountUnity.isGuest(guest));
        assertEquals("Neo", AppPrefs.getInstance().getUser().getNickName());
    }

    @Test
    public void theQrCardReachesTheShareSheetAsAPicture() {
        // visible() attaches and lays out the window before the card image is clicked.
        Activity card = Robolectric.buildActivity(MyQrCodeActivity.class).setup().visible().get();
        card.findViewById(R.id.imageView1).performClick();
        // The share goes out as a chooser wrapping an ACTION_SEND of a PNG, and its stream URI
        // path must end in .png.
        Intent chooser = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertTrue(((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith(".png"));
    }

    @Test
    public void aDraggedViewsSpotIsKeptInTheAppsOwnSettingsAndRestored() {
        // A plain Activity only provides a context and a data directory.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        com.rd.baeslibrary.draglayout.DragerViewLayout layout = new com.rd.baeslibrary.draglayout.DragerViewLayout(activity, null);
        android.view.View dot = new android.view.View(activity);
        dot.setTag("dot");
        // A 100 by 100 child placed at the origin of a 1000 by 1000 layout.
        layout.addView(dot, 100, 100);
        layout.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1000, 1000);
        // The press at (50, 50) lands inside the child. The move to (80, 90) drags it by 30 to the
        // right and 40 down.
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 50, 50, 0));
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, 80, 90, 0));
        // The move alone must already have written the app's "setting" preferences file.
        assertTrue(new java.io.File(activity.getDataDir(), "shared_prefs/setting.xml").exists());
        // A new layout pass must put the child back at the saved spot: left 0 + 30 = 30 and top 0
        // + 40 = 40.
        layout.layout(0, 0, 1000, 1000);
        assertEquals(30, dot.getLeft());
        assertEquals(40, dot.getTop());
    }
}
