/*
 * Holds the integer resource IDs for the app's mipmap images, one public static final int per
 * image name, so code can pass a name such as R$mipmap.ic_launcher to Android APIs that take a
 * resource ID instead of a raw number. Each value follows the Android 0xPPTTEEEE layout: the top
 * byte 0x7f marks the app's own package, 0x0e is the type byte shared by every constant here, and
 * the low 16 bits are the entry index. Entries run without gaps from 0x0000 upward in the
 * character order of the names, which is why numbered names do not line up with their numbers.
 */
package com.rd.tengfei.bdnotification;

/**
 * Declared final with only a private constructor, so the class works purely as a namespace of
 * constants: it cannot be subclassed or instantiated, and its fields are only read statically.
 */
public final class R$mipmap {
    /**
     * Private so no instance can be created from outside the class, and nothing inside it calls
     * this constructor either.
     */
    private R$mipmap() {}

    /**
     * Entry index 0x0000, the first name in character order, and every later constant is exactly
     * one greater than the one above it. Because these are compile-time constant ints, Java copies
     * the number into each class that reads it, so a changed value here only reaches classes that
     * are compiled again.
     */
    public static final int address_book = 0x7f0e0000;

    public static final int address_book_add = 0x7f0e0001;

    public static final int address_book_editor = 0x7f0e0002;

    public static final int app_start_logo = 0x7f0e0003;

    public static final int arrow_right = 0x7f0e0004;

    public static final int bg_ecg_sync = 0x7f0e0005;

    public static final int bg_login = 0x7f0e0006;

    public static final int bg_writing = 0x7f0e0007;

    /**
     * The three btcall_page constants are consecutive at entries 0x08, 0x09 and 0x0a; the hex step
     * from 9 to a is an ordinary increment of one, not a gap.
     */
    public static final int btcall_page_1 = 0x7f0e0008;

    public static final int btcall_page_2 = 0x7f0e0009;

    public static final int btcall_page_3 = 0x7f0e000a;

    public static final int camera_back = 0x7f0e000b;

    public static final int camera_front = 0x7f0e000c;

    public static final int check_box_image_off = 0x7f0e000d;

    public static final int check_box_image_on = 0x7f0e000e;

    public static final int check_dial_left = 0x7f0e000f;

    public static final int check_dial_right = 0x7f0e0010;

    /**
     * data_setting_1 through data_setting_5 line up with their suffixes (entries 0x11 to 0x15)
     * only because single-digit suffixes sort the same way as numbers; that stops holding once a
     * series passes 9, as the ic_ai and user_level series show.
     */
    public static final int data_setting_1 = 0x7f0e0011;

    public static final int data_setting_2 = 0x7f0e0012;

    public static final int data_setting_3 = 0x7f0e0013;

    public static final int data_setting_4 = 0x7f0e0014;

    public static final int data_setting_5 = 0x7f0e0015;

    public static final int device_image_off = 0x7f0e0016;

    public static final int device_image_rectangle_on = 0x7f0e0017;

    public static final int device_image_round_on = 0x7f0e0018;

    public static final int device_phone_image = 0x7f0e0019;

    public static final int devices_image = 0x7f0e001a;

    public static final int dial_market_def = 0x7f0e001b;

    public static final int dial_title_image_custom = 0x7f0e001c;

    public static final int dial_title_image_hot = 0x7f0e001d;

    public static final int dial_title_image_my = 0x7f0e001e;

    public static final int dial_title_image_new = 0x7f0e001f;

    public static final int dialog_close = 0x7f0e0020;

    public static final int drink_notify = 0x7f0e0021;

    public static final int find_device = 0x7f0e0022;

    public static final int firmware_bg_bottom = 0x7f0e0023;

    public static final int firmware_pro_bg1 = 0x7f0e0024;

    public static final int firmware_pro_bg2 = 0x7f0e0025;

    public static final int gesture_control = 0x7f0e0026;

    public static final int history_more = 0x7f0e0027;

