/*
 * Holds one AI chat entry as a LitePal row, through BaseDataSupport, with plain getters and
 * setters and no logic of its own. AIChatDB filters these rows by deviceId, sessionId, type and
 * chatTime and rewrites the isTodo column in bulk, so those fields serve as query keys while the
 * rest is display data.
 */
package com.rd.rdlitepal.bean.table;

/**
 * 描述：AI聊天内容
 */
public class AIChatBean extends BaseDataSupport{
    private String deviceId;
    /**
     * Epoch milliseconds; AIChatDB compares it with day bounds from DateUtils and sorts on it, so
     * storing another unit would break both the range queries and the latest-entry lookups.
     */
    private long chatTime;
    private String content;
    /**
     * The column name isTodo is written directly through ContentValues in AIChatDB.updateData, so
     * renaming this field breaks that update.
     */
    private boolean isTodo;
    private int type;
    /**
     * Starts false on each new instance; AIChatDB never reads or writes it.
     */
    private boolean isPlaying = false;

    /**
     * Kept as separate text alongside chatTime; nothing in this class keeps the two in step.
     */
    private String date;
    private String time;

    private String title;
    private String subText1;
    private String subText2;
    private String imagePath;

    private String url;

    private String sessionId;

    public long getChatTime() {return chatTime;}

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSubText1() {
        return subText1;
    }

    public String getSubText2() {
        return subText2;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public boolean isTodo() {
        return isTodo;
    }

    public void setChatTime(long chatTime) {this.chatTime = chatTime;}

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSubText1(String subText1) {
        this.subText1 = subText1;
    }

    public void setSubText2(String subText2) {
        this.subText2 = subText2;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTodo(boolean todo) {
        isTodo = todo;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
