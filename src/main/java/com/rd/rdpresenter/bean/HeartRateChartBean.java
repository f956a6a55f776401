/*
 * Holds data for the heart-rate chart view: a list of LineChartPoint values for the line and a
 * HeartRateBean record used as title data. Both start null, and their setters replace them rather
 * than merging.
 */
package com.rd.rdpresenter.bean;

import com.rd.rdlitepal.bean.table.HeartRateBean;

import java.util.List;

/*********************************
 * 心率图形View的数据
 ********************************/
public class HeartRateChartBean {
    private List<LineChartPoint> lineChartPoints;//折线图数据
    private HeartRateBean heartRateBean;//标题数据

    public HeartRateBean getHeartRateBean() {
        return heartRateBean;
    }

    public List<LineChartPoint> getLineChartPoints() {
        return lineChartPoints;
    }

    public void setHeartRateBean(HeartRateBean heartRateBean) {
        this.heartRateBean = heartRateBean;
    }

    public void setLineChartPoints(List<LineChartPoint> lineChartPoints) {
        this.lineChartPoints = lineChartPoints;
    }
}
