/*
 * Builds a LanguageResult for each comma-separated entry of the config's supportLangure string and
 * delivers the list as JSON on the main thread. Any exception delivers an empty string instead.
 */
package app.ai

import com.daltenix.ctc.base.LanguageResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LanguageListCoroutine(
    private val callback: (String) -> Unit,
) {
    suspend fun run() {
        try {
            val pack = AppContext.getInstance().getConfig()
            // Split keeps empty pieces, so "a,,b" gives three entries and an empty string gives
            // one.
            val langList = pack.supportLangure.split(",")
            val data = mutableListOf<LanguageResult>()
            for (s in langList) {
                val result = LanguageResult(s)
                data.add(result)
            }
            // the JSON is delivered on the main thread
            withContext(Dispatchers.Main) {
                LanguageListJsonCoroutine(callback, data).run()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // An empty string signals failure, which differs from "[]" for an empty list.
            callback.invoke("")
        }
    }
}
