package app.ai

import com.daltenix.ctc.uitls.DeviceUtils

object BLEBase {
    /**
     * One usage record for the statistics upload: which request ran, its text (the trace id),
     * this phone and the time.
     */
    fun analysisOf(interfaceType: String, text: String): Map<String, Any> = mapOf(
        "interfaceType" to interfaceType,
        "text" to text,
        "deviceId" to DeviceUtils.getUniqueDeviceId(),
        "time" to System.currentTimeMillis(),
    )
}
