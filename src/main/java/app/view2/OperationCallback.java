/*
 * View contract extending BaseView with callbacks for photo cache, picked photo, error codes,
 * success and request status.
 */
package app.view2;

import app.mvp.BaseView;

public interface OperationCallback extends BaseView {
    void clearPhotoCache();

    void onPhotoPicked(String message);

    void onError(int code);

    void onSuccess();

    void onRequestStart();

    void onRequestFail();
}
