/*
 * Callback contract for an OTA run: preparation with path and retry count, start, indexed
 * progress, errors, finish.
 */
package ble.callback2;

public interface OtaListener {
    void onProgress(int index, String type, float progress);

    void onProgressRate(int index, float progressRate);

    void onError(int code, String str);

    void onStartOTA();

    void onFinish();

    void onPrepared(String filePath, int reTry);
}
