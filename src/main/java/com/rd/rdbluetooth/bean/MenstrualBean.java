/*
 * Holds the menstrual-cycle reminder settings. These are an enable flag, a start date as separate
 * year, month and day ints, the period length and the cycle length in days, and how many days
 * ahead to remind before a period and before ovulation. It also holds the hour and minute of the
 * reminder. Every value is plain storage; no date is validated or computed here.
 */
package com.rd.rdbluetooth.bean;

public class MenstrualBean {

    private boolean isEnable;//机能是否使能

    private int startYear;//初始年
    private int startMonth;//初始月
    private int startDay;//初始日
    private int continuousDay;//持续天数
    /**
     * Stored as given. With the defaults, both continuousDay and cycle are 0, and nothing here
     * keeps continuousDay below cycle.
     */
    private int cycle;//周期天数

    private int menBefRemindDay;//月经提前提醒天数
    private int ovuBefRemindDay;//排卵提前提醒天数
    private int remindHour;//提醒时
    private int remindMinute;//提醒分
    /**
     * Sets each field to false or 0, the values Java already gives these fields. A new instance is
     * therefore disabled, with no start date and no cycle length.
     */
    public MenstrualBean() {
        super();
        isEnable = false;//机能是否使能 默认false
        startYear = 0;//初始年
        startMonth = 0;//初始月
        startDay = 0;//初始日
        continuousDay = 0;//持续天数
        cycle = 0;//周期天数

        menBefRemindDay = 0;//月经提前提醒天数
        ovuBefRemindDay = 0;//排卵提前提醒天数
        remindHour = 0;//提醒时
        remindMinute = 0;//提醒分
    }
    public int getContinuousDay() {
        return continuousDay;
    }
    public int getCycle() {
        return cycle;
    }
    public int getMenBefRemindDay() {
        return menBefRemindDay;
    }
    public int getOvuBefRemindDay() {
        return ovuBefRemindDay;
    }
    public int getRemindHour() {
        return remindHour;
    }
    public int getRemindMinute() {
        return remindMinute;
    }
    public int getStartDay() {
        return startDay;
    }
    public int getStartMonth() {
        return startMonth;
    }
    public int getStartYear() {
        return startYear;
    }
    public boolean isEnable() {
        return isEnable;
    }
    public void setContinuousDay(int continuousDay) {
        this.continuousDay = continuousDay;
    }
    public void setCycle(int cycle) {
        this.cycle = cycle;
    }
    public void setEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }
    public void setMenBefRemindDay(int menBefRemindDay) {
        this.menBefRemindDay = menBefRemindDay;
    }
    public void setOvuBefRemindDay(int ovuBefRemindDay) {
        this.ovuBefRemindDay = ovuBefRemindDay;
    }
    public void setRemindHour(int remindHour) {
        this.remindHour = remindHour;
    }
    public void setRemindMinute(int remindMinute) {
        this.remindMinute = remindMinute;
    }
    public void setStartDay(int startDay) {
        this.startDay = startDay;
    }
    public void setStartMonth(int startMonth) {
        this.startMonth = startMonth;
    }
    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

}
