/*
 * Checks whether a candidate clock duplicates one already stored, and sends clock sets to the
 * device. checkClockExists compares the candidate with each stored clock through RxAsyncHelper and
 * reports the boolean to onSwitchChanged. saveClock sends a whole ClockBean without saving it
 * locally.
 */
package app.presenter2;

import com.rd.rdbluetooth.bean.ClockBean;

import java.util.ArrayList;

import app.ble.service.DeviceEventDispatcher;
import app.async.RxAsyncHelper;
import app.async.TransformCallback;
import app.mvp.BasePresenter;
import app.mvp.BaseView;
import app.view.SwitchCallback;

public class ClockItemPresenter extends BasePresenter<SwitchCallback, ClockItemPresenter> {
    
    public ClockItemPresenter(SwitchCallback view) {
        super(view);
    }
    
    public void checkClockExists(ClockBean.clock newClock) {
        RxAsyncHelper.getData(new TransformCallback<Boolean, ClockBean.clock>() {
            @Override
            public Boolean transform(ClockBean.clock clock) {
                SwitchCallback view = (SwitchCallback) getViewRef(ClockItemPresenter.this);
                ArrayList<ClockBean.clock> clocks = view.getDialManager().getWatchClock().getClocks();
                
                // An empty stored list means no duplicate.
                if (clocks.isEmpty()) {
                    return false;
                }
                
                for (ClockBean.clock existingClock : clocks) {
                    // Only weeks, hours and minutes decide a match. For example, a new 7:30 clock
                    // with the same weeks value as a stored 7:30 clock counts as existing even if
                    // its other fields differ.
                    if (clock.getWeeks() == existingClock.getWeeks() &&
                            clock.getHours() == existingClock.getHours() &&
                            clock.getMinutes() == existingClock.getMinutes()) {
                        return true;
                    }
                }
                return false;
            }
            
            @Override
            public void onComplete(Boolean result) {
                // A null result skips the view callback entirely.
                if (result != null) {
                    SwitchCallback view = (SwitchCallback) getViewRefForCallback(ClockItemPresenter.this);
                    view.onSwitchChanged(result);
                }
            }
        }, newClock);
    }
    
    public boolean saveClock(ClockBean newClock) {
        return DeviceEventDispatcher.sendClocks(view.getContext2(), view.getChangesDeviceEvent(), newClock);
    }
    
    @Override
    public void onDestroy() {
    }
    
    // 以下是为了保持与内部类引用的兼容性
    private static BaseView getViewRef(ClockItemPresenter presenter) {
        return presenter.view;
    }
    
    private static BaseView getViewRefForCallback(ClockItemPresenter presenter) {
        return presenter.view;
    }
}
