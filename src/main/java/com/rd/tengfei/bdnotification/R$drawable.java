/*
 * Maps each drawable name to a fixed int resource identifier, so code can pass a compile-checked
 * constant to the platform's resource lookup instead of a string. Every value has the form
 * 0x7f08XXXX: the top byte 0x7f is the application package, the next byte 0x08 is the drawable
 * type, and the low 16 bits are the entry index. The 447 constants run from entry 0x0007 to 0x01c5
 * with no gap, and their indices rise in the same order as their names sort. As a result, the nth
 * constant (counting from zero) holds entry n + 7. The class holds no state and does nothing at
 * run time; its values are only meaningful while they match the resource table packaged with the
 * app.
 */
package com.rd.tengfei.bdnotification;

/**
 * Declared final and given only a private constructor, so it acts as a namespace of constants that
 * nothing can subclass or instantiate.
 */
public final class R$drawable {
  /**
   * Entry index 7, the lowest in the table. In decimal the value is 0x7f08 * 65536 + 7 =
   * 2131230720 + 7 = 2131230727, the form an int resource id takes when printed in a log. Because
   * each field is a static final int initialized with a constant, Java copies the number into
   * every class that reads it. Changing a value here without recompiling those readers leaves them
   * holding the old id.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
  
  /**
   * The high bit of 0x7f is clear, so every value in the table is a positive int. No value is 0,
   * which the platform treats as "no resource", so a 0 held where one of these ids is expected
   * cannot match any entry here.
   */
  public static final int abc_action_bar_item_background_material = 0x7f080008;
  
  public static final int abc_btn_borderless_material = 0x7f080009;
  
  public static final int abc_btn_check_material = 0x7f08000a;
  
  /**
   * Entry 0x0b = 11 sits right after its partner without the _anim suffix at 0x0a = 10. A name
   * that only adds a suffix to another sorts directly after it, so in this table such pairs land
   * on adjacent indices.
   */
  public static final int abc_btn_check_material_anim = 0x7f08000b;
  
  /**
   * The _000 and _015 suffixes compare as plain text and take 0x0c = 12 and 0x0d = 13. Because the
   * numbering is consecutive, a name sorting between them has no free index without renumbering.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;
  
  public static final int abc_btn_colored_material = 0x7f08000e;
  
  public static final int abc_btn_default_mtrl_shape = 0x7f08000f;
  
  public static final int abc_btn_radio_material = 0x7f080010;
  
  public static final int abc_btn_radio_material_anim = 0x7f080011;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
  
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;
  
  public static final int abc_cab_background_internal_bg = 0x7f080016;
  
  public static final int abc_cab_background_top_material = 0x7f080017;
  
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;
  
  public static final int abc_control_background_material = 0x7f080019;
  
  public static final int abc_dialog_material_background = 0x7f08001a;
  
  public static final int abc_edit_text_material = 0x7f08001b;
  
  public static final int abc_ic_ab_back_material = 0x7f08001c;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;
  
  public static final int abc_ic_clear_material = 0x7f08001e;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;
  
  public static final int abc_ic_go_search_api_material = 0x7f080020;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;
  
  public static final int abc_ic_menu_overflow_material = 0x7f080023;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;
  
  public static final int abc_ic_search_api_material = 0x7f080027;
  
  public static final int abc_ic_voice_search_api_material = 0x7f080028;
  
  public static final int abc_item_background_holo_dark = 0x7f080029;
  
  public static final int abc_item_background_holo_light = 0x7f08002a;
  
  public static final int abc_list_divider_material = 0x7f08002b;
  
  public static final int abc_list_divider_mtrl_alpha = 0x7f08002c;
  
  public static final int abc_list_focused_holo = 0x7f08002d;
  
  public static final int abc_list_longpressed_holo = 0x7f08002e;
  
  public static final int abc_list_pressed_holo_dark = 0x7f08002f;
  
  public static final int abc_list_pressed_holo_light = 0x7f080030;
  
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080031;
  
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080032;
  
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080033;
  
  public static final int abc_list_selector_disabled_holo_light = 0x7f080034;
  
  public static final int abc_list_selector_holo_dark = 0x7f080035;
  
  public static final int abc_list_selector_holo_light = 0x7f080036;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;
  
  public static final int abc_popup_background_mtrl_mult = 0x7f080038;
  
  public static final int abc_ratingbar_indicator_material = 0x7f080039;
  
  public static final int abc_ratingbar_material = 0x7f08003a;
  
  public static final int abc_ratingbar_small_material = 0x7f08003b;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;
  
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080040;
  
  public static final int abc_seekbar_thumb_material = 0x7f080041;
  
  public static final int abc_seekbar_tick_mark_material = 0x7f080042;
  
  public static final int abc_seekbar_track_material = 0x7f080043;
  
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080044;
  
  public static final int abc_spinner_textfield_background_material = 0x7f080045;
  
  public static final int abc_star_black_48dp = 0x7f080046;
  
  public static final int abc_star_half_black_48dp = 0x7f080047;
  
  public static final int abc_switch_thumb_material = 0x7f080048;
  
  public static final int abc_switch_track_mtrl_alpha = 0x7f080049;
  
  public static final int abc_tab_indicator_material = 0x7f08004a;
  
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;
  
  public static final int abc_text_cursor_material = 0x7f08004c;
  
  public static final int abc_text_select_handle_left_mtrl = 0x7f08004d;
  
  public static final int abc_text_select_handle_middle_mtrl = 0x7f08004e;
  
  public static final int abc_text_select_handle_right_mtrl = 0x7f08004f;
  
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;
  
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;
  
  public static final int abc_textfield_search_material = 0x7f080054;
  
  /**
   * Last of the abc_ run: entries 0x07 through 0x55 (7 through 85) are all abc_ names, 79
   * constants in total.
   */
  public static final int abc_vector_test = 0x7f080055;
  
