/*
 * Returns MtkDeviceIdentity.getDeviceName() plus " 0 0 ", the header start CommandSender uses.
 */
package device.command;

import app.mtk.MtkDeviceIdentity;

public class CommandPrefix {

    public static String buildCommandPrefix() {
        return MtkDeviceIdentity.getDeviceName() + " 0 0 ";
    }
}
