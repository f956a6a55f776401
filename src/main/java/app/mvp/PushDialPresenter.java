/*
 * Pushes a watch dial to the connected device, choosing the Rtk, Mtk or JieLi path from the
 * device's BleBase. initPushUtils must first store that platform's push tool singleton, along with
 * a listener that holds the view weakly and relays start, progress and finish. downloadAndPush
 * then checks the cached zip for the dial against the server MD5. On a match it runs the platform
 * push in RxAsyncHelper.getData's transform and hands the resulting entries to view.onPushList;
 * otherwise it starts a download whose end is reported to the view. The shared retryCount limits
 * how many downloads start before an error is reported instead.
 */
package app.mvp;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.rd.rdbluetooth.bean.GarveBexBean;
import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdhttp.download.IDownloadInfo;
import com.rd.rdmtk.bean.other.MtkWatchPushData;
import com.rd.rdmtk.mtkwatchdial.MtkGarveBexUtils;
import com.rd.rdnordic.platform.jieli.JLAIWatchPushManager;
import com.rd.rdnordic.ruwatchdial.RuWatchPushUtils;
import com.rd.rdnordic.ruwatchdial.rudialbean.RuWatchEntryBean;
import com.rd.rdnordic.ruwatchdial.rudialbean.GarveBexElementBean;
import com.rd.rdpresenter.bean.WatchPushData;

import app.async.RxAsyncHelper;
import app.async.TransformCallback;
import app.ble.service.DeviceEventDispatcher;
import app.data.AppPrefs;
import app.data.WatchFileUtils;
import app.util2.FileUtils;
import app.util2.Logger;
import app.util2.Md5Utils;
import app.util2.ValueUtils;
import app.watchfile.WatchFileEntry;

import ble.callback2.FlowListener;
import download.DownloadCallback;
import download.DownloadManager;
import event.listener.StateListener;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

/**
 * The view type supplies the context, the connected-device event and every download and push
 * callback this class calls.
 */
public class PushDialPresenter<V extends GarveBexPushView, P extends PushDialPresenter<V, P>> extends BasePresenter<V, P> {
    /**
     * Platform push tools, each set only by initPushUtils for the matching platform. The others
     * stay null, and a tool set for an earlier device keeps its value.
     */
    protected RuWatchPushUtils ruWatchPushUtils;
    protected MtkGarveBexUtils mtkGarveBexUtils;
    protected JLAIWatchPushManager jieLiPushManager;
    /**
     * Holds only the most recent dial download's handle, because each new download's onSubscribe
     * overwrites it.
     */
    protected Disposable downloadDisposable;
    /**
     * Counts download attempts across all dials and calls. It is reset when the limit in
     * downloadDialFile is reached or when a cached file matches.
     */
    protected int retryCount = 0;

    public PushDialPresenter(V view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        // Cancels through the download manager before disposing the stored handle, since that
        // handle covers only the latest download.
        DownloadManager.getInstance().cancelAll();

        // Still null if no download has subscribed yet.
        if (downloadDisposable != null) {
            downloadDisposable.dispose();
        }
    }
    public void downloadAndPush(WatchPushData watchPushData) {
        // Null input ends the call after logging, with no view callback.
        if (watchPushData == null) {
            Logger.error("BasePushDialPresenter downloadAndPush() Error,watchPushData == null");
            return;
        }

        // The device event is read from the view, so the view must still be attached here. A
        // missing BleBase ends the call the same way as null input.
        BleBase bleBase = view.getChangesDeviceEvent().getBleBase();
        if (bleBase == null) {
            Logger.error("BasePushDialPresenter downloadAndPush() Error,bleBase == null");
            return;
        }

        // Platforms are tested in the order Rtk, Mtk, JieLi, so only the first match runs. A
        // device matching none is skipped without logging.
        if (bleBase.isRtkDevice()) {
            //推送表盘
            pushRtkDial(watchPushData);
        } else if (bleBase.isMtkDevice()) {
            //推送表盘
            pushMtkDial(watchPushData);
        } else if (bleBase.isJieLiDevice()) {
            // In JieLi replace mode, a null or empty watch name only sends the check id as a dial
            // index, with no file or MD5 check. Any non-empty name, or non-replace mode, takes the
            // full file push.
            if (watchPushData.isReplaceGarveBex()) {
                String checkWatchName = watchPushData.getCheckWatchName();
                if (TextUtils.isEmpty(checkWatchName)) {
                    pushDialByCheckId(watchPushData.getCheckId());
                } else {
                    pushRuGarveBex(watchPushData);
                }
            } else {
                pushRuGarveBex(watchPushData);
            }
        }
    }