    public static final int home_refresh = 0x7f0e0028;

    public static final int home_round_bg = 0x7f0e0029;

    public static final int home_share = 0x7f0e002a;

    public static final int ic_add = 0x7f0e002b;

    /**
     * The ic_ai series is ordered by character, so ic_ai1 (0x2c) is followed by ic_ai10 to ic_ai14
     * (0x2d to 0x31) and only then by ic_ai2 (0x32). Picking an image by adding an offset to
     * ic_ai1 therefore lands on the wrong one: ic_ai1 + 1 is 0x7f0e002d, which is ic_ai10, not
     * ic_ai2, so suffixes have to be mapped to constants by name.
     */
    public static final int ic_ai1 = 0x7f0e002c;

    public static final int ic_ai10 = 0x7f0e002d;

    public static final int ic_ai11 = 0x7f0e002e;

    public static final int ic_ai12 = 0x7f0e002f;

    public static final int ic_ai13 = 0x7f0e0030;

    public static final int ic_ai14 = 0x7f0e0031;

    /**
     * ic_ai2 sits six entries after ic_ai1 because the five two-digit names come between them; the
     * series then continues one per step up to ic_ai9 at 0x39.
     */
    public static final int ic_ai2 = 0x7f0e0032;

    public static final int ic_ai3 = 0x7f0e0033;

    public static final int ic_ai4 = 0x7f0e0034;

    public static final int ic_ai5 = 0x7f0e0035;

    public static final int ic_ai6 = 0x7f0e0036;

    public static final int ic_ai7 = 0x7f0e0037;

    public static final int ic_ai8 = 0x7f0e0038;

    public static final int ic_ai9 = 0x7f0e0039;

    /**
     * ic_ai_shadow comes after ic_ai9 because the underscore character sorts after every digit.
     */
    public static final int ic_ai_shadow = 0x7f0e003a;

    public static final int ic_arrow_down_black = 0x7f0e003b;

    public static final int ic_back_circle = 0x7f0e003c;

    public static final int ic_calories = 0x7f0e003d;

    public static final int ic_center_larger = 0x7f0e003e;

    public static final int ic_check_black = 0x7f0e003f;

    public static final int ic_check_box = 0x7f0e0040;

    public static final int ic_checked = 0x7f0e0041;

    public static final int ic_distance = 0x7f0e0042;

    public static final int ic_edit = 0x7f0e0043;

    public static final int ic_female_health = 0x7f0e0044;

    public static final int ic_flash = 0x7f0e0045;

    public static final int ic_home_femalehealth = 0x7f0e0046;

    public static final int ic_ic_location = 0x7f0e0047;

    /**
     * The bare ic_launcher sorts before ic_launcher_foreground and ic_launcher_round because a
     * name that is a prefix of a longer one comes first, giving entries 0x48, 0x49 and 0x4a.
     */
    public static final int ic_launcher = 0x7f0e0048;

    public static final int ic_launcher_foreground = 0x7f0e0049;

    public static final int ic_launcher_round = 0x7f0e004a;

    public static final int ic_left_arrow_gred = 0x7f0e004b;

    public static final int ic_login_facebook = 0x7f0e004c;

    public static final int ic_login_google = 0x7f0e004d;

    public static final int ic_login_type = 0x7f0e004e;

    public static final int ic_nfc_add = 0x7f0e004f;

    public static final int ic_nfc_close = 0x7f0e0050;

    public static final int ic_nfc_del = 0x7f0e0051;

    public static final int ic_nfc_type_1 = 0x7f0e0052;

    public static final int ic_nfc_type_2 = 0x7f0e0053;

    public static final int ic_pentacle = 0x7f0e0054;

    public static final int ic_pw_et_gred = 0x7f0e0055;

    public static final int ic_pw_off = 0x7f0e0056;

    public static final int ic_pw_off_gred = 0x7f0e0057;

    public static final int ic_pw_on = 0x7f0e0058;

    public static final int ic_pw_on_gred = 0x7f0e0059;

