package com.daltenix.ctc.base

import androidx.annotation.Keep

/**
 * One frame of a speech recognition: code 0 is a good frame; status 2 marks the last one; the
 * frame's words are in result.text (JSON read by helper.resultUtils.Decoder).
 */
@Keep
data class IflytekResponseData(
    val code: Int = -1,
    val message: String? = null,
    val data: Data? = null
) {
    @Keep
    data class Data(
        val status: Int = 0,
        val result: Result? = null
    )

    @Keep
    data class Result(
        val text: String? = null
    )
}
