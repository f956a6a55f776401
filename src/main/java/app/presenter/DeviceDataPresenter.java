/*
 * Loads one day of watch health data for the cached device MAC from local tables and pushes it to
 * a chart view. Each update method hands a LookupCallback to RxAsyncHelper.getLookupData: lookup
 * reads the tables and builds a bean, and onComplete passes that bean to the matching show method
 * when view is not null. refreshDeviceData and handleDbEvent pick which updates run from the
 * DevicePlatform flags of a ChangesDeviceEvent, and handleDbEvent also filters by the MySqlEvent
 * state. Most lookups swap a missing row for an empty bean, so the view gets an object instead of
 * null in those cases.
 */
package app.presenter;

import com.rd.rdbluetooth.bean.MenstrualBean;
import com.rd.rdbluetooth.bean.ble.DevicePlatform;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.MySqlEvent;
import com.rd.rdlitepal.bean.history.ReportSleepData;
import com.rd.rdlitepal.bean.history.SleepDayBean;
import com.rd.rdlitepal.bean.table.BOBean;
import com.rd.rdlitepal.bean.table.BPBean;
import com.rd.rdlitepal.bean.table.BreatheBean;
import com.rd.rdlitepal.bean.table.EcgBean;
import com.rd.rdlitepal.bean.table.HeartRateBean;
import com.rd.rdlitepal.bean.table.StepBean;
import com.rd.rdlitepal.bean.table.TempBean;
import com.rd.rdlitepal.db.WatchBoDB;
import com.rd.rdlitepal.db.WatchBpDB;
import com.rd.rdlitepal.db.WatchBreatheDB;
import com.rd.rdlitepal.db.WatchEcgDB;
import com.rd.rdlitepal.db.WatchHeartDB;
import com.rd.rdlitepal.db.WatchSleepDB;
import com.rd.rdlitepal.db.WatchSportDB;
import com.rd.rdlitepal.db.WatchStepDB;
import com.rd.rdlitepal.db.WatchTempDB;
import com.rd.rdpresenter.bean.BOChartBean;
import com.rd.rdpresenter.bean.BPChartBean;
import com.rd.rdpresenter.bean.EcgChartBean;
import com.rd.rdpresenter.bean.HeartRateChartBean;
import com.rd.rdpresenter.bean.LineChartPoint;
import com.rd.rdpresenter.bean.SportParentBean;
import com.rd.rdpresenter.bean.TempChartBean;

import app.async.LookupCallback;
import app.async.RxAsyncHelper;
import app.ble.service.DeviceEventDispatcher;
import app.ble4.WatchChartData;
import app.device.view.ChartView;
import app.mvp.BasePresenter;
import app.sport.model.SportType;
import app.util2.DensityUtils;
import app.util2.Logger;
import app.util2.ValueUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * Holds no fields of its own; every lookup reads the cached MAC from the view's dial manager when
 * it runs, not when it is scheduled.
 */
public class DeviceDataPresenter extends BasePresenter<ChartView, DeviceDataPresenter> {

    public DeviceDataPresenter(ChartView view) {
        super(view);
    }


    /**
     * Nothing to release here; scheduled lookups still null-check view before showing their
     * result.
     */
    @Override
    public void onDestroy() {

    }

    /**
     * A null event does nothing. The step flag triggers requestHeartRate and the breathe flag
     * triggers stopNordicSync, each tested separately, so one event can run both. A non-null event
     * must carry a non-null platform.
     */
    public void handleDeviceChanges(ChangesDeviceEvent event) {
        if (event != null) {
            if (event.getDevicePlatform().isStep())
                DeviceEventDispatcher.requestHeartRate(view.getContext2(), event);
            if (event.getDevicePlatform().isBreathe())
                DeviceEventDispatcher.stopNordicSync(view.getContext2(), event);
        }
    }

