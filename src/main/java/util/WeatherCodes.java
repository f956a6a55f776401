package util;

import android.content.Context;

/**
 * Makes notification text showable on the watch: characters outside the Basic Multilingual Plane
 * (emoji and other surrogate pairs), which the watch font lacks, are dropped.
 */
public class WeatherCodes {
    private static WeatherCodes instance;

    public static synchronized WeatherCodes getInstance(Context context) {
        if (instance == null) {
            instance = new WeatherCodes();
        }
        return instance;
    }

    public String convert(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!Character.isSurrogate(c)) {
                out.append(c);
            }
        }
        return out.toString();
    }
}
