/*
 * Receives decoded pedometer packets: live step totals and history records.
 */
package wearable.pedometer;

public interface PedometerListener {

    void onStepsUpdated(int stepCounts, int calories, int distance);

    void onHistoryUpdated(long startTime, long endTime, int mode);
}
