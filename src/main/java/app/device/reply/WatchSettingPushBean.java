/*
 * Decodes pushed watch settings with the same block layout as the full settings reply minus the
 * alarm clocks, so every block starts 25 values earlier. A cursor starting at 2 is advanced past
 * each block in turn, and each settings object is created only as its block is parsed. A payload
 * under 43 values is logged and left unparsed, so every settings field stays null.
 */
package app.device.reply;

import com.rd.rdnordic.bean.other.NordicAutoHeartBean;
import com.rd.rdnordic.bean.other.NordicDrinkingBean;
import com.rd.rdnordic.bean.other.NordicHandBrightBean;
import com.rd.rdnordic.bean.other.NordicNoDisturbingBean;
import com.rd.rdnordic.bean.other.NordicPhoneSettingBean;
import com.rd.rdnordic.bean.other.NordicRemindModelBean;
import com.rd.rdnordic.bean.other.NordicSedentaryBean;
import com.rd.rdnordic.bean.other.NordicUserBean;

import app.util2.Logger;
import device.WatchCommand;
import support.FeatureSupport;

/**
 * oo- Pushed watch settings; same layout as WatchSettingBean without the alarm clocks.
 */
public class WatchSettingPushBean extends DeviceResponse {
    /**
     * These fields are null until the constructor passes the length check, so callers of the
     * getters must handle null.
     */
    public NordicSedentaryBean sedentary;
    public NordicUserBean user;
    public NordicRemindModelBean remindModel;
    public NordicNoDisturbingBean noDisturbing;
    public NordicAutoHeartBean autoHeart;
    public NordicPhoneSettingBean phoneSetting;
    public NordicDrinkingBean drinking;
    public NordicHandBrightBean handBright;

