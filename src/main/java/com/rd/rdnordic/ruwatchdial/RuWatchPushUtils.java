/*
 * Pushes a customized watch face to a BLE watch. It edits a parsed dial description (widget
 * positions, images and resource data) on a worker thread, turns the resulting JSON into a binary
 * with a native call, then sends a header followed by numbered fixed-size frames. A push starts
 * with init, which binds the callback, the lifecycle and the BLE data listener, and then one of
 * the start methods. The builder threads hand their result to UtilsHandler, which calls
 * sendHeader; acknowledgements arriving at ServiceEventListener then drive sendFrameData one frame
 * at a time and end the push with progress, success or an error code. All state lives in the
 * fields of one shared singleton, so the pushing flag allows only one push at a time, and
 * resetState or stopPush tear the session down, including when the activity is destroyed.
 */
package com.rd.rdnordic.ruwatchdial;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.rd.rdnordic.bean.other.NordicFileEntryBean;
import com.rd.rdnordic.bean.other.NordicWatchPushBean;
import com.rd.rdnordic.ruwatchdial.rudialbean.RuDialFormatBean;
import com.rd.rdnordic.ruwatchdial.rudialbean.RuDialInfoBean;
import com.rd.rdnordic.ruwatchdial.rudialbean.RuWatchEntryBean;
import com.rd.rdnordic.ruwatchdial.rudialbean.GarveBexElementBean;
import com.rd.rdnordic.garvebex.CustomGarveBexNative;

import app.ble2.BleHelper;

import app.util2.BitmapUtils;
import app.util2.ByteUtils;
import app.util2.Logger;
import app.util2.ValueUtils;

import ble.callback2.FlowListener;
import ble.callback2.WatchPushListener;

import com.google.gson.Gson;

import support.ChecksumUtils;

import nordic.command.NordicCommandSender;

import rallebex.RuDialFileUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Singleton that owns the whole push session; it observes the host activity's lifecycle so that a
 * running push is stopped when the activity is destroyed.
 */
public class RuWatchPushUtils implements LifecycleEventObserver {
    /**
     * Widget type codes treated as health items; ICON_TYPES and VALUE_TYPES split these twelve
     * codes into two groups of six with no overlap.
     */
    public static final String[] ALL_TYPES = {"41", "42", "44", "45", "47", "48", "51", "52", "57", "58", "54", "55"};
    public static final String[] ICON_TYPES = {"41", "44", "47", "51", "57", "54"};
    public static final String[] VALUE_TYPES = {"42", "45", "48", "52", "58", "55"};
    /**
     * Clock-hand widget codes; isHandType compares them case-insensitively, so "9a" also matches.
     */
    public static final String[] HAND_TYPES = {"97", "98", "99", "9A"};
    /**
     * Assigned once under the class lock in getInstance; volatile makes the double-checked
     * creation publish a fully built object.
     */
    public static volatile RuWatchPushUtils instance;
    public final Gson json = new Gson();
    /**
     * Held weakly so the singleton does not keep a destroyed activity alive; the report methods
     * fall back to direct callback calls when it is gone.
     */
    public WeakReference<FragmentActivity> activityRef;
    /**
     * bgFileName names the resource of data-image widgets (type "01") and jpgFileName names the
     * resource of background widgets (type "11") when the builders replace their images.
     */
    public String bgFileName = "53.bmp";
    public FlowListener callback;
    public String jpgFileName = "255.jpg";

    /**
     * Set by startPushFile and startPushElement and edited in place by the builders; the handler
     * serializes dialInfo whenever a builder leaves the entry's JSON empty.
     */
    public RuDialInfoBean dialInfo = null;
    public RuDialFormatBean dialFormat = null;

    /**
     * pushing blocks a second start until an error, a success or a reset clears it. errorReported
     * limits error callbacks to one per push. pushStarted gates sendHeader and is cleared only by
     * resetState.
     */
    public boolean pushing = false;
    public boolean errorReported = false;
    public boolean pushStarted = false;

    /**
     * The binary being sent. It starts as a one-byte placeholder, which sendHeader rejects as too
     * short (error 3) if it is never replaced.
     */
    public byte[] dataBytes = new byte[1];
    /**
     * frameCount and sendIndex count frames, not bytes: sendIndex is the next frame to send and
     * frameCount is the total, and the two are reported together as progress.
     */
    public int frameCount = 0;
    public int sendIndex = 0;
    public int fileSize = 0;
    public int frameSize = 0;
    /**
     * Packed into the last two bytes of the header packet, so only its low 16 bits reach the
     * watch.
     */
    public int watchCode = 0;

    /**
     * Created along with the singleton, so it is bound to the Looper of the thread that first
     * calls getInstance; the builder threads post their results here.
     */
    public UtilsHandler handler = new UtilsHandler(this);
    /**
     * Registered with BleHelper in init and detached in resetState. After a reset,
     * acknowledgements no longer reach this session until init runs again.
     */
    public ServiceEventListener serviceListener;

    private RuWatchPushUtils() {
    }

    /**
     * Double-checked lazy creation; the second null test inside the lock stops two racing callers
     * from each building an instance.
     */
    public static RuWatchPushUtils getInstance() {
        if (instance == null) {
            synchronized (RuWatchPushUtils.class) {
                if (instance == null) {
                    instance = new RuWatchPushUtils();
                }
            }
        }
        return instance;
    }

    /**
     * The report methods run these private helpers on the UI thread. Each does nothing when no
     * callback is set, for example after resetState has cleared it.
     */
    private void notifyAborted() {
        if (callback != null) {
            callback.onFinish();
        }
    }

