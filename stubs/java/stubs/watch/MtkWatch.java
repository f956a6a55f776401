// Stand-in for a MediaTek (MTK) watch (a device, which is not rebuilt here): the watch stand-in's
// MTK kind. It advertises the 16-bit service UUID 0x2222 that marks an MTK watch (BleConfig's
// service UUIDs; MtkDeviceIdentity names its protocol header "RD_PEDOMETER rd_pedometer"), accepts
// the MTK SDK's GATT link (the SDK stand-in's link service, com.mediatek.wearable.x_2) and speaks
// the text protocol of the app's MTK code: header "<name> 0 0 <length> " then "GET,n,..." /
// "SET,n,..." / "RET,..." fields (device.command.CommandSender, com.rd.rdmtk.main.DataAnalysisUtils
// and the app.bean parsers). It answers the watch info and the health records it holds (the ones
// WatchStandIn.load reads), keeps what the app sends (time, alarms, notifications, settings), reads
// the phone's GATT servers as a client would (current time, local time info, 12/24 h format),
// asks the SOS controller to read its SOS contacts, and writes the phone's Immediate Alert when it
// goes out of range.
package stubs.watch;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mediatek.wearable.x_2;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothGattServer;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class MtkWatch extends WatchStandIn {
    /** 16-bit service UUID an MTK watch advertises (BleConfig's service UUIDs, the first one). */
    public static final int MTK_UUID16 = 0x2222;
    /** Its protocol header, as MtkDeviceIdentity names a watch advertising 0x2222. */
    public static final String HEADER = "RD_PEDOMETER rd_pedometer";
    private static final UUID IMMEDIATE_ALERT = UUID.fromString("00001802-0000-1000-8000-00805f9b34fb");
    private static final UUID ALERT_LEVEL = UUID.fromString("00002a06-0000-1000-8000-00805f9b34fb");
    private static final UUID CURRENT_TIME_SERVICE = UUID.fromString("00001805-0000-1000-8000-00805f9b34fb");
    private static final UUID CURRENT_TIME = UUID.fromString("00002a2b-0000-1000-8000-00805f9b34fb");
    private static final UUID LOCAL_TIME_INFO = UUID.fromString("00002a0f-0000-1000-8000-00805f9b34fb");
    private static final UUID VENDOR_SERVICE = UUID.fromString("00001902-0000-1000-8000-00805f9b34fb");
    private static final UUID TIME_FORMAT = UUID.fromString("00002b01-0000-1000-8000-00805f9b34fb");

    /** One message the app sent: the text after the header (binary payloads in hex). */
    public static class Message extends Command {
        public final String text;

        Message(String text, byte[] data) {
            super(0, 0, data);
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    /** The watch's step goal, sleep goal (min), heart, BP goals and its user (sex 1, cm, kg). */
    public int stepGoal = 8000, sleepGoal = 480, heartGoal = 1, bpGoal = 1, sex = 1, heightCm = 170, weightKg = 65;
    /** Its SOS contacts (name, number) on key 1. */
    public final Map<String, String> sosContacts = new LinkedHashMap<>();
    /** The last time set with SET,55 (seconds as sent), its 24-hour flag and time zone; null before. */
    public String timeSet55;
    /** The alarms of the last SET,13 ("07:30|1111100|1|2|0|3" each). */
    public final List<String> alarms = new ArrayList<>();
    /** Notifications received (package: text). */
    public final List<String> notifications = new ArrayList<>();
    /** What the watch read from the phone's GATT servers, as it shows it. */
    public final List<String> phoneRead = new ArrayList<>();

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private BluetoothGatt link;
    private BluetoothGattCallback sdk;
    private BluetoothGattCharacteristic notify;
    private boolean linked, alerted;

    public MtkWatch(Context context, String name, String mac) {
        super(context, name, mac);
        this.context = context;
        firmwareVersion = "MTK01_1.0.2";
        sosContacts.put("Mum", "5550001");
        sosContacts.put("Dad", "5550002");
    }

    @Override
    public MtkWatch powerOn() {
        super.powerOn();
        ShadowBluetoothDevice device = Shadow.extract(adapter().getRemoteDevice(mac));
        device.setGattConnectionInterceptor(this::onNewLink);
        return this;
    }

    @Override
    public boolean isConnected() {
        return linked;
    }

    /** The MTK service UUID 0x2222 in its advertising record. */
    @Override
    int advertisedUuid16() {
        return MTK_UUID16;
    }

    // ---- the SDK's link ----

    private void onNewLink(BluetoothGatt gatt) {
        if (!inRange) {
            return;
        }
        ShadowBluetoothGatt shadow = Shadow.extract(gatt);
        sdk = shadow.getGattCallback();
        link = gatt;
        BluetoothGattService service = new BluetoothGattService(x_2.SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(x_2.WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        notify = notifying(x_2.NOTIFY);
        service.addCharacteristic(notify);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                sdk.onServicesDiscovered(g, status);
            }

            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    linked = false;
                }
                sdk.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                byte[] value = c.getValue().clone();
                main.post(() -> onMessage(value));
            }
        });
        main.post(() -> {
            linked = true;
            if (alerted) {
                // Back in range: the alert on the phone is called off.
                alerted = false;
                writeAlertLevel(0);
            }
            sdk.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        });
    }

    /** Out of range: the watch alerts the phone (its Immediate Alert, high), then the link drops. */
    @Override
    public void dropConnection() {
        if (!linked) {
            return;
        }
        writeAlertLevel(2);
        alerted = true;
        linked = false;
        BluetoothGatt lost = link;
        main.post(() -> sdk.onConnectionStateChange(lost, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED));
    }

    /** Sends one message to the app: the header, the text's length and the text. */
    public void send(String text) {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        sendRaw(HEADER + " 0 0 " + body.length + " ", body);
    }

    private void sendRaw(String header, byte[] body) {
        byte[] head = header.getBytes(StandardCharsets.UTF_8);
        byte[] all = new byte[head.length + body.length];
        System.arraycopy(head, 0, all, 0, head.length);
        System.arraycopy(body, 0, all, head.length, body.length);
        BluetoothGatt g = link;
        main.post(() -> {
            if (linked) {
                notify.setValue(all);
                sdk.onCharacteristicChanged(g, notify);
            }
        });
    }

    // ---- what the app sends ----

    /** A message: five header words (two names, two zeros, the length), then the payload. */
    private void onMessage(byte[] all) {
        int at = 0;
        for (int spaces = 0; at < all.length && spaces < 5; at++) {
            if (all[at] == ' ') {
                spaces++;
            }
        }
        String[] head = new String(all, 0, at, StandardCharsets.UTF_8).trim().split(" ");
        // The watch takes as many payload bytes as the header's length gives.
        byte[] body = java.util.Arrays.copyOfRange(all, at, Math.min(all.length, at + Integer.parseInt(head[head.length - 1])));
        if (head[0].equals("onekeysos")) {
            StringBuilder hex = new StringBuilder("SOS");
            for (byte b : body) {
                hex.append(String.format(" %02X", b));
            }
            received.add(new Message(hex.toString(), body));
            onSos(body);
            return;
        }
        String text = new String(body, StandardCharsets.UTF_8);
        if (head[0].equals("NOTI")) {
            notifications.add(head[3] + ": " + text.trim().replace('\n', ' '));
            received.add(new Message("NOTI " + head[3] + " \"" + text.trim().replace("\n", "\\n") + "\"", body));
            return;
        }
        received.add(new Message(text, body));
        String[] f = text.split(",", -1);
        if (f[0].equals("GET")) {
            onGet(f);
        } else if (f[0].equals("SET") && f.length > 2) {
            if (f[1].equals("55")) {
                timeSet55 = f[2];
            } else if (f[1].equals("13")) {
                alarms.clear();
                for (int i = 3; i < f.length; i++) {
                    if (!f[i].isEmpty()) {
                        alarms.add(f[i]);
                    }
                }
            }
        }
    }

    private void onGet(String[] f) {
        switch (f[1]) {
            case "0":
                send(watchInfoText());
                break;
            case "80":
                // The face: id, width, height, style.
                send("GET,80,1," + screenWidth + "," + screenHeight + ",0");
                break;
            case "20":
                send("GET,20" + stepDays());
                break;
            case "21":
                send("GET,21,1,1" + rows(STEPS, "yyyy-MM-dd|HH:mm"));
                break;
            case "23":
                send("GET,23,1,1" + rows(SLEEP, "yyyy-MM-dd|HH:mm"));
                break;
            case "24":
                send("GET,24" + rows(HEART, "yyyy-MM-dd HH:mm:ss"));
                break;
            case "51":
                send("GET,51" + rows(BP, "yyyy-MM-dd HH:mm:ss"));
                break;
            case "52":
                send("GET,52" + rows(BO, "yyyy-MM-dd HH:mm:ss"));
                break;
            case "53":
                send("GET,53" + rows(TEMP, "yyyy-MM-dd HH:mm:ss"));
                break;
            default:
                break;
        }
    }

    /**
     * GET,0: fields 6 (x|step goal), 7 sleep goal, 9 (step goal|sex|height|weight), 12 (battery
     * level 0..5|error), 14 firmware version, 15 heart goal, 16 BP goal, 17 the feature switches
     * (camera, steps, temperature, find phone, dial, headset, heart, wrist, notifications, alarms,
     * sport, sleep, BP, ECG, ...), 18 automatic heart rate (on|from h|m|to h|m|interval).
     */
    private String watchInfoText() {
        return "GET,0,0,0,0,0,0|" + stepGoal + "," + sleepGoal + ",0," + stepGoal + "|" + sex + "|" + heightCm + "|" + weightKg
                + ",0,0," + Math.min(5, battery / 20) + "|0,0," + firmwareVersion + "," + heartGoal + "," + bpGoal
                + ",1|1|0|1|1|0|1|1|1|1|1|1|1|0|0|0,1|9|0|21|0|30";
    }

    /** The day totals of the step records: ",date|steps|metres*10|kcal*10" a day. */
    private String stepDays() {
        Map<String, int[]> days = new TreeMap<>();
        for (byte[] r : records.get(STEPS)) {
            int[] d = days.computeIfAbsent(String.format(Locale.ENGLISH, "20%02d-%02d-%02d", r[0], r[1], r[2]), k -> new int[3]);
            d[0] += u16(r, 6);
            d[1] += u16(r, 8) / 10;
            d[2] += u16(r, 10);
        }
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, int[]> d : days.entrySet()) {
            out.append(',').append(d.getKey()).append('|').append(d.getValue()[0]).append('|').append(d.getValue()[1])
                    .append('|').append(d.getValue()[2]);
        }
        return out.toString();
    }

    /** The held records of a type, one ",time|values" field each, the time in this pattern. */
    private String rows(int type, String pattern) {
        StringBuilder out = new StringBuilder();
        for (byte[] r : records.get(type)) {
            Calendar c = Calendar.getInstance();
            c.set(2000 + r[0], r[1] - 1, r[2], r[3], r[4], r[5]);
            out.append(',').append(new java.text.SimpleDateFormat(pattern, Locale.ENGLISH).format(c.getTime())).append('|');
            switch (type) {
                case STEPS: out.append(u16(r, 6)).append('|').append(u16(r, 8) / 10).append('|').append(u16(r, 10)); break;
                case TEMP: out.append(r[6] * 10 + r[7]); break;
                case BP: out.append(r[6] & 0xFF).append('|').append(r[7] & 0xFF); break;
                default: out.append(r[6] & 0xFF); break;
            }
        }
        return out.toString();
    }

    private static int u16(byte[] r, int at) {
        return (r[at] & 0xFF) << 8 | (r[at + 1] & 0xFF);
    }

    // ---- SOS contacts (app.sos.SosController's binary commands) ----

    /**
     * The watch tells the SOS controller its contacts are to be read: 17 [key 1, phase 4, count,
     * key 1]; the controller then asks to read them all (3 [label, length (2), key, count, 1 2 3
     * 4]) or one (3 [.., key, index, 1 2]), and each is answered with 19 [key, index, 1 name, 2
     * number] (each value: type, length (2, little-endian), bytes).
     */
    public void offerSosContacts() {
        sendSos(17, new byte[]{1, 4, (byte) sosContacts.size(), 1});
    }

    private void onSos(byte[] body) {
        if (body.length < 6 || body[0] != 3) {
            return;
        }
        int key = body[4];
        int from = body[5];
        int count = (body[2] & 0xFF) == 6 ? body[5] : 1;
        from = (body[2] & 0xFF) == 6 ? 1 : from;
        List<String> names = new ArrayList<>(sosContacts.keySet());
        for (int index = from; index < from + count && index <= names.size(); index++) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(key);
            out.write(index);
            value(out, 1, names.get(index - 1));
            value(out, 2, sosContacts.get(names.get(index - 1)));
            sendSos(19, out.toByteArray());
        }
    }

    private static void value(ByteArrayOutputStream out, int type, String text) {
        byte[] v = text.getBytes(StandardCharsets.UTF_8);
        out.write(type);
        out.write(v.length);
        out.write(v.length >> 8);
        out.write(v, 0, v.length);
    }

    private void sendSos(int command, byte[] data) {
        byte[] body = new byte[4 + data.length];
        body[0] = (byte) command;
        body[1] = (byte) 0xFF;
        body[2] = (byte) data.length;
        body[3] = (byte) (data.length >> 8);
        System.arraycopy(data, 0, body, 4, data.length);
        // Four header words here: the SOS controller reads its payload after the fourth space.
        sendRaw("onekeysos mtk_onekeysos 0 " + body.length + " ", body);
    }

    // ---- the phone's GATT servers, read and written as a client ----

    /** Reads the phone's current time, local time info and 12/24 h format; what it read is kept in phoneRead. */
    public void readPhoneTime() {
        BluetoothGattServer time = server(CURRENT_TIME_SERVICE);
        if (time != null) {
            byte[] now = read(time, time.getService(CURRENT_TIME_SERVICE).getCharacteristic(CURRENT_TIME));
            byte[] zone = read(time, time.getService(CURRENT_TIME_SERVICE).getCharacteristic(LOCAL_TIME_INFO));
            if (now != null && now.length >= 7) {
                phoneRead.add(String.format(Locale.ENGLISH, "time %04d-%02d-%02d %02d:%02d:%02d", u16le(now, 0), now[2], now[3], now[4], now[5], now[6]));
            }
            if (zone != null && zone.length >= 2) {
                phoneRead.add(String.format(Locale.ENGLISH, "time zone %+.2f h, DST %+.2f h", zone[0] / 4.0, (zone[1] & 0xFF) / 4.0));
            }
        }
        BluetoothGattServer vendor = server(VENDOR_SERVICE);
        if (vendor != null) {
            byte[] format = read(vendor, vendor.getService(VENDOR_SERVICE).getCharacteristic(TIME_FORMAT));
            if (format != null && format.length >= 1) {
                phoneRead.add(format[0] == 1 ? "time format 24 h" : "time format 12 h");
            }
        }
    }

    /** Writes the phone's Immediate Alert level (0 none, 1 mild, 2 high), without response. */
    public void writeAlertLevel(int level) {
        BluetoothGattServer server = server(IMMEDIATE_ALERT);
        if (server == null) {
            return;
        }
        BluetoothGattCharacteristic c = server.getService(IMMEDIATE_ALERT).getCharacteristic(ALERT_LEVEL);
        ShadowBluetoothGattServer shadow = Shadow.extract(server);
        shadow.getGattServerCallback().onCharacteristicWriteRequest(device(), 0, c, false, false, 0, new byte[]{(byte) level});
    }

    private int requestId = 1;

    private byte[] read(BluetoothGattServer server, BluetoothGattCharacteristic c) {
        if (c == null) {
            return null;
        }
        ShadowBluetoothGattServer shadow = Shadow.extract(server);
        int before = shadow.getResponses().size();
        shadow.getGattServerCallback().onCharacteristicReadRequest(device(), requestId++, 0, c);
        List<byte[]> responses = shadow.getResponses();
        return responses.size() > before ? responses.get(responses.size() - 1) : null;
    }

    private static int u16le(byte[] b, int at) {
        return (b[at] & 0xFF) | (b[at + 1] & 0xFF) << 8;
    }

    private BluetoothDevice device() {
        return adapter().getRemoteDevice(mac);
    }

    /** The phone's GATT server that holds this service (the servers the app opened for MTK watches). */
    private static BluetoothGattServer server(UUID service) {
        List<BluetoothGattServer> servers = new ArrayList<>();
        if (app.proximity.FmpGattServer.instance != null) {
            servers.add(app.proximity.FmpGattServer.getServer(app.proximity.FmpGattServer.instance));
        }
        if (app.timeformat.TimeFormatGattServer.instance != null) {
            servers.add(app.timeformat.TimeFormatGattServer.getGattServer(app.timeformat.TimeFormatGattServer.instance));
        }
        ble.gatt.BleServerRegistry registry = ble.gatt.BleServerRegistry.instance;
        if (registry != null && registry.customerLeServers != null) {
            for (ble.gatt.GattServerProvider p : registry.customerLeServers) {
                if (p instanceof ble.timeinfo.CurrentTimeServer) {
                    servers.add(ble.timeinfo.CurrentTimeServer.getBluetoothGattServer((ble.timeinfo.CurrentTimeServer) p));
                }
            }
        }
        for (BluetoothGattServer s : servers) {
            if (s != null && s.getService(service) != null) {
                return s;
            }
        }
        return null;
    }
}
