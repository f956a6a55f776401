/*
 * Converts text to audio through JLWatchSystem and passes each result to the ISimpleCallback's
 * onSuccess, then sends AiService an analysis record tagged with the body's tid.
 */
package app.ai

import com.daltenix.ctc.base.Text2AudioBody
import com.daltenix.ctc.interfaces.ISimpleCallback

internal class Text2AudioCoroutine(
    private val body: Text2AudioBody,
    private val service: AiService,
    private val callback: ISimpleCallback
) {
    suspend operator fun invoke() {
        // The second parameter keeps its default value
        JLWatchSystem.getInstance()
            .text2Audio(body, callback = { t: String ->
                callback.onSuccess(t)
            })
        // 后台上报
        try {
            service.reportAnalysis(
                listOf(
                    BLEBase.analysisOf(
                        "text2Audio for baidu",
                        body.tid
                    )
                ),
                Text2AudioLogger::logText
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
