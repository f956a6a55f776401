/*
 * One text to translate, with source and target language, inside QueryBody's list.
 */
package com.daltenix.ctc.base

import androidx.annotation.Keep

@Keep
data class TranslateBody(
    val text: String,
    val from: String,
    val to: String
)
