/*
 * Builds text commands for the device and passes each to ExcdController's method i as a header
 * string plus payload bytes. Every header is CommandPrefix.buildCommandPrefix() followed by the
 * payload length and a space; payloads start with SET, GET, RET or WEATHER and separate fields
 * with commas or '|'. Most senders take the length as the string's character count and the bytes
 * from getBytes() in the default charset, while sendWeather and sendSet85 count UTF-8 bytes.
 * syncDeviceData and requestDeviceStatus delegate to DeviceSyncManager, which calls back into the
 * GET and SET senders here.
 */
package device.command;

import android.content.Context;

import com.rd.rdmtk.bean.send.MtkAutoHeartBean;
import com.rd.rdmtk.bean.send.MtkClockBean;
import com.rd.rdmtk.bean.send.MtkUserBean;

import app.util2.DateUtils;
import app.util2.ValueUtils;

import app.bean.WatchInfoBean;

import mtk.excd.ExcdController;
import mtk.excd.DeviceModeSwitch;
import mtk.excd.LanguageCodeUtils;

import ble.gatt.ServerManager;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

/**
 * 命令发送器
 */
public class CommandSender {

    /**
     * 发送SET 45命令
     */
    public static void setUnits(Context context, int unitType, int tempType) {
        // Example: unitType 3 and tempType 7 give "SET,45,3|7", length 10.
        StringBuffer pairedKey = new StringBuffer();
        pairedKey.append("SET,45,");
        pairedKey.append(unitType);
        pairedKey.append("|");
        pairedKey.append(tempType);

        // For the example payload the header is the prefix followed by "10 "; every sender here
        // passes true, false, 0 as the trailing arguments.
        ExcdController.getInstance(context).i(CommandPrefix.buildCommandPrefix() + pairedKey.length() + " ",
                pairedKey.toString().getBytes(), true, false, 0);
    }

    /**
     * 设置用户信息（20）
     */
    public static void setUserProfile(Context context, MtkUserBean user) {
        // Field order is step goal, sex, height, weight; with 8000, 1, 175 and 70 the payload is
        // "SET,20,8000|1|175|70", 20 characters, so the header ends in "20 ".
        StringBuffer userInfo = new StringBuffer();
        userInfo.append("SET,20,");
        userInfo.append(user.getStep_goal());
        userInfo.append("|");
        userInfo.append(user.getSex());
        userInfo.append("|");
        userInfo.append(user.getHeight_cm());
        userInfo.append("|");
        userInfo.append(user.getWeight_kg());

        ExcdController.getInstance(context).i(CommandPrefix.buildCommandPrefix() + userInfo.length() + " ",
                userInfo.toString().getBytes(), true, false, 0);
    }

    /**
     * 发送天气
     */
    public static void sendWeather(Context context, String weatherData) {
        StringBuffer weather = new StringBuffer();
        weather.append("WEATHER;");
        // weatherData is appended as is; the header carries the UTF-8 byte count.
        weather.append(weatherData);
        // A character that encodes to three UTF-8 bytes adds 3 to the header length, not 1.
        byte[] weatherBytes = weather.toString().getBytes(StandardCharsets.UTF_8);

        ExcdController.getInstance(context).i(CommandPrefix.buildCommandPrefix() + weatherBytes.length + " ",
                weatherBytes, true, false, 0);
    }

    /**
     * 保存自动心率测量设置（29）
     */
    public static void setAutoHeartConfig(Context context, MtkAutoHeartBean heart) {
        StringBuffer heartInfo = new StringBuffer();
        heartInfo.append("SET,29,");
        // The enable flag goes first as 1 or 0, followed by start hour, start minute, end hour,
        // end minute and the getTime() value, six '|'-separated fields.
        heartInfo.append(heart.isCheck() ? "1" : "0");
        heartInfo.append("|");
        heartInfo.append(heart.getStart_h());
        heartInfo.append("|");
        heartInfo.append(heart.getStart_m());
        heartInfo.append("|");
        heartInfo.append(heart.getEnd_h());
        heartInfo.append("|");
        heartInfo.append(heart.getEnd_m());
        heartInfo.append("|");
        heartInfo.append(heart.getTime());

        ExcdController.getInstance(context).i(CommandPrefix.buildCommandPrefix() + heartInfo.length() + " ",
                heartInfo.toString().getBytes(), true, false, 0);
    }

