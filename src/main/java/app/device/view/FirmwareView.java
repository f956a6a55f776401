/*
 * Defines the firmware screen contract: showing errors, update info, the version, MetSettingData
 * settings and a JLFirmwareRes, marking an update start, and answering isUpdating.
 */
package app.device.view;

import app.mvp.BaseView;

import com.rd.rdhttp.bean.http.firmware.JLFirmwareRes;
import com.rd.rdhttp.bean.other.MetSettingData;

import java.util.List;

public interface FirmwareView extends BaseView {

    void showError(String title, String content);

    void showUpdateInfo(String title, String content);

    void showVersion(String version);

    void showSettings(List<MetSettingData> settings);

    void showFirmware(JLFirmwareRes firmwareRes);

    void onUpdateStart();

    boolean isUpdating();

}
