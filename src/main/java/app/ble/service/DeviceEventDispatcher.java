/*
 * Routes app-level watch settings and data requests to a connected device, choosing one of two
 * command paths by the device family that a ChangesDeviceEvent reports. Most public methods first
 * call isDeviceReady, which returns false when the event is null or not authenticated, then branch
 * on getBleBase(): MTK devices go through CommandSender, often with the Context, and MCU/AGM
 * devices go through NordicCommandSender, usually after field values are copied from a shared bean
 * into a Nordic-specific bean. A true result only means the readiness check passed, not that a
 * command went out, since a device matching neither branch still gets true. sendJieLiValue,
 * requestNordicSettings and sendNotify skip the readiness check, and sendNotify reads the bound
 * device from AppPrefs instead of taking an event.
 */
package app.ble.service;

import android.content.Context;

import nordic.command.NordicCommandSender;

import com.rd.rdbluetooth.bean.AddressBookBean;
import com.rd.rdbluetooth.bean.AtitudePressureBean;
import com.rd.rdbluetooth.bean.AutoHeartBean;
import com.rd.rdbluetooth.bean.BreatheSetBean;
import com.rd.rdbluetooth.bean.ClockBean;
import com.rd.rdbluetooth.bean.DrinkingBean;
import com.rd.rdbluetooth.bean.HandBrightBean;
import com.rd.rdbluetooth.bean.MenstrualBean;
import com.rd.rdbluetooth.bean.NoDisturbingBean;
import com.rd.rdbluetooth.bean.PhoneSportBean;
import com.rd.rdbluetooth.bean.QrCodeBean;
import com.rd.rdbluetooth.bean.SedentaryBean;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdbluetooth.bean.WatchBean;
import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.rdbluetooth.utils.UnitType;
import com.rd.rdhttp.bean.http.device.WeatherNowRes;
import com.rd.rdmtk.bean.send.MtkAutoHeartBean;
import com.rd.rdmtk.bean.send.MtkClockBean;
import com.rd.rdmtk.bean.send.MtkUserBean;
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

import app.util2.ValueUtils;
import app.util2.Logger;

import java.util.ArrayList;
import java.util.List;

import net.ellazo.WeatherConverter;

import device.command.CommandSender;
import device.command.NotificationSender;
import app.data.AppPrefs;
import app.messaging.MessagingPackages;

/**
 * Declares no fields, and every method is static. Each result depends only on the arguments passed
 * and, in sendWatchSettings and sendNotify, on what AppPrefs returns at the time of the call.
 */
public class DeviceEventDispatcher {

    /**
     * Both families get the app type, content and name, but only the MCU/AGM call also gets the QR
     * type from getQrType. A device matching neither family gets no command and still returns
     * true.
     */
    public static boolean sendQrCode(Context context, ChangesDeviceEvent event, QrCodeBean bean) {
        if (!isDeviceReady(event)) return false;

        // The MTK test comes first, so a device that reports both families takes the MTK path
        // here. The same holds wherever the MTK check leads an if/else chain.
        if (event.getBleBase().isMtkDevice()) {
            CommandSender.sendSet85(context, bean.getAppType(), bean.getContent(), bean.getName());
        } else if (event.getBleBase().isMcuAgmDevice()) {
            NordicCommandSender.sendQrCode(bean.getAppType(), bean.getQrType(), bean.getContent(), bean.getName());
        }
        return true;
    }

    /**
     * Copies seven sport fields (date, time, distance, calorie, pace, step, average bp) into a
     * fresh NordicPhoneSportBean and passes it with index and total, unchanged, to sendSportData.
     * MTK devices receive nothing but the method still returns true.
     */
    public static boolean sendPhoneSportWithIndex(Context context, ChangesDeviceEvent event, int index, int total, PhoneSportBean bean) {
        if (!isDeviceReady(event)) return false;

        if (event.getBleBase().isMcuAgmDevice()) {
            NordicPhoneSportBean temp = new NordicPhoneSportBean();
            temp.setSportDate(bean.getSportDate());
            temp.setSportTime(bean.getSportTime());
            temp.setSportDistance(bean.getSportDistance());
            temp.setSportCalorie(bean.getSportCalorie());
            temp.setSportPace(bean.getSportPace());
            temp.setSportStep(bean.getSportStep());
            temp.setAveBp(bean.getAveBp());
            NordicCommandSender.sendSportData(index, total, temp);
        }
        return true;
    }

