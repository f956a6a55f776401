/*
 * Fakes a three-second progress display for generating a blank NFC card. When it ends, the
 * activity saves a new card record on a background thread, shows 100% and opens a prompt.
 * Confirming the prompt leads back to the card list screen.
 */
package com.rd.tengfei.ui.nfc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;

import com.rd.maxtop.mtwear.R;
import com.rd.rdlitepal.bean.table.NfcCardBean;
import com.rd.rdlitepal.db.NfcCardDB;
import com.rd.tengfei.dialog.PromptDialog;
import com.rd.tengfei.ui.base.BaseActivity;

import app.binding.NfcBlankCardBinding;
import app.util2.NfcHelper;

public class NfcBlankCardActivity extends BaseActivity {

    public CountDownTimer countDownTimer;
    public NfcBlankCardBinding binding;
    public PromptDialog promptDialog;

    /**
     * Opens the card list only if it is not already in the application's activity stack, then
     * calls finishTopActivities(3) whenever the prompt is confirmed.
     */
    private void onGenerateConfirmed(boolean confirmed) {
        if (confirmed) {
            if (!getRdApplication().containsActivity(NfcCardListActivity.class)) {
                startActivityAndFinish(NfcCardListActivity.class, false);
            }
            getRdApplication().finishTopActivities(3);
        }
    }

    /**
     * The localized card name string is stored both as the name and as the card data; the Uid
     * comes from NfcHelper.createCardUid and the colour is fixed.
     */
    private void saveBlankCard() {
        String cardname = getString(R.string.nfc_card_name);

        NfcCardBean nfcCardBean = new NfcCardBean();
        nfcCardBean.setCardColor(ContextCompat.getColor(this, R.color.color_00adff));

        nfcCardBean.setCardName(getString(R.string.nfc_card_name));
        nfcCardBean.setCardUid(NfcHelper.createCardUid());
        nfcCardBean.setCardData(cardname);
        NfcCardDB.saveNfcCard(nfcCardBean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NfcBlankCardBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initToolbar();
        startCountdown();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so no tick or finish callback touches the views after destroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public final void initToolbar() {
        binding.titleBar.setupTitleBar(this, R.string.nfc_cards, true);
    }

    public final void startCountdown() {
        promptDialog = new PromptDialog(this, false);
        promptDialog.setMessage(R.string.nfc_generate_tips);
        promptDialog.setListener(this::onGenerateConfirmed);

        // Percent added per elapsed second, chosen once in the range 20..29.
        final int step = (int) (Math.random() * 10) + 20;
        countDownTimer = new CountDownTimer(3000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining time is truncated to whole seconds; e.g. with step 25, 2999 ms left
                // gives (3-2)*25 = 25% and 1999 ms gives 50%.
                int progress = (int) (millisUntilFinished / 1000);
                int percent = (3 - progress) * step;
                binding.percentage.setText(percent + "%");
            }

            @Override
            public void onFinish() {
                // The database write runs on its own thread, so the progress text and prompt are
                // not held up by it.
                saveCardInBackground();
                binding.percentage.setText("100%");
                promptDialog.show();
            }
        }.start();
    }

    public final void saveCardInBackground() {
        new Thread(this::saveBlankCard).start();
    }
}