  /**
   * add_ sorts after every abc_ name ('d' ranks above 'b' at the second character), so it takes
   * the next index, 0x56 = 86, continuing the run without a gap.
   */
  public static final int add_image = 0x7f080056;
  
  /**
   * avd_hide_password and avd_show_password take 0x57 = 87 and 0x58 = 88, ordered by "hide" before
   * "show".
   */
  public static final int avd_hide_password = 0x7f080057;
  
  public static final int avd_show_password = 0x7f080058;
  
  public static final int bac = 0x7f080059;
  
  /**
   * Digits rank below letters, so bg_80f_10 opens the bg_ group at 0x5a = 90, ahead of bg_act at
   * 0x5b.
   */
  public static final int bg_80f_10 = 0x7f08005a;
  
  public static final int bg_act = 0x7f08005b;
  
  public static final int bg_blue = 0x7f08005c;
  
  public static final int bg_blue_right = 0x7f08005d;
  
  public static final int bg_bottom_fff_13 = 0x7f08005e;
  
  public static final int bg_btn_orange = 0x7f08005f;
  
  public static final int bg_device_info = 0x7f080060;
  
  public static final int bg_dial = 0x7f080061;
  
  public static final int bg_dial_round = 0x7f080062;
  
  public static final int bg_ebebeb_13 = 0x7f080063;
  
  public static final int bg_enter = 0x7f080064;
  
  public static final int bg_fff = 0x7f080065;
  
  public static final int bg_fff_13 = 0x7f080066;
  
  public static final int bg_fff_15 = 0x7f080067;
  
  public static final int bg_fff_17 = 0x7f080068;
  
  /**
   * Numeric suffixes are compared character by character, not by value. bg_fff_13, bg_fff_15 and
   * bg_fff_17 take 0x66 to 0x68 (102 to 104), and bg_fff_7 follows at 0x69 = 105 because '7' ranks
   * above '1'.
   */
  public static final int bg_fff_7 = 0x7f080069;
  
  public static final int bg_fff_9 = 0x7f08006a;
  
  public static final int bg_fff_bottom = 0x7f08006b;
  
  public static final int bg_fff_bottom_7 = 0x7f08006c;
  
  public static final int bg_fff_left = 0x7f08006d;
  
  public static final int bg_fff_top_7 = 0x7f08006e;
  
  public static final int bg_gray_17 = 0x7f08006f;
  
  public static final int bg_gray_e = 0x7f080070;
  
  public static final int bg_home_gradient = 0x7f080071;
  
  public static final int bg_indoor = 0x7f080072;
  
  public static final int bg_input = 0x7f080073;
  
  public static final int bg_main_gradient = 0x7f080074;
  
  public static final int bg_red_4 = 0x7f080075;
  
  public static final int bg_start_sport = 0x7f080076;
  
  public static final int bg_text_6 = 0x7f080077;
  
  public static final int bg_top_fff_13 = 0x7f080078;
  
  /**
   * bga_ sorts after every bg_ name because '_' (0x5f) ranks below 'a' (0x61) at the third
   * character. That places it at 0x79 = 121, after bg_top_fff_13 at 0x78.
   */
  public static final int bga_sbl_shadow = 0x7f080079;
  
  public static final int bt_radius_line = 0x7f08007a;
  
  public static final int bt_radius_login = 0x7f08007b;
  
  public static final int bt_radius_red = 0x7f08007c;
  
  public static final int btn_back = 0x7f08007d;
  
