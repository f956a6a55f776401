/*
 * Sets found when byte 2 equals 1; a two-value payload counts as found, and shorter ones as not
 * found.
 */
package app.device.reply;

import device.WatchCommand;

public class FindPhoneBean extends DeviceResponse {
    public boolean found = false;

    public FindPhoneBean(int[] insideInterval) {
        super(WatchCommand.FindPhone);
        if (insideInterval.length >= 3) {
            found = insideInterval[2] == 1;
        } else if (insideInterval.length == 2) {
            found = true;
        }
    }

    public boolean getFound() {
        return found;
    }
}
