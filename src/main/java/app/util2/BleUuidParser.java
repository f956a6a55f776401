/*
 * Pulls the advertised 16-bit and 128-bit service UUIDs out of raw BLE advertising bytes. It walks
 * the length-type-value structures in order and skips every other type.
 */
package app.util2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class BleUuidParser {

    /**
     * 解析 scanresult.getScanRecord().getBytes()
     */
    public static List<UUID> parseUuids(byte[] advertisedData) {
        List<UUID> uuids = new ArrayList<UUID>();
        try {
            ByteBuffer buffer = ByteBuffer.wrap(advertisedData).order(ByteOrder.LITTLE_ENDIAN);
            // Each structure is a length byte, which counts the type byte plus the data, followed
            // by the type. A zero length is padding and is skipped. A read past the end throws and
            // is caught, so the UUIDs found so far are still returned.
            while (buffer.remaining() > 2) {
                int length = buffer.get();
                if (length == 0) continue;

                byte type = buffer.get();
                switch (type) {
                    case 0x02: // Partial list of 16-bit UUIDs
                    case 0x03: // Complete list of 16-bit UUIDs
                        // length still includes the type byte, so a length of 3 yields one UUID
                        // and leaves 1. The little-endian short is printed as unsigned hex into
                        // the Bluetooth base UUID; for example, bytes 0D 18 give
                        // 0000180d-0000-1000-8000-00805f9b34fb.
                        while (length >= 2) {
                            uuids.add(UUID.fromString(String.format(Locale.ENGLISH,
                                    "%08x-0000-1000-8000-00805f9b34fb", buffer.getShort())));
                            length -= 2;
                        }
                        break;

                    case 0x06: // Partial list of 128-bit UUIDs
                    case 0x07: // Complete list of 128-bit UUIDs
                        while (length >= 16) {
                            // The 128-bit value arrives least significant byte first, so the low
                            // half is read before the high half.
                            long lsb = buffer.getLong();
                            long msb = buffer.getLong();
                            uuids.add(new UUID(msb, lsb));
                            length -= 16;
                        }
                        break;

                    default:
                        // Skips the data bytes; the type byte has already been read, hence length
                        // - 1.
                        buffer.position(buffer.position() + length - 1);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return uuids;
    }
}
