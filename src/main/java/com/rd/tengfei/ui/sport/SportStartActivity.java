/*
 * Runs the live workout screen: an AMap map with the user's location, the recorded route and a
 * start marker, plus a bottom sheet holding SportFragment2 for the chosen sport. While the screen
 * is resumed it is registered on the event bus. SportEvent messages update the GPS indicator and
 * feed new route points to RoutePolylinePresenter.updateRoute, and polylines handed to
 * drawTrackPolylines are added to the map. lastLatitude and lastLongitude hold the latest known
 * position, with 0,0 meaning none yet. The map view gets every lifecycle call. On pause a
 * screenshot of the map is laid over it as a mask, and on resume the mask is hidden again.
 */
package com.rd.tengfei.ui.sport;

import statusbar.StatusBarHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentTransaction;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdmap.sport.beans.SportSettingBean;
import com.rd.rdmap.sport.event.SportEvent;
import com.rd.tengfei.ui.base.BasePreFragActivity;
import com.rd.tengfei.view.MapLinearLayout;

import app.util2.Logger;

import java.util.ArrayList;
import java.util.List;

import app.binding.ActivitySportStartBinding;

import app.sport.SportFragment2;

import toast.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.sport.model.MapType;
import app.sport.model.SportType;

import app.sport.presenter.RoutePolylinePresenter;

import app.sport.view.TrackMapCallback;

import sportsetting.SportSettingManager;

public class SportStartActivity extends BasePreFragActivity<RoutePolylinePresenter, ActivitySportStartBinding> implements TrackMapCallback {

    public SportType sportType;

    /**
     * Set once by initMap. Most drawing methods check for null, but drawTrackPolylines, clearTrack
     * and captureMapScreenshot use it directly.
     */
    public AMap aMap;
    public List<LatLng> pathPoints = new ArrayList<>();
    /**
     * A value of 0.0 in both fields means no position yet. The first location fix then sets them
     * and centres the camera once.
     */
    public double lastLatitude = 0.0;
    public double lastLongitude = 0.0;
    /**
     * Ensures the start marker is added only once for this activity instance.
     */
    public boolean markerAdded = false;


    public BottomSheetBehavior<MapLinearLayout> bottomSheetBehavior;

    public StatusBarHelper statusBar;

    @Override
    public boolean isSwipeBackAllowed() {
        return false;
    }

    @Override
    public RoutePolylinePresenter createPresenter() {
        return new RoutePolylinePresenter(this);
    }

    private void updateLocation(Location location) {
        // Only the first fix, while both coordinates are still 0, moves the camera. Later fixes
        // are ignored here, and the position is then updated from sport events and from
        // drawTrackPolylines.
        if (lastLatitude == 0 && lastLongitude == 0) {
            lastLatitude = location.getLatitude();
            lastLongitude = location.getLongitude();
            moveCameraToLocation();
        }
    }

    public final void initStatusBar() {
        statusBar = StatusBarHelper
                .with(this)
                .setStatusBarColor(R.color.white)
                .setStatusBarDark(true, 0.2f)
                .setNavigationBarDark(true, 0.2f);
        statusBar.init();
    }

