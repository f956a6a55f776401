package app.bean;

import app.util2.ValueUtils;

/**
 * <p><b>Summary:</b></p>
 * <p>The {@code BatteryInfo} class represents the battery state reported by the watch.</p>
 *
 * <p><b>Fields:</b></p>
 * <ul>
 *     <li>{@code level} – Battery level represented as a percentage (0–100).</li>
 *     <li>{@code charging} – Raw battery state value.</li>
 *     <li>{@code status} – Watch status (0 = normal).</li>
 * </ul>
 */
public class BatteryInfo extends BaseBean {
    public BatteryInfo(String[] cmd) {
        super(BeanType.Battery);
        int value = ValueUtils.parseIntSafe(cmd[2].split("\\|")[0]);
        int errorCode = ValueUtils.parseIntSafe(cmd[2].split("\\|")[1]);
        setCharging(value);
        setStatus(errorCode);
        switch (value) {
            case 0:
                setLevel(0);
                break;
            case 1:
                setLevel(20);
                break;
            case 2:
                setLevel(40);
                break;
            case 3:
                setLevel(60);
                break;
            case 4:
                setLevel(80);
                break;
            case 5:
                setLevel(100);
                break;
        }
    }

    public int getLevel() {
        return level;
    }

    public int getCharging() {
        return charging;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSafe() {
        return status == 0 && charging <= 1;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setCharging(int charging) {
        this.charging = charging;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int level = 0;//Battery level 0-100
    public int charging = 0;
    public int status = 0;//0:normal ; others:abnormal
}