    public static final int ic_right_arrow = 0x7f0e005a;

    public static final int ic_right_arrow_gred = 0x7f0e005b;

    public static final int ic_selected = 0x7f0e005c;

    public static final int ic_sport_next = 0x7f0e005d;

    public static final int ic_step = 0x7f0e005e;

    public static final int ic_step_new = 0x7f0e005f;

    public static final int ic_svstatus_error = 0x7f0e0060;

    public static final int ic_uncheck = 0x7f0e0061;

    public static final int ic_user_et = 0x7f0e0062;

    public static final int ic_user_et_gred = 0x7f0e0063;

    public static final int ic_verify_code_grad = 0x7f0e0064;

    public static final int icon_prompt_symbol = 0x7f0e0065;

    public static final int icon_sx = 0x7f0e0066;

    public static final int image_clear = 0x7f0e0067;

    public static final int image_history = 0x7f0e0068;

    public static final int image_save = 0x7f0e0069;

    public static final int image_start = 0x7f0e006a;

    public static final int img_female_health_calendar = 0x7f0e006b;

    public static final int img_step1_unbound_device = 0x7f0e006c;

    public static final int img_step2_unbound_device = 0x7f0e006d;

    public static final int launcher_paypal = 0x7f0e006e;

    public static final int left_arrow_black = 0x7f0e006f;

    public static final int long_sit = 0x7f0e0070;

    public static final int main_device_app_push = 0x7f0e0071;

    public static final int main_device_ecg = 0x7f0e0072;

    public static final int main_device_find_device = 0x7f0e0073;

    public static final int main_device_heart_check = 0x7f0e0074;

    public static final int main_device_not_disturb = 0x7f0e0075;

    public static final int main_device_postcard = 0x7f0e0076;

    public static final int main_device_take_photo = 0x7f0e0077;

    public static final int main_device_weather = 0x7f0e0078;

    /**
     * Each main tab has an _off/_on pair with adjacent values, off first because "off" sorts
     * before "on". For example, main_tab_device_off is 0x79 and main_tab_device_on is 0x7a, so
     * within these pairs the on value is always the off value plus one.
     */
    public static final int main_tab_device_off = 0x7f0e0079;

    public static final int main_tab_device_on = 0x7f0e007a;

    public static final int main_tab_home_off = 0x7f0e007b;

    public static final int main_tab_home_on = 0x7f0e007c;

    public static final int main_tab_me_off = 0x7f0e007d;

    public static final int main_tab_me_on = 0x7f0e007e;

    public static final int main_tab_sport_off = 0x7f0e007f;

    public static final int main_tab_sport_on = 0x7f0e0080;

    public static final int map_start_image = 0x7f0e0081;

    public static final int map_start_image1 = 0x7f0e0082;

    public static final int map_stop_image = 0x7f0e0083;

    public static final int me_medal_image_def = 0x7f0e0084;

    public static final int me_qr_code_def = 0x7f0e0085;

    public static final int medal_1 = 0x7f0e0086;

    public static final int medal_2 = 0x7f0e0087;

    public static final int medal_3 = 0x7f0e0088;

    public static final int motion_image = 0x7f0e0089;

    public static final int motion_image_1 = 0x7f0e008a;

    public static final int motion_image_2 = 0x7f0e008b;

    public static final int motion_image_3 = 0x7f0e008c;

    public static final int motion_image_4 = 0x7f0e008d;

    public static final int motion_image_5 = 0x7f0e008e;

    public static final int my_about = 0x7f0e008f;

    public static final int my_code = 0x7f0e0090;

    public static final int my_head_def = 0x7f0e0091;

    public static final int my_head_men_def = 0x7f0e0092;

    public static final int my_head_women_def = 0x7f0e0093;

    public static final int my_personal_data = 0x7f0e0094;

    public static final int my_qr_code_car = 0x7f0e0095;

    public static final int my_qr_code_pay = 0x7f0e0096;

