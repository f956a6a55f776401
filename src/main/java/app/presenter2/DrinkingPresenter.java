/*
 * Loads and saves the DrinkingBean setting. loadDrinking reads the stored bean from the view's
 * dial manager through RxAsyncHelper and hands it to onDrinkingUpdate. saveDrinking writes the
 * bean to the dial manager before sending the reminder to the device, so the local copy changes
 * even when sending reports false.
 */
package app.presenter2;

import com.rd.rdbluetooth.bean.DrinkingBean;

import app.ble.service.DeviceEventDispatcher;
import app.async.LookupCallback;
import app.async.RxAsyncHelper;
import app.mvp.BasePresenter;
import app.mvp.BaseView;
import app.view.DrinkingCallback;

public class DrinkingPresenter extends BasePresenter<DrinkingCallback, DrinkingPresenter> {
    
    public DrinkingPresenter(DrinkingCallback view) {
        super(view);
    }
    
    public void loadDrinking() {
        RxAsyncHelper.getLookupData(new LookupCallback<DrinkingBean>() {
            @Override
            public DrinkingBean lookup(String param) {
                DrinkingCallback view = (DrinkingCallback) getViewRef(DrinkingPresenter.this);
                // The lookup uses the view without a null check, so loadDrinking must be called
                // while a view is attached.
                return view.getDialManager().getDrinking();
            }
            
            @Override
            public void onComplete(DrinkingBean data) {
                DrinkingCallback view = (DrinkingCallback) getViewRefForCallback(DrinkingPresenter.this);
                // If the view is gone by the time the lookup completes, the loaded bean is
                // dropped.
                if (view != null) {
                    ((DrinkingCallback) getViewRefForSave(DrinkingPresenter.this)).onDrinkingUpdate(data);
                }
            }
        }, "");
    }
    
    public boolean saveDrinking(DrinkingBean bean) {
        view.getDialManager().saveDrinking(bean);
        // The dispatcher's result is returned as is; the local save above is not undone on
        // failure.
        return DeviceEventDispatcher.sendDrinkingReminder(view.getContext2(), view.getChangesDeviceEvent(), bean);
    }
    
    @Override
    public void onDestroy() {
    }
    
    // 以下是为了保持与内部类引用的兼容性
    private static BaseView getViewRef(DrinkingPresenter presenter) {
        return presenter.view;
    }
    
    private static BaseView getViewRefForCallback(DrinkingPresenter presenter) {
        return presenter.view;
    }
    
    private static BaseView getViewRefForSave(DrinkingPresenter presenter) {
        return presenter.view;
    }
}
