/*
 * Stand-in for the Jieli OTA SDK (com.jieli.jl_bt_ota): not the real SDK; called members only.
 * Asks the watch for its target info and sends it a firmware file in the stand-ins' frames
 * (com.jieli.jl_rcsp.impl.RcspFrame) through the subclass's sendDataToDevice, reporting the
 * watch's replies given to onReceiveDeviceData.
 */
package com.jieli.jl_bt_ota.impl;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.jieli.jl_bt_ota.interfaces.BtEventCallback;
import com.jieli.jl_bt_ota.interfaces.IActionCallback;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.model.response.TargetInfoResponse;
import com.jieli.jl_rcsp.impl.RcspFrame;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.CRC32;

public abstract class BluetoothOTAManager {
    public static final int ERR_FILE = 0x4001;
    public static final int ERR_DEVICE = 0x4002;
    public static final int ERR_BUSY = 0x4003;

    private final Context context;
    private final List<BtEventCallback> btCallbacks = new CopyOnWriteArrayList<>();
    private final List<IActionCallback<TargetInfoResponse>> infoCallbacks = new CopyOnWriteArrayList<>();
    private final RcspFrame.Parser parser = new RcspFrame.Parser();
    private BluetoothOTAConfigure option = BluetoothOTAConfigure.createDefault();
    private TargetInfoResponse deviceInfo;
    private boolean connected;
    private IUpgradeCallback upgradeCallback;
    private byte[] firmware;
    private int offset;
    private int sn;
    private int mtu = 20;

    public BluetoothOTAManager(Context context) {
        this.context = context;
    }

    public abstract void connectBluetoothDevice(BluetoothDevice device);

    public abstract void disconnectBluetoothDevice(BluetoothDevice device);

    public abstract void errorEventCallback(BaseError error);

    public abstract BluetoothGatt getConnectedBluetoothGatt();

    public abstract BluetoothDevice getConnectedDevice();

    public abstract boolean sendDataToDevice(BluetoothDevice device, byte[] data);

    public void configure(BluetoothOTAConfigure configure) {
        if (configure != null) {
            option = configure;
        }
    }

    public BluetoothOTAConfigure getBluetoothOption() {
        return option;
    }

    public void registerBluetoothCallback(BtEventCallback callback) {
        if (callback != null && !btCallbacks.contains(callback)) {
            btCallbacks.add(callback);
        }
    }

    public void unregisterBluetoothCallback(BtEventCallback callback) {
        btCallbacks.remove(callback);
    }

