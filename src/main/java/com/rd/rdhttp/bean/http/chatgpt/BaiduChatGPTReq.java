/*
 * Plain request body filled through setters before sending; all four fields start null, unlike the
 * empty-string defaults in BaiduChatGPTTokenReq, so a skipped setter leaves that field null.
 */
package com.rd.rdhttp.bean.http.chatgpt;

/**
 * Body of the chat stream request: the question, its session, the watch (MAC) and its firmware.
 */
public class BaiduChatGPTReq {
    /**
     * Stored as given, with no length or blank check here.
     */
    private String query;
    private String sessionId;
    private String deviceId;
    private String firmwareVersion;

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }
}
