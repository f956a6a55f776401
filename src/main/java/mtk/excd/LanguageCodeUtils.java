/*
 * Turns the app's language code from LanguageUtils into a locale string, with en_US as the
 * fallback for anything unmatched. The two Chinese codes are returned unchanged. The first block
 * of languages needs an exact match and mostly yields an underscore form, while the later block
 * matches by substring and mostly yields a hyphen form. Branch order matters, because the first
 * substring test that hits wins.
 */
package mtk.excd;

import app.language.LanguageUtils;

public class LanguageCodeUtils {

    public static String getLocaleCode() {
        String languageCode = LanguageUtils.getLanguageCode();
        // Every comparison is case-sensitive, so for example "EN" fails all the exact tests,
        // contains none of the lowercase fragments below, and ends as en_US.
        if (languageCode.equals("zh-CN") || languageCode.equals("zh-TW")) {
            // 中文代码原样返回
        } else if (languageCode.equals("en")) {
            languageCode = "en_US";
        } else if (languageCode.equals("ru")) {
            languageCode = "ru_RU";
        } else if (languageCode.equals("es")) {
            languageCode = "es_SA";
        } else if (languageCode.equals("de")) {
            languageCode = "de_DE";
        } else if (languageCode.equals("it")) {
            languageCode = "it_IT";
        } else if (languageCode.equals("fr")) {
            languageCode = "fr_FR";
        } else if (languageCode.equals("pt")) {
            languageCode = "pt_PT";
        } else if (languageCode.equals("pl")) {
            languageCode = "pl_PL";
        } else if (languageCode.equals("nl")) {
            languageCode = "nl_NL";
        } else if (languageCode.equals("el")) {
            languageCode = "el_GR";
        } else if (languageCode.equals("tr")) {
            languageCode = "tr_TR";
        } else if (languageCode.equals("ro")) {
            languageCode = "ro_RO";
        } else if (languageCode.equals("ja")) {
            languageCode = "ja_JP";
        } else if (languageCode.contains("iw")) {
            languageCode = "he_IL";
        } else if (languageCode.contains("ar")) {
            languageCode = "ar_SA";
        } else if (languageCode.contains("th")) {
            languageCode = "th_TH";
        } else if (languageCode.contains("ms")) {
            languageCode = "ms-MY";
        } else if (languageCode.contains("in")) {
            languageCode = "id-ID";
        } else if (languageCode.contains("vi")) {
            languageCode = "vi-VN";
        } else if (languageCode.contains("hi")) {
            languageCode = "hi-IN";
        } else if (languageCode.contains("my")) {
            languageCode = "my-IN";
        } else if (languageCode.contains("ko")) {
            languageCode = "ko";
        } else if (languageCode.contains("da")) {
            languageCode = "da-DK";
        } else if (languageCode.contains("sr")) {
            languageCode = "sr-BA";
        } else if (languageCode.contains("sv")) {
            languageCode = "sv-SE";
        } else if (languageCode.contains("fa")) {
            languageCode = "ps-IR";
        } else if (languageCode.contains("cs")) {
            languageCode = "cs-CZ";
        } else if (languageCode.contains("sk")) {
            languageCode = "sk-SK";
        } else if (languageCode.contains("hu")) {
            languageCode = "hu-HU";
        } else if (languageCode.contains("uk")) {
            languageCode = "uk-UA";
        } else if (languageCode.contains("fi")) {
            languageCode = "fi-FI";
        } else if (languageCode.contains("br")) {
            languageCode = "pt-BZ";
        } else if (languageCode.contains("hr")) {
            languageCode = "hr-HR";
        } else {
            languageCode = "en_US";
        }
        return languageCode;
    }

}
