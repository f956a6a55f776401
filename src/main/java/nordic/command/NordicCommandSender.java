/*
 * Builds the byte payloads for commands the phone sends to a BLE wearable and frames them for
 * BLEManager. Each setter or request packs its arguments into a small big-endian byte array and
 * calls sendPacket with a command byte and a sub-command byte. Commands with no data call
 * sendTwoByteCommand instead, because sendPacket drops null or empty data. sendPacket puts the two
 * command bytes in front, splits data longer than MAX_PAYLOAD_SIZE into several frames that each
 * repeat those bytes, and passes each frame to writeFrame, which adds the start byte, flags, CRC-8
 * and length before handing it to BLEManager. The class keeps no mutable state, but
 * sendAddressBook passes its buffer to a background thread that keeps sending after the call
 * returns.
 */
package nordic.command;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import app.device.reply.BleCallback;

import com.rd.blelibrary.main.BLEManager;
import com.rd.rdnordic.bean.other.NordicAddressBookBean;
import com.rd.rdnordic.bean.other.NordicAtitudePressurePushBean;
import com.rd.rdnordic.bean.other.NordicAtitudePressureSettingBean;
import com.rd.rdnordic.bean.other.NordicAutoHeartBean;
import com.rd.rdnordic.bean.other.NordicBreatheSetBean;
import com.rd.rdnordic.bean.other.NordicClockBean;
import com.rd.rdnordic.bean.other.NordicDrinkingBean;
import com.rd.rdnordic.bean.other.NordicHandBrightBean;
import com.rd.rdnordic.bean.other.NordicMenstrualBean;
import com.rd.rdnordic.bean.other.NordicNoDisturbingBean;
import com.rd.rdnordic.bean.other.NordicNotifyBean;
import com.rd.rdnordic.bean.other.NordicPhoneSettingBean;
import com.rd.rdnordic.bean.other.NordicPhoneSportBean;
import com.rd.rdnordic.bean.other.NordicSedentaryBean;
import com.rd.rdnordic.bean.other.NordicUserBean;
import com.rd.rdnordic.bean.other.NordicWeatherBean;

import app.ble2.ByteUtils;
import app.ble2.NordicSyncHelper;

import app.util2.ByteSplitter;
import app.util2.DateUtils;
import app.util2.Logger;
import app.util2.ValueUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import support.ChecksumUtils;
import support.FeatureSupport;

public class NordicCommandSender {

    public static final String TAG = "";

    // 单帧最大负载长度，超过则分包
    private static final int MAX_PAYLOAD_SIZE = 192;

    // 单位制设置
    public static void setUnitSystem(int unitSystem) {
        // The value is cast to one byte, so only 0 to 255 arrive intact; it goes out under command
        // 0x01, sub-command 0x0B.
        byte[] data = new byte[]{(byte) unitSystem};
        sendPacket((byte) 0x01, (byte) 0x0B, data);
    }

    // 设备状态
    public static void sendStateTwo() {
        // Each sendState wrapper below passes one fixed value to sendDeviceState. The number
        // passed, not the word in the method name, is the byte the device receives:
        // sendStateFifteen sends 0x0F.
        sendDeviceState(0x02);
    }

    public static void sendStateOne2() {
        sendDeviceState(0x01);
    }

    public static void sendStateTen() {
        sendDeviceState(0x0A);
    }

    public static void sendStateFour() {
        sendDeviceState(0x04);
    }

    public static void sendStateFive() {
        sendDeviceState(0x05);
    }

    public static void sendStateThree() {
        sendDeviceState(0x03);
    }

    public static void sendStateSeven() {
        sendDeviceState(0x07);
    }

    public static void sendStateEight() {
        sendDeviceState(0x08);
    }

    public static void sendStateEleven() {
        sendDeviceState(0x0B);
    }

    public static void sendStateSix() {
        sendDeviceState(0x06);
    }

    public static void sendStateFifteen() {
        sendDeviceState(0x0F);
    }

    public static void sendStateNine() {
        sendDeviceState(0x09);
    }

    // 基础信息与心率间隔
    public static void requestMacAddress() {
        // Requests carry no data, so they go through sendTwoByteCommand; sendPacket would drop an
        // empty payload and send nothing.
        sendTwoByteCommand((byte) 0x01, (byte) 0x07);
    }

    public static void requestDeviceId() {
        sendTwoByteCommand((byte) 0x01, (byte) 0x12);
    }

    public static void requestPairing() {
        sendTwoByteCommand((byte) 0x01, (byte) 0x0E);
    }

    public static void requestVersion() {
        sendTwoByteCommand((byte) 0x01, (byte) 0x03);
    }

    public static void requestBattery() {
        sendTwoByteCommand((byte) 0x01, (byte) 0x0C);
    }

    public static void requestDeviceInfo() {
        sendTwoByteCommand((byte) 0x01, (byte) 0x05);
    }

    public static void setHeartInterval(int intervalSeconds) {
        // The interval is cast to one byte, so values above 255 wrap: 300 seconds becomes 44.
        byte[] data = {(byte) intervalSeconds};
        sendPacket((byte) 0x02, (byte) 0x0F, data);
    }

    public static void setScreenBright(int brightness) {
        byte[] data = {(byte) brightness};
        sendPacket((byte) 0x01, (byte) 0x14, data);
    }

    public static void setScreenTimeout(int timeoutSeconds) {
        byte[] data = {(byte) timeoutSeconds};
        sendPacket((byte) 0x01, (byte) 0x13, data);
    }

    public static void setMacAddress(int index, String macAddress) {
        // Seven bytes: the index, then six address octets. The string needs at least six
        // colon-separated hex fields, or parts[i] throws ArrayIndexOutOfBoundsException. A field
        // such as "1F" parses to 31, and non-hex text throws NumberFormatException.
        byte[] data = new byte[7];
        data[0] = (byte) index;
        String[] parts = macAddress.split(":");
        for (int i = 0; i < 6; i++) {
            data[i + 1] = (byte) Integer.parseInt(parts[i], 16);
        }
        sendPacket((byte) 0x01, (byte) 0x15, data);
    }

