/*
 * Defines sync screen callbacks for progress, success, failure, image cache clearing and the image
 * path.
 */
package app.device.view;

import app.mvp.BaseView;

public interface SyncView extends BaseView {

    void clearImageCache();

    void onProgress();

    void onSuccess();

    void onFailure();

    String getImagePath();

}
