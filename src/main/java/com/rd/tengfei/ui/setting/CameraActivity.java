/*
 * Runs a full-screen camera that a connected Bluetooth device can operate as a remote shutter.
 * initViews hides the status bar, registers for events, attaches the picture callback and buttons,
 * and goes back at once if no authenticated device is present. Each onResume asks for camera and
 * storage permission, and onSelectionChanged then starts the camera or leaves. Device events close
 * the page on disconnect or camera-off and take a photo on request. onPause stops the camera and
 * schedules a finish 500 ms later that onResume cancels, and onCallEvent releases what initViews
 * set up.
 */
package com.rd.tengfei.ui.setting;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.android.cameraview.CameraView;
import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.ble.BleStatus;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.bean.event.EventBean;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import com.gyf.barlibrary.BarHide;

import statusbar.StatusBarHelper;

import app.binding.CameraBinding;

import app.model.PermissionType;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.presenter2.DeviceSyncPresenter;

import app.async.RxAsyncHelper;

import app.async.ActionCallback;

import app.view.PhoneCallback;

import app.ui.ActivityHandler;

import app.ui.CellListener;

import app.ui.CellSelectionListener;

import toast.ToastUtils;

/**
 * 相机
 */
public class CameraActivity extends BasePresenterActivity<DeviceSyncPresenter, CameraBinding>
        implements PhoneCallback, CellSelectionListener {

    public StatusBarHelper immersionBar;
    /**
     * Created in initViews; onPause posts the delayed finish through it, and onResume and
     * onCallEvent cancel it.
     */
    public ActivityHandler handler;

    /**
     * Created on the first onResume and reused for every later permission request.
     */
    public CellListener eventListener;

    /**
     * The latest device event, taken from the application in initViews and replaced by each
     * ChangesDeviceEvent received.
     */
    public ChangesDeviceEvent deviceEvent;

    public final CameraView.Callback pictureCallback = new CameraView.Callback() {
        @Override
        public void onPictureTaken(CameraView cameraView, final byte[] data) {
            super.onPictureTaken(cameraView, data);
            // Saving to the album is handed to RxAsyncHelper, and the toast is shown in
            // onComplete; both steps check binding first and skip their work when it is null.
            RxAsyncHelper.run(new ActionCallback() {
                @Override
                public void execute() {
                    if (binding != null) {
                        binding.camera.savePhotoAlbum(data);
                    }
                }

                @Override
                public void onComplete() {
                    if (binding != null) {
                        ToastUtils.show(R.string.take_photo_ok);
                    }
                }
            });
        }

    };

    @Override
    public CameraBinding createBinding() {
        return CameraBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public DeviceSyncPresenter createPresenter() {
        return new DeviceSyncPresenter(this);
    }

    @Override
    public void initData2() {
    }


    @Override
    public void onSelectionChanged(PermissionType type, boolean status, int requestCode, int position) {
        // A granted result starts the camera with this activity; a refusal leaves the page.
        if (status) {
            binding.camera.synchLifeStart(this);
        } else {
            this.onBackPressed();
        }
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getRdApplication().getChangesDeviceEvent();
    }

    @Override
    public void onCallEvent() {
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        // Drops any pending delayed finish from onPause.
        handler.removeCallbacksAndMessages(null);
        if (binding != null) {
            if (pictureCallback != null) {
                binding.camera.removeCallback(pictureCallback);
            }
            binding.camera.onDestroy();
        }
        // Matches the register call in initViews, so onEvent stops receiving events.
        EventUtils.unregister(this);
    }

    @Override
    public void onMessageReceived(Message msg) {
        // Any message finishes the page; the only one sent here is the delayed one from onPause.
        // An exception from finish is printed rather than thrown.
        super.onMessageReceived(msg);
        try {
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean eventBean) {
        if (eventBean == null) {
            return;
        }
        if (eventBean instanceof ChangesDeviceEvent) {
            deviceEvent = (ChangesDeviceEvent) eventBean;
            // A disconnected device closes the page; other connection states only update
            // deviceEvent.
            if (deviceEvent.getBleStatus().getState() == BleStatus.state_disconnect) {
                onBackPressed();
            }
        } else if (eventBean instanceof OtherEvent) {
            OtherEvent event = (OtherEvent) eventBean;
            // States other than camera-off and take are ignored.
            switch (event.getState()) {
                case OtherEvent.STATE_CAMERA_OFF:
                    finish();
                    break;
                // The device asks for a photo
                case OtherEvent.STATE_CAMERA_TAKE:
                    binding.camera.takePicture();
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera starts again only through the permission request in onResume, which calls
        // synchLifeStart when it is granted.
        binding.camera.stop();
        // Closes the page shortly after it leaves the foreground
        handler.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cancels the finish posted by onPause. Pausing at 0 ms and resuming at 300 ms keeps the
        // page; a resume after 500 ms arrives after finish has already been called.
        handler.removeCallbacksAndMessages(null);
        if (eventListener == null) {
            eventListener = new CellListener(this);
        }
        // Permission is requested on every resume, always through the same eventListener.
        getPermissionHelper().requestCameraAndStoragePermissions(eventListener);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        immersionBar = StatusBarHelper.with(this);
        immersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        EventUtils.register(this);
        handler = new ActivityHandler(this);
        binding.camera.addCallback(pictureCallback);
        binding.takePhotoButton.setOnClickListener(this::onCaptureClick);
        binding.backButton.setOnClickListener(this::onCloseClick);
        binding.facingButton.setOnClickListener(this::onSwitchCameraClick);
        deviceEvent = getRdApplication().getChangesDeviceEvent();
        // A missing device event or a connection that is not authenticated sends the user back
        // right after setup.
        if (deviceEvent == null
                || !deviceEvent.getBleStatus().isAuthenticated()) {
            onBackPressed();
        }
    }

    @Override
    public Context getContext2() {
        return this;
    }

    private void onCaptureClick(View view) {
        binding.camera.takePicture();
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onSwitchCameraClick(View view) {
        // Toggles facing between 1 and 0: 1 becomes 0, and any other value becomes 1.
        binding.camera.setFacing(
                binding.camera.getFacing() == 1 ?
                        0 : 1);
    }
}
