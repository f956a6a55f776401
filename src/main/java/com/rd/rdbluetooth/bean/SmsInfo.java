package com.rd.rdbluetooth.bean;

/**
 * The newest SMS read from the phone's inbox (SmsContentObserver): row id, thread, sender
 * contact, address and body, all as the provider gives them.
 */
public class SmsInfo {
    public String id = "";
    public String thread_id = "";
    public String person = "";
    public String smsAddress = "";
    public String smsBody = "";

    @Override
    public String toString() {
        return "SmsInfo{id=" + id + ", thread_id=" + thread_id + ", person=" + person
                + ", smsAddress=" + smsAddress + ", smsBody=" + smsBody + "}";
    }
}
