/*
 * Maps app language keys to Locale objects and to list positions, and applies a chosen key to a
 * Context. attachLanguage resolves the key with parseLocale, makes it the JVM default, pushes it
 * into the application's and the given context's resources through updateContextLocale, and wraps
 * the result in a LocalizedContextWrapper. The three switch methods cover the same eighteen keys,
 * so a key must be spelled identically in all of them to round-trip. Keys that parseLocale does
 * not know go to the optional localeResolver, and otherwise fall back to the system locale.
 */
package app.language;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import com.rd.rdutils.R;

import java.util.Locale;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class LocaleManager {

    public static final LocaleManager INSTANCE = new LocaleManager();

    /**
     * Optional static hook for keys outside the built-in set, shared by the whole process; a
     * returned Locale whose language equals "lang_follow_system" means use the system locale.
     */
    public static Function1<? super String, Locale> localeResolver;

    public final Context wrapContext(Context context,
                                     String languageType) {
        // Delegates unchanged to attachLanguage.
        return attachLanguage(context, languageType);
    }

    public final Context attachLanguage(
            Context context,
            String languageType
    ) {
        ObjectRef<Context> contextRef = new ObjectRef<>();
        contextRef.element = context;

        // Resolved once before anything changes, because the JVM default and both resource sets
        // all receive this same value.
        Locale locale = parseLocale(languageType);
        Locale.setDefault(locale);

        Object ctxObj = contextRef.element;

        // When the caller passes a non-Application context, the application context is updated as
        // well so app-wide resources match; an Application is covered by the call below.
        if (!(ctxObj instanceof Application)) {
            Context ctx = ((Context) ctxObj).getApplicationContext();
            updateContextLocale(ctx, locale, languageType);
        }

        // On Android N and later this returns a new configuration context, which replaces the
        // ref's element and becomes the wrapper's base; on older versions it is the same context.
        Context updated = updateContextLocale(context, locale, languageType);
        contextRef.element = updated;

        // Read after updateContextLocale has called updateConfiguration on these resources, so it
        // already carries the new locale and is what the wrapper forces onto later overrides.
        Configuration base =
                context.getResources().getConfiguration();

        return new LocalizedContextWrapper(
                contextRef,
                base,
                R.style.Base_Theme_AppCompat_Empty
        );
    }

    /**
     * Edits the resources' own Configuration object in place, so the new locale reaches both the
     * returned context and the passed one.
     */
    public final Context updateContextLocale(Context ctx, Locale locale, String languageType) {
        Resources resources = ctx.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        Context result = ctx;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale);
            result = ctx.createConfigurationContext(configuration);
        } else {
            configuration.locale = locale;
        }
        // Runs on every API level, so the passed context's resources switch locale even when a new
        // context is returned.
        resources.updateConfiguration(configuration, displayMetrics);
        return result;
    }

    /**
     * Gives the list position for a key, for example "lang_fr" gives 4; index 1 is never produced
     * and unknown keys return 0 like follow-system. A null key throws, since a String switch
     * dereferences it.
     */
    public final int languageTypeToIndex(String languageType) {

        switch (languageType) {
            default:
            case "lang_follow_system":
                return 0;

            case "lang_en":
                return 2;

            case "lang_de":
                return 3;

            case "lang_fr":
                return 4;

            case "lang_esp":
                return 5;

            case "lang_ it":
                return 6;

            case "lang_po":
                return 7;

            case "lang_p\u0443":
                return 8;

            case "lang_ja":
                return 9;

            case "lang_KO":
                return 10;

            case "lang_ti":
                return 11;

            case "lang_indian":
                return 12;

            case "lang_por":
                return 13;

            case "lang_rom":
                return 14;

            case "lang_yn":
                return 15;

            case "lang_arab":
                return 16;

            case "lang_czech":
                return 17;

            case "lang_ned":
                return 18;
        }
    }

    /**
     * Inverse of languageTypeToIndex: 4 gives "lang_fr" back, while 1, negatives and values above
     * 18 give "lang_follow_system".
     */
    public final String indexToLanguageType(int index) {
        String langType;

        switch (index) {

            case 0:
                langType = "lang_follow_system";
                break;

            case 2:
                langType = "lang_en";
                break;

            case 3:
                langType = "lang_de";
                break;

            case 4:
                langType = "lang_fr";
                break;

            case 5:
                langType = "lang_esp";
                break;

            case 6:
                langType = "lang_ it";
                break;

            case 7:
                langType = "lang_po";
                break;

            case 8:
                langType = "lang_p\u0443";
                break;

            case 9:
                langType = "lang_ja";
                break;

            case 10:
                langType = "lang_KO";
                break;

            case 11:
                langType = "lang_ti";
                break;

            case 12:
                langType = "lang_indian";
                break;

            case 13:
                langType = "lang_por";
                break;

            case 14:
                langType = "lang_rom";
                break;

            case 15:
                langType = "lang_yn";
                break;

            case 16:
                langType = "lang_arab";
                break;

            case 17:
                langType = "lang_czech";
                break;

            case 18:
                langType = "lang_ned";
                break;

            default:
                langType = "lang_follow_system";
                break;
        }
        return langType;
    }

    /**
     * Built-in keys map to fixed locales; only follow-system reads the system configuration, and
     * it does so again on each call.
     */
    public final Locale parseLocale(String languageType) {
        switch (languageType) {

            case "lang_follow_system": {
                Configuration config =
                        Resources.getSystem().getConfiguration();
                return getLocaleFromConfig(config);
            }

            case "lang_en":
                return Locale.ENGLISH;

            case "lang_de":
                return new Locale("de");

            case "lang_fr":
                return new Locale("fr");

            case "lang_esp":
                return new Locale("es");

            case "lang_ it":
                return new Locale("it");

            case "lang_po":
                return new Locale("pl");

            case "lang_p\u0443":
                return new Locale("ru", "RU");

            case "lang_ja":
                return Locale.JAPANESE;

            case "lang_KO":
                return new Locale("ko");

            case "lang_ti":
                return new Locale("th");

            case "lang_indian":
                return new Locale("hi");

            case "lang_por":
                return new Locale("pt");

            case "lang_rom":
                return new Locale("ro");

            case "lang_yn":
                return new Locale("vi");

            case "lang_arab":
                return new Locale("ar");

            case "lang_czech":
                return new Locale("cs");

            case "lang_ned":
                return new Locale("nl");
        }

        // Unknown key with no resolver installed: fall back to the system locale, as follow-system
        // does.
        if (localeResolver == null) {
            Configuration config =
                    Resources.getSystem().getConfiguration();
            return getLocaleFromConfig(config);
        }

        Locale loc = localeResolver.invoke(languageType);
        // The resolver signals follow-system through the returned locale's language, which is
        // compared here rather than the key itself.
        if (Intrinsics.areEqual(
                loc.getLanguage(),
                "lang_follow_system")) {

            Configuration config =
                    Resources.getSystem().getConfiguration();
            return getLocaleFromConfig(config);
        }

        return loc;
    }

    /**
     * Takes the first configured locale, or the legacy locale field before Android N; a "ug"
     * language is swapped for Locale.CHINA, so such systems resolve to Simplified Chinese.
     */
    public final Locale getLocaleFromConfig(Configuration configuration) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Intrinsics.areEqual(configuration.getLocales().get(0).getLanguage(), "ug") ?
                    Locale.CHINA : configuration.getLocales().get(0);
        } else {
            return Intrinsics.areEqual(configuration.locale.getLanguage(), "ug") ?
                    Locale.CHINA : configuration.locale;
        }
    }
}
