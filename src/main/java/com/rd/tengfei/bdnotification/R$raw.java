/*
 * Holds integer IDs for the app's raw resource files under type byte 0x10, with entries 0 to 9 in
 * name order. Android calls such as Resources.openRawResource take these IDs to read a file's
 * bytes.
 */
package com.rd.tengfei.bdnotification;

public final class R$raw {
    private R$raw() {}

    public static final int alert = 0x7f100000;

    public static final int alert2 = 0x7f100001;

    public static final int duoyinzi_pinyin = 0x7f100002;

    public static final int heartbeat = 0x7f100003;

    public static final int key = 0x7f100004;

    public static final int no_notice = 0x7f100005;

    public static final int nosound = 0x7f100006;

    public static final int paizhaook = 0x7f100007;

    public static final int ps_click_music = 0x7f100008;

    public static final int scan = 0x7f100009;
}
