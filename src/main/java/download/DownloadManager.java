/*
 * Downloads files over HTTP in the background and resumes partial files with a Range request.
 * download() starts an RxJava chain on an io thread: it drops urls already in progress, fetches
 * the remote length, reads the size of any local file, then streams the body through
 * DownloadEmitter. DownloadObserver passes each update to a DownloadCallback on the Android main
 * thread. Running transfers are kept in downCalls, keyed by their info, and every access to it
 * holds the manager's monitor; pause, cancelCall and cancelAll cancel calls through it. A single
 * shared manager comes from the lazy singleton behind getInstance().
 */
package download;

import android.content.Context;

import app.api.FileDownloadApi;
import app.repository.ApiRepository;
import app.util2.Logger;

import com.rd.rdhttp.download.IDownloadInfo;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;

import net.ellazo.NetworkMonitor;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Download Manager
 */
public final class DownloadManager extends ApiRepository<FileDownloadApi> {

    /**
     * Holds get(), the accessor for the lazy singleton.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Built on the first getValue() by InstanceFactory; SYNCHRONIZED mode makes concurrent first
     * callers share one instance.
     */
    public static final Lazy<DownloadManager> instance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, InstanceFactory.INSTANCE);
    public final String tag = "IDownloadManager";
    /**
     * Size in bytes of each read from the response stream.
     */
    public final int bufferSize = 8192;
    /**
     * Maps each running download to its in-flight call. An entry lives from its registration in
     * DownloadEmitter until cancelCall or the emitter's finally block removes it, and
     * isDownloading treats any url found here as busy.
     */
    public final HashMap<IDownloadInfo, Call<ResponseBody>> downCalls = new HashMap<>();
    /**
     * Time in milliseconds of the last progress report, used to limit onNext to one per 500 ms;
     * resetting it to zero makes the first chunk report at once.
     */
    public long lastUpdateTime = 0;

    public DownloadManager() {
    }

    /**
     * Used by InstanceFactory to build the singleton.
     */
    public DownloadManager(DefaultConstructorMarker marker) {
        this();
    }

    public static DownloadManager getInstance() {
        return Companion.get();
    }

    // Filter step of download(): skip urls that are already downloading
    public static boolean isNotDownloading(DownloadManager manager, String url) {
        return !manager.isDownloading(url);
    }

    // Builds the download info for a url and wraps it in an observable
    public static ObservableSource<IDownloadInfo> toDownloadObservable(DownloadManager manager, String filePath, String fileName, String url) {
        // buildInfo blocks on a network request for the length, so this step runs on the io
        // scheduler that download() sets with subscribeOn.
        return Observable.just(manager.buildInfo(url, filePath, fileName));
    }

    /**
     * Map step: sets the info's progress to the bytes already on disk.
     */
    public static IDownloadInfo fillProgress(DownloadManager manager, IDownloadInfo info) {
        return manager.checkLocalProgress(info);
    }

    /**
     * Each subscription runs one blocking transfer that emits the info and its progress updates.
     */
    public static ObservableSource<IDownloadInfo> createDownloadObservable(DownloadManager manager, IDownloadInfo info) {
        return Observable.create(manager.new DownloadEmitter(info));
    }

    @Override
    public FileDownloadApi createApi() {
        // Builds the Retrofit proxy for FileDownloadApi from the inherited retrofit instance.
        return retrofit.create(FileDownloadApi.class);
    }

    /**
     * Get the file length
     */
    public long fetchFileLength(String downloadUrl) {
        // -1 means unknown. It is kept on a failed response, a missing body or an IOException, and
        // is also returned when the server reports no length (contentLength -1) or a length of
        // zero.
        long fileLength = -1;
        // A full GET is issued only to read its Content-Length; the body is closed at once without
        // reading the data.
        Call<ResponseBody> call = api.downloadFile(downloadUrl);
        try {
            Response<ResponseBody> response = call.execute();
            if (response.isSuccessful()) {
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    fileLength = responseBody.contentLength();
                    responseBody.close();
                    if (fileLength == 0L) {
                        fileLength = -1;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fileLength;
    }

    /**
     * Cancels the info's call, if there is one, and drops its entry; a cancelled execute or body
     * read fails with an IOException, which ends the emitter through tryOnError.
     */
    public synchronized void cancelCall(IDownloadInfo info){
        Call<ResponseBody> c = downCalls.get(info);
        if(c != null)
            c.cancel();
        downCalls.remove(info);
    }

    /**
     * get downloading list
     */
    public synchronized ArrayList<IDownloadInfo> getDownloadList() {
        // Returns a snapshot of the running infos, so callers can scan it without holding the
        // lock.
        ArrayList<IDownloadInfo> list = new ArrayList<>();
        if (!downCalls.isEmpty()) {
            for (IDownloadInfo info : downCalls.keySet()) {
                list.add(info);
            }
        }
        return list;
    }

    /**
     * Returns the first running info whose url equals the given one, or null; because the scan
     * works on a snapshot, a download may start or end right after it.
     */
    public IDownloadInfo findByUrl(String url) {
        IDownloadInfo target = null;
        ArrayList<IDownloadInfo> list = getDownloadList();
        if (!list.isEmpty()) {
            for (IDownloadInfo info : list) {
                if (Intrinsics.areEqual(info.getUrl(), url)) {
                    target = info;
                    break;
                }
            }
        }
        return target;
    }

    /**
     * determine whether the downloading tasks are repeated
     *
     * @return true:duplicate  false:no extra
     */
    public boolean isDownloading(String url){
        // Same scan as findByUrl. It is also called inside the emitter's synchronized block, where
        // the reentrant monitor lets getDownloadList lock again.
        boolean flag = false;
        ArrayList<IDownloadInfo> list = getDownloadList();
        if (!list.isEmpty()) {
            for (IDownloadInfo info : list) {
                if (Intrinsics.areEqual(info.getUrl(), url)) {
                    flag = true;
                    Logger.log(tag+" 相同的下载地址："+url);
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * Blocks on fetchFileLength, so total is -1 when the length could not be read.
     */
    public IDownloadInfo buildInfo(String downloadUrl,String filePath,String fileName){
        IDownloadInfo info = new IDownloadInfo(downloadUrl);
        info.setTotal(fetchFileLength(downloadUrl));
        info.setFileName(fileName);
        info.setPath(filePath);
        return info;
    }

    /**
     * A missing directory is created and progress starts at 0. In an existing directory, a regular
     * file with the name gives its length as the resume point: 1000 bytes on disk makes progress
     * 1000.
     */
    public IDownloadInfo checkLocalProgress(IDownloadInfo info){
        String filePath = info.getPath();
        String fileName = info.getFileName();
        long localSize = 0;
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        } else {
            file = new File(filePath, fileName);
            if (file.isFile()) {
                localSize = file.length();
            }
        }
        info.setProgress(localSize);
        return info;
    }

    /**
     * Null entries are skipped and a failing close is only printed, so one stream's failure does
     * not leave the others open.
     */
    public void closeStreams(Closeable ... closeables) {
        for (Closeable stream: closeables) {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * An empty url, or one with no running download, is ignored; otherwise the call is cancelled
     * before the status is set to pause.
     */
    public void pause(String url){
        if(Intrinsics.areEqual(url,"")) return;
        IDownloadInfo info = findByUrl(url);
        if(info != null){
            cancelCall(info);
            info.setDownloadStatus("pause");
        }
    }

    public synchronized void cancelAll() {
        if (!downCalls.isEmpty()) {
            // iterate over a copy since cancelCall removes entries from downCalls
            for (Map.Entry<IDownloadInfo,Call<ResponseBody>> entry: new HashMap<>(downCalls).entrySet()) {
                IDownloadInfo key = entry.getKey();
                Call<ResponseBody> c = entry.getValue();
                cancelCall(key);
            }
        }
    }

    /**
    * Download file
    * @param filePath Saving directory
    * @param fileName File name
    * @param dowCallback The listener of download update
     */
    public void download(@NotNull Context context,
                   @NotNull String downloadUrl,
                  @NotNull String filePath,
                  @NotNull String fileName,
                  @NotNull DownloadCallback dowCallback) {
        // Without a connection the callback is never called.
        if(!NetworkMonitor.getInstance().isConnected()){
            Logger.log(tag+" Not connect network!");
            return;
        }

        DownloadManager manager = this;
        // Every step up to and including the transfer runs on an io thread (subscribeOn),
        // callbacks run on the main thread (observeOn), and disposal happens on io. A url that the
        // filter drops ends the chain empty, so the observer sees only onSubscribe and onComplete.
        Observable.just(downloadUrl)
                .filter(v->isNotDownloading(manager,v))
                .flatMap(url->toDownloadObservable(manager,filePath,fileName,url))
                .map(info->fillProgress(manager,info))
                .flatMap(info->createDownloadObservable(manager,info))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownloadObserver(dowCallback));
    }


    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the singleton, creating it on the first call.
         */
        public final DownloadManager get() {
            return instance.getValue();
        }
    }

    /**
     * Runs one transfer per subscription and blocks the subscribing thread until the body has been
     * read.
     */
    public final class DownloadEmitter implements ObservableOnSubscribe<IDownloadInfo> {

        private final IDownloadInfo info;

        public DownloadEmitter(IDownloadInfo downloadInfo){
            this.info = downloadInfo;
        }

        @Override
        public void subscribe(@NotNull ObservableEmitter<IDownloadInfo> e) throws IOException {

            final String urls = info.getUrl();
            long breakPoints = info.getProgress();
            long fileSize = info.getTotal();
            // Emitted first, so the observer holds this info before any error or completion
            // arrives.
            e.onNext(info);
            // The length is -1 when the file could not be fetched: the download fails. A download
            // already disposed by its screen has no one to tell, and its failure is dropped.
            if (fileSize < 0) {
                e.tryOnError(new IOException("cannot download " + urls));
                return;
            }
            // A local file as long as the total, or longer, completes at once without a request.
            if(breakPoints < fileSize){
                // A partial file asks only for the bytes after it.
                Call<ResponseBody> call = breakPoints > 0 ? api.downloadFile(urls, "bytes=" + breakPoints + "-") : api.downloadFile(urls);
                // The check and the put share one lock, so two subscribers for the same url cannot
                // both register. The filter in download() ran earlier, before the length fetch,
                // and is not atomic with this step.
                synchronized (DownloadManager.this) {
                    // The running download of this url reports its end; "over" here would come
                    // before its file is whole.
                    if (isDownloading(urls)) {
                        return;
                    }
                    downCalls.put(info, call);
                }
                // Same directory and name that checkLocalProgress measured.
                final File file = new File(info.getPath(), info.getFileName());

                InputStream is = null;
                FileOutputStream fileOutputStream = null;
                try {
                    Response response = call.execute();
                    // A failed status becomes an IOException so that the catch below reports it.
                    if (!response.isSuccessful()) {
                        closeStreams(is, fileOutputStream);
                        throw new IOException("download failed: " + response.code());
                    }
                    ResponseBody responseBody = (ResponseBody) response.body();
                    if (responseBody == null) {
                        closeStreams(is, fileOutputStream);
                        return;
                    }
                    is = responseBody.byteStream();
                    if (is == null) {
                        closeStreams(is, fileOutputStream);
                        return;
                    }
                    // The rest (206) is appended to the partial file; a server that ignores the
                    // range sends the whole file (200), which replaces it.
                    if (response.code() != 206) {
                        breakPoints = 0;
                    }
                    // Appends only when a 206 follows a non-zero resume point. With 1000 bytes on
                    // disk and a 206, bytes are appended and progress counts on from 1000; with a
                    // 200, the file is rewritten from 0.
                    fileOutputStream = new FileOutputStream(file, breakPoints > 0);
                    lastUpdateTime = 0L;
                    byte[] buf = new byte[bufferSize];

                    int len;
                    // Progress adds each chunk to the resume point. A report goes out when 500 ms
                    // have passed since the last one or when the count equals the total, so the
                    // chunk that reaches the total is reported.
                    while ((len = is.read(buf)) != -1) {
                        fileOutputStream.write(buf, 0, len);
                        breakPoints += len;
                        info.setProgress(breakPoints);
                        long now = System.currentTimeMillis();
                        if (!(now - lastUpdateTime >= 500L || breakPoints == fileSize)) {
                            continue;
                        }
                        e.onNext(info);
                        lastUpdateTime = now;
                    }
                    fileOutputStream.flush();
                } catch (IOException ex) {
                    // tryOnError drops the error if the stream has already been disposed.
                    e.tryOnError(ex);
                    return;
                } finally {
                    // Removes the entry only while it still maps to this call; after cancelCall it
                    // is already gone.
                    synchronized (DownloadManager.this) {
                        if (downCalls.get(info) == call) {
                            downCalls.remove(info);
                        }
                    }
                    closeStreams(is, fileOutputStream);
                }
                // Completion is emitted after the finally block, so the url is no longer listed as
                // downloading when over is reported.
                e.onComplete();
            }else {
                e.onComplete();
            }
        }
    }

}
