/*
 * Marks a debug-complete reply; the received bytes are not read.
 */
package app.device.reply;

import device.WatchCommand;

public class AskDebugCompleteBean extends DeviceResponse {
    public AskDebugCompleteBean(byte[] datas) {
        super(WatchCommand.AskDebugComplete);
    }
}
