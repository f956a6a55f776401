/*
 * Holds one authentication request: the account name and country code, a code, the password field
 * and a user id, tagged with an app value and a login type. The String fields default to non-null
 * values and loginType defaults to 0, so a request built without setters still has every field
 * filled.
 */
package com.rd.rdhttp.bean.http.user;

/**
 * loginType says phone (0) or e-mail (1) as the callers pass it; userPwd is the MD5 of the password.
 */
public class UserAuthReq {

    /**
     * app defaults to "6" rather than to an empty string and changes only through setApp.
     */
    private String app = "6";
    private int loginType;
    private String countryCode = "";
    private String userName = "";
    private String code = "";
    private String userPwd = "";
    private String userId = "";

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
