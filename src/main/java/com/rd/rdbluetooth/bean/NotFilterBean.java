/*
 * Holds one notification-filter entry: the package, title and text, a notification id, and a
 * filter time, with the id and time starting at 0. Each string getter overwrites its field with ""
 * whenever ValueUtils.isEmptyString reports it empty, and only then returns it.
 */
package com.rd.rdbluetooth.bean;

import app.util2.ValueUtils;

public class NotFilterBean {

    private String pak = "";
    private String title = "";
    private String text = "";
    private int notId ;
    private long filterTime;//过滤时间
    public NotFilterBean() {
        super();
        notId = 0;
        filterTime = 0;
    }
    public long getFilterTime() {
        return filterTime;
    }
    public int getNotId() {
        return notId;
    }
    /**
     * This getter has a side effect. It replaces the stored field itself, so any later read of the
     * field sees the replacement, not what setPak stored.
     */
    public String getPak() {
        if(ValueUtils.isEmptyString(pak)){
            pak = "";
        }
        return pak;
    }
    public String getText() {
        if(ValueUtils.isEmptyString(text)){
            text = "";
        }
        return text;
    }
    public String getTitle() {
        if(ValueUtils.isEmptyString(title)){
            title = "";
        }
        return title;
    }

    public void setFilterTime(long filterTime) {
        this.filterTime = filterTime;
    }
    public void setNotId(int notId) {
        this.notId = notId;
    }

    public void setPak(String pak) {
        this.pak = pak;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
