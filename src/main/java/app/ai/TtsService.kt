package app.ai

import com.daltenix.ctc.base.Audio2TextBody
import com.daltenix.ctc.base.Text2AudioBody
import com.drake.net.Net
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Speech recognition frame by frame, and speech synthesis, on the AI host. Each call runs in its
 * own IO coroutine, so the main thread may call it (ChatResponseCallback does); a failed request
 * is only printed.
 */
class TtsService private constructor() {

    /** Hands each frame of the recognition (one JSON object a line) to onFrame, in order. */
    fun recognizeSpeech(asr: Audio2TextBody, onFrame: (String) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val reply = Net.post("/compose/audio2text") { json(Gson().toJson(asr)) }.execute<String>()
                reply.lineSequence().map { it.trim() }.filter { it.isNotEmpty() }.forEach(onFrame)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** Recognises the question; its last frame sends the chat (IflytekChatCallback). */
    fun chat(asr: Audio2TextBody, callback: IflytekChatCallback) {
        recognizeSpeech(asr, callback::handleResponse)
    }

    fun textToAudio(body: Text2AudioBody, callback: (String) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                JLWatchSystem.getInstance().text2Audio(body, callback = callback)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        private val shared by lazy { TtsService() }

        fun getInstance() = shared
    }
}
