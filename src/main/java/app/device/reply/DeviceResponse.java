package app.device.reply;

import device.WatchCommand;

/**
 * One parsed reply of a Nordic-protocol watch: the command it answers and, for multi-part data,
 * the part count (first value) and the index of this part (second value).
 */
public class DeviceResponse {

    public WatchCommand command;
    public int firstValue = 0;
    public int secondValue = 0;

    public DeviceResponse(WatchCommand command) {
        this.command = command;
    }

    public WatchCommand getCommand() {
        return command;
    }

    public int getFirstValue() {
        return firstValue;
    }

    public int getSecondValue() {
        return secondValue;
    }

    /**
     * Records max parts and the parts fetched so far; returns this so the parser can return it.
     */
    public DeviceResponse setPartProgress(int max, int index) {
        this.firstValue = max;
        this.secondValue = index;
        return this;
    }
}
