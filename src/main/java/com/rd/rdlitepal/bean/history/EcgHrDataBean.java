package com.rd.rdlitepal.bean.history;

import java.util.ArrayList;


/**
 * The heart rates of one ECG record, stored as JSON in EcgBean.
 */
public class EcgHrDataBean {
    private ArrayList<Integer> hrList = new ArrayList<>();

    public ArrayList<Integer> getHrList() {
        return hrList;
    }

    public void setHrList(ArrayList<Integer> hrList) {
        this.hrList = hrList;
    }
}
