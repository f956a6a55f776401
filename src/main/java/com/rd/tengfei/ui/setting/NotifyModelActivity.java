/*
 * Screen for choosing how the watch alerts. There are three options, tracked as model 0, 1 or 2
 * from the iv_screen_light, iv_vibrate and iv_vibrate_bright items. initData2 reads the watch bean
 * from the dial manager and checks the item matching its stored mode, and taps only move the
 * selection. Save asks the presenter about the chosen model, and only when it returns true is the
 * model written into the watch bean and stored.
 */
package com.rd.tengfei.ui.setting;

import app.binding.ActivityNotifyModelBinding;
import app.presenter2.FeaturePresenter;
import app.view.MusicCallback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.WatchBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import toast.ToastUtils;

public class NotifyModelActivity extends BasePresenterActivity<FeaturePresenter, ActivityNotifyModelBinding> implements MusicCallback {
    /**
     * Current selection, set only through selectMode.
     */
    public int model;
    /**
     * Watch bean from the dial manager; loadWatch refreshes it and saveRemindModel writes it back.
     */
    public WatchBean watch;

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    public void initViews() {
        EventUtils.register(this);
        binding.notifyModelTitle.setupTitleBar(this, R.string.notify_mode, true);
        binding.notifyModelTitle.setTextRight(R.string.button_save);
        binding.notifyModelTitle.setTitleRightTextColor(getResources().getColor(R.color.color_FF7B38F4));
        binding.notifyModelTitle.setOnTitleTextClickListener(this::onSaveClick);
        binding.ivScreenLight.setOnClickListener(this);
        binding.ivVibrate.setOnClickListener(this);
        binding.ivVibrateBright.setOnClickListener(this);
    }

    private void onSaveClick(View view) {
        saveRemindModel(false);
    }

    @Override
    public void initData2() {
        loadWatch();

        // Shows the stored mode; with isInit true, the call below returns without contacting the
        // presenter.
        selectMode(watch.getRemindModel());
        saveRemindModel(true);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Any other view id leaves the selection unchanged.
        switch (view.getId()) {
            case R.id.iv_screen_light:
                selectMode(0);
                break;

            case R.id.iv_vibrate:
                selectMode(1);
                break;

            case R.id.iv_vibrate_bright:
                selectMode(2);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
    }

    public final void loadWatch() {
        watch = getDialManager().getWatch();
    }

    public final void selectMode(int model) {
        // Exactly one item is checked for 0, 1 or 2; any other value unchecks all three but is
        // still stored in model.
        binding.ivScreenLight.setItemChecked(model == 0);
        binding.ivVibrate.setItemChecked(model == 1);
        binding.ivVibrateBright.setItemChecked(model == 2);
        this.model = model;
    }

    public void saveRemindModel(boolean isInit) {
        if (!isInit) {
            // The presenter's boolean decides the outcome; on false the watch bean is not touched,
            // so the stored mode stays as before.
            boolean send = presenter.isFeatureEnabled(model);
            if (send) {
                ToastUtils.showToast(R.string.save_success);
                watch.setRemindModel(model);
                getDialManager().saveWatch(watch);
            } else {
                ToastUtils.showToast(R.string.not_connected);
            }
        }

    }

    @Override
    public ActivityNotifyModelBinding createBinding() {
        return ActivityNotifyModelBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public FeaturePresenter createPresenter() {
        return new FeaturePresenter(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceChange(OtherEvent event) {
        // Only direct setting changes reload, not sync changes; a reload resets the selection to
        // the stored mode, dropping an unsaved choice.
        if (event.getState() == OtherEvent.STATE_WATCH_SETTING_CHANGE) {
            initData2();
        }
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getRdApplication().getChangesDeviceEvent();
    }
}
