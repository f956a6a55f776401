/*
 * Carries a list of TempBean rows along with the unit they are expressed in; both start as null,
 * and the list is shared by reference with the caller.
 */
package com.rd.rdpresenter.bean;

import com.rd.rdbluetooth.utils.UnitType;
import com.rd.rdlitepal.bean.table.TempBean;

import java.util.List;

public class TempParentBean
{
    private UnitType unitEnum;
    private List<TempBean> datas;

    public List<TempBean> getDatas()
    {
        return datas;
    }

    public UnitType getUnitEnum()
    {
        return unitEnum;
    }

    public void setDatas(List<TempBean> datas)
    {
        this.datas = datas;
    }

    public void setUnitEnum(UnitType unitEnum)
    {
        this.unitEnum = unitEnum;
    }
}
