package net.ellazo;

/**
 * Weather condition codes of the weather service (100 sunny, 101-103 and 150-153 cloudy, 104 and
 * 154 overcast, 200-213 wind, 302-304 thunderstorm, other 3xx rain, 4xx snow, 5xx fog, haze and
 * dust) turned into the watch's weather kinds: 0 sunny, 1 cloudy, 2 overcast, 3 rain,
 * 4 thunderstorm, 5 snow, 6 haze, 7 wind.
 */
public class WeatherCodes {
    public static final int SUNNY = 0, CLOUDY = 1, OVERCAST = 2, RAIN = 3, THUNDER = 4, SNOW = 5, HAZE = 6, WIND = 7;

    /** The kind of a condition code; an unknown code counts as cloudy. */
    public static int toKind(int condCode) {
        if (condCode == 100 || condCode == 150 || condCode == 900 || condCode == 901) return SUNNY;
        if (condCode == 104 || condCode == 154) return OVERCAST;
        if (condCode >= 101 && condCode <= 153) return CLOUDY;
        if (condCode >= 200 && condCode < 300) return WIND;
        if (condCode >= 302 && condCode <= 304) return THUNDER;
        if (condCode >= 300 && condCode < 400) return RAIN;
        if (condCode >= 400 && condCode < 500) return SNOW;
        if (condCode >= 500 && condCode < 600) return HAZE;
        return CLOUDY;
    }

    /** The kind as the MTK watches' weather text carries it. */
    public static int toDeviceCode(int condCode) {
        return toKind(condCode);
    }

    /** The kind as the Nordic watches' weather byte carries it. */
    public static int toNordicStatus(int condCode) {
        return toKind(condCode);
    }
}
