/*
 * Sends a MenstrualBean to the device through DeviceEventDispatcher, using context and event data
 * taken from the view.
 */
package app.presenter;

import com.rd.rdbluetooth.bean.MenstrualBean;

import app.ble.service.DeviceEventDispatcher;
import app.menstrual.MenstrualCallbackBase;
import app.mvp.BasePresenter;

public class SaveMenstrualPresenter extends BasePresenter<MenstrualCallbackBase, SaveMenstrualPresenter> {

    public SaveMenstrualPresenter(MenstrualCallbackBase viewCallback) {
        super(viewCallback);
    }

    public boolean saveMenstrual(MenstrualBean germMachine) {
        // Returns whatever sendMenstrual reports.
        return DeviceEventDispatcher.sendMenstrual(view.getContext2(), view.getChangesDeviceEvent(), germMachine);
    }



    @Override
    public void onDestroy() {

    }
}
