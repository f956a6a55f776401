/*
 * Tracks whether the app has any started activities by counting start and stop lifecycle events,
 * leaving out the one-pixel activity. Each change then runs notifyStateChange, which sends a
 * background broadcast and calls the listener with true when the count is zero, or sends a
 * foreground broadcast and calls it with false once per foreground period. Until a delayed notice
 * has run, notices are posted one second late on the shared handler. The constructor also posts a
 * one-second check so an app that starts no activity is still reported as in the background.
 */
package com.xj.keeplive.callback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.xj.keeplive.pix.OnePixActivity;

import kotlin.Unit;

import java.lang.ref.WeakReference;

import kg.BroadcastActions;

import keeplive.JLWatchOp;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 监听app前后台状态切换，切换后发出广播并回调监听器（参数为true表示切换到后台）
 * 首次通知会延迟1秒发出
 */
public final class AppBackgroundCallback implements Application.ActivityLifecycleCallbacks {
    /**
     * Weak so the tracker does not keep an activity alive; it holds the most recently created
     * activity other than the one-pixel one.
     */
    public WeakReference<Context> activityRef;
    /**
     * Started but not yet stopped activities, excluding the one-pixel activity; zero means
     * background.
     */
    public int startedCount;
    /**
     * Set by a foreground notice and cleared by each background notice, so a second start while
     * already visible sends nothing.
     */
    public boolean stateSent;
    public Context appContext;
    public Function1<? super Boolean, Unit> backgroundListener;
    /**
     * Starts true and turns false only when a posted notice runs, after which every notice goes
     * out at once.
     */
    public boolean useDelay;
    public boolean enabled;

    static {
        new Companion(null);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Skipped so that showing the one-pixel activity does not count as coming to the
        // foreground.
        if (!(activity instanceof OnePixActivity)) {
            this.activityRef = new WeakReference(activity);
        }

    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (!(activity instanceof OnePixActivity)) {
            // Example: the first start takes the count from 0 to 1 and sends foreground; a second
            // start makes it 2 and sends nothing.
            this.startedCount = this.startedCount + 1;
            notifyStateChange();
        }

    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (!(activity instanceof OnePixActivity)) {
            // Stopping the last counted activity brings the count to 0, which sends a background
            // notice.
            --this.startedCount;
            notifyStateChange();
        }

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public final void notifyStateChange() {
        WeakReference<Context> contextReference = this.activityRef;
        // 优先使用最近创建的activity，否则使用传入的context
        Context referenced = contextReference == null ? null : contextReference.get();
        final Context ctx = referenced != null ? referenced : this.appContext;
        // With no context, or while disabled, nothing is sent and stateSent is left as it was.
        if (ctx != null && this.enabled) {
            if (this.startedCount == 0) {
                // Cleared first so the next start that lifts the count above zero sends a
                // foreground notice again.
                this.stateSent = false;
                Handler handler = JLWatchOp.getHandler();
                if (useDelay) {
                    // The posted task captures ctx now but reads backgroundListener when it runs.
                    handler.postDelayed(new Runnable() {
                        public final void run() {
                            ctx.sendBroadcast((new Intent()).setAction(BroadcastActions.ACTION_BACKGROUND));
                            Function1 listener = backgroundListener;
                            if (listener != null) {
                                listener.invoke(true);
                            }
                            useDelay = false;
                        }
                    }, 1000L);
                } else {
                    ctx.sendBroadcast((new Intent()).setAction(BroadcastActions.ACTION_BACKGROUND));
                    Function1 listener = this.backgroundListener;
                    if (listener != null) {
                        listener.invoke(true);
                    }
                }
            } else if (!this.stateSent) {
                // Set before sending so further starts in the same foreground period skip this
                // branch.
                this.stateSent = true;
                Handler handler = JLWatchOp.getHandler();
                if (useDelay) {
                    handler.postDelayed(new Runnable() {
                        public final void run() {
                            ctx.sendBroadcast((new Intent()).setAction(BroadcastActions.ACTION_FOREGROUND));
                            Function1 listener = backgroundListener;
                            if (listener != null) {
                                listener.invoke(false);
                            }
                            useDelay = false;
                        }
                    }, 1000L);
                } else {
                    ctx.sendBroadcast((new Intent()).setAction(BroadcastActions.ACTION_FOREGROUND));
                    Function1 listener = this.backgroundListener;
                    if (listener != null) {
                        listener.invoke(false);
                    }
                }
            }


        }
    }

    /**
     * Example: with no activity started, at 1 s the count is still 0, so a background notice is
     * posted and fires at about 2 s.
     */
    public static final void onDelayedCheck(AppBackgroundCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "this$0");
        if (callback.startedCount == 0) {
            // 初始化1秒后仍没有activity启动，视为处于后台
            callback.notifyStateChange();
        }

    }

    public final void setEnabled(boolean value) {
        this.enabled = value;
    }

    public AppBackgroundCallback(Context appContext, Function1<? super Boolean, Unit> backgroundListener) {
        super();
        this.appContext = appContext;
        this.backgroundListener = backgroundListener;
        this.useDelay = true;
        this.enabled = true;
        // Runs onDelayedCheck after one second on the shared handler.
        JLWatchOp.getHandler().postDelayed(() -> {
            onDelayedCheck(this);
        }, 1000L);
    }

    public static final Function1 getBackgroundListener(AppBackgroundCallback callback) {
        return callback.backgroundListener;
    }

    /**
     * Setting false makes the following notices go out immediately.
     */
    public static final void setUseDelay(AppBackgroundCallback callback, boolean value) {
        callback.useDelay = value;
    }

    /**
     * Mask bit 1 replaces the context with null and bit 2 the listener, so mask 3 leaves neither.
     */
    public AppBackgroundCallback(Context context, Function1 listener, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : context, (mask & 2) != 0 ? null : listener);
    }

    public AppBackgroundCallback() {
        this(null, null, 3, null);
    }

    /**
     * Mask 2 drops only the listener: broadcasts still go out but no callback runs.
     */
    public AppBackgroundCallback(Context context) {
        this(context, null, 2, null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
