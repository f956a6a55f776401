/*
 * Exercises sign-up, sign-in, password reset, email binding, sign-out, profile sync, avatar
 * upload, session expiry, account deletion and region choice against a local HTTP server. Each
 * test starts a fresh server over the stubs/server-data files and a temporary work directory, then
 * points the vendor.api.url system property at it. Presenters report through a ViewRecorder view,
 * whose await blocks until a named callback arrives and returns its recorded arguments. Screens
 * are driven with clicks, and waitFor pumps the main looper while the server answers on its own
 * threads. Tests read and change server.accounts directly to set up cases and check results.
 */
package com.rd.tengfei.ui.useraccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.account.AccountPresenter;
import app.account.RegisterPresenter;
import app.data.AppPrefs;
import app.feature.UserSyncManager;
import callback.OperationCallback;
import callback.UserLoginCallback;
import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdhttp.bean.other.UserLoginData;
import com.rd.tengfei.application.RDApplication;
import com.rd.tengfei.ui.main.MainActivity;
import com.rd.tengfei.ui.setting.AboutActivity;
import com.rd.tengfei.ui.setting.PersonalDataActivity;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import stubs.server.VendorServer;
import stubs.server.ViewRecorder;
import ui.account.LoginFragment;

/** The account screens and presenters, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * One recorder serves all the presenters in a test; each await asks for a callback by name.
     */
    private final ViewRecorder recorder = new ViewRecorder();
    private VendorServer server;

    @Before
    public void startServer() throws Exception {
        // The work directory is new for each test, so accounts written in one test do not appear
        // in the next.
        server = new VendorServer(new java.io.File("stubs/server-data"),
                Files.createTempDirectory("server").toFile()).start(0);
        // Set before any request is built, so the code that reads this property sends its calls to
        // this server.
        System.setProperty("vendor.api.url", server.getUrl());
    }

    @After
    public void stopServer() {
        // Stopped after each test, so every test starts against its own server.
        server.stop();
    }

    /**
     * Polls up to 500 times, idling the main looper and sleeping 10 ms each time, so about five
     * seconds plus idle time; a condition still false afterwards fails the assertion below.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            // Server replies are delivered on the main looper, so the condition can only change
            // while it is idled.
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Taps a view as a finger does: the nearest clickable view that holds it takes the click. */
    private static void tap(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        // If no ancestor is clickable, the loop stops at the topmost View and clicks that one.
        v.performClick();
    }

    /** Registers through the app's registration presenter with the code the server sent. */
    private UserLoginData register(String account, String password) throws Exception {
        RegisterPresenter presenter = new RegisterPresenter(recorder.view(UserLoginCallback.class));
        // Checking the account makes the server record a code; awaiting onCancel below ensures
        // that has happened before lastCode is read.
        presenter.checkAccount(account);
        recorder.await("onCancel");
        presenter.login(false, "44", account, password, server.accounts.lastCode(account));
        // Index 1 of the recorded onUserLogin arguments is the login data.
        return (UserLoginData) recorder.await("onUserLogin")[1];
    }

    /** Keeps the account on the phone as the sign-in screens do. */
    private void keepSignedIn(UserLoginData data) {
        // The stored user is read, changed and saved back, so fields this method does not set keep
        // their values.
        UserBean user = AppPrefs.getInstance().getUser();
        user.setUserId(data.getUserId());
        user.setAccount(data.getUserName());
        user.setNickName(data.getNickname());
        user.setToken(data.getToken());
        AppPrefs.getInstance().saveUser(user);
        // The token is also passed to reportEvent, as the sign-in screens do.
        RDApplication.getInstance().reportEvent("token", data.getToken());
    }

    @Test
    public void signInRefusesAWrongPasswordWithTheAppsMessageThenOpensTheMainScreen() throws Exception {
        register("ann@example.com", "abc12345");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Lets the activity finish attaching its login fragment before the fragment's binding is
        // used.
        ShadowLooper.idleMainLooper();
        LoginFragment page = activity.loginFragment;
        page.binding.etAccount.setText("ann@example.com");
        page.binding.etPassword.setText("wrong123");
        page.binding.btSignIn.performClick();
        String wrong = activity.getString(R.string.wrong_account_password);
        // A wrong password shows the string resource wrong_account_password as the latest toast.
        waitFor(() -> wrong.equals(ShadowToast.getTextOfLatestToast()));

        page.binding.etPassword.setText("abc12345");
        page.binding.btSignIn.performClick();
        // peek leaves the intent queued, so getNextStartedActivity on the next line can still read
        // it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(UserAccountUnity.isLoggedIn(activity));
        // A successful sign-in saves the typed account on the phone.
        assertEquals("ann@example.com", AppPrefs.getInstance().getUser().getAccount());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSentCode() throws Exception {
        register("bea@example.com", "abc12345");
        AccountPresenter presenter = new AccountPresenter(recorder.view(OperationCallback.class));
        // An unregistered account reports onFinish, and a registered one reports onCancel, which
        // also makes the server send a code.
        presenter.checkRegistered("nobody@example.com", false);
        recorder.await("onFinish");
        presenter.checkRegistered("bea@example.com", false);
        recorder.await("onCancel");
        presenter.resetPassword(false, "44", "bea@example.com", "new12345", "000000");
        // A code the server did not send is answered with onError, whose second argument is 1408.
        assertEquals(1408, recorder.await("onError")[1]);
        presenter.resetPassword(false, "44", "bea@example.com", "new12345", server.accounts.lastCode("bea@example.com"));
        recorder.await("onSuccess");
        // The server keeps the MD5 of the new password, not the password itself.
        assertEquals(app.util2.Md5Utils.md5("new12345"), server.accounts.find("bea@example.com").userPwd);
    }

    @Test
    public void anEmailIsBoundToAFacebookAccountWithTheSentCode() throws Exception {
        app.account.LoginPresenter login = new app.account.LoginPresenter(recorder.view(callback.LoginCallback.class));
        com.rd.rdhttp.bean.other.OtherLoginBackData facebook = new com.rd.rdhttp.bean.other.OtherLoginBackData();
        facebook.setUserId("fb-9");
        // The second argument, 5, is the platform value sent with this sign-in; the last assertion
        // expects the bound email to carry it.
        login.loginWithOtherAccount(facebook, "5");
        // Index 2 of onLoginCode holds the login data, which is kept so the binding below runs as
        // this account.
        keepSignedIn((UserLoginData) recorder.await("onLoginCode")[2]);
        register("taken@example.com", "abc12345");

        AccountPresenter presenter = new AccountPresenter(recorder.view(OperationCallback.class));
        presenter.checkRegistered("taken@example.com", true);
        // With the binding flag true, an address already registered reports onUserExists.
        recorder.await("onUserExists");
        presenter.checkRegistered("fay@example.com", true);
        recorder.await("onCancel");
        presenter.authenticate(false, "44", "fay@example.com", "abc12345", server.accounts.lastCode("fay@example.com"));
        // onMessage carries the bound address before onSuccess.
        assertEquals("fay@example.com", recorder.await("onMessage")[1]);
        recorder.await("onSuccess");
        assertEquals("5", server.accounts.find("fay@example.com").platform);
    }

    @Test
    public void signingOutClearsTheSessionAndOpensSignIn() throws Exception {
        keepSignedIn(register("cid@example.com", "abc12345"));
        Activity activity = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        activity.findViewById(R.id.bt_sing_out).performClick();
        // Signing out waits for the confirm dialog; only tv_confirm goes ahead.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(UserAccountUnity.isLoggedIn(activity));
        // Sign-out leaves an empty token in the stored user.
        assertEquals("", AppPrefs.getInstance().getUser().getToken());
    }

    @Test
    public void theServerProfileIsBroughtToThePhone() throws Exception {
        UserLoginData data = register("dee@example.com", "abc12345");
        keepSignedIn(data);
        // Changing the server record after sign-in means only a download can put these values on
        // the phone.
        server.accounts.find("dee@example.com").nickname = "Dee";
        server.accounts.find("dee@example.com").height = 181;
        UserSyncManager.getInstance().loginAndSync();
        // The nickname arriving is the signal that the sync finished; the height is then checked
        // from the same save.
        waitFor(() -> "Dee".equals(AppPrefs.getInstance().getUser().getNickName()));
        assertEquals(181, AppPrefs.getInstance().getUser().getHeight());
    }

    /** With a new avatar, saving uploads it, then the profile; the account stays signed in. */
    @Test
    public void theProfileSavedWithANewAvatarReachesTheServerAfterIt() throws Exception {
        keepSignedIn(register("eve@example.com", "abc12345"));
        PersonalDataActivity screen = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        // What the gallery pick leaves: the picked picture's cached file.
        java.io.File picked = java.io.File.createTempFile("avatar", ".jpg");
        // Three bytes are enough, since only the upload and the resulting path are checked.
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        screen.avatarPath = picked.getPath();
        screen.binding.miHeight.performClick();
        // Selecting 182 and confirming with title_right changes the height, so saving sends both
        // the profile and the avatar.
        screen.heightMetricPicker.showWithSelection("182");
        ShadowDialog.getLatestDialog().findViewById(R.id.title_right).performClick();
        // The title bar's right text is the save action; the screen finishes once the server has
        // answered.
        screen.binding.titleBarItem.binding.tvRight.performClick();
        waitFor(screen::isFinishing);
        assertTrue(server.accounts.find("eve@example.com").avatar.contains("/files/avatars/"));
        assertEquals(182, server.accounts.find("eve@example.com").height);
        // The save must not drop the account to guest.
        assertFalse(UserAccountUnity.isGuest(screen));
    }

    @Test
    public void anExpiredSessionLeadsBackToSignIn() throws Exception {
        // A lifetime of 0 makes the token issued at sign-in expire at once.
        server.accounts.tokenLifetimeMillis = 0;
        keepSignedIn(register("eve@example.com", "abc12345"));
        // An open screen is needed so the move to sign-in can be seen as an activity it started.
        Activity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        UserSyncManager.getInstance().loginAndSync();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UserAccountUnity.isLoggedIn(activity));
    }

    @Test
    public void theSignUpScreenRegistersWithTheSentCodeOnceTheAgreementIsTicked() throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_account)).setText("gil@example.com");
        activity.findViewById(R.id.tv_verification_code).performClick();
        // The send-code tap only reaches the server asynchronously, so the test waits for the
        // recorded code.
        waitFor(() -> server.accounts.lastCode("gil@example.com") != null);
        ((EditText) activity.findViewById(R.id.et_verification_code)).setText(server.accounts.lastCode("gil@example.com"));
        ((EditText) activity.findViewById(R.id.et_password)).setText("abc12345");
        ((EditText) activity.findViewById(R.id.et_password_again)).setText("abc12345");
        activity.findViewById(R.id.bt_sign_up).performClick();
        // With the agreement box unticked, sign-up only shows the please_agree_agreement toast.
        assertEquals(activity.getString(R.string.please_agree_agreement), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.cb_user_agreement).performClick();
        activity.findViewById(R.id.bt_sign_up).performClick();
        // The screen first asks for the location permission; then the main screen follows.
        java.util.List<String> started = new java.util.ArrayList<>();
        waitFor(() -> {
            // Every queued start is drained into the list, because a location-permission screen
            // can come before the main screen and would otherwise hide it.
            for (Intent n; (n = shadowOf(activity).getNextStartedActivity()) != null; ) started.add(n.getComponent().getClassName());
            return started.contains(MainActivity.class.getName());
        });
        // The server account's userName is the address typed on the screen.
        assertEquals("gil@example.com", server.accounts.find("gil@example.com").userName);
    }

    @Test
    public void theAccountIsDeletedWithTheCodeItsScreenSends() throws Exception {
        keepSignedIn(register("hal@example.com", "abc12345"));
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AccountFunctionActivity.class)
                .putExtra("MODEL_CODE_KEY", 4);
        AccountFunctionActivity activity = Robolectric.buildActivity(AccountFunctionActivity.class, intent).setup().get();
        TextView send = activity.binding.etVerCode.binding.tvEnd;
        assertEquals(activity.getString(R.string.send_verification_code), send.getText().toString());
        // The send label may not be clickable itself, so tap passes the click to the nearest
        // clickable parent.
        tap(send);
        waitFor(() -> server.accounts.lastCode("hal@example.com") != null);
        activity.binding.etVerCode.setText(server.accounts.lastCode("hal@example.com"));
        activity.findViewById(R.id.bt_sure).performClick();
        // The record disappearing on the server comes before the screen finishes, so the two are
        // waited for in that order.
        waitFor(() -> server.accounts.find("hal@example.com") == null);
        waitFor(activity::isFinishing);
        assertFalse(UserAccountUnity.isLoggedIn(activity));
    }

    /** A row sets the region, which the sign-up screen shows; that screen scrolls to its send-code button. */
    @Test
    public void aCountryRowSetsTheRegion() throws Exception {
        // The sign-up screen is built and shown first, so it is alive to show the region the list
        // screen picks.
        RegisterActivity signUp = Robolectric.buildActivity(RegisterActivity.class).setup().visible().get();
        CountryRegionActivity activity = Robolectric.buildActivity(CountryRegionActivity.class).setup().visible().get();
        // More than one child must exist because the test reads the row at index 1.
        waitFor(() -> activity.binding.recyclerView.getChildCount() > 1);
        TextView name = activity.binding.recyclerView.getChildAt(1).findViewById(R.id.txt_name);
        TextView code = activity.binding.recyclerView.getChildAt(1).findViewById(R.id.txt_num);
        tap(name);
        // The tapped row's code and English name become the stored country region.
        assertEquals(code.getText().toString(), activity.getDeviceManager().getCountryRegion().code);
        assertEquals(name.getText().toString(), activity.getDeviceManager().getCountryRegion().en_name);
        assertTrue(activity.isFinishing());
        // The sign-up screen shows the name of the chosen row.
        assertEquals(name.getText().toString(), ((TextView) signUp.findViewById(R.id.tv_region)).getText().toString());
        View send = signUp.findViewById(R.id.tv_verification_code);
        // Asks the scroll parent to bring the whole send-code button into view at once; the idle
        // lets the scroll finish before visibility is checked.
        send.requestRectangleOnScreen(new android.graphics.Rect(0, 0, send.getWidth(), send.getHeight()), true);
        ShadowLooper.idleMainLooper();
        assertTrue(send.getGlobalVisibleRect(new android.graphics.Rect()));
    }
}
