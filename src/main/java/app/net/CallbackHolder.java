package app.net;

import qg.c_2;

/**
 * A wrapper object for a callback
 */
public class CallbackHolder {

    /**
     * Internal reference to callback
     */
    public c_2 callback;

    /**
     * Constructor
     *
     * @param callback callback
     */
    public CallbackHolder(c_2 callback) {
        // Keeps the given reference, and the public field may be replaced later.
        this.callback = callback;
    }
}
