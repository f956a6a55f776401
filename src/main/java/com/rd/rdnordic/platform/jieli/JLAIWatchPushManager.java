/*
 * Builds custom watch dials and pushes them to a Jieli watch, or replaces a dial already on it.
 * startAnalysis starts an AnalysisThread that edits the dial JSON held in ruDialInfoBean. The
 * MessageHandler then turns that JSON into a watch binary, and saveWatchBin writes it as
 * "wota0000". From there, either getWatchList and replaceGarveBex or a direct RenameThread patches
 * the file ID, and replaceWatchFile sends the file with createWatchFile and makes it the current
 * dial. startPush sends an existing file directly, with a six-second no-progress timeout. The
 * class is a singleton, so its flags (isPushing, isStopped, pending requests) are shared by every
 * run, and progress and results go to one FlowListener.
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

import app.util2.BitmapUtils;
import app.util2.ByteUtils;
import app.util2.FileUtils;
import app.util2.Logger;
import app.util2.ValueUtils;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rallebex.RuDialFileUtil;

/**
 * Implements the lifecycle observer so release runs when the activity is destroyed, and the init
 * listener so requests made before the watch system is ready are replayed once it is.
 */
public class JLAIWatchPushManager implements LifecycleEventObserver, JieliWatchSystemManager.WatchSystemInitListener {

    private static final String TAG = "JLWatchPushManager";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile JLAIWatchPushManager instance;

    private JLAIWatchPushManager() {
    }

    /**
     * The first call builds the singleton and with it the MessageHandler field, whose no-argument
     * Handler constructor binds to the calling thread's Looper. So the first call must come from a
     * thread with a Looper, and every handler message is then handled on that thread.
     */
    public static JLAIWatchPushManager getInstance() {
        if (null == instance) {
            synchronized (JLAIWatchPushManager.class) {
                if (null == instance) {
                    instance = new JLAIWatchPushManager();
                }
            }
        }
        return instance;
    }

    /**
     * Taken from JieliWatchSystemManager in init and null until then; startPush and
     * replaceGarveBex log and return while it is null.
     */
    public JieliWatchOp watchOp;

    /**
     * Set by onWatchSystemInit and cleared by release; while false, startPush and getWatchList
     * only record a pending request.
     */
    public boolean isSystemInit;        //手表系统是否已经初始化完成
    /**
     * Set when getWatchList is called before the watch system is ready; onWatchSystemInit then
     * calls getWatchList with watchFilePath.
     */
    public boolean isReplacePending;        //是否替换表盘
    /**
     * Set when startPush is called before the watch system is ready; onWatchSystemInit then calls
     * startPush with watchFilePath.
     */
    public boolean isCreatePending;        //是否创建自定义表盘
    /**
     * Path used when a pending request is replayed. startPush and getWatchList both overwrite it
     * and clear both pending flags, so only the latest request survives.
     */
    public String watchFilePath;        //表盘路径
    /**
     * Passed to createWatchFile as its replace argument, in both startPush and replaceWatchFile.
     */
    public boolean isReplace;        //自定义表盘是否替换
    /**
     * When true, the DESTROYED lifecycle event calls release and unregisters this observer.
     */
    public boolean releaseOnDestroy = true;

    /**
     * Weak, so the singleton does not keep the activity alive. It is null until init, and get()
     * returns null once the activity is collected; notifications then fall back to the calling
     * thread.
     */
    public WeakReference<FragmentActivity> activityRef;

    /**
     * Set when a createWatchFile transfer starts and cleared in its onStop and in stopWithError;
     * startPush, replaceGarveBex and startAnalysis return early while it is true.
     */
    public boolean isPushing;    //是否往芯片push表盘
    /**
     * Together with isWaiting, lets modifyBG block its thread until the asynchronous image
     * conversion calls back.
     */
    public final Object lock = new Object();
    /**
     * True from just before convertPhoto is called until either conversion callback clears it
     * under the lock.
     */
    public boolean isWaiting;

    /**
     * Single receiver for progress, success and failure; release clears it, after which
     * notifications are dropped.
     */
    public FlowListener flowListener;

    /**
     * Receives ANALYSIS_FINISH and RENAME_FINISH from the worker threads and PUSH_TIMEOUT from the
     * startPush progress callback.
     */
    public MessageHandler handler = new MessageHandler(this);
    /**
     * ID passed to CustomGarveBexNative.rename1 by RenameThread. It is read when that thread runs,
     * so a setFileId or setDialFileName call before then changes what is written.
     */
    public int fileId;
    /**
     * Name of the dial to replace; getDialFileName lower-cases it, and setDialFileName also
     * derives fileId from it.
     */
    public String dialFileName;

    /**
     * HEALTH_TYPES is exactly the union of the icon and value lists below, so a code added to
     * either list must also be added here for isHealthType to match it.
     */
    public static final String[] HEALTH_TYPES = {"41", "42", "44", "45", "47", "48", "51", "52", "57", "58", "54", "55"};       //健康检测类型
    public static final String[] HEALTH_ICON_TYPES = {"41", "44", "47", "51", "57", "54"};  //健康检测图标
    public static final String[] HEALTH_VALUE_TYPES = {"42", "45", "48", "52", "58", "55"}; //健康检测数值

    /**
     * Only these codes get the centered pointer placement in the analysis methods; "99" also gets
     * the extra offset from getSecondPointerOffsetY.
     */
    public static final String[] POINTER_TYPES = {"97", "98", "99"};   //指针

    /**
     * Widget type whose image comes from newPicPath under the name "017_00.res"; such a widget is
     * removed when no image data was produced.
     */
    private static final String TYPE_INTEGER = "11";
    /**
     * Widget type whose image comes from cityimgPath under imageFileName; it is the only type
     * scaled and resized before conversion.
     */
    private static final String TYPE_GRAPH = "01";

