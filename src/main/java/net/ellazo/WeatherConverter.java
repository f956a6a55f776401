/*
 * Converts a weather forecast response into two payloads: a delimited string and a list of
 * NordicWeatherBean objects. Both methods turn null fields into empty strings, skip any day that
 * lacks a minimum temperature, a maximum temperature or a condition code, and map condition codes
 * through WeatherCodes. No state is kept between calls.
 */
package net.ellazo;

import android.content.Context;
import android.text.TextUtils;

import com.rd.rdhttp.bean.http.device.WeatherNowRes;
import com.rd.rdhttp.bean.other.WeatherData;
import com.rd.rdnordic.bean.other.NordicWeatherBean;

import app.util2.DateUtils;
import app.util2.LocalizedTextUtils;
import app.util2.ValueUtils;

import translation.TranslationException;

import java.util.ArrayList;
import java.util.List;

public class WeatherConverter {
    // Format: "location;week,date,tmpMin,tmpMax,code|week,date,tmpMin,tmpMax,code|..."
    public static String formatWeather(Context context, WeatherNowRes weatherNowRes) {
        // Example: with two days where the second has no tmpMax, the first writes
        // "loc;w,date,min,max,code|", the second is skipped, and the trailing bar is trimmed so
        // only the first entry remains.
        StringBuilder stringBuilder = new StringBuilder();

        List<WeatherData> weatherData = weatherNowRes.getData();
        // Null or empty data gives an empty string.
        if (weatherData != null && weatherData.size() > 0) {
            for (int i = 0; i < weatherData.size(); i++) {
                WeatherData weather = weatherData.get(i);
                String date = weather.getDate();
                String condCode = weather.getCondCode() == null ? "" : weather.getCondCode();
                String location = weather.getLocation() == null ? "" : weather.getLocation();
                String tmpMax = weather.getTmpMax() == null ? "" : weather.getTmpMax();
                String tmpMin = weather.getTmpMin() == null ? "" : weather.getTmpMin();
                // The weekday stays 0 if the date cannot be parsed.
                int week = 0;
                try {
                    week = DateUtils.getDayOfWeek(date);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(tmpMin) || TextUtils.isEmpty(tmpMax) || TextUtils.isEmpty(condCode)) {
                    continue;
                }
                try {
                    // If localization fails, the raw location text is kept.
                    location = LocalizedTextUtils.localize(context, location);
                } catch (TranslationException e) {
                    e.printStackTrace();
                }
                // The location header is written only before the first kept entry.
                if (stringBuilder.length() == 0) {
                    stringBuilder
                            .append(location)
                            .append(";");
                }
                stringBuilder.append(week)
                        .append(",")
                        .append(date)
                        .append(",")
                        .append(tmpMin)
                        .append(",")
                        .append(tmpMax)
                        .append(",")
                        .append(WeatherCodes.toDeviceCode(ValueUtils.parseIntSafe(condCode)));
                // A bar follows each kept entry except the one at the last index, so skipped
                // trailing days leave a bar that the step below trims.
                if (i < weatherData.size() - 1)
                    stringBuilder.append("|");
            }
            if (stringBuilder.length() > 0 && stringBuilder.charAt(stringBuilder.length() - 1) == '|') {
                stringBuilder.setLength(stringBuilder.length() - 1);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Calls getData directly, so a null response throws NullPointerException; the location is
     * passed on unlocalized.
     */
    public static List<NordicWeatherBean> toNordicBeans(WeatherNowRes weatherNowRes) {
        List<NordicWeatherBean> nordicWeatherBeans = new ArrayList<>();
        List<WeatherData> weatherData = weatherNowRes.getData();
        // A null or empty data list returns an empty list that callers can add to.
        if (weatherData == null || weatherData.isEmpty()) {
            return nordicWeatherBeans;
        }
        for (int i = 0; i < weatherData.size(); i++) {
            WeatherData d = weatherData.get(i);
            String condCode = d.getCondCode() == null ? "" : d.getCondCode();
            String tmp = d.getTmp() == null ? "" : d.getTmp();
            String tmpMax = d.getTmpMax() == null ? "" : d.getTmpMax();
            String tmpMin = d.getTmpMin() == null ? "" : d.getTmpMin();
            String location = d.getLocation() == null ? "" : d.getLocation();
            int humidity = d.getHumidity();
            int uv = d.getUv();
            int windDir = d.getWindDir();
            int windSpeed = 0;
            try {
                // Text with a dot is parsed as a float and truncated, for example "3.7" becomes 3;
                // a null or unreadable value is caught and leaves 0.
                windSpeed = d.getWindSpeed().contains(".") ? (int) Float.parseFloat(d.getWindSpeed()) : Integer.parseInt(d.getWindSpeed());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The current temperature is not required; an empty value is still passed to
            // parseIntSafe below.
            if (TextUtils.isEmpty(condCode) || TextUtils.isEmpty(tmpMax) || TextUtils.isEmpty(tmpMin)) {
                continue;
            }
            NordicWeatherBean nordicWeatherBean = new NordicWeatherBean();
            nordicWeatherBean.setWeatherStatus(WeatherCodes.toNordicStatus(ValueUtils.parseIntSafe(condCode)));
            // Air quality is always sent as 0.
            nordicWeatherBean.setAirQuality(0);
            nordicWeatherBean.setTmp(ValueUtils.parseIntSafe(tmp));
            nordicWeatherBean.setTmpMax(ValueUtils.parseIntSafe(tmpMax));
            nordicWeatherBean.setTmpMin(ValueUtils.parseIntSafe(tmpMin));
            nordicWeatherBean.setHumidity(humidity);
            nordicWeatherBean.setUv(uv);
            nordicWeatherBean.setWindDir(windDir);
            nordicWeatherBean.setWindSpeed(windSpeed);
            nordicWeatherBean.setLocation(location);
            nordicWeatherBeans.add(nordicWeatherBean);
        }
        return nordicWeatherBeans;
    }
}
