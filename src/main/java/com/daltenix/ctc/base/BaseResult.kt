package com.daltenix.ctc.base

import androidx.annotation.Keep

/** One frame of a chat reply: "dcs" (a directive) or "response" (the answer). */
@Keep
data class BaseResult(
    val type: String? = null
)
