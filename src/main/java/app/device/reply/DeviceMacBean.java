/*
 * Reads a type byte and a six-byte MAC, formats the MAC with ByteUtils.bytesToHexColon and logs
 * both.
 */
package app.device.reply;

import app.util2.ByteUtils;
import app.util2.Logger;
import device.WatchCommand;

public class DeviceMacBean extends DeviceResponse {

    public int type = 1;
    public String mac;
    public DeviceMacBean(byte[] bytes) {
        super(WatchCommand.DeviceMac);
        //0,1,2,3,4 .... n
        if(bytes.length < 9){
            return;
        }
        type = bytes[2]&0xff;
        byte[] macBytes = new byte[6];
        System.arraycopy(bytes,3,macBytes,0,macBytes.length);
        mac = ByteUtils.bytesToHexColon(macBytes);
        Logger.log("DeviceMacBean type:"+type + " mac:"+mac);

    }

    public String getMac() {
        return mac;
    }

    public int getType() {
        return type;
    }
}
