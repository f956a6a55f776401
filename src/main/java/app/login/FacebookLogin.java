/*
 * Logs the user in with Facebook, asking only for the public_profile permission, and turns the
 * granted access token into OtherLoginBackData. The constructor registers one callback on the
 * shared LoginManager. Results reach that callback only after the host activity forwards its
 * activity result to onActivityResult. login stores the callback before starting, because the
 * registered callback reads the field on each event.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.rd.rdhttp.bean.other.OtherLoginBackData;

import app.util2.Logger;

import java.util.Collections;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

public class FacebookLogin {
    public final Activity activity;

    public final CallbackManager callbackManager;
    public LoginCallback callback;

    public FacebookLogin(Activity act) {
        activity = act;
        callbackManager = CallbackManager.Factory.create();

        // Cancellation and errors both end in onFailure, and only errors are logged.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                AccessToken accessToken = result.getAccessToken();
                if (callback != null) {
                    callback.onSuccess(toLoginData(accessToken));
                }
            }

            @Override
            public void onError(FacebookException exception) {
                Logger.error("RDFacebookLogin  " + exception.toString());
                if (callback != null) {
                    callback.onFailure();
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * Only the user id comes from the token. Nickname and avatar are set to empty strings.
     */
    public final OtherLoginBackData toLoginData(AccessToken account) {
        String id = account.getUserId();
        OtherLoginBackData data = new OtherLoginBackData();
        data.setUserId(id);
        data.setNickname("");
        data.setAvatar("");
        return data;
    }

    /**
     * The host activity must call this from its own onActivityResult, or the registered callback
     * never hears the outcome.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A later call replaces the stored callback, so only the most recent caller is notified.
     */
    public void login(LoginCallback cb) {
        callback = cb;
        LoginManager.getInstance().logInWithReadPermissions(activity, Collections.singletonList("public_profile"));
    }

    public void logout() {
        LoginManager.getInstance().logOut();
    }
}
