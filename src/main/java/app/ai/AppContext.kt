package app.ai

import com.daltenix.ctc.base.LanguageResult
import com.drake.net.Net
import com.google.gson.Gson

/**
 * The AI configuration (the languages the AI understands, comma-separated, and the speech
 * synthesis voices), fetched once from the configuration file that AiService.getConfig reads.
 */
class AppContext private constructor() {
    data class Config(
        val supportLangure: String = "",
        val ttsConfig: List<LanguageResult> = emptyList(),
    )

    private var config: Config? = null

    /** Fetches on the calling thread the first time (call it off the main thread). */
    @Synchronized
    fun getConfig(): Config = config ?: Gson().fromJson(
        Net.get("https://cdn.example/aigc/sample_config.json").execute<String>(), Config::class.java
    ).also { config = it }

    companion object {
        private val shared by lazy { AppContext() }

        fun getInstance() = shared
    }
}
