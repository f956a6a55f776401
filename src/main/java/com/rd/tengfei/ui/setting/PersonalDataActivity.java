/*
 * Screen that edits the user profile (avatar, sex, height, weight and daily step goal) and saves
 * it through the presenter. initData2 takes the user from the data manager and draws every row.
 * Each row tap opens a wheel picker built on first use, and its choice is written into user and
 * redrawn. Both height pickers store centimetres and both weight pickers kilograms. Save uploads
 * the picked avatar if there is one, otherwise the user; onSuccess then stores the user locally
 * and finishes, while onError passes the code to UserAccountUnity.
 */
package com.rd.tengfei.ui.setting;

import app.binding.PersonalDataBinding;
import app.device.PickerOptions;
import app.dialog.PhotoPickDialog;
import app.event.UserHolder;
import app.image.ImageLoader;
import app.picker.PictureHelper;
import app.ui.CellListener;
import app.ui.CellSelectionListener;
import app.util2.DensityUtils;
import app.util2.Logger;
import app.util2.ValueUtils;
import app.view2.OperationCallback;
import app.model.PermissionType;
import app.ble4.BleConfig;
import callbacks.ImagePathListener;
import settings.PersonalDataPresenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.rdbluetooth.utils.UnitType;
import com.rd.tengfei.dialog.WheelPickerDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.ui.useraccount.LoginActivity;
import com.rd.tengfei.ui.useraccount.NickNameActivity;
import com.rd.tengfei.ui.useraccount.UserAccountUnity;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import toast.ToastUtils;

public class PersonalDataActivity extends BasePresenterActivity<PersonalDataPresenter, PersonalDataBinding> implements OperationCallback, CellSelectionListener {

    /**
     * Built by initAvatarDialog when a photo permission result arrives, then reused.
     */
    public PhotoPickDialog avatarDialog;

    /**
     * This picker and the ones below are each created once by their show method and reused,
     * keeping their option lists.
     */
    public WheelPickerDialog sexPicker;

    public WheelPickerDialog stepGoalPicker;
    public WheelPickerDialog heightMetricPicker;
    public WheelPickerDialog heightImperialPicker;
    public WheelPickerDialog weightMetricPicker;
    public WheelPickerDialog weightImperialPicker;
    /**
     * Path of the renamed cached avatar; when non-empty, save uploads the avatar instead of the
     * user.
     */
    public String avatarPath;
    /**
     * Working copy of the profile, replaced by initData2, setting change events and UserHolder
     * events, and edited by every picker.
     */
    public UserBean user;

    /**
     * Permission listener for the avatar row, created once and cleared in onDestroy; its result
     * arrives in onSelectionChanged.
     */
    public CellListener photoPicker;

    @Override
    public void onSelectionChanged(PermissionType permissionType, boolean isEnable, int row, int column) {
        // The dialog is built even when permission is denied; it is shown only on a grant.
        initAvatarDialog();
        if (isEnable) {
            // Depending on the configuration, picking an avatar needs a logged-in account
            if (BleConfig.getInstance().isRetryOnFail()) {
                if (UserAccountUnity.isLoggedIn(this)) {
                    avatarDialog.show();
                } else {
                    startActivityAndFinish(LoginActivity.class, false);
                }
            } else {
                avatarDialog.show();
            }
        }
    }


