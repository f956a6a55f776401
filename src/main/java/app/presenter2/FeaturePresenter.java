/*
 * Lets a MusicCallback view push an int value to the device by passing it to
 * DeviceEventDispatcher.sendIntValue, along with the view's context and current
 * ChangesDeviceEvent.
 */
package app.presenter2;

import app.ble.service.DeviceEventDispatcher;
import app.mvp.BasePresenter;
import app.view.MusicCallback;

public class FeaturePresenter extends BasePresenter<MusicCallback, FeaturePresenter> {

    public FeaturePresenter(MusicCallback view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        // No resources to release currently
    }

    public boolean isFeatureEnabled(int value) {
        // Returns sendIntValue's result unchanged; the name does not imply that any feature state
        // is read back.
        return DeviceEventDispatcher.sendIntValue(view.getContext2(), view.getChangesDeviceEvent(), value);
    }
}
