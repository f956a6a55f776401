/*
 * Loads and saves the HandBrightBean setting. loadHandBright reads the stored bean from the view's
 * dial manager through RxAsyncHelper and passes it to onHandBrightUpdate. saveHandBright stores
 * the bean locally first and then sends it to the device, so the local copy changes even when
 * sending reports false.
 */
package app.presenter2;

import com.rd.rdbluetooth.bean.HandBrightBean;

import app.ble.service.DeviceEventDispatcher;
import app.async.LookupCallback;
import app.async.RxAsyncHelper;
import app.mvp.BasePresenter;
import app.mvp.BaseView;
import app.view.HandBrightCallback;

public class HandBrightPresenter extends BasePresenter<HandBrightCallback, HandBrightPresenter> {
    
    public HandBrightPresenter(HandBrightCallback view) {
        super(view);
    }
    
    public void loadHandBright() {
        RxAsyncHelper.getLookupData(new LookupCallback<HandBrightBean>() {
            @Override
            public HandBrightBean lookup(String param) {
                HandBrightCallback view = (HandBrightCallback) getViewRef(HandBrightPresenter.this);
                // The lookup uses the view without a null check, so loadHandBright must be called
                // while a view is attached.
                return view.getDialManager().getHandBright();
            }
            
            @Override
            public void onComplete(HandBrightBean data) {
                HandBrightCallback view = (HandBrightCallback) getViewRefForCallback(HandBrightPresenter.this);
                // If the view is gone by the time the lookup completes, the loaded bean is
                // dropped.
                if (view != null) {
                    ((HandBrightCallback) getViewRefForSave(HandBrightPresenter.this)).onHandBrightUpdate(data);
                }
            }
        }, "");
    }
    
    public boolean saveHandBright(HandBrightBean bean) {
        view.getDialManager().saveHandBright(bean);
        // Returns the dispatcher's result; the local save above has already happened regardless.
        return DeviceEventDispatcher.sendHandBright(view.getContext2(), view.getChangesDeviceEvent(), bean);
    }
    
    @Override
    public void onDestroy() {
    }
    
    // 以下是为了保持与内部类引用的兼容性
    private static BaseView getViewRef(HandBrightPresenter presenter) {
        return presenter.view;
    }
    
    private static BaseView getViewRefForCallback(HandBrightPresenter presenter) {
        return presenter.view;
    }
    
    private static BaseView getViewRefForSave(HandBrightPresenter presenter) {
        return presenter.view;
    }
}
