/*
 * Download callbacks a dial screen receives: success, percent progress, error.
 */
package app.mvp;

public interface PushDialView extends BaseView {

    void onDownloadSuccess();

    void onDownloadProgress(int progress);

    void onDownloadError();
}
