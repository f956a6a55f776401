// Part of the watch stand-in (see WatchStandIn): the firmware-update (DFU) service of a Realtek
// watch as the Realsil DFU stand-in (com.realsil.sdk.dfu.utils.GattDfuAdapter) uses it. It
// reports the images it holds, takes new images chunk by chunk, checks each one's CRC32 and makes
// them current when told to activate.
package stubs.watch;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;

public class RealsilDfuSide {
    public static final UUID SERVICE = UUID.fromString("0000d0ff-3c17-d293-8e48-14fe2e4da212");
    public static final UUID INFO = UUID.fromString("0000ffd1-3c17-d293-8e48-14fe2e4da212");
    public static final UUID CONTROL = UUID.fromString("0000ffd2-3c17-d293-8e48-14fe2e4da212");
    public static final UUID DATA = UUID.fromString("0000ffd3-3c17-d293-8e48-14fe2e4da212");

    /** Image id to version (4 bytes, major first) of the images the watch runs. */
    public final Map<Integer, Integer> images = new LinkedHashMap<>();
    /** Image id to flash bit. */
    public final Map<Integer, Integer> bits = new LinkedHashMap<>();
    /** Images received and checked, waiting for activation. */
    public final Map<Integer, byte[]> received = new LinkedHashMap<>();
    public boolean activated;

    private final Map<Integer, Integer> pendingVersion = new LinkedHashMap<>();
    private int imageId = -1;
    private int length;
    private ByteArrayOutputStream image;

    public RealsilDfuSide() {
        images.put(2, 0x01000300);
        bits.put(2, 2);
    }

    /** Protocol, count, then image id (2), version (4), flash bit (1) each. */
    public synchronized byte[] info() {
        ByteBuffer b = ByteBuffer.allocate(2 + 7 * images.size()).put((byte) 0).put((byte) images.size());
        for (Map.Entry<Integer, Integer> e : images.entrySet()) {
            b.putShort((short) (int) e.getKey()).putInt(e.getValue()).put((byte) (int) bits.getOrDefault(e.getKey(), 0));
        }
        return b.array();
    }

    /** A control write; false refuses it (the write fails). */
    public synchronized boolean onControl(byte[] v) {
        if (v == null || v.length == 0) {
            return false;
        }
        ByteBuffer b = ByteBuffer.wrap(v);
        switch (b.get()) {
            case 1:
                if (v.length < 11) {
                    return false;
                }
                imageId = b.getShort() & 0xFFFF;
                pendingVersion.put(imageId, b.getInt());
                length = b.getInt();
                image = new ByteArrayOutputStream();
                return true;
            case 2: {
                if (image == null || image.size() != length || v.length < 5) {
                    return false;
                }
                CRC32 crc = new CRC32();
                crc.update(image.toByteArray());
                if (b.getInt() != (int) crc.getValue()) {
                    return false;
                }
                received.put(imageId, image.toByteArray());
                image = null;
                return true;
            }
            case 3:
                for (Integer id : received.keySet()) {
                    images.put(id, pendingVersion.get(id));
                }
                activated = true;
                return true;
            default:
                return false;
        }
    }

    /** A data write: image id (2), offset (4), bytes. */
    public synchronized boolean onData(byte[] v) {
        if (image == null || v == null || v.length < 6) {
            return false;
        }
        ByteBuffer b = ByteBuffer.wrap(v);
        int id = b.getShort() & 0xFFFF;
        int offset = b.getInt();
        if (id != imageId || offset != image.size()) {
            return false;
        }
        image.write(v, 6, v.length - 6);
        return true;
    }
}
