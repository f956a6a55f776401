package mtk.device;

import android.content.Context;

/**
 * MTK wearable controller "DeviceController", registered with the MTK SDK manager by MtkWearableManager.
 */
public class DeviceController extends com.mediatek.wearable.d_2 {
    private static DeviceController instance;

    private DeviceController() {
        super("DeviceController", 9);
    }

    public static synchronized DeviceController getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceController();
        }
        return instance;
    }
}