  /**
   * Entries 0x7e through 0x85 (126 through 133) alternate between a checked or unchecked state
   * name and a name ending in _animation. The _animation names fall between the two state names
   * because "checked_to" sorts before "unchecked", and "off_to" sorts before "on".
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f08007e;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08007f;
  
  public static final int btn_checkbox_unchecked_mtrl = 0x7f080080;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080081;
  
  public static final int btn_radio_off_mtrl = 0x7f080082;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080083;
  
  public static final int btn_radio_on_mtrl = 0x7f080084;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080085;
  
  public static final int btn_shape_bg_fb374d = 0x7f080086;
  
  /**
   * button_ follows every btn_ name ('u' ranks above 't' at the second character), so
   * button_bg_selector takes 0x87 = 135, just after btn_shape_bg_fb374d at 0x86.
   */
  public static final int button_bg_selector = 0x7f080087;
  
  public static final int button_bg_unbound_cancel = 0x7f080088;
  
  public static final int button_bg_unbound_setting = 0x7f080089;
  
  /**
   * Opens the com_facebook_ prefixed run, entries 0x8a through 0x9c (138 through 156), 19
   * constants. Within it, _blue_ names follow _black_ names because "bla" sorts before "blu".
   */
  public static final int com_facebook_auth_dialog_background = 0x7f08008a;
  
  public static final int com_facebook_auth_dialog_cancel_background = 0x7f08008b;
  
  public static final int com_facebook_auth_dialog_header_background = 0x7f08008c;
  
  public static final int com_facebook_button_background = 0x7f08008d;
  
  public static final int com_facebook_button_icon = 0x7f08008e;
  
  public static final int com_facebook_button_like_background = 0x7f08008f;
  
  public static final int com_facebook_button_like_icon_selected = 0x7f080090;
  
  public static final int com_facebook_close = 0x7f080091;
  
  public static final int com_facebook_favicon_blue = 0x7f080092;
  
  public static final int com_facebook_profile_picture_blank_portrait = 0x7f080093;
  
  public static final int com_facebook_profile_picture_blank_square = 0x7f080094;
  
  public static final int com_facebook_tooltip_black_background = 0x7f080095;
  
  public static final int com_facebook_tooltip_black_bottomnub = 0x7f080096;
  
  public static final int com_facebook_tooltip_black_topnub = 0x7f080097;
  
  public static final int com_facebook_tooltip_black_xout = 0x7f080098;
  
  public static final int com_facebook_tooltip_blue_background = 0x7f080099;
  
  public static final int com_facebook_tooltip_blue_bottomnub = 0x7f08009a;
  
  public static final int com_facebook_tooltip_blue_topnub = 0x7f08009b;
  
  public static final int com_facebook_tooltip_blue_xout = 0x7f08009c;
  
  /**
   * common_ sorts after com_ because '_' ranks below 'm' at the fourth character, so
   * common_full_open_on_phone takes 0x9d = 157, directly after the com_facebook_ run.
   */
  public static final int common_full_open_on_phone = 0x7f08009d;
  
  /**
   * Opens the common_google_signin_btn_ run, entries 0x9e through 0xaf (158 through 175), 18
   * constants. The icon and text halves each hold a bare dark and light name, their _focused,
   * _normal and _normal_background variants, and one _disabled name. A bare name sorts before its
   * suffixed forms because a shorter prefix comes first.
   */
  public static final int common_google_signin_btn_icon_dark = 0x7f08009e;
  
  public static final int common_google_signin_btn_icon_dark_focused = 0x7f08009f;
  
  public static final int common_google_signin_btn_icon_dark_normal = 0x7f0800a0;
  
  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0800a1;
  
  public static final int common_google_signin_btn_icon_disabled = 0x7f0800a2;
  
  public static final int common_google_signin_btn_icon_light = 0x7f0800a3;
  
  public static final int common_google_signin_btn_icon_light_focused = 0x7f0800a4;
  
  public static final int common_google_signin_btn_icon_light_normal = 0x7f0800a5;
  
  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0800a6;
  
  public static final int common_google_signin_btn_text_dark = 0x7f0800a7;
  
  public static final int common_google_signin_btn_text_dark_focused = 0x7f0800a8;
  
  public static final int common_google_signin_btn_text_dark_normal = 0x7f0800a9;
  
  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0800aa;
  
  public static final int common_google_signin_btn_text_disabled = 0x7f0800ab;
  
  public static final int common_google_signin_btn_text_light = 0x7f0800ac;
  
  public static final int common_google_signin_btn_text_light_focused = 0x7f0800ad;
  
  public static final int common_google_signin_btn_text_light_normal = 0x7f0800ae;
  
