/*
 * Loads and saves the SedentaryBean setting. loadSedentary reads the stored bean from the view's
 * dial manager through RxAsyncHelper and passes it to onSedentaryUpdate. saveSedentary writes the
 * bean locally before sending it to the device, so the local copy changes even when sending
 * reports false.
 */
package app.presenter2;

import com.rd.rdbluetooth.bean.SedentaryBean;

import app.async.LookupCallback;
import app.async.RxAsyncHelper;
import app.ble.service.DeviceEventDispatcher;
import app.mvp.BasePresenter;
import app.mvp.BaseView;
import app.view.SedentaryCallback;

public class SedentaryPresenter extends BasePresenter<SedentaryCallback, SedentaryPresenter> {
    
    public SedentaryPresenter(SedentaryCallback view) {
        super(view);
    }
    
    @Override
    public void onDestroy() {
    }
    
    public void loadSedentary() {
        RxAsyncHelper.getLookupData(new LookupCallback<SedentaryBean>() {
            @Override
            public SedentaryBean lookup(String param) {
                SedentaryCallback view = (SedentaryCallback) getViewRef(SedentaryPresenter.this);
                // The lookup uses the view without a null check, so loadSedentary must be called
                // while a view is attached.
                return view.getDialManager().getSedentary();
            }
            
            @Override
            public void onComplete(SedentaryBean data) {
                SedentaryCallback view = (SedentaryCallback) getViewRefForCallback(SedentaryPresenter.this);
                // If the view is gone by the time the lookup completes, the loaded bean is
                // dropped.
                if (view != null) {
                    ((SedentaryCallback) getViewRefForSave(SedentaryPresenter.this)).onSedentaryUpdate(data);
                }
            }
        }, "");
    }
    
    public boolean saveSedentary(SedentaryBean bean) {
        view.getDialManager().saveSedentary(bean);
        // Returns the dispatcher's result; the local save above has already happened regardless.
        return DeviceEventDispatcher.sendSedentary(view.getContext2(), view.getChangesDeviceEvent(), bean);
    }
    
    // 以下是为了保持与内部类引用的兼容性
    private static BaseView getViewRef(SedentaryPresenter presenter) {
        return presenter.view;
    }
    
    private static BaseView getViewRefForCallback(SedentaryPresenter presenter) {
        return presenter.view;
    }
    
    private static BaseView getViewRefForSave(SedentaryPresenter presenter) {
        return presenter.view;
    }
}
