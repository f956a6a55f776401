/*
 * Describes one entry of a date list, either a day item or a month item according to itemType,
 * with a Date, display strings, a menstrual-cycle state and flags for ovulation day and today. The
 * type and state codes are public static ints that are not final, so they can be reassigned at
 * runtime. The static setItem_type_* setters reassign them, which changes what every later
 * comparison against them sees.
 */
package com.rd.rdpresenter.bean;

import java.util.Date;

/*********************************
 * 日期数据，列表数据
 ********************************/
public class DateBean {
    public String day;

    /**
     * itemType defaults to the literal 1, which matches item_type_day only while that field keeps
     * its initial value.
     */
    public static int item_type_day = 1;

    public static int item_type_month = 2;

    //月份
    public String monthStr;

    /**
     * 详情日期
     */
    public Date date;

    /**
     * item类型
     */
    public int itemType = 1;

    /**
     * item状态，默认
     */
    public int itemState = ITEM_STATE_NORMAL;

    /**
     * 经期开始
     */
    public static int ITEM_MENSTRUATION_BEGIN_DATE = 1;
    /**
     * 经期结束
     */
    public static int ITEM_MENSTRUATION_END_DATE = 2;
    /**
     * 经期中间
     */
    public static int ITEM_MENSTRUATION_DATE = 3;

    /**
     * 排卵期开始
     */
    public static int ITEM_FERTILE_BEGIN_DATE = 4;
    /**
     * 排卵期结束
     */
    public static int ITEM_FERTILE_END_DATE = 5;
    /**
     * 排卵期中间
     */
    public static int ITEM_FERTILE_DATE = 6;

    /**
     * At 7 this lies outside the menstruation and fertile codes 1 to 6. itemState reads it when
     * each instance is created, so reassigning it affects only beans created afterwards.
     */
    public static int ITEM_STATE_NORMAL = 7;

    /**
     * 是否为排卵日
     */
    private boolean isOvulationDay = false;
    /**
     * 是否为当天日期
     */
    private boolean isToday = false;

    public Date getDate() {
        return date;
    }

    public String getDay() {
        return day;
    }

    public int getItemState() {
        return itemState;
    }

    public int getItemType() {
        return itemType;
    }

    public static int getItem_type_day() {
        return item_type_day;
    }

    public static int getItem_type_month() {
        return item_type_month;
    }

    public String getMonthStr() {
        return monthStr;
    }

    public boolean isOvulationDay() {
        return isOvulationDay;
    }

    public boolean isToday() {
        return isToday;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDay(String day) {
        this.day = day;
    }

    /**
     * Static setter: it changes the day-type code for the whole class, not for a single bean.
     */
    public static void setItem_type_day(int item_type_day) {
        DateBean.item_type_day = item_type_day;
    }

    public static void setItem_type_month(int item_type_month) {
        DateBean.item_type_month = item_type_month;
    }

    public void setItemState(int itemState) {
        this.itemState = itemState;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMonthStr(String monthStr) {
        this.monthStr = monthStr;
    }

    public void setOvulationDay(boolean ovulationDay) {
        isOvulationDay = ovulationDay;
    }

    public void setToday(boolean today) {
        isToday = today;
    }
}
