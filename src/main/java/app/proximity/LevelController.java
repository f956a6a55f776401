package app.proximity;

import android.content.Context;

/**
 * Level controller.
 * Forwards alert levels to the ProximityService delegate and isolates direct
 * interactions with the delegate from consumers.
 */
public class LevelController {

    public static LevelController instance = null;

    public ProximityService delegate = null;


    public LevelController(Context context) {
        delegate = ProximityService.getInstance(context);
    }


    /**
     * The context is read only on the first call. The instance keeps the ProximityService obtained
     * then.
     */
    public static final LevelController getInstance(Context context) {
        if (instance == null) {
            instance = new LevelController(context);
        }
        return instance;
    }


    public void setAlertLevel(int alertLevel) {
        // A null delegate drops the level without notice.
        if (null != delegate) {
            delegate.notifyRangeAlert(alertLevel);
        }
    }
}
