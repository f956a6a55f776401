/*
 * Takes the unsigned third byte of the reply as dialId. Replies shorter than three bytes leave it
 * at 0.
 */
package app.device.reply;

import device.WatchCommand;

//ai watch dial
public class AiGarveBexBean extends DeviceResponse {
    public int dialId = 0;
    public AiGarveBexBean(byte[] values) {
        super(WatchCommand.AIGarveBexResp);
        if(values.length < 3){
            return;
        }
        dialId = values[2]&0xff;
    }

    public int getDialId() {
        return dialId;
    }
}
