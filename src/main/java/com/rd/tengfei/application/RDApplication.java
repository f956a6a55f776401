/*
 * Application subclass that records itself as the process-wide instance. In the main process it
 * also starts the BLE event handler, installs a login-error token provider on the HTTP client and
 * registers the language receiver. Configuration hooks inherited from BaseApplication are answered
 * from BleConfig flags and UUID arrays and from fixed resources. Device, battery and sync status
 * are read from bleManager's current events. reportEvent creates a ValueStore on first use and
 * hands it to the HTTP client as its API handler.
 */
package com.rd.tengfei.application;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.rd.baeslibrary.app.BaseApplication;
import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.event.BatteryEvent;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.bean.event.SyncDataEvent;
import com.rd.tengfei.receiver.LangReceiver;
import com.rd.tengfei.ui.main.MainActivity;
import com.rd.tengfei.ui.setting.CameraActivity;

import app.util2.RomUtils;

import app.store.ValueStore;

import net.ellazo.HttpClientManager;

import app.feature.EventHandler;
import app.feature.LoginErrorHandler;

import app.ble4.BleConfig;

import app.data.AppPrefs;

import app.feature.CameraController;

import app.support.BaseContextHelper;

public class RDApplication extends BaseApplication {
    public EventHandler bleManager;
    public ValueStore logger;

    /**
     * Set in onCreate, so getInstance returns null before the application is created.
     */
    public static RDApplication instance;

    public static RDApplication getInstance() {
        return instance;
    }

    @Override
    public int getAppNameResId() {
        return R.string.text_running;
    }

    @Override
    public int getAppIconResId() {
        return R.mipmap.ic_launcher;
    }

    @Override
    public int getNotificationIcon() {
        return R.mipmap.ic_launcher;
    }

    /**
     * Each of these base-class hooks returns a BleConfig value read at call time, so a change in
     * BleConfig shows up on the next call.
     */
    @Override
    public boolean isKeepAliveEnabled() {
        return BleConfig.getInstance().isNotifyEnabled();
    }

    @Override
    public boolean isPushEnabled() {
        return BleConfig.getInstance().isLegacyMode();
    }

    @Override
    public boolean isStatisticsEnabled() {
        return BleConfig.getInstance().isSecure();
    }

    @Override
    public boolean isDebugEnabled() {
        return BleConfig.getInstance().isBonding();
    }

    @Override
    public String[] getPushAliases() {
        return BleConfig.getInstance().getServiceUuids();
    }

    @Override
    public String[] getPushTags() {
        return BleConfig.getInstance().getSecondaryUuids();
    }

    @Override
    public String[] getPushTopics() {
        return BleConfig.getInstance().getPrimaryUuids();
    }

    @Override
    public String getPushChannel() {
        // Returns the fully qualified class name of MainActivity.
        return MainActivity.class.getName();
    }

    public void reportEvent(String tag, String message) {
        // The first call creates the store and registers it with HttpClientManager once; later
        // calls only add the tag and message pair to that same store.
        if (logger == null) {
            logger = new ValueStore();
            HttpClientManager.getInstance().setApiHandler(logger);
        }
        logger.putValue(tag, message);
    }

    /**
     * These accessors delegate to bleManager, so they depend on onCreate having run in the main
     * process.
     */
    public BatteryEvent getBatteryEvent() {
        return bleManager.getBatteryEvent();
    }

    public AppPrefs getSettings() {
        return AppPrefs.getInstance();
    }

    public ChangesDeviceEvent getChangesDeviceEvent() {
        return bleManager.getChangesDeviceEvent();
    }

    public SyncDataEvent getSyncDataEvent() {
        return bleManager.getSyncDataEvent();
    }

    public boolean isUnauthenticated() {
        // A missing device event counts as unauthenticated, so callers get true before any device
        // has been reported.
        if (getChangesDeviceEvent() != null) {
            return !getChangesDeviceEvent().getBleStatus().isAuthenticated();
        } else {
            return true;
        }
    }

    public boolean isBleDisconnected() {
        if (getChangesDeviceEvent() != null) {
            // Only state -2 counts as disconnected, and so does the case of no device event at
            // all.
            return getChangesDeviceEvent().getBleStatus().getState() == -2;
        } else {
            return true;
        }
    }


    public void logMessage(String logMessage) {
        // Removes the entry keyed by the given string; before reportEvent has created the store
        // this does nothing.
        if (logger != null) logger.removeValue(logMessage);

    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super so the helper receives an application whose base context is already
        // attached.
        BaseContextHelper.attach(this);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Releases the shared camera controller only when a CameraActivity is destroyed; other
        // activities are ignored.
        if (activity instanceof CameraActivity) {
            CameraController.getInstance().closeCamera();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the main-process check so getInstance returns this object in every
        // process.
        instance = this;
        // BLE, HTTP token and language setup run only in the main process. Other processes get
        // instance but no bleManager.
        if (RomUtils.isMainProcess(this)) {
            bleManager = EventHandler.getInstance();
            bleManager.init(this);
            HttpClientManager.getInstance().setTokenProvider(new LoginErrorHandler());
            LangReceiver.register(this);
        }
    }
}
