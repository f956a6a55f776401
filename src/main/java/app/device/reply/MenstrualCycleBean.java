/*
 * Reads menstrual cycle settings from bytes 2 to 11: enable flag, start date, period and cycle
 * lengths, then reminder offset, hour, minute and duration. Payloads under twelve values keep all
 * defaults, with enabled false and cycle length zero.
 */
package app.device.reply;

import device.WatchCommand;

public class MenstrualCycleBean extends DeviceResponse {
    public int month;
    public int day;

    public int reminderMinute;

    public int reminderDuration;
    public int periodLength;
    public int reminderOffset;
    public int reminderHour;

    public boolean enabled = false;
    public int cycleLength = 0;
    public int year;

    public MenstrualCycleBean(int[] datas) {
        super(WatchCommand.MenstrualCycle);
        if (datas.length < 12) {
            return;
        }
        // Only a value of exactly 1 enables tracking; any other value reads as disabled.
        this.enabled = datas[2] == 1;
        // The device sends a year offset from 2000, so the stored year is the full four-digit
        // form.
        this.year = 2000 + datas[3];
        this.month = datas[4];
        this.day = datas[5];
        this.periodLength = datas[6];
        this.cycleLength = datas[7];
        this.reminderOffset = datas[8];
        this.reminderHour = datas[9];
        this.reminderMinute = datas[10];
        this.reminderDuration = datas[11];
    }

    public int getPeriodLength() {
        return periodLength;
    }

    public int getCycleLength() {
        return cycleLength;
    }

    public int getReminderOffset() {
        return reminderOffset;
    }

    public int getReminderHour() {
        return reminderHour;
    }

    public int getReminderMinute() {
        return reminderMinute;
    }

    public int getReminderDuration() {
        return reminderDuration;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }
}
