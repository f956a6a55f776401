package messaging;

import android.os.Message;

/**
 * Receives messages delivered by WeakMessageHandler, which holds its listener only weakly.
 */
public interface MessageListener {
    // Method to be called when message is received
    void onMessage(Message message);
}
