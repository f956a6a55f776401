/*
 * Builds an ECG report for one date from the current device's stored record. The record's samples
 * are decoded from JSON and cut into seven rows for drawing. The report bean is filled in lookup
 * and passed to the view from onComplete.
 */
package app.chart;

import com.rd.rdlitepal.bean.history.EcgDataBean;
import com.rd.rdlitepal.bean.table.EcgBean;
import com.rd.rdlitepal.db.WatchEcgDB;
import com.rd.rdpresenter.bean.EcgReportBean;

import app.async.LookupCallback;
import app.async.RxAsyncHelper;
import com.google.gson.Gson;
import app.mvp.BasePresenter;
import presenter.EcgReportView;

import java.util.ArrayList;
import java.util.List;

public class EcgReportPresenter extends BasePresenter<EcgReportView, EcgReportPresenter> {

    public EcgReportPresenter(EcgReportView view) {
        super(view);
    }

    public void loadEcgReport(String date) {
        RxAsyncHelper.getLookupData(new LookupCallback<EcgReportBean>() {
            @Override
            public EcgReportBean lookup(String value) {
                EcgReportBean reportBean = new EcgReportBean();
                String mac = view.getDialManager().getCacheDeviceMac();
                EcgBean ecgBean = WatchEcgDB.getEcgToDate(mac, value);
                List<int[]> pointList = new ArrayList<>(1);
                // With no record, the report comes back with neither bean nor points set.
                if (ecgBean == null) {
                    return reportBean;
                }
                reportBean.setBean(ecgBean);
                Gson gson = new Gson();
                // The samples are kept in the record as a JSON string and are parsed with Gson
                // into EcgDataBean.
                EcgDataBean ecgDataBean = gson.fromJson(ecgBean.getEcgDataJson(), EcgDataBean.class);
                List<Integer> ecgList = ecgDataBean.getEcgList();
                // An empty sample list returns the report with the record attached but no points
                // set.
                if (ecgList.isEmpty()) {
                    return reportBean;
                }
                // Split the samples into seven equal rows
                int wave = (int) Math.floor(ecgList.size() / 7.0);
                // Each row takes wave samples, so any remainder is dropped. For example, 100
                // samples give wave 14, the rows cover indices 0 to 97, and the last 2 samples are
                // unused. Fewer than 7 samples give seven empty rows.
                for (int i = 0; i < 7; i++) {
                    int[] points = new int[wave];
                    for (int k = 0; k < wave; k++) {
                        points[k] = ecgList.get(i * wave + k);
                    }
                    pointList.add(points);
                }

                reportBean.setPoint(pointList);
                return reportBean;

            }

            @Override
            public void onComplete(EcgReportBean reportBean) {
                if (view != null) {
                    view.showEcgReport(reportBean);
                }
            }
        }, date);
    }

    @Override
    public void onDestroy() {

    }
}
