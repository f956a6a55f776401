/*
 * Sets enabled only when the third element is exactly 1. A shorter reply or any other value leaves
 * it false.
 */
package app.device.reply;

import device.WatchCommand;

public class EcgSetBean extends DeviceResponse {
    public boolean enabled = false;

    public EcgSetBean(int[] values) {
        super(WatchCommand.EcgSet);
        //0,1,2 .... n
        if(values.length < 3){
            return;
        }
        enabled = values[2] == 1;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