    public static void sendFactoryReset(int type) {
        // Two bytes, high byte first: a type of 0x0102 is sent as 0x01, 0x02.
        byte[] data = new byte[]{(byte) (type >> 8), (byte) type};
        sendPacket((byte) 0x01, (byte) 0x10, data);
    }

    public static void setFindPhoneMode(int mode) {
        byte[] data = new byte[]{(byte) mode};
        sendPacket((byte) 0x0A, (byte) 0x08, data);
    }

    public static void setCurrentTime(Context context) {
        // The last payload byte is 1 when the phone is not in 24-hour format and 0 otherwise.
        byte isCustomerTimeZone = 0;
        if (!DateUtils.is24HourFormat(context)) {
            isCustomerTimeZone = 1;
        }
        long currentTime = System.currentTimeMillis();
        String currentDate = DateUtils.formatDate(currentTime);
        // Relies on DateUtils.formatDate giving dash-separated year, month and day fields in that
        // order. The year is sent in one byte as its offset from 2000.
        String[] dateArray = currentDate.split("-");

        byte year = (byte) (ValueUtils.parseIntSafe(dateArray[0]) - 2000);
        byte month = (byte) ValueUtils.parseIntSafe(dateArray[1]);
        byte day = (byte) ValueUtils.parseIntSafe(dateArray[2]);

        String time = DateUtils.formatHourMinuteSecond(currentTime);
        // Relies in the same way on colon-separated hour, minute and second fields from
        // formatHourMinuteSecond.
        String[] timeArray = time.split(":");

        byte hour = (byte) ValueUtils.parseIntSafe(timeArray[0]);
        byte minute = (byte) ValueUtils.parseIntSafe(timeArray[1]);
        byte second = (byte) ValueUtils.parseIntSafe(timeArray[2]);

        // Seven bytes: year offset, month, day, hour, minute, second, then the 12/24-hour flag.
        byte[] data = new byte[]{year, month, day, hour, minute, second, isCustomerTimeZone};
        sendPacket((byte) 0x02, (byte) 0x04, data);
    }

    public static void setTimeOfDay(String timeString) {
        // 截取timeString的小时和分钟
        String hourStr = timeString.substring(0, 2);
        // The first two characters are the hours and everything after them is the minutes, so
        // "0730" gives 7 and 30. A string shorter than two characters throws
        // StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
        String minuteStr = timeString.substring(2, timeString.length());
        byte hours = (byte) Integer.parseInt(hourStr);
        byte minutes = (byte) Integer.parseInt(minuteStr);
        byte[] data = new byte[]{hours, minutes};
        sendPacket((byte) 0x01, (byte) 0x11, data);
    }

    public static void setGestureSwitch(int state) {
        byte[] data = new byte[]{(byte) state};
        sendPacket((byte) 0x0A, (byte) 0x05, data);
    }

    // 步数与计步
    public static void requestSteps() {
        sendTwoByteCommand((byte) 0x02, (byte) 0x01);
    }

    public static void requestSleepData() {
        sendTwoByteCommand((byte) 0x0A, (byte) 0x15);
    }

    public static void setUnits(int unitType, int tempType) {
        // Two single bytes: the unit type, then the temperature type.
        byte[] data = new byte[]{(byte) unitType, (byte) tempType};
        sendPacket((byte) 0x02, (byte) 0x05, data);
    }

    public static void setUserProfile(NordicUserBean bean) {
        // Eight bytes: sex, age, height, weight, then the step goal in four bytes. For a goal of
        // 10000 the two upper bytes are 0, 10000 / 256 % 256 gives 39 and 10000 % 256 gives 16, so
        // the tail is 0x00 0x00 0x27 0x10.
        byte[] data = new byte[]{
                (byte) bean.getSex(),
                (byte) bean.getAge(),
                (byte) bean.getHeight_cm(),
                (byte) bean.getWeight_kg(),
                (byte) (bean.getStep_goal() / 65536 / 256 % 100),
                (byte) (bean.getStep_goal() / 65536 % 100),
                (byte) (bean.getStep_goal() / 256 % 256),
                (byte) (bean.getStep_goal() % 256)
        };
        sendPacket((byte) 0x02, (byte) 0x07, data);
    }

    public static void requestSportCheck() {
        // Without extended-feature support this returns before anything is sent, and the caller
        // gets no sign that it was skipped.
        if (!FeatureSupport.getInstance().supportsExtendedFeatures()) {
            return;
        }
        sendTwoByteCommand((byte) 0x02, (byte) 0x13);
    }

    public static void requestSportInfo() {
        sendTwoByteCommand((byte) 0x02, (byte) 0x1E);
    }

    public static void sendSportData(
            int type,
            int state,
            NordicPhoneSportBean bean
    ) {
        byte typeByte = (byte) type;
        byte stateByte = (byte) state;
        // Time and pace are 16-bit and distance and calorie are 32-bit, all written high byte
        // first; a time of 3600 becomes 0x0E, 0x10.
        int time = bean.getSportTime();
        byte time0 = (byte) ((time >> 8) & 0xFF);
        byte time1 = (byte) (time & 0xFF);

        int distance = bean.getSportDistance();

        byte distance0 = (byte) ((distance >> 24) & 0xFF);
        byte distance1 = (byte) ((distance >> 16) & 0xFF);
        byte distance2 = (byte) ((distance >> 8) & 0xFF);
        byte distance3 = (byte) (distance & 0xFF);

        int calorie = bean.getSportCalorie();
        byte calorie0 = (byte) ((calorie >> 24) & 0xFF);
        byte calorie1 = (byte) ((calorie >> 16) & 0xFF);
        byte calorie2 = (byte) ((calorie >> 8) & 0xFF);
        byte calorie3 = (byte) (calorie & 0xFF);
        int pace = bean.getSportPace();
        byte pace0 = (byte) ((pace >> 8) & 0xFF);
        byte pace1 = (byte) (pace & 0xFF);

        // 14 bytes in order: type, state, time (2), distance (4), calorie (4), pace (2).
        byte[] data = new byte[]{
                typeByte,
                stateByte,
                time0,
                time1,
                distance0,
                distance1,
                distance2,
                distance3,
                calorie0,
                calorie1,
                calorie2,
                calorie3,
                pace0,
                pace1
        };
        sendPacket((byte) 0x03, (byte) 0x40, data);
    }

