/*
 * Holds BLE service and characteristic UUIDs and a mutable set of service UUID strings, plus
 * helpers for matching scanned UUIDs, spotting a byte header and mapping type codes. The
 * serviceUuidStrings array and the enabled flag are static, so every caller shares them.
 * setServiceUuidStrings must run before containsAnyServiceUuid can match anything.
 */
package com.rd.rdnordic.platform.jieli;

import java.util.List;
import java.util.UUID;

public class JieliBleUuids {
    public static final UUID serviceUuid = UUID.fromString("0000ae00-0000-1000-8000-00805f9b34fb");
    public static final UUID charUuid01 = UUID.fromString("0000ae01-0000-1000-8000-00805f9b34fb");
    public static final UUID charUuid02 = UUID.fromString("0000ae02-0000-1000-8000-00805f9b34fb");

    /**
     * Empty by default, so containsAnyServiceUuid returns false until strings are supplied.
     */
    public static String[] serviceUuidStrings = new String[]{};
    public static boolean enabled = false;

    public static boolean containsAnyServiceUuid(List<UUID> uuids) {
        if (uuids == null) {
            return false;
        }
        if (uuids.isEmpty()) {
            return false;
        }
        // Each string is parsed again on every call, and UUID.fromString throws
        // IllegalArgumentException for a malformed entry.
        for (String serviceUuidString : serviceUuidStrings) {
            if (uuids.contains(UUID.fromString(serviceUuidString))) {
                return true;
            }
        }
        return false;
    }

    // Checks for the "ATOLJ" marker at offset 4 of a block of at least 16 bytes
    public static boolean hasMagicHeader(byte[] data) {
        // Returns false for null or fewer than 16 bytes; bytes 9 to 15 are never examined.
        return data != null
                && data.length >= 16
                && data[4] == 'A'
                && data[5] == 'T'
                && data[6] == 'O'
                && data[7] == 'L'
                && data[8] == 'J';
    }

    /**
     * Maps 1 or 2 to 3 and 3 to 1, and sends every other value to 0; for example, 2 gives 3 and 7
     * gives 0.
     */
    public static int mapTypeCode(int type) {
        switch (type) {
            case 1:
            case 2:
                return 3;
            case 3:
                return 1;
            case 0:
            case -1:
            default:
                return 0;
        }
    }

    public static boolean getEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        JieliBleUuids.enabled = enabled;
    }

    public static void setServiceUuidStrings(String[] serviceUuidStrings) {
        // The array is stored by reference, so later edits to the caller's array change what is
        // matched.
        JieliBleUuids.serviceUuidStrings = serviceUuidStrings;
    }
}
