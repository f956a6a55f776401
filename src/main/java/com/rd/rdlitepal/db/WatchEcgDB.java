/*
 * Saves one EcgBean recording and reads recordings back by watch address and watchDate.
 * saveEcgData derives max, min and average from the heart-rate samples, serializes both sample
 * lists to JSON with Gson inside wrapper beans, and stores them with the recording settings. The
 * read methods return a single row, a day's rows, or unmerged rows.
 */
package com.rd.rdlitepal.db;

import com.rd.rdlitepal.bean.history.EcgDataBean;
import com.rd.rdlitepal.bean.history.EcgHrDataBean;
import com.rd.rdlitepal.bean.table.EcgBean;

import com.google.gson.Gson;

import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class WatchEcgDB {

    public static boolean saveEcgData(String mac, ArrayList<Integer> hrList, ArrayList<Integer> dataList,long watchDate,
                                      int ecgSpeed,int ecgGain,int ecgRate,int ecgDimension) {
        // If either list is empty, nothing is saved and false is returned; this also keeps the
        // average below from dividing by zero.
        if (hrList.isEmpty() || dataList.isEmpty())
            return false;

        int max = 0;
        int min = 0;
        int ave;
        int tempHeart;

        int count = 0;

        for (int heartRate : hrList) {
            count += heartRate;

            tempHeart = heartRate;

            // Only positive samples count toward max and min, and 0 in either doubles as not yet
            // set, so with no positive sample both stay 0.
            if (tempHeart > 0) {
                if (max == 0 || tempHeart > max) {
                    max = tempHeart;
                }

                if (min == 0 || tempHeart < min) {
                    min = tempHeart;
                }
            }

        }

        // Integer average over every sample, zeros included: for 60, 0, 90 the sum is 150 and 150
        // / 3 gives 50, while max is 90 and min is 60.
        ave = count / hrList.size();

        // A new bean is built on each call; no existing row for the same address and watchDate is
        // looked up first.
        EcgBean ecgBean = new EcgBean();
        ecgBean.setAddress(mac);
        Gson instance = new Gson();

        EcgDataBean ejb = new EcgDataBean();
        ejb.setEcgList(dataList);

        String ecgDataJson = instance.toJson(ejb);

        ecgBean.setEcgDataJson(ecgDataJson);

        EcgHrDataBean ehdb = new EcgHrDataBean();
        ehdb.setHrList(hrList);

        String ecgHrDataJson = instance.toJson(ehdb);

        ecgBean.setEcgHrDataJson(ecgHrDataJson);

        ecgBean.setMaxHr(max);
        ecgBean.setMinHr(min);
        ecgBean.setAvgHr(ave);
        ecgBean.setWatchDate(watchDate);

        ecgBean.setEcgSpeed(ecgSpeed);
        ecgBean.setEcgGain(ecgGain);
        ecgBean.setEcgRate(ecgRate);
        ecgBean.setEcgDimension(ecgDimension);

        return ecgBean.saveToDate();
    }

    public static EcgBean getEcgToDate(String address, String watchDate) {
        // watchDate is bound as given, so it must be the millisecond value as text.
        return LitePal.where("address = ? and watchDate = ?", address, watchDate)
                .order("watchDate desc").findFirst(EcgBean.class);
    }

    public static EcgBean getEcgToDate(String address, long watchDate) {
        return LitePal.where("address = ? and watchDate = ?", address, String.valueOf(watchDate))
                .order("watchDate desc").findFirst(EcgBean.class);
    }

    public static List<EcgBean> getDayEcgList(String address, String startDate) {
        long startDateTempLong = DateUtils.parseDateTimeToMillis(startDate + " 00:00:00");
        long endDateTempLong = DateUtils.parseDateTimeToMillis(startDate + " 23:59:59");

        return LitePal.where("address = ? and watchDate between ? and ?", address, String.valueOf(startDateTempLong), String.valueOf(endDateTempLong))
                .order("watchDate desc").find(EcgBean.class);
    }

    public static List<EcgBean> getEcgNotMergeData(int count) {
        // Up to count unmerged rows, newest first; never null.
        List<EcgBean> ecgBeans = LitePal.where("isMerge = ?", String.valueOf(0)).
                order("watchDate desc").limit(count).
                find(EcgBean.class);
        if (ecgBeans == null)
            ecgBeans = new ArrayList<>();
        return ecgBeans;
    }

}
