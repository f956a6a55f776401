/*
 * Adds NFC handling to a base screen. The helper is created in onCreate, enabled on each resume
 * when NFC is on, and disabled on each pause. If NFC is off at resume, a prompt is shown, and
 * answering it closes the screen.
 */
package com.rd.tengfei.ui.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import app.util2.NfcHelper;

/**
 * 带NFC功能
 */
public class BaseNfcActivity extends BaseActivity {
    public NfcHelper nfcHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nfcHelper = new NfcHelper();
        // The helper must exist before the first onResume and onPause, because both use it without
        // a null check.
        nfcHelper.init(this);
    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        nfcHelper.disable(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (nfcHelper.isEnabled(this)) {
            nfcHelper.enable(this);
        } else {
            // The listener finishes the screen for whichever button is pressed.
            nfcHelper.showEnableDialog(this, (dialog, which) -> onDialogExit(dialog, which));
        }
    }

    private void onDialogExit(DialogInterface dialog, int which) {
        finish();
    }
}
