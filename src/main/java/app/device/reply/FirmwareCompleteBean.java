/*
 * Reports whether a firmware update finished, logging the result.
 */
package app.device.reply;

import app.util2.Logger;
import device.WatchCommand;

/**
 * oo- Byte 2 is 0 when the firmware update has completed.
 */
public class FirmwareCompleteBean extends DeviceResponse {
    /**
     * Defaults to true, so a payload under three values is treated as complete.
     */
    public boolean complete = true;

    public FirmwareCompleteBean(int[] data) {
        super(WatchCommand.FirmwareComplete);
        if (data.length < 3) {
            return;
        }
        this.complete = data[2] == 0;
        Logger.debug("NordicFirmComBean isFirmwareComplete:" + this.complete);
    }

    public boolean getComplete() {
        return complete;
    }
}
