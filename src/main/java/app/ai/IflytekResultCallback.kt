/*
 * Collects speech-recognition text for a picture chat. Frames are decoded into the decoder owned
 * by aiService, and on the final frame the text goes one of two ways. For English it is sent
 * straight into the picture request. Otherwise it is first translated to English, and
 * TranslateResultCallback finishes the picture request. Raw frames go to the first listener before
 * any parsing.
 */
package app.ai

import com.daltenix.ctc.base.AiGcBody
import com.daltenix.ctc.base.IflytekResponseData
import com.daltenix.ctc.base.QueryBody
import com.daltenix.ctc.interfaces.IChatPictureCallback
import com.daltenix.ctc.uitls.DeviceUtils
import com.google.gson.Gson

class IflytekResultCallback(
    private val rawCallback: (String) -> Unit,
    private val aiService: AiService,
    private val body: AiGcBody,
    private val callback: IChatPictureCallback,
) {
    fun handleResponse(data: String) {
        rawCallback.invoke(data)
        try {
            if (data.isNotEmpty()) {
                val result = Gson().fromJson(data, IflytekResponseData::class.java)
                if (result.code == 0) {
                    val resultData = result.data
                    if (resultData != null) {
                        val resultText = resultData.result
                        if (resultText != null) {
                            val text = resultText.text
                            try {
                                // Text from a bad frame is printed and skipped, and accumulation
                                // continues with later frames.
                                aiService.decoder.decode(text)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // status 2 marks the last recognition frame
                        if (resultData.status == 2) {
                            val dataJson = aiService.decoder.toResultString()
                            // The reset happens before branching, so the decoder is empty for the
                            // next session on either path.
                            aiService.decoder.discard()

                            // English input needs no translation, so the recognized text becomes
                            // the picture params directly.
                            if (LanguageUtils.isEnglish(body.asr.language)) {
                                val pictureBody = body.picture
                                val params = pictureBody.params.copy(dataJson)
                                aiService.sendChatPictureWithBody(pictureBody.copy(params), callback)
                            } else {
                                // Maps the ASR language to the code the translate request uses,
                                // with the target fixed to "en".
                                val language = LanguageUtils.toTranslateLanguage(body.asr.language)
                                val data = listOf(
                                    com.daltenix.ctc.base.TranslateBody(
                                        dataJson,
                                        language,
                                        "en"
                                    )
                                )
                                // The reply comes back through TranslateResultCallback, which
                                // sends the picture request only for a usable translation.
                                aiService.translate(
                                    QueryBody(data, DeviceUtils.getUniqueDeviceId()),
                                    TranslateResultCallback(body, aiService, callback),
                                )
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
