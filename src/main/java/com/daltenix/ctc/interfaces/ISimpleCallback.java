package com.daltenix.ctc.interfaces;

/**
 * Receives the reply of an AI request as text (JSON or plain, as the request gives it).
 */
public interface ISimpleCallback {
    void onSuccess(String json);
}
