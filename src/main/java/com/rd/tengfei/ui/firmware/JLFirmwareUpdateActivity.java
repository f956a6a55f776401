/*
 * Drives the firmware upgrade screen for one device family: the activity forwards user and
 * lifecycle input to OtaPresenter and receives its download, progress and result callbacks through
 * OtaCallback. The upgradeStep field, changed only by updateButtonState, acts as a small state
 * machine (0 ready, 1 busy, 2 retry) that decides, together with forceUpgrade, what a click and
 * the back key do. AppPrefs flags for "updating" and "interrupted" are read on entry and set or
 * cleared as the OTA starts and succeeds. An EventBus subscription, active from initViews until
 * onDestroy, lets a firmware-version event start the OTA.
 */
package com.rd.tengfei.ui.firmware;

import firmware.FirmwareVersionBean;
import app.binding.FirmwareUpgradeBinding;
import app.data.AppPrefs;
import app.device.DeviceManager;
import app.event.FirmwareItem;
import app.presenter2.OtaPresenter;
import app.view.OtaCallback;
import toast.ToastUtils;
import bluetooth.manager.BluetoothHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.bean.event.EventBean;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 杰里固件升级
 */
public class JLFirmwareUpdateActivity extends BasePresenterActivity<OtaPresenter, FirmwareUpgradeBinding> implements OtaCallback {
    /**
     * Target version from the NEW_FIRMWARE_VER_KEY extra; it is written to the device record only
     * after success and only when non-empty.
     */
    public String firmwareVersion;
    /**
     * Set from the FORCE_UPGRADE extra; while true the back key only shows the busy tip, whatever
     * upgradeStep is.
     */
    public boolean forceUpgrade;
    /**
     * 0 lets a click start the upgrade, 1 means busy (button unclickable, back blocked), 2 shows
     * the red error text and a click closes the screen.
     */
    public int upgradeStep = 0;

