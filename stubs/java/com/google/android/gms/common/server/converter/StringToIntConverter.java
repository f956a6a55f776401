// Stand-in for Google Play services' StringToIntConverter (play-services-base, whose constructor
// the app calls but the served jar keeps package-private; GMS is not on the class path here): not
// the real SDK; called members only. It holds the string-to-int entries it was read with.
package com.google.android.gms.common.server.converter;

import android.os.Parcelable;

import java.util.ArrayList;

import app.parcel.StringToIntConverterCreator;

public final class StringToIntConverter {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<StringToIntConverter> CREATOR = new StringToIntConverterCreator();

    public final int versionCode;
    public final ArrayList<zac> entries;

    public StringToIntConverter(int versionCode, ArrayList<zac> entries) {
        this.versionCode = versionCode;
        this.entries = entries;
    }
}
