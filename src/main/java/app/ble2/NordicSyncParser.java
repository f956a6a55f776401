/*
 * Reassembles notification chunks from a watch into length-prefixed frames, turns each complete
 * frame into a response bean, and drives a history sync that pulls data category by category.
 * onBleData collects chunks in rawBuffer until the header length is met, then switches on the
 * first two payload bytes; part data and some pushes arrive over several packets and gather in
 * their own buffers. Sync frames go to parseSyncCommand, which stores totals and part counts and
 * calls sendNextStep to request the next part or category through NordicCommandSender, reporting
 * progress to callback. SyncTimeoutHandler ends a sync after 10 silent seconds.
 */
package app.ble2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.device.reply.AiGarveBexBean;
import app.device.reply.ZaltaVoBean;
import app.device.reply.ZaltaVoCertStateBean;
import app.device.reply.ZaltaVoCertStateRespBean;
import app.device.reply.AddressBookPushBean;
import app.device.reply.AlarmClockBean;
import app.device.reply.AskDebugBean;
import app.device.reply.AskDebugCompleteBean;
import app.device.reply.AtmospherePressureBean;
import app.device.reply.BatteryResponse;
import app.device.reply.BleCallback;
import app.device.reply.BlePhoneCallResponse;
import app.device.reply.BloodOxygenResponse;
import app.device.reply.BloodPressureResponse;
import app.device.reply.BloodSugarBean;
import app.device.reply.BoPartResponse;
import app.device.reply.BpPartResponse;
import app.device.reply.BreatheInfoResponse;
import app.device.reply.BreathePartResponse;
import app.device.reply.BreatheResponse;
import app.device.reply.BsMeasureBean;
import app.device.reply.BsPartBean;
import app.device.reply.BTInfoBean;
import app.device.reply.BSAutoMonitorBean;
import app.device.reply.BSCalibrationBean2;
import app.device.reply.CameraBean;
import app.device.reply.DeviceMacBean;
import app.device.reply.DeviceResponse;
import app.device.reply.DeviceWeatherRespBean;
import app.device.reply.EcgBean2;
import app.device.reply.EcgPartBean;
import app.device.reply.EcgSetBean;
import app.device.reply.EcgSetInfoBean;
import app.device.reply.FindPhoneBean;
import app.device.reply.FirmwareCompleteBean;
import app.device.reply.FirmwareVersionBean;
import app.device.reply.HeartRateBean2;
import app.device.reply.HeartRatePartBean;
import app.device.reply.MenstrualCycleBean;
import app.device.reply.MetPartResponse;
import app.device.reply.MetResponse;
import app.device.reply.MusicResponse;
import app.device.reply.PacketData;
import app.device.reply.PhotoAlbumResolutionBean2;
import app.device.reply.PushFileStartBean;
import app.device.reply.QrCodeAppListResponse;
import app.device.reply.RecordStatusBean;
import app.device.reply.SetBleInfoResponse;
import app.device.reply.SingleGarveBexResponse;
import app.device.reply.SleepResponse;
import app.device.reply.SmsFastReplyBean;
import app.device.reply.SportPartResponse;
import app.device.reply.StepPartResponse;
import app.device.reply.StepResponse;
import app.device.reply.SupportNotificationAppResponse;
import app.device.reply.SyncBean;
import app.device.reply.TakeMedicineBean2;
import app.device.reply.TempBean2;
import app.device.reply.TempPartBean;
import app.device.reply.UnitBean;
import app.device.reply.GarveBexBean2;
import app.device.reply.WatchMusicBean;
import app.device.reply.WatchRecordTypeBean;
import app.device.reply.WatchSettingBean;
import app.device.reply.WatchSettingPushBean;
import app.device.reply.WriteMacResponse;

import com.rd.rdnordic.bean.other.NordicWatchPushBean;

import ble.callback2.StatusListener;
import ble.callback2.WatchDataListener;
import ble.callback2.WatchPushListener;

import app.util2.ByteUtils;
import app.util2.Logger;

import device.WatchCommand;

import nordic.command.NordicCommandSender;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;

public class NordicSyncParser {

    /**
     * Receives SyncBean progress events: state 1 with a percent from getSyncPro while a sync runs,
     * state 2 with 1 when sendNextStep finds nothing left or the announced total is zero, and
     * state 2 with 100 from the timeout. release sets it to null.
     */
    public StatusListener callback;

    /**
     * Binds the timeout handler to the Looper of the calling thread, so the timeout message is
     * handled on that thread; the Context is only held weakly inside the handler.
     */
    public NordicSyncParser(Context context, StatusListener bleCallBack) {
        this.callback = bleCallBack;
        this.timeoutHandler = new SyncTimeoutHandler(Looper.myLooper(), context);
    }

    /**
     * Inner, non-static Handler so it can reach the parser's fields and stopSync; it acts only on
     * message 0, which restartTimeOut posts to fire after 10 seconds.
     */
    public class SyncTimeoutHandler extends  Handler{
        public WeakReference<Context> contextRef;

        public SyncTimeoutHandler(Looper looper,Context context) {
            super(looper);
            contextRef=new WeakReference<>(context);    //弱引用持有的Context
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Context context=contextRef.get();
            // If the Context has been collected, the timeout is ignored: no failure event is sent
            // and the sync state stays as it was.
            if (context==null){
                return;
            }
            switch (msg.what){
                case 0:
                    //同步超时
                    syncActive = false;
                    // syncActive is cleared first so a later start command is accepted again; the
                    // failure event carries state 2 with 100, distinct from the 2 with 1 sent on a
                    // normal finish, and stopSync then zeroes the counters and removes pending
                    // messages.
                    if (NordicSyncParser.this.callback != null) {
                        NordicSyncParser.this.callback.onReceive(new SyncBean(2, 100));
                    }
                    NordicSyncParser.this.stopSync();
                    break;
            }
        }
    }

