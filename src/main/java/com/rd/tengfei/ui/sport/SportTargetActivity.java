/*
 * Lets the user pick one sport goal: free running, or a distance, time or calorie target.
 * initData2 loads the shared SportSettingBean, writes the three target values into the row hints,
 * marks the active mode and builds one wheel dialog per target. A row click either saves free
 * running at once or opens the dialog for that target, preselected with its current value. The
 * dialog's confirm callback stores the value and mode, saves the whole bean through
 * SportSettingManager, rewrites that row's hint and moves the check mark to that row.
 */
package com.rd.tengfei.ui.sport;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.utils.UnitType;
import com.rd.rdmap.sport.beans.SportSettingBean;
import com.rd.tengfei.dialog.ThreeWheelPickerDialog;
import com.rd.tengfei.dialog.WheelPickerDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.sport.view.SportBaseCallback;

import app.util2.ValueUtils;

import java.util.Locale;

import app.binding.SportTargetBinding;

import app.device.PickerOptions;

import app.sport.presenter.SportTargetPresenter;

import app.sport.model.TargetType;

import toast.ToastUtils;

import sportsetting.SportSettingManager;

public class SportTargetActivity extends BasePresenterActivity<SportTargetPresenter, SportTargetBinding> implements SportBaseCallback {
    /**
     * Loaded from SportSettingManager in initData2 and changed in place. Every save writes the
     * whole bean back, so each of the four save paths also switches the active mode.
     */
    public SportSettingBean settingBean;
    public WheelPickerDialog distanceKmDialog;
    public WheelPickerDialog distanceMiDialog;
    public WheelPickerDialog timeDialog;
    public WheelPickerDialog calorieDialog;
    /**
     * Set in initViews. Metric selects the km dialog in showTargetDialog and the km label in
     * refreshHints, while the save callbacks show the mi label only for Imperial.
     */
    public UnitType unit;
    @Override
    public SportTargetBinding createBinding() {
        return SportTargetBinding.inflate(LayoutInflater.from(this));
    }

    @SuppressLint("DefaultLocale")
    public final void initDialogs() {
        distanceKmDialog = new WheelPickerDialog(
                this,
                PickerOptions.getHalfStepOptions(),
                "",
                getString(R.string.km_str),
                this::saveDistanceKm
        );

        distanceMiDialog = new WheelPickerDialog(
                this,
                PickerOptions.getHalfStepOptions(),
                "",
                getString(R.string.mi_str),
                this::saveDistanceMi
        );

        timeDialog = new WheelPickerDialog(
                this,
                PickerOptions.getReminderOptions(),
                "",
                getString(R.string.minute_t),
                this::saveTime
        );

        calorieDialog = new WheelPickerDialog(
                this,
                PickerOptions.getDistanceOptions(),
                "",
                getResources().getString(R.string.realtime_calorie_no),
                this::saveCalorie
        );
    }
    public SportTargetActivity() {
        // This listener is built but never stored or registered.
        new ThreeWheelPickerDialog.ConfirmListener() {
            @Override
            public void onConfirm(String first, String second) {
                float value = ValueUtils.parseFloatSafe(first + second);
                if (value < 0.5) {
                    String tip = getResources().getString(R.string.please_select_right_distance);
                    if (unit == UnitType.Metric) {
                        tip = tip + getResources().getString(R.string.km_str);
                    } else {
                        tip = tip + getResources().getString(R.string.mi_str);
                    }
                    ToastUtils.show(tip);
                    return;
                }
                settingBean.setTarget(TargetType.DistanceTarget, value);
                settingBean.setModel(TargetType.DistanceTarget);
                SportSettingManager.saveSetting(settingBean);
                String km = getResources().getString(R.string.km_str);
                String mi = getResources().getString(R.string.mi_str);
                String showUnit = unit == UnitType.Imperial ? mi : km;
                binding.distanceTarget.setHint(String.format(Locale.ENGLISH, "%.1f", value)+ " "+showUnit);
                updateSelection(TargetType.DistanceTarget);


            }

        };
    }

