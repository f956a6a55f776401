/*
 * Receives the value emitted when a DelayedAction timer fires.
 */
package app.async;

public interface TickListener {
    void onTick(long tick);
}
