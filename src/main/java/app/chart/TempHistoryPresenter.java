/*
 * Loads one day's temperature records for the cached device MAC and shows them in the unit the
 * caller picked. The day and unit travel together in a TempParam through RxAsyncHelper.getData.
 * The transform step queries WatchTempDB, passes the list to the view's showTempList, and wraps it
 * in a TempParentBean. The completion step then calls showTempHistory with the same list and unit.
 * syncTempUnits only dispatches a reboot request.
 */
package app.chart;

import com.rd.rdlitepal.bean.table.TempBean;
import com.rd.rdlitepal.db.WatchTempDB;
import com.rd.rdpresenter.bean.TempParam;
import com.rd.rdpresenter.bean.TempParentBean;

import app.async.RxAsyncHelper;
import app.async.TransformCallback;
import app.ble.service.DeviceEventDispatcher;
import app.mvp.BasePresenter;
import app.util2.Logger;
import app.util2.ValueUtils;
import com.rd.rdbluetooth.utils.UnitType;
import presenter.TempDataView;

import java.util.List;

/**
 * 体温图表历史纪律
 */
public class TempHistoryPresenter extends BasePresenter<TempDataView, TempHistoryPresenter> {

    public TempHistoryPresenter(TempDataView view) {
        super(view);
    }

    public void loadDayTemp(final String date, final UnitType unitEnum) {
        // An empty date logs an error and returns before any query.
        if (ValueUtils.isEmptyString(date)) {
            Logger.e("oo- day isEmpty");
            return;
        }
        // TempParam carries the day and the unit as the single argument that getData hands to
        // transform.
        TempParam tempParam = new TempParam();
        tempParam.setDay(date);
        tempParam.setUnitEnum(unitEnum);
        RxAsyncHelper.getData(new TransformCallback<TempParentBean, TempParam>() {
            @Override
            public TempParentBean transform(TempParam param) {
                List<TempBean> record = WatchTempDB.getDayTempList(view.getDialManager().getCacheDeviceMac(), param.getDay());
                // The view is called here, inside the transform step, with the same list that
                // onComplete later passes to showTempHistory, so the view receives the records
                // twice in that order.
                view.showTempList(record, param.getUnitEnum());
                TempParentBean parentBean = new TempParentBean();
                parentBean.setDatas(record);
                parentBean.setUnitEnum(param.getUnitEnum());
                return parentBean;
            }

            @Override
            public void onComplete(TempParentBean parentBean) {
                // Both the result and the view must be non-null before the history is shown.
                if (parentBean != null && view != null) {
                    view.showTempHistory(parentBean.getDatas(), parentBean.getUnitEnum());
                }
            }
        }, tempParam);
    }

    public void syncTempUnits() {
        // Issues only the requestDeviceReboot dispatch, using the view's context and change event.
        DeviceEventDispatcher.requestDeviceReboot(view.getContext2(), view.getChangesDeviceEvent());
    }

    @Override
    public void onDestroy() {

    }
}
