/*
 * Lets the user choose the watch's screen-on time from a wheel of second values. refreshBrightTime
 * reloads the WatchBean and the option labels from the data manager, shows the current value as
 * the row's hint, and drops the dialog so it is rebuilt from the new list. It runs at start and
 * whenever an OtherEvent reports a watch setting change. The activity stays on the event bus from
 * initViews until onDestroy.
 */
package com.rd.tengfei.ui.setting;

import app.view.AlarmCallback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.WatchBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.tengfei.dialog.WheelPickerDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import java.util.ArrayList;

import app.binding.ActivityScreenBrightBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.presenter2.DeviceTogglePresenter;

import app.device.PickerOptions;

import toast.ToastUtils;

public class ScreenBrightActivity extends BasePresenterActivity<DeviceTogglePresenter, ActivityScreenBrightBinding> implements AlarmCallback {

    /**
     * Built lazily in showBrightDialog and set back to null by refreshBrightTime.
     */
    public WheelPickerDialog brightDialog;
    public WatchBean watchBean;
    /**
     * Picker labels built from the data manager's list of second values.
     */
    public ArrayList<String> brightTimes;


    @Override
    public ActivityScreenBrightBinding createBinding() {
        return ActivityScreenBrightBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public DeviceTogglePresenter createPresenter() {
        return new DeviceTogglePresenter(this);
    }

    public final void showBrightDialog() {
        // The dialog is built with the options list current at that moment, and rebuilt after the
        // options reload. Picking a value calls saveBrightTime.
        if (brightDialog == null) brightDialog = new WheelPickerDialog(this, brightTimes, "", "", this::saveBrightTime);
    }

    /**
     * The picked label is parsed back to seconds. The bean and hint change, and the bean is saved,
     * only when the send succeeds.
     */
    private void saveBrightTime(String brightTimeStr){
        // The label is turned back into a second count so that it matches what the bean stores.
        int second = PickerOptions.parseSecondsOption(this, brightTimeStr);
        if (presenter.isDeviceEnabled(second)) {
            watchBean.setBrightTime(second);
            binding.miScreenTime.setHint(brightTimeStr);
            ToastUtils.showSuccess(R.string.save_success);
            getDataManager().saveWatch(watchBean);
        } else {
            ToastUtils.showWarning(R.string.not_connected);
        }
    }

    public final void loadWatchBean() {
        watchBean = getDataManager().getWatch();
    }

    public final void refreshBrightTime() {
        loadWatchBean();
        brightTimes = PickerOptions.getSecondsOptions(this, getDataManager().getBrightTimeList());
        brightDialog = null;
        // The stored seconds are formatted with the same helper used for the picker labels, so the
        // hint matches one of the options.
        final String selected = PickerOptions.formatSecondsOption(this, watchBean.getBrightTime());
        binding.miScreenTime.setHint(selected);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.mi_screen_time) {
            showBrightDialog();
            // The wheel opens on the label of the bean's current value, which after a successful
            // save is the value just picked.
            final String selected = PickerOptions.formatSecondsOption(this, watchBean.getBrightTime());
            brightDialog.showWithSelection(selected);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews, so events stop reaching this destroyed screen.
        EventUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceChange(OtherEvent eventBean) {
        // Only watch-setting changes trigger a reload. Other OtherEvent states are ignored.
        if(eventBean.getState()==OtherEvent.STATE_WATCH_SETTING_CHANGE){
            refreshBrightTime();
        }
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        EventUtils.register(this);
        binding.brightTitle.setupTitleBar(ScreenBrightActivity.this,R.string.bright_time, true);
        binding.miScreenTime.setOnClickListener(this);
    }

    @Override
    public void initData2() {
        refreshBrightTime();
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getRdApplication().getChangesDeviceEvent();
    }

    @Override
    public Context getContext2() {
        return this;
    }
}
