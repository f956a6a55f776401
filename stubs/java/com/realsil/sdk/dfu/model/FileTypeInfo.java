/* Stand-in for the Realtek (Realsil) DFU SDK (com.realsil.sdk): not the real SDK; called members only. */
package com.realsil.sdk.dfu.model;

public class FileTypeInfo {
    private final int bitNumber;

    public FileTypeInfo(int bitNumber) {
        this.bitNumber = bitNumber;
    }

    public int getBitNumber() {
        return bitNumber;
    }
}
