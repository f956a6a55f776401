/*
 * Screen showing three permission switches (SMS, phone call and overlay) and letting the user
 * change them. onResume refreshes all three from the permission helper and PermissionManager and
 * reports the states to the presenter, so the switches update after a return from system settings.
 * Tapping a granted SMS or phone row opens the app's system settings. An ungranted one requests
 * the permission with a CellListener tagged 0 or 1, and the grant comes back through
 * onSelectionChanged.
 */
package com.rd.tengfei.ui.setting;

import app.binding.PermissionsSettingBinding;
import app.model.PermissionType;
import app.permission.PermissionManager;
import app.ui.CellListener;
import app.ui.CellSelectionListener;
import callback.PermissionsSettingView;
import settings.PermissionsSettingPresenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.ui.base.BasePresenterActivity;

public class PermissionsSettingActivity extends BasePresenterActivity<PermissionsSettingPresenter, PermissionsSettingBinding> implements PermissionsSettingView, CellSelectionListener {

    /**
     * Created on the first SMS request and reused; its type 0 identifies SMS in
     * onSelectionChanged, and onDestroy clears its callback.
     */
    public CellListener smsReceiver;
    /**
     * Phone counterpart of smsReceiver, tagged with type 1.
     */
    public CellListener phoneReceiver;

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
        binding.titleBarItem.setupTitleBar(this, R.string.permissions_setting, true);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.pm_sms:
                // Already granted: only the system settings can revoke it
                if (getPermissionHelper().hasSmsPermissions()) {
                    getPermissionHelper().openAppSettings();
                } else {
                    if (smsReceiver == null) {
                        smsReceiver = new CellListener(this, 0);
                    }
                    getPermissionHelper().requestSmsPermissions(smsReceiver);
                }
                break;
            case R.id.pm_phone:
                if (getPermissionHelper().hasPhoneCallPermissions()) {
                    getPermissionHelper().openAppSettings();
                } else {
                    if (phoneReceiver == null) {
                        phoneReceiver = new CellListener(this, 1);
                    }
                    getPermissionHelper().requestPhoneCallPermissions(phoneReceiver);
                }
                break;
            case R.id.pm_floating_window:
                // The overlay request uses no listener; its switch is updated by
                // refreshPermissionStates when the screen resumes.
                getPermissionHelper().requestOverlayPermission();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only listeners that onClick actually created need their callbacks cleared.
        if (smsReceiver != null) {
            smsReceiver.clearCallback();
        }
        if (phoneReceiver != null) {
            phoneReceiver.clearCallback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshPermissionStates();
    }

    public final void refreshPermissionStates() {
        binding.pmFloatingWindow.setCheck(PermissionManager.canDrawOverlay(this));
        binding.pmSms.setCheck(getPermissionHelper().hasSmsPermissions());
        binding.pmPhone.setCheck(getPermissionHelper().hasPhoneCallPermissions());
        presenter.reportStates();
    }

    @Override
    public void initData2() {
    }

    @Override
    public PermissionsSettingBinding createBinding() {
        return PermissionsSettingBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public PermissionsSettingPresenter createPresenter() {
        return new PermissionsSettingPresenter(this);
    }

    @Override
    public void onSelectionChanged(PermissionType permissionType, boolean isEnable, int permissionsType, int column) {
        // Only grants update the view: type 0 checks SMS, and type 1 checks phone and reports it
        // to the presenter. A denial or any other type changes nothing until the next resume.
        if (isEnable) {
            switch (permissionsType) {
                case 0:
                    binding.pmSms.setCheck(true);
                    break;
                case 1:
                    binding.pmPhone.setCheck(true);
                    presenter.reportPhoneGranted();
                    break;
            }
        }
    }
}
