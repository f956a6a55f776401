package com.daltenix.ctc.base

import androidx.annotation.Keep

/** A translation reply: one item a text, each with its translation in data. */
@Keep
data class TranslateModelResult(
    val code: Int = -1,
    val success: Boolean = false,
    val data: List<Item>? = null
) {
    @Keep
    data class Item(
        val data: String? = null
    )
}
