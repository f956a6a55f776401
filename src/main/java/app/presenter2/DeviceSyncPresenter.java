/*
 * On teardown, sends the device's default settings unless setSynced(true) was called first, then
 * always notifies the view through onCallEvent.
 */
package app.presenter2;

import app.ble.service.DeviceEventDispatcher;
import app.mvp.BasePresenter;
import app.view.PhoneCallback;

public class DeviceSyncPresenter extends BasePresenter<PhoneCallback, DeviceSyncPresenter> {
    public boolean synced = false;
    
    public DeviceSyncPresenter(PhoneCallback view) {
        super(view);
    }
    
    @Override
    public void onDestroy() {
        if (!synced) {
            syncDevice();
            // synced stays false here, so a later onDestroy would send the defaults again.
            synced = false;
        }
        view.onCallEvent();
    }
    
    public final void syncDevice() {
        DeviceEventDispatcher.sendDefaultSetting(view.getContext2(), view.getChangesDeviceEvent());
    }
    
    public void setSynced(boolean synced) {
        this.synced = synced;
    }
}
