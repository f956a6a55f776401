package com.daltenix.ctc.base

import androidx.annotation.Keep

/** A "response" frame of a chat reply; ended is 1 on the frame that holds the whole answer. */
@Keep
data class ChatResponseResult(
    val type: String? = null,
    val ended: Int = 0,
    val data: Answer? = null
) {
    @Keep
    data class Answer(
        val answer: String? = null
    )
}
