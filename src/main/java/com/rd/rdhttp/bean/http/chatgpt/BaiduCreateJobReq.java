/*
 * Wraps a token, a user id and the nested BaiduCreateJobParam; params is null until setParams is
 * called, so the job parameters are absent unless set before sending.
 */
package com.rd.rdhttp.bean.http.chatgpt;

public class BaiduCreateJobReq {

    private String token;
    private String userId;
    private BaiduCreateJobParam params;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public BaiduCreateJobParam getParams() {
        return params;
    }

    public void setParams(BaiduCreateJobParam params) {
        this.params = params;
    }
}
