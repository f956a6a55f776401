/*
 * Defines five fixed time modes, each with a code, a showTime flag and a legacyTime flag. VALUES
 * lists them in code order, so VALUES[code] returns the matching mode. Only OFF turns showTime
 * off, and only the deprecated LEGACY sets legacyTime.
 */
package app.stage;

public class TimeMode {
    public static final TimeMode
        DEFAULT = new TimeMode(0, true, false);
    @Deprecated
    public static final TimeMode
        LEGACY = new TimeMode(1, true, true);
    public static final TimeMode
        OFF = new TimeMode(2, false, false),
        ALT = new TimeMode(3, true, false),
        EXTRA = new TimeMode(4, true, false);
    public final int code;
    public final boolean showTime;
    public final boolean legacyTime;
    public static final TimeMode[] VALUES = {
        DEFAULT,
        LEGACY,
        OFF,
        ALT,
        EXTRA,
    };

    public TimeMode(int code, boolean showTime, boolean legacyTime) {
        this.code = code;
        this.showTime = showTime;
        this.legacyTime = legacyTime;
    }
}
