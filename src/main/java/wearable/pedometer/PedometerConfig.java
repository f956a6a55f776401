/*
 * Holds the shared notify interval, default 10. Creating this singleton also creates the
 * PedometerClient singleton.
 */
package wearable.pedometer;

public class PedometerConfig {
    public static PedometerConfig instance;
    public static int notifyInterval = 10;

    public PedometerConfig() {
        PedometerClient.getInstance();
    }

    public static PedometerConfig getInstance() {
        if (instance == null) {
            instance = new PedometerConfig();
        }
        return instance;
    }
}
