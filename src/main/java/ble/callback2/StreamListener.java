package ble.callback2;

/**
 * All four stream callbacks are abstract and carry no default behaviour.
 */
public interface StreamListener {
    void onEnd();

    void onDecodeStream(byte[] data);

    void onNotify(int index, String message);

    void onFault(int index, String message);
}
