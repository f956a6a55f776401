/*
 * Callback contract reporting a state change as a flag, a state and a value.
 */
package app.proximity;

public interface StateListener {

    void onStateChange(boolean flag, int state, int value);

}