    //推送杰理表盘
    private void pushRuGarveBex(WatchPushData pushData) {
        // The cached zip is looked up by dial id. isFileSameMd5 deletes it on a hash mismatch
        // before the download below is started.
        File file = FileUtils.getZipFile(view.getContext2(), pushData.getDialId());

        boolean fileAndSameMD5 = isFileSameMd5(file, pushData.getMd5());
        if (fileAndSameMD5) {
            retryCount = 0;
            RxAsyncHelper.getData(new TransformCallback<RuWatchEntryBean, WatchPushData>() {
                @Override
                public RuWatchEntryBean transform(WatchPushData watchPushData) {

                    // This empty bean is what gets returned when no JieLi manager exists or when
                    // the normal-dial branch runs, so onComplete always has a bean to read.
                    RuWatchEntryBean ruWatchEntryBean = new RuWatchEntryBean();

                    // Set only by initPushUtils for a JieLi device.
                    if (jieLiPushManager != null) {
                        //设置替换表盘的id
                        jieLiPushManager.setFileId(watchPushData.getCheckId());

                        // An empty check watch name leaves the manager's dial file name as it was.
                        if (!TextUtils.isEmpty(watchPushData.getCheckWatchName())) {
                            jieLiPushManager.setDialFileName(watchPushData.getCheckWatchName());
                        }

                        // Watch ids stored in preferences, when present, reach the manager as a
                        // list of file names.
                        GarveBexBean garveBex = AppPrefs.getInstance().getGarveBex();
                        if (garveBex != null) {
                            String nordicCustomWatchId = garveBex.getNordicCustomWatchId();
                            if (!TextUtils.isEmpty(nordicCustomWatchId)) {
                                //含有|时按|或%7C拆分成多个id
                                String[] split;
                                // Both separators become %7C before splitting, e.g. 12|34%7C56
                                // becomes 12%7C34%7C56, then [12, 34, 56]. String.split drops
                                // trailing empties, so 12| gives [12]; %7C has no regex
                                // metacharacter, so it splits literally.
                                if (nordicCustomWatchId.contains("|") || nordicCustomWatchId.contains("%7C")) {
                                    String replace = nordicCustomWatchId.replace("|", "%7C");
                                    split = replace.split("%7C");
                                } else {
                                    // Without a separator the whole id becomes a one-item list.
                                    split = new String[]{nordicCustomWatchId};
                                }
                                jieLiPushManager.setWatchFileNames(Arrays.asList(split));
                            }
                        }

                        if (watchPushData.isCustom()) {
                            //DIY表盘
                            ruWatchEntryBean = WatchFileUtils.unzipDialWithAi(view.getContext2(), watchPushData.getDialId(), watchPushData.getTimeColor(), jieLiPushManager);

                            GarveBexElementBean garveBexElementBean = new GarveBexElementBean();
                            // Week and health coordinates are copied only when their position
                            // objects exist; otherwise the element bean keeps its own defaults.
                            if (pushData.getDateTimePosition() != null) {
                                garveBexElementBean.setWeekX(pushData.getDateTimePosition().getWeekX());
                                garveBexElementBean.setWeekY(pushData.getDateTimePosition().getWeekY());
                            }

                            // Health type, shape, size, radius, screen type and the flags below
                            // are copied from pushData unconditionally.
                            garveBexElementBean.setHealthType(pushData.getHealthType());

                            //健康位置
                            if (pushData.getHealthFunctionPosition() != null) {
                                garveBexElementBean.setHealthIconX(pushData.getHealthFunctionPosition().getIconX());
                                garveBexElementBean.setHealthIconY(pushData.getHealthFunctionPosition().getIconY());
                                garveBexElementBean.setHealthValueX(pushData.getHealthFunctionPosition().getValueX());
                                garveBexElementBean.setHealthValueY(pushData.getHealthFunctionPosition().getValueY());
                            }

                            garveBexElementBean.setWatchType(pushData.getWatchType());
                            garveBexElementBean.setWatchWidth(pushData.getWatchWidth());
                            garveBexElementBean.setWatchHeight(pushData.getWatchHeight());

                            garveBexElementBean.setHasHealthFunction(pushData.isHasHealthFunction());
                            garveBexElementBean.setScreenType(pushData.getScreenType());
                            garveBexElementBean.setWatchRadius(pushData.getWatchRadius());
                            garveBexElementBean.setReplaceGarveBex(pushData.isReplaceGarveBex());
                            garveBexElementBean.setUserTimePosition(pushData.isUserTimePosition());

                            // Per-item health colour setting is off for every custom JieLi push.
                            garveBexElementBean.setHealthFunctionColorSetSinglely(false);

                            // Replace mode is set for every custom dial, independent of
                            // isReplaceGarveBex, which travels separately in the element bean.
                            jieLiPushManager.setReplace(true);
                            jieLiPushManager.startAnalysis(ruWatchEntryBean
                                    , watchPushData.getImageLocal(), watchPushData.getPreviewImgPath(), garveBexElementBean);

                        } else {
                            //普通表盘
                            List<String> strings = WatchFileUtils.extractDialFiles(view.getContext2(), watchPushData.getDialId());
                            if (strings != null && strings.size() > 0) {
                                String s = strings.get(0);
                                // Reaching here in replace mode means the check watch name is
                                // non-empty, because downloadAndPush sends empty-name replace
                                // requests to pushDialByCheckId. The path then goes to
                                // getWatchList instead of startPush.
                                if (pushData.isReplaceGarveBex()) {
                                    jieLiPushManager.getWatchList(s);
                                } else {
                                    jieLiPushManager.startPush(s);
                                }
                            }
                        }

                    } else {
                        Logger.error("BasePushDialPresenter downloadAndPushNordic() Error! ruWatchPushUtils == null");
                    }

                    return ruWatchEntryBean;
                }

                @Override
                public void onComplete(RuWatchEntryBean result) {
                    // A null result gives the view a null list, not an empty one.
                    List<?> rtdJsonString = null;
                    if (result != null) {
                        rtdJsonString = result.getList();
                    }

                    view.onPushList(rtdJsonString);
                }
            }, pushData);
        } else {
            downloadDialFile(pushData.getFileUrl(), pushData.getDialId());
        }
    }