    /**
     * 发送SET 44命令
     */
    public static void setDeviceInfo(Context context) {
        // The locale code from LanguageCodeUtils is appended unchanged after "SET,44,".
        String command = "SET,44,"+ LanguageCodeUtils.getLocaleCode();
        ExcdController.getInstance(context).i(CommandPrefix.buildCommandPrefix() + command.length() + " ",
                command.getBytes(), true, false, 0);
    }

    /**
     * 同步设备数据
     */
    public static void syncDeviceData(Context context, WatchInfoBean watchInfo) {
        // 委托给DeviceSyncManager处理
        DeviceSyncManager.getInstance().syncAll(context, watchInfo);
    }

    /**
     * 请求设备状态
     */
    public static void requestDeviceStatus(Context context) {
        // 委托给DeviceSyncManager处理
        DeviceSyncManager.getInstance().requestDeviceInfo(context);
    }

    /**
     * 字节数组拼接工具方法
     */
    public static byte[] concatBytes(byte[] array1, byte[] array2) {
        // array1 fills the front and array2 follows at offset array1.length; either being null
        // throws NullPointerException.
        byte[] result = new byte[array1.length + array2.length];
        System.arraycopy(array1, 0, result, 0, array1.length);
        System.arraycopy(array2, 0, result, array1.length, array2.length);
        return result;
    }

    /**
     * 发送SET 24命令
     */
    public static void setHourFormat(Context context) {
        // The value is fixed at 0; no argument changes it.
        String command = "SET,24,0";
        ExcdController.getInstance(context).i(CommandPrefix.buildCommandPrefix() + command.length() + " ",
                command.getBytes(), true, false, 0);
    }

    /**
     * 模式切换
     */
    public static void toggleDeviceMode() {
        // 用 ServerManager 的状态判断切换
        if (ServerManager.getInstance().getState() == 2) {
            // ServerManager state 2 selects mode 0; any other state selects mode 2.
            DeviceModeSwitch.switchMode(0);
        } else {
            DeviceModeSwitch.switchMode(2);
        }
    }

    /**
     * 请求状态52
     */
    public static void requestStatus52(Context context) {
        String command = "GET,52";
        // "GET,52" is 6 characters, so the header ends in "6 "; the other fixed GET requests
        // follow the same pattern, for example "GET,0" gives "5 ".
        ExcdController.getInstance(context).i(CommandPrefix.buildCommandPrefix() + command.length() + " ",
                command.getBytes(), true, false, 0);
    }


    /**
     * 请求状态51
     */
    public static void requestStatus51(Context context) {
        String command = "GET,51";
        ExcdController.getInstance(context).i(CommandPrefix.buildCommandPrefix() + command.length() + " ",
                command.getBytes(), true, false, 0);
    }

    /**
     * 请求参数0
     */
    public static void requestBatteryLevel(Context context) {
        String command = "GET,0";
        ExcdController.getInstance(context).i(CommandPrefix.buildCommandPrefix() + command.length() + " ",
                command.getBytes(), true, false, 0);
    }

    /**
     * 请求参数20
     */
    public static void requestSettings20(Context context) {
        String command = "GET,20";
        ExcdController.getInstance(context).i(CommandPrefix.buildCommandPrefix() + command.length() + " ",
                command.getBytes(), true, false, 0);
    }

    /**
     * 请求参数80
     */
    public static void requestSettings80(Context context) {
        String command = "GET,80";
        ExcdController.getInstance(context).i(CommandPrefix.buildCommandPrefix() + command.length() + " ",
                command.getBytes(), true, false, 0);
    }

    /**
     * 请求参数30
     */
    public static void requestSettings30(Context context) {
        String command = "GET,30";
        ExcdController.getInstance(context).i(CommandPrefix.buildCommandPrefix() + command.length() + " ",
                command.getBytes(), true, false, 0);
    }

    /**
     * 请求参数24
     */
    public static void requestSettings24(Context context) {
        String command = "GET,24";
        ExcdController.getInstance(context).i(CommandPrefix.buildCommandPrefix() + command.length() + " ",
                command.getBytes(), true, false, 0);
    }

    /**
     * 请求参数85
     */
    public static void requestSettings85(Context context) {
        String command = "GET,85";
        ExcdController.getInstance(context).i(CommandPrefix.buildCommandPrefix() + command.length() + " ",
                command.getBytes(), true, false, 0);
    }

    /**
     * 请求参数23
     */
    public static void requestSettings23(Context context) {
        String command = "GET,23";
        ExcdController.getInstance(context).i(CommandPrefix.buildCommandPrefix() + command.length() + " ",
                command.getBytes(), true, false, 0);
    }

