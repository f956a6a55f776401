/*
 * Turns raw bytes from the watch into typed message beans. parseReceived decodes the bytes as text
 * and drops packets that match a filter entry or lack the device-name header. It then splits the
 * text on commas and dispatches on the verb (SET, GET, SEND or RET) and a command number to a bean
 * built from the fields. Many branches first acknowledge the packet through CommandSender. GET 30
 * ECG packets are gathered across calls in pendingParts by assemblePacket, and RET 80 to 82
 * replies go to the listener.
 */
package com.rd.rdmtk.main;

import android.content.Context;

import com.mediatek.wearable.d_2;
import com.mediatek.wearable.x_2;

import app.util2.Logger;
import app.util2.ValueUtils;

import app.audio3.MediaKeyHelper;
import app.mtk.MtkDeviceIdentity;

import app.bean.BaseBean;
import app.bean.BatteryInfo;
import app.bean.BeanType;
import app.bean.BoInfo;
import app.bean.BoPartInfo;
import app.bean.BpInfo;
import app.bean.BpPartInfo;
import app.bean.CameraInfo;
import app.bean.DialDownloadInfo;
import app.bean.EcgPartInfo;
import app.bean.EcgSendInfo;
import app.bean.EcgSetInfo;
import app.bean.EcgSettingMessage;
import app.bean.FindPhoneMessage;
import app.bean.HeadsetMessage;
import app.bean.HeartMessage;
import app.bean.HeartPartMessage;
import app.bean.QrCodeAppListMessage;
import app.bean.SleepMessage;
import app.bean.SportMessage;
import app.bean.SportPartMessage;
import app.bean.StepMessage;
import app.bean.StepPartMessage;
import app.bean.TempMessage;
import app.bean.TempPartMessage;
import app.bean.UnitMessage;
import app.bean.GarveBexMessage;
import app.bean.WatchInfoBean;

import device.command.CommandSender;

import event.listener.DataListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Function: 蓝牙数据解析类
 */
public class DataAnalysisUtils {
    /**
     * Used for every CommandSender acknowledgement and request, and for the media key actions.
     */
    public final Context context;
    /**
     * Consulted only for RET 80 to 82; while it is null, those replies are dropped.
     */
    public DataListener listener;
    /**
     * Payload pieces of the ECG series in progress, kept between calls and cleared only when a
     * packet with index 1 arrives.
     */
    public final ArrayList<String> pendingParts=new ArrayList<>();


    public DataAnalysisUtils(Context context) {
        this.context = context;
    }
    /**
     * Expects element 2 to be the packet count, element 3 the 1-based index and the rest the
     * payload. For example, with a count of 3, index 1 clears and appends, index 2 appends, and
     * index 3 appends and returns an EcgPartInfo built from all collected payload. Earlier packets
     * return an empty EcgPartInfo.
     */
    public final EcgPartInfo assemblePacket(String[] data){
        // A packet that is too short, or one with a count of 0 or less, returns an empty result
        // with no acknowledgement.
        if(data.length<4){
          return   new EcgPartInfo();
        }
        // A non-numeric count or index throws NumberFormatException, which the catch in
        // parseReceived turns into the base bean.
        int pack = Integer.parseInt(data[2]); //包的总数   
        int index = Integer.parseInt(data[3]);//当前包索引  
        if(pack<=0){
            return new EcgPartInfo();
        }
        if(index==1){
            pendingParts.clear();//首包把之前的清掉
        }
        // A packet with exactly four elements adds nothing but still counts toward the index.
        if(data.length>4){
            String[] dst=new String[data.length-4];
            System.arraycopy(data,4,dst,0,dst.length);
            pendingParts.addAll(Arrays.asList(dst));
        }
        // Only the packet whose index equals the count completes the series; if that packet never
        // arrives, nothing is returned for the series.
        if(index==pack){//末包出来数据
            EcgPartInfo barBean=new EcgPartInfo(pendingParts);
            CommandSender.sendReturnCommandWithArgs(context,data,2);
            return barBean;
        }
        // Intermediate packets are acknowledged the same way as the final one.
        CommandSender.sendReturnCommandWithArgs(context,data,2);
        return new EcgPartInfo();
    }

    public void clearListener() {
        listener = null;
    }

