package app.device.reply;

import java.nio.charset.StandardCharsets;

import device.WatchCommand;

/**
 * 单个表盘信息: byte 2 slot index (kept as second value), bytes 3-4 dial id (width), byte 5
 * version (height), byte 6 name length n, then n bytes of UTF-16LE name.
 */
public class SingleGarveBexResponse extends DeviceResponse {
    public int width;
    public int height;
    public String name = "";

    public SingleGarveBexResponse(byte[] data) {
        super(WatchCommand.SingleGarveBex);
        if (data.length < 7) {
            return;
        }
        secondValue = data[2] & 0xFF;
        width = (data[3] & 0xFF) << 8 | (data[4] & 0xFF);
        height = data[5] & 0xFF;
        int len = data[6] & 0xFF;
        if (data.length >= 7 + len) {
            name = new String(data, 7, len, StandardCharsets.UTF_16LE);
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getName() {
        return name;
    }
}