    /**
     * Performs the same seven-field copy as sendPhoneSportWithIndex but sends through
     * sendSportRecord with isContinue and flag. A new field on PhoneSportBean has to be added to
     * both copies to reach the device.
     */
    public static boolean sendPhoneSportWithFlag(Context context, ChangesDeviceEvent event, boolean isContinue, int flag, PhoneSportBean bean) {
        if (!isDeviceReady(event)) return false;

        if (event.getBleBase().isMcuAgmDevice()) {
            NordicPhoneSportBean temp = new NordicPhoneSportBean();
            temp.setSportDate(bean.getSportDate());
            temp.setSportTime(bean.getSportTime());
            temp.setSportDistance(bean.getSportDistance());
            temp.setSportCalorie(bean.getSportCalorie());
            temp.setSportPace(bean.getSportPace());
            temp.setSportStep(bean.getSportStep());
            temp.setAveBp(bean.getAveBp());
            NordicCommandSender.sendSportRecord(isContinue, flag, temp);
        }
        return true;
    }

    /**
     * On MCU/AGM devices this logs at error level and then calls requestPairing. MTK devices get
     * no command but the method returns true.
     */
    public static boolean sendUnbind(Context context, ChangesDeviceEvent event) {
        if (!isDeviceReady(event)) return false;

        if (event.getBleBase().isMcuAgmDevice()) {
            Logger.e("sendUnBind");
            NordicCommandSender.requestPairing();
        }
        return true;
    }

    /**
     * Only MTK devices receive setDisplayFlag. The flag is passed along with the Context, and
     * other device types return true without a command.
     */
    public static boolean sendMtkFlag(Context context, ChangesDeviceEvent event, boolean flag) {
        if (!isDeviceReady(event)) return false;

        if (event.getBleBase().isMtkDevice()) {
            CommandSender.setDisplayFlag(context, flag);
        }
        return true;
    }

    /**
     * Each source entry is appended to the list that nordicBean.getList() returns, so that list
     * must be non-null and mutable. A null bean.getList() throws, and an empty one sends only the
     * check flag with no times.
     */
    public static boolean sendBreatheSet(Context context, ChangesDeviceEvent event, BreatheSetBean bean) {
        if (!isDeviceReady(event)) return false;

        if (event.getBleBase().isMcuAgmDevice()) {
            NordicBreatheSetBean nordicBean = new NordicBreatheSetBean();
            nordicBean.setCheck(bean.isCheck());
            for (BreatheSetBean.Data data : bean.getList()) {
                NordicBreatheSetBean.Data temp = new NordicBreatheSetBean.Data();
                temp.setHour(data.getHour());
                temp.setMinute(data.getMinute());
                nordicBean.getList().add(temp);
            }
            NordicCommandSender.setBreatheRemind(nordicBean);
        }
        return true;
    }

    /**
     * MTK devices get false because they have no matching command. MCU/AGM devices have the raw
     * value sent through setHeartInterval without any range check in this method.
     */
    public static boolean sendIntSetting(Context context, ChangesDeviceEvent event, int value) {
        if (!isDeviceReady(event)) return false;

        if (event.getBleBase().isMtkDevice()) {
            return false;
        } else if (event.getBleBase().isMcuAgmDevice()) {
            NordicCommandSender.setHeartInterval(value);
        }
        return true;
    }

    /**
     * The two families map each clock differently. MTK clocks drop the label and get the fixed
     * values ring 1, alert type 2 and type 3 on every entry. Nordic clocks keep the label and set
     * none of those fields. An empty clock list still sends an empty list to either family.
     */
    public static boolean sendClocks(Context context, ChangesDeviceEvent event, ClockBean clockBean) {
        if (!isDeviceReady(event)) return false;

        if (event.getBleBase().isMtkDevice()) {
            ArrayList<MtkClockBean> list = new ArrayList<>();
            for (ClockBean.clock data : clockBean.getClocks()) {
                MtkClockBean temp = new MtkClockBean();
                temp.setHours(data.getHours());
                temp.setMinutes(data.getMinutes());
                temp.setWeeks(data.getWeeks());
                temp.setRing(1);
                temp.setAlertType(2);
                temp.setClockCheck(data.isClockCheck());
                temp.setType(3);
                list.add(temp);
            }
            CommandSender.setClockList(context, list);
        } else if (event.getBleBase().isMcuAgmDevice()) {
            ArrayList<NordicClockBean> list = new ArrayList<>();
            for (ClockBean.clock data : clockBean.getClocks()) {
                NordicClockBean temp = new NordicClockBean();
                temp.setClockCheck(data.isClockCheck());
                temp.setClockLabel(data.getClockLabel());
                temp.setHours(data.getHours());
                temp.setMinutes(data.getMinutes());
                temp.setWeeks(data.getWeeks());
                list.add(temp);
            }
            NordicCommandSender.setAlarmClocks(list);
        }
        return true;
    }

