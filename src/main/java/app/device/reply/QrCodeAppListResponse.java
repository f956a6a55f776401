package app.device.reply;

import java.nio.charset.StandardCharsets;

import device.WatchCommand;

/**
 * 二维码应用列表: byte 2 grouped flag, byte 3 byte limit of a code, then lists, each a count
 * followed by (length, UTF-8 name) items: grouped = card list, pay list, hidden list; not
 * grouped = plain list, hidden list. A hidden list that is absent stays null.
 */
public class QrCodeAppListResponse extends DeviceResponse {
    public boolean grouped;
    public int limit;
    public String[] groupAApps = new String[0];
    public String[] groupBApps = new String[0];
    public String[] plainApps = new String[0];
    public String[] hiddenApps;
    private int pos;

    public QrCodeAppListResponse(byte[] data) {
        super(WatchCommand.QrCodeAppList);
        if (data.length < 4) {
            return;
        }
        grouped = data[2] == 1;
        limit = data[3] & 0xFF;
        pos = 4;
        if (grouped) {
            groupAApps = readList(data);
            groupBApps = readList(data);
        } else {
            plainApps = readList(data);
        }
        if (pos < data.length) {
            hiddenApps = readList(data);
        }
    }

    private String[] readList(byte[] data) {
        if (pos >= data.length) {
            return new String[0];
        }
        int count = data[pos++] & 0xFF;
        String[] list = new String[count];
        for (int i = 0; i < count; i++) {
            int len = pos < data.length ? data[pos++] & 0xFF : 0;
            len = Math.min(len, data.length - pos);
            list[i] = new String(data, pos, len, StandardCharsets.UTF_8);
            pos += len;
        }
        return list;
    }

    public boolean isGrouped() {
        return grouped;
    }

    public int getLimit() {
        return limit;
    }

    public String[] getGroupAApps() {
        return groupAApps;
    }

    public String[] getGroupBApps() {
        return groupBApps;
    }

    public String[] getPlainApps() {
        return plainApps;
    }

    public String[] getHiddenApps() {
        return hiddenApps;
    }
}
