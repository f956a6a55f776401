/*
 * Sets a user's avatar in one of two ways and saves the user through the view's dial manager. One
 * way uploads the chosen image file and stores the path the server returns. The other stores the
 * view's own image path directly. uploadAvatar fills the user field, and updateAvatar later
 * changes and saves it, so uploadAvatar has to run before updateAvatar is reached.
 */
package app.presenter;

import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;

import app.ble4.BleConfig;
import callback.ResponseCallback;
import app.device.view.SyncView;
import com.google.gson.Gson;
import app.mvp.BasePresenter;
import app.repository.FileUploader;
import app.util2.BitmapUtils;
import app.util2.Logger;
import app.util2.ValueUtils;

import java.io.File;

public class AvatarUploadPresenter extends BasePresenter<SyncView, AvatarUploadPresenter> {

    /**
     * Set by uploadAvatar and read by updateAvatar; it stays null until uploadAvatar is first
     * called with an image file.
     */
    public UserBean user;

    public AvatarUploadPresenter(SyncView view) {
        super(view);
    }


    /**
     * Empty; an upload still in progress relies on the isViewDetached checks in its callbacks
     * instead.
     */
    @Override
    public void onDestroy() {

    }

    /**
     * An empty path returns early, so the user keeps its old avatar and nothing is saved.
     */
    public final void updateAvatar(String avatarPath) {
        if (ValueUtils.isEmptyString(avatarPath)) {
            return;
        }
        user.setAvatar(avatarPath);
        view.getDialManager().saveUser(user);
    }

    public void uploadAvatar(String photoPath, UserBean user, boolean isTW) {
        // A path that is not an image returns before user is replaced, so no view callback runs.
        if (!BitmapUtils.isImageFile(photoPath)) {
            return;
        }
        this.user = user;

        // Uploading happens only when retry-on-fail is configured and isTW is false; otherwise the
        // else branch stores the view's image path with no network call.
        if (BleConfig.getInstance().isRetryOnFail() && !isTW) {
            view.onFailure();
            FileUploader fileUploader = new FileUploader();
            fileUploader.upload(new File(photoPath), new ResponseCallback<Response<String>>() {
                @Override
                public void onFailure(FailBean failBean) {
                    // The callbacks arrive after the request finishes, so each returns early once
                    // the view is detached rather than calling into it.
                    if (isViewDetached())
                        return;

                    view.clearImageCache();
                    view.dismissLoading();
                    view.onSuccess();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    if (isViewDetached())
                        return;

                    if (response != null) {
                        Logger.info("file upload : " + new Gson().toJson(response));
                        // Only an Ok code stores response.getData() as the avatar; any other code
                        // leaves the user unchanged, and both cases then dismiss loading.
                        if (response.getCode() == ErrorCode.Ok.getCode()) {
                            updateAvatar(response.getData());
                            view.onProgress();
                            view.clearImageCache();
                        } else {
                            view.onSuccess();
                        }
                        view.dismissLoading();
                    } else {
                        // A null response runs clearImageCache, dismissLoading and then onSuccess on the
                        // view.
                        view.clearImageCache();
                        view.dismissLoading();
                        view.onSuccess();
                    }
                }
            });
        } else {
            // This branch reports progress but does not dismiss loading or clear the image cache.
            updateAvatar(view.getImagePath());
            view.onProgress();
        }
    }
}
