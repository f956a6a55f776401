package com.daltenix.ctc.base

import androidx.annotation.Keep

/** A question for the chat: its text, and the request's trace id (tid). */
@Keep
data class ChatRequestBody(
    val data: Query,
    val tid: String = ""
) {
    @Keep
    data class Query(
        val query: String = ""
    )
}
