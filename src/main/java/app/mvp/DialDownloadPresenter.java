/*
 * Starts downloads for a dial-download view and turns each status update into a success, error or
 * percent-progress callback on that view.
 */
package app.mvp;

import com.rd.rdhttp.download.IDownloadInfo;

import download.DownloadCallback;
import download.DownloadManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class DialDownloadPresenter<V extends PushDialView, P extends DialDownloadPresenter<V, P>> extends BasePresenter<V, P> {
    public DialDownloadPresenter(V view) {
        super(view);
    }

    private final CompositeDisposable downloadDisposables = new CompositeDisposable();

    /**
     * CompositeDisposable.clear disposes the held handles but leaves the container usable, so
     * later downloads can still be added.
     */
    @Override
    public void onDestroy() {
        // Ends every download this presenter started, so none reports to a closed screen.
        downloadDisposables.clear();
    }

    public void downloadFile(String url, String dialPath, String dialId) {
        // dialId goes in the slot where PushDialPresenter passes its file name (dial id plus
        // .zip), so here it is used unchanged.
        DownloadManager.getInstance().download(view.getContext2(), url, dialPath, dialId, new DownloadListener());
    }

    private final class DownloadListener implements DownloadCallback {

        @Override
        public void onUpdate(IDownloadInfo iDownloadInfo) {
            String downloadStatus = iDownloadInfo.getDownloadStatus();
            // Any other status is ignored. A null status would make this String switch throw
            // NullPointerException.
            switch (downloadStatus) {
                case "over":
                    view.onDownloadSuccess();
                    break;
                case "error":
                    view.onDownloadError();
                    break;
                case "download":
                    // Float division before scaling, e.g. 512 of 2048 gives 0.25 * 100 = 25. A
                    // total of 0 yields Infinity (or NaN if progress is also 0), which the int
                    // cast turns into Integer.MAX_VALUE or 0.
                    int progress = (int) (iDownloadInfo.getProgress() * 1.0f / iDownloadInfo.getTotal() * 100);
                    view.onDownloadProgress(progress);
                    break;
            }
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // Every download's handle is kept until onDestroy.
            downloadDisposables.add(disposable);
        }
    }
}