    public final void initBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet);
        // Starts expanded. The same behavior object is handed to the sport fragment so it can
        // control the sheet.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Depends on initBottomSheet having already set bottomSheetBehavior, and on initData having
     * set sportType, which the fragment gets in its arguments under "KEY_VALUE_SPORT_MODEL".
     */
    public final void showSportFragment() {
        SportFragment2 sportFragment = new SportFragment2();
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_VALUE_SPORT_MODEL", sportType);
        sportFragment.setArguments(bundle);
        sportFragment.setBottomSheet(bottomSheetBehavior);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frameLayout, sportFragment);
        transaction.commit();
    }

    public final void initMap(Bundle savedInstanceState) {
        // The map view must get onCreate with the saved state before getMap is used.
        binding.gdMap.onCreate(savedInstanceState);

        // The null check keeps the setup, including the listener, from running twice on the same
        // map.
        if (this.aMap == null) {
            aMap = binding.gdMap.getMap();
            aMap.showMapText(true);
            aMap.showBuildings(false);
            // Zoom 16 is the starting view until the first fix zooms in to 18 in
            // moveCameraToLocation.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));

            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationType(3);

            // Location updates are requested every 5000 ms.
            myLocationStyle.interval(5000);

            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_start_image));

            // Fully transparent stroke and fill (alpha 0) hide the accuracy circle, leaving only
            // the icon.
            myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
            myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
            //调用aMap的setMyLocationStyle()方法。
            aMap.setMyLocationStyle(myLocationStyle);

            aMap.setMyLocationEnabled(true);

            aMap.setOnMyLocationChangeListener(location -> updateLocation(location));

            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);//是否显示缩放按钮
            uiSettings.setMyLocationButtonEnabled(false);
        }
    }

    @Override
    public ActivitySportStartBinding createBinding() {
        return ActivitySportStartBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void readArguments(Bundle savedInstanceState) {
        super.readArguments(savedInstanceState);
        // Map setup happens here because this is where the saved-instance bundle is available, and
        // the map view needs it.
        initMap(savedInstanceState);
    }

    public final void moveCameraToLocation() {

        if (aMap == null) {
            return;
        }

        // Moving is skipped when either coordinate is exactly 0, not only when both are. The
        // camera animates to the last point at zoom 18.
        if (lastLatitude != 0 && lastLongitude != 0) {
            LatLng newLatLng = new LatLng(lastLatitude, lastLongitude);

            CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(newLatLng, 18, 0, 30));
            // 使用动画移动到目标位置
            aMap.animateCamera(update, null);
        }
    }

    @Override
    public void drawGoogleTrackPolylines(List<com.google.android.gms.maps.model.PolylineOptions> polylineOptions) {
        // 空实现
    }


    @Override
    public void drawTrackPolylines(List<PolylineOptions> polylineOptions, LatLng lastLatLng) {
        if (lastLatLng != null) {
            lastLatitude = lastLatLng.latitude;
            lastLongitude = lastLatLng.longitude;
        }
        if (polylineOptions != null) {
            for (PolylineOptions options : polylineOptions) {
                aMap.addPolyline(options);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SportEvent event) {

        switch (event.getState()) {
            // Each signal event updates the indicator and shows a toast.
            case SportEvent.SPORT_SING: {
                showGpsSignal(event.getGpsSignal());
                break;
            }

            case SportEvent.SPORT_LOCATION_CHANGE: {
                List<LatLng> pointsList = event.getPointsList();
                // The last point is read only when the list is not empty; drawTrack checks again.
                if (!pointsList.isEmpty()) {
                    // The newest point is the last in the list. Storing it keeps
                    // moveCameraToLocation pointed at the current end of the route.
                    LatLng last = pointsList.get(pointsList.size() - 1);
                    lastLatitude = last.latitude;
                    lastLongitude = last.longitude;
                }
                drawTrack(pointsList);
                break;
            }
        }
    }

    public final void drawTrack(List<LatLng> points) {

        if (points.isEmpty()) {
            return;
        }
        if (aMap == null) {
            return;
        }

        // The start marker is placed at the first point only once the route has at least 3 points.
        // For example, a list of 2 points adds no marker, and a later list of 3 puts it at
        // points.get(0).
        if (points.size() >= 3) {
            if (!markerAdded) {
                LatLng startPoint = points.get(0);

                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(startPoint);
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.map_stop_image)));
                markerOptions.setFlat(true);
                aMap.addMarker(markerOptions);
                markerAdded = true;
            }
        }
        // The presenter gets both the held path list and the new points from the event.
        presenter.updateRoute(pathPoints, points);
    }

    public final void showGpsSignal(int signal) {

        binding.gpsView.setSignal(signal);

        // A signal of 1 or less counts as weak, and anything higher as strong.
        if (signal <= 1) {
            ToastUtils.show(R.string.weak_gps_signal_weak);
        } else {
            ToastUtils.show(R.string.weak_gps_signal_strong);
        }
    }

    @Override
    public void initData() {
        sportType = SportSettingManager.getSportType(this);

        // With no sport type the screen closes and no fragment is shown. A type with no case below
        // keeps the default label but still shows the fragment.
        if (sportType == null) {

            finish();

        } else {

            switch (sportType) {

                case Run: {
                    binding.tvSportModel.setText(R.string.sportshistory_huwaipao);
                    break;
                }

                case Go: {
                    binding.tvSportModel.setText(R.string.sportshistory_jianzou);
                    break;
                }

                case Mountaineering: {
                    binding.tvSportModel.setText(R.string.sportshistory_dengshan);
                    break;
                }

                case Cycling: {
                    binding.tvSportModel.setText(R.string.sportshistory_qixing);
                    break;
                }
            }

            showSportFragment();
        }
    }

    @Override
    public void initViews() {
        initStatusBar();
        initBottomSheet();
    }

    @Override
    public void clearTrack() {

        // The listener is detached before the map view is destroyed so no location callback
        // reaches a destroyed map.
        aMap.setOnMyLocationChangeListener(null);
        binding.gdMap.onDestroy();
        Logger.log("MAP SportStartActivity onUIDestroy()");
        if (statusBar != null) {
            statusBar.destroy();
        }

        SportSettingBean settingBean = SportSettingManager.getSportSetting();
        // The keep-screen-on flag is cleared only when the saved setting is on, which matches
        // onResume adding it only in that case.
        if (settingBean.isScreenBright()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        setMaskView(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Returning false without calling super keeps the back key from reaching the base
            // handling, so the user cannot leave a running workout this way.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();

        binding.gdMap.onPause();
        // Unregistering here means track and signal events are not received while paused. They
        // resume after onResume registers again.
        EventUtils.unregister(this);

        // The mask view is registered before the screenshot is requested. The screenshot arrives
        // asynchronously and then fills the mask.
        setMaskView(binding.ivMask);
        captureMapScreenshot();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventUtils.register(this);


        binding.gdMap.onResume();

        SportSettingBean settingBean = SportSettingManager.getSportSetting();
        // The flag follows the saved setting each time the screen resumes, so a change made in
        // settings takes effect on return.
        if (settingBean.isScreenBright()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // The map type is reapplied on each resume for the same reason, and it keeps the normal
        // map unless satellite is selected.
        updateMapType();

        // The live map is back, so the screenshot mask put over it at pause is hidden.
        if (binding.ivMask.getVisibility() == View.VISIBLE) {
            binding.ivMask.setVisibility(View.GONE);
        }
    }

    public final void updateMapType() {
        if (aMap != null) {
            SportSettingBean settingBean = SportSettingManager.getSportSetting();
            aMap.setMapType(settingBean.getMapSetting() == MapType.SatelliteMap ? AMap.MAP_TYPE_SATELLITE : AMap.MAP_TYPE_NORMAL);
        }
    }

    public final void captureMapScreenshot() {
        // 截取地图画面，显示在遮罩图上
        aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
                // A null bitmap leaves the mask as it was.
                if (bitmap != null) {
                    binding.ivMask.setImageBitmap(bitmap);
                    binding.ivMask.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int status) {
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The map view needs its own saved state to be restored by onCreate in initMap.
        binding.gdMap.onSaveInstanceState(outState);
    }

    @Override
    public Context getContext2() {
        return this;
    }
}
