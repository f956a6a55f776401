/*
 * Thin colour helpers over androidx ColorUtils and Material colour resolution.
 */
package colorutil;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public class ColorUtils {
    /**
     * Scales the existing alpha of i by i2/255 using integer math. For alpha 200 and i2 128, the
     * result is 200*128/255 = 100.
     */
    public static int scaleAlpha(int i, int i2) {
        return androidx.core.graphics.ColorUtils.setAlphaComponent(i, ((i >>> 24) * i2) / 255);
    }

    /**
     * Returns i2 when the theme attribute i does not resolve.
     */
    public static int resolveAttrColor(Context context, int i, int i2) {
        TypedValue value = MaterialAttributes.resolve(context, i);
        return value != null ? value.data : i2;
    }

    public static int resolveColorByName(Context context, int i, String str) {
        return MaterialColors.getColor(context, i, str);
    }

    public static int resolveViewColor(View view, int i) {
        return MaterialColors.getColor(view, i);
    }

    public static int resolveViewColorOr(View view, int i, int i2) {
        return resolveAttrColor(view.getContext(), i, i2);
    }

    /**
     * A value of 0 is never light. Otherwise the colour is light when its luminance is above 0.5.
     */
    public static boolean isLightColor(int i) {
        return i != 0 && androidx.core.graphics.ColorUtils.calculateLuminance(i) > 0.5d;
    }

    /**
     * Draws i2 over i.
     */
    public static int overlayColor(int i, int i2) {
        return androidx.core.graphics.ColorUtils.compositeColors(i2, i);
    }

    /**
     * Multiplies the alpha of i2 by f, then composites it over i. Alpha 255 with f 0.5 rounds to
     * 128.
     */
    public static int blendWithAlpha(int i, int i2, float f) {
        return overlayColor(i, androidx.core.graphics.ColorUtils.setAlphaComponent(i2, Math.round(((float) Color.alpha(i2)) * f)));
    }

    public static int blendViewColors(View view, int i, int i2, float f) {
        return blendWithAlpha(resolveViewColor(view, i), resolveViewColor(view, i2), f);
    }
}
