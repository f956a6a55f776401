/*
 * Runs the account flows against a VendorServer seeded from stubs/server-data: sign-up with the
 * code the server issued, password sign-in, Facebook and Google sign-in, profile and avatar
 * upload, and deletion. Presenters get ViewRecorder views, and each step awaits the callback it
 * expects before the next request. register and signIn feed most tests: the first returns a new
 * account's login data, and the second makes that account the current one through a token-holding
 * ValueStore and the stored user. The server's accounts object is read directly to check what
 * reached it.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;


import app.data.AppPrefs;
import app.login.FacebookLogin;
import app.login.LoginCallback;
import app.store.ValueStore;
import callback.FailCallback;
import callback.UserLoginCallback;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdhttp.bean.other.OtherLoginBackData;
import com.rd.rdhttp.bean.other.UserLoginData;
import com.facebook.login.LoginManager;
import java.nio.file.Files;
import net.ellazo.HttpClientManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import settings.PersonalDataPresenter;
import stubs.server.Accounts;
import stubs.server.VendorServer;
import stubs.server.ViewRecorder;

/** The account's sign-up, sign-ins, profile and deletion through the app's presenters and repositories against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private VendorServer server;
    private final ViewRecorder recorder = new ViewRecorder();

    @Before
    public void startServer() throws Exception {
        // Seeded from stubs/server-data, with a temporary directory for what the server writes
        // during the test.
        server = new VendorServer(new java.io.File("stubs/server-data"),
                Files.createTempDirectory("server").toFile()).start(0);
        System.setProperty("vendor.api.url", server.getUrl());
        HttpClientManager.getInstance().setApiHandler(new ValueStore());
    }

    @After
    public void stopServer() {
        server.stop();
        // The Facebook and Google test identities are cleared so a signed-in identity from one
        // test cannot reach the next.
        LoginManager.setTestUserId(null);
        com.google.android.gms.auth.api.signin.GoogleSignIn.setTestAccount(null);
    }

    private <V> V view(Class<V> type) {
        return recorder.view(type);
    }

    private Object[] await(String name) throws InterruptedException {
        return recorder.await(name);
    }

    /** The code the server sent registers the account and signs it in. */
    private UserLoginData register(String account, String password) throws Exception {
        // checkAccount on an unused account ends in onCancel; the code the server last issued for
        // that account then completes the sign-up, and index 1 of onUserLogin holds the login
        // data.
        RegisterPresenter presenter = new RegisterPresenter(view(UserLoginCallback.class));
        presenter.checkAccount(account);
        await("onCancel");
        presenter.login(false, "44", account, password, server.accounts.lastCode(account));
        return (UserLoginData) await("onUserLogin")[1];
    }

    private void signIn(UserLoginData data) {
        // Switches the app to the given account: its token goes into a new ValueStore made the
        // HTTP client's handler, and the stored user takes the account's id and name.
        ValueStore store = new ValueStore();
        store.putValue("token", data.getToken());
        HttpClientManager.getInstance().setApiHandler(store);
        UserBean user = AppPrefs.getInstance().getUser();
        user.setUserId(data.getUserId());
        user.setAccount(data.getUserName());
        AppPrefs.getInstance().saveUser(user);
    }

    @Test
    public void registerWithTheIssuedCodeThenSignInAndRefuseWrongPasswordAndWrongCode() throws Exception {
        UserLoginData data = register("ann@example.com", "abc12345");
        assertEquals("ann@example.com", data.getUserName());
        assertTrue(data.getToken().length() > 0);

        RegisterPresenter again = new RegisterPresenter(view(UserLoginCallback.class));
        // checkAccount on a registered address gives onPrepare, where a new one gave onCancel.
        again.checkAccount("ann@example.com");
        await("onPrepare");
        // A different account with a code the server never issued is refused with 1408.
        again.login(false, "44", "bob@example.com", "abc12345", "123456");
        assertEquals(1408, await("onError")[1]);

        LoginPresenter login = new LoginPresenter(view(callback.LoginCallback.class));
        login.login("ann@example.com", "abc12345", false, "44");
        Object[] ok = await("onLoginOk");
        // The right password gives 200 and the registered user id; a wrong one gives 1405 through
        // the same callback.
        assertEquals(200, ok[1]);
        assertEquals(data.getUserId(), ((UserLoginData) ok[2]).getUserId());
        login.login("ann@example.com", "wrong123", false, "44");
        assertEquals(1405, await("onLoginOk")[1]);
        // "user doesn't exist" is a session error: the app's LoginErrorHandler tells the user.
        login.login("nobody@example.com", "abc12345", false, "44");
        String noUser = RuntimeEnvironment.getApplication().getString(com.rd.maxtop.mtwear.R.string.user_not_exist);
        // The toast is shown from the main looper, so the test polls up to 500 times at 10 ms
        // until the latest toast carries the string.
        for (int i = 0; i < 500 && !noUser.equals(ShadowToast.getTextOfLatestToast()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(noUser, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void facebookSignInCreatesAnAccountAndCancelSignsNothingIn() throws Exception {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        LoginPresenter presenter = new LoginPresenter(view(callback.LoginCallback.class));
        LoginCallback provider = view(LoginCallback.class);
        // With no test user set the Facebook login ends in onFailure, and nothing is signed in.
        new FacebookLogin(activity).login(provider);
        await("onFailure");

        LoginManager.setTestUserId("fb-42");
        new FacebookLogin(activity).login(provider);
        // Platform "5" is passed with the Facebook data and comes back in the login data.
        presenter.loginWithOtherAccount((OtherLoginBackData) await("onSuccess")[1], "5");
        Object[] ok = await("onLoginCode");
        assertEquals(200, ok[1]);
        assertEquals("5", ((UserLoginData) ok[2]).getPlatform());
    }

    /** The Google account the user picks on the login screen signs in through the server. */
    @Test
    public void googleSignInOnTheLoginScreenSignsThePickedAccountIn() throws Exception {
        com.google.android.gms.auth.api.signin.GoogleSignIn.setTestAccount(
                new com.google.android.gms.auth.api.signin.GoogleSignInAccount("g-17", "ann@example.com", "Ann", "Lee", null));
        android.app.Activity login = Robolectric.buildActivity(com.rd.tengfei.ui.useraccount.LoginActivity1.class).setup().get();
        // The click starts an activity for result; feeding RESULT_OK back lets the login screen
        // read the test account and sign in, and the loop waits until the screen finishes.
        login.findViewById(com.rd.maxtop.mtwear.R.id.iv_google).performClick();
        android.content.Intent signIn = org.robolectric.Shadows.shadowOf(login).getNextStartedActivityForResult().intent;
        org.robolectric.Shadows.shadowOf(login).receiveResult(signIn, android.app.Activity.RESULT_OK, new android.content.Intent());
        for (int i = 0; i < 500 && !login.isFinishing(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        UserBean user = AppPrefs.getInstance().getUser();
        // Platform "3", and a nickname joined from the given and family names with a space.
        assertEquals("3", user.getPlatform());
        assertEquals("Ann Lee", user.getNickName());
        assertTrue(user.getToken().length() > 0);
    }

    @Test
    public void profileAndAvatarReachTheServer() throws Exception {
        UserLoginData data = register("cat@example.com", "abc12345");
        PersonalDataPresenter presenter = new PersonalDataPresenter(view(app.view2.OperationCallback.class));
        UserBean user = new UserBean();
        user.setNickName("Cat");
        user.setSex(0);
        user.setHeight(160);
        // signIn runs before uploadUser; the server then records nickname, gender 0 and height 160
        // on this registered account.
        signIn(data);
        presenter.uploadUser(user, false);
        await("onSuccess");
        Accounts.Account account = server.accounts.find("cat@example.com");
        assertEquals("Cat", account.nickname);
        assertEquals(0, account.gender);
        assertEquals(160, account.height);

        java.io.File photo = java.io.File.createTempFile("avatar", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // A three-byte file serves as the avatar; the URL handed to the view must be the one the
        // server stored, under /files/avatars/.
        presenter.uploadAvatar(photo.getPath(), false);
        String url = (String) await("onPhotoPicked")[1];
        assertEquals(url, account.avatar);
        assertTrue(url.startsWith(server.getUrl() + "/files/avatars/"));
    }

    @Test
    public void deletingNeedsTheCodeForANamedAccountAndRemovesAnUnnamedOne() throws Exception {
        signIn(register("dan@example.com", "abc12345"));
        CancelAccountPresenter cancel = new CancelAccountPresenter(view(FailCallback.class));
        cancel.deleteAccount();
        // An account registered with an address is not deleted without a code; 1408 comes back
        // through onCodeError.
        assertEquals(1408, await("onCodeError")[1]);

        LoginPresenter login = new LoginPresenter(view(callback.LoginCallback.class));
        OtherLoginBackData facebook = new OtherLoginBackData();
        facebook.setUserId("fb-7");
        // A Facebook id with no name creates an account, and deleting it while it is signed in
        // gives 200.
        login.loginWithOtherAccount(facebook, "5");
        UserLoginData first = (UserLoginData) await("onLoginCode")[2];
        signIn(first);
        cancel.deleteAccount();
        assertEquals(200, await("onCodeError")[1]);
        login.loginWithOtherAccount(facebook, "5");
        // Signing in again with the same Facebook id yields a different user id, so the first
        // account was removed rather than reused.
        assertNotEquals(first.getUserId(), ((UserLoginData) await("onLoginCode")[2]).getUserId());
    }
}
