/*
 * Loads the RDCustomGarveBex native library on class initialization and exposes two static native
 * methods returning byte arrays.
 */
package com.rd.rdnordic.garvebex;

public class CustomGarveBexNative {

    static {
        System.loadLibrary("RDCustomGarveBex");
    }

    public native static byte[] makeJsonToWatchBin(String json);
    public native static byte[] rename1(byte[] data,int firstValue,int secondValue);

}