    /**
     * Created in the constructor and reused for every sync; restartTimeOut and stopSync both clear
     * its whole queue with removeCallbacksAndMessages(null), so any other message posted to it
     * would be dropped too.
     */
    public final SyncTimeoutHandler timeoutHandler;

    /**
     * Holds the chunks of the current frame across onBleData calls until the header length is met;
     * it is reset when a frame completes, when the data does not start a frame, and on any
     * exception.
     */
    public final ByteArrayOutputStream rawBuffer = new ByteArrayOutputStream();

    //计步数据
    public final ByteArrayOutputStream stepBuffer = new ByteArrayOutputStream();
    //睡眠数据
    public final ByteArrayOutputStream sleepBuffer = new ByteArrayOutputStream();
    //心率数据
    public final ByteArrayOutputStream heartBuffer = new ByteArrayOutputStream();
    //血压数据
    public final ByteArrayOutputStream bpBuffer = new ByteArrayOutputStream();
    //血氧数据
    public final ByteArrayOutputStream bloodOxygenBuffer = new ByteArrayOutputStream();
    //运动数据
    public final ByteArrayOutputStream sportBuffer = new ByteArrayOutputStream();
    //体温数据
    public final ByteArrayOutputStream temperatureBuffer = new ByteArrayOutputStream();
    //胸电数据
    public final ByteArrayOutputStream ecgBuffer = new ByteArrayOutputStream();
    //呼吸数据
    public final ByteArrayOutputStream breatheBuffer = new ByteArrayOutputStream();
    //血糖数据
    public final ByteArrayOutputStream bsBuffer = new ByteArrayOutputStream();
    // met数据
    public final ByteArrayOutputStream metBuffer = new ByteArrayOutputStream();
    /**
     * Gathers the bodies of multi-packet group 10 command 29 frames until the last packet, which
     * turns them into a ZaltaVoBean; clear() does not reset it.
     */
    public final ByteArrayOutputStream pushBuffer=new ByteArrayOutputStream();
    /**
     * Gathers the bodies of multi-packet group 4 command 22 frames, which end in a
     * SmsFastReplyBean; like pushBuffer it is left alone by clear().
     */
    public final ByteArrayOutputStream hrvBuffer = new ByteArrayOutputStream();
    /**
     * Gets NordicWatchPushBean events for group 3 command 50; when null those frames are dropped
     * without error.
     */
    public WatchPushListener dataListener;
    /**
     * Gets the start of a file push for group 3 command 68 and its later events for command 69;
     * when null both are ignored.
     */
    public WatchDataListener pushListener;


    //是否支持血压,血氧.....
    public boolean isBpSupported = false;
    /**
     * Support flags gate the state requests from blood pressure onward in sendNextStep; step,
     * sleep, sport and heart rate are requested regardless. parseSupportedStates sets them when
     * the group 1 command 4 frame arrives, they survive stopSync and clearAllData, and only
     * resetSupportFlags clears them, so that frame has to be received before a sync for optional
     * categories to be fetched.
     */
    public boolean isBloodOxygenSupported = false;
    public boolean isTempSupported = false;
    public boolean isEcgSupported = false;
    public boolean isBreathSupported = false;
    public boolean isBsSupported = false;
    public boolean isMetSupported = false;

    //同步计数
    public boolean syncActive = false;
    /**
     * Total part count announced by the start command; it is the denominator of getSyncPro and,
     * when zero, makes sendNextStep end the sync at once.
     */
    public int totalSize = 0;
    /**
     * syncActive guards parseSyncCommand against a repeated start command, while syncStarted picks
     * the branch of sendNextStep that reports progress and rearms the timeout; both are set on
     * start and cleared by stopSync.
     */
    public boolean syncStarted = false;

    /**
     * Each category keeps three values: Max is the part count from its header, Size is the index
     * of the next part to request and so also the number already requested, and Started records
     * that the header arrived. With stepMax 3, sendNextStep sends indexes 0, 1 and 2, leaving
     * stepSize at 3.
     */
    public int stepSize = 0;
    public int stepMax = 0;
    public boolean stepStarted = false;

    public int sleepSize = 0;
    public int sleepMax = 0;
    public boolean sleepStarted = false;

    public int heartSize = 0;
    public int heartMax = 0;
    public boolean heartStarted = false;

    public int bpSize = 0;
    public int bpMax = 0;
    public boolean bpStarted = false;

    public int boSize = 0;
    public int boMax = 0;
    public boolean boStarted = false;

    public int sportSize = 0;
    public int sportMax = 0;
    public boolean sportStarted = false;

    public int tempSize = 0;
    public int tempMax = 0;
    public boolean tempStarted = false;

    public int ecgSize = 0;
    public int ecgMax = 0;
    public boolean ecgStarted = false;

    public int breatheSize = 0;
    public int breatheMax = 0;
    public boolean breatheStarted = false;

    public int bsSize = 0;
    public int bsMax = 0;
    public boolean bsStarted = false;

    public int metSize = 0;
    public int metMax = 0;
    public boolean metStarted = false;

    /**
     * Reads a 16-bit count from entries 3 and 4 of the int payload, high entry first; payloads
     * shorter than 5 entries give 0, which callers treat as an empty category or, for the start
     * command, an empty sync.
     */
    public final int readLength(int[] rawData) {
        if (rawData.length < 5) {
            return 0;
        }

        // For example, entries 1 and 44 give 1 * 256 + 44 = 300.
        return rawData[3] * 256 + rawData[4];
    }

