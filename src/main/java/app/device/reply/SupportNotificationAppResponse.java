package app.device.reply;

import java.util.Arrays;

import device.WatchCommand;

/**
 * 支持的通知应用: from byte 2 on, one flag byte per notification app (NotifyAppType order).
 */
public class SupportNotificationAppResponse extends DeviceResponse {
    public byte[] supportBytes = new byte[0];

    public SupportNotificationAppResponse(byte[] data) {
        super(WatchCommand.SupportNotificationApp);
        if (data.length > 2) {
            supportBytes = Arrays.copyOfRange(data, 2, data.length);
        }
    }

    public byte[] getSupportBytes() {
        return supportBytes;
    }
}
