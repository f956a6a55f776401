package com.rd.rdnordic.bean.other;

/**
 * Reminder (vibration) mode of the watch.
 */
public class NordicRemindModelBean {

    private int model;

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }
}
