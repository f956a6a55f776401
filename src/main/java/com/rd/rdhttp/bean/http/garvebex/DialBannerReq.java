/*
 * Request body with one string field, read and replaced through its getter and setter.
 */
package com.rd.rdhttp.bean.http.garvebex;

/**
 * 表盘请求的参数
 * app 默认6
 */


public class DialBannerReq {

    private String app="6";

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }
}
