package com.daltenix.ctc.base

import androidx.annotation.Keep

/** A picture to make: its prompt and size, and the request's trace id (tid). */
@Keep
data class ChatPictureRequestBody(
    val params: Params,
    val tid: String = ""
) {
    @Keep
    data class Params(
        val query: String = "",
        val width: Int = 0,
        val height: Int = 0
    )
}
