/*
 * Holds heart-rate detail data: minimum and maximum rates as ints, one HeartRateBean as the
 * current reading and a list of HeartRateBean records. The holder computes nothing. The ints stay
 * 0 and the objects null until set, so a reader cannot tell an unset minimum from a stored 0.
 */
package com.rd.rdpresenter.bean;

import com.rd.rdlitepal.bean.table.HeartRateBean;

import java.util.List;

/*********************************
 * 心率详情数据
 ********************************/
public class HrDetailBean {
    private int minHeartRate;
    private int maxHeartRate;
    private HeartRateBean currentHr;
    private List<HeartRateBean> datas;

    public HeartRateBean getCurrentHr() {
        return currentHr;
    }

    public List<HeartRateBean> getDatas() {
        return datas;
    }

    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    public int getMinHeartRate() {
        return minHeartRate;
    }

    public void setCurrentHr(HeartRateBean currentHr) {
        this.currentHr = currentHr;
    }

    public void setDatas(List<HeartRateBean> datas) {
        this.datas = datas;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public void setMinHeartRate(int minHeartRate) {
        this.minHeartRate = minHeartRate;
    }
}
