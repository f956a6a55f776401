/*
 * Describes one workout session, stored as a LitePal row and passed around as Serializable. It
 * holds totals for time, distance, calories and steps, pace strings, heart rate and blood pressure
 * ranges, and the route as PointBean entries. Getters return stored values as set, except the
 * route accessors: getPointsList repairs a null list in place, and getLatLngList converts the
 * points into map LatLng objects.
 */
package com.rd.rdlitepal.bean.table;

import com.amap.api.maps.model.LatLng;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SportBean extends BaseDataSupport implements Serializable {
    /**
     * Defaults to -1 rather than 0, so a record whose id was never set can be told apart from id
     * 0.
     */
    private int id = -1;
    private String address = "";//手表地址
    private long watchDate = 0;//数据添加时间
    private int sportTime = 0;//运动时长（秒）
    /**
     * Defaults to -1 rather than 0 until setSportMode is called.
     */
    private int sportMode = -1;//运动模式
    private float distance = 0;//运动公里
    private float calorie = 0;//卡路里
    private String dataText = "";//数据
    /**
     * Only the test against zero matters to isDevices.
     */
    private int devicesType = 0;//运动设备类型
    private long step = 0;//运动步数

    /**
     * 配速
     */
    private String mCurrentSpeed = "0'00''";
    /**
     * Pace values are stored as preformatted minute'second'' text with a zero default, so callers
     * must parse them before comparing them numerically.
     */
    private String maxCurrentSpeed = "0'00''";
    private String aveCurrentSpeed = "0'00''";
    private String minCurrentSpeed = "0'00''";

    /**
     * 心率值
     */
    private int maxHeartRate = 0;
    private int aveHeartRate = 0;
    private int minHeartRate = 0;

    /**
     * Blood pressure range as plain ints defaulting to 0, like the heart-rate fields; no setter
     * checks that min <= ave <= max.
     */
    private int maxBp = 0;
    private int aveBp = 0;
    private int minBp = 0;


    /**
     * 轨迹点
     */
    private List<PointBean> pointsList = new ArrayList<>();

    public String getAddress() {
        return address;
    }

    public int getId() {
        return id;
    }

    public int getDevicesType() {
        return devicesType;
    }

    public String getmCurrentSpeed() {
        return mCurrentSpeed;
    }

    public String getAveCurrentSpeed() {
        return aveCurrentSpeed;
    }

    public String getDataText() {
        return dataText;
    }

    public float getCalorie() {
        return calorie;
    }

    public int getAveBp() {
        return aveBp;
    }

    public int getAveHeartRate() {
        return aveHeartRate;
    }

    public int getMaxBp() {
        return maxBp;
    }

    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    public int getMinBp() {
        return minBp;
    }

    public int getMinHeartRate() {
        return minHeartRate;
    }

    public int getSportMode() {
        return sportMode;
    }

    public int getSportTime() {
        return sportTime;
    }

    public float getDistance() {
        return distance;
    }

    /**
     * Builds a fresh list on each call, one LatLng per PointBean in order, from latitude then
     * longitude. A null or empty pointsList yields an empty list, never null, and changes to the
     * result do not touch pointsList.
     */
    public List<LatLng> getLatLngList() {
        List<LatLng> points = new ArrayList<>();
        if (pointsList == null || pointsList.isEmpty()) return points;

        for (PointBean point : pointsList) {
            LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
            points.add(latLng);
        }
        return points;
    }

    public long getWatchDate() {
        return watchDate;
    }

    public String getMaxCurrentSpeed() {
        return maxCurrentSpeed;
    }

    public String getMinCurrentSpeed() {
        return minCurrentSpeed;
    }

    /**
     * A null list, possible after setPointsList(null), is replaced with a new empty list stored in
     * the field, so additions to the returned list stay with this bean.
     */
    public List<PointBean> getPointsList() {
        if (pointsList == null) {
            pointsList = new ArrayList<>();
        }
        return pointsList;
    }

    public long getStep() {
        return step;
    }

    /**
     * True for any nonzero devicesType, for example 1 or -1; only 0 reads as false.
     */
    public boolean isDevices() {
        return devicesType != 0;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDevicesType(int devicesType) {
        this.devicesType = devicesType;
    }

    public void setAveBp(int aveBp) {
        this.aveBp = aveBp;
    }

    public void setAveCurrentSpeed(String aveCurrentSpeed) {
        this.aveCurrentSpeed = aveCurrentSpeed;
    }

    public void setDataText(String dataText) {
        this.dataText = dataText;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setmCurrentSpeed(String mCurrentSpeed) {
        this.mCurrentSpeed = mCurrentSpeed;
    }

    public void setAveHeartRate(int aveHeartRate) {
        this.aveHeartRate = aveHeartRate;
    }

    public void setCalorie(float calorie) {
        this.calorie = calorie;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setMaxBp(int maxBp) {
        this.maxBp = maxBp;
    }

    public void setMaxCurrentSpeed(String maxCurrentSpeed) {
        this.maxCurrentSpeed = maxCurrentSpeed;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public void setMinBp(int minBp) {
        this.minBp = minBp;
    }

    public void setMinCurrentSpeed(String minCurrentSpeed) {
        this.minCurrentSpeed = minCurrentSpeed;
    }

    public void setMinHeartRate(int minHeartRate) {
        this.minHeartRate = minHeartRate;
    }

    /**
     * Stores the given list reference itself; null is accepted, later turned into an empty list by
     * getPointsList and treated as empty by getLatLngList.
     */
    public void setPointsList(List<PointBean> pointsList) {
        this.pointsList = pointsList;
    }

    public void setSportMode(int sportMode) {
        this.sportMode = sportMode;
    }

    public void setSportTime(int sportTime) {
        this.sportTime = sportTime;
    }

    public void setWatchDate(long watchDate) {
        this.watchDate = watchDate;
    }

    public void setStep(long step) {
        this.step = step;
    }
}
