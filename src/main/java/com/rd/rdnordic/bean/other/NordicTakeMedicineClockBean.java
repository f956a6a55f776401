/*
 * A mutable holder for one reminder slot: an int index, a title with a separately stored length,
 * and a list of nested hour and minute entries. The setters store what they receive without
 * checks, so titleLength is not recomputed when the title changes.
 */
package com.rd.rdnordic.bean.other;

import java.util.ArrayList;
import java.util.List;

/**
 * One take-medicine reminder from the watch: its slot, title and up to six times.
 */
public class NordicTakeMedicineClockBean {

    private int index;
    /**
     * Starts as an empty string rather than null, so getTitle returns non-null unless setTitle is
     * given null.
     */
    private String title = "";
    private int titleLength;
    /**
     * getList hands out this same list object, so callers that add entries change the bean
     * directly; setList keeps the caller's list as given.
     */
    private List<ClockBean> list = new ArrayList<>();

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleLength() {
        return titleLength;
    }

    public void setTitleLength(int titleLength) {
        this.titleLength = titleLength;
    }

    public List<ClockBean> getList() {
        return list;
    }

    public void setList(List<ClockBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so entries can be built without an outer instance; hours and minutes start at
     * zero and are not range-checked.
     */
    public static class ClockBean {
        private int hours;
        private int minutes;

        public int getHours() {
            return hours;
        }

        public void setHours(int hours) {
            this.hours = hours;
        }

        public int getMinutes() {
            return minutes;
        }

        public void setMinutes(int minutes) {
            this.minutes = minutes;
        }
    }
}
