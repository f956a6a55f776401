/*
 * Bundles a unit type with a day string for a temperature request; the day text is stored without
 * any format check.
 */
package com.rd.rdpresenter.bean;

import com.rd.rdbluetooth.utils.UnitType;

public class TempParam
{
    private UnitType unitEnum;
    private String day;

    public String getDay()
    {
        return day;
    }

    public UnitType getUnitEnum()
    {
        return unitEnum;
    }

    public void setDay(String day)
    {
        this.day = day;
    }

    public void setUnitEnum(UnitType unitEnum)
    {
        this.unitEnum = unitEnum;
    }
}
