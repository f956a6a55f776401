// Stand-in for the NBZxing QR scanner library (com.ailiwean): not the real library; called members only, decoding and encoding with ZXing core.
package com.ailiwean.core;

/** A decoded code: its text. */
public class Result {
    private final String text;

    public Result(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
