// Stand-in for Google Play services' string-to-int converter entry (play-services-base class zac,
// whose constructor the app calls but the served jar keeps package-private; GMS is not on the
// class path here): not the real SDK; called members only. One entry maps a string to an int.
package com.google.android.gms.common.server.converter;

import android.os.Parcelable;

import app.parcel.ConverterEntryCreator;

public final class zac {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<zac> CREATOR = new ConverterEntryCreator();

    public final int versionCode;
    public final String key;
    public final int value;

    public zac(int versionCode, String key, int value) {
        this.versionCode = versionCode;
        this.key = key;
        this.value = value;
    }
}
