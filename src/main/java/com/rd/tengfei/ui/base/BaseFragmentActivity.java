/*
 * Fragment-hosting counterpart of the plain base screen. It wraps the base context with the saved
 * language under the same rule, offers the same singleton accessors and cached application, and
 * adds a start-for-result shortcut. Swipe-back is always allowed here, with no flag. It also holds
 * an image view that another screen can hand over as a mask, and reports whether that mask is
 * visible.
 */
package com.rd.tengfei.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.rd.baeslibrary.baseui.BaseFragmentPermissionsActivity;
import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.tengfei.application.RDApplication;

import app.ble4.BleConfig;
import app.data.AppPrefs;
import app.language.LanguageUtils;
import app.language.LocaleManager;
import app.storage.AppSettings;

public class BaseFragmentActivity extends BaseFragmentPermissionsActivity implements View.OnClickListener {
    public RDApplication application;

    @Override
    public void attachBaseContext(Context base) {
        // The saved language from preferences is applied only in debug mode or when the current
        // language code is "ug"; all other cases keep the system context.
        if (BleConfig.getInstance().isDebugMode() || TextUtils.equals(LanguageUtils.getLanguageCode(), "ug")) {
            String localeStr = getDataManager().getAppLang();
            super.attachBaseContext(LocaleManager.INSTANCE.wrapContext(base, localeStr));
        } else {
            super.attachBaseContext(base);
        }
    }

    public void startActivityAndFinish(Class<?> clazz, Boolean isFinish) {
        startActivity(new Intent(this, clazz));
        if (isFinish) {
            finish();
        }
    }

    public void startActivityForResultWithClass(Class<?> clazz, int code) {
        // The code comes back to onActivityResult with the result, so callers need a code they can
        // tell apart from their other requests.
        startActivityForResult(new Intent(this, clazz), code);
    }

    public AppPrefs getDataManager() {
        return AppPrefs.getInstance();
    }

    public RDApplication getRdApplication() {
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

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getRequestCode() {
        // Uses the resource id of the permission dialog style as the request code, the same as the
        // plain base screen.
        return R.style.permissionViewStyle;
    }

    public void onMessageReceived(Message msg) {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean isSwipeBackAllowed() {
        // Swipe-to-close is allowed on every screen of this kind, whatever its state.
        return true;
    }

    // A map screen's mask image (a screenshot of its map), handed over while that screen is paused.
    public android.widget.ImageView maskView;

    public void setMaskView(android.widget.ImageView maskView) {
        this.maskView = maskView;
    }

    public boolean isMaskShown() {
        // False both when no mask was handed over and when one exists but is invisible or gone.
        // Calling setMaskView(null) clears it.
        return maskView != null && maskView.getVisibility() == View.VISIBLE;
    }
}
