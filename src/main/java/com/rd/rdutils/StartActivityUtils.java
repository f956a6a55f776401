/*
 * Starts a chosen activity from a weakly held context. When the floating-window permission is
 * granted, it first posts messages to a main-looper handler, and each one either moves the app's
 * task to the front and retries 300 ms later, or, once the app process reports foreground
 * importance, launches the target. Without that permission it launches at once.
 * startWithWindowCheck resets the attempt counter and sets running; stop clears running and drops
 * queued retries.
 */
package com.rd.rdutils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.util2.Logger;
import app.util2.PermissionUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class StartActivityUtils {
    public final WeakReference<Context> contextRef;
    public boolean running = false;
    public Class<?> targetActivity;
    // Retries every 300 ms: brings the app to the front until it is in the foreground, then launches the target
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // This lets stop() cut off a retry chain, and it also ignores stray messages that
            // arrive before any target has been set.
            if (!running || targetActivity == null) return;
            // Each handled message increments attemptIndex, and retries come 300 ms apart.
            // Messages arrive at 0, 300, …, 5700 ms with indices 0 to 19; the one at 6000 ms sees
            // 20 and returns. So the app gets about 5.7 s to reach the foreground, and if it
            // doesn't, nothing is launched.
            if (attemptIndex >= maxAttempts) {
                return;
            }
            Logger.i("StartActivityUtils() index:" + attemptIndex);
            attemptIndex++;
            if (msg.what == 0) {
                Logger.i("isRunningForeground: " + isRunningForeground());
                if (isRunningForeground()) {
                    // Clears any queued retry so that only one launch happens for this chain.
                    handler.removeMessages(0);
                    launchActivity(targetActivity);
                } else {
                    moveAppToFront();
                    handler.sendEmptyMessageDelayed(0, 300);
                }
            }
        }
    };
    public int maxAttempts = 20;
    public int attemptIndex = 0;

    // Store the weak reference to the context to allow GC when context is destroyed
    public StartActivityUtils(Context context) {
        contextRef = new WeakReference<>(context);
    }

    /**
     * Looks at only the single most recent task, and matches when its top activity's short class
     * name contains the given text, so any class whose name includes that substring counts as a
     * match. A null context, an empty name or a null task list all return false.
     */
    public static boolean isActivityForeground(Context ctx, String activityClassName) {
        if (ctx == null || TextUtils.isEmpty(activityClassName)) {
            return false;
        }
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
        if (runningTaskInfos == null) return false;
        for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTaskInfos) {
            Logger.log(runningTaskInfo.topActivity.getShortClassName()
                    + " isForeground");
            if (runningTaskInfo.topActivity.getShortClassName()
                    .contains(activityClassName)) {
                return true;
            }
        }
        return false;
    }

    public boolean newTask = true;


    public final boolean isRunningForeground() {
        // A collected context counts as foreground, which ends the retry loop; launchActivity then
        // returns without starting anything.
        if (contextRef.get() == null) return true;

        String packageName = contextRef.get().getApplicationInfo().processName;
        ActivityManager activityManager = (ActivityManager) contextRef.get()
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        if (processInfos == null) return false;
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
            // Matches a process that is both at foreground importance and named exactly like this
            // application's process name.
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && processInfo.processName.equals(packageName)) {
                Logger.log("StartActivityUtils isRunningForeground() true");
                return true;
            }
        }
        Logger.log("StartActivityUtils isRunningForeground() false");
        return false;
    }

    public final void moveAppToFront() {
        if (contextRef.get() == null) return;
        ActivityManager activtyManager = (ActivityManager) contextRef.get()
                .getSystemService(Context.ACTIVITY_SERVICE);

        // Searches up to 100 tasks and brings the first one whose top activity belongs to this
        // package to the front, with no extra flags.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activtyManager.getRunningTasks(100);

        for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTaskInfos) {
            if (runningTaskInfo.topActivity.getPackageName().equals(contextRef.get()
                    .getPackageName())) {
                activtyManager.moveTaskToFront(runningTaskInfo.id, 0);
                Logger.log("StartActivityUtils setTopApp()");
                break;
            }
        }
    }

    /**
     * Always asks for FLAG_ACTIVITY_NEW_TASK.
     */
    public void start(Class<?> targetActivity) {
        startWithWindowCheck(targetActivity, true);
    }

    // With the floating window permission the app is first brought to the foreground; otherwise the target is launched directly
    public void startWithWindowCheck(Class<?> targetActivity, boolean newTask) {

        this.targetActivity = targetActivity;
        this.newTask = newTask;
        Logger.i("StartActivityUtils() start name:" + targetActivity.getName());
        running = true;
        // Resets the counter so that each start gets its own budget of 20 attempts.
        attemptIndex = 0;

        Logger.i("isPermissionFloatingWindow: " + PermissionUtils.isPermissionFloatingWindow(contextRef.get()));

        if (PermissionUtils.isPermissionFloatingWindow(contextRef.get())) {
            handler.sendEmptyMessage(0);
        } else {
            launchActivity(targetActivity);
        }
    }

    public void launchActivity(Class<?> targetActivity) {
        if (contextRef.get() == null || targetActivity == null) return;
        Intent intent = new Intent(contextRef.get(), targetActivity);

        // setFlags replaces every flag on the intent rather than adding to them; when newTask is
        // false, the intent carries no flags at all.
        if (newTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        contextRef.get().startActivity(intent);
    }

    /**
     * Removes pending retries and clears running, so a message already being handled returns at
     * its first check.
     */
    public void stop() {
        running = false;
        handler.removeMessages(0);
    }
}
