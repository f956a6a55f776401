/*
 * Shows the consent step before adding an NFC card. The NFC_KEY_TYPE extra picks the flow: 1
 * records an existing door card and leads to NfcReadActivity, and 2 generates a blank card and
 * leads to NfcBlankCardActivity. A missing or 0 value closes the page at once. The user must tick
 * the checkbox before either flow continues.
 */
package com.rd.tengfei.ui.nfc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.ui.base.BaseActivity;

import app.binding.NfcInputBinding;

import toast.ToastUtils;

public class NfcTypeInputActivity extends BaseActivity {

    // 说明：发卡/读卡 卡片输入页面
    public NfcInputBinding binding;
    public int nfcType = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NfcInputBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        nfcType = getIntent().getIntExtra("NFC_KEY_TYPE", 0);
        if (nfcType == 0) {
            finish();
            return;
        }
        setupTitle();
        updateViews();
        setListeners();
    }

    public final void setupTitle() {
        // Any type other than 1 gets the generate title, so an unexpected value such as 3 shows
        // that title while updateViews and onNextClick do nothing for it.
        int title = (nfcType == 1) ? R.string.nfc_record_card : R.string.nfc_generate_card_title;
        binding.titleView.setupTitleBar(this, title, true);
    }

    public final void updateViews() {
        if (nfcType == 1) {
            binding.lrTextDoorCard.setVisibility(View.VISIBLE);
            binding.lrTextEmptyCard.setVisibility(View.GONE);
            binding.createCard.setText(getString(R.string.nfc_add_card));
        } else if (nfcType == 2) {
            binding.lrTextDoorCard.setVisibility(View.GONE);
            binding.lrTextEmptyCard.setVisibility(View.VISIBLE);
            binding.createCard.setText(getString(R.string.nfc_generate));
        }
    }

    public final void setListeners() {
        binding.createCard.setOnClickListener(this::onNextClick);
        binding.tvNfcQuestion.setOnClickListener(this::onManualClick);
    }

    private void onNextClick(View view) {
        // Going on without the box ticked only shows a toast and stays on this page.
        if (!binding.checkbox.isChecked()) {
            ToastUtils.show(R.string.nfc_manual_toast);
            return;
        }
        if (nfcType == 1) {
            startActivityAndFinish(NfcReadActivity.class, false);
        } else if (nfcType == 2) {
            startActivityAndFinish(NfcBlankCardActivity.class, false);
        }
    }

    private void onManualClick(View v) {
        // Opening the manual counts as consent, so the box is ticked before leaving.
        binding.checkbox.setChecked(true);
        startActivityAndFinish(NfcQuestionActivity.class, false);
    }
}
