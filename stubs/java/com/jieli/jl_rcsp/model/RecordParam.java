/* Stand-in for the Jieli RCSP SDK (com.jieli.jl_rcsp): not the real SDK; called members only. */
package com.jieli.jl_rcsp.model;

/** voiceType: 0 PCM, 1 Speex, 2 Opus. */
public class RecordParam {
    private final int voiceType;
    private final int sampleRate;

    public RecordParam(int voiceType, int sampleRate) {
        this.voiceType = voiceType;
        this.sampleRate = sampleRate;
    }

    public int getVoiceType() {
        return voiceType;
    }

    public int getSampleRate() {
        return sampleRate;
    }
}
