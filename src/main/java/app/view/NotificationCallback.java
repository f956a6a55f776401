/*
 * View contract that receives a list of other-app notification beans, an IconLoader for
 * notification state, and an argument-free readiness signal.
 */
package app.view;

import app.data.IconLoader;
import app.mvp.BaseView;

import com.rd.rdbluetooth.bean.notification.AppNotificationOtherBean;

import java.util.ArrayList;

public interface NotificationCallback extends BaseView {
    void onOtherAppsUpdate(ArrayList<AppNotificationOtherBean> appsList);
    void onNotificationState(IconLoader iconLoader);
    void onNotificationReady();
}
