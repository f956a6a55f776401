/*
 * Shows one stored workout: it loads the record by id through the presenter, fills the stats
 * views, sizes the map to the watch dial's aspect ratio, and draws the track with start and end
 * markers. initViews reads the intent extras and initMap prepares the map. initData2 requests the
 * record, and the presenter answers through showSportRecord, which sets dialBean and handler
 * before building the screen. When sendToDevice is set, startPushImage posts message 0 (take a map
 * screenshot) or message 1 (use a bundled image) to the handler. Either path ends in
 * presenter.syncDial, which reports back through updateProgress, onPause2 (success) and onFinish
 * (failure).
 */
package com.rd.tengfei.ui.sport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.GarveBexBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.bean.event.EventBean;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.utils.UnitType;
import com.rd.rdlitepal.bean.table.SportBean;
import com.rd.rdmap.sport.beans.SportSettingBean;
import com.rd.rdpresenter.bean.DialInfoBean;
import com.rd.tengfei.dialog.TimeOutListener;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.sport.view.SportRecordCallback;
import app.sport.model.MapType;
import app.sport.presenter.DialSyncPresenter;
import app.binding.ActivitySportStopBinding;
import app.ui.ActivityHandler;

import app.util2.DateUtils;
import app.util2.Logger;
import app.util2.TimeFormatUtils;
import app.util2.ValueUtils;

import sportsetting.SportSettingManager;
import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 显示一条历史运动数据
 */