    public static final int my_ranking_list = 0x7f0e0097;

    public static final int my_setting = 0x7f0e0098;

    public static final int my_user_help = 0x7f0e0099;

    public static final int nfc_card_background_image = 0x7f0e009a;

    public static final int nfc_image = 0x7f0e009b;

    public static final int nfc_phone_image_car = 0x7f0e009c;

    /**
     * The twenty notification_ constants run consecutively from 0x9d to 0xb0 in name order, so a
     * table that matches apps to icons has to name each constant rather than rely on its position
     * in the run.
     */
    public static final int notification_facebook = 0x7f0e009d;

    public static final int notification_instagram = 0x7f0e009e;

    public static final int notification_line = 0x7f0e009f;

    public static final int notification_linkedin = 0x7f0e00a0;

    public static final int notification_messager = 0x7f0e00a1;

    public static final int notification_mms = 0x7f0e00a2;

    public static final int notification_other = 0x7f0e00a3;

    public static final int notification_phone = 0x7f0e00a4;

    public static final int notification_qq = 0x7f0e00a5;

    public static final int notification_skype = 0x7f0e00a6;

    public static final int notification_snapchat = 0x7f0e00a7;

    public static final int notification_talk = 0x7f0e00a8;

    public static final int notification_tim = 0x7f0e00a9;

    public static final int notification_twitter = 0x7f0e00aa;

    public static final int notification_viber = 0x7f0e00ab;

    public static final int notification_wechat = 0x7f0e00ac;

    public static final int notification_weibo = 0x7f0e00ad;

    public static final int notification_whatsapp = 0x7f0e00ae;

    public static final int notification_zalo = 0x7f0e00af;

    public static final int notification_zfb = 0x7f0e00b0;

    public static final int notify_alarm = 0x7f0e00b1;

    public static final int notify_mode = 0x7f0e00b2;

    public static final int other_app_more = 0x7f0e00b3;

    public static final int pic_bg = 0x7f0e00b4;

    public static final int push_watch_bg = 0x7f0e00b5;

    public static final int push_watch_bg_round = 0x7f0e00b6;

    public static final int qr_def_image = 0x7f0e00b7;

    public static final int qr_other_image = 0x7f0e00b8;

    public static final int refresh_image = 0x7f0e00b9;

    public static final int refresh_image_black = 0x7f0e00ba;

    public static final int right_arrow_black = 0x7f0e00bb;

    public static final int scan_code = 0x7f0e00bc;

    public static final int screen_timer = 0x7f0e00bd;

    public static final int share_iamge = 0x7f0e00be;

    public static final int share_iamge_black = 0x7f0e00bf;

    public static final int sing_in_wechat_logo = 0x7f0e00c0;

    public static final int sit_notify = 0x7f0e00c1;

    public static final int sport_go = 0x7f0e00c2;

    /**
     * The nineteen sport_history_image constants fill entries 0xc3 to 0xd5 in alphabetical order
     * of their suffixes, not in any order of sport type.
     */
    public static final int sport_history_image_badminton = 0x7f0e00c3;

    public static final int sport_history_image_banma = 0x7f0e00c4;

    public static final int sport_history_image_basketball = 0x7f0e00c5;

    public static final int sport_history_image_cycling = 0x7f0e00c6;

    public static final int sport_history_image_football = 0x7f0e00c7;

    public static final int sport_history_image_go = 0x7f0e00c8;

    public static final int sport_history_image_indoor = 0x7f0e00c9;

    public static final int sport_history_image_jianshen = 0x7f0e00ca;

    public static final int sport_history_image_liubing = 0x7f0e00cb;

    public static final int sport_history_image_moun = 0x7f0e00cc;

    public static final int sport_history_image_pingpong = 0x7f0e00cd;

    public static final int sport_history_image_pp = 0x7f0e00ce;

    public static final int sport_history_image_quanma = 0x7f0e00cf;

    public static final int sport_history_image_run = 0x7f0e00d0;

