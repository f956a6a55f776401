/*
 * Shows two buttons. One opens the system Bluetooth settings and closes this screen; the other
 * only closes it.
 */
package com.rd.tengfei.ui.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.tengfei.ui.base.BaseActivity;

import app.util2.UiUtils;

import app.binding.UnboundDeviceBinding;

public class UnboundDeviceActivity extends BaseActivity {

    public UnboundDeviceBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = UnboundDeviceBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        binding.btnGotoSet.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.rd.maxtop.mtwear.R.id.btn_goto_set) {
            UiUtils.openBluetoothSettings(this);
            finish();
        } else if (id == com.rd.maxtop.mtwear.R.id.btn_cancel) {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

}
