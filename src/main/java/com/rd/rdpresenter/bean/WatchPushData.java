/*
 * Describes one watch face to send to a device. The DialData constructor fills in its identity and
 * download details, and the remaining fields hold the custom-face layout: colors, the positions of
 * the time, step and heart elements, and health icon and value coordinates through the two nested
 * position classes. It also holds the target watch's type, width, height, radius and screen type.
 * Everything is plain state set by callers; the only logic is setAllPosition, which writes three
 * position fields at once.
 */
package com.rd.rdpresenter.bean;

import com.rd.rdhttp.bean.other.DialData;

public class WatchPushData
{
    private String previewImgPath;

    private int bgColor;

    /**
     * The string fields default to empty rather than null, so reading them before any setter or
     * the DialData constructor runs gives "" instead of null.
     */
    private boolean isCustom = false;
    private String dialId = "";
    private String imageLocal = "";
    private String fileUrl = "";
    private String md5 = "";

    private boolean isHasHealthFunction;
    private DateTimePosition dateTimePosition;
    private HealthFunctionPosition healthFunctionPosition;
    private int timeColor = 0;
    /**
     * Defaults to 0xffff (65535) rather than 0; callers that never set it will see that value.
     */
    private int checkId = 0xffff;
    private String checkWatchName;
    private int number = 0;
    private boolean replaceGarveBex;

    private int timePosition = 0;
    private int stepPosition = 0;
    private int heartPosition = 0;

    /**
     * The dial type is kept as a string, so "0" here is text and not a number.
     */
    private String dialType = "0";

    /**
     * Defaults to 0, which is also the value of TYPE_DIGIT below.
     */
    private int watchType = 0;
    private int watchWidth = 0;
    private int watchHeight = 0;
    private int watchRadius;
    private String screenType = "";

    /**
     * Null until set; the array is kept by reference, so getHealthType returns the same array the
     * caller passed in.
     */
    private String[] healthType;
    private boolean userTimePosition = false;

    public WatchPushData()
    {
    }

    /**
     * Copies id, file path, type and md5 from the dial data, replacing their defaults with
     * whatever DialData returns. Image paths, colors, positions and watch geometry keep their
     * defaults. A null dialData throws NullPointerException on the first getter call.
     */
    public WatchPushData(DialData dialData, boolean isCustom)
    {
        this.isCustom = isCustom;
        this.dialId = dialData.getDialId();
        this.fileUrl = dialData.getFilePath();
        this.dialType = dialData.getDialType();
        this.md5 = dialData.getMd5();
    }

    public int getBgColor()
    {
        return bgColor;
    }

    public int getCheckId()
    {
        return checkId;
    }

    public String getCheckWatchName()
    {
        return checkWatchName;
    }

    public DateTimePosition getDateTimePosition()
    {
        return dateTimePosition;
    }

    public String getDialId()
    {
        return dialId;
    }

    public String getDialType()
    {
        return dialType;
    }

    public String getFileUrl()
    {
        return fileUrl;
    }

    public HealthFunctionPosition getHealthFunctionPosition()
    {
        return healthFunctionPosition;
    }

    public String[] getHealthType()
    {
        return healthType;
    }

    public int getHeartPosition()
    {
        return heartPosition;
    }

    public String getImageLocal()
    {
        return imageLocal;
    }

    public String getMd5()
    {
        return md5;
    }

    public int getNumber()
    {
        return number;
    }

    public String getPreviewImgPath()
    {
        return previewImgPath;
    }

    public String getScreenType()
    {
        return screenType;
    }

    public int getStepPosition()
    {
        return stepPosition;
    }

    public int getTimeColor()
    {
        return timeColor;
    }

    public int getTimePosition()
    {
        return timePosition;
    }

    public int getWatchHeight()
    {
        return watchHeight;
    }

    public int getWatchRadius()
    {
        return watchRadius;
    }

    public int getWatchType()
    {
        return watchType;
    }

    public int getWatchWidth()
    {
        return watchWidth;
    }

    public boolean isCustom()
    {
        return isCustom;
    }

    public boolean isHasHealthFunction()
    {
        return isHasHealthFunction;
    }

    public boolean isReplaceGarveBex()
    {
        return replaceGarveBex;
    }

    public boolean isUserTimePosition()
    {
        return userTimePosition;
    }

    /**
     * Sets the time, step and heart positions to one shared value; for example setAllPosition(2)
     * makes all three 2. Calling an individual setter afterwards changes just that one field.
     */
    public void setAllPosition(int position)
    {
        this.timePosition = position;
        this.stepPosition = position;
        this.heartPosition = position;
    }

    public void setBgColor(int bgColor)
    {
        this.bgColor = bgColor;
    }

    public void setCheckId(int checkId)
    {
        this.checkId = checkId;
    }

    public void setCheckWatchName(String checkWatchName)
    {
        this.checkWatchName = checkWatchName;
    }

    public void setCustom(boolean custom)
    {
        isCustom = custom;
    }

