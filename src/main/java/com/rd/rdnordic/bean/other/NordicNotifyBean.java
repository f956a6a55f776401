package com.rd.rdnordic.bean.other;

import device.NotifyAppType;

/**
 * One phone notification for the watch: the app's package and the text. The watch's icon is the
 * NotifyAppType whose package matches, else Other.
 */
public class NordicNotifyBean {

    private String pageName = "";
    private String text = "";

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getText() {
        return text == null ? "" : text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public NotifyAppType getNordicNotifyEnum() {
        for (NotifyAppType type : NotifyAppType.getAll()) {
            if (type.getPageName().equals(pageName)) {
                return type;
            }
        }
        return NotifyAppType.Other;
    }
}
