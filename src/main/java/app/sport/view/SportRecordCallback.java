/*
 * View contract that receives a SportBean, AMap route polylines, integer speed and progress
 * updates, and release, pause and finish signals.
 */
package app.sport.view;

import app.mvp.BaseView;

import com.amap.api.maps.model.PolylineOptions;
import com.rd.rdlitepal.bean.table.SportBean;

import java.util.List;

public interface SportRecordCallback extends BaseView {
    void showSportRecord(SportBean sportBean);
    void showRouteLines(List<PolylineOptions> polylines);

    void release();

    void onPause2();

    void updateProgress(int speed, int progress);

    void onFinish();
}
