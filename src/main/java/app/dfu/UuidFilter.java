/*
 * Decides whether a scanned device's advertised service UUIDs include any UUID from a static,
 * settable list of UUID strings.
 */
package app.dfu;

import java.util.List;
import java.util.UUID;

public class UuidFilter {

    public static final UUID UUID_ONE = UUID.fromString("6E40AB01-B5A3-F393-E0A9-E50E24DCCA9E");
    public static final UUID UUID_TWO = UUID.fromString("6E40AB02-B5A3-F393-E0A9-E50E24DCCA9E");
    public static final UUID UUID_THREE = UUID.fromString("6E40AB03-B5A3-F393-E0A9-E50E24DCCA9E");

    public static String[] filterUuids = new String[0];

    /**
     * Returns false for null or empty input, and also while the filter list is empty, which is its
     * default; otherwise it stops at the first filter entry found. Each filter string is parsed on
     * every call, so a malformed entry throws IllegalArgumentException.
     */
    public static boolean matchesFilter(List<UUID> upUuids) {
        if (upUuids == null) {
            return false;
        }

        if (upUuids.isEmpty()) {
            // 未广播 uuid 的设备
            return false;
        }

        boolean match = false;
        for (String uuid : filterUuids) {
            if (upUuids.contains(java.util.UUID.fromString(uuid))) {
                match = true;
                break;
            }
        }
        return match;
    }

    /**
     * Stores the given array itself, so later changes to that array change what matches.
     */
    public static void setFilterUuids(String[] filterUuids) {
        UuidFilter.filterUuids = filterUuids;
    }
}
