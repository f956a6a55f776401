/*
 * Carries blood-oxygen detail data: minimum, maximum and average readings as ints alongside a list
 * of BOBean records. The holder computes nothing; the ints default to 0 and the list to null until
 * a caller fills them.
 */
package com.rd.rdpresenter.bean;

import com.rd.rdlitepal.bean.table.BOBean;

import java.util.List;

/*********************************
 * 血氧详情数据
 ********************************/
public class BODetailBean {
    private int minBo;
    private int maxBo;
    private int avgBo;
    private List<BOBean> datas;

    public int getAvgBo() {
        return avgBo;
    }

    public List<BOBean> getDatas() {
        return datas;
    }

    public int getMaxBo() {
        return maxBo;
    }

    public int getMinBo() {
        return minBo;
    }

    public void setAvgBo(int avgBo) {
        this.avgBo = avgBo;
    }

    public void setDatas(List<BOBean> datas) {
        this.datas = datas;
    }

    public void setMaxBo(int maxBo) {
        this.maxBo = maxBo;
    }

    public void setMinBo(int minBo) {
        this.minBo = minBo;
    }
}
