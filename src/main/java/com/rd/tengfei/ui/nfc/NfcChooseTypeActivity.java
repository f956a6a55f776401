package com.rd.tengfei.ui.nfc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.ui.base.BaseActivity;

import app.binding.NfcChooseTypeBinding;

public class NfcChooseTypeActivity extends BaseActivity {

    public NfcChooseTypeBinding binding;

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // the type code goes to the input screen under "NFC_KEY_TYPE", 1 for lr_door_car and 2 for
        // lr_empty_card; other views are ignored
        switch (v.getId()) {
            case R.id.lr_door_car:
                startActivityWithIntExtra("NFC_KEY_TYPE", 1, NfcTypeInputActivity.class);
                break;
            case R.id.lr_empty_card:
                startActivityWithIntExtra("NFC_KEY_TYPE", 2, NfcTypeInputActivity.class);

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NfcChooseTypeBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initToolbar();
        findViewById(R.id.lr_door_car).setOnClickListener(this);
        findViewById(R.id.lr_empty_card).setOnClickListener(this);
    }

    public final void initToolbar() {
        binding.titleBarItem.setupTitleBar(this, R.string.nfc_cards, true);
    }
}
