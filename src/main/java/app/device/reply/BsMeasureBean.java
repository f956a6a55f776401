/*
 * Sets enabled only when the unsigned third byte equals 1. Any other value, or a reply under three
 * bytes, leaves it false.
 */
package app.device.reply;

import device.WatchCommand;

// 血糖测量
public class BsMeasureBean extends DeviceResponse {
    public boolean enabled = false;
    public BsMeasureBean(int[] values) {
        super(WatchCommand.BsMeaSure);
        //0,1,2 .... n
        if(values.length < 3){
            return;
        }
        enabled = (values[2]&0xff) == 1;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
