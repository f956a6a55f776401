/*
 * Maps the second element to cameraState: 0x04 gives 1, 0x05 gives 2 and 0x06 gives 0. Any other
 * value keeps the default 0.
 */
package app.device.reply;

import device.WatchCommand;

// 拍照
public class CameraBean extends DeviceResponse {
    public int cameraState = 0;
    public CameraBean(int[] values) {
        super(WatchCommand.Camera);
        //0,1,2 .... n
        if(values[1] == 0x04){
            cameraState = 1;
        }else if(values[1] == 0x05){
            cameraState = 2;
        }else if(values[1] == 0x06){
            cameraState = 0;
        }
    }

    public int getCameraState() {
        return cameraState;
    }
}
