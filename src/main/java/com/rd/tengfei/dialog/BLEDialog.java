/*
 * Asks the user to turn Bluetooth on. checkBluetoothEnabled returns true when the shared
 * BluetoothHelper reports Bluetooth enabled. Otherwise it shows this dialog and returns false at
 * once, without waiting for the user. On the first show, onCreate builds a permission view holding
 * one Bluetooth item. Confirm asks the helper to enable Bluetooth and cancels the dialog; the
 * other button only cancels.
 */
package com.rd.tengfei.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.rd.baeslibrary.permission.view.MyPermissionView;
import com.rd.maxtop.mtwear.R;

import java.util.ArrayList;
import java.util.List;

import app.model.PermissionItem;
import app.permission3.PermissionAdapter;
import bluetooth.manager.BluetoothHelper;

/**
 * 蓝牙Ble开启检查
 */
public class BLEDialog extends AlertDialog implements MyPermissionView.OnBtnClickListener {
    public Context context;
    public BluetoothHelper bleManager;

    public BLEDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        // A transparent window background lets only the custom view's own shape show, not the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bleManager = BluetoothHelper.getInstance();
    }

    public final void buildContentView() {
        MyPermissionView view = new MyPermissionView(context);
        List<PermissionItem> dataList = new ArrayList<>();
        dataList.add(new PermissionItem(context.getString(R.string.pls_switch_bt_on),context.getString(R.string.pls_switch_bt_on),R.drawable.permission_ic_bluetooth));

        view.setGridViewAdapter(new PermissionAdapter(dataList));
        // The column count equals the item count, so the single Bluetooth item fills the one row.
        view.setGridViewColumn(dataList.size());
        view.setTitle(context.getString(R.string.ble_manager_alert));
        view.setMsg(context.getString(R.string.pls_switch_bt_on));
        view.refreshView();
        view.setStyleId(R.style.permissionViewStyle);
        view.setBtnOnClickListener(this);
        setContentView(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is built here, on first show, so constructing the dialog inflates nothing.
        buildContentView();
    }

    public boolean checkBluetoothEnabled() {
        if (bleManager.isBluetoothEnabled()) {
            return true;
        } else {
            // show() does not block, so the false result only means the prompt is now on screen,
            // not that the user refused.
            show();
            return false;
        }
    }

    @Override
    public void onConfirmClick() {
        // The enable request is sent and the dialog closes without checking whether Bluetooth
        // actually came on.
        bleManager.enableBluetooth();
        cancel();
    }

    @Override
    public void onCancelClick() {
        cancel();
    }
}
