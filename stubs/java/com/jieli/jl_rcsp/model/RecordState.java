/* Stand-in for the Jieli RCSP SDK (com.jieli.jl_rcsp): not the real SDK; called members only. */
package com.jieli.jl_rcsp.model;

/** state: 0 idle (stopped), 1 started, 2 working (a voice block arrived). */
public class RecordState {
    private final int state;
    private final RecordParam recordParam;
    private final byte[] voiceDataBlock;
    private final int reason;
    private final String message;

    public RecordState(int state, RecordParam recordParam, byte[] voiceDataBlock, int reason, String message) {
        this.state = state;
        this.recordParam = recordParam;
        this.voiceDataBlock = voiceDataBlock;
        this.reason = reason;
        this.message = message;
    }

    public int getState() {
        return state;
    }

    public RecordParam getRecordParam() {
        return recordParam;
    }

    public byte[] getVoiceDataBlock() {
        return voiceDataBlock;
    }

    public int getReason() {
        return reason;
    }

    public String getMessage() {
        return message;
    }

    public boolean isPlayTTS() {
        return false;
    }

    public boolean isSyncIatText() {
        return false;
    }

    public boolean isSyncNlpText() {
        return false;
    }
}
