/*
 * Holds the library's string keys and two process-wide callback lists in a singleton. The lists
 * are created once in the static initializer, and the getters hand out those same instances rather
 * than copies, so anything one caller adds through a getter is seen by every other caller.
 */
package com.xj.keeplive.entity;

import java.util.ArrayList;

import lg.BackgroundCallback;
import lg.KeepLiveCallback;

public final class KeepLiveConstant {
    public static final String KEEP_LIVE_EMOTE_SERVICE = "keepLiveRemoteService";
    public static final String KEEP_LIVE_NOTIFICATION_CONFIG = "notificationConfig";
    public static final String KEEP_LIVE_CONFIG = "keepLiveConfig";
    public static final String KEEP_LIVE_SERVICE_ID = "serviceId";
    public static final String KEEP_LIVE_JOB_ID = "jobId";
    public static final String KEEP_LIVE_PACKAGE = "com.xj.keeplive";
    public static final String KEEP_LIVE_TAG = "keeplive";

    public static final String KEEP_LIVE_FLAG_STOP = "com.xj.keeplive.flag.stop";

    /**
     * Both lists start empty and, being final, are never replaced.
     */
    private static final ArrayList<KeepLiveCallback> CALLBACKS;
    private static final ArrayList<BackgroundCallback> BACKGROUND_CALLBACKS;
    public static final KeepLiveConstant INSTANCE;

    private KeepLiveConstant() {
    }

    public final ArrayList<KeepLiveCallback> getCALLBACKS$keeplive_upline() {
        return CALLBACKS;
    }

    public final ArrayList<BackgroundCallback> getBACKGROUND_CALLBACKS$keeplive_upline() {
        return BACKGROUND_CALLBACKS;
    }

    static {
        INSTANCE = new KeepLiveConstant();
        CALLBACKS = new ArrayList();
        BACKGROUND_CALLBACKS = new ArrayList();
    }
}
