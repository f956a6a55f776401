/*
 * Plain data holder for logid, text and tts_optional strings, kept from shrinking.
 */
package com.daltenix.ctc.base

import androidx.annotation.Keep

@Keep
data class TtsData(
    val logid: String,
    val text: String,
    val tts_optional: String
)
