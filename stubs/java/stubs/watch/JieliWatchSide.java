// Part of the watch stand-in (see WatchStandIn): the Jieli side of a Jieli watch, answering the
// frames of the Jieli SDK stand-ins (com.jieli.jl_rcsp.impl.RcspFrame) that the app writes to
// characteristic ae01, with replies for ae02. It keeps the faces and resources it receives, the
// current face and the firmware it was sent, and reports its firmware version for OTA.
package stubs.watch;

import com.jieli.jl_rcsp.impl.RcspFrame;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;

/**
 * Answers RCSP frames written to ae01: onWrite feeds the bytes to a parser, passes each complete
 * frame to answer, and wraps each non-null reply in a frame with the reply bit and the same
 * sequence number. A file upload goes start (kind, then the name from byte 6), then data chunks
 * whose 4-byte offset must equal the bytes held so far, then an end frame whose CRC32 must match
 * before the file is stored under its uppercased name. OTA works the same way and is also bounded
 * by the size given in its start frame. Opcodes not listed get no reply, and recordFrame builds
 * the watch's own recording frames with sequence number 0.
 */
public class JieliWatchSide {
    public static final UUID SERVICE = UUID.fromString("0000ae00-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000ae01-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000ae02-0000-1000-8000-00805f9b34fb");

    /** Faces (kind 0) by name, as the watch keeps them. */
    public final Map<String, byte[]> faces = new LinkedHashMap<>();
    /** Resource files (kind 1) by name. */
    public final Map<String, byte[]> resources = new LinkedHashMap<>();
    public String currentFace;
    public byte[] firmware;
    public int versionCode = 0x0103;
    public String versionName = "1.0.3";
    public int pid = 0x0001;
    public int vid = 0x05D6;
    public boolean mandatoryUpgrade;
    public boolean resourceUnfinished;
    /** Set to make the watch refuse the next file it is offered. */
    public boolean refuseNextFile;

    private final RcspFrame.Parser parser = new RcspFrame.Parser();
    private String fileName;
    private int fileKind;
    private ByteArrayOutputStream file;
    private ByteArrayOutputStream ota;
    private int otaSize;

    /** Reads what the app wrote and returns the frames to notify back, in order. */
    public synchronized List<byte[]> onWrite(byte[] data) {
        List<byte[]> out = new ArrayList<>();
        for (RcspFrame f : parser.feed(data)) {
            byte[] reply = answer(f);
            if (reply != null) {
                out.add(new RcspFrame(f.op | RcspFrame.REPLY, f.sn, reply).toBytes());
            }
        }
        return out;
    }

    private byte[] answer(RcspFrame f) {
        switch (f.op) {
            case RcspFrame.OP_INIT:
                return new byte[]{0, (byte) ((mandatoryUpgrade ? 1 : 0) | (resourceUnfinished ? 2 : 0))};
            case RcspFrame.OP_LIST: {
                StringBuilder sb = new StringBuilder();
                for (Map.Entry<String, byte[]> e : faces.entrySet()) {
                    sb.append(e.getKey()).append('\t').append(e.getValue().length).append('\n');
                }
                return sb.toString().getBytes(StandardCharsets.UTF_8);
            }
            case RcspFrame.OP_FILE_START: {
                if (refuseNextFile || f.payload.length < 6) {
                    refuseNextFile = false;
                    return new byte[]{1};
                }
                fileKind = f.payload[0];
                fileName = new String(f.payload, 6, f.payload.length - 6, StandardCharsets.UTF_8);
                file = new ByteArrayOutputStream();
                return new byte[]{0};
            }
            case RcspFrame.OP_FILE_DATA: {
                if (file == null || f.payload.length < 4 || RcspFrame.readInt(f.payload, 0) != file.size()) {
                    return RcspFrame.concat(new byte[]{1}, RcspFrame.intBytes(file == null ? 0 : file.size()));
                }
                file.write(f.payload, 4, f.payload.length - 4);
                return RcspFrame.concat(new byte[]{0}, RcspFrame.intBytes(file.size()));
            }
            case RcspFrame.OP_FILE_END: {
                if (file == null) {
                    return new byte[]{1};
                }
                byte[] bytes = file.toByteArray();
                file = null;
                if (!crcMatches(bytes, f.payload)) {
                    return new byte[]{2};
                }
                (fileKind == 0 ? faces : resources).put(fileName.toUpperCase(), bytes);
                if (fileKind == 1) {
                    resourceUnfinished = false;
                }
                return new byte[]{0};
            }
            case RcspFrame.OP_SET_CURRENT: {
                String name = f.text().substring(f.text().lastIndexOf('/') + 1);
                if (!faces.containsKey(name)) {
                    return new byte[]{1};
                }
                currentFace = name;
                return new byte[]{0};
            }
            case RcspFrame.OP_TARGET_INFO: {
                byte[] name = versionName.getBytes(StandardCharsets.UTF_8);
                byte[] head = new byte[]{(byte) (pid >> 8), (byte) pid, (byte) (vid >> 8), (byte) vid, 0, 1,
                        (byte) (mandatoryUpgrade ? 1 : 0)};
                return RcspFrame.concat(RcspFrame.intBytes(versionCode), head, name);
            }
            case RcspFrame.OP_OTA_START:
                if (f.payload.length < 4) {
                    return new byte[]{1};
                }
                otaSize = RcspFrame.readInt(f.payload, 0);
                ota = new ByteArrayOutputStream();
                return new byte[]{0};
            case RcspFrame.OP_OTA_DATA:
                if (ota == null || RcspFrame.readInt(f.payload, 0) != ota.size() || ota.size() >= otaSize) {
                    return RcspFrame.concat(new byte[]{1}, RcspFrame.intBytes(ota == null ? 0 : ota.size()));
                }
                ota.write(f.payload, 4, f.payload.length - 4);
                return RcspFrame.concat(new byte[]{0}, RcspFrame.intBytes(ota.size()));
            case RcspFrame.OP_OTA_END: {
                if (ota == null || ota.size() != otaSize || !crcMatches(ota.toByteArray(), f.payload)) {
                    ota = null;
                    return new byte[]{2};
                }
                firmware = ota.toByteArray();
                ota = null;
                mandatoryUpgrade = false;
                return new byte[]{0};
            }
            default:
                return null;
        }
    }

    private static boolean crcMatches(byte[] bytes, byte[] payload) {
        CRC32 crc = new CRC32();
        crc.update(bytes);
        return payload.length >= 4 && RcspFrame.readInt(payload, 0) == (int) crc.getValue();
    }

    /** The face kept under this name, read as the watch shows it (see WatchFace), or null. */
    public synchronized WatchFace face(String name) {
        byte[] file = faces.get(name);
        return file == null ? null : WatchFace.read(file);
    }

    /** A recording frame the watch sends on its own: state 1 start, 2 voice data, 0 stop. */
    public static byte[] recordFrame(int state, int voiceType, int reason, byte[] voice) {
        byte[] head = new byte[]{(byte) state, (byte) voiceType, (byte) reason};
        return new RcspFrame(RcspFrame.OP_RECORD, 0, RcspFrame.concat(head, voice == null ? new byte[0] : voice)).toBytes();
    }
}
