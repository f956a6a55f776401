/*
 * View contract that passes a SedentaryBean to its implementer through onSedentaryUpdate.
 */
package app.view;

import app.mvp.BaseView;

import com.rd.rdbluetooth.bean.SedentaryBean;

public interface SedentaryCallback extends BaseView {
    void onSedentaryUpdate(SedentaryBean sedentaryBean);
}
