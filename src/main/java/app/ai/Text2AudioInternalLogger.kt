package app.ai

import android.util.Log

/**
 * Logs the given text at debug level, tagged burialPoint, prefixed text2AudioInternal.
 */
object Text2AudioInternalLogger {
    fun logText(text: String) {
        Log.d("burialPoint", "text2AudioInternal: $text")
    }
}
