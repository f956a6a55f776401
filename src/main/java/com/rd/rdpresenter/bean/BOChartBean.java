/*
 * Mutable holder that pairs blood-oxygen line-chart points with the BOBean record supplying the
 * chart's title data. Both fields stay null until their setters run, and the getters return the
 * stored references.
 */
package com.rd.rdpresenter.bean;

import com.rd.rdlitepal.bean.table.BOBean;

import java.util.List;

/*********************************
 * 血氧图形View的数据
 ********************************/
public class BOChartBean {
    private List<LineChartPoint> lineChartPoints;//折线图数据
    private BOBean boBean;//标题数据

    public BOBean getBoBean() {
        return boBean;
    }

    public List<LineChartPoint> getLineChartPoints() {
        return lineChartPoints;
    }

    public void setBoBean(BOBean boBean) {
        this.boBean = boBean;
    }

    public void setLineChartPoints(List<LineChartPoint> lineChartPoints) {
        this.lineChartPoints = lineChartPoints;
    }
}