    /**
     * Turns the parts requested so far into a percent of totalSize for SyncBean state 1. With
     * totalSize 40 and the Size counters summing to 10, dataPro is 0.25 and the result 25.
     */
    public final int getSyncPro() {
        float dataPro = (stepSize + sleepSize + heartSize + bpSize + boSize + sportSize + tempSize + ecgSize + breatheSize+bsSize+metSize) * 1.0f / totalSize;
        Logger.debug("RDAgmAnalysisUtils getSyncPro() stepPartMaxSize:" + stepMax + " stepPartSize:" + stepSize);
        Logger.debug("RDAgmAnalysisUtils getSyncPro() sleepMaxSize:" + sleepMax + " sleepSize:" + sleepSize);
        Logger.debug("RDAgmAnalysisUtils getSyncPro() heartMaxSize:" + heartMax + " heartSize:" + heartSize);
        Logger.debug("RDAgmAnalysisUtils getSyncPro() bpMaxSize:" + bpMax + " bpSize:" + bpSize);
        Logger.debug("RDAgmAnalysisUtils getSyncPro() boMaxSize:" + boMax + " boSize:" + boSize);
        Logger.debug("RDAgmAnalysisUtils getSyncPro() tempMaxSize:" + tempMax + " tempSize:" + tempSize);
        Logger.debug("RDAgmAnalysisUtils getSyncPro() ecgMaxSize:" + ecgMax + " ecgSize:" + ecgSize);
        Logger.debug("RDAgmAnalysisUtils getSyncPro() breatheMaxSize:" + breatheMax + " breatheSize:" + breatheSize);
        Logger.debug("RDAgmAnalysisUtils getSyncPro() dataSize:" + totalSize + " pro:" + dataPro);
        Logger.debug("RDAgmAnalysisUtils getSyncPro() bsMaxSize:" + bsMax + " bsSize:" + bsSize);
        Logger.debug("RDAgmAnalysisUtils getSyncPro() metMaxSize:" + metMax + " metSize:" + metSize);
        // A negative ratio becomes 0, and a ratio that is not a number passes both tests and casts
        // to 0, so the result stays within 0 to 99.
        if (dataPro < 0) {
            dataPro = 0f;
        }
        // A ratio of 1 or more is held at 0.99, so this method never reports more than 99;
        // completion is signalled separately by state 2 events.
        if (dataPro >= 1.0f) {
            dataPro = 0.99f;
        }
        return (int) (dataPro * 100);
    }

    /**
     * Copies the watch's capability flags out of the BleCallback bean so sendNextStep knows which
     * optional categories to request; onBleData calls it as soon as that bean is built.
     */
    public final void parseSupportedStates(BleCallback watchInfo) {
        this.isBpSupported = watchInfo.isBpSupported();
        this.isBloodOxygenSupported = watchInfo.isBoSupported();
        this.isTempSupported = watchInfo.isTempSupported();
        this.isEcgSupported = watchInfo.isEcgSupported();
        this.isBreathSupported = watchInfo.isBreatheSupported();
        this.isBsSupported = watchInfo.isBsSupported();
        this.isMetSupported = watchInfo.isMetSupported();
    }

    /**
     * Zeroes totalSize and every category's counters and Started flags, but leaves the byte
     * buffers and support flags untouched; clear() handles the buffers.
     */
    public final void clearAllData() {
        totalSize = 0;

        stepSize = 0;
        stepMax = 0;
        stepStarted = false;

        sleepSize = 0;
        sleepMax = 0;
        sleepStarted = false;

        heartSize = 0;
        heartMax = 0;
        heartStarted = false;

        bpSize = 0;
        bpMax = 0;
        bpStarted = false;

        boSize = 0;
        boMax = 0;
        boStarted = false;

        sportSize = 0;
        sportMax = 0;
        sportStarted = false;

        tempSize = 0;
        tempMax = 0;
        tempStarted = false;

        ecgSize = 0;
        ecgMax = 0;
        ecgStarted = false;

        breatheSize = 0;
        breatheMax = 0;
        breatheStarted = false;

        bsSize = 0;
        bsMax = 0;
        bsStarted = false;

        metSize = 0;
        metMax = 0;
        metStarted = false;
    }

    /**
     * Prepares a fresh sync by marking it started and wiping counters and category buffers;
     * parseSyncCommand calls it before reading totalSize, because clearAllData would otherwise
     * zero the value just read.
     */
    public final void startListenSync() {
        syncStarted = true;
        clearAllData();
        clear();
    }

