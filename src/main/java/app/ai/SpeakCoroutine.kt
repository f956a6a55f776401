/*
 * Sends a chat request one of two ways: through TtsService with an IflytekChatCallback when a text
 * callback is given, or straight to AiService.chatWithBody otherwise.
 */
package app.ai

import com.daltenix.ctc.base.GPTInternalBody

internal class SpeakCoroutine(
    private val callback: ((String) -> Unit)?,
    private val body: GPTInternalBody,
    private val service: AiService,
    private val onError: (String) -> Unit,
    private val onSuccess: (String) -> Unit
) {
    suspend operator fun invoke() {
        // With a callback, body.asr is the chat input, and IflytekChatCallback also receives the
        // service, body and both result handlers.
        if (callback != null) {
            val iflytekChatCallback: IflytekChatCallback = IflytekChatCallback(
                callback, service, body, onError,
                onSuccess
            )
            TtsService.getInstance().chat(body.asr, iflytekChatCallback)
        } else {
            // Exceptions thrown here are printed and not rethrown, so this method does not pass
            // them to onError.
            try {
                service.chatWithBody(
                    body, onError,
                    onSuccess
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
