/*
 * Holds the alert switches and range thresholds that ProximityService reads when it writes
 * link-lost levels and judges range.
 */
package app.proximity;

public class AlertSettings {
    public boolean isAlertEnabled = false;
    public boolean isRangeEnable = true;
    public int rangeMode = 1;
    public int thresholdRssi = 65;
    public boolean isLinkLostEnable = true;
    public int thresholdMargin = 2;
    public int rssiInterval = 500;

    public AlertSettings(ProximityService service) {
    }
}
