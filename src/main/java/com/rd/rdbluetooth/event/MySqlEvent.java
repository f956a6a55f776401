/*
 * Event carrying a single integer state, stored unchecked, normally one of the codes declared
 * here. Most codes come in pairs whose _PART form is the base plus one, for example STATE_STEP
 * 1001 and STATE_STEP_PART 1002. STATE_SLEEP_PART 1003 and STATE_ECG_PATE 1011 stand alone, 1010
 * is unused, and STATE_NOT_DATA is 1111. These values overlap OtherEvent's codes, so check the
 * class before the state.
 */
package com.rd.rdbluetooth.event;

import com.rd.rdbluetooth.bean.event.EventBean;

public class MySqlEvent extends EventBean {
    public static final int STATE_BO = 1008;
    public static final int STATE_BO_PART = 1009;
    public static final int STATE_BP = 1006;
    public static final int STATE_BP_PART = 1007;
    public static final int STATE_BREATH = 1016;
    public static final int STATE_BREATH_PART = 1017;
    public static final int STATE_BS = 1018;
    public static final int STATE_BS_PART = 1019;
    public static final int STATE_ECG_PATE = 1011;
    public static final int STATE_HEART = 1004;
    public static final int STATE_HEART_PART = 1005;
    public static final int STATE_MET = 1020;
    public static final int STATE_MET_PART = 1021;
    public static final int STATE_NOT_DATA = 1111;
    public static final int STATE_SLEEP_PART = 1003;
    public static final int STATE_SPORT = 1014;
    public static final int STATE_SPORT_PART = 1015;
    public static final int STATE_STEP = 1001;
    public static final int STATE_STEP_PART = 1002;
    public static final int STATE_TEMP = 1012;
    public static final int STATE_TEMP_PART = 1013;
    private int state;

    public MySqlEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
