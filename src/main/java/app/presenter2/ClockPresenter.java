/*
 * Loads the stored ClockBean for display and sends edited clocks to the device. loadClock fetches
 * it from the view's dial manager through RxAsyncHelper and passes it to onClockUpdate. saveClock
 * only dispatches and returns the dispatcher's result, keeping no local copy.
 */
package app.presenter2;

import com.rd.rdbluetooth.bean.ClockBean;

import app.ble.service.DeviceEventDispatcher;
import app.async.LookupCallback;
import app.async.RxAsyncHelper;
import app.mvp.BasePresenter;
import app.mvp.BaseView;
import app.view.ClockCallback;

public class ClockPresenter extends BasePresenter<ClockCallback, ClockPresenter> {
    
    public ClockPresenter(ClockCallback view) {
        super(view);
    }
    
    public void loadClock() {
        RxAsyncHelper.getLookupData(new LookupCallback<ClockBean>() {
            @Override
            public ClockBean lookup(String param) {
                ClockCallback view = (ClockCallback) getViewRef(ClockPresenter.this);
                ClockBean bean = view.getDialManager().getWatchClock();
                // A missing stored bean becomes an empty ClockBean, so onClockUpdate never
                // receives null from this lookup.
                return bean == null ? new ClockBean() : bean;
            }
            
            @Override
            public void onComplete(ClockBean data) {
                ClockCallback view = (ClockCallback) getViewRefForCallback(ClockPresenter.this);
                // If the view is gone by the time the lookup completes, the data is dropped.
                if (view != null) {
                    ((ClockCallback) getViewRefForSave(ClockPresenter.this)).onClockUpdate(data);
                }
            }
        }, "");
    }
    
    public boolean saveClock(ClockBean clock) {
        return DeviceEventDispatcher.sendClocks(view.getContext2(), view.getChangesDeviceEvent(), clock);
    }
    
    @Override
    public void onDestroy() {
    }
    
    // 以下是为了保持与内部类引用的兼容性
    private static BaseView getViewRef(ClockPresenter presenter) {
        return presenter.view;
    }
    
    private static BaseView getViewRefForCallback(ClockPresenter presenter) {
        return presenter.view;
    }
    
    private static BaseView getViewRefForSave(ClockPresenter presenter) {
        return presenter.view;
    }
}