    @Override
    public FirmwareUpgradeBinding createBinding() {
        // The screen is kept on from creation; onPause and onDestroy clear the flag and onResume
        // sets it again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return FirmwareUpgradeBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public OtaPresenter createPresenter() {
        return new OtaPresenter(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onVersionInfo(FirmwareVersionBean fm, FirmwareVersionBean buildNoBean) {
        binding.firmewareNewVersionTV.setText(getString(R.string.new_version) + fm.getVerNameAndDate());
        binding.firmewareNormalVersionTv.setText(getString(R.string.old_version) + buildNoBean.getVerNameAndDate());
        binding.firmewareProgressTv.setText(String.format("%s/%s", "--", "--"));
        // Version info moves the screen to step 0, the only state in which a click starts an
        // upgrade.
        updateButtonState(true, R.string.device_upgrade_upgrade, 0);
    }

    @Override
    public void onStartOTA() {
        //升级开始
        AppPrefs.getInstance().setJLFirmwareUpdateInterrupt(true);
        // The interrupt flag set above stays true until the success path clears it, or until
        // onFirmwareInfo clears it when no update is recorded as running.
        binding.firmewareProgressTv.setText(R.string.checking_file);
        binding.waveViewProgress.setProgress(0);
    }

    @Override
    public void onOtaResult(int type, int progress) {
        //0：检查文件的进度 1：升级中的进度
        if (type == 0) {
            binding.firmewareProgressTv.setText(R.string.checking_file);
        } else {
            binding.firmewareProgressTv.setText(R.string.upgrading_firmware);
        }
        binding.waveViewProgress.setProgress(progress);
    }

    @Override
    public void onOtaReady() {
        //准备升级资源完成，开始升级
        binding.firmewareProgressTv.setText(R.string.upgrading_resource);
        binding.waveViewProgress.setProgress(0);
    }

    @Override
    public void onOtaProgress(int total, int otaIndex, int progress) {
        //total 升级总个数，otaIndex 正在升级第几个，progress OTA进度
        binding.firmewareProgressTv.setText(String.format(Locale.ENGLISH, "%s %d/%d", getString(R.string.upgrading_resource), otaIndex, total));
        binding.waveViewProgress.setProgress(progress);
    }

    @Override
    public void onOtaStart() {
        //升级成功
        forceUpgrade = true;
        // Clearing both flags means the next entry goes through the authentication check again and
        // is no longer marked as interrupted.
        AppPrefs.getInstance().setJLFirmwareIsUpdating(false);
        AppPrefs.getInstance().setJLFirmwareUpdateInterrupt(false);
        // Marks the in-memory device of the current connection as complete; skipped when there is
        // no event or no BleBase.
        if (null != getChangesDeviceEvent() && null != getChangesDeviceEvent().getBleBase()) {
            BleBase ble = getChangesDeviceEvent().getBleBase();
            ble.setFirmwareComplete(true);
        }

        // The saved binding device gets the same mark and is written back through AppPrefs, so the
        // stored copy matches the live one.
        BleBase bindingDevice = AppPrefs.getInstance().getBindingDevice();
        if (null != bindingDevice) {
            bindingDevice.setFirmwareComplete(true);
            AppPrefs.getInstance().saveBindingDevice(bindingDevice);
        }
        // The version text and the FirmwareItem(1, null) notice need both a non-empty target
        // version and a present device; otherwise only the toast and the finished event follow.
        if (!TextUtils.isEmpty(firmwareVersion) && getChangesDeviceEvent() != null && getChangesDeviceEvent().getBleBase() != null) {
            getChangesDeviceEvent().getBleBase().setFirmwareVersionInfo(firmwareVersion);
            //通知更新状态
            EventUtils.post(new FirmwareItem(1, null));
        }
        // forceUpgrade was set true above, so any back press before the screen closes only shows
        // the busy tip.
        ToastUtils.showSuccess(R.string.firmware_upgrade_success);
        EventUtils.post(new OtherEvent(OtherEvent.STATE_FIRMWARE_UPDATE_FINISHED));
        finishActivity();
    }

    @Override
    public void onOtaStop() {
        // Stopping closes the screen without touching the AppPrefs upgrade flags.
        finishActivity();
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getRdApplication().getChangesDeviceEvent();
    }

    @Override
    public void initViews() {
        //注册Eventbus事件监听
        EventUtils.register(this);
        // The registration just above pairs with the unregister in onDestroy; between them
        // OtherEvent STATE_FIRMVERSION events reach onEvent.
        binding.titleBarItem.setupTitleBarWithColor(this, R.string.hardware_upgrade, true, true, R.color.color_ffeddd);
        binding.titleBarItem.setLeftImage(R.mipmap.white_left);
        binding.titleBarItem.setTitleNameTextColor(R.color.white);
        binding.userUpdateButton.setOnClickListener(this::onUpgradeClick);
        // Starts in step 1, blocking clicks and back, until the presenter reports version info or
        // an error.
        updateButtonState(false, R.string.text_loading, 1);
    }

    @Override
    public void initData2() {
        //获取蓝牙管理对象，查看是否已经连接
        if (!BluetoothHelper.getInstance().isBluetoothEnabled()) {
            //未连接，显示提示，并结束当前界面
            ToastUtils.showWarning(R.string.not_connected);
            finishActivity();
            return;
        }
        // When an upgrade is recorded as running, the authentication check is skipped and the
        // screen stays open; otherwise an unauthenticated device closes it.
        boolean isUpdating = AppPrefs.getInstance().isJLFirmwareUpdating();
        if (!isUpdating && getRdApplication().isUnauthenticated()) {
            ToastUtils.showWarning(R.string.not_connected);
            finishActivity();
            return;
        }
        Intent intent = getIntent();
        firmwareVersion = intent.getStringExtra("NEW_FIRMWARE_VER_KEY");
        forceUpgrade = intent.getBooleanExtra("FORCE_UPGRADE", false);
        // The presenter reads the intent before any start request; a forced upgrade then begins at
        // once, skipping the low-battery check a click performs.
        presenter.startFromIntent(intent);
        if (forceUpgrade) {
            //直接开始升级
            presenter.onDeviceChanged(getChangesDeviceEvent());
            binding.firmewareProgressTv.setText(String.format("%s/%s  %s", "--", "--", getString(R.string.text_loading)));
            updateButtonState(false, R.string.fm_upgrade_ing, 1);
        }
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    private void onUpgradeClick(View view) {
        if (upgradeStep == 0) {
            //开始升级
            DeviceManager deviceManager = DeviceManager.getInstance();
            // When DeviceManager reports low power for the threshold 35, the button stays in step
            // 0 so the user can try again.
            if (deviceManager.isLowPower(35)) {
                //显示当前电量过低,无法升级
                ToastUtils.showError(R.string.device_ota_lowpower);
                return;
            }
            //设置下载地址并准备升级
            presenter.onDeviceChanged(getChangesDeviceEvent());
            // Same busy state as the forced start in initData2: placeholder progress text and step
            // 1.
            binding.firmewareProgressTv.setText(String.format("%s/%s  %s", "--", "--", getString(R.string.text_loading)));
            updateButtonState(false, R.string.fm_upgrade_ing, 1);

        } else if (upgradeStep == 2) {
            //重新升级
            finishActivity();
        }
    }

    /**
     * Single place that changes upgradeStep, so button clickability, label and red error text
     * always match the step.
     */
    public final void updateButtonState(boolean clickable, int resourceId, int step) {
        upgradeStep = step;
        binding.userUpdateButton.setClickable(clickable);
        binding.userUpdateButton.setText(resourceId);
        binding.tvRedError.setVisibility(step == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    public final void finishActivity() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        EventUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        // Only an OtherEvent with STATE_FIRMVERSION starts the OTA; null and other events are
        // ignored.
        if (event == null) {
            return;
        }
        if (event instanceof OtherEvent && ((OtherEvent) event).getState() == OtherEvent.STATE_FIRMVERSION) {
            //直接开始升级
            presenter.startOta();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public final void showUpgradeBusyTip() {
        ToastUtils.showWarning(R.string.firmware_upgrade);
    }

    @Override
    public void onBackPressed() {
        // Forced upgrades block back in every step; otherwise only step 1 blocks it.
        if (forceUpgrade) {
            showUpgradeBusyTip();
        } else {
            if (upgradeStep != 1) {
                finishActivity();
            } else {
                showUpgradeBusyTip();
            }
        }
    }

    @Override
    public void onDownloadProgress(int progress) {
        // Download and OTA progress share the same text view and wave view.
        binding.firmewareProgressTv.setText(R.string.downloading_file);
        binding.waveViewProgress.setProgress(progress);
    }

    @Override
    public void onDownloadSuccess() {
        //下载成功
        presenter.onDownloadSuccess();
    }

    @Override
    public void onDownloadError() {
        // A failed download moves to step 2, so back works again and a click closes the screen.
        updateButtonState(true, R.string.fm_re_upgrade, 2);
    }

    @Override
    public void onFirmwareInfo() {
        // The interrupt flag is cleared only when no upgrade is recorded as running, so the marker
        // survives a reopen during an update.
        if (!AppPrefs.getInstance().isJLFirmwareUpdating()) {
            //清除升级状态
            AppPrefs.getInstance().setJLFirmwareUpdateInterrupt(false);
        }
        binding.firmewareProgressTv.setText(String.format("%s/%s", "--", "--"));
        // Ends in step 2: the red error text shows and a click closes the screen.
        updateButtonState(true, R.string.fm_re_upgrade, 2);
    }
}
