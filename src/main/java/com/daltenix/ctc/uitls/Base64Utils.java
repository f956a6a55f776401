package com.daltenix.ctc.uitls;

import android.util.Base64;

public class Base64Utils {

    /** Base64 on one line, as the AI requests carry text and audio. */
    public static String encodeToString(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
