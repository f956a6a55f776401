package app.ai

import com.daltenix.ctc.interfaces.ISimpleCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Hands each frame of a chat reply to the callback on the main thread, in the given scope.
 */
internal class ChatResponseHandler(
    private val scope: CoroutineScope,
    private val callback: ISimpleCallback,
) : (String) -> Unit {
    override fun invoke(frame: String) {
        scope.launch(Dispatchers.Main) {
            callback.onSuccess(frame)
        }
    }
}
