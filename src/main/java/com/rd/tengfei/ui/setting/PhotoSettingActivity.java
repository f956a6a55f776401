/*
 * Shows and changes the watch's camera setting, which is held in a WatchBean loaded from the data
 * manager. On start, initData2 loads the bean and sets the take-photo switch from it. A tap on
 * that switch, or on the open-camera row for non-AGM devices, goes to toggleCamera. Enabling needs
 * an authenticated device and a camera-and-storage permission request, and the bean is saved only
 * from onSelectionChanged. Disabling saves at once. The open-camera row is shown only when the
 * device's BLE base reports isMcuAgmDevice.
 */
package com.rd.tengfei.ui.setting;

import app.view.CallStateCallback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.WatchBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.binding.PhotoSettingBinding;

import app.model.PermissionType;

import app.presenter2.ActionPresenter;

import app.ui.CellListener;
import app.ui.CellSelectionListener;

import toast.ToastUtils;

public class PhotoSettingActivity extends BasePresenterActivity<ActionPresenter, PhotoSettingBinding> implements CallStateCallback, CellSelectionListener {

    public CellListener cameraReceiver;
    public WatchBean watchBean;

    @Override
    public PhotoSettingBinding createBinding() {
        return PhotoSettingBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public ActionPresenter createPresenter() {
        return new ActionPresenter(this);
    }

    public final void loadWatchBean() {
        watchBean = getDataManager().getWatch();
    }

    /**
     * With initial true the switch only mirrors the stored bean. Otherwise the tap is a request to
     * flip the stored value through toggleCamera.
     */
    public final void refreshCameraSwitch(boolean initial) {
        if (initial) {
            binding.miTakePhoto.setCheck(watchBean.isCamera());
        } else {
            toggleCamera();
        }
    }

    public final void toggleCamera() {
        // newState is the opposite of the stored value. When the device is not connected, the
        // switch is reset to !newState, which is the stored value, so the UI never shows a change
        // that was not saved.
        boolean newState = !watchBean.isCamera();
        // A null event means no device information yet. Both that and an unauthenticated link are
        // treated as not connected.
        if (getChangesDeviceEvent() == null || !getChangesDeviceEvent().getBleStatus().isAuthenticated()) {
            ToastUtils.showWarning(R.string.not_connected);
            binding.miTakePhoto.setCheck(!newState);
            return;
        }
        if (newState) {
            // The receiver is built once and reused on later attempts. onDestroy clears its
            // callback.
            if (cameraReceiver == null) {
                cameraReceiver = new CellListener(this);
            }
            getPermissionHelper().requestCameraAndStoragePermissions(cameraReceiver);
        } else {
            binding.miTakePhoto.setCheck(false);
            watchBean.setCamera(false);
            getDataManager().saveWatch(watchBean);
        }
    }

    @Override
    public void onSelectionChanged(PermissionType permission, boolean status,int row, int column) {
        // When status is true the switch is checked and the enabled state is saved. Otherwise the
        // switch is set back to what the bean already holds, and nothing is saved.
        if (status) {
            binding.miTakePhoto.setCheck(true);
            watchBean.setCamera(true);
            getDataManager().saveWatch(watchBean);
        } else {
            binding.miTakePhoto.setCheck(watchBean.isCamera());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.mi_open_camera) {
            // On AGM devices this row opens CameraActivity, but only if the camera setting is
            // already on. On other devices the same row flips the setting.
            if (getChangesDeviceEvent().getBleBase().isMcuAgmDevice()) {            //摄像头
                if (watchBean.isCamera()) {
                    presenter.sendReset();
                    startActivityAndFinish(CameraActivity.class, false);
                } else ToastUtils.showTip(R.string.camera_is_close);
            } else {                                                                //遥拍
                toggleCamera();
            }
        } else if (id == R.id.mi_take_photo) {
            refreshCameraSwitch(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver exists only if enabling was attempted, hence the null check.
        if (cameraReceiver != null)
            cameraReceiver.clearCallback();
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        binding.photoSetting.setupTitleBar(this,R.string.camera,true);
        binding.miOpenCamera.setOnClickListener(this);
        binding.miTakePhoto.setOnClickListener(this);
        ChangesDeviceEvent changesDeviceEvent = getChangesDeviceEvent();
        // The event can be null before any device is known. In that case the row is hidden, as it
        // is for non-AGM devices.
        if (changesDeviceEvent != null && changesDeviceEvent.getBleBase().isMcuAgmDevice()) {
            binding.miOpenCamera.setVisibility(View.VISIBLE);
        } else {
            binding.miOpenCamera.setVisibility(View.GONE);
        }
    }


    @Override
    public void initData2() {
        // The bean must be loaded first, because refreshCameraSwitch reads it.
        loadWatchBean();
        refreshCameraSwitch(true);
    }


    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getRdApplication().getChangesDeviceEvent();
    }

    @Override
    public Context getContext2() {
        return this;
    }
}