  public static final int common_google_signin_btn_text_light_normal_background = 0x7f0800af;
  
  /**
   * custom_ takes 0xb0 = 176, followed by cv_ at 0xb1 and def_ at 0xb2. The design_ names then
   * fill 0xb3 through 0xb7 (179 through 183).
   */
  public static final int custom_checkbox_selector = 0x7f0800b0;
  
  public static final int cv_bg_material = 0x7f0800b1;
  
  public static final int def_image = 0x7f0800b2;
  
  public static final int design_fab_background = 0x7f0800b3;
  
  public static final int design_ic_visibility = 0x7f0800b4;
  
  public static final int design_ic_visibility_off = 0x7f0800b5;
  
  public static final int design_password_eye = 0x7f0800b6;
  
  public static final int design_snackbar_background = 0x7f0800b7;
  
  /**
   * dial_ sorts before dialog_ because '_' ranks below 'o' at the fifth character.
   * dial_check_round_bt is therefore 0xb8 = 184, and dialog_bottom follows at 0xb9 = 185.
   */
  public static final int dial_check_round_bt = 0x7f0800b8;
  
  public static final int dialog_bottom = 0x7f0800b9;
  
  public static final int dialog_bottom_corner = 0x7f0800ba;
  
  public static final int dialog_left = 0x7f0800bb;
  
  public static final int dialog_right = 0x7f0800bc;
  
  public static final int divider_757575 = 0x7f0800bd;
  
  public static final int divider_act_color = 0x7f0800be;
  
  public static final int ecg_detail_bg = 0x7f0800bf;
  
  public static final int frame_background = 0x7f0800c0;
  
  public static final int frame_foreground = 0x7f0800c1;
  
  public static final int googleg_disabled_color_18 = 0x7f0800c2;
  
  public static final int googleg_standard_color_18 = 0x7f0800c3;
  
  public static final int horizontal_bar = 0x7f0800c4;
  
  /**
   * Opens the ic_ run, 0xc5 through 0xde (197 through 222), 26 constants. The icon_ names that
   * follow at 0xdf and 0xe0 sort later because '_' ranks below 'o' at the third character.
   */
  public static final int ic_baseline_cancel_24 = 0x7f0800c5;
  
  public static final int ic_baseline_keyboard_arrow_down_24 = 0x7f0800c6;
  
  public static final int ic_baseline_keyboard_arrow_left_24 = 0x7f0800c7;
  
  public static final int ic_baseline_keyboard_arrow_up_24 = 0x7f0800c8;
  
  public static final int ic_center = 0x7f0800c9;
  
  public static final int ic_center_larger1 = 0x7f0800ca;
  
  public static final int ic_center_small = 0x7f0800cb;
  
  public static final int ic_clock_black_24dp = 0x7f0800cc;
  
  public static final int ic_crop_ok = 0x7f0800cd;
  
  public static final int ic_keyboard_black_24dp = 0x7f0800ce;
  
  public static final int ic_launcher_about = 0x7f0800cf;
  
  public static final int ic_launcher_background = 0x7f0800d0;
  
  public static final int ic_limited_time = 0x7f0800d1;
  
  public static final int ic_m3_chip_check = 0x7f0800d2;
  
  public static final int ic_m3_chip_checked_circle = 0x7f0800d3;
  
  public static final int ic_m3_chip_close = 0x7f0800d4;
  
  public static final int ic_mtrl_checked_circle = 0x7f0800d5;
  
  public static final int ic_mtrl_chip_checked_black = 0x7f0800d6;
  
  public static final int ic_mtrl_chip_checked_circle = 0x7f0800d7;
  
  public static final int ic_mtrl_chip_close_circle = 0x7f0800d8;
  
  public static final int ic_qr_loc = 0x7f0800d9;
  
  public static final int ic_san_arrow = 0x7f0800da;
  
  public static final int ic_scan_bar = 0x7f0800db;
  
  public static final int ic_style2_scan = 0x7f0800dc;
  
  public static final int ic_take_picture = 0x7f0800dd;
  
  public static final int ic_timing = 0x7f0800de;
  
  public static final int icon_keeplive_small = 0x7f0800df;
  
  public static final int icon_keeplive_trans = 0x7f0800e0;
  
  /**
   * image_ takes 0xe1 = 225. light_close and light_open then take 0xe2 and 0xe3, ordered by 'c'
   * before 'o'.
   */
  public static final int image_ai_list = 0x7f0800e1;
  
  public static final int light_close = 0x7f0800e2;
  
  public static final int light_open = 0x7f0800e3;
  
