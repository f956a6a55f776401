package app.ble2;

/**
 * Bits of a frame's control byte (byte 1): bit 7 more packets follow, bit 6 a protocol frame,
 * bit 5 a start-receiving mark (see NordicCommandSender.writeFrame).
 */
public class PacketFlags {

    public static boolean isBit7Set(byte b) {
        return (b & 0x80) != 0;
    }

    public static boolean isBit6Set(byte b) {
        return (b & 0x40) != 0;
    }

    public static boolean isBit5Set(byte b) {
        return (b & 0x20) != 0;
    }
}
