/*
 * Asks the user to grant the draw-over-other-apps permission. The constructor fills the item list
 * once, with an entry only when that permission is missing. showIfNeeded shows the dialog only if
 * the list is non-empty, and onCreate then builds the grid view from it. Confirm stops the
 * find-phone feature and opens the system overlay settings screen; cancel closes the ring dialog.
 * Both buttons then dismiss this dialog.
 */
package com.rd.tengfei.dialog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.rd.baeslibrary.permission.view.MyPermissionView;
import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.ui.base.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.permission3.PermissionAdapter;
import app.feature.FindPhoneController;
import app.model.PermissionItem;
import app.permission.PermissionManager;
import widget.BaseDialog;

/**
 * 权限设置
 */
public class PermissionDialog extends BaseDialog {

    public final BaseFragmentActivity activity;
    public final List<PermissionItem> permissions = new ArrayList<>();
    public PermissionAdapter adapter;

    public PermissionDialog(final BaseFragmentActivity activity) {
        super(activity, R.style.MyDialog);
        this.activity = activity;
        setCancelable(false);
        buildPermissionList();
    }

    /**
     * Clearing first keeps repeated calls from duplicating the overlay entry; the check runs at
     * call time, so the list reflects the permission state when this was last called.
     */
    public final void buildPermissionList() {
        permissions.clear();
        // 权限设置 悬浮框权限使用
        if (!PermissionManager.canDrawOverlay(activity)) {
            String text = activity.getString(R.string.permission_floating_window);
            int resId = R.drawable.permission_ic_windo;
            permissions.add(new PermissionItem(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, text, resId));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildView();
    }

    public final void buildView() {
        // The adapter doubles as a built-once flag: a second call keeps the existing view instead
        // of creating another.
        if (null != adapter) return;
        Resources resources = activity.getResources();
        String appName = resources.getString(org.litepal.R.string.app_name);
        String msg = resources.getString(R.string.dialog_permission_title);
        // If formatting fails, msg keeps the title text as a fallback message.
        try {
            msg = String.format(Locale.ENGLISH, resources.getString(R.string.dialog_permission_msg), appName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        MyPermissionView view = new MyPermissionView(activity);
        // Capped at three columns; for example, one missing permission gives a one-column grid.
        view.setGridViewColumn(Math.min(permissions.size(), 3));
        view.setTitle(resources.getString(R.string.dialog_permission_title));
        view.setMsg(msg);
        view.refreshView();
        adapter = new PermissionAdapter(permissions);
        view.setGridViewAdapter(adapter);
        view.setStyleId(R.style.permissionViewStyle);
        view.setBtnOnClickListener(new MyPermissionView.OnBtnClickListener() {
            @Override
            public void onConfirmClick() {
                FindPhoneController.getInstance().stopFindPhone(activity);
                // Both branches send the same intent on API 23 and up; below API 23 no settings
                // screen opens and the dialog only dismisses.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    activity.startActivity(intent);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    activity.startActivity(intent);
                }
                PermissionDialog.this.dismiss();
            }

            @Override
            public void onCancelClick() {
                FindPhoneController.getInstance().dismissRingDialog();
                PermissionDialog.this.dismiss();
            }
        });
        setContentView(view);
    }

    /**
     * 展示弹框
     */
    @SuppressLint("CommitPrefEdits")
    public void showIfNeeded() {
        // Returns early when already visible, so show is not repeated, and when nothing is
        // missing, so an empty dialog is never shown.
        if (isShowing()) {
            return;
        }

        if (permissions.isEmpty()) {
            return;
        }

        PermissionDialog.super.show();
    }

}