    /**
     * Returns whatever sendWatchSettings reports for this event with the view's context.
     */
    public boolean checkChangesDevice(ChangesDeviceEvent event) {
        return DeviceEventDispatcher.sendWatchSettings(view.getContext2(), event);
    }

    /**
     * Pairs the day's first blood-oxygen row with line points from WatchChartData, both keyed by
     * the cached MAC and the lookup's date. The 65 dp value is converted to pixels for the chart
     * builder. A missing row becomes an empty BOBean, so setBoBean never receives null.
     */
    public void updateBoChart(String date) {
        RxAsyncHelper.getLookupData(new LookupCallback<BOChartBean>() {
            @Override
            public BOChartBean lookup(String param) {
                BOBean dayBO = WatchBoDB.getDayBOFirst(view.getDialManager().getCacheDeviceMac(), param);
                if (dayBO == null) {
                    dayBO = new BOBean();
                }
                Logger.debug("updateBo dayBOFirst:" + dayBO.getWatchBO());
                BOChartBean mBoChartBean = new BOChartBean();
                mBoChartBean.setBoBean(dayBO);
                List<LineChartPoint> points = WatchChartData.INSTANCE.getDayBloodOxygenChart(view.getDialManager().getCacheDeviceMac(), param, DensityUtils.dpToPx(view.getContext2(), 65.0F));
                Logger.debug("updateBo setLineChartPoints before dayBOFirst:" + dayBO.getWatchBO());
                mBoChartBean.setLineChartPoints(points);
                Logger.debug("updateBo setLineChartPoints after dayBOFirst:" + dayBO.getWatchBO());
                return mBoChartBean;
            }

            @Override
            public void onComplete(BOChartBean result) {
                Logger.debug("updateBo baseView != null:" + (view != null));
                if (view != null) {
                    view.showBoChart(result);
                }
            }
        }, date);
    }

    /**
     * Builds blood-pressure data from the day's first row, or an empty BPBean, plus the point
     * series from getDayBloodPressureCharts.
     */
    public void updateBpChart(String date) {
        RxAsyncHelper.getLookupData(new LookupCallback<BPChartBean>() {
            @Override
            public BPChartBean lookup(String param) {
                BPBean dayBP = WatchBpDB.getDayBPFirst(view.getDialManager().getCacheDeviceMac(), param);
                if (dayBP == null) {
                    dayBP = new BPBean();
                }
                BPChartBean mBPChartBean = new BPChartBean();
                mBPChartBean.setBpBean(dayBP);
                List<List<LineChartPoint>> listPoints = WatchChartData.INSTANCE.getDayBloodPressureCharts(view.getDialManager().getCacheDeviceMac(),
                        param, DensityUtils.dpToPx(view.getContext2(), 65.0F));
                // An empty list leaves both series unset. A non-empty list is expected to hold the
                // first series at index 0 and the second at index 1.
                if (!listPoints.isEmpty()) {
                    mBPChartBean.setLineChartPoints(listPoints.get(0));
                    mBPChartBean.setSecondLineChartPoints(listPoints.get(1));
                }
                return mBPChartBean;
            }

            @Override
            public void onComplete(BPChartBean result) {
                if (view != null) {
                    view.showBpChart(result);
                }
            }
        }, date);
    }

    /**
     * Breathing data goes to the view as the raw BreatheBean with no chart points; a missing row
     * becomes an empty bean.
     */
    public void updateBreatheChart(String date) {
        RxAsyncHelper.getLookupData(new LookupCallback<BreatheBean>() {
            @Override
            public BreatheBean lookup(String param) {
                BreatheBean dayBP = WatchBreatheDB.getDayBreathe(view.getDialManager().getCacheDeviceMac(), param);
                if (dayBP == null) {
                    dayBP = new BreatheBean();
                }
                return dayBP;
            }

            @Override
            public void onComplete(BreatheBean result) {
                if (view != null) {
                    view.showBreathe(result);
                }
            }
        }, date);
    }

