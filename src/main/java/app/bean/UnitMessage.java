/*
 * Reads distance and time unit codes from field 2 of a split device message; a unit missing from
 * that field stays -1.
 */
package app.bean;

import app.util2.ValueUtils;

public class UnitMessage extends BaseBean {

    public int distanceUnit = -1;//距离单位
    public int timeUnit = -1;//时间单位

    public UnitMessage(String[] data) {
        super(BeanType.Unit);
        //第2项为 [距离单位|时间单位]

        String[] info = data[2].split("\\|");

        if (info.length >= 1) {
            distanceUnit = ValueUtils.parseIntSafe(info[0]);
        }

        // With a single value such as "1", only distanceUnit is set and timeUnit remains -1.
        if (info.length >= 2) {
            timeUnit = ValueUtils.parseIntSafe(info[1]);
        }
    }

    public int getTimeUnit() {
        return timeUnit;
    }

    public int getDistanceUnit() {
        return distanceUnit;
    }

}
