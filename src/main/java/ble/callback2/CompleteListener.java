package ble.callback2;

/**
 * onError and onComplete each need an implementation; there are no defaults.
 */
public interface CompleteListener {
    void onError();

    void onComplete(String message);
}
