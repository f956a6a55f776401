package app.data;

/**
 * Which watch chip stacks this app build starts: MediaTek (MTK) and the MCU/AGM (Nordic protocol:
 * Realsil, Jieli) watches.
 */
public class PlatformConfig {

    private static final PlatformConfig instance = new PlatformConfig();

    public static PlatformConfig getInstance() {
        return instance;
    }

    public boolean isMtkSupported() {
        return true;
    }

    public boolean isMcuSupported() {
        return true;
    }

    public boolean isMcuEnabled() {
        return isMcuSupported();
    }
}
