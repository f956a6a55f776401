/* Stand-in for the Realtek (Realsil) DFU SDK (com.realsil.sdk): not the real SDK; called members only. */
package com.realsil.sdk.dfu.image.wrapper;

import java.util.Locale;

final class ImageNames {
    static String layoutName(int imageId) {
        switch (imageId) {
            case 0: return "OTA_HEADER";
            case 1: return "SYSTEM_PATCH";
            case 2: return "APP";
            case 3: return "APP_DATA";
            default: return String.format(Locale.ROOT, "IMAGE_%04X", imageId);
        }
    }

    /** A version packed in 4 bytes, major first: 0x01020304 gives "1.2.3.4". */
    static String format(int v) {
        return String.format(Locale.ROOT, "%d.%d.%d.%d", (v >>> 24) & 0xFF, (v >>> 16) & 0xFF, (v >>> 8) & 0xFF, v & 0xFF);
    }
}
