/*
 * Looks up fixed layout values (an icon size, a dial radius and a dial spacing) for the exact
 * screen dimensions passed in. Each lookup only matches exact values, with nothing in between, so
 * an unlisted size gets the method's default. The spacing lookup also checks the height for widths
 * 240 and 320, and reads the dp_9 dimension from resources for several sizes.
 */
package app.device;

import android.content.Context;

import com.rd.maxtop.mtwear.R;

/**
 * Screen metric values looked up by screen width and height.
 */
public class ScreenMetrics {

    /**
     * Matches exact widths only. A width such as 330 is not rounded to a nearby case and returns
     * the default of 196.
     */
    public static int getIconSize(int screenWidthDp) {

        switch (screenWidthDp) {
            case 128:
                return 69;
            case 172:
                return 125;
            case 240:
                return 126;
            case 320:
                return 208;
            case 360:
                return 156;
            case 400:
                return 298;
        }

        return 196;
    }


    /**
     * Uses the same width cases as getIconSize. Any width not listed returns 127.
     */
    public static int getDialRadius(int screenWidthDp) {

        switch (screenWidthDp) {
            case 128:
                return 51;
            case 172:
                return 75;
            case 240:
                return 78;
            case 320:
                return 131;
            case 360:
                return 118;
            case 400:
                return 172;
        }

        return 127;
    }

    /**
     * Some screen sizes use fixed spacings, the others the dp_9 dimension.
     */
    public static int getDialSpacing(Context context, int screenWidthDp, int screenHeightDp) {

        // getDimension returns pixels as a float, and the cast drops the fraction.
        if (screenWidthDp == 128) {
            return (int) context.getResources().getDimension(R.dimen.dp_9);
        }
        if (screenWidthDp == 172) {
            return (int) context.getResources().getDimension(R.dimen.dp_9);
        }
        // The checks run in order and the first match wins. A width of 240 or 320 with an unlisted
        // height skips every pair and reaches the dp_9 default at the end.
        if (screenWidthDp == 240 && screenHeightDp == 280) {
            return 22;
        }
        if (screenWidthDp == 240 && screenHeightDp == 284) {
            return 21;
        }
        if (screenWidthDp == 240 && screenHeightDp == 286) {
            return 21;
        }
        if (screenWidthDp == 240 && screenHeightDp == 282) {
            return 23;
        }
        if (screenWidthDp == 240 && screenHeightDp == 283) {
            return 21;
        }
        if (screenWidthDp == 240 && screenHeightDp == 296) {
            return 25;
        }
        if (screenWidthDp == 320 && screenHeightDp == 385) {
            return 35;
        }
        if (screenWidthDp == 320 && screenHeightDp == 386) {
            return 30;
        }
        if (screenWidthDp == 320 && screenHeightDp == 390) {
            return 34;
        }
        if (screenWidthDp == 320 && screenHeightDp == 380) {
            return 33;
        }

        if (screenWidthDp == 360) {
            return (int) context.getResources().getDimension(R.dimen.dp_9);
        }
        if (screenWidthDp == 400) {
            return 35;
        }


        return (int) context.getResources().getDimension(R.dimen.dp_9);
    }
}
