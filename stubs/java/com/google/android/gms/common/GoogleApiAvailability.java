// Stand-in for Google Play services' GoogleApiAvailability: not the real library; called members only.
package com.google.android.gms.common;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /**
     * 1 (SERVICE_MISSING): this machine has no Google Play services, so Google sign-in is not
     * offered; 0 (SUCCESS) once a test has set the account that signs in.
     */
    public int isGooglePlayServicesAvailable(Context context) {
        return GoogleSignIn.hasTestAccount() ? 0 : 1;
    }
}
