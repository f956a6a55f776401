/*
 * Holds data for the ECG chart view: the line-chart point list and the EcgBean record used as
 * title data, both null until set. The getters hand back the stored references, so callers share
 * the same list.
 */
package com.rd.rdpresenter.bean;

import com.rd.rdlitepal.bean.table.EcgBean;

import java.util.List;

/*********************************
 * 心电图形View的数据
 ********************************/
public class EcgChartBean {
    /**
     * 折线图数据
     */
    private List<LineChartPoint> chartPoints;
    /**
     * 标题数据
     */
    private EcgBean ecgBean;

    public List<LineChartPoint> getChartPoints() {
        return chartPoints;
    }

    public EcgBean getEcgBean() {
        return ecgBean;
    }

    public void setChartPoints(List<LineChartPoint> chartPoints) {
        this.chartPoints = chartPoints;
    }

    public void setEcgBean(EcgBean ecgBean) {
        this.ecgBean = ecgBean;
    }
}
