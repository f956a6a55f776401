/*
 * Loads the RuGarveBex-lib native library and wraps its image call so that exceptions yield a
 * one-byte array.
 */
package com.rd.rdnordic.ruwatchdial.natives;

public  class RuGarveBexNative {

    static {
        System.loadLibrary("RuGarveBex-lib");
    }

    public static byte[] imageToBmpSafe(String filePath, boolean isBlackAndWhite, boolean isTwoColors) {
        try {
            return imageToBmp(filePath, isBlackAndWhite, isTwoColors);
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[1];
        }
    }

    public native static byte[] imageToBmp(String filePath, boolean isBlackAndWhite, boolean isTwoColors);
}
