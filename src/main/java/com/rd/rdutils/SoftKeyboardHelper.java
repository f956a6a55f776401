/*
 * Takes a Context in its only constructor and keeps no state.
 */
package com.rd.rdutils;

import android.content.Context;

public class SoftKeyboardHelper {
    public SoftKeyboardHelper(Context context) {
    }
}
