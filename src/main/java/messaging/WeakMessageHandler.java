/*
 * Forwards each incoming message to a listener that is held only through a weak reference, so the
 * handler does not keep the listener reachable. Once the listener is collected, messages are
 * silently dropped.
 */
package messaging;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakMessageHandler extends Handler {
    public final WeakReference<MessageListener> listener;

    public WeakMessageHandler(MessageListener listener) {
        // The no-argument Handler constructor binds to the calling thread's Looper, so the handler
        // must be created on a thread that has one.
        super();
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        MessageListener current = listener.get();
        if (current != null) {
            current.onMessage(message);
        }
    }
}
