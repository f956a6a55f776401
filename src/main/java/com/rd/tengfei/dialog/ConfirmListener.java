/*
 * Callback receiving whether a dialog ended confirmed (true) or not (false).
 */
package com.rd.tengfei.dialog;

/**
 * 弹框确定或取消结果回调
 */
public interface ConfirmListener {
    void onConfirm(boolean confirm);

}
