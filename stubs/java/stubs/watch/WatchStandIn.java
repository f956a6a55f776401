// Stand-in for the watch (a device, which is not rebuilt here): a plain stand-in that lets the
// app's own BLE code run unchanged under Robolectric's Bluetooth shadows. It advertises like a
// Nordic-protocol (Realsil) watch, accepts the GATT connection with the service and
// characteristics the app looks for, answers the app's commands in the byte formats that the
// app's parsers read (watch info, battery, BT info, sync, time set) and keeps what the app sends.
package stubs.watch;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowBluetoothManager;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class WatchStandIn {
    /** Nordic-protocol service, write and notify characteristics (app.dfu.UuidFilter). */
    public static final UUID SERVICE = UUID.fromString("6E40AB01-B5A3-F393-E0A9-E50E24DCCA9E");
    public static final UUID WRITE = UUID.fromString("6E40AB02-B5A3-F393-E0A9-E50E24DCCA9E");
    public static final UUID NOTIFY = UUID.fromString("6E40AB03-B5A3-F393-E0A9-E50E24DCCA9E");
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** 16-bit service UUID 0x0106 that a Realsil watch advertises (BleConfig primary UUIDs). */
    public static final int ADVERTISED_UUID16 = 0x0106;

    /** One command the app sent: group, command and data bytes. */
    public static class Command {
        public final int group;
        public final int cmd;
        public final byte[] data;

        Command(int group, int cmd, byte[] data) {
            this.group = group;
            this.cmd = cmd;
            this.data = data;
        }

        @Override
        public String toString() {
            return String.format("%02X %02X %s", group, cmd, Arrays.toString(data));
        }
    }

    public final String name;
    public final String mac;
    public int battery = 85;
    public boolean charging = false;
    /** Firmware platform byte of the watch-info reply (not 3/5, so the data sync starts). */
    public int firmwarePlatform = 1;
    public String firmwareVersion = "RW01_1.0.3_20240105";
    /** Feature bits of the watch-info reply (app.device.reply.BleCallback.FLAGS order): the health
     * data types and phone sport (bit 17: the app runs the sport and shows its detail). */
    public long features = 0x3FFL | 1L << 17;
    /** Watch is switched on and in range: it advertises and accepts connections. */
    public boolean inRange = true;
    /** When set, the next reply goes out with this payload instead (a malformed reply). */
    public byte[] nextReplyOverride;

    /** Everything the app sent, in order. */
    public final List<Command> received = new ArrayList<>();
    /** The phone time set on the watch by the last 02 04 command, or null. */
    public Calendar timeSet;
    /** The phone settings (language, 12/24 h, screen time, phone system, language code). */
    public byte[] phoneSettings;
    public boolean unbindRequested;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private BluetoothGatt gatt;
    private BluetoothGattCallback appCallback;
    private BluetoothGattCharacteristic notifyChar;
    /** The Jieli side of the watch (faces, resources, OTA, recording), on service ae00. */
    public final JieliWatchSide jieli = new JieliWatchSide();
    private BluetoothGattCharacteristic jieliNotify;
    private final ByteArrayOutputStream partial = new ByteArrayOutputStream();
    private boolean connected;

    public WatchStandIn(Context context, String name, String mac) {
        this.context = context;
        this.name = name;
        this.mac = mac;
    }

    /** Turns the phone's Bluetooth (LE) on and makes the watch known to the adapter. */
    public WatchStandIn powerOn() {
        ShadowPackageManager packages = Shadow.extract(context.getPackageManager());
        packages.setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        ShadowBluetoothAdapter adapter = Shadow.extract(adapter());
        adapter.setEnabled(true);
        BluetoothDevice device = adapter().getRemoteDevice(mac);
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setName(name);
        shadowDevice.setType(BluetoothDevice.DEVICE_TYPE_LE);
        shadowDevice.setCreatedBond(true);
        shadowDevice.setGattConnectionInterceptor(this::onNewGattConnection);
        return this;
    }

    BluetoothAdapter adapter() {
        return ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    public boolean isConnected() {
        return connected;
    }

    // ---- advertising ----

    /** The advertising record: flags, the 16-bit service UUID list and the complete local name. */
    public byte[] advertisement() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(2);
        out.write(0x01);
        out.write(0x06);
        out.write(3);
        out.write(0x03);
        out.write(advertisedUuid16() & 0xFF);
        out.write(advertisedUuid16() >> 8);
        byte[] n = name.getBytes(StandardCharsets.UTF_8);
        out.write(n.length + 1);
        out.write(0x09);
        out.write(n, 0, n.length);
        return out.toByteArray();
    }

    /** The service UUID the watch advertises, by which the app tells its kind. */
    int advertisedUuid16() {
        return ADVERTISED_UUID16;
    }

    /**
     * Delivers one advertisement to every active BLE scan of the app; returns how many scans got
     * it (0 when the watch is out of range or nothing scans).
     */
    public int advertise() {
        if (!inRange || !adapter().isEnabled()) {
            return 0;
        }
        BluetoothLeScanner scanner = adapter().getBluetoothLeScanner();
        ShadowBluetoothLeScanner shadowScanner = Shadow.extract(scanner);
        ScanResult result = new ScanResult(adapter().getRemoteDevice(mac), parseRecord(advertisement()), -55,
                System.nanoTime());
        int count = 0;
        for (ScanCallback callback : new ArrayList<>(shadowScanner.getScanCallbacks())) {
            callback.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            count++;
        }
        return count;
    }

    private static ScanRecord parseRecord(byte[] bytes) {
        try {
            return (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class).invoke(null, (Object) bytes);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- GATT ----

    private void onNewGattConnection(BluetoothGatt newGatt) {
        if (!inRange) {
            return;
        }
        if (connected && gatt != null && newGatt != gatt) {
            acceptDfuLink(newGatt);
            return;
        }
        ShadowBluetoothGatt shadowGatt = Shadow.extract(newGatt);
        appCallback = shadowGatt.getGattCallback();
        gatt = newGatt;
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        notifyChar = notifying(NOTIFY);
        service.addCharacteristic(write);
        service.addCharacteristic(notifyChar);
        shadowGatt.addDiscoverableService(service);
        BluetoothGattService jieliService = new BluetoothGattService(JieliWatchSide.SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        jieliService.addCharacteristic(new BluetoothGattCharacteristic(JieliWatchSide.WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        jieliNotify = notifying(JieliWatchSide.NOTIFY);
        jieliService.addCharacteristic(jieliNotify);
        shadowGatt.addDiscoverableService(jieliService);
        shadowGatt.allowCharacteristicNotification(jieliNotify);
        shadowGatt.allowCharacteristicNotification(notifyChar);
        shadowGatt.setGattCallback(new Link());
        // Accept once connectGatt has returned to the app.
        main.post(() -> {
            connected = true;
            ShadowBluetoothManager manager = Shadow.extract(context.getSystemService(Context.BLUETOOTH_SERVICE));
            manager.addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, newGatt.getDevice());
            appCallback.onConnectionStateChange(newGatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        });
    }

    /** A characteristic the watch notifies on, with the descriptor the app writes to switch it on. */
    static BluetoothGattCharacteristic notifying(UUID uuid) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        c.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        return c;
    }

    /** The watch drops the link (out of range or switched off). */
    public void dropConnection() {
        if (!connected) {
            return;
        }
        connected = false;
        ShadowBluetoothManager.reset();
        BluetoothGatt lost = gatt;
        main.post(() -> appCallback.onConnectionStateChange(lost, BluetoothGatt.GATT_SUCCESS,
                BluetoothProfile.STATE_DISCONNECTED));
    }

    /**
     * Forwards every GATT event to the app, later on the main looper as a real Bluetooth stack
     * does (the shadow calls back inside the app's request), and reads what the app writes.
     */
    private class Link extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED && connected) {
                connected = false;
                ShadowBluetoothManager.reset();
            }
            main.post(() -> appCallback.onConnectionStateChange(g, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            main.post(() -> appCallback.onServicesDiscovered(g, status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            main.post(() -> appCallback.onDescriptorWrite(g, d, status));
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            main.post(() -> appCallback.onMtuChanged(g, mtu, status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] value = c.getValue() == null ? new byte[0] : c.getValue().clone();
            main.post(() -> {
                appCallback.onCharacteristicWrite(g, c, status);
                if (WRITE.equals(c.getUuid())) {
                    onFrame(value);
                } else if (JieliWatchSide.WRITE.equals(c.getUuid())) {
                    for (byte[] reply : jieli.onWrite(value)) {
                        sendJieli(reply);
                    }
                }
            });
        }
    }

    // ---- protocol ----

    /** One frame: ED, control (bit 7 more follows), 0, crc8, length (2), payload [group, cmd, data]. */
    private void onFrame(byte[] frame) {
        if (!connected || frame.length < 8 || (frame[0] & 0xFF) != 0xED) {
            return;
        }
        int len = (frame[4] & 0xFF) << 8 | (frame[5] & 0xFF);
        byte[] payload = Arrays.copyOfRange(frame, 6, Math.min(frame.length, 6 + len));
        int group = payload[0] & 0xFF;
        int cmd = payload[1] & 0xFF;
        partial.write(payload, 2, payload.length - 2);
        if ((frame[1] & 0x80) != 0) {
            return;
        }
        byte[] data = partial.toByteArray();
        partial.reset();
        onCommand(new Command(group, cmd, data));
    }

    private void onCommand(Command c) {
        received.add(c);
        if (onAlipay(c)) {
            return;
        }
        if (c.group == 0x01 && c.cmd == 0x03) {
            reply(watchInfo());
        } else if (c.group == 0x01 && c.cmd == 0x05) {
            reply(new byte[]{0x01, 0x06, (byte) battery, (byte) (charging ? 1 : 0), (byte) (battery / 25),
                    (byte) (battery < 20 ? 1 : 0)});
        } else if (c.group == 0x01 && c.cmd == 0x07) {
            reply(btInfo());
            if (firmwarePlatform == 3 || firmwarePlatform == 5) {
                // 02 F2 [0]: its firmware is complete (no update left half done), so the app syncs.
                reply(new byte[]{0x02, (byte) 0xF2, 0});
            }
        } else if (c.group == 0x01 && c.cmd == 0x0E) {
            unbindRequested = true;
        } else if (c.group == 0x02 && c.cmd == 0x03) {
            phoneSettings = c.data;
        } else if (c.group == 0x02 && c.cmd == 0x04 && c.data.length >= 6) {
            Calendar time = Calendar.getInstance();
            time.set(2000 + c.data[0], c.data[1] - 1, c.data[2], c.data[3], c.data[4], c.data[5]);
            time.set(Calendar.MILLISECOND, 0);
            timeSet = time;
        } else if (c.group == 0x0A && c.cmd == 0x01 && c.data.length == 1 && c.data[0] == 0x0F) {
            // Start of the history sync: the number of parts of all the records the watch holds.
            int total = 0;
            for (int type = 1; type < PART_COMMAND.length; type++) {
                total += parts(type);
            }
            reply(new byte[]{0x0A, 0x01, 0x0F, (byte) (total >> 8), (byte) total});
        } else if (c.group == 0x0A) {
            onHistoryRequest(c);
        } else if (c.group == 0x04 && c.cmd == 0x11 && c.data.length == 1 && c.data[0] == 1) {
            measureEcg();
        } else if (c.group == 0x03 && (c.cmd == 0x32 || c.cmd == 0x44 || c.cmd == 0x45)) {
            onFileTransfer(c);
        } else if (c.group == 0x01 && c.cmd == 0x10 && c.data.length == 2) {
            jieliFaceInfo(((c.data[0] & 0xFF) << 8) | (c.data[1] & 0xFF));
        } else if (c.group == 0x01 && c.cmd == 0x11 && c.data.length == 2) {
            // The version of the firmware that the app is about to send (before a Jieli OTA): 01 10 [0] taken.
            reply(new byte[]{0x01, 0x10, 0});
        } else if (onWatchSettings(c)) {
            return;
        } else if (c.group == 0x03 && c.cmd == 0x33) {
            // 02 05: the screen for faces: width (2), height (2), shape; no face slots listed.
            reply(new byte[]{0x02, 0x05, (byte) (screenWidth >> 8), (byte) screenWidth, (byte) (screenHeight >> 8),
                    (byte) screenHeight, (byte) screenShape, 0});
        }
    }

    /**
     * 01 10 id: the app asks which Jieli face has this id (its name is WOTA and the id in hex);
     * 01 14: the face's index, id (2), version, name length and UTF-16LE name. No answer if none.
     */
    private void jieliFaceInfo(int id) {
        int index = 0;
        for (String face : jieli.faces.keySet()) {
            if (face.matches("WOTA[0-9A-F]+") && Integer.parseInt(face.substring(4), 16) == id) {
                byte[] n = face.getBytes(StandardCharsets.UTF_16LE);
                byte[] out = new byte[7 + n.length];
                out[0] = 0x01;
                out[1] = 0x14;
                out[2] = (byte) index;
                out[3] = (byte) (id >> 8);
                out[4] = (byte) id;
                out[6] = (byte) n.length;
                System.arraycopy(n, 0, out, 7, n.length);
                reply(out);
                return;
            }
            index++;
        }
    }

    // ---- files pushed to the watch: faces (03 32) and face pictures (03 44 offer, 03 45 file) ----

    /** Face files received with 03 32 (the Realtek face push), by the watch code of their header. */
    public final java.util.Map<Integer, byte[]> faceFiles = new java.util.LinkedHashMap<>();
    /** Pictures received with 03 45, by kind (1: a BMP the watch shows as its face). */
    public final java.util.Map<Integer, byte[]> pictures = new java.util.LinkedHashMap<>();
    /** How the watch asks for a kind-1 picture in its 03 44 answer: black and white, two colours. */
    public boolean pictureBlackAndWhite, pictureTwoColours;
    /** The screen that 03 33 reports (shape 0 square, 1 round), and the size of a kind-2 picture (a preview). */
    public int screenWidth = 240, screenHeight = 280, screenShape = 0, previewWidth = 120, previewHeight = 140;
    private ByteArrayOutputStream file;
    private int fileCmd, fileFrames, fileNext, fileSize, fileCrc, fileKey;

    /** The face received with 03 32 under this watch code, read as the watch shows it, or null. */
    public WatchFace face(int watchCode) {
        byte[] f = faceFiles.get(watchCode);
        return f == null ? null : WatchFace.read(f);
    }

    /**
     * A header (0, 0, frames (2), size (4), CRC-32 (4), then the watch code (2) for 03 32 or the
     * kind (1) for 03 45) starts a file; frames (index (2), length (2), bytes) follow, numbered from
     * 0 (03 32) or 1 (03 45). Each answer is the command with two 16-bit values: FFFF FFFD start,
     * FFFF index received, FFFE 0000 a bad frame, FFFF FFFF the file is kept, FFFF FFFE it is not.
     */
    private void onFileTransfer(Command c) {
        if (c.cmd == 0x44) {
            if (c.data.length == 1 && c.data[0] == 1) {
                reply(new byte[]{0x03, 0x44, (byte) (pictureBlackAndWhite ? 1 : 0), (byte) (pictureTwoColours ? 1 : 0)});
            } else if (c.data.length == 1 && c.data[0] == 2) {
                reply(new byte[]{0x03, 0x44, 2, (byte) previewWidth, (byte) previewHeight});
            }
            return;
        }
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(c.data);
        boolean frame = file != null && fileCmd == c.cmd && c.data.length >= 4 && (b.getShort(0) & 0xFFFF) == fileNext
                && (b.getShort(2) & 0xFFFF) == c.data.length - 4;
        if (!frame && c.data.length == (c.cmd == 0x32 ? 14 : 13) && b.getShort() == 0) {
            fileFrames = b.getShort() & 0xFFFF;
            fileSize = b.getInt();
            fileCrc = b.getInt();
            fileKey = c.cmd == 0x32 ? b.getShort() & 0xFFFF : b.get();
            fileCmd = c.cmd;
            fileNext = c.cmd == 0x32 ? 0 : 1;
            file = new ByteArrayOutputStream();
            fileAnswer(0xFFFF, 0xFFFD);
            return;
        }
        if (!frame) {
            if (file != null && fileCmd == c.cmd) {
                fileAnswer(0xFFFE, 0);
            }
            return;
        }
        int index = fileNext;
        file.write(c.data, 4, c.data.length - 4);
        if (++fileNext - (c.cmd == 0x32 ? 0 : 1) < fileFrames) {
            fileAnswer(0xFFFF, index);
            return;
        }
        byte[] bytes = file.toByteArray();
        file = null;
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(bytes);
        boolean ok = bytes.length == fileSize && (int) crc.getValue() == fileCrc;
        if (ok) {
            (c.cmd == 0x32 ? faceFiles : pictures).put(fileKey, bytes);
        }
        fileAnswer(0xFFFF, ok ? 0xFFFF : 0xFFFE);
    }

    private void fileAnswer(int index, int received) {
        reply(new byte[]{0x03, (byte) fileCmd, (byte) (index >> 8), (byte) index, (byte) (received >> 8), (byte) received});
    }

    /** 01 08: classic Bluetooth (calls) link: connected flag, type, MAC (last byte first), name. */
    public byte[] btInfo() {
        byte[] out = new byte[38];
        out[0] = 0x01;
        out[1] = 0x08;
        out[2] = 0;
        out[3] = 1;
        String[] parts = mac.split(":");
        for (int i = 0; i < 6; i++) {
            out[4 + i] = (byte) Integer.parseInt(parts[5 - i], 16);
        }
        byte[] n = name.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(n, 0, out, 10, Math.min(n.length, 20));
        return out;
    }

    /** 01 04: platform, bond type, 8 feature bytes, version length and ASCII version. */
    public byte[] watchInfo() {
        byte[] version = firmwareVersion.getBytes(StandardCharsets.US_ASCII);
        byte[] out = new byte[13 + version.length];
        out[0] = 0x01;
        out[1] = 0x04;
        out[2] = (byte) firmwarePlatform;
        out[3] = 0;
        for (int i = 0; i < 8; i++) {
            out[4 + i] = (byte) (features >> (8 * i));
        }
        out[12] = (byte) version.length;
        System.arraycopy(version, 0, out, 13, version.length);
        return out;
    }

    /** Sends a payload to the app as one notification frame on the notify characteristic. */
    public void reply(byte[] payload) {
        if (nextReplyOverride != null) {
            payload = nextReplyOverride;
            nextReplyOverride = null;
        }
        byte[] frame = new byte[6 + payload.length];
        frame[0] = (byte) 0xED;
        frame[1] = 0x40;
        frame[3] = (byte) crc8(payload);
        frame[4] = (byte) (payload.length >> 8);
        frame[5] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 6, payload.length);
        BluetoothGatt g = gatt;
        main.post(() -> {
            if (connected) {
                notifyChar.setValue(frame);
                appCallback.onCharacteristicChanged(g, notifyChar);
            }
        });
    }

    /** The Realtek firmware-update side of the watch, reached over a second GATT link. */
    public final RealsilDfuSide dfu = new RealsilDfuSide();

    /** A second link while connected is the firmware updater's: it gets the DFU service only. */
    private void acceptDfuLink(BluetoothGatt dfuGatt) {
        ShadowBluetoothGatt shadow = Shadow.extract(dfuGatt);
        BluetoothGattCallback dfuCallback = shadow.getGattCallback();
        BluetoothGattService service = new BluetoothGattService(RealsilDfuSide.SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic info = new BluetoothGattCharacteristic(RealsilDfuSide.INFO,
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        info.setValue(dfu.info());
        service.addCharacteristic(info);
        service.addCharacteristic(new BluetoothGattCharacteristic(RealsilDfuSide.CONTROL,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        service.addCharacteristic(new BluetoothGattCharacteristic(RealsilDfuSide.DATA,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadow.addDiscoverableService(service);
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                info.setValue(dfu.info());
                main.post(() -> dfuCallback.onServicesDiscovered(g, status));
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
                main.post(() -> dfuCallback.onCharacteristicRead(g, c, value, status));
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                byte[] v = c.getValue() == null ? new byte[0] : c.getValue().clone();
                boolean ok = RealsilDfuSide.CONTROL.equals(c.getUuid()) ? dfu.onControl(v) : dfu.onData(v);
                Integer app = dfu.images.get(2);
                if (dfu.activated && app != null) {
                    // It runs the new application image: its version text says so.
                    firmwareVersion = firmwareVersion.replaceFirst("_\\d+\\.\\d+\\.\\d+_",
                            "_" + (app >>> 24) + "." + (app >> 16 & 0xFF) + "." + (app >> 8 & 0xFF) + "_");
                }
                main.post(() -> dfuCallback.onCharacteristicWrite(g, c, ok ? BluetoothGatt.GATT_SUCCESS : BluetoothGatt.GATT_FAILURE));
            }

            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                dfuCallback.onConnectionStateChange(g, status, newState);
            }
        });
        main.post(() -> dfuCallback.onConnectionStateChange(dfuGatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED));
    }

    /** Sends bytes to the app on the Jieli notify characteristic (ae02). */
    public void sendJieli(byte[] data) {
        BluetoothGatt g = gatt;
        main.post(() -> {
            if (connected) {
                jieliNotify.setValue(data);
                appCallback.onCharacteristicChanged(g, jieliNotify);
            }
        });
    }

    private static int crc8(byte[] data) {
        int crc = 0;
        for (byte b : data) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x80) != 0 ? ((crc << 1) ^ 0x07) & 0xFF : (crc << 1) & 0xFF;
            }
        }
        return crc;
    }

    /** The commands received with this group and command, oldest first. */
    public List<Command> commands(int group, int cmd) {
        List<Command> out = new ArrayList<>();
        for (Command c : received) {
            if (c.group == group && c.cmd == cmd) {
                out.add(c);
            }
        }
        return out;
    }

    // ---- actions taken on the watch (settings jobs) ----

    /** 04 13: the watch starts (true) or stops (false) ringing the phone. */
    public void findPhone(boolean ring) {
        reply(new byte[]{0x04, 0x13, (byte) (ring ? 1 : 0)});
    }

    /** 04 04 / 04 05 / 04 06: the watch opens the phone's camera (1), presses the shutter (2) or closes it (0). */
    public void camera(int state) {
        reply(new byte[]{0x04, (byte) (state == 1 ? 0x04 : state == 2 ? 0x05 : 0x06)});
    }

    /** 04 14: a music key on the watch: 1 play, 2 pause, 3 previous, 4 next, 5 volume up, 6 volume down. */
    public void musicKey(int key) {
        reply(new byte[]{0x04, 0x14, (byte) key});
    }

    /** 04 0C: the watch's answer to a ringing call: 0 reject, 1 answer, 2 mute. */
    public void callAction(int action) {
        reply(new byte[]{0x04, 0x0C, (byte) action});
    }

    /** 04 16: a quick reply: 0, text length, UTF-16LE text, number length, UTF-8 number. */
    public void smsQuickReply(String number, String text) {
        byte[] t = text.getBytes(StandardCharsets.UTF_16LE);
        byte[] n = number.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x04);
        out.write(0x16);
        out.write(0);
        out.write(t.length);
        out.write(t, 0, t.length);
        out.write(n.length);
        out.write(n, 0, n.length);
        reply(out.toByteArray());
    }

    /** 02 F0: the watch asks for altitude and air pressure (true) or stops asking (false). */
    public void altitudeRequest(boolean on) {
        reply(new byte[]{0x02, (byte) 0xF0, (byte) (on ? 1 : 0)});
    }

    /** The data of the last command with this group and command, or null: the setting as the watch keeps it. */
    public byte[] setting(int group, int cmd) {
        List<Command> list = commands(group, cmd);
        return list.isEmpty() ? null : list.get(list.size() - 1).data;
    }

    // ---- health records the watch holds, answered to the app's history sync (group 0A) ----

    /** History types of the sync count query (0A 01 type). */
    public static final int STEPS = 1, SLEEP = 2, HEART = 3, SPORT = 4, BP = 5, BO = 6, TEMP = 7, ECG = 8,
            BREATHE = 9, BS = 10, MET = 11;
    /** The command (0A cmd part-index) that fetches one part of each history type. */
    private static final int[] PART_COMMAND = {0, 0x03, 0x04, 0x05, 0x0F, 0x07, 0x08, 0x11, 0x13, 0x14, 0x1A, 0x18};
    /** Records per part of a history reply (an ECG record is one part by itself). */
    public int recordsPerPart = 8;
    /** Bytes per notification packet; a longer part goes out in packets flagged "more follows". */
    public int packetSize = 180;
    /** The stored records per history type: the time (y-2000, M, d, H, m, s) and the values. */
    public final List<List<byte[]>> records = new ArrayList<>();
    /** Current readings the watch answers to a data-less 0A cmd request, by cmd (e.g. 0x0A heart rate). */
    public final java.util.Map<Integer, byte[]> readings = new java.util.HashMap<>();

    {
        for (int type = 0; type < PART_COMMAND.length; type++) {
            records.add(new ArrayList<>());
        }
    }

    /** Stores one record of a history type taken at this time. */
    public void addRecord(int type, long time, byte... values) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        byte[] r = new byte[6 + values.length];
        r[0] = (byte) (c.get(Calendar.YEAR) - 2000);
        r[1] = (byte) (c.get(Calendar.MONTH) + 1);
        r[2] = (byte) c.get(Calendar.DAY_OF_MONTH);
        r[3] = (byte) c.get(Calendar.HOUR_OF_DAY);
        r[4] = (byte) c.get(Calendar.MINUTE);
        r[5] = (byte) c.get(Calendar.SECOND);
        System.arraycopy(values, 0, r, 6, values.length);
        records.get(type).add(r);
    }

    /**
     * Steps walked in the part of the day from this time, with distance (metres; a record holds up
     * to 655.35) and calories (kcal).
     */
    public void addSteps(long time, int steps, float metres, float kcal) {
        int d = Math.round(metres * 100);
        int k = Math.round(kcal * 10);
        addRecord(STEPS, time, (byte) (steps >> 8), (byte) steps, (byte) (d >> 8), (byte) d, (byte) (k >> 8), (byte) k);
    }

    /** A sleep stage from this time on (0 awake, 1 light, 2 deep). */
    public void addSleep(long time, int stage) {
        addRecord(SLEEP, time, (byte) stage);
    }

    public void addHeartRate(long time, int bpm) {
        addRecord(HEART, time, (byte) bpm);
    }

    public void addBloodPressure(long time, int systolic, int diastolic) {
        addRecord(BP, time, (byte) systolic, (byte) diastolic);
    }

    public void addOxygen(long time, int percent) {
        addRecord(BO, time, (byte) percent);
    }

    /** A body temperature in °C with one decimal. */
    public void addTemperature(long time, float celsius) {
        int tenths = Math.round(celsius * 10);
        addRecord(TEMP, time, (byte) (tenths / 10), (byte) (tenths % 10));
    }

    /**
     * Breathing exercise done at this time (minutes): the watch keeps one record a day, at 00:00,
     * with the day's minutes.
     */
    public void addBreathe(long time, int value) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(time);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        for (byte[] r : records.get(BREATHE)) {
            if (r[0] + 2000 == day.get(Calendar.YEAR) && r[1] == day.get(Calendar.MONTH) + 1 && r[2] == day.get(Calendar.DAY_OF_MONTH)) {
                r[6] += value;
                return;
            }
        }
        addRecord(BREATHE, day.getTimeInMillis(), (byte) value);
    }

    /**
     * A workout recorded on the watch: its sport type, start, duration (s), distance (m), steps and
     * calories (kcal); the pace fields hold its average pace (s per km), no heart rate or blood
     * pressure.
     */
    public void addSport(long start, int type, int seconds, int metres, int steps, int kcal) {
        int pace = metres > 0 ? Math.round(seconds * 1000f / metres) : 0;
        byte[] v = new byte[26];
        v[0] = (byte) type;
        v[1] = (byte) (seconds >> 8);
        v[2] = (byte) seconds;
        for (int i = 0; i < 4; i++) {
            v[3 + i] = (byte) (metres >> (8 * (3 - i)));
            v[9 + i] = (byte) (steps >> (8 * (3 - i)));
        }
        v[7] = (byte) (kcal >> 8);
        v[8] = (byte) kcal;
        for (int k = 0; k < 4; k++) {
            v[13 + 2 * k] = (byte) (pace >> 8);
            v[14 + 2 * k] = (byte) pace;
        }
        addRecord(SPORT, start, v);
    }

    /** A blood sugar value in mmol/L with one decimal. */
    public void addBloodSugar(long time, float mmol) {
        int tenths = Math.round(mmol * 10);
        addRecord(BS, time, (byte) (tenths >> 8), (byte) tenths);
    }

    public void addMet(long time, float met) {
        int tenths = Math.round(met * 10);
        addRecord(MET, time, (byte) (tenths >> 8), (byte) tenths);
    }

    /** An ECG recording: 12 rows, each the heart rate then 35 samples (signed 16-bit) of the trace. */
    public void addEcg(long time, int heartRate, int[] samples) {
        byte[] v = new byte[12 * 36 * 2];
        for (int row = 0, s = 0; row < 12; row++) {
            for (int col = 0; col < 36; col++) {
                int value = col == 0 ? heartRate : samples.length == 0 ? 0 : samples[s++ % samples.length];
                v[(row * 36 + col) * 2] = (byte) (value >> 8);
                v[(row * 36 + col) * 2 + 1] = (byte) value;
            }
        }
        addRecord(ECG, time, v);
    }

    /** How many parts the records of this type take. */
    public int parts(int type) {
        int per = type == ECG ? 1 : recordsPerPart;
        return (records.get(type).size() + per - 1) / per;
    }

    private void onHistoryRequest(Command c) {
        if (c.cmd == 0x01 && c.data.length == 1 && c.data[0] > 0 && c.data[0] < PART_COMMAND.length) {
            int n = parts(c.data[0]);
            reply(new byte[]{0x0A, 0x01, c.data[0], (byte) (n >> 8), (byte) n});
            return;
        }
        for (int type = 1; type < PART_COMMAND.length; type++) {
            if (c.cmd == PART_COMMAND[type] && c.data.length == 1) {
                sendPart(type, c.data[0] & 0xFF);
                return;
            }
        }
        byte[] reading = c.cmd == 0x0B && !readings.containsKey(0x0B) && !records.get(STEPS).isEmpty()
                ? todaysSteps() : c.cmd == 0x19 && !readings.containsKey(0x19) && !records.get(MET).isEmpty()
                ? todaysMet() : readings.get(c.cmd);
        if (c.data.length == 0 && reading != null) {
            byte[] out = new byte[2 + reading.length];
            out[0] = 0x0A;
            out[1] = (byte) c.cmd;
            System.arraycopy(reading, 0, out, 2, reading.length);
            reply(out);
        }
    }

    /** 0A 19: today's MET total, its whole part and tenths, summed from today's MET records. */
    private byte[] todaysMet() {
        Calendar now = Calendar.getInstance();
        int tenths = 0;
        for (byte[] r : records.get(MET)) {
            if (r[0] + 2000 == now.get(Calendar.YEAR) && r[1] == now.get(Calendar.MONTH) + 1
                    && r[2] == now.get(Calendar.DAY_OF_MONTH)) {
                tenths += (r[6] & 0xFF) << 8 | (r[7] & 0xFF);
            }
        }
        return new byte[]{(byte) (tenths / 10), (byte) (tenths % 10)};
    }

    /** 0A 0B: today's steps, distance (m) and calories, 4 bytes each, summed from today's step records. */
    private byte[] todaysSteps() {
        Calendar now = Calendar.getInstance();
        int steps = 0, d = 0, k = 0;
        for (byte[] r : records.get(STEPS)) {
            if (r[0] + 2000 == now.get(Calendar.YEAR) && r[1] == now.get(Calendar.MONTH) + 1
                    && r[2] == now.get(Calendar.DAY_OF_MONTH)) {
                steps += (r[6] & 0xFF) << 8 | (r[7] & 0xFF);
                d += (r[8] & 0xFF) << 8 | (r[9] & 0xFF);
                k += (r[10] & 0xFF) << 8 | (r[11] & 0xFF);
            }
        }
        int[] v = {steps, Math.round(d / 100f), Math.round(k / 10f)};
        byte[] out = new byte[12];
        for (int i = 0; i < 12; i++) {
            out[i] = (byte) (v[i / 4] >> (8 * (3 - i % 4)));
        }
        return out;
    }

    /** Sends part [index] of a history type, split into packets with the "more follows" flag. */
    private void sendPart(int type, int index) {
        List<byte[]> list = records.get(type);
        int per = type == ECG ? 1 : recordsPerPart;
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (int i = index * per; i < Math.min(list.size(), (index + 1) * per); i++) {
            body.write(list.get(i), 0, list.get(i).length);
        }
        sendSplit(0x0A, PART_COMMAND[type], body.toByteArray());
    }

    /** Sends group/command with these bytes, split into packets with the "more follows" flag. */
    private void sendSplit(int group, int cmd, byte[] all) {
        int offset = 0;
        do {
            int n = Math.min(packetSize, all.length - offset);
            byte[] payload = new byte[2 + n];
            payload[0] = (byte) group;
            payload[1] = (byte) cmd;
            System.arraycopy(all, offset, payload, 2, n);
            offset += n;
            sendFrame(payload, offset < all.length);
        } while (offset < all.length);
    }

    /** One notification frame; control bit 7 says that more packets of the same part follow. */
    private void sendFrame(byte[] payload, boolean more) {
        byte[] frame = new byte[6 + payload.length];
        frame[0] = (byte) 0xED;
        frame[1] = (byte) (more ? 0xC0 : 0x40);
        frame[3] = (byte) crc8(payload);
        frame[4] = (byte) (payload.length >> 8);
        frame[5] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 6, payload.length);
        BluetoothGatt g = gatt;
        main.post(() -> {
            if (connected) {
                notifyChar.setValue(frame);
                appCallback.onCharacteristicChanged(g, notifyChar);
            }
        });
    }

    /**
     * 04 11 [1]: the app starts an ECG measurement. The watch measures its newest ECG record live:
     * 02 19 [1] (started), 04 0B (speed, gain, lead, duration s), one 0A 12 packet per row (heart
     * rate, 35 samples), 02 19 [0] (done).
     */
    private void measureEcg() {
        List<byte[]> ecg = records.get(ECG);
        if (ecg.isEmpty()) {
            return;
        }
        byte[] r = ecg.get(ecg.size() - 1);
        reply(new byte[]{0x02, 0x19, 1});
        reply(new byte[]{0x04, 0x0B, 25, 10, 0, 0, 30});
        for (int row = 0; row < 12; row++) {
            byte[] packet = new byte[2 + 72];
            packet[0] = 0x0A;
            packet[1] = 0x12;
            System.arraycopy(r, 6 + row * 72, packet, 2, 72);
            reply(packet);
        }
        reply(new byte[]{0x02, 0x19, 0});
    }

    /**
     * Loads the user's records, one a line: {@code steps|sleep|heart|bp|bo|temp|breathe|bs|met|ecg|sport
     * yyyy-MM-dd HH:mm:ss values...} (steps: count metres kcal; sleep: 0 awake, 1 light, 2 deep; bp:
     * systolic diastolic; breathe: minutes; ecg: heart rate then samples; sport: type seconds metres
     * steps kcal); blank lines and # comments are skipped.
     */
    public WatchStandIn load(java.io.Reader reader) throws java.io.IOException {
        java.io.BufferedReader in = new java.io.BufferedReader(reader);
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ENGLISH);
        for (String line; (line = in.readLine()) != null; ) {
            String[] f = line.trim().split("\\s+");
            if (f[0].isEmpty() || f[0].startsWith("#")) {
                continue;
            }
            long t;
            try {
                t = format.parse(f[1] + " " + f[2]).getTime();
            } catch (java.text.ParseException e) {
                throw new java.io.IOException("bad time in: " + line, e);
            }
            float v = f.length > 3 ? Float.parseFloat(f[3]) : 0;
            switch (f[0]) {
                case "steps": addSteps(t, (int) v, Float.parseFloat(f[4]), Float.parseFloat(f[5])); break;
                case "sleep": addSleep(t, (int) v); break;
                case "heart": addHeartRate(t, (int) v); break;
                case "bp": addBloodPressure(t, (int) v, Integer.parseInt(f[4])); break;
                case "bo": addOxygen(t, (int) v); break;
                case "temp": addTemperature(t, v); break;
                case "breathe": addBreathe(t, (int) v); break;
                case "sport": addSport(t, (int) v, Integer.parseInt(f[4]), Integer.parseInt(f[5]), Integer.parseInt(f[6]), Integer.parseInt(f[7])); break;
                case "bs": addBloodSugar(t, v); break;
                case "met": addMet(t, v); break;
                case "ecg":
                    int[] samples = new int[f.length - 4];
                    for (int i = 0; i < samples.length; i++) {
                        samples[i] = Integer.parseInt(f[4 + i]);
                    }
                    addEcg(t, (int) v, samples);
                    break;
                default: throw new java.io.IOException("unknown record: " + line);
            }
        }
        return this;
    }

    // ---- what the watch holds of the user's settings and reminders (jobs 12, 30, 31, 53, 54) ----

    /** The menstrual cycle the watch holds (the bytes of 02 02 after the command), or null. */
    public byte[] menstrual;
    /** The take-medicine reminders the watch holds (the bytes of 02 1B after the command), or null. */
    public byte[] medicine;
    /** The QR code apps the watch shows (02 1E, grouped): card apps and pay apps, by the app's codes; a code's byte limit. */
    public String[] qrCardApps = {"4", "6", "8"}, qrPayApps = {"0", "2", "14", "3"};
    public int qrLimit = 200;
    /** The address book the watch holds: each contact's name and number. */
    public final List<String[]> contacts = new ArrayList<>();
    private int contactsExpected;
    /** The user's profile as last changed on the watch: sex, age, height (cm), weight (kg), step goal; or null. */
    public int[] user;

    /**
     * 02 12 (the app's cycle, in 02 02's layout) is kept; 02 13 is answered with the cycle (02 02)
     * and 02 18 with the take-medicine reminders (02 1B) when the watch holds them, 02 1E with its
     * QR code apps; 03 38 takes the address book: the count, then one contact a command, each
     * answered with 03 38 (count (2), index (2) of the contact kept).
     */
    private boolean onWatchSettings(Command c) {
        if (c.group == 0x02 && c.cmd == 0x12 && c.data.length >= 10) {
            menstrual = c.data.clone();
        } else if (c.group == 0x02 && c.cmd == 0x13 && menstrual != null) {
            reply(payload(0x02, 0x02, menstrual));
        } else if (c.group == 0x02 && c.cmd == 0x18 && medicine != null) {
            reply(payload(0x02, 0x1B, medicine));
        } else if (c.group == 0x02 && c.cmd == 0x1E) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(1);
            out.write(qrLimit);
            for (String[] list : new String[][]{qrCardApps, qrPayApps}) {
                out.write(list.length);
                for (String app : list) {
                    byte[] b = app.getBytes(StandardCharsets.UTF_8);
                    out.write(b.length);
                    out.write(b, 0, b.length);
                }
            }
            reply(payload(0x02, 0x1E, out.toByteArray()));
        } else if (c.group == 0x03 && c.cmd == 0x38 && c.data.length == 2) {
            contacts.clear();
            contactsExpected = (c.data[0] & 0xFF) << 8 | (c.data[1] & 0xFF);
            if (contactsExpected == 0) {
                reply(new byte[]{0x03, 0x38, 0, 0, 0, 0});
            }
        } else if (c.group == 0x03 && c.cmd == 0x38 && c.data.length >= 4 + (c.data[2] & 0xFF) + (c.data[3] & 0xFF)) {
            int name = c.data[2] & 0xFF, number = c.data[3] & 0xFF;
            contacts.add(new String[]{new String(c.data, 4, name, StandardCharsets.UTF_16BE),
                    new String(c.data, 4 + name, number, StandardCharsets.UTF_16BE)});
            int index = ((c.data[0] & 0xFF) << 8 | (c.data[1] & 0xFF)) - 1;
            reply(new byte[]{0x03, 0x38, (byte) (contactsExpected >> 8), (byte) contactsExpected, (byte) (index >> 8), (byte) index});
        } else {
            return false;
        }
        return true;
    }

    private static byte[] payload(int group, int cmd, byte[] data) {
        byte[] out = new byte[2 + data.length];
        out[0] = (byte) group;
        out[1] = (byte) cmd;
        System.arraycopy(data, 0, out, 2, data.length);
        return out;
    }

    /**
     * What the user does with the watch, in words: away | back (out of range, back in range),
     * menstrual yyyy-MM-dd PERIOD CYCLE, medicine NAME HH:mm..., settings [push] SEX AGE CM KG GOAL.
     */
    public void act(String what, String arg) throws java.text.ParseException {
        String[] a = arg.trim().split("\\s+");
        switch (what) {
            case "away":
                inRange = false;
                dropConnection();
                break;
            case "back":
                inRange = true;
                break;
            case "menstrual":
                Calendar start = Calendar.getInstance();
                start.setTime(new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ENGLISH).parse(a[0]));
                pushMenstrual(start, Integer.parseInt(a[1]), Integer.parseInt(a[2]));
                break;
            case "medicine":
                int[][] times = new int[a.length - 1][];
                for (int i = 1; i < a.length; i++) {
                    String[] hm = a[i].split(":");
                    times[i - 1] = new int[]{Integer.parseInt(hm[0]), Integer.parseInt(hm[1])};
                }
                pushMedicine(a[0], times);
                break;
            case "settings":
                boolean push = a[0].equals("push");
                int[] profile = new int[5];
                for (int i = 0; i < 5; i++) {
                    profile[i] = Integer.parseInt(a[i + (push ? 1 : 0)]);
                }
                sendSettings(push, profile);
                break;
            default:
                throw new IllegalArgumentException("unknown watch action: " + what);
        }
    }

    /** 02 02: the user sets a cycle on the watch: started on this day, period and cycle days (reminders kept). */
    public void pushMenstrual(Calendar start, int periodDays, int cycleDays) {
        byte[] reminders = menstrual == null ? new byte[]{2, 1, 9, 0} : Arrays.copyOfRange(menstrual, 6, 10);
        menstrual = new byte[]{1, (byte) (start.get(Calendar.YEAR) - 2000), (byte) (start.get(Calendar.MONTH) + 1),
                (byte) start.get(Calendar.DAY_OF_MONTH), (byte) periodDays, (byte) cycleDays,
                reminders[0], reminders[1], reminders[2], reminders[3]};
        reply(payload(0x02, 0x02, menstrual));
    }

    /** 02 1B: the user sets a take-medicine reminder on the watch: its name and up to 6 times (hour, minute). */
    public void pushMedicine(String name, int[][] times) {
        byte[] n = name.getBytes(StandardCharsets.UTF_16LE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(1);
        out.write(1);
        out.write(n.length);
        out.write(n, 0, n.length);
        for (int i = 0; i < 6; i++) {
            out.write(i < times.length ? times[i][0] : 0xFF);
            out.write(i < times.length ? times[i][1] : 0xFF);
        }
        medicine = out.toByteArray();
        reply(payload(0x02, 0x1B, medicine));
    }

    /**
     * The user changes the profile on the watch (sex, age, height cm, weight kg, step goal); the
     * watch sends its settings (04 19, with its alarms) or pushes them (03 42): each block as the
     * app last set it (alarms 02 0B, sedentary 02 0C, reminder mode 02 0A, do not disturb 02 08,
     * heart check 02 0E, phone settings 02 03, drinking 02 0D, raise to wake 02 09), else off.
     */
    public void sendSettings(boolean push, int... profile) {
        user = profile;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(push ? 0x03 : 0x04);
        out.write(push ? 0x42 : 0x19);
        if (!push) {
            byte[] clocks = setting(0x02, 0x0B);
            for (int i = 0; i < 5; i++) {
                boolean set = clocks != null && i < (clocks[0] & 0xFF) && clocks.length >= 6 + 5 * i;
                out.write(set ? clocks : new byte[]{(byte) 0xFF, (byte) 0xFF, 0, 0, 0}, set ? 1 + 5 * i : 0, 5);
            }
        }
        block(out, setting(0x02, 0x0C), 8);
        out.write(user[0]);
        out.write(user[1]);
        out.write(user[2]);
        out.write(user[3]);
        for (int i = 3; i >= 0; i--) {
            out.write(user[4] >> (8 * i));
        }
        block(out, setting(0x02, 0x0A), 1);
        block(out, setting(0x02, 0x08), 5);
        block(out, setting(0x02, 0x0E), 6);
        block(out, setting(0x02, 0x03), 4);
        block(out, setting(0x02, 0x0D), 8);
        block(out, setting(0x02, 0x09), 1);
        reply(out.toByteArray());
    }

    private static void block(ByteArrayOutputStream out, byte[] set, int length) {
        for (int i = 0; i < length; i++) {
            out.write(set != null && i < set.length ? set[i] : 0);
        }
    }

    // ---- the Alipay agent (feature bit 25, zaltaVo): its device id, the MAC the app writes, its agent frames ----

    /** The MAC the app wrote with 01 15 [1, MAC] once the server cleared the watch, or null. */
    public String alipayMac;

    /**
     * On a watch with the Alipay agent: 01 12 is answered with 01 11 [1, its MAC] (the device id),
     * 01 15 [1, MAC] (the MAC the app writes) with 01 0D [0] (written).
     */
    private boolean onAlipay(Command c) {
        if ((features >> 25 & 1) == 0 || c.group != 0x01) {
            return false;
        }
        if (c.cmd == 0x12) {
            byte[] out = new byte[9];
            out[0] = 0x01;
            out[1] = 0x11;
            out[2] = 1;
            String[] parts = mac.split(":");
            for (int i = 0; i < 6; i++) {
                out[3 + i] = (byte) Integer.parseInt(parts[i], 16);
            }
            reply(out);
            return true;
        }
        if (c.cmd == 0x15 && c.data.length == 7 && c.data[0] == 1) {
            alipayMac = String.format("%02X:%02X:%02X:%02X:%02X:%02X", c.data[1], c.data[2], c.data[3], c.data[4], c.data[5], c.data[6]);
            reply(new byte[]{0x01, 0x0D, 0});
            return true;
        }
        return false;
    }

    /** 01 15 [state]: the watch reports its agent certification state (1: not certified yet). */
    public void alipayCertState(int state) {
        reply(new byte[]{0x01, 0x15, (byte) state});
    }

    /** 0A 1D: one agent frame (length (2), the agent's bytes) from the watch, in packets flagged "more follows". */
    public void alipayFrame(byte[] data) {
        byte[] all = new byte[2 + data.length];
        all[0] = (byte) (data.length >> 8);
        all[1] = (byte) data.length;
        System.arraycopy(data, 0, all, 2, data.length);
        sendSplit(0x0A, 0x1D, all);
    }
}
