package app.proximity;

/**
 * The anti-lost state of the phone: range state 0 (near) stops the alert, any other state (the
 * watch drifting away) sounds the high alert.
 */
public class WatchSystem {
    private static final WatchSystem instance = new WatchSystem();
    private int findMode;

    public static WatchSystem getInstance() {
        return instance;
    }

    public void setFindMode(int mode) {
        findMode = mode;
        if (mode != 0) {
            AlertController.getInstance().sendAlert(2);
        }
    }

    public int getFindMode() {
        return findMode;
    }

    public void stopFindPhone() {
        AlertController.getInstance().sendAlert(0);
    }
}
