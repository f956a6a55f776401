package app.picker;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ActivityUtils {
    // A context backed by an Activity is only valid while that Activity is alive
    public static boolean isContextValid(Context context) {
        // Only an Activity, or a ContextWrapper whose immediate base is an Activity, is checked.
        // Application and other contexts always count as valid.
        if (context instanceof Activity) {
            return !isActivityDestroyed((Activity) context);
        } else if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext instanceof Activity) {
                return !isActivityDestroyed((Activity) baseContext);
            }
        }
        return true;
    }

    /**
     * Activity is missing, finishing or destroyed
     */
    public static boolean isActivityDestroyed(Activity activity) {
        // Null counts as destroyed, so callers skip the work.
        if (activity == null) {
            return true;
        }
        if (activity.isFinishing()) {
            return true;
        }
        return activity.isDestroyed();
    }
}
