/*
 * Sends a chat request through the shared chat client, with replies handled by a
 * ChatResponseHandler bound to the given scope. It then reports an analysis event tagged with the
 * request's tid.
 */
package app.ai

import com.daltenix.ctc.interfaces.ISimpleCallback
import kotlinx.coroutines.CoroutineScope

class ChatWithBodyCoroutine(
    private val body: com.daltenix.ctc.base.ChatRequestBody,
    private val aiService: AiService,
    private val callback: ISimpleCallback,
) {
    fun run(coroutineScope: CoroutineScope) {
        ChatClient.getInstance().sendChat(
            body,
            ChatResponseHandler(coroutineScope, callback),
        )
        // A failed report is only printed, after sendChat has already been issued.
        try {
            aiService.reportAnalysis(
                listOf(BLEBase.analysisOf("chatWithBody", body.tid)),
                ChatWithBodyLogger::logChatResult
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
