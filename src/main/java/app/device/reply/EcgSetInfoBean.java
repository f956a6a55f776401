/*
 * Reads state, rate and lead from elements 2 to 4, and duration through
 * ByteUtils.readUnsignedShortInts starting at element 5. With fewer than seven elements all four
 * stay 0.
 */
package app.device.reply;

import app.util2.ByteUtils;
import device.WatchCommand;

public class EcgSetInfoBean extends DeviceResponse {


    public int state = 0;
    public int rate = 0;
    public int lead = 0;
    public int duration = 0;

    public EcgSetInfoBean(int[] values) {
        super(WatchCommand.EcgSetInfo);
        if(values.length < 7){
            return;
        }
        state = values[2];
        rate = values[3];
        lead = values[4];
        duration = ByteUtils.readUnsignedShortInts(values,5);
    }

    public int getDuration() {
        return duration;
    }

    public int getRate() {
        return rate;
    }

    public int getLead() {
        return lead;
    }

    public int getState() {
        return state;
    }
}
