/*
 * Holds data for a blood-pressure chart view: two separate line-chart point lists, one for each
 * plotted line, and a BPBean record used as title data. Nothing here links or validates the two
 * lists; they may differ in length, and both stay null until set.
 */
package com.rd.rdpresenter.bean;

import com.rd.rdlitepal.bean.table.BPBean;

import java.util.List;

/*********************************
 * 血压图形View的数据
 ********************************/
public class BPChartBean {
    private List<LineChartPoint> lineChartPoints;//折线图数据
    private List<LineChartPoint> secondLineChartPoints;//第二行折线图数据
    private BPBean bpBean;//标题数据

    public BPBean getBpBean() {
        return bpBean;
    }

    public List<LineChartPoint> getLineChartPoints() {
        return lineChartPoints;
    }

    public List<LineChartPoint> getSecondLineChartPoints() {
        return secondLineChartPoints;
    }

    public void setBpBean(BPBean bpBean) {
        this.bpBean = bpBean;
    }

    public void setLineChartPoints(List<LineChartPoint> lineChartPoints) {
        this.lineChartPoints = lineChartPoints;
    }

    public void setSecondLineChartPoints(List<LineChartPoint> secondLineChartPoints) {
        this.secondLineChartPoints = secondLineChartPoints;
    }
}
