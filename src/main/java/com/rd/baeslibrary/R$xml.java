/*
 * Holds one public static final int per XML resource name, written in decimal. 2132017152 is
 * 0x7f140000, so these IDs share package byte 0x7f but use type byte 0x14, and none collides with
 * the 0x7f11 IDs in R$string.
 */
package com.rd.baeslibrary;

public final class R$xml {
    public static final int alert_setting_preference = 2132017152;
    public static final int file_paths = 2132017153;
    public static final int lock_screen = 2132017154;
    public static final int preferences = 2132017156;
    public static final int ps_file_paths = 2132017158;
    public static final int smart_device_firmware_preference = 2132017159;
    public static final int standalone_badge = 2132017160;
    public static final int standalone_badge_gravity_bottom_end = 2132017161;
    public static final int standalone_badge_gravity_bottom_start = 2132017162;
    public static final int standalone_badge_gravity_top_start = 2132017163;
    public static final int standalone_badge_offset = 2132017164;
    public static final int update_apk_paths = 2132017165;
    public static final int update_firmware_preference = 2132017166;
    public static final int watchinfo = 2132017167;
    public static final int wearable_config = 2132017168;
    public static final int yahooweather_preference = 2132017169;

    /**
     * The private constructor keeps this constant holder from being instantiated.
     */
    private R$xml() {
    }
}