    //推送Rtk表盘
    private void pushRtkDial(WatchPushData pushData) {
        File file = FileUtils.getZipFile(view.getContext2(), pushData.getDialId());

        boolean fileAndSameMD5 = isFileSameMd5(file, pushData.getMd5());
        if (fileAndSameMD5) {
            retryCount = 0;
            RxAsyncHelper.getData(new TransformCallback<RuWatchEntryBean, WatchPushData>() {
                @Override
                public RuWatchEntryBean transform(WatchPushData watchPushData) {

                    // Returned unchanged when ruWatchPushUtils is null, so onComplete reads an
                    // empty bean's list.
                    RuWatchEntryBean ruWatchEntryBean = new RuWatchEntryBean();

                    if (ruWatchPushUtils != null) {
                        // Custom dials load with the time colour and push an element layout;
                        // normal dials load plainly and push the bean alone. Both set the watch
                        // code from the check id before pushing.
                        if (watchPushData.isCustom()) {
                            //DIY表盘
                            ruWatchEntryBean = WatchFileUtils.loadDialWithColor(view.getContext2(), watchPushData.getDialId(), watchPushData.getTimeColor());
                            ruWatchPushUtils.setWatchCode(watchPushData.getCheckId());

                            GarveBexElementBean garveBexElementBean = new GarveBexElementBean();
                            // Custom Rtk pushes require getDateTimePosition() and
                            // getHealthFunctionPosition() to be non-null, since both are read
                            // directly.
                            garveBexElementBean.setWeekX(pushData.getDateTimePosition().getWeekX());
                            garveBexElementBean.setWeekY(pushData.getDateTimePosition().getWeekY());
                            garveBexElementBean.setHealthType(pushData.getHealthType());
                            garveBexElementBean.setHealthIconX(pushData.getHealthFunctionPosition().getIconX());
                            garveBexElementBean.setHealthIconY(pushData.getHealthFunctionPosition().getIconY());
                            garveBexElementBean.setHealthValueX(pushData.getHealthFunctionPosition().getValueX());
                            garveBexElementBean.setHealthValueY(pushData.getHealthFunctionPosition().getValueY());
                            garveBexElementBean.setWatchType(pushData.getWatchType());
                            garveBexElementBean.setWatchWidth(pushData.getWatchWidth());
                            garveBexElementBean.setWatchHeight(pushData.getWatchHeight());

                            garveBexElementBean.setHasHealthFunction(pushData.isHasHealthFunction());
                            garveBexElementBean.setScreenType(pushData.getScreenType());
                            garveBexElementBean.setWatchRadius(pushData.getWatchRadius());

                            garveBexElementBean.setUserTimePosition(pushData.isUserTimePosition());
                            garveBexElementBean.setHealthFunctionColorSetSinglely(false);

                            ruWatchPushUtils.startPushElement(ruWatchEntryBean, watchPushData.getImageLocal(),
                                    watchPushData.getPreviewImgPath(), garveBexElementBean);

                        } else {
                            //普通的表盘
                            ruWatchEntryBean = WatchFileUtils.loadDial(view.getContext2(), watchPushData.getDialId());
                            ruWatchPushUtils.setWatchCode(watchPushData.getCheckId());
                            ruWatchPushUtils.startPush(ruWatchEntryBean);
                        }

                    } else {
                        Logger.error("BasePushDialPresenter downloadAndPushNordic() Error! ruWatchPushUtils == null");
                    }

                    return ruWatchEntryBean;
                }

                @Override
                public void onComplete(RuWatchEntryBean watchEntryBean) {
                    // The loaded bean's list goes to the view whether or not a push tool existed.
                    List<?> rtdJsonString = watchEntryBean.getList();

                    view.onPushList(rtdJsonString);
                }
            }, pushData);
        } else {
            downloadDialFile(pushData.getFileUrl(), pushData.getDialId());
        }
    }

