/*
 * Sends an address book bean to the device through DeviceEventDispatcher, using the view's current
 * device event, and returns the dispatcher's result. Nothing is stored locally, and teardown does
 * nothing.
 */
package app.presenter2;

import com.rd.rdbluetooth.bean.AddressBookBean;

import app.ble.service.DeviceEventDispatcher;
import app.mvp.BasePresenter;
import app.view.SleepCallback;

public class AddressBookPresenter extends BasePresenter<SleepCallback, AddressBookPresenter> {
    
    public AddressBookPresenter(SleepCallback view) {
        super(view);
    }
    
    public boolean sendAddressBook(AddressBookBean bean) {
        return DeviceEventDispatcher.sendAddressBook(view.getChangesDeviceEvent(), bean);
    }
    
    @Override
    public void onDestroy() {
    }
}
