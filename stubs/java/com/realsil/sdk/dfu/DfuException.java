/* Stand-in for the Realtek (Realsil) DFU SDK (com.realsil.sdk): not the real SDK; called members only. */
package com.realsil.sdk.dfu;

public class DfuException extends Exception {
    public DfuException(String message) {
        super(message);
    }
}
