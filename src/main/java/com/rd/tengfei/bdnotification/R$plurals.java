/*
 * Holds the single plurals resource ID, entry 0 under type byte 0x0f.
 */
package com.rd.tengfei.bdnotification;

public final class R$plurals {
    private R$plurals() {}

    public static final int mtrl_badge_content_description = 0x7f0f0000;
}
