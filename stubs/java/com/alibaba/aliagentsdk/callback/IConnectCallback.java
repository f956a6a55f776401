/* Stand-in for the Alibaba agent SDK (com.alibaba.aliagentsdk), a cloud certification service: not the real SDK; called members only. */
package com.alibaba.aliagentsdk.callback;

public interface IConnectCallback {
    void onIotConnected();

    void onIotDisconnected();

    void onIotConnectFailure(String errCode, int errCodeNum);
}
