/*
 * Keeps one SportBean per activity kind: walking, running, cycling, mountaineering and indoor
 * running, each in its own field with its own getter and setter. Nothing here selects or compares
 * records; whoever calls a setter decides what that field holds. Kinds that were never set read as
 * null, so callers must check before using a kind with no stored data.
 */
package com.rd.rdpresenter.bean;

import com.rd.rdlitepal.bean.table.SportBean;

/*********************************
 * 保存每类运动的历史最大数据
 ********************************/
public class SportParentBean {
    private SportBean motionWalkBean, motionRunBean, motionCyclingBean, motionMountaineeringBean, motionIndoorRunningBean;

    public SportBean getMotionCyclingBean() {
        return motionCyclingBean;
    }

    public SportBean getMotionIndoorRunningBean() {
        return motionIndoorRunningBean;
    }

    public SportBean getMotionMountaineeringBean() {
        return motionMountaineeringBean;
    }

    public SportBean getMotionRunBean() {
        return motionRunBean;
    }

    public SportBean getMotionWalkBean() {
        return motionWalkBean;
    }

    public void setMotionCyclingBean(SportBean motionCyclingBean) {
        this.motionCyclingBean = motionCyclingBean;
    }

    public void setMotionIndoorRunningBean(SportBean motionIndoorRunningBean) {
        this.motionIndoorRunningBean = motionIndoorRunningBean;
    }

    public void setMotionMountaineeringBean(SportBean motionMountaineeringBean) {
        this.motionMountaineeringBean = motionMountaineeringBean;
    }

    public void setMotionRunBean(SportBean motionRunBean) {
        this.motionRunBean = motionRunBean;
    }

    public void setMotionWalkBean(SportBean motionWalkBean) {
        this.motionWalkBean = motionWalkBean;
    }
}
