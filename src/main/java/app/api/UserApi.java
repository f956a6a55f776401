/*
 * Retrofit service for the account lifecycle: checking whether an account is registered, sending a
 * verification code, registering, logging in with credentials or a third-party account, binding a
 * visitor or user, editing profile and password, reading user info and deleting the account. Five
 * calls (otherLogin, registerUser, bindVisitor, login and getUserInfo) return UserLoginData, and
 * queryRegister returns a Boolean. The rest return only a string payload in the Response wrapper.
 */
package app.api;

import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.user.AccountCancellationReq;
import com.rd.rdhttp.bean.http.user.SendVerifyCodeReq;
import com.rd.rdhttp.bean.http.user.UserAuthReq;
import com.rd.rdhttp.bean.http.user.UserLoginReq;
import com.rd.rdhttp.bean.http.user.UserOtherLoginReq;
import com.rd.rdhttp.bean.http.user.UserQueryRegisterReq;
import com.rd.rdhttp.bean.http.user.UserUpdateReq;
import com.rd.rdhttp.bean.other.UserLoginData;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * UserAuthReq is the body for registerUser, bindVisitor, bindUser and updatePassword alike, so
 * which of its fields matter depends on the endpoint; getUserInfo posts with no body at all.
 */
public interface UserApi {

    /**
     * 查询用户是否注册
     */
    @POST("/api/user/open/query")
    Observable<Response<Boolean>> queryRegister(@Body UserQueryRegisterReq bean);

    /**
     * 第三方登录
     */
    @POST("/api/user/open/otherlogin")
    Observable<Response<UserLoginData>> otherLogin(@Body UserOtherLoginReq bean);

    /**
     * 用户注册并登录
     */
    @POST("/api/user/open/userRegister")
    Observable<Response<UserLoginData>> registerUser(@Body UserAuthReq bean);

    /**
     * 注销账号
     */
    @POST("/api/user/auth/deleteUser")
    Observable<Response<String>> deleteUser(@Body AccountCancellationReq bean);

    /**
     * 修改用户资料
     */
    @POST("/api/user/auth/userUpdate")
    Observable<Response<String>> updateUser(@Body UserUpdateReq bean);

    /**
     * 游客绑定
     */
    @POST("/api/user/auth/visitorBind")
    Observable<Response<UserLoginData>> bindVisitor(@Body UserAuthReq bean);

    /**
     * 发送验证码
     */
    @POST("/api/user/open/sendUserCode")
    Observable<Response<String>> sendVerifyCode(@Body SendVerifyCodeReq bean);

    /**
     * 登录
     */
    @POST("/api/user/open/login")
    Observable<Response<UserLoginData>> login(@Body UserLoginReq bean);

    /**
     * 用户绑定
     */
    @POST("/api/user/auth/userBind")
    Observable<Response<String>> bindUser(@Body UserAuthReq bean);

    /**
     * 修改密码
     */
    @POST("/api/user/open/updatePassword")
    Observable<Response<String>> updatePassword(@Body UserAuthReq bean);

    /**
     * 用户信息查询
     */
    @POST("/api/user/auth/userInfo")
    Observable<Response<UserLoginData>> getUserInfo();
}
