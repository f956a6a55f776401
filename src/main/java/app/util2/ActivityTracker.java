/*
 * Follows the app's activities through the platform lifecycle callbacks, once register() has been
 * called with the Application. A counter of started but not yet stopped activities drives the
 * foreground listeners. They hear false when the first activity starts and true when the last one
 * stops. Activity listeners are told about each creation and destruction separately. Both listener
 * lists belong to the instance, skip duplicates by equals and ignore null.
 */
package app.util2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static volatile ActivityTracker instance;

    /**
     * Goes up on each start and down on each stop, so it is 0 until an activity starts.
     */
    public int foregroundCount = 0;

    public final List<ForegroundListener> foregroundListeners = new ArrayList<>();
    public final List<ActivityStateListener> activityListeners = new ArrayList<>();

    /**
     * background is true when the app leaves the foreground and false when it comes back.
     */
    public interface ForegroundListener {
        void onForegroundChanged(boolean background);
    }

    public interface ActivityStateListener {
        void onCreated(Activity activity);

        void onActivityDestroyed(Activity activity);
    }

    public static ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
        }
        return instance;
    }

    public void addActivityListener(ActivityStateListener listener) {
        if (listener == null) {
            return;
        }
        if (!activityListeners.contains(listener)) {
            activityListeners.add(listener);
        }
    }

    public void addForegroundListener(ForegroundListener listener) {
        if (listener == null) {
            return;
        }
        if (!foregroundListeners.contains(listener)) {
            foregroundListeners.add(listener);
        }
    }

    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * True before any activity has started and whenever every started activity has stopped.
     */
    public boolean isBackground() {
        return foregroundCount <= 0;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        notifyCreated(activity);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        notifyDestroyed(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Only the step from 0 to 1 notifies. When one activity replaces another, Android starts
        // the new one before it stops the old, so the count stays above 0 and no background event
        // fires.
        foregroundCount++;
        if (foregroundCount == 1) {
            notifyForeground(false);
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Notifies only when the count reaches exactly 0. For example, starting A and B and then
        // stopping A and B gives 1, 2, 1, 0, which yields one false event and one true event.
        foregroundCount--;
        if (foregroundCount == 0) {
            notifyForeground(true);
        }
    }

    public final void notifyForeground(boolean background) {
        if (!foregroundListeners.isEmpty()) {
            // A copy of the list is iterated, so a listener may remove itself during this call.
            for (ForegroundListener listener : new ArrayList<>(foregroundListeners)) {
                listener.onForegroundChanged(background);
            }
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // nothing
    }

    /**
     * Iterates the live list, so a listener must not add activity listeners while it is being
     * called.
     */
    public final void notifyCreated(Activity activity) {
        if (!activityListeners.isEmpty()) {
            for (ActivityStateListener listener : activityListeners) {
                listener.onCreated(activity);
            }
        }
    }

    public final void notifyDestroyed(Activity activity) {
        if (!activityListeners.isEmpty()) {
            for (ActivityStateListener listener : activityListeners) {
                listener.onActivityDestroyed(activity);
            }
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // nothing
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        // nothing
    }

    /**
     * Null is ignored, and removing a listener that isn't registered does nothing.
     */
    public void removeForegroundListener(ForegroundListener listener) {
        if (listener == null) {
            return;
        }

        foregroundListeners.remove(listener);
    }
}
