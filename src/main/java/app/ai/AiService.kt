/*
 * Sends AI requests and returns their results through callbacks. Each public method starts its own
 * coroutine on Dispatchers.IO. The methods either post JSON with Drake Net or hand the body to
 * ChatClient, JLWatchSystem or ChatWithBodyCoroutine. The picture and audio methods then build a
 * usage record with BLEBase.analysisOf and send it through reportAnalysis and upload. Relative
 * paths such as /compose/chat go through the host that the init block sets, so an instance is
 * built before any of these calls.
 */
package app.ai

import android.util.Log
import com.daltenix.ctc.base.Audio2TextBody
import com.daltenix.ctc.base.Audio2TextBodyRaw
import com.daltenix.ctc.base.ChatPictureRequestBody
import com.daltenix.ctc.base.ChatResponseResult
import com.daltenix.ctc.base.GPTInternalBody
import com.daltenix.ctc.base.QueryBody
import com.daltenix.ctc.interfaces.IChatPictureCallback
import com.daltenix.ctc.interfaces.ISimpleCallback
import com.drake.net.Net
import com.drake.net.NetConfig
import com.drake.net.Post
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.ellazo.RetrofitClient

class AiService {

    // Drake Net's host and client: the AI host that the app's other AI requests use (the setting
    // aigc.api.url), with HttpClientInitializer's timeouts.
    init {
        // Every new AiService repeats this setup, and later requests use the most recent one.
        NetConfig.initialize(RetrofitClient.getBaseUrl()) { HttpClientInitializer.configure(this) }
    }

    /** Puts together the text of a speech recognition from its frames (IflytekChatCallback, IflytekResultCallback). */
    val decoder = DecoderProvider()

    // -------------------- 对外方法 --------------------

    /**
     * 资源上传接口x
     */
    fun upload(list: ArrayList<*>, onResponse: (String) -> Unit) {
        // On failure the exception is only printed, and onResponse is never called. getConfig, by
        // contrast, reports failures with an empty string.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // 创建PostRequest并设置请求参数
                val deferred = Post<String?>("/data/upload/hm") {
                    // 设置body
                    json(Gson().toJson(list))
                }

                // 获取异步结果
                val responseStr = deferred.await()

                // A null body reaches onResponse as "", on the IO thread.
                onResponse(responseStr ?: "")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 获取配置文件信息
     */
    fun getConfig(onResponse: (String) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // This absolute URL does not use the host from the init block.
                val configUrl = "https://cdn.example/aigc/sample_config.json"

                // execute blocks the coroutine's IO thread until the body arrives.
                val responseBody = Net.get(configUrl).execute<String>()

                // The context is already IO, so onResponse still runs on a background thread.
                withContext(Dispatchers.IO) {
                    onResponse(responseBody)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // On failure the same callback receives an empty string.
                onResponse("")
            }
        }
    }

    /**
     * 大模型，聊天接口x
     */
    fun chatWithBodyDefault(any: Map<String, Any>, callback: ISimpleCallback) {
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            // A failed request becomes null, so callback.onSuccess receives null both for a
            // missing body and for an error.
            val res = try {
                Post<String?>("/compose/chat") {
                    // 设置body
                    json(Gson().toJson(any))
                }.await()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // The callback is moved to the main thread, in the same scope as the request.
            scope.launch(Dispatchers.Main) {
                callback.onSuccess(res)
            }
        }
    }

    /**
     *大模型，图片理解接口x
     */
    fun sendChatPictureWithBody(m: ChatPictureRequestBody, callback: IChatPictureCallback) {
        CoroutineScope(Dispatchers.IO).launch {
            // The reply reaches callback.onFail or callback.onSuccess, whichever ChatClient calls.
            // The usage record below is built once sendChatPicture returns.
            ChatClient.getInstance()
                .sendChatPicture(
                    m,
                    { callback.onFail(it) },
                    callback::onSuccess
                )

            // 统计接口通用数据埋点方法
            try {
                // The record is tagged with the interface name and the request's tid. If building
                // or reporting it fails, the error is only printed and never reaches callback.
                val param =
                    BLEBase.analysisOf(interfaceType = "aiImageWithBody", text = m.tid)
                reportAnalysis(params = listOf(param)) {
                    Log.d("burialPoint", "aiImageWithBody: $it")
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 语音识别接口，返回json数据x
     */
    fun audio2TextJsonWithBody(m: Audio2TextBody, callback: ISimpleCallback) {
        CoroutineScope(Dispatchers.IO).launch {
            // Whatever JLWatchSystem passes back goes to callback.onSuccess unchanged.
            JLWatchSystem.getInstance().sendAudioJson(m) {
                callback.onSuccess(it)
            }

            // 统计接口通用数据埋点方法
            try {
                // The same reporting pattern as the picture request, under the interface name
                // "audio2TextJson for baidu".
                val param =
                    BLEBase.analysisOf(interfaceType = "audio2TextJson for baidu", text = m.tid)
                reportAnalysis(params = listOf(param)) {
                    Log.d("burialPoint", "audio2TextJson: $it")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 语音识别接口，返回文本数据x
     */
    fun audio2TextRawWithBody(m: Audio2TextBodyRaw, callback: ISimpleCallback) {
        CoroutineScope(Dispatchers.IO).launch {
            // Unlike the JSON variant, this asks JLWatchSystem for the plain-text result.
            JLWatchSystem.getInstance().sendAudioRaw(m) {
                callback.onSuccess(it)
            }

            // 统计接口通用数据埋点方法
            try {
                val param =
                    BLEBase.analysisOf(
                        interfaceType = "audio2TextRaw for baidu",
                        text = m.tid
                    )
                reportAnalysis(params = listOf(param)) {
                    Log.d("burialPoint", "audio2TextRaw: $it")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Gson throws if json is malformed.
     */
    fun parseChatResponse(json: String): ChatResponseResult = Gson().fromJson(json, ChatResponseResult::class.java)

    /**
     * Sends the question of body to the chat: each frame of the reply goes to chatCallback, and the
     * synthesis of the finished answer to doneCallback (ChatResponseCallback).
     */
    fun chatWithBody(body: GPTInternalBody, chatCallback: (String) -> Unit, doneCallback: (String) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            // ChatWithBodyCoroutine receives the inner gptBody, while ChatResponseCallback keeps
            // the whole body for the final step. run gets this launch's scope, so its work stays
            // inside that coroutine.
            ChatWithBodyCoroutine(body.gptBody, this@AiService, ChatResponseCallback(chatCallback, this@AiService, body, doneCallback))
                .run(this)
        }
    }

    /** Translates the texts of body; the reply (TranslateModelResult) goes to callback. A failure is printed and reaches callback as an empty string. */
    fun translate(body: QueryBody, callback: ISimpleCallback) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // execute is synchronous, so the reply is passed on as soon as the request
                // returns, on the IO thread.
                callback.onSuccess(Net.post("/compose/translate") { json(Gson().toJson(body)) }.execute<String>())
            } catch (e: Exception) {
                e.printStackTrace()
                callback.onSuccess("")
            }
        }
    }

    /** Uploads usage records (BLEBase.analysisOf) with the other statistics. */
    fun reportAnalysis(params: List<Any>, onResponse: (String) -> Unit) = upload(ArrayList(params), onResponse)
}
