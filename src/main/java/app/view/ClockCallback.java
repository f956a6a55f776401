/*
 * View contract that hands a ClockBean to its implementer through onClockUpdate.
 */
package app.view;

import app.mvp.BaseView;

import com.rd.rdbluetooth.bean.ClockBean;

public interface ClockCallback extends BaseView {
    void onClockUpdate(ClockBean alarmBean);
}
