/*
 * Wraps a list of NFC card images. data starts as an empty ArrayList, so it is non-null unless
 * setData stores null.
 */
package com.rd.rdhttp.bean.http.nfc;

import com.rd.rdhttp.bean.other.NfcCardImage;

import java.util.ArrayList;
import java.util.List;

public class NfcCardListRes {

    private List<NfcCardImage> data = new ArrayList<>();

    public List<NfcCardImage> getData() {
        return data;
    }

    public void setData(List<NfcCardImage> data) {
        this.data = data;
    }
}
