/*
 * Maps each XML resource name to an int key that callers pass to the Android Resources API, for
 * example getXml, to open that XML file. As with the string table, every field is a compile-time
 * constant copied into its callers, and the private constructor leaves the class usable only
 * statically.
 */
package com.rd.rdbluetooth;

public final class R$xml {
  public static final int alert_setting_preference = 0x7f140000;

  public static final int file_paths = 0x7f140001;

  public static final int lock_screen = 0x7f140002;

  public static final int preferences = 0x7f140004;

  public static final int smart_device_firmware_preference = 0x7f140007;

  public static final int standalone_badge = 0x7f140008;

  public static final int standalone_badge_gravity_bottom_end = 0x7f140009;

  public static final int standalone_badge_gravity_bottom_start = 0x7f14000a;

  public static final int standalone_badge_gravity_top_start = 0x7f14000b;

  public static final int standalone_badge_offset = 0x7f14000c;

  public static final int update_apk_paths = 0x7f14000d;

  public static final int update_firmware_preference = 0x7f14000e;

  public static final int watchinfo = 0x7f14000f;

  public static final int wearable_config = 0x7f140010;

  public static final int yahooweather_preference = 0x7f140011;

  private R$xml() {}
}
