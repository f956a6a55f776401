/*
 * Adapts a one-argument string function into a call to the wrapped callback's onSuccess.
 */
package app.ai

import com.daltenix.ctc.interfaces.ISimpleCallback

class ChatSuccessForwarder(
    private val callback: ISimpleCallback,
) {
    fun deliver(it: String) {
        callback.onSuccess(it)
    }
}