    @Override
    public SportTargetPresenter createPresenter() {
        return new SportTargetPresenter(this);
    }

    @Override
    public void initViews() {
        // refreshHints reads this value when picking the distance label, so it has to be set
        // before initData2 runs.
        unit = getDataManager().getUnitMeasure();
        initTitle();

    }


    @SuppressLint("DefaultLocale")
    public final void initTitle() {
        binding.titleBarItem.setupTitleBar(this, R.string.sport_moving_target, true);
    }


    @Override
    public void initData2() {
        // The bean must be loaded first, because refreshHints, updateSelection and every dialog
        // callback read it.
        settingBean = SportSettingManager.getSetting();
        refreshHints();
        updateSelection(settingBean.getModel());
        initDialogs();

    }

    /**
     * Formats each stored target with Locale.ENGLISH, so the decimal point stays '.' whatever the
     * device locale is. Distance keeps one decimal, while time and calories keep none. For
     * example, a distance of 5.5 shows as "5.5" plus the unit string, and a time of 30 shows as
     * "30" plus the minute string.
     */
    public final void refreshHints() {
        float distanceTarget = settingBean.getTarget(TargetType.DistanceTarget);
        String km = getResources().getString(R.string.km_str);
        String mi = getResources().getString(R.string.mi_str);
        String distanceHint = unit == UnitType.Metric
                ? String.format(Locale.ENGLISH,"%.1f", distanceTarget)+" " +km
                : String.format(Locale.ENGLISH,"%.1f", distanceTarget)+" " + mi;
        binding.distanceTarget.setHint(distanceHint);


        float timeTarget = settingBean.getTarget(TargetType.TimeTarget);
        String min = getResources().getString(R.string.everyday_show_unit);
        binding.timeTarget.setHint(String.format(Locale.ENGLISH,"%.0f", timeTarget)+" "+min);

        float calorieTarget = settingBean.getTarget(TargetType.CalorieTarget);
        String kcal = getResources().getString(R.string.realtime_calorie_no);
        binding.caloriesTarget.setHint(String.format(Locale.ENGLISH,"%.0f", calorieTarget)+" "+kcal);

    }


