/*
 * Reads playState from element 2. Volume and track come from elements 3 and 4 only when at least
 * five elements arrive, and three or four elements leave both at 0.
 */
package app.device.reply;

import device.WatchCommand;

//音乐控制
public class WatchMusicBean extends DeviceResponse {
    public int playState = 0;
    public int volume = 0;
    public int track = 0;
    public WatchMusicBean(int[] values) {
        super(WatchCommand.WatchMusic);
        //0,1,2 .... n
        if(values.length < 3){
            return;
        }
        playState = values[2];
        if(values.length >= 5) {
            volume = values[3];
            track = values[4];
        }
    }

    public int getPlayState() {
        return playState;
    }

    public int getVolume() {
        return volume;
    }

    public int getTrack() {
        return track;
    }
}
