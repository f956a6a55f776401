package app.ai

import android.util.Log

object ChatWithBodyLogger {
    /**
     * Debug-logs a chat result under the burialPoint tag.
     */
    fun logChatResult(it: String) {
        Log.d("burialPoint", "chatWithBody: $it")
    }
}