    /**
     * MTK returns false. MCU/AGM copies the enabled flag, the start and end hour and minute, the
     * weekday value and the interval one-to-one into NordicDrinkingBean.
     */
    public static boolean sendDrinkingReminder(Context context, ChangesDeviceEvent event, DrinkingBean bean) {
        if (!isDeviceReady(event)) return false;

        if (event.getBleBase().isMtkDevice()) {
            return false;
        } else if (event.getBleBase().isMcuAgmDevice()) {
            NordicDrinkingBean nordicBean = new NordicDrinkingBean();
            nordicBean.setCheck(bean.isCheck());
            nordicBean.setStartHours(bean.getStartHours());
            nordicBean.setStartMinutes(bean.getStartMinutes());
            nordicBean.setEndHours(bean.getEndHours());
            nordicBean.setEndMinutes(bean.getEndMinutes());
            nordicBean.setWeeks(bean.getWeeks());
            nordicBean.setTimeInterval(bean.getTimeInterval());
            NordicCommandSender.setDrinkReminder(nordicBean);
        }
        return true;
    }

    /**
     * The same boolean drives different commands: setNotifyFlag with the Context on MTK, and
     * sendPhotoTrigger on MCU/AGM.
     */
    public static boolean sendBooleanSwitch(Context context, ChangesDeviceEvent event, boolean value) {
        if (!isDeviceReady(event)) return false;

        if (event.getBleBase().isMtkDevice()) {
            CommandSender.setNotifyFlag(context, value);
        } else if (event.getBleBase().isMcuAgmDevice()) {
            NordicCommandSender.sendPhotoTrigger(value);
        }
        return true;
    }

    /**
     * Copies the check flag and the start and end time into NordicHandBrightBean for MCU/AGM. MTK
     * returns false.
     */
    public static boolean sendHandBright(Context context, ChangesDeviceEvent event, HandBrightBean bean) {
        if (!isDeviceReady(event)) return false;

        if (event.getBleBase().isMtkDevice()) {
            return false;
        } else if (event.getBleBase().isMcuAgmDevice()) {
            NordicHandBrightBean nordicBean = new NordicHandBrightBean();
            nordicBean.setCheck(bean.isCheck());
            nordicBean.setStartHours(bean.getStartHours());
            nordicBean.setStartMinutes(bean.getStartMinutes());
            nordicBean.setEndHours(bean.getEndHours());
            nordicBean.setEndMinutes(bean.getEndMinutes());
            NordicCommandSender.setHandBright(nordicBean);
        }
        return true;
    }

    /**
     * Only MCU/AGM devices receive the cycle data: enable flag, start date, days in a row, cycle
     * length, the two remind-before day counts and the remind time. MTK devices get no command but
     * still return true.
     */
    public static boolean sendMenstrual(Context context, ChangesDeviceEvent event, MenstrualBean bean) {
        if (!isDeviceReady(event)) return false;

        if (event.getBleBase().isMcuAgmDevice()) {
            NordicMenstrualBean nordicBean = new NordicMenstrualBean();
            nordicBean.setEnable(bean.isEnable());
            nordicBean.setStartYear(bean.getStartYear());
            nordicBean.setStartMonth(bean.getStartMonth());
            nordicBean.setStartDay(bean.getStartDay());
            nordicBean.setContinuousDay(bean.getContinuousDay());
            nordicBean.setCycle(bean.getCycle());
            nordicBean.setMenBefRemindDay(bean.getMenBefRemindDay());
            nordicBean.setOvuBefRemindDay(bean.getOvuBefRemindDay());
            nordicBean.setRemindHour(bean.getRemindHour());
            nordicBean.setRemindMinute(bean.getRemindMinute());
            NordicCommandSender.setMenstrualInfo(nordicBean);
        }
        return true;
    }

    /**
     * The condition requires not-MTK and MCU/AGM, so a device reporting both flags sends nothing
     * here, unlike the methods that test MTK first. The bytes go to sendRawProtocol exactly as
     * given.
     */
    public static boolean sendRawBytes(Context context, ChangesDeviceEvent event, byte[] value) {
        if (!isDeviceReady(event)) return false;

        if (!event.getBleBase().isMtkDevice() && event.getBleBase().isMcuAgmDevice()) {
            NordicCommandSender.sendRawProtocol(value);
        }
        return true;
    }

