/*
 * Shows a live sport track on one of two map views: gdMap, built on AMap, or glMap, built on
 * Google Maps, chosen once in initMap. Indoor running hides both maps and the GPS view. initData2
 * draws the SportEvent passed in the intent. Later SportEvents arrive on the main thread through
 * EventBus and update time, GPS signal, sport data and position. The subscription runs from
 * onResume to onPause. drawTrack hands points to the presenter, which sends polylines back through
 * drawTrackPolylines or drawGoogleTrackPolylines. useDomesticMap decides which view gets every
 * lifecycle, drawing and camera call.
 */
package com.rd.tengfei.ui.sport;

import statusbar.StatusBarHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import app.binding.GdMapBinding;
import app.location2.LocationCache;
import app.sport.model.SportType;
import app.sport.presenter.RoutePolylinePresenter;
import app.sport.view.TrackMapCallback;
import app.storage.AppSettings;
import app.util2.DateUtils;
import app.util2.TimeFormatUtils;
import app.util2.ValueUtils;

import com.amap.api.maps.model.LatLng;
import com.gyf.barlibrary.BarHide;
import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.utils.UnitType;
import com.rd.rdmap.sport.beans.SportSettingBean;
import com.rd.rdmap.sport.event.SportDataEvent;
import com.rd.rdmap.sport.event.SportEvent;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import geo.GeoUtils;

import sportsetting.SportSettingManager;

/**
 * 运动轨迹地图
 */
