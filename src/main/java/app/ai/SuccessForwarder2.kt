/*
 * Adapts an ISimpleCallback into a (String) -> Unit function that forwards each text to onSuccess.
 */
package app.ai

import com.daltenix.ctc.interfaces.ISimpleCallback

internal class SuccessForwarder2(private val callback: ISimpleCallback) : (String) -> Unit {
    fun deliver(text: String) {
        callback.onSuccess(text)
    }

    override fun invoke(text: String) {
        deliver(text)
    }
}
