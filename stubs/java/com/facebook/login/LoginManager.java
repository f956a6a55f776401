// Stand-in for the Facebook SDK's LoginManager: not the real SDK (sign-in is a service that is not
// rebuilt); called members only. A sign-in is cancelled unless a test has set the account that signs
// in with setTestUserId.
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();
    private static String testUserId;
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** Only tests call this: the Facebook user id that the next sign-ins return (null: cancel). */
    public static void setTestUserId(String userId) {
        testUserId = userId;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        if (callback == null) {
            return;
        }
        if (testUserId == null) {
            callback.onCancel();
        } else {
            callback.onSuccess(new LoginResult(new AccessToken(testUserId)));
        }
    }

    public void logOut() {
    }
}
