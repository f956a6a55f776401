// Stand-in for Google Play services' GoogleApiAvailability: not the real library; called members only.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /** 0 (SUCCESS): the stand-in's sign-in can always be started. */
    public int isGooglePlayServicesAvailable(Context context) {
        return 0;
    }
}
