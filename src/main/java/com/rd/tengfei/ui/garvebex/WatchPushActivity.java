/*
 * Shows one dial with its preview, size, download count and name, and pushes it to the connected
 * watch when the progress button is tapped. The dial arrives as JSON extras, EXTRA_DIAL_DATA for
 * the market record and EXTRA_WATCH_DIAL_DATA for the push settings, while garveBexBean holds the
 * dials already on the watch. A tap passes connection, battery and dial-id checks, picks the check
 * id of the watch dial to use, then hands watchPushData to DialInfoPresenter. The presenter
 * reports back through onPushProgress, onPushStart, onPushFinish, onDownloadComplete and
 * onDownloadError, device replies arrive in onEvent, and most outcomes end by finishing the
 * screen.
 */
package com.rd.tengfei.ui.garvebex;

import app.view.DataSyncCallback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.SingleGarveBexBean;
import com.rd.rdbluetooth.bean.GarveBexBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.bean.event.EventBean;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.rdhttp.bean.other.DialData;
import com.rd.rdpresenter.bean.WatchPushData;
import com.rd.tengfei.dialog.SelectDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.util2.ValueUtils;
import app.util2.JsonUtils;
import app.util2.Logger;

import app.binding.GarveBexDownloadBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.presenter2.DialInfoPresenter;
import app.device.DeviceManager;
import toast.ToastUtils;
import org.greenrobot.eventbus.EventBus;
import app.dial2.DialPushManager;
import app.event.ToggleItem;

/**
 * 表盘推送界面
 *
 */
public class WatchPushActivity extends BasePresenterActivity<DialInfoPresenter, GarveBexDownloadBinding> implements DataSyncCallback {

