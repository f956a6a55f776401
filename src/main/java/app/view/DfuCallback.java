/*
 * View contract, extending PushDialView, that reports firmware update events: start, pause state,
 * progress info, stop, completion, and a pair of FirmwareVersionBean values.
 */
package app.view;

import app.mvp.PushDialView;

import com.realsil.sdk.dfu.model.DfuProgressInfo;

import firmware.FirmwareVersionBean;

public interface DfuCallback extends PushDialView {

    void onDfuState(boolean onPause);

    void onDfuPause();

    void onDfuStop();

    void onDfuProgress(DfuProgressInfo dfuProgressInfo);

    void onVersionInfo(FirmwareVersionBean currentInfo, FirmwareVersionBean versionBean);

    void onDfuComplete();

    void onDfuStart();

}