    public String imageFileName = "001_00.res";    //图片文件名称
    /**
     * Set by startAnalysis, edited in place by the analysis methods (positions, resource data,
     * removed widgets) and serialized by the handler to build the watch binary.
     */
    public RuDialInfoBean ruDialInfoBean = null;    //当前表盘JSON
    /**
     * Supplies the layout details the analysis methods use to position widgets.
     */
    public RuDialFormatBean ruDialFormatBean = null;    //当前表盘格式
    /**
     * Makes stopWithError notify the listener only once per run; it is reset in startAnalysis and
     * replaceWatchFile.
     */
    public boolean isStopped = false;
    public final Gson jsonSerializer = new Gson();


    /**
     * Created in init if absent, and released and nulled in release; convertPhoto reports an error
     * while it is null.
     */
    public BmpConvert bmpConvert;    //图片转换库

    /**
     * Filled from a successful listing in getWatchList; a null result becomes an empty list.
     */
    public ArrayList<FatFile> watchList;    //手表表盘列表
    /**
     * Subset of watchList whose names contain WOTA in any letter case, rebuilt by filterWotaList.
     */
    public ArrayList<FatFile> wotaList;    //wota表盘列表

    /**
     * Must run before any push. It holds the activity weakly, optionally ties release to the
     * activity's lifecycle, creates the converter and registers for the watch system init
     * callback.
     */
    public void init(FragmentActivity activity, boolean isAddRemoveObserver) {
        Context context = activity.getApplicationContext();
        activityRef = new WeakReference<>(activity);
        if (isAddRemoveObserver && getActivity() != null) {
            // Only registered when isAddRemoveObserver is true; otherwise nothing here calls
            // release when the activity is destroyed.
            getActivity().getLifecycle().addObserver(this);
        }
        if (bmpConvert == null) {
            bmpConvert = new BmpConvert();
        }
        // watchOp is captured once here. Without init(), startPush and replaceGarveBex return
        // early.
        watchOp = JieliWatchSystemManager.getInstance().getWatchOp();
        JieliWatchSystemManager.getInstance().setOnWatchSystemInitListener(this);
    }

    @Override
    public void onWatchSystemInit(boolean ret) {
        isSystemInit = ret;
        if (isSystemInit) {
            Logger.info(TAG + "  onWatchSystemInit  finished:" + ret);
            //开启推送自定义表盘
            if (isCreatePending) {
                isCreatePending = false;
                startPush(watchFilePath);
            }
            //开启推送表盘
            if (isReplacePending) {
                isReplacePending = false;
                getWatchList(watchFilePath);
            }
        }
    }

