/*
 * Loads and saves per-app notification settings through a lazily built NotificationModel.
 * ensureManager creates the model together with a NotificationListener that holds this presenter
 * only weakly. Each load or save captures the model in a local variable before going through
 * RxAsyncHelper, and results reach the view through onNotificationState or onOtherAppsUpdate. When
 * the model calls onComplete2, the listener forwards onNotificationReady. onDestroy drops the
 * model and clears the listener's reference, so late callbacks do nothing.
 */
package app.presenter2;

import com.rd.rdbluetooth.bean.notification.AppNotificationOtherBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.async.LookupCallback;
import app.async.RxAsyncHelper;
import app.async.TransformCallback;
import app.data.IconLoader;
import app.data.NotificationModel;
import app.mvp.BasePresenter;
import app.mvp.BaseView;
import app.view.NotificationCallback;
import ble.callback.SimpleCallback;

public class NotificationPresenter extends BasePresenter<NotificationCallback, NotificationPresenter> {
    public NotificationModel manager;
    public NotificationListener listener;
    
    public NotificationPresenter(NotificationCallback view) {
        super(view);
    }
    
    @Override
    public void onDestroy() {
        if (manager != null) {
            // Lookups already started keep their own captured model, so nulling the field does not
            // affect them.
            manager = null;
        }
        
        if (listener != null) {
            // After clearRef, onComplete2 finds no presenter and returns without touching the
            // view.
            listener.clearRef();
        }
    }
    
    public void loadAppSettings() {
        ensureManager();
        // Captured so the lookup keeps this model even if onDestroy nulls the field before it
        // runs.
        final NotificationModel model = manager;
        RxAsyncHelper.getLookupData(new LookupCallback<IconLoader>() {
            @Override
            public IconLoader lookup(String param) {
                return model.getIconLoader();
            }
            
            @Override
            public void onComplete(IconLoader data) {
                // A null IconLoader is ignored, and the view is not called.
                if (data == null) {
                    return;
                }
                
                NotificationCallback view = (NotificationCallback) getViewRefForSave(NotificationPresenter.this);
                if (view != null) {
                    ((NotificationCallback) getViewRefForLoad(NotificationPresenter.this)).onNotificationState(data);
                }
            }
        }, "");
    }
    
    public void loadNotificationList() {
        ensureManager();
        final NotificationModel model = manager;
        RxAsyncHelper.getLookupData(new LookupCallback<List<AppNotificationOtherBean>>() {
            @Override
            public List<AppNotificationOtherBean> lookup(String param) {
                return model.loadOtherNotifications().getList();
            }
            
            @Override
            public void onComplete(List<AppNotificationOtherBean> data) {
                NotificationCallback view = (NotificationCallback) getViewRefForList(NotificationPresenter.this);
                if (view != null) {
                    ((NotificationCallback) getViewRefForCallback(NotificationPresenter.this)).onOtherAppsUpdate((ArrayList<AppNotificationOtherBean>) data);
                }
            }
        }, "");
    }
    
    public final void ensureManager() {
        // The listener and model are only created together; calling this after onDestroy builds a
        // new pair.
        if (manager == null) {
            listener = new NotificationListener(this);
            manager = new NotificationModel(view.getContext2(), listener);
        }
    }
    
    public void saveNotificationList(List<AppNotificationOtherBean> appInfos) {
        // Null input returns before any model is created.
        if (appInfos == null) {
            return;
        }
        
        ensureManager();
        final NotificationModel model = manager;
        RxAsyncHelper.getData(new TransformCallback<Boolean, List<AppNotificationOtherBean>>() {
            @Override
            public Boolean transform(List<AppNotificationOtherBean> data) {
                // The same ArrayList precondition applies here as in loadNotificationList.
                model.saveOtherNotifications((ArrayList<AppNotificationOtherBean>) data);
                return true;
            }
            
            // The save's result is not reported back to the view.
            @Override
            public void onComplete(Boolean data) {
            }
        }, appInfos);
    }
    
    // 以下是为了保持与内部类引用的兼容性
    private static NotificationModel getManager(NotificationPresenter presenter) {
        return presenter.manager;
    }
    
    private static BaseView getViewRefForSave(NotificationPresenter presenter) {
        return presenter.view;
    }
    
    private static BaseView getViewRefForLoad(NotificationPresenter presenter) {
        return presenter.view;
    }
    
    private static BaseView getViewRefForList(NotificationPresenter presenter) {
        return presenter.view;
    }
    
    private static BaseView getViewRefForCallback(NotificationPresenter presenter) {
        return presenter.view;
    }
    
    private static BaseView getViewRefForClear(NotificationPresenter presenter) {
        return presenter.view;
    }
    
    private static BaseView getViewRefForCheck(NotificationPresenter presenter) {
        return presenter.view;
    }
    
    public static class NotificationListener implements SimpleCallback {
        /**
         * Weak, so the model holding this listener does not keep the presenter reachable.
         */
        public final WeakReference<NotificationPresenter> presenterRef;
        
        public NotificationListener(NotificationPresenter presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }
        
        @Override
        public void onComplete2() {
            // Does nothing once the presenter has been collected or the reference cleared.
            if (presenterRef.get() != null) {
                NotificationCallback view = (NotificationCallback) getViewRefForClear(presenterRef.get());
                if (view != null) {
                    ((NotificationCallback) getViewRefForCheck(presenterRef.get())).onNotificationReady();
                }
            }
        }
        
        public void clearRef() {
            presenterRef.clear();
        }
    }
}
