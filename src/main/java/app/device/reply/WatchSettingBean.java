/*
 * Decodes the full watch settings reply by walking a shared cursor through fixed-size blocks: five
 * alarm clocks, sedentary reminder, user profile, smart reminder mode, do-not-disturb, automatic
 * heart rate, phone settings, drinking reminder and wrist-raise screen. Each block is copied into
 * a small array, applied to its settings object, and the cursor is advanced by that block's size,
 * so the blocks must be read in this order. The settings objects are created with the instance and
 * filled in place, so a short payload still leaves non-null objects holding their defaults.
 */
package app.device.reply;

import com.rd.rdnordic.bean.other.NordicAutoHeartBean;
import com.rd.rdnordic.bean.other.NordicClockBean;
import com.rd.rdnordic.bean.other.NordicDrinkingBean;
import com.rd.rdnordic.bean.other.NordicHandBrightBean;
import com.rd.rdnordic.bean.other.NordicNoDisturbingBean;
import com.rd.rdnordic.bean.other.NordicPhoneSettingBean;
import com.rd.rdnordic.bean.other.NordicRemindModelBean;
import com.rd.rdnordic.bean.other.NordicSedentaryBean;
import com.rd.rdnordic.bean.other.NordicUserBean;

import java.util.ArrayList;

import app.util2.Logger;
import device.WatchCommand;
import support.FeatureSupport;

/**
 * oo- 读手表设置数据
 */
public class WatchSettingBean extends DeviceResponse {
    /**
     * Only clocks whose isFilter check returns false are kept, so the list can hold fewer than
     * five entries.
     */
    public final ArrayList<NordicClockBean> clocks = new ArrayList<>();
    public final NordicSedentaryBean sedentary = new NordicSedentaryBean();
    public final NordicUserBean user = new NordicUserBean();
    public final NordicRemindModelBean remindModel = new NordicRemindModelBean();
    public final NordicNoDisturbingBean noDisturbing = new NordicNoDisturbingBean();
    public final NordicAutoHeartBean autoHeart = new NordicAutoHeartBean();
    /**
     * Built with 0 and 5, which stay in place when the payload is too short.
     */
    public final NordicPhoneSettingBean phoneSetting = new NordicPhoneSettingBean(0, 5);
    public final NordicDrinkingBean drinking = new NordicDrinkingBean();
    public final NordicHandBrightBean handBright = new NordicHandBrightBean();

