package app.proximity;

/**
 * Alert controller.
 * Forwards alert levels to the watch system delegate and isolates direct
 * interactions with the delegate from consumers.
 */
public class AlertController {

    public static AlertController instance = null;

    public JLWatchSystem delegate = null;


    public AlertController() {
        delegate = JLWatchSystem.getInstance();
    }


    /**
     * Creates the shared instance on the first call and returns that same one afterwards.
     */
    public static AlertController getInstance() {
        if (instance == null) {
            instance = new AlertController();
        }
        return instance;
    }


    /**
     * Sets the current alert level.
     *
     * @param level Alert level.
     */
    public void sendAlert(int level) {
        // A null delegate drops the level silently.
        if (null != delegate) {
            delegate.sendAlert(level);
        }
    }
}
