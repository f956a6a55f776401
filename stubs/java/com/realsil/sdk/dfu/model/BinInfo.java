/* Stand-in for the Realtek (Realsil) DFU SDK (com.realsil.sdk): not the real SDK; called members only. */
package com.realsil.sdk.dfu.model;

import com.realsil.sdk.dfu.image.pack.SubFileInfo;
import com.realsil.sdk.dfu.image.stream.BaseBinInputStream;

import java.util.ArrayList;
import java.util.List;

/** A loaded firmware file; status 4096 means it was read and checked. */
public class BinInfo {
    public static final int STATUS_OK = 4096;
    public int status;
    public List<BaseBinInputStream> supportBinInputStreams = new ArrayList<>();
    public final List<SubFileInfo> subFileInfos = new ArrayList<>();

    public List<SubFileInfo> getSubFileInfos(int bank) {
        return subFileInfos;
    }
}