    public WatchSettingPushBean(int[] data) {
        super(WatchCommand.WatchSettingPush);
        // 43 values cover the two header bytes plus blocks of 8, 8, 1, 5, 6, 4, 8 and 1.
        if (data.length < 43) {
            Logger.error("oo- NordicWatchSettingPushBean() 数据长度错误！" + data.length);
            return;
        }
        int index = 2;
        // Sedentary block at 2 to 9: flag, start and end hour, weekday byte, then big-endian
        // 16-bit warn time and step, so 0x01 and 0x2C give 300.
        int[] sedentaryData = new int[8];
        System.arraycopy(data, index, sedentaryData, 0, 8);
        index = index + sedentaryData.length;
        sedentary = new NordicSedentaryBean();
        boolean on = sedentaryData[0] == 1;
        sedentary.setCheck(on);
        sedentary.setStartHours(sedentaryData[1]);
        sedentary.setEndHours(sedentaryData[2]);
        sedentary.setWeeks(sedentaryData[3]);
        int warn = (sedentaryData[4] * 256) + sedentaryData[5];
        sedentary.setWarnTime(warn);
        int step = (sedentaryData[6] * 256) + sedentaryData[7];
        sedentary.setWarnStep(step);
        int[] userData = new int[8];
        System.arraycopy(data, index, userData, 0, 8);
        index = index + userData.length;
        user = new NordicUserBean();
        user.setSex(userData[0]);
        user.setAge(userData[1]);
        user.setHeight_cm(userData[2]);
        user.setWeight_kg(userData[3]);
        // The user block at 10 to 17 ends with a big-endian 32-bit step goal; 0, 0, 0x27 and 0x10
        // give 10000.
        int goal = (userData[4] * 256 * 256 * 256) + (userData[5] * 256 * 256) + (userData[6] * 256) + userData[7];
        user.setStep_goal(goal);
        remindModel = new NordicRemindModelBean();
        // The reminder mode is the single byte at 18.
        int[] modelData = new int[1];
        System.arraycopy(data, index, modelData, 0, 1);
        index = index + modelData.length;
        remindModel.setModel(modelData[0]);
        // Do-not-disturb at 19 to 23 and automatic heart rate at 24 to 29 share the flag, start
        // and end hour and minute layout, with heart rate adding an interval byte.
        int[] noDisturbingData = new int[5];
        System.arraycopy(data, index, noDisturbingData, 0, 5);
        index = index + noDisturbingData.length;
        noDisturbing = new NordicNoDisturbingBean();
        on = noDisturbingData[0] == 1;
        noDisturbing.setCheck(on);
        noDisturbing.setStartHours(noDisturbingData[1]);
        noDisturbing.setStartMinutes(noDisturbingData[2]);
        noDisturbing.setEndHours(noDisturbingData[3]);
        noDisturbing.setEndMinutes(noDisturbingData[4]);
        int[] autoHeartData = new int[6];
        System.arraycopy(data, index, autoHeartData, 0, 6);
        index = index + autoHeartData.length;
        autoHeart = new NordicAutoHeartBean();
        on = autoHeartData[0] == 1;
        autoHeart.setCheck(on);
        autoHeart.setStartHours(autoHeartData[1]);
        autoHeart.setStartMinutes(autoHeartData[2]);
        autoHeart.setEndHours(autoHeartData[3]);
        autoHeart.setEndMinutes(autoHeartData[4]);
        autoHeart.setTimeInterval(autoHeartData[5]);
        int[] phoneSettingData = new int[4];
        System.arraycopy(data, index, phoneSettingData, 0, 4);
        index = index + phoneSettingData.length;
        // Unlike the full reply, the phone settings object is built from bytes 1 and 2 of the
        // block at 30 to 33; byte 0 is not read.
        phoneSetting = new NordicPhoneSettingBean(phoneSettingData[1], phoneSettingData[2]);
        phoneSetting.setTimeUnit(phoneSettingData[1]);
        phoneSetting.setBrightTime(phoneSettingData[2]);
        phoneSetting.setPhoneSystem(phoneSettingData[3]);
        int[] drinkingData = new int[8];
        System.arraycopy(data, index, drinkingData, 0, 8);
        index = index + drinkingData.length;
        drinking = new NordicDrinkingBean();
        on = drinkingData[0] == 1;
        drinking.setCheck(on);
        drinking.setStartHours(drinkingData[1]);
        drinking.setStartMinutes(drinkingData[2]);
        drinking.setEndHours(drinkingData[3]);
        drinking.setEndMinutes(drinkingData[4]);
        drinking.setWeeks(drinkingData[5]);
        // The drinking block at 34 to 41 ends with a big-endian 16-bit interval.
        int temp = (drinkingData[6] * 256) + drinkingData[7];
        drinking.setTimeInterval(temp);
        int[] handBrightData = new int[1];
        System.arraycopy(data, index, handBrightData, 0, 1);
        index = index + handBrightData.length;
        handBright = new NordicHandBrightBean();
        on = handBrightData[0] == 1;
        handBright.setCheck(on);
        // The wrist-raise flag is at 42; its four time bytes at 43 to 46 are read only when the
        // feature flag is set and at least 47 values arrived.
        if (FeatureSupport.getInstance().isSupportTime() && data.length >= 47) {
            int[] handBrightSData = new int[4];
            System.arraycopy(data, index, handBrightSData, 0, 4);
            handBright.setSupportTime(true);
            handBright.setStartHours(handBrightSData[0]);
            handBright.setStartMinutes(handBrightSData[1]);
            handBright.setEndHours(handBrightSData[2]);
            handBright.setEndMinutes(handBrightSData[3]);
        }
    }

    public NordicSedentaryBean getSedentary() {
        return sedentary;
    }

    public NordicUserBean getUser() {
        return user;
    }

    public NordicRemindModelBean getRemindModel() {
        return remindModel;
    }

    public NordicNoDisturbingBean getNoDisturbing() {
        return noDisturbing;
    }

    public NordicAutoHeartBean getAutoHeart() {
        return autoHeart;
    }

    public NordicPhoneSettingBean getPhoneSetting() {
        return phoneSetting;
    }

    public NordicDrinkingBean getDrinking() {
        return drinking;
    }

    public NordicHandBrightBean getHandBright() {
        return handBright;
    }
}
