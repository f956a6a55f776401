/*
 * Callback that receives text the user entered, as a String.
 */
package com.rd.tengfei.dialog;

/**
 * 文本输入回调
 */
public interface TextInputCallback {
    void onTextInput(String text);
}
