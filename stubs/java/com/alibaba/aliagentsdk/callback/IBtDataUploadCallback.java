/* Stand-in for the Alibaba agent SDK (com.alibaba.aliagentsdk), a cloud certification service: not the real SDK; called members only. */
package com.alibaba.aliagentsdk.callback;

/** Data from the watch, handed to the agent. */
public interface IBtDataUploadCallback {
    void onDataUpload(byte[] data);
}
