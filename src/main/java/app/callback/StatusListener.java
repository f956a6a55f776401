/*
 * Callback that receives integer values and a completion signal.
 */
package app.callback;

public interface StatusListener {
    void onValue(int value);

    void onDone();
}
