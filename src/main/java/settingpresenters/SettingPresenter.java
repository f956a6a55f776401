package settingpresenters;

import com.rd.rdbluetooth.utils.UnitType;

import app.ble.service.DeviceEventDispatcher;
import app.mvp.BasePresenter;
import pageview.SettingView;

/**
 * Presenter of the settings menu: sends the distance and temperature units to the watch.
 */
public class SettingPresenter extends BasePresenter<SettingView, SettingPresenter> {

    public SettingPresenter(SettingView view) {
        super(view);
    }

    /** False when the watch is not ready; the caller stores the units only on true. */
    public boolean saveUnits(UnitType distanceUnit, UnitType tempUnit) {
        return DeviceEventDispatcher.sendPairSetting(view.getContext2(), view.getChangesDeviceEvent(), distanceUnit, tempUnit);
    }

    @Override
    public void onDestroy() {
    }
}
