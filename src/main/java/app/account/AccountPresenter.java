/*
 * Runs the account flows for an OperationCallback view: registration check, verification code,
 * authentication, password login, password reset, account cancellation, and profile and avatar
 * update. Each action builds a request object and passes it to the shared UserRepository with an
 * anonymous callback. The callback drops the result if the view has detached. Otherwise a null
 * response becomes the NetworkError code, an Ok code becomes a success signal, and any other code
 * goes to onError. Some steps chain: checkUserRegistered may call sendVerifyCode, and
 * loginByPassword leads to saveLoginData, then uploadAvatar, then updateProfile.
 */
package app.account;

import app.ble.service.BleServiceLauncher;
import com.google.gson.Gson;
import app.mvp.BasePresenter;
import callback.ResponseCallback;
import app.repository.FileUploader;
import app.repository.UserRepository;
import app.util2.Logger;
import app.util2.Md5Utils;
import app.util2.ValueUtils;

import callback.OperationCallback;

import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.user.AccountCancellationReq;
import com.rd.rdhttp.bean.http.user.SendVerifyCodeReq;
import com.rd.rdhttp.bean.http.user.UserAuthReq;
import com.rd.rdhttp.bean.http.user.UserQueryRegisterReq;
import com.rd.rdhttp.bean.http.user.UserUpdateReq;
import com.rd.rdhttp.bean.other.UserLoginData;

import java.io.File;

public class AccountPresenter extends BasePresenter<OperationCallback, AccountPresenter> {
    /**
     * One repository is built in the constructor and reused by every request this presenter sends.
     */
    public final UserRepository api;

    public AccountPresenter(OperationCallback view) {
        super(view);
        api = new UserRepository();
    }

    /**
     * 检查用户名是否已经注册
     * @param user 用户名
     * @param shouldRegistered 要检查的用户应该已经注册？
     */
    public void checkRegistered(String user, boolean shouldRegistered) {
        // Passes the flag on unchanged; checkUserRegistered decides from it which server answer
        // triggers a verification code.
        checkUserRegistered(user, shouldRegistered);
    }

    /**
     * On an Ok code the view gets the user name through onMessage before onSuccess, so the name is
     * available when success is handled.
     */
    public void authenticate(boolean isEmailLogin, String countryCode, String userName, String password, String code) {
        UserAuthReq req = new UserAuthReq();
        // Login type is 0 when isEmailLogin is true and 1 otherwise; resetPassword and
        // loginByPassword build the same request.
        req.setLoginType(isEmailLogin ? 0 : 1);
        req.setCountryCode(countryCode);
        req.setUserName(userName);
        req.setCode(code);
        // Only the MD5 hash of the password is put on the request.
        req.setUserPwd(Md5Utils.md5(password));

        api.authenticate(req, new ResponseCallback<Response<String>>() {
            @Override
            public void onFailure(FailBean fb) {
                if (isViewDetached()) return;

                view.onError(ErrorCode.NetworkError.getCode());
            }

            @Override
            public void onSuccess(Response<String> t) {
                if (isViewDetached()) return;

                if (t != null && t.getCode() == ErrorCode.Ok.getCode()) {
                    view.onMessage(userName);
                    view.onSuccess();
                } else {
                    if (t == null) {
                        view.onError(ErrorCode.NetworkError.getCode());
                    } else {
                        view.onError(t.getCode());
                    }
                }
            }
        });
    }

    /**
     * Unlike authenticate, an Ok response does not signal the view directly; the returned login
     * data goes to saveLoginData, which persists the user and continues with the avatar upload and
     * profile update.
     */
    public void loginByPassword(boolean isEmailLogin, String countryCode, String userName, String password, String code) {
        UserAuthReq req = new UserAuthReq();
        req.setLoginType(isEmailLogin ? 0 : 1);
        req.setCountryCode(countryCode);
        req.setUserName(userName);
        req.setCode(code);
        req.setUserPwd(Md5Utils.md5(password));

        api.loginWithAuth(req, new ResponseCallback<Response<UserLoginData>>() {

            @Override
            public void onFailure(FailBean fb) {
                if(isViewDetached()) return;

                view.onError(ErrorCode.NetworkError.getCode());
            }

            @Override
            public void onSuccess(Response<UserLoginData> t) {
                if (isViewDetached()) return;

                if (t != null && t.getCode() == ErrorCode.Ok.getCode()) {
                    saveLoginData(t.getData());
                } else {
                    if (t == null) {
                        view.onError(ErrorCode.NetworkError.getCode());
                    } else {
                        view.onError(t.getCode());
                    }
                }
            }
        });
    }

