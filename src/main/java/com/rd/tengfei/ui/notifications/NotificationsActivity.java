/*
 * Lets the user pick which phone apps' notifications go to the watch. The presenter loads the app
 * list and hands it back through onNotificationListUpdate, and the miAll master switch mirrors
 * WatchBean.checkApp. Plain rows toggle at once. The dialer row, the SMS row and the master switch
 * first go through permission requests, whose results return in onSelectionChanged tagged by a
 * cell type. After each change both the watch record and the app list are saved, and onResume
 * keeps asking for notification listener access until it is enabled.
 */
package com.rd.tengfei.ui.notifications;

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import app.view.NotificationListCallback;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.WatchBean;
import com.rd.rdbluetooth.bean.notification.AppNotificationBean;
import com.rd.rdbluetooth.bean.notification.AppNotificationListBean;
import com.rd.rdbluetooth.main.AppNotificationListenerService;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.ui.setting.BackgroundGuiderActivity;

import app.adapter.NotificationAppAdapter;

import app.ble.service.BleServiceLauncher;

import app.messaging.MessagingPackages;

import app.model.PermissionType;

import java.util.ArrayList;

import app.binding.NotificationsBinding;

import app.presenter2.NotificationPresenter2;

import app.ui.CellListener;
import app.ui.CellSelectionListener;