    public static void setSedentary(NordicSedentaryBean bean) {
        // Warn time and warn step are split into high and low bytes with / 256 and % 256, so each
        // must stay below 65536; a warn time of 90 becomes 0, 90.
        byte[] data = new byte[]{
                (byte) (bean.isCheck() ? 1 : 0),
                (byte) bean.getStartHours(),
                (byte) bean.getEndHours(),
                (byte) bean.getWeeks(),
                (byte) (bean.getWarnTime() / 256),
                (byte) (bean.getWarnTime() % 256),
                (byte) (bean.getWarnStep() / 256),
                (byte) (bean.getWarnStep() % 256),
        };
        sendPacket((byte) 0x02, (byte) 0x0C, data);
    }

    // 心率与血压血氧
    public static void requestHeartRate() {
        sendTwoByteCommand((byte) 0x0A, (byte) 0x0B);
    }

    public static void requestHeartData() {
        sendTwoByteCommand((byte) 0x02, (byte) 0x16);
    }

    public static void setHeartRateAlarm(int state) {
        byte[] data = new byte[]{(byte) state};
        sendPacket((byte) 0x0A, (byte) 0x13, data);
    }

    public static void requestSpo2Test() {
        sendTwoByteCommand((byte) 0x02, (byte) 0x19);
    }

    public static void setSpo2Interval(int intervalSeconds) {
        byte[] data = new byte[]{(byte) intervalSeconds};
        sendPacket((byte) 0x02, (byte) 0x0A, data);
    }

    public static void setSpo2Switch(int state) {
        byte[] data = new byte[]{(byte) state};
        sendPacket((byte) 0x0A, (byte) 0x14, data);
    }

    public static void setAutoHeart(NordicAutoHeartBean bean) {
        // Six single bytes. The interval is cast to one byte, unlike the two-byte interval in
        // setDrinkReminder.
        byte[] data = new byte[]{
                (byte) (bean.isCheck() ? 1 : 0),
                (byte) bean.getStartHours(),
                (byte) bean.getStartMinutes(),
                (byte) bean.getEndHours(),
                (byte) bean.getEndMinutes(),
                (byte) bean.getTimeInterval()
        };
        sendPacket((byte) 0x02, (byte) 0x0E, data);
    }

    public static void requestStressData() {
        sendTwoByteCommand((byte) 0x02, (byte) 0x1B);
    }

    public static void requestBloodPressure() {
        // Like requestSportCheck, this sends nothing when extended features are not supported.
        if (!FeatureSupport.getInstance().supportsExtendedFeatures()) {
            return;
        }
        sendTwoByteCommand((byte) 0x02, (byte) 0x18);
    }

    public static void requestBloodOxygen() {
        sendTwoByteCommand((byte) 0x0A, (byte) 0x19);
    }

    // 表盘与文件管理
    public static void requestFindDevice() {
        sendTwoByteCommand((byte) 0x04, (byte) 0x03);
    }

    public static void requestDialList() {
        sendTwoByteCommand((byte) 0x03, (byte) 0x35);
    }

    public static void requestCameraOpen() {
        sendTwoByteCommand((byte) 0x04, (byte) 0x01);
    }

    public static void requestFileList() {
        sendTwoByteCommand((byte) 0x03, (byte) 0x42);
    }

    public static void requestDialConfig() {
        sendTwoByteCommand((byte) 0x03, (byte) 0x33);
    }

    public static void setDialIndex(int index) {
        byte[] data = new byte[]{(byte) index};
        sendPacket((byte) 0x03, (byte) 0x44, data);
    }

    public static void sendClearFiles() {
        // Uses the same command pair as sendFaceData, but with no data.
        sendTwoByteCommand((byte) 0x03, (byte) 0x45);
    }

    public static void requestCameraStatus() {
        sendTwoByteCommand((byte) 0x04, (byte) 0x1B);
    }

    public static void requestLocation() {
        sendTwoByteCommand((byte) 0x04, (byte) 0x0B);
    }

    public static void requestWatchFace() {
        sendTwoByteCommand((byte) 0x03, (byte) 0x36);
    }

    public static void setCameraMode(int mode) {
        // Only modes 0 and 1 map to a sub-command; any other value sends nothing.
        if (mode == 0) {
            sendTwoByteCommand((byte) 0x04, (byte) 0x06);
        } else if (mode == 1) {
            sendTwoByteCommand((byte) 0x04, (byte) 0x04);
        }
    }

    public static void sendPhotoTrigger(boolean hasPhoto) {
        // A single flag byte: 1 when hasPhoto is true, 0 otherwise.
        byte[] data = new byte[]{(byte) (hasPhoto ? 1 : 0)};
        sendPacket((byte) 0x04, (byte) 0x11, data);
    }

    // 其他
    public static void setWearMode(int mode) {
        byte[] data = new byte[]{(byte) mode};
        sendPacket((byte) 0x0A, (byte) 0x0F, data);
    }

