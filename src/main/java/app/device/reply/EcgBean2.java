/*
 * Decodes one WatchCommand.Ecg packet. packetCount is read by ByteUtils.readUnsignedShort at
 * offset 2, then two-byte samples from offset 4 are combined by ByteUtils.makeShort.
 */
package app.device.reply;

import app.util2.ByteUtils;
import device.WatchCommand;

import java.util.ArrayList;

public class EcgBean2 extends DeviceResponse {

    public int packetCount = 0;
    public ArrayList<Integer> values = new ArrayList<>();

    public EcgBean2(byte[] bytes) {
        super(WatchCommand.Ecg);
        //0,1,2,3 .... n
        if(bytes.length < 4){
            return;
        }
        packetCount = ByteUtils.readUnsignedShort(bytes,2);
        // An odd trailing byte is dropped. A 9-byte packet gives floor(5 / 2) = 2 samples, and a
        // 4-byte packet gives none.
        int len = (int) Math.floor((bytes.length - 4) /2.0);
        if(len == 0){
            return;
        }
        for(int i = 0;i<len;i++){
            int offset = i * 2 + 4;
            int value = ByteUtils.makeShort(bytes[offset],bytes[offset+1]);
            values.add(value);
        }

    }

    public int getPacketCount() {
        return packetCount;
    }

    public ArrayList<Integer> getValues() {
        return values;
    }
}
