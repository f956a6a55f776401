package com.rd.tengfei.dialog;

/**
 * TimeOut listener
 */
public interface TimeOutListener {
    /**
     * on time out
     */
    void onTimeOut();
}
