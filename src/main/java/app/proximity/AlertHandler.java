/*
 * Contract for acting on an alert level and reporting whether that level was handled.
 */
package app.proximity;

public interface AlertHandler {

    boolean handleAlert(int alertLevel);

}
