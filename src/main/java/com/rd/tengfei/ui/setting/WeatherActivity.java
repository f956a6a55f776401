/*
 * Holds a single switch that turns weather on the watch on or off. initData2 loads the cached
 * WatchBean and shows its weather flag. Each tap flips the switch, and only when Bluetooth is
 * authenticated does it send the new value through the presenter, confirm with a toast and save it
 * in the WatchBean. Otherwise it shows a not-connected toast, and the switch keeps its flipped
 * state while the bean stays unchanged.
 */
package com.rd.tengfei.ui.setting;

import app.binding.WeatherBinding;
import app.presenter2.ScreenSwitchPresenter;
import app.view.SettingsCallback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.WatchBean;
import com.rd.rdbluetooth.bean.ble.BleStatus;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import toast.ToastUtils;

public class WeatherActivity extends BasePresenterActivity<ScreenSwitchPresenter, WeatherBinding>
        implements SettingsCallback {

    /**
     * Fetched from the dial manager only once by loadWatchBean, and later saved back through the
     * same manager after a change.
     */
    public WatchBean watchBean;

    @Override
    public WeatherBinding createBinding() {
        return WeatherBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public ScreenSwitchPresenter createPresenter() {
        return new ScreenSwitchPresenter(this);
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getRdApplication().getChangesDeviceEvent();
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        binding.weatherTitle.setupTitleBar(this, R.string.weather, true);
        binding.miWeather.setOnClickListener(this);
    }

    /**
     * Base click handling runs first, and only the weather row is handled here.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (R.id.mi_weather == v.getId()) {
            updateWeatherSwitch(false);
        }
    }

    @Override
    public void initData2() {
        loadWatchBean();
        // loadWatchBean must run first, because the init branch reads watchBean's weather flag.
        updateWeatherSwitch(true);
    }

    public final void loadWatchBean() {
        if (watchBean == null) {
            watchBean = getDialManager().getWatch();
        }
    }

    /**
     * When isInit is true it copies the saved flag into the switch. When it is false it toggles
     * the switch and tries to apply the change.
     */
    public final void updateWeatherSwitch(boolean isInit) {
        if (isInit) {
            binding.miWeather.setCheck(watchBean.isWeather());
        } else {
            binding.miWeather.setCheck(!binding.miWeather.isSwitchChecked());

            // state 3: connected
            if (getChangesDeviceEvent().getBleStatus().getState() == BleStatus.state_authenticated) {
                // The switch was already toggled above, so isSwitchChecked now returns the new
                // value, and that value is both sent and saved.
                presenter.applySwitch(binding.miWeather.isSwitchChecked());

                ToastUtils.show(R.string.save_success);

                watchBean.setWeather(binding.miWeather.isSwitchChecked());
                getDialManager().saveWatch(watchBean);
            } else {
                ToastUtils.show(R.string.not_connected);
            }
        }
    }
}