    /**
     * With a null event or a null platform, every section refreshes except sport and ECG. Those
     * two refresh only when their platform flag is set.
     */
    public void refreshDeviceData(String date, ChangesDeviceEvent event) {
        if (event == null) {
            updateStepData(date);
            updateSleepData(date);
            updateHeartRateChart(date);
            updateBpChart(date);
            updateBoChart(date);
            updateTempChart(date);
            updateBreatheChart(date);
            updateMenstrualData();
            return;
        }
        DevicePlatform devicePlatform = event.getDevicePlatform();
        if (devicePlatform == null) {
            updateStepData(date);
            updateSleepData(date);
            updateHeartRateChart(date);
            updateBpChart(date);
            updateBoChart(date);
            updateTempChart(date);
            updateBreatheChart(date);
            updateMenstrualData();
            return;
        }
        // Each flag is tested on its own, so several lookups can start per call; for example, a
        // platform with only isStep and isBo true runs updateStepData and updateBoChart and
        // nothing else.
        if (devicePlatform.isStep()) {
            updateStepData(date);
        }
        if (devicePlatform.isSleep()) {
            updateSleepData(date);
        }
        if (devicePlatform.isSports()) {
            updateSportData(date);
        }
        if (devicePlatform.isHeart()) {
            updateHeartRateChart(date);
        }
        if (devicePlatform.isBp()) {
            updateBpChart(date);
        }
        if (devicePlatform.isBo()) {
            updateBoChart(date);
        }
        if (devicePlatform.isTemp()) {
            updateTempChart(date);
        }
        if (devicePlatform.isBreathe()) {
            updateBreatheChart(date);
        }
        if (devicePlatform.isEcg()) {
            updateEcgChart(date);
        }
        if (devicePlatform.isMenstrualCycle()) {
            updateMenstrualData();
        }
    }

    /**
     * Only the first ECG record of the day is shown. An empty list yields a bean with neither a
     * record nor points.
     */
    public void updateEcgChart(String date) {
        RxAsyncHelper.getLookupData(new LookupCallback<EcgChartBean>() {
            @Override
            public EcgChartBean lookup(String param) {
                List<EcgBean> ecgBeans = WatchEcgDB.getDayEcgList(view.getDialManager().getCacheDeviceMac(), param);
                EcgChartBean bean = new EcgChartBean();
                if (!ecgBeans.isEmpty()) {
                    bean.setEcgBean(ecgBeans.get(0));
                    // Chart points are built only when the record's JSON data is non-empty;
                    // otherwise the bean carries the record without points.
                    if (!ValueUtils.isEmptyString(ecgBeans.get(0).getEcgDataJson())) {
                        bean.setChartPoints(WatchChartData.INSTANCE.getEcgChart(ecgBeans.get(0).getEcgDataJson(),
                                DensityUtils.dpToPx(view.getContext2(), 65.0F)));
                    }
                }
                return bean;
            }

            @Override
            public void onComplete(EcgChartBean result) {
                if (view != null) {
                    view.showEcgChart(result);
                }
            }
        }, date);
    }

    /**
     * The date plays no part here, so null is passed as the lookup parameter; lookup ignores it
     * and returns the dial manager's menstrual bean.
     */
    public void updateMenstrualData() {
        RxAsyncHelper.getLookupData(new LookupCallback<MenstrualBean>() {
            @Override
            public MenstrualBean lookup(String param) {
                return view.getDialManager().getMenstrualBean();
            }

            @Override
            public void onComplete(MenstrualBean result) {
                // Both the result and the view are null-checked here; a null result shows nothing.
                if (result != null && view != null) {
                    view.showMenstrual(result);
                }
            }
        }, null);
    }