  /**
   * m3_ sorts before main_ because the digit '3' ranks below 'a', so the m3_ names fill 0xe4
   * through 0xeb and main_tab_ begins at 0xec = 236.
   */
  public static final int m3_appbar_background = 0x7f0800e4;
  
  public static final int m3_popupmenu_background_overlay = 0x7f0800e5;
  
  public static final int m3_radiobutton_ripple = 0x7f0800e6;
  
  public static final int m3_selection_control_ripple = 0x7f0800e7;
  
  public static final int m3_tabs_background = 0x7f0800e8;
  
  public static final int m3_tabs_line_indicator = 0x7f0800e9;
  
  public static final int m3_tabs_rounded_line_indicator = 0x7f0800ea;
  
  public static final int m3_tabs_transparent_background = 0x7f0800eb;
  
  public static final int main_tab_device = 0x7f0800ec;
  
  public static final int main_tab_home = 0x7f0800ed;
  
  public static final int main_tab_me = 0x7f0800ee;
  
  public static final int main_tab_sport = 0x7f0800ef;
  
  /**
   * material_ sorts before mtrl_ because 'a' ranks below 't' at the second character. The
   * material_ names take 0xf0 through 0xf9, and mtrl_dialog_background follows at 0xfa = 250.
   */
  public static final int material_cursor_drawable = 0x7f0800f0;
  
  public static final int material_ic_calendar_black_24dp = 0x7f0800f1;
  
  public static final int material_ic_clear_black_24dp = 0x7f0800f2;
  
  public static final int material_ic_edit_black_24dp = 0x7f0800f3;
  
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0800f4;
  
  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0800f5;
  
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0800f6;
  
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0800f7;
  
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0800f8;
  
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0800f9;
  
  public static final int mtrl_dialog_background = 0x7f0800fa;
  
  public static final int mtrl_dropdown_arrow = 0x7f0800fb;
  
  public static final int mtrl_ic_arrow_drop_down = 0x7f0800fc;
  
  public static final int mtrl_ic_arrow_drop_up = 0x7f0800fd;
  
  public static final int mtrl_ic_cancel = 0x7f0800fe;
  
  public static final int mtrl_ic_error = 0x7f0800ff;
  
  /**
   * The first entry whose index needs more than one byte: position 249 plus 7 gives 256 = 0x0100.
   * It still fits the same 0x7f08XXXX form, since the entry index has 16 bits and leaves the type
   * byte untouched.
   */
  public static final int mtrl_navigation_bar_item_background = 0x7f080100;
  
  public static final int mtrl_popupmenu_background = 0x7f080101;
  
  public static final int mtrl_popupmenu_background_overlay = 0x7f080102;
  
  public static final int mtrl_tabs_default_indicator = 0x7f080103;
  
  public static final int my_qr_code_image = 0x7f080104;
  
  public static final int navigation_empty_icon = 0x7f080105;
  
  /**
   * Opens the notification_ run, 0x106 through 0x110 (262 through 272), 11 constants.
   * notify_panel_notification_icon_bg follows at 0x111 = 273, because "notifi" sorts before
   * "notify" at the sixth character.
   */
  public static final int notification_action_background = 0x7f080106;
  
  public static final int notification_bg = 0x7f080107;
  
  public static final int notification_bg_low = 0x7f080108;
  
  public static final int notification_bg_low_normal = 0x7f080109;
  
  public static final int notification_bg_low_pressed = 0x7f08010a;
  
  public static final int notification_bg_normal = 0x7f08010b;
  
  public static final int notification_bg_normal_pressed = 0x7f08010c;
  
  public static final int notification_icon_background = 0x7f08010d;
  
  public static final int notification_template_icon_bg = 0x7f08010e;
  
  public static final int notification_template_icon_low_bg = 0x7f08010f;
  
  public static final int notification_tile_bg = 0x7f080110;
  
  public static final int notify_panel_notification_icon_bg = 0x7f080111;
  
  public static final int number_dialog_sle_bg = 0x7f080112;
  
  /**
   * Opens the permission_ic_ run, 0x113 through 0x11e (275 through 286), 12 constants in name
   * order.
   */
  public static final int permission_ic_bluetooth = 0x7f080113;
  
  public static final int permission_ic_calendar = 0x7f080114;
  
  public static final int permission_ic_camera = 0x7f080115;
  
  public static final int permission_ic_contacts = 0x7f080116;
  
  public static final int permission_ic_location = 0x7f080117;
  
  public static final int permission_ic_micro_phone = 0x7f080118;
  
  public static final int permission_ic_phone = 0x7f080119;
  
  public static final int permission_ic_sensors = 0x7f08011a;
  
  public static final int permission_ic_sms = 0x7f08011b;
  
