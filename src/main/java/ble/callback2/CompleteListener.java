package ble.callback2;

/**
 * onStart and onComplete each need an implementation; there are no defaults.
 */
public interface CompleteListener {
    void onStart();

    void onComplete(String message);
}
