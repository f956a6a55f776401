package com.rd.rdhttp.bean;

/**
 * A request that did not reach a usable reply: the local error code and the transport's message.
 */
public class FailBean {

    private ErrorCode errorCode;
    private String message;

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
