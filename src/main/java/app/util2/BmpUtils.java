/*
 * Recolors the non-black pixels of an uncompressed 24-bit BMP held in a byte array, writing into
 * that same array. Pixel data is taken to start right after the 14-byte file header and the
 * 40-byte info header. Width and height come from little-endian fields in the info header.
 */
package app.util2;

import android.graphics.Color;

public class BmpUtils {

    /**
     * With singleColor, each non-black pixel becomes newColor. Otherwise each channel is scaled by
     * the matching channel of newColor; for example, blue 200 with a newColor blue of 128 becomes
     * 200 * 128 / 255 = 100. Pure black (0,0,0) is left alone. Input of 54 bytes or fewer, or
     * without the "BM" signature, is logged and returned unchanged.
     */
    public static byte[] recolorBmp(byte[] bmpData, final int newColor, boolean singleColor) {
        if (bmpData.length <= 54) {
            Logger.e("changeBmpDataColorNotBack() 数据长度错误 bytes.length:" + bmpData.length);
            return bmpData;
        }
        if (bmpData[0] != 0x42 || bmpData[1] != 0x4D) {
            Logger.e("changeBmpDataColorNotBack() 非bmp格式");
            return bmpData;
        }
        byte[] infoBytes = new byte[40];
        int off = 14;
        System.arraycopy(bmpData, off, infoBytes, 0, 40);
        // 宽   infoBytes[4]  infoBytes[5]  infoBytes[6]  infoBytes[7]
        int width = readInt32(infoBytes, 7);
        // 高   infoBytes[8]  infoBytes[9]  infoBytes[10]  infoBytes[11]
        int height = readInt32(infoBytes, 11);
        int offset = 54;
        // Rows are padded to a multiple of 4 bytes. A width of 10 gives 30 bytes, remainder 2 and
        // padding 2, so each row takes 32 bytes.
        int widthBytes = width * 3;
        int bmpPadding = 0;
        int remainder = widthBytes % 4;
        if (remainder != 0) {
            bmpPadding = 4 - remainder;
        }
        int blue = Color.blue(newColor);
        int green = Color.green(newColor);
        int red = Color.red(newColor);
        // 行顺序是下到上
        for (int h = height - 1; h >= 0; h--) {
            for (int w = 0; w < width; w++) {
                // 一个pix 3个字节  bmpData[offset]
                //       bmpPadding 每行使用4字节补齐:
                //                  宽度 * 3
                //                  取模 4
                //                  不为0时   4 - 余数
                if (bmpData[offset] != 0x00 ||
                        bmpData[offset + 1] != 0x00 ||
                        bmpData[offset + 2] != 0x00) {
                    // 非黑色部分
                    if (singleColor) {
                        bmpData[offset] = (byte) blue;
                        bmpData[offset + 1] = (byte) green;
                        bmpData[offset + 2] = (byte) red;
                    } else {
                        bmpData[offset] = (byte) ((bmpData[offset] & 0xff) * blue / 0xff);
                        bmpData[offset + 1] = (byte) ((bmpData[offset + 1] & 0xff) * green / 0xff);
                        bmpData[offset + 2] = (byte) ((bmpData[offset + 2] & 0xff) * red / 0xff);
                    }
                }
                offset += 3;
            }
            offset += bmpPadding;
        }
        return bmpData;
    }

    /**
     * Assembles a little-endian 32-bit value from data[end - 3] up to data[end], so end 7 reads
     * info-header bytes 4 to 7.
     */
    public static int readInt32(byte[] data, int end) {
        return (data[end] & 0xff) << 24 |
                (data[end - 1] & 0xff) << 16 |
                (data[end - 2] & 0xff) << 8 |
                data[end - 3] & 0xff;
    }
}
