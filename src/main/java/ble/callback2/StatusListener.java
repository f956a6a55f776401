package ble.callback2;

import app.device.reply.DeviceResponse;

/**
 * Implementers must provide all four methods; none has a default body.
 */
public interface StatusListener {
    void onReply(DeviceResponse deviceResponse);

    void onStatus(int status);

    void onError(int status);

    void onFlag(boolean flag);
}
