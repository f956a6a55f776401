/*
 * Holds a login request made of app, login type, country code, user name and password field, each
 * a String with a non-null default. Unlike in UserAuthReq, loginType here is a String and defaults
 * to empty.
 */
package com.rd.rdhttp.bean.http.user;

/**
 * userPwd is the MD5 of the password.
 */
public class UserLoginReq {

    /**
     * app starts as "6", the same default as in UserAuthReq.
     */
    private String app = "6";
    private String loginType = "";
    private String countryCode = "";
    private String userName = "";
    private String userPwd = "";

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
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

    public String getUserPwd() {
        return userPwd;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }
}
