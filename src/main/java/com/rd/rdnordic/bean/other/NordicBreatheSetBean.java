/*
 * Holds an on/off flag and a list of reminder times, each one a Data entry with an hour and a
 * minute.
 */
package com.rd.rdnordic.bean.other;

import java.util.ArrayList;
import java.util.List;

/**
 * Breathing-exercise reminder: on/off and the reminder times.
 */
public class NordicBreatheSetBean {

    private boolean check;
    /**
     * Starts as an empty list, so getList is non-null unless setList is given null; setList keeps
     * the list that was passed in, not a copy.
     */
    private List<Data> list = new ArrayList<>();

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public List<Data> getList() {
        return list;
    }

    public void setList(List<Data> list) {
        this.list = list;
    }

    /**
     * Being static, entries can be created without a NordicBreatheSetBean instance.
     */
    public static class Data {
        private int hour;
        private int minute;

        public int getHour() {
            return hour;
        }

        public void setHour(int hour) {
            this.hour = hour;
        }

        public int getMinute() {
            return minute;
        }

        public void setMinute(int minute) {
            this.minute = minute;
        }
    }
}
