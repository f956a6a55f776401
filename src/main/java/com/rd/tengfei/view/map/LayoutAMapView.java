/*
 * Wraps an AMap MapView in a RelativeLayout to show a sport track and the current position.
 * initMap inflates the map from a view stub, applies the map type from SportSettingBean, and can
 * turn on the location layer, whose fixes reach updateLocation. latitude and longitude hold the
 * last known point. Location fixes, setLocation or the last segment given to addPolylines set it,
 * and moveToLocation animates the camera to it. The host must call initMap before the other map
 * methods and pass its lifecycle to resumeMap, pauseMap, saveMapState and destroyMap.
 */
package com.rd.tengfei.view.map;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.rd.maxtop.mtwear.R;
import com.rd.rdmap.sport.beans.SportSettingBean;

import java.util.List;

import app.binding.AmapViewStub;

import app.sport.model.MapType;

public class LayoutAMapView extends RelativeLayout {

    public MapView mapView;
    public AMap aMap;
    /**
     * Copied from initMap; besides turning on the location layer, it gates the start marker in
     * addStartMarker.
     */
    public boolean myLocationEnabled;
    public Context context;
    /**
     * moveToLocation treats a zero in either coordinate as no position yet.
     */
    public double latitude;
    public double longitude;
    public AmapViewStub stubBinding;

    /**
     * Cleared by the first camera move that passes every guard in moveToLocation; after that only
     * calls with isReplayer true move the camera.
     */
    public boolean firstMove = true;

    /**
     * Never reset, so addStartMarker places its marker at most once per view.
     */
    public boolean markerAdded = false;

    public LayoutAMapView(Context context) {
        this(context, null);
    }

    public LayoutAMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LayoutAMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Fixes only take effect when their latitude and longitude are both non-zero. The move passes
     * false, so it animates the camera only if no first move has happened yet.
     */
    private void updateLocation(Location location) {
        if (location.getLatitude() == 0 || location.getLongitude() == 0) {
            return;
        }
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        moveToLocation(false);
    }

    /**
     * Animates to the stored point at zoom 18, tilt 0 and bearing 30. For example, with isReplayer
     * false the first fix moves the camera and later fixes do nothing. If aMap is still null it
     * returns before clearing firstMove, so a later call can still make the first move.
     */
    public void moveToLocation(boolean isReplayer){
        if (latitude == 0 || longitude == 0) {
            return;
        }
        if (!firstMove&&!isReplayer){
            return;
        }
        if (aMap==null){
            return;
        }
        if (firstMove){
            firstMove=false;
        }
        LatLng latLng = new LatLng(latitude, longitude);
        CameraUpdate newCameraPosition =
                CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 18f, 0f, 30));
        aMap.animateCamera(newCameraPosition,null);
    }
    /**
     * Adds a flat marker at the first point only when the location layer is on and the list has at
     * least three points. Lists of one or two points add nothing and leave markerAdded false, so a
     * longer list later can still place the marker.
     */
    public void addStartMarker(List<LatLng> mapLatLngList){
        if (mapLatLngList==null||mapLatLngList.isEmpty()){
            return;
        }
        if (aMap==null){
            return;
        }
        if (myLocationEnabled&&mapLatLngList.size()>=3&&!markerAdded){
            LatLng gpsLatLng = mapLatLngList.get(0);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(gpsLatLng);
            markerOptions.setFlat(true);
            aMap.addMarker(markerOptions);
            markerAdded=true;
        }
    }
    /**
     * aMap and mapView stay null until this runs. The other methods depend on them, so this must
     * come first.
     */
    public void initMap(Bundle savedInstanceState, SportSettingBean sportSetting,boolean myLocationEnabled) {
        this.myLocationEnabled = myLocationEnabled;
        // Inflates the wrapper layout into this view, then inflates its stub to get the real map
        // view.
        stubBinding=AmapViewStub.bind(LayoutInflater.from(context).inflate(R.layout.layout_vs_amapview,this));
        View stubView = stubBinding.amapViewStub.inflate();
        stubView.setVisibility(VISIBLE);
        mapView = stubView.findViewById(R.id.amapview);
        // The saved state goes to the MapView before getMap is called.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.setMapType(sportSetting.getMapSetting() == MapType.SatelliteMap ? AMap.MAP_TYPE_SATELLITE : AMap.MAP_TYPE_NORMAL);
        // Initial zoom only; moveToLocation later animates to zoom 18.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        // 设置定位的类型为定位模式，有定位、跟随或地图根据面向方向旋转几种
        if (myLocationEnabled) {
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
            myLocationStyle.interval(2000); // 设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_start_image1));
            // Alpha 0 makes both the accuracy ring and its fill invisible, so only the icon shows.
            myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
            myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        }else {
            aMap.setMyLocationEnabled(false);
        }
        // 设置定位监听
        aMap.setOnMyLocationChangeListener(location -> updateLocation(location));

        UiSettings uiSettings=aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);//缩放控件
        uiSettings.setMyLocationButtonEnabled(false);//定位按钮
    }

    /**
     * Detaches the fix listener first, then destroys the MapView. Each step is skipped if initMap
     * never ran.
     */
    public void destroyMap() {
        if (aMap!=null){
            aMap.setOnMyLocationChangeListener(null);
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    public void pauseMap() {
        if (mapView != null) {
            mapView.onPause();
        }
    }

    public AMap getaMap() {
        return aMap;
    }

    /**
     * lastSegment updates the stored position even when the list is null, so a following
     * moveToLocation(true) centres on it.
     */
    public void addPolylines(List<PolylineOptions> polylineOptionsList, LatLng lastSegment){
        if(lastSegment!=null){
            latitude=lastSegment.latitude;
            longitude = lastSegment.longitude;
        }
        if (polylineOptionsList == null) {
            return;
        }
        for (PolylineOptions polylineOptions : polylineOptionsList) {
            aMap.addPolyline(polylineOptions);
        }
    }
    public void resumeMap() {
        if (mapView != null) {
            mapView.onResume();
        }
    }

    public void saveMapState(Bundle outState) {
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }
    /**
     * Only stores the point; the camera moves on the next moveToLocation call.
     */
    public void setLocation(double latitude,double longitude){
        this.latitude=latitude;
        this.longitude=longitude;
    }

    /**
     * Toggles the map type and writes the new choice back into the bean. SatelliteMap switches to
     * normal and stores GeneralMap; any other value switches to satellite and stores SatelliteMap.
     */
    public void setMapModel(SportSettingBean sportSettingBean) {
        MapType mapSetting = sportSettingBean.getMapSetting();
        if (mapSetting == MapType.SatelliteMap) {
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
            sportSettingBean.setMapSetting(MapType.GeneralMap);
        } else {
            aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
            sportSettingBean.setMapSetting(MapType.SatelliteMap);
        }
    }
}
