/*
 * Starts speech recognition with the body's ASR settings and routes each recognition frame to a
 * new IflytekResultCallback, which later sends the picture chat.
 */
package app.ai

import com.daltenix.ctc.base.AiGcBody
import com.daltenix.ctc.interfaces.IChatPictureCallback

class PictureRecognitionCoroutine(
    private val body: AiGcBody,
    private val callback: (String) -> Unit,
    private val aiService: AiService,
    private val pictureCallback: IChatPictureCallback,
) {
    fun run() {
        TtsService.getInstance()
            .recognizeSpeech(body.asr, IflytekResultCallback(callback, aiService, body, pictureCallback)::handleResponse)
    }
}