    /**
     * Both event and mEvent must be non-null. A null platform returns without refreshing anything.
     * A state refreshes its section only if the platform also supports that data type; for
     * example, STATE_BP_PART on a platform whose isBp is false does nothing. State values with no
     * case leave the switch with no effect.
     */
    public void handleDbEvent(ChangesDeviceEvent event, MySqlEvent mEvent, String date) {
        DevicePlatform devicePlatform = event.getDevicePlatform();
        if (devicePlatform == null)
            return;
        // database update states reported by MySqlEvent
        switch (mEvent.getState()) {
            // Step, sleep, ECG and sport each answer to a single state. Heart rate, blood
            // pressure, blood oxygen, temperature and breathing each answer to both a full and a
            // partial state through shared cases.
            case MySqlEvent.STATE_STEP:
                if (devicePlatform.isStep())
                    updateStepData(date);
                break;
            case MySqlEvent.STATE_SLEEP_PART:
                if (devicePlatform.isSleep())
                    updateSleepData(date);
                break;
            case MySqlEvent.STATE_HEART:
            case MySqlEvent.STATE_HEART_PART:
                if (devicePlatform.isHeart())
                    updateHeartRateChart(date);
                break;
            case MySqlEvent.STATE_BP:
            case MySqlEvent.STATE_BP_PART:
                if (devicePlatform.isBp())
                    updateBpChart(date);
                break;
            case MySqlEvent.STATE_BO:
            case MySqlEvent.STATE_BO_PART:
                if (devicePlatform.isBo())
                    updateBoChart(date);
                break;
            case MySqlEvent.STATE_ECG_PATE:
                if (devicePlatform.isEcg())
                    updateEcgChart(date);
                break;
            case MySqlEvent.STATE_TEMP:
            case MySqlEvent.STATE_TEMP_PART:
                if (devicePlatform.isTemp())
                    updateTempChart(date);
                break;
            case MySqlEvent.STATE_SPORT_PART:
                if (devicePlatform.isSports())
                    updateSportData(date);
                break;
            case MySqlEvent.STATE_BREATH:
            case MySqlEvent.STATE_BREATH_PART:
                if (devicePlatform.isBreathe())
                    updateBreatheChart(date);
                break;
        }
    }

    /**
     * Same shape as the blood-oxygen update: the day's first heart-rate row, or an empty bean,
     * plus line points from getDayHeartRateChart.
     */
    public void updateHeartRateChart(String date) {
        RxAsyncHelper.getLookupData(new LookupCallback<HeartRateChartBean>() {
            @Override
            public HeartRateChartBean lookup(String param) {
                HeartRateBean heartRateBean = WatchHeartDB.getDayHeartRateFirst(view.getDialManager().getCacheDeviceMac(), param);
                if (heartRateBean == null) {
                    heartRateBean = new HeartRateBean();
                }

                List<LineChartPoint> mHeartPoints = WatchChartData.INSTANCE.getDayHeartRateChart(
                        view.getDialManager().getCacheDeviceMac(),
                        param, DensityUtils.dpToPx(view.getContext2(), 65.0F));
                HeartRateChartBean heartRateChartBean = new HeartRateChartBean();
                heartRateChartBean.setHeartRateBean(heartRateBean);
                heartRateChartBean.setLineChartPoints(mHeartPoints);
                return heartRateChartBean;
            }

            @Override
            public void onComplete(HeartRateChartBean result) {
                if (view != null) {
                    view.showHeartRateChart(result);
                }
            }
        }, date);
    }

