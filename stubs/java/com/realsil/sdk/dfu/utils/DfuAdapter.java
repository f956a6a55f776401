/* Stand-in for the Realtek (Realsil) DFU SDK (com.realsil.sdk): not the real SDK; called members only. */
package com.realsil.sdk.dfu.utils;

import com.realsil.sdk.dfu.image.pack.SubFileInfo;
import com.realsil.sdk.dfu.model.BinInfo;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.FileTypeInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.Throughput;

import java.util.ArrayList;
import java.util.List;

public abstract class DfuAdapter {
    /** onStateChanged: ready to connect. */
    public static final int STATE_INIT_OK = 258;
    /** onStateChanged: connected, the watch's images are known. */
    public static final int STATE_PREPARED = 527;
    /** onStateChanged: the link was lost. */
    public static final int STATE_DISCONNECTED = 4096;
    /** onProcessStateChanged: the new images are active. */
    public static final int PROCESS_ACTIVE_SUCCESS = 258;
    /** onProcessStateChanged: the procedure stopped. */
    public static final int PROCESS_ABORTED = 260;

    /** The flash bit of each image in the file, in file order. */
    public static List<FileTypeInfo> getSupportedFileContents(BinInfo binInfo) {
        List<FileTypeInfo> list = new ArrayList<>();
        if (binInfo != null) {
            for (SubFileInfo s : binInfo.getSubFileInfos(0)) {
                list.add(new FileTypeInfo(s.wrapperBitNumber()));
            }
        }
        return list;
    }

    public abstract static class DfuHelperCallback {
        public void onError(int type, int code) {
        }

        public void onTargetInfoChanged(OtaDeviceInfo deviceInfo) {
        }

        public void onStateChanged(int state) {
        }

        public void onProcessStateChanged(int state, Throughput throughput) {
        }

        public void onProgressChanged(DfuProgressInfo progressInfo) {
        }
    }
}