public class GdMapActivity1 extends BasePresenterActivity<RoutePolylinePresenter, GdMapBinding>
        implements TrackMapCallback {


    /**
     * Imperial selects mile formatting and pace units; any other value uses kilometres.
     */
    public UnitType unitType;

    /**
     * Set to -1 when the intent has no mode, and compared only with IndoorRunning.
     */
    public int sportModel;

    public int sportTime = 0;

    /**
     * Set in initMap. True routes all map calls to gdMap and false routes them to glMap.
     */
    public boolean useDomesticMap;

    /**
     * Holds the track from the starting intent event. It is passed alongside new points to
     * updateRoute and is not replaced by location events.
     */
    public List<LatLng> pathPoints = new ArrayList<>();

    public StatusBarHelper statusBar;

    /**
     * A coordinate of 0 doubles as "no position yet", so setFollowMode skips the move when either
     * value is exactly 0.
     */
    public double lastLatitude = 0, lastLongitude = 0;

    public SportSettingBean sportSetting;


    public GdMapActivity1() {

    }

    @Override
    public GdMapBinding createBinding() {
        return GdMapBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public RoutePolylinePresenter createPresenter() {
        return new RoutePolylinePresenter(this);
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        initStatusBar();

        binding.ivBack.setOnClickListener(this);

        unitType = getDataManager().getUnitMeasure();
        sportSetting = SportSettingManager.getSportSetting();

        sportModel = getIntent().getIntExtra("SPORT_MODEL_KEY", -1);
        // Indoor runs hide the maps and GPS view, but initMap still sets up the chosen map.
        if (sportModel == SportType.IndoorRunning.value()) {
            binding.ivIndoor.setVisibility(View.VISIBLE);

            binding.gdMap.setVisibility(View.GONE);
            binding.glMap.setVisibility(View.GONE);
            binding.gpsView.setVisibility(View.GONE);
        } else {
            binding.ivIndoor.setVisibility(View.GONE);

            binding.gdMap.setVisibility(View.VISIBLE);
            binding.glMap.setVisibility(View.VISIBLE);
            binding.gpsView.setVisibility(View.VISIBLE);
        }

    }

    public final void initStatusBar() {
        statusBar = StatusBarHelper
                .with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true, 0.2f)
                .navigationBarDarkIcon(true, 0.2f)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR);
        statusBar.init();
    }

    public final void initMap(Bundle savedInstanceState) {
        // For example, map type 0 with a cached location in China selects AMap, while any other
        // map type or location selects Google. The check below forces AMap whenever Google
        // services are unavailable.
        useDomesticMap = AppSettings.getInstance().getMapType() == 0 &&
                LocationCache.getInstance().getLocation().isInCN();

        if (!GeoUtils.isGoogleServiceAvailable(this)) {
            useDomesticMap = true;
        }

        if (useDomesticMap) {
            binding.gdMap.initMap(savedInstanceState, sportSetting, true);
        } else {
            binding.glMap.initMap(savedInstanceState, sportSetting, true);
        }
    }

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        // The arguments bundle is passed to the map as its saved state.
        initMap(arguments);
    }

    @Override
    public void initData2() {

        // The intent must carry this event with a non-null point list. Time, data and signal are
        // set from it even when the list is empty.
        SportEvent sportEvent = (SportEvent) getIntent().getSerializableExtra("SPORT_DATA_EVENT_KEY");
        pathPoints = sportEvent.getPointsList();
        if (!pathPoints.isEmpty()) {
            LatLng last = pathPoints.get(pathPoints.size() - 1);
            lastLatitude = last.latitude;
            lastLongitude = last.longitude;
            if (useDomesticMap) {
                binding.gdMap.setLocation(lastLatitude, lastLongitude);
            } else {
                binding.glMap.setLocation(lastLatitude, lastLongitude);
            }
            // The first move to the position is animated, and later location updates move without
            // animation.
            setFollowMode(true);
            drawTrack(pathPoints);
        }

        sportTime = sportEvent.getSportTime();
        String time = DateUtils.formatDuration(sportTime);
        binding.carLayout.timeValue.setText(time);
        updateSportData(sportEvent.getSportEventData());
        updateSignal(sportEvent.getGpsSignal());
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SportEvent sportEvent) {
        // States not listed here are ignored.
        switch (sportEvent.getState()) {
            case SportEvent.SPORT_TIME:
                sportTime = sportEvent.getSportTime();
                String time = DateUtils.formatDuration(sportTime);
                binding.carLayout.timeValue.setText(time);
                break;
            case SportEvent.SPORT_SING:
                updateSignal(sportEvent.getGpsSignal());
                break;
            case SportEvent.SPORT_DATA:
                updateSportData(sportEvent.getSportEventData());
                break;
            case SportEvent.SPORT_LOCATION_CHANGE:
                // The whole list from the event is drawn each time, together with pathPoints for
                // the AMap route.
                final List<LatLng> points = sportEvent.getPointsList();
                // The last point becomes the current position; an empty list draws nothing.
                if (points.isEmpty()) break;
                LatLng last = points.get(points.size() - 1);
                lastLatitude = last.latitude;
                lastLongitude = last.longitude;

                if (useDomesticMap) {
                    binding.gdMap.setLocation(lastLatitude, lastLongitude);
                } else {
                    binding.glMap.setLocation(lastLatitude, lastLongitude);
                }
                setFollowMode(false);
                drawTrack(points);
                break;
        }

    }

    public final void updateSignal(int sign) {
        binding.gpsView.setSignal(sign);
    }

    public final void updateSportData(SportDataEvent sportEventData) {
        if (sportEventData == null) {
            return;
        }
        String pace = sportEventData.getCurrentSpeed();
        // Under imperial units the pace is converted to a per-mile format, and the distance is
        // formatted with the imperial flag.
        if (unitType == UnitType.Imperial) {
            pace = TimeFormatUtils.formatMileTime(pace);
            binding.carLayout.company.setText(ValueUtils.formatUnit(sportEventData.getMile(), true));
            binding.carLayout.companyUnit.setText(R.string.mi_str);
            binding.carLayout.peisuUnit.setText(getString(R.string.realtime_pace));
        } else {
            float f = sportEventData.getMile() / 1000.f;
            ValueUtils.roundFloat(f, 2);
            binding.carLayout.company.setText(ValueUtils.formatUnit(sportEventData.getMile(), false));
            binding.carLayout.companyUnit.setText(R.string.km_str);
            binding.carLayout.peisuUnit.setText(R.string.realtime_minutes_km);
        }

        // A missing pace is shown as 0'00''.
        if (ValueUtils.isEmptyString(pace)) {
            pace = "0'00''";
        }
        binding.carLayout.peisuValue.setText(pace);

        // The English locale keeps a dot as the decimal separator; for example, 12.345 calories is
        // shown as "12.35".
        binding.carLayout.caloriesValue
                .setText(String.format(Locale.ENGLISH, "%.2f", sportEventData.getCalorie()));
    }


    @Override
    public void onStart() {
        super.onStart();
        // Only the Google MapView receives onStart and onStop directly, while both map views get
        // resume and pause calls.
        if (!useDomesticMap) {
            binding.glMap.mapView.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because of this pairing with unregister in onPause, sport events update the screen only
        // while it is in the foreground.
        EventUtils.register(this);
        if (useDomesticMap) {
            binding.gdMap.resumeMap();
        } else {
            binding.glMap.resumeMap();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!useDomesticMap) {
            binding.glMap.mapView.onStop();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        EventUtils.unregister(this);
        if (useDomesticMap) {
            binding.gdMap.pauseMap();
        } else {
            binding.glMap.pauseMap();
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (useDomesticMap) {
            binding.gdMap.saveMapState(outState);
        } else {
            binding.glMap.saveMapState(outState);
        }
    }


    /**
     * With AMap it adds the start marker and the presenter builds the route from pathPoints and
     * the new points. With Google each point is copied into a Google LatLng with the same latitude
     * and longitude, given to glMap and then drawn by the presenter.
     */
    public final void drawTrack(List<LatLng> trackPoints) {
        if (trackPoints == null || trackPoints.isEmpty()) {
            return;
        }
        if (useDomesticMap) {
            binding.gdMap.addStartMarker(trackPoints);
            presenter.updateRoute(pathPoints, trackPoints);
        } else {
            List<com.google.android.gms.maps.model.LatLng> googleTrackPoints = new ArrayList<>();
            int size = trackPoints.size();
            for (int i = 0; i < size; i++) {
                googleTrackPoints.add(new com.google.android.gms.maps.model.LatLng(trackPoints.get(i).latitude,
                        trackPoints.get(i).longitude));
            }
            binding.glMap.updateTrackPoints(googleTrackPoints);
            presenter.drawRoute(googleTrackPoints);
        }
    }

    @Override
    public void drawGoogleTrackPolylines(List<com.google.android.gms.maps.model.PolylineOptions> polylineOptionsList) {
        binding.glMap.addPolylines(polylineOptionsList);
    }

    @Override
    public void drawTrackPolylines(List<com.amap.api.maps.model.PolylineOptions> polylineOptionsList,
                                   LatLng latLng) {
        // AMap polylines are ignored while the Google map is active.
        if (useDomesticMap) {
            binding.gdMap.addPolylines(polylineOptionsList, latLng);
        }
    }

    @Override
    public void clearTrack() {
        if (useDomesticMap) {
            binding.gdMap.destroyMap();
        } else {
            binding.glMap.destroyMap();
        }
        if (statusBar != null) {
            statusBar.destroy();
        }
    }

    /**
     * anim chooses whether the camera move is animated. There is no move while either stored
     * coordinate is 0.
     */
    public final void setFollowMode(boolean anim) {
        if (lastLatitude == 0 || lastLongitude == 0) {
            return;
        }
        if (useDomesticMap) {
            binding.gdMap.moveToLocation(anim);
        } else {
            binding.glMap.moveToLocation(anim);
        }
    }

}