  public static final int permission_ic_sport = 0x7f08011c;
  
  public static final int permission_ic_storage = 0x7f08011d;
  
  public static final int permission_ic_windo = 0x7f08011e;
  
  /**
   * progress_bar_maincolor at 0x11f = 287 comes before progress_maincolor at 0x120 = 288, because
   * 'b' ranks below 'm' after the shared "progress_".
   */
  public static final int progress_bar_maincolor = 0x7f08011f;
  
  public static final int progress_maincolor = 0x7f080120;
  
  /**
   * Opens the ps_ run, the largest prefixed group after abc_: 0x121 through 0x15e (289 through
   * 350), 62 constants.
   */
  public static final int ps_album_bg = 0x7f080121;
  
  public static final int ps_anim_progress = 0x7f080122;
  
  public static final int ps_audio_placeholder = 0x7f080123;
  
  public static final int ps_btn_left_bottom_selector = 0x7f080124;
  
  public static final int ps_btn_left_normal = 0x7f080125;
  
  public static final int ps_btn_left_select = 0x7f080126;
  
  public static final int ps_btn_right_bottom_selector = 0x7f080127;
  
  public static final int ps_btn_right_normal = 0x7f080128;
  
  public static final int ps_btn_right_select = 0x7f080129;
  
  public static final int ps_btn_selector = 0x7f08012a;
  
  public static final int ps_cancel_default_bg = 0x7f08012b;
  
  public static final int ps_checkbox_selector = 0x7f08012c;
  
  public static final int ps_default_num_oval_normal = 0x7f08012d;
  
  public static final int ps_default_num_oval_selected = 0x7f08012e;
  
  public static final int ps_default_num_selector = 0x7f08012f;
  
  public static final int ps_dialog_loading_bg = 0x7f080130;
  
  public static final int ps_dialog_shadow = 0x7f080131;
  
  public static final int ps_gif_tag = 0x7f080132;
  
  public static final int ps_ic_audio = 0x7f080133;
  
  public static final int ps_ic_audio_placeholder = 0x7f080134;
  
  public static final int ps_ic_audio_play = 0x7f080135;
  
  public static final int ps_ic_audio_play_cover = 0x7f080136;
  
  public static final int ps_ic_audio_stop = 0x7f080137;
  
  public static final int ps_ic_back = 0x7f080138;
  
  public static final int ps_ic_black_back = 0x7f080139;
  
  public static final int ps_ic_camera = 0x7f08013a;
  
  public static final int ps_ic_default_arrow = 0x7f08013b;
  
  public static final int ps_ic_delete = 0x7f08013c;
  
  public static final int ps_ic_editor = 0x7f08013d;
  
  public static final int ps_ic_fast_play = 0x7f08013e;
  
  public static final int ps_ic_grey_arrow = 0x7f08013f;
  
  public static final int ps_ic_no_data = 0x7f080140;
  
  public static final int ps_ic_normal = 0x7f080141;
  
  public static final int ps_ic_normal_back = 0x7f080142;
  
  public static final int ps_ic_placeholder = 0x7f080143;
  
  public static final int ps_ic_preview_selected = 0x7f080144;
  
  public static final int ps_ic_progress = 0x7f080145;
  
  public static final int ps_ic_seek_bar_thumb = 0x7f080146;
  
  public static final int ps_ic_selected = 0x7f080147;
  
  public static final int ps_ic_shadow_bg = 0x7f080148;
  
  public static final int ps_ic_slow_audio = 0x7f080149;
  
  /**
   * ps_ic_trans_1px is 0x14a = 330. The ps_ic_ names run from ps_ic_audio at 0x133 to
   * ps_ic_video_play at 0x14c.
   */
  public static final int ps_ic_trans_1px = 0x7f08014a;
  
  public static final int ps_ic_video = 0x7f08014b;
  
  public static final int ps_ic_video_play = 0x7f08014c;
  
  public static final int ps_image_placeholder = 0x7f08014d;
  
  public static final int ps_item_select_bg = 0x7f08014e;
  
  public static final int ps_layer_progress = 0x7f08014f;
  
  public static final int ps_num_oval = 0x7f080150;
  
  public static final int ps_orange_oval = 0x7f080151;
  
  public static final int ps_original_checkbox = 0x7f080152;
  
  public static final int ps_original_wechat_normal = 0x7f080153;
  
  public static final int ps_original_wechat_selected = 0x7f080154;
  
  public static final int ps_preview_checkbox_selector = 0x7f080155;
  
  public static final int ps_preview_gallery_bg = 0x7f080156;
  
  public static final int ps_preview_gallery_frame = 0x7f080157;
  
  public static final int ps_seek_bar_thumb_normal = 0x7f080158;
  
