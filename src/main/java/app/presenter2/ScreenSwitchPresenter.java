/*
 * Only turning the switch on does anything: it calls BleServiceLauncher.sendWeatherSync. Turning
 * it off sends nothing.
 */
package app.presenter2;

import app.ble.service.BleServiceLauncher;
import app.mvp.BasePresenter;
import app.view.SettingsCallback;

public class ScreenSwitchPresenter extends BasePresenter<SettingsCallback, ScreenSwitchPresenter> {
    
    public ScreenSwitchPresenter(SettingsCallback view) {
        super(view);
    }
    
    public void applySwitch(boolean enabled) {
        if (enabled) {
            BleServiceLauncher.sendWeatherSync(view.getContext2());
        }
    }
    
    @Override
    public void onDestroy() {
    }
}
