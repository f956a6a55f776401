/*
 * Static LitePal queries over AIChatBean rows: the latest entry of a session, ranges of whole days
 * of chatTime for one device, and a bulk update of the isTodo flag.
 */
package com.rd.rdlitepal.db;

import android.content.ContentValues;

import com.rd.rdlitepal.bean.table.AIChatBean;

import app.util2.DateUtils;

import java.util.List;

import org.litepal.LitePal;

/**
 * 描述：AI聊天内容
 */
public class AIChatDB {

    public static AIChatBean querySessionData(String session, String deviceId) {
        // Newest entry of the session for that device by chatTime, or null when none matches.
        return LitePal.where("sessionId = ? and deviceId = ? ", session, deviceId).order("chatTime desc").findFirst(AIChatBean.class);
    }

    public static void updateData(boolean todo, String sessionId, String deviceId, int type) {
        ContentValues values = new ContentValues();
        values.put("isTodo", todo);
        // Sets isTodo on every row with this sessionId and type; type is passed as text because
        // LitePal binds condition arguments as strings.
        LitePal.updateAll(AIChatBean.class, values, "sessionId = ? and type = ?", sessionId, String.valueOf(type));
    }

    public static AIChatBean getLatestAIChatBean(String deviceId, String startDate, String endDate) {
        // The range runs from the start of startDate to the last second of endDate, both inclusive
        // under between; the same date passed twice gives one whole day.
        long startTime = DateUtils.parseDateTimeToMillis(startDate + " 00:00:00");
        long endTime = DateUtils.parseDateTimeToMillis(endDate + " 23:59:59");

        return LitePal.where("deviceId = ? and chatTime between ? and ?",deviceId, String.valueOf(startTime),String.valueOf(endTime)).
                order("chatTime desc").findFirst(AIChatBean.class);
    }

    public static List<AIChatBean> getAIChat(String deviceId, String startDate, String endDate) {
        long startTime = DateUtils.parseDateTimeToMillis(startDate + " 00:00:00");
        long endTime = DateUtils.parseDateTimeToMillis(endDate + " 23:59:59");

        // Same range as getLatestAIChatBean, but returns every match, oldest first.
        return LitePal.where("deviceId = ? and chatTime between ? and ?",deviceId, String.valueOf(startTime),String.valueOf(endTime)).
                order("chatTime asc").find(AIChatBean.class);
    }



}