  public static final int ps_seek_bar_thumb_pressed = 0x7f080159;
  
  public static final int ps_select_complete_bg = 0x7f08015a;
  
  public static final int ps_select_complete_normal_bg = 0x7f08015b;
  
  public static final int ps_transparent_space = 0x7f08015c;
  
  public static final int ps_view_normal = 0x7f08015d;
  
  public static final int ps_view_press = 0x7f08015e;
  
  /**
   * rdtoast_frame takes 0x15f = 351, the entry right after the last ps_ name. The round_ names
   * then fill 0x160 through 0x164.
   */
  public static final int rdtoast_frame = 0x7f08015f;
  
  public static final int round_bo = 0x7f080160;
  
  public static final int round_bp = 0x7f080161;
  
  public static final int round_heart_rate = 0x7f080162;
  
  public static final int round_orange = 0x7f080163;
  
  public static final int round_step = 0x7f080164;
  
  /**
   * Opens the selector_ run, 0x165 through 0x16c (357 through 364), 8 constants. The five
   * selector_sport_tab_ names in it are ordered by their last word.
   */
  public static final int selector_check_box = 0x7f080165;
  
  public static final int selector_pw = 0x7f080166;
  
  public static final int selector_sport_tab_cycling = 0x7f080167;
  
  public static final int selector_sport_tab_go = 0x7f080168;
  
  public static final int selector_sport_tab_indoor = 0x7f080169;
  
  public static final int selector_sport_tab_mountaineering = 0x7f08016a;
  
  public static final int selector_sport_tab_run = 0x7f08016b;
  
  public static final int selector_text = 0x7f08016c;
  
  /**
   * Opens the shape_ run, 0x16d through 0x19c (365 through 412), 48 constants. It is ordered by
   * the text after shape_, so the shape_bg_ names come first and shape_title_view_bg closes the
   * run.
   */
  public static final int shape_bg_bfffffff = 0x7f08016d;
  
  public static final int shape_bg_ff7b38f4 = 0x7f08016e;
  
  public static final int shape_bg_fff1f1f2 = 0x7f08016f;
  
  public static final int shape_bo_item = 0x7f080170;
  
  public static final int shape_bp_item = 0x7f080171;
  
  public static final int shape_bt_ffae69fd = 0x7f080172;
  
  public static final int shape_bt_login = 0x7f080173;
  
  public static final int shape_bt_verfication = 0x7f080174;
  
  public static final int shape_button_bg = 0x7f080175;
  
  public static final int shape_button_bg_16 = 0x7f080176;
  
  public static final int shape_button_bg_corner20 = 0x7f080177;
  
  public static final int shape_button_bg_gray_corner20 = 0x7f080178;
  
  public static final int shape_button_bg_off = 0x7f080179;
  
  public static final int shape_button_bg_white = 0x7f08017a;
  
  public static final int shape_check_dial_normal = 0x7f08017b;
  
  public static final int shape_check_dial_selected = 0x7f08017c;
  
  public static final int shape_circular_fffff = 0x7f08017d;
  
  public static final int shape_dial_banner_normal = 0x7f08017e;
  
  public static final int shape_dial_banner_selected = 0x7f08017f;
  
  public static final int shape_dialog_bg_white = 0x7f080180;
  
  public static final int shape_dialog_wait = 0x7f080181;
  
  public static final int shape_dlside_dialog = 0x7f080182;
  
  public static final int shape_femalehealth_normal_notoday = 0x7f080183;
  
  public static final int shape_femalehealth_normal_today = 0x7f080184;
  
  public static final int shape_femalehealth_today = 0x7f080185;
  
  public static final int shape_fertile_leftarc = 0x7f080186;
  
  public static final int shape_fertile_rightarc = 0x7f080187;
  
  public static final int shape_fertile_square = 0x7f080188;
  
  public static final int shape_firmware_update = 0x7f080189;
  
  public static final int shape_home_femalehealth_bg = 0x7f08018a;
  
  public static final int shape_home_fertile = 0x7f08018b;
  
  public static final int shape_home_menstrual = 0x7f08018c;
  
  public static final int shape_home_ovalution = 0x7f08018d;
  
  public static final int shape_hrert_rate_item = 0x7f08018e;
  
  public static final int shape_menstruation_leftarc = 0x7f08018f;
  
  public static final int shape_menstruation_rightarc = 0x7f080190;
  
  public static final int shape_menstruation_square = 0x7f080191;
  
  public static final int shape_point_normal = 0x7f080192;
  
  public static final int shape_point_select = 0x7f080193;
  
  public static final int shape_rectangle_ffae69fd = 0x7f080194;
  
