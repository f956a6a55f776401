/*
 * Runs a scan view and hands the text of a scan result back to the calling screen. init styles the
 * dark title bar, sets the scan view's listener, and calls synchLifeStart with this activity.
 * onScanResult puts the text under SCAN_TEXT_KEY, sets RESULT_OK and leaves through onBackPressed.
 */
package com.rd.tengfei.ui.setting;

import app.view.ContactCallback;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.ailiwean.core.Result;
import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.binding.ScanBinding;

import app.presenter2.ConfigPresenter;

public class ScanActivity extends BasePresenterActivity<ConfigPresenter, ScanBinding> implements ContactCallback {

    @Override
    public ScanBinding createBinding() {
        return ScanBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public ConfigPresenter createPresenter() {
        return new ConfigPresenter(this);
    }

    public final void init() {
        binding.titleBar.setupTitleBarWithColor(this, R.string.scan_it, true, false, R.color.black);
        binding.titleBar.setLeftImage(R.mipmap.white_left);
        binding.titleBar.setTitleNameTextColor(R.color.white);
        binding.cusScanView.setListener(this::onScanResult);
        binding.cusScanView.synchLifeStart(this);
    }

    private void onScanResult(Result result) {
        Intent intent = new Intent();
        intent.putExtra("SCAN_TEXT_KEY", result.getText());
        // The result is set before leaving so the calling screen receives it along with RESULT_OK.
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    @Override
    public void initViews() {
        init();
    }

    @Override
    public void initData2() {

    }

    @Override
    public boolean isSwipeBackAllowed() {
        // Returning false turns off the swipe-back gesture on this screen.
        return false;
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }
}
