package com.daltenix.ctc.base

import androidx.annotation.Keep

/** Speech to recognise into plain text: the audio (Base64), its language and the trace id (tid). */
@Keep
data class Audio2TextBodyRaw(
    val audio: String = "",
    val language: String = "",
    val tid: String = ""
)
