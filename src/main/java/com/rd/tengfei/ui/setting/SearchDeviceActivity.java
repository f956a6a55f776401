/*
 * Scans for BLE devices, lists them, and connects to the one the user taps. startSearch starts the
 * ScanDelegate, shows a progress bar in the title bar, and schedules message 0x65 after 10
 * seconds. When that message arrives, the scan stops and the refresh icon returns. Found devices
 * arrive in onResult and are added to the adapter. A tap stops scanning, shows a loading indicator
 * and asks the BLE service to connect. State changes come back as ChangesDeviceEvent on the event
 * bus: services discovered closes the screen, and unbind restarts the search.
 */
package com.rd.tengfei.ui.setting;

import app.view.LocationCallback;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.ble.BleStatus;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.bean.event.EventBean;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.view.item.TitleBarItem;

import app.util2.DensityUtils;

import app.binding.ActivitySearchDeviceBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.presenter2.SimplePresenter;

import ble.callback.BleResultCallback;

import ble.search.ScanDelegate;

import app.adapter.BleDeviceAdapter;

import app.ui.ActivityHandler;

import app.ui.decor.DrawableDividerItemDecoration;

import app.ble.service.BleServiceLauncher;

import toast.ToastUtils;

public class SearchDeviceActivity extends BasePresenterActivity<SimplePresenter, ActivitySearchDeviceBinding> implements BleResultCallback, LocationCallback {

    public BleDeviceAdapter deviceAdapter;

    /**
     * Started by startSearch and stopped by the timeout, by a device tap, and in onDestroy.
     */
    public ScanDelegate deviceScanner;
    /**
     * Carries the delayed scan-timeout message back to onMessageReceived.
     */
    public ActivityHandler handler;
    /**
     * The device last tapped, passed to the BLE service for connection.
     */
    public BleBase bleBase;

    @Override
    public ActivitySearchDeviceBinding createBinding() {
        return ActivitySearchDeviceBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public SimplePresenter createPresenter() {
        return new SimplePresenter(this);
    }

    public final void init() {
        handler = new ActivityHandler(this);
        binding.titleBar.setupTitleBar(this, R.string.device_search_title, true);
        binding.titleBar.setImageRight(R.mipmap.refresh_image_black);
        // Tapping the refresh icon restarts the search. While scanning, the progress bar takes its
        // place, and tapping it only shows a warning.
        binding.titleBar.setOnImageView1ClickListener(view -> onTitleImageClick(view));
        binding.titleBar.setOnProgressBar1ClickListener(SearchDeviceActivity::showScanningTip);

        deviceScanner = new ScanDelegate();
        deviceAdapter = new BleDeviceAdapter();
        deviceAdapter.setOnItemClickListener(this::connectDevice);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        DrawableDividerItemDecoration divider = new DrawableDividerItemDecoration(this,
                RecyclerView.VERTICAL, R.drawable.divider_act_color, DensityUtils.dpToPx(this, 0.0F));
        binding.recyclerView.addItemDecoration(divider);
        binding.recyclerView.setAdapter(deviceAdapter);
    }

    private void onTitleImageClick(View view) {
        startSearch();
    }

    public static void showScanningTip(View view) {
        ToastUtils.showWarning(R.string.scanning);
    }

    private void connectDevice(int position) {
        // Scanning stops before connecting. 45000 ms is passed as the loading indicator's
        // duration.
        deviceScanner.stop();
        showProgressLoading(R.string.connecting, 45000L, false);
        bleBase = deviceAdapter.getDevice(position);
        BleServiceLauncher.sendConnect(this, bleBase);
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        init();
        EventUtils.register(this);
    }

    @Override
    public void initData2() {

    }

    @Override
    public void onResult(BleBase ble) {
        deviceAdapter.addDevice(ble);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean eventBean) {
        if (eventBean instanceof ChangesDeviceEvent) {
            ChangesDeviceEvent changesDeviceEvent = (ChangesDeviceEvent) eventBean;
            int state = changesDeviceEvent.getBleStatus().getState();
            switch (state) {
                // The screen closes once services are discovered, which this code treats as a
                // completed connection.
                case BleStatus.state_ServicesDiscovered://连接成功
                    ToastUtils.showSuccess(R.string.connected);
                    onBackPressed();
                    break;
                // An unbind state ends the wait: the loading indicator is dismissed and a fresh
                // scan starts, so the user can pick again.
                case BleStatus.state_Unbind:
                    ToastUtils.showError(R.string.not_connected_msg);
                    dismissLoading();
                    startSearch();
                    break;
            }
        }
    }

    @Override
    public void onMessageReceived(Message msg) {
        super.onMessageReceived(msg);
        switch(msg.what){
            // Sent 10 seconds after each startSearch. It ends the scan and restores the refresh
            // icon.
            case 0x65:  //扫描
                binding.titleBar.setVisibilityRight(TitleBarItem.RightType.ImageView);
                deviceScanner.stop();
                break;
        }
    }

    public final void startSearch() {
        deviceAdapter.setScanning(true);
        deviceScanner.start(this);
        binding.titleBar.setVisibilityRight(TitleBarItem.RightType.ProgressBar);
        // Clearing pending messages first means a restart pushes the 10-second timeout back,
        // instead of letting an earlier timeout end the new scan early.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(0x65, 10000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new scan starts every time the screen comes to the front, including the first time it
        // is shown.
        startSearch();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoading();
        // Removing pending messages keeps a late timeout from touching the title bar after the
        // screen is gone.
        handler.removeCallbacksAndMessages(null);
        deviceScanner.stop();
        EventUtils.unregister(this);
    }
}
