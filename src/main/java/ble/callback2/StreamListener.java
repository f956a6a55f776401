/*
 * Callback contract for a decode run: start, byte chunks, then indexed completion or error.
 */
package ble.callback2;

public interface StreamListener {
    void onDecodeStart();

    void onDecodeStream(byte[] data);

    void onDecodeComplete(int index, String message);

    void onDecodeError(int index, String message);
}
