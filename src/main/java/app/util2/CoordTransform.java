/*
 * wgsToGcj shifts a point by offsets computed from fixed polynomial-and-sine series centred on
 * 105° E, 35° N. It turns those offsets into degrees with ellipsoid curvature. gcjToWgs
 * approximates the inverse with one call to wgsToGcj.
 */
package app.util2;

/**
 * Converts between WGS-84 (GPS) and GCJ-02 (the coordinate system of maps in mainland China).
 * Points outside China are the same in both. Results are {latitude, longitude}.
 */
public class CoordTransform {
    /**
     * In wgsToGcj, A and EE act as the ellipsoid's semi-major axis in metres and its squared
     * eccentricity.
     */
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    private static boolean outOfChina(double lat, double lon) {
        // The region is a rectangle: longitudes 72.004–137.8347 and latitudes 0.8293–55.8271 are
        // shifted, and any other point is returned unchanged.
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }

    public static double[] wgsToGcj(double lat, double lon) {
        if (outOfChina(lat, lon)) {
            return new double[]{lat, lon};
        }
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Latitude is divided by the meridian's radius of curvature, and longitude by cos(lat)
        // times the prime-vertical radius. Both are times π/180, which turns the offsets into
        // degrees.
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lat + dLat, lon + dLon};
    }

    /** The inverse, to within a few metres (one correction step). */
    public static double[] gcjToWgs(double lat, double lon) {
        double[] gcj = wgsToGcj(lat, lon);
        // The shift f(p) − p measured at the GCJ point stands in for the shift at the unknown WGS
        // point, giving gcj − (f(gcj) − gcj) = 2·gcj − f(gcj).
        return new double[]{lat * 2 - gcj[0], lon * 2 - gcj[1]};
    }
}
