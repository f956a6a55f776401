/* Stand-in for the Jieli OTA SDK (com.jieli.jl_bt_ota): not the real SDK; called members only. */
package com.jieli.jl_bt_ota.interfaces;

import com.jieli.jl_bt_ota.model.base.BaseError;

public interface IUpgradeCallback {
    void onStartOTA();

    void onNeedReconnect(String address, boolean useNewReconnectWay);

    /** type 0: checking the file, 1: sending it; progress in percent. */
    void onProgress(int type, float progress);

    void onStopOTA();

    void onCancelOTA();

    void onError(BaseError error);
}