    /** status 1: connected; the watch is asked for its info before callbacks hear of it. */
    public void onBtDeviceConnection(BluetoothDevice device, int status) {
        if (status == 1) {
            send(RcspFrame.OP_TARGET_INFO, new byte[0]);
        } else {
            boolean was = connected;
            connected = false;
            if (upgradeCallback != null) {
                IUpgradeCallback cb = upgradeCallback;
                upgradeCallback = null;
                cb.onError(new BaseError(ERR_DEVICE, 0, "device disconnected during OTA"));
            }
            if (was) {
                for (BtEventCallback cb : btCallbacks) {
                    cb.onConnection(device, status);
                }
            }
        }
    }

    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            this.mtu = mtu;
        }
    }

    public void onReceiveDeviceData(BluetoothDevice device, byte[] data) {
        for (RcspFrame f : parser.feed(data)) {
            handle(device, f);
        }
    }

    public TargetInfoResponse getDeviceInfo() {
        return deviceInfo;
    }

    public boolean isOTA() {
        return upgradeCallback != null;
    }

    /** onSuccess when the watch says it must be upgraded; onError(0, 0) when it need not be. */
    public void queryMandatoryUpdate(IActionCallback<TargetInfoResponse> callback) {
        if (callback != null) {
            infoCallbacks.add(callback);
        }
        if (!send(RcspFrame.OP_TARGET_INFO, new byte[0]) && callback != null) {
            infoCallbacks.remove(callback);
            callback.onError(new BaseError(ERR_DEVICE, 1, "send failed"));
        }
    }

    /**
     * The whole file goes over the one link and onNeedReconnect is never called, unlike the SDK,
     * which can ask the app to reconnect partway through some upgrades.
     */
    public void startOTA(IUpgradeCallback callback) {
        if (upgradeCallback != null) {
            callback.onError(new BaseError(ERR_BUSY, 0, "OTA already running"));
            return;
        }
        String path = option.getFirmwareFilePath();
        try {
            firmware = Files.readAllBytes(new File(path).toPath());
        } catch (IOException | RuntimeException e) {
            callback.onError(new BaseError(ERR_FILE, 0, "cannot read firmware " + path));
            return;
        }
        if (firmware.length == 0) {
            callback.onError(new BaseError(ERR_FILE, 1, "empty firmware"));
            return;
        }
        upgradeCallback = callback;
        offset = 0;
        callback.onStartOTA();
        // The file-check stage (type 0) is reported as done at once with no check behind it,
        // unlike the SDK, which reports real progress while it checks the file.
        callback.onProgress(0, 100f);
        send(RcspFrame.OP_OTA_START, RcspFrame.intBytes(firmware.length));
    }

    public void cancelOTA() {
        IUpgradeCallback cb = upgradeCallback;
        upgradeCallback = null;
        if (cb != null) {
            cb.onCancelOTA();
        }
    }

    public void release() {
        upgradeCallback = null;
        btCallbacks.clear();
        infoCallbacks.clear();
    }

    private void handle(BluetoothDevice device, RcspFrame f) {
        IUpgradeCallback cb = upgradeCallback;
        switch (f.op) {
            case RcspFrame.OP_TARGET_INFO | RcspFrame.REPLY: {
                byte[] p = f.payload;
                if (p.length < 11) {
                    break;
                }
                int pid = ((p[4] & 0xFF) << 8) | (p[5] & 0xFF);
                int vid = ((p[6] & 0xFF) << 8) | (p[7] & 0xFF);
                int uid = ((p[8] & 0xFF) << 8) | (p[9] & 0xFF);
                deviceInfo = new TargetInfoResponse(RcspFrame.readInt(p, 0),
                        new String(p, 11, p.length - 11, StandardCharsets.UTF_8), pid, vid, uid, p[10] != 0);
                for (IActionCallback<TargetInfoResponse> c : infoCallbacks) {
                    infoCallbacks.remove(c);
                    if (deviceInfo.isMandatoryUpgrade()) {
                        c.onSuccess(deviceInfo);
                    } else {
                        c.onError(new BaseError(0, 0, "no mandatory update"));
                    }
                }
                if (!connected) {
                    connected = true;
                    for (BtEventCallback c : btCallbacks) {
                        c.onConnection(device, 1);
                    }
                }
                break;
            }
            case RcspFrame.OP_OTA_START | RcspFrame.REPLY:
            case RcspFrame.OP_OTA_DATA | RcspFrame.REPLY:
                if (cb == null) {
                    break;
                }
                if (f.status() != 0) {
                    fail(cb, "watch refused the firmware");
                    break;
                }
                if (f.op == (RcspFrame.OP_OTA_DATA | RcspFrame.REPLY) && f.payload.length >= 5) {
                    offset = RcspFrame.readInt(f.payload, 1);
                    cb.onProgress(1, offset * 100f / firmware.length);
                }
                if (offset >= firmware.length) {
                    CRC32 crc = new CRC32();
                    crc.update(firmware);
                    send(RcspFrame.OP_OTA_END, RcspFrame.intBytes((int) crc.getValue()));
                } else {
                    int n = Math.min(RcspFrame.CHUNK, firmware.length - offset);
                    byte[] chunk = new byte[n];
                    System.arraycopy(firmware, offset, chunk, 0, n);
                    send(RcspFrame.OP_OTA_DATA, RcspFrame.concat(RcspFrame.intBytes(offset), chunk));
                }
                break;
            case RcspFrame.OP_OTA_END | RcspFrame.REPLY:
                if (cb == null) {
                    break;
                }
                upgradeCallback = null;
                if (f.status() == 0) {
                    cb.onStopOTA();
                } else {
                    cb.onError(new BaseError(ERR_FILE, f.status(), "firmware check failed on the watch"));
                }
                break;
            default:
                break;
        }
    }

    private void fail(IUpgradeCallback cb, String message) {
        upgradeCallback = null;
        BaseError error = new BaseError(ERR_DEVICE, 0, message);
        errorEventCallback(error);
        cb.onError(error);
    }

    private boolean send(int op, byte[] payload) {
        sn = (sn + 1) & 0xFF;
        return sendDataToDevice(getConnectedDevice(), new RcspFrame(op, sn, payload).toBytes());
    }
}
