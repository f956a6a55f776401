/*
 * Defines the watch-face screen contract: showing steps, a dial list, a status with type, address
 * and progress, device details and messages, plus onDone and an isSupported query that the
 * implementation answers.
 */
package app.device.view;

import app.mvp.BaseView;

import com.rd.rdhttp.bean.other.DialData;
import com.rd.rdlitepal.bean.table.StepBean;

import java.util.ArrayList;

public interface WatchFaceView extends BaseView {

    void showStep(StepBean stepBean);

    void showDials(ArrayList<DialData> dialList);

    void showStatus(int type, String title, String content, String address, int progress);

    void showDeviceInfo(int status, String address, String name, String version);

    void showMessage(String message);

    void onDone();

    boolean isSupported();

}
