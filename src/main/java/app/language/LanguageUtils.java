/*
 * Turns the default JVM locale into a short language code, splitting Chinese into "zh-TW" or
 * "zh-CN" and mapping Latin-script Azerbaijani, Bosnian and Serbian to "la", and logs the result;
 * the two predicates below are derived from that code.
 */
package app.language;

import android.os.Build;

import app.util2.Logger;

import java.util.Locale;

public class LanguageUtils {

    public static String getLanguageCode() {
        Locale vLocale = Locale.getDefault();
        String country = vLocale.getCountry();
        String languageCodeStr;

        // From Lollipop on, country holds the whole language tag, for example "sr-Latn-RS", so the
        // script checks below can match; before that it is the bare country code, so "-La" never
        // matches there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            country = vLocale.toLanguageTag();
        }

        String language = vLocale.getLanguage();
        switch (language) {
            case "zh":  // Chinese
                if (country.contains("zh-Hant") || country.contains("TW") || country.contains("HK") || country.contains("MO")) {
                    languageCodeStr = "zh-TW";
                } else {
                    languageCodeStr = "zh-CN";
                }
                break;
            case "az":  // Azerbaijan
            case "bs":  // Bosnian language
            case "sr":  // Serbian language
                if (country.contains("-La")) {
                    languageCodeStr = "la"; // Latin
                } else {
                    languageCodeStr = language;
                }
                break;
            default:
                languageCodeStr = language;
                break;
        }

        Logger.log("LanguageUtils languageCodeStr\uff1a" + languageCodeStr + "  country:" + country + "  language:" + language);
        return languageCodeStr;
    }

    public static boolean isChinese() {
        // True for both "zh-TW" and "zh-CN".
        return getLanguageCode().contains("zh");
    }

    public static boolean isSimplifiedChinese() {
        return getLanguageCode().equals("zh-CN");
    }

}
