package com.daltenix.ctc.base

import androidx.annotation.Keep
import java.nio.charset.Charset

/** Speech to recognise: the audio (Base64), its language, and the request's trace id (tid). */
@Keep
data class Audio2TextBody(
    val audio: String = "",
    val language: String = "",
    val tid: String = ""
) {
    /** The charset the speech synthesis reads the text of this language in: GBK for Chinese, else UTF-8. */
    val ttsEncodingByLanguage: Charset
        get() = if (language.lowercase().startsWith("zh")) Charset.forName("GBK") else Charsets.UTF_8
}
