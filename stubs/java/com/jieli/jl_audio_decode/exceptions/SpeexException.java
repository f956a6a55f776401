/* Stand-in for the Jieli SDKs (com.jieli.*): not the real SDK; called members only. */
package com.jieli.jl_audio_decode.exceptions;

public class SpeexException extends Exception {
    public SpeexException(String message) {
        super(message);
    }
}
