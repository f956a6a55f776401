package mtk.data;

import android.content.Context;

/**
 * MTK wearable controller "DataController", registered with the MTK SDK manager by MtkWearableManager.
 */
public class DataController extends com.mediatek.wearable.d_2 {
    private static DataController instance;

    private DataController() {
        super("DataController", 9);
    }

    public static synchronized DataController getInstance(Context context) {
        if (instance == null) {
            instance = new DataController();
        }
        return instance;
    }
}
