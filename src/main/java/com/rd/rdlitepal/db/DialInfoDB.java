/*
 * Stores and reads watch-face records in LitePal, keyed by dial id together with the watch MAC
 * address. saveDialInfo works as an upsert: it finds the row for that pair or starts a new bean,
 * copies the incoming fields onto it and saves that bean, so the argument object itself is never
 * saved.
 */
package com.rd.rdlitepal.db;

import com.rd.rdlitepal.bean.table.DialInfoBean;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class DialInfoDB {

    /**
     * 保存或更新当前手表表盘数据
     *
     * @param dialInfoBean 手表表盘信息
     * @return 是否保存成功
     */
    public static boolean saveDialInfo(DialInfoBean dialInfoBean) {
        // The lookup uses dialId and mac, so one row exists per dial id for each watch.
        DialInfoBean dialBean = LitePal.where("dialId = ? and mac = ?",
                String.valueOf(dialInfoBean.getDialId()), String.valueOf(dialInfoBean.getMac()))
                .findFirst(DialInfoBean.class);
        // When no row matches, a fresh bean receives the copied fields; otherwise the found row is
        // overwritten field by field.
        if (dialBean == null)
            dialBean = new DialInfoBean();

        dialBean.setDialDesc(dialInfoBean.getDialDesc());
        dialBean.setDialId(dialInfoBean.getDialId());
        dialBean.setDialFormat(dialInfoBean.getDialFormat());
        dialBean.setDialName(dialInfoBean.getDialName());
        dialBean.setDownNum(dialInfoBean.getDownNum());
        dialBean.setDialStyle(dialInfoBean.getDialStyle());
        dialBean.setDialType(dialInfoBean.getDialType());
        dialBean.setFilePath(dialInfoBean.getFilePath());
        dialBean.setFileSize(dialInfoBean.getFileSize());
        dialBean.setImagePath(dialInfoBean.getImagePath());
        dialBean.setMd5(dialInfoBean.getMd5());
        dialBean.setScreenType(dialInfoBean.getScreenType());
        dialBean.setScreenSize(dialInfoBean.getScreenSize());
        dialBean.setDialFormat(dialInfoBean.getDialFormat());

        dialBean.setIsDownload(dialInfoBean.getIsDownload());

        // The MAC is copied as well, so a fresh bean carries the same key that the lookup used.
        dialBean.setMac(dialInfoBean.getMac());

        return dialBean.saveToDate();
    }

    /**
     * 根据表盘ID 获取表盘信息
     *
     * @return 表盘信息
     */
    public static DialInfoBean getDialId(String dialId) {
        // Matches on dialId alone, so if several watches store the same dial, whichever row
        // LitePal returns first is given; null when none matches.
        return LitePal.where("dialId = ?", String.valueOf(dialId)).findFirst(DialInfoBean.class);
    }

    /**
     * 根据表盘Id和Mac地址删除数据
     *
     * @param dialId 表盘Id
     * @param mac    手环Mac地址
     * @return 是否删除表盘成功
     */
    public static boolean delDial(String dialId, String mac) {
        DialInfoBean data = LitePal.where("dialId = ? and mac = ?",
                dialId, mac)
                .findFirst(DialInfoBean.class);
        if (data == null)
            return false;

        // LitePal's delete returns the number of rows removed, and any count above zero counts as
        // success.
        return data.delete() > 0;
    }

    /**
     * 根据Mac地址获取所有表盘信息
     *
     * @param address 根据Mac地址
     */
    public static List<DialInfoBean> getAllDialList(String address) {
        // Newest first by updateDate; the null check gives callers an empty list instead of null.
        List<DialInfoBean> dialList = LitePal.where("mac = ?", address).
                order("updateDate desc")
                .find(DialInfoBean.class);
        if (dialList == null)
            dialList = new ArrayList<>();
        return dialList;
    }


}