    /**
     * Builds the same request as authenticate but sends it to verifyUserAuth, and on Ok only calls
     * onSuccess.
     */
    public void resetPassword(boolean isEmailLogin, String countryCode, String userName, String password, String code) {
        UserAuthReq req = new UserAuthReq();
        req.setLoginType(isEmailLogin ? 0 : 1);
        req.setCountryCode(countryCode);
        req.setUserName(userName);
        req.setCode(code);
        req.setUserPwd(Md5Utils.md5(password));

        api.verifyUserAuth(req, new ResponseCallback<Response<String>>() {
            @Override
            public void onFailure(FailBean fb) {
                if (isViewDetached()) return;

                view.onError(ErrorCode.NetworkError.getCode());
            }

            @Override
            public void onSuccess(Response<String> t) {
                if (isViewDetached()) return;

                if (t != null && t.getCode() == ErrorCode.Ok.getCode()) {
                    view.onSuccess();
                } else {
                    if (t == null) {
                        view.onError(ErrorCode.NetworkError.getCode());
                    } else {
                        view.onError(t.getCode());
                    }
                }
            }
        });
    }

    /**
     * Reads the current user from the view's dial manager; when there is none the method returns
     * without sending a request or calling the view back.
     */
    public void cancelAccount(String code) {
        UserBean user = view.getDialManager().getUser();
        if (user != null) {
            AccountCancellationReq req = new AccountCancellationReq();
            req.setUserId(user.getUserId());
            req.setCode(code);
            api.cancelAccount(req, new ResponseCallback<Response<String>>() {
                @Override
                public void onFailure(FailBean fb) {
                    if (isViewDetached()) return;

                    view.onError(ErrorCode.NetworkError.getCode());
                }

                @Override
                public void onSuccess(Response<String> t) {
                    if (isViewDetached()) return;

                    if (t != null && t.getCode() == ErrorCode.Ok.getCode()) {
                        view.onSuccess();
                    } else {
                        if (t == null) {
                            view.onError(ErrorCode.NetworkError.getCode());
                        } else {
                            view.onError(t.getCode());
                        }
                    }
                }
            });
        }
    }

    /**
     * 检查用户名是否已经注册
     * @param user 用户名
     */
    public final void checkUserRegistered(String user, boolean shouldRegistered) {
        // Which server answer counts as the wanted one depends on shouldRegistered. With true,
        // data false sends a code and data true calls onUserExists. With false, data true sends a
        // code and data false calls onFinish.
        UserQueryRegisterReq req = new UserQueryRegisterReq();
        req.setUserName(user);
        api.isUserRegistered(req, new ResponseCallback<Response<Boolean>>() {
            @Override
            public void onFailure(FailBean fb) {
                if(isViewDetached()) return;

                view.onError(ErrorCode.NetworkError.getCode());
            }

            @Override
            public void onSuccess(Response<Boolean> response) {
                if (isViewDetached()) return;

                if (response != null && response.getCode() == ErrorCode.Ok.getCode()) {
                    if (shouldRegistered) {
                        // getData() is unboxed from Boolean here, so an Ok response with null data
                        // throws NullPointerException.
                        if (!response.getData()) {  //未注册
                            sendVerifyCode(user);
                        } else { //已经注册
                            view.onUserExists();
                        }
                    } else {
                        if (response.getData()) {  //已经注册
                            sendVerifyCode(user);
                        } else { //未注册
                            view.onFinish();
                        }
                    }

                } else {
                    if (response == null) {
                        view.onError(ErrorCode.NetworkError.getCode());
                    } else {
                        view.onError(response.getCode());
                    }
                }
            }
        });
    }

    /**
     * Only when the view reports a device-change event whose BLE status is authenticated is
     * BleServiceLauncher asked to unbind that event's device; otherwise nothing happens.
     */
    public void refreshBleDevice() {
        if (view.getChangesDeviceEvent() != null && view.getChangesDeviceEvent().getBleStatus().isAuthenticated()) {
            BleServiceLauncher.sendUnbind(view.getContext2(), view.getChangesDeviceEvent().getBleBase());
        }
    }

