/*
 * Takes a translation reply and, when it holds non-empty translated text, puts that text into the
 * picture request's params and sends the picture chat. Any unusable reply ends silently, without
 * calling the callback.
 */
package app.ai

import com.daltenix.ctc.base.AiGcBody
import com.daltenix.ctc.base.TranslateModelResult
import com.daltenix.ctc.interfaces.IChatPictureCallback
import com.daltenix.ctc.interfaces.ISimpleCallback
import com.google.gson.Gson

class TranslateResultCallback(
    private val body: AiGcBody,
    private val aiService: AiService,
    private val callback: IChatPictureCallback,
) : ISimpleCallback {
    override fun onSuccess(data: String) {
        if (data.isEmpty()) return
        val result = Gson().fromJson(data, TranslateModelResult::class.java) ?: return
        // A reply is dropped only when both the code is nonzero and success is false, so either
        // signal alone is enough to continue.
        if (result.code != 0 && !result.success) {
            return
        }
        if (result.data.isNullOrEmpty()) return
        // Only the first translation entry is used.
        val resultData = result.data.firstOrNull() ?: return
        if (resultData.data.isNullOrEmpty()) return
        val pictureBody = body.picture
        val params = pictureBody.params.copy(resultData.data)
        aiService.sendChatPictureWithBody(pictureBody.copy(params), callback)
    }
}
