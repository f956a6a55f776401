package app.device.reply;

import device.WatchCommand;

/**
 * 音乐控制: byte 2 the music key pressed on the watch.
 */
public class MusicResponse extends DeviceResponse {
    public int musicState;

    public MusicResponse(int[] d) {
        super(WatchCommand.Music);
        if (d.length < 3) {
            return;
        }
        musicState = d[2];
    }

    public int getMusicState() {
        return musicState;
    }
}
