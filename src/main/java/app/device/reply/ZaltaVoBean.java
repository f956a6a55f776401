/*
 * Copies a payload into a new array, dropping the two leading bytes when multiNotify is true and
 * keeping all bytes otherwise.
 */
package app.device.reply;

import device.WatchCommand;

public class ZaltaVoBean extends DeviceResponse {
    public byte[] data;

    public ZaltaVoBean(byte[] datas, boolean multiNotify) {
        super(WatchCommand.ZaltaVo);
        if (multiNotify) {
            this.data = new byte[datas.length - 2];
            System.arraycopy(datas, 2, this.data, 0, this.data.length);
        } else {
            this.data = new byte[datas.length];
            System.arraycopy(datas, 0, this.data, 0, this.data.length);
        }
    }

    public byte[] getData() {
        return data;
    }
}
