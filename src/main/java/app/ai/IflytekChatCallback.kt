/*
 * Handles streamed speech-recognition frames. Each raw frame goes to a listener, text from
 * successful frames is fed into the decoder owned by aiService, and on the last frame the
 * collected text is placed into the chat request and sent through chatWithBody.
 */
package app.ai

import com.daltenix.ctc.base.GPTInternalBody
import com.daltenix.ctc.base.IflytekResponseData
import com.google.gson.Gson

class IflytekChatCallback(
    private val rawCallback: (String) -> Unit,
    private val aiService: AiService,
    private val body: GPTInternalBody,
    private val chatCallback: (String) -> Unit,
    private val doneCallback: (String) -> Unit,
) {
    fun handleResponse(data: String) {
        // This is called before parsing, so even empty or failed frames reach the raw listener.
        rawCallback.invoke(data)
        try {
            if (data.isNotEmpty()) {
                val result = Gson().fromJson(data, IflytekResponseData::class.java)
                // Frames with a nonzero code are skipped and add no text.
                if (result.code == 0) {
                    val resultData = result.data
                    if (resultData != null) {
                        val resultText = resultData.result
                        if (resultText != null) {
                            val text = resultText.text
                            try {
                                // A decode failure is printed and does not stop the status check
                                // below, so a final frame still starts the chat.
                                aiService.decoder.decode(text)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // status 2 marks the last recognition frame
                        if (resultData.status == 2) {
                            val dataJson = aiService.decoder.toResultString()
                            // Clears the decoder after its text is read, so the next recognition
                            // starts empty; IflytekResultCallback uses the same decoder.
                            aiService.decoder.discard()
                            // Only the innermost data is replaced, and every other field of the
                            // request is copied unchanged.
                            aiService.chatWithBody(
                                body.copy(
                                    gptBody = body.gptBody.copy(
                                        data = body.gptBody.data.copy(dataJson)
                                    )
                                ),
                                chatCallback,
                                doneCallback,
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
