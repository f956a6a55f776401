/*
 * View contract that passes a NoDisturbingBean to its implementer through onNoDisturbingUpdate.
 */
package app.view;

import app.mvp.BaseView;

import com.rd.rdbluetooth.bean.NoDisturbingBean;

public interface NoDisturbingCallback extends BaseView {
    void onNoDisturbingUpdate(NoDisturbingBean noDisturbingBean);
}
