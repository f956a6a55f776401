package app.util2;

import android.content.Context;
import android.icu.text.Transliterator;

import app.language.LanguageUtils;

import translation.TranslationException;

/** Chinese text for readers of other languages: pinyin spelling and initials. */
public class LocalizedTextUtils {

    private static String toLatin(String text) {
        return Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(text);
    }

    /** The pinyin of a Chinese text, syllables separated by spaces ("北京" gives "bei jing"). */
    public static String getPinyin(String text) {
        return text == null ? "" : toLatin(text);
    }

    /** The upper-case first letter of a text's spelling, or "#" when it doesn't start with a letter. */
    public static String getFirstSpell(String text) {
        String latin = getPinyin(text).trim();
        char c = latin.isEmpty() ? '#' : Character.toUpperCase(latin.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    /** A place name as the app's language reads it: unchanged in Chinese, spelled in pinyin otherwise. */
    public static String localize(Context context, String text) throws TranslationException {
        if (text == null || LanguageUtils.isChinese()) {
            return text;
        }
        try {
            StringBuilder sb = new StringBuilder();
            for (String word : toLatin(text).split("\\s+")) {
                if (!word.isEmpty()) {
                    sb.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
                }
            }
            return sb.toString();
        } catch (RuntimeException e) {
            throw new TranslationException("can't spell " + text, e);
        }
    }
}
