/*
 * Reads and writes sport sessions (SportBean) and their coordinate points (PointBean) through
 * LitePal. Nearly every device query also matches the fixed PHONE_ADDRESS, so sessions recorded on
 * the phone show up alongside a device's own sessions. Day and range queries turn date strings
 * such as 2019-01-10 into a millisecond window from 00:00:00 to 23:59:59 and return the newest
 * first. Saving a phone session runs in this order: savePhoneSport finds the row keyed by phone
 * address, start timestamp, mode and device type 0 through getDaySportByModelType, then calls
 * savePointList. savePointList reads that row again, keeps only new coordinates via
 * getAddPointsList and stores them.
 */
package com.rd.rdlitepal.db;

import com.amap.api.maps.model.LatLng;
import com.rd.rdlitepal.bean.table.PointBean;
import com.rd.rdlitepal.bean.table.SportBean;

import app.util2.ByteSplitter;
import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class WatchSportDB {

    /**
     * Device-type codes for the devicesType column; phone sessions are saved with 0, which is also
     * the literal the phone queries below pass.
     */
    public static int DEVICES_TYPE_MTK = 1;
    public static int DEVICES_TYPE_MCU_DEV = 2;
    public static int DEVICES_TYPE_PHONE = 0;
    /**
     * Pseudo address stamped on sessions recorded by the phone; most queries add it as a second
     * address match so phone sessions merge into any device's history.
     */
    private static final String PHONE_ADDRESS = "PH:PH:PH:PH:PH";


    /**
     * ----------------------- ---------------------- 删除运动的历史数据
     */
    public static void deleteSportHistory(SportBean sportBean) {
        // Each point is deleted one by one before the session row itself; an empty point list goes
        // straight to deleting the session.
        List<PointBean> pointBeans = sportBean.getPointsList();
        if (!pointBeans.isEmpty()) {
            for (PointBean pointBean : pointBeans) {
                pointBean.delete();
            }
        }
        sportBean.delete();
    }



    /**
     * 判等一共几个点
     *
     * @param points        即将添加的点数据
     * @param pointBeanList 原始点数据
     * @return List<PointBean>
     */
    private static List<PointBean> getAddPointsList(List<LatLng> points, List<PointBean> pointBeanList) {
        // Returns only the coordinates from points that have no exact (==) latitude/longitude
        // match in pointBeanList. Example: stored [(1,2),(3,4)] and incoming [(3,4),(5,6)] give
        // [(5,6)]. Incoming coordinates are not compared with each other, so a coordinate repeated
        // inside points is added twice.
        List<PointBean> pointBeans = new ArrayList<>();
        // With nothing stored yet, every incoming coordinate counts as new and the inner scan is
        // skipped.
        if (pointBeanList.isEmpty()) {
            for (LatLng latLng : points) {
                pointBeans.add(new PointBean(latLng.latitude, latLng.longitude));
            }
        } else {
            for (LatLng latLng : points) {
                for (int j = 0; j < pointBeanList.size(); j++) {
                    PointBean pointBean = pointBeanList.get(j);
                    // A match stops the scan early, so the last-index check below is never reached
                    // for this coordinate.
                    if (pointBean.getLatitude() == latLng.latitude && pointBean.getLongitude() == latLng.longitude) {
                        break;
                    }
                    // Reaching the final stored point without a break means nothing matched, so
                    // the coordinate is added exactly once.
                    if (j == pointBeanList.size() - 1) {
                        //存的坐标点不存在在，直接添加
                        pointBeans.add(new PointBean(latLng.latitude, latLng.longitude));
                    }
                }
            }
        }

        return pointBeans;
    }


    /**
     * 获取已经合并的某个模式运动的日期
     *
     * @param address
     * @param sportMode
     */
    public static List<SportBean> getHistoryData(String address, int sportMode) {
        // The eager find also loads each session's associated points; the newest watchDate comes
        // first.
        return LitePal
                .where("(address = ? or address = ?) and sportMode = ?", address, PHONE_ADDRESS, String.valueOf(sportMode))
                .order("watchDate desc")
                .find(SportBean.class, true);
    }

    /**
     * 获取已经合并的日期
     *
     * @param address
     */
    public static List<SportBean> getHistoryData(String address) {
        // Same as the mode-filtered overload but across every sport mode.
        return LitePal
                .where("address = ? or address = ?", address, PHONE_ADDRESS)
                .order("watchDate desc")
                .find(SportBean.class, true);
    }

    /**
     * 获取真实的每日的运动数据
     *
     * @param address 地址
     * @param date    日期 2019-01-10
     * @return List<SportBean>
     */
    public static List<SportBean> getDaySport(String address, String date) {
        // The day window is inclusive, from date + 00:00:00 to date + 23:59:59 in milliseconds,
        // passed as strings to fill the placeholders.
        return LitePal
                .where("(address = ? or address = ?) and watchDate between ? and ?", address, PHONE_ADDRESS, DateUtils.parseDateTimeToMillis(date + " 00:00:00") + "", DateUtils.parseDateTimeToMillis(date + " 23:59:59") + "")
                .order("watchDate desc")
                .find(SportBean.class, true);
    }


    /**
     * 获取每日根据运动模式
     *
     * @param address
     * @param date
     */
    public static SportBean getDaySportFirstByModel(String address, String date, int sportMode) {
        // Example: date "2019-01-10" becomes the millisecond values of 2019-01-10 00:00:00 and
        // 2019-01-10 23:59:59.
        String startTime = DateUtils.parseDateTimeToMillis(date + " 00:00:00") + "";
        String endTime = DateUtils.parseDateTimeToMillis(date + " 23:59:59") + "";
        // findFirst after a descending order yields the latest session of that mode on that day,
        // without loading its points; null when there is none.
        return LitePal
                .where("(address = ? or address = ?) and sportMode = ? and watchDate between ? and ?", address, PHONE_ADDRESS, String.valueOf(sportMode), startTime, endTime)
                .order("watchDate desc")
                .findFirst(SportBean.class, false);
    }


    /**
     * 获取每日的第一组数据
     *
     * @param address 地址
     * @param date    日期 2019-01-10
     * @return SportBean
     */
    public static SportBean getDaySportFirst(String address, String date) {
        // Latest session of the day in any mode, with points not loaded; null when the day is
        // empty.
        return LitePal
                .where("(address = ? or address = ?) and watchDate between ? and ?", address, PHONE_ADDRESS, DateUtils.parseDateTimeToMillis(date + " 00:00:00") + "", DateUtils.parseDateTimeToMillis(date + " 23:59:59") + "")
                .order("watchDate desc")
                .findFirst(SportBean.class, false);
    }

    /**
     * 获取时间段内的第一组数据
     *
     * @param address   设备地址
     * @param startTime 开始日期 2019-01-01
     * @param endTime   结束日期 2019-01-10
     * @return SportBean
     */
    public static SportBean getDaySportFirst(String address, String startTime, String endTime) {
        // The window runs from the start of startTime to the end of endTime, so a single-day range
        // passes the same date twice.
        return LitePal
                .where("(address = ? or address = ?) and watchDate between ? and ?", address, PHONE_ADDRESS, DateUtils.parseDateTimeToMillis(startTime + " 00:00:00") + "", DateUtils.parseDateTimeToMillis(endTime + " 23:59:59") + "")
                .order("watchDate desc")
                .findFirst(SportBean.class, false);
    }

    /**
     * 获取每天的数据
     *
     * @param address   设备地址
     * @param startTime 开始日期 2019-01-01
     * @param endTime   结束日期 2019-01-10
     * @return List<SportBean>
     */
    public static List<SportBean> getDayHistoryData(String address, String startTime, String endTime) {
        // Eager variant over the whole range, returning every matching session with its points.
        return LitePal
                .where("(address = ? or address = ?) and watchDate between ? and ?", address, PHONE_ADDRESS, DateUtils.parseDateTimeToMillis(startTime + " 00:00:00") + "", DateUtils.parseDateTimeToMillis(endTime + " 23:59:59") + "")
                .order("watchDate desc")
                .find(SportBean.class, true);
    }


    /**
     * 获取每天的数据
     *
     * @param address   设备地址（未使用，只查询手机运动）
     * @param startTime 开始日期 2019-01-01
     * @param endTime   结束日期 2019-01-10
     * @return List<SportBean>
     */
    public static List<SportBean> getDayHistoryPhoneSportData(String address, String startTime, String endTime) {
        // The address argument is not used in the query; only rows stamped with PHONE_ADDRESS
        // match.
        return LitePal
                .where("address = ? and watchDate between ? and ?", PHONE_ADDRESS, DateUtils.parseDateTimeToMillis(startTime + " 00:00:00") + "", DateUtils.parseDateTimeToMillis(endTime + " 23:59:59") + "")
                .order("watchDate desc")
                .find(SportBean.class, true);
    }

    /**
     * 获取每天在此时间戳运动的某个运动
     *
     * @param address    地址
     * @param sportMode  运动模式
     * @param value      时间戳
     * @param deviceType 设备类型
     * @return SportBean
     */
    public static SportBean getDaySportByModelType(String address, long value, int sportMode, int deviceType) {
        // Exact match on timestamp, mode and device type, without the PHONE_ADDRESS fallback.
        // savePhoneSport and savePointList use it as the lookup key for one session. Points load
        // eagerly so they can be compared with incoming coordinates.
        return LitePal
                .where("address = ? and watchDate = ? and sportMode = ? and devicesType = ?", address, String.valueOf(value), String.valueOf(sportMode), String.valueOf(deviceType))
                .order("watchDate desc")
                .findFirst(SportBean.class, true);
    }

    /**
     * 获取没有合并的
     *
     * @param mergeNum 合并数量
     */
    public static List<SportBean> getSportNotMergeData(int mergeNum) {
        // Unmerged rows are those with isMerge 0, newest first, capped at mergeNum; a null result
        // becomes an empty list so callers can iterate without a check.
        List<SportBean> sportBeans = LitePal.where("isMerge = ?", String.valueOf(0)).order("watchDate desc").limit(mergeNum).find(SportBean.class);
        return sportBeans == null ? new ArrayList<SportBean>() : sportBeans;
    }


    /**
     * 通过ID 获取
     */
    public static SportBean getSportBeanForId(int id) {
        // Returns a new empty SportBean instead of null when the id is unknown, so callers must
        // inspect its fields rather than test for null.
        SportBean sportBeans = LitePal.where("id = ?", String.valueOf(id)).order("watchDate desc").findFirst(SportBean.class, true);
        return sportBeans == null ? new SportBean() : sportBeans;
    }


    //phone sport-------------------------------------------------------------------------------------------------------------------------------

    /**
     * 获取某天展示的运动
     *
     * @return SportBean
     */
    public static SportBean getPhoneSportByDateModel(long watchDate, int sportMode) {
        // Device type is fixed at 0 and the address at PHONE_ADDRESS; a miss yields a new empty
        // bean.
        SportBean sportBean = LitePal
                .where("address = ? and watchDate = ? and sportMode = ? and devicesType = ?", PHONE_ADDRESS, String.valueOf(watchDate), String.valueOf(sportMode), String.valueOf(0))
                .findFirst(SportBean.class, true);
        return sportBean == null ? new SportBean() : sportBean;
    }

    /**
     * 获取某个模式下距离最长的手机运动
     *
     * @return SportBean
     */
    public static SportBean getPhoneSportBestByModel(int sportMode) {
        // No address filter, so every phone-type session of the mode competes. Ordering by
        // distance and then watchDate means a tie on distance goes to the newer session.
        SportBean sportBean = LitePal
                .where("sportMode = ? and devicesType = ?", String.valueOf(sportMode), "0")
                .order("distance desc,watchDate desc")
                .findFirst(SportBean.class, false);
        return sportBean == null ? new SportBean() : sportBean;
    }



    /**
     *------------------------------------------------ 以下是手机运动的数据------------------------------------------------
     */

    /**
     * 保存手机运动
     *
     * @return 运动记录的id
     */
    public static int savePhoneSport(int sportMode,
                                     long watchDate,
                                     int sportTime,
                                     float distance,
                                     float calorie,
                                     long step,
                                     String currentSpeed,
                                     String maxCurrentSpeed,
                                     String aveCurrentSpeed,
                                     String minCurrentSpeed,
                                     int maxBp,
                                     int aveBp,
                                     int minBp,
                                     List<LatLng> points) {

        // Reuses an existing row with the same phone address, start timestamp, mode and type 0, so
        // saving again for the same start time fills in that bean rather than a new one.
        SportBean sportBean = getDaySportByModelType(PHONE_ADDRESS, watchDate,sportMode, 0);
        if (sportBean == null) {
            sportBean = new SportBean();
        }

        sportBean.setAddress(PHONE_ADDRESS);
        sportBean.setWatchDate(watchDate);
        // dataText is cleared on every save.
        sportBean.setDataText("");
        sportBean.setDistance(distance);
        sportBean.setSportMode(sportMode);
        sportBean.setSportTime(sportTime);
        sportBean.setCalorie(calorie);
        sportBean.setDevicesType(0);
        sportBean.setStep(step);

        sportBean.setmCurrentSpeed(currentSpeed);
        sportBean.setMaxCurrentSpeed(maxCurrentSpeed);
        sportBean.setAveCurrentSpeed(aveCurrentSpeed);
        sportBean.setMinCurrentSpeed(minCurrentSpeed);

        sportBean.setMaxBp(maxBp);
        sportBean.setAveBp(aveBp);
        sportBean.setMinBp(minBp);

        // Points are written only when the session save reports success, because savePointList
        // looks the session up again by the same key.
        if (sportBean.saveToDate()) {
            savePointList(sportMode,watchDate, 0, points);
        }
        // Returns the id of the bean as it stands after the save attempt.
        return sportBean.getId();
    }


    /**
     * 保存坐标集合数据
     */
    private static void savePointList(int sportMode, long watchDate, int deviceType, List<LatLng> points) {
        // With no coordinates there is nothing to store, and the session is left as it is.
        if (points.isEmpty()) {
            return;
        }
        // Reads the session again with its stored points so getAddPointsList can skip coordinates
        // already saved; only PHONE_ADDRESS rows are searched.
        SportBean sportBean = getDaySportByModelType(PHONE_ADDRESS,  watchDate,sportMode,deviceType);
        if (sportBean == null) {
            return;
        }

        List<PointBean> pointBeanList = getAddPointsList(points, sportBean.getPointsList());
        // Every incoming coordinate already exists, so nothing is written.
        if (pointBeanList.isEmpty()) {
            return;
        }

        /**
         * 保存所有的明细数据
         */
        LitePal.saveAll(pointBeanList);


        /**
         * 将明细数据存到sportBean中进行存储
         */
        List<List<PointBean>> sportMoreTimeList = ByteSplitter.split(pointBeanList, 500);
        // pointBeanList is non-empty here, so this guard returns only if split produces no groups.
        if (sportMoreTimeList.isEmpty()) {
            return;
        }

        // Each pass replaces the session's point list with the next group from split and saves the
        // session; after the loop the in-memory list holds only the last group.
        for (int i = 0; i < sportMoreTimeList.size(); i++) {
            sportBean.setPointsList(sportMoreTimeList.get(i));
            sportBean.saveToDate();
        }
    }
}
