/* Stand-in for the Realtek (Realsil) DFU SDK (com.realsil.sdk): not the real SDK; called members only. */
package com.realsil.sdk.dfu.image.pack;

import android.content.Context;

import com.realsil.sdk.dfu.image.stream.BaseBinInputStream;

/** One image of a firmware file: chip type, image id, version, flash bit and its bytes. */
public class SubFileInfo {
    public int icType;
    public int binId;
    public int version;
    public final int bitNumber;
    public final byte[] data;

    public SubFileInfo(int icType, int binId, int version, int bitNumber, byte[] data) {
        this.icType = icType;
        this.binId = binId;
        this.version = version;
        this.bitNumber = bitNumber;
        this.data = data;
    }

    public int wrapperBitNumber() {
        return bitNumber;
    }

    public BaseBinInputStream getBinInputStream(Context context, int icType) {
        return icType == this.icType ? new BaseBinInputStream(data, 1) : null;
    }
}
