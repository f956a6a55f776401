/*
 * Callbacks SosController invokes for state changes, finished reads, key reports and frames it
 * cannot parse.
 */
package app.sos;

public interface SosListener {
    void onStateChanged(int state);

    void onReadComplete();

    void onKeyIndexReceived(int keyIndex, int count);

    void onUnknownData(byte[] raw);
}
