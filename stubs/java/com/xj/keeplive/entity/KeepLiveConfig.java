// Stand-in for com.xj.keeplive.entity.KeepLiveConfig of the keep-alive library (not served): the
// members keeplive.KeepLiveUtilsKt calls; a plain bean that Gson can store.
package com.xj.keeplive.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class KeepLiveConfig {
    private NotificationConfig notificationConfig;
    private String processName;

    public KeepLiveConfig(NotificationConfig notificationConfig, String processName) {
        this.notificationConfig = notificationConfig;
        this.processName = processName;
    }

    /** Kotlin's defaults constructor: bit 1 of mask takes the default notification, bit 2 no process name. */
    public KeepLiveConfig(NotificationConfig notificationConfig, String processName, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new NotificationConfig() : notificationConfig, (mask & 2) != 0 ? null : processName);
    }

    public NotificationConfig getNotificationConfig() {
        if (notificationConfig == null) {
            notificationConfig = new NotificationConfig();
        }
        return notificationConfig;
    }

    public String getProcessName() {
        return processName;
    }
}
