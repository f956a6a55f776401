package app.ai

import android.util.Log

object HealthAnalysisLogger {
    fun logHealthAnalysis(it: String) {
        // Writes one debug line tagged burialPoint for a health-analysis result.
        Log.d("burialPoint", "healthAnalysisWithBody: $it")
    }
}
