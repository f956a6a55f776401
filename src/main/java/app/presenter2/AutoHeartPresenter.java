/*
 * Loads and saves the AutoHeartBean setting. loadAutoHeart reads the stored bean from the view's
 * dial manager through RxAsyncHelper and passes it to onAutoHeartUpdate. saveAutoHeart writes the
 * bean to the dial manager first and then sends it to the device, so the local copy changes even
 * when sending reports false.
 */
package app.presenter2;

import com.rd.rdbluetooth.bean.AutoHeartBean;

import app.ble.service.DeviceEventDispatcher;
import app.async.LookupCallback;
import app.async.RxAsyncHelper;
import app.mvp.BasePresenter;
import app.mvp.BaseView;
import app.view.AutoHeartCallback;

public class AutoHeartPresenter extends BasePresenter<AutoHeartCallback, AutoHeartPresenter> {
    
    public AutoHeartPresenter(AutoHeartCallback view) {
        super(view);
    }
    
    public void loadAutoHeart() {
        RxAsyncHelper.getLookupData(new LookupCallback<AutoHeartBean>() {
            @Override
            public AutoHeartBean lookup(String param) {
                AutoHeartCallback view = (AutoHeartCallback) getViewRef(AutoHeartPresenter.this);
                // The lookup uses the view without a null check, so loadAutoHeart must be called
                // while a view is attached.
                return view.getDialManager().getAutoHeart();
            }
            
            @Override
            public void onComplete(AutoHeartBean data) {
                AutoHeartCallback view = (AutoHeartCallback) getViewRefForCallback(AutoHeartPresenter.this);
                // Only onComplete guards against a missing view; in that case the loaded bean is
                // dropped.
                if (view != null) {
                    ((AutoHeartCallback) getViewRefForSave(AutoHeartPresenter.this)).onAutoHeartUpdate(data);
                }
            }
        }, "");
    }
    
    public boolean saveAutoHeart(AutoHeartBean bean) {
        view.getDialManager().saveAutoHeart(bean);
        // Returns whatever the dispatcher reports, after the local save has already happened.
        return DeviceEventDispatcher.sendAutoHeart(view.getContext2(), view.getChangesDeviceEvent(), bean);
    }
    
    @Override
    public void onDestroy() {
    }
    
    // 以下是为了保持与内部类引用的兼容性
    private static BaseView getViewRef(AutoHeartPresenter presenter) {
        return presenter.view;
    }
    
    private static BaseView getViewRefForCallback(AutoHeartPresenter presenter) {
        return presenter.view;
    }
    
    private static BaseView getViewRefForSave(AutoHeartPresenter presenter) {
        return presenter.view;
    }
}
