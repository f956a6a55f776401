/* Stand-in for the Jieli SDKs (com.jieli.*): not the real SDK; called members only. */
package com.jieli.jl_audio_decode.speex;

import com.jieli.jl_audio_decode.callback.OnDecodeStreamCallback;
import com.jieli.jl_audio_decode.exceptions.SpeexException;

/**
 * No served package decodes Speex here, so a stream is opened and closed but each block written
 * is reported as an error; the watch stand-in records in PCM (voice type 0), which needs no decoder.
 */
public class SpeexManager {
    private OnDecodeStreamCallback callback;

    public SpeexManager() throws SpeexException {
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
            callback.onError(-1, "Speex decoding is not available in this stand-in");
        }
    }

    public void stopDecodeStream() {
        OnDecodeStreamCallback cb = callback;
        callback = null;
        if (cb != null) {
            cb.onComplete("speex decode stopped");
        }
    }
}