    public WatchSettingBean(int[] data) {
        super(WatchCommand.WatchSetting);
        // 68 values cover the two header bytes plus blocks of 25, 8, 8, 1, 5, 6, 4, 8 and 1;
        // anything shorter is logged and skipped.
        if (data.length < 68) {
            Logger.error("oo- NordicWatchSettingBean() 数据长度错误！" + data.length);
            return;
        }
        int init = 2;
        // Clock records are five bytes each, occupying offsets 2 to 26: hour, minute, weekday
        // byte, label and on flag.
        for (int i = 0; i < 5; i++) {
            int[] clockData = new int[5];
            System.arraycopy(data, init, clockData, 0, 5);
            init = init + clockData.length;
            NordicClockBean clockBean = new NordicClockBean();
            clockBean.setHours(clockData[0]);
            clockBean.setMinutes(clockData[1]);
            // The top bit of the weekday byte is masked off, leaving seven bits.
            int weeks = clockData[2] & 0x7f;
            clockBean.setWeeks(weeks);
            clockBean.setClockLabel(clockData[3]);
            boolean on = clockData[4] == 1;
            clockBean.setClockCheck(on);
            if (!clockBean.isFilter()) {
                this.clocks.add(clockBean);
            }
        }
        // Sedentary block at offsets 27 to 34; warn time and step are big-endian 16-bit pairs, so
        // 0x01 and 0x2C give 300.
        int[] sedentaryData = new int[8];
        System.arraycopy(data, init, sedentaryData, 0, 8);
        init = init + sedentaryData.length;
        boolean on = sedentaryData[0] == 1;
        this.sedentary.setCheck(on);
        this.sedentary.setStartHours(sedentaryData[1]);
        this.sedentary.setEndHours(sedentaryData[2]);
        this.sedentary.setWeeks(sedentaryData[3]);
        int warn = (sedentaryData[4] * 256) + sedentaryData[5];
        this.sedentary.setWarnTime(warn);
        int step = (sedentaryData[6] * 256) + sedentaryData[7];
        this.sedentary.setWarnStep(step);
        int[] userData = new int[8];
        System.arraycopy(data, init, userData, 0, 8);
        init = init + userData.length;
        this.user.setSex(userData[0]);
        this.user.setAge(userData[1]);
        this.user.setHeight_cm(userData[2]);
        this.user.setWeight_kg(userData[3]);
        // The step goal is a big-endian 32-bit value; bytes 0, 0, 0x27 and 0x10 give 10000.
        int goal = (userData[4] * 256 * 256 * 256) + (userData[5] * 256 * 256) + (userData[6] * 256) + userData[7];
        this.user.setStep_goal(goal);
        // 智能提醒
        int[] modelData = new int[1];
        System.arraycopy(data, init, modelData, 0, 1);
        init = init + modelData.length;
        this.remindModel.setModel(modelData[0]);

        // Do-not-disturb at 44 to 48 holds the flag then start and end hour and minute; automatic
        // heart rate at 49 to 54 adds an interval byte.
        int[] noDisturbingData = new int[5];
        System.arraycopy(data, init, noDisturbingData, 0, 5);
        init = init + noDisturbingData.length;
        on = noDisturbingData[0] == 1;
        this.noDisturbing.setCheck(on);
        this.noDisturbing.setStartHours(noDisturbingData[1]);
        this.noDisturbing.setStartMinutes(noDisturbingData[2]);
        this.noDisturbing.setEndHours(noDisturbingData[3]);
        this.noDisturbing.setEndMinutes(noDisturbingData[4]);

        int[] autoHeartData = new int[6];
        System.arraycopy(data, init, autoHeartData, 0, 6);
        init = init + autoHeartData.length;
        on = autoHeartData[0] == 1;
        this.autoHeart.setCheck(on);
        this.autoHeart.setStartHours(autoHeartData[1]);
        this.autoHeart.setStartMinutes(autoHeartData[2]);
        this.autoHeart.setEndHours(autoHeartData[3]);
        this.autoHeart.setEndMinutes(autoHeartData[4]);
        this.autoHeart.setTimeInterval(autoHeartData[5]);
        int[] phoneSettingData = new int[4];
        System.arraycopy(data, init, phoneSettingData, 0, 4);
        init = init + phoneSettingData.length;
        // Byte 0 of the phone block at 55 to 58 is not read; bytes 1 to 3 set time unit, bright
        // time and phone system.
        this.phoneSetting.setTimeUnit(phoneSettingData[1]);
        this.phoneSetting.setBrightTime(phoneSettingData[2]);
        this.phoneSetting.setPhoneSystem(phoneSettingData[3]);
        int[] drinkingData = new int[8];
        System.arraycopy(data, init, drinkingData, 0, 8);
        init = init + drinkingData.length;
        on = drinkingData[0] == 1;
        this.drinking.setCheck(on);
        this.drinking.setStartHours(drinkingData[1]);
        this.drinking.setStartMinutes(drinkingData[2]);
        this.drinking.setEndHours(drinkingData[3]);
        this.drinking.setEndMinutes(drinkingData[4]);
        this.drinking.setWeeks(drinkingData[5]);
        // The drinking block at 59 to 66 ends with a big-endian 16-bit interval.
        int temp = (drinkingData[6] * 256) + drinkingData[7];
        this.drinking.setTimeInterval(temp);
        // 抬腕亮屏 - 开关
        int[] handBrightData = new int[1];
        System.arraycopy(data, init, handBrightData, 0, 1);
        init = init + handBrightData.length;
        on = handBrightData[0] == 1;
        this.handBright.setCheck(on);
        // 抬腕亮屏 - 时间
        if (FeatureSupport.getInstance().isSupportTime() && data.length >= 72) {
            int[] handBrightSData = new int[4];
            System.arraycopy(data, init, handBrightSData, 0, 4);
            this.handBright.setSupportTime(true);
            this.handBright.setStartHours(handBrightSData[0]);
            this.handBright.setStartMinutes(handBrightSData[1]);
            this.handBright.setEndHours(handBrightSData[2]);
            this.handBright.setEndMinutes(handBrightSData[3]);
        }

    }

    public ArrayList<NordicClockBean> getClocks() {
        return clocks;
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