    /**
     * 请求参数17
     */
    public static void requestSettings17(Context context) {
        String command = "GET,17";
        ExcdController.getInstance(context).i(CommandPrefix.buildCommandPrefix() + command.length() + " ",
                command.getBytes(), true, false, 0);
    }

    /**
     * 请求参数18
     */
    public static void requestSettings18(Context context, String data) {
        // data is appended unchanged, so a null gives "GET,18,null" and any commas in it add
        // fields.
        String command = "GET,18,"+ data;
        ExcdController.getInstance(context).i(CommandPrefix.buildCommandPrefix() + command.length() + " ",
                command.getBytes(), true, false, 0);
    }


    /**
     * 请求参数21
     */
    public static void requestSettings21(Context context) {
        String command = "GET,21";
        ExcdController.getInstance(context).i(CommandPrefix.buildCommandPrefix() + command.length() + " ",
                command.getBytes(), true, false, 0);
    }

    /**
     * 请求参数53
     */
    public static void requestSettings53(Context context) {
        String command = "GET,53";
        ExcdController.getInstance(context).i(CommandPrefix.buildCommandPrefix() + command.length() + " ",
                command.getBytes(), true, false, 0);
    }

    /**
     * 发送RET命令
     */
    public static void sendReturnCommand(Context context, String[] data) {
        // Flag 0 sends only data[0] and data[1].
        sendReturnCommandWithArgs(context, data, 0);
    }

    /**
     * 发送RET命令的重载
     */
    public static void sendReturnCommandWithArgs(Context context, String[] data, int flag) {
        StringBuilder command = new StringBuilder();
        // data needs at least flag + 2 entries or an ArrayIndexOutOfBoundsException is thrown; a
        // negative flag appends nothing extra. Example: flag 2 with {"A","B","C","D"} gives
        // "RET,A,B,C,D".
        command.append("RET,").append(data[0]).append(",").append(data[1]);
        for (int i = 0; i < flag; i++) {
            command.append(",").append(data[i + 2]);
        }
        ExcdController.getInstance(context).i(CommandPrefix.buildCommandPrefix() + command.length() + " ",
                command.toString().getBytes(), true, false, 0);
    }


    /**
     * 发送SET 81命令
     */
    public static void sendSet81(Context context, String param1, String param2, String param3, String param4, String param5, String param6, byte[] data) {
        // The six text fields end with a trailing comma so the raw data bytes follow directly
        // after it.
        String baseCommand = "SET,81,"+ param1
                + "," + param2 + "," + param3 + "," + param4 + "," + param5 + "," + param6 + ",";

        String prefix = CommandPrefix.buildCommandPrefix();

        byte[] commandBytes = concatBytes(baseCommand.getBytes(), data);

        // Length is the base string's character count plus data.length; a 20-character base with
        // 100 data bytes gives a header ending in "120 ".
        ExcdController.getInstance(context).i(
                prefix + (baseCommand.length() + data.length) + " ",
                commandBytes, true, false, 0
        );
    }

    /**
     * 发送SET 82命令
     */
    public static void sendSet82(Context context, String mediaState, int volume, int maxVolume) {
        // Fields are media state, volume and max volume; "1", 5 and 15 give "SET,82,1,5,15", 13
        // characters.
        String command = "SET,82,"+ mediaState
                + "," + volume + "," + maxVolume;

        ExcdController.getInstance(context).i(
                CommandPrefix.buildCommandPrefix() + command.length() + " ",
                command.getBytes(), true, false, 0
        );
    }

    /**
     * 发送SET 85命令
     */
    public static void sendSet85(Context context, String appType, String content, String name) {
        // content and name are each written as their UTF-8 byte count, '|', then the text; for
        // content "hi" that is "2|hi". The whole payload is encoded as UTF-8 and its byte length
        // goes in the header.
        byte[] bytes = new StringBuffer()
                .append("SET,85,")
                .append(appType)
                .append(",").append(content.getBytes(StandardCharsets.UTF_8).length).append("|").append(content)
                .append(",").append(name.getBytes(StandardCharsets.UTF_8).length).append("|").append(name)
                .toString().getBytes(StandardCharsets.UTF_8);

        ExcdController.getInstance(context).i(
                CommandPrefix.buildCommandPrefix() + bytes.length + " ",
                bytes, true, false, 0
        );
    }

