/*
 * Wraps a Google MapView in a RelativeLayout to show a sport track and the current position.
 * initMap only requests the map, which arrives later in MapReadyCallback. Settings and the
 * position stored before then are applied once in that callback, guided by needsPathRedraw and
 * needsCameraMove. Once the map exists, updateTrackPoints stores points and takes the newest one
 * as the position. moveToLocation moves the camera and the location marker, and addPolylines draws
 * prepared lines. The remaining public methods pass host lifecycle events to the MapView.
 */
package com.rd.tengfei.view.map;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.rd.maxtop.mtwear.R;
import com.rd.rdmap.sport.beans.SportSettingBean;

import java.util.ArrayList;
import java.util.List;

import app.binding.GoogleMapStubBinding;

import app.sport.model.MapType;

public class LayoutGoogleMapView extends RelativeLayout {
    public GoogleMap googleMap;
    public MapView mapView;
    public Context context;
    /**
     * Created on the first position shown with showMyLocation on; later moves only reposition it.
     */
    public Marker locationMarker;
    /**
     * Kept so the ready callback can draw points stored before the map existed.
     */
    public List<LatLng> trackPoints = new ArrayList<>();
    public double latitude = 0;
    public double longitude = 0;
    public boolean markerAdded = false;
    public GoogleMapStubBinding stubBinding;
    public SportSettingBean sportSetting;
    /**
     * Cleared in the ready callback, so the stored track is drawn there at most once.
     */
    public boolean needsPathRedraw = true;
    /**
     * Shared by the ready callback and moveToLocation; whichever makes the first camera move
     * clears it.
     */
    public boolean needsCameraMove = true;
    public boolean showMyLocation = false;
    /**
     * Built in initMap with width 15 and a green colour; the ready callback appends trackPoints to
     * it.
     */
    public PolylineOptions polylineOptions;

    public LayoutGoogleMapView(Context context) {
        this(context, null);
    }

    public LayoutGoogleMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LayoutGoogleMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Reads sportSetting and showMyLocation, which initMap stores before it requests the map.
     */
    public class MapReadyCallback implements OnMapReadyCallback {
        @Override
        public void onMapReady(GoogleMap googleMap) {
            LayoutGoogleMapView.this.googleMap = googleMap;
            googleMap.setMapType(sportSetting.getMapSetting() == MapType.SatelliteMap ? GoogleMap.MAP_TYPE_SATELLITE : GoogleMap.MAP_TYPE_NORMAL);

            googleMap.getUiSettings().setCompassEnabled(true);
            googleMap.getUiSettings().setZoomControlsEnabled(true);
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);
            googleMap.getUiSettings().setZoomControlsEnabled(false);