    /**
     * Advances the sync by one request. It walks the categories in a fixed order (step, sleep,
     * sport, heart rate, blood pressure, blood oxygen, temperature, ECG, breathing, blood sugar,
     * MET) and, at the first one not finished, either sends its state command while the header is
     * missing or asks for part index Size and then increments Size. It is called after the start
     * command, after each header in parseSyncCommand and after each completed part in onBleData.
     */
    public final void sendNextStep() {
        //不支持的功能不需要同步
        if (syncStarted) {
            // Each step rearms the 10 second timeout, so the timeout measures silence since the
            // last request rather than the length of the whole sync.
            restartTimeOut();
            if (totalSize > 0) {
                // Only the step and MET state requests are preceded by a progress event; the other
                // state requests go out without one, while every part request reports progress
                // first.
                if (!stepStarted) {
                    callback.onReceive(new SyncBean(1, getSyncPro()));
                    NordicCommandSender.sendStateOne2();
                } else if (stepSize < stepMax) {
                    callback.onReceive(new SyncBean(1, getSyncPro()));
                    NordicCommandSender.setAlarmSwitch(stepSize++);
                } else if (!sleepStarted) {
                    NordicCommandSender.sendStateTwo();
                } else if (sleepSize < sleepMax) {
                    callback.onReceive(new SyncBean(1, getSyncPro()));
                    NordicCommandSender.setBrightness(sleepSize++);
                } else if (!sportStarted) {
                    NordicCommandSender.sendStateFour();
                } else if (sportSize < sportMax) {
                    callback.onReceive(new SyncBean(1, getSyncPro()));
                    NordicCommandSender.setWearMode(sportSize++);
                } else if (!heartStarted) {
                    NordicCommandSender.sendStateThree();
                } else if (heartSize < heartMax) {
                    callback.onReceive(new SyncBean(1, getSyncPro()));
                    NordicCommandSender.setGestureSwitch(heartSize++);
                } else if (isBpSupported && !bpStarted) {
                    NordicCommandSender.sendStateFive();
                } else if (bpSize < bpMax) {
                    callback.onReceive(new SyncBean(1, getSyncPro()));
                    NordicCommandSender.setCallAlert(bpSize++);
                } else if (isBloodOxygenSupported && !boStarted) {
                    NordicCommandSender.sendStateSix();
                } else if (boSize < boMax) {
                    callback.onReceive(new SyncBean(1, getSyncPro()));
                    NordicCommandSender.setFindPhoneMode(boSize++);
                } else if (isTempSupported && !tempStarted) {
                    NordicCommandSender.sendStateSeven();
                } else if (tempSize < tempMax) {
                    callback.onReceive(new SyncBean(1, getSyncPro()));
                    NordicCommandSender.setLiftWake(tempSize++);
                } else if (isEcgSupported && !ecgStarted) {
                    NordicCommandSender.sendStateEight();
                } else if (ecgSize < ecgMax) {
                    callback.onReceive(new SyncBean(1, getSyncPro()));
                    NordicCommandSender.setHeartRateAlarm(ecgSize++);
                } else if (isBreathSupported && !breatheStarted) {
                    NordicCommandSender.sendStateNine();
                } else if (breatheSize < breatheMax) {
                    callback.onReceive(new SyncBean(1, getSyncPro()));
                    NordicCommandSender.setSpo2Switch(breatheSize++);
                } else if (isBsSupported && !bsStarted) {
                    NordicCommandSender.sendStateTen();
                } else if (bsSize < bsMax) {
                    callback.onReceive(new SyncBean(1, getSyncPro()));
                    NordicCommandSender.setSportReminder(bsSize++);
                } else if (isMetSupported && !metStarted) {
                    callback.onReceive(new SyncBean(1, getSyncPro()));
                    NordicCommandSender.sendStateEleven();
                } else if (metSize < metMax) {
                    callback.onReceive(new SyncBean(1, getSyncPro()));
                    NordicCommandSender.setWristSwitch(metSize++);
                } else {
                    callback.onReceive(new SyncBean(2, 1));
                    stopSync();
                }
            } else {
                callback.onReceive(new SyncBean(2, 1));
                stopSync();
            }
        } else {
            // When syncStarted is false, only part indexes still below their Max are requested,
            // with heart rate before sport here, and with no progress events, no timeout and no
            // state commands; once none remain it calls stopSync.
            if (stepSize < stepMax) {
                NordicCommandSender.setAlarmSwitch(stepSize++);
            } else if (sleepSize < sleepMax) {
                NordicCommandSender.setBrightness(sleepSize++);
            } else if (heartSize < heartMax) {
                NordicCommandSender.setGestureSwitch(heartSize++);
            } else if (sportSize < sportMax) {
                NordicCommandSender.setWearMode(sportSize++);
            } else if (bpSize < bpMax) {
                NordicCommandSender.setCallAlert(bpSize++);
            } else if (boSize < boMax) {
                NordicCommandSender.setFindPhoneMode(boSize++);
            } else if (tempSize < tempMax) {
                NordicCommandSender.setLiftWake(tempSize++);
            } else if (ecgSize < ecgMax) {
                NordicCommandSender.setHeartRateAlarm(ecgSize++);
            } else if (breatheSize < breatheMax) {
                NordicCommandSender.setSpo2Switch(breatheSize++);
            } else if (bsSize < bsMax) {
                NordicCommandSender.setSportReminder(bsSize++);
            } else if (metSize < metMax) {
                NordicCommandSender.setWristSwitch(metSize++);
            } else {
                stopSync();
            }
        }
    }

