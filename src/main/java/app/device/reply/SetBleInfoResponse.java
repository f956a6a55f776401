/*
 * Turns the reply to a BLE info write into a success flag that is true only when byte 2 is 0.
 */
package app.device.reply;

import device.WatchCommand;

/**
 * 设置BLE信息回复: byte 2 is 0 on success.
 */
public class SetBleInfoResponse extends DeviceResponse {
    public boolean success;

    public SetBleInfoResponse(int[] d) {
        super(WatchCommand.SetBleInfo);
        // A reply of fewer than three values leaves success false.
        if (d.length < 3) {
            return;
        }
        success = d[2] == 0;
    }

    public boolean isSuccess() {
        return success;
    }
}
