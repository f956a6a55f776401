/* Stand-in for the Jieli SDKs (com.jieli.*): not the real SDK; called members only. */
package com.jieli.jl_fatfs.utils;

import java.io.File;
import java.util.Locale;

public final class FatUtil {
    /** The watch path of a phone file: its name, upper case, under the root. */
    public static String getFatFilePath(String path) {
        return "/" + new File(path).getName().toUpperCase(Locale.ROOT);
    }
}
