package com.rd.rdbluetooth.event;

import com.rd.rdbluetooth.bean.event.EventBean;

/**
 * A quick SMS reply chosen on the watch: text and the number to send it to.
 */
public class SmsEvent extends EventBean {

    private String content;
    private String phoneNumber;

    public SmsEvent(String content, String phoneNumber) {
        this.content = content;
        this.phoneNumber = phoneNumber;
    }

    public String getContent() {
        return content;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
