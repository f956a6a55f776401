/*
 * Persists a phone-tracked sport session and relays phone sport packets to the device. saveSport
 * packs its arguments into a SportSaveParentBean, and the transform writes the metrics and track
 * points through WatchSportDB, then returns the new id with the end flag. onComplete reports that
 * id to the view only for the final save. The two send methods pass their arguments straight to
 * DeviceEventDispatcher, together with the view's context and device-event object.
 */
package app.sport.presenter;

import com.amap.api.maps.model.LatLng;
import com.rd.rdbluetooth.bean.PhoneSportBean;
import com.rd.rdlitepal.db.WatchSportDB;
import com.rd.rdmap.sport.event.SportDataEvent;
import com.rd.rdpresenter.bean.SportSaveParentBean;
import com.rd.rdpresenter.bean.SportSaveValueBean;

import app.async.RxAsyncHelper;
import app.async.TransformCallback;
import app.ble.service.DeviceEventDispatcher;
import app.mvp.BasePresenter;
import app.sport.view.SportStateCallback;

import java.util.List;

/**
 * 运动记录
 */
public class SportSavePresenter extends BasePresenter<SportStateCallback, SportSavePresenter> {

    @Override
    public void onDestroy() {
        view.onReset();
    }

    public SportSavePresenter(SportStateCallback view) {
        super(view);
    }

    /**
     * 定位运动
     *
     * @param sportModel 运动模式
     * @param sportDate  日期
     * @param spendTime  运动时间
     * @param bean       data
     * @param latLngList 轨迹点
     * @param isEndFin   是否结束
     */
    public void saveSport(int sportModel, long sportDate, int spendTime, SportDataEvent bean, List<LatLng> latLngList, boolean isEndFin) {
        // transform takes one input, so all six arguments are bundled here.
        SportSaveParentBean parentBean = new SportSaveParentBean();
        parentBean.setSportMode(sportModel);
        parentBean.setSportDate(sportDate);
        parentBean.setSportTime(spendTime);
        parentBean.setSportDataEvent(bean);
        parentBean.setLatLngList(latLngList);
        parentBean.setEndFin(isEndFin);
        RxAsyncHelper.getData(new TransformCallback<SportSaveValueBean, SportSaveParentBean>() {

            @Override
            public SportSaveValueBean transform(SportSaveParentBean sportSaveParentBean) {
                // A session the view no longer reports as running is not saved; a bare
                // SportSaveValueBean is returned instead.
                if (!view.isRunning()) {
                    return new SportSaveValueBean();
                }
                SportDataEvent bean = sportSaveParentBean.getSportDataEvent();
                // Stores every metric of the event plus the track points in one call; calories are
                // narrowed to float for it.
                int id = WatchSportDB.savePhoneSport(sportSaveParentBean.getSportMode(),
                        sportSaveParentBean.getSportDate(),
                        sportSaveParentBean.getSportTime(),
                        bean.getMile(), (float) bean.getCalorie(),
                        bean.getStep(),
                        bean.getCurrentSpeed(),
                        bean.getMaxCurrentSpeed(),
                        bean.getAveCurrentSpeed(),
                        bean.getMinCurrentSpeed(),
                        bean.getMaxBp(),
                        bean.getAveBp(),
                        bean.getMinBp(),
                        sportSaveParentBean.getLatLngList());
                SportSaveValueBean valueBean = new SportSaveValueBean();
                valueBean.setEndFin(sportSaveParentBean.isEndFin());
                valueBean.setId(id);
                return valueBean;
            }

            @Override
            public void onComplete(SportSaveValueBean valueBean) {
                if (valueBean == null) {
                    return;
                }
                // Intermediate saves with isEndFin false are stored but never reach the view; only
                // a final save whose id is zero or more triggers onStateChanged.
                if (view != null && valueBean.isEndFin()) {
                    // 只显示最后的
                    if (valueBean.getId() >= 0) {
                        // 更新当前的状态
                        view.onStateChanged(valueBean.getId());
                    }
                }
            }
        }, parentBean);
    }

    /**
     * 同步手机运动
     *
     * @param id    包id
     * @param index 第几包
     * @param bean  data
     */
    public void sendPhoneSport(int id, int index, PhoneSportBean bean) {
        // The context and device-event object come from the view, so it must be attached; id and
        // index are passed through unchanged.
        DeviceEventDispatcher.sendPhoneSportWithIndex(view.getContext2(), view.getChangesDeviceEvent(), id, index, bean);
    }

    public void sendPhoneSportFlagged(boolean flagged, int id, PhoneSportBean bean) {
        // Same route as sendPhoneSport, with a flag in place of the packet index.
        DeviceEventDispatcher.sendPhoneSportWithFlag(view.getContext2(), view.getChangesDeviceEvent(), flagged, id, bean);
    }

}
