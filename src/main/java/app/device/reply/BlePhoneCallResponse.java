package app.device.reply;

import device.WatchCommand;

/**
 * 来电操作: byte 2 the call action chosen on the watch (hang up, answer, mute).
 */
public class BlePhoneCallResponse extends DeviceResponse {
    public int callState;

    public BlePhoneCallResponse(int[] d) {
        super(WatchCommand.BlePhoneCall);
        if (d.length < 3) {
            return;
        }
        callState = d[2];
    }

    public int getCallState() {
        return callState;
    }
}
