/*
 * Holds only a constructor that accepts a Context and ignores it.
 */
package com.rd.rdnordic.chatgpt;

import android.content.Context;

public class InPipedStream {

    public InPipedStream(Context context) {
    }
}
