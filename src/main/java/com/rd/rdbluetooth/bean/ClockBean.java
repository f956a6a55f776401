/*
 * Keeps the alarm list as an ArrayList of clock entries; setClocks copies whatever List it gets,
 * while getClocks returns the stored list itself, so callers can edit alarms in place.
 */
package com.rd.rdbluetooth.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The watch's alarm list. Weeks is a bit set of repeat days (bit 0 = Monday ... bit 6 = Sunday,
 * 0 = once).
 */
public class ClockBean {
    private ArrayList<clock> clocks = new ArrayList<>();

    public ArrayList<clock> getClocks() {
        return clocks;
    }

    /**
     * Because of the copy, later changes to the caller's list don't reach the bean; a null
     * argument throws NullPointerException from the ArrayList constructor.
     */
    public void setClocks(List<clock> clocks) {
        this.clocks = new ArrayList<>(clocks);
    }

    public static class clock {
        private boolean clockCheck = false;
        private int clockLabel;
        private int hours;
        private int minutes;
        /**
         * Repeating on Monday and Wednesday sets bits 0 and 2, giving 1 + 4 = 5; all seven days
         * give 127.
         */
        private int weeks;

        public boolean isClockCheck() {
            return clockCheck;
        }

        public void setClockCheck(boolean clockCheck) {
            this.clockCheck = clockCheck;
        }

        public int getClockLabel() {
            return clockLabel;
        }

        public void setClockLabel(int clockLabel) {
            this.clockLabel = clockLabel;
        }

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

        public int getWeeks() {
            return weeks;
        }

        public void setWeeks(int weeks) {
            this.weeks = weeks;
        }
    }
}
