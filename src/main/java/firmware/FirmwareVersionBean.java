package firmware;

import java.io.Serializable;

/**
 * A watch firmware version string split into its parts: "TYPE_VERSION_DATE", e.g.
 * "RW01_1.0.3_20240105" has firmware type "RW01", version "1.0.3" and date "20240105".
 */
public class FirmwareVersionBean implements Serializable {

    private final String firmwareVersionInfo;
    private final String firmwareType;
    private final String version;
    private final String date;

    public FirmwareVersionBean(String firmwareVersionInfo, String firmwareType, String version, String date) {
        this.firmwareVersionInfo = firmwareVersionInfo;
        this.firmwareType = firmwareType;
        this.version = version;
        this.date = date;
    }

    /** The whole version string as the watch reported it. */
    public String getFirmwareVersionInfo() {
        return firmwareVersionInfo;
    }

    public String getFirmwareType() {
        return firmwareType;
    }

    public String getVersion() {
        return version;
    }

    public String getDate() {
        return date;
    }

    /** The version and its date for display, e.g. "1.0.3 20240105". */
    public String getVerNameAndDate() {
        return version + " " + date;
    }

    /**
     * The version's digits, at least four (left-padded with 0), as the watch takes them before a
     * Jieli upgrade: "1.0.3" gives "0103".
     */
    public String getVersionBytes() {
        StringBuilder digits = new StringBuilder(version.replaceAll("[^0-9]", ""));
        while (digits.length() < 4) {
            digits.insert(0, '0');
        }
        return digits.toString();
    }
}