    @Override
    public View getContentView() {
        return binding.getRoot();
    }


    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        // Free running has no value to choose, so it is saved and marked at once. The three target
        // rows only open a dialog, and nothing is saved until that dialog is confirmed.
        switch (view.getId()) {
            case R.id.free_running:
                settingBean.setModel(TargetType.FreeRunning);
                SportSettingManager.saveSetting(settingBean);
                updateSelection(settingBean.getModel());

                break;
            case R.id.distance_target:
                showTargetDialog(TargetType.DistanceTarget);

                break;
            case R.id.time_target:
                showTargetDialog(TargetType.TimeTarget);
                break;
            case R.id.calorie_target:
                showTargetDialog(TargetType.CalorieTarget);
                break;

        }
    }


    @SuppressLint("DefaultLocale")
    public final void updateSelection(TargetType targetType) {
        binding.freeRunning.getImageViewEnd().setVisibility(View.INVISIBLE);
        binding.distanceTarget.getImageViewEnd().setVisibility(View.INVISIBLE);
        binding.timeTarget.getImageViewEnd().setVisibility(View.INVISIBLE);
        binding.caloriesTarget.getImageViewEnd().setVisibility(View.INVISIBLE);
        switch (targetType){
            case FreeRunning:binding.freeRunning.getImageViewEnd().setVisibility(View.VISIBLE);
                break;
            case DistanceTarget: binding.distanceTarget.getImageViewEnd().setVisibility(View.VISIBLE);
                break;
            case TimeTarget: binding.timeTarget.getImageViewEnd().setVisibility(View.VISIBLE);
                break;
            case CalorieTarget: binding.caloriesTarget.getImageViewEnd().setVisibility(View.VISIBLE);
                break;
        }
    }



    /**
     * Float.parseFloat throws NumberFormatException if the wheel text is not numeric. The value is
     * stored as given, with no km/mi conversion. The hint is rebuilt here rather than through
     * refreshHints, so "2.5" becomes the hint "2.5" plus the unit label.
     */
    private void saveDistanceKm(String value) {
        float distance = Float.parseFloat(value);

        settingBean.setTarget(TargetType.DistanceTarget, distance);
        settingBean.setModel(TargetType.DistanceTarget);
        SportSettingManager.saveSetting(settingBean);

        String km = getResources().getString(R.string.km_str);
        String mi = getResources().getString(R.string.mi_str);
        String showUnit = (unit == UnitType.Imperial) ? mi : km;

        binding.distanceTarget.setHint(String.format(Locale.ENGLISH, "%.1f", distance) + " " + showUnit);
        updateSelection(TargetType.DistanceTarget);
    }

    /**
     * Follows the same steps as saveDistanceKm. The label shown depends on unit, not on which
     * dialog called this method.
     */
    private void saveDistanceMi(String value) {
        float distance = Float.parseFloat(value);

        settingBean.setTarget(TargetType.DistanceTarget, distance);
        settingBean.setModel(TargetType.DistanceTarget);
        SportSettingManager.saveSetting(settingBean);

        String km = getResources().getString(R.string.km_str);
        String mi = getResources().getString(R.string.mi_str);
        String showUnit = (unit == UnitType.Imperial) ? mi : km;

        binding.distanceTarget.setHint(String.format(Locale.ENGLISH, "%.1f", distance) + " " + showUnit);
        updateSelection(TargetType.DistanceTarget);
    }

    /**
     * The minutes are stored as a float and shown with no decimals, so "45" is shown as "45" plus
     * the minute string.
     */
    private void saveTime(String value) {
        float time = Float.parseFloat(value);
        settingBean.setTarget(TargetType.TimeTarget, time);
        settingBean.setModel(TargetType.TimeTarget);
        SportSettingManager.saveSetting(settingBean);

        String min = getResources().getString(R.string.everyday_show_unit);
        binding.timeTarget.setHint(String.format(Locale.ENGLISH, "%.0f", time) + " " + min);
        updateSelection(TargetType.TimeTarget);
    }


    private void saveCalorie(String value) {
        // Parsed with ValueUtils.parseFloatSafe, while the other save methods call
        // Float.parseFloat directly.
        float calorie = ValueUtils.parseFloatSafe(value);
        settingBean.setTarget(TargetType.CalorieTarget, calorie);
        settingBean.setModel(TargetType.CalorieTarget);
        SportSettingManager.saveSetting(settingBean);

        String kcal = getResources().getString(R.string.realtime_calorie_no);
        binding.caloriesTarget.setHint(String.format(Locale.ENGLISH, "%.0f", calorie) + " " + kcal);
        updateSelection(TargetType.CalorieTarget);
    }

    /**
     * The stored value is rounded to a whole number with Java's HALF_UP rule before it preselects
     * the wheel, so 5.5 becomes "6" and 5.0 becomes "5". FreeRunning has no case here, so it opens
     * nothing.
     */
    public final void showTargetDialog(TargetType type) {
        float currentValue = settingBean.getTarget(type);
        switch (type) {
            case DistanceTarget:
                if (unit == UnitType.Metric) {
                    distanceKmDialog.showWithSelection(String.format(Locale.ENGLISH,"%.0f", currentValue));
                } else {
                    distanceMiDialog.showWithSelection(String.format(Locale.ENGLISH,"%.0f", currentValue));
                }
                break;
            case TimeTarget:
                timeDialog.showWithSelection(String.format(Locale.ENGLISH,"%.0f", currentValue));
                break;
            case CalorieTarget:
                calorieDialog.showWithSelection(String.format(Locale.ENGLISH,"%.0f", currentValue));
                break;
        }
    }
}
