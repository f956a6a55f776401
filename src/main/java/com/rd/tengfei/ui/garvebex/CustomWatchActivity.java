/*
 * Lets the user build a custom watch face from a background picture, a date image, its location
 * and its colour, previews it live, and pushes it to the connected watch. initViews builds the
 * picker, colour row and location list, then initData2 shows the loading panel and asks the
 * presenter for dial data. showCustomDialData switches to content or error. The push button runs a
 * series of checks and picks checkId by device family. startPush then locks the UI and
 * downloadAndPush fills pushData for the presenter. Progress and result come back through
 * onPushProgress, onPushStart and onPushFinish, and customDialData survives recreation as JSON.
 */
package com.rd.tengfei.ui.garvebex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.ColorAdapter;
import app.binding.CustomGarveBexBinding;
import androidx.core.content.ContextCompat;
import app.dial.CustomDialView;
import app.dial2.DialPushManager;
import app.device.DeviceManager;
import app.device.ScreenMetrics;
import app.dialog.GarveBexPickDialog;
import app.model.PermissionType;
import toast.ToastUtils;
import app.util2.BitmapUtils;
import app.util2.FileUtils;
import app.util2.Logger;
import app.util2.ValueUtils;
import watchpresenter.CustomWatchPresenter;

import ble.callback2.FlowListener;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.SingleGarveBexBean;
import com.rd.rdbluetooth.bean.GarveBexBean;
import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.bean.event.EventBean;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.rdhttp.bean.http.garvebex.CustomDialDataRes;
import com.rd.rdpresenter.bean.WatchPushData;
import com.rd.tengfei.adapter.CustomDialLocationAdapter;
import com.rd.tengfei.dialog.SelectDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomWatchActivity extends BasePresenterActivity<CustomWatchPresenter, CustomGarveBexBinding> implements
        CustomDialView {
    /**
     * Serialises customDialData into the saved-state bundle and parses it back in restoreState.
     */
    public Gson jsonHelper = new Gson();
    public GarveBexBean garveBex;
    public CustomDialDataRes customDialData;
    public ColorAdapter colorAdapter;
    public CustomDialLocationAdapter locationAdapter;
    public GarveBexPickDialog backgroundPicker;
    /**
     * Starts at 65535, the same value the JieLi branch sets when the watch reports no faces; other
     * branches overwrite it with a parsed dial id before it is copied into pushData.
     */
    public int checkId = 65535;
    /**
     * Index 1 is the colour applied to the preview by default, both here in selectItem and in
     * initCustomWatchData.
     */
    public int[] colorPalette;
    public SelectDialog exitDialog;
    /**
     * True from startPush until setPushingState(false); onBackPressed reads it to decide whether
     * leaving is allowed.
     */
    public boolean pushing = false;
    /**
     * Created on the first push tap and then reused, so a setReplaceGarveBex(true) from an
     * earlier attempt stays set.
     */
    public WatchPushData pushData;
    /**
     * Filled once in initColorList in palette order, so an adapter position indexes the same
     * colour in both.
     */
    public List<ColorAdapter.ColorItem> colorItems = new ArrayList<>();

    /**
     * Values for setLoadState; any other value falls through to the error layout.
     */
    private static final int STATE_CONTENT = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_ERROR = 2;

    @NonNull
    @Override
    public CustomWatchPresenter createPresenter() {
        return new CustomWatchPresenter(this);
    }

    @NonNull
    @Override
    public CustomGarveBexBinding createBinding() {
        return CustomGarveBexBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void readArguments(Bundle savedInstanceState) {
        restoreState(savedInstanceState);
    }

    @NonNull
    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        // Paired with the unregister in onDestroy; until then onEvent receives device and dial
        // events.
        EventUtils.register(this);
        binding.titleBarItem.setupTitleBar(this, R.string.custom_watch, true);
        presenter.init(this);
        garveBex = getDataManager().getGarveBex();
        // Must run after garveBex is read, since the picker takes its size from it.
        initBackgroundPicker();
        initColorList();
        initLocationList();
        exitDialog = new SelectDialog(this);
        exitDialog.setMessage(R.string.dial_push_exit);
        exitDialog.setListener(this::onExitConfirmed);
        // Puts the screen in its idle look: clicks enabled, full alpha, progress button completed,
        // swipe-back on.
        setPushingState(false);
        binding.includeLoading.btUpdate.setOnClickListener(this);
        binding.tvPicture.setOnClickListener(this);
        binding.tvDefault.setOnClickListener(this);
        binding.progressButton.setOnClickListener(this);
    }

    @Override
    public void initData2() {
        startDialUpdate();
    }

    /**
     * The dialog reports the chosen file to applyWatchBackground and is sized to the watch screen
     * read from garveBex.
     */
    public final void initBackgroundPicker() {
        int width = garveBex.getWidth();
        int height = garveBex.getHeight();
        backgroundPicker = new GarveBexPickDialog(this, this::applyWatchBackground);
        backgroundPicker.setSize(width, height);
    }

    public final void initColorList() {
        colorPalette = new int[]{
                getColorValue(R.color.color_00adff),
                getColorValue(R.color.white),
                getColorValue(R.color.color_f4b939),
                getColorValue(R.color.color_96f439),
                getColorValue(R.color.color_39f4c6),
                getColorValue(R.color.color_ae4af3),
                getColorValue(R.color.color_f34acd),
                getColorValue(R.color.color_f34a5a)

        };
        // Marks the first entry selected, then selectItem below is called with the second colour,
        // the one the preview actually starts with.
        for (int index = 0; index < colorPalette.length; index++) {
            ColorAdapter.ColorItem item = new ColorAdapter.ColorItem();
            item.setSelected(index == 0);
            item.setColor(colorPalette[index]);
            colorItems.add(item);
        }
        colorAdapter = new ColorAdapter(colorItems, this::applyDateColor);
        colorAdapter.selectItem(colorPalette[1]);
        // Span count equals the palette length, so all eight colours sit in a single row.
        binding.timeColor.setLayoutManager(new GridLayoutManager(this, colorPalette.length));
        binding.timeColor.setHasFixedSize(true);
        binding.timeColor.setAdapter(colorAdapter);
    }

    public final void initLocationList() {
        locationAdapter = new CustomDialLocationAdapter(this);
        locationAdapter.setListener(this::applyDateImage);
        binding.recyclerViewLoc.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerViewLoc.setAdapter(locationAdapter);
    }

    public final int getColorValue(@ColorRes int colorRes) {
        return ContextCompat.getColor(this, colorRes);
    }

    /**
     * A null result or a path that is not a regular file, such as a directory or a missing file,
     * leaves the current background unchanged.
     */
    private void applyWatchBackground(File file) {
        if (file == null) {
            return;
        }
        if (file.isFile()) {
            binding.customGarveBexView.setWatchBg(file.getAbsolutePath());
        }
    }
    private void applyDateImage(String imagePath, int location) {
        binding.customGarveBexView.setDateImage(imagePath, location);
    }

    /**
     * position comes from the colour adapter and maps to colorItems in the same order, e.g.
     * position 2 gives the third palette colour.
     */
    private void applyDateColor(int position) {
        int color = colorItems.get(position).getColor();
        binding.customGarveBexView.setDateImageColor(color);
    }

    /**
     * Only acts when the bundle holds a non-empty "CUSTOM_WATCH_DATA" string written by
     * onSaveInstanceState. It then rebuilds the screen from it without a new fetch.
     */
    public final void restoreState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            String dataJson = savedInstanceState.getString("CUSTOM_WATCH_DATA");
            if (!ValueUtils.isEmptyString(dataJson)) {
                customDialData = jsonHelper.fromJson(dataJson, CustomDialDataRes.class);
                initCustomWatchData();
            }
        }
    }

    /**
     * Shows exactly one of three layouts: the editor with its push button, the loading spinner, or
     * the error panel holding the bt_update retry button.
     */
    public final void setLoadState(int state) {
        switch (state) {
            case STATE_CONTENT:
                binding.nestedScrollView.setVisibility(View.VISIBLE);
                binding.progressButton.setVisibility(View.VISIBLE);
                binding.lrLoading.setVisibility(View.GONE);
                break;
            case STATE_LOADING:
                binding.nestedScrollView.setVisibility(View.GONE);
                binding.progressButton.setVisibility(View.GONE);
                binding.lrLoading.setVisibility(View.VISIBLE);
                binding.includeLoading.linLoading.setVisibility(View.VISIBLE);
                binding.includeLoading.linError.setVisibility(View.GONE);
                break;
            case STATE_ERROR:
            default:
                binding.nestedScrollView.setVisibility(View.GONE);
                binding.progressButton.setVisibility(View.GONE);
                binding.lrLoading.setVisibility(View.VISIBLE);
                binding.includeLoading.linLoading.setVisibility(View.GONE);
                binding.includeLoading.linError.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The screen stays in the loading layout until showCustomDialData turns the fetched data into
     * content or error.
     */
    public final void startDialUpdate() {
        setLoadState(STATE_LOADING);
        presenter.startUpdate();
    }

    /**
     * Returns false when there is no device event or no BLE base, so the picker then uses the
     * larger limit.
     */
    public final boolean isMtkDeviceConnected() {
        ChangesDeviceEvent event = getChangesDeviceEvent();
        if (event != null) {
            BleBase ble = event.getBleBase();
            if (ble != null) {
                return ble.isMtkDevice();
            }
        }
        return false;
    }

    /**
     * true disables swipe-back and child clicks, dims the three editing areas to half alpha and
     * starts the button animation; false reverses each step and clears pushing last.
     */
    public final void setPushingState(boolean state) {
        if (state) {
            pushing = true;
            setSwipeBackEnabled(false);
            binding.lrMain.setChildClickable(false);
            binding.lin.setAlpha(0.5f);
            binding.timeColor.setAlpha(0.5f);
            binding.recyclerViewLoc.setAlpha(0.5f);
            binding.progressButton.start();

        } else {
            binding.lrMain.setChildClickable(true);
            binding.lin.setAlpha(1f);
            binding.timeColor.setAlpha(1f);
            binding.recyclerViewLoc.setAlpha(1f);
            binding.progressButton.complete();
            pushing = false;
            setSwipeBackEnabled(true);
        }
    }

    /**
     * The picker opens only when the permission request succeeds; the limit passed is 20480 on MTK
     * devices and 512000 otherwise.
     */
    private void onPictureChosen(PermissionType type, boolean granted) {
        if (!granted) {
            return;
        }
        int limit = isMtkDeviceConnected() ? 20480 : 512000;
        backgroundPicker.showWithQuality(limit);
    }

    /**
     * Cancels the running push before closing so it does not continue without the screen.
     */
    private void onExitConfirmed(boolean confirmed) {
        if (confirmed) {
            presenter.cancelPush();
            finish();
        }
    }

    /**
     * Unlocks the editor so the user can press push again.
     */
    @Override
    public void onDownloadError() {
        setPushingState(false);
        ToastUtils.showError(R.string.request_fail);
    }

    /**
     * Rebuilds pushData from the current preview and hands it back to the presenter.
     */
    @Override
    public void onDownloadComplete() {
        downloadAndPush();
    }

    @Override
    public void showCustomDialData(CustomDialDataRes customDialData) {
        this.customDialData = customDialData;
        Logger.info("CustomWatchActivity onCustomWatchData url:" + this.customDialData.getFilePath() + " dialId:" + this.customDialData.getDialId());
        initCustomWatchData();
    }

    /**
     * A null response, a null list or an empty list all end in the error layout with retry.
     * Otherwise the location list is filled and the first entry is drawn on the preview with the
     * default colour.
     */
    public final void initCustomWatchData() {
        if (customDialData != null) {
            List<CustomDialDataRes.Date> dataList = customDialData.getDataList();
            if (dataList == null) {
                Logger.info("CustomWatchActivity initCustomWatchData dataList = null");
                setLoadState(STATE_ERROR);
            } else {
                if (dataList.isEmpty()) {
                    Logger.info("CustomWatchActivity initCustomWatchData dataList.isEmpty()");
                    setLoadState(STATE_ERROR);
                } else {
                    setLoadState(STATE_CONTENT);
                    locationAdapter.setData(dataList);
                    CustomDialDataRes.Date date = dataList.get(0);
                    // The location string is parsed with parseIntSafe before it reaches the view.
                    binding.customGarveBexView.setDateImageWithColor(date.getImagePath(), ValueUtils.parseIntSafe(date.getLocation()), colorPalette[1]);
                }
            }
        } else {
            Logger.info("CustomWatchActivity initCustomWatchData customWatchData = null");
            setLoadState(STATE_ERROR);
        }
    }

    @Override
    public void onPushList(Object o) {

    }

    /**
     * Treated as success: records checkId against the new dial id in DialPushManager, shows 100
     * (which onPushProgress never reaches), then closes.
     */
    @Override
    public void onPushStart() {
        presenter.stopPushing();
        DialPushManager.getInstance().replaceCustomWatchId(checkId, ValueUtils.parseIntSafe(customDialData.getDialId()));
        binding.progressButton.setProgress(100);
        ToastUtils.showSuccess(R.string.dialpush_success);
        finish();
    }

    @Override
    public void onPushFinish() {
        ToastUtils.showError(R.string.dialpush_fail);
        finish();
    }

    @Override
    public void onPushProgress(int total, int current) {
        // Example: total 2000, current 5 gives 0.25, which rounds down to 0 and is raised to 1
        // because bytes have moved. current 2000 gives 100, capped to 99. A total of 0 gives
        // infinity or NaN, which casts to Integer.MAX_VALUE (then 99) or 0.
        int percent = (int) (current * 1.0f / total * 100);
        if (percent < 1 && current > 0) {
            percent = 1;
        }
        // 100 is only shown once the push has succeeded
        if (percent >= 99) {
            percent = 99;
        }
        binding.progressButton.setProgress(percent);
    }

    @Override
    public void onBackPressed() {
        // While pushing, only firmware platforms 3 and 5 get the exit dialog, whose confirmation
        // cancels the push. Every other case shows a warning and stays.
        if (pushing) {
            if (getChangesDeviceEvent().getBleBase() != null) {
                int firmwarePlatform = getChangesDeviceEvent().getBleBase().getFirmwarePlatform();
                if (firmwarePlatform == 3 || firmwarePlatform == 5) {
                    exitDialog.show();
                } else {
                    ToastUtils.showWarning(R.string.dial_pushing);
                }
            } else {
                ToastUtils.showWarning(R.string.dial_pushing);
            }

        } else {
            finish();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_update:
                startDialUpdate();
                break;
            // Guards run in order: authenticated, background chosen, battery check with threshold
            // 18, device present, dial data loaded. The first failure stops the push.
            case R.id.progressButton:
                if (getRdApplication().isUnauthenticated()) {
                    ToastUtils.showError(R.string.not_connected);
                    return;
                }
                if (ValueUtils.isEmptyString(binding.customGarveBexView.getBgPath())) {
                    ToastUtils.showWarning(R.string.please_select_picture);
                    return;
                }
                if (DeviceManager.getInstance().isBatteryLow(18)) {
                    ToastUtils.showTip(R.string.low_device_power);
                    return;
                }
                BleBase bleBase = getRdApplication().getChangesDeviceEvent().getBleBase();
                if (bleBase == null) {
                    return;
                }
                if (customDialData == null) {
                    return;
                }
                if (pushData == null) {
                    pushData = new WatchPushData();
                }
                // RTK and JieLi need a checkId. A face already on the watch with this dial id is
                // reused. Otherwise, if the watch lists custom ids, the user picks one in a dialog
                // and the push continues in onDialIdSelected. If neither holds, JieLi falls back
                // to the rules below, and any case they miss keeps the previous checkId.
                if (bleBase.isRtkDevice() || bleBase.isJieLiDevice()) {
                    if (garveBex.isSameCustomWatchId(customDialData.getDialId())) {
                        checkId = ValueUtils.parseIntSafe(customDialData.getDialId());
                        if (bleBase.isJieLiDevice()) {
                            pushData.setReplaceGarveBex(true);
                        }
                    } else {
                        if (garveBex.haveCustomDialIds()) {
                            DialPushManager.getInstance().showCheckDialog(this, dialId -> onDialIdSelected(bleBase, dialId));
                            return;
                        } else {
                            if (bleBase.isJieLiDevice()) {
                                if (garveBex.haveNoGarveBex()) {
                                    Logger.info("CustomWatchActivity noGarveBex");
                                    checkId = 65535;
                                } else {
                                    if (garveBex.getCustomGarveBexNum() == 1 && garveBex.haveJieLiCustomDialIds()) {
                                        Logger.info("CustomWatchActivity customGarveBexNum = 1");
                                        String nordicCustomWatchId = garveBex.getNordicCustomWatchId();
                                        Logger.info("dialIds:" + nordicCustomWatchId);
                                        // ids may be separated by '|' or '-'; the first one is replaced
                                        nordicCustomWatchId = nordicCustomWatchId.replace("|", "-");
                                        String[] split = nordicCustomWatchId.split("-");
                                        Logger.info("dialIds checkId:" + split[0]);
                                        // Example: "7|9" becomes "7-9", split gives "7", so
                                        // checkId is 7.
                                        checkId = ValueUtils.parseIntSafe(split[0]);
                                        pushData.setReplaceGarveBex(true);
                                    }
                                }
                            }
                        }
                    }
                    startPush();
                } else if (bleBase.isMtkDevice()) {
                    startPush();
                }
                break;
            case R.id.tv_picture:
                // The picker opens through onPictureChosen only after the permission result
                // arrives.
                getPermissionHelper().requestCameraAndStoragePermissions(this::onPictureChosen);
                break;
            case R.id.tv_default:
                binding.customGarveBexView.showShapeBg();
                break;
            default:
                break;
        }
    }

    /**
     * Continues the push after the dial dialog, choosing the same replace flag as the matching-id
     * branch above.
     */
    private void onDialIdSelected(BleBase bleBase, String dialId) {
        checkId = ValueUtils.parseIntSafe(dialId);
        if (bleBase.isJieLiDevice()) {
            pushData.setReplaceGarveBex(true);
        }
        startPush();
    }

    public final void startPush() {
        pushing = true;
        setPushingState(true);
        downloadAndPush();
    }

    /**
     * Fills the fields common to every device, then branches. JieLi gets a rendered preview and a
     * cropped background through pushCustomWatch; other devices get the raw background, MTK id,
     * dial type and MD5 through pushGarveBex. Returns without pushing if dial data or binding is
     * missing.
     */
    public final void downloadAndPush() {
        Logger.info("CustomWatchActivity downloadAndPush");
        if (customDialData == null || binding == null) {
            Logger.error("CustomWatchActivity customWatchData == null || binding == null");
            return;
        }
        BleBase bleBase = getRdApplication().getChangesDeviceEvent().getBleBase();
        pushData.setCustom(true);
        pushData.setCheckId(checkId);
        pushData.setDialId(customDialData.getDialId());
        pushData.setFileUrl(customDialData.getFilePath());
        if (bleBase.isJieLiDevice()) {
            // JieLi devices get a rendered preview image and a background clipped to the screen shape
            ConstraintLayout.LayoutParams paramsChild = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            paramsChild.topToTop = R.id.lr_watch_bg;
            paramsChild.startToStart = R.id.lr_watch_bg;
            paramsChild.endToEnd = R.id.lr_watch_bg;
            paramsChild.topMargin = (int) getResources().getDimension(R.dimen.dp_36);
            Bitmap bitmap = BitmapUtils.captureView(binding.customGarveBexView, getResources().getColor(R.color.transparent), paramsChild);
            // The file name is the current time in milliseconds, so each push writes a new preview
            // JPEG.
            String previewImgPath = FileUtils.getCustomWatchDir(getContext2()).getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
            FileUtils.saveBitmap(bitmap, previewImgPath, Bitmap.CompressFormat.JPEG);
            pushData.setPreviewImgPath(previewImgPath);
            // For shape 0 the crop radius is screenAngleType when above 1, else the dial spacing
            // from ScreenMetrics, the same rule setWatchRadius uses below. Any other shape uses
            // half the width, e.g. 240 gives 120.
            Bitmap bitmapRound = BitmapUtils.cropCircle(BitmapUtils.loadScaled(binding.customGarveBexView.getBgPath(),
                    1), garveBex.getShape() == 0 ? (garveBex.getScreenAngleType() > 1 ? (garveBex.getScreenAngleType()) : (ScreenMetrics.getDialSpacing(getContext2(), garveBex.getWidth(), garveBex.getHeight()))) : (garveBex.getWidth() / 2), getResources().getColor(R.color.transparent));
            // Overwrites the chosen background file in place with the cropped image, and that same
            // path is sent as imageLocal.
            FileUtils.saveBitmap(bitmapRound, binding.customGarveBexView.getBgPath(), Bitmap.CompressFormat.JPEG);
            if (garveBex.getScreenAngleType() > 1) {
                pushData.setWatchRadius(garveBex.getScreenAngleType());
            } else {
                pushData.setWatchRadius(ScreenMetrics.getDialSpacing(getContext2(), garveBex.getWidth(), garveBex.getHeight()));
            }
            pushData.setWatchType(0);
            pushData.setWatchWidth(garveBex.getWidth());
            pushData.setWatchHeight(garveBex.getHeight());
            pushData.setAllPosition(binding.customGarveBexView.getDateLocation());
            pushData.setUserTimePosition(true);
            pushData.setTimeColor(binding.customGarveBexView.getDateImageColor());
            pushData.setImageLocal(binding.customGarveBexView.getBgPath());
            presenter.pushCustomWatch(pushData);
            // Both bitmaps are recycled only after the request is handed over; pushData carries
            // file paths, not these bitmaps.
            if (bitmap != null) {
                bitmap.recycle();
            }
            if (bitmapRound != null) {
                bitmapRound.recycle();
            }
        } else {
            pushData.setImageLocal(binding.customGarveBexView.getBgPath());
            pushData.setTimeColor(binding.customGarveBexView.getDateImageColor());
            pushData.setAllPosition(binding.customGarveBexView.getDateLocation());
            pushData.setNumber(garveBex.getMtkCustomWatchId());
            pushData.setDialType(customDialData.getDialType());
            pushData.setMd5(customDialData.getMd5());
            Logger.info("CustomWatchActivity downloadAndPush url:" + customDialData.getFilePath() + " dialId:" + customDialData.getDialId());
            presenter.pushGarveBex(pushData);
        }
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getRdApplication().getChangesDeviceEvent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        if (event == null) {
            return;
        }
        if (event instanceof ChangesDeviceEvent) {
            if (!((ChangesDeviceEvent) event).getBleStatus().isAuthenticated()) {
                ToastUtils.showInfo(R.string.disconnected);
                finish();
            }
        } else if (event instanceof OtherEvent) {
            if (((OtherEvent) event).getState() == OtherEvent.STATE_SINGLE_WATCH_DIAL) {
                Logger.info("CustomWatchActivity STATE_SINGLE_WATCH_DIAL");
                SingleGarveBexBean singleGarveBexBean = getDataManager().getSingleGarveBex();
                pushData.setCheckWatchName(singleGarveBexBean.getGarveBexName());
                presenter.pushGarveBex(pushData);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (customDialData != null) {
            outState.putString("CUSTOM_WATCH_DATA", jsonHelper.toJson(customDialData));
        }
        super.onSaveInstanceState(outState);
    }

    @NonNull
    @Override
    public Context getContext2() {
        return this;
    }
}
