/*
 * View contract for drawing a track as polylines on an AMap map with a start point or on a Google
 * map, and for clearing it.
 */
package app.sport.view;

import app.mvp.BaseView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;

import java.util.List;

public interface TrackMapCallback extends BaseView {
    /**
     * 绘制每段线
     */
    void drawTrackPolylines(List<PolylineOptions> polylines, LatLng startLatLng);

    void drawGoogleTrackPolylines(List<com.google.android.gms.maps.model.PolylineOptions> polylines);

    void clearTrack();
}
