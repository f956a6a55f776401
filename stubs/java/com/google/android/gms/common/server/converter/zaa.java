// Stand-in for Google Play services' converter wrapper (play-services-base class zaa, whose
// constructor the app calls but the served jar keeps package-private; GMS is not on the class path
// here): not the real SDK; called members only. It wraps one StringToIntConverter.
package com.google.android.gms.common.server.converter;

import android.os.Parcelable;

import app.parcel.ConverterWrapperCreator;

public final class zaa {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<zaa> CREATOR = new ConverterWrapperCreator();

    public final int versionCode;
    public final StringToIntConverter converter;

    public zaa(int versionCode, StringToIntConverter converter) {
        this.versionCode = versionCode;
        this.converter = converter;
    }
}
