package analytics;

/**
 * Usage analytics of the signed-in user: knows which user the reports belong to. No analytics
 * service is built in, so nothing is sent.
 */
public class AnalyticsTracker {

    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();
    private String userId = "";

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public void setUserId(String userId) {
        this.userId = userId == null ? "" : userId;
    }

    public void bindUser(String userId) {
        setUserId(userId);
    }

    public void unbindUser(String userId) {
        if (this.userId.equals(userId)) {
            setUserId("");
        }
    }
}
