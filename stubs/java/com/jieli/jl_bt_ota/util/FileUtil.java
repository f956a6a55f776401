/* Stand-in for the Jieli OTA SDK (com.jieli.jl_bt_ota): not the real SDK; called members only. */
package com.jieli.jl_bt_ota.util;

import java.io.File;

public final class FileUtil {
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File c : children) {
                    deleteFile(c);
                }
            }
        }
        return file.delete();
    }
}
