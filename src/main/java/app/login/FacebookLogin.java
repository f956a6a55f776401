package app.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.login.w_2;
import com.facebook.login.x_2;
import com.rd.rdhttp.bean.other.OtherLoginBackData;

import app.util2.Logger;

import java.util.Collections;

import u4.j_2;
import u4.m_2;
import u4.p_2;

public class FacebookLogin {
    public final Activity activity;

    public final j_2 callbackManager;
    public LoginCallback callback;

    /**
     * Registers the login result callback with callbackManager once per instance. Results arrive
     * only through onActivityResult.
     */
    public FacebookLogin(Activity act) {
        activity = act;
        callbackManager = j_2.b_2.a();

        w_2.m().y(callbackManager, new m_2<x_2>() {
            @Override
            public void onSuccess(x_2 result) {
                AccessToken accessToken = result.a();
                // callback stays null until login is called, so results before that are ignored.
                if (callback != null) {
                    callback.onSuccess(toLoginData(accessToken));
                }
            }

            @Override
            public void a(p_2 exception) {
                Logger.error("RDFacebookLogin  " + exception.toString());
                if (callback != null) {
                    callback.onFailure();
                }
            }

            @Override
            public void onCancel() {
                // Cancellation is reported as failure, the same way as an error.
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * Only the user id is filled; nickname and avatar are empty strings.
     */
    public final OtherLoginBackData toLoginData(AccessToken account) {
        String id = account.p();
        OtherLoginBackData data = new OtherLoginBackData();
        data.setUserId(id);
        data.setNickname("");
        data.setAvatar("");
        return data;
    }

    /**
     * Must be called from the activity's onActivityResult, or the registered callback never fires.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.a(requestCode, resultCode, data);
    }

    /**
     * Requests only public_profile. A later call replaces the earlier callback.
     */
    public void login(LoginCallback cb) {
        callback = cb;
        w_2.m().t(activity, Collections.singletonList("public_profile"));
    }

    public void logout() {
        w_2.m().u();
    }
}
