/*
 * Shows and edits the sport settings: the countdown, auto-pause, vibration, screen-always-on, map
 * type and the current target. initData2 reloads the SportSettingBean from SportSettingManager on
 * every resume and copies its values into the switches and hints. Each edit, whether a toggle in
 * onClick or a pick confirmed in one of the two wheel dialogs, changes that bean, saves it through
 * SportSettingManager.saveSportSetting and refreshes the matching view. initViews must create the
 * dialogs before any click can open them.
 */
package com.rd.tengfei.ui.sport;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.utils.UnitType;
import com.rd.rdmap.sport.beans.SportSettingBean;
import com.rd.tengfei.dialog.WheelPickerDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.sport.view.SportAnalysisCallback;

import app.util2.ValueUtils;

import java.util.Locale;

import app.binding.SportSettingBinding;

import app.device.PickerOptions;

import app.sport.presenter.SportReportPresenter;

import app.sport.model.MapType;

import sportsetting.SportSettingManager;

public class SportSettingActivity extends BasePresenterActivity<SportReportPresenter, SportSettingBinding> implements SportAnalysisCallback {

    /**
     * Shared by every handler. Replaced with a fresh copy from SportSettingManager on each resume,
     * so any click before the first resume would find it null.
     */
    public SportSettingBean settingBean;

    public WheelPickerDialog countdownDialog;
    public WheelPickerDialog mapTypeDialog;

    /**
     * Each dialog reports the picked string to its save method. The countdown dialog passes the
     * "second" string as its unit label, and the map dialog has no unit label.
     */
    public final void initDialogs() {
        countdownDialog = new WheelPickerDialog(this, PickerOptions.getCountdownOptions(), "", getResources().getString(R.string.second), value -> saveCountdown(value));
        mapTypeDialog = new WheelPickerDialog(this, PickerOptions.getMapTypeOptions(this), "", "", value -> saveMapType(value));
    }

    private void saveCountdown(String value) {

        // The picked wheel text, such as "5", is turned into the stored countdown value. The bean
        // is saved before the hint is rebuilt from it.
        settingBean.setZeroCount(ValueUtils.parseIntSafe(value));
        SportSettingManager.saveSportSetting(settingBean);

        // The count and unit are joined with no space, so 5 becomes "5" followed directly by the
        // "second" string.
        binding.sportCountdownSettings.setHint(settingBean.getZeroCount() + getResources().getString(R.string.second));
    }

    private void saveMapType(String value) {

        // The localized label is mapped back to a MapType, and the hint is then rebuilt from the
        // stored value rather than from the raw pick.
        settingBean.setMapSetting(parseMapType(value));
        SportSettingManager.saveSportSetting(settingBean);

        binding.sportMapSettings.setHint(getMapTypeText());
    }

    @SuppressLint("DefaultLocale")
    public final String getTargetText() {
        String text = "";

        // The target is read for whichever model is active, so its meaning (distance, minutes or
        // calories) depends on the case below.
        float target = settingBean.getTarget(settingBean.getModel());

        // A model with no case here leaves the text empty. Locale.ENGLISH keeps the decimal point
        // as "." on any device locale.
        switch (settingBean.getModel()) {

            case FreeRunning: {

                text = getResources().getString(R.string.free_running);
                break;
            }

            case DistanceTarget: {

                if (getDataManager().getUnitMeasure() == UnitType.Metric) {
                    // One decimal for distance, so a target of 5 becomes "5.0 km", or "5.0 mi"
                    // when the unit setting is not metric.
                    text = String.format(Locale.ENGLISH, "%.1f", target) + " " + getResources().getString(R.string.km_str);
                } else {
                    text = String.format(Locale.ENGLISH, "%.1f", target) + " " + getResources().getString(R.string.mi_str);
                }

                break;
            }

            case TimeTarget: {

                // Time and calorie targets are rounded to whole numbers, so 30.0 becomes "30".
                text = String.format(Locale.ENGLISH, "%.0f", target) + " " + getResources().getString(R.string.everyday_show_unit);
                break;
            }

            case CalorieTarget: {

                text = String.format(Locale.ENGLISH, "%.0f", target) + " " + getResources().getString(R.string.realtime_calorie_no);
                break;
            }
        }

        return text;
    }

    public final String getMapTypeText() {
        String mapType = "";
        // A map setting with no case here gives an empty label.
        switch (settingBean.getMapSetting()) {
            case GeneralMap: {
                mapType = getResources().getString(R.string.general_map);
                break;
            }

            case SatelliteMap: {
                mapType = getResources().getString(R.string.satellite_map);
                break;
            }
        }
        return mapType;
    }

    /**
     * Reverses getMapTypeText by comparing against the same localized strings. Only an exact match
     * of the satellite label gives SatelliteMap, and any other text, including unknown text, falls
     * back to GeneralMap.
     */
    public final MapType parseMapType(String value) {
        MapType mapType = MapType.GeneralMap;
        if (!value.equals(getResources().getString(R.string.general_map))) {

            if (value.equals(getResources().getString(R.string.satellite_map))) {
                mapType = MapType.SatelliteMap;
            }
        }
        return mapType;
    }

    public final void initTitleBar() {
        binding.titleBar.setupTitleBar(this, R.string.motion_setting, true);
    }

    @Override
    public SportReportPresenter createPresenter() {
        return new SportReportPresenter(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.sport_countdown_settings: {

                // The wheel opens on the current count as text, for example 3 becomes "3".
                countdownDialog.showWithSelection(String.valueOf(settingBean.getZeroCount()));
                break;
            }

            case R.id.sport_automatic_pause: {

                // Each toggle flips the bean, sets the switch from the bean so the two agree, and
                // then saves.
                settingBean.setAutoPause(!settingBean.isAutoPause());
                binding.sportAutomaticPause.setCheck(settingBean.isAutoPause());

                SportSettingManager.saveSportSetting(settingBean);
                break;
            }

            case R.id.vibrator_setting: {

                settingBean.setVibrator(!settingBean.isVibrator());
                binding.vibratorSetting.setCheck(settingBean.isVibrator());

                SportSettingManager.saveSportSetting(settingBean);
                break;
            }

            case R.id.sport_map_settings: {

                // The map wheel opens on the localized label, which is why parseMapType compares
                // against those same strings.
                mapTypeDialog.showWithSelection(getMapTypeText());
                break;
            }

            case R.id.sport_screen_always_on: {

                settingBean.setScreenBright(!settingBean.isScreenBright());
                binding.sportScreenAlwaysOn.setCheck(settingBean.isScreenBright());

                SportSettingManager.saveSportSetting(settingBean);
                break;
            }

            case R.id.sport_moving_target: {

                // This screen closes when the target screen opens. The target hint is rebuilt from
                // storage in initData2 on the next resume.
                startActivityAndFinish(SportTargetActivity.class, false);
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up changes saved by other screens.
        initData2();
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public SportSettingBinding createBinding() {
        return SportSettingBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initData2() {

        settingBean = SportSettingManager.getSportSetting();

        binding.vibratorSetting.setCheck(settingBean.isVibrator());
        binding.sportScreenAlwaysOn.setCheck(settingBean.isScreenBright());
        binding.sportAutomaticPause.setCheck(settingBean.isAutoPause());

        binding.sportCountdownSettings.setHint(settingBean.getZeroCount() + getResources().getString(R.string.second));

        binding.sportMapSettings.setHint(getMapTypeText());

        binding.sportMovingTarget.setHint(getTargetText());
    }

    @Override
    public void initViews() {
        initTitleBar();
        initDialogs();
    }
}
