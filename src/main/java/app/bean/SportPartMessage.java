/*
 * Parses one sport record from fixed positions of a split device message: field 5 is the sport id,
 * 6 the start time, 7 the type, 8 and 9 distance and calories, 10 the pace, 12 laps and 15
 * duration, while fields 11, 13 and 14 are not read. The raw message is logged first. Fields 5
 * onward, up to an "end" marker, are also kept as one space-joined details string.
 */
package app.bean;

import app.util2.DateUtils;
import app.util2.Logger;
import app.util2.TimeFormatUtils;
import app.util2.ValueUtils;

import java.util.Arrays;
import java.util.Locale;

public class SportPartMessage extends BaseBean {

    public int flag = 0;
    /**
     * All four pace strings start as 0'00''; the constructor replaces only pace. flag, count,
     * level, speed and rounds also keep their initial values.
     */
    public String pace = "0'00''";
    public String paceAvg = "0'00''";//平均配速
    public String paceMax = "0'00''";//最大配速
    public String paceMin = "0'00''";//最小配速
    public int count = 0;
    public int duration = 0;
    public int level = 0;
    public int speed = 0;//速度
    public int laps = 0;//圈数
    public int rounds = 0;//趟数
    public int sportId;
    public long startTime;
    public int sportType;
    public float distance;
    public float calories;
    public String details;

    /**
     * Reads data[15] and six |-separated parts of data[6] directly, so callers must pass at least
     * sixteen fields.
     */
    public SportPartMessage(String[] data) {
        super(BeanType.SportPart);

        Logger.e("SportPart:" + Arrays.toString(data));

        sportId = ValueUtils.parseIntSafe(data[5]);
        //开始时间按 年|月|日|时|分|秒 分隔
        String[] startTimeInfo = data[6].split("\\|");
        // The six parts a|b|c|d|e|f are joined as "a-b-c d:e:f" before parsing; Locale.ENGLISH
        // fixes the locale used for formatting.
        startTime = DateUtils.parseDateTimeToMillis(String.format(Locale.ENGLISH, "%s-%s-%s %s:%s:%s", startTimeInfo[0], startTimeInfo[1], startTimeInfo[2], startTimeInfo[3], startTimeInfo[4], startTimeInfo[5]));
        sportType = ValueUtils.parseIntSafe(data[7]);
        distance = ValueUtils.parseFloatSafe(data[8]);
        calories = ValueUtils.parseFloatSafe(data[9]);
        pace = TimeFormatUtils.formatTime(ValueUtils.parseIntSafe(data[10]));
        laps = ValueUtils.parseIntSafe(data[12]);
        duration = ValueUtils.parseIntSafe(data[15]);
        //从第5项起拼接到"end"为止
        StringBuilder detailsBuilder = new StringBuilder();
        // Each field from index 5 is appended with a trailing space until an "end" field or the
        // array end, and trim drops the last space, so ["7", "x", "end"] gives "7 x".
        for (int i = 5; i < data.length; i++) {
            String info = data[i];
            if(info.equals("end"))break;
            detailsBuilder.append(info);
            detailsBuilder.append(" ");
        }
        details = detailsBuilder.toString().trim();
    }

    public int getLaps() {
        return laps;
    }

    public String getPaceMax() {
        return paceMax;
    }

    public int getSportId() {
        return sportId;
    }

    public float getDistance() {
        return distance;
    }

    public String getDetails() {
        return details;
    }

    public float getCalories() {
        return calories;
    }

    public int getSpeed() {
        return speed;
    }

    public String getPaceAvg() {
        return paceAvg;
    }

    public int getCount() {
        return count;
    }

    public int getRounds() {
        return rounds;
    }

    public String getPaceMin() {
        return paceMin;
    }

    public int getLevel() {
        return level;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getDuration() {
        return duration;
    }

    public int getSportType() {
        return sportType;
    }

    public int getFlag() {
        return flag;
    }

    public String getPace() {
        return pace;
    }

}
