package com.rd.baeslibrary.app;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.amap.api.maps.MapsInitializer;

import java.util.ArrayList;
import java.util.List;

import app.notification.ForegroundNotifier;
import app.util2.Logger;

import net.ellazo.SdkInitializer;

/**
 * The application base of the app's support library: keeps the stack of live activities, tells
 * the app when one is created or destroyed, and holds the switches of the optional services
 * (keep-alive, push, statistics) that start only once the user has agreed to the privacy policy.
 */
public abstract class BaseApplication extends Application {
    private final List<Activity> activities = new ArrayList<>();
    private int startedCount;

    public abstract int getAppNameResId();

    public abstract int getAppIconResId();

    public abstract int getNotificationIcon();

    public abstract boolean isKeepAliveEnabled();

    public abstract boolean isPushEnabled();

    public abstract boolean isStatisticsEnabled();

    public abstract boolean isDebugEnabled();

    public abstract String[] getPushAliases();

    public abstract String[] getPushTags();

    public abstract String[] getPushTopics();

    /** The activity class name that the service notification opens. */
    public abstract String getPushChannel();

    public abstract void onActivityCreated(@NonNull Activity activity);

    public abstract void onActivityDestroyed(@NonNull Activity activity);

    @Override
    public void onCreate() {
        super.onCreate();
        // Network monitor, HTTP client context and the libraries (the watch data store, whose
        // Watch*DB classes open their database through this context).
        SdkInitializer.getInstance().init(this);
        registerActivityLifecycleCallbacks(new StackCallbacks());
        // The services' foreground notification shows the app's name and icon and opens the
        // screen named by getPushChannel.
        ForegroundNotifier notifier = ForegroundNotifier.getInstance(this);
        notifier.setTitle(getString(getAppNameResId()));
        notifier.setIconResId(getNotificationIcon());
        notifier.setClassName(getPushChannel());
    }

    /**
     * Called once the user accepts the privacy policy: the optional services may start from now on.
     * AMap is told of the consent (its clients refuse to start without it); this build links no
     * push or statistics service, so only their switches are reported.
     */
    public void onPrivacyAgreed() {
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);
        Logger.i("BaseApplication onPrivacyAgreed keepAlive:" + isKeepAliveEnabled() + " push:" + isPushEnabled()
                + " statistics:" + isStatisticsEnabled());
    }

    /** Signs the user out of the push service; this build links none. */
    public void requestLogout() {
        Logger.i("BaseApplication requestLogout push:" + isPushEnabled());
    }

    /** Opens the app's page in the app store. */
    public void startAppUpdate() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.e("BaseApplication startAppUpdate no app store");
        }
    }

    /** The top activity, or null when none is alive. */
    public Activity getCurrentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public boolean containsActivity(Class<? extends Activity> clazz) {
        for (Activity activity : activities) {
            if (activity.getClass() == clazz) {
                return true;
            }
        }
        return false;
    }

    public void finishActivity(Class<? extends Activity> clazz) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == clazz) {
                activity.finish();
            }
        }
    }

    /** Finishes the count topmost activities. */
    public void finishTopActivities(int count) {
        for (int i = activities.size() - 1; i >= 0 && count > 0; i--, count--) {
            activities.get(i).finish();
        }
    }

    /** Closes every screen and starts the given one in a new task. */
    public void restartApp(Class<? extends Activity> clazz) {
        Intent intent = new Intent(this, clazz);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /** True while one of the app's screens is started (the app is in the foreground). */
    public boolean isActive() {
        return startedCount > 0;
    }

    /** Keeps the activity stack and the started count, and hands creation and destruction on. */
    private final class StackCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
            activities.add(activity);
            BaseApplication.this.onActivityCreated(activity);
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            startedCount++;
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            startedCount--;
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            activities.remove(activity);
            BaseApplication.this.onActivityDestroyed(activity);
        }
    }
}
