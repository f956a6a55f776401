/*
 * Logs text from the after-play analysis report at debug level, tagged burialPoint.
 */
package app.ai

import android.util.Log

object Text2AudioAfterPlayLogger {
    fun logText(text: String) {
        Log.d("burialPoint", "text2AudioAfterPlay: $text")
    }
}