public class NotificationsActivity extends BasePresenterActivity<NotificationPresenter2, NotificationsBinding>
        implements NotificationListCallback, CellSelectionListener {

    // 说明：通知消息设置
    public NotificationAppAdapter adapter;// 应用适配器
    /**
     * Permission callbacks are created lazily, one per cell type (0 master access, 1 dialer row, 2
     * master switch, 3 SMS row), reused afterwards and cleared in onDestroy.
     */
    public CellListener mainGuide, appGuide, otherGuide, switchGuide;
    public WatchBean watchBean;// 当前设备信息

    @Override
    public NotificationsBinding createBinding() {
        return NotificationsBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        watchBean = getDataManager().getWatch();
        // The master switch starts from the stored watch value, not from the app list.
        binding.miAll.setCheck(watchBean.isCheckApp());
        binding.titleBarItem.setupTitleBar(this, R.string.notifications, true);
        binding.miBattery.setOnClickListener(this::openBackgroundGuider);
        binding.miAll.setOnClickListener(this::onAccessClick);
        adapter = new NotificationAppAdapter(this::onItemClick);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        setupPermissionText();
    }

    @Override
    public void initData2() {
        presenter.loadNotifications();
    }

    @Override
    public NotificationPresenter2 createPresenter() {
        return new NotificationPresenter2(this);
    }

    /**
     * 获取通知状态
     */
    @Override
    public void onNotificationListUpdate(AppNotificationListBean list) {
        adapter.updateList(list);
    }

    @Override
    public void onNotificationReady() {

    }

    private void onAccessClick(View view) {
        if (mainGuide == null) {
            mainGuide = new CellListener(this, 0);
        }
        // Tapping the master switch runs a chain: the phone permission result comes back as cell
        // type 0, which then requests SMS permissions as type 2, and only a selected type 2 result
        // toggles the switch.
        getPermissionHelper().requestPhoneCallPermissions(mainGuide);
    }

    // 第一项处理，电话
    public final void handleFirstSpecialApp(AppNotificationBean bean, int position) {
        if (null == bean) return;
        // Unchecking needs no permission and is applied at once; only checking asks for phone call
        // permissions, which finish in onSelectionChanged with type 1.
        if (!bean.isCheck()) {
            if (null == appGuide) {
                appGuide = new CellListener(this, 1, position);
            }
            getPermissionHelper().requestPhoneCallPermissions(appGuide);
        } else {
            bean.setCheck(false);
            adapter.notifyItemChanged(position);
            refreshCheckState();
        }
    }

    // 第二项处理，短信
    public final void handleSecondSpecialApp(AppNotificationBean bean, int position) {
        if (null == bean) return;
        // Works like the dialer row, but with SMS permissions and type 3.
        if (!bean.isCheck()) {
            if (null == otherGuide) {
                otherGuide = new CellListener(this, 3, position);
            }
            getPermissionHelper().requestSmsPermissions(otherGuide);
        } else {
            bean.setCheck(false);
            adapter.notifyItemChanged(position);
            refreshCheckState();
        }
    }

    private void onItemClick(int position) {
        // A position equal to the list size, one past the last app, is the row that opens the
        // other apps screen.
        if (adapter.getAppList().size() == position) { // 最后一个
            startActivityAndFinish(NotificationsOtherActivity.class, false);
        } else {
            // 防止越界
            if (position >= 0 && position < adapter.getAppList().size()) {
                AppNotificationBean bean = adapter.getAppList().get(position);
                // 第一项处理，电话
                if (bean.getPageName().equals(MessagingPackages.DIALER_PACKAGES[0])) {
                    handleFirstSpecialApp(bean, position);
                }
                // 第二项处理，短信
                else if (bean.getPageName().equals(MessagingPackages.SMS_PACKAGES[0])) {
                    handleSecondSpecialApp(bean, position);
                } else {
                    bean.setCheck(!bean.isCheck());
                    adapter.notifyItemChanged(position);
                    refreshCheckState();
                }
            }
        }
    }

    public final void refreshCheckState() {
        // Any row change while the master switch is on turns it off; otherwise it turns on only
        // when every app is checked. For example, with 3 apps and 2 checked, checking the third
        // turns the switch on.
        if (binding.miAll.isSwitchChecked()) {
            binding.miAll.setCheck(false);
            watchBean.setCheckApp(binding.miAll.isSwitchChecked());
        } else {
            boolean allChecked = isAllChecked();
            binding.miAll.setCheck(allChecked);
            watchBean.setCheckApp(allChecked);
        }
        // Both the watch record and the app list are saved on every row change.
        getDataManager().saveWatch(watchBean);
        presenter.saveNotifications(adapter.getAppList());
    }

    public final boolean isAllChecked() {
        ArrayList<AppNotificationBean> appList = adapter.getAppList();
        // An empty list never counts as all checked, so the master switch stays off.
        if (appList.isEmpty()) {
            return false;
        }
        for (AppNotificationBean bean : appList) {
            if (!bean.isCheck()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Context getContext2() {
        return this;
    }

    private void openBackgroundGuider(View v) {
        startActivityAndFinish(BackgroundGuiderActivity.class, false);
    }

    public final void setupPermissionText() {
        Resources resources = getResources();
        String text = resources.getString(R.string.permission_notify);
        SpannableStringBuilder span = new SpannableStringBuilder(text);
        // The clickable span covers the whole link text and opens the notification listener
        // settings; the second span recolours it to colorAccent and hides the underline.
        span.setSpan(new NotificationAccessSpan(), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint tp) {
                tp.setColor(resources.getColor(R.color.colorAccent));
                tp.setUnderlineText(false);
            }
        }, 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String msg1 = resources.getString(R.string.permission_notify_msg1);
        String msg2 = resources.getString(R.string.permission_notify_msg2);
        // LinkMovementMethod is what makes the span clickable, and the transparent highlight hides
        // the press tint.
        binding.tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvMsg.setHighlightColor(Color.TRANSPARENT);
        // The link sits between msg1 and msg2, so the three appends must stay in this order.
        binding.tvMsg.setText(msg1);
        binding.tvMsg.append(span);
        binding.tvMsg.append(msg2);
    }

    public class NotificationAccessSpan extends ClickableSpan {
        private NotificationAccessSpan() {}

        @Override
        public void onClick(View view) {
            AppNotificationListenerService.openNotificationListenerSettings(NotificationsActivity.this);
        }
    }

    @Override
    public void onSelectionChanged(PermissionType permission, boolean isSelected, int cellType, int position) {
        if (cellType == 0) {
            if (isSelected) {
                if (switchGuide == null) {
                    switchGuide = new CellListener(this, 2);
                }
                getPermissionHelper().requestSmsPermissions(switchGuide);
            }
        } else if (cellType == 2) {
            if (isSelected) {//总开关
                // Type 2 flips the master switch and copies its new state to every app before
                // saving both records.
                binding.miAll.setCheck(!binding.miAll.isSwitchChecked());
                adapter.setAllChecked(binding.miAll.isSwitchChecked());
                presenter.saveNotifications(adapter.getAppList());
                watchBean.setCheckApp(binding.miAll.isSwitchChecked());
                getDataManager().saveWatch(watchBean);
            }
        } else if (cellType == 3) {
            if (isSelected) {
                // The BLE service is told that SMS permission changed before the SMS row is
                // checked.
                BleServiceLauncher.sendSmsPermissionChange(this);
                adapter.getAppList().get(position).setCheck(true);
                adapter.notifyItemChanged(position);
                refreshCheckState();
            }
        } else if (cellType == 1) {//第一个特殊应用
            if (isSelected) {
                // A selected result for the dialer row checks it and reruns the master switch
                // logic.
                adapter.getAppList().get(position).setCheck(true);
                adapter.notifyItemChanged(position);
                refreshCheckState();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the dialog comes back after returning from settings until
        // access is enabled.
        if (!AppNotificationListenerService.isNotificationListenerEnabled(this)) {
            AppNotificationListenerService.showPermissionDialog(this, true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mainGuide) mainGuide.clearCallback();
        if (null != switchGuide) switchGuide.clearCallback();
        if (null != appGuide) appGuide.clearCallback();
        if (null != otherGuide) otherGuide.clearCallback();
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getRdApplication().getChangesDeviceEvent();
    }
}
