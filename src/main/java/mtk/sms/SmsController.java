package mtk.sms;

import android.content.Context;

/**
 * MTK wearable controller "SmsController", registered with the MTK SDK manager by MtkWearableManager.
 */
public class SmsController extends com.mediatek.wearable.d_2 {
    private static SmsController instance;

    private SmsController() {
        super("SmsController", 9);
    }

    public static synchronized SmsController getInstance(Context context) {
        if (instance == null) {
            instance = new SmsController();
        }
        return instance;
    }
}