    /**
     * Market record of the dial; null when the extra is absent or empty, which the detail texts
     * and onPushStart both check for.
     */
    public DialData dialData;
    /**
     * Set by showPushing; while true, back presses no longer close the screen directly.
     */
    public boolean isPushing = false;
    public WatchPushData watchPushData;
    /**
     * Snapshot of the dials on the watch, read from the dial manager in initViews.
     */
    public GarveBexBean garveBexBean;
    public SelectDialog exitDialog;

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getRdApplication().getChangesDeviceEvent();
    }

    @Override
    public void initData2() {
        Intent intent = getIntent();
        String dialDataJson = intent.getStringExtra("EXTRA_DIAL_DATA");
        if (!ValueUtils.isEmptyString(dialDataJson)) {
            dialData = JsonUtils.fromJson(dialDataJson, DialData.class);
        }

        String watchPushDataJson = intent.getStringExtra("EXTRA_WATCH_DIAL_DATA");
        if (!ValueUtils.isEmptyString(watchPushDataJson)) {
            watchPushData = JsonUtils.fromJson(watchPushDataJson, WatchPushData.class);
        }
        // The EXTRA_WATCH_DIAL_DATA extra is required here. garveBexBean must already have been
        // set in initViews.
        boolean isCustomWatch = watchPushData.isCustom();//本地表盘
        // Shape 1 selects the round preview layout.
        boolean isCircleWatch = garveBexBean.getShape() == 1;
        String imageLocal = watchPushData.getImageLocal();
        // Custom dials carry a local image path; when it is empty the online image path of
        // dialData is used instead.
        if (ValueUtils.isEmptyString(imageLocal)) {//imageLocal为空，使用在线表盘
            if (dialData != null) {
                imageLocal = dialData.getImagePath();
            }
        }
        DialPushManager.getInstance().adjustPreviewSize(this, binding.watchBackground, binding.garveBexImage, isCircleWatch);
        DialPushManager.getInstance().loadDialImage(this, imageLocal, isCustomWatch, isCircleWatch, binding.garveBexImage);
        //表盘详细信息
        if (dialData != null) {
            // Size is shown in kilobytes rounded to the nearest whole number: 153600 bytes shows
            // 150, and 1536 bytes gives 1.5 and shows 2. A size of zero or less leaves the text as
            // laid out.
            if (dialData.getFileSize() > 0) {
                double fileSizeKB = dialData.getFileSize() / 1024.0;
                int sizeInt = (int) Math.round(fileSizeKB);
                binding.sizeText.setText(String.valueOf(sizeInt));
            }
            binding.downloadsText.setText(String.valueOf(dialData.getDownNum()));
            binding.nameText.setText(dialData.getDialName());
        }
    }


    @Override
    public void initViews() {
        initTitleBar();
        EventUtils.register(this);
        presenter.init(this);
        garveBexBean = getDialManager().getGarveBex();
        exitDialog = new SelectDialog(this);
        exitDialog.setMessage(R.string.dial_push_exit);
        exitDialog.setListener(exit -> {
            onExitConfirmed(exit);
        });
        // The button starts in its complete state until a push begins.
        binding.progressButton.complete();
        binding.progressButton.setOnClickListener(v -> onPushClick(v));
    }

    private void onExitConfirmed(boolean exit) {
        if (exit) {
            //退出表盘传输
            presenter.stopPush();
            finish();
        }
    }

    private void onPushClick(View v) {
        // Each guard shows a toast and returns before any push state changes: first when no
        // authenticated device is present, then when DeviceManager reports the battery below 18.
        if (getRdApplication().isUnauthenticated()) {
            ToastUtils.showShort(R.string.not_connected);
            return;
        }

        //表盘推送 电量过低不推送
        boolean isNoEnoughPower = DeviceManager.getInstance().isBatteryBelow(18);
        if (isNoEnoughPower) {
            ToastUtils.showWarning(R.string.low_device_power);
            return;
        }
        garveBexBean.getNullCheckDialId();
        //设备表盘列表包含同id判断是否覆盖替换
        boolean isSameId = garveBexBean.isSameCustomWatchId(dialData.getDialId());
        if (isSameId) {
            //是否是本地表盘，本地表存在同id才提示推送
            if (!watchPushData.isCustom()) {
                ToastUtils.showInfo(R.string.watch_already_exists);
                return;
            }
            //都是自定义表盘不提示替换直接推送
            int checkId = ValueUtils.parseIntSafe(dialData.getDialId());
            watchPushData.setCheckId(checkId);
        } else {
            //不是相同id 判断是否有自定义表盘 展示是否替换
            if (garveBexBean.haveCustomDialIds()) {
                DialPushManager manager = DialPushManager.getInstance();
                manager.showCheckDialog(this, customWatchId -> {
                    onCustomIdSelected(customWatchId);
                });
                return;
            } else {
                //捷里
                if (getChangesDeviceEvent().getBleBase().isJieLiDevice()) {
                    boolean isNoGarveBex = garveBexBean.haveNoGarveBex();
                    if (isNoGarveBex) {
                        //没有表盘
                        watchPushData.setCheckId(0xFFFF);
                        Logger.debug("WatchPushActivity no garveBex");
                    } else {
                        //只有1个表盘
                        int garveBexSize = garveBexBean.getCustomGarveBexNum();
                        // With exactly one custom dial, the first id of the stored id list becomes
                        // the check id and the push is marked as a replacement; for "12|34" the
                        // separator is turned into "-", the split gives "12" and the check id is
                        // 12.
                        if (garveBexSize == 1 && garveBexBean.haveJieLiCustomDialIds()) {
                            Logger.debug("WatchPushActivity customGarveBexNum() = 1");
                            String ids = garveBexBean.getNordicCustomWatchId();
                            Logger.debug("dialIds:" + ids);
                            ids = ids.replace("|", "-");
                            String[] dialIds = ids.split("-");
                            Logger.debug("dialIds checkId:" + dialIds[0]);
                            watchPushData.setCheckId(ValueUtils.parseIntSafe(dialIds[0]));
                            watchPushData.setReplaceGarveBex(true);
                        }
                    }
                }
            }
        }
        showPushing();
    }

    private void onCustomIdSelected(String customWatchId) {
        // The chosen id string becomes the check id, then the push starts as on the direct path.
        watchPushData.setCheckId(ValueUtils.parseIntSafe(customWatchId));
        showPushing();
    }


    public final void initTitleBar() {
        binding.titleBar.setupTitleBarWithColor(this, R.string.dial_details, true, true, R.color.white);
    }

    @Override
    public void onSyncDone() {
        ToastUtils.showShort(R.string.dialpush_success);
        // The ToggleItem carrying the dial id is what GarveBexActivity and WatchDailOptionActivity
        // listen for to raise its download count.
        EventBus.getDefault().post(new ToggleItem(true, dialData.getDialId()));
        finish();
    }

    public final void savePreviewAndFinish(String watchId) {
        // Records which image belongs to the watch id: the preview image when there is no local
        // image, otherwise the local one.
        if (TextUtils.isEmpty(watchPushData.getImageLocal())) {
            DialPushManager.getInstance().putCustomWatchImgPath(watchId, watchPushData.getPreviewImgPath());
        } else {
            DialPushManager.getInstance().putCustomWatchImgPath(watchId, watchPushData.getImageLocal());
        }
        showPushSuccess();
    }

    public final void showPushSuccess() {
        binding.progressButton.setProgress(100);
        ToastUtils.showShort(R.string.dialpush_success);
        finish();
    }


    public final void showPushing() {
        // Marks the push as running and disables swipe-back so the screen stays until the push
        // ends or is stopped.
        isPushing = true;
        setSwipeBackEnabled(false);
        binding.progressButton.start();
        presenter.downloadAndPush(watchPushData);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onPushStart() {
        // First maps the replaced check id to the new dial id in the push manager and fills the
        // button; with dialData the info is saved and download statistics are requested, without
        // it the push is reported successful at once.
        DialPushManager.getInstance().replaceCustomWatchId(watchPushData.getCheckId(), ValueUtils.parseIntSafe(watchPushData.getDialId()));
        binding.progressButton.setProgress(100);
        if (dialData != null) {
            presenter.saveDialInfo(dialData);
            presenter.requestDownloadStatistics(dialData.getDialId());
        } else {
            ToastUtils.showShort(R.string.dialpush_success);
            finish();
        }
    }

    @Override
    public void onPushFinish() {
        binding.progressButton.complete();
        // This callback is the failure path: the button resets, a failure toast shows and the
        // screen closes.
        ToastUtils.showFail(R.string.dialpush_fail);
        finish();
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onPushProgress(int totalSize, int progress) {
        // Percent of bytes sent, capped at 99 so only a success path shows 100: 512 of 1024 gives
        // 50, while 1024 of 1024 gives 100 and is shown as 99. A total of zero with any progress
        // yields infinity, which is also capped to 99.
        int percent = (int) ((float) progress / (float) totalSize * 100);
        if (percent >= 99) {
            percent = 99;
        }
        binding.progressButton.setProgress(percent);
    }


    @Override
    public void onBackPressed() {
        if (isPushing) {
            if (getChangesDeviceEvent() != null && getChangesDeviceEvent().getBleBase() != null) {
                int firmwarePlatform = getChangesDeviceEvent().getBleBase().getFirmwarePlatform();
                // During a push only firmware platforms 3 and 5 offer the exit dialog, whose
                // confirmation stops the push; others just show a pushing message, as does a
                // missing device event or BLE base.
                if (firmwarePlatform == 3 || firmwarePlatform == 5) {
                    exitDialog.show();
                } else {
                    ToastUtils.showInfo(R.string.dial_pushing);
                }
            } else {
                ToastUtils.showInfo(R.string.dial_pushing);
            }
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        if (event == null) {
            return;
        }
        if (event instanceof ChangesDeviceEvent) {
            ChangesDeviceEvent deviceEvent = (ChangesDeviceEvent) event;
            // Losing authentication at any point closes the screen with a disconnected message.
            if (!deviceEvent.getBleStatus().isAuthenticated()) {
                ToastUtils.showLong(R.string.disconnected);
                finish();
            }
        } else if (event instanceof OtherEvent) {
            OtherEvent otherEvent = (OtherEvent) event;
            int state = otherEvent.getState();
            switch (state) {
                case OtherEvent.STATE_GET_DIAL_SUCCESS:
                    // The device reported the dial as installed, so its image path is stored under
                    // the dial id and the screen finishes as a success.
                    String watchId = watchPushData.getDialId();
                    savePreviewAndFinish(watchId);
                    break;
                case OtherEvent.STATE_SINGLE_WATCH_DIAL:
                    // The device reported its single dial, so that dial's name is put into
                    // watchPushData and the push is issued again with it.
                    SingleGarveBexBean singleGarveBexBean = getDataManager().getSingleGarveBex();
                    watchPushData.setCheckWatchName(singleGarveBexBean.getGarveBexName());
                    presenter.downloadAndPush(watchPushData);
                    break;
            }
        }
    }

    @Override
    public void onPushList(Object data) {
    }

    @Override
    public void onDownloadError() {
        ToastUtils.showFail(R.string.request_fail);
        finish();
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    public void onDownloadComplete() {
        // Once the dial file is downloaded, the same push settings go to the presenter again to
        // send it to the watch.
        presenter.downloadAndPush(watchPushData);
    }

    @Override
    public DialInfoPresenter createPresenter() {
        return new DialInfoPresenter(this);
    }

    @Override
    public GarveBexDownloadBinding createBinding() {
        return GarveBexDownloadBinding.inflate(LayoutInflater.from(this));
    }
}
