/*
 * Serializes the TTS config list with Gson and hands the JSON text to the callback on the calling
 * thread.
 */
package app.ai

import com.daltenix.ctc.base.LanguageResult
import com.google.gson.Gson

class TtsConfigJsonCoroutine(
    private val callback: (String) -> Unit,
    private val list: List<LanguageResult>,
) {
    fun run() {
        val jsonText = Gson().toJson(list)
        callback.invoke(jsonText)
    }
}
