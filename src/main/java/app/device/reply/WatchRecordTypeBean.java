/*
 * Reads a record type from byte 2 and a big-endian interval from bytes 3 and 4, halved.
 */
package app.device.reply;

import device.WatchCommand;

public class WatchRecordTypeBean extends DeviceResponse {
    public int type;
    public int interval;

    public WatchRecordTypeBean(byte[] data) {
        super(WatchCommand.WatchRecordType);
        if (data.length < 5) {
            return;
        }
        this.type = data[2] & 0xff;
        // For 0x00 and 0x3C the raw value 60 is stored as 30; integer division drops odd
        // remainders.
        this.interval = ((data[3] << 8) & 0xFF00) | (data[4] & 0xff);
        this.interval /= 2;
    }

    public int getInterval() {
        return interval;
    }

    public int getType() {
        return type;
    }
}
