package app.ai

import android.util.Log

/**
 * Logs text from the text2Audio analysis report at debug level, tagged burialPoint.
 */
object Text2AudioLogger {
    fun logText(text: String) {
        Log.d("burialPoint", "text2Audio: $text")
    }
}
