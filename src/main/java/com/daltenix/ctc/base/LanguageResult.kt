/*
 * Holds one language string, empty unless set; @Keep keeps field names.
 */
package com.daltenix.ctc.base

import androidx.annotation.Keep

@Keep
data class LanguageResult(
    val language: String = ""
)
