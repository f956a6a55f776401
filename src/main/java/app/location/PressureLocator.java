package app.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import app.util2.ValueUtils;
import androidx.core.content.ContextCompat;

public class PressureLocator {
    public LocationCallback listener;
    public boolean keepUpdates = true;
    public LocationManager locationManager;

    public static volatile PressureLocator instance;

    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Use the provided Location instance
            double longitude = location.getLongitude();
            double latitude = location.getLatitude();
            double altitude = location.getAltitude();

            // Calculate the pressure based on altitude
            double pressure = altitudeToPressure(altitude);

            // Return values to the provided callback
            if (listener != null) {
                listener.onLocation(longitude, latitude, ValueUtils.roundDouble(altitude, 2), ValueUtils.roundDouble(pressure, 2));
            }

            // If keepUpdates is false, remove the location listener after the first update
            if (!keepUpdates) {
                // With keepUpdates false the listener is dropped after the first fix, and the
                // manager is cleared so the next start fetches it again.
                locationManager.removeUpdates(locationListener);
                locationManager = null;
            }
        }
    };

    public interface LocationCallback {
        void onLocation(double longitude, double latitude, double altitude, double pressure);
    }

    /**
     * Double-checked locking relies on instance being volatile so no thread sees a half-built
     * object.
     */
    public static PressureLocator getInstance() {
        if (instance == null) {
            synchronized (PressureLocator.class) {
                if (instance == null) {
                    instance = new PressureLocator();
                }
            }
        }
        return instance;
    }

    /**
     * Converts altitude to pressure using the barometric formula.
     *
     * @param altitude in meters
     * @return pressure in kPa
     */
    public final double altitudeToPressure(double altitude) {
        // Standard sea level pressure in kPa
        double seaLevelPressure = 101.325;

        if (altitude == 0) {
            return seaLevelPressure;
        }
        // Barometric formula
        return seaLevelPressure * Math.pow((1 - altitude / 44330.0), 5.255);
    }

    /**
     * Registers location listener and return to the provided callback.
     *
     * @param context Android context to access system services like LocationManager
     * @param keepUpdates Whether to keep receiving location updates or not
     * @param listener Callback listener to receive location data
     */
    public void start(Context context, boolean keepUpdates, LocationCallback listener) {
        // Each call replaces the shared callback and mode, since one listener serves every caller.
        this.keepUpdates = keepUpdates;
        this.listener = listener;
        if (locationManager == null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        // Check if GPS is enabled
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        // Updates are requested only when GPS is on and either location permission is granted;
        // otherwise the callback is never called.
        if (isGPSEnabled) {
            // Check if permissions are granted
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                // Register for location updates
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, locationListener);
            }
        }
    }

    /**
     * Does nothing when already stopped; clearing the manager lets start look it up again.
     */
    public void stop() {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
            locationManager = null;
        }
    }
}
