/*
 * Decodes the watch status command, an array of fields at fixed positions, into a user profile,
 * battery state, the version text at index 14, feature switches, automatic heart-rate settings and
 * goals. Each position is read only when the array is long enough, so short commands leave the
 * matching fields at their initial values. Switch text is first normalised by
 * checkStringDefaultValue and then applied by position in parseSwitches. The getters and
 * is-methods only expose the parsed or default values.
 */
package app.bean;

import android.text.TextUtils;

import app.util2.ValueUtils;

import com.rd.rdmtk.bean.send.MtkAutoHeartBean;
import com.rd.rdmtk.bean.send.MtkUserBean;

/**
 * <p>Status and configuration reported by the watch: battery state, user profile,
 * goals, automatic heart-rate settings and feature switches.</p>
 */
public class WatchInfoBean extends BaseBean {
    /**
     * The whole parse runs inside one try, so any exception stops it at that step and is printed.
     * Fields read after the failure keep their defaults, and the goals at indexes 6, 7, 15 and 16
     * are read last, after index 18.
     */
    public WatchInfoBean(String[] cmd) {
        super(BeanType.WatchInfo);
        try {
            if (cmd.length > 9) {
                String[] users = cmd[9].split("\\|");
                // The profile needs at least four "|" fields at index 9; otherwise the default
                // MtkUserBean from the field initializer stays.
                if (users.length > 3) {
                    user = new MtkUserBean(
                            ValueUtils.parseIntSafe(users[0]),
                            ValueUtils.parseIntSafe(users[1]),
                            ValueUtils.parseIntSafe(users[2]),
                            ValueUtils.parseIntSafe(users[3])
                    );
                }
            }
            if (cmd.length > 12) {
                String[] state = cmd[12].split("\\|");
                // Index 12 holds "value|errorCode", and a missing error part counts as 0.
                int value = ValueUtils.parseIntSafe(state[0]);
                int errorCode = state.length > 1 ? ValueUtils.parseIntSafe(state[1]) : 0;
                // Maps the level step 0–5 to a percentage in steps of 20, e.g. 3 gives 60; any
                // other value leaves batteryLevel unchanged, while chargeState still gets the raw
                // value.
                switch (value) {
                    case 0:
                        setBatteryLevel(0);
                        break;
                    case 1:
                        setBatteryLevel(20);
                        break;
                    case 2:
                        setBatteryLevel(40);
                        break;
                    case 3:
                        setBatteryLevel(60);
                        break;
                    case 4:
                        setBatteryLevel(80);
                        break;
                    case 5:
                        setBatteryLevel(100);
                        break;
                }
                // The raw step is also kept as chargeState, which isNormal compares.
                setChargeState(value);
                setErrorCode(errorCode);
            }
            if (cmd.length > 14)
                version = cmd[14];
            if (cmd.length > 17) {
                // Index 17 goes through the default check first, so an empty or "|"-less value
                // becomes the built-in switch string.
                parseSwitches(checkStringDefaultValue(cmd[17]).split("\\|"));
            }
            if (cmd.length > 18) {
                String[] dd = cmd[18].split("\\|");
                // Six fields are needed: the first equal to "1" enables it and the next five are
                // parsed as ints. Fewer fields install a fixed fallback, and without index 18 the
                // field's no-argument default stays.
                if (dd.length >= 6) {
                    autoHeart = new MtkAutoHeartBean(
                            dd[0].equals("1"),
                            ValueUtils.parseIntSafe(dd[1]),
                            ValueUtils.parseIntSafe(dd[2]),
                            ValueUtils.parseIntSafe(dd[3]),
                            ValueUtils.parseIntSafe(dd[4]),
                            ValueUtils.parseIntSafe(dd[5])
                    );
                } else {
                    autoHeart = new MtkAutoHeartBean(false, 9, 0, 11, 0, 0);
                }
            }
            if (cmd.length > 6) {
                String[] steps = cmd[6].split("\\|");
                // Only the second "|" part of index 6 is used as the step goal.
                if (steps.length > 1)
                    stepGoal = ValueUtils.parseIntSafe(steps[1]);
            }
            if (cmd.length > 7)
                sleepGoal = ValueUtils.parseIntSafe(cmd[7]);
            if (cmd.length > 15)
                heartGoal = ValueUtils.parseIntSafe(cmd[15]);
            if (cmd.length > 16)
                bpGoal = ValueUtils.parseIntSafe(cmd[16]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the default string for empty input, for the exact value "10", or for any text
     * without "|". Traced through parseSwitches, the default turns on the flags at indexes 0–5,
     * 7–9 and 11, and turns off heart, sport, blood pressure and ECG; its last two positions are
     * not read.
     */
    public static String checkStringDefaultValue(String str) {
        if (TextUtils.isEmpty(str) || "10".equals(str) || !str.contains("|"))
            return "1|1|1|1|1|1|0|1|1|1|0|1|0|0|0|0";
        return str;
    }

    public boolean isHeadsetOn() {
        return headsetOn;
    }



    public boolean isHeartOn() {
        return heartOn;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setChargeState(int chargeState) {
        this.chargeState = chargeState;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Positions are fixed: element i sets the i-th flag, and only the exact text "1" means on.
     * Entries past index 13 are ignored, a shorter array leaves the unlisted flags at their
     * initial values, and boOn is never touched here.
     */
    public final void parseSwitches(String[] split) {
        for (int i = 0; i < split.length; ++i) {
            switch (i) {
                case 0:
                    cameraOn = split[i].equals("1");
                    break; // 拍照
                case 1:
                    stepOn = split[i].equals("1");
                    break; // 步数
                case 2:
                    tempOn = split[i].equals("1");
                    break; // 测温
                case 3:
                    findPhoneOn = split[i].equals("1");
                    break; // 找手机
                case 4:
                    dialOn = split[i].equals("1");
                    break; // 自定义表盘
                case 5:
                    headsetOn = split[i].equals("1");
                    break; // 真无线蓝牙耳机
                case 6:
                    heartOn = split[i].equals("1");
                    break; // 心率
                case 7:
                    wristCheck = split[i].equals("1");
                    break; // 抬腕检测
                case 8:
                    notifyOn = split[i].equals("1");
                    break; // 通知
                case 9:
                    alarmOn = split[i].equals("1");
                    break; // 闹钟
                case 10:
                    sportOn = split[i].equals("1");
                    break; // 运动
                case 11:
                    sleepOn = split[i].equals("1");
                    break; // 睡眠
                case 12:
                    bpOn = split[i].equals("1");
                    break; // 血压
                case 13:
                    ecgOn = split[i].equals("1");
                    break; // ECG
            }
        }
    }

    public MtkAutoHeartBean getAutoHeart() {
        return autoHeart;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public int getChargeState() {
        return chargeState;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getBpGoal() {
        return bpGoal;
    }

    public int getHeartGoal() {
        return heartGoal;
    }

    public int getMode() {
        return mode;
    }

    public String getVersion() {
        return version;
    }

    public int getSleepGoal() {
        return sleepGoal;
    }

    public int getStepGoal() {
        return stepGoal;
    }

    public MtkUserBean getUser() {
        return user;
    }

    public boolean isSportOn() {
        return sportOn;
    }

    public boolean isStepOn() {
        return stepOn;
    }

    public boolean isBoOn() {
        return boOn;
    }

    public boolean isDialOn() {
        return dialOn;
    }

    public boolean isFindPhoneOn() {
        return findPhoneOn;
    }

    public boolean isSleepOn() {
        return sleepOn;
    }

    public boolean isBpOn() {
        return bpOn;
    }

    public boolean isTempOn() {
        return tempOn;
    }

    public boolean isCameraOn() {
        return cameraOn;
    }

    /**
     * Normal means error code 0 and chargeState at most 1, e.g. state "1|0" gives level 20 and
     * true, while "4|0" gives level 80 but false.
     */
    public boolean isNormal() {
        return errorCode == 0 && chargeState <= 1;
    }

    public boolean isEcgOn() {
        return ecgOn;
    }

    public boolean isAlarmOn() {
        return alarmOn;
    }

    public boolean isNotifyOn() {
        return notifyOn;
    }

    public boolean isWristCheck() {
        return wristCheck;
    }

    /**
     * These initial values double as the result for any position the command lacks.
     */
    public String version = "";
    public int mode = -1;
    public int batteryLevel = 0;//Battery level 0-100
    public int chargeState = 0;
    public int errorCode = 0;//0:normal ; others:abnormal
    public MtkAutoHeartBean autoHeart = new MtkAutoHeartBean();
    public MtkUserBean user = new MtkUserBean();
    public int stepGoal = 0;
    public int sleepGoal = 0;
    public int heartGoal = 0;
    public int bpGoal = 0;

    /**
     * The switch defaults apply when index 17 is absent or too short to reach a given flag.
     */
    public boolean wristCheck = true;
    public boolean alarmOn = true;
    public boolean notifyOn = true;
    public boolean cameraOn = true;
    public boolean findPhoneOn = true;
    public boolean dialOn = true;

    public boolean headsetOn = true;
    public boolean stepOn = true;
    public boolean tempOn = false;
    public boolean heartOn = false;
    public boolean sportOn = true;
    public boolean sleepOn = true;
    public boolean bpOn = true;
    public boolean ecgOn = false;
    public boolean boOn = false;

    /** The MTK info string carries an auto heart-rate window when the watch has one. */
    public boolean isAutoHeart() {
        return autoHeart != null;
    }

    /** The MTK info string has no weather, QR-code or BLE-bond switch. */
    public boolean isWeather() {
        return false;
    }

    public boolean isQrCode() {
        return false;
    }

    public boolean isBleBond() {
        return false;
    }
}
