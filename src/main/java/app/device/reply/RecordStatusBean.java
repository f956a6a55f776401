/*
 * Reads a status code from byte 3, unsigned; byte 2 is skipped and payloads under four bytes give
 * zero.
 */
package app.device.reply;

import device.WatchCommand;

public class RecordStatusBean extends DeviceResponse {
    public int status = 0;

    public RecordStatusBean(byte[] data) {
        super(WatchCommand.RecordStatus);
        if (data.length < 4) {
            return;
        }
        status = data[3] & 0xff;
    }

    public int getStatus() {
        return status;
    }
}
