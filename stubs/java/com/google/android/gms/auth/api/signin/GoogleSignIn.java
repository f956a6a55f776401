// Stand-in for Google Play services' GoogleSignIn: not the real library (sign-in is a service that is
// not rebuilt); called members only. Google Play services count as missing, so no sign-in starts,
// unless a test has set the account that signs in with setTestAccount; a result without that
// account reads as cancelled (status 12501).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {

    static GoogleSignInAccount signedIn;
    private static GoogleSignInAccount testAccount;

    /** Only tests call this: the account that the next sign-in results return (null: cancelled). */
    public static void setTestAccount(GoogleSignInAccount account) {
        testAccount = account;
    }

    public static boolean hasTestAccount() {
        return testAccount != null;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (testAccount == null) {
            return new Task<>(null, new ApiException(12501));
        }
        signedIn = testAccount;
        return new Task<>(testAccount, null);
    }
}
