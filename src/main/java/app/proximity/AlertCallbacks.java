/*
 * Callback contract for being told that an alert at a given level starts or stops.
 */
package app.proximity;

public interface AlertCallbacks {

    void onAlertStart(int level);

    void onAlertStop(int level);

}
