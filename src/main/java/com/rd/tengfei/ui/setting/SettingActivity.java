/*
 * Settings screen that shows the distance and temperature unit choices, links to other setting
 * screens and, in debug mode only, the current app language. The unit dialogs are created in
 * initViews, and each opens with the stored unit preselected. A pick is mapped to a UnitType and
 * sent to the presenter together with the other current unit. It is written to the data manager
 * only on success; otherwise the field is reset from stored data. Hints are refreshed from the
 * data manager at setup and on each STATE_UNIT event.
 */
package com.rd.tengfei.ui.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.rdbluetooth.utils.UnitType;
import com.rd.tengfei.dialog.WheelPickerDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.ui.useraccount.AccountSecurityActivity;
import com.rd.tengfei.ui.useraccount.UserAccountUnity;

import pageview.SettingView;

import app.binding.SettingBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.language.LocaleManager;

import settingpresenters.SettingPresenter;

import app.device.PickerOptions;

import app.ble4.BleConfig;

import app.data.AppPrefs;

import toast.ToastUtils;

public class SettingActivity extends BasePresenterActivity<SettingPresenter, SettingBinding> implements SettingView {

    public WheelPickerDialog unitDialog;
    public WheelPickerDialog tempDialog;
    /**
     * Both units are passed to saveUnits together, so any single pick sends both values.
     */
    public UnitType distanceUnit;
    public UnitType tempUnit;

    public final void refreshUnits() {
        // Any value other than Metric shows the imperial label, and any value other than Celsius
        // shows the Fahrenheit label.
        distanceUnit = getDataManager().getUnitMeasure();
        tempUnit = getDataManager().getUnitTemp();
        if (distanceUnit == UnitType.Metric) {
            binding.miUnit.setHint(getResources().getString(R.string.metric_units));
        } else {
            binding.miUnit.setHint(getResources().getString(R.string.imperial_units));
        }
        if (tempUnit == UnitType.Celsius) {
            binding.miTemp.setHint(getResources().getString(R.string.celsius));
        } else {
            binding.miTemp.setHint(getResources().getString(R.string.fahrenheit));
        }
    }

    public final void saveDistanceUnit(String unit) {
        // Only sets the field, by matching the label text. An unknown label leaves distanceUnit as
        // it was; persisting happens in onDistanceSelected.
        if (unit.equals(getResources().getString(R.string.metric_units))) {
            distanceUnit = UnitType.Metric;
        } else if (unit.equals(getResources().getString(R.string.imperial_units))) {
            distanceUnit = UnitType.Imperial;
        }
    }

    private void onDistanceSelected(String unit) {
        saveDistanceUnit(unit);
        // The hint and the stored value change only on success. On failure, the field is reset
        // from the data manager so it matches what is stored.
        if (presenter.saveUnits(distanceUnit, tempUnit)) {
            binding.miUnit.setHint(unit);
            getDataManager().saveUnitMeasure(distanceUnit);
            ToastUtils.showShort(R.string.save_success);
        } else {
            distanceUnit = getDataManager().getUnitMeasure();
            ToastUtils.showLong(R.string.not_connected);
        }
    }

    public final void saveTempUnit(String unit) {
        // Only sets the field, by label text. An unknown label leaves tempUnit as it was.
        if (unit.equals(getResources().getString(R.string.celsius))) {
            tempUnit = UnitType.Celsius;
        } else if (unit.equals(getResources().getString(R.string.fahrenheit))) {
            tempUnit = UnitType.Fahrenheit;
        }
    }

