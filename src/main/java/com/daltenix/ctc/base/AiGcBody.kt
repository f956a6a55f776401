package com.daltenix.ctc.base

import androidx.annotation.Keep

/** A spoken picture prompt: the speech to recognise and the picture request its text goes into. */
@Keep
data class AiGcBody(
    val asr: Audio2TextBody,
    val picture: ChatPictureRequestBody
)