    private void onSaveClick(View view) {
        // With no picked avatar only the profile is uploaded, otherwise the avatar path; isGuest
        // is passed along in both cases.
        if (TextUtils.isEmpty(avatarPath)) {
            presenter.uploadUser(user, UserAccountUnity.isGuest(this));

        } else {
            presenter.uploadAvatar(avatarPath, UserAccountUnity.isGuest(this));
        }
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    public void initViews() {
        EventUtils.register(this);
        binding.titleBarItem.setupTitleBar(this, R.string.personal_data, true);
        binding.titleBarItem.setTextRight(R.string.button_save);
        binding.titleBarItem.setTitleRightTextColor(getResources().getColor(R.color.color_FF7B38F4));
        binding.titleBarItem.setOnTitleTextClickListener(this::onSaveClick);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mi_nick_name:
                // The nickname is edited in a separate screen, which receives the current name as
                // the "nick_name" extra.
                startActivityWithStringExtra("nick_name", user.getNickName(), NickNameActivity.class);
                break;
            case R.id.mi_sex:
                showSexPicker();
                // Each picker opens on the current value as text, e.g. a height of 170 selects the
                // "170" option.
                sexPicker.showWithSelection(user.getSexText(this));
                break;
            case R.id.mi_height:
                // The data manager's unit setting chooses the picker; imperial opens on
                // getHeightIn while storage stays in centimetres.
                if (getDataManager().getUnitMeasure() == UnitType.Metric) {
                    showHeightMetricPicker();
                    heightMetricPicker.showWithSelection(String.valueOf(user.getHeight()));
                } else {
                    showHeightImperialPicker();
                    heightImperialPicker.showWithSelection(String.valueOf(user.getHeightIn()));

                }
                break;
            case R.id.mi_weight:
                if (getDataManager().getUnitMeasure() == UnitType.Metric) {
                    showWeightMetricPicker();
                    weightMetricPicker.showWithSelection(String.valueOf(user.getWeight()));
                } else {
                    showWeightImperialPicker();
                    weightImperialPicker.showWithSelection(String.valueOf(user.getWeightIn()));
                }
                break;
            case R.id.mi_moving_target:
                showStepGoalPicker();
                stepGoalPicker.showWithSelection(String.valueOf(user.getStep_goal()));
                break;
            case R.id.mi_head_portrait:
                if (photoPicker == null) {
                    photoPicker = new CellListener(this);
                }
                // The result arrives in onSelectionChanged, which builds the avatar dialog and
                // shows it on a grant.
                getPermissionHelper().requestCameraAndStoragePermissions(photoPicker);

                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PictureHelper.getInstance().clearImageCache(this);
        EventUtils.unregister(this);
        if (photoPicker != null) {
            photoPicker.clearCallback();
        }
    }

    @Override
    public void onError(int code) {
        // Loading is dismissed before the code is handed to UserAccountUnity as a failed result.
        dismissLoading();
        UserAccountUnity.handleLoginResult(this, false, code);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OtherEvent event) {
        switch (event.getState()) {
            case OtherEvent.STATE_WATCH_SETTING_CHANGE:
            case OtherEvent.STATE_WATCH_SETTING_SYNC_CHANGE:
                // Replaces the working user with the event's copy, dropping unsaved picker edits.
                user = event.getUserBean();
                refreshUserInfo();
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the nickname on every return to this screen, e.g. after NickNameActivity.
        showNickName();
    }

    @Override
    public void onSuccess() {
        dismissLoading();
        // The profile is written locally here only after success; onError and onRequestFail do not
        // write it.
        saveUser();
        ToastUtils.showToast(R.string.save_success);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfo(UserHolder userHolder) {
        if (userHolder != null && userHolder.getUser() != null) {
            // Null holders or users are ignored; the new user is not redrawn here.
            user = userHolder.getUser();
        }
    }

    @Override
    public void initData2() {
        user = getDataManager().getUser();
        refreshUserInfo();
        loadAvatar();
    }

    @Override
    public PersonalDataBinding createBinding() {
        return PersonalDataBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public PersonalDataPresenter createPresenter() {
        return new PersonalDataPresenter(this);
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getRdApplication().getChangesDeviceEvent();
    }

    @Override
    public void onRequestFail() {
        ToastUtils.showErrorToast(R.string.request_fail);
    }

    @Override
    public void onRequestStart() {
        // Progress is shown with a duration of 15000 ms (15 s).
        showProgressWithDuration(R.string.progress_dialog_message, 15000L);
    }

    public final void saveUser() {
        getDataManager().saveUser(user);
    }

    public final void showNickName() {

        binding.miNickName.setVisibility(View.VISIBLE);
        String nickName = user.getNickName();
        // An empty nickname leaves the row's hint as it was.
        if (!ValueUtils.isEmptyString(nickName)) {

            binding.miNickName.setHint(nickName);
        }
    }

    public final void refreshUserInfo() {
        String birthday = user.getBirthday();


        binding.miSex.setHint(user.getSexText(this));
        // birthday must not be null since equals is called on it; an empty one shows not_set.
        binding.miBirthday.setHint(birthday.equals("") ? getResources().getString(R.string.not_set) : birthday);
        binding.miMovingTarget.setHint(user.getStep_goal() + " " + getResources().getString(R.string.step_title));
        UnitType unitType = getDataManager().getUnitMeasure();
        // A height or weight of 0 shows not_set; otherwise the unit setting picks the metric
        // getters with cm/kg labels or the In getters with inch/pound labels.
        if (user.getHeight() == 0) {
            binding.miHeight.setHint(getResources().getString(R.string.not_set));
        } else {
            if (unitType == UnitType.Metric) {
                binding.miHeight.setHint(String.format(Locale.ENGLISH, "%d %s", user.getHeight(), getString(R.string.centimeter)));
            } else {
                binding.miHeight.setHint(String.format(Locale.ENGLISH, "%d %s", user.getHeightIn(), getString(R.string.imperial_inch)));
            }
        }
        if (user.getWeight() == 0) {
            binding.miWeight.setHint(getResources().getString(R.string.not_set));
        } else {
            if (unitType == UnitType.Metric) {
                binding.miWeight.setHint(String.format(Locale.ENGLISH, "%d %s", user.getWeight(), getString(R.string.kilogram)));
            } else {
                binding.miWeight.setHint(String.format(Locale.ENGLISH, "%d %s", user.getWeightIn(), getString(R.string.imperial_pound)));
            }
        }
    }


    public void loadAvatar() {
        UserAccountUnity.loadAvatar(this, binding.miHeadPortrait.getImageViewEnd());
    }


    public final void showSexPicker() {
        if (sexPicker == null) {
            // Empty title and unit; the chosen gender text is mapped back into user by setSexText.
            sexPicker = new WheelPickerDialog(this, PickerOptions.getGenderOptions(this), "", "", value -> {
                applySex(value);
            });
        }
    }

    private void applySex(String value) {
        user.setSexText(this, value);
        refreshUserInfo();
    }

    public final void showStepGoalPicker() {
        if (stepGoalPicker == null) {
            stepGoalPicker = new WheelPickerDialog(this, PickerOptions.getStepGoalOptions(), "", getString(R.string.day_all_steps), value -> {
                applyStepGoal(value);
            });
        }
    }

    private void applyStepGoal(String value) {
        user.setStep_goal(ValueUtils.parseIntSafe(value));
        refreshUserInfo();
    }

    public final void showHeightMetricPicker() {
        if (heightMetricPicker == null) {
            heightMetricPicker = new WheelPickerDialog(this, PickerOptions.getHeightOptionsCm(), "", getString(R.string.centimeter), value -> {
                applyHeight(value);
            });
        }
    }

    private void applyHeight(String value) {
        user.setHeight(ValueUtils.parseIntSafe(value));
        refreshUserInfo();
    }

    public final void showHeightImperialPicker() {
        if (heightImperialPicker == null) {
            heightImperialPicker = new WheelPickerDialog(this, PickerOptions.getHeightOptionsInch(), "", getString(R.string.imperial_inch), value -> {
                applyHeightImperial(value);
            });
        }
    }

    private void applyHeightImperial(String value) {
        // The inch choice is stored as centimetres via inchToCm, so getHeight stays metric for
        // both pickers.
        user.setHeight(DensityUtils.inchToCm(ValueUtils.parseIntSafe(value)));
        refreshUserInfo();
    }

    public final void showWeightMetricPicker() {
        if (weightMetricPicker == null) {
            weightMetricPicker = new WheelPickerDialog(this, PickerOptions.getWeightOptionsKg(), "", getString(R.string.kilogram), value -> {
                applyWeight(value);
            });
        }
    }

    private void applyWeight(String value) {
        user.setWeight(ValueUtils.parseIntSafe(value));
        refreshUserInfo();
    }

    public final void showWeightImperialPicker() {
        if (weightImperialPicker == null) {
            // Options come from getDistinctConvertedValues and are read as pounds in
            // applyWeightImperial.
            weightImperialPicker = new WheelPickerDialog(this, PickerOptions.getDistinctConvertedValues(), "", getString(R.string.imperial_pound), value -> {
                applyWeightImperial(value);
            });
        }
    }

    private void applyWeightImperial(String value) {
        // The pound choice is converted with poundToKg before storing.
        user.setWeight(DensityUtils.poundToKg(ValueUtils.parseIntSafe(value)));
        refreshUserInfo();
    }

    @Override
    public void clearPhotoCache() {
        // The same cache clear that onDestroy performs.
        PictureHelper.getInstance().clearImageCache(this);

    }


    @Override
    public void onPhotoPicked(String cacheFile) {
        // An empty path is ignored.
        if (ValueUtils.isEmptyString(cacheFile)) {
            return;
        }

        // The avatar is saved locally at once; the profile upload happens here only when
        // avatarPath is already set.
        user.setAvatar(cacheFile);
        getDataManager().saveUser(user);
        if (!TextUtils.isEmpty(avatarPath)) {
            presenter.uploadUser(user, UserAccountUnity.isGuest(this));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    public final void initAvatarDialog() {
        if (avatarDialog == null) {
            avatarDialog = new PhotoPickDialog(this, new ImagePathListener() {
                @Override
                public void onPicked(String path) {
                    // avatarPath comes from renaming the cached image; the preview falls back to
                    // my_head_def.
                    avatarPath = PictureHelper.getInstance().renameCachedImage(PersonalDataActivity.this);
                    Logger.log("avatarPath:" + avatarPath);
                    ImageLoader.loadWithResId(PersonalDataActivity.this, avatarPath, R.mipmap.my_head_def, binding.miHeadPortrait.getImageViewEnd());
                }
            });
        }
    }

}
