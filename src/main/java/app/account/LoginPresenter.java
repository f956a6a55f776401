/*
 * Handles password login and third-party login for a LoginCallback view. Each method builds a
 * request and sends it through a fresh UserRepository. Once the view is confirmed still attached,
 * the callback forwards either the transport failure or the response code with its data. The view,
 * not the presenter, judges whether that code means success. A null response is turned into a
 * NetworkError FailBean.
 */
package app.account;

import app.mvp.BasePresenter;
import callback.ResponseCallback;
import app.repository.UserRepository;
import app.util2.Md5Utils;

import callback.LoginCallback;

import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.user.UserLoginReq;
import com.rd.rdhttp.bean.http.user.UserOtherLoginReq;
import com.rd.rdhttp.bean.other.OtherLoginBackData;
import com.rd.rdhttp.bean.other.UserLoginData;

/**
 *
 * 登录的presenter，里面包含了普通登录和第三方登录
 **/
public class LoginPresenter extends BasePresenter<LoginCallback, LoginPresenter> {

    public LoginPresenter(LoginCallback view) {
        super(view);
    }

    /**
     * 用户登录
     *
     * @param userName  用户名
     * @param passwd    用户密码
     * @param isPhone   是否为电话号码或邮箱
     * @param countryCode   国家码
     */
    public void login(String userName, String passwd, boolean isPhone, String countryCode) {
        UserLoginReq req = new UserLoginReq();
        // The login type is the string "0" when isPhone is true and "1" otherwise.
        req.setLoginType(isPhone ? "0" : "1");
        req.setCountryCode(countryCode);
        req.setUserName(userName);
        // Only the MD5 hash of the password is sent.
        req.setUserPwd(Md5Utils.md5(passwd));

        UserRepository api = new UserRepository();
        api.loginUser(req, new ResponseCallback<Response<UserLoginData>>() {
            @Override
            public void onFailure(FailBean fb) {
                if (isViewDetached()) return;
                view.onLoginFailure(fb);
            }

            @Override
            public void onSuccess(Response<UserLoginData> userLogin) {
                if (isViewDetached()) return;

                if (userLogin != null) {
                    // Code and data are forwarded even when the code is not Ok.
                    view.onLoginOk(userLogin.getCode(), userLogin.getData());
                } else {
                    FailBean fb = new FailBean();
                    fb.setErrorCode(ErrorCode.NetworkError);
                    view.onLoginFailure(fb);
                }
            }
        });
    }

    /**
     * 第三方登录接口
     * @param backData  第三方登录授权返回到信息
     * @param platform  平台
     */
    public void loginWithOtherAccount(OtherLoginBackData backData, String platform) {
        UserOtherLoginReq req = new UserOtherLoginReq();
        // The open id is taken from the third-party user id in backData.
        req.setOpenId(backData.getUserId());
        req.setAvatar(backData.getAvatar());
        req.setNickname(backData.getNickname());
        req.setPlatform(platform);
        UserRepository api = new UserRepository();
        api.loginOtherPlatform(req, new ResponseCallback<Response<UserLoginData>>() {
            @Override
            public void onFailure(FailBean fb) {
                if (isViewDetached()) return;
                view.onLoginFailure(fb);
            }

            @Override
            public void onSuccess(Response<UserLoginData> t) {
                if (isViewDetached()) return;
                // Stricter than login: a response with null data is also reported as a
                // NetworkError failure.
                if (t != null && t.getData() != null) {
                    // Success here goes to onLoginCode, not onLoginOk.
                    view.onLoginCode(t.getCode(), t.getData());
                } else {
                    FailBean fb = new FailBean();
                    fb.setErrorCode(ErrorCode.NetworkError);
                    view.onLoginFailure(fb);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        /* do nothing */
    }
}
