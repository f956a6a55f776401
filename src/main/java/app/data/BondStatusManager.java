/*
 * Starts and reports system Bluetooth pairing for the bound watch as a lazily created singleton.
 * Each setter or startAutoBond records a flag and loads the bound device from AppPrefs. The
 * setters also register or unregister this object as a scan listener with ReceiverManager. Each
 * call then posts one of four message codes to a main-looper Handler, which reads the address,
 * checks the bond state and calls bondDevice or createBond2 on BluetoothHelper. Results arrive
 * through onDeviceFound, or through the handler when the device is already bonded. They are posted
 * as an OtherEvent on EventBus, which also unregisters the listener.
 */
package app.data;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.ble.BtInfoBean;
import com.rd.rdbluetooth.event.OtherEvent;

import app.util2.Logger;
import app.util2.ValueUtils;
import ble.callback.ScanCallback2;
import bluetooth.manager.BluetoothHelper;
import org.greenrobot.eventbus.EventBus;
import receiver.ReceiverManager;

/**
 * 单例，管理当前蓝牙连接的绑定状态
 */
public class BondStatusManager implements ScanCallback2 {

    public static volatile BondStatusManager instance;
    /**
     * Written by both setBleBondEnabled and setBtBondEnabled, so the last call of either one
     * decides the checks in handler cases 1 and 3.
     */
    public boolean bondEnabled;
    /**
     * Set by startAutoBond and read only by handler case 0.
     */
    public boolean autoBond;
    /**
     * Loaded from AppPrefs.getBindingDevice, which can return null. The handler cases and
     * onDeviceFound then do nothing.
     */
    public BleBase bleBase;
    public boolean bondOnConnect;
    public BtInfoBean btInfo;
    public final BluetoothHelper bondHelper = BluetoothHelper.getInstance();
    public final ReceiverManager bondNotifier = ReceiverManager.getInstance();
    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (getBtInfo() != null) {
                        String macAddress = getBtInfo().getMacAddress();
                        if (ValueUtils.isEmptyString(macAddress)) {
                            Logger.debug("SCAN <RDBondUtils>  changeBond() macAddress.isEmpty()");
                            return;
                        }
                        if (getBondHelper().isDeviceBonded(macAddress)) {
                            Logger.debug("SCAN <RDBondUtils>  changeBond() Device already bound. macAddress:" + macAddress);

                            return;
                        }

                        // Pairing starts only if auto-bond is on and btInfo reports no BT
                        // connection. An already bonded device returns earlier without posting any
                        // result.
                        if (isAutoBond() && !getBtInfo().isBtConnect()) {
                            Logger.debug("SCAN <RDBondUtils>  createBtBond");
                            getBondHelper().bondDevice(macAddress);
                        } else if (!isBondEnabled()) {
                            getBtInfo().isBtConnect();
                        }
                    }
                    break;
                case 1:
                    if (getBleBase() != null) {
                        String macAddress = getBleBase().getAddress();
                        if (ValueUtils.isEmptyString(macAddress)) {
                            Logger.e("SCAN <RDBondUtils>  changeBond() macAddress.isEmpty()");
                            return;
                        }
                        if (getBondHelper().isDeviceBonded(macAddress)) {
                            Logger.debug("SCAN <RDBondUtils>  changeBond() Device already bound. macAddress:" + macAddress);
                            // An existing bond is reported as success right away, which also
                            // removes the scan listener. This runs even when bonding was just
                            // disabled.
                            setBound(true);
                            return;
                        }
                        if (isBondEnabled()) {
                            getBondHelper().bondDevice(macAddress);
                        }
                    }
                    break;
                case 2:
                    if (getBleBase() != null) {
                        String macAddress = getBleBase().getAddress();
                        if (ValueUtils.isEmptyString(macAddress)) {
                            Logger.e("SCAN <RDBondUtils>  changeBond() macAddress.isEmpty()");
                            return;
                        }
                        if (getBondHelper().isDeviceBonded(macAddress)) {
                            Logger.debug("SCAN <RDBondUtils>  changeBond() Device already bound. macAddress:" + macAddress);
                            setBound(true);
                            return;
                        }

                        // Goes through createBond2 rather than bondDevice.
                        if (isBondOnConnect()) {
                            // The request goes out only while bondOnConnect is set. With it
                            // cleared, the message does no more than report an existing bond.
                            getBondHelper().createBond2(macAddress);
                        }

                    }

