/*
 * Shows the other apps list for notification forwarding. initData2 asks the presenter for app
 * settings, with a progress bar in the title until onNotificationReady. The adapter only exists
 * once onNotificationState supplies an icon loader, so that call must come before
 * onOtherAppsUpdate, and onNotificationReady loads the list only when the adapter is set. Each
 * selection change in the adapter saves the whole list through the presenter.
 */
package com.rd.tengfei.ui.notifications;

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import app.view.NotificationCallback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.notification.AppNotificationOtherBean;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.view.item.TitleBarItem;

import app.adapter.NotificationOtherAdapter;

import java.util.ArrayList;

import app.binding.NotificationsOther;

import app.presenter2.NotificationPresenter;

import app.data.IconLoader;

/**
 * 通知 - 其他应用界面
 */
public class NotificationsOtherActivity extends BasePresenterActivity<NotificationPresenter, NotificationsOther> 
        implements NotificationCallback {

    public NotificationOtherAdapter adapter;//app适配器

    @Override
    public NotificationsOther createBinding() {
        return NotificationsOther.inflate(LayoutInflater.from(this));
    }

    @Override
    public NotificationPresenter createPresenter() {
        return new NotificationPresenter(this);
    }

    @Override
    public View getContentView() {
        return binding.getRootView();
    }

    @Override
    public void initViews() {
        binding.titleBarItem.setupTitleBar(this, R.string.notifications, true);
        binding.titleBarItem.setVisibilityRight(TitleBarItem.RightType.ProgressBar);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.list.setLayoutManager(manager);
    }

    @Override
    public void initData2() {
       presenter.loadAppSettings();
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    public void onNotificationReady() {
        // The progress bar is hidden even when no adapter exists yet; in that case the list is not
        // loaded.
        binding.titleBarItem.setVisibilityRight(TitleBarItem.RightType.GONE);
        if (null != adapter) {
            presenter.loadNotificationList();
        }
    }

    @Override
    public void onOtherAppsUpdate(ArrayList<AppNotificationOtherBean> list) {
        // adapter is null until onNotificationState runs, so this must not be reached earlier.
        adapter.setOtherList(list);
    }

    @Override
    public void onNotificationState(IconLoader iconLoader) {
        // Each call builds a fresh adapter, dropping any list set on the previous one.
        adapter = new NotificationOtherAdapter(iconLoader, this::submitSelection); //保存选择内容
        binding.list.setAdapter(adapter);
    }

    private void submitSelection() {
        presenter.saveNotificationList(adapter.getOtherList());
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getRdApplication().getChangesDeviceEvent();
    }
}
