package support;

import java.util.zip.CRC32;

/**
 * CRC-32 of the bytes sent to the watch (file pushes, address book).
 */
public class ChecksumUtils {

    public static long crc32(byte[] data, int offset, int length) {
        CRC32 crc = new CRC32();
        crc.update(data, offset, length);
        return crc.getValue();
    }
}