                    break;
                case 3:
                    if (getBleBase() != null) {
                        String macAddress = getBleBase().getAddress();
                        if (ValueUtils.isEmptyString(macAddress)) {
                            Logger.e("SCAN <RDBondUtils>  changeBond() macAddress.isEmpty()");
                            return;
                        }
                        // This case has no isDeviceBonded check, so with bondEnabled set it asks
                        // for a bond even when one already exists.
                        if (isBondEnabled()) {
                            getBondHelper().bondDevice(macAddress);
                        }
                    }
                    break;
            }
        }
    };

    public static BondStatusManager getInstance() {
        if (instance == null) {
            synchronized (BondStatusManager.class) {
                if (instance == null) {
                    instance = new BondStatusManager();
                }
            }
        }
        return instance;
    }


    @Override
    public void onDeviceFound(BluetoothDevice device, boolean isBond) {
        // Scan results that come before a device is loaded, or with no device, are logged and
        // dropped.
        if (device == null || bleBase == null) {
            Logger.e("SCAN <RDBondUtils> onBleBondStatus ==> device == null || bleBase == null");
            return;
        }
        Logger.i("SCAN <RDBondUtils> onBleBondStatus ==> " + device.getAddress() + "  " + bleBase.getAddress() + "  isBond:" + isBond);
        // Only the bound device's address counts. A device with any other address is ignored and
        // the listener stays registered.
        if (bleBase.getAddress().equals(device.getAddress())) {
            setBound(isBond);
        }

    }


    /**
     * 配对，作用是在连上设备的时候判断是否需要发起系统配对请求
     *
     * @param ble_enable true 配对
     */
    public void setBleBondEnabled(boolean ble_enable) {
        bondEnabled = ble_enable;
        if (bondEnabled) {
            // Reloads the bound device on each enable, so a device saved since the last call is
            // picked up.
            bleBase = AppPrefs.getInstance().getBindingDevice();
            bondNotifier.addBleListener(this);
        } else {
            bondNotifier.removeBleListener(this);
        }
        // Removing pending code-1 messages first leaves at most one queued, so repeated calls lead
        // to a single pairing check.
        handler.removeMessages(1);
        handler.sendEmptyMessage(1);
    }

    public void startAutoBond(boolean autoBond) {
        this.autoBond = autoBond;
        btInfo = AppPrefs.getInstance().getBtInfo();
        // btInfo is reloaded on every call, but bleBase is kept if a setter already loaded it.
        if (bleBase == null) {
            bleBase = AppPrefs.getInstance().getBindingDevice();
        }

        // 3秒后发起配对
        handler.removeMessages(0);
        // Each call clears the pending code-0 message and schedules a new one. For example, calls
        // at 0 s and 2 s start pairing once, at 5 s.
        handler.sendEmptyMessageDelayed(0, 3000);
    }

    /**
     * 配对，作用是连接成功后，判断是否需要发起系统配对请求
     *
     * @param ble_enable true 配对
     */
    public void setBondOnConnect(boolean ble_enable) {
        bondOnConnect = ble_enable;
        if (bondOnConnect) {
            bleBase = AppPrefs.getInstance().getBindingDevice();
            bondNotifier.addBleListener(this);
        } else {
            bondNotifier.removeBleListener(this);
        }
        handler.removeMessages(2);
        handler.sendEmptyMessage(2);
    }

    /**
     * 配对，作用是连接成功后，判断是否需要发起系统配对请求
     *
     * @param ble_enable true 发起配对请求
     */
    public void setBtBondEnabled(boolean ble_enable) {
        bondEnabled = ble_enable;
        if (bondEnabled) {
            bleBase = AppPrefs.getInstance().getBindingDevice();
            bondNotifier.addBleListener(this);
        } else {
            bondNotifier.removeBleListener(this);
        }
        handler.removeMessages(3);
        handler.sendEmptyMessage(3);
    }

    /**
     * 绑定是否成功
     */
    public final void postBondResult(boolean result) {

        // Every result, true or false, goes out under STATE_BLE_BOND_BONDED. Subscribers tell
        // success from failure by the result flag.
        OtherEvent otherEvent = new OtherEvent(OtherEvent.STATE_BLE_BOND_BONDED);
        otherEvent.setResult(result);
        EventBus.getDefault().post(otherEvent);
        // Removing the listener stops further onDeviceFound calls until a setter registers it
        // again.
        bondNotifier.removeBleListener(this);

    }

    private BtInfoBean getBtInfo() {
        return btInfo;
    }

    private BluetoothHelper getBondHelper() {
        return bondHelper;
    }

    private boolean isAutoBond() {
        return autoBond;
    }

    private boolean isBondEnabled() {
        return bondEnabled;
    }

    private BleBase getBleBase() {
        return bleBase;
    }


    private void setBound(boolean result) {
        // Reached from onDeviceFound and from handler cases 1 and 2. It reports the result and
        // ends listening through postBondResult.
        postBondResult(result);
    }

    private boolean isBondOnConnect() {
        return bondOnConnect;
    }
}
