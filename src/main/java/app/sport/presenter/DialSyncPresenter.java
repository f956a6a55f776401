/*
 * Backs a SportRecordCallback view: it draws a track as AMap polylines, loads one sport record
 * from WatchSportDB, and turns a dial image into bytes sent through NordicFileSender. Each task
 * passes its input to RxAsyncHelper with a callback whose transform builds the result and whose
 * onComplete hands it to the view. Dial sending is guarded by isSyncing, which sendDialBytes sets
 * and SyncCallback resets. The sender and its listener are created on the first send and torn down
 * in onDestroy.
 */
package app.sport.presenter;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.rd.rdlitepal.bean.table.SportBean;
import com.rd.rdlitepal.db.WatchSportDB;
import com.rd.rdpresenter.R;
import com.rd.rdpresenter.bean.DialInfoBean;

import app.async.RxAsyncHelper;
import app.async.TransformCallback;
import app.ble2.NordicFileSender;
import app.mvp.BasePresenter;
import app.sport.view.SportRecordCallback;
import androidx.core.content.ContextCompat;
import app.util2.BitmapUtils;
import app.util2.DensityUtils;
import ble.callback2.ProgressListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DialSyncPresenter extends BasePresenter<SportRecordCallback, DialSyncPresenter> {

    /**
     * True from the moment a dial send starts until SyncCallback reports back; while it is set,
     * new sends are refused.
     */
    public boolean isSyncing;
    public SyncCallback syncListener;
    public NordicFileSender bleManager;

    @Override
    public void onDestroy() {
        // Clearing the weak reference first turns any later sender callback into a no-op before
        // the sender is stopped.
        if (syncListener != null) {
            syncListener.clear();
        }
        if (bleManager != null) {
            bleManager.stop();
        }
        view.release();
    }

    public DialSyncPresenter(SportRecordCallback view) {
        super(view);
    }

    /**
     * 绘制轨迹
     */
    public void drawRoute(List<LatLng> latLngList) {
        // Each pair of neighbouring points becomes its own two-point polyline, so n points give
        // n-1 lines, and fewer than two points give an empty list.
        RxAsyncHelper.getData(new TransformCallback<List<PolylineOptions>, List<LatLng>>() {
            @Override
            public List<PolylineOptions> transform(List<LatLng> latLngs) {
                List<PolylineOptions> options = new ArrayList<>(1);
                for (int i = 0; i < latLngs.size() - 1; i++) {
                    LatLng startPoint = latLngs.get(i);
                    LatLng endPoint = latLngs.get(i + 1);
                    double distance = AMapUtils.calculateLineDistance(startPoint, endPoint);
                    PolylineOptions polylineOptions;
                    // Segments longer than 100 metres are dashed and the rest are solid; for
                    // example, points 150 m apart give a dotted line.
                    if (distance > 100) {
                        polylineOptions = buildAmapPolyline(true);
                    } else {
                        polylineOptions = buildAmapPolyline(false);
                    }
                    polylineOptions.add(startPoint);
                    polylineOptions.add(endPoint);
                    options.add(polylineOptions);
                }
                return options;
            }

            @Override
            public void onComplete(List<PolylineOptions> result) {
                if (result != null && view != null) {
                    view.showRouteLines(result);
                }
            }
        }, latLngList);
    }

    private PolylineOptions buildAmapPolyline(boolean isDashed) {
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.width(20);
        // Needs an attached view, because the colour is read through the view's context.
        polylineOptions.color(ContextCompat.getColor(view.getContext2(), R.color.colorAccent));
        polylineOptions.setDottedLine(isDashed);
        return polylineOptions;
    }

    public void loadSportBeanById(int sportId) {
        RxAsyncHelper.getData(new TransformCallback<SportBean, Integer>() {
            @Override
            public SportBean transform(Integer integer) {
                return WatchSportDB.getSportBeanForId(integer);
            }

            @Override
            public void onComplete(SportBean result) {
                // Only the view is null-checked; the record is passed on exactly as
                // getSportBeanForId returned it.
                if (view != null) {
                    view.showSportRecord(result);
                }
            }
        }, sportId);

    }

    private boolean sendDialBytes(byte[] dialData) {
        // Refuses a second send while one is in flight and reports false to the caller.
        if (isSyncing) {
            return false;
        }
        // Lazy set-up on the first send: the shared sender is initialised with this presenter's
        // listener. The view's context must be an AppCompatActivity, or the cast throws.
        if (bleManager == null) {
            bleManager = NordicFileSender.getInstance();
            syncListener = new SyncCallback(this);
            bleManager.init((AppCompatActivity) view.getContext2(), syncListener);
        }
        // Set before the bytes are handed over, so a call arriving during the transfer is
        // rejected.
        setSyncing(true);
        bleManager.setPlatformWithData(1, dialData);
        return true;
    }

    public void setSyncing(boolean syncing) {
        isSyncing = syncing;
    }

    public static class SyncCallback implements ProgressListener {

        /**
         * Holds the presenter weakly; once it is cleared or collected, every callback below does
         * nothing.
         */
        public final WeakReference<DialSyncPresenter> ref;

        public SyncCallback(DialSyncPresenter dialSyncPresenter) {
            ref = new WeakReference<>(dialSyncPresenter);
        }

        public void clear() {
            ref.clear();
        }

        @Override
        public void onProgress(int current, int length) {
            if (ref.get() != null) {
                if (ref.get().view != null) {
                    ref.get().view.updateProgress(current, length);
                }
            }

        }

        @Override
        public void onStart() {
            if (ref.get() != null) {
                if (ref.get().view != null) {
                    ref.get().view.onPause2();
                    ref.get().setSyncing(false);
                }
            }
        }

        @Override
        public void onFinish() {
            if (ref.get() != null) {
                if (ref.get().view != null) {
                    // Resetting isSyncing here lets the next syncDial send again.
                    ref.get().view.onFinish();
                    ref.get().setSyncing(false);
                }
            }
        }

    }

    public void syncDial(DialInfoBean infoBean) {
        RxAsyncHelper.getData(new TransformCallback<Boolean, DialInfoBean>() {
            @Override
            public Boolean transform(DialInfoBean dialInfoBean) {
                // The target size is the dial's width and height times the scale, truncated to
                // int; for example, 240 x 1.5 gives 360 pixels.
                Bitmap saveBmp = BitmapUtils.scaleBitmap(dialInfoBean.getBitmap(),
                        ((int) (dialInfoBean.getDialBean().getWidth() * dialInfoBean.getScale())),
                        ((int) (dialInfoBean.getDialBean().getHeight() * dialInfoBean.getScale())));
                // Shape 1 is cut to a circle, any other non-square dial gets 10 dp rounded
                // corners, and a square dial is sent as scaled.
                if (dialInfoBean.getDialBean().getShape() == 1) {
                    // 圆形
                    saveBmp = BitmapUtils.toCircleBitmap(saveBmp);
                } else if (!dialInfoBean.getDialBean().isSquare()) {
                    saveBmp = BitmapUtils.toRoundCornerBitmap(saveBmp, DensityUtils.dp2px(view.getContext2(), 10));
                }
                byte[] dialData = BitmapUtils.bitmapToBytes(saveBmp, 60);
                // False means a sync was already running; onComplete ignores the result.
                return sendDialBytes(dialData);
            }

            @Override
            public void onComplete(Boolean aBoolean) {

            }
        }, infoBean);
    }
}