    /**
     * Language indexes below 2 show the follow-system text. Higher ones are shifted down by 2 into
     * the array, so index 3 reads languages[1]. Past the end, the follow-system text is used again.
     */
    public final String getLanguageName() {
        String language = AppPrefs.getInstance().getAppLang();
        int index = LocaleManager.INSTANCE.languageTypeToIndex(language);
        if (index < 2) {
            return getResources().getString(R.string.follow_system);
        }
        String[] languages = getResources().getStringArray(R.array.language_list);
        index -= 2;
        // With a five-entry array, index 6 becomes 4 and reads languages[4]. Index 7 becomes 5 and
        // falls through.
        if (index <= languages.length - 1) {
            return languages[index];
        }
        return getResources().getString(R.string.follow_system);
    }

    private void onTempSelected(String unit) {
        saveTempUnit(unit);
        // Same flow as onDistanceSelected: persist and update the hint on success, otherwise reset
        // from stored data.
        if (presenter.saveUnits(distanceUnit, tempUnit)) {
            binding.miTemp.setHint(unit);
            getDataManager().saveUnitTemp(tempUnit);
            ToastUtils.showShort(R.string.save_success);
        } else {
            tempUnit = getDataManager().getUnitTemp();
            ToastUtils.showLong(R.string.not_connected);
        }
    }

    @Override
    public SettingBinding createBinding() {
        return SettingBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getRdApplication().getChangesDeviceEvent();
    }

    @Override
    public SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The unit cases reread the stored unit so the dialog preselects it. Those dialogs must
        // already exist, which initViews ensures. The other cases open a screen through
        // startActivityAndFinish with false.
        switch (v.getId()) {
            case R.id.mi_temp:
                tempUnit = getDataManager().getUnitTemp();
                String unitText;
                if (tempUnit == UnitType.Celsius) {
                    unitText = getResources().getString(R.string.celsius);
                } else {
                    unitText = getResources().getString(R.string.fahrenheit);
                }
                tempDialog.showWithSelection(unitText);
                break;
            case R.id.mi_unit:
                distanceUnit = getDataManager().getUnitMeasure();
                if (distanceUnit == UnitType.Metric) {
                    unitText = getResources().getString(R.string.metric_units);
                } else {
                    unitText = getResources().getString(R.string.imperial_units);
                }
                unitDialog.showWithSelection(unitText);
                break;
            case R.id.mi_back_guider:
                startActivityAndFinish(BackgroundGuiderActivity.class, false);
                break;
            case R.id.mi_account_and_security:
                startActivityAndFinish(AccountSecurityActivity.class, false);
                break;
            case R.id.mi_permissions_setting:
                startActivityAndFinish(PermissionsSettingActivity.class, false);
                break;
            case R.id.mi_lang:
                startActivityAndFinish(LangSettingActivity.class, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OtherEvent otherEvent) {
        // Only the STATE_UNIT event redraws the unit hints.
        if (otherEvent.getState() == OtherEvent.STATE_UNIT) {
            refreshUnits();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Visibility of the account item follows the login state at each resume.
        if (UserAccountUnity.isLoggedIn(this)) {
            binding.miAccountAndSecurity.setVisibility(View.VISIBLE);
        } else {
            binding.miAccountAndSecurity.setVisibility(View.GONE);
        }
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void initData2() {
    }

    @Override
    public void initViews() {
        // The labels from PickerOptions must match the resource strings that saveDistanceUnit and
        // saveTempUnit compare against. Otherwise a pick leaves the unit unchanged.
        EventUtils.register(this);
        binding.titleBarItem.setupTitleBar(SettingActivity.this, R.string.goto_settings, true);
        refreshUnits();
        unitDialog = new WheelPickerDialog(this, PickerOptions.getUnitSystems(this), "", "", this::onDistanceSelected);
        tempDialog = new WheelPickerDialog(this, PickerOptions.getTemperatureUnits(this), "", "", this::onTempSelected);

        // The language item is shown with its name only in debug mode; otherwise it is hidden.
        if (BleConfig.getInstance().isDebugMode()) {
            binding.miLang.setHint(getLanguageName());
        } else {
            binding.miLang.setVisibility(View.GONE);
        }
    }

    @Override
    public Context getContext2() {
        return this;
    }
}
