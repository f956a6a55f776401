/*
 * Receives chat JSON and forwards every payload unchanged to a raw listener. When a message of
 * type "response" is marked finished, its answer text is encoded to bytes, turned into Base64 and
 * sent to the TTS service, whose output goes to the audio listener.
 */
package app.ai

import com.daltenix.ctc.base.BaseResult
import com.daltenix.ctc.base.GPTInternalBody
import com.daltenix.ctc.interfaces.ISimpleCallback
import com.google.gson.Gson

class ChatResponseCallback(
    private val jsonCallback: (String) -> Unit,
    private val aiService: AiService,
    private val body: GPTInternalBody,
    private val audioCallback: (String) -> Unit,
) : ISimpleCallback {
    override fun onSuccess(json: String) {
        try {
            // This runs before any parsing, so the raw listener also sees empty and malformed
            // payloads.
            jsonCallback.invoke(json)
            if (json.isNotEmpty()) {
                val result = Gson().fromJson(json, BaseResult::class.java)
                val type = result.type
                // The type is compared case-insensitively, and anything other than "response",
                // including "dcs", is ignored.
                if (!"dcs".equals(type, ignoreCase = true)) {
                    if ("response".equals(type, ignoreCase = true)) {
                        val resp = aiService.parseChatResponse(json)
                        // only the finished answer is spoken
                        if (resp.ended == 1) {
                            val ttsBody = body.tts
                            // A missing answer becomes an empty string, so a zero-length text is
                            // still sent to TTS.
                            val text = resp.data?.answer ?: ""
                            // The charset comes from the ASR settings, so the same answer can give
                            // different bytes depending on language.
                            val bytes = text.toByteArray(body.asr.ttsEncodingByLanguage)
                            val base64 = com.daltenix.ctc.uitls.Base64Utils.encodeToString(bytes)
                            TtsService.getInstance()
                                .textToAudio(ttsBody.copy(base64), audioCallback)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