  public static final int shape_sport_details = 0x7f080195;
  
  public static final int shape_sport_record = 0x7f080196;
  
  public static final int shape_step_car_bg = 0x7f080197;
  
  public static final int shape_step_item = 0x7f080198;
  
  public static final int shape_temp = 0x7f080199;
  
  public static final int shape_title_car_bg = 0x7f08019a;
  
  public static final int shape_title_info_bg = 0x7f08019b;
  
  public static final int shape_title_view_bg = 0x7f08019c;
  
  /**
   * sport_modle_image_list is 0x19d = 413 and sport_not_map is 0x19e = 414, ordered by 'm' before
   * 'n'.
   */
  public static final int sport_modle_image_list = 0x7f08019d;
  
  public static final int sport_not_map = 0x7f08019e;
  
  /**
   * switch_selector at 0x19f = 415 sorts before switch_selector_47b3fe at 0x1a0 = 416, because a
   * name that is a prefix of another comes first.
   */
  public static final int switch_selector = 0x7f08019f;
  
  public static final int switch_selector_47b3fe = 0x7f0801a0;
  
  public static final int switch_thumb = 0x7f0801a1;
  
  public static final int test_custom_background = 0x7f0801a2;
  
  public static final int test_level_drawable = 0x7f0801a3;
  
  /**
   * thumb_off, thumb_on and thumb_selector take 0x1a4 through 0x1a6, and the track_ names take
   * 0x1aa through 0x1ac in the same off, on, selector order ('f' before 'n' before 's'). The
   * tooltip_ and touch_ names fall between the two groups alphabetically.
   */
  public static final int thumb_off = 0x7f0801a4;
  
  public static final int thumb_on = 0x7f0801a5;
  
  public static final int thumb_selector = 0x7f0801a6;
  
  public static final int tooltip_frame_dark = 0x7f0801a7;
  
  public static final int tooltip_frame_light = 0x7f0801a8;
  
  public static final int touch_bg = 0x7f0801a9;
  
  public static final int track_off = 0x7f0801aa;
  
  public static final int track_on = 0x7f0801ab;
  
  public static final int track_selector = 0x7f0801ac;
  
  /**
   * Opens the ucrop_ run, 0x1ad through 0x1c1 (429 through 449), 21 constants. Within it, each
   * _unselected name directly follows its shorter partner.
   */
  public static final int ucrop_crop = 0x7f0801ad;
  
  public static final int ucrop_gallery_bg = 0x7f0801ae;
  
  public static final int ucrop_gallery_current = 0x7f0801af;
  
  public static final int ucrop_ic_angle = 0x7f0801b0;
  
  public static final int ucrop_ic_crop = 0x7f0801b1;
  
  public static final int ucrop_ic_crop_unselected = 0x7f0801b2;
  
  public static final int ucrop_ic_cross = 0x7f0801b3;
  
  public static final int ucrop_ic_done = 0x7f0801b4;
  
  public static final int ucrop_ic_next = 0x7f0801b5;
  
  public static final int ucrop_ic_reset = 0x7f0801b6;
  
  public static final int ucrop_ic_rotate = 0x7f0801b7;
  
  public static final int ucrop_ic_rotate_unselected = 0x7f0801b8;
  
  public static final int ucrop_ic_scale = 0x7f0801b9;
  
  public static final int ucrop_ic_scale_unselected = 0x7f0801ba;
  
  public static final int ucrop_rotate = 0x7f0801bb;
  
  public static final int ucrop_scale = 0x7f0801bc;
  
  public static final int ucrop_shadow_upside = 0x7f0801bd;
  
  public static final int ucrop_vector_ic_crop = 0x7f0801be;
  
  public static final int ucrop_vector_loader = 0x7f0801bf;
  
  public static final int ucrop_vector_loader_animated = 0x7f0801c0;
  
  public static final int ucrop_wrapper_controls_shape = 0x7f0801c1;
  
  /**
   * Opens the closing xtoast_ run, 0x1c2 through 0x1c5 (450 through 453), four constants.
   */
  public static final int xtoast_ic_check_white_24dp = 0x7f0801c2;
  
  public static final int xtoast_ic_clear_white_24dp = 0x7f0801c3;
  
  public static final int xtoast_ic_error_outline_white_24dp = 0x7f0801c4;
  
  /**
   * The highest entry: position 446 plus 7 gives 453 = 0x1c5. In decimal the full id is 2131230720
   * + 453 = 2131231173.
   */
  public static final int xtoast_ic_info_outline_white_24dp = 0x7f0801c5;
  
  /**
   * Private and empty so no instance can ever be created; every use goes through the static
   * fields.
   */
  private R$drawable() {}
}