    /**
     * Builds MTK parameters from the request, builds dial entries from them, starts the MTK push
     * when the tool exists and gives the entries to the view. A missing or mismatched zip starts a
     * download instead.
     */
    private void pushMtkDial(WatchPushData watchPushData) {
        File file = FileUtils.getZipFile(view.getContext2(), watchPushData.getDialId());

        boolean fileAndSameMD5 = isFileSameMd5(file, watchPushData.getMd5());
        if (fileAndSameMD5) {
            retryCount = 0;
            RxAsyncHelper.getData(new TransformCallback<List<WatchFileEntry>, WatchPushData>() {
                @Override
                public List<WatchFileEntry> transform(WatchPushData pushData) {
                    // Logs the whole request as JSON at error level before every MTK push.
                    Logger.error("BasePushDialPresenter MTK param:" + new com.google.gson.Gson().toJson(pushData));

                    MtkWatchPushData mtkGarveBexParams = new MtkWatchPushData();
                    mtkGarveBexParams.setNumber(pushData.getNumber());
                    mtkGarveBexParams.setDateColor(pushData.getTimeColor());
                    mtkGarveBexParams.setDialId(pushData.getDialId());
                    mtkGarveBexParams.setDialType(pushData.getDialType());
                    mtkGarveBexParams.setImageLocal(pushData.getImageLocal());

                    // Each slot position is passed on one higher than received, e.g. timePosition
                    // 0 becomes 1 and stepPosition 2 becomes 3.
                    mtkGarveBexParams.setTimePosition(pushData.getTimePosition() + 1);
                    mtkGarveBexParams.setStepPosition(pushData.getStepPosition() + 1);
                    mtkGarveBexParams.setHeartPosition(pushData.getHeartPosition() + 1);

                    // Entries are built and handed to the view even when mtkGarveBexUtils is null
                    // and nothing is pushed.
                    List<WatchFileEntry> dialEntries = WatchFileUtils.getDialEntries(view.getContext2(), mtkGarveBexParams);

                    if (mtkGarveBexUtils != null) {
                        mtkGarveBexUtils.startPush(mtkGarveBexParams, dialEntries);
                    } else {
                        Logger.error("BasePushDialPresenter downloadAndPushMtk() Error! mtkGarveBexUtils == null");
                    }

                    return dialEntries;
                }

                @Override
                public void onComplete(List<WatchFileEntry> dialJsonEntries) {
                    view.onPushList(dialJsonEntries);
                }
            }, watchPushData);
        } else {
            downloadDialFile(watchPushData.getFileUrl(), watchPushData.getDialId());
        }
    }