    public void setDateTimePosition(DateTimePosition dateTimePosition)
    {
        this.dateTimePosition = dateTimePosition;
    }

    public void setDialId(String dialId)
    {
        this.dialId = dialId;
    }

    public void setDialType(String dialType)
    {
        this.dialType = dialType;
    }

    public void setFileUrl(String fileUrl)
    {
        this.fileUrl = fileUrl;
    }

    /**
     * Writes the field behind isHasHealthFunction; the two names differ, but they refer to the
     * same flag.
     */
    public void setHasHealthFunction(boolean hasHealthFunction)
    {
        isHasHealthFunction = hasHealthFunction;
    }

    public void setHealthFunctionPosition(HealthFunctionPosition healthFunctionPosition)
    {
        this.healthFunctionPosition = healthFunctionPosition;
    }

    public void setHealthType(String[] healthType)
    {
        this.healthType = healthType;
    }

    public void setHeartPosition(int heartPosition)
    {
        this.heartPosition = heartPosition;
    }

    public void setImageLocal(String imageLocal)
    {
        this.imageLocal = imageLocal;
    }

    public void setMd5(String md5)
    {
        this.md5 = md5;
    }

    public void setNumber(int number)
    {
        this.number = number;
    }

    public void setPreviewImgPath(String previewImgPath)
    {
        this.previewImgPath = previewImgPath;
    }

    public void setReplaceGarveBex(boolean replaceGarveBex)
    {
        this.replaceGarveBex = replaceGarveBex;
    }

    public void setScreenType(String screenType)
    {
        this.screenType = screenType;
    }

    public void setStepPosition(int stepPosition)
    {
        this.stepPosition = stepPosition;
    }

    public void setTimeColor(int timeColor)
    {
        this.timeColor = timeColor;
    }

    public void setTimePosition(int timePosition)
    {
        this.timePosition = timePosition;
    }

    public void setUserTimePosition(boolean userTimePosition)
    {
        this.userTimePosition = userTimePosition;
    }

    public void setWatchHeight(int watchHeight)
    {
        this.watchHeight = watchHeight;
    }

    public void setWatchRadius(int watchRadius)
    {
        this.watchRadius = watchRadius;
    }

    public void setWatchType(int watchType)
    {
        this.watchType = watchType;
    }

    public void setWatchWidth(int watchWidth)
    {
        this.watchWidth = watchWidth;
    }

    /**
     * Screen coordinates for the week, day, time and AM/PM elements; every coordinate starts at 0
     * until it is set.
     */
    public static class DateTimePosition
    {
        private int weekX = 0;
        private int weekY = 0;
        private int dayX = 0;
        private int dayY = 0;
        private int timeX = 0;
        private int timeY = 0;
        private int ampmX = 0;
        private int ampmY = 0;

        public DateTimePosition()
        {
        }

        public int getAmpmX()
        {
            return ampmX;
        }

        public int getAmpmY()
        {
            return ampmY;
        }

        public int getDayX()
        {
            return dayX;
        }

        public int getDayY()
        {
            return dayY;
        }

        public int getTimeX()
        {
            return timeX;
        }

        public int getTimeY()
        {
            return timeY;
        }

        public int getWeekX()
        {
            return weekX;
        }

        public int getWeekY()
        {
            return weekY;
        }

        public void setAmpmX(int ampmX)
        {
            this.ampmX = ampmX;
        }

        public void setAmpmY(int ampmY)
        {
            this.ampmY = ampmY;
        }

        public void setDayX(int dayX)
        {
            this.dayX = dayX;
        }

        public void setDayY(int dayY)
        {
            this.dayY = dayY;
        }

        public void setTimeX(int timeX)
        {
            this.timeX = timeX;
        }

        public void setTimeY(int timeY)
        {
            this.timeY = timeY;
        }

        public void setWeekX(int weekX)
        {
            this.weekX = weekX;
        }

        public void setWeekY(int weekY)
        {
            this.weekY = weekY;
        }
    }

    /**
     * Coordinates for the health icon and its value text; because they are ints with no
     * initializer, they default to 0.
     */
    public static class HealthFunctionPosition
    {
        private int iconX;
        private int iconY;
        private int valueX;
        private int valueY;

        public HealthFunctionPosition()
        {
        }

        public int getIconX()
        {
            return iconX;
        }

        public int getIconY()
        {
            return iconY;
        }

        public int getValueX()
        {
            return valueX;
        }

        public int getValueY()
        {
            return valueY;
        }

        public void setIconX(int iconX)
        {
            this.iconX = iconX;
        }

        public void setIconY(int iconY)
        {
            this.iconY = iconY;
        }

        public void setValueX(int valueX)
        {
            this.valueX = valueX;
        }

        public void setValueY(int valueY)
        {
            this.valueY = valueY;
        }
    }

    /**
     * Values for the two watchType kinds, 0 and 1, as the inline notes indicate.
     */
    public final static int TYPE_DIGIT = 0;//数字
    public final static int TYPE_POINTER = 1;//指针

}
