/* Stand-in for the Realtek (Realsil) DFU SDK (com.realsil.sdk): not the real SDK; called members only. */
package com.realsil.sdk.dfu.image.stream;

import java.io.ByteArrayInputStream;

/** One image of a firmware file, readable as a stream. */
public class BaseBinInputStream extends ByteArrayInputStream {
    public int otaVersion;

    public BaseBinInputStream(byte[] data, int otaVersion) {
        super(data);
        this.otaVersion = otaVersion;
    }
}
