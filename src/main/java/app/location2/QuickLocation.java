/*
 * Delivers a location to one callback, first from the copy in LocationCache and then from a
 * one-shot high-accuracy AMap fix, which is also written back to the cache. requestLocation
 * throttles both paths with timestamps kept per instance, and startLocation creates the AMap
 * client on first use. locationListener turns each fix into an RDMapLocation marked as inside or
 * outside China. A single request can therefore call the callback twice: once with the cache right
 * away and again with the fresh fix.
 */
package app.location2;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.CoordinateConverter;
import com.rd.rdmap.location.RDMapLocation;

import com.google.gson.Gson;
import app.util2.CoordTransform;
import app.util2.Logger;

public class QuickLocation {
    /** How long a fetched weather report is reused (BluetoothLeService). */
    public static final long WEATHER_VALID_TIME = 30 * 60 * 1000L;

    public final Context context;
    public final LocationCache locationCache;
    public AMapLocationClient locationClient;
    public final LocationCallback callback;
    /**
     * Both timestamps start at 0, so the first requestLocation on a new instance always passes
     * both throttles.
     */
    public long lastStartTime = 0;
    public long lastLocateTime = 0;

    public QuickLocation(Context context, LocationCallback callback) {
        this.context = context;
        this.locationCache = LocationCache.getInstance();
        this.callback = callback;
    }

    public void requestLocation() {
        Logger.debug("QuickLocation getLocation");
        RDMapLocation location = locationCache.getLocation();
        long now = System.currentTimeMillis();
        // Hand out the cached location at most once per second
        if ((now - lastLocateTime < 0) || (now - lastLocateTime > 1000)) {
            lastLocateTime = now;
            // A cached location with date 0 is the empty placeholder from LocationCache and is not
            // delivered.
            if (location.getDate() != 0 && callback != null) {
                Logger.debug("WeatherTimerManager getLocation onLocation");
                callback.onLocation(location);
                stopLocation();
            }
        }

        // Start a new positioning run at most every five seconds
        if ((now - lastStartTime < 0) || (now - lastStartTime > 5 * 1000)) {
            lastStartTime = now;
            Logger.debug("WeatherTimerManager startLocation");
            startLocation();
        }

    }

    public void destroy() {
        // Stops first, then releases the client and clears the field, so a later startLocation
        // builds a new one.
        stopLocation();
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    public final void startLocation() {
        Logger.info("QuickLocation startLocation:" + (locationClient == null));
        // The client and its options are built once; later calls only restart it.
        if (locationClient == null) {
            try {
                locationClient = new AMapLocationClient(context);
            } catch (Exception e) {
                e.printStackTrace();
                // If the client cannot be created, the error is printed and no fix is started, so
                // only the cache path can reach the callback.
                return;
            }
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(locationListener);
            // Besides high accuracy, the options ask for one fix per start, no AMap cache, GPS
            // first, and address data so the city is filled in.
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setOnceLocation(true);
            locationOption.setLocationCacheEnable(false);
            locationOption.setGpsFirst(true);
            locationOption.setNeedAddress(true);
            locationClient.setLocationOption(locationOption);
        }
        locationClient.startLocation();
    }

    public void stopLocation() {
        if (null != locationClient) {
            locationClient.stopLocation();
        }
    }

    public final AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {

            Logger.info("QuickLocation onLocationChanged() Latitude:"
                    + aMapLocation.getLatitude()
                    + "  Longitude:" + aMapLocation.getLongitude()
                    + "  Longitude:" + aMapLocation.getLongitude());

            // Latitude and longitude both 0 are taken as a failed fix. The cached location is used
            // if it has a date; otherwise the callback gets null.
            if (aMapLocation.getLatitude() == 0d && aMapLocation.getLongitude() == 0d) {
                RDMapLocation data = locationCache.getLocation();
                if (data.getDate() != 0 && callback != null) {
                    callback.onLocation(data);
                    stopLocation();
                } else {
                    if (callback != null) {
                        callback.onLocation(null);
                    }
                }
            } else {
                boolean isInCn;
                // The China check runs on GCJ-02 coordinates, so a fix in any other coordinate
                // type is converted from WGS-84 first.
                if (TextUtils.equals("GCJ02", aMapLocation.getCoordType())) {
                    isInCn = CoordinateConverter.isAMapDataAvailable(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                } else {
                    double[] gcjLatLon = CoordTransform.wgsToGcj(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    isInCn = CoordinateConverter.isAMapDataAvailable(gcjLatLon[0], gcjLatLon[1]);
                }


                String city = aMapLocation.getCity();
                Logger.debug("QuickLocation isAMapDataAvailable=" + isInCn);
                if (isInCn && city != null && !city.equals("香港特別行政區")
                        && !city.equals("澳門特別行政區")) {
                    city.equals("台湾省");
                }
                RDMapLocation data = new RDMapLocation(aMapLocation);
                data.setInCN(isInCn);
                // Every non-zero fix is cached, even one whose date is 0, before the callback is
                // chosen.
                locationCache.saveLocation(data);
                Logger.info("QuickLocation RDMapLocation=" + new Gson().toJson(data));
                if (data.getDate() != 0 && callback != null) {
                    callback.onLocation(data);
                    stopLocation();
                } else {
                    if (callback != null) {
                        callback.onLocation(null);
                    }
                }
            }
        }
    };

}
