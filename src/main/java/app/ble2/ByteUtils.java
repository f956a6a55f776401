package app.ble2;

public class ByteUtils {

    /**
     * CRC-8 with initial value 0xFF, right shifts, polynomial 0xB8 and no final XOR, so the result
     * stays within 0..255. Empty input returns 0xFF; a single 0x00 byte gives 0x23.
     */
    public static int crc8(byte[] data) {
        final int POLYNOMIAL = 0xB8;
        int crc = 0xFF; // Initial value (all bits set)
        for (byte b : data) {
            int val = b & 0xFF; // Convert byte to unsigned value
            crc ^= val; // XOR CRC with the current byte
            for (int i = 0; i < 8; i++) { // Process each bit
                if ((crc & 0x01) != 0) { // Check the least significant bit
                    crc = (crc >> 1) ^ POLYNOMIAL; // Shift right and apply polynomial
                } else {
                    crc = crc >> 1; // Shift right
                }
            }
        }
        return crc;
    }


    public static boolean isBit5Set(byte direction) {
        return (direction & 0x20) == 0x20;
    }

    public static boolean isBit6Set(byte direction) {
        return (direction & 0x40) == 0x40;
    }

    public static boolean isBit7Set(byte direction) {
        return (direction & 0x80) == 0x80;
    }

}