    /**
     * Returns a plain MtkBean BaseBean for null input, filtered or malformed packets, unknown
     * commands and any exception; otherwise it returns the bean for the command.
     */
    public BaseBean parseReceived(byte[] val) {
        BaseBean baseBean = new BaseBean(BeanType.MtkBean);
        if (val == null) {
            return baseBean;
        }
        try {
            // Uses the platform default charset.
            String recvData = new String(val);
            String[] dataArr = recvData.split(" ");

            // For each entry whose b() is 9 and whose d() set is non-empty, a packet whose second
            // space token is in that set is dropped. In that case, a packet with no space throws
            // on dataArr[1] and ends in the catch.
            Iterator iterator = x_2.u().t().iterator();
            while (iterator.hasNext()) {
                d_2 filter = (d_2) iterator.next();
                if (filter.b() == 9) {
                    HashSet ids = filter.d();
                    if (ids == null || ids.size() <= 0) {
                        continue;
                    }
                    if (ids.contains(dataArr[1])) {//包含则不处理
                        return baseBean;
                    }
                }
            }

            // Requires the text to start with the device name and to have at least five
            // space-separated tokens.
            if (!recvData.startsWith(MtkDeviceIdentity.getDeviceName()) || dataArr.length < 5) {
                Logger.error("oo- mtk收到数据 -> 异常--------头不对-----------: " + Arrays.toString(dataArr));

                return baseBean;
            }

            // The verb is the last space token of the first comma field, e.g. "X Y GET" becomes
            // "GET", so fields[1] onward hold the command number and its arguments.
            String[] fields = recvData.split(",");
            String[] headTokens = fields[0].split(" ");
            fields[0] = headTokens[headTokens.length - 1];
            Logger.info("oo- mtk收到数据 ->EXCD: " + Arrays.toString(fields));
            // SET, GET and SEND choose by fields[1]; RET chooses by fields[2].
            switch (fields[0]) {
                case "SET":
                    switch (fields[1]) {
                        case "43":
                            // Acknowledged before acting. Codes 2 to 8 map to stop, play, pause,
                            // volume up, volume down, rewind and next, and other codes do nothing.
                            CommandSender.sendReturnCommand(context, fields);
                            // 手表发来的媒体控制指令
                            switch (ValueUtils.parseIntSafe(fields[2])) {
                                case 2:
                                    MediaKeyHelper.stop(context);
                                    break;
                                case 3:
                                    MediaKeyHelper.play(context);
                                    break;
                                case 4:
                                    MediaKeyHelper.pause(context);
                                    break;
                                case 5:
                                    MediaKeyHelper.volumeUp(context);
                                    break;
                                case 6:
                                    MediaKeyHelper.volumeDown(context);
                                    break;
                                case 7:
                                    MediaKeyHelper.rewind(context);
                                    break;
                                case 8:
                                    MediaKeyHelper.next(context);
                                    break;
                            }
                            return baseBean;
                        // The remaining SET commands return their bean without any acknowledgement
                        // from here.
                        case "50":
                            return new FindPhoneMessage(fields);
                        case "24":
                            return new CameraInfo(fields);
                        case "45":
                            return new UnitMessage(fields);
                        case "18":
                            return new EcgSetInfo(fields);
                        case "17":
                            return new EcgSettingMessage(fields);
                    }
                    return baseBean;
                case "GET":
                    switch (fields[1]) {//0:基础信息
                        // GET replies are acknowledged before the bean is built, except 30, which
                        // assemblePacket acknowledges, and 17 and 85, which send no
                        // acknowledgement.
                        case "0":
                            CommandSender.sendReturnCommand(context, fields);
                            return new WatchInfoBean(fields);
                        case "80":
                            CommandSender.sendReturnCommand(context, fields);
                            return new GarveBexMessage(fields);
                        case "20":
                            CommandSender.sendReturnCommand(context, fields);
                            return new StepMessage(fields);
                        case "21":
                            // Commands 21 and 23 pass 2 to sendReturnCommandWithArgs, while
                            // command 18 passes 3.
                            CommandSender.sendReturnCommandWithArgs(context, fields, 2);
                            return new StepPartMessage(fields);
                        case "53":
                            CommandSender.sendReturnCommand(context, fields);
                            return new TempPartMessage(fields);
                        case "23":
                            CommandSender.sendReturnCommandWithArgs(context, fields, 2);

                            return new SleepMessage(fields);
                        case "24":
                            CommandSender.sendReturnCommand(context, fields);
                            return new HeartPartMessage(fields);
                        case "52":
                            CommandSender.sendReturnCommand(context, fields);
                            return new BoPartInfo(fields);
                        case "30":
                            return assemblePacket(fields);
                        case "51":
                            CommandSender.sendReturnCommand(context, fields);
                            return new BpPartInfo(fields);
                        case "17":
                            // Settings 18 is requested only when a third field exists; otherwise
                            // only the SportMessage is returned.
                            if (fields.length >= 3) {
                                CommandSender.requestSettings18(context, fields[2]);
                            }
                            return new SportMessage(fields);
                        case "18":
                            // Each 18 reply is acknowledged and followed by a fresh settings 17
                            // request.
                            CommandSender.sendReturnCommandWithArgs(context, fields, 3);
                            CommandSender.requestSettings17(context);
                            return new SportPartMessage(fields);
                        case "85":
                            return new QrCodeAppListMessage(fields);
                    }
                    return baseBean;
                // SEND messages are parsed without any acknowledgement from here.
                case "SEND":
                    switch (fields[1]) {
                        case "23":
                            return new BatteryInfo(fields);
                        case "84":
                            return new HeadsetMessage(fields);
                        case "20":
                            return new StepMessage(fields);
                        case "22":
                            return new HeartMessage(fields);
                        case "51":
                            return new BpInfo(fields);
                        case "52":
                            return new BoInfo(fields);
                        case "53":
                            return new TempMessage(fields);
                        case "13":
                            return new EcgSendInfo(fields);
                    }
                    return baseBean;
                case "RET"://通用回复包，交给监听处理
                    // Only 80, 81 and 82 are handled here. The DialDownloadInfo goes to the
                    // listener, and the caller still gets the base bean.
                    switch (fields[2]) {
                        case "80":
                        case "81":
                        case "82":
                            if (listener != null) {
                                DialDownloadInfo dial = new DialDownloadInfo();
                                dial.setItems(fields);
                                listener.onData(dial);
                            }
                            return baseBean;
                    }
                    return baseBean;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseBean;
    }


    /**
     * Only RET 80 to 82 replies are delivered to this listener.
     */
    public void setListener(DataListener listener) {
        this.listener = listener;
    }
}
