package com.rd.rdhttp.bean.other;

/**
 * legal 0 means the MAC is not on the whitelist.
 */
public class AlipayMacBean {

    private int legal;
    private String mac;

    public int getLegal() {
        return legal;
    }

    public void setLegal(int legal) {
        this.legal = legal;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
