package kg;

/** Broadcasts that the keep-alive part sends when the app goes to the background or comes back. */
public final class BroadcastActions {
    public static final String ACTION_BACKGROUND = "com.xj.keeplive.action.BACKGROUND";
    public static final String ACTION_FOREGROUND = "com.xj.keeplive.action.FOREGROUND";

    private BroadcastActions() {
    }
}