    /**
     * Starts a download of the dial zip and reports only its end to the view. The count rises as
     * soon as download() returns, so it counts starts, not failures.
     */
    private void downloadDialFile(String fileUrl, String dialId) {
        // Attempts 0, 1 and 2 start a download. The call that finds 3 reports an error and resets
        // to 0 without downloading. A push that finds its file cached resets the count.
        if (retryCount >= 3) {
            view.onDownloadError();
            retryCount = 0;

        } else {
            String dialPath = FileUtils.getWatchDir(view.getContext2()).getAbsolutePath();
            // The file is saved under the watch directory as the dial id plus .zip, e.g. dial 1024
            // becomes 1024.zip.
            String fileName = dialId + ".zip";
            DownloadManager.getInstance().download(view.getContext2(), fileUrl, dialPath, fileName, new DownloadCallback() {
                @Override
                public void onUpdate(IDownloadInfo iDownloadInfo) {
                    String downloadStatus = iDownloadInfo.getDownloadStatus();
                    // "over" reports onDownloadComplete and "error" reports onDownloadError;
                    // progress statuses are ignored. A null status would make this String switch
                    // throw NullPointerException.
                    switch (downloadStatus) {
                        case "over":
                            view.onDownloadComplete();
                            break;
                        case "error":
                            view.onDownloadError();
                            break;
                    }
                }

                @Override
                public void onSubscribe(Disposable disposable) {
                    // Overwrites any earlier handle, so onDestroy disposes only this one.
                    downloadDisposable = disposable;
                }
            });

            retryCount += 1;
        }
    }
    /**
     * 根据设备平台初始化表盘推送工具
     */
    public void initPushUtils(final FragmentActivity fragmentActivity, boolean isSquareWatch) {
        // Must run before downloadAndPush on the same platform, otherwise the push tool fields
        // are null and the push only logs an error.
        BleBase bleBase = view.getChangesDeviceEvent().getBleBase();
        // Without a BleBase no tool is set at all.
        if (bleBase == null) {
            Logger.error("BasePushDialPresenter init() Error! bleBase == null");
            return;
        }

        // Uses the same platform order as downloadAndPush, so for one BleBase both pick the same
        // branch.
        if (bleBase.isRtkDevice()) {
            Logger.info("BasePushDialPresenter init() NordicDevice");
            ruWatchPushUtils = RuWatchPushUtils.getInstance();
            // Rtk gets a FlowListener wrapper and Mtk a StateListener wrapper; JieLi's
            // FlowListener wrapper is attached after init. Each wrapper holds the view weakly.
            ruWatchPushUtils.init(fragmentActivity, new WeakFcDialCallback(view));
        } else if (bleBase.isMtkDevice()) {
            Logger.info("BasePushDialPresenter init() MtkDevice");
            mtkGarveBexUtils = MtkGarveBexUtils.getInstance();
            mtkGarveBexUtils.init(fragmentActivity, new WeakXbDialCallback(view));
        } else if (bleBase.isJieLiDevice()) {
            Logger.info("BasePushDialPresenter init() JieliDevice");

            jieLiPushManager = JLAIWatchPushManager.getInstance();

            // isSquareWatch is used only by this JieLi branch.
            jieLiPushManager.init(fragmentActivity, isSquareWatch);
            jieLiPushManager.setFlowListener(new WeakDialCallback(view));

        }
    }