    /**
     * Adds each stage record's share of total sleep in place, before the bean reaches the view.
     * The result of getSleepOfDay is used without a null check, so it must return a bean.
     */
    public void updateSleepData(String date) {
        RxAsyncHelper.getLookupData(new LookupCallback<SleepDayBean>() {
            @Override
            public SleepDayBean lookup(String param) {
                SleepDayBean oneDaySleepBean = WatchSleepDB.getSleepOfDay(view.getDialManager().getCacheDeviceMac(), param);
                if (oneDaySleepBean.getList() != null && !oneDaySleepBean.getList().isEmpty()) {
                    // The total is read once before the loop, so every record is divided by the
                    // same value. For example, a record with sleep time 120 in a day totalling 480
                    // gets percent 120 / 480 = 0.25. A null or empty list skips the percentages.
                    Double sumTime = new BigDecimal(oneDaySleepBean.getTimeAllSleep()).doubleValue();
                    for (ReportSleepData data : oneDaySleepBean.getList()) {
                        BigDecimal mAll = new BigDecimal(data.getSleepTime());
                        data.setPercent(new BigDecimal(mAll.doubleValue() / sumTime).doubleValue());
                    }
                }
                return oneDaySleepBean;
            }

            @Override
            public void onComplete(SleepDayBean result) {
                if (view != null) {
                    view.showSleepDay(result);
                }
            }
        }, date);
    }

    /**
     * Issues one query per sport type: run, walk as SportType.Go, cycling, mountaineering and
     * indoor running. Each result is stored as returned, with no empty-bean substitution.
     */
    public void updateSportData(String date) {
        RxAsyncHelper.getLookupData(new LookupCallback<SportParentBean>() {
            @Override
            public SportParentBean lookup(String param) {
                SportParentBean mChartBean = new SportParentBean();
                mChartBean.setMotionRunBean(WatchSportDB.getDaySportFirstByModel(view.getDialManager().getCacheDeviceMac(), param, SportType.Run.value()));

                mChartBean.setMotionWalkBean(WatchSportDB.getDaySportFirstByModel(view.getDialManager().getCacheDeviceMac(), param, SportType.Go.value()));

                mChartBean.setMotionCyclingBean(WatchSportDB.getDaySportFirstByModel(view.getDialManager().getCacheDeviceMac(), param, SportType.Cycling.value()));

                mChartBean.setMotionMountaineeringBean(WatchSportDB.getDaySportFirstByModel(view.getDialManager().getCacheDeviceMac(), param, SportType.Mountaineering.value()));

                mChartBean.setMotionIndoorRunningBean(WatchSportDB.getDaySportFirstByModel(view.getDialManager().getCacheDeviceMac(), param, SportType.IndoorRunning.value()));
                return mChartBean;
            }

            @Override
            public void onComplete(SportParentBean result) {
                if (view != null) {
                    view.showSportParent(result);
                }
            }
        }, date);
    }

    /**
     * The day's first step row, or an empty StepBean when none exists.
     */
    public void updateStepData(String date) {
        RxAsyncHelper.getLookupData(new LookupCallback<StepBean>() {
            @Override
            public StepBean lookup(String param) {
                StepBean step = WatchStepDB.getDayStepFirst(view.getDialManager().getCacheDeviceMac(), param);
                if (step == null) {
                    step = new StepBean();
                }
                return step;
            }

            @Override
            public void onComplete(StepBean result) {
                if (view != null) {
                    view.showStep(result);
                }
            }
        }, date);
    }

    /**
     * Same pattern as blood oxygen: the first temperature row or an empty bean, plus line points
     * from getDayTempChart at the 65 dp size converted to pixels.
     */
    public void updateTempChart(String date) {
        RxAsyncHelper.getLookupData(new LookupCallback<TempChartBean>() {
            @Override
            public TempChartBean lookup(String param) {
                TempBean tempData = WatchTempDB.getDayTempFirst(view.getDialManager().getCacheDeviceMac(), param);
                if (tempData == null) {
                    tempData = new TempBean();
                }
                TempChartBean bean = new TempChartBean();
                bean.setTempBean(tempData);
                List<LineChartPoint> points = WatchChartData.INSTANCE.getDayTempChart(
                        view.getDialManager().getCacheDeviceMac(), param,
                        DensityUtils.dpToPx(view.getContext2(), 65.0F));
                bean.setLineChartPoints(points);
                return bean;
            }

            @Override
            public void onComplete(TempChartBean result) {
                if (view != null) {
                    view.showTempChart(result);
                }
            }
        }, date);
    }

}
