/* Stand-in for the Jieli SDKs (com.jieli.*): not the real SDK; called members only. */
package com.jieli.jl_audio_decode.opus;

import com.jieli.jl_audio_decode.callback.OnDecodeStreamCallback;
import com.jieli.jl_audio_decode.exceptions.OpusException;

/**
 * No served package decodes Opus here, so a stream is opened and closed but each block written
 * is reported as an error; the watch stand-in records in PCM (voice type 0), which needs no decoder.
 */
public class OpusManager {
    private OnDecodeStreamCallback callback;

    public OpusManager() throws OpusException {
    }

    public void startDecodeStream(OnDecodeStreamCallback callback) {
        this.callback = callback;
        if (callback != null) {
            callback.onStart();
        }
    }

    public boolean isDecodeStream() {
        return callback != null;
    }

    public void writeAudioStream(byte[] data) {
        if (callback != null) {
            callback.onError(-1, "Opus decoding is not available in this stand-in");
        }
    }

    public void stopDecodeStream() {
        OnDecodeStreamCallback cb = callback;
        callback = null;
        if (cb != null) {
            cb.onComplete("opus decode stopped");
        }
    }
}
