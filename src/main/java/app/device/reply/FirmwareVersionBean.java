/*
 * Marks the firmware version read as successful when byte 2 is zero; payloads under three bytes
 * leave success false.
 */
package app.device.reply;

import device.WatchCommand;

/**
 * oo- 读固件版本回复
 */
public class FirmwareVersionBean extends DeviceResponse {
    public boolean success = false;

    public FirmwareVersionBean(byte[] data) {
        super(WatchCommand.Firmversion);
        if (data.length < 3) {
            return;
        }
        this.success = data[2] == 0;
    }

    public boolean getSuccess() {
        return success;
    }
}
