package mtk.excd;

import android.content.Context;

/**
 * MTK wearable controller "ExcdCommandController", registered with the MTK SDK manager by MtkWearableManager.
 */
public class ExcdCommandController extends com.mediatek.wearable.d_2 {
    private static ExcdCommandController instance;

    private ExcdCommandController() {
        super("ExcdCommandController", 9);
    }

    public static synchronized ExcdCommandController getInstance(Context context) {
        if (instance == null) {
            instance = new ExcdCommandController();
        }
        return instance;
    }
}
