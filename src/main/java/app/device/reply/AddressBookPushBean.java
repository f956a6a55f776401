/*
 * Decodes a big-endian 16-bit count from elements 4 and 5. The count stays 0 when fewer than six
 * elements arrive, and it is returned as the second value.
 */
package app.device.reply;

import device.WatchCommand;

public class AddressBookPushBean extends DeviceResponse {

    public int count = 0;
    public AddressBookPushBean(int[] values) {
        super(WatchCommand.AddressBookPush);
        if(values.length < 6){
            return;
        }
        count = ((values[4] << 8) & 0xff00) | (values[5] & 0xff);
    }

    @Override
    public int getSecondValue() {
        return count;
    }
}
