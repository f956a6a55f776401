/* Stand-in for the Realtek (Realsil) DFU SDK (com.realsil.sdk): not the real SDK; called members only. */
package com.realsil.sdk.dfu.model;

import java.util.List;

/** What the watch reports: its protocol and the images it holds. */
public class OtaDeviceInfo {
    private final int protocolType;
    private final List<ImageVersionInfo> images;

    public OtaDeviceInfo(int protocolType, List<ImageVersionInfo> images) {
        this.protocolType = protocolType;
        this.images = images;
    }

    public int getProtocolType() {
        return protocolType;
    }

    public List<ImageVersionInfo> getExistImageVersionInfos() {
        return images;
    }
}
