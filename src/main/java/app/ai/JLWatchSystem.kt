package app.ai

import android.util.Base64
import app.audio2.MediaManager
import app.support.BaseContextHelper
import com.daltenix.ctc.base.Audio2TextBody
import com.daltenix.ctc.base.Audio2TextBodyRaw
import com.daltenix.ctc.base.IflytekResponseData
import com.daltenix.ctc.base.Text2AudioBody
import com.daltenix.ctc.helper.resultUtils.Decoder
import com.drake.net.Net
import com.google.gson.Gson
import com.google.gson.JsonParser

/**
 * The AI host's speech requests for the watch's audio: recognition (the reply's frames, or their
 * text) and synthesis (a reply {"code","data": Base64 WAV}, which the phone can also play). Each
 * call runs on the calling thread (call it off the main thread).
 */
class JLWatchSystem private constructor() {

    /** Hands the recognition's reply, its frames one a line, to callback. */
    fun sendAudioJson(body: Audio2TextBody, callback: (String) -> Unit) {
        callback(Net.post("/compose/audio2text") { json(Gson().toJson(body)) }.execute<String>())
    }

    /** Hands the recognised text to callback. */
    fun sendAudioRaw(body: Audio2TextBodyRaw, callback: (String) -> Unit) {
        val reply = Net.post("/compose/audio2text") { json(Gson().toJson(body)) }.execute<String>()
        val decoder = Decoder()
        for (line in reply.lines().filter { it.isNotBlank() }) {
            val frame = Gson().fromJson(line, IflytekResponseData::class.java)
            if (frame.code == 0) {
                frame.data?.result?.text?.let { decoder.decode(it) }
            }
        }
        callback(decoder.toResultString())
    }

    /** Hands the synthesis reply to callback; with play, the phone also plays the audio. */
    fun text2Audio(body: Text2AudioBody, play: Boolean = false, callback: (String) -> Unit) {
        val reply = Net.post("/compose/text2audio") { json(Gson().toJson(body)) }.execute<String>()
        if (play) {
            val audio = JsonParser.parseString(reply).asJsonObject.get("data")?.takeUnless { it.isJsonNull }?.asString
            if (!audio.isNullOrEmpty()) {
                MediaManager.getInstance(BaseContextHelper.getContext()).enqueueAudioData(Base64.decode(audio, Base64.NO_WRAP))
            }
        }
        callback(reply)
    }

    fun text2AudioAfterPlay(body: Text2AudioBody, callback: (String) -> Unit) {
        text2Audio(body, true, callback)
    }

    companion object {
        private val shared by lazy { JLWatchSystem() }

        fun getInstance() = shared
    }
}
