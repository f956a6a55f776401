package com.daltenix.ctc.base

import androidx.annotation.Keep

/** A translation request: the texts and the phone's id. */
@Keep
data class QueryBody(
    val data: List<TranslateBody>,
    val deviceId: String
)
