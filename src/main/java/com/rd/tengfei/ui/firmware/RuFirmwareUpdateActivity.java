/*
 * Drives the firmware upgrade screen for devices updated through the Realsil DFU library: user
 * actions go to FirmwareUpdatePresenter, and its download and DFU callbacks come back through
 * DfuCallback. upgradeStep (0 ready, 1 busy, 2 retry), changed only by updateButtonState, together
 * with forceUpgrade decides what clicks and the back key do. A forced start comes from the intent,
 * a normal one from a click after a battery check. Per-file progress from DfuProgressInfo drives
 * the wave view and the file counter, and success writes the new version to the current device and
 * closes the screen.
 */
package com.rd.tengfei.ui.firmware;

import firmware.FirmwareVersionBean;
import app.binding.FirmwareUpgradeBinding;
import app.device.DeviceManager;
import app.event.FirmwareItem;
import app.presenter2.FirmwareUpdatePresenter;
import toast.ToastUtils;
import app.view.DfuCallback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.realsil.sdk.dfu.model.DfuProgressInfo;

/**
 * Realsil DFU 固件升级
 */
public class RuFirmwareUpdateActivity extends BasePresenterActivity<FirmwareUpdatePresenter, FirmwareUpgradeBinding> implements DfuCallback {
    /**
     * Target version from NEW_FIRMWARE_VER_KEY; it is written to the current device only on
     * success and only when non-empty.
     */
    public String firmwareVersion;
    /**
     * From FORCE_UPGRADE; it blocks back in every step until onDfuProgress clears it once a file
     * reaches 100.
     */
    public boolean forceUpgrade;
    public int upgradeStep = 0;

    @Override
    public FirmwareUpgradeBinding createBinding() {
        // The screen is kept on from creation; onPause clears the flag and onResume sets it again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return FirmwareUpgradeBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public FirmwareUpdatePresenter createPresenter() {
        return new FirmwareUpdatePresenter(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onVersionInfo(FirmwareVersionBean fm, FirmwareVersionBean buildNoBean) {
        binding.firmewareNewVersionTV.setText(getString(R.string.new_version) + fm.getVerNameAndDate());
        binding.firmewareNormalVersionTv.setText(getString(R.string.old_version) + buildNoBean.getVerNameAndDate());
        binding.firmewareProgressTv.setText(String.format("%s/%s", "--", "--"));
        updateButtonState(true, R.string.device_upgrade_upgrade, 0);
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Override
    public void onDfuProgress(DfuProgressInfo dfuProgressInfo) {
        // The wave view follows the overall progress, while the text shows the 1-based file number
        // taken from the per-file progress.
        int total = dfuProgressInfo.getTotalProgress();
        binding.waveViewProgress.setProgress(total);
        // Example: file index 0 of 3 at progress 100 shows "1/3" plus the loading label; for index
        // 2 of 3 the check 3 < 3 fails and the text is left as it was.
        if (dfuProgressInfo.getProgress() == 100) {
            if (dfuProgressInfo.getCurrentFileIndex() + 1 < dfuProgressInfo.getMaxFileCount()) {
                binding.firmewareProgressTv.setText(String.format("%d/%d  %s", dfuProgressInfo.getCurrentFileIndex() + 1, dfuProgressInfo.getMaxFileCount(), getString(R.string.text_loading)));
            }
            // Once any file finishes, back depends only on upgradeStep.
            forceUpgrade = false;
        } else {
            // Mid-file, for example index 1 of 3, the text shows "2/3" without the label.
            binding.firmewareProgressTv.setText(String.format("%d/%d", dfuProgressInfo.getCurrentFileIndex() + 1, dfuProgressInfo.getMaxFileCount()));

        }
    }

    @Override
    public void onDownloadSuccess() {
        //下载成功
        presenter.onDownloadSuccess();
    }

    @Override
    public void onDfuPause() {
        //升级成功
        if (!TextUtils.isEmpty(firmwareVersion)) {
            // The new version and the FirmwareItem(1, null) notice are applied only with a
            // non-empty target version; the toast and closing follow either way.
            getRdApplication().getChangesDeviceEvent().getBleBase().setFirmwareVersionInfo(firmwareVersion);
            //通知更新状态
            EventUtils.post(new FirmwareItem(1, null));
        }
        ToastUtils.showSuccess(R.string.firmware_upgrade_success);
        finishActivity();
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getRdApplication().getChangesDeviceEvent();
    }

    @Override
    public void onDfuStart() {
        // Resets the progress text and moves to step 2, so the red error text shows and a click
        // closes the screen.
        binding.firmewareProgressTv.setText(String.format("%s/%s", "--", "--"));
        updateButtonState(true, R.string.fm_re_upgrade, 2);
    }

    @Override
    public void onDownloadError() {
        // Same step 2 state as onDfuStart and onDfuComplete.
        updateButtonState(true, R.string.fm_re_upgrade, 2);
    }

    @Override
    public void initViews() {
        binding.titleBarItem.setupTitleBarWithColor(this, R.string.hardware_upgrade, true, true, R.color.color_ffeddd);
        binding.titleBarItem.setLeftImage(R.mipmap.white_left);
        binding.titleBarItem.setTitleNameTextColor(R.color.white);
        binding.userUpdateButton.setOnClickListener(this::onUpgradeClick);
        // Starts in step 1, blocking clicks and back, until onVersionInfo moves the screen to step
        // 0.
        updateButtonState(false, R.string.text_loading, 1);
    }

    @Override
    public void initData2() {
        Intent intent = getIntent();
        firmwareVersion = intent.getStringExtra("NEW_FIRMWARE_VER_KEY");
        forceUpgrade = intent.getBooleanExtra("FORCE_UPGRADE", false);
        // The presenter reads the intent first; a forced upgrade then prepares the download at
        // once, skipping the battery check a click performs.
        presenter.initFromIntent(intent);
        if (forceUpgrade) {
            //直接开始升级
            presenter.prepareDownload();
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
            // When DeviceManager reports low power for the threshold 18, the button stays in step
            // 0 so the user can try again.
            if (deviceManager.isLowPower(18)) {
                //电量过低
                ToastUtils.showError(R.string.low_device_power);
                return;
            }
            //设置下载地址并准备升级
            presenter.prepareDownload();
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
    }

    @Override
    public void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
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
    public void onDfuStop() {
        finishActivity();
    }

    @Override
    public void onDfuState(boolean isNoVersin) {
        // Both branches show the latest-version text, in success or warning style, and the screen
        // then closes.
        if (isNoVersin) {
            ToastUtils.showSuccess(R.string.latest_version);
        } else {
            ToastUtils.showWarning(R.string.latest_version);
        }
        finishActivity();
    }

    @Override
    public void onDfuComplete() {
        // Completion moves to step 2: back works, the red error text shows and a click closes the
        // screen.
        updateButtonState(true, R.string.fm_re_upgrade, 2);
    }

    @Override
    public void onDownloadProgress(int progress) {}

}
