/*
 * Blood-pressure detail holder with two int values, bpH and bpM, and a list of BPBean records. It
 * only stores what callers set; the ints start at 0 and the list at null.
 */
package com.rd.rdpresenter.bean;

import com.rd.rdlitepal.bean.table.BPBean;

import java.util.List;

/*********************************
 * 血压详情数据
 ********************************/
public class BPDetailBean {
    private int bpH;
    private int bpM;
    private List<BPBean> datas;

    public int getBpH() {
        return bpH;
    }

    public int getBpM() {
        return bpM;
    }

    public List<BPBean> getDatas() {
        return datas;
    }

    public void setBpH(int bpH) {
        this.bpH = bpH;
    }

    public void setBpM(int bpM) {
        this.bpM = bpM;
    }

    public void setDatas(List<BPBean> datas) {
        this.datas = datas;
    }
}
