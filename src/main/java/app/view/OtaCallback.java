/*
 * View contract, extending PushDialView, for an OTA transfer: version and firmware info,
 * readiness, start, progress as total, uploaded size and percent, stop, and a result with an error
 * code.
 */
package app.view;

import app.mvp.PushDialView;

import firmware.FirmwareVersionBean;

public interface OtaCallback extends PushDialView {

    void onVersionInfo(FirmwareVersionBean currentInfo, FirmwareVersionBean versionBean);

    void onFirmwareInfo();

    void onOtaReady();

    void onOtaProgress(int total, int uploadedSize, int onProgressPercent);

    void onOtaStart();

    void onOtaStop();

    void onStartOTA();

    void onOtaResult(int result, int errorCode);


}
