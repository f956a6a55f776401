/*
 * Static helpers for byte arrays. They join and slice arrays, read big-endian unsigned values from
 * bytes or from ints that hold bytes, and format bytes as uppercase hex in several layouts. They
 * also read a whole file into memory. Bad lengths or offsets mostly give a logged 0, a null or an
 * empty string instead of an exception.
 */
package app.util2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Locale;

public class ByteUtils {

    /**
     * Null counts as empty, and the result is null, not an empty array, when both inputs are null
     * or empty.
     */
    public static byte[] concat(@Nullable byte[] src1, @Nullable byte[] src2) {
        int len1 = src1 != null ? src1.length : 0;
        int len2 = src2 != null ? src2.length : 0;
        int length = len1 + len2;
        byte[] dest = null;
        if (length > 0) {
            dest = new byte[length];
        }
        if (len1 > 0) {
            System.arraycopy(src1, 0, dest, 0, len1);
        }
        if (len2 > 0) {
            System.arraycopy(src2, 0, dest, len1, len2);
        }
        return dest;
    }

    /**
     * Formats only the low 16 bits as four hex digits; for example, 0x1A2B gives "1A2B" and
     * 0x10000 gives "0000".
     */
    public static String intToHex(int i) {
        byte[] bytez = new byte[2];
        bytez[0] = (byte) ((i >> 8) & 0xFF);
        bytez[1] = (byte) ((i) & 0xFF);
        return ByteUtils.bytesToHex(bytez);
    }

    /**
     * Reads the whole array as one big-endian value, so an array longer than 4 bytes gives 0.
     */
    public static long bytesToUnsigned(byte[] src) {
        return bytesToUnsignedBig(src, 0, src.length);
    }

    /**
     * @param src   a byte array with  u4 or smaller value
     * @param start start index pos
     * @param len   length
     * @return long value
     */
    public static long bytesToUnsignedBig(byte[] src, int start, int len) {
        // An invalid range returns 0, which a caller can't tell apart from a real zero.
        if ((len > 4) || start < 0) {
            Logger.e("byteToIntBig4() len > 4 || start < 0!");
            return 0L;
        }
        if (src.length < start + len) {
            Logger.e("byteToIntBig4() start + len :" + (start + len) + "  bytes.length:" + src.length);
            return 0L;
        }
        byte[] bytes = new byte[4];
        // Right-aligns the bytes in a 4-byte buffer so the missing high bytes are zero; for
        // example, {0x01, 0x02} becomes 00 00 01 02, which is 258.
        System.arraycopy(src, start, bytes, 4 - len, len);

        int value0 = 0;
        value0 |= (bytes[0] << 24) & 0xFF000000;
        value0 |= (bytes[1] << 16) & 0x00FF0000;
        value0 |= (bytes[2] << 8) & 0x0000FF00;
        value0 |= (bytes[3]) & 0x000000FF;

        // 0xFFFFFFFF to long value.
        return value0 & 0x00000000FFFFFFFFL;
    }

    /**
     * Writes the bytes from last to first, joined by colons; for example, {0x01, 0xAB} gives
     * "AB:01".
     */
    public static String bytesToHexReversed(@NonNull byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        int size = bytes.length;
        StringBuilder builder = new StringBuilder(bytes.length);
        for (int i = size - 1; i >= 0; i--) {
            builder.append(String.format(Locale.ENGLISH, "%02X", bytes[i]));
            if (i != 0) {
                builder.append(":");
            }
        }
        return builder.toString();
    }

    /**
     * Keeps the bytes in order; for example, {0x01, 0xAB} gives "01:AB".
     */
    public static String bytesToHexColon(@NonNull byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        int size = bytes.length;
        StringBuilder builder = new StringBuilder(bytes.length);
        for (int i = 0; i < size; i++) {
            builder.append(String.format(Locale.ENGLISH, "%02X", bytes[i]));
            if (i != size - 1) {
                builder.append(":");
            }
        }
        return builder.toString();
    }

    /**
     * Every byte, including the last, is followed by a space, as in "01 AB ".
     */
    public static String bytesToHexSpaced(@NonNull byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder(bytes.length);
        for (byte b : bytes) {
            builder.append(String.format(Locale.ENGLISH, "%02X ", b));
        }
        return builder.toString();
    }

    public static String bytesToHex(@NonNull byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder(bytes.length);
        for (byte b : bytes) {
            builder.append(String.format(Locale.ENGLISH, "%02X", b));
        }
        return builder.toString();
    }

