/*
 * View contract that passes a HandBrightBean to its implementer through onHandBrightUpdate.
 */
package app.view;

import app.mvp.BaseView;

import com.rd.rdbluetooth.bean.HandBrightBean;

public interface HandBrightCallback extends BaseView {

    void onHandBrightUpdate(HandBrightBean handBrightBean);
}
