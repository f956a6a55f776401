/*
 * Sends two device commands through DeviceEventDispatcher with the view's context and current
 * device event. resetDevice issues requestDeviceData, and setOperationMode sends a counter value
 * of 2. Neither method returns a result.
 */
package app.presenter2;

import app.ble.service.DeviceEventDispatcher;
import app.mvp.BasePresenter;
import app.view.FindDeviceCallback;

public class RemoteControlPresenter extends BasePresenter<FindDeviceCallback, RemoteControlPresenter> {
    
    public RemoteControlPresenter(FindDeviceCallback view) {
        super(view);
    }
    
    public void resetDevice() {
        DeviceEventDispatcher.requestDeviceData(view.getContext2(), view.getChangesDeviceEvent());
    }
    
    public void setOperationMode() {
        DeviceEventDispatcher.sendCounter(view.getContext2(), view.getChangesDeviceEvent(), 2);
    }
    
    @Override
    public void onDestroy() {
    }
}
