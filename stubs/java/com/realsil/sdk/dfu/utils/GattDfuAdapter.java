/*
 * Stand-in for the Realtek (Realsil) DFU SDK (com.realsil.sdk): not the real SDK; called members only.
 * Upgrades the watch over its own GATT link (the watch stand-in serves it): the DFU service's
 * info characteristic gives the protocol and the images the watch holds (protocol, count, then
 * image id (2), version (4), flash bit (1) each); each image chosen by the file indicator is
 * written to the data characteristic in chunks (image id (2), offset (4), bytes), announced and
 * closed on the control characteristic (0x01 image id, version, length; 0x02 CRC32), one write at
 * a time; 0x03 activates the new images.
 */
package com.realsil.sdk.dfu.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.realsil.sdk.dfu.DfuException;
import com.realsil.sdk.dfu.image.FirmwareLoaderX;
import com.realsil.sdk.dfu.image.LoadParams;
import com.realsil.sdk.dfu.image.pack.SubFileInfo;
import com.realsil.sdk.dfu.model.BinInfo;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.ImageVersionInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.OtaModeInfo;
import com.realsil.sdk.dfu.model.Throughput;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.UUID;
import java.util.zip.CRC32;

/**
 * Runs the upgrade from one queue of prepared writes. startOtaProcedure builds every control and
 * data write in advance. writeNext sends the head of the queue, and each successful write callback
 * removes it, reports progress for data chunks and sends the next. fail, abort and destroy empty
 * the queue so that no further write goes out. The OtaDeviceInfo and needConfirm arguments of
 * startOtaProcedure are not read here, and the info argument of getPriorityWorkMode is not checked
 * either: it only wraps the mode it is given.
 */
@SuppressWarnings("deprecation")
public class GattDfuAdapter extends DfuAdapter {
    public static final UUID SERVICE = UUID.fromString("0000d0ff-3c17-d293-8e48-14fe2e4da212");
    public static final UUID CHAR_INFO = UUID.fromString("0000ffd1-3c17-d293-8e48-14fe2e4da212");
    public static final UUID CHAR_CONTROL = UUID.fromString("0000ffd2-3c17-d293-8e48-14fe2e4da212");
    public static final UUID CHAR_DATA = UUID.fromString("0000ffd3-3c17-d293-8e48-14fe2e4da212");
    public static final int ERROR_CONNECT = 1;
    public static final int ERROR_FILE = 2;
    public static final int ERROR_WRITE = 3;
    private static final int CHUNK = 240;

    private static GattDfuAdapter instance;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private DfuHelperCallback callback;
    private BluetoothGatt gatt;
    private OtaDeviceInfo deviceInfo;
    private final Deque<byte[][]> writes = new ArrayDeque<>();
    private int maxFileCount;
    private long startTime;
    private long sent;
    private boolean running;

