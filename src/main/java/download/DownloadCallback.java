/*
 * Receives each download update and the Disposable that stops it.
 */
package download;

import com.rd.rdhttp.download.IDownloadInfo;

import io.reactivex.disposables.Disposable;

public interface DownloadCallback {
    void onUpdate(IDownloadInfo info);
    void onSubscribe(Disposable d);
}
