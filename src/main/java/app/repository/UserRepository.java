/*
 * Sends user account requests through UserApi: registration check, login, third-party and visitor
 * login, account deletion, profile read and update, phone binding, registration, password update
 * and verification codes. The inherited constructor builds api with createApi, which uses
 * ApiRepository's retrofit, and every method passes the resulting Observable to execute, so
 * results reach the callback on the main thread.
 */
package app.repository;

import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.user.AccountCancellationReq;
import com.rd.rdhttp.bean.http.user.SendVerifyCodeReq;
import com.rd.rdhttp.bean.http.user.UserAuthReq;
import com.rd.rdhttp.bean.http.user.UserLoginReq;
import com.rd.rdhttp.bean.http.user.UserOtherLoginReq;
import com.rd.rdhttp.bean.http.user.UserQueryRegisterReq;
import com.rd.rdhttp.bean.http.user.UserUpdateReq;
import com.rd.rdhttp.bean.other.UserLoginData;

import app.api.UserApi;
import io.reactivex.Observable;
import callback.ResponseCallback;
import io.reactivex.disposables.Disposable;

public class UserRepository extends ApiRepository<UserApi> {
    public UserRepository() {
        // ApiRepository's constructor calls createApi, so api is ready once this returns.
        super();
    }

    /**
     * 校验用户是否注册
     */
    public Disposable isUserRegistered(UserQueryRegisterReq userQueryRegisterReq,
                                       ResponseCallback<Response<Boolean>> callback) {
        // The reply data is read as a Boolean.
        return execute(api.queryRegister(userQueryRegisterReq), callback);
    }

    /**
     * 用作用户登陆
     */
    public Disposable loginUser(UserLoginReq userLoginReq,
                                ResponseCallback<Response<UserLoginData>> callback) {
        return execute(api.login(userLoginReq), callback);
    }

    /**
     * 用作第三方注册登陆
     */
    public Disposable loginOtherPlatform(UserOtherLoginReq userOtherLoginReq,
                                         ResponseCallback<Response<UserLoginData>> callback) {
        return execute(api.otherLogin(userOtherLoginReq), callback);
    }

    /**
     * 用作游客登陆
     */
    public Disposable loginWithAuth(UserAuthReq userAuthReq,
                                    ResponseCallback<Response<UserLoginData>> callback) {
        // Calls the bindVisitor endpoint with a UserAuthReq; the callback receives UserLoginData.
        return execute(api.bindVisitor(userAuthReq), callback);
    }

    /**
     * 账号注销
     */
    public Disposable cancelAccount(AccountCancellationReq accountCancellationReq,
                                    ResponseCallback<Response<String>> callback) {
        // Sends the cancellation request to deleteUser; the reply data is a String.
        return execute(api.deleteUser(accountCancellationReq), callback);
    }

    /**
     * 获取用户信息
     */
    public Disposable getLoginInfo(ResponseCallback<Response<UserLoginData>> callback) {
        // Takes no request object; the reply is read as UserLoginData.
        return execute(api.getUserInfo(), callback);
    }

    /**
     * 用户绑定手机号
     */
    public Disposable authenticate(UserAuthReq userAuthReq,
                                   ResponseCallback<Response<String>> callback) {
        // Sends to bindUser; the callback receives a Response whose data is a String.
        Observable<Response<String>> bindUserObservable = api.bindUser(userAuthReq);
        return execute(bindUserObservable, callback);
    }

    /**
     * 修改用户数据
     */
    public Disposable updateUser(UserUpdateReq userUpdateReq,
                                 ResponseCallback<Response<String>> callback) {
        return execute(api.updateUser(userUpdateReq), callback);
    }

    /**
     * 用户注册
     */
    public Disposable refreshLogin(UserAuthReq userAuthReq,
                                   ResponseCallback<Response<UserLoginData>> callback) {
        // Calls registerUser; the reply is read as UserLoginData, like the login methods.
        Observable<Response<UserLoginData>> registerUserObservable = api.registerUser(userAuthReq);
        return execute(registerUserObservable, callback);
    }

    public Disposable verifyUserAuth(UserAuthReq userAuthReq,
                                     ResponseCallback<Response<String>> callback) {
        // Calls updatePassword with the same UserAuthReq type used for binding and registration.
        return execute(api.updatePassword(userAuthReq), callback);
    }

    /**
     * 发送验证码
     */
    public Disposable sendVerifyCode(SendVerifyCodeReq sendVerifyCodeReq,
                                     ResponseCallback<Response<String>> callback) {
        // Asks the server to send a verification code; the reply data is a String.
        return execute(api.sendVerifyCode(sendVerifyCodeReq), callback);
    }

    @Override
    public UserApi createApi() {
        // Runs from ApiRepository's constructor, before this class's own constructor body.
        return retrofit.create(UserApi.class);
    }

}
