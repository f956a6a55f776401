/* Stand-in for the Jieli OTA SDK (com.jieli.jl_bt_ota): not the real SDK; called members only. */
package com.jieli.jl_bt_ota.model.response;

/** What the watch says about itself: firmware version, product ids and whether it must upgrade. */
public class TargetInfoResponse {
    private final int versionCode;
    private final String versionName;
    private final int pid;
    private final int vid;
    private final int uid;
    private final boolean mandatoryUpgrade;

    public TargetInfoResponse(int versionCode, String versionName, int pid, int vid, int uid, boolean mandatoryUpgrade) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.pid = pid;
        this.vid = vid;
        this.uid = uid;
        this.mandatoryUpgrade = mandatoryUpgrade;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getPid() {
        return pid;
    }

    public int getVid() {
        return vid;
    }

    public int getUid() {
        return uid;
    }

    public boolean isMandatoryUpgrade() {
        return mandatoryUpgrade;
    }
}
