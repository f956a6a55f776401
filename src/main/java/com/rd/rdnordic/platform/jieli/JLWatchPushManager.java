/*
 * Builds a custom watch face from a dial description and pushes it to a JL watch, reporting
 * progress and outcome to a single FlowListener. analyzeDial starts AnalyzeThread, which edits
 * dialInfo's widgets in place, converting images through BmpConvert and blocking on waitLock until
 * each conversion ends. WatchHandler then serializes dialInfo to JSON, a native call turns that
 * into bytes, and handleCustomBytes writes them to a file. The file is renamed either after an
 * existing dial found by listing the watch or directly; RenameThread then rewrites it natively
 * with watchCode before renameAndPush creates it on the watch and makes it current. The singleton
 * needs attach before use. Requests made before the watch system is ready are parked and replayed,
 * pushing blocks overlapping pushes, and errorReported limits error reports to one per attempt.
 */
package com.rd.rdnordic.platform.jieli;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.jieli.bmp_convert.BmpConvert;
import com.jieli.bmp_convert.OnConvertListener;
import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener;
import com.jieli.jl_fatfs.model.FatFile;
import com.jieli.jl_fatfs.utils.FatUtil;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback;
import com.jieli.jl_rcsp.model.base.BaseError;
import com.rd.rdnordic.bean.other.NordicFileEntryBean;
import com.rd.rdnordic.ruwatchdial.rudialbean.RuDialFormatBean;
import com.rd.rdnordic.ruwatchdial.rudialbean.RuDialInfoBean;
import com.rd.rdnordic.ruwatchdial.rudialbean.RuWatchEntryBean;
import com.rd.rdnordic.ruwatchdial.rudialbean.GarveBexElementBean;
import com.rd.rdnordic.garvebex.CustomGarveBexNative;

import ble.callback2.CompleteListener;
import ble.callback2.FlowListener;

import com.google.gson.Gson;

import app.util2.BitmapUtils;
import app.util2.ByteUtils;
import app.util2.FileUtils;
import app.util2.Logger;
import app.util2.ValueUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rallebex.RuDialFileUtil;

/**
 * @Description 杰理手表表盘管理
 */
public class JLWatchPushManager implements LifecycleEventObserver, JieliWatchSystemManager.WatchSystemInitListener {

    //region 成员变量

    /**
     * 健康类组件类型
     */
    public static final String[] HEALTH_WIDGET_TYPES = new String[]{
            "41", "42",
            "44", "45",
            "47", "48",
            "51", "52",
            "57", "58",
            "54", "55",
    };

    /**
     * Icon half of each health pair. Every entry is also in HEALTH_WIDGET_TYPES, directly before
     * its value type there; for example, icon "41" pairs with value "42". The analysis methods
     * move widgets of these types to the element's health icon coordinates.
     */
    public static final String[] HEALTH_ICON_TYPES = new String[]{
            "41",
            "44",
            "47",
            "51",
            "57",
            "54",
    };

    /**
     * Value half of each health pair. Widgets of these types move to the element's health value
     * coordinates and then get type-based resource names from renameWidgetFiles; for example, "45"
     * read as hex is 69, giving names starting "069_".
     */
    public static final String[] HEALTH_VALUE_TYPES = new String[]{
            "42",
            "45",
            "48",
            "52",
            "58",
            "55",
    };

    /**
     * 3个指针类型
     */
    public static final String[] POINTER_TYPES = new String[]{
            "97", "98", "99"
    };

    /**
     * Created lazily by getInstance. It is volatile so that double-checked locking publishes a
     * fully constructed manager to other threads.
     */
    public volatile static JLWatchPushManager instance;
    /**
     * Held weakly so the long-lived singleton does not pin the page. Once the activity is
     * collected, getActivity returns null and callers deliver listener calls on the current thread
     * instead of through runOnUiThread.
     */
    public WeakReference<FragmentActivity> activityRef;
    /**
     * Fetched from JieliWatchSystemManager in attach and null before that. startPush and
     * replaceGarveBex check it and return early when it is null.
     */
    public JieliWatchOp jlWatchOp;
    /**
     * Created once in attach, then released and set to null by release. convertPhoto reports
     * onError while it is null.
     */
    public BmpConvert bmpConvert;
    /**
     * Only listener for progress and outcome; set by setProgressListener and cleared by release.
     * Errors arrive as onFinish through notifyError, and completion arrives as onStart through
     * notifyFinish.
     */
    public FlowListener pushListener;
    /**
     * Last dial list read by listAndReplaceGarveBex. A null list from the watch becomes an empty
     * one, and a failed read clears it.
     */
    public ArrayList<FatFile> watchFiles;
    /**
     * Subset of watchFiles whose names contain "WOTA" in any letter case, rebuilt by
     * refreshWotaFiles.
     */
    public ArrayList<FatFile> wotaFiles;
    /**
     * Set by analyzeDial and edited in place by the analysis thread: widgets are repositioned,
     * filled with image data or removed. WatchHandler later serializes this same object to JSON.
     */
    public RuDialInfoBean dialInfo = null;
    /**
     * Layout data that the analysis methods query by time position, giving per-type coordinates
     * for widgets.
     */
    public RuDialFormatBean dialFormat = null;
    /**
     * Set by the first reportError so later errors in the same attempt do not call the listener
     * again. analyzeDial and renameAndPush reset it.
     */
    public boolean errorReported = false;//推送错误标识，防抖
    /**
     * True from just before createWatchFile until its onStop or any reportError. startPush,
     * replaceGarveBex and analyzeDial do nothing while it is set.
     */
    public boolean pushing = false;//防止重复推送
    /**
     * Used by WatchHandler to serialize dialInfo when the analysis result carries no JSON.
     */
    public final Gson dialJsonBuilder = new Gson();//表盘自定义表盘json构造器
    /**
     * Passed to the native rename1 by RenameThread. Set by setWatchCode, or derived from a dial
     * name by setWatchCodeFromName.
     */
    public int watchCode;
    /**
     * Name of the watch dial to overwrite. replaceGarveBex renames the new file to its lower-case
     * form and stops when it is null or empty.
     */
    public String dialName;

    /**
     * File name given to the "01" widget's first resource by both analysis methods.
     */
    public String defaultResName = "001_00.res";

    /**
     * 推送表盘时传给createWatchFile的参数
     */
    public boolean replaceMode;

    /**
     * 转图片线程同步锁
     */
    public final Object waitLock = new Object();
    /**
     * True while prepareWidgetImage waits for a conversion, and guarded by waitLock. The
     * conversion callbacks clear it and wake the waiting thread.
     */
    public boolean waitingConvert = false;

    /**
     * 表盘推送相关
     */
    public boolean watchSystemReady = false;
    /**
     * These record a replace or a push requested before the watch system reports ready, together
     * with its path; onWatchSystemInit replays the request. Each request clears both flags first,
     * so only the most recent one is kept.
     */
    public boolean pendingReplace = false;
    public boolean pendingPush = false;
    public String pendingWatchPath;

