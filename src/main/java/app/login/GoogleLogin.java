/*
 * Signs the user in with a Google account and turns the account into OtherLoginBackData. The
 * constructor builds a sign-in client that requests an ID token for the configured client id, plus
 * the email. login stores the callback, checks that Google Play services are available and
 * launches the sign-in intent through the caller's ActivityResultLauncher. The host then passes
 * the launcher's result to onActivityResult, which calls the stored callback once with success or
 * failure. When Play services are missing, a dialog is shown and no callback runs.
 */
package app.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.rd.maxtop.mtwear.R;
import com.rd.rdhttp.bean.other.OtherLoginBackData;

import com.google.android.gms.tasks.Task;

import app.util2.Logger;

import java.util.Locale;

public class GoogleLogin {
    public Activity activity;
    public com.google.android.gms.auth.api.signin.GoogleSignInClient signInClient;
    public LoginCallback callback;
    /**
     * Read from the resource id passed to the constructor, and substituted into the Play services
     * install message.
     */
    public String appName = "";

    public GoogleLogin(Activity act, int appNameRes) {
        activity = act;
        appName = act.getResources().getString(appNameRes);
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(act.getResources().getString(R.string.google_client_id))
                .requestEmail().build();
        signInClient = GoogleSignIn.getClient(act, gso);
    }

    /**
     * The nickname is the given and family names joined by one space. The avatar is the photo URL
     * as text, or empty when the account has none. The user id is the account id.
     */
    public final OtherLoginBackData toLoginData(GoogleSignInAccount account) {
        String personName = account.getDisplayName();
        String personGivenName = account.getGivenName();
        String personFamilyName = account.getFamilyName();
        String personEmail = account.getEmail();
        String personId = account.getId();
        Uri personPhotoUrl = account.getPhotoUrl();

        String url = "";
        if (personPhotoUrl != null) {
            url = personPhotoUrl.toString();
        }
        Logger.error("RDGoogleLogin  personName:" + personName + "\n  personGivenName:" + personGivenName + "\n  personFamilyName:" +
                ""+personFamilyName + "\n  personEmail:" + personEmail + "\n  personId:" + personId + "\n  url:" + url);
        OtherLoginBackData data = new OtherLoginBackData();
        data.setAvatar(url);
        data.setNickname(account.getGivenName()+" " + account.getFamilyName());
        data.setUserId(account.getId());
        return data;
    }

    /**
     * Besides returning false, this shows the error dialog when services are unavailable.
     */
    public final boolean checkPlayServices() {
        com.google.android.gms.common.GoogleApiAvailability checker = com.google.android.gms.common.GoogleApiAvailability.getInstance();
        int result = checker.isGooglePlayServicesAvailable(activity);
        // 0: Google Play services available
        if (result == 0) {
            return true;
        }
        showPlayServicesError();
        return false;
    }

    /**
     * Static so it can act as the dialog button's click listener through a method reference. The
     * int argument is ignored.
     */
    public static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
    public final void showPlayServicesError() {
        // A dialog cannot be built without an activity, so this returns without any feedback.
        if (activity == null) {
            return;
        }
        Resources resources = activity.getResources();
        String errorTips = String.format(Locale.ENGLISH, resources.getString(
                com.rd.maxtop.mtwear.R.string.common_google_play_services_install_text), appName);
        // The dialog is not cancelable, so only the positive button closes it, by calling
        // dismissDialog.
        new AlertDialog.Builder(activity).setCancelable(false)
                .setTitle(resources.getString(com.rd.maxtop.mtwear.R.string.common_google_play_services_install_title))
                .setMessage(errorTips)
                .setPositiveButton(resources.getString(com.rd.rdlanguage.R.string.app_sure), GoogleLogin::dismissDialog).show();
    }
    public void login(ActivityResultLauncher<Intent> launcher, LoginCallback cb) {
        callback = cb;
        if (checkPlayServices()) {
            Intent signInIntent = signInClient.getSignInIntent();
            launcher.launch(signInIntent);
        }
    }

    /**
     * Empty listener that fits OnCompleteListener, so the result of signIn's task is discarded.
     */
    public static void onResult(Task task) {

    }

    /**
     * Ends the current Google session through signOut on the client, and ignores the outcome.
     */
    public void signIn() {
        Task<Void> task = signInClient.signOut();
        task.addOnCompleteListener(activity, GoogleLogin::onResult);
    }

    /**
     * Any result code other than RESULT_OK, a null intent, a task that throws ApiException, or a
     * null account leads to onFailure. Only a resolved account reaches onSuccess.
     */
    public void onActivityResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            GoogleSignInAccount account = null;
            if (data != null) {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                try {
                    // getResult rethrows the sign-in ApiException, and its status code is logged
                    // before failure is reported.
                    account = task.getResult(com.google.android.gms.common.api.ApiException.class);
                } catch (com.google.android.gms.common.api.ApiException e) {
                    Logger.error("RDGoogleLogin  signInResult:failed code=" + e.getStatusCode());

                    if (callback != null) {
                        callback.onFailure();
                    }
                    return;
                }
            }

            // account is still null here when the intent was null, and that case counts as a
            // failure.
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