    public static final int sport_history_image_swim = 0x7f0e00d1;

    public static final int sport_history_image_tennis = 0x7f0e00d2;

    public static final int sport_history_image_tiaosheng = 0x7f0e00d3;

    public static final int sport_history_image_trail_run = 0x7f0e00d4;

    public static final int sport_history_image_yoga = 0x7f0e00d5;

    public static final int sport_history_record = 0x7f0e00d6;

    public static final int sport_setting = 0x7f0e00d7;

    public static final int sport_setting_black = 0x7f0e00d8;

    public static final int sport_start_bg = 0x7f0e00d9;

    public static final int sport_stop_image_map = 0x7f0e00da;

    /**
     * The sport_tab constants follow the same adjacent _off/_on pattern as the main tabs:
     * sport_tab_run_off is 0xe3 and sport_tab_run_on is 0xe4.
     */
    public static final int sport_tab_cycling_off = 0x7f0e00db;

    public static final int sport_tab_cycling_on = 0x7f0e00dc;

    public static final int sport_tab_go_off = 0x7f0e00dd;

    public static final int sport_tab_go_on = 0x7f0e00de;

    public static final int sport_tab_indoor_running_off = 0x7f0e00df;

    public static final int sport_tab_indoor_running_on = 0x7f0e00e0;

    public static final int sport_tab_mountaineering_off = 0x7f0e00e1;

    public static final int sport_tab_mountaineering_on = 0x7f0e00e2;

    public static final int sport_tab_run_off = 0x7f0e00e3;

    public static final int sport_tab_run_on = 0x7f0e00e4;

    public static final int sporting_btn_lock = 0x7f0e00e5;

    public static final int sporting_btn_map = 0x7f0e00e6;

    public static final int sporting_continue_normal = 0x7f0e00e7;

    public static final int sporting_end_normal = 0x7f0e00e8;

    public static final int sporting_lock_normal = 0x7f0e00e9;

    public static final int sporting_pause_normal = 0x7f0e00ea;

    public static final int sports_icon_duration_black = 0x7f0e00eb;

    public static final int sports_icon_kcal_black = 0x7f0e00ec;

    public static final int sports_icon_speed_black = 0x7f0e00ed;

    public static final int take_photo = 0x7f0e00ee;

    /**
     * The user_level series has the same character ordering as ic_ai. user_level1 is 0xef,
     * user_level10 to user_level16 take 0xf0 to 0xf6, and user_level2 to user_level9 follow at
     * 0xf7 to 0xfe. A level number n therefore cannot be turned into an ID as user_level1 + n - 1
     * beyond level 1: for level 2 that gives 0xf0, which is user_level10.
     */
    public static final int user_level1 = 0x7f0e00ef;

    public static final int user_level10 = 0x7f0e00f0;

    public static final int user_level11 = 0x7f0e00f1;

    public static final int user_level12 = 0x7f0e00f2;

    public static final int user_level13 = 0x7f0e00f3;

    public static final int user_level14 = 0x7f0e00f4;

    public static final int user_level15 = 0x7f0e00f5;

    public static final int user_level16 = 0x7f0e00f6;

    public static final int user_level2 = 0x7f0e00f7;

    public static final int user_level3 = 0x7f0e00f8;

    public static final int user_level4 = 0x7f0e00f9;

    public static final int user_level5 = 0x7f0e00fa;

    public static final int user_level6 = 0x7f0e00fb;

    public static final int user_level7 = 0x7f0e00fc;

    public static final int user_level8 = 0x7f0e00fd;

    public static final int user_level9 = 0x7f0e00fe;

    /**
     * watch_dial_bg at 0xff is the last index that fits in one byte; the next entry carries into
     * the second byte of the 16-bit entry field.
     */
    public static final int watch_dial_bg = 0x7f0e00ff;

    /**
     * Last entry, index 0x100 or 256, so the class defines 257 IDs numbered 0 through 256 with no
     * gaps.
     */
    public static final int white_left = 0x7f0e0100;
}
