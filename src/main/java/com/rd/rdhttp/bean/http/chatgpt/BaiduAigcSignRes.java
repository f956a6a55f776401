/*
 * Holds the sign string and client id read from a reply; neither has a default, so a missing one
 * stays null.
 */
package com.rd.rdhttp.bean.http.chatgpt;

public class BaiduAigcSignRes {

    private String sign;
    private String clientId;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
