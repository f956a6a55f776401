/*
 * Holds three int codes for one music action; the no-argument constructor leaves all three at 0,
 * so a sender sets them before use, and nothing here maps or range-checks the values.
 */
package com.rd.rdbluetooth.event;

import com.rd.rdbluetooth.bean.event.EventBean;

/**
 * A music control from the watch: track, control state and play state.
 */
public class MusicEvent extends EventBean {

    private int musicId;
    private int controlMusicState;
    private int playState;

    public MusicEvent() {
    }

    public int getMusicId() {
        return musicId;
    }

    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }

    public int getControlMusicState() {
        return controlMusicState;
    }

    public void setControlMusicState(int controlMusicState) {
        this.controlMusicState = controlMusicState;
    }

    public int getPlayState() {
        return playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }
}
