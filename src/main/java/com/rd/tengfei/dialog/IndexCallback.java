/*
 * Callback that receives a selected position as an int index.
 */
package com.rd.tengfei.dialog;

/**
 * 下标结果回调
 */
public interface IndexCallback {
    void onIndex(int index);
}