    /**
     * Same shape as sendHandBright: check flag plus start and end hour and minute, copied into
     * NordicNoDisturbingBean. MTK returns false.
     */
    public static boolean sendNoDisturbing(Context context, ChangesDeviceEvent event, NoDisturbingBean bean) {
        if (!isDeviceReady(event)) return false;

        if (event.getBleBase().isMtkDevice()) {
            return false;
        } else if (event.getBleBase().isMcuAgmDevice()) {
            NordicNoDisturbingBean nordicBean = new NordicNoDisturbingBean();
            nordicBean.setCheck(bean.isCheck());
            nordicBean.setStartHours(bean.getStartHours());
            nordicBean.setStartMinutes(bean.getStartMinutes());
            nordicBean.setEndHours(bean.getEndHours());
            nordicBean.setEndMinutes(bean.getEndMinutes());
            NordicCommandSender.setNoDisturb(nordicBean);
        }
        return true;
    }

    /**
     * MTK returns false. MCU/AGM sends the value through setSpo2Interval unchanged.
     */
    public static boolean sendIntValue(Context context, ChangesDeviceEvent event, int value) {
        if (!isDeviceReady(event)) return false;

        if (event.getBleBase().isMtkDevice()) {
            return false;
        } else if (event.getBleBase().isMcuAgmDevice()) {
            NordicCommandSender.setSpo2Interval(value);
        }
        return true;
    }

    /**
     * Only hours are copied for the time window, since NordicSedentaryBean gets no minutes here.
     * Weeks, warn time and warn step are passed through as they are.
     */
    public static boolean sendSedentary(Context context, ChangesDeviceEvent event, SedentaryBean bean) {
        if (!isDeviceReady(event)) return false;

        if (event.getBleBase().isMtkDevice()) {
            return false;
        } else if (event.getBleBase().isMcuAgmDevice()) {
            NordicSedentaryBean nordicBean = new NordicSedentaryBean();
            nordicBean.setCheck(bean.isCheck());
            nordicBean.setStartHours(bean.getStartHours());
            nordicBean.setEndHours(bean.getEndHours());
            nordicBean.setWeeks(bean.getWeeks());
            nordicBean.setWarnTime(bean.getWarnTime());
            nordicBean.setWarnStep(bean.getWarnStep());
            NordicCommandSender.setSedentary(nordicBean);
        }
        return true;
    }

    /**
     * Both families receive the numeric getValue() of each UnitType, in the order unit then
     * temperature. A null unitType or tempType throws before any command is sent.
     */
    public static boolean sendPairSetting(Context context, ChangesDeviceEvent event,
                                          UnitType unitType, UnitType tempType) {
        if (!isDeviceReady(event)) return false;

        if (event.getBleBase().isMtkDevice()) {
            CommandSender.setUnits(context, unitType.getValue(), tempType.getValue());
        } else if (event.getBleBase().isMcuAgmDevice()) {
            NordicCommandSender.setUnits(unitType.getValue(), tempType.getValue());
        }
        return true;
    }

    /**
     * The MTK constructor takes step goal, sex, height and weight in that order and gets no age.
     * The Nordic bean also receives age, with weight and height set through the kg and cm setters.
     */
    public static boolean sendUserProfile(Context context, ChangesDeviceEvent event, UserBean bean) {
        if (!isDeviceReady(event)) return false;

        if (event.getBleBase().isMtkDevice()) {
            MtkUserBean temp = new MtkUserBean(bean.getStep_goal(), bean.getSex(), bean.getHeight(), bean.getWeight());
            CommandSender.setUserProfile(context, temp);
        } else if (event.getBleBase().isMcuAgmDevice()) {
            NordicUserBean nordicBean = new NordicUserBean();
            nordicBean.setStep_goal(bean.getStep_goal());
            nordicBean.setWeight_kg(bean.getWeight());
            nordicBean.setHeight_cm(bean.getHeight());
            nordicBean.setAge(bean.getAge());
            nordicBean.setSex(bean.getSex());
            NordicCommandSender.setUserProfile(nordicBean);
        }
        return true;
    }

