/*
 * Masks an int down to its lowest four bits; for example, 0x11 becomes 1.
 */
package ble.timeinfo;

public class BitUtil {
    public static int lowNibble(int value) {
        return value & 15;
    }
}
