package app.ai

import com.daltenix.ctc.base.ChatPictureRequestBody
import com.daltenix.ctc.base.ChatRequestBody
import com.drake.net.Net
import com.google.gson.Gson

/**
 * The AI host's chat and picture requests. Each call runs on the calling thread (call it off the
 * main thread).
 */
class ChatClient private constructor() {

    /**
     * Hands each frame of the chat's reply (one JSON object a line) to onFrame, in order. A failed
     * request hands it one empty frame.
     */
    fun sendChat(body: ChatRequestBody, onFrame: (String) -> Unit) {
        try {
            val reply = Net.post("/compose/chat") { json(Gson().toJson(body)) }.execute<String>()
            reply.lineSequence().map { it.trim() }.filter { it.isNotEmpty() }.forEach(onFrame)
        } catch (e: Exception) {
            e.printStackTrace()
            onFrame("")
        }
    }

    fun sendChatPicture(body: ChatPictureRequestBody, onFail: (String) -> Unit, onSuccess: (String) -> Unit) {
        val reply = try {
            Net.post("/compose/picture") { json(Gson().toJson(body)) }.execute<String>()
        } catch (e: Exception) {
            onFail(e.message ?: "")
            return
        }
        onSuccess(reply)
    }

    companion object {
        private val shared by lazy { ChatClient() }

        fun getInstance() = shared
    }
}