    public static void sendPrilaBexState(final int state, String content) {
        // With no content the device still receives the state and a zero length, two bytes in
        // total.
        if (TextUtils.isEmpty(content)) {
            byte[] data = new byte[]{(byte) state, 0x00};
            sendPacket((byte) 0x03, (byte) 0x52, data);
            return;
        }
        Logger.debug("sendAIGarveBexRecognizingState content:" + content);
        byte[] name;
        try {
            // API 27 and up use UTF-16 little-endian without a byte-order mark, two bytes per
            // basic-plane character; older releases use the "Unicode" charset name instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                name = content.getBytes("UnicodeLittleUnmarked");
            } else {
                name = content.getBytes("Unicode");
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        Logger.debug("sendAIGarveBexRecognizingState content size:" + name.length);
        // The layout is state, byte length, then the text bytes. The length is a single byte, so
        // text over 255 encoded bytes wraps the count. "Hi" on API 27+ gives 4 text bytes and a
        // 6-byte payload.
        byte[] data = new byte[2 + name.length];
        data[0] = (byte) state;
        data[1] = (byte) name.length;
        int flag = 0;
        for (byte i : name) {
            data[2 + flag] = i;
            flag++;
        }
        sendPacket((byte) 0x03, (byte) 0x52, data);
    }

    public static void setAlarmSwitch(int state) {
        byte[] bytes = new byte[]{(byte) state};
        sendPacket((byte) 0x0A, (byte) 0x03, bytes);
    }

    public static void setDialScreen(int state) {
        byte[] bytes = new byte[]{(byte) state};
        sendPacket((byte) 0x03, (byte) 0x53, bytes);
    }

    public static void setWristSwitch(int state) {
        byte[] bytes = new byte[]{(byte) state};
        sendPacket((byte) 0x0A, (byte) 0x18, bytes);
    }

    public static void setCallAlert(int state) {
        byte[] bytes = new byte[]{(byte) state};
        sendPacket((byte) 0x0A, (byte) 0x07, bytes);
    }

    public static void pushAIChatGPTMessage(int page, int state, String content) {
        // Empty content sends nothing at all, unlike sendPrilaBexState.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        byte[] name;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                name = content.getBytes("UnicodeLittleUnmarked");
            } else {
                name = content.getBytes("Unicode");
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        int len = name.length;
        Logger.debug(TAG + " pushChatGPTMessage length:" + len);
        // Four header bytes come before the text: page, state, and the 16-bit length high byte
        // first. A 200-byte text gives a 204-byte payload, which sendPacket splits because it
        // exceeds MAX_PAYLOAD_SIZE.
        byte[] data = new byte[len + 4];
        data[0] = (byte) page;
        data[1] = (byte) state;
        data[2] = (byte) ((len >> 8) & 0xFF);
        data[3] = (byte) (len & 0xFF);
        int index = 4;
        for (int i = 0; i < name.length; i++) {
            data[index + i] = name[i];
        }
        sendPacket((byte) 0x03, (byte) 0x49, data);
    }

    public static void setLiftWake(int isOpen) {
        byte[] bytes = new byte[]{(byte) isOpen};
        sendPacket((byte) 0x0A, (byte) 0x11, bytes);
    }

    public static void addListener(BleCallback listener) {
        // Only passes the listener to NordicSyncHelper.syncDeviceData; no command is built here.
        NordicSyncHelper.getInstance().syncDeviceData(listener);
    }

    public static void clearContacts() {
        sendTwoByteCommand((byte) 0x03, (byte) 0x32);
    }

    public static void setSportReminder(int state) {
        byte[] bytes = new byte[]{(byte) state};
        sendPacket((byte) 0x0A, (byte) 0x1A, bytes);
    }

    public static void setBreatheRemind(NordicBreatheSetBean bean) {
        // An empty list returns without sending, so the switch flag cannot be sent on its own.
        if (bean.getList().isEmpty()) {
            return;
        }
        // One flag byte, then an hour and a minute for each entry: three reminder times give 1 + 3
        // * 2 = 7 bytes.
        byte[] bytes = new byte[1 + bean.getList().size() * 2];
        bytes[0] = (byte) (bean.isCheck() ? 1 : 0);
        for (int i = 0; i < bean.getList().size(); i++) {
            NordicBreatheSetBean.Data item = bean.getList().get(i);
            bytes[1 + i * 2] = (byte) item.getHour();
            bytes[2 + i * 2] = (byte) item.getMinute();
        }
        sendPacket((byte) 0x02, (byte) 0x15, bytes);
    }

    public static void forwardPhoneSettings(Context context, NordicPhoneSettingBean bean) {
        // Hands the context and bean to NordicSyncHelper.init; this method writes nothing itself.
        NordicSyncHelper.getInstance().init(context, bean);
    }

    public static void setNoDisturb(NordicNoDisturbingBean bean) {
        byte[] bytes = new byte[]{
                (byte) (bean.isCheck() ? 1 : 0),
                (byte) bean.getStartHours(),
                (byte) bean.getStartMinutes(),
                (byte) bean.getEndHours(),
                (byte) bean.getEndMinutes(),
        };
        sendPacket((byte) 0x02, (byte) 0x08, bytes);
    }

    public static void setAlarmClocks(ArrayList<NordicClockBean> list) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // The first byte is the list size. At most five clocks are then encoded, five bytes
            // each: hours, minutes, weeks plus 128, label and the on flag. Weeks of 0x01 goes out
            // as 0x81.
            baos.write(new byte[]{(byte) list.size()});
            for (int i = 0; i < 5; i++) {
                if (i < list.size()) {
                    NordicClockBean clock = list.get(i);
                    baos.write(new byte[]{
                            (byte) clock.getHours(),
                            (byte) clock.getMinutes(),
                            (byte) (clock.getWeeks() + 128),
                            (byte) clock.getClockLabel(),
                            (byte) (clock.isClockCheck() ? 1 : 0)
                    });
                } else {
                    baos.write(new byte[]{});
                }
            }
            sendPacket((byte) 0x02, (byte) 0x0B, baos.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void setMenstrualInfo(NordicMenstrualBean bean) {
        if (!FeatureSupport.getInstance().supportsExtendedFeatures()) {
            return;
        }
        // % 1000 % 100 keeps the last two digits of the year, so a year ending in 27 is sent as
        // 27.
        int year = bean.getStartYear() % 1000 % 100;
        // Ten single-byte casts: enable flag, year, month, day, continuous days, cycle, the two
        // advance-reminder day counts, then the reminder hour and minute.
        byte[] bytes = new byte[]{
                (byte) (bean.isEnable() ? 1 : 0),
                (byte) year,
                (byte) bean.getStartMonth(),
                (byte) bean.getStartDay(),
                (byte) bean.getContinuousDay(),
                (byte) bean.getCycle(),
                (byte) bean.getMenBefRemindDay(),
                (byte) bean.getOvuBefRemindDay(),
                (byte) bean.getRemindHour(),
                (byte) bean.getRemindMinute(),
        };
        sendPacket((byte) 0x02, (byte) 0x12, bytes);
    }

    public static void sendQrCode(String appType, String qrType, String content, String name) {
        // An empty type string cancels the send. content and name must be non-null, or getBytes
        // throws NullPointerException.
        if (ValueUtils.isEmptyString(appType) || ValueUtils.isEmptyString(qrType)) {
            return;
        }
        byte[] contentBytes = content.getBytes(StandardCharsets.UTF_8);
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        int length = 3 + contentBytes.length + nameBytes.length;
        // The layout is app type, QR type, name length, name, then content. Only the name has a
        // length byte, so the content runs to the end of the payload. The name must be under 256
        // UTF-8 bytes for its length to fit.
        byte[] data = new byte[length];
        data[0] = (byte) ValueUtils.parseIntSafe(appType);
        data[1] = (byte) ValueUtils.parseIntSafe(qrType);
        data[2] = (byte) nameBytes.length;
        System.arraycopy(nameBytes, 0, data, 3, nameBytes.length);
        System.arraycopy(contentBytes, 0, data, 3 + nameBytes.length, contentBytes.length);
        sendPacket((byte) 0x03, (byte) 0x43, data);
    }

    public static void requestEcgStart() {
        sendTwoByteCommand((byte) 0x02, (byte) 0xF2);
    }

    public static void setBrightness(int bright) {
        byte[] bytes = new byte[]{(byte) bright};
        sendPacket((byte) 0x0A, (byte) 0x04, bytes);
    }

    public static void setDrinkReminder(NordicDrinkingBean bean) {
        // Eight bytes, with the interval in the last two, high byte first: 90 is sent as 0, 90.
        byte[] bytes = new byte[]{
                (byte) (bean.isCheck() ? 1 : 0),
                (byte) bean.getStartHours(),
                (byte) bean.getStartMinutes(),
                (byte) bean.getEndHours(),
                (byte) bean.getEndMinutes(),
                (byte) bean.getWeeks(),
                (byte) (bean.getTimeInterval() / 256),
                (byte) (bean.getTimeInterval() % 256),
        };
        sendPacket((byte) 0x02, (byte) 0x0D, bytes);
    }

    public static void setAltitudePressure(NordicAtitudePressureSettingBean bean) {
        // Twelve bytes: pressure and altitude as 16-bit values high byte first, then longitude
        // type, degree, minute and second, then latitude in the same order. A negative altitude
        // goes out in two's complement: -10 becomes 0xFF, 0xF6.
        byte[] bytes = new byte[12];
        int airPressure = bean.getAirPressure();
        bytes[0] = (byte) (airPressure >> 8 & 0xFF);
        bytes[1] = (byte) (airPressure & 0xFF);
        int atitude = bean.getAtitude();
        bytes[2] = (byte) (atitude >> 8 & 0xFF);
        bytes[3] = (byte) (atitude & 0xFF);
        bytes[4] = (byte) bean.getLongitudeType();
        bytes[5] = (byte) bean.getLongitudeDegree();
        bytes[6] = (byte) bean.getLongitudeMin();
        bytes[7] = (byte) bean.getLongitudeSec();
        bytes[8] = (byte) bean.getLatitudeType();
        bytes[9] = (byte) bean.getLatitudeDegree();
        bytes[10] = (byte) bean.getLatitudeMin();
        bytes[11] = (byte) bean.getLatitudeSec();
        sendPacket((byte) 0x03, (byte) 0x47, bytes);
    }

    public static void setAltitudePush(NordicAtitudePressurePushBean bean) {
        byte[] bytes = new byte[1];
        bytes[0] = (byte) (bean.isStartPushing() ? 1 : 0);
        sendPacket((byte) 0x03, (byte) 0x46, bytes);
    }

    public static void setHandBright(NordicHandBrightBean bean) {
        // Both branches use the same command. Devices with period support get the five-byte form
        // with start and end times; others get only the flag byte.
        if (FeatureSupport.getInstance().supportsHandBrightPeriod()) {
            byte[] bytes = new byte[]{
                    (byte) (bean.isCheck() ? 1 : 0),
                    (byte) bean.getStartHours(),
                    (byte) bean.getStartMinutes(),
                    (byte) bean.getEndHours(),
                    (byte) bean.getEndMinutes()
            };
            sendPacket((byte) 0x02, (byte) 0x09, bytes);
        } else {
            byte[] bytes = new byte[]{
                    (byte) (bean.isCheck() ? 1 : 0)
            };
            sendPacket((byte) 0x02, (byte) 0x09, bytes);
        }
    }

    public static void sendSportRecord(boolean hasNext, int type, NordicPhoneSportBean bean) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.getInstance uses the default time zone, so the date fields are the local time
        // of the sport date given in milliseconds.
        calendar.setTime(new Date(bean.getSportDate()));
        // 26 bytes: more-records flag, two-digit year, month (+ 1 because Calendar months start at
        // 0), day, hour, minute, second and type. Then come time 2, distance 4, calorie 4, pace 2,
        // step 4 and the average value 2, each multi-byte field high byte first.
        byte[] bytes = new byte[]{
                (byte) (hasNext ? 1 : 0),
                (byte) (calendar.get(Calendar.YEAR) % 1000 % 100),
                (byte) (calendar.get(Calendar.MONTH) + 1),
                (byte) calendar.get(Calendar.DAY_OF_MONTH),
                (byte) calendar.get(Calendar.HOUR_OF_DAY),
                (byte) calendar.get(Calendar.MINUTE),
                (byte) calendar.get(Calendar.SECOND),
                (byte) type,
                (byte) ((bean.getSportTime() >> 8) & 0xFF),
                (byte) (bean.getSportTime() & 0xFF),
                (byte) ((bean.getSportDistance() >> 24) & 0xFF),
                (byte) ((bean.getSportDistance() >> 16) & 0xFF),
                (byte) ((bean.getSportDistance() >> 8) & 0xFF),
                (byte) (bean.getSportDistance() & 0xFF),
                (byte) ((bean.getSportCalorie() >> 24) & 0xFF),
                (byte) ((bean.getSportCalorie() >> 16) & 0xFF),
                (byte) ((bean.getSportCalorie() >> 8) & 0xFF),
                (byte) (bean.getSportCalorie() & 0xFF),
                (byte) ((bean.getSportPace() >> 8) & 0xFF),
                (byte) (bean.getSportPace() & 0xFF),
                (byte) ((bean.getSportStep() >> 24) & 0xFF),
                (byte) ((bean.getSportStep() >> 16) & 0xFF),
                (byte) ((bean.getSportStep() >> 8) & 0xFF),
                (byte) (bean.getSportStep() & 0xFF),
                (byte) ((bean.getAveBp() >> 8) & 0xFF),
                (byte) (bean.getAveBp() & 0xFF),
        };
        sendPacket((byte) 0x03, (byte) 0x41, bytes);
    }

    public static void requestMusicControl() {
        sendTwoByteCommand((byte) 0x04, (byte) 0x15);
    }

    // 通知与天气
    public static void sendNotification(NordicNotifyBean bean) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // The first byte is the page id of the notification type. The encoded text follows at
            // once, with no length byte.
            int iconTag = bean.getNordicNotifyEnum().getPageId();
            baos.write(new byte[]{(byte) iconTag});
            byte[] text;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                text = bean.getText().getBytes("UnicodeLittleUnmarked");
            } else {
                text = bean.getText().getBytes("Unicode");
            }
            baos.write(text);
            byte[] data = baos.toByteArray();
            // Clipping to 192 bytes, the value of MAX_PAYLOAD_SIZE, keeps the notification in one
            // frame, since sendPacket only splits above that size. The type byte counts toward the
            // limit, which leaves 191 bytes for text.
            if (data.length > 192) {
                int length = 192;
                byte[] tmp = new byte[length];
                System.arraycopy(data, 0, tmp, 0, 192);
                data = tmp;
            }
            sendPacket((byte) 0x03, (byte) 0x31, data);
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void sendWeatherForecast(List<NordicWeatherBean> list) {
        if (list.isEmpty()) {
            return;
        }
        // Nine bytes per day, in order: min temperature, max temperature, status, current
        // temperature, a zero byte, humidity, UV, wind direction, wind speed. Three days give 27
        // bytes, and a temperature of -5 goes out as 0xFB.
        byte[] data = new byte[9 * list.size()];
        for (int i = 0; i < list.size(); i++) {
            NordicWeatherBean weather = list.get(i);
            int weatherStatus = weather.getWeatherStatus();
            int tmp = weather.getTmp();
            int maxTmp = weather.getTmpMax();
            int minTmp = weather.getTmpMin();
            int humidity = weather.getHumidity();
            int uv = weather.getUv();
            int windDirection = weather.getWindDir();
            int windSpeed = weather.getWindSpeed();
            data[0 + 9 * i] = (byte) minTmp;
            data[1 + 9 * i] = (byte) maxTmp;
            data[2 + 9 * i] = (byte) weatherStatus;
            data[3 + 9 * i] = (byte) tmp;
            data[4 + 9 * i] = (byte) 0;
            data[5 + 9 * i] = (byte) humidity;
            data[6 + 9 * i] = (byte) uv;
            data[7 + 9 * i] = (byte) windDirection;
            data[8 + 9 * i] = (byte) windSpeed;
        }
        sendPacket((byte) 0x03, (byte) 0x30, data);
    }

