package logtag;

/** The tag under which a logger writes. */
public class LogTag {
    public final String tag;

    public LogTag(String tag) {
        this.tag = tag;
    }
}
