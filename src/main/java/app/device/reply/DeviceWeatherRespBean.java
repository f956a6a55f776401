/*
 * Acknowledges a weather reply from the device; its payload is ignored.
 */
package app.device.reply;

import device.WatchCommand;

public class DeviceWeatherRespBean extends DeviceResponse {
    public DeviceWeatherRespBean(byte[] datas) {
        super(WatchCommand.DeviceWeatherResp);
    }
}
