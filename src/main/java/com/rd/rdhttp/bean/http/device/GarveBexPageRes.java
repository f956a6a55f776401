/*
 * Wraps a page of dial results as a list of DialData; the list stays null until setData is called.
 */
package com.rd.rdhttp.bean.http.device;

import com.rd.rdhttp.bean.other.DialData;

import java.util.ArrayList;

public class GarveBexPageRes {

    private ArrayList<DialData> data;

    public ArrayList<DialData> getData() {
        return data;
    }

    public void setData(ArrayList<DialData> data) {
        this.data = data;
    }
}
