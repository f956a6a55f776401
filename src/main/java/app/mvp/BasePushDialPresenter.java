/*
 * Gets a watch-face zip file onto the connected watch, using whichever of three chip-specific push
 * helpers matches the device. init(activity) must run first: it picks the helper by device type
 * and hands it a listener that relays push start, finish and progress to the view. downloadAndPush
 * then routes by the same device type. Each platform method pushes the cached zip if its MD5
 * matches, reports the entries through view.onPushList, and otherwise starts a download.
 * retryCount is shared by all of these calls, and disposable holds the latest download
 * subscription for onDestroy.
 */
package app.mvp;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.rd.rdbluetooth.bean.GarveBexBean;
import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdhttp.download.IDownloadInfo;
import com.rd.rdmtk.bean.other.MtkWatchPushData;
import com.rd.rdmtk.mtkwatchdial.MtkGarveBexUtils;
import com.rd.rdnordic.platform.jieli.JLWatchPushManager;
import com.rd.rdnordic.ruwatchdial.RuWatchPushUtils;
import com.rd.rdnordic.ruwatchdial.rudialbean.RuWatchEntryBean;
import com.rd.rdnordic.ruwatchdial.rudialbean.GarveBexElementBean;
import com.rd.rdpresenter.bean.WatchPushData;

import app.ble.service.DeviceEventDispatcher;
import app.async.RxAsyncHelper;
import app.async.TransformCallback;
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
import com.google.gson.Gson;
import event.listener.StateListener;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

/**
 * 推送文件的Presenter
 */
