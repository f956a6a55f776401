/*
 * Carries a status and mode supplied by the caller rather than parsed from bytes, under
 * WatchCommand.Sync.
 */
package app.device.reply;

import device.WatchCommand;

/**
 * 同步响应
 */
public class SyncBean extends DeviceResponse {
    public int status;
    public int mode;

    public SyncBean(int status, int mode) {
        super(WatchCommand.Sync);
        this.status = status;
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public int getStatus() {
        return status;
    }
}
