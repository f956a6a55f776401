package app.ai

import android.util.Log

object HealthQALogger {
    fun logHealthQA(it: String) {
        // Writes one debug line tagged burialPoint for a health Q&A result.
        Log.d("burialPoint", "healthQAWithBody: $it")
    }
}
