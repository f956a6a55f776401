/*
 * Passes each delivered string to the wrapped callback's onSuccess.
 */
package app.ai

import com.daltenix.ctc.interfaces.ISimpleCallback

class SuccessForwarder(
    private val callback: ISimpleCallback,
) {
    fun deliver(it: String) {
        callback.onSuccess(it)
    }
}