    /**
     * 更新用户基本信息
     * @param user 用户对象
     */
    public final void updateProfile(final UserBean user) {
        // Copies gender, step goal, height, nickname and weight from the user; on an Ok code the
        // view gets onSuccess.
        UserUpdateReq req = new UserUpdateReq();
        req.setGender(user.getSex());
        req.setGoalNum(user.getStep_goal());
        req.setHeight(user.getHeight());
        req.setNickname(user.getNickName());
        req.setWeight(user.getWeight());
        api.updateUser(req, new ResponseCallback<Response<String>>() {

            @Override
            public void onFailure(FailBean fb) {
                if (isViewDetached()) return;

                view.onError(ErrorCode.NetworkError.getCode());
            }

            @Override
            public void onSuccess(Response<String> t) {
                if (isViewDetached()) return;

                if (t != null && t.getCode() == ErrorCode.Ok.getCode()) {
                    view.onSuccess();
                } else {
                    if (t == null) {
                        view.onError(ErrorCode.NetworkError.getCode());
                    } else {
                        view.onError(t.getCode());
                    }
                }
            }
        });
    }

    /**
     * 上传头像文件并更新用户信息
     * @param user 用户对象
     */
    public final void uploadAvatar(final UserBean user) {
        // user.getAvatar() is used as a local file path for the upload.
        FileUploader uploader = new FileUploader();
        uploader.upload(new File(user.getAvatar()), new ResponseCallback<Response<String>>() {

            @Override
            public void onFailure(FailBean fb) {
                // An upload failure still goes on to the profile update, so the other profile
                // fields are saved anyway.
                if (isViewDetached()) return;
                updateProfile(user);
            }

            @Override
            public void onSuccess(Response<String> t) {
                if (isViewDetached()) return;

                if (t != null) {
                    // Logs the whole upload response serialized to JSON with Gson.
                    Logger.i("file upload : " + new Gson().toJson(t));
                    if (t.getCode() == ErrorCode.Ok.getCode()) {
                        // On Ok the avatar field is replaced by the string the server returned, so
                        // it no longer holds the local path.
                        user.setAvatar(t.getData());
                    }
                    updateProfile(user);
                } else {
                    // A null upload response is treated like a failure and still updates the
                    // profile.
                    updateProfile(user);
                }
            }
        });
    }

    /**
     * 登录成功之后的相关操作
     * @param data 登录成功之后返回的用户相关数据
     */
    public final void saveLoginData(UserLoginData data) {
        // Changes the user object held by the dial manager in place, then saves it.
        UserBean user = view.getDialManager().getUser();
        user.setUserId(data.getUserId());
        user.setAccount(data.getUserName());
        user.setToken(data.getToken());
        // Keeps a nickname already stored locally; the server's nickname is used only when the
        // local one is empty.
        user.setNickName(ValueUtils.isEmptyString(user.getNickName()) ? data.getNickname() : user.getNickName());
        // Platform is fixed to "0" on this path.
        user.setPlatform("0");
        // The user is saved before the token reaches the view through onWarning and before the
        // avatar upload starts.
        view.getDialManager().saveUser(user);
        view.onWarning(user.getToken());
        uploadAvatar(user);
    }

    /**
     * 发送验证码
     * @param user 用户名
     */
    public final void sendVerifyCode(final String user) {
        // On an Ok code the view is notified through onCancel; failures use the same error mapping
        // as the other actions.
        SendVerifyCodeReq req = new SendVerifyCodeReq();
        req.setUserName(user);
        api.sendVerifyCode(req, new ResponseCallback<Response<String>>() {

            @Override
            public void onFailure(FailBean fb) {
                if (isViewDetached()) return;

                view.onError(ErrorCode.NetworkError.getCode());
            }

            @Override
            public void onSuccess(Response<String> t) {
                if (isViewDetached()) return;

                if (t != null && t.getCode() == ErrorCode.Ok.getCode()) {
                    view.onCancel();
                } else {
                    if (t == null) {
                        view.onError(ErrorCode.NetworkError.getCode());
                    } else {
                        view.onError(t.getCode());
                    }
                }
            }
        });
    }

    /**
     * Empty; the callbacks guard themselves with isViewDetached rather than being cancelled here.
     */
    @Override
    public void onDestroy() {

    }
}