    private GattDfuAdapter(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized GattDfuAdapter getInstance(Context context) {
        if (instance == null) {
            instance = new GattDfuAdapter(context);
        }
        return instance;
    }

    public boolean initialize(DfuHelperCallback callback) {
        this.callback = callback;
        post(() -> callback.onStateChanged(STATE_INIT_OK));
        return true;
    }

    public boolean connectDevice(ConnectParams params) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null || params == null || params.address == null) {
            error(ERROR_CONNECT, 0);
            return false;
        }
        BluetoothDevice device = adapter.getRemoteDevice(params.address);
        gatt = device.connectGatt(context, false, gattCallback);
        return gatt != null;
    }

    public OtaDeviceInfo getOtaDeviceInfo() {
        return deviceInfo;
    }

    public OtaModeInfo getPriorityWorkMode(int mode) {
        return new OtaModeInfo(mode);
    }

    public boolean startOtaProcedure(DfuConfig config, OtaDeviceInfo info, boolean needConfirm) {
        BinInfo bin;
        try {
            bin = FirmwareLoaderX.loadImageBinInfo(new LoadParams.Builder().with(context).setFilePath(config.getFilePath()).build());
        } catch (DfuException e) {
            error(ERROR_FILE, 0);
            return false;
        }
        if (bin.status != BinInfo.STATUS_OK || gatt == null) {
            error(ERROR_FILE, bin.status);
            return false;
        }
        writes.clear();
        List<SubFileInfo> chosen = new ArrayList<>();
        for (SubFileInfo s : bin.getSubFileInfos(0)) {
            if (config.getFileIndicator() == -1 || (config.getFileIndicator() & (1 << s.wrapperBitNumber())) != 0) {
                chosen.add(s);
            }
        }
        maxFileCount = chosen.size();
        for (int i = 0; i < chosen.size(); i++) {
            SubFileInfo s = chosen.get(i);
            writes.add(new byte[][]{ByteBuffer.allocate(11).put((byte) 1).putShort((short) s.binId)
                    .putInt(s.version).putInt(s.data.length).array(), null, {(byte) i}});
            for (int off = 0; off < s.data.length; off += CHUNK) {
                int n = Math.min(CHUNK, s.data.length - off);
                byte[] chunk = ByteBuffer.allocate(6 + n).putShort((short) s.binId).putInt(off).put(s.data, off, n).array();
                int pct = (off + n) * 100 / s.data.length;
                writes.add(new byte[][]{null, chunk, {(byte) i, (byte) pct}});
            }
            CRC32 crc = new CRC32();
            crc.update(s.data);
            writes.add(new byte[][]{ByteBuffer.allocate(5).put((byte) 2).putInt((int) crc.getValue()).array(), null, {(byte) i}});
        }
        writes.add(new byte[][]{new byte[]{3}, null, {(byte) -1}});
        running = true;
        startTime = System.currentTimeMillis();
        sent = 0;
        writeNext();
        return true;
    }

    private void writeNext() {
        byte[][] w = writes.peek();
        if (!running || w == null || gatt == null) {
            return;
        }
        BluetoothGattService service = gatt.getService(SERVICE);
        BluetoothGattCharacteristic ch = service == null ? null : service.getCharacteristic(w[0] != null ? CHAR_CONTROL : CHAR_DATA);
        if (ch == null) {
            fail(ERROR_WRITE, 1);
            return;
        }
        ch.setValue(w[0] != null ? w[0] : w[1]);
        if (!gatt.writeCharacteristic(ch)) {
            fail(ERROR_WRITE, 2);
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                if (running) {
                    fail(ERROR_CONNECT, status);
                }
                post(() -> callback.onStateChanged(STATE_DISCONNECTED));
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            BluetoothGattService service = g.getService(SERVICE);
            BluetoothGattCharacteristic info = service == null ? null : service.getCharacteristic(CHAR_INFO);
            if (info == null || !g.readCharacteristic(info)) {
                error(ERROR_CONNECT, 1);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic ch, byte[] value, int status) {
            onInfoRead(ch, value);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
            onInfoRead(ch, ch.getValue());
        }

        private void onInfoRead(BluetoothGattCharacteristic ch, byte[] v) {
            if (!CHAR_INFO.equals(ch.getUuid()) || v == null || v.length < 2) {
                error(ERROR_CONNECT, 2);
                return;
            }
            ByteBuffer b = ByteBuffer.wrap(v);
            int protocol = b.get() & 0xFF;
            int count = b.get() & 0xFF;
            List<ImageVersionInfo> images = new ArrayList<>();
            for (int i = 0; i < count && b.remaining() >= 7; i++) {
                images.add(new ImageVersionInfo(b.getShort() & 0xFFFF, b.getInt(), b.get() & 0xFF));
            }
            deviceInfo = new OtaDeviceInfo(protocol, images);
            OtaDeviceInfo d = deviceInfo;
            post(() -> {
                callback.onTargetInfoChanged(d);
                callback.onStateChanged(STATE_PREPARED);
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
            if (!running) {
                return;
            }
            if (status != BluetoothGatt.GATT_SUCCESS) {
                fail(ERROR_WRITE, status);
                return;
            }
            byte[][] w = writes.poll();
            if (w != null && w[1] != null) {
                sent += w[1].length;
                int index = w[2][0];
                int pct = w[2][1];
                DfuProgressInfo p = new DfuProgressInfo(pct, (index * 100 + pct) / Math.max(1, maxFileCount), index, maxFileCount);
                post(() -> callback.onProgressChanged(p));
            }
            if (writes.isEmpty()) {
                running = false;
                Throughput t = new Throughput(sent, System.currentTimeMillis() - startTime);
                post(() -> callback.onProcessStateChanged(PROCESS_ACTIVE_SUCCESS, t));
            } else {
                writeNext();
            }
        }
    };

    private void fail(int type, int code) {
        running = false;
        writes.clear();
        error(type, code);
        post(() -> callback.onProcessStateChanged(PROCESS_ABORTED, null));
    }

    private void error(int type, int code) {
        post(() -> {
            if (callback != null) {
                callback.onError(type, code);
            }
        });
    }

    private void post(Runnable r) {
        main.post(() -> {
            if (callback != null) {
                r.run();
            }
        });
    }

    public void disconnect() {
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    public void abort() {
        running = false;
        writes.clear();
    }

    public void destroy() {
        abort();
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
        callback = null;
        deviceInfo = null;
        synchronized (GattDfuAdapter.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
