package com.rd.rdhttp.bean.http.chatgpt;

/**
 * The AIGC service's reply; callers read only its data.
 */
public class BaiduResponse<T> {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
