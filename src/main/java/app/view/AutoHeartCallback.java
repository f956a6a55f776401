/*
 * View contract that delivers an AutoHeartBean to its implementer through onAutoHeartUpdate.
 */
package app.view;

import app.mvp.BaseView;

import com.rd.rdbluetooth.bean.AutoHeartBean;

public interface AutoHeartCallback extends BaseView {
    void onAutoHeartUpdate(AutoHeartBean autoHeartBean);
}
