/*
 * Holds the payload of a debug request reply with the first three bytes stripped; null or shorter
 * input leaves data null, and a three-byte input gives an empty array.
 */
package app.device.reply;

import device.WatchCommand;

public class AskDebugBean extends DeviceResponse {
    public byte[] data;

    public AskDebugBean(byte[] datas) {
        super(WatchCommand.AskDebug);
        if (datas == null) {
            return;
        }
        if (datas.length < 3) {
            return;
        }
        byte idx = datas[2];
        this.data = new byte[datas.length - 3];
        System.arraycopy(datas, 3, this.data, 0, this.data.length);
    }
}