    @Override
    public void onMandatoryUpgrade() {

    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event.getTargetState() == Lifecycle.State.DESTROYED) {
            Logger.trace(TAG + " onStateChanged()  DESTROYED");
            if (releaseOnDestroy) {
                release();
                if (getActivity() != null) {
                    Logger.trace(TAG + " removeObserver()");
                    getActivity().getLifecycle().removeObserver(this);
                }
            }
        }
    }

    /**
     * Leaves watchOp, the dial beans and the pending flags unchanged. Clearing isSystemInit makes
     * later startPush and getWatchList calls wait for another init callback, and init must run
     * again before the converter is usable.
     */
    public void release() {
        if (bmpConvert != null) {
            bmpConvert.release();
            bmpConvert = null;
        }
        JieliWatchSystemManager.getInstance().removeOnWatchSystemInitListener(this);
        flowListener = null;
        isPushing = false;
        isReplace = false;
        isSystemInit = false;
    }

    public void setFlowListener(FlowListener listener) {
        this.flowListener = listener;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    /**
     * Parses the characters from index 4 onward as hexadecimal: "wota0000" gives fileId 0 and
     * "wota001a" gives 26. Names of four characters or fewer, or with non-hex characters after
     * index 3, throw.
     */
    public void setDialFileName(String fileName) {
        dialFileName = fileName;
        fileId = Integer.parseInt(fileName.substring(4, fileName.length()), 16);
    }

    public void setReplace(boolean isReplace) {
        this.isReplace = isReplace;
    }

    public void setWatchFileNames(List<String> list) {

    }

    /**
     * 获取手表所有表盘
     */
    public void getWatchList(final String path) {
        watchFilePath = path;
        isCreatePending = false;
        isReplacePending = false;
        if (!isSystemInit) {
            isReplacePending = true;
            Logger.error(TAG + " watch system not init");
            return;
        }

        Logger.error("JLWatchPushManager listWatchList");
        watchOp.listWatchList(new OnWatchOpCallback<ArrayList<FatFile>>() {
            @Override
            public void onSuccess(ArrayList<FatFile> fatFiles) {
                watchList = fatFiles;
                if (watchList == null) {
                    watchList = new ArrayList<>();
                }
                //获取Wota表盘结合
                filterWotaList();
                replaceGarveBex(path);
            }

            @Override
            public void onFailed(BaseError error) {
                // Clears the stale list before reporting failure code 3.
                if (watchList != null) {
                    watchList.clear();
                }
                stopWithError(3);
            }
        });
    }

    /**
     * 替换表盘
     */
    public void replaceGarveBex(String dialPath) {
        if (watchOp == null) {
            Logger.error(TAG + " replaceGarveBex() jlWatchOp == null");
            return;
        }

        if (isPushing) {
            Logger.error(TAG + " replaceGarveBex() isPushing true");
            return;
        }

        String delGarveBexPath = getDialFileName();
        // An empty dialFileName stops here without notifying the listener.
        if (TextUtils.isEmpty(delGarveBexPath)) {
            Logger.error(TAG + " watch dial needed to be replaced is not exist");
            return;
        }

        //重命名表盘
        String newFilePath = FileUtils.renameFile(dialPath, delGarveBexPath);
        new RenameThread(handler, newFilePath).start();
    }

    //获取wota表盘列表
    public final void filterWotaList() {
        // A null or empty watchList yields a new empty list rather than clearing the old one.
        if (watchList == null || watchList.size() == 0) {
            wotaList = new ArrayList<>();
            return;
        }
        if (wotaList == null) {
            wotaList = new ArrayList<>();
        } else {
            wotaList.clear();
        }
        for (FatFile fatFile : watchList) {
            // Locale.ROOT keeps the upper-casing independent of the device locale, so the WOTA
            // match behaves the same on every device.
            String temFileName = fatFile.getName().toUpperCase(Locale.ROOT);
            if (temFileName.contains("WOTA")) {
                wotaList.add(fatFile);
            }
        }
    }

    public final String getDialFileName() {
        return dialFileName.toLowerCase(Locale.ROOT);
    }

    //开始解析表盘数据
    public void startAnalysis(RuWatchEntryBean bean, String path, String cityPath, GarveBexElementBean watchBean) {
        ruDialInfoBean = bean.getRuDialInfoBean();
        ruDialFormatBean = bean.getRuDialFormatBean();

        if (isPushing) {
            Log.e(TAG, "Error! isPushDialIng true.");
            return;
        }
        // Reset so that the first failure of this run reaches the listener.
        isStopped = false;

        List<NordicFileEntryBean> list = bean.getList();
        if (list.isEmpty() || ruDialInfoBean == null || ruDialFormatBean == null) {
            stopWithError(4);
            return;
        }
        //新线程
        new AnalysisThread(handler, list, path, cityPath, watchBean, false).start();
    }

    /**
     * 开始推送表盘
     */
    public void startPush(String watchFilePath) {
        if (watchOp == null) {
            Logger.error(TAG + " startPush() jlWatchOp == null");
            return;
        }
        this.watchFilePath = watchFilePath;
        isCreatePending = false;
        isReplacePending = false;
        if (!isSystemInit) {
            Logger.error(TAG + " watch system not init");
            isCreatePending = true;
            return;
        }
        if (isPushing) {
            Logger.error(TAG + " startPush() isPushing true");
            return;
        }
        // Set before the asynchronous call, so a second startPush made meanwhile is refused.
        isPushing = true;
        Logger.error("startPush createWatchFile watchFilePath:" + watchFilePath);
        watchOp.createWatchFile(watchFilePath, isReplace, new OnFatFileProgressListener() {

            @Override
            public void onStart(String path) {
                isPushing = true;
                postProgress(100, 1);
            }

            @Override
            public void onProgress(float progress) {
                // Adds one and truncates, then caps at 100: 0.0 gives 1, 42.7 gives 43, 99.5 gives
                // 100, and 100.0 gives 101, which is capped to 100.
                int finalProgress = (int) (progress + 1f);
                if (finalProgress > 100) {
                    finalProgress = 100;
                }
                postProgress(100, finalProgress);
                // Each progress event re-arms a six-second timer; if no further progress or stop
                // arrives within that time, PUSH_TIMEOUT ends the push with error 5. No timer runs
                // before the first progress event.
                if (handler != null && handler.hasMessages(MessageHandler.PUSH_TIMEOUT)) {
                    handler.removeMessages(MessageHandler.PUSH_TIMEOUT);
                }
                handler.sendEmptyMessageDelayed(MessageHandler.PUSH_TIMEOUT, 6 * 1000);
            }

            @Override
            public void onStop(int state) {
                isPushing = false;
                // The timeout is cancelled first, so it cannot fire after the transfer has ended.
                if (handler != null && handler.hasMessages(MessageHandler.PUSH_TIMEOUT)) {
                    handler.removeMessages(MessageHandler.PUSH_TIMEOUT);
                }
                // State 0 counts as success: the pushed file is then made the current dial, and
                // only that call's success reports completion.
                if (state == 0) {
                    watchOp.setCurrentWatchInfo(FatUtil.getFatFilePath(watchFilePath), new OnWatchOpCallback<FatFile>() {
                        @Override
                        public void onSuccess(FatFile fatFile) {
                            //创建自定义表盘成功
                            postFinish();
                        }

                        @Override
                        public void onFailed(BaseError error) {
                            Logger.error(TAG + " startPush() baseError:" + error.toString());
                            stopWithError(3);
                        }
                    });
                } else {
                    Logger.error(TAG + " startPush() result:" + state);
                    stopWithError(4);
                }
            }
        });
    }

    //保存解析出的二进制表盘数据
    public final void saveWatchBin(byte[] bytes, boolean replaceGarveBex) {
        FragmentActivity mActivity = activityRef.get();
        if (bytes == null || bytes.length == 0) {
            stopWithError(100);
            return;
        }

        if (mActivity == null || bytes.length == 0) {
            stopWithError(1);
            return;
        }

        Logger.debug("JNI_LOG bytes----------->" + bytes.length);
        String path = FileUtils.getCustomWatchDir(mActivity).getAbsolutePath() + File.separator + "wota0000";
        Logger.debug("getCustomWatchFile path----------->" + path);
        if (FileUtils.writeBytes(path, bytes)) {
            Logger.debug("writeBytes2File success replaceGarveBex " + replaceGarveBex);
            if (replaceGarveBex) {
                getWatchList(path);
            } else {
                // Sets fileId to 0 before RenameThread reads it.
                setDialFileName("wota0000");
                new RenameThread(handler, path).start();
            }
        } else {
            Logger.debug("writeBytes2File fail");
            stopWithError(2);
        }
    }

    /**
     * 修改自定义表盘数据
     */
    public final void replaceWatchFile(final byte[] bytes, final String filePath) {
        if (bytes == null || bytes.length == 0) {
            Logger.error(TAG + " rename garvebex fail");
            stopWithError(100);
            return;
        }
        // The patched bytes overwrite the file at filePath before the push. If this write fails or
        // the bytes are empty, the push is ended through stopWithError.
        if (!FileUtils.writeBytes(filePath, bytes)) {
            Logger.error(TAG + " save renameGarveBex fail");
            stopWithError(2);
            return;
        }

        isPushing = true;
        isStopped = false;

        Logger.error("startPush replaceWatchFile");
        watchOp.createWatchFile(filePath, isReplace, new OnFatFileProgressListener() {
            @Override
            public void onStart(String path) {
                isPushing = true;
                postProgress(100, 1);
            }

            @Override
            public void onProgress(float progress) {
                int finalProgress = (int) (progress + 1f);
                if (finalProgress > 100) {
                    finalProgress = 100;
                }
                postProgress(100, finalProgress);
            }

            @Override
            public void onStop(int state) {
                isPushing = false;
                // Same end handling as startPush: state 0 leads to setCurrentWatchInfo, and any
                // other state leads to error 4.
                if (state == 0) {
                    watchOp.setCurrentWatchInfo(FatUtil.getFatFilePath(filePath), new OnWatchOpCallback<FatFile>() {
                        @Override
                        public void onSuccess(FatFile fatFile) {
                            postFinish();
                        }

                        @Override
                        public void onFailed(BaseError error) {
                            Logger.error(TAG + " startPush() baseError:" + error.toString());
                            stopWithError(3);
                        }
                    });
                } else {
                    Logger.error(TAG + " startPush() result:" + state);
                    stopWithError(4);
                }
            }
        });
    }

    //图片转换
    public void convertPhoto(String inPath, final CompleteListener listener) {
        if (bmpConvert == null || activityRef == null) {
            Logger.error(TAG + "  convertPhoto() bmpConvert == null || weakReference == null");
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        Context context = activityRef.get();
        if (context == null) {
            Logger.error(TAG + "  convertPhoto() weakContext == null");
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        Logger.debug("convertPhoto path:" + inPath);
        // Every call uses the same output path, and getConvertOutPath empties that file first, so
        // any previous result there is lost.
        final String outPath = getConvertOutPath(context);
        bmpConvert.bitmapConvert(2, inPath, outPath, new OnConvertListener() {

            @Override
            public void onStart(String path) {
                Logger.debug(TAG + "  bitmapConvert() onStart() path:" + path);
            }

            @Override
            public void onStop(boolean isSuccess, String output) {
                Logger.debug(TAG + "  bitmapConvert() onStop() output:" + output + "  result:" + isSuccess);
                if (listener != null) {
                    if (isSuccess) {
                        listener.onComplete(output);
                    } else {
                        listener.onError();
                    }
                }
            }
        });
    }

    public final FragmentActivity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    /**
     * Deletes any existing file and creates an empty one at the path. A creation failure is only
     * printed, and the path is still returned.
     */
    public final String getConvertOutPath(Context context) {
        String outPath = FileUtils.getConvertImageDir(context).getAbsolutePath() + File.separator + "jl_convert_bg";
        File tempFile = new File(outPath);
        if (tempFile.exists()) {
            tempFile.delete();
        }
        try {
            tempFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return outPath;
    }

    private void notifyProgress(int max, int progress) {
        if (flowListener != null) {
            flowListener.onProgress(max, progress);
        }
    }

    /**
     * Delivers on the UI thread while the activity is alive; otherwise it delivers directly on the
     * calling thread, which may be a library callback thread.
     */
    public final void postProgress(int max, int progress) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                notifyProgress(max, progress);
            });
        } else if (flowListener != null) {
            flowListener.onProgress(max, progress);
        }
    }

    private void notifyFinish() {
        if (flowListener != null) {
            flowListener.onStart();
        }
    }

    /**
     * Success is reported through FlowListener.onStart, in the same way as notifyFinish.
     */
    public final void postFinish() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                notifyFinish();
            });
        } else if (flowListener != null) {
            flowListener.onStart();
        }
    }

    private void notifyCancel() {
        if (flowListener != null) {
            flowListener.onFinish();
        }
    }

    //结束表盘
    public final void stopWithError(int error) {
        Log.e(TAG, " Error! code:" + error);
        isPushing = false;
        if (isStopped) {
            return;
        }
        isStopped = true;
        if (flowListener != null) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    notifyCancel();
                });
            } else {
                flowListener.onFinish();
            }
        }
    }


    /**
     * Widths below 240 give 18, widths from 240 to 399 give 24, and widths of 400 and above give
     * 34; for example, 454 gives 34.
     */
    public final int getSecondPointerOffsetY(int newWatchWidth) {
        int finalY = 0;

        if (newWatchWidth < 240) {
            finalY = 18;
        } else if (newWatchWidth >= 240 && newWatchWidth < 400) {
            finalY = 24;
        } else {
            finalY = 34;
        }
        return finalY;
    }

    public boolean isPointerType(String type) {
        final int length = POINTER_TYPES.length;
        for (int pos = 0; pos < length; pos++) {
            if (TextUtils.equals(POINTER_TYPES[pos], type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断类型是否在给定的健康检测类型中
     */
    public boolean containsType(String[] healthType, String typeStr) {
        for (String candidate : healthType) {
            if (TextUtils.equals(candidate, typeStr)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false at once when the widget's type differs from paramType; otherwise it always
     * returns true. In that case it ensures the widget has a first resource, names it fileName and
     * fills its data with the hex of the converted image, leaving the data empty when the path or
     * file is missing. It blocks its thread, the AnalysisThread, until convertPhoto calls back.
     */
    public final boolean modifyBG(RuDialInfoBean.Widget widget, String bmpPath, String paramType, String fileName, String currentDialType, int watchRadius, int newWatchWidth, int newWatchHeight) {
        if (widget.getType().equals(paramType)) {
            List<RuDialInfoBean.Res> res = widget.getRes();
            if (res == null) {
                res = new ArrayList<>();
                widget.setRes(res);
            }

            RuDialInfoBean.Res itemRes;
            if (res.isEmpty()) {
                itemRes = new RuDialInfoBean.Res();
                res.add(itemRes);
            } else {
                itemRes = widget.getRes().get(0);
            }

            // Empty data marks the widget; for TYPE_INTEGER, the analysis methods then remove it.
            if (ValueUtils.isEmptyString(bmpPath)) {
                Log.e(TAG, "Error! modifyBG() jpgPath isEmpty.");
                itemRes.setFile_name(fileName);
                itemRes.setData("");
                return true;
            }

            File jpgFile = new File(bmpPath);
            if (!jpgFile.exists()) {
                Log.e(TAG, "Error! modifyBG() jpgFile not exists.");
                itemRes.setFile_name(fileName);
                itemRes.setData("");
                return true;
            }

            itemRes.setFile_name(fileName);
            // Only TYPE_GRAPH images are scaled to the widget size and resized. The JPEG result
            // overwrites the file at bmpPath, so that file changes on disk.
            if (TextUtils.equals(paramType, TYPE_GRAPH)) {
                Bitmap bitmap = BitmapUtils.decodeBitmap(bmpPath, 1);
                if (bitmap != null) {
                    Bitmap scaleBitmap = BitmapUtils.scaleBitmap(bitmap, widget.getWidth(), widget.getHight());
                    Bitmap roundBitmap;
                    // For screen type "0", the resize argument is watchRadius scaled by widget
                    // width over watch width: radius 200, widget width 240 and watch width 454
                    // give 48000 / 454 = 105 in integer division. Other screen types use half the
                    // widget width, so width 240 gives 120. newWatchWidth must not be 0 on this
                    // branch.
                    if (TextUtils.equals(currentDialType, "0")) {
                        roundBitmap = BitmapUtils.resizeBitmap(scaleBitmap, watchRadius * widget.getWidth() / newWatchWidth);
                    } else {
                        roundBitmap = BitmapUtils.resizeBitmap(scaleBitmap, widget.getWidth() / 2);
                    }
                    FileUtils.saveBitmap(roundBitmap, bmpPath, Bitmap.CompressFormat.JPEG);
                    if (roundBitmap != null) {
                        roundBitmap.recycle();
                    }
                }
            }

            // Set before the conversion starts. Either callback clears it under the lock, so a
            // result that arrives before the wait below is not lost.
            isWaiting = true;
            Logger.debug("convertPhoto inPath:" + bmpPath);
            convertPhoto(bmpPath, new CompleteListener() {
                @Override
                public void onComplete(String outPath) {
                    Logger.debug("convertPhoto outPath:" + outPath);
                    byte[] imgByte = ByteUtils.readFileBytes(outPath);
                    // The data is set before the lock is taken and released, so the waiting thread
                    // sees it once isWaiting reads false.
                    itemRes.setData(ByteUtils.bytesToHex(imgByte));
                    synchronized (lock) {
                        isWaiting = false;
                        lock.notifyAll();
                    }
                }

                @Override
                public void onError() {
                    Logger.debug("convertPhoto onError");
                    synchronized (lock) {
                        isWaiting = false;
                        lock.notifyAll();
                    }
                }
            });

            // Waits under the lock that both callbacks take. The loop does not continue until one
            // of them clears isWaiting.
            synchronized (lock) {
                try {
                    while (isWaiting) {
                        lock.wait();
                    }
                } catch (InterruptedException e) {
                    // On interrupt, the method returns without waiting for the result, and
                    // isWaiting is reset below.
                    e.printStackTrace();
                }
            }
            isWaiting = false;
            return true;
        }
        return false;
    }

    /**
     * Names each resource from the widget type read as hexadecimal plus the resource index, each
     * zero-padded. Type "42" is 66, so index 3 gives "066_03.bmp" and index 12 gives "066_12.bmp".
     * Every listed value type converts to a number below 100, so each one gets the leading zero.
     */
    public final void renameHealthValueRes(RuDialInfoBean.Widget widget) {
        List<RuDialInfoBean.Res> res_list = widget.getRes();
        for (int index = 0; index < res_list.size(); index++) {
            RuDialInfoBean.Res res = res_list.get(index);
            int itemTypeNumber = Integer.parseInt(widget.getType(), 16);
            res.setFile_name((itemTypeNumber < 100 ? "0" + itemTypeNumber : itemTypeNumber) + "_" + (index < 10 ? "0" + index : index) + ".bmp");
        }

    }

    //是否为健康检测图标
    public boolean isHealthIconType(String itemType) {
        final int length = HEALTH_ICON_TYPES.length;
        for (int pos = 0; pos < length; pos++) {
            if (TextUtils.equals(HEALTH_ICON_TYPES[pos], itemType)) {
                return true;
            }
        }
        return false;
    }

    //是否为健康检测类型
    public boolean isHealthType(String itemType) {
        final int length = HEALTH_TYPES.length;
        for (int pos = 0; pos < length; pos++) {
            if (TextUtils.equals(itemType, HEALTH_TYPES[pos])) {
                return true;
            }
        }
        return false;
    }

    //是否为健康检测数值
    public boolean isHealthValueType(String itemType) {
        final int length = HEALTH_VALUE_TYPES.length;
        for (int pos = 0; pos < length; pos++) {
            if (TextUtils.equals(HEALTH_VALUE_TYPES[pos], itemType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Edits ruDialInfoBean's widgets in list order. Background and image widgets go through
     * modifyBG. Health widgets are dropped when the watch has no health functions; for watch types
     * other than 1 they are also dropped unless selected, and the kept ones are moved to the icon
     * or value position. Pointers are kept and centered only for watch type 1, and for that type
     * every other non-pointer widget except "01" is dropped. Survivors get positions and resource
     * data. The returned entry has empty JSON.
     */
    public final NordicFileEntryBean analysisCustomFile1(List<NordicFileEntryBean> fileList, String newPicPath, String cityimgPath, GarveBexElementBean watchBean) {
        NordicFileEntryBean fileEntryBean = new NordicFileEntryBean();

        int finalOffsetY = 0;
        int finalOffsetX = 0;

        if (ruDialInfoBean == null) {
            return fileEntryBean;
        }

        List<RuDialFormatBean.Detail> details = RuDialFileUtil.getDetailsByLocation(ruDialFormatBean, 0);
        List<RuDialInfoBean.Widget> widgets = ruDialInfoBean.getWidget();
        // Collects the widgets to remove; they are removed only after the loop, so the index loop
        // is not disturbed.
        List<RuDialInfoBean.Widget> needShowList = new ArrayList<>();
        int itemOffsetX = 0;
        int itemOffsetY = 0;

        for (int index = 0; index < widgets.size(); index++) {
            RuDialInfoBean.Widget itemWidget = widgets.get(index);
            // A TYPE_INTEGER widget with no image data is removed. Whenever modifyBG returns true,
            // every other rule is skipped for that widget.
            if (modifyBG(itemWidget, newPicPath, TYPE_INTEGER, "017_00.res", watchBean.getScreenType(), watchBean.getWatchRadius(), watchBean.getWatchWidth(), watchBean.getWatchHeight())) {
                if (TextUtils.isEmpty(itemWidget.getRes().get(0).getData())) {
                    needShowList.add(itemWidget);
                }
                continue;
            }

            if (modifyBG(itemWidget, cityimgPath, TYPE_GRAPH, this.imageFileName, watchBean.getScreenType(), watchBean.getWatchRadius(), watchBean.getWatchWidth(), watchBean.getWatchHeight())) {
                continue;
            }

            if (isHealthType(itemWidget.getType())) {
                ///处理健康检测类型--图标
                if (!watchBean.isHasHealthFunction()) {
                    needShowList.add(itemWidget);//不显示图标
                    continue;
                }

                // For watch type 1, health widgets skip the selection and repositioning here and
                // are then dropped by the non-pointer branch below, because their type is not
                // "01".
                if (watchBean.getWatchType() != 1) {
                    if (!containsType(watchBean.getHealthType(), itemWidget.getType())) {
                        needShowList.add(itemWidget);
                        continue;
                    }
                    if (isHealthIconType(itemWidget.getType())) {
                        itemWidget.setX(watchBean.getHealthIconX());
                        itemWidget.setY(watchBean.getHealthIconY());
                    } else if (isHealthValueType(itemWidget.getType())) {
                        itemWidget.setX(watchBean.getHealthValueX());
                        itemWidget.setY(watchBean.getHealthValueY());
                    }
                }
            }

            //处理指针
            if (isPointerType(itemWidget.getType())) {
                if (watchBean.getWatchType() != 1) {
                    needShowList.add(itemWidget);
                    continue;
                }

                // Pointers are centered horizontally and end one pixel below the watch center: a
                // 454 by 454 watch and a 20 by 200 widget give x = 227 - 10 = 217 and y = 227 -
                // 200 + 1 = 28.
                if (TextUtils.equals(itemWidget.getType(), "97")) {
                    itemWidget.setX(watchBean.getWatchWidth() / 2 - itemWidget.getWidth() / 2);
                    itemWidget.setY(watchBean.getWatchHeight() / 2 - itemWidget.getHight() + 1);
                } else if (TextUtils.equals(itemWidget.getType(), "98")) {
                    itemWidget.setX(watchBean.getWatchWidth() / 2 - itemWidget.getWidth() / 2);
                    itemWidget.setY(watchBean.getWatchHeight() / 2 - itemWidget.getHight() + 1);

                } else if (TextUtils.equals(itemWidget.getType(), "99")) {



                    Logger.trace("TYPE_POINTER_SEC analysis");
                    itemWidget.setX(watchBean.getWatchWidth() / 2 - itemWidget.getWidth() / 2);
                    // Uses the width-based offset instead of 1: at width 454 the offset is 34, so
                    // the same 20 by 200 widget gets y = 61.
                    itemWidget.setY(watchBean.getWatchHeight() / 2 - itemWidget.getHight() + getSecondPointerOffsetY(watchBean.getWatchWidth()));

                }
            } else {
                if (watchBean.getWatchType() == 1) {
                    if (!TextUtils.equals(itemWidget.getType(), "01")) {
                        needShowList.add(itemWidget);
                        continue;
                    }
                }

                if (TextUtils.equals(itemWidget.getType().toUpperCase(Locale.ROOT), "9A")) {
                    needShowList.add(itemWidget);
                    continue;
                }
            }
            // With isUserTimePosition set, watch types other than 1 take the detail's coordinates
            // unchanged; widgets without a detail keep their position.
            if (watchBean.isUserTimePosition()) {
                RuDialFormatBean.Detail detail = RuDialFileUtil.findDetailByType(details, itemWidget.getType());
                if (watchBean.getWatchType() != 1) {
                    if (detail != null) {
                        itemWidget.setX(detail.getX());
                        itemWidget.setY(detail.getY());
                    }
                }
            } else {
                RuDialFormatBean.Detail detail = RuDialFileUtil.findDetailByType(details, itemWidget.getType());
                if (watchBean.getWatchType() != 1) {
                    if (detail != null) {
                        // Widget "61" anchors the others: its detail becomes the reference and it
                        // is moved to (weekX, weekY), and later widgets keep their detail offset
                        // from that reference. With reference (100, 50), week position (120, 60)
                        // and a detail at (130, 80), a widget lands at (150, 90). Widgets that
                        // come before "61" in the list use reference (0, 0).
                        if (TextUtils.equals(itemWidget.getType(), "61")) {
                            finalOffsetX = detail.getX();
                            finalOffsetY = detail.getY();

                            itemOffsetX = watchBean.getWeekX();
                            itemOffsetY = watchBean.getWeekY();

                            itemWidget.setX(itemOffsetX);
                            itemWidget.setY(itemOffsetY);
                        } else {
                            itemWidget.setX(watchBean.getWeekX() + (detail.getX() - finalOffsetX));
                            itemWidget.setY(watchBean.getWeekY() + (detail.getY() - finalOffsetY));
                        }

                    }
                }
            }

            List<RuDialInfoBean.Res> resList = itemWidget.getRes();

            for (int i = 0; i < resList.size(); i++) {
                RuDialInfoBean.Res itemRes = resList.get(i);

                String fileData = "";
                // Health widgets with per-item color look up the file name with "_a" appended; an
                // empty lookup result keeps the existing data.
                if (isHealthType(itemWidget.getType()) && watchBean.isHealthFunctionColorSetSinglely()) {
                    fileData = RuDialFileUtil.findFileContent(fileList, itemRes.getFile_name() + "_a");
                } else {
                    fileData = RuDialFileUtil.findFileContent(fileList, itemRes.getFile_name());
                }

                if (!ValueUtils.isEmptyString(fileData)) {
                    itemRes.setData(fileData);
                }
            }

            //重命名健康检测数值资源文件
            if (isHealthValueType(itemWidget.getType())) {
                renameHealthValueRes(itemWidget);
            }
        }
        //删除列表中需移除的元素
        widgets.removeAll(needShowList);

        // Empty JSON and an empty name make the handler fall back to serializing ruDialInfoBean.
        fileEntryBean.setJsonBean("");
        fileEntryBean.setFileName("");
        Logger.debug("NordicFileEntryBean:");

        return fileEntryBean;
    }


    /**
     * Same steps as analysisCustomFile1 except for health widgets. They are filtered by selection
     * and repositioned for every watch type, and for watch type 1 they pass the non-pointer filter
     * alongside "01". Runs when AnalysisThread is built with replaceGarveBex true.
     */
    public final NordicFileEntryBean analysisCustomFile2(List<NordicFileEntryBean> fileList, String newPicPath, String cityimgPath, GarveBexElementBean watchBean) {
        NordicFileEntryBean fileEntryBean = new NordicFileEntryBean();

        int finalOffsetY = 0;
        int finalOffsetX = 0;

        if (ruDialInfoBean == null) {
            return fileEntryBean;
        }

        List<RuDialFormatBean.Detail> details = RuDialFileUtil.getDetailsByLocation(ruDialFormatBean, 0);
        List<RuDialInfoBean.Widget> widgets = ruDialInfoBean.getWidget();
        List<RuDialInfoBean.Widget> needShowList = new ArrayList<>();
        int itemOffsetX = 0;
        int itemOffsetY = 0;

        for (int index = 0; index < widgets.size(); index++) {
            RuDialInfoBean.Widget itemWidget = widgets.get(index);
            if (modifyBG(itemWidget, newPicPath, TYPE_INTEGER, "017_00.res", watchBean.getScreenType(), watchBean.getWatchRadius(), watchBean.getWatchWidth(), watchBean.getWatchHeight())) {
                if (TextUtils.isEmpty(itemWidget.getRes().get(0).getData())) {
                    needShowList.add(itemWidget);
                }
                continue;
            }

            if (modifyBG(itemWidget, cityimgPath, TYPE_GRAPH, this.imageFileName, watchBean.getScreenType(), watchBean.getWatchRadius(), watchBean.getWatchWidth(), watchBean.getWatchHeight())) {
                continue;
            }

            if (isHealthType(itemWidget.getType())) {
                ///处理健康检测类型--图标
                if (!watchBean.isHasHealthFunction()) {
                    needShowList.add(itemWidget);//不显示图标
                    continue;
                }

                //显示选中的健康检测icon
                if (!containsType(watchBean.getHealthType(), itemWidget.getType())) {
                    needShowList.add(itemWidget);
                    continue;
                }

                //调整健康检测icon坐标
                if (isHealthIconType(itemWidget.getType())) {
                    itemWidget.setX(watchBean.getHealthIconX());
                    itemWidget.setY(watchBean.getHealthIconY());
                } else if (isHealthValueType(itemWidget.getType())) {
                    itemWidget.setX(watchBean.getHealthValueX());
                    itemWidget.setY(watchBean.getHealthValueY());
                }
            }



            //处理指针
            if (isPointerType(itemWidget.getType())) {
                if (watchBean.getWatchType() != 1) {
                    needShowList.add(itemWidget);
                    continue;
                }

                if (TextUtils.equals(itemWidget.getType(), "97")) {
                    itemWidget.setX(watchBean.getWatchWidth() / 2 - itemWidget.getWidth() / 2);
                    itemWidget.setY(watchBean.getWatchHeight() / 2 - itemWidget.getHight() + 1);
                } else if (TextUtils.equals(itemWidget.getType(), "98")) {
                    itemWidget.setX(watchBean.getWatchWidth() / 2 - itemWidget.getWidth() / 2);
                    itemWidget.setY(watchBean.getWatchHeight() / 2 - itemWidget.getHight() + 1);
                } else if (TextUtils.equals(itemWidget.getType(), "99")) {

                    Logger.trace("TYPE_POINTER_SEC analysis");
                    itemWidget.setX(watchBean.getWatchWidth() / 2 - itemWidget.getWidth() / 2);
                    itemWidget.setY(watchBean.getWatchHeight() / 2 - itemWidget.getHight() + getSecondPointerOffsetY(watchBean.getWatchWidth()));

                }
            } else {
                if (watchBean.getWatchType() == 1) {
                    // Health widgets pass here, unlike in analysisCustomFile1, so type 1 watches
                    // keep the selected health items.
                    if (!(TextUtils.equals(itemWidget.getType(), "01") || isHealthType(itemWidget.getType()))) {
                        needShowList.add(itemWidget);
                        continue;
                    }
                }

                if (TextUtils.equals(itemWidget.getType().toUpperCase(Locale.ROOT), "9A")) {
                    needShowList.add(itemWidget);
                    continue;
                }
            }
            if (watchBean.isUserTimePosition()) {
                RuDialFormatBean.Detail detail = RuDialFileUtil.findDetailByType(details, itemWidget.getType());
                if (watchBean.getWatchType() != 1) {
                    if (detail != null) {
                        itemWidget.setX(detail.getX());
                        itemWidget.setY(detail.getY());
                    }
                }
            } else {
                RuDialFormatBean.Detail detail = RuDialFileUtil.findDetailByType(details, itemWidget.getType());
                if (watchBean.getWatchType() != 1) {
                    if (detail != null) {
                        if (TextUtils.equals(itemWidget.getType(), "61")) {
                            finalOffsetX = detail.getX();
                            finalOffsetY = detail.getY();

                            itemOffsetX = watchBean.getWeekX();
                            itemOffsetY = watchBean.getWeekY();

                            itemWidget.setX(itemOffsetX);
                            itemWidget.setY(itemOffsetY);
                        } else {
                            itemWidget.setX(watchBean.getWeekX() + (detail.getX() - finalOffsetX));
                            itemWidget.setY(watchBean.getWeekY() + (detail.getY() - finalOffsetY));
                        }

                    }
                }
            }

            List<RuDialInfoBean.Res> resList = itemWidget.getRes();

            for (int i = 0; i < resList.size(); i++) {
                RuDialInfoBean.Res itemRes = resList.get(i);

                String fileData = "";
                if (isHealthType(itemWidget.getType()) && watchBean.isHealthFunctionColorSetSinglely()) {
                    fileData = RuDialFileUtil.findFileContent(fileList, itemRes.getFile_name() + "_a");
                } else {
                    fileData = RuDialFileUtil.findFileContent(fileList, itemRes.getFile_name());
                }

                if (!ValueUtils.isEmptyString(fileData)) {
                    itemRes.setData(fileData);
                }
            }

            //重命名健康检测数值资源文件
            if (isHealthValueType(itemWidget.getType())) {
                renameHealthValueRes(itemWidget);
            }
        }
        //删除列表中需移除的元素
        widgets.removeAll(needShowList);

        fileEntryBean.setJsonBean("");
        fileEntryBean.setFileName("");
        Logger.debug("NordicFileEntryBean:");

        return fileEntryBean;
    }

    //解析表盘数据线程
    public class AnalysisThread extends Thread {
        public Handler handler;
        public List<NordicFileEntryBean> list;
        public String newPicPathImg;
        public String cityPathImg;
        public GarveBexElementBean garveBexElementBean;
        /**
         * Chooses analysisCustomFile2 when true and analysisCustomFile1 otherwise.
         */
        public boolean isReplaceGarveBex = false;

        public AnalysisThread(final Handler handler, final List<NordicFileEntryBean> list, final String newPicPathImg, final String cityPathImg, GarveBexElementBean watchBean, boolean replaceGarveBex) {
            this.handler = handler;
            this.list = list;
            this.newPicPathImg = newPicPathImg;
            this.cityPathImg = cityPathImg;
            this.garveBexElementBean = watchBean;
            isReplaceGarveBex = replaceGarveBex;
        }

        @Override
        public void run() {
            NordicFileEntryBean nordicFileEntryBean;

            if (isReplaceGarveBex) {
                Logger.debug("JLWatchPushManageranalysisCustomFile2");
                nordicFileEntryBean = analysisCustomFile2(list, newPicPathImg, cityPathImg, garveBexElementBean);
            } else {
                Logger.debug("JLWatchPushManageranalysisCustomFile1");
                nordicFileEntryBean = analysisCustomFile1(list, newPicPathImg, cityPathImg, garveBexElementBean);
            }
            Message message = new Message();
            message.what = MessageHandler.ANALYSIS_FINISH;
            message.obj = nordicFileEntryBean;
            // This flag is separate from isReplaceGarveBex above. It decides whether saveWatchBin
            // replaces an existing dial or inserts "wota0000".
            message.arg1 = garveBexElementBean.isReplaceGarveBex() == true ? 2 : 1; //用于存储是修改还是插入
            handler.sendMessage(message);
        }
    }

    /**
     * Reads the dial file, lets CustomGarveBexNative.rename1 patch in the current fileId, and
     * posts the new bytes with the original path as RENAME_FINISH. replaceWatchFile then
     * overwrites that path with those bytes.
     */
    public class RenameThread extends Thread {
        public Handler handler;
        public String dialPath;

        public RenameThread(final Handler handler, final String dialPath) {
            this.handler = handler;
            this.dialPath = dialPath;
        }

        @Override
        public void run() {
            super.run();
            byte[] renameBefore = FileUtils.readFileBytes(dialPath);
            Logger.debug(TAG + " RenameThread before length " + renameBefore.length);
            // fileId is read from the outer manager at this point, not when the thread was
            // created.
            byte[] renameAfter = CustomGarveBexNative.rename1(renameBefore, renameBefore.length, fileId);
            Logger.debug(TAG + " RenameThread after length " + renameAfter.length);
            NordicFileEntryBean entryBean = new NordicFileEntryBean();
            entryBean.setDataBytes(renameAfter);
            entryBean.setFileName(dialPath);
            Message message = new Message();
            message.what = MessageHandler.RENAME_FINISH;
            message.obj = entryBean;
            handler.sendMessage(message);
        }
    }

    /**
     * Runs on the Looper of the thread that built the singleton and links the steps:
     * ANALYSIS_FINISH leads to saveWatchBin, RENAME_FINISH to replaceWatchFile, and PUSH_TIMEOUT
     * to stopWithError.
     */
    public class MessageHandler extends Handler {
        /**
         * 解析完成
         */
        public static final int ANALYSIS_FINISH = 0x00;
        /**
         * 重命名完成
         */
        public static final int RENAME_FINISH = 0x01;
        /**
         * push超时
         */
        public static final int PUSH_TIMEOUT = 0x02;

        /**
         * Held weakly; once the manager is collected, handleMessage drops every message.
         */
        public WeakReference<JLAIWatchPushManager> managerRef;

        public MessageHandler(JLAIWatchPushManager manager) {
            managerRef = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            JLAIWatchPushManager manager = managerRef.get();
            if (null == manager) {
                return;
            }
            switch (msg.what) {
                case ANALYSIS_FINISH:
                    // An arg1 of 2 means replace and any other value means insert, matching the
                    // values AnalysisThread sets.
                    boolean replaceOrInsert = msg.arg1 == 2 ? true : false; //是修改还是插入
                    NordicFileEntryBean nordicFileEntryBean = (NordicFileEntryBean) msg.obj;
                    String customJSON = nordicFileEntryBean.getJsonBean();
                    if (TextUtils.isEmpty(customJSON)) {
                        // The JSON comes from ruDialInfoBean as the analysis left it, after its
                        // widget removals.
                        customJSON = jsonSerializer.toJson(ruDialInfoBean);
                    }
                    // The native call turns the JSON into the watch binary; saveWatchBin reports a
                    // null or empty result as error 100.
                    byte[] watchJson = CustomGarveBexNative.makeJsonToWatchBin(customJSON);
                    manager.saveWatchBin(watchJson, replaceOrInsert);
                    break;
                case PUSH_TIMEOUT:
                    // Only startPush sends this message, when six seconds pass after a progress
                    // event with no further progress or stop.
                    stopWithError(5);
                    break;
                case RENAME_FINISH:
                    NordicFileEntryBean entryBean = (NordicFileEntryBean) msg.obj;
                    manager.replaceWatchFile(entryBean.getDataBytes(), entryBean.getFileName());
                    break;
            }
        }
    }

}
