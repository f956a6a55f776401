/*
 * Turns the download stream's events into status changes on the info it last received and passes
 * each one to the DownloadCallback: download for progress, over on completion, error on failure.
 * Any event that arrives while the held info has an empty url is reported as an error instead.
 */
package download;

import com.rd.rdhttp.download.IDownloadInfo;

import app.util2.Logger;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

public final class DownloadObserver implements Observer<IDownloadInfo> {

    public final String tag = "IDownloadObserver";
    public IDownloadInfo currentInfo;
    public final DownloadCallback callback;

    public DownloadObserver(DownloadCallback dowCallback){
        Intrinsics.checkNotNullParameter(dowCallback,"dowCallback");
        this.callback = dowCallback;
        // Placeholder built from an empty url until the first onNext, so a stream that ends
        // without emitting, such as one whose url was already downloading, is reported as an
        // error.
        currentInfo = new IDownloadInfo("");
    }

    @Override
    public void onNext(IDownloadInfo info) {
        Intrinsics.checkNotNullParameter(info,"info");
        currentInfo = info;
        if(handleEmptyUrl("onNext()")) return;
        Logger.log(tag + " onNext() progress:"+currentInfo.getProgress());
        currentInfo.setDownloadStatus("download");
        callback.onUpdate(currentInfo);
    }

    @Override
    public void onComplete() {
        if(handleEmptyUrl("onComplete()")) return;
        Logger.log(tag + " onComplete()");
        currentInfo.setDownloadStatus("over");
        callback.onUpdate(currentInfo);
    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e,"e");
        e.printStackTrace();
        if(handleEmptyUrl("onError()")) return;
        // If the url is still registered, pause cancels its call and removes the entry before
        // error is reported.
        boolean contains = DownloadManager.Companion.get().isDownloading(currentInfo.getUrl());
        Logger.log(tag + " onError: "+contains);
        if(contains){
            DownloadManager.Companion.get().pause(currentInfo.getUrl());
        }
        currentInfo.setDownloadStatus("error");
        callback.onUpdate(currentInfo);
    }

    @Override
    public void onSubscribe(Disposable d) {
        Intrinsics.checkNotNullParameter(d,"d");
        Logger.log(tag + " onSubscribe()");
        // Hands the Disposable to the caller, who can use it to stop the download.
        callback.onSubscribe(d);
    }

    public boolean handleEmptyUrl(String serviceName){
        boolean urlEmpty = Intrinsics.areEqual(currentInfo.getUrl(),"");
        if(urlEmpty) {
            Logger.log(tag + " " + serviceName + "  url == null");
            currentInfo.setDownloadStatus("error");
            callback.onUpdate(currentInfo);
        }
        return urlEmpty;
    }
}