    /**
     * 发送SET 80命令
     */
    public static void sendSet80(Context context, int param1, String param2, String param3, String param4, int param5, int param6, int param7) {
        // Seven comma-separated fields in parameter order, ints and strings as passed.
        String command = "SET,80,"+ param1
                + "," + param2 + "," + param3 + "," + param4 + "," + param5 + "," + param6 + "," + param7;

        ExcdController.getInstance(context).i(
                CommandPrefix.buildCommandPrefix() + command.length() + " ",
                command.getBytes(), true, false, 0
        );
    }

    /**
     * 设置闹钟列表（13）
     */
    public static void setClockList(Context context, List<MtkClockBean> clockList) {
        StringBuffer clock = new StringBuffer();
        clock.append("SET,13,");
        // The clock count leads the list; an empty list sends "SET,13,0,".
        clock.append(clockList.size());
        clock.append(",");

        for (int i = 0; i < clockList.size(); i++) {
            MtkClockBean mtkClock = clockList.get(i);
            // Locale.ENGLISH keeps the zero-padded hour and minute in ASCII digits whatever the
            // default locale; 7 and 5 give "07:05".
            clock.append(String.format(Locale.ENGLISH, "%02d:%02d", mtkClock.getHours(), mtkClock.getMinutes()));
            clock.append("|");
            // The weekday mask is sent as a binary string without leading zeros: getWeeks() of 5
            // gives "101", and 0 gives "0".
            clock.append(Integer.toBinaryString(mtkClock.getWeeks()));
            clock.append("|");
            clock.append(mtkClock.getRing());
            clock.append("|");
            clock.append(mtkClock.getAlertType());
            clock.append("|");
            // The flag is inverted: a checked clock sends "0" and an unchecked one "1".
            clock.append(mtkClock.isClockCheck() ? "0" : "1");
            clock.append("|");
            clock.append(mtkClock.getType());

            // A comma separates entries but none follows the last.
            if (i < clockList.size() - 1) {
                clock.append(",");
            }
        }

        ExcdController.getInstance(context).i(CommandPrefix.buildCommandPrefix() + clock.length() + " ",
                clock.toString().getBytes(), true, false, 0);
    }

    /**
     * 发送SET 25命令
     */
    public static void setDisplayFlag(Context context, boolean isAlways) {
        StringBuffer display = new StringBuffer();
        display.append("SET,25,");
        // Sends 1 for true and 0 for false, as setNotifyFlag does for SET 26.
        display.append(isAlways ? 1 : 0);

        ExcdController.getInstance(context).i(CommandPrefix.buildCommandPrefix() + display.length() + " ",
                display.toString().getBytes(), true, false, 0);
    }

    /**
     * 发送SET 26命令
     */
    public static void setNotifyFlag(Context context, boolean open) {
        StringBuffer notify = new StringBuffer();
        notify.append("SET,26,");
        notify.append(open ? "1" : "0");

        ExcdController.getInstance(context).i(CommandPrefix.buildCommandPrefix() + notify.length() + " ",
                notify.toString().getBytes(), true, false, 0);
    }

    /**
     * 设置时区和时间（55）
     */
    public static void syncTime(Context context) {
        String timeZoneOffset = DateUtils.getTimeZoneOffset();
        // The offset string from DateUtils is split on a literal dot; part 0 is checked for a sign
        // and part 1 parsed as an integer, so a string without a dot throws
        // ArrayIndexOutOfBoundsException.
        String[] timeZone = timeZoneOffset.split("\\.");
        String sign = timeZone[0];
        int zoneValue = ValueUtils.parseIntSafe(timeZone[1]);
        // Seconds since the epoch, not milliseconds.
        long currentTime = System.currentTimeMillis() / 1000;

        if (zoneValue > 0) {
            // Each unit of zoneValue shifts the time by 36 seconds; a value of 100 moves it 3600
            // seconds, added for '+' and subtracted for '-'. A zero or negative value, or a sign
            // part with neither character, leaves the time unshifted.
            int adjustSeconds = 6 * 6 * zoneValue;
            if (sign.contains("+")) {
                currentTime += adjustSeconds;
            } else if (sign.contains("-")) {
                currentTime -= adjustSeconds;
            }
        }

        StringBuffer time = new StringBuffer();

        time.append("SET,55,");
        // Payload is the 24-hour flag (1 or 0), the offset string exactly as received, and the
        // shifted seconds, joined by '|'.
        time.append(DateUtils.is24HourFormat(context) ? 1 : 0);
        time.append("|");
        time.append(timeZoneOffset);
        time.append("|");
        time.append(currentTime);

        ExcdController.getInstance(context).i(CommandPrefix.buildCommandPrefix() + time.length() + " ",
                time.toString().getBytes(), true, false, 0);
    }
}