    /**
     * Ends a sync by zeroing all counters and both sync flags and removing the pending timeout;
     * the category buffers keep whatever they hold until clear() or the next startListenSync.
     */
    public final void stopSync() {
        clearAllData();
        syncActive = false;
        syncStarted = false;
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Entry point for every notification chunk. Chunks are appended to rawBuffer, and a frame is
     * handled once it starts with 0xED (-19 as a signed byte) and holds the 6 header bytes plus
     * the length in bytes 4 and 5. The payload is decoded by its first byte (group) and second
     * byte (command). A bean is returned for single-frame commands and for the last packet of a
     * multi-packet part; otherwise, including while a frame is incomplete, the default response
     * comes back.
     */
    public synchronized DeviceResponse onBleData(byte[] value) {
        // Default result for incomplete frames, unknown commands, intermediate packets,
        // listener-only pushes and exceptions.
        DeviceResponse bean = new DeviceResponse(WatchCommand.NordicBean);
        try {
            rawBuffer.write(value);
            byte[] bytesReceived = rawBuffer.toByteArray();
            //包头0xED，第4、5字节为数据长度，数据从第6字节开始；分包数据从第8字节开始
            if (bytesReceived.length >= 6 && bytesReceived[0] == -19) {
                // Big-endian payload length; header bytes 0x00 and 0x0A give 10, so the frame is
                // processed once at least 16 bytes have been collected.
                int lengthRead = ((bytesReceived[4] & 0xFF) << 8) | (bytesReceived[5] & 0xFF);
                // Otherwise too few bytes have come in: rawBuffer keeps everything and the next
                // chunk is appended to it.
                if (lengthRead <= bytesReceived.length - 6) {
                    Logger.i("oo- BLE收到数据 ->NORD: " + ByteUtils.bytesToHexSpaced(bytesReceived));
                    // Reset before decoding so the next chunk begins a new frame; bytes past the
                    // declared length are not kept.
                    rawBuffer.reset();
                    byte[] rawData = new byte[lengthRead];
                    System.arraycopy(bytesReceived, 6, rawData, 0, lengthRead);
                    // Single-frame beans take either the raw payload bytes or this int form from
                    // ByteUtils.toIntArray; readLength and parseSyncCommand read the int form.
                    int[] intDataArr = ByteUtils.toIntArray(rawData);
                    // Only frames for which app.ble2.ByteUtils.isBit6Set is true on byte 1 are
                    // dispatched. Other frames return the default response, and rawBuffer has
                    // already been cleared.
                    if (app.ble2.ByteUtils.isBit6Set(bytesReceived[1])) {
                        // Unknown group or command values fall through to break and return the
                        // default response.
                        switch (rawData[0]) {
                            case 1:
                                switch (rawData[1]) {
                                    case 4:
                                        bean = new BleCallback(rawData);
                                        // Support flags are refreshed every time this frame
                                        // arrives, before the bean is returned, so a later
                                        // sendNextStep sees the current capabilities.
                                        parseSupportedStates((BleCallback) bean);
                                        return bean;
                                    case 6:
                                        bean = new BatteryResponse(intDataArr);
                                        return bean;
                                    case 8:
                                        bean = new BTInfoBean(intDataArr);
                                        return bean;
                                    case 12:
                                        bean = new RecordStatusBean(rawData);
                                        return bean;
                                    case 13:
                                        bean = new WriteMacResponse(intDataArr);
                                        return bean;
                                    case 16:
                                        bean = new FirmwareVersionBean(rawData);
                                        return bean;
                                    case 17:
                                        bean = new DeviceMacBean(rawData);
                                        return bean;
                                    case 18:
                                        bean = new AskDebugBean(rawData);
                                        return bean;
                                    case 19:
                                        bean = new AskDebugCompleteBean(rawData);
                                        return bean;
                                    case 20:
                                        bean = new SingleGarveBexResponse(rawData);
                                        return bean;
                                    case 21:
                                        bean = new ZaltaVoCertStateBean(rawData);
                                        return bean;
                                    case 22:
                                        bean = new ZaltaVoCertStateRespBean(rawData);
                                        return bean;
                                    case 23:
                                        bean = new PhotoAlbumResolutionBean2(rawData);
                                        return bean;
                                    default:
                                        break;
                                }
                                break;
                            case 2:
                                switch (rawData[1]) {
                                    // Case values compare against the signed byte, so -16 and -14
                                    // match the bytes 0xF0 and 0xF2.
                                    case -16:
                                        bean = new AtmospherePressureBean(intDataArr);
                                        return bean;
                                    case -14:
                                        bean = new FirmwareCompleteBean(intDataArr);
                                        return bean;
                                    case 2:
                                        bean = new MenstrualCycleBean(intDataArr);
                                        return bean;
                                    case 5:
                                        bean = new GarveBexBean2(intDataArr);
                                        return bean;
                                    case 17:
                                        bean = new SetBleInfoResponse(intDataArr);
                                        return bean;
                                    case 22:
                                        bean = new PacketData(intDataArr);
                                        return bean;
                                    case 27:
                                        bean = new TakeMedicineBean2(rawData);
                                        return bean;
                                    case 19:
                                        bean = new BSAutoMonitorBean(rawData);
                                        return bean;
                                    case 20:
                                        bean = new BreatheInfoResponse(intDataArr);
                                        return bean;
                                    case 24:
                                        bean = new BSCalibrationBean2(rawData);
                                        return bean;
                                    case 25:
                                        bean = new EcgSetBean(intDataArr);
                                        return bean;
                                    case 30:
                                        bean = new QrCodeAppListResponse(rawData);
                                        return bean;
                                    case 31:
                                        bean = new WatchMusicBean(intDataArr);
                                        return bean;
                                    default:
                                        break;
                                }
                                break;
                            case 3:
                                switch (rawData[1]) {
                                    case 48:
                                        bean = new DeviceWeatherRespBean(rawData);
                                        return bean;
                                    case 56:
                                        bean = new AddressBookPushBean(intDataArr);
                                        return bean;
                                    case 66:
                                        bean = new WatchSettingPushBean(intDataArr);
                                        return bean;
                                    case 50:
                                        // Group 3 command 50 is handed to dataListener instead of
                                        // being returned; the method then returns the default
                                        // response.
                                        if (dataListener != null) {
                                            NordicWatchPushBean bean1 = new NordicWatchPushBean(intDataArr);
                                            dataListener.onServiceEvent(bean1);
                                        }
                                        break;
                                    case 51:
                                        Logger.i("oo- BLE收到数据 ->NORD GET_DEVICE_SUPPORT_NOTIFY_APP: " + ByteUtils.bytesToHexSpaced(rawData));
                                        bean = new SupportNotificationAppResponse(rawData);
                                        return bean;
                                    case 68:
                                        // Command 68 announces a file push to pushListener and
                                        // command 69 carries its events; neither produces a return
                                        // value.
                                        if (pushListener != null) {
                                            PushFileStartBean startBean = new PushFileStartBean(intDataArr);
                                            pushListener.startBuild(startBean);
                                        }
                                        break;
                                    case 69:
                                        if (pushListener != null) {
                                            NordicWatchPushBean bean1 = new NordicWatchPushBean(intDataArr);
                                            pushListener.onServiceEvent(bean1);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            case 4:
                                switch (rawData[1]) {
                                    case 2:
                                        bean = new AlarmClockBean(intDataArr);
                                        return bean;
                                    case 16:
                                        bean = new BsMeasureBean(intDataArr);
                                        return bean;
                                    case 22:
                                        // Appends the body after the 6 header and 2 command bytes;
                                        // intermediate packets, for which isBit7Set is true on
                                        // byte 1, return the default response, and only the last
                                        // one builds the bean and empties hrvBuffer.
                                        hrvBuffer.write(bytesReceived, 8, bytesReceived.length - 8);
                                        if (!app.ble2.ByteUtils.isBit7Set(bytesReceived[1])) {
                                            bean = new SmsFastReplyBean(hrvBuffer.toByteArray());
                                            hrvBuffer.reset();
                                            return bean;
                                        }
                                        break;
                                    case 25:
                                        bean = new WatchSettingBean(intDataArr);
                                        return bean;
                                    case 4:
                                    case 5:
                                    case 6:
                                        // Commands 4, 5 and 6 share one bean; when isBit5Set is
                                        // true on byte 1 no bean is built and the default response
                                        // is returned.
                                        if (!app.ble2.ByteUtils.isBit5Set(bytesReceived[1])) {
                                            bean = new CameraBean(intDataArr);
                                            return bean;
                                        }
                                        break;
                                    case 7:
                                        bean = new UnitBean(intDataArr);
                                        return bean;
                                    case 11:
                                        bean = new EcgSetInfoBean(intDataArr);
                                        return bean;
                                    case 12:
                                        bean = new BlePhoneCallResponse(intDataArr);
                                        return bean;
                                    case 19:
                                        bean = new FindPhoneBean(intDataArr);
                                        return bean;
                                    case 20:
                                        bean = new MusicResponse(intDataArr);
                                        return bean;
                                    case 27:
                                        bean = new WatchRecordTypeBean(rawData);
                                        return bean;
                                    case 28:
                                        bean = new AiGarveBexBean(rawData);
                                        return bean;
                                    default:
                                        break;
                                }
                                break;
                            case 10:
                                //同步数据
                                switch (rawData[1]) {
                                    case 1:
                                        Logger.i("analyzeCmdSyncData");
                                        // Sync control frames: entry 2 of the int payload selects
                                        // the start or a category header in parseSyncCommand.
                                        bean = parseSyncCommand(intDataArr);
                                        return bean;
                                    case 3:
                                        // Offset 8 skips the 6 header bytes and the two command
                                        // bytes, so only the part body is appended. While
                                        // app.ble2.ByteUtils.isBit7Set is true on byte 1, more packets of
                                        // the same part are expected and nothing is returned. The
                                        // last packet builds the part response.
                                        stepBuffer.write(bytesReceived, 8, bytesReceived.length - 8);
                                        if (!app.ble2.ByteUtils.isBit7Set(bytesReceived[1])) {
                                            StepPartResponse response = new StepPartResponse(stepBuffer.toByteArray());
                                            // Progress is attached before sendNextStep increments
                                            // the counter again, so it reports parts requested so
                                            // far: with stepMax 3 the three parts carry 1, 2 and 3
                                            // out of 3.
                                            response.setPartProgress(stepMax, stepSize);
                                            stepBuffer.reset();
                                            // The next request goes out only after this part's
                                            // bytes have been taken out of stepBuffer, so the
                                            // buffer holds one part at a time.
                                            sendNextStep();
                                            return response;
                                        }
                                        break;
                                    case 4:
                                        // Same pattern for every part case below: append the body,
                                        // wait for the packet whose isBit7Set is false, attach
                                        // progress from that category's Max and Size, reset the
                                        // buffer, then request the next part.
                                        sleepBuffer.write(bytesReceived, 8, bytesReceived.length - 8);
                                        if (!app.ble2.ByteUtils.isBit7Set(bytesReceived[1])) {
                                            SleepResponse response = new SleepResponse(sleepBuffer.toByteArray());
                                            response.setPartProgress(sleepMax, sleepSize);
                                            sleepBuffer.reset();
                                            sendNextStep();
                                            return response;
                                        }
                                        break;
                                    case 5:
                                        heartBuffer.write(bytesReceived, 8, bytesReceived.length - 8);
                                        if (!app.ble2.ByteUtils.isBit7Set(bytesReceived[1])) {
                                            HeartRatePartBean response = new HeartRatePartBean(heartBuffer.toByteArray());
                                            response.setPartProgress(heartMax, heartSize);
                                            heartBuffer.reset();
                                            sendNextStep();
                                            return response;
                                        }
                                        break;
                                    case 7:
                                        bpBuffer.write(bytesReceived, 8, bytesReceived.length - 8);
                                        if (!app.ble2.ByteUtils.isBit7Set(bytesReceived[1])) {
                                            BpPartResponse response = new BpPartResponse(bpBuffer.toByteArray());
                                            response.setPartProgress(bpMax, bpSize);
                                            bpBuffer.reset();
                                            sendNextStep();
                                            return response;
                                        }
                                        break;
                                    case 8:
                                        bloodOxygenBuffer.write(bytesReceived, 8, bytesReceived.length - 8);
                                        if (!app.ble2.ByteUtils.isBit7Set(bytesReceived[1])) {
                                            BoPartResponse response = new BoPartResponse(bloodOxygenBuffer.toByteArray());
                                            response.setPartProgress(boMax, boSize);
                                            bloodOxygenBuffer.reset();
                                            sendNextStep();
                                            return response;
                                        }
                                        break;
                                    // Single-frame sync commands like this one build their bean
                                    // from one frame and neither touch the counters nor call
                                    // sendNextStep.
                                    case 10:
                                        bean = new HeartRateBean2(intDataArr);
                                        return bean;
                                    case 11:
                                        bean = new StepResponse(intDataArr);
                                        return bean;
                                    case 12:
                                        bean = new BloodPressureResponse(intDataArr);
                                        return bean;
                                    case 13:
                                        bean = new BloodOxygenResponse(intDataArr);
                                        return bean;
                                    case 15:
                                        sportBuffer.write(bytesReceived, 8, bytesReceived.length - 8);
                                        if (!app.ble2.ByteUtils.isBit7Set(bytesReceived[1])) {
                                            SportPartResponse response = new SportPartResponse(sportBuffer.toByteArray());
                                            response.setPartProgress(sportMax, sportSize);
                                            sportBuffer.reset();
                                            sendNextStep();
                                            return response;
                                        }
                                        break;
                                    case 16:
                                        bean = new TempBean2(intDataArr);
                                        return bean;
                                    case 17:
                                        temperatureBuffer.write(bytesReceived, 8, bytesReceived.length - 8);
                                        if (!app.ble2.ByteUtils.isBit7Set(bytesReceived[1])) {
                                            TempPartBean response = new TempPartBean(temperatureBuffer.toByteArray());
                                            response.setPartProgress(tempMax, tempSize);
                                            temperatureBuffer.reset();
                                            sendNextStep();
                                            return response;
                                        }
                                        break;
                                    case 18:
                                        bean = new EcgBean2(rawData);
                                        return bean;
                                    case 19:
                                        ecgBuffer.write(bytesReceived, 8, bytesReceived.length - 8);
                                        if (!app.ble2.ByteUtils.isBit7Set(bytesReceived[1])) {
                                            EcgPartBean response = new EcgPartBean(ecgBuffer.toByteArray());
                                            response.setPartProgress(ecgMax, ecgSize);
                                            ecgBuffer.reset();
                                            sendNextStep();
                                            return response;
                                        }
                                        break;
                                    case 20:
                                        breatheBuffer.write(bytesReceived, 8, bytesReceived.length - 8);
                                        if (!app.ble2.ByteUtils.isBit7Set(bytesReceived[1])) {
                                            BreathePartResponse response = new BreathePartResponse(breatheBuffer.toByteArray());
                                            response.setPartProgress(breatheMax, breatheSize);
                                            breatheBuffer.reset();
                                            sendNextStep();
                                            return response;
                                        }
                                        break;
                                    case 21:
                                        bean = new BreatheResponse(intDataArr);
                                        return bean;
                                    case 22:
                                        bean = new ZaltaVoCertStateRespBean(rawData);
                                        return bean;
                                    case 24:
                                        metBuffer.write(bytesReceived, 8, bytesReceived.length - 8);
                                        if (!app.ble2.ByteUtils.isBit7Set(bytesReceived[1])) {
                                            MetPartResponse response = new MetPartResponse(metBuffer.toByteArray());
                                            response.setPartProgress(metMax, metSize);
                                            metBuffer.reset();
                                            sendNextStep();
                                            return response;
                                        }
                                        break;
                                    case 25:
                                        bean = new MetResponse(intDataArr);
                                        return bean;
                                    case 26:
                                        bsBuffer.write(bytesReceived, 8, bytesReceived.length - 8);
                                        if (!app.ble2.ByteUtils.isBit7Set(bytesReceived[1])) {
                                            BsPartBean response = new BsPartBean(bsBuffer.toByteArray());
                                            response.setPartProgress(bsMax, bsSize);
                                            bsBuffer.reset();
                                            sendNextStep();
                                            return response;
                                        }
                                        break;
                                    case 27:
                                        bean = new BloodSugarBean(intDataArr);
                                        return bean;
                                    case 29:
                                        // Multi-packet data outside the sync walk: assembled like
                                        // the part cases but without progress or sendNextStep, and
                                        // built with the extra flag set to true.
                                        pushBuffer.write(bytesReceived, 8, bytesReceived.length - 8);
                                        if (!app.ble2.ByteUtils.isBit7Set(bytesReceived[1])) {
                                            ZaltaVoBean agentBean = new ZaltaVoBean(pushBuffer.toByteArray(), true);
                                            pushBuffer.reset();
                                            return agentBean;
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            } else {
                // Data that does not begin with 0xED, or is under 6 bytes, is discarded whole, so
                // the first chunk of a frame must carry all 6 header bytes.
                rawBuffer.reset();
            }
        } catch (Exception e) {
            // Any exception while decoding clears rawBuffer and yields the default response; the
            // category buffers and counters stay as they were.
            rawBuffer.reset();
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Handles group 10 command 1 frames. Type 15 starts a sync; types 1 to 11 are category headers
     * (1 step, 2 sleep, 3 heart rate, 4 sport, 5 blood pressure, 6 blood oxygen, 7 temperature, 8
     * ECG, 9 breathing, 10 blood sugar, 11 MET) that store the part count, mark the category
     * started and call sendNextStep. A header with count 0 returns an empty part bean with
     * progress 0 of 0; other headers and unknown types return the default response.
     */
    public final DeviceResponse parseSyncCommand(int[] rawData) {
        // Shared empty payload for the zero-count part beans.
        byte[] byteArray=new byte[0];
        DeviceResponse bean;
        byte type = (byte) rawData[2];
        switch (type) {
            case 15://开始同步，读取数据总量
                // A start arriving while syncActive is true only gets the default response, so a
                // repeated start does not reset counts mid-sync.
                if (!syncActive) {
                    syncActive = true;
                    startListenSync();
                    // Read after startListenSync, whose clearAllData would otherwise zero it; a
                    // start payload with entries 3 and 4 of 0 and 40 gives totalSize 40.
                    totalSize = readLength(rawData);
                    sendNextStep();

                }
                bean = new DeviceResponse(WatchCommand.NordicBean);
                return bean;
            case 1:
                // Max and Started must be set before sendNextStep, or it would send this
                // category's state command again instead of requesting part 0.
                stepMax = readLength(rawData);
                stepStarted = true;
                sendNextStep();
                // With zero parts sendNextStep has already moved on to the next category, and this
                // empty bean with progress 0 of 0 lets listeners see step data finish; each header
                // below works the same way.
                if (stepMax == 0) {
                    stepBuffer.reset();
                    StepPartResponse response = new StepPartResponse(byteArray);
                    return response.setPartProgress(stepMax, stepSize);
                }
                break;
            case 2:
                sleepMax = readLength(rawData);
                sleepStarted = true;
                sendNextStep();
                if (sleepMax == 0) {
                    sleepBuffer.reset();
                    SleepResponse response = new SleepResponse(byteArray);
                    return response.setPartProgress(sleepMax, sleepSize);
                }
                break;
            case 3:
                heartMax = readLength(rawData);
                heartStarted = true;
                sendNextStep();
                if (heartMax == 0) {
                    heartBuffer.reset();
                    HeartRatePartBean response = new HeartRatePartBean(byteArray);
                    return response.setPartProgress(heartMax, heartSize);
                }
                break;
            case 4:
                sportMax = readLength(rawData);
                sportStarted = true;
                sendNextStep();
                if (sportMax == 0) {
                    sportBuffer.reset();
                    SportPartResponse response = new SportPartResponse(byteArray);
                    return response.setPartProgress(sportMax, sportSize);
                }
                break;
            case 5:
                bpMax = readLength(rawData);
                bpStarted = true;
                sendNextStep();
                if (bpMax == 0) {
                    bpBuffer.reset();
                    BpPartResponse response = new BpPartResponse(byteArray);
                    return response.setPartProgress(bpMax, bpSize);
                }
                break;
            case 6:
                boMax = readLength(rawData);
                boStarted = true;
                sendNextStep();
                if (boMax == 0) {
                    bloodOxygenBuffer.reset();
                    BoPartResponse response = new BoPartResponse(byteArray);
                    return response.setPartProgress(boMax, boSize);
                }
                break;
            case 7:
                tempMax = readLength(rawData);
                tempStarted = true;
                sendNextStep();
                if (tempMax == 0) {
                    temperatureBuffer.reset();
                    TempPartBean response = new TempPartBean(byteArray);
                    return response.setPartProgress(tempMax, tempSize);
                }
                break;
            case 8:
                ecgMax = readLength(rawData);
                ecgStarted = true;
                sendNextStep();
                if (ecgMax == 0) {
                    ecgBuffer.reset();
                    EcgPartBean response = new EcgPartBean(byteArray);
                    return response.setPartProgress(ecgMax, ecgSize);
                }
                break;
            case 9:
                breatheMax = readLength(rawData);
                breatheStarted = true;
                sendNextStep();
                if (breatheMax == 0) {
                    breatheBuffer.reset();
                    BreathePartResponse response = new BreathePartResponse(byteArray);
                    return response.setPartProgress(breatheMax, breatheSize);
                }
                break;
            case 10:
                bsMax = readLength(rawData);
                bsStarted = true;
                sendNextStep();
                if (bsMax == 0) {
                    bsBuffer.reset();
                    BsPartBean response = new BsPartBean(byteArray);
                    return response.setPartProgress(bsMax, bsSize);
                }
                break;
            case 11:
                metMax = readLength(rawData);
                metStarted = true;
                sendNextStep();
                if (metMax == 0) {
                    metBuffer.reset();
                    MetPartResponse response = new MetPartResponse(byteArray);
                    return response.setPartProgress(metMax, metSize);
                }
                break;
            default:
                break;
        }
        // Reached for headers with parts still to fetch, whose data arrives later through
        // onBleData, and for unknown types.
        bean = new DeviceResponse(WatchCommand.NordicBean);
        return bean;
    }

    /**
     * Tears the parser down: support flags, counters, sync flags, category buffers and the pending
     * timeout are cleared, and callback and both listeners are set to null.
     */
    public void release() {
        resetSupportFlags();
        stopSync();
        clear();
        closeStreams();
        timeoutHandler.removeCallbacksAndMessages(null);
        callback = null;
        dataListener = null;
        pushListener = null;
    }

    /**
     * The only place that clears the support flags; stopSync and clearAllData leave them, so they
     * carry over between syncs.
     */
    public final void resetSupportFlags() {
        isBpSupported = false;
        isBloodOxygenSupported = false;
        isTempSupported = false;
        isEcgSupported = false;
        isBreathSupported = false;
        isBsSupported = false;
        isMetSupported = false;
    }

    /**
     * Empties the eleven category buffers; rawBuffer, pushBuffer and hrvBuffer are not touched, so
     * a partial frame or multi-packet push survives.
     */
    public final void clear() {
        stepBuffer.reset();
        sleepBuffer.reset();
        sportBuffer.reset();
        heartBuffer.reset();
        bpBuffer.reset();
        bloodOxygenBuffer.reset();
        temperatureBuffer.reset();
        ecgBuffer.reset();
        breatheBuffer.reset();
        bsBuffer.reset();
        metBuffer.reset();
    }

    /**
     * Replaces the receiver for group 3 command 50 events; clearDataListener sets it back to null.
     */
    public void setDataListener(WatchPushListener dataListener) {
        this.dataListener = dataListener;
    }

    public void clearDataListener() {
        this.dataListener = null;
    }

    /**
     * Replaces the receiver for file push start and event frames, group 3 commands 68 and 69;
     * clearPushListener sets it back to null.
     */
    public void setPushListener(WatchDataListener pushListener) {
        this.pushListener = pushListener;
    }

    public void clearPushListener() {
        this.pushListener = null;
    }

    /**
     * Clears every message queued on timeoutHandler, then posts message 0 to fire in 10000 ms;
     * handleMessage turns it into a timeout failure unless another call rearms it or stopSync
     * removes it first.
     */
    public final void restartTimeOut(){
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendEmptyMessageDelayed(0, 10000L);
    }

    /**
     * Closes rawBuffer and the eleven category buffers; closing a ByteArrayOutputStream has no
     * effect on it, so the buffers still accept writes afterwards, and any exception is only
     * printed.
     */
    public final void closeStreams() {
        try {
            rawBuffer.close();
            stepBuffer.close();
            sleepBuffer.close();
            heartBuffer.close();
            sportBuffer.close();
            bpBuffer.close();
            bloodOxygenBuffer.close();
            temperatureBuffer.close();
            ecgBuffer.close();
            breatheBuffer.close();
            bsBuffer.close();
            metBuffer.close();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