    /**
     * 判定会否是同样的文件MD5
     */
    private boolean isFileSameMd5(File file, String md5) {
        // An empty MD5 accepts any existing regular file without hashing it. A whitespace-only
        // MD5, such as two spaces, is handled the same way below.
        if (ValueUtils.isEmptyString(md5)) {
            Logger.info("isFileAndSameMD5() 服务器未返回MD5!");
            return file.isFile();
        } else {
            if (ValueUtils.isEmptyString(md5.trim())) {
                Logger.info("isFileAndSameMD5() 服务器未返回MD5!");
                return file.isFile();
            }
        }

        // Both sides are lowercased, so an upper-case server value still matches the same digest.
        String fileMD5 = Md5Utils.getFileMd5(file).toLowerCase();
        String md52 = md5.toLowerCase();

        Logger.info("isFileAndSameMD5() 本地计算:" + fileMD5
                + "  后台返回:" + md52);

        // The match uses contains, so any server value found inside the local digest counts as
        // equal, not only the full digest.
        if (fileMD5.contains(md52)) {
            return true;
        } else {
            // A mismatching file is removed before the caller starts its download.
            if (file.exists()) {
                file.delete();
            }
            return false;
        }
    }

    /**
     * 向设备发送表盘序号
     */
    public void pushDialByCheckId(final int index) {
        // Sends only the index, with the view's context and device event. No file, MD5 check or
        // onPushList callback is involved.
        DeviceEventDispatcher.sendJieLiValue(view
                .getContext2(), view.getChangesDeviceEvent(), index);
    }


    /**
     * JieLi push listener. Holding the view weakly lets the screen be collected while the manager
     * singleton keeps this listener; calls after that are dropped.
     */
    private static class WeakDialCallback implements FlowListener {
        private final WeakReference<GarveBexPushView> viewRef;

        public WeakDialCallback(GarveBexPushView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onStart() {
            // Each relay re-reads the reference and does nothing once the view is gone.
            if (viewRef.get() != null) {
                viewRef.get().onPushStart();
            }
        }

        @Override
        public void onFinish() {
            if (viewRef.get() != null) {
                viewRef.get().onPushFinish();
            }
        }

        @Override
        public void onProgress(int totalSize, int updateSize) {
            // Progress is passed as total first, then updated size.
            if (viewRef.get() != null) {
                viewRef.get().onPushProgress(totalSize, updateSize);
            }
        }
    }

    /**
     * rtk推送表盘回调，使用弱引用防止内存泄露
     */
    private static class WeakFcDialCallback implements FlowListener {
        private final WeakReference<GarveBexPushView> viewRef;

        public WeakFcDialCallback(GarveBexPushView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onStart() {
            if (viewRef.get() != null) {
                viewRef.get().onPushStart();
            }
        }

        @Override
        public void onFinish() {
            if (viewRef.get() != null) {
                viewRef.get().onPushFinish();
            }
        }

        @Override
        public void onProgress(int total, int index) {
            if (viewRef.get() != null) {
                viewRef.get().onPushProgress(total, index);
            }
        }
    }

    /*
     * mtk推送回调
     */
    private static class WeakXbDialCallback implements StateListener {
        private final WeakReference<GarveBexPushView> viewRef;

        public WeakXbDialCallback(GarveBexPushView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onStart() {
            if (viewRef.get() != null) {
                viewRef.get().onPushStart();
            }
        }

        /**
         * The MTK stop event maps to the same finish call the FlowListener wrappers use.
         */
        @Override
        public void onStop() {
            if (viewRef.get() != null) {
                viewRef.get().onPushFinish();
            }
        }

        @Override
        public void onUpdate(int ret, int total) {
            // Arguments go through in received order, ret first and then total, whereas the
            // FlowListener wrappers receive total first.
            if (viewRef.get() != null) {
                viewRef.get().onPushProgress(ret, total);
            }
        }
    }
}
