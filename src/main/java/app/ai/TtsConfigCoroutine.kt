/*
 * Copies each ttsConfig entry from the app config and delivers the list as JSON on the main
 * thread. On any exception the callback gets an empty string.
 */
package app.ai

import com.daltenix.ctc.base.LanguageResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TtsConfigCoroutine(
    private val callback: (String) -> Unit,
) {
    suspend fun run() {
        try {
            val pack = AppContext.getInstance().getConfig()
            val langList = pack.ttsConfig
            val data = mutableListOf<LanguageResult>()
            for (s in langList) {
                // Each entry is copied, so the list that gets serialized holds new objects rather
                // than the config's own instances.
                val result = s.copy()
                data.add(result)
            }
            // the JSON is delivered on the main thread
            withContext(Dispatchers.Main) {
                TtsConfigJsonCoroutine(callback, data).run()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // An empty string signals failure, which differs from "[]" for an empty config list.
            callback.invoke("")
        }
    }
}