public class BasePushDialPresenter<V extends GarveBexPushView, P extends BasePushDialPresenter<V, P>>
        extends BasePresenter<V, P> {

    /**
     * Counts downloadDialFile attempts since the last reset; a matching cached file or a refused
     * fourth attempt sets it back to 0. Example: three calls without a valid file leave it at 1,
     * 2, then 3, and the next call reports onDownloadError instead of downloading.
     */
    public int retryCount = 0;

    public BasePushDialPresenter(V mvpView) {
        super(mvpView);
    }

    @Override
    public void onDestroy() {
        // Cancels every download held by the DownloadManager singleton, not only this presenter's,
        // then disposes the subscription stored by onSubscribe.
        DownloadManager.getInstance().cancelAll();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Only the most recent download subscription is kept; each new download overwrites it.
     */
    public Disposable disposable;

    /**
     * 下载并推送
     */
    public void downloadAndPush(final WatchPushData watchPushData) {
        // A null push request or a missing BleBase only logs and returns, so the view gets no
        // callback at all.
        if (watchPushData == null) {
            Logger.e("BasePushDialPresenter downloadAndPush() Error,watchPushData == null");
            return;
        }
        BleBase bleBase = this.view.getChangesDeviceEvent().getBleBase();
        if (bleBase == null) {
            Logger.e("BasePushDialPresenter downloadAndPush() Error,bleBase == null");
            return;
        }
        // Device types are tested in the order RTK, MTK, JieLi; a device matching none of them is
        // left untouched.
        if (bleBase.isRtkDevice()) {
            downloadAndPushRtk(watchPushData);
        } else if (bleBase.isMtkDevice()) {
            downloadAndPushMtk(watchPushData);
        } else if (bleBase.isJieLiDevice()) {
            // A JieLi replacement without a watch name only sends the check ID to the device;
            // nothing is downloaded or pushed on that path.
            if (watchPushData.isReplaceGarveBex()) {    //如果是替换表盘
                if(TextUtils.isEmpty(watchPushData.getCheckWatchName())){
                    checkWatchById(watchPushData.getCheckId());
                }else{
                    downloadAndPushJieli(watchPushData);
                }
            } else {
                downloadAndPushJieli(watchPushData);
            }
        }
    }

    /**
     * 下载并推送杰理表盘
     */
    public void downloadAndPushJLGarveBex(final WatchPushData watchPushData) {
        // Same JieLi routing as in downloadAndPush, but any non-JieLi device is ignored rather
        // than sent to its own platform method.
        Logger.d("BasePushDialPresenter downloadAndPushJLGarveBex");
        if (watchPushData == null) {
            Logger.e("BasePushDialPresenter downloadAndPush() Error,watchPushData == null");
            return;
        }
        BleBase bleBase = this.view.getChangesDeviceEvent().getBleBase();
        if (bleBase == null) {
            Logger.e("BasePushDialPresenter downloadAndPush() Error,bleBase == null");
            return;
        }
        if (bleBase.isJieLiDevice()) {
            if (watchPushData.isReplaceGarveBex()) {    //如果是替换表盘
                if(TextUtils.isEmpty(watchPushData.getCheckWatchName())){
                    checkWatchById(watchPushData.getCheckId());
                }else{
                    downloadAndPushJieli(watchPushData);
                }
            } else {
                downloadAndPushJieli(watchPushData);
            }
        }
    }


    /**
     * 如果有本地文件，比较MD5,不一致就下载；没有本地文件，就直接下载
     */
    public final void downloadAndPushJieli(WatchPushData watchPushData) {
        Logger.d("BasePushDialPresenter downloadAndPushJieli");
        //判断有无本地文件
        File zipFile = FileUtils.getZipFile(this.view.getContext2(), watchPushData.getDialId());
        // Pushes straight from the cached zip when it is valid; otherwise it downloads and no push
        // is started here.
        if (isFileAndSameMd5(zipFile, watchPushData.getMd5())) {
            retryCount = 0;
            // transform prepares and starts the push, and onComplete hands the resulting entry
            // list to the view.
            RxAsyncHelper.getData(new TransformCallback<RuWatchEntryBean, WatchPushData>() {
                @Override
                public RuWatchEntryBean transform(WatchPushData data) {
                    // Starts from an empty bean, so onComplete still receives a non-null bean when
                    // the manager is missing or a system dial is pushed.
                    RuWatchEntryBean ruWatchEntryBean = new RuWatchEntryBean();
                    if (jlWatchPushManager != null) {
                        jlWatchPushManager.setWatchCode(data.getCheckId());
                        if (!TextUtils.isEmpty(data.getCheckWatchName())) {
                            // The name-based code is applied after the numeric check ID, but only
                            // when a name is present.
                            jlWatchPushManager.setWatchCodeFromName(data.getCheckWatchName());
                        }
                        //转换自定义表盘的ID
                        GarveBexBean garveBexBean = AppPrefs.getInstance().getGarveBex();
                        if (garveBexBean!= null) {
                            String nordicCustomWatchId = garveBexBean.getNordicCustomWatchId();
                            if (!TextUtils.isEmpty(nordicCustomWatchId)) {
                                String[] customWatchIds;
                                // Treats both "|" and its URL-encoded form "%7C" as separators by
                                // normalising to "%7C" before splitting. Example: "12|34%7C56"
                                // becomes "12%7C34%7C56", then ["12","34","56"]. A value without
                                // either separator is sent as a one-element list.
                                if(nordicCustomWatchId.contains("|") || nordicCustomWatchId.contains("%7C")){
                                    customWatchIds = nordicCustomWatchId.replace("|","%7C").split("%7C");
                                }else{
                                    customWatchIds = new String[]{nordicCustomWatchId};
                                }
                                jlWatchPushManager.onWatchListUpdated(Arrays.asList(customWatchIds));
                            }
                        }
                        if (data.isCustom()) {
                            // Custom dial: the zip is unpacked with the chosen time colour, and a
                            // layout bean is built from the request. watchPushData and data are
                            // the same object, since it is passed in as the argument below.
                            ruWatchEntryBean = WatchFileUtils.unzipDial(view.getContext2(), data.getDialId(), data.getTimeColor(), jlWatchPushManager);
                            GarveBexElementBean garveBexElementBean = new GarveBexElementBean();
                            // A null position object leaves those coordinates at the bean's
                            // defaults.
                            if(watchPushData.getDateTimePosition()!=null){
                                garveBexElementBean.setWeekX(watchPushData.getDateTimePosition().getWeekX());
                                garveBexElementBean.setWeekY(watchPushData.getDateTimePosition().getWeekY());
                            }
                            garveBexElementBean.setHealthType(watchPushData.getHealthType());
                            if(watchPushData.getHealthFunctionPosition()!=null){
                                garveBexElementBean.setHealthIconX(watchPushData.getHealthFunctionPosition().getIconX());
                                garveBexElementBean.setHealthIconY(watchPushData.getHealthFunctionPosition().getIconY());
                                garveBexElementBean.setHealthValueX(watchPushData.getHealthFunctionPosition().getValueX());
                                garveBexElementBean.setHealthValueY(watchPushData.getHealthFunctionPosition().getValueY());
                            }
                            garveBexElementBean.setWatchType(watchPushData.getWatchType());
                            garveBexElementBean.setWatchWidth(watchPushData.getWatchWidth());
                            garveBexElementBean.setWatchHeight(watchPushData.getWatchHeight());
                            garveBexElementBean.setHasHealthFunction(watchPushData.isHasHealthFunction());
                            garveBexElementBean.setScreenType(watchPushData.getScreenType());
                            garveBexElementBean.setWatchRadius(watchPushData.getWatchRadius());
                            garveBexElementBean.setReplaceGarveBex(watchPushData.isReplaceGarveBex());
                            garveBexElementBean.setUserTimePosition(watchPushData.isUserTimePosition());
                            garveBexElementBean.setHealthFunctionColorSetSinglely(false);
                            garveBexElementBean.setTimePosition(watchPushData.getTimePosition());
                            // Replace mode is switched on for every custom dial, while the bean
                            // still carries the request's own isReplaceGarveBex flag.
                            jlWatchPushManager.setReplaceMode(true);
                            jlWatchPushManager.analyzeDial(ruWatchEntryBean, data.getImageLocal(), data.getPreviewImgPath(), garveBexElementBean);

                        } else {
                            // System dial: only the first extracted entry is pushed or used for
                            // replacement; a null or empty list pushes nothing.
                            List<String> ruWatchEntryBeanList = WatchFileUtils.extractDialFiles(view.getContext2(), data.getDialId());
                            if (ruWatchEntryBeanList != null && ruWatchEntryBeanList.size() > 0) {
                                if (watchPushData.isReplaceGarveBex()) {
                                    jlWatchPushManager.listAndReplaceGarveBex(ruWatchEntryBeanList.get(0));
                                } else {
                                    jlWatchPushManager.startPush(ruWatchEntryBeanList.get(0));
                                }

                            }
                        }
                    } else {
                        // Reached when no JieLi manager exists, i.e. init did not run for a JieLi
                        // device; the empty bean is still returned.
                        Logger.e("BasePushDialPresenter downloadAndPushNordic() Error! ruWatchPushUtils == null");
                    }
                    return ruWatchEntryBean;
                }

                @Override
                public void onComplete(RuWatchEntryBean ruWatchEntryBean) {
                    List<?> list = null;
                    if (ruWatchEntryBean != null) {
                        list = ruWatchEntryBean.getList();
                    }
                    view.onPushList(list);
                }
            }, watchPushData);
        } else {    //没有文件或MD5不一致
            // Retries are bounded by retryCount inside downloadDialFile.
            downloadDialFile(watchPushData.getFileUrl(), watchPushData.getDialId());
        }
    }

    /**
     * 如果有本地文件，比较MD5,不一致就下载；没有本地文件，就直接下载
     */
    public final void downloadAndPushRtk(WatchPushData watchPushData) {
        //判断有无本地文件
        File zipFile = FileUtils.getZipFile(this.view.getContext2(), watchPushData.getDialId());
        // Same cache test as the JieLi path: a matching file, or an existing file when no MD5 was
        // supplied.
        if (isFileAndSameMd5(zipFile, watchPushData.getMd5())) {
            retryCount = 0;

            RxAsyncHelper.getData(new TransformCallback<RuWatchEntryBean, WatchPushData>() {
                @Override
                public RuWatchEntryBean transform(WatchPushData data) {
                    RuWatchEntryBean ruWatchEntryBean;
                    if (ruWatchPushUtils != null) {
                        // The watch code is set before either push. A custom dial loads with the
                        // time colour and also passes the local image and time position, while a
                        // system dial is pushed as loaded.
                        if (data.isCustom()) {    //自定义表盘
                            ruWatchEntryBean = WatchFileUtils.loadDialWithColor(view.getContext2(), data.getDialId(), data.getTimeColor());
                            ruWatchPushUtils.setWatchCode(data.getCheckId());
                            ruWatchPushUtils.startPushFile(ruWatchEntryBean, data.getImageLocal(), data.getTimePosition());
                        } else {    //系统表盘
                            ruWatchEntryBean = WatchFileUtils.loadDial(view.getContext2(), data.getDialId());
                            ruWatchPushUtils.setWatchCode(data.getCheckId());
                            ruWatchPushUtils.startPush(ruWatchEntryBean);
                        }
                    } else {
                        // With no RTK helper nothing is pushed and the view receives a null list.
                        ruWatchEntryBean = null;
                        Logger.e("BasePushDialPresenter downloadAndPushNordic() Error! ruWatchPushUtils == null");
                    }
                    return ruWatchEntryBean;
                }

                @Override
                public void onComplete(RuWatchEntryBean ruWatchEntryBean) {
                    view.onPushList(ruWatchEntryBean != null ? ruWatchEntryBean.getList() : null);
                }
            }, watchPushData);
        } else {    //没有文件或MD5不一致
            downloadDialFile(watchPushData.getFileUrl(), watchPushData.getDialId());
        }
    }

    /**
     * 如果有本地文件，比较MD5,不一致就下载；没有本地文件，就直接下载
     */
    public final void downloadAndPushMtk(WatchPushData watchPushData) {
        //判断有无本地文件
        File zipFile = FileUtils.getZipFile(this.view.getContext2(), watchPushData.getDialId());
        if (isFileAndSameMd5(zipFile, watchPushData.getMd5())) {
            retryCount = 0;

            RxAsyncHelper.getData(new TransformCallback<List<WatchFileEntry>, WatchPushData>() {
                @Override
                public List<WatchFileEntry> transform(WatchPushData data) {
                    // Logs the whole request as JSON before it is converted.
                    Logger.e("BasePushDialPresenter MTK param:" + new Gson().toJson(data));
                    MtkWatchPushData mtkWatchPushData = new MtkWatchPushData();
                    mtkWatchPushData.setNumber(data.getNumber());
                    mtkWatchPushData.setDateColor(data.getTimeColor());
                    mtkWatchPushData.setDialId(data.getDialId());
                    mtkWatchPushData.setDialType(data.getDialType());
                    mtkWatchPushData.setImageLocal(data.getImageLocal());
                    // The time, step and heart positions are each passed on incremented by one.
                    // Example: a time position of 0 is sent as 1.
                    mtkWatchPushData.setTimePosition(data.getTimePosition() + 1);
                    mtkWatchPushData.setStepPosition(data.getStepPosition() + 1);
                    mtkWatchPushData.setHeartPosition(data.getHeartPosition() + 1);
                    List<WatchFileEntry> list;
                    // Entries are built before the helper check, so the view still gets this list
                    // even when no MTK helper exists and nothing is pushed.
                    list = WatchFileUtils.getDialEntries(view.getContext2(), mtkWatchPushData);

                    if (mtkGarveBexUtils != null) {
                        mtkGarveBexUtils.startPush(mtkWatchPushData, list);
                    } else {
                        Logger.e("BasePushDialPresenter downloadAndPushMtk() Error! mtkGarveBexUtils == null");
                    }
                    return list;
                }

                @Override
                public void onComplete(List<WatchFileEntry> genericFiles) {
                    view.onPushList(genericFiles);
                }
            }, watchPushData);
        } else {//没有文件或MD5不一致
            downloadDialFile(watchPushData.getFileUrl(), watchPushData.getDialId());
        }
    }

    /**
     * 下载表盘文件
     */
    public final void downloadDialFile(String fileUrl, final String dialId) {
        // At three or more attempts it reports the error and resets the counter instead of
        // downloading, so a later call can try again from zero.
        if (retryCount >= 3) {
            view.onDownloadError();
            retryCount = 0;
            return;
        }
        Logger.d("BasePushDialPresenter downloadDialFile url:" + fileUrl + " dialId:" + dialId);
        String dirPath = FileUtils.getWatchDir(view.getContext2()).getAbsolutePath();
        // The download is stored in the watch directory as the dial ID plus ".zip". Example: dial
        // ID "a1" is saved as "a1.zip".
        String fileName = dialId + ".zip";
        DownloadManager.getInstance().download(
                this.view.getContext2(),
                fileUrl,
                dirPath,
                fileName,
                new DownloadCallback() {
                    @Override
                    public void onUpdate(IDownloadInfo downloadInfo) {
                        // Only the "over" and "error" statuses reach the view; every other status,
                        // such as intermediate progress, is ignored.
                        switch (downloadInfo.getDownloadStatus()) {
                            case "over":
                                view.onDownloadComplete();
                                break;
                            case "error":
                                view.onDownloadError();
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable downloadDisposable) {
                        // Kept so that onDestroy can dispose it.
                        disposable = downloadDisposable;
                    }
                }
        );
        // Counted as soon as a download is started, not when it fails, so the value tracks
        // attempts.
        retryCount++;
    }

    /**
     * 初始化推送监听
     */
    public void init(AppCompatActivity activity) {
        // Must run before any push method, because the helper fields stay null until it does; only
        // the helper for the detected device type is created.
        BleBase bleBase = this.view.getChangesDeviceEvent().getBleBase();
        if (bleBase == null) {
            Logger.e("BasePushDialPresenter init() Error! bleBase == null");
            return;
        }
        if (bleBase.isRtkDevice()) {
            Logger.d("BasePushDialPresenter init() NordicDevice");
            // Each helper is a singleton, and its listener holds the view only weakly.
            ruWatchPushUtils = RuWatchPushUtils.getInstance();
            ruWatchPushUtils.init(activity, new RuPushListener(view));
        } else if (bleBase.isMtkDevice()) {
            Logger.d("BasePushDialPresenter init() MtkDevice");
            mtkGarveBexUtils = MtkGarveBexUtils.getInstance();
            mtkGarveBexUtils.init(activity, new MtkPushListener(view));
        } else if (bleBase.isJieLiDevice()) {
            Logger.d("BasePushDialPresenter init() JieliDevice");
            jlWatchPushManager = JLWatchPushManager.getInstance();
            // The JieLi manager is attached to the activity before its progress listener is set.
            jlWatchPushManager.attach(activity);
            jlWatchPushManager.setProgressListener(new JieliPushListener(view));
        }
    }

    /**
     * 检测是否存在代表文件并且md5相同
     */
    public final boolean isFileAndSameMd5(File file, String md5) {
        // When the server sent no MD5, only the file's existence decides the result.
        if (ValueUtils.isEmptyString(md5)) {
            Logger.d("isFileAndSameMD5() \u670d\u52a1\u5668\u672a\u8fd4\u56deMD5!");
            return file.isFile();
        }
        // An MD5 made of whitespace only is handled the same way as an empty one.
        if (ValueUtils.isEmptyString(md5.trim())) {
            Logger.d("isFileAndSameMD5() \u670d\u52a1\u5668\u672a\u8fd4\u56deMD5!");
            return file.isFile();
        }
        if (!file.isFile()) {
            Logger.e("isFileAndSameMD5() file.isFile() = false");
            return false;
        }
        // Compares in lower case and uses contains rather than equals, so a match succeeds when
        // the expected value appears anywhere in the computed hash.
        String calculateMd5 = Md5Utils.getFileMd5(file).toLowerCase();
        md5 = md5.toLowerCase();
        Logger.d("isFileAndSameMD5() \u672c\u5730\u8ba1\u7b97:" + calculateMd5 + "  \u540e\u53f0\u8fd4\u56de:" + md5);
        if (calculateMd5.contains(md5)) {
            return true;
        } else {
            //MD5不一致的情况下把之前的文件删除
            if (file.exists()) {
                // On a mismatch the stale zip is deleted, so the next check finds no file and the
                // download path is taken.
                file.delete();
            }
            return false;
        }
    }

    /**
     * 替换表盘时向设备发送校验ID
     */
    public void checkWatchById(int checkId){
        // Sends the check ID to the connected device through the shared event dispatcher; used for
        // JieLi replacement when no watch name is known.
        DeviceEventDispatcher.sendJieLiValue(view.getContext2(),view.getChangesDeviceEvent(),checkId);
    }

    /**
     * Stops every helper that init has created; helpers that were never created are skipped.
     */
    public void stopPush() {
        if (ruWatchPushUtils != null) {
            ruWatchPushUtils.stopPush();
        }
        if (mtkGarveBexUtils != null) {
            mtkGarveBexUtils.stopPush();
        }
        if (jlWatchPushManager != null) {
            jlWatchPushManager.onPushStopped();
        }
    }

    /**
     * Static so that it keeps no reference to the presenter, and it reaches the view only through
     * a weak reference. Once the view has been collected, RTK push events are dropped.
     */
    public static class RuPushListener implements FlowListener {

        public final WeakReference<GarveBexPushView> viewRef;

        public RuPushListener(GarveBexPushView view) {
            viewRef = new WeakReference<>(view);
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
        public void onProgress(int position, int len) {
            if (viewRef.get() != null) {
                viewRef.get().onPushProgress(position, len);
            }
        }
    }

    /**
     * Adapts the MTK state callbacks to the view: onStop is reported as onPushFinish and onUpdate
     * as progress.
     */
    public static class MtkPushListener implements StateListener {

        public final WeakReference<GarveBexPushView> viewRef;

        public MtkPushListener(GarveBexPushView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onStart() {
            if (viewRef.get() != null) {
                viewRef.get().onPushStart();
            }
        }

        @Override
        public void onStop() {
            if (viewRef.get() != null) {
                viewRef.get().onPushFinish();
            }
        }

        @Override
        public void onUpdate(int position, int len) {
            if (viewRef.get() != null) {
                viewRef.get().onPushProgress(position, len);
            }
        }
    }

    /**
     * Relays JieLi push start, finish and progress to the weakly held view.
     */
    public static class JieliPushListener implements FlowListener {

        public final WeakReference<GarveBexPushView> viewRef;

        public JieliPushListener(GarveBexPushView view) {
            viewRef = new WeakReference<>(view);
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
        public void onProgress(int position, int len) {
            if (viewRef.get() != null) {
                viewRef.get().onPushProgress(position, len);
            }
        }
    }

    /**
     * The three push helpers are set only by init, and at most one per call; each stays null until
     * then.
     */
    public MtkGarveBexUtils mtkGarveBexUtils;
    public RuWatchPushUtils ruWatchPushUtils;
    public JLWatchPushManager jlWatchPushManager;
}
