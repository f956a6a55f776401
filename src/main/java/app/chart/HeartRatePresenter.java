/*
 * Loads one day's heart-rate readings for the current device and keeps only the positive ones. It
 * works out their highest and lowest values along with the day's first reading. The filtered list
 * goes to the view from lookup, and the summary bean goes to the view from onComplete.
 */
package app.chart;

import com.rd.rdlitepal.bean.table.HeartRateBean;
import com.rd.rdlitepal.db.WatchHeartDB;
import com.rd.rdpresenter.bean.HrDetailBean;

import app.async.LookupCallback;
import app.async.RxAsyncHelper;
import app.mvp.BasePresenter;
import app.util2.Logger;
import app.util2.ValueUtils;
import app.device.view.HeartRateView;

import java.util.ArrayList;
import java.util.List;

public class HeartRatePresenter extends BasePresenter<HeartRateView, HeartRatePresenter> {

    public HeartRatePresenter(HeartRateView view) {
        super(view);
    }

    public void loadDayHeartRate(String day) {
        // An empty day is logged and skipped, with no view callback.
        if (ValueUtils.isEmptyString(day)) {
            Logger.info("oo- day isEmpty");
            return;
        }
        RxAsyncHelper.getLookupData(new LookupCallback<HrDetailBean>() {
            @Override
            public HrDetailBean lookup(String value) {
                List<HeartRateBean> rList = WatchHeartDB.getDayHeartRateList(view.getDialManager().getCacheDeviceMac(), value);
                // max starts at 0 and min at Integer.MAX_VALUE, so the first kept reading sets
                // both.
                int max = 0;
                int min = Integer.MAX_VALUE;
                List<HeartRateBean> list = new ArrayList<>(1);
                for (HeartRateBean bean : rList) {
                    // Zero or negative readings are left out of the list and out of max and min.
                    if (bean.getWatchHeartRate() <= 0) {
                        continue;
                    }
                    list.add(bean);
                    if (max < bean.getWatchHeartRate()) {
                        max = bean.getWatchHeartRate();
                    }
                    if (min > bean.getWatchHeartRate()) {
                        min = bean.getWatchHeartRate();
                    }
                }

                HrDetailBean detailBean = new HrDetailBean();
                detailBean.setCurrentHr(WatchHeartDB.getDayHeartRateFirst(view.getDialManager().getCacheDeviceMac(), value));
                detailBean.setDatas(list);
                detailBean.setMaxHeartRate(max);
                // With no kept readings, min would still be Integer.MAX_VALUE, so 0 is reported
                // instead. For example, readings 0, 72, 65 give the list [72, 65], max 72 and min
                // 65.
                detailBean.setMinHeartRate(list.isEmpty() ? 0 : min);
                view.showHrList(list);
                return detailBean;
            }

            @Override
            public void onComplete(HrDetailBean hrDetailBean) {
                if (view != null) {
                    view.showHrDetail(hrDetailBean);
                }
            }
        }, day);
    }

    @Override
    public void onDestroy() {

    }
}
