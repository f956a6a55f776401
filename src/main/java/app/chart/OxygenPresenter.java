/*
 * Loads one day's blood-oxygen readings for the current device and sums them up as average,
 * minimum and maximum in a detail bean for the view. The average comes from the view's own
 * countBoData, while min and max are found here. The day string is not checked before the query.
 */
package app.chart;

import com.rd.rdlitepal.bean.table.BOBean;
import com.rd.rdlitepal.db.WatchBoDB;
import com.rd.rdpresenter.bean.BODetailBean;

import app.async.LookupCallback;
import app.async.RxAsyncHelper;
import app.mvp.BasePresenter;
import presenter.BoDataView;

import java.util.ArrayList;
import java.util.List;

public class OxygenPresenter extends BasePresenter<BoDataView, OxygenPresenter> {

    public OxygenPresenter(BoDataView view) {
        super(view);
    }

    public void loadDayOxygen(String day) {
        RxAsyncHelper.getLookupData(new LookupCallback<BODetailBean>() {

            @Override
            public BODetailBean lookup(String value) {
                String mac = view.getDialManager().getCacheDeviceMac();
                List<BOBean> list = WatchBoDB.getDayBO(mac, value);
                int avg = 0;
                // A null or empty result becomes an empty list, and countBoData is not called.
                if (list == null || list.isEmpty()) {
                    list = new ArrayList<>(1);
                } else {
                    avg = view
                            .countBoData(list);
                }
                BODetailBean detailBean = new BODetailBean();
                detailBean.setDatas(list);
                int max = 0;
                int min = Integer.MAX_VALUE;
                // Avg, min and max are set only when there are readings; otherwise the bean
                // carries just the empty list. For example, readings 97, 95, 99 give min 95 and
                // max 99.
                if (!list.isEmpty()) {
                    for (BOBean bean : list) {
                        if (min > bean.getWatchBO()) {
                            min = bean.getWatchBO();
                        }
                        if (max < bean.getWatchBO()) {
                            max = bean.getWatchBO();
                        }
                        bean.getWatchBO();
                    }
                    detailBean.setAvgBo(avg);
                    detailBean.setMinBo(min);
                    detailBean.setMaxBo(max);
                }
                return detailBean;
            }

            @Override
            public void onComplete(BODetailBean boDetailBean) {
                if (view != null) {
                    view.showBoDetail(boDetailBean);
                }
            }
        }, day);
    }

    @Override
    public void onDestroy() {

    }
}
