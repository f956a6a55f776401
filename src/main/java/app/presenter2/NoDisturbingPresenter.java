/*
 * Loads and saves the NoDisturbingBean setting. loadNoDisturbing reads the stored bean from the
 * view's dial manager through RxAsyncHelper and hands it to onNoDisturbingUpdate. saveNoDisturbing
 * stores the bean locally before sending it to the device.
 */
package app.presenter2;

import com.rd.rdbluetooth.bean.NoDisturbingBean;

import app.ble.service.DeviceEventDispatcher;
import app.async.LookupCallback;
import app.async.RxAsyncHelper;
import app.mvp.BasePresenter;
import app.mvp.BaseView;
import app.view.NoDisturbingCallback;

public class NoDisturbingPresenter extends BasePresenter<NoDisturbingCallback, NoDisturbingPresenter> {
    
    public NoDisturbingPresenter(NoDisturbingCallback view) {
        super(view);
    }
    
    public void loadNoDisturbing() {
        RxAsyncHelper.getLookupData(new LookupCallback<NoDisturbingBean>() {
            @Override
            public NoDisturbingBean lookup(String param) {
                NoDisturbingCallback view = (NoDisturbingCallback) getViewRef(NoDisturbingPresenter.this);
                // The lookup uses the view without a null check, so loadNoDisturbing must be
                // called while a view is attached.
                return view.getDialManager().getNoDisturbing();
            }
            
            @Override
            public void onComplete(NoDisturbingBean data) {
                NoDisturbingCallback view = (NoDisturbingCallback) getViewRefForCallback(NoDisturbingPresenter.this);
                // Unlike the other setting presenters, this callback has no null check, so it
                // needs the view to still be attached when the lookup completes.
                view.onNoDisturbingUpdate(data);
            }
        }, "");
    }
    
    public boolean saveNoDisturbing(NoDisturbingBean bean) {
        view.getDialManager().saveNoDisturbing(bean);
        // The local copy is already saved when the dispatcher's result is returned.
        return DeviceEventDispatcher.sendNoDisturbing(view.getContext2(), view.getChangesDeviceEvent(), bean);
    }
    
    @Override
    public void onDestroy() {
    }
    
    // 以下是为了保持与内部类引用的兼容性
    private static BaseView getViewRef(NoDisturbingPresenter presenter) {
        return presenter.view;
    }
    
    private static BaseView getViewRefForCallback(NoDisturbingPresenter presenter) {
        return presenter.view;
    }
}
