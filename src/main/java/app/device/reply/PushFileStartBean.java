/*
 * Reads a start reply whose third element picks one of two forms. Status 0x02 carries an offset
 * and a length, while any other status sets started and accepted.
 */
package app.device.reply;

import device.WatchCommand;

public class PushFileStartBean extends DeviceResponse {

    public boolean started = false;
    public boolean accepted = false;
    public int offset = 0;
    public int length = 0;

    public PushFileStartBean(int[] values) {
        super(WatchCommand.PushFileStart);
        if(values.length > 2){
            int status = values[2]&0xff;
            // Each of offset and length is one unsigned byte, and both need at least five
            // elements.
            if(status == 0x02){
                if(values.length > 4){
                    offset = values[3]&0xff;
                    length = values[4] &0xff;
                }
            }else {
                // started requires status exactly 1. accepted needs a fourth element that equals
                // 1.
                started = values[2] == 1;
                if(values.length > 3){
                    accepted = values[3] == 1;
                }
            }
        }
    }

    public int getLength() {
        return length;
    }

    public int getOffset() {
        return offset;
    }

    public boolean getAccepted(){
        return accepted;
    }

    public boolean getStarted(){
        return started;
    }
}
