/*
 * Holds the access token and client id; both start null, so a reply lacking either leaves it null.
 */
package com.rd.rdhttp.bean.http.chatgpt;

public class BaiduChatGPTTokenRes {

    private String accessToken;
    private String clientId;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
