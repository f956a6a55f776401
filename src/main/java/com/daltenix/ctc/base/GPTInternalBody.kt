package com.daltenix.ctc.base

import androidx.annotation.Keep

/** A spoken chat: the speech to recognise, the question for the chat, and how to speak the answer. */
@Keep
data class GPTInternalBody(
    val asr: Audio2TextBody,
    val gptBody: ChatRequestBody,
    val tts: Text2AudioBody
)
