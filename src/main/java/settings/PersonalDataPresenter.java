package settings;

import app.ble.service.DeviceEventDispatcher;
import app.mvp.BasePresenter;
import app.repository.FileUploader;
import app.repository.UserRepository;
import app.view2.OperationCallback;
import callback.ResponseCallback;

import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.user.UserUpdateReq;

import java.io.File;

/**
 * Profile screen: sends the edited profile and the new avatar to the server. A guest has no
 * server account, so the edits are only kept on the phone. The bound watch gets the profile as
 * it is saved (it would otherwise give back its own at the next sync).
 */
public class PersonalDataPresenter extends BasePresenter<OperationCallback, PersonalDataPresenter> {

    public PersonalDataPresenter(OperationCallback view) {
        super(view);
    }

    public void uploadUser(UserBean user, boolean isGuest) {
        DeviceEventDispatcher.sendUserProfile(view.getContext2(), view.getChangesDeviceEvent(), user);
        if (isGuest) {
            view.onSuccess();
            return;
        }
        view.onRequestStart();
        UserUpdateReq req = new UserUpdateReq();
        req.setNickname(user.getNickName());
        req.setGender(user.getSex());
        req.setHeight(user.getHeight());
        req.setWeight(user.getWeight());
        req.setGoalNum(user.getStep_goal());
        new UserRepository().updateUser(req, new ResponseCallback<Response<String>>() {
            @Override
            public void onSuccess(Response<String> response) {
                if (isViewDetached()) return;
                if (response != null && response.getCode() == ErrorCode.Ok.getCode()) {
                    view.onSuccess();
                } else {
                    view.onError(response == null ? ErrorCode.NetworkError.getCode() : response.getCode());
                }
            }

            @Override
            public void onFailure(FailBean failBean) {
                if (isViewDetached()) return;
                view.dismissLoading();
                view.onRequestFail();
            }
        });
    }

    /**
     * The uploaded avatar's URL comes back through onPhotoPicked, which goes on with uploadUser.
     */
    public void uploadAvatar(String path, boolean isGuest) {
        if (isGuest) {
            view.onPhotoPicked(path);
            return;
        }
        view.onRequestStart();
        new FileUploader().upload(new File(path), new ResponseCallback<Response<String>>() {
            @Override
            public void onSuccess(Response<String> response) {
                if (isViewDetached()) return;
                if (response != null && response.getCode() == ErrorCode.Ok.getCode()) {
                    view.clearPhotoCache();
                    view.onPhotoPicked(response.getData());
                } else {
                    view.onError(response == null ? ErrorCode.NetworkError.getCode() : response.getCode());
                }
            }

            @Override
            public void onFailure(FailBean failBean) {
                if (isViewDetached()) return;
                view.dismissLoading();
                view.onRequestFail();
            }
        });
    }

    @Override
    public void onDestroy() {
    }
}
