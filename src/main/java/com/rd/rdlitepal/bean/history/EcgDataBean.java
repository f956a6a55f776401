package com.rd.rdlitepal.bean.history;

import java.util.ArrayList;


/**
 * The ECG samples of one record, stored as JSON in EcgBean.
 */
public class EcgDataBean {
    private ArrayList<Integer> ecgList = new ArrayList<>();

    public ArrayList<Integer> getEcgList() {
        return ecgList;
    }

    public void setEcgList(ArrayList<Integer> ecgList) {
        this.ecgList = ecgList;
    }
}
