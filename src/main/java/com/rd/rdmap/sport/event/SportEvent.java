/*
 * Wraps one update from the sport service. The state field holds one of the six SPORT_* codes,
 * which says what kind of update it is. The object also carries sport time, phone-still time, GPS
 * signal and a nested SportDataEvent. Track points are not stored in the object; getPointsList
 * reads them from SportSettingManager on every call.
 */
package com.rd.rdmap.sport.event;

import com.amap.api.maps.model.LatLng;

import java.io.Serializable;
import java.util.List;

import sportsetting.SportSettingManager;

/**
 * Function：运动页信息类
 */
public class SportEvent implements Serializable {
    public static final int SPORT_SERVICE_STARTED = 1;  //---运动服务已启动
    public static final int SPORT_DATA = 2;     //--返回运动 数据
    public static final int SPORT_DATA_STOP = 3;     //--停止时返回的最终数据
    public static final int SPORT_TIME = 4;     //--运动时间 和 手机静止时间
    public static final int SPORT_SING = 5;     //--GPS 信号强度
    public static final int SPORT_LOCATION_CHANGE = 6;     //--位置变化

    /**
     * Defaults to SPORT_SERVICE_STARTED; setState accepts any int, not only the listed codes.
     */
    private int state = SPORT_SERVICE_STARTED; // -----状态

    private int sportTime = 0;//运动时间
    private int phoneStaticTime = 0;
    private int gpsSignal = 0;

    /**
     * Starts as a fresh bean, so getSportEventData returns an object until setSportEventData
     * replaces it.
     */
    private SportDataEvent sportEventData=new SportDataEvent();

    public int getGpsSignal() {
        return gpsSignal;
    }

    public int getPhoneStaticTime() {
        return phoneStaticTime;
    }

    /**
     * Reads the shared list at call time, so a serialized copy of this event does not carry its
     * own points.
     */
    public List<LatLng> getPointsList() {
        return SportSettingManager.getPoints();
    }


    public SportDataEvent getSportEventData() {
        return sportEventData;
    }

    public int getSportTime() {
        return sportTime;
    }

    public int getState() {
        return state;
    }

    public void setGpsSignal(int gpsSignal) {
        this.gpsSignal = gpsSignal;
    }

    public void setPhoneStaticTime(int phoneStaticTime) {
        this.phoneStaticTime = phoneStaticTime;
    }

    public void setSportEventData(SportDataEvent sportEventData) {
        this.sportEventData = sportEventData;
    }

    public void setSportTime(int sportTime) {
        this.sportTime = sportTime;
    }

    public void setState(int state) {
        this.state = state;
    }
}
