/*
 * View contract that receives an AppNotificationListBean update plus a separate argument-free
 * readiness signal.
 */
package app.view;

import app.mvp.BaseView;

import com.rd.rdbluetooth.bean.notification.AppNotificationListBean;

public interface NotificationListCallback extends BaseView {
    void onNotificationListUpdate(AppNotificationListBean appNotificationListBean);
    void onNotificationReady();
}