    /**
     * MTK receives weather formatted by WeatherConverter.formatWeather with the Context. MCU/AGM
     * receives a list of NordicWeatherBean, and the device platform's isNewVerWeather decides
     * which of the two Nordic commands carries it.
     */
    public static boolean sendWeather(Context context, ChangesDeviceEvent event, WeatherNowRes res) {
        if (!isDeviceReady(event)) return false;

        if (event.getBleBase().isMtkDevice()) {
            CommandSender.sendWeather(context, WeatherConverter.formatWeather(context, res));
        } else if (event.getBleBase().isMcuAgmDevice()) {
            List<NordicWeatherBean> list = WeatherConverter.toNordicBeans(res);
            if (event.getDevicePlatform().isNewVerWeather()) {
                Logger.log("setNewVerWeather");
                NordicCommandSender.setNewVerWeather(list);
            } else {
                NordicCommandSender.sendWeatherForecast(list);
            }
        }
        return true;
    }

    /**
     * Builds a push bean with startPushing set to true. disableAltitudePush sends the same bean
     * type with false, and MTK returns false in both.
     */
    public static boolean enableAltitudePush(Context context, ChangesDeviceEvent event) {
        if (!isDeviceReady(event)) return false;

        if (event.getBleBase().isMtkDevice()) {
            return false;
        } else if (event.getBleBase().isMcuAgmDevice()) {
            NordicAtitudePressurePushBean bean = new NordicAtitudePressurePushBean();
            bean.setStartPushing(true);
            NordicCommandSender.setAltitudePush(bean);
        }
        return true;
    }

    public static boolean disableAltitudePush(Context context, ChangesDeviceEvent event) {
        if (!isDeviceReady(event)) return false;

        if (event.getBleBase().isMtkDevice()) {
            return false;
        } else if (event.getBleBase().isMcuAgmDevice()) {
            NordicAtitudePressurePushBean bean = new NordicAtitudePressurePushBean();
            bean.setStartPushing(false);
            NordicCommandSender.setAltitudePush(bean);
        }
        return true;
    }

    /**
     * Both families get the same six values: enabled flag, start hour and minute, end hour and
     * minute, and the interval from getTime. MTK takes them through the constructor, and Nordic
     * takes them through setters.
     */
    public static boolean sendAutoHeart(Context context, ChangesDeviceEvent event, AutoHeartBean bean) {
        if (!isDeviceReady(event)) return false;

        if (event.getBleBase().isMtkDevice()) {
            MtkAutoHeartBean temp = new MtkAutoHeartBean(bean.isCheck(), bean.getStart_h(), bean.getStart_m(), bean.getEnd_h(), bean.getEnd_m(), bean.getTime());
            CommandSender.setAutoHeartConfig(context, temp);
        } else if (event.getBleBase().isMcuAgmDevice()) {
            NordicAutoHeartBean nordicBean = new NordicAutoHeartBean();
            nordicBean.setCheck(bean.isCheck());
            nordicBean.setStartHours(bean.getStart_h());
            nordicBean.setStartMinutes(bean.getStart_m());
            nordicBean.setEndHours(bean.getEnd_h());
            nordicBean.setEndMinutes(bean.getEnd_m());
            nordicBean.setTimeInterval(bean.getTime());
            NordicCommandSender.setAutoHeart(nordicBean);
        }
        return true;
    }

    /**
     * Only MCU/AGM devices get the value, passed unchanged to setUnitSystem. Other types return
     * true without a command.
     */
    public static boolean sendCounter(Context context, ChangesDeviceEvent event, int value) {
        if (!isDeviceReady(event)) return false;

        if (event.getBleBase().isMcuAgmDevice()) {
            NordicCommandSender.setUnitSystem(value);
        }
        return true;
    }

    public static boolean sendWatchSettings(Context context, ChangesDeviceEvent event) {
        if (!isDeviceReady(event)) return false;
        // The sync-start event is posted after the readiness check and before the family branch,
        // so it goes out for any authenticated device, even one matching neither family.
        EventUtils.post(new OtherEvent(OtherEvent.STATE_START_SYNC));

        if (event.getBleBase().isMtkDevice()) {
            CommandSender.requestDeviceStatus(context);
        } else if (event.getBleBase().isMcuAgmDevice()) {
            // Reads the stored watch settings from AppPrefs instead of the event, and builds the
            // bean from the time unit and the bright time.
            WatchBean bean = AppPrefs.getInstance().getWatch();
            NordicPhoneSettingBean temp = new NordicPhoneSettingBean(bean.getTimeUnit(), bean.getBrightTime());
            NordicCommandSender.forwardPhoneSettings(context, temp);
        }
        return true;
    }

    /**
     * Uses a plain else, so every authenticated non-MTK device gets setCameraMode(0), including
     * one that reports neither family.
     */
    public static boolean sendDefaultSetting(Context context, ChangesDeviceEvent event) {
        if (!isDeviceReady(event)) return false;

        if (event.getBleBase().isMtkDevice()) {
            CommandSender.setHourFormat(context);
        } else {
            NordicCommandSender.setCameraMode(0);
        }
        return true;
    }

