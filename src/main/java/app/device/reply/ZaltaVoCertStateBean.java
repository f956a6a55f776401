/*
 * Reads the unsigned third byte as certState. Replies under three bytes keep the default of 1, not
 * 0.
 */
package app.device.reply;

import device.WatchCommand;

//阿里证书状态
public class ZaltaVoCertStateBean extends DeviceResponse {
    public int certState = 1;
    public ZaltaVoCertStateBean(byte[] values) {
        super(WatchCommand.ZaltaVoCertState);
        if(values.length < 3){
            return;
        }
        certState = values[2] & 0xff;
    }

    public int getCertState() {
        return certState;
    }
}
