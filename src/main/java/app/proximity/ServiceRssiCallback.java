/*
 * Routes the RSSI readings that ProximityHandler passes to onAlertStart into
 * ProximityService.handleRssi; onAlertStop, which receives Tx power, does nothing.
 */
package app.proximity;

public class ServiceRssiCallback implements AlertCallbacks {

    public final ProximityService service;

    public ServiceRssiCallback(ProximityService service) {
        this.service = service;
    }

    @Override
    public void onAlertStart(int type) {
        ProximityService.callHandleRssi(service, type);
    }

    @Override
    public void onAlertStop(int level) {
    }
}
