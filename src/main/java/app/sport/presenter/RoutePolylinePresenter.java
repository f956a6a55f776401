/*
 * Builds map track lines from coordinate lists for a TrackMapCallback view. drawRoute turns a
 * whole track into Google Maps polylines, while updateRoute merges newly received AMap points into
 * the existing list, redraws every segment and reports the last point. In both, each pair of
 * neighbouring points forms one line, dashed when the points are more than 100 apart and solid
 * otherwise. onDestroy clears the drawn track.
 */
package app.sport.presenter;

import com.amap.api.maps.AMapUtils;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.rd.rdpresenter.R;
import com.rd.rdpresenter.bean.LatLngParentBean;

import app.async.RxAsyncHelper;
import app.async.TransformCallback;
import app.mvp.BasePresenter;
import app.sport.view.TrackMapCallback;
import androidx.core.content.ContextCompat;
import app.util.GeoUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 运动 轨迹
 */
public class RoutePolylinePresenter extends BasePresenter<TrackMapCallback, RoutePolylinePresenter> {
    @Override
    public void onDestroy() {
        view.clearTrack();
    }

    public RoutePolylinePresenter(TrackMapCallback view) {
        super(view);
    }

    public void drawRoute(List<LatLng> latLngs) {
        RxAsyncHelper.getData(new TransformCallback<List<PolylineOptions>, List<LatLng>>() {
            @Override
            public List<PolylineOptions> transform(List<LatLng> latLngs) {
                List<PolylineOptions> options = new ArrayList<>(1);
                // The loop bound size()-1 pairs each point with the next one; an empty or
                // single-point list yields no lines.
                for (int i = 0; i < latLngs.size() - 1; i++) {
                    LatLng startPoint = latLngs.get(i);
                    LatLng endPoint = latLngs.get(i + 1);
                    // Distance comes from GeoUtils on raw latitude and longitude, because these
                    // are Google LatLng objects, which AMapUtils does not take.
                    double distance = GeoUtils.distance(startPoint.latitude, startPoint.longitude, endPoint.latitude, endPoint.longitude);
                    PolylineOptions polylineOptions;
                    if (distance > 100) {
                        polylineOptions = buildGooglePolyline(true);
                    } else {
                        polylineOptions = buildGooglePolyline(false);
                    }
                    polylineOptions.add(startPoint);
                    polylineOptions.add(endPoint);
                    options.add(polylineOptions);
                }
                return options;
            }

            @Override
            public void onComplete(List<PolylineOptions> result) {
                if (view != null) {
                    view.drawGoogleTrackPolylines(result);
                }
            }
        }, latLngs);
    }

    private PolylineOptions buildGooglePolyline(boolean isDashed) {
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.width(15);
        polylineOptions.color(ContextCompat.getColor(view.getContext2(), R.color.colorAccent));
        if (isDashed) {
            // Dashed segments alternate a 30-pixel dash with a 20-pixel gap; solid ones keep the
            // default pattern.
            polylineOptions.pattern(Arrays.asList(new Dash(30), new Gap(20)));
        }
        return polylineOptions;
    }

    public void updateRoute(List<com.amap.api.maps.model.LatLng> latLngs, List<com.amap.api.maps.model.LatLng> newLatLngs) {
        // The old and new lists travel in one bean because transform takes a single input.
        LatLngParentBean bean = new LatLngParentBean();
        bean.setOldLatLngList(latLngs);
        bean.setNewLatLngList(newLatLngs);
        RxAsyncHelper.getData(new TransformCallback<LatLngParentBean, LatLngParentBean>() {
            @Override
            public LatLngParentBean transform(LatLngParentBean latLngParentBean) {
                // mergeLatLngs appends the new points into the old list itself. After this call
                // getOldLatLngList already holds the merged track, so the loop below redraws all
                // of it.
                List<com.amap.api.maps.model.LatLng> mergeLatLngs = mergeLatLngs(latLngParentBean.getOldLatLngList(), latLngParentBean.getNewLatLngList());
                // When both lists are empty, the end point and polyline options are left unset on
                // the bean.
                if (!mergeLatLngs.isEmpty()) {
                    latLngParentBean.setEndPoint(mergeLatLngs.get(mergeLatLngs.size() - 1));  // 0 1 2 3 4 5,length = 6,endpoint = 5
                    List<com.amap.api.maps.model.PolylineOptions> options = new ArrayList<>(1);
                    // Example: old [A, B] and new [B, C] merge to [A, B, C], giving lines A-B and
                    // B-C with end point C.
                    for (int i = 0; i < latLngParentBean.getOldLatLngList().size() - 1; i++) {
                        com.amap.api.maps.model.LatLng startPoint = latLngParentBean.getOldLatLngList().get(i);
                        com.amap.api.maps.model.LatLng endPoint = latLngParentBean.getOldLatLngList().get(i + 1);
                        double distance = AMapUtils.calculateLineDistance(startPoint, endPoint);
                        com.amap.api.maps.model.PolylineOptions polylineOptions;
                        // Distance is in metres from AMapUtils; 100 is the dashed threshold.
                        if (distance > 100) {
                            // 虚线
                            polylineOptions = buildAmapPolyline(true);
                        } else {
                            // 实线
                            polylineOptions = buildAmapPolyline(false);
                        }
                        polylineOptions.add(startPoint);
                        polylineOptions.add(endPoint);
                        options.add(polylineOptions);
                    }
                    latLngParentBean.setPolylineOptions(options);
                }
                return latLngParentBean;
            }

            @Override
            public void onComplete(LatLngParentBean result) {
                if (result != null && view != null) {
                    view.drawTrackPolylines(result.getPolylineOptions(), result.getEndPoint());
                }
            }
        }, bean);
    }

    private com.amap.api.maps.model.PolylineOptions buildAmapPolyline(boolean isDashed) {
        com.amap.api.maps.model.PolylineOptions polylineOptions = new com.amap.api.maps.model.PolylineOptions();
        // AMap lines are drawn wider than the Google ones, 20 against 15.
        polylineOptions.width(20);
        polylineOptions.color(ContextCompat.getColor(view.getContext2(), R.color.colorAccent));
        polylineOptions.setDottedLine(isDashed);
        return polylineOptions;
    }

    // 去除重复的点
    private List<com.amap.api.maps.model.LatLng> mergeLatLngs(List<com.amap.api.maps.model.LatLng> latLngs, List<com.amap.api.maps.model.LatLng> newLatLngs) {
        List<com.amap.api.maps.model.LatLng> list = new ArrayList<>();
        // With no old points, every new point is copied in, including repeats within the new list
        // itself.
        if (latLngs.isEmpty()) {
            latLngs.addAll(newLatLngs);
            list.addAll(latLngs);
        } else {
            // Otherwise a new point is appended only if LatLng equality finds no match among the
            // points already held; each contains call scans the whole list.
            for (com.amap.api.maps.model.LatLng latLng : newLatLngs) {
                if (!latLngs.contains(latLng)) {
                    latLngs.add(latLng);
                    list.add(latLng);
                }
            }
        }
        // Returns the caller's old list, now extended in place, so that list must be modifiable.
        return latLngs;
    }

}
