// Stand-in for Google Maps (play-services-maps, not served here): a renderer; not the real SDK, called members only.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcels as two doubles followed by placeId and name, a plain order of this stub rather than the
 * real class's SafeParcelable layout.
 */
public final class PointOfInterest implements Parcelable {
    public final LatLng latLng;
    public final String placeId;
    public final String name;

    public PointOfInterest(LatLng latLng, String placeId, String name) {
        this.latLng = latLng;
        this.placeId = placeId;
        this.name = name;
    }

    public static final Creator<PointOfInterest> CREATOR = new Creator<PointOfInterest>() {
        @Override
        public PointOfInterest createFromParcel(Parcel in) {
            return new PointOfInterest(new LatLng(in.readDouble(), in.readDouble()), in.readString(), in.readString());
        }

        @Override
        public PointOfInterest[] newArray(int size) {
            return new PointOfInterest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeDouble(latLng.latitude);
        out.writeDouble(latLng.longitude);
        out.writeString(placeId);
        out.writeString(name);
    }
}
