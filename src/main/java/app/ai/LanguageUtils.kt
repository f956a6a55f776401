package app.ai

object LanguageUtils {
    fun isEnglish(language: String) = toTranslateLanguage(language) == "en"

    /** The translation's code of a language: its part before a region, in lower case ("zh-CN" -> "zh"). */
    fun toTranslateLanguage(language: String) = language.substringBefore('-').substringBefore('_').lowercase()
}
