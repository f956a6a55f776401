package com.rd.rdbluetooth.bean.event;

/**
 * Base type of every event posted on the EventBus through EventUtils, so subscribers can take
 * one onEvent(EventBean) and tell the events apart with instanceof.
 */
public class EventBean {

    public EventBean() {
    }
}