    /**
     * Both families get the current time from their own sender: syncTime for MTK and
     * setCurrentTime for MCU/AGM, each given the Context.
     */
    public static boolean sendSyncRequest(Context context, ChangesDeviceEvent event) {
        if (!isDeviceReady(event)) return false;

        if (event.getBleBase().isMtkDevice()) {
            CommandSender.syncTime(context);
        } else if (event.getBleBase().isMcuAgmDevice()) {
            NordicCommandSender.setCurrentTime(context);
        }
        return true;
    }

    /**
     * Like sendRawBytes, this requires not-MTK and MCU/AGM, then calls requestFindDevice. A device
     * reporting both flags gets nothing.
     */
    public static boolean syncNordicData(Context context, ChangesDeviceEvent event) {
        if (!isDeviceReady(event)) return false;

        if (!event.getBleBase().isMtkDevice() && event.getBleBase().isMcuAgmDevice()) {
            NordicCommandSender.requestFindDevice();
        }
        return true;
    }

    /**
     * The MTK call toggleDeviceMode takes no Context. MCU/AGM devices get requestCameraOpen.
     */
    public static boolean requestDeviceData(Context context, ChangesDeviceEvent event) {
        if (!isDeviceReady(event)) return false;

        if (event.getBleBase().isMtkDevice()) {
            CommandSender.toggleDeviceMode();
        } else if (event.getBleBase().isMcuAgmDevice()) {
            NordicCommandSender.requestCameraOpen();
        }

        return true;
    }

    /**
     * MTK devices get requestStatus52 and MCU/AGM devices get sendStateSix. Each family has its
     * own command for this request.
     */
    public static boolean requestDeviceState(Context context, ChangesDeviceEvent event) {
        if (!isDeviceReady(event)) return false;

        if (event.getBleBase().isMtkDevice()) {
            CommandSender.requestStatus52(context);
        } else if (event.getBleBase().isMcuAgmDevice()) {
            NordicCommandSender.sendStateSix();
        }
        return true;
    }

    /**
     * MTK devices get requestStatus51 and MCU/AGM devices get sendStateFive.
     */
    public static boolean requestStatus(Context context, ChangesDeviceEvent event) {
        if (!isDeviceReady(event)) return false;

        if (event.getBleBase().isMtkDevice()) {
            CommandSender.requestStatus51(context);
        } else if (event.getBleBase().isMcuAgmDevice()) {
            NordicCommandSender.sendStateFive();
        }
        return true;
    }

    /**
     * Only MCU/AGM devices get sendStateNine. Other types return true without a command.
     */
    public static boolean startNordicSync(Context context, ChangesDeviceEvent event) {
        if (!isDeviceReady(event)) return false;

        if (event.getBleBase().isMcuAgmDevice()) {
            NordicCommandSender.sendStateNine();
        }
        return true;
    }

    /**
     * Only MCU/AGM devices get requestSleepData. Other types return true without a command.
     */
    public static boolean stopNordicSync(Context context, ChangesDeviceEvent event) {
        if (!isDeviceReady(event)) return false;

        if (event.getBleBase().isMcuAgmDevice()) {
            NordicCommandSender.requestSleepData();
        }
        return true;
    }

    /**
     * MTK devices get requestSettings20 and MCU/AGM devices get requestHeartRate.
     */
    public static boolean requestHeartRate(Context context, ChangesDeviceEvent event) {
        if (!isDeviceReady(event)) return false;

        if (event.getBleBase().isMtkDevice()) {
            CommandSender.requestSettings20(context);
        } else if (event.getBleBase().isMcuAgmDevice()) {
            NordicCommandSender.requestHeartRate();
        }
        return true;
    }

    /**
     * MTK devices get requestSettings24, the same MTK command that requestHeartData sends. MCU/AGM
     * devices get sendStateOne2.
     */
    public static boolean requestSportData(Context context, ChangesDeviceEvent event) {
        if (!isDeviceReady(event)) return false;

        if (event.getBleBase().isMtkDevice()) {
            CommandSender.requestSettings24(context);
        } else if (event.getBleBase().isMcuAgmDevice()) {
            NordicCommandSender.sendStateOne2();
        }
        return true;
    }

