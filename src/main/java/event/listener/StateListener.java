/*
 * Callback for a process with start, stop and per-id progress updates.
 */
package event.listener;

public interface StateListener {

    void onStart();

    void onStop();

    void onUpdate(int id, int progress);
}
