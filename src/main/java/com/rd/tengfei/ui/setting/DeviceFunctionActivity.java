/*
 * Shows a grid of watch settings and tools, trimmed to what the connected device supports, and
 * opens the matching screen when a tile is tapped. initViews registers for events, builds the full
 * tile list and sets up the grid; initData2 then reads the current device state from the
 * application and removes unsupported tiles. Device changes and sync events arrive through
 * onEvent, which re-prunes the list and asks DeviceManager for a firmware check. Each check result
 * comes back as a FirmwareItem in onOtaInit, which updates the upgrade row and starts an upgrade
 * only if the user asked for one.
 */
package com.rd.tengfei.ui.setting;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.QrAppListBean;
import com.rd.rdbluetooth.bean.ble.BleStatus;
import com.rd.rdbluetooth.bean.ble.DevicePlatform;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.bean.event.EventBean;
import com.rd.rdbluetooth.bean.event.SyncDataEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.tengfei.dialog.SelectDialog;
import com.rd.tengfei.ui.addressbook.AddressBookActivity;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.ui.clock.AlarmClockActivity;
import com.rd.tengfei.ui.nfc.NfcCardListActivity;
import com.rd.tengfei.ui.notifications.NotificationsActivity;
import com.rd.tengfei.ui.qrcode.QrCodeActivity;
import com.rd.tengfei.view.ItemGridDecoration1;

