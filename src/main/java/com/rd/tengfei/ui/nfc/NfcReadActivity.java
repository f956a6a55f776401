/*
 * Runs the card-reading step of NFC setup. The first NFC intent that reaches onNewIntent switches
 * to the reading layout, saves the card on a background thread and starts a three second timer
 * that animates a percentage. When the timer ends, the card list screen is opened unless it is
 * already in the stack. onDestroy cancels the held timer.
 */
package com.rd.tengfei.ui.nfc;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.maxtop.mtwear.R;
import com.rd.rdlitepal.bean.table.NfcCardBean;
import com.rd.rdlitepal.db.NfcCardDB;
import com.rd.tengfei.ui.base.BaseNfcActivity;

import androidx.core.content.ContextCompat;

import app.util2.ValueUtils;

import app.binding.NfcReadBinding;

public class NfcReadActivity extends BaseNfcActivity {

    // 说明：读取卡片页面
    public NfcReadBinding binding;
    public CountDownTimer countDownTimer;
    /**
     * Set after the first intent, so later tag taps on this page are ignored.
     */
    public boolean intentHandled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NfcReadBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        setupToolbar();
        setupListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 防止重复触发
        if (intentHandled) {
            return;
        }
        startReading(intent);
        intentHandled = true;
    }

    public final void setupToolbar() {
        binding.titleBar.setupTitleBar(this, R.string.nfc_cards, true);
    }

    public final void setupListeners() {
        binding.nfcReadLayout.setVisibility(View.VISIBLE);
        binding.nfcReadingLayout.setVisibility(View.GONE);
        binding.questionText.setOnClickListener(this::openQuestion);
    }

    private void openQuestion(View v) {
        startActivityAndFinish(NfcQuestionActivity.class, false);
    }

    public final void startReading(Intent intent) {
        binding.nfcReadLayout.setVisibility(View.GONE);
        // The timer does not wait for the save thread, so the percentage follows elapsed time
        // only.
        binding.nfcReadingLayout.setVisibility(View.VISIBLE);
        // 异步读取
        new Thread(() -> saveCard(intent)).start();
        // 每秒增加的百分比
        int percent = (int) (Math.random() * 10) + 20;
        // 创建 3 秒的倒计时，每秒回调一次
        countDownTimer = new CountDownTimer(100 * 30, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                int secondsRemaining = (int) (millisUntilFinished / 1000);
                // 计算当前的百分比
                int percentage = (3 - secondsRemaining) * percent;
                binding.percentageText.setText(percentage + "%");
            }


            @Override
            public void onFinish() {
                binding.percentageText.setText("100%");
                // 倒计时结束
                if(!getRdApplication().containsActivity(NfcCardListActivity.class)) {
                    startActivityAndFinish(NfcCardListActivity.class, false);
                }
                getRdApplication().finishTopActivities(3);
            }
        };
        countDownTimer.start(); // 启动倒计时
    }

    private void saveCard(Intent intent) {
        String cardData = nfcHelper.readCardData(intent);
        // A tag that yields no readable data is still saved, with the default card name string
        // stored as its data.
        if (ValueUtils.isEmptyString(cardData)) {
            cardData = getString(R.string.nfc_card_name);
        }
        NfcCardBean cardBean = new NfcCardBean();
        cardBean.setCardColor(ContextCompat.getColor(this, R.color.color_00adff));
        // Every saved card gets the same default name and the fixed 00adff colour, whatever was
        // read from the tag.
        cardBean.setCardName(getString(R.string.nfc_card_name));
        cardBean.setCardUid(nfcHelper.readCardUid(intent));
        cardBean.setCardData(cardData);
        NfcCardDB.saveNfcCard(cardBean);
    }
}
