/*
 * Loads one day's blood-pressure records for the current device and shows the list. It builds a
 * detail bean holding all the records plus the high and low values of the day's first record. The
 * bean is shown from onComplete.
 */
package app.chart;

import com.rd.rdlitepal.bean.table.BPBean;
import com.rd.rdlitepal.db.WatchBpDB;
import com.rd.rdpresenter.bean.BPDetailBean;

import app.async.LookupCallback;
import app.async.RxAsyncHelper;
import app.mvp.BasePresenter;
import app.device.view.BloodPressureView;

import java.util.ArrayList;
import java.util.List;

public class PressurePresenter extends BasePresenter<BloodPressureView, PressurePresenter> {

    public PressurePresenter(BloodPressureView view) {
        super(view);
    }

    public void loadDayPressure(String day) {
        RxAsyncHelper.getLookupData(new LookupCallback<BPDetailBean>() {

            @Override
            public BPDetailBean lookup(String value) {
                String mac = view.getDialManager().getCacheDeviceMac();
                List<BPBean> list = WatchBpDB.getDayBP(mac, value);
                // The list goes to showBpList only when the day has records. An empty day puts an
                // empty list in the bean and makes no showBpList call.
                if (list == null || list.isEmpty()) {
                    list = new ArrayList<>(1);
                } else {
                    view.showBpList(list);
                }

                BPDetailBean detailBean = new BPDetailBean();
                detailBean.setDatas(list);
                // A separate query fetches the day's first record, and its watch high and low
                // values become bpH and bpM.
                BPBean userBp = WatchBpDB.getDayBPFirst(view.getDialManager().getCacheDeviceMac(), value);
                if (userBp != null) {
                    detailBean.setBpH(userBp.getWatchHp());
                    detailBean.setBpM(userBp.getWatchLp());
                } else {
                    // With no first record, both values are set to 0.
                    detailBean.setBpH(0);
                    detailBean.setBpM(0);
                }
                return detailBean;
            }

            @Override
            public void onComplete(BPDetailBean bpDetailBean) {
                if (view != null) {
                    view.showBpDetail(bpDetailBean);
                }
            }
        }, day);
    }

    @Override
    public void onDestroy() {

    }
}