import app.view.FindDeviceCallback;
import app.event.FirmwareItem;
import app.adapter.IconListAdapter;
import app.util2.DensityUtils;
import app.util2.Logger;
import app.util2.NfcHelper;
import app.binding.DeviceFunctionBinding;
import app.presenter2.RemoteControlPresenter;
import app.device.DeviceManager;
import toast.ToastUtils;
import com.google.gson.Gson;
import model.FunctionItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceFunctionActivity extends BasePresenterActivity<RemoteControlPresenter, DeviceFunctionBinding> implements FindDeviceCallback {

    /**
     * Backs the grid in display order; the span lookup and onOtaInit index into it by adapter
     * position.
     */
    public List<FunctionItem> items;
    public IconListAdapter adapter;
    /**
     * Last device state seen, or null when none was reported; handleItemClick refuses every tap
     * unless it is authenticated.
     */
    public ChangesDeviceEvent deviceEvent;
    /**
     * Set true only when the user taps the upgrade row and cleared by the next FirmwareItem, so
     * only a check the user started can lead to startUpgrade.
     */
    public boolean otaUpgrading;
    /**
     * Created on first use and reused for later recovery prompts.
     */
    public SelectDialog recoveryDialog;

    @Override
    public DeviceFunctionBinding createBinding() {
        return DeviceFunctionBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void initData2() {
        // Seeds the cached state here so that a tap made before any event arrives can still pass
        // the connection check.
        deviceEvent = getRdApplication().getChangesDeviceEvent();
        // Prunes with the stored state first; handleDeviceChange then prunes again only if the
        // device is unbound.
        updateFunctionVisibility(deviceEvent);
        handleDeviceChange(deviceEvent);

    }

    @Override
    public void initViews() {
        // Paired with the unregister in onDestroy; the two @Subscribe handlers get events only
        // between these calls.
        EventUtils.register(this);
        binding.deviceFunction.setupTitleBar(this, R.string.device_main_setting, true);
        // The adapter is handed this list before buildItems fills it, so the grid shows the tiles
        // built next.
        items = new ArrayList<>(1);
        adapter = new IconListAdapter(items);
        buildItems();
        // Three columns; tiles of type 1 use all three spans, so each takes a whole row.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext2(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // single-line items take the whole row
                return position < items.size() && items.get(position).getType() == 1 ?
                    layoutManager.getSpanCount() : 1;
            }
        });
        adapter.setOnItemClickListener((position) -> handleItemClick(position));
        binding.functionList.setLayoutManager(layoutManager);
        // This decoration uses a zero dp size; the spacing comes from the second decoration below.
        ItemGridDecoration1 itemDecoration = new ItemGridDecoration1(getContext2(), DensityUtils.dp2px(getContext2(), 0),
            R.color.transparent);
        binding.functionList.addItemDecoration(itemDecoration);
        binding.functionList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view,
                                       RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Raw pixels, not dp. Example: the tile at position 4 gives 4 % 3 = 1, so it gets
                // 10 px on the left, right and top; position 3 gets only right, position 5 only
                // left.
                int size = 10;
                int position = parent.getChildAdapterPosition(view);
                // getChildAdapterPosition returns a negative value for a view that is being
                // removed, so no offsets are set for it.
                if (position < 0 || position >= adapter.getItemList().size()) {
                    return;
                }
                int itemId = adapter.getItemList().get(position).getId();
                outRect.top = size;
                // the upgrade row gets no side spacing
                if (itemId != R.id.ota_upgrade) {
                    if (position % 3 == 0) {
                        outRect.right = size;
                    } else if (parent.getChildAdapterPosition(view) % 3 == 1) {
                        outRect.left = size;
                        outRect.right = size;
                    } else {
                        outRect.left = size;
                    }
                }
            }
        });


        binding.functionList.setAdapter(adapter);
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    public RemoteControlPresenter createPresenter() {
        return new RemoteControlPresenter(this);
    }


    /**
     * Fills the list with all 19 tiles in a fixed order; updateFunctionVisibility can only remove
     * tiles, so this is the one place that adds them. The last two, recovery and upgrade, are type
     * 1 rows that span the full width.
     */
    public final void buildItems() {
        items.clear();
        FunctionItem item = new FunctionItem();
        item.setTitle(R.string.notifications);
        item.setIcon(R.mipmap.main_device_app_push);
        item.setId(R.id.notification);
        items.add(item);

        item = new FunctionItem();
        item.setTitle(R.string.notify_alarm);
        item.setIcon(R.mipmap.notify_alarm);
        item.setId(R.id.warn_alarm);
        items.add(item);

        item = new FunctionItem();
        item.setTitle(R.string.drink_notify);
        item.setIcon(R.mipmap.drink_notify);
        item.setId(R.id.drink_water);
        items.add(item);

        item = new FunctionItem();
        item.setTitle(R.string.setting_lookfor);
        item.setIcon(R.mipmap.main_device_find_device);
        item.setId(R.id.find_device);
        items.add(item);

        item = new FunctionItem();
        item.setTitle(R.string.camera);
        item.setIcon(R.mipmap.main_device_take_photo);
        item.setId(R.id.take_photo);
        items.add(item);

        item = new FunctionItem();
        item.setTitle(R.string.sit_notify);
        item.setIcon(R.mipmap.sit_notify);
        item.setId(R.id.long_sit);
        items.add(item);

        item = new FunctionItem();
        item.setTitle(R.string.notify_mode);
        item.setIcon(R.mipmap.notify_mode);
        item.setId(R.id.warn_model);
        items.add(item);

        item = new FunctionItem();
        item.setTitle(R.string.raise_bright);
        item.setIcon(R.mipmap.gesture_control);
        item.setId(R.id.gesture_control);
        items.add(item);

        item = new FunctionItem();
        item.setTitle(R.string.bright_time);
        item.setIcon(R.mipmap.screen_timer);
        item.setId(R.id.screen_time);
        items.add(item);

        item = new FunctionItem();
        item.setTitle(R.string.not_disturb);
        item.setIcon(R.mipmap.main_device_not_disturb);
        item.setId(R.id.not_disturb);
        items.add(item);

        item = new FunctionItem();
        item.setTitle(R.string.qr_code_pay);
        item.setIcon(R.mipmap.my_qr_code_pay);
        item.setId(R.id.money_package);
        items.add(item);

        item = new FunctionItem();
        item.setTitle(R.string.qr_code_card);
        item.setIcon(R.mipmap.main_device_postcard);
        item.setId(R.id.person_card_package);
        items.add(item);

        item = new FunctionItem();
        item.setTitle(R.string.qr_code_management);
        item.setIcon(R.mipmap.main_device_postcard);
        item.setId(R.id.qr_code_man);
        items.add(item);

        item = new FunctionItem();
        item.setTitle(R.string.address_book);
        item.setIcon(R.mipmap.address_book); //联系人
        item.setId(R.id.contact_book);
        items.add(item);


        item = new FunctionItem();
        item.setTitle(R.string.weather);
        item.setIcon(R.mipmap.main_device_weather);
        item.setId(R.id.weather_push);
        items.add(item);


        item = new FunctionItem();
        item.setTitle(R.string.nfc_cards);
        item.setIcon(R.mipmap.nfc_image);
        item.setId(R.id.card_package);
        items.add(item);


        item = new FunctionItem();
        item.setTitle(R.string.heart_check);
        item.setIcon(R.mipmap.main_device_heart_check);
        item.setId(R.id.hr_watcher);
        items.add(item);

        item = new FunctionItem();
        item.setType(1);
        item.setTitle(R.string.device_setting_factory);
        item.setIcon(R.mipmap.arrow_right);
        item.setId(R.id.recovery);
        items.add(item);

        item = new FunctionItem();
        item.setType(1);
        item.setTitle(R.string.hardware_upgrade);
        item.setIcon(R.mipmap.arrow_right);
        item.setId(R.id.ota_upgrade);
        items.add(item);

        // The check lets this run before the adapter exists; in initViews it runs after.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Picks which QR tiles to keep from the stored QR app list. With no list, both the pay and
     * card tiles go. If typeSort is false they also go and management stays; if it is true,
     * management goes and pay and card stay.
     */
    public final void updateQrEntries() {
        QrAppListBean qrAppListBean = getDataManager().getQrAppList();
        if(qrAppListBean == null){
            adapter.removeItemById(R.id.money_package);
            adapter.removeItemById(R.id.person_card_package);
            return;
        }
        boolean typeSort = qrAppListBean.isTypeSort();
        if(!typeSort){
            adapter.removeItemById(R.id.money_package);
            adapter.removeItemById(R.id.person_card_package);
        }else {
            adapter.removeItemById(R.id.qr_code_man);
        }

    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getRdApplication().getChangesDeviceEvent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        if (event == null) {
            return;
        }
        if (event instanceof ChangesDeviceEvent) {
            handleDeviceChange((ChangesDeviceEvent) event);
            return;
        }
        if (event instanceof SyncDataEvent) {
            SyncDataEvent dataEvent = (SyncDataEvent) event;
            // Sync states 1 and 2 re-prune the tiles with the cached state, which may be null, and
            // start a new firmware check; other states are ignored.
            if (dataEvent.getState() == 1 ||
                dataEvent.getState() == 2) {
                //check latest
                updateFunctionVisibility(deviceEvent);
                DeviceManager.getInstance().checkFirmware(deviceEvent);
            }
            return;
        }
        if (event instanceof OtherEvent) {
            ((OtherEvent) event).getState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOtaInit(FirmwareItem item) {
        dismissLoading();
        // Returns -1 when the upgrade row was removed because the device has no firmware upgrade
        // support.
        int position = adapter.findPositionById(R.id.ota_upgrade);
        if (position < 0) {
            return;
        }
        FunctionItem otaItem = items.get(position);
        // Index 0 turns the upgrade row on; any other index turns it off and, if the user started
        // the check, shows the latest-version toast.
        if (item.getIndex() == 0) {
            otaItem.setEnabled(true);
            otaItem.setChecked(true);
            items.set(position, otaItem);
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
            // Passes false as the second argument to startUpgrade; the upgrade starts only if the
            // user tapped the row and device state is known.
            if (otaUpgrading && deviceEvent != null) {
                DeviceManager.getInstance().startUpgrade(item.getFirmware(), false);
            }
        } else {
            otaItem.setEnabled(false);
            otaItem.setChecked(false);
            items.set(position, otaItem);
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
            if (otaUpgrading) {
                ToastUtils.showToast(R.string.latest_version);
            }
        }
        adapter.notifyItemChanged(position);
        // Cleared on every result, so a later check started by a sync event will not start an
        // upgrade.
        otaUpgrading = false;
    }

    /**
     * Stores the event even when it is null, which makes later taps show the not-connected toast.
     * An unbound device prunes tiles as if no device were present; an authenticated one starts a
     * firmware check once the binding exists. Other states only update the cached field.
     */
    public final void handleDeviceChange(final ChangesDeviceEvent event) {
        deviceEvent = event;
        if (event == null) {
            return;
        }
        if (event.getBleStatus().getState() == BleStatus.state_Unbind) {
            updateFunctionVisibility(null);
        } else if (event.getBleStatus().getState() == BleStatus.state_authenticated) {
            if (binding == null) {
                return;
            }
            DeviceManager.getInstance().checkFirmware(event);
        }
    }

    /**
     * Removes the tiles for features the platform flags say are missing. It dereferences the
     * adapter, so initViews must have run first. With a null event it removes only weather,
     * contacts and NFC, then returns before the QR and recovery logic.
     */
    public final void updateFunctionVisibility(final ChangesDeviceEvent event) {
        if (binding == null) {
            return;
        }
        // Logs the whole event as JSON, including the null case.
        Logger.i("device function " + new Gson().toJson(event) );
        if (event == null) {
            adapter.removeItemById(R.id.weather_push);
            adapter.removeItemById(R.id.contact_book);
            adapter.removeItemById(R.id.card_package);
            return;
        }
        DevicePlatform platform = event.getDevicePlatform();
        if (!platform.isNotifications()) {
            adapter.removeItemById(R.id.notification);
        }
        if (!platform.isCamera()) {
            adapter.removeItemById(R.id.take_photo);
        }
        if (!platform.isFindDevice()) {
            adapter.removeItemById(R.id.find_device);
        }
        if (!platform.isSedentary()) {
            adapter.removeItemById(R.id.long_sit);
        }
        if (!platform.isDrink()) {
            adapter.removeItemById(R.id.drink_water);
        }
        if (!platform.isNotifyMode()) {
            adapter.removeItemById(R.id.warn_model);
        }
        if (!platform.isAlarmClock()) {
            adapter.removeItemById(R.id.warn_alarm);
        }
        if (!platform.isHandBright()) {
            adapter.removeItemById(R.id.gesture_control);
        }
        if (!platform.isBrightTime()) {
            adapter.removeItemById(R.id.screen_time);
        }
        if (!platform.isNotDisturb()) {
            adapter.removeItemById(R.id.not_disturb);
        }
        // Drops all three QR tiles when QR codes are unsupported; updateQrEntries after it can
        // then only remove tiles that are already gone.
        if (!platform.isQrCode()) {
            adapter.removeItemById(R.id.money_package);
            adapter.removeItemById(R.id.person_card_package);
            adapter.removeItemById(R.id.qr_code_man);
        }
        
        updateQrEntries();
        if (!platform.isAddressBook()) {
            adapter.removeItemById(R.id.contact_book);
        }
        if (!platform.isWeather()) {
            adapter.removeItemById(R.id.weather_push);
        }
        // The NFC tile needs both the platform flag and NFC support on the phone.
        if (!platform.isNfc() || !NfcHelper.isNfcSupported(this)) {
            adapter.removeItemById(R.id.card_package);
        }
        if (!platform.isAutoHeart()) {
            adapter.removeItemById(R.id.hr_watcher);
        }
        // Removed in every non-null case, so the recovery row and its dialog are reached only
        // while no device state has been applied.
        adapter.removeItemById(R.id.recovery);

        if (!platform.isFirmwareUpgrade()) {
            adapter.removeItemById(R.id.ota_upgrade);
        }
        Logger.i("initLine function " + adapter.findPositionById(R.id.ota_upgrade));

    }

    /**
     * Dispatches on the received value against the tile ids. The connection check comes first, so
     * no screen opens and no device command is sent while the device is missing or not
     * authenticated.
     */
    private void handleItemClick(int itemId) {
        if (this.deviceEvent == null || !this.deviceEvent.getBleStatus().isAuthenticated()) {
            ToastUtils.showToast(R.string.not_connected);
            return;
        }
        if (itemId == R.id.notification) {
            startActivityAndFinish(NotificationsActivity.class, false);
        } else if (itemId == R.id.take_photo) {
            startActivityAndFinish(PhotoSettingActivity.class, false);
        } else if (itemId == R.id.find_device) {
            // The find-device tile calls presenter.resetDevice, then shows a spinner that is
            // dismissed after 2000 ms whether or not the device answers.
            presenter.resetDevice();
            showProgress(R.string.text_loading);
            binding.deviceFunction.postDelayed(this::dismissLoading, 2000L);
        } else if (itemId == R.id.long_sit) {
            startActivityAndFinish(SedentaryActivity.class, false);
        } else if (itemId == R.id.drink_water) {
            startActivityAndFinish(DrinkingActivity.class, false);
        } else if (itemId == R.id.warn_model) {
            startActivityAndFinish(NotifyModelActivity.class, false);
        } else if (itemId == R.id.warn_alarm) {
            startActivityAndFinish(AlarmClockActivity.class, false);
        } else if (itemId == R.id.gesture_control) {
            startActivityAndFinish(HandBrightActivity.class, false);
        } else if (itemId == R.id.screen_time) {
            startActivityAndFinish(ScreenBrightActivity.class, false);
        } else if (itemId == R.id.not_disturb) {
            startActivityAndFinish(NotDisturbActivity.class, false);
        } else if (itemId == R.id.money_package) {
            // The three QR entries open the same screen with "2" for pay, "1" for card and "0" for
            // management under QR_TYPE_KEY.
            startActivityWithStringExtra("QR_TYPE_KEY", "2", QrCodeActivity.class);
        } else if (itemId == R.id.person_card_package) {
            startActivityWithStringExtra("QR_TYPE_KEY", "1", QrCodeActivity.class);
        } else if (itemId == R.id.contact_book) {
            startActivityAndFinish(AddressBookActivity.class, false);
        } else if (itemId == R.id.weather_push) {
            startActivityAndFinish(WeatherActivity.class, false);
        } else if (itemId == R.id.card_package) {
            startActivityAndFinish(NfcCardListActivity.class, false);
        } else if (itemId == R.id.hr_watcher) {
            startActivityAndFinish(AutoHeartActivity.class, false);
        } else if (itemId == R.id.recovery) {
            showRecoveryDialog();
        } else if (itemId == R.id.ota_upgrade) {
            // The flag is set before the check so that onOtaInit treats the result as a request to
            // upgrade.
            otaUpgrading = true;
            DeviceManager.getInstance().checkFirmware(deviceEvent);
        }else if (itemId == R.id.qr_code_man) {
            //二维码管理
            startActivityWithStringExtra("QR_TYPE_KEY", "0", QrCodeActivity.class);
        }
    }

    /**
     * Builds the dialog and its listener once; later calls only show it again.
     */
    public final void showRecoveryDialog() {
        if (recoveryDialog == null) {
            recoveryDialog = new SelectDialog(this);
            recoveryDialog.setListener(yes -> onRecoveryConfirmed(yes));
            recoveryDialog.setMessage(R.string.recovery_tips);
        }
        recoveryDialog.show();
    }


    /**
     * Declining does nothing. Confirming sends setOperationMode through the presenter, shows a
     * success toast without waiting for any reply, and leaves the screen.
     */
    private void onRecoveryConfirmed(boolean yes) {

        if (yes) {
            presenter.setOperationMode();
            ToastUtils.showSuccess(R.string.save_success);
            onBackPressed();
        }
    }
}
