/* Stand-in for the Alibaba agent SDK (com.alibaba.aliagentsdk), a cloud certification service: not the real SDK; called members only. */
package com.alibaba.aliagentsdk.callback;

public interface ISend2BtCallback {
    void onSendResult(boolean success);
}
