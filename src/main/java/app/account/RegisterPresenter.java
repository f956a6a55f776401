/*
 * Drives sign-up over UserRepository. checkAccount asks whether the name is taken and, when it is
 * free, chains into sendVerifyCode; login then sends that code with the hashed password. Each
 * callback returns at once when the view is detached. A transport failure or a null response
 * reaches onError with NetworkError's code, while a server reply with another code passes that
 * code on.
 */
package app.account;

import app.mvp.BasePresenter;
import app.repository.UserRepository;
import app.util2.Md5Utils;
import callback.ResponseCallback;
import callback.UserLoginCallback;

import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.user.SendVerifyCodeReq;
import com.rd.rdhttp.bean.http.user.UserAuthReq;
import com.rd.rdhttp.bean.http.user.UserQueryRegisterReq;
import com.rd.rdhttp.bean.other.UserLoginData;

/**
 * Registration: checks that the account is free and has a verification code sent to it
 * (checkAccount), then registers and signs in with that code (login).
 */
public class RegisterPresenter extends BasePresenter<UserLoginCallback, RegisterPresenter> {

    /**
     * One repository serves all three requests.
     */
    public final UserRepository api = new UserRepository();

    public RegisterPresenter(UserLoginCallback view) {
        super(view);
    }

    /**
     * An account already registered ends in onPrepare; a free one gets a code, then onCancel.
     */
    public void checkAccount(final String userName) {
        UserQueryRegisterReq req = new UserQueryRegisterReq();
        req.setUserName(userName);
        api.isUserRegistered(req, new ResponseCallback<Response<Boolean>>() {
            @Override
            public void onSuccess(Response<Boolean> response) {
                // Checked first in every callback so a closed screen gets no call.
                if (isViewDetached()) return;
                if (response == null) {
                    view.onError(ErrorCode.NetworkError.getCode());
                } else if (response.getCode() != ErrorCode.Ok.getCode()) {
                    view.onError(response.getCode());
                } else if (Boolean.TRUE.equals(response.getData())) {
                    view.onPrepare();
                } else {
                    // Chains straight into sending the code, so a free name is reported to the
                    // view as onCancel once the code is sent.
                    sendVerifyCode(userName);
                }
            }

            @Override
            public void onFailure(FailBean failBean) {
                if (isViewDetached()) return;
                view.onError(ErrorCode.NetworkError.getCode());
            }
        });
    }

    public void sendVerifyCode(String userName) {
        SendVerifyCodeReq req = new SendVerifyCodeReq();
        req.setUserName(userName);
        api.sendVerifyCode(req, new ResponseCallback<Response<String>>() {
            @Override
            public void onSuccess(Response<String> response) {
                if (isViewDetached()) return;
                // Success needs only the Ok code; the returned string is not used.
                if (response != null && response.getCode() == ErrorCode.Ok.getCode()) {
                    view.onCancel();
                } else {
                    view.onError(response == null ? ErrorCode.NetworkError.getCode() : response.getCode());
                }
            }

            @Override
            public void onFailure(FailBean failBean) {
                if (isViewDetached()) return;
                view.onError(ErrorCode.NetworkError.getCode());
            }
        });
    }

    /**
     * Registers the account with the code the server sent and signs in (onUserLogin).
     */
    public void login(boolean isPhone, String countryCode, String userName, String password, String code) {
        UserAuthReq req = new UserAuthReq();
        // Login type 0 for a phone number, 1 otherwise.
        req.setLoginType(isPhone ? 0 : 1);
        req.setCountryCode(countryCode);
        req.setUserName(userName);
        req.setCode(code);
        // The password is sent only as its MD5 hash.
        req.setUserPwd(Md5Utils.md5(password));
        api.refreshLogin(req, new ResponseCallback<Response<UserLoginData>>() {
            @Override
            public void onSuccess(Response<UserLoginData> response) {
                if (isViewDetached()) return;
                // All three must hold; an Ok reply with no data reaches onError with the Ok code
                // itself.
                if (response != null && response.getCode() == ErrorCode.Ok.getCode() && response.getData() != null) {
                    view.onUserLogin(response.getData());
                } else {
                    view.onError(response == null ? ErrorCode.NetworkError.getCode() : response.getCode());
                }
            }

            @Override
            public void onFailure(FailBean failBean) {
                if (isViewDetached()) return;
                view.onError(ErrorCode.NetworkError.getCode());
            }
        });
    }

    /**
     * No request is kept, so there is nothing to cancel.
     */
    @Override
    public void onDestroy() {
    }
}
