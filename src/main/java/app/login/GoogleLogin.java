package app.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import androidx.activity.result.b_2;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.a_2;
import com.rd.rdhttp.R;
import com.rd.rdhttp.bean.other.OtherLoginBackData;

import h7.d_2;

import app.util2.Logger;

import java.util.Locale;

public class GoogleLogin {
    public Activity activity;
    public d6.a_2 signInClient;
    public LoginCallback callback;
    public String appName = "";

    /**
     * Builds sign-in options with the client id from resources. The name from appNameRes is used
     * in the Play services error text.
     */
    public GoogleLogin(Activity act, int appNameRes) {
        activity = act;
        appName = act.getResources().getString(appNameRes);
        GoogleSignInOptions gso = new GoogleSignInOptions.a_2(GoogleSignInOptions.r)
                .d(act.getResources().getString(R.string.google_client_id))
                .b().a();
        signInClient = a_2.a(act, gso);
    }

    /**
     * The nickname joins the values read as given name and family name with a space. A null one
     * becomes the text "null".
     */
    public final OtherLoginBackData toLoginData(GoogleSignInAccount account) {
        String personName = account.i();
        String personGivenName = account.l();
        String personFamilyName = account.k();
        String personEmail = account.j();
        String personId = account.s();
        Uri personPhotoUrl = account.v();

        // The avatar is an empty string when the account has no photo, so it is never null.
        String url = "";
        if (personPhotoUrl != null) {
            url = personPhotoUrl.toString();
        }
        Logger.error("RDGoogleLogin  personName:" + personName + "\n  personGivenName:" + personGivenName + "\n  personFamilyName:" +
                ""+personFamilyName + "\n  personEmail:" + personEmail + "\n  personId:" + personId + "\n  url:" + url);
        OtherLoginBackData data = new OtherLoginBackData();
        data.setAvatar(url);
        data.setNickname(account.l()+" " + account.k());
        data.setUserId(account.s());
        return data;
    }

    /**
     * On failure a dialog is shown and false is returned; sign-in must not start then.
     */
    public final boolean checkPlayServices() {
        f6.b_2 checker = f6.b_2.k();
        int result = checker.e(activity);
        // 0: Google Play services available
        if (result == 0) {
            return true;
        }
        showPlayServicesError();
        return false;
    }

    public static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
    /**
     * Does nothing without an activity. Cancelling is off, so only the button closes the dialog.
     */
    public final void showPlayServicesError() {
        if (activity == null) {
            return;
        }
        Resources resources = activity.getResources();
        // Formatted with Locale.ENGLISH, with appName as the format argument.
        String errorTips = String.format(Locale.ENGLISH, resources.getString(
                com.google.android.gms.base.R.string.common_google_play_services_install_text), appName);
        new AlertDialog.Builder(activity).setCancelable(false)
                .setTitle(resources.getString(com.google.android.gms.base.R.string.common_google_play_services_install_title))
                .setMessage(errorTips)
                .setPositiveButton(resources.getString(com.rd.rdlanguage.R.string.app_sure), GoogleLogin::dismissDialog).show();
    }
    /**
     * The callback is stored before the check. When Play services are unavailable it stays set,
     * but no result is ever delivered.
     */
    public void login(b_2<Intent> launcher, LoginCallback cb) {
        callback = cb;
        if (checkPlayServices()) {
            Intent signInIntent = signInClient.p();
            launcher.b(signInIntent);
        }
    }

    public static void onResult(d_2 task) {

    }

    public void signIn() {
        d_2<Void> task = signInClient.r();
        task.a(activity, GoogleLogin::onResult);
    }

    /**
     * Reports exactly one outcome. Success needs RESULT_OK and an account read from data. A non-OK
     * result, null data or a thrown sign-in error all report failure.
     */
    public void onActivityResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Stays null when data is null, which leads to failure below.
            GoogleSignInAccount account = null;
            if (data != null) {
                d_2<GoogleSignInAccount> task = a_2.c(data);
                try {
                    account = task.f(g6.a_2.class);
                } catch (g6.a_2 e) {
                    Logger.error("RDGoogleLogin  signInResult:failed code=" + e.getStatusCode());

                    if (callback != null) {
                        callback.onFailure();
                    }
                    // Returns early so that failure is not reported a second time.
                    return;
                }
            }

            if (account != null) {
                if (callback != null) {
                    callback.onSuccess(toLoginData(account));
                }
            } else {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        } else {
            if (callback != null) {
                callback.onFailure();
            }
        }
    }
}
