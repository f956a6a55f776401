// Stand-in for com.xj.keeplive.entity.NotificationConfig of the keep-alive library (not served):
// the id of the keep-alive service's notification.
package com.xj.keeplive.entity;

public class NotificationConfig {
    private int serviceId = 1;

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }
}
