/*
 * Notification listener service that hands every posted notification to a NotificationServiceUtils
 * helper, plus static helpers to check listener access, ask the user for it and restart the
 * listener. onCreate runs NotificationInitializer.init, builds the helper and registers on the
 * event bus. onDestroy unregisters and clears the helper's filter state. onNotificationPosted and
 * onEvent both use the helper, so they depend on onCreate having run. ensureCollectorRunning looks
 * for this service running in the current process and posts a running or failure OtherEvent; on
 * failure it disables and re-enables the component.
 */
package com.rd.rdbluetooth.main;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Process;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.rd.rdbluetooth.bean.event.EventBean;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.rdbluetooth.utils.NotificationServiceUtils;
import com.rd.rdlanguage.R;

import androidx.core.app.NotificationManagerCompat;

import notify.NotificationInitializer;

import app.util2.Logger;

import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppNotificationListenerService extends NotificationListenerService {


    public NotificationServiceUtils notificationUtils = null;

    public static void ensureCollectorRunning(Context context) {

        ComponentName collectorComponent = new ComponentName(context, AppNotificationListenerService.class);

        Logger.verbose("ensureCollectorRunning collectorComponent: " + collectorComponent);

        boolean collectorRunning = false;

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // Integer.MAX_VALUE asks for every entry; on Android 8.0 and later a third-party app gets
        // only its own services here, which still covers this component.
        List<ActivityManager.RunningServiceInfo> runningServices = manager.getRunningServices(Integer.MAX_VALUE);

        // A null list ends the check without posting either event and without toggling the
        // component.
        if (runningServices == null) {

            Logger.info("ensureCollectorRunning() runningServices is NULL");

            return;

        }

        for (ActivityManager.RunningServiceInfo service : runningServices) {

            if (!service.service.equals(collectorComponent)) {

                continue;

            }

            // clientLabel is a string resource id, with 0 meaning none, so it is looked up only
            // when nonzero.
            Logger.info("ensureCollectorRunning service - pid: " + service.pid + ", currentPID: " + Process.myPid() + ", clientPackage: " + service.clientPackage + ", clientCount: " + service.clientCount + ", clientLabel: " + ((service.clientLabel == 0) ? "0" : "(" + context.getResources().getString(service.clientLabel) + ")"));

            // A matching entry in a different process does not count; only one whose pid is this
            // process proves the collector runs here.
            if (service.pid == Process.myPid()) {

                collectorRunning = true;
                break;

            }

        }

        if (collectorRunning) {

            Logger.debug("ensureCollectorRunning: collector is running");

            EventUtils.post(new OtherEvent(OtherEvent.NotificationServiceRunning));

            return;

        }
        EventUtils.post(new OtherEvent(OtherEvent.NotificationServiceFailure));
        Logger.debug("ensureCollectorRunning: collector not running, reviving...");

        // Runs on every check that finds no match, with no limit on how often.
        toggleNotificationListenerService(context);

    }

    /**
     * Enabled only when this app's package name is in the set returned by NotificationManagerCompat.
     */
    public static boolean isNotificationListenerEnabled(Context context) {
        Set<String> packageNames = NotificationManagerCompat.getEnabledListenerPackages(context);
        // The test is by package, so any enabled listener in this app counts, not only this class.
        return packageNames.contains(context.getPackageName());
    }

    public static void onPermissionDialogConfirmed(Context context, DialogInterface dialog, int which) {
        openNotificationListenerSettings(context);
        dialog.dismiss();
    }

    /**
     * When shouldFinish is true the context must be an Activity, because it is cast and finished.
     */
    public static void onPermissionDialogCancelled(boolean shouldFinish, Context context, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (shouldFinish) {
            ((Activity) context).finish();
        }
    }

    public static void showPermissionDialog(final Context context, final boolean shouldFinish) {
        Resources resources = context.getResources();
        // The dialog can't be closed by back or an outside touch, so it closes only through one of
        // its two buttons.
        new AlertDialog.Builder(context).setCancelable(false).setTitle(resources.getString(R.string.notifyTitle)).setMessage(resources.getString(R.string.hint_request_alert_app)).setPositiveButton(resources.getString(R.string.app_sure), (dialogInterface, i) -> {
            onPermissionDialogConfirmed(context, dialogInterface, i);
        }).setNegativeButton(resources.getString(R.string.cancel), (dialogInterface, i) -> {
            onPermissionDialogCancelled(shouldFinish, context, dialogInterface, i);
        }).show();
    }

    public static void openNotificationListenerSettings(Context context) {
        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws,
        // so services and the application context need the flag.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    public static synchronized void startListenerService(Context context) {
        // Creates the service if it is not yet running, which runs onCreate. Because the method is
        // static synchronized, callers are serialised on the class object.
        context.startService(new Intent(context, AppNotificationListenerService.class));
    }

    public static void toggleNotificationListenerService(Context context) {

        Logger.debug("toggleNotificationListenerService() called");

        ComponentName thisComponent = new ComponentName(context, AppNotificationListenerService.class);

        PackageManager pm = context.getPackageManager();

        // Disable must come before enable so the component ends enabled; DONT_KILL_APP keeps this
        // app's process alive across both changes.
        pm.setComponentEnabledSetting(thisComponent, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        pm.setComponentEnabledSetting(thisComponent, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.trace("onCreate");
        NotificationInitializer.init(this);

        notificationUtils = new NotificationServiceUtils(AppNotificationListenerService.this);

        // Registered only after notificationUtils exists, since onEvent uses it. As a sticky
        // subscriber it also receives at once the latest sticky event of a matching type, if one
        // was posted sticky.
        EventUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered before the helper is cleared, so no further events reach it once its filter
        // state is reset.
        EventUtils.unregister(this);
        notificationUtils.clearFilterState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventBean eventbusBean) {
        if (eventbusBean == null) {
            return;
        }
        // Only an OtherEvent with STATE_APP_NOTIFICATION_UP_DATA reloads the enabled pages; the
        // class check stops other event types with overlapping codes from matching by number.
        if (eventbusBean instanceof OtherEvent) {
            int state = ((OtherEvent) eventbusBean).getState();
            if (state == OtherEvent.STATE_APP_NOTIFICATION_UP_DATA) {
                notificationUtils.loadEnabledPages();
            }
        }
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        Logger.trace("onListenerConnected");
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        Logger.trace("onListenerDisconnected");
    }


    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        // Every posted notification is passed to the helper; nothing is filtered at this level.
        notificationUtils.onNotificationPosted(sbn);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        // Removals are not forwarded to the helper.
        super.onNotificationRemoved(sbn);
    }
}
