/*
 * Pairs an EcgBean record with a list of int arrays used as report points. The holder fixes no
 * array length and checks nothing.
 */
package com.rd.rdpresenter.bean;

import com.rd.rdlitepal.bean.table.EcgBean;

import java.util.List;

public class EcgReportBean {
    private EcgBean bean;
    private List<int[]> point;

    public EcgBean getBean() {
        return bean;
    }

    public List<int[]> getPoint() {
        return point;
    }

    public void setBean(EcgBean bean) {
        this.bean = bean;
    }

    public void setPoint(List<int[]> point) {
        this.point = point;
    }
}
