/*
 * Turns the reply to a MAC address write into a success flag that is true only when byte 2 is 0.
 */
package app.device.reply;

import device.WatchCommand;

/**
 * 写MAC回复: byte 2 is 0 on success.
 */
public class WriteMacResponse extends DeviceResponse {
    public boolean success;

    public WriteMacResponse(int[] d) {
        super(WatchCommand.WriteMacResp);
        if (d.length < 3) {
            return;
        }
        success = d[2] == 0;
    }

    public boolean isSuccess() {
        return success;
    }
}
