/*
 * Runs the app's entry screen. onCreate first closes a repeated launcher start; otherwise it sets
 * the layout, makes the status bar transparent, creates the handler and checks whether the privacy
 * agreement was accepted. Both an earlier acceptance and a new acceptance in the dialog lead to
 * the same message (what 0), sent after 1000 ms. onMessageReceived handles that message by picking
 * the next screen, finishing this one and starting the BLE service. onDestroy drops any message
 * still pending and detaches the dialog listener.
 */
package com.rd.tengfei.ui.start;

import statusbar.StatusBarHelper;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.tengfei.application.RDApplication;
import com.rd.tengfei.dialog.PrivacyPolicyDialog;
import com.rd.tengfei.ui.base.BaseActivity;
import com.rd.tengfei.ui.main.MainActivity;
import com.rd.tengfei.ui.useraccount.LoginActivity;
import com.rd.tengfei.ui.useraccount.UserAccountUnity;

import app.ble.service.BleServiceLauncher;
import app.ble4.BleConfig;
import app.storage.AppSettings;
import app.ui.ActivityHandler;

/**
 * Startup/splash activity.
 * Shows the privacy agreement when it has not been accepted yet, then after a splash delay
 * decides the navigation target based on the configuration and login status.
 */
public class StartActivity extends BaseActivity implements PrivacyPolicyDialog.OnPolicyActionListener {

    public StatusBarHelper statusBarHelper;
    public PrivacyPolicyDialog privacyDialog;

    /**
     * Created in initContent, so it stays null when onCreate returns early. It carries the delayed
     * message with what 0 that onMessageReceived acts on.
     */
    public ActivityHandler handler;

    @Override
    public boolean isSwipeBackAllowed() {
        return false;
    }

    @Override
    public void onRefuse() {
        finish();
    }

    @Override
    public void onAgree() {
        // The agreement is stored before the delayed message is sent. From then on this path
        // behaves exactly like the already-agreed path in checkPrivacyAgreement.
        AppSettings.getInstance().setAgreedAgreement();
        getRdApplication().onPrivacyAgreed();
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onMessageReceived(Message msg) {
        super.onMessageReceived(msg);
        // Routing: only retryOnFail true, not logged in and autoConnect true leads to
        // LoginActivity. Every other combination opens MainActivity. A logged-in user's token is
        // reported first when a user is stored.
        if (msg.what == 0) {
            if (BleConfig.getInstance().isRetryOnFail()) {
                if (UserAccountUnity.isLoggedIn(this)) {
                    UserBean bean = getDataManager().getUser();
                    if (null != bean) {
                        RDApplication.getInstance().reportEvent("token", bean.getToken());
                    }
                    startActivityAndFinish(MainActivity.class, true);
                } else if (BleConfig.getInstance().isAutoConnect()) {
                    startActivityAndFinish(LoginActivity.class, true);
                } else {
                    startActivityAndFinish(MainActivity.class, true);
                }
            } else {
                startActivityAndFinish(MainActivity.class, true);
            }
            // Uses the application context because this activity is finishing.
            BleServiceLauncher.sendStart(getApplicationContext());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning here skips initContent, so handler, statusBarHelper and privacyDialog remain
        // null.
        if (finishDuplicateLauncher()) {
            return;
        }
        initContent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // statusBarHelper and privacyDialog stay null when the activity was closed as a duplicate
        // launcher.
        if (null != statusBarHelper) {
            statusBarHelper.release();
        }
        if (null != handler) {
            // Removes a still-pending navigation message. Without this, leaving during the 1000 ms
            // delay would still start the next screen.
            handler.removeMessages(0);
        }
        if (null != privacyDialog){
            privacyDialog.setListener(null);
        }
    }

    /**
     * 检查隐私协议
     */
    public final void checkPrivacyAgreement() {
        if (AppSettings.getInstance().isAgreeAgreement()) {
            handler.sendEmptyMessageDelayed(0, 1000);
        } else {
            showPrivacyDialog();
        }
    }

    public final void showPrivacyDialog() {
        privacyDialog = new PrivacyPolicyDialog(this);
        privacyDialog.setListener(this);
        // The dialog cannot be dismissed without a choice, so the user must either agree or
        // refuse. Refusing finishes the activity.
        privacyDialog.setCancelable(false);
        privacyDialog.show();
    }

    public final boolean finishDuplicateLauncher() {
        // The activity is not the root of its task, which means other activities sit below it. If
        // a MAIN/LAUNCHER intent started it, it is closed so the existing task stays in front.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return true;
            }
        }
        return false;
    }

    public final void initStatusBar() {
        statusBarHelper = StatusBarHelper.of(this);
        statusBarHelper.transparentBar().apply();
    }

    public final void initContent() {
        setContentView(R.layout.activity_start);
        initStatusBar();
        // The handler must exist before checkPrivacyAgreement, because both of its branches post
        // through it.
        handler = new ActivityHandler(this);
        checkPrivacyAgreement();
    }
}
