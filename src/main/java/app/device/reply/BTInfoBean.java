/*
 * Decodes a Bluetooth status reply: connection flag at 2, device type at 3, a six-byte MAC at 4 to
 * 9 and a 20-byte UTF-8 name at 10 to 29, then logs them. Payloads under 38 values keep the empty
 * defaults.
 */
package app.device.reply;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import app.util2.ByteUtils;
import device.WatchCommand;

public class BTInfoBean extends DeviceResponse {
    public String macAddress = "";
    public String name = "";
    public int deviceType;
    public boolean connected;

    public BTInfoBean(int[] data) {
        super(WatchCommand.BTInfo);
        if (data.length < 38) {
            return;
        }
        this.connected = data[2] == 1;
        this.deviceType = data[3];
        this.macAddress = parseMacAddress(data, 4);
        byte[] nameBytes = new byte[20];
        int start = 10;
        int end = 30;
        for (int i = start; i < end; i++) {
            // The cast keeps the low eight bits of each int.
            nameBytes[i - start] = ((byte) data[i]);
        }
        // trim drops leading and trailing characters at or below U+0020, which covers NUL padding
        // after a short name.
        this.name = ByteUtils.decodeString(nameBytes, StandardCharsets.UTF_8).trim();
        app.util2.Logger.error(
                "oo- NordicBTInfo isBtConnect:" + this.connected + "  typeIc:" + this.deviceType + "  macAddress:" + this.macAddress + "  name:" + this.name);
    }

    // six bytes, most significant last, formatted as XX:XX:XX:XX:XX:XX
    public final String parseMacAddress(int[] data, int start) {
        if (data.length < (start + 6)) {
            return "";
        }
        int end = start + 6;
        StringBuilder sb = new StringBuilder(data.length);
        // Walking backwards puts the byte at start+5 first; only the byte at start omits the
        // trailing colon, giving 17 characters when every value fits in two hex digits.
        for (int i = end - 1; i >= start; i--) {
            int _mac = data[i];
            if (i == start) {
                sb.append(String.format(Locale.ENGLISH, "%02X", _mac));
            } else {
                sb.append(String.format(Locale.ENGLISH, "%02X:", _mac));
            }
        }
        return sb.toString();
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getName() {
        return name;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public boolean getConnected() {
        return connected;
    }
}
