/*
 * Pairs a list of line-chart points with the TempBean they belong to; both stay null until set,
 * and the list is stored by reference.
 */
package com.rd.rdpresenter.bean;

import com.rd.rdlitepal.bean.table.TempBean;

import java.util.List;

public class TempChartBean
{
    private List<LineChartPoint> lineChartPoints;
    private TempBean tempBean;

    public List<LineChartPoint> getLineChartPoints()
    {
        return lineChartPoints;
    }

    public TempBean getTempBean()
    {
        return tempBean;
    }

    public void setLineChartPoints(List<LineChartPoint> lineChartPoints)
    {
        this.lineChartPoints = lineChartPoints;
    }

    public void setTempBean(TempBean tempBean)
    {
        this.tempBean = tempBean;
    }
}
