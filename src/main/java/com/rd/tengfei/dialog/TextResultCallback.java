/*
 * Callback that delivers a single String result to its caller.
 */
package com.rd.tengfei.dialog;

/**
 * 字符串结果回调
 */
public interface TextResultCallback {
    void onTextResult(String result);
}
