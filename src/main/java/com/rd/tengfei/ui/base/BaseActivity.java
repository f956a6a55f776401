/*
 * Supplies shared helpers for the app's plain screens. Before the activity is attached, it can
 * rewrap the base context with the saved app language. It also offers shortcuts for starting
 * another screen with zero or one extra, and hands out the app-wide preference and settings
 * singletons along with the application's device-change event. Swipe-back closing depends on a
 * public flag that a screen can switch at runtime. The click and message hooks are empty, so
 * subclasses override only what they need.
 */
package com.rd.tengfei.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.rd.baeslibrary.baseui.BasePermissionsActivity;
import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.tengfei.application.RDApplication;

import app.ble4.BleConfig;
import app.data.AppPrefs;
import app.language.LanguageUtils;
import app.language.LocaleManager;
import app.storage.AppSettings;

public class BaseActivity extends BasePermissionsActivity implements View.OnClickListener {
    public RDApplication application;
    @Override
    public void attachBaseContext(Context base) {
        // The stored language is applied only in debug mode or when the current language code is
        // "ug"; otherwise the base context passes through unchanged. This runs before onCreate, so
        // the language is read from the preference singleton rather than from any activity state.
        if(BleConfig.getInstance().isDebugMode() || TextUtils.equals(LanguageUtils.getLanguageCode(), "ug")) {
            String localeStr = getDataManager().getAppLang();
            super.attachBaseContext(LocaleManager.INSTANCE.wrapContext(base, localeStr));
        } else {
            super.attachBaseContext(base);
        }
    }

    /**
     * isFinish is a boxed Boolean, so passing null throws when it is unboxed in the if below.
     */
    public void startActivityAndFinish(Class<?> clazz, Boolean isFinish) {
        startActivity(new Intent(this, clazz));
        if (isFinish) {
            finish();
        }
    }

    public void startActivityWithIntExtra(String key, int value, Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    public void startActivityWithStringExtra(String key, String value, Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    @Override
    public int getRequestCode() {
        // The permission base class gets its request code from the resource id of the permission
        // dialog style, which gives a fixed int.
        return R.style.permissionViewStyle;
    }

    public AppPrefs getDataManager() {
        return AppPrefs.getInstance();
    }

    public RDApplication getRdApplication() {
        // Cached on first use. The cast throws ClassCastException if the application object is not
        // an RDApplication.
        if (application == null) {
            application = (RDApplication) getApplication();
        }
        return application;
    }

    public AppSettings getDeviceManager() {
        return AppSettings.getInstance();
    }

    public Context getContext2() {
        return this;
    }

    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getRdApplication().getChangesDeviceEvent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public void onMessageReceived(Message msg) {

    }

    @Override
    public void onClick(View view) {

    }


    @Override
    public boolean isSwipeBackAllowed() {
        // Returns the live flag, so a change made through setSwipeBackEnabled applies to the next
        // swipe check.
        return swipeBackEnabled;
    }

    /** Whether a swipe from the edge may close this screen now (off while a dial is pushed). */
    public boolean swipeBackEnabled = true;

    public void setSwipeBackEnabled(boolean enabled) {
        swipeBackEnabled = enabled;
    }
}