    /**
     * Puts a dot between single hex digits, not between bytes; for example, {0x1A, 0x2B} gives
     * "1.A.2.B".
     */
    public static String bytesToDottedHex(@NonNull byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder(bytes.length);
        for (byte b : bytes) {
            builder.append(String.format(Locale.ENGLISH, "%02X", b));
        }
        int size = builder.toString().length();
        String block = builder.toString();
        StringBuilder builderEnd = new StringBuilder();
        for (int i = 0; i < size; i++) {
            builderEnd.append(block.substring(i, i + 1));
            if (i != size - 1) {
                builderEnd.append(".");
            }
        }
        return builderEnd.toString();
    }

    /**
     * Masks each byte to 0..255, so (byte) 0xFF gives 255, not -1.
     */
    public static int[] toIntArray(byte[] bytes) {
        int[] values = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            values[i] = (int) bytes[i] & 0xff;
        }
        return values;
    }

    /**
     * Returns chunk number index of size chunkSize; the last chunk may be shorter. For 10 bytes
     * and chunkSize 4, index 2 gives bytes 8 and 9 and index 3 gives null.
     */
    public static byte[] slice(byte[] src, int index, int chunkSize) {
        int srcSize = src.length;
        int startPos = index * chunkSize;
        int length = chunkSize;
        // Clamps the last chunk to the bytes that are left. A start at or past the end makes the
        // length zero or negative, so null is returned.
        if ((startPos + length) > srcSize) {
            length = srcSize - startPos;
        }
        byte[] dest = null;
        if (length > 0) {
            dest = new byte[length];
            System.arraycopy(src, startPos, dest, 0, length);
        }
        return dest;
    }

    /**
     * @param src    total byte array
     * @return int
     */
    public static int readUnsignedShort(byte[] src, int offset) {
        // Reads big-endian; for example, {0x12, 0x34} at offset 0 gives 0x1234 = 4660. An array
        // too short for two bytes gives 0.
        if (src.length < offset + 2) {
            return 0;
        }
        int value = 0xffffffff;
        value = value & (src[offset] << 8) & 0xff00;
        value = value | (src[offset + 1] & 0xff);
        return value;
    }

    /**
     * Same as readUnsignedShort, with each int cut to its low 8 bits.
     */
    public static int readUnsignedShortInts(int[] src, int offset) {
        if (src.length < offset + 2) {
            return 0;
        }
        int value = 0xffffffff;
        value = value & (src[offset] << 8) & 0xff00;
        value = value | (src[offset + 1] & 0xff);
        return value;
    }

    /**
     * Returns "" if decoding throws.
     */
    public static String decodeString(byte[] value, Charset charset) {
        String str = "";
        try {
            str = new String(value, charset);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return str;
    }

    /**
     * b0 keeps its sign, so only a b0 below 0x80 gives a result from 0 to 32767. For example,
     * (0x01, 0x02) gives 258, while (byte) 0x80 with 0x02 gives -32766.
     */
    public static int makeShort(byte b0, byte b1) {
        return b0 << 8 | b1 & 0xFF;
    }

    /**
     * 4 byte : long.
     */
    public static long readUnsignedFromInts(int[] intValues, int start, int len) {
        if (len > 4) {
            Logger.e("byteToIntBig4() len > 4!");
            return 0x00L;
        }
        if (intValues.length < start + len) {
            Logger.e("byteToIntBig4() start + len :" + (start + len) + "  ints.length:" + intValues.length);
            return 0x00L;
        }

        // Each int keeps only its low 8 bits, and the bytes are right-aligned as in
        // bytesToUnsignedBig.
        byte[] bytes = new byte[4];
        for (int i = 0; i < len; i++) {
            bytes[4 - len + i] = (byte) intValues[start + i];
        }

        int value0 = 0;
        value0 |= (bytes[0] << 24) & 0xFF000000;
        value0 |= ((long) (bytes[1] << 16)) & 0x00FF0000;
        value0 |= (bytes[2] << 8) & 0x0000FF00;
        value0 |= (bytes[3]) & 0x000000FF;

        // 0xFFFFFFFF to long value
        return value0 & 0x00000000FFFFFFFFL;
    }

    /**
     * Reads the whole file through a 1 KB buffer and returns null if the file can't be opened or
     * read. The finally block closes the stream again, so a failed read still releases it.
     */
    public static byte[] readFileBytes(String filename) {
        byte[] buffer = null;
        File file = new File(filename);    //要获取内容的文件
        FileInputStream inputStream = null;    //文件输入流
        try {
            inputStream = new FileInputStream(file);
            // The file size only presizes the output buffer; the bytes actually read decide the
            // result's length.
            ByteArrayOutputStream bos = new ByteArrayOutputStream((int) file.length());
            byte[] b = new byte[1024];
            int n;
            while ((n = inputStream.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            inputStream.close();
            bos.close();
            buffer = bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return buffer;
    }
}
