package settings;

import app.ble.service.BleServiceLauncher;
import app.mvp.BasePresenter;

import callback.PermissionsSettingView;

/**
 * Permission centre: tells the watch service when the SMS or phone permissions may have changed,
 * so it starts forwarding messages and calls.
 */
public class PermissionsSettingPresenter extends BasePresenter<PermissionsSettingView, PermissionsSettingPresenter> {

    public PermissionsSettingPresenter(PermissionsSettingView view) {
        super(view);
    }

    public void reportStates() {
        BleServiceLauncher.sendSmsPermissionChange(view.getContext2());
    }

    public void reportPhoneGranted() {
        BleServiceLauncher.sendOpenPhoneService(view.getContext2());
    }

    @Override
    public void onDestroy() {
    }
}