    public static void setNewVerWeather(List<NordicWeatherBean> list) {
        if (list.isEmpty()) {
            return;
        }
        // Only the first entry's location is sent, cut to 30 characters.
        String content = list.get(0).getLocation();
        Logger.debug("setNewVerWeather content:" + content);
        if (content.length() > 30) {
            content = content.substring(0, 30);
        }
        byte[] contentByte;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                contentByte = content.getBytes("UnicodeLittleUnmarked");
            } else {
                contentByte = content.getBytes("Unicode");
            }
        } catch (Exception e) {
            contentByte = null;
        }
        // If encoding failed, the array is null and the method returns without sending.
        if (contentByte == null) {
            return;
        }
        // The layout is a leading 1, the location byte length, the location bytes, the day count,
        // then the same nine-byte day records as sendWeatherForecast. An 8-byte location with two
        // days gives 8 + 3 + 18 = 29 bytes, and the first record starts at index 11.
        byte[] data = new byte[contentByte.length + 3 + 9 * list.size()];
        data[0] = 1;
        data[1] = (byte) contentByte.length;
        System.arraycopy(contentByte, 0, data, 2, contentByte.length);
        data[2 + contentByte.length] = (byte) list.size();
        for (int i = 0; i < list.size(); i++) {
            NordicWeatherBean weather = list.get(i);
            int weatherStatus = weather.getWeatherStatus();
            int tmp = weather.getTmp();
            int maxTmp = weather.getTmpMax();
            int minTmp = weather.getTmpMin();
            int humidity = weather.getHumidity();
            int uv = weather.getUv();
            int windDirection = weather.getWindDir();
            int windSpeed = weather.getWindSpeed();
            data[3 + contentByte.length + i * 9] = (byte) minTmp;
            data[4 + contentByte.length + i * 9] = (byte) maxTmp;
            data[5 + contentByte.length + i * 9] = (byte) weatherStatus;
            data[6 + contentByte.length + i * 9] = (byte) tmp;
            data[7 + contentByte.length + i * 9] = (byte) 0;
            data[8 + contentByte.length + i * 9] = (byte) humidity;
            data[9 + contentByte.length + i * 9] = (byte) uv;
            data[10 + contentByte.length + i * 9] = (byte) windDirection;
            data[11 + contentByte.length + i * 9] = (byte) windSpeed;
        }
        sendPacket((byte) 0x03, (byte) 0x30, data);
    }

    /**
     * 发送通讯录数据：先发送联系人总数，再在后台线程中逐条发送
     */
    public static void sendAddressBook(List<NordicAddressBookBean> list) {
        // Each name and number is encoded once here, and the same arrays are later handed to the
        // background sender.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[][] names = new byte[list.size()][];
        byte[][] phones = new byte[list.size()][];
        for (int i = 0; i < list.size(); i++) {
            try {
                names[i] = ValueUtils.toUnicodeBytes(list.get(i).getPhoneName());
                phones[i] = ValueUtils.toUnicodeBytes(list.get(i).getPhoneNumber());
                baos.write(names[i]);
                baos.write(phones[i]);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        byte[] nameMD5s = baos.toByteArray();
        long crc32Value = ChecksumUtils.crc32(nameMD5s, 0, baos.size());
        try {
            baos.reset();
            baos.write(new byte[]{});
            baos.write(new byte[]{});
            // The count packet carries the contact total in two bytes, high byte first. It is sent
            // even for an empty list, as 0, 0, before the early return below.
            baos.write(new byte[]{(byte) (list.size() >> 8), (byte) (list.size() & 0xFF)});
            baos.write(new byte[]{});
            sendPacket((byte) 0x03, (byte) 0x38, baos.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (list.isEmpty()) {
            return;
        }
        // Single contacts go out on a new thread so the caller is not blocked by the per-entry
        // delays. That thread reuses baos, so nothing here may touch it after this point.
        new Thread(() -> sendAddressBookChunks(list, baos, names, phones)).start();
    }

    public static void sendSingleText(String contentTemp) {
        if (TextUtils.isEmpty(contentTemp)) {
            return;
        }
        byte[] name;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                name = contentTemp.getBytes("UnicodeLittleUnmarked");
            } else {
                name = contentTemp.getBytes("Unicode");
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        int strLength = name.length;
        // One length byte, then the text bytes; encodings over 255 bytes wrap the length.
        byte[] strBytes = new byte[strLength + 1];
        strBytes[0] = (byte) strLength;
        System.arraycopy(name, 0, strBytes, 1, strLength);
        sendPacket((byte) 0x03, (byte) 0x51, strBytes);
    }

    // 工具类与协议
    public static void sendFileChunk(byte[] content) {
        // Passes the caller's bytes unchanged; sendPacket splits anything over MAX_PAYLOAD_SIZE
        // and drops empty arrays.
        sendPacket((byte) 0x03, (byte) 0x32, content);
    }

    public static void sendFaceData(byte[] data) {
        // Same pass-through as sendFileChunk, under the command pair sendClearFiles sends without
        // data.
        sendPacket((byte) 0x03, (byte) 0x45, data);
    }

    public static void setDialName(String name) {
        // The name bytes go out with no length prefix, so an empty name produces empty data that
        // sendPacket drops.
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] nameBytes;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                nameBytes = name.getBytes("UnicodeLittleUnmarked");
            } else {
                nameBytes = name.getBytes("Unicode");
            }
            bos.write(nameBytes);
            byte[] data = bos.toByteArray();
            sendPacket((byte) 0x03, (byte) 0x37, data);
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void sendPhoneSettings(NordicPhoneSettingBean bean) {
        int arrayIndex = 0;
        // A fixed 12 bytes: language, time unit, bright time, phone system, then up to eight ASCII
        // bytes of the language code, padded with zeros. "en" fills indexes 4 and 5 and leaves 6
        // to 11 as 0. Longer codes are cut at eight bytes, and non-ASCII characters become '?'.
        byte[] bytes = new byte[12];
        bytes[arrayIndex] = (byte) bean.getLanguage();
        arrayIndex++;
        bytes[arrayIndex] = (byte) bean.getTimeUnit();
        arrayIndex++;
        bytes[arrayIndex] = (byte) bean.getBrightTime();
        arrayIndex++;
        bytes[arrayIndex] = (byte) bean.getPhoneSystem();
        arrayIndex++;
        byte[] languageCodeBytes = bean.getLanguageCode().getBytes(StandardCharsets.US_ASCII);
        // 语言代码最多占用剩余的 8 个字节，超出部分丢弃
        for (int i = 0; i < languageCodeBytes.length && arrayIndex + i < bytes.length; i++) {
            bytes[arrayIndex + i] = languageCodeBytes[i];
        }
        sendPacket((byte) 0x02, (byte) 0x03, bytes);
    }

    public static void sendScreenInfo(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        byte[] bytes = new byte[]{};
        sendPacket((byte) 0x02, (byte) 0xF1, bytes);
    }

    // 基础方法
    public static void sendTwoByteCommand(byte part1, byte part2) {
        // Writes the two bytes straight to writeFrame as the whole payload. Going through
        // sendPacket would not work here, because its empty-data check would stop a command that
        // carries no data.
        byte[] part = new byte[2];
        part[0] = part1;
        part[1] = part2;
        byte[] data = new byte[2];
        data[0] = part[0];
        data[1] = part[1];
        NordicCommandSender.writeFrame(data, false, false);
    }

    public static void sendDeviceState(int state) {
        // Every sendState wrapper ends here, as one state byte under 0x0A, 0x01.
        byte[] data = new byte[]{(byte) state};
        sendPacket((byte) 0x0A, (byte) 0x01, data);
    }

    public static void sendAddressBookChunks(
            List list,
            ByteArrayOutputStream baos,
            byte[][] names,
            byte[][] phones
    ) {
        // Each contact waits 100 ms before it is written, so n contacts take at least n * 100 ms.
        // An interrupt or write error is printed, and the loop moves on to the next contact.
        for (int i = 0; i < list.size(); i++) {
            try {
                Thread.sleep(100L);
                baos.reset();
                // Contact numbers start at 1 and are sent as two bytes, high byte first: the third
                // contact is 0x00, 0x03.
                int currentNum = i + 1;
                baos.write(currentNum >> 8 & 0xFF);
                baos.write(currentNum & 0xFF);
                byte[] nameBytes = names[i];
                byte[] phoneBytes = phones[i];
                // Name and phone lengths are single bytes, so an encoding longer than 255 bytes
                // wraps its count.
                baos.write(new byte[]{(byte) nameBytes.length, (byte) phoneBytes.length});
                baos.write(nameBytes);
                baos.write(phoneBytes);
                sendPacket((byte) 0x03, (byte) 0x38, baos.toByteArray());
            } catch (IOException | InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public static void sendPacket(byte command, byte subCommand, byte[] data) {
        // Null or empty data is dropped without notice, so commands without data must use
        // sendTwoByteCommand.
        if (data == null || data.length == 0) {
            return;
        }
        byte[] header = {command, subCommand};

        // 数据超过最大包长时分包发送
        if (data.length > MAX_PAYLOAD_SIZE) {
            // The two command bytes are copied in front of every piece, so the device sees them in
            // each frame.
            List<byte[]> chunks = ByteSplitter.split(data, MAX_PAYLOAD_SIZE);
            if (chunks == null || chunks.isEmpty()) return;

            boolean isMoreData;
            for (int i = 0; i < chunks.size(); i++) {
                byte[] chunk = chunks.get(i);
                // An empty piece produces no frame, but the more-data flag of the others is still
                // decided by piece index.
                if (chunk.length == 0) continue;

                // 最后一个分包之前的标志标记为更多数据
                isMoreData = (i != chunks.size() - 1);

                // Each frame holds the two header bytes followed by the piece. Every piece except
                // the last carries the more-data flag, so 300 bytes of data make flagged frames
                // ending with an unflagged one.
                byte[] payload = new byte[chunk.length + 2];
                System.arraycopy(header, 0, payload, 0, 2);
                System.arraycopy(chunk, 0, payload, 2, chunk.length);

                NordicCommandSender.writeFrame(payload, isMoreData, false);
            }
        } else {
            // Data of up to 192 bytes goes out in one frame with the more-data flag clear.
            byte[] payload = new byte[data.length + 2];
            System.arraycopy(header, 0, payload, 0, 2);
            System.arraycopy(data, 0, payload, 2, data.length);

            NordicCommandSender.writeFrame(payload, false, false);
        }
    }

    public static void writeFrame(byte[] payload, boolean isMoreData, boolean isStartReceiving) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Frame layout: 0xED, control byte, 0x00, CRC-8 of the payload, two-byte length high
            // byte first, then the payload; six bytes come before the payload.
            baos.write((byte) 0xED); // 起始标志

            // Bit 6 is always set, bit 7 marks more data and bit 5 marks start-receiving, so a
            // continued frame has 0xC0 and a single frame 0x40. Every call in this class passes
            // false for isStartReceiving. Shifts bind tighter than |, so no extra parentheses are
            // needed.
            int controlByte = 0b01000000
                    | (isMoreData ? 1 : 0) << 7
                    | (isStartReceiving ? 1 : 0) << 5;

            baos.write(controlByte);
            baos.write((byte) 0x00);
            // The CRC covers only the payload, not the frame header bytes.
            baos.write(ByteUtils.crc8(payload));

            int len = payload.length;
            // write(int) keeps only the low eight bits, so len >> 8 and len % 256 are the high and
            // low length bytes. A 3-byte payload gives 0x00, 0x03 and a 9-byte frame.
            baos.write(len >> 8); // 高字节
            baos.write(len % 256); // 低字节
            baos.write(payload);

            BLEManager.getInstance().sendData(baos.toByteArray());
            baos.close();
        } catch (Exception e) {
            // Any failure, including one from BLEManager, is printed and swallowed; callers cannot
            // tell whether the frame was sent.
            e.printStackTrace();
        }
    }

    public static void sendRawProtocol(byte[] data) {
        // Passes bytes through unchanged; sendPacket drops empty arrays.
        sendPacket((byte) 0x02, (byte) 0x1C, data);
    }

    public static void sendRawData(byte[] data) {
        byte[] length = new byte[2];
        byte[] payload = new byte[data.length + length.length];
        // Puts a two-byte length in front, high byte first, so even empty data makes a 2-byte
        // payload that is sent. 500 bytes give 0x01, 0xF4 and a 502-byte payload, which sendPacket
        // splits.
        int len = data.length;
        length[0] = (byte) ((len >> 8) & 0xFF);
        length[1] = (byte) (len & 0xFF);

        System.arraycopy(length, 0, payload, 0, length.length);
        System.arraycopy(data, 0, payload, length.length, data.length);
        sendPacket((byte) 0x0A, (byte) 0x1C, payload);
    }
}
