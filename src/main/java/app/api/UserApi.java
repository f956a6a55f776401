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

import app.reactive.g_2;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Every call is a POST; getUserInfo has no body parameter, so it sends an empty body.
 * registerUser, bindVisitor, bindUser and updatePassword all take UserAuthReq, so a field added
 * for one request is serialized into all four. Paths start with '/' and resolve from the host
 * root.
 */
public interface UserApi {

    /**
     * 查询用户是否注册
     */
    @POST("/api/user/open/query")
    g_2<Response<Boolean>> queryRegister(@Body UserQueryRegisterReq bean);

    /**
     * 第三方登录
     */
    @POST("/api/user/open/otherlogin")
    g_2<Response<UserLoginData>> otherLogin(@Body UserOtherLoginReq bean);

    /**
     * 用户注册并登录
     */
    @POST("/api/user/open/userRegister")
    g_2<Response<UserLoginData>> registerUser(@Body UserAuthReq bean);

    /**
     * 注销账号
     */
    @POST("/api/user/auth/deleteUser")
    g_2<Response<String>> deleteUser(@Body AccountCancellationReq bean);

    /**
     * 修改用户资料
     */
    @POST("/api/user/auth/userUpdate")
    g_2<Response<String>> updateUser(@Body UserUpdateReq bean);

    /**
     * 游客绑定
     */
    @POST("/api/user/auth/visitorBind")
    g_2<Response<UserLoginData>> bindVisitor(@Body UserAuthReq bean);

    /**
     * 发送验证码
     */
    @POST("/api/user/open/sendUserCode")
    g_2<Response<String>> sendVerifyCode(@Body SendVerifyCodeReq bean);

    /**
     * 登录
     */
    @POST("/api/user/open/login")
    g_2<Response<UserLoginData>> login(@Body UserLoginReq bean);

    /**
     * 用户绑定
     */
    @POST("/api/user/auth/userBind")
    g_2<Response<String>> bindUser(@Body UserAuthReq bean);

    /**
     * 修改密码
     */
    @POST("/api/user/open/updatePassword")
    g_2<Response<String>> updatePassword(@Body UserAuthReq bean);

    /**
     * 用户信息查询
     */
    @POST("/api/user/auth/userInfo")
    g_2<Response<UserLoginData>> getUserInfo();
}
