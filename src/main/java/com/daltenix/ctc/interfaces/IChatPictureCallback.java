package com.daltenix.ctc.interfaces;

/**
 * Receives the reply of a picture request, or the reason it failed.
 */
public interface IChatPictureCallback {
    void onSuccess(String json);

    void onFail(String message);
}
