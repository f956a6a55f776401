/*
 * Listener with one argument-free completion hook, named onComplete2.
 */
package ble.callback;

public interface SimpleCallback {
    void onComplete2();
}