            // Only points stored before the map was ready are drawn here; updateTrackPoints itself
            // draws no line.
            if (needsPathRedraw) {
                needsPathRedraw = false;
                if (trackPoints != null && trackPoints.size() > 0) {
                    // 添加位置标记
                    if (showMyLocation && trackPoints.size() >= 3 && !markerAdded) {
                        LatLng gpsLatLng = trackPoints.get(0);
                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.position(gpsLatLng);
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.map_stop_image)));
                        googleMap.addMarker(markerOptions);
                        markerAdded = true;
                    }
                    googleMap.addPolyline(polylineOptions.addAll(trackPoints));
                }
            }
            // Runs only if a non-zero position was stored, for instance by setLocation, and no
            // earlier move has cleared needsCameraMove.
            if (latitude != 0 && longitude != 0&&needsCameraMove) {
                needsCameraMove = false;
                LatLng latLng = new LatLng(latitude, longitude);
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(latLng)
                        .zoom(16)
                        .build();
                googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                if (showMyLocation) {
                    if (locationMarker == null) {
                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.position(new LatLng(latitude, longitude))
                                .title("My location")
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_start_image));
                        locationMarker = googleMap.addMarker(markerOptions);
                    } else {
                        locationMarker.setPosition(new LatLng(latitude, longitude));
                    }
                }

            }
        }
    }

    public GoogleMap getGlMap() {
        return googleMap;
    }

    /**
     * Jumps to the stored point at zoom 16 without animation. With isReplayer false it acts only
     * while needsCameraMove is still true; with true it moves every time. Returning on a null map
     * leaves the flag set, so the ready callback can still make the first move.
     */
    public void moveToLocation(boolean isReplayer) {
        if (latitude == 0 || longitude == 0) {
            return;
        }
        if (!needsCameraMove && !isReplayer) {
            return;
        }

        if (googleMap == null) {
            return;
        }

        if (needsCameraMove) {
            needsCameraMove = false;
        }

        LatLng latLng = new LatLng(latitude, longitude);
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(latLng)
                .zoom(16)
                .build();
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

        if (showMyLocation) {
            if (locationMarker == null) {
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(new LatLng(latitude, longitude))
                        .title("My location")
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_start_image));
                locationMarker = googleMap.addMarker(markerOptions);
            } else {
                locationMarker.setPosition(new LatLng(latitude, longitude));
            }
        }
    }

    /**
     * The field is replaced even by a null or empty list; the ready callback checks for that case.
     */
    public void updateTrackPoints(List<LatLng> newTrackPoints) {
        this.trackPoints = newTrackPoints;

        if (newTrackPoints == null || newTrackPoints.isEmpty()) {
            return;
        }

        // Before the map is ready it returns without updating latitude and longitude.
        if (googleMap == null) {
            return;
        }

        int size = this.trackPoints.size();

        if (showMyLocation && trackPoints.size() >= 3 && !markerAdded) {
            LatLng gpsLatLng = trackPoints.get(0);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(gpsLatLng);
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.map_stop_image)));
            googleMap.addMarker(markerOptions);
            markerAdded = true;
        }
        // The newest point becomes the stored position; for 10 points that is index 9. The camera
        // follows only on a later moveToLocation call.
        latitude = trackPoints.get(size - 1).latitude;
        longitude = trackPoints.get(size - 1).longitude;

    }

    /**
     * sportSetting and showMyLocation must be stored before getMapAsync, because the ready
     * callback reads them.
     */
    public void initMap(Bundle savedInstanceState, SportSettingBean sportSetting, boolean showMyLocation) {
        this.sportSetting = sportSetting; // Initialize sportSetting
        this.showMyLocation = showMyLocation;
        stubBinding = GoogleMapStubBinding.bind(LayoutInflater.from(context).inflate(R.layout.layout_vs_googlemapview, this));
        View rootView = stubBinding.vsGooglemapview.inflate();
        rootView.setVisibility(View.VISIBLE);

        mapView = rootView.findViewById(R.id.googlemapview);
        mapView.onCreate(savedInstanceState);

        mapView.getMapAsync(new MapReadyCallback());
        polylineOptions = new PolylineOptions();
        polylineOptions.width(15);
        polylineOptions.color(0xFF00C31C);
    }

    /**
     * Toggles the map type and writes the choice back into the bean: SatelliteMap becomes normal
     * and GeneralMap, and anything else becomes satellite. googleMap stays null until the ready
     * callback runs.
     */
    public void setMapModel(SportSettingBean sportSetting) {
        this.sportSetting = sportSetting; // Initialize sportSetting

        MapType mapSetting = sportSetting.getMapSetting();

        if (mapSetting == MapType.SatelliteMap) {
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            sportSetting.setMapSetting(MapType.GeneralMap);
        } else {
            googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            sportSetting.setMapSetting(MapType.SatelliteMap);
        }
    }

    public void destroyMap() {
        if (mapView != null) {
            // the map may not be ready yet when the view is torn down
            if (googleMap != null) {
                googleMap.clear();
            }
            mapView.onDestroy();
            // After onDestroy, clears the MapView's child views.
            mapView.removeAllViews();
        }
    }

    public void pauseMap() {
        if (mapView != null) {
            mapView.onPause();
        }
    }

    /**
     * Calls made before the map is ready are dropped, not queued.
     */
    public void addPolylines(List<PolylineOptions> polylineOptionsList) {
        if (googleMap == null) {
            return;
        }
        for (PolylineOptions polylineOptions : polylineOptionsList) {
            googleMap.addPolyline(polylineOptions);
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

    public void handleLowMemory() {
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    /**
     * Before the map is ready, this is the point the ready callback will centre on. After that, it
     * takes effect on the next moveToLocation call.
     */
    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
