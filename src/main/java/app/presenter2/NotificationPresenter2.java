/*
 * Loads and saves the app notification list through a NotificationModel that is created on first
 * use, with the model work run through RxAsyncHelper. The loaded list goes to
 * view.onNotificationListUpdate. initModel pairs the model with a PresenterListener that weakly
 * holds this presenter and calls view.onNotificationReady when the model reports onComplete2.
 * onDestroy drops the model and cuts the listener's link, and a later load or save builds both
 * again.
 */
package app.presenter2;

import app.async.LookupCallback;
import app.async.RxAsyncHelper;
import app.async.TransformCallback;
import app.data.NotificationModel;
import app.mvp.BasePresenter;
import app.view.NotificationListCallback;
import ble.callback.SimpleCallback;
import com.rd.rdbluetooth.bean.notification.AppNotificationBean;
import com.rd.rdbluetooth.bean.notification.AppNotificationListBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class NotificationPresenter2 extends BasePresenter<NotificationListCallback, NotificationPresenter2> {

    /**
     * Null until the first load or save and again after onDestroy; initModel rebuilds it with a
     * fresh listener.
     */
    public NotificationModel model;
    public PresenterListener listener;

    public NotificationPresenter2(NotificationListCallback view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        // Only the field is cleared; a lookup or save already running keeps its own captured
        // model.
        if (model != null) {
            model = null;
        }
        if (listener != null) {
            listener.clearRef();
        }
    }

    public void loadNotifications() {
        initModel();
        // Captured in a final local so the async lookup keeps using this model even if onDestroy
        // nulls the field meanwhile.
        final NotificationModel lookupModel = model;
        RxAsyncHelper.getLookupData(new LookupCallback<AppNotificationListBean>() {
            @Override
            public AppNotificationListBean lookup(String arg) {
                return lookupModel.loadNotificationList();
            }

            @Override
            public void onComplete(AppNotificationListBean result) {
                // A view that is gone by completion drops the result silently.
                if (view != null) {
                    view.onNotificationListUpdate(result);
                }
            }
        }, "");
    }

    public final void initModel() {
        if (model == null) {
            // The listener is created before the model so the model receives a callback that only
            // weakly points back here.
            listener = new NotificationPresenter2.PresenterListener(this);
            model = new NotificationModel(view.getContext2(), listener);
        }
    }

    public void saveNotifications(List<AppNotificationBean> list) {
        // A null list is ignored, but an empty list is still passed on and saved.
        if (list == null) {
            return;
        }
        initModel();
        final NotificationModel saveModel = model;
        RxAsyncHelper.getData(new TransformCallback<Boolean, List<AppNotificationBean>>() {
            @Override
            public Boolean transform(List<AppNotificationBean> data) {
                // The cast means callers must pass an ArrayList; any other List type throws
                // ClassCastException inside the transform.
                saveModel.saveNotificationList((ArrayList<AppNotificationBean>) data);
                return Boolean.TRUE;
            }

            // The result is always TRUE and is not used, so callers cannot tell when or whether
            // the save finished.
            @Override
            public void onComplete(Boolean result) {
            }
        }, list);
    }

    public static class PresenterListener implements SimpleCallback {
        public final WeakReference<NotificationPresenter2> presenterRef;

        public PresenterListener(NotificationPresenter2 presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        public void clearRef() {
            presenterRef.clear();
        }

        @Override
        public void onComplete2() {
            // Both the presenter and its view are checked, so a ready signal after destruction
            // does nothing.
            if (presenterRef.get() != null && presenterRef.get().view != null) {
                presenterRef.get().view.onNotificationReady();
            }
        }
    }
}
