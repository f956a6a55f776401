/*
 * Static conversions: dp and sp to pixels from the context's display metrics, plus temperature,
 * distance, weight and height between metric and imperial units. Several have alias names that
 * forward unchanged.
 */
package app.util2;

import android.content.Context;

/** Screen-density and unit conversions. */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, giving 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static float toFahrenheit(float celsius) {
        return celsius * 9f / 5f + 32f;
    }

    public static float celsiusToFahrenheit(float celsius) {
        return toFahrenheit(celsius);
    }

    /** Kilometres to miles. */
    public static float toImperial(float km) {
        return km * 0.6213712f;
    }

    /** Kilograms to pounds. */
    public static int convertWeight(int kg) {
        // 70 kg is 154.32 lb, rounded to 154; poundToKg(154) gives 69.85, rounded back to 70.
        return Math.round(kg * 2.2046226f);
    }

    public static int convertValue(int kg) {
        return convertWeight(kg);
    }

    public static int poundToKg(int pound) {
        return Math.round(pound / 2.2046226f);
    }

    /** Centimetres to inches. */
    public static int convertHeight(int cm) {
        // 170 cm is 66.93 in, rounded to 67; inchToCm(67) gives 170.18, rounded to 170.
        return Math.round(cm / 2.54f);
    }

    public static int inchToCm(int inch) {
        return Math.round(inch * 2.54f);
    }
}