    /**
     * MTK devices get requestSettings85 and MCU/AGM devices get requestHeartData.
     */
    public static boolean requestSleepData(Context context, ChangesDeviceEvent event) {
        if (!isDeviceReady(event)) return false;

        if (event.getBleBase().isMtkDevice()) {
            CommandSender.requestSettings85(context);
        } else if (event.getBleBase().isMcuAgmDevice()) {
            NordicCommandSender.requestHeartData();
        }
        return true;
    }

    /**
     * There is no readiness check here, so a null event throws when getBleBase is called. The
     * result is true only for a JieLi device, and the value goes through
     * NordicCommandSender.sendFactoryReset. Any other device returns false without a command.
     */
    public static boolean sendJieLiValue(Context context, ChangesDeviceEvent event, int value) {
        if (event.getBleBase().isJieLiDevice()) {
            NordicCommandSender.sendFactoryReset(value);
            return true;
        }
        return false;
    }

    /**
     * MTK devices get requestSettings30 and MCU/AGM devices get sendStateEight.
     */
    public static boolean requestStepCount(Context context, ChangesDeviceEvent event) {
        if (!isDeviceReady(event)) return false;

        if (event.getBleBase().isMtkDevice()) {
            CommandSender.requestSettings30(context);
        } else if (event.getBleBase().isMcuAgmDevice()) {
            NordicCommandSender.sendStateEight();
        }
        return true;
    }

    /**
     * MTK devices get requestSettings24, the same command as requestSportData. MCU/AGM devices get
     * sendStateThree.
     */
    public static boolean requestHeartData(Context context, ChangesDeviceEvent event) {
        if (!isDeviceReady(event)) return false;

        if (event.getBleBase().isMtkDevice()) {
            CommandSender.requestSettings24(context);
        } else if (event.getBleBase().isMcuAgmDevice()) {
            NordicCommandSender.sendStateThree();
        }
        return true;
    }

    /**
     * MTK devices get requestSettings17 and MCU/AGM devices get sendStateFour.
     */
    public static boolean requestBloodPressure(Context context, ChangesDeviceEvent event) {
        if (!isDeviceReady(event)) return false;

        if (event.getBleBase().isMtkDevice()) {
            CommandSender.requestSettings17(context);
        } else if (event.getBleBase().isMcuAgmDevice()) {
            NordicCommandSender.sendStateFour();
        }
        return true;
    }


    /**
     * MTK devices get requestSettings53 and MCU/AGM devices get sendStateSeven.
     */
    public static boolean requestDeviceReboot(Context context, ChangesDeviceEvent event) {
        if (!isDeviceReady(event)) return false;

        if (event.getBleBase().isMtkDevice()) {
            CommandSender.requestSettings53(context);
        } else if (event.getBleBase().isMcuAgmDevice()) {
            NordicCommandSender.sendStateSeven();
        }
        return true;
    }

    /**
     * Takes no Context because only the MCU/AGM branch runs, calling requestCameraStatus. Other
     * types return true.
     */
    public static boolean requestNordicCapability(ChangesDeviceEvent event) {
        if (!isDeviceReady(event)) return false;

        if (event.getBleBase().isMcuAgmDevice()) {
            NordicCommandSender.requestCameraStatus();
        }
        return true;
    }

    // Commands are only sent to a device that has finished authentication
    public static boolean isDeviceReady(ChangesDeviceEvent event) {
        // The && short-circuits, so a null event returns false without touching getBleStatus. A
        // non-null event whose getBleStatus returns null would still throw.
        return event != null && event.getBleStatus().isAuthenticated();
    }

    /**
     * Takes no event and does no readiness or device-type check. It always calls
     * requestMusicControl and always returns true.
     */
    public static boolean requestNordicSettings() {
        NordicCommandSender.requestMusicControl();
        return true;
    }

    /**
     * Like sendDefaultSetting, any authenticated non-MTK device gets a camera mode command, here
     * with 1 instead of 0.
     */
    public static boolean sendUnitSetting(Context context, ChangesDeviceEvent event) {
        if (!isDeviceReady(event))
            return false;

        if (!event.getBleBase().isMtkDevice()) {
            NordicCommandSender.setCameraMode(1);
        }
        return true;
    }

    /**
     * Only MCU/AGM devices get requestWatchFace. Other types return true without a command.
     */
    public static boolean requestNordicLog(Context context, ChangesDeviceEvent event) {
        if (!isDeviceReady(event))
            return false;

        if (event.getBleBase().isMcuAgmDevice()) {
            NordicCommandSender.requestWatchFace();
        }
        return true;
    }

