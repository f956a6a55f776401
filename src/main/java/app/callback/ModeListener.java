/*
 * Callback for mode changes, resets and integer progress values.
 */
package app.callback;

public interface ModeListener {
    void onModeChanged(int mode);

    void onReset();

    void onProgress(int value);
}
