/*
 * Holds integer IDs for the app's XML resources under type byte 0x14, with entries 0x00 to 0x11
 * numbered in name order and no gaps. Code passes these constants to Android APIs that read or
 * parse the XML instead of hard-coding the numbers.
 */
package com.rd.tengfei.bdnotification;

public final class R$xml {
    private R$xml() {}

    public static final int alert_setting_preference = 0x7f140000;

    public static final int file_paths = 0x7f140001;

    public static final int lock_screen = 0x7f140002;

    public static final int network_security_config = 0x7f140003;

    public static final int preferences = 0x7f140004;

    public static final int provider_paths = 0x7f140005;

    public static final int ps_file_paths = 0x7f140006;

    public static final int smart_device_firmware_preference = 0x7f140007;

    /**
     * The bare standalone_badge sorts before its four suffixed variants, so the group occupies
     * entries 0x08 to 0x0c with the plain name first.
     */
    public static final int standalone_badge = 0x7f140008;

    public static final int standalone_badge_gravity_bottom_end = 0x7f140009;

    public static final int standalone_badge_gravity_bottom_start = 0x7f14000a;

    public static final int standalone_badge_gravity_top_start = 0x7f14000b;

    public static final int standalone_badge_offset = 0x7f14000c;

    public static final int update_apk_paths = 0x7f14000d;

    public static final int update_firmware_preference = 0x7f14000e;

    public static final int watchinfo = 0x7f14000f;

    public static final int wearable_config = 0x7f140010;

    /**
     * Last entry, index 0x11 or 17, so the class defines 18 IDs numbered 0 through 17.
     */
    public static final int yahooweather_preference = 0x7f140011;
}
