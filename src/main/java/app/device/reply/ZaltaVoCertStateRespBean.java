/*
 * Carries only WatchCommand.ZaltaVoCertStateResp, and the reply bytes are not read.
 */
package app.device.reply;

import device.WatchCommand;

//阿里证书状态回复
public class ZaltaVoCertStateRespBean extends DeviceResponse {
    public ZaltaVoCertStateRespBean(byte[] values) {
        super(WatchCommand.ZaltaVoCertStateResp);
    }
}