    /**
     * Built with Handler's no-argument constructor, so it runs on the Looper of the thread that
     * first calls getInstance. Message 0 ends analysis, message 1 ends renaming and message 2 is
     * the push timeout.
     */
    public WatchHandler handler;
    //endregion 成员变量

    //region START_初始化

    private JLWatchPushManager() {
        handler = new WatchHandler(this);
    }

    /**
     * The unsynchronized check skips locking once the instance exists. The second check inside the
     * lock stops two threads that both saw null from each creating an instance.
     */
    public static JLWatchPushManager getInstance() {
        if (instance == null) {
            synchronized (JLWatchPushManager.class) {
                if (instance == null) {
                    instance = new JLWatchPushManager();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before analysis or pushing. It stores the activity weakly, observes its lifecycle
     * so DESTROYED triggers release, creates the converter if absent, takes the watch operator and
     * subscribes to readiness. Calling it again points the manager at the new activity and
     * observes that activity's lifecycle too.
     */
    public void attach(FragmentActivity activity) {
        activity.getApplicationContext();
        activityRef = new WeakReference<>(activity);
        if (getActivity() != null) {
            getActivity().getLifecycle().addObserver(this);
        }
        if (bmpConvert == null) {
            bmpConvert = new BmpConvert();
        }

        // Initialize watch information management
        jlWatchOp = JieliWatchSystemManager.getInstance().getWatchOp();
        // Until onWatchSystemInit(true) arrives, startPush and listAndReplaceGarveBex only record
        // pending requests.
        JieliWatchSystemManager.getInstance().setOnWatchSystemInitListener(this);
    }

    //endregion 初始化

    //region START_UI监听消息

    /**
     * 上报表盘推送错误
     */
    private void notifyError() {
        // Runs on the UI thread when posted by reportError, and signals the failure through the
        // listener's onFinish.
        pushListener.onFinish();
    }

    /**
     * 上报表盘推送进度
     */
    private void notifyProgress(int total, int current) {
        // The listener is checked here because release may clear it after this call was posted to
        // the UI thread.
        if (pushListener != null) {
            pushListener.onProgress(total, current);
        }
    }

    /**
     * 上报表盘推送完成
     */
    private void notifyFinish() {
        if (pushListener != null) {
            // Completion reaches the listener as onStart. dispatchFinish calls this only after the
            // watch has accepted the new file as its current dial.
            pushListener.onStart();
        }
    }
    //endregion St 上报表盘推送状态

    //region START_表盘json文件解析线程

    /**
     * 表盘json文件解析线程
     */
    public class AnalyzeThread extends Thread {

        /**
         * Inputs passed to the analysis method: the resource entries to copy data from, image
         * paths for the "11" and "01" widgets, the user's edit choices, and which analysis variant
         * to run.
         */
        public List<NordicFileEntryBean> list;
        public String bgPath;
        public String pointerPath;
        public GarveBexElementBean elementBean;
        public boolean secondAnalysis = false;
        public Handler handler;

        public AnalyzeThread(Handler handler, List<NordicFileEntryBean> list, String bgPath,
                             String pointerPath, GarveBexElementBean elementBean, boolean secondAnalysis) {
            this.handler = handler;
            this.list = list;
            this.bgPath = bgPath;
            this.pointerPath = pointerPath;
            this.elementBean = elementBean;
            this.secondAnalysis = secondAnalysis;
        }

        /**
         * Runs off the UI thread because prepareWidgetImage blocks while images convert. The
         * result goes to the handler as message 0.
         */
        @Override
        public void run() {
            NordicFileEntryBean wordBinInfo;
            // analyzeDial creates this thread with secondAnalysis false, so the variant it runs is
            // analyzeCustomFile1.
            if (secondAnalysis) {
                Logger.debug("JLWatchPushManageranalysisCustomFile2");
                wordBinInfo = analyzeCustomFile2(list, bgPath, pointerPath, elementBean);
            } else {
                Logger.debug("JLWatchPushManageranalysisCustomFile1");
                wordBinInfo = analyzeCustomFile1(list, bgPath, pointerPath, elementBean);
            }
            Message msg = new Message();
            msg.what = 0;
            msg.obj = wordBinInfo;
            msg.arg1 = elementBean.isReplaceGarveBex() ? 2 : 1;
            handler.sendMessage(msg);
        }
    }

    /**
     * Picks the second hand's extra downward offset from screen width alone. Below 240 the offset
     * is 18, from 240 to 399 it is 24, and at 400 or more it is 34; for example, width 466 gives
     * 34.
     */
    public final int getPointerOffset(int watchWidth, int watchHeight) {
        if (watchWidth < 240) {
            return 18;
        } else if (watchWidth >= 240 && watchWidth < 400) {
            return 24;
        } else {
            return 34;
        }
    }

    /**
     * Edits dialInfo's widgets in place and returns an entry with empty JSON and an empty file
     * name, which makes WatchHandler serialize dialInfo itself. Unlike analyzeCustomFile1, health
     * widgets are filtered by the selected types and moved for every watch type, and a type 1 dial
     * keeps health widgets as well as "01". When dialInfo is null it returns an empty entry
     * without touching anything.
     */
    public final NordicFileEntryBean analyzeCustomFile2(List<NordicFileEntryBean> list, String bgPath, String pointerPath, GarveBexElementBean elementBean) {
        NordicFileEntryBean wordBinInfo = new NordicFileEntryBean();
        if (dialInfo == null) {
            return wordBinInfo;
        }
        // 解析此编辑格式的时间的数据信息
        List<RuDialFormatBean.Detail> detailList = RuDialFileUtil.getDetailsByLocation(dialFormat, elementBean.getTimePosition());
        // The loop reads this live list. Widgets to drop are collected separately and removed
        // after the loop, so indexes stay valid while iterating.
        List<RuDialInfoBean.Widget> widgetList = dialInfo.getWidget();
        // 临时存放移除掉的组件
        List<RuDialInfoBean.Widget> tempWidgetList = new ArrayList<>();
        // 表盘类型为0时，读取格式中类型"61"组件的坐标作为偏移基准
        int userTimeModeX = 0;
        int userTimeModeY = 0;
        // Seeds the offset base for watch type 0 only. In relative mode, a "61" widget met during
        // the loop overwrites the base, so the widgets after it are offset from its format
        // coordinates.
        if (elementBean.getWatchType() == 0) {
            RuDialFormatBean.Detail userTimeDetail = RuDialFileUtil.findDetailByType(detailList, "61");
            if (userTimeDetail != null) {
                userTimeModeX = userTimeDetail.getX();
                userTimeModeY = userTimeDetail.getY();
            }
        }
        for (int i = 0; i < widgetList.size(); i++) {
            RuDialInfoBean.Widget widget = widgetList.get(i);
            // 优先处理类型为"11"的背景组件，没有图片数据时移除
            if (prepareWidgetImage(widget, bgPath, "11", "017_00.res", elementBean.getScreenType(), elementBean.getWatchRadius(), elementBean.getWatchWidth(), elementBean.getWatchHeight())) {
                // Data is empty when the background path was empty or missing, or when conversion
                // failed on a resource that had no data. Such a background is removed.
                boolean hasImageData = TextUtils.isEmpty(widget.getRes().get(0).getData()) ? false : true;
                if (!hasImageData) {
                    tempWidgetList.add(widget);
                }
            } else if (!prepareWidgetImage(widget, pointerPath, "01", defaultResName, elementBean.getScreenType(), elementBean.getWatchRadius(), elementBean.getWatchWidth(), elementBean.getWatchHeight())) {
                int x = 0;
                int y = 0;
                // A health widget is dropped when the element has no health function or when its
                // type is not among the selected health types. Kept icons and values move to the
                // element's health coordinates.
                if (isHealthWidgetType(widget.getType())) {
                    if (elementBean.isHasHealthFunction() == false) {
                        tempWidgetList.add(widget);
                        continue;
                    }
                    // 判断该图标是否存在于所选的健康类型中
                    if (!containsType(elementBean.getHealthType(), widget.getType())) {
                        tempWidgetList.add(widget);
                        continue;
                    }
                    // 如果是图标时，采用健康图标的坐标位置
                    if (isHealthIconType(widget.getType())) {
                        x = elementBean.getHealthIconX();
                        y = elementBean.getHealthIconY();
                        widget.setX(x);
                        widget.setY(y);
                    }
                    // 如果是健康读数
                    else if (isHealthValueType(widget.getType())) {
                        x = elementBean.getHealthValueX();
                        y = elementBean.getHealthValueY();
                        widget.setX(x);
                        widget.setY(y);
                    }

                }
                // Hands are kept only on a type 1 dial. Each hand is centred horizontally; for
                // example, width 466 and hand width 20 give x = 233 - 10 = 223. Hour and minute
                // hands end one pixel below the screen centre.
                if (isPointerType(widget.getType())) {
                    if (elementBean.getWatchType() != 1) {
                        tempWidgetList.add(widget);
                        continue;
                    }
                    // 指针类型的位置应该是确定的时钟中心位置，也就是表盘中心
                    if (TextUtils.equals(widget.getType(), "97")) {
                        //时针
                        widget.setX(elementBean.getWatchWidth() / 2 - widget.getWidth() / 2);
                        widget.setY(elementBean.getWatchHeight() / 2 - widget.getHight() + 1);
                    } else if (TextUtils.equals(widget.getType(), "98")) {
                        //分针
                        widget.setX(elementBean.getWatchWidth() / 2 - widget.getWidth() / 2);
                        widget.setY(elementBean.getWatchHeight() / 2 - widget.getHight() + 1);
                    } else if (TextUtils.equals(widget.getType(), "99")) {
                        Logger.warn("TYPE_POINTER_SEC analysis");
                        //秒针
                        widget.setX(elementBean.getWatchWidth() / 2 - widget.getWidth() / 2);
                        // 时钟中心 - 秒针的高度 + 按屏幕宽度取的偏移量
                        Logger.debug("analysisCustomFile2 watchHeight:" + elementBean.getWatchHeight() + " widgetHight:" + widget.getHight() + " offset:" + getPointerOffset(elementBean.getWatchWidth(), elementBean.getWatchHeight()));
                        // The second hand extends past the centre by the width-based offset. For
                        // example, height 466, hand height 200 and width 466 give y = 233 - 200 +
                        // 34 = 67.
                        widget.setY(elementBean.getWatchHeight() / 2 - widget.getHight() + getPointerOffset(elementBean.getWatchWidth(), elementBean.getWatchHeight()));
                    }
                } else {
                    // 表盘类型为1时，只保留"01"背景和健康类组件
                    if (elementBean.getWatchType() == 1) {
                        // On a type 1 dial only "01" and health widgets pass this point. "9A" is
                        // removed on every dial, and comparing in upper case makes "9a" match too.
                        if (TextUtils.equals(widget.getType(), "01") == false && !isHealthWidgetType(widget.getType())) {
                            tempWidgetList.add(widget);
                            continue;
                        }
                    }
                    if (TextUtils.equals(widget.getType().toUpperCase(Locale.ROOT), "9A")) {
                        tempWidgetList.add(widget);
                        continue;
                    }
                }

                // Absolute mode copies the format's coordinates for this type. Relative mode
                // places "61" at the week position and shifts every other widget by its format
                // distance from "61". Type 1 dials skip both modes.
                if (elementBean.isUserTimePosition()) {
                    // 使用表盘格式中该组件的坐标位置
                    RuDialFormatBean.Detail detail = RuDialFileUtil.findDetailByType(detailList, widget.getType());
                    if (elementBean.getWatchType() != 1) {
                        if (detail != null) {
                            widget.setX(detail.getX());
                            widget.setY(detail.getY());
                        }
                    }
                } else {
                    // 以"61"组件为基准，按表盘格式中的相对位置偏移
                    RuDialFormatBean.Detail detail = RuDialFileUtil.findDetailByType(detailList, widget.getType());
                    if (elementBean.getWatchType() != 1) {
                        if (detail != null) {
                            if (TextUtils.equals(widget.getType(), "61")) {
                                userTimeModeX = detail.getX();
                                userTimeModeY = detail.getY();
                                x = elementBean.getWeekX();
                                y = elementBean.getWeekY();
                                widget.setX(x);
                                widget.setY(y);
                            } else {
                                // For example, weekX 100, format x 150 and base x 120 give x = 100
                                // + 150 - 120 = 130, so the widget keeps its 30-pixel gap from
                                // "61".
                                x = elementBean.getWeekX() + detail.getX() - userTimeModeX;
                                y = elementBean.getWeekY() + detail.getY() - userTimeModeY;
                                widget.setX(x);
                                widget.setY(y);
                            }
                        }
                    }
                }
                // 将用户编辑的图片数据复制到当前组件
                List<RuDialInfoBean.Res> resList = widget.getRes();
                // Resource data is looked up in the entry list by file name. When health colours
                // are set per widget, the lookup uses the name plus "_a". An empty result keeps
                // the existing data.
                for (int j = 0; j < resList.size(); j++) {
                    RuDialInfoBean.Res res = resList.get(j);
                    String fileName = res.getFile_name();
                    String fileContent = "";
                    if (isHealthWidgetType(widget.getType()) && elementBean.isHealthFunctionColorSetSinglely()) {
                        // 单独设置健康组件颜色时使用"_a"资源
                        fileContent = RuDialFileUtil.findFileContent(list, fileName + "_a");
                    } else {
                        fileContent = RuDialFileUtil.findFileContent(list, fileName);
                    }
                    // 找到数据时才替换
                    if (!ValueUtils.isEmptyString(fileContent)) {
                        res.setData(fileContent);
                    }
                }
                // Renaming comes after the data lookup, so value widgets are found under their old
                // names and only then get type-based names.
                if (isHealthValueType(widget.getType())) {
                    renameWidgetFiles(widget);
                }
            }
        }
        // Removes the collected widgets from dialInfo itself, so the JSON later built from it no
        // longer contains them.
        widgetList.removeAll(tempWidgetList);
        String fileName = "";
        String jsonData = "";
        // Empty JSON here makes WatchHandler fall back to serializing the edited dialInfo.
        wordBinInfo.setJsonBean(jsonData);
        wordBinInfo.setFileName(fileName);
        Logger.debug("NordicFileEntryBean:" + jsonData);
        return wordBinInfo;
    }

    /**
     * Runs the same pipeline as analyzeCustomFile2, writing into dialInfo and returning an entry
     * with empty JSON. Here health widgets are filtered and repositioned only when the watch type
     * is not 1. On a type 1 dial every widget except "01" and the hands is removed, health widgets
     * included.
     */
    public final NordicFileEntryBean analyzeCustomFile1(List<NordicFileEntryBean> list, String bgPath, String pointerPath, GarveBexElementBean elementBean) {
        NordicFileEntryBean wordBinInfo = new NordicFileEntryBean();
        if (dialInfo == null) {
            return wordBinInfo;
        }
        // 解析此编辑格式的时间的数据信息
        List<RuDialFormatBean.Detail> detailList = RuDialFileUtil.getDetailsByLocation(dialFormat, elementBean.getTimePosition());
        List<RuDialInfoBean.Widget> widgetList = dialInfo.getWidget();
        // 临时存放移除掉的组件
        List<RuDialInfoBean.Widget> tempWidgetList = new ArrayList<>();
        // 表盘类型为0时，读取格式中类型"61"组件的坐标作为偏移基准
        int userTimeModeX = 0;
        int userTimeModeY = 0;
        if (elementBean.getWatchType() == 0) {
            RuDialFormatBean.Detail userTimeDetail = RuDialFileUtil.findDetailByType(detailList, "61");
            if (userTimeDetail != null) {
                userTimeModeX = userTimeDetail.getX();
                userTimeModeY = userTimeDetail.getY();
            }
        }
        for (int i = 0; i < widgetList.size(); i++) {
            RuDialInfoBean.Widget widget = widgetList.get(i);
            // 优先处理类型为"11"的背景组件，没有图片数据时移除
            if (prepareWidgetImage(widget, bgPath, "11", "017_00.res", elementBean.getScreenType(), elementBean.getWatchRadius(), elementBean.getWatchWidth(), elementBean.getWatchHeight())) {
                boolean hasImageData = TextUtils.isEmpty(widget.getRes().get(0).getData()) ? false : true;
                if (!hasImageData) {
                    tempWidgetList.add(widget);
                }
            } else if (!prepareWidgetImage(widget, pointerPath, "01", defaultResName, elementBean.getScreenType(), elementBean.getWatchRadius(), elementBean.getWatchWidth(), elementBean.getWatchHeight())) {
                int x = 0;
                int y = 0;
                if (isHealthWidgetType(widget.getType())) {
                    if (elementBean.isHasHealthFunction() == false) {
                        tempWidgetList.add(widget);
                        continue;
                    }
                    // On a type 1 dial, health selection and placement are skipped, because the
                    // "01"-only rule further down removes these widgets anyway.
                    if (elementBean.getWatchType() != 1) {
                        // 判断该图标是否存在于所选的健康类型中
                        if (!containsType(elementBean.getHealthType(), widget.getType())) {
                            tempWidgetList.add(widget);
                            continue;
                        }
                        // 如果是图标时，采用健康图标的坐标位置
                        if (isHealthIconType(widget.getType())) {
                            x = elementBean.getHealthIconX();
                            y = elementBean.getHealthIconY();
                            widget.setX(x);
                            widget.setY(y);
                        }
                        // 如果是健康读数
                        else if (isHealthValueType(widget.getType())) {
                            x = elementBean.getHealthValueX();
                            y = elementBean.getHealthValueY();
                            widget.setX(x);
                            widget.setY(y);
                        }
                    }

                }
                // Hand placement matches analyzeCustomFile2: hands are kept only on type 1 dials
                // and centred on the screen.
                if (isPointerType(widget.getType())) {
                    if (elementBean.getWatchType() != 1) {
                        tempWidgetList.add(widget);
                        continue;
                    }
                    // 指针类型的位置应该是确定的时钟中心位置，也就是表盘中心
                    if (TextUtils.equals(widget.getType(), "97")) {
                        widget.setX(elementBean.getWatchWidth() / 2 - widget.getWidth() / 2);
                        widget.setY(elementBean.getWatchHeight() / 2 - widget.getHight() + 1);
                    } else if (TextUtils.equals(widget.getType(), "98")) {
                        widget.setX(elementBean.getWatchWidth() / 2 - widget.getWidth() / 2);
                        widget.setY(elementBean.getWatchHeight() / 2 - widget.getHight() + 1);
                    } else if (TextUtils.equals(widget.getType(), "99")) {
                        Logger.warn("TYPE_POINTER_SEC analysis");
                        widget.setX(elementBean.getWatchWidth() / 2 - widget.getWidth() / 2);
                        // 时钟中心 - 秒针的高度 + 按屏幕宽度取的偏移量
                        Logger.debug("analysisCustomFile1 watchHeight:" + elementBean.getWatchHeight() + " widgetHight:" + widget.getHight() + " offset:" + getPointerOffset(elementBean.getWatchWidth(), elementBean.getWatchHeight()));
                        widget.setY(elementBean.getWatchHeight() / 2 - widget.getHight() + getPointerOffset(elementBean.getWatchWidth(), elementBean.getWatchHeight()));
                    }
                } else {
                    // 表盘类型为1时，只保留"01"背景
                    if (elementBean.getWatchType() == 1) {
                        // Unlike analyzeCustomFile2, health widgets get no exemption from this
                        // rule.
                        if (TextUtils.equals(widget.getType(), "01") == false) {
                            tempWidgetList.add(widget);
                            continue;
                        }
                    }
                    if (TextUtils.equals(widget.getType().toUpperCase(Locale.ROOT), "9A")) {
                        tempWidgetList.add(widget);
                        continue;
                    }
                }

                if (elementBean.isUserTimePosition()) {
                    // 使用表盘格式中该组件的坐标位置
                    RuDialFormatBean.Detail detail = RuDialFileUtil.findDetailByType(detailList, widget.getType());
                    if (elementBean.getWatchType() != 1) {
                        if (detail != null) {
                            widget.setX(detail.getX());
                            widget.setY(detail.getY());
                        }
                    }
                } else {
                    // 以"61"组件为基准，按表盘格式中的相对位置偏移
                    RuDialFormatBean.Detail detail = RuDialFileUtil.findDetailByType(detailList, widget.getType());
                    // Relative mode depends on loop order. Widgets met before "61" use the base
                    // read before the loop, which is zero when the watch type is not 0 or the
                    // format has no "61".
                    if (elementBean.getWatchType() != 1) {
                        if (detail != null) {
                            if (TextUtils.equals(widget.getType(), "61")) {
                                userTimeModeX = detail.getX();
                                userTimeModeY = detail.getY();
                                x = elementBean.getWeekX();
                                y = elementBean.getWeekY();
                                widget.setX(x);
                                widget.setY(y);
                            } else {
                                x = elementBean.getWeekX() + detail.getX() - userTimeModeX;
                                y = elementBean.getWeekY() + detail.getY() - userTimeModeY;
                                widget.setX(x);
                                widget.setY(y);
                            }
                        }
                    }
                }
                // 将用户编辑的图片数据复制到当前组件
                List<RuDialInfoBean.Res> resList = widget.getRes();
                for (int j = 0; j < resList.size(); j++) {
                    RuDialInfoBean.Res res = resList.get(j);
                    String fileName = res.getFile_name();
                    String fileContent = "";
                    if (isHealthWidgetType(widget.getType()) && elementBean.isHealthFunctionColorSetSinglely()) {
                        // 单独设置健康组件颜色时使用"_a"资源
                        fileContent = RuDialFileUtil.findFileContent(list, fileName + "_a");
                    } else {
                        fileContent = RuDialFileUtil.findFileContent(list, fileName);
                    }
                    // 找到数据时才替换
                    if (!ValueUtils.isEmptyString(fileContent)) {
                        res.setData(fileContent);
                    }
                }
                if (isHealthValueType(widget.getType())) {
                    renameWidgetFiles(widget);
                }
            }
        }
        // Applies the removals after the loop. The returned entry stays empty, so WatchHandler
        // serializes this edited dialInfo.
        widgetList.removeAll(tempWidgetList);
        String fileName = "";
        String jsonData = "";
        wordBinInfo.setJsonBean(jsonData);
        wordBinInfo.setFileName(fileName);
        Logger.debug("NordicFileEntryBean:" + jsonData);
        return wordBinInfo;
    }

    /**
     * 转图片
     */
    public void convertPhoto(String photoPath, CompleteListener mComplete) {
        // Converts an image file with BmpConvert and reports the output path through the listener.
        // Failures before conversion call onError at once on the caller's thread, which ends
        // prepareWidgetImage's wait immediately.
        if (bmpConvert == null || activityRef == null) {
            Logger.error("JLWatchPushManager  convertPhoto() bmpConvert == null || weakReference == null");
            if (mComplete != null) {
                mComplete.onError();
            }
            return;
        }
        Context context = activityRef.get();
        if (context == null) {
            Logger.error("JLWatchPushManager  convertPhoto() weakContext == null");
            if (mComplete != null) {
                mComplete.onError();
            }
            return;
        }
        Logger.debug("convertPhoto path:" + photoPath);
        // Every conversion writes to the same temporary file, so each new conversion replaces the
        // previous output; prepareWidgetImage reads the output in onComplete before moving on.
        String output = createConvertTempPath(context);
        bmpConvert.bitmapConvert(2, photoPath, output, new OnConvertListener() {
            @Override
            public void onStart(String path) {
                Logger.debug("JLWatchPushManager  bitmapConvert() onStart() path:" + path);
            }

            @Override
            public void onStop(boolean result, String resultPath) {
                // result selects onComplete with the converted path, or onError.
                Logger.debug("JLWatchPushManager  bitmapConvert() onStop() output:" + resultPath + "  result:" + result);
                if (mComplete != null) {
                    if (result) {
                        mComplete.onComplete(resultPath);
                    } else {
                        mComplete.onError();
                    }
                }
            }
        });
    }

    //endregion 表盘json文件解析线程

    //region st通用

    public final FragmentActivity getActivity() {
        // Returns null before attach and after the activity has been collected.
        if (activityRef != null) {
            return activityRef.get();
        }
        return null;
    }

    /**
     * 创建表盘图片转换的缓存文件
     *
     * @param context 上下文
     * @return 文件路径
     */
    public final String createConvertTempPath(Context context) {
        // Deletes any earlier file and creates an empty one under the fixed name "jl_convert_bg"
        // in the convert image directory. A failed creation is only printed, and the path is
        // returned anyway.
        File dir = FileUtils.getConvertImageDir(context);
        String output = dir.getAbsolutePath() + File.separator + "jl_convert_bg";
        File file = new File(output);
        if (file.exists()) file.delete();
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * 刷新自定义表盘目录
     */
    public final void refreshWotaFiles() {
        // With no dial list, the result is an empty list rather than null.
        if (watchFiles == null || watchFiles.size() == 0) {
            wotaFiles = new ArrayList<>();
            return;
        }
        if (wotaFiles == null) {
            wotaFiles = new ArrayList<>();
        } else {
            wotaFiles.clear();
        }
        for (FatFile file : watchFiles) {
            // Upper-casing first makes the match case-insensitive, so "wota0000" and "WOTA0001"
            // both qualify.
            if (file.getName().toUpperCase(Locale.ROOT).contains("WOTA")) {
                wotaFiles.add(file);
            }
        }
    }

    /**
     * Null stays null. replaceGarveBex treats null and empty alike through TextUtils.isEmpty.
     */
    public final String getDialNameLower() {
        if (dialName == null) {
            return null;
        }
        return dialName.toLowerCase(Locale.ROOT);
    }

    /**
     * Linear search using TextUtils.equals, so a null type matches only a null entry.
     */
    public boolean containsType(String[] types, String type) {
        for (String candidate : types) {
            if (TextUtils.equals(candidate, type)) return true;
        }
        return false;
    }

    /**
     * This and the two checks below are linear scans of constant arrays with TextUtils.equals, so
     * a null type returns false.
     */
    public boolean isHealthIconType(String type) {
        int length = HEALTH_ICON_TYPES.length;
        for (int i = 0; i < length; i++) {
            if (TextUtils.equals(HEALTH_ICON_TYPES[i], type)) {
                return true;
            }
        }
        return false;
    }

    public boolean isHealthWidgetType(String type) {
        int length = HEALTH_WIDGET_TYPES.length;
        for (int i = 0; i < length; i++) {
            if (TextUtils.equals(type, HEALTH_WIDGET_TYPES[i])) {
                return true;
            }
        }
        return false;
    }

    public boolean isHealthValueType(String type) {
        int length = HEALTH_VALUE_TYPES.length;
        for (int i = 0; i < length; i++) {
            if (TextUtils.equals(HEALTH_VALUE_TYPES[i], type)) {
                return true;
            }
        }
        return false;
    }

    public boolean isPointerType(String type) {
        int length = POINTER_TYPES.length;
        for (int i = 0; i < length; i++) {
            if (TextUtils.equals(POINTER_TYPES[i], type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 将图片文件转Hex数据，并设置文件名；"01"背景会先缩放并裁剪圆角
     *
     * @param widget      表盘组件
     * @param jpgPath     图片文件路径
     * @param widgetType  要处理的组件类型
     * @param fileName    文件名
     * @param screenType  屏幕类型
     * @param watchRadius 手表屏幕圆角半径
     * @param watchWidth  手表屏幕宽度
     * @param watchHeight 手表屏幕高度
     * @return 组件类型是否匹配
     */
    public final boolean prepareWidgetImage(RuDialInfoBean.Widget widget, String jpgPath, String widgetType, String fileName, String screenType, int watchRadius, int watchWidth, int watchHeight) {
        // Returns true whenever the type matches, even if the image could not be used. The first
        // resource, created if absent, gets the file name and, after conversion, the hex text of
        // the converted bytes. An empty or missing image path blanks the data instead, and the
        // caller decides what to do with it.
        if (widget.getType().equals(widgetType)) {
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
            if (ValueUtils.isEmptyString(jpgPath)) {
                Log.e("JLWatchPushManager", "Error! modifyBG() jpgPath isEmpty.");
                res.setFile_name(fileName);
                res.setData("");
                return true;
            }
            File file = new File(jpgPath);
            if (!file.exists()) {
                Log.e("JLWatchPushManager", "Error! modifyBG() jpgFile not exists.");
                res.setFile_name(fileName);
                res.setData("");
                return true;
            }
            res.setFile_name(fileName);
            // Only the "01" widget is reshaped first: the image is scaled to the widget size, its
            // corners are rounded, and it is written back over the source file before conversion.
            if (TextUtils.equals(widgetType, "01")) {
                Bitmap bitmap = BitmapUtils.decodeBitmap(jpgPath, 1);
                if (bitmap != null) {
                    // 缩放到组件大小，再按半径裁剪圆角
                    Bitmap rectBitmap = BitmapUtils.scaleBitmap(bitmap, widget.getWidth(), widget.getHight());
                    Bitmap roundBitmap = null;
                    // Screen type "0" scales the watch corner radius to the widget, and
                    // multiplying before dividing keeps integer precision: radius 40, widget width
                    // 240 and watch width 480 give 40 * 240 / 480 = 20. Other screen types use
                    // half the width, which gives a circle on a square widget.
                    if (TextUtils.equals(screenType, "0")) {

                        roundBitmap = BitmapUtils.toRoundBitmap(rectBitmap, watchRadius * widget.getWidth() / watchWidth);
                    } else {
                        roundBitmap = BitmapUtils.toRoundBitmap(rectBitmap, widget.getWidth() / 2);
                    }
                    // Overwrites the source image as JPEG so the conversion below reads the
                    // reshaped bitmap.
                    FileUtils.saveBitmap(roundBitmap, jpgPath, Bitmap.CompressFormat.JPEG);

                    if (roundBitmap != null) {
                        roundBitmap.recycle();
                    }
                }
            }

            // 转换图片，并阻塞等待转换结果
            synchronized (waitLock) {
                waitingConvert = true;
            }
            Logger.debug("convertPhoto inPath:" + jpgPath);
            convertPhoto(jpgPath, new CompleteListener() {

                // A failed conversion leaves the resource data unchanged, so a background that had
                // no data is later removed by the caller.
                @Override
                public void onError() {
                    // 发生错误时也应该释放通知，按照空值处理
                    Logger.debug("convertPhoto onError");
                    synchronized (waitLock) {
                        waitingConvert = false;
                        waitLock.notifyAll();
                    }
                }

                @Override
                public void onComplete(String outFile) {
                    Logger.debug("convertPhoto outPath:" + outFile);
                    // Stores the converted file as a hex string on the resource; it becomes part
                    // of the JSON serialized from dialInfo.
                    byte[] imgByte = ByteUtils.readFileBytes(outFile);
                    res.setData(ByteUtils.bytesToHex(imgByte));
                    synchronized (waitLock) {
                        waitingConvert = false;
                        waitLock.notifyAll();
                    }
                }
            });

            // Blocks the calling thread until the conversion callback calls notifyAll. The
            // analysis methods that reach this run on AnalyzeThread, so the UI thread is not held.
            // waitingConvert stays true until a callback clears it, so a result that arrives
            // before the wait starts is not missed.
            synchronized (waitLock) {
                try {
                    while (waitingConvert) {
                        waitLock.wait();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            waitingConvert = false;
            return true;
        }
        return false;
    }

    /**
     * 按组件类型和资源序号重命名资源文件，如 "066_00.bmp"
     *
     * @param widget 表盘组件
     */
    public final void renameWidgetFiles(RuDialInfoBean.Widget widget) {
        // Builds names from the widget type read as hex and the resource index. For example, type
        // "52" is 82, padded to "082_", and resource 1 gives "082_01.bmp". A type of 100 or more
        // is not padded, and a non-hex type throws NumberFormatException.
        List<RuDialInfoBean.Res> resList = widget.getRes();
        int size = resList.size();
        for (int i = 0; i < size; i++) {
            RuDialInfoBean.Res res = resList.get(i);
            String resName = "";
            int typeIndex = Integer.parseInt(widget.getType(), 16);
            String resIndex = (typeIndex < 100 ? "0" + typeIndex : typeIndex) + "_";
            String imageNo = i < 10 ? ("0" + i) : ("" + i);
            resName = resIndex + imageNo;
            resName += ".bmp";
            res.setFile_name(resName);
        }
    }

    /**
     * 上报推送手表出错
     *
     * @param errorCode 错误码
     */
    public final void reportError(int errorCode) {
        // Always clears pushing so a new push can start, but calls the listener only for the first
        // error since errorReported was last reset. The call is posted to the UI thread while the
        // activity is alive; otherwise it runs on the current thread. Codes used in this class: 1
        // no activity, 2 write failed, 3 watch operation failed, 4 non-zero push result or missing
        // analysis input, 5 progress timeout, 100 empty bytes.
        Log.e("JLWatchPushManager", " Error! code:" + errorCode);
        pushing = false;
        if (!errorReported) {
            errorReported = true;
            if (pushListener != null) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> notifyError());
                } else {
                    pushListener.onFinish();
                }
            }
        }
    }
    //endregion

    //region st回调

    /**
     * @param totalSize   推送文件总大小
     * @param currentSize 推送文件进度
     */
    public final void dispatchProgress(int totalSize, int currentSize) {
        // Posts to the UI thread while the activity is alive; otherwise it calls the listener
        // directly on the calling thread.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> notifyProgress(totalSize, currentSize));
        } else {
            if (pushListener != null) {
                pushListener.onProgress(totalSize, currentSize);
            }
        }
    }

    /**
     * 推送结束
     */
    public final void dispatchFinish() {
        // Uses the same threading rule as dispatchProgress. In both branches, completion reaches
        // the listener as onStart.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> notifyFinish());
        } else {
            if (pushListener != null) {
                pushListener.onStart();
            }
        }
    }

    //region start_UI状态监听

    @Override
    public void onWatchSystemInit(boolean init) {
        // Records readiness and replays any request queued while the system was not ready. Each
        // request method clears both flags before setting its own, so at most one of the two
        // branches runs. A false value only records not-ready and leaves queued requests in place.
        watchSystemReady = init;
        if (init) {
            Logger.info("JLWatchPushManager  onWatchSystemInit  finished:" + init);
            if (pendingPush) {
                pendingPush = false;
                startPush(pendingWatchPath);
            }
            if (pendingReplace) {
                pendingReplace = false;
                listAndReplaceGarveBex(pendingWatchPath);
            }
        }
    }

    @Override
    public void onMandatoryUpgrade() {
    }

    //endregion UI状态监听

    public void onWatchListUpdated(List<String> dialList) {
    }

    public void onPushStopped() {
    }

    //endregion 回调

    //region st对外方法

    /**
     * 解绑资源
     */
    public void release() {
        // Called from onStateChanged on DESTROYED. Frees the converter, stops readiness callbacks
        // and resets push state; a later attach recreates the converter.
        if (bmpConvert != null) {
            bmpConvert.release();
            bmpConvert = null;
        }

        JieliWatchSystemManager.getInstance().removeOnWatchSystemInitListener(this);

        pushListener = null;
        pushing = false;
        replaceMode = false;
        watchSystemReady = false;
    }

    /**
     * 读取手表表盘列表后替换表盘
     */
    public void listAndReplaceGarveBex(String watchPath) {
        // Records the path and clears both pending flags so only this latest request survives. If
        // the system is not ready, the request is parked as a replace for onWatchSystemInit.
        pendingWatchPath = watchPath;
        pendingPush = false;
        pendingReplace = false;

        if (!watchSystemReady) {
            pendingReplace = true;
            Logger.debug("JLWatchPushManager watch system not init");
            return;
        }

        Logger.debug("JLWatchPushManager listWatchList");
        // Reads the dial list from the watch, rebuilds wotaFiles and then passes the path to
        // replaceGarveBex. A failed read reports error 3.
        jlWatchOp.listWatchList(new OnWatchOpCallback<ArrayList<FatFile>>() {
            @Override
            public void onSuccess(ArrayList<FatFile> garveBexList) {
                watchFiles = garveBexList;
                if (watchFiles == null) {
                    watchFiles = new ArrayList<>();
                }
                refreshWotaFiles();
                replaceGarveBex(watchPath);
            }

            @Override
            public void onFailed(BaseError error) {
                if (watchFiles != null) {
                    watchFiles.clear();
                }
                reportError(3);
            }
        });
    }

    public void replaceGarveBex(String watchPath) {
        // Renames the file at watchPath after the lower-cased dialName and starts RenameThread on
        // the new path. While a push runs, or when no dial name is set, it returns without calling
        // the listener.
        if (jlWatchOp == null) {
            Logger.error("JLWatchPushManager replaceGarveBex() jlWatchOp == null");
            return;
        }
        if (pushing) {
            Logger.error("JLWatchPushManager replaceGarveBex() isPushing true");
            return;
        }
        String lowerDialName = getDialNameLower();
        if (TextUtils.isEmpty(lowerDialName)) {
            Logger.error("JLWatchPushManager watch dial needed to be replaced is not exist");
            return;
        }
        String newName = FileUtils.renameFile(watchPath, lowerDialName);
        RenameThread renameThread = new RenameThread(handler, newName);
        renameThread.start();
    }

    /**
     * 处理nordic 表盘字节码
     */
    public final void handleCustomBytes(byte[] bytes, boolean useApiReplace) {
        // Writes native-built dial bytes to "wota0000" in the custom watch directory. With
        // useApiReplace, the file replaces the dial named by dialName through the watch's list;
        // otherwise dialName and watchCode are taken from "wota0000" and the file is renamed
        // directly. Empty bytes report 100, a collected activity reports 1 and a failed write
        // reports 2.
        FragmentActivity activity = activityRef.get();
        if (bytes == null || bytes.length == 0) {
            reportError(100);
            return;
        }
        if (activity == null) {
            reportError(1);
            return;
        }
        Logger.debug("JNI_LOG bytes----------->" + bytes.length);

        String mPath = FileUtils.getCustomWatchDir(activity).getAbsolutePath() + File.separator + "wota0000";
        Logger.debug("getCustomWatchFile path----------->" + mPath);
        if (FileUtils.writeBytes(mPath, bytes)) {
            Logger.debug("writeBytes2File success replaceGarveBex " + useApiReplace);
            if (useApiReplace) {
                listAndReplaceGarveBex(mPath);
            } else {
                // watchCode becomes the hex value of the characters after the first four, here
                // "0000", which is 0.
                setWatchCodeFromName("wota0000");
                RenameThread renameThread = new RenameThread(handler, mPath);
                renameThread.start();
            }
        } else {
            Logger.debug("writeBytes2File fail");
            reportError(2);
        }
    }
    //endregion st对外方法

    //region 使用生命周期管理资源方案

    /**
     * 页面销毁时释放资源并移除监听
     */
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {

        // The target state is DESTROYED only for ON_DESTROY, so cleanup runs once per page.
        // Removing the observer stops that lifecycle from notifying the singleton.
        if (event.getTargetState() == Lifecycle.State.DESTROYED) {
            Logger.warn("JLWatchPushManager onStateChanged()  DESTROYED");
            release();
            if (getActivity() != null) {
                Logger.warn("JLWatchPushManager removeObserver()");
                getActivity().getLifecycle().removeObserver(this);
            }
        }
    }
    //endregion 使用生命周期管理资源方案

    //region Handler回调

    /**
     * 处理解析完成、重命名完成和推送超时消息
     */
    public class WatchHandler extends Handler {

        /**
         * Held weakly so queued messages do not keep the manager reachable; once it is collected,
         * messages are ignored.
         */
        public WeakReference<JLWatchPushManager> managerRef;

        public WatchHandler(JLWatchPushManager manager) {
            managerRef = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            JLWatchPushManager manager = managerRef.get();
            if (manager == null) return;
            switch (msg.what) {
                case 0:
                    // arg1 is 2 when the element asked to replace a dial; AnalyzeThread sets this
                    // value. It selects listAndReplaceGarveBex instead of a direct
                    // rename-and-push.
                    boolean useApi = msg.arg1 == 2;
                    NordicFileEntryBean wordBinInfo = (NordicFileEntryBean) msg.obj;
                    String jsonData = wordBinInfo.getJsonBean();
                    // Both analysis variants return empty JSON, so this fallback serializes the
                    // edited dialInfo. The native call turns the JSON into dial bytes, and
                    // handleCustomBytes reports 100 if it returns none.
                    if (TextUtils.isEmpty(jsonData)) {
                        jsonData = dialJsonBuilder.toJson(dialInfo);
                    }

                    byte[] watchBytes = CustomGarveBexNative.makeJsonToWatchBin(jsonData);
                    manager.handleCustomBytes(watchBytes, useApi);
                    break;
                case 1:
                    // rename thread complete
                    NordicFileEntryBean renameBean = (NordicFileEntryBean) msg.obj;
                    // The entry from RenameThread carries the renamed bytes and the path they are
                    // written back to.
                    manager.renameAndPush(renameBean.getDataBytes(), renameBean.getFileName());
                    break;
                case 2:
                    // 推送进度超时
                    reportError(5);
                    break;
            }

        }
    }

    /**
     * Overwrites the original file with the renamed bytes and creates it on the watch using
     * replaceMode. On result 0 it makes that file the current dial and then reports completion.
     * Unlike startPush, it does not check readiness or pushing and does not arm the progress
     * timeout. errorReported is reset so that errors in this push are reported.
     */
    public final void renameAndPush(byte[] watchBytes, String name) {
        if (watchBytes == null || watchBytes.length == 0) {
            Logger.error("JLWatchPushManager rename garvebex fail");
            reportError(100);
            return;
        }
        if (!FileUtils.writeBytes(name, watchBytes)) {
            Logger.error("JLWatchPushManager save renameGarveBex fail");
            reportError(2);
            return;
        }
        pushing = true;
        errorReported = false;

        Logger.error("startPush replaceWatchFile");
        jlWatchOp.createWatchFile(name, replaceMode, new OnFatFileProgressListener() {
            @Override
            public void onStart(String filePath) {
                pushing = true;
                dispatchProgress(100, 1);
            }

            @Override
            public void onProgress(float progress) {
                // Progress is shifted up by one and capped: 0.0 gives 1, 99.5 gives 100, and 100.0
                // gives 101, which is clamped to 100.
                int sendProgress = (int) (progress + 1);
                if (sendProgress > 100)
                    sendProgress = 100;
                dispatchProgress(100, sendProgress);
            }

            @Override
            public void onStop(int resultCode) {
                pushing = false;
                if (resultCode == 0) {
                    // A successful transfer is followed by selecting the file as the current dial.
                    // Only that step's success counts as finished, and its failure reports 3.
                    jlWatchOp.setCurrentWatchInfo(FatUtil.getFatFilePath(name), new OnWatchOpCallback<FatFile>() {
                        @Override
                        public void onSuccess(FatFile fatFile) {
                            dispatchFinish();
                        }

                        @Override
                        public void onFailed(BaseError baseError) {
                            Logger.error("JLWatchPushManager startPush() baseError:" + baseError.toString());
                            reportError(3);
                        }
                    });
                } else {
                    Logger.error("JLWatchPushManager startPush() result:" + resultCode);
                    reportError(4);
                }
            }
        });
    }

    //endregion Handler回调

    //region 表盘推送线程

    /**
     * 表盘格式重命名线程
     */
    public class RenameThread extends Thread {
        public Handler handler;
        public String filePath;

        public RenameThread(Handler handler, String filePath) {
            this.handler = handler;
            this.filePath = filePath;
        }

        @Override
        public void run() {
            super.run();

            // Reads the file, lets the native rename1 rewrite it with the current watchCode, and
            // posts the bytes with the same path as message 1 for renameAndPush. watchCode is read
            // when the thread runs, not when it is created.
            byte[] data = FileUtils.readFileBytes(filePath);
            Logger.debug("JLWatchPushManager RenameThread before length " + data.length);
            byte[] mCustomWatchData = CustomGarveBexNative.rename1(data, data.length, watchCode);
            Logger.debug("JLWatchPushManager RenameThread after length " + mCustomWatchData.length);
            NordicFileEntryBean wordBinInfo = new NordicFileEntryBean();
            wordBinInfo.setDataBytes(mCustomWatchData);
            wordBinInfo.setFileName(filePath);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = wordBinInfo;
            handler.sendMessage(msg);
        }
    }

    //endregion 表盘推送线程

    public void setWatchCode(int code) {
        watchCode = code;
    }

    public void setWatchCodeFromName(String name) {
        this.dialName = name;
        int index = name.length();
        // The name needs at least four characters and a hex tail; for example, "wota001A" gives
        // 26. An empty or non-hex tail throws NumberFormatException.
        watchCode = Integer.parseInt(name.substring(4, index), 16);
    }

    public void setReplaceMode(boolean replaceMode) {
        // Passed to createWatchFile by both startPush and renameAndPush; release resets it to
        // false.
        this.replaceMode = replaceMode;
    }

    public void setProgressListener(FlowListener listener) {
        // Replaces any earlier listener, so only one listener receives progress and outcome.
        this.pushListener = listener;
    }

    /**
     * 推送表盘文件到手表
     */
    public void startPush(String watchPath) {

        // Sends an already built dial file at watchPath to the watch. When the operator is
        // missing, it returns before the path is recorded. A request made before readiness is
        // parked for onWatchSystemInit, and a call during a running push is ignored.
        if (jlWatchOp == null) {
            Logger.error("JLWatchPushManager startPush() jlWatchOp == null");
            return;
        }
        // Same as in listAndReplaceGarveBex: the latest request wins.
        pendingWatchPath = watchPath;
        pendingPush = false;
        pendingReplace = false;

        if (!watchSystemReady) {
            Logger.error("JLWatchPushManager watch system not init");
            pendingPush = true;
            return;
        }

        if (pushing) {
            Logger.error("JLWatchPushManager startPush() isPushing true");
            return;
        }
        // Set before createWatchFile so a second call made before onStart arrives is refused.
        pushing = true;
        Logger.debug("JLWatchPushManager startPush createWatchFile watchFilePath:" + watchPath);
        jlWatchOp.createWatchFile(watchPath, replaceMode, new OnFatFileProgressListener() {
            @Override
            public void onStart(String filePath) {
                pushing = true;
                dispatchProgress(100, 1);
            }

            @Override
            public void onProgress(float progress) {
                int sendProgress = (int) (progress + 1);
                if (sendProgress > 100)
                    sendProgress = 100;
                dispatchProgress(100, sendProgress);
                // 每次进度回调都重新开始6秒超时计时
                if (handler != null && handler.hasMessages(2)) {
                    handler.removeMessages(2);
                }
                handler.sendEmptyMessageDelayed(2, 6000);
            }

            @Override
            public void onStop(int resultCode) {
                pushing = false;
                // 在结束时，如果消息队列存在，那么移除
                if (handler != null && handler.hasMessages(2)) {
                    handler.removeMessages(2);
                }
                if (resultCode == 0) {
                    jlWatchOp.setCurrentWatchInfo(FatUtil.getFatFilePath(watchPath), new OnWatchOpCallback<FatFile>() {
                        @Override
                        public void onSuccess(FatFile fatFile) {
                            dispatchFinish();
                        }

                        @Override
                        public void onFailed(BaseError baseError) {
                            Logger.error("JLWatchPushManager startPush() baseError:" + baseError.toString());
                            reportError(3);
                        }
                    });
                } else {
                    Logger.error("JLWatchPushManager startPush() result:" + resultCode);
                    reportError(4);
                }
            }
        });
    }

    /**
     * 表盘分析
     */
    public void analyzeDial(RuWatchEntryBean entryBean, String jpgPath, String pointerPath, GarveBexElementBean mElementBean) {
        // Entry point for building a custom dial. It stores the description and format before the
        // pushing check, so they are replaced even when the call then returns. It then starts
        // AnalyzeThread, and the chain continues through WatchHandler messages 0 and 1 to the
        // push.
        dialInfo = entryBean.getRuDialInfoBean();
        dialFormat = entryBean.getRuDialFormatBean();
        if (pushing) {
            Log.e("JLWatchPushManager", "Error! isPushDialIng true.");
            return;
        }
        // Reset here so errors in this new attempt reach the listener even if an earlier attempt
        // already reported one.
        errorReported = false;
        List<NordicFileEntryBean> list = entryBean.getList();
        // An empty resource list, or a missing description or format, reports 4 without starting
        // analysis.
        if (list.isEmpty() || dialInfo == null || dialFormat == null) {
            reportError(4);
            return;
        }

        AnalyzeThread analyzeThread = new AnalyzeThread(handler, list, jpgPath, pointerPath, mElementBean, false);
        analyzeThread.start();
    }

    //endregion 表盘功能总入口
}