    private void notifyProgress() {
        if (callback != null) {
            callback.onProgress(frameCount, sendIndex);
        }
    }

    private void notifyFinished() {
        if (callback != null) {
            callback.onStart();
        }
    }

    /**
     * Null when no activity was ever given or the activity has been garbage collected.
     */
    public final FragmentActivity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    /**
     * Must run before each push: it binds the callback, registers as a lifecycle observer and
     * installs a fresh ServiceEventListener. A null activity keeps any earlier reference. The
     * listener wraps the static instance, which is this object once getInstance has been called.
     */
    public void init(FragmentActivity activity, FlowListener callback) {
        if (activity != null) {
            activityRef = new WeakReference<>(activity);
        }
        this.callback = callback;
        if (getActivity() != null) {
            getActivity().getLifecycle().addObserver(this);
        }

        serviceListener = new ServiceEventListener(instance);
        BleHelper.getInstance().setDataListener(serviceListener);
    }

    /**
     * Linear scan with TextUtils.equals, so a null current simply fails to match; the types array
     * itself must be non-null.
     */
    public boolean containsType(String[] types, String current) {
        for (String item : types) {
            if (TextUtils.equals(item, current)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Exact-string membership tests against the fixed type tables; a null input returns false.
     */
    public boolean isHealthIconType(String current) {
        for (String item : ICON_TYPES) {
            if (TextUtils.equals(item, current)) {
                return true;
            }
        }
        return false;
    }

    public boolean isHealthType(String current) {
        for (String item : ALL_TYPES) {
            if (TextUtils.equals(current, item)) {
                return true;
            }
        }
        return false;
    }

    public boolean isHealthValueType(String current) {
        for (String item : VALUE_TYPES) {
            if (TextUtils.equals(item, current)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Upper-cases with Locale.ROOT so that "9a" matches "9A" whatever the device language. Unlike
     * the other checks, a null current throws here.
     */
    public boolean isHandType(String current) {
        String normalized = current.toUpperCase(Locale.ROOT);
        for (String item : HAND_TYPES) {
            if (TextUtils.equals(item, normalized)) {
                return true;
            }
        }
        return false;
    }

    public boolean isPushing() {
        return pushing;
    }

    /**
     * Acts only on a background widget (type "11"). It returns false for any other type, and also
     * when the path is empty or the file is missing, and leaves the widget untouched in those
     * cases. On success, the first resource (created if the list is null or empty) gets
     * jpgFileName and the file's bytes as a hex string, so a 3-byte file becomes 6 characters.
     */
    public final boolean applyBackground(RuDialInfoBean.Widget widget, String imagePath) {
        // modifyBG
        if (widget.getType().equals("11")) {
            // 2. 检查文件是否存在
            if (ValueUtils.isEmptyString(imagePath)) {
                Log.e("RuGarveBexUtils", "Error! modifyBG() jpgPath isEmpty.");
                return false;
            }

            if (!new File(imagePath).exists()) {
                Log.e("RuGarveBexUtils", "Error! modifyBG() jpgFile not exists.");
                return false;
            }
            // 3. 处理资源列表
            List<RuDialInfoBean.Res> resList = widget.getRes();
            if (resList == null) {
                resList = new ArrayList<>();
                widget.setRes(resList);
            }
            RuDialInfoBean.Res res;
            if (resList.isEmpty()) {
                res = new RuDialInfoBean.Res();
                resList.add(res);
            } else {
                res = widget.getRes().get(0);
            }
            // 4. 设置文件名
            res.setFile_name(jpgFileName);
            // 5. 读取图片数据并转换为十六进制字符串
            res.setData(ByteUtils.bytesToHex(ByteUtils.readFileBytes(imagePath)));
            return true;
        }
        return false;
    }

    /**
     * Works like applyBackground but for any given type, and it is lenient about the file. A
     * missing or empty path still returns true, with the name set and the data cleared to an empty
     * string; the element builders rely on this to drop an empty background. The method returns
     * false only when the widget type differs from type.
     */
    public final boolean applyImage(RuDialInfoBean.Widget widget,
                               String imagePath,
                               String type,
                               String fileName, String screenShape, int wachRadius) {
        // modifyBG
        if (widget.getType().equals(type)) {
            // 3. 处理资源列表
            List<RuDialInfoBean.Res> resList = widget.getRes();
            if (resList == null) {
                resList = new ArrayList<>();
                widget.setRes(resList);
            }
            RuDialInfoBean.Res res;
            if (resList.isEmpty()) {
                res = new RuDialInfoBean.Res();
                resList.add(res);
            } else {
                res = widget.getRes().get(0);
            }

            if (ValueUtils.isEmptyString(imagePath)) {
                Log.e("RuGarveBexUtils", "Error! modifyBG() jpgPath isEmpty.");
                // 4. 设置文件名
                res.setFile_name(fileName);
                res.setData("");
                return true;
            }

            if (!new File(imagePath).exists()) {
                Log.e("RuGarveBexUtils", "Error! modifyBG() jpgFile not exists.");
                res.setFile_name(fileName);
                res.setData("");
                return true;
            }
            // 4. 设置文件名
            res.setFile_name(fileName);

            // 是bmp图片
            if (TextUtils.equals(type, "01")) {
                // For type "01" the image is decoded, scaled to the widget's width and height,
                // rounded, then encoded. If decoding gives null, the resource keeps whatever data
                // it already had.
                Bitmap bitmap = BitmapUtils.decodeFile(imagePath, 1);
                if (bitmap != null) {
                    Bitmap dstBitmap = BitmapUtils.scale(bitmap, widget.getWidth(), widget.getHight());
                    Bitmap roundBitmap;
                    // Screen shape "0" rounds with the watch corner radius. Any other shape uses
                    // half the widget width, so a 200-wide square widget gets radius 100 and
                    // becomes a circle.
                    if (TextUtils.equals(screenShape, "0")) {
                        roundBitmap = BitmapUtils.roundCorners(dstBitmap, wachRadius);
                    } else {
                        roundBitmap = BitmapUtils.roundCorners(dstBitmap, widget.getWidth() / 2);
                    }
                    res.setData(ByteUtils.bytesToHex(BitmapUtils.toBytes(roundBitmap)));

                }
            } else {
                // Any other type is sent as the file's raw bytes, hex-encoded, with no scaling.
                Logger.log("modifyBG jpgPath:" + imagePath);
                // 5. 读取图片数据并转换为十六进制字符串
                res.setData(ByteUtils.bytesToHex(ByteUtils.readFileBytes(imagePath)));
            }
            return true;
        }
        return false;
    }

    /**
     * Renames every resource to type_index.bmp, reading the widget type as hexadecimal and
     * printing it in decimal. Example: "42" is 66, so the fourth resource becomes "066_03.bmp". A
     * value of 100 or more, such as "97" (151), gets no leading zero, and index 12 prints as "12".
     * A type that is not valid hex throws NumberFormatException.
     */
    public final void updateResNames(RuDialInfoBean.Widget widget) {

        List<RuDialInfoBean.Res> resList = widget.getRes();

        int num = resList.size();
        for (int i = 0; i < num; i++) {
            RuDialInfoBean.Res res = resList.get(i);
            int type = Integer.parseInt(widget.getType(), 16);
            res.setFile_name((type < 100 ? "0" + type : type) + "_" + (i < 10 ? "0" + i : i) + ".bmp");
        }
    }

    /**
     * Clears pushing on every call but notifies only the first error of a push, because
     * errorReported stays set until the next start method. The callback runs on the UI thread
     * while the activity is alive, otherwise directly on the caller's thread.
     */
    public final void reportError(int code) {
        Log.e("RuGarveBexUtils", " Error! code:" + code);
        pushing = false;
        if (errorReported) {
            return;
        }
        errorReported = true;

        if (getActivity() != null) {
            getActivity().runOnUiThread(this::notifyAborted);
        } else if (callback != null) {
            callback.onFinish();
        }
    }

    /**
     * Progress and the success notice use the same dispatch rule as reportError: the UI thread if
     * an activity is held, otherwise the current thread.
     */
    public final void reportProgressAsync() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(this::notifyProgress);
        } else if (callback != null) {
            callback.onProgress(frameCount, sendIndex);
        }
    }

    /**
     * Success path; it does not clear pushing itself, so the listener does that before calling it.
     */
    public final void reportFinishAsync() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(this::notifyFinished);
        } else if (callback != null) {
            callback.onStart();
        }
    }

    /**
     * Sends frame sendIndex and advances the index. It returns false without sending once
     * sendIndex reaches frameCount, or when slicing yields null. Each packet is a 4-byte
     * big-endian header (frame number, payload length) followed by the payload, so frame 3
     * carrying 188 bytes starts 00 03 00 BC.
     */
    public final boolean sendFrameData() {
        Logger.trace("RuGarveBexUtilssendData -> : sendIndex:" + sendIndex + "  frame:" + frameCount);
        byte[] packet;
        if (sendIndex < frameCount) {
            byte[] payload = ByteUtils.slice(dataBytes, sendIndex, frameSize);

            if (payload == null) {
                Log.e("RuGarveBexUtils", " ---------->sendData()  dataBytes==null");
                return false;
            }

            int payloadLength = payload.length;
            byte[] header = new byte[4];
            header[0] = (byte) (sendIndex >> 8 & 0xFF);
            header[1] = (byte) (sendIndex & 0xFF);
            header[2] = (byte) (payloadLength >> 8 & 0xFF);
            header[3] = (byte) (payloadLength & 0xFF);

            // Add header to packet
            packet = ByteUtils.concat(header, payload);
            NordicCommandSender.sendFileChunk(packet);
        } else {
            return false;
        }

        // Incremented only after a send, so the next acknowledgement sends the following frame; a
        // restart sets the index back to 0 first.
        sendIndex += 1;
        return true;
    }

    /**
     * Opens the transfer by announcing the frame count, size, CRC-32 and watch code. It does
     * nothing unless a start method has set pushStarted, so a builder result that arrives after
     * resetState is ignored.
     */
    public final void sendHeader(NordicFileEntryBean nordicFileEntryBean) {
        if (!pushStarted) {
            return;
        }

        // Each frame carries 188 payload bytes and frameCount rounds up. A 1000-byte file gives
        // 1000/188 = 5.32, so 6 frames, the last one carrying 60 bytes.
        frameSize = 188;
        fileSize = nordicFileEntryBean.getFileSize();
        frameCount = (int) Math.ceil(fileSize * 1.0 / frameSize);
        dataBytes = nordicFileEntryBean.getDataBytes();

        if (dataBytes.length < 2) {
            reportError(3);
            return;
        }

        // The checksum is computed over the first fileSize bytes of dataBytes; only the low 32
        // bits of the long are packed below.
        long crc32 = ChecksumUtils.crc32(dataBytes, 0, fileSize);
        Logger.log("RuGarveBexUtils WATCH_PUSH ------------> frame:" + frameCount + "  fileSize:" + fileSize + "  crc32:" + Integer.toHexString((int) crc32));

        // 14-byte header with all fields big-endian: two zero bytes, frame count (2 bytes), file
        // size (4), CRC-32 (4) and watch code (2).
        byte[] headerPacket = new byte[14];
        int offset = 0;

        headerPacket[offset++] = 0x00;
        headerPacket[offset++] = 0x00;
        headerPacket[offset++] = (byte) (frameCount >> 8 & 0xFF);
        headerPacket[offset++] = (byte) (frameCount & 0xFF);

        headerPacket[offset++] = (byte) (fileSize >> 24 & 0xFF);
        headerPacket[offset++] = (byte) (fileSize >> 16 & 0xFF);
        headerPacket[offset++] = (byte) (fileSize >> 8 & 0xFF);
        headerPacket[offset++] = (byte) (fileSize & 0xFF);

        headerPacket[offset++] = (byte) (crc32 >> 24 & 0xFF);
        headerPacket[offset++] = (byte) (crc32 >> 16 & 0xFF);
        headerPacket[offset++] = (byte) (crc32 >> 8 & 0xFF);
        headerPacket[offset++] = (byte) (crc32 & 0xFF);

        headerPacket[offset++] = (byte) (watchCode >> 8 & 0xFF);
        headerPacket[offset++] = (byte) (watchCode & 0xFF);

        NordicCommandSender.sendFileChunk(headerPacket);
    }

    /**
     * Must be set before the header is sent; resetState does not clear it, so the value carries
     * over to later pushes.
     */
    public void setWatchCode(int watchCode) {
        this.watchCode = watchCode;
    }

    /**
     * Sends an entry that is already prepared. The first list item must already carry its data
     * bytes and file size, since no builder or native conversion runs on this path.
     */
    public void startPush(RuWatchEntryBean bean) {
        if (pushing) {
            Log.e("RuGarveBexUtils", "Error! isPushDialIng true.");
            return;
        }
        pushStarted = true;
        pushing = true;
        errorReported = false;

        if (bean.getList().isEmpty()) {
            Log.e("RuGarveBexUtils", "Error! startPush() watchFileEntryBean.getList().isEmpty()!");
            return;
        }
        sendHeader(bean.getList().get(0));
    }

    /**
     * Captures the dial description and format from the bean, then builds on a FileEntryThread. A
     * missing list, description or format reports error 4, which also clears pushing. loctionType
     * selects which layout details of the format supply the widget positions.
     */
    public void startPushFile(RuWatchEntryBean bean, String jpgPath, int loctionType) {
        if (pushing) {
            Log.e("RuGarveBexUtils", "Error! isPushDialIng true.");
            return;
        }
        dialInfo = bean.getRuDialInfoBean();
        dialFormat = bean.getRuDialFormatBean();
        pushStarted = true;
        pushing = true;
        errorReported = false;

        List<NordicFileEntryBean> list = bean.getList();
        if (list.isEmpty() || dialInfo == null || dialFormat == null) {
            reportError(4);
            return;
        }
        new FileEntryThread(handler, list, jpgPath, loctionType).start();
    }

    /**
     * Same flow as startPushFile, but it builds with DialElementThread in non-week mode, that is
     * buildWatchFileEntry, with jpgPath as the background image and imagePath as the data image.
     */
    public void startPushElement(RuWatchEntryBean bean, String jpgPath, String imagePath, GarveBexElementBean watchElement) {
        if (pushing) {
            Log.e("RuGarveBexUtils", "Error! isPushDialIng true.");
            return;
        }
        dialInfo = bean.getRuDialInfoBean();
        dialFormat = bean.getRuDialFormatBean();
        pushStarted = true;
        pushing = true;
        errorReported = false;

        List<NordicFileEntryBean> list = bean.getList();
        if (list.isEmpty() || dialInfo == null || dialFormat == null) {
            reportError(4);
            return;
        }
        new DialElementThread(handler, list, jpgPath, imagePath, watchElement, false).start();
    }

    /**
     * Resets all session state first, so any acknowledgements still arriving find a detached
     * listener and no callback.
     */
    public void stopPush() {
        resetState();
        NordicCommandSender.clearContacts();
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Only the transition into DESTROYED stops the push. The observer is then removed so that
        // this singleton stops receiving events from a finished activity.
        if (event.getTargetState() == Lifecycle.State.DESTROYED) {
            Logger.trace("RuGarveBexUtils onStateChanged()  DESTROYED");
            stopPush();
            if (getActivity() != null) {
                Logger.trace("RuGarveBexUtils removeObserver()");
                getActivity().getLifecycle().removeObserver(this);
            }
        }
    }

    /**
     * Runs on the builder thread. Every widget other than a successfully replaced background takes
     * its position from the format details for loctionType and its resource data from the source
     * file with the matching name; when no match is found, the existing data stays. Unlike the
     * element builders, this one stores the serialized description in the entry itself.
     */
    public final NordicFileEntryBean buildFileEntry(List<NordicFileEntryBean> sourceList, String imagePath, int loctionType) {
        NordicFileEntryBean entryBean = new NordicFileEntryBean();
        if (dialInfo == null) {
            return entryBean;
        }

        // 获取指定位置的详情信息
        List<RuDialFormatBean.Detail> details = RuDialFileUtil.getDetailsByLocation(dialFormat, loctionType);
        List<RuDialInfoBean.Widget> widgetList = dialInfo.getWidget();
        // 遍历所有的widget
        for (int i = 0; i < widgetList.size(); i++) {
            RuDialInfoBean.Widget wid = widgetList.get(i);

            // A type "11" widget with an empty or missing image path also lands in this branch, so
            // it is positioned and filled from the source files like any other widget.
            if (!applyBackground(wid, imagePath)) {
                // 查找对应的detail信息
                RuDialFormatBean.Detail detail = RuDialFileUtil.findDetailByType(details, wid.getType());
                if (detail != null) {
                    wid.setX(detail.getX());
                    wid.setY(detail.getY());
                }

                List<RuDialInfoBean.Res> resList = wid.getRes();
                for (int j = 0; j < resList.size(); j++) {
                    RuDialInfoBean.Res res = resList.get(j);
                    String data = RuDialFileUtil.findFileContent(sourceList, res.getFile_name());
                    if (!ValueUtils.isEmptyString(data)) {
                        res.setData(data);
                    }
                }
            }
        }

        entryBean.setJsonBean(json.toJson(dialInfo));
        entryBean.setFileName("");
        return entryBean;
    }

    /**
     * Edits dialInfo in place: it sets the background and data images, filters widgets by watch
     * type and health settings, places them and fills their resource data. Filtered widgets are
     * removed in one pass after the loop, because removing them inside the indexed loop would skip
     * the next widget. The JSON is left empty, so UtilsHandler serializes the edited dialInfo
     * itself.
     */
    public final NordicFileEntryBean buildWatchFileEntry(List<NordicFileEntryBean> sourceList, String bgImagePath, String dataImagePath, GarveBexElementBean elementBean) {
        NordicFileEntryBean entryBean = new NordicFileEntryBean();

        if (dialInfo == null) {
            return entryBean;
        }

        // The location 0 presets serve as the default positions for every widget in this builder.
        List<RuDialFormatBean.Detail> defaultDetails = RuDialFileUtil.getDetailsByLocation(dialFormat, 0);
        List<RuDialInfoBean.Widget> widgetList = dialInfo.getWidget();

        List<RuDialInfoBean.Widget> widgetsToRemove = new ArrayList();
        int defaultWeekPx = 0;
        int defaultWeekPy = 0;
        // For watch type 0 the week reference starts at the preset of widget "61". Otherwise it
        // starts at 0,0 until a "61" widget is met in the loop.
        if (elementBean.getWatchType() == 0) {
            // 指定默认的ref坐标
            RuDialFormatBean.Detail refDetail = RuDialFileUtil.findDetailByType(defaultDetails, "61");
            if (refDetail != null) {
                defaultWeekPx = refDetail.getX();
                defaultWeekPy = refDetail.getY();
            }
        }


        // 遍历所有的widget
        for (int i = 0; i < widgetList.size(); i++) {
            RuDialInfoBean.Widget widget = widgetList.get(i);
            // A background left without data (no usable image given) is dropped; one that has data
            // stays and gets no further placement.
            if (applyImage(widget, bgImagePath, "11", jpgFileName, elementBean.getScreenType(), elementBean.getWatchRadius())) {
                if (TextUtils.isEmpty(widget.getRes().get(0).getData())) {
                    widgetsToRemove.add(widget);
                }
            } else if (!applyImage(widget, dataImagePath, "01", bgFileName, elementBean.getScreenType(), elementBean.getWatchRadius())) {
                // Health widgets are dropped when health display is off or their code is not among
                // the chosen health types; the survivors go to the shared icon or value position.
                // For watch type 1 these checks are skipped here.
                if (isHealthType(widget.getType())) {
                    if (!elementBean.isHasHealthFunction()) {
                        widgetsToRemove.add(widget);
                        continue;
                    }
                    if (elementBean.getWatchType() != 1) {
                        boolean healthTypeCheck = containsType(elementBean.getHealthType(), widget.getType());
                        if (!healthTypeCheck) {
                            widgetsToRemove.add(widget);
                            continue;
                        }

                        // 设置坐标
                        if (isHealthIconType(widget.getType())) {
                            widget.setX(elementBean.getHealthIconX());
                            widget.setY(elementBean.getHealthIconY());
                        } else if (isHealthValueType(widget.getType())) {
                            widget.setX(elementBean.getHealthValueX());
                            widget.setY(elementBean.getHealthValueY());
                        }

                    }
                }
                // Hands exist only on watch type 1. Each hand is centred horizontally, with its
                // bottom edge placed near the screen centre. Example: a 240x240 watch and a 20x100
                // hand give x = 120 - 10 = 110 and, for "97", y = 120 - 100 + 1 = 21; for "99",
                // getTimeOffset adds 24 instead of 1, giving 44.
                if (isHandType(widget.getType())) {
                    if (elementBean.getWatchType() != 1) {
                        widgetsToRemove.add(widget);
                        continue;
                    }
                    if (TextUtils.equals(widget.getType(), "97")) {
                        widget.setX(elementBean.getWatchWidth() / 2 - (widget.getWidth() / 2));
                        widget.setY(elementBean.getWatchHeight() / 2 - (widget.getHight()) + 1);
                    } else if (TextUtils.equals(widget.getType(), "98")) {
                        widget.setX(elementBean.getWatchWidth() / 2 - (widget.getWidth() / 2));
                        widget.setY(elementBean.getWatchHeight() / 2 - (widget.getHight()) + 1);
                    } else if (TextUtils.equals(widget.getType(), "99")) {
                        widget.setX(elementBean.getWatchWidth() / 2 - (widget.getWidth() / 2));
                        widget.setY(elementBean.getWatchHeight() / 2 - (widget.getHight()) + getTimeOffset(elementBean.getWatchWidth()));
                    } else if (TextUtils.equals(widget.getType().toUpperCase(Locale.ROOT), "9A")) {
                        widget.setX(elementBean.getWatchWidth() / 2 - (widget.getWidth() / 2));
                        widget.setY(elementBean.getWatchHeight() / 2 - (widget.getHight()));
                    }
                } else {
                    // Type "01" never reaches this point, so on watch type 1 every non-hand widget
                    // is removed here, health widgets included.
                    if (elementBean.getWatchType() == 1 && !TextUtils.equals(widget.getType(), "01")) {
                        widgetsToRemove.add(widget);
                        continue;
                    }
                    if (TextUtils.equals(widget.getType().toUpperCase(Locale.ROOT), "9A")) {
                        widgetsToRemove.add(widget);
                        continue;
                    }
                }

                // 用户自己设置坐标，还是默认坐标
                if (elementBean.isUserTimePosition()) {
                    // 查找对应的detail信息
                    RuDialFormatBean.Detail defaultDetail = RuDialFileUtil.findDetailByType(defaultDetails, widget.getType());
                    // With the user time position flag set, widgets on watches other than type 1
                    // get their preset coordinates unchanged. Where a preset exists, this replaces
                    // the health positions set above.
                    if (elementBean.getWatchType() != 1 && defaultDetail != null) {
                        widget.setX(defaultDetail.getX());
                        widget.setY(defaultDetail.getY());
                    }
                } else {
                    RuDialFormatBean.Detail detail = RuDialFileUtil.findDetailByType(defaultDetails, widget.getType());
                    // Otherwise positions follow the user's week position. Widget "61" moves to
                    // weekX/weekY and records its preset as the reference, and the other widgets
                    // keep their preset offset from that reference. Example: reference preset
                    // (50,60), widget preset (80,60) and week at (30,100) give (60,100). Widgets
                    // listed before "61" use the reference value current at that moment.
                    if (elementBean.getWatchType() != 1 && detail != null) {
                        if (TextUtils.equals(widget.getType(), "61")) {
                            defaultWeekPx = detail.getX();
                            defaultWeekPy = detail.getY();
                            widget.setX(elementBean.getWeekX());
                            widget.setY(elementBean.getWeekY());
                        } else {
                            widget.setX(elementBean.getWeekX() + (detail.getX() - defaultWeekPx));
                            widget.setY(elementBean.getWeekY() + (detail.getY() - defaultWeekPy));
                        }
                    }
                }

                // Resource data comes from the source file of the same name, or of that name plus
                // "_a" for health widgets when health colours are set individually. When nothing
                // matches, the current data stays.
                List<RuDialInfoBean.Res> resList = widget.getRes();
                for (int j = 0; j < resList.size(); j++) {
                    RuDialInfoBean.Res res = resList.get(j);
                    String data;
                    if (isHealthType(widget.getType()) && elementBean.isHealthFunctionColorSetSinglely()) {
                        data = RuDialFileUtil.findFileContent(sourceList, res.getFile_name() + "_a");
                    } else {
                        data = RuDialFileUtil.findFileContent(sourceList, res.getFile_name());
                    }
                    if (!ValueUtils.isEmptyString(data)) {
                        res.setData(data);
                    }
                }

                // Value widgets are renamed last, after their data has been looked up under the
                // old names.
                if (isHealthValueType(widget.getType())) {
                    updateResNames(widget);
                }
            }
        }
        // 移除需要删除的widget
        widgetList.removeAll(widgetsToRemove);

        // An empty JSON tells UtilsHandler to serialize the edited dialInfo instead.
        entryBean.setJsonBean("");
        entryBean.setFileName("");
        return entryBean;
    }

    /**
     * Same flow as buildWatchFileEntry, reached only through DialElementThread with weekMode true,
     * with two differences: health widgets are filtered and placed whatever the watch type, and on
     * watch type 1 they survive the non-hand removal.
     */
    public final NordicFileEntryBean buildHealthFileEntry(List<NordicFileEntryBean> sourceList, String bgImagePath, String dataImagePath, GarveBexElementBean elementBean) {
        NordicFileEntryBean entryBean = new NordicFileEntryBean();

        if (dialInfo == null) {
            return entryBean;
        }

        List<RuDialFormatBean.Detail> defaultDetails = RuDialFileUtil.getDetailsByLocation(dialFormat, 0);
        List<RuDialInfoBean.Widget> widgetList = dialInfo.getWidget();

        List<RuDialInfoBean.Widget> widgetsToRemove = new ArrayList();
        int defaultWeekPx = 0;
        int defaultWeekPy = 0;
        if (elementBean.getWatchType() == 0) {
            // 指定默认的ref坐标
            RuDialFormatBean.Detail refDetail = RuDialFileUtil.findDetailByType(defaultDetails, "61");
            if (refDetail != null) {
                defaultWeekPx = refDetail.getX();
                defaultWeekPy = refDetail.getY();
            }
        }


        // 遍历所有的widget
        for (int i = 0; i < widgetList.size(); i++) {
            RuDialInfoBean.Widget widget = widgetList.get(i);
            if (applyImage(widget, bgImagePath, "11", jpgFileName, elementBean.getScreenType(), elementBean.getWatchRadius())) {
                if (TextUtils.isEmpty(widget.getRes().get(0).getData())) {
                    widgetsToRemove.add(widget);
                }
            } else if (!applyImage(widget, dataImagePath, "01", bgFileName, elementBean.getScreenType(), elementBean.getWatchRadius())) {
                if (isHealthType(widget.getType())) {
                    if (!elementBean.isHasHealthFunction()) {
                        widgetsToRemove.add(widget);
                        continue;
                    }
                    boolean healthTypeCheck = containsType(elementBean.getHealthType(), widget.getType());
                    if (!healthTypeCheck) {
                        widgetsToRemove.add(widget);
                        continue;
                    }

                    // 设置坐标
                    if (isHealthIconType(widget.getType())) {
                        widget.setX(elementBean.getHealthIconX());
                        widget.setY(elementBean.getHealthIconY());
                    } else if (isHealthValueType(widget.getType())) {
                        widget.setX(elementBean.getHealthValueX());
                        widget.setY(elementBean.getHealthValueY());
                    }
                }

                if (isHandType(widget.getType())) {
                    if (elementBean.getWatchType() != 1) {
                        widgetsToRemove.add(widget);
                        continue;
                    }
                    if (TextUtils.equals(widget.getType(), "97")) {
                        widget.setX(elementBean.getWatchWidth() / 2 - (widget.getWidth() / 2));
                        widget.setY(elementBean.getWatchHeight() / 2 - (widget.getHight()) + 1);
                    } else if (TextUtils.equals(widget.getType(), "98")) {
                        widget.setX(elementBean.getWatchWidth() / 2 - (widget.getWidth() / 2));
                        widget.setY(elementBean.getWatchHeight() / 2 - (widget.getHight()) + 1);
                    } else if (TextUtils.equals(widget.getType(), "99")) {
                        widget.setX(elementBean.getWatchWidth() / 2 - (widget.getWidth() / 2));
                        widget.setY(elementBean.getWatchHeight() / 2 - (widget.getHight()) + getTimeOffset(elementBean.getWatchWidth()));
                    } else if (TextUtils.equals(widget.getType().toUpperCase(Locale.ROOT), "9A")) {
                        widget.setX(elementBean.getWatchWidth() / 2 - (widget.getWidth() / 2));
                        widget.setY(elementBean.getWatchHeight() / 2 - (widget.getHight()));
                    }
                } else {
                    // Health widgets are exempt here, which is what keeps them on a type 1 watch.
                    if (elementBean.getWatchType() == 1 && !TextUtils.equals(widget.getType(), "01") && !isHealthType(widget.getType())) {
                        widgetsToRemove.add(widget);
                        continue;
                    }
                    if (TextUtils.equals(widget.getType().toUpperCase(Locale.ROOT), "9A")) {
                        widgetsToRemove.add(widget);
                        continue;
                    }
                }

                // 用户自己设置坐标，还是默认坐标
                if (elementBean.isUserTimePosition()) {
                    // 查找对应的detail信息
                    RuDialFormatBean.Detail defaultDetail = RuDialFileUtil.findDetailByType(defaultDetails, widget.getType());
                    if (elementBean.getWatchType() != 1 && defaultDetail != null) {
                        widget.setX(defaultDetail.getX());
                        widget.setY(defaultDetail.getY());
                    }
                } else {
                    RuDialFormatBean.Detail detail = RuDialFileUtil.findDetailByType(defaultDetails, widget.getType());
                    if (elementBean.getWatchType() != 1 && detail != null) {
                        if (TextUtils.equals(widget.getType(), "61")) {
                            defaultWeekPx = detail.getX();
                            defaultWeekPy = detail.getY();
                            widget.setX(elementBean.getWeekX());
                            widget.setY(elementBean.getWeekY());
                        } else {
                            widget.setX(elementBean.getWeekX() + (detail.getX() - defaultWeekPx));
                            widget.setY(elementBean.getWeekY() + (detail.getY() - defaultWeekPy));
                        }
                    }
                }

                List<RuDialInfoBean.Res> resList = widget.getRes();
                for (int j = 0; j < resList.size(); j++) {
                    RuDialInfoBean.Res res = resList.get(j);
                    String data;
                    if (isHealthType(widget.getType()) && elementBean.isHealthFunctionColorSetSinglely()) {
                        data = RuDialFileUtil.findFileContent(sourceList, res.getFile_name() + "_a");
                    } else {
                        data = RuDialFileUtil.findFileContent(sourceList, res.getFile_name());
                    }
                    if (!ValueUtils.isEmptyString(data)) {
                        res.setData(data);
                    }
                }

                if (isHealthValueType(widget.getType())) {
                    updateResNames(widget);
                }
            }
        }
        // 移除需要删除的widget
        widgetList.removeAll(widgetsToRemove);

        entryBean.setJsonBean("");
        entryBean.setFileName("");
        return entryBean;
    }

    /**
     * Returns the session to idle: it clears the callback, flags and transfer counters, stops the
     * BLE sync and detaches the listener. errorReported, watchCode and the dial description are
     * left as they are; each start method resets errorReported.
     */
    public final void resetState() {
        Logger.trace("RuGarveBexUtils clear()");
        callback = null;
        pushStarted = false;
        pushing = false;
        dataBytes = new byte[1];
        frameCount = 0;
        sendIndex = 0;
        fileSize = 0;
        frameSize = 0;
        BleHelper.getInstance().stopSync();
        if (serviceListener != null) {
            serviceListener.detach();
            serviceListener = null;
        }
    }

    /**
     * Extra downward offset for hand "99", chosen by watch width: below 240 gives 18, 240 to 399
     * gives 24, and 400 or more gives 34.
     */
    public final int getTimeOffset(int watchWidth) {
        if (watchWidth < 240) {
            return 18;
        } else if (watchWidth >= 240 && watchWidth < 400) {
            return 24;
        } else {
            return 34;
        }
    }

    /**
     * Turns device acknowledgements into the next step of the transfer. It holds its owner weakly
     * and is cleared by detach, after which every event is ignored.
     */
    public static class ServiceEventListener implements WatchPushListener {
        public final WeakReference<RuWatchPushUtils> utilsRef;

        public ServiceEventListener(RuWatchPushUtils owner) {
            utilsRef = new WeakReference<>(owner);
        }

        @Override
        public void onServiceEvent(NordicWatchPushBean bean) {
            RuWatchPushUtils owner = utilsRef.get();
            if (owner == null) {
                return;
            }
            Logger.i("RuGarveBexUtilsonServiceEventMainThread -> : " + new Gson().toJson(bean));

            // The checks run in order, so any received value below frameCount is taken as a frame
            // request before the failure and success codes 65534 and 65535 are tested.
            int index = bean.getIndex();
            int receivedIndex = bean.getReceivedIndex();

            // A received value of 65533 restarts the transfer from frame 0.
            if (index == 65535 && receivedIndex == 65533) {
                owner.sendIndex = 0;
                owner.sendFrameData();
                return;
            }
            // Ordinary acknowledgement: report progress, then send the frame at sendIndex. The
            // received value only shows that a frame is wanted, not which one.
            if (index == 65535 && receivedIndex < owner.frameCount) {
                owner.reportProgressAsync();
                owner.sendFrameData();
                return;
            }
            // Index 65534 with 0 marks a failed single frame and ends the push with error 1.
            if (index == 65534 && receivedIndex == 0) {
                Logger.i("RuGarveBexUtils" + " onServiceEventMainThread -> : 单包失败！");
                owner.reportError(1);
                return;
            }
            // Received value 65534 marks a failed push and ends it with error 2.
            if (index == 65535 && receivedIndex == 65534) {
                Logger.i("RuGarveBexUtils" + " onServiceEventMainThread -> : 表盘推送失败！");
                owner.reportError(2);
                return;
            }
            // Success: pushing is cleared before the listener is notified, so a new push may start
            // from the callback.
            if (index == 65535 && receivedIndex == 65535) {
                Logger.i("RuGarveBexUtils" + " onServiceEventMainThread -> : 表盘推送成功！");
                owner.pushing = false;
                owner.reportFinishAsync();
            }
        }

        /**
         * Clears the owner reference so that events delivered after resetState stop at the null
         * check.
         */
        public void detach() {
            utilsRef.clear();
        }
    }

    /**
     * Worker for startPushFile: it runs buildFileEntry off the calling thread and posts the entry
     * to the handler as message 0, where the entry is converted and sent.
     */
    public class FileEntryThread extends Thread {
        public Handler handler;
        public List<NordicFileEntryBean> entries;
        public String fileName;
        public int fileType = 0;

        public FileEntryThread(Handler handler, List<NordicFileEntryBean> entries, String fileName, int fileType) {
            this.handler = handler;
            this.entries = entries;
            this.fileName = fileName;
            this.fileType = fileType;
        }

        @Override
        public void run() {
            NordicFileEntryBean result = buildFileEntry(entries, fileName, fileType);

            Message message = new Message();
            message.what = 0;
            message.obj = result;
            handler.sendMessage(message);
        }
    }

    /**
     * Worker for the element builders; weekMode picks buildHealthFileEntry over
     * buildWatchFileEntry. fileName is the background image path and secondFileName the data image
     * path.
     */
    public class DialElementThread extends Thread {
        public Handler handler;
        public List<NordicFileEntryBean> entries;
        public String fileName;
        public String secondFileName;
        public GarveBexElementBean element;
        public boolean weekMode = false;

        public DialElementThread(Handler handler, List<NordicFileEntryBean> entries, String fileName, String secondFileName, GarveBexElementBean element, boolean weekMode) {
            this.handler = handler;
            this.entries = entries;
            this.fileName = fileName;
            this.secondFileName = secondFileName;
            this.element = element;
            this.weekMode = weekMode;
        }

        @Override
        public void run() {
            NordicFileEntryBean result = weekMode ? buildHealthFileEntry(entries, fileName, secondFileName, element) : buildWatchFileEntry(entries, fileName, secondFileName, element);

            Message message = new Message();
            message.what = 0;
            message.obj = result;
            handler.sendMessage(message);
        }
    }

    /**
     * Receives builder results on its Looper thread and starts the transfer from there.
     */
    public class UtilsHandler extends Handler {
        public WeakReference<RuWatchPushUtils> utilsRef;

        public UtilsHandler(RuWatchPushUtils owner) {
            utilsRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                RuWatchPushUtils owner = utilsRef.get();
                if (owner == null) {
                    return;
                }
                NordicFileEntryBean nordicFileEntryBean = (NordicFileEntryBean) msg.obj;
                String jsonBean = nordicFileEntryBean.getJsonBean();

                // An empty JSON, as left by the element builders, is replaced by the serialized
                // shared dialInfo. The native call turns the JSON into the binary sent to the
                // watch, and the JSON is then cleared from the entry.
                nordicFileEntryBean.setDataBytes(CustomGarveBexNative.makeJsonToWatchBin(TextUtils.isEmpty(jsonBean) ? json.toJson(dialInfo) : jsonBean));
                nordicFileEntryBean.setJsonBean("");

                // sendHeader derives the frame count and CRC from this entry; from here on, device
                // acknowledgements drive the frames.
                owner.sendHeader(nordicFileEntryBean);
            }
        }
    }
}
