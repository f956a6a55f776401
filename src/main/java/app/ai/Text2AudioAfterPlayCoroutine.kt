/*
 * Starts JLWatchSystem's after-play text-to-audio for a body, then sends AiService an analysis
 * record tagged with the body's tid, handing its text to Text2AudioAfterPlayLogger.
 */
package app.ai

import com.daltenix.ctc.base.Text2AudioBody

internal class Text2AudioAfterPlayCoroutine(
    private val body: Text2AudioBody,
    private val callback: (String) -> Unit,
    private val service: AiService
) {
    suspend operator fun invoke() {
        JLWatchSystem.getInstance().text2AudioAfterPlay(body, callback)
        // 后台上报
        try {
            service.reportAnalysis(
                listOf(
                    BLEBase.analysisOf(
                        "text2AudioAfterPlay for baidu",
                        body.tid
                    )
                ),
                Text2AudioAfterPlayLogger::logText
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
