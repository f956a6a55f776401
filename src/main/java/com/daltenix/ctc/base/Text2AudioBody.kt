package com.daltenix.ctc.base

import androidx.annotation.Keep

/** Text to speak: the text (Base64 of its bytes in the language's charset), its language and the trace id (tid). */
@Keep
data class Text2AudioBody(
    val text: String = "",
    val language: String = "",
    val tid: String = ""
)
