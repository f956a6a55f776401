/* Stand-in for the Alibaba agent SDK (com.alibaba.aliagentsdk), a cloud certification service: not the real SDK; called members only. */
package com.alibaba.aliagentsdk.api;

import com.alibaba.aliagentsdk.callback.IBtDataUploadCallback;
import com.alibaba.aliagentsdk.callback.ISend2BtCallback;

/** The app's Bluetooth link to the watch, which the agent uses both ways. */
public abstract class IJustDataTransportAliBt {
    public abstract void sendData(byte[] data, ISend2BtCallback callback);

    public abstract void setBtDataUploadCallback(IBtDataUploadCallback callback);
}
