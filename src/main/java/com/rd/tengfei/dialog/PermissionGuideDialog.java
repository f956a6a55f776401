/*
 * Lists the overlay, SMS and phone-call permissions the app lacks and, at most once every 48
 * hours, shows them in a grid with a button leading to the app's permission settings screen. The
 * constructor builds the list, showIfDue decides whether to show and records the time, and
 * onCreate builds the view on first show.
 */
package com.rd.tengfei.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.provider.Settings;

import com.rd.baeslibrary.permission.view.MyPermissionView;
import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.ui.base.BaseFragmentActivity;
import com.rd.tengfei.ui.setting.PermissionsSettingActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.permission3.PermissionAdapter;
import app.model.PermissionItem;
import app.permission.PermissionManager;
import app.storage.AppSettings;
import widget.BaseDialog;

/**
 * 权限设置-引导
 */
public class PermissionGuideDialog extends BaseDialog {

    public final BaseFragmentActivity activity;
    public final List<PermissionItem> permissions = new ArrayList<>();

    public PermissionGuideDialog(final BaseFragmentActivity activity) {
        super(activity, R.style.MyDialog);
        this.activity = activity;
        setCancelable(false);
        buildPermissionList();
    }

    /**
     * Each missing permission adds one item, in the fixed order overlay, SMS, phone; with all
     * three granted the list stays empty and showIfDue shows nothing.
     */
    public final void buildPermissionList() {
        permissions.clear();
        // 权限设置 悬浮框权限使用
        if (!PermissionManager.canDrawOverlay(activity)) {
            String text = activity.getString(R.string.permission_floating_window);
            int resId = R.drawable.permission_ic_windo;
            permissions.add(new PermissionItem(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, text, resId));
        }

        if (!activity.getPermissionHelper().hasSmsPermissions()) {
            String text = activity.getString(R.string.permission_sms);
            int resId = R.drawable.permission_ic_sms;
            permissions.add(new PermissionItem(Manifest.permission.READ_SMS, text, resId));
        }

        if (!activity.getPermissionHelper().hasPhoneCallPermissions()) {
            String text = activity.getString(R.string.permission_phone);
            int resId = R.drawable.permission_ic_phone;
            permissions.add(new PermissionItem(Manifest.permission.READ_CALL_LOG, text, resId));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildView();
    }

    public final void buildView() {
        Resources resources = activity.getResources();

        String appName = resources.getString(org.litepal.R.string.app_name);
        // The app name fills the placeholder in the message resource, formatted with English
        // locale rules.
        String msg = String.format(Locale.ENGLISH, resources.getString(R.string.dialog_permission_msg), appName);

        MyPermissionView view = new MyPermissionView(activity);
        // The column count is capped at three, so one to three missing permissions give that many
        // columns.
        view.setGridViewColumn(Math.min(permissions.size(), 3));
        view.setTitle(resources.getString(R.string.dialog_permission_title));
        view.setMsg(msg);
        PermissionAdapter adapter = new PermissionAdapter(permissions);
        view.setGridViewAdapter(adapter);
        view.setStyleId(R.style.permissionViewStyle);
        view.setBtnOnClickListener(new MyPermissionView.OnBtnClickListener() {
            @Override
            public void onConfirmClick() {
                // Dismisses before starting the settings activity; the guard skips the dismiss if
                // the dialog is already gone.
                if (isShowing()) {
                    PermissionGuideDialog.this.dismiss();
                }
                Intent intent = new Intent(activity, PermissionsSettingActivity.class);
                activity.startActivity(intent);
            }

            @Override
            public void onCancelClick() {
                PermissionGuideDialog.this.dismiss();
            }
        });
        setContentView(view);
    }

    /**
     * 展示弹框
     */
    @SuppressLint("CommitPrefEdits")
    public void showIfDue() {
        if (isShowing()) {
            return;
        }

        if (permissions.isEmpty()) {
            return;
        }
        // The window is 48 h = 172,800,000 ms. For example, if it was last shown at 1,000,000 ms
        // and now is 170,000,000 ms, the difference of 169,000,000 is too small and nothing shows;
        // at 173,800,000 it shows and stores the new time.
        long lastShowTime = AppSettings.getInstance().getPermissionTime();
        long time = System.currentTimeMillis();
        // 相隔2天显示
        long ms = 48 * 60 * 60 * 1000L;
        if (time - lastShowTime >= ms) {
            // The timestamp is saved before showing, so the 48-hour wait restarts even if the user
            // dismisses the dialog at once.
            AppSettings.getInstance().setPermissionTime(time);
            PermissionGuideDialog.super.show();
        }
    }

}