    /**
     * Only MCU/AGM devices get requestDialList. Other types return true without a command.
     */
    public static boolean requestNordicDetail(Context context, ChangesDeviceEvent event) {
        if (!isDeviceReady(event))
            return false;

        if (event.getBleBase().isMcuAgmDevice()) {
            NordicCommandSender.requestDialList();
        }
        return true;
    }

    /**
     * The string goes unchanged to setDialName on MCU/AGM devices. Null and empty values are not
     * checked here.
     */
    public static boolean sendStringSetting(Context context, ChangesDeviceEvent event, String value) {
        if (!isDeviceReady(event))
            return false;

        if (event.getBleBase().isMcuAgmDevice()) {
            NordicCommandSender.setDialName(value);
        }
        return true;
    }


    /**
     * Copies air pressure, altitude, and both coordinates as type, degree, minute and second into
     * the Nordic setting bean. MTK returns false.
     */
    public static boolean sendAltitudeSetting(Context context, ChangesDeviceEvent event, AtitudePressureBean bean) {
        if (!isDeviceReady(event)) return false;

        if (event.getBleBase().isMtkDevice()) {
            return false;
        } else if (event.getBleBase().isMcuAgmDevice()) {
            NordicAtitudePressureSettingBean temp = new NordicAtitudePressureSettingBean();
            temp.setAirPressure(bean.getAirPressure());
            temp.setAtitude(bean.getAtitude());
            temp.setLongitudeType(bean.getLongitudeType());
            temp.setLongitudeDegree(bean.getLongitudeDegree());
            temp.setLongitudeMin(bean.getLongitudeMin());
            temp.setLongitudeSec(bean.getLongitudeSec());
            temp.setLatitudeType(bean.getLatitudeType());
            temp.setLatitudeDegree(bean.getLatitudeDegree());
            temp.setLatitudeMin(bean.getLatitudeMin());
            temp.setLatitudeSec(bean.getLatitudeSec());
            NordicCommandSender.setAltitudePressure(temp);
        }
        return true;
    }

    /**
     * Returns nothing, so callers cannot tell whether the notification was sent. It returns early
     * and silently for a null Context, and with an error log when there is no bound device or its
     * address is empty.
     */
    public static void sendNotify(Context context, String onlyPage, String title, String content) {
        if (context == null) return;

        // The target comes from the bound device stored in AppPrefs, not from a live event, and no
        // authentication check is made.
        BleBase bleBase = AppPrefs.getInstance().getBindingDevice();
        if (bleBase == null) {
            Logger.e("Error！sendNotify() bleBase==null");
            return;
        }

        if (ValueUtils.isEmptyString(bleBase.getAddress())) {
            Logger.e("Error！sendNotify() address isEmpty.");
            return;
        }

        // Any bound device that is not MTK takes the Nordic path. No MCU/AGM test is made here.
        if (bleBase.isMtkDevice()) {
            if (ValueUtils.isEmptyString(title)) {
                // MTK receives an array of one string, the content alone, when the title is empty,
                // and otherwise an array of two strings, title then content.
                NotificationSender.sendNotification(context, onlyPage, new String[]{content});
            } else {
                NotificationSender.sendNotification(context, onlyPage, new String[]{title, content});
            }
        } else {
            // Nordic devices take a single "title:content" text
            String text;
            // For example, title "Mail" and content "Hi" give "Mail:Hi", and an empty title gives
            // just "Hi".
            if (ValueUtils.isEmptyString(title)) text = content;
            else text = title + ":" + content;

            // The raw onlyPage value is normalized with the Context before it is stored as the
            // bean's page name.
            String pkg = MessagingPackages.normalizePackage(context, onlyPage);
            NordicNotifyBean bean = new NordicNotifyBean();
            bean.setPageName(pkg);
            bean.setText(text);
            NordicCommandSender.sendNotification(bean);
        }
    }

    /**
     * Each contact's name and number are copied into a NordicAddressBookBean, in the order the
     * source list gives them. An empty list sends an empty address book. MTK devices get nothing
     * but still return true.
     */
    public static boolean sendAddressBook(ChangesDeviceEvent event, AddressBookBean bean) {
        if (!isDeviceReady(event)) return false;

        if (event.getBleBase().isMcuAgmDevice()) {
            List<NordicAddressBookBean> contacts = new ArrayList<>();
            for (AddressBookBean.Contact item : bean.getContacts()) {
                NordicAddressBookBean contact = new NordicAddressBookBean();
                contact.setPhoneName(item.getName());
                contact.setPhoneNumber(item.getPhoneNumber());
                contacts.add(contact);
            }
            NordicCommandSender.sendAddressBook(contacts);
        }
        return true;
    }
}
