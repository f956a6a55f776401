/*
 * Keeps the sport screen settings in memory: vibration, keep-screen-on, auto pause, a zeroCount
 * value, map type, the chosen TargetType mode and one target value per mode. Each field starts
 * from a default and changes only through its setter, and getTarget substitutes a default for
 * modes that have no positive target stored.
 */
package com.rd.rdmap.sport.beans;

import java.util.HashMap;
import java.util.Map;

import app.sport.model.MapType;
import app.sport.model.TargetType;

/**
 * 运动设置bean，对应界面设置
 */
public class SportSettingBean {
    private boolean isVibrator = true;//震动
    private boolean isScreenBright = true;//屏幕常亮
    private boolean isAutoPause = false;//自动暂停
    private int zeroCount = 3;
    private MapType mapSetting = MapType.GeneralMap;//地图
    private TargetType model = TargetType.FreeRunning;//运动模式
    /**
     * One entry per TargetType, so setting the same mode again overwrites the earlier value.
     */
    private Map<TargetType, Float> targetMap = new HashMap<>();//目标

    public SportSettingBean() {
    }

    public MapType getMapSetting() {
        return mapSetting;
    }

    public TargetType getModel() {
        return model;
    }

    /**
     * A missing or non-positive entry yields 0.5 for DistanceTarget, 5 for TimeTarget, 50 for
     * CalorieTarget and 0 for any other mode such as FreeRunning; e.g. after setTarget(TimeTarget,
     * -2f) this returns 5.
     */
    public float getTarget(TargetType type) {
        Float value = targetMap.get(type);
        if (value == null) {
            value = 0f;
        }
        if (value <= 0) {//如果没有设置，设置默认值
            switch (type) {
                case DistanceTarget:
                    value = 0.5f;
                    break;
                case TimeTarget:
                    value = 5f;
                    break;
                case CalorieTarget://热量
                    value = 50f;
                    break;
            }
        }
        return value;
    }

    public int getZeroCount() {
        return zeroCount;
    }

    public boolean isAutoPause() {
        return isAutoPause;
    }

    public boolean isScreenBright() {
        return isScreenBright;
    }

    public boolean isVibrator() {
        return isVibrator;
    }

    public void setAutoPause(boolean autoPause) {
        isAutoPause = autoPause;
    }

    public void setMapSetting(MapType mapSetting) {
        this.mapSetting = mapSetting;
    }

    public void setModel(TargetType model) {
        this.model = model;
    }

    public void setScreenBright(boolean screenBright) {
        isScreenBright = screenBright;
    }

    public void setTarget(TargetType model, float target) {
        targetMap.put(model, target);
    }

    public void setVibrator(boolean vibrator) {
        isVibrator = vibrator;
    }

    public void setZeroCount(int zeroCount) {
        this.zeroCount = zeroCount;
    }
}
