/*
 * Callback that receives a new timestamp and an integer adjustment reason.
 */
package ble.timeinfo;

public interface TimeUpdateListener {
    void onTimeUpdate(long newTimestamp, int adjustReason);
}
