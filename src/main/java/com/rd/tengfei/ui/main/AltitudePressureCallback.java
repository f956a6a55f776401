/*
 * Forwards each location fix from PressureLocator to MainActivity.uploadAltitudePressure, passing
 * longitude, latitude, altitude and air pressure through unchanged. It keeps a strong reference to
 * the activity it was built with.
 */
package com.rd.tengfei.ui.main;

import app.location.PressureLocator;

public class AltitudePressureCallback implements PressureLocator.LocationCallback {
    private final MainActivity activity;

    public AltitudePressureCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocation(double longitude, double latitude, double altitude, double airPressure) {
        activity.uploadAltitudePressure(longitude, latitude, altitude, airPressure);
    }
}