public class SportDetailActivity extends BasePresenterActivity<DialSyncPresenter, ActivitySportStopBinding>
        implements AMap.OnMapScreenShotListener, TimeOutListener, SportRecordCallback {
    /**
     * Stays null until showSportRecord runs, and it is assigned there even when null.
     */
    public SportBean sportBean;
    /**
     * Replaced by the intent extra in initViews; -1 means the extra was missing.
     */
    public int sportId = 0;
    public int sportModel;
    /**
     * True when the caller wants the map image pushed to the watch once the record is shown.
     */
    public boolean sendToDevice = false;
    public UnitType unitType;
    /**
     * Flipped by toggleMapType so the next toggle reads the map type currently on screen.
     */
    public SportSettingBean mapSettings;
    public AMap aMap;
    /**
     * Starts empty and is replaced by the record's track in refreshMapContent; startPushImage
     * chooses screenshot or default image by whether it is empty.
     */
    public List<LatLng> latLngList = new ArrayList<>();

    /**
     * Read by adjustMapHeight and by both sync paths, so it must be set (in showSportRecord)
     * before those run.
     */
    public GarveBexBean dialBean;

    /**
     * Created in showSportRecord; message 0 takes a map screenshot, message 1 syncs the bundled
     * image.
     */
    public ActivityHandler handler;

    @Override
    public ActivitySportStopBinding createBinding() {
        return ActivitySportStopBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public DialSyncPresenter createPresenter() {
        return new DialSyncPresenter(this);
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void initData2() {
        Logger.debug("MAP SportDetailActivity initData()");
        // The result comes back through showSportRecord, which builds the rest of the screen.
        presenter.loadSportBeanById(sportId);
    }

    @Override
    public void readArguments(Bundle savedInstanceState) {
        super.readArguments(savedInstanceState);
        Logger.debug("MAP SportDetailActivity initInstanceState()");
        // The map is created here so the MapView receives the saved instance state in its
        // onCreate.
        initMap(savedInstanceState);
    }

    @Override
    public void initViews() {
        EventUtils.register(this);
        Intent intent = getIntent();
        sportModel = intent.getIntExtra("SPORT_MODEL_KEY", -1);
        sendToDevice = intent.getBooleanExtra("SPORT_IS_SEND_KEY", false);
        sportId = intent.getIntExtra("SPORT_ID_KEY", -1);
        // Both extras default to -1, so a missing id or mode closes the screen before anything
        // else is set up.
        if (sportId == -1 || sportModel == -1) {
            finish();
            return;
        }

        initTitleBar();

    }

    public final void initMap(Bundle savedInstanceState) {
        binding.gdMap.onCreate(savedInstanceState);
        mapSettings = SportSettingManager.getSportSetting();
        // Keeps an existing AMap instance instead of fetching a new one.
        if (aMap == null) {
            aMap = binding.gdMap.getMap();
        }

        // 显示/隐藏 地图文字
        aMap.showMapText(true);
        aMap.showBuildings(false);
        // Starting zoom only; zoomToTrack later moves the camera to fit the route.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));

        // 显示地图样式
        aMap.setMapType(mapSettings.getMapSetting() == MapType.SatelliteMap ? AMap.MAP_TYPE_SATELLITE : AMap.MAP_TYPE_NORMAL);

        // 关闭定位图层
        aMap.setMyLocationEnabled(false);


        UiSettings aMapSettings = aMap.getUiSettings();
        aMapSettings.setZoomControlsEnabled(false);// 隐藏缩放操作按钮
        aMapSettings.setMyLocationButtonEnabled(false);
    }

    /**
     * Shows the map only when the record has track points; otherwise a placeholder image replaces
     * both the map and the map-type button. The camera is fitted before the markers and route are
     * added.
     */
    public final void refreshMapContent() {
        latLngList = sportBean.getLatLngList();
        if (latLngList.isEmpty()) {
            binding.gdMap.setVisibility(View.GONE);
            binding.ivMapModel.setVisibility(View.GONE);
            binding.ivNotMap.setVisibility(View.VISIBLE);
        } else {
            binding.gdMap.setVisibility(View.VISIBLE);
            binding.ivMapModel.setVisibility(View.VISIBLE);
            binding.ivNotMap.setVisibility(View.GONE);
            zoomToTrack();
            addStartEndMarkers();
            drawTrack(latLngList);
        }
    }

    public final void initTitleBar() {
        binding.titleBarItem.setupTitleBar(this, R.string.sport_result_title, true);
    }

    /**
     * 调整地图布局
     */
    public final void adjustMapHeight() {
        // Real metrics give the full screen width, including any system bar area.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        int mapWidth = displayMetrics.widthPixels;
        // A zero width leaves the layout height unchanged.
        if (mapWidth > 0) {
            // 调整 地图View 高度
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.rlMapView.getLayoutParams();
            if (dialBean.isHaveData()) {
                // Scales the dial's height by screen width over dial width, computed in float.
                // Example: width 1080 and a dial of 240x280 gives 1080 / 240 * 280 = 1260 px.
                // Without a dial, the map is square.
                layoutParams.height = (int) (mapWidth * 1f / dialBean.getWidth() * dialBean.getHeight());
            } else {
                layoutParams.height = mapWidth;
            }
            binding.rlMapView.setLayoutParams(layoutParams);
        }

        binding.rlMapView.setScrollView(binding.scrollView);
    }

    /**
     * 切换地图样式
     */
    public final void toggleMapType() {
        // Switches the displayed map and the stored setting together so they stay in step.
        if (mapSettings.getMapSetting() == MapType.SatelliteMap) {
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
            mapSettings.setMapSetting(MapType.GeneralMap);
        } else {
            aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
            mapSettings.setMapSetting(MapType.SatelliteMap);
        }
    }


    /**
     * 确保所有路线轨迹点已完全显示在地图
     */
    public final void zoomToTrack() {
        if (latLngList.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : latLngList) {
            builder.include(point);
        }

        // Fits the bounds of every point with 100 px padding, overriding the zoom 16 set in
        // initMap.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }


    // 绘制地图路线图标
    public final void drawTrack(List<LatLng> points) {
        // Nothing is drawn for an empty list or before the map exists.
        if (points.isEmpty()) {
            return;
        }
        if (aMap == null) {
            return;
        }

        // The presenter builds the polylines and hands them back through showRouteLines.
        presenter.drawRoute(points);
    }

    public final void addStartEndMarkers() {
        // Needs at least two points so the first and last are distinct; a one-point track gets no
        // markers.
        if (this.latLngList.size() < 2) {
            return;
        }
        LatLng start = latLngList.get(0);
        //创建一个点标记对象，用来添加开始点图标
        MarkerOptions markerOptions = new MarkerOptions();
        // Centres each icon on its point, and setFlat lays the marker flat on the map surface.
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.position(start);
        BitmapDescriptor startIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.map_stop_image));
        markerOptions.icon(startIcon);
        markerOptions.setFlat(true);
        aMap.addMarker(markerOptions);

        // 结束点标记
        LatLng end = latLngList.get(latLngList.size() - 1);
        MarkerOptions endMarker = new MarkerOptions();
        endMarker.anchor(0.5f, 0.5f);
        endMarker.position(end);
        BitmapDescriptor endIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.map_start_image));
        endMarker.icon(endIcon);
        endMarker.setFlat(true);
        aMap.addMarker(endMarker);
    }


    @Override
    public void release() {
        EventUtils.unregister(this);
        aMap.getMapScreenShot(null);
        binding.gdMap.onDestroy();
    }

    // 同步成功
    @Override
    public void onPause2() {
        // Ends the sync started from a screenshot or the bundled image by closing its progress
        // dialog.
        dismissLoading();
        ToastUtils.showSuccess(R.string.userdata_synchronize_success);
    }

    @Override
    public void updateProgress(int totalIndex, int index) {
        // The 1f forces float division. Example: index 3 of totalIndex 12 gives 0.25 * 100 = 25.
        int percent = (int) (index * 1f / totalIndex * 100);
        // The percent sign is appended outside format so it needs no escaping; the result reads
        // like "label: 25%".
        String progressText = String.format(Locale.ENGLISH, "%s: %d", getString(R.string.sync_datas), percent) + "%";
        showLoadingMessage(progressText);
    }

    // 同步失败
    @Override
    public void onFinish() {
        dismissLoading();
        ToastUtils.showError(R.string.userdata_synchronize_fail);
    }

    @Override
    public void onMessageReceived(Message msg) {
        super.onMessageReceived(msg);
        Logger.debug("MAP handleMessage what:" + msg.what);
        if (msg.what == 0) {
            // The result arrives in onMapScreenShot(Bitmap, int), which retries or starts the
            // sync.
            aMap.getMapScreenShot(this);
        } else if (msg.what == 1) {
            // 使用默认背景图 进行同步
            showProgressLoadingWithCancel(R.string.progress_dialog_message, 180 * 1000, false, true);
            DialInfoBean infoBean = new DialInfoBean();
            infoBean.setDialBean(dialBean);
            // The payload uses a bundled bitmap resource instead of a map image, because there is
            // no track to capture.
            infoBean.setBitmap(BitmapFactory.decodeResource(this.getResources(), 2131231134));
            presenter.syncDial(infoBean);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The map-type button is the only view this handler reacts to.
        if (id == R.id.iv_map_model) {
            toggleMapType();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean eventBean) {
        if (eventBean == null) {
            return;
        }
        if (eventBean instanceof ChangesDeviceEvent) {
            // Any device event that is not authenticated closes the loading dialog so a running
            // sync does not leave it on screen.
            if (!((ChangesDeviceEvent) eventBean).getBleStatus().isAuthenticated()) {
                dismissLoading();
                ToastUtils.showWarning(R.string.disconnected);
            }
        }
    }

    @Override
    public void onMapScreenShot(Bitmap bitmap, int status) {
        Logger.info("MAP SportDetailActivity onMapScreenShot status:" + status);
        // A null bitmap ends the attempt; the dialog from startPushImage stays until its timeout.
        if (bitmap == null) {
            return;
        }
        if (status == 0) {
            // 地图没加载好，稍后重新截图
            handler.sendEmptyMessageDelayed(0, 500);
        } else {
            showProgressLoadingWithCancel(R.string.progress_dialog_message, 180 * 1000, false, true);
            DialInfoBean infoBean = new DialInfoBean();
            infoBean.setDialBean(dialBean);
            infoBean.setBitmap(bitmap);
            presenter.syncDial(infoBean);
        }
    }

    /**
     * Empty; only the status variant above drives the sync.
     */
    @Override
    public void onMapScreenShot(Bitmap bitmap) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // AMap's MapView must be given the activity lifecycle calls, here and in onResume,
        // onSaveInstanceState and release.
        binding.gdMap.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.gdMap.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.gdMap.onSaveInstanceState(outState);
    }

    public final void startPushImage() {
        // Without an authenticated watch connection nothing is pushed and only a warning is shown.
        if (getRdApplication().isUnauthenticated()) {
            ToastUtils.showWarning(R.string.not_connected);
            return;
        }

        Logger.debug("MAP SportDetailActivity startPushImage()");
        // A 60 second dialog that the 180 second sync dialog replaces once sending starts.
        showProgressLoading(R.string.progress_dialog_message, 60 * 1000, false);
        if (latLngList.isEmpty()) {
            // 没有轨迹发到默认图
            handler.sendEmptyMessageDelayed(1, 1000);
        } else {
            // Waits 2 seconds so the track has time to render before the screenshot; an empty
            // track instead waits 1 second, then sends the bundled image.
            handler.sendEmptyMessageDelayed(0, 2 * 1000);
        }
    }

    @Override
    public void onTimeOut() {
        // 超时，取消进度条
        dismissLoading();
    }

    /**
     * Order matters here. dialBean must be set before adjustMapHeight reads it, and handler must
     * exist before startPushImage and the screenshot callback post to it. A null record or a
     * negative sport mode closes the screen.
     */
    @Override
    public void showSportRecord(SportBean sportBean) {
        this.sportBean = sportBean;
        if (sportBean == null || sportModel < 0) {
            finish();
            return;
        }
        Logger.debug("MAP SportDetailActivity onRefreshSportData()");
        // 显示运动数据
        unitType = getDataManager().getUnitMeasure();
        // Must be read before adjustMapHeight, which divides by its width and height.
        dialBean = getDataManager().getGarveBex();
        handler = new ActivityHandler(this);

        setTimeOutListener(this);
        // Relies on unitType set just above to choose miles or kilometres.
        showSportData();

        // 设置 地图View高度 使与表盘一致
        adjustMapHeight();

        // Must run before startPushImage, because it fills latLngList, which decides between
        // screenshot and default image.
        refreshMapContent();

        // 是否要推送到手表
        if (sendToDevice) {
            startPushImage();
        }
    }

    @SuppressLint("DefaultLocale")
    public final void showSportData() {
        // Speed is a pace string; the imperial branch reformats it per mile with formatMileTime.
        String speed = sportBean.getmCurrentSpeed();
        // 设置公式单位
        if (unitType == UnitType.Imperial) {
            speed = TimeFormatUtils.formatMileTime(speed);
            binding.itemDistance.setText(ValueUtils.formatUnit(sportBean.getDistance(), true));
            binding.itemDistance.setTextEnd(R.string.mi_str);
        } else {
            binding.itemDistance.setText(ValueUtils.formatUnit(sportBean.getDistance(), false));
            binding.itemDistance.setTextEnd(R.string.km_str);
        }

        // An empty pace shows as zero minutes and zero seconds.
        if (ValueUtils.isEmptyString(speed)) {
            speed = "0'00''";
        }

        binding.itemPace.setText(speed);      // 配速
        // Locale.ENGLISH keeps a dot as the decimal mark on every device, e.g. 12.5 becomes
        // "12.50".
        binding.itemCalorie.setText(String.format(Locale.ENGLISH, "%.2f", sportBean.getCalorie()));// 卡路里


        binding.lrDate.dateYmdText.setText(DateUtils.formatDate(sportBean.getWatchDate()));
        binding.lrDate.dateHmsText.setText(DateUtils.formatHourMinuteSecond(sportBean.getWatchDate()));

        binding.itemTime.setText(DateUtils.formatDuration(sportBean.getSportTime())); // 时长
        binding.itemStep.setText(String.valueOf(sportBean.getStep()));                      // 步数

        binding.itemBp.setText(String.valueOf(sportBean.getAveBp()));

    }

    @Override
    public void showRouteLines(List<PolylineOptions> lineList) {
        if (lineList == null) {
            return;
        }
        // Each polyline from the presenter is added to the map; a null list adds nothing.
        for (PolylineOptions line : lineList) {
            aMap.addPolyline(line);
        }
    }

    @Override
    public Context getContext2() {
        return this;
    }
}
