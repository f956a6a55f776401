/*
 * Holds one public static final int per resource name and nothing else. Each value is an Android
 * resource ID in the platform's 0xPPTTEEEE layout. Every ID here shares package byte 0x7f and type
 * byte 0x11, and its low 16 bits are the entry index. The values rise strictly in the same order
 * as the names sort in ASCII, so no two fields share an ID. There is no state, no method and no
 * required call order: callers only read the constants.
 */
package com.rd.baeslibrary;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated from outside. It is used purely through its static fields, such as
 * R$string.app_name, and has no instance state that callers could share.
 */
public final class R$string {

    /**
     * Each field is a constant variable in the Java sense, so javac copies the literal into every
     * class that reads it instead of loading it at run time. Editing a value here leaves callers
     * compiled earlier holding the old number until they are rebuilt. Tracing this first entry,
     * 0x7f110000 splits into package 0x7f, type 0x11 and entry index 0x0000, the smallest index in
     * the class.
     */
    public static final int abc_action_bar_home_description =
            0x7f110000;
    public static final int abc_action_bar_up_description =
            0x7f110001;
    public static final int abc_action_menu_overflow_description =
            0x7f110002;
    public static final int abc_action_mode_done =
            0x7f110003;
    public static final int abc_activity_chooser_view_see_all =
            0x7f110004;
    /**
     * Because these fields are compile-time constants, they can be used as case labels in a switch
     * statement. That would not compile if they were plain static ints assigned in a static block.
     */
    public static final int abc_activitychooserview_choose_application =
            0x7f110005;
    public static final int abc_capital_off =
            0x7f110006;
    public static final int abc_capital_on =
            0x7f110007;
    public static final int abc_menu_alt_shortcut_label =
            0x7f110008;
    public static final int abc_menu_ctrl_shortcut_label =
            0x7f110009;
    public static final int abc_menu_delete_shortcut_label =
            0x7f11000a;
    public static final int abc_menu_enter_shortcut_label =
            0x7f11000b;
    public static final int abc_menu_function_shortcut_label =
            0x7f11000c;
    public static final int abc_menu_meta_shortcut_label =
            0x7f11000d;
    public static final int abc_menu_shift_shortcut_label =
            0x7f11000e;
    public static final int abc_menu_space_shortcut_label =
            0x7f11000f;
    public static final int abc_menu_sym_shortcut_label =
            0x7f110010;
    public static final int abc_prepend_shortcut_label =
            0x7f110011;
    public static final int abc_search_hint =
            0x7f110012;
    public static final int abc_searchview_description_clear =
            0x7f110013;
    public static final int abc_searchview_description_query =
            0x7f110014;
    public static final int abc_searchview_description_search =
            0x7f110015;
    public static final int abc_searchview_description_submit =
            0x7f110016;
    public static final int abc_searchview_description_voice =
            0x7f110017;
    public static final int abc_shareactionprovider_share_with =
            0x7f110018;
    public static final int abc_shareactionprovider_share_with_application =
            0x7f110019;
    /**
     * The 27 abc_ fields form one unbroken run from 0x7f110000 to 0x7f11001a. The count checks
     * out: 0x1a is 26, and each step adds one. This last one has entry index 26.
     */
    public static final int abc_toolbar_collapse_description =
            0x7f11001a;
    /**
     * From here the values stop being consecutive. The previous field ends at entry 0x1a and this
     * one is 0x52, a jump of 56. An ID therefore cannot be derived from its neighbour by adding
     * one, and each must be referenced by name.
     */
    public static final int androidx_startup =
            0x7f110052;
    /**
     * Every value in this class stays below 0x80000000 because its top byte is 0x7f, so all the
     * IDs are positive Java ints. For example, 0x7f11005e equals 2131820638 in decimal, below
     * Integer.MAX_VALUE of 2147483647.
     */
    public static final int app_name =
            0x7f11005e;
    public static final int app_sure =
            0x7f110069;
    public static final int appbar_scrolling_view_behavior =
            0x7f11006f;
    /**
     * The rising order matches plain ASCII comparison, in which '_' (0x5F) comes before lowercase
     * letters. So bottom_sheet_behavior has 0x7f1100a8 and bottomsheet_action_expand_halfway has
     * the next ID, 0x7f1100a9.
     */
    public static final int bottom_sheet_behavior =
            0x7f1100a8;
    public static final int bottomsheet_action_expand_halfway =
            0x7f1100a9;
    public static final int bt_next =
            0x7f1100b9;
    public static final int cancel =
            0x7f1100c1;
    public static final int character_counter_content_description =
            0x7f1100cc;
    public static final int character_counter_overflowed_content_description =
            0x7f1100cd;
    public static final int character_counter_pattern =
            0x7f1100ce;
    public static final int chip_text =
            0x7f1100da;
    public static final int clear_text_end_icon_content_description =
            0x7f1100de;
    /**
     * The 23 com_facebook_ fields occupy entries 0xe2 to 0xf8 with no gap, since 0xf8 minus 0xe2
     * is 22. Longer names that extend a shorter one come right after it: log_in_button is 0xea and
     * log_in_button_continue is 0xeb.
     */
    public static final int com_facebook_device_auth_instructions =
            0x7f1100e2;
    public static final int com_facebook_image_download_unknown_error =
            0x7f1100e3;
    public static final int com_facebook_internet_permission_error_message =
            0x7f1100e4;
    public static final int com_facebook_internet_permission_error_title =
            0x7f1100e5;
    public static final int com_facebook_like_button_liked =
            0x7f1100e6;
    public static final int com_facebook_like_button_not_liked =
            0x7f1100e7;
    public static final int com_facebook_loading =
            0x7f1100e8;
    public static final int com_facebook_loginview_cancel_action =
            0x7f1100e9;
    public static final int com_facebook_loginview_log_in_button =
            0x7f1100ea;
    public static final int com_facebook_loginview_log_in_button_continue =
            0x7f1100eb;
    public static final int com_facebook_loginview_log_in_button_long =
            0x7f1100ec;
    public static final int com_facebook_loginview_log_out_action =
            0x7f1100ed;
    public static final int com_facebook_loginview_log_out_button =
            0x7f1100ee;
    public static final int com_facebook_loginview_logged_in_as =
            0x7f1100ef;
    public static final int com_facebook_loginview_logged_in_using_facebook =
            0x7f1100f0;
    public static final int com_facebook_send_button_text =
            0x7f1100f1;
    public static final int com_facebook_share_button_text =
            0x7f1100f2;
    public static final int com_facebook_smart_device_instructions =
            0x7f1100f3;
    public static final int com_facebook_smart_device_instructions_or =
            0x7f1100f4;
    public static final int com_facebook_smart_login_confirmation_cancel =
            0x7f1100f5;
    public static final int com_facebook_smart_login_confirmation_continue_as =
            0x7f1100f6;
    public static final int com_facebook_smart_login_confirmation_title =
            0x7f1100f7;
    public static final int com_facebook_tooltip_default =
            0x7f1100f8;
    /**
     * The 15 common_google_play_services_ entries also run unbroken, from 0xfb to 0x109. They sit
     * after the com_facebook_ block, matching the sort in which "com_" precedes "comm" because '_'
     * is lower than 'm'.
     */
    public static final int common_google_play_services_enable_button =
            0x7f1100fb;
    public static final int common_google_play_services_enable_text =
            0x7f1100fc;
    public static final int common_google_play_services_enable_title =
            0x7f1100fd;
    public static final int common_google_play_services_install_button =
            0x7f1100fe;
    public static final int common_google_play_services_install_text =
            0x7f1100ff;
    public static final int common_google_play_services_install_title =
            0x7f110100;
    public static final int common_google_play_services_notification_channel_name =
            0x7f110101;
    public static final int common_google_play_services_notification_ticker =
            0x7f110102;
    public static final int common_google_play_services_unknown_issue =
            0x7f110103;
    public static final int common_google_play_services_unsupported_text =
            0x7f110104;
    public static final int common_google_play_services_update_button =
            0x7f110105;
    public static final int common_google_play_services_update_text =
            0x7f110106;
    public static final int common_google_play_services_update_title =
            0x7f110107;
    public static final int common_google_play_services_updating_text =
            0x7f110108;
    public static final int common_google_play_services_wear_update_text =
            0x7f110109;
    public static final int common_open_on_phone =
            0x7f11010e;
    public static final int common_signin_button_text =
            0x7f110112;
    public static final int common_signin_button_text_long =
            0x7f110113;
    public static final int connected =
            0x7f11011c;
    /**
     * Another jump: connected is 0x11c and device_connecting is 0x177, a difference of 91.
     * Neighbouring fields in the source can therefore be far apart in ID.
     */
    public static final int device_connecting =
            0x7f110177;
    public static final int dialog_permission_msg =
            0x7f1101b6;
    public static final int dialog_permission_title =
            0x7f1101b7;
    public static final int error_icon_content_description =
            0x7f1101dc;
    public static final int exposed_dropdown_menu_content_description =
            0x7f1101df;
    public static final int fab_transformation_scrim_behavior =
            0x7f1101e0;
    public static final int fab_transformation_sheet_behavior =
            0x7f1101e1;
    public static final int facebook_app_id =
            0x7f1101e2;
    public static final int facebook_client_token =
            0x7f1101e3;
    public static final int fb_login_protocol_scheme =
            0x7f1101e6;
    public static final int google_client_id =
            0x7f110208;
    public static final int goto_settings =
            0x7f110209;
    /**
     * Mixed-case names such as gpsNotifyMsg are kept exactly as written. Java field names are
     * case-sensitive, so every reference must match this spelling.
     */
    public static final int gpsNotifyMsg =
            0x7f11020a;
    public static final int hide_bottom_view_on_scroll_behavior =
            0x7f110224;
    /**
     * The hint_ entries are not one contiguous block. After hint_permission_sport at 0x22b, the
     * next, hint_phone, is 0x22d, and hint_un_bind sits at 0x232. Their IDs cannot be walked as a
     * numeric range.
     */
    public static final int hint_contacts =
            0x7f110227;
    public static final int hint_permission_camera =
            0x7f110228;
    public static final int hint_permission_location =
            0x7f110229;
    public static final int hint_permission_sd =
            0x7f11022a;
    public static final int hint_permission_sport =
            0x7f11022b;
    public static final int hint_phone =
            0x7f11022d;
    public static final int hint_request_alert_app =
            0x7f11022e;
    public static final int hint_un_bind =
            0x7f110232;
    public static final int icon_content_description =
            0x7f110242;
    public static final int item_view_role_description =
            0x7f110253;
    public static final int label =
            0x7f11025a;
    public static final int location_permissions_denied =
            0x7f110261;
    /**
     * The 15 m3_ entries (0x26b to 0x279) and the 20 material_ entries (0x27a to 0x28d) together
     * form one run of 35 consecutive IDs. This matches a sort in which the digit '3' comes before
     * the letter 'a'.
     */
    public static final int m3_ref_typeface_brand_medium =
            0x7f11026b;
    public static final int m3_ref_typeface_brand_regular =
            0x7f11026c;
    public static final int m3_ref_typeface_plain_medium =
            0x7f11026d;
    public static final int m3_ref_typeface_plain_regular =
            0x7f11026e;
    public static final int m3_sys_motion_easing_emphasized =
            0x7f11026f;
    public static final int m3_sys_motion_easing_emphasized_accelerate =
            0x7f110270;
    public static final int m3_sys_motion_easing_emphasized_decelerate =
            0x7f110271;
    public static final int m3_sys_motion_easing_emphasized_path_data =
            0x7f110272;
    public static final int m3_sys_motion_easing_legacy =
            0x7f110273;
    public static final int m3_sys_motion_easing_legacy_accelerate =
            0x7f110274;
    public static final int m3_sys_motion_easing_legacy_decelerate =
            0x7f110275;
    public static final int m3_sys_motion_easing_linear =
            0x7f110276;
    public static final int m3_sys_motion_easing_standard =
            0x7f110277;
    public static final int m3_sys_motion_easing_standard_accelerate =
            0x7f110278;
    public static final int m3_sys_motion_easing_standard_decelerate =
            0x7f110279;
    public static final int material_clock_display_divider =
            0x7f11027a;
    public static final int material_clock_toggle_content_description =
            0x7f11027b;
    public static final int material_hour_selection =
            0x7f11027c;
    public static final int material_hour_suffix =
            0x7f11027d;
    public static final int material_minute_selection =
            0x7f11027e;
    public static final int material_minute_suffix =
            0x7f11027f;
    public static final int material_motion_easing_accelerated =
            0x7f110280;
    public static final int material_motion_easing_decelerated =
            0x7f110281;
    public static final int material_motion_easing_emphasized =
            0x7f110282;
    public static final int material_motion_easing_linear =
            0x7f110283;
    public static final int material_motion_easing_standard =
            0x7f110284;
    public static final int material_slider_range_end =
            0x7f110285;
    public static final int material_slider_range_start =
            0x7f110286;
    public static final int material_timepicker_am =
            0x7f110287;
    public static final int material_timepicker_clock_mode_description =
            0x7f110288;
    public static final int material_timepicker_hour =
            0x7f110289;
    public static final int material_timepicker_minute =
            0x7f11028a;
    public static final int material_timepicker_pm =
            0x7f11028b;
    public static final int material_timepicker_select_time =
            0x7f11028c;
    public static final int material_timepicker_text_input_mode_description =
            0x7f11028d;
    public static final int missed_call =
            0x7f1102a2;
    /**
     * All 36 mtrl_ fields run consecutively from 0x2b4 to 0x2d7, since 0x2d7 minus 0x2b4 is 35.
     * The 31 mtrl_picker_ names fill 0x2b8 to 0x2d6 inside that span.
     */
    public static final int mtrl_badge_numberless_content_description =
            0x7f1102b4;
    public static final int mtrl_chip_close_icon_content_description =
            0x7f1102b5;
    public static final int mtrl_exceed_max_badge_number_content_description =
            0x7f1102b6;
    public static final int mtrl_exceed_max_badge_number_suffix =
            0x7f1102b7;
    public static final int mtrl_picker_a11y_next_month =
            0x7f1102b8;
    public static final int mtrl_picker_a11y_prev_month =
            0x7f1102b9;
    public static final int mtrl_picker_announce_current_selection =
            0x7f1102ba;
    public static final int mtrl_picker_cancel =
            0x7f1102bb;
    public static final int mtrl_picker_confirm =
            0x7f1102bc;
    public static final int mtrl_picker_date_header_selected =
            0x7f1102bd;
    public static final int mtrl_picker_date_header_title =
            0x7f1102be;
    public static final int mtrl_picker_date_header_unselected =
            0x7f1102bf;
    public static final int mtrl_picker_day_of_week_column_header =
            0x7f1102c0;
    public static final int mtrl_picker_invalid_format =
            0x7f1102c1;
    public static final int mtrl_picker_invalid_format_example =
            0x7f1102c2;
    public static final int mtrl_picker_invalid_format_use =
            0x7f1102c3;
    public static final int mtrl_picker_invalid_range =
            0x7f1102c4;
    public static final int mtrl_picker_navigate_to_year_description =
            0x7f1102c5;
    public static final int mtrl_picker_out_of_range =
            0x7f1102c6;
    public static final int mtrl_picker_range_header_only_end_selected =
            0x7f1102c7;
    public static final int mtrl_picker_range_header_only_start_selected =
            0x7f1102c8;
    public static final int mtrl_picker_range_header_selected =
            0x7f1102c9;
    public static final int mtrl_picker_range_header_title =
            0x7f1102ca;
    public static final int mtrl_picker_range_header_unselected =
            0x7f1102cb;
    public static final int mtrl_picker_save =
            0x7f1102cc;
    public static final int mtrl_picker_text_input_date_hint =
            0x7f1102cd;
    public static final int mtrl_picker_text_input_date_range_end_hint =
            0x7f1102ce;
    public static final int mtrl_picker_text_input_date_range_start_hint =
            0x7f1102cf;
    public static final int mtrl_picker_text_input_day_abbr =
            0x7f1102d0;
    public static final int mtrl_picker_text_input_month_abbr =
            0x7f1102d1;
    public static final int mtrl_picker_text_input_year_abbr =
            0x7f1102d2;
    public static final int mtrl_picker_toggle_to_calendar_input_mode =
            0x7f1102d3;
    public static final int mtrl_picker_toggle_to_day_selection =
            0x7f1102d4;
    public static final int mtrl_picker_toggle_to_text_input_mode =
            0x7f1102d5;
    public static final int mtrl_picker_toggle_to_year_selection =
            0x7f1102d6;
    public static final int mtrl_timepicker_confirm =
            0x7f1102d7;
    public static final int my_man =
            0x7f1102dd;
    public static final int my_woman =
            0x7f1102e4;
    public static final int nfc_turn_on_alert =
            0x7f11031f;
    /**
     * not_set takes 0x332 and note_call takes 0x335. So the shorter prefix "not_" comes first,
     * because '_' is lower than 'e'.
     */
    public static final int not_set =
            0x7f110332;
    /**
     * The 20 note_ entries, from note_call to note_zfb, take the consecutive IDs 0x335 to 0x348.
     * Subtracting 0x335 from an entry index gives its zero-based place in this block: note_line is
     * 0x338, which gives 3.
     */
    public static final int note_call =
            0x7f110335;
    public static final int note_facebook =
            0x7f110336;
    public static final int note_instagram =
            0x7f110337;
    public static final int note_line =
            0x7f110338;
    public static final int note_linkedin =
            0x7f110339;
    public static final int note_messenger =
            0x7f11033a;
    public static final int note_mms =
            0x7f11033b;
    public static final int note_paypal =
            0x7f11033c;
    public static final int note_qq =
            0x7f11033d;
    public static final int note_skype =
            0x7f11033e;
    public static final int note_snapchat =
            0x7f11033f;
    public static final int note_talk =
            0x7f110340;
    public static final int note_tim =
            0x7f110341;
    public static final int note_twitter =
            0x7f110342;
    public static final int note_viber =
            0x7f110343;
    public static final int note_wechat =
            0x7f110344;
    public static final int note_weibo =
            0x7f110345;
    public static final int note_whatsapp =
            0x7f110346;
    public static final int note_zalo =
            0x7f110347;
    public static final int note_zfb =
            0x7f110348;
    /**
     * notifyTitle follows note_zfb with a step of two, from 0x348 to 0x34a. Its place after the
     * note_ block matches 'i' in "notif" sorting after 'e' in "note".
     */
    public static final int notifyTitle =
            0x7f11034a;
    public static final int password_toggle_content_description =
            0x7f11035c;
    public static final int path_password_eye =
            0x7f11035d;
    public static final int path_password_eye_mask_strike_through =
            0x7f11035e;
    public static final int path_password_eye_mask_visible =
            0x7f11035f;
    public static final int path_password_strike_through =
            0x7f110360;
    /**
     * The permission_ names are not adjacent in ID. permission_denied_with_naac is 0x364 and
     * permission_go_to_setting is 0x367. permissions_setting_path, at 0x376, comes after
     * permission_title at 0x374. Code must not step through them numerically.
     */
    public static final int permission_bluetooth =
            0x7f110363;
    public static final int permission_denied_with_naac =
            0x7f110364;
    public static final int permission_go_to_setting =
            0x7f110367;
    public static final int permission_location_msg =
            0x7f110368;
    public static final int permission_reject =
            0x7f11036f;
    public static final int permission_sms =
            0x7f110370;
    public static final int permission_sms_msg2 =
            0x7f110372;
    public static final int permission_storage =
            0x7f110373;
    public static final int permission_title =
            0x7f110374;
    public static final int permissions_setting_path =
            0x7f110376;
    public static final int pls_switch_bt_on =
            0x7f110385;
    /**
     * All 76 ps_ fields, from ps_all_audio to ps_webp_tag, hold one unbroken run from 0x38d
     * through 0x3d8. The difference 0x3d8 minus 0x38d is 0x4b, or 75, and adding one gives the 76
     * names.
     */
    public static final int ps_all_audio =
            0x7f11038d;
    public static final int ps_audio =
            0x7f11038e;
    public static final int ps_audio_empty =
            0x7f11038f;
    public static final int ps_audio_error =
            0x7f110390;
    public static final int ps_camera =
            0x7f110391;
    public static final int ps_camera_roll =
            0x7f110392;
    /**
     * Inside the ps_ run, a name's ID is the run start plus its zero-based place.
     * ps_camera_roll_num is sixth after ps_all_audio, so it is 0x38d plus 6, which is 0x393.
     */
    public static final int ps_camera_roll_num =
            0x7f110393;
    public static final int ps_cancel =
            0x7f110394;
    public static final int ps_choose_limit_seconds =
            0x7f110395;
    public static final int ps_choose_max_seconds =
            0x7f110396;
    public static final int ps_choose_min_seconds =
            0x7f110397;
    public static final int ps_completed =
            0x7f110398;
    public static final int ps_confirm =
            0x7f110399;
    public static final int ps_current_month =
            0x7f11039a;
    public static final int ps_current_week =
            0x7f11039b;
    public static final int ps_data_exception =
            0x7f11039c;
    public static final int ps_data_null =
            0x7f11039d;
    public static final int ps_default_original_image =
            0x7f11039e;
    public static final int ps_done =
            0x7f11039f;
    public static final int ps_done_front_num =
            0x7f1103a0;
    public static final int ps_editor =
            0x7f1103a1;
    public static final int ps_empty =
            0x7f1103a2;
    public static final int ps_empty_audio_title =
            0x7f1103a3;
    public static final int ps_empty_title =
            0x7f1103a4;
    public static final int ps_error =
            0x7f1103a5;
    public static final int ps_gif_tag =
            0x7f1103a6;
    /**
     * Within the ps_ run the sort works character by character. ps_gif_tag (0x3a6) precedes
     * ps_go_setting (0x3a7) because 'i' is lower than 'o'.
     */
    public static final int ps_go_setting =
            0x7f1103a7;
    public static final int ps_jurisdiction =
            0x7f1103a8;
    public static final int ps_know =
            0x7f1103a9;
    public static final int ps_long_chart =
            0x7f1103aa;
    public static final int ps_message_audio_max_num =
            0x7f1103ab;
    public static final int ps_message_max_num =
            0x7f1103ac;
    public static final int ps_message_video_max_num =
            0x7f1103ad;
    public static final int ps_min_audio_num =
            0x7f1103ae;
    public static final int ps_min_img_num =
            0x7f1103af;
    public static final int ps_min_video_num =
            0x7f1103b0;
    public static final int ps_not_crop_data =
            0x7f1103b1;
    public static final int ps_original_image =
            0x7f1103b2;
    public static final int ps_pause_audio =
            0x7f1103b3;
    public static final int ps_photograph =
            0x7f1103b4;
    public static final int ps_play_audio =
            0x7f1103b5;
    public static final int ps_please =
            0x7f1103b6;
    public static final int ps_please_select =
            0x7f1103b7;
    public static final int ps_preview =
            0x7f1103b8;
    public static final int ps_preview_image_num =
            0x7f1103b9;
    public static final int ps_preview_num =
            0x7f1103ba;
    public static final int ps_prompt =
            0x7f1103bb;
    public static final int ps_prompt_audio_content =
            0x7f1103bc;
    public static final int ps_prompt_image_content =
            0x7f1103bd;
    public static final int ps_prompt_video_content =
            0x7f1103be;
    public static final int ps_quit_audio =
            0x7f1103bf;
    /**
     * ps_quit_audio is 0x3bf and ps_record_video is 0x3c0. Each one-letter step in the sort moves
     * the ID up by exactly one while inside this run.
     */
    public static final int ps_record_video =
            0x7f1103c0;
    public static final int ps_rule =
            0x7f1103c1;
    public static final int ps_save_audio_error =
            0x7f1103c2;
    public static final int ps_save_image_error =
            0x7f1103c3;
    public static final int ps_save_success =
            0x7f1103c4;
    public static final int ps_save_video_error =
            0x7f1103c5;
    public static final int ps_select =
            0x7f1103c6;
    public static final int ps_select_audio_max_second =
            0x7f1103c7;
    public static final int ps_select_audio_min_second =
            0x7f1103c8;
    public static final int ps_select_max_size =
            0x7f1103c9;
    public static final int ps_select_min_size =
            0x7f1103ca;
    public static final int ps_select_no_support =
            0x7f1103cb;
    public static final int ps_select_video_max_second =
            0x7f1103cc;
    public static final int ps_select_video_min_second =
            0x7f1103cd;
    public static final int ps_send =
            0x7f1103ce;
    public static final int ps_send_num =
            0x7f1103cf;
    public static final int ps_stop_audio =
            0x7f1103d0;
    public static final int ps_take_picture =
            0x7f1103d1;
    public static final int ps_tape =
            0x7f1103d2;
    public static final int ps_use_camera =
            0x7f1103d3;
    public static final int ps_use_sound =
            0x7f1103d4;
    public static final int ps_video_error =
            0x7f1103d5;
    public static final int ps_video_toast =
            0x7f1103d6;
    public static final int ps_warning =
            0x7f1103d7;
    public static final int ps_webp_tag =
            0x7f1103d8;
    /**
     * The five recycler_swipe_ entries take 0x402 to 0x406 in sort order.
     * recycler_swipe_load_error precedes recycler_swipe_load_more_message because 'e' sorts before
     * 'm'.
     */
    public static final int recycler_swipe_click_load_more =
            0x7f110402;
    public static final int recycler_swipe_data_empty =
            0x7f110403;
    public static final int recycler_swipe_load_error =
            0x7f110404;
    public static final int recycler_swipe_load_more_message =
            0x7f110405;
    public static final int recycler_swipe_more_not =
            0x7f110406;
    public static final int scan_device =
            0x7f110427;
    public static final int search_menu_title =
            0x7f110431;
    public static final int shipped_ffmpeg_version =
            0x7f11043d;
    /**
     * This is the widest jump between neighbouring fields in the class: 0x43d to 0x503 is 198. A
     * difference between two IDs cannot be read as a count of fields.
     */
    public static final int status_bar_notification_info_overflow =
            0x7f110503;
    public static final int step_title =
            0x7f110510;
    public static final int sync_datas =
            0x7f11051c;
    public static final int time_am =
            0x7f11053d;
    public static final int time_pm =
            0x7f110540;
    /**
     * The ten ucrop_ entries run consecutively from 0x55f to 0x568, and 0x568 minus 0x55f is 9.
     */
    public static final int ucrop_crop =
            0x7f11055f;
    public static final int ucrop_error_input_data_is_absent =
            0x7f110560;
    public static final int ucrop_gif_tag =
            0x7f110561;
    public static final int ucrop_label_edit_photo =
            0x7f110562;
    public static final int ucrop_label_original =
            0x7f110563;
    public static final int ucrop_menu_crop =
            0x7f110564;
    public static final int ucrop_mutate_exception_hint =
            0x7f110565;
    public static final int ucrop_not_crop =
            0x7f110566;
    public static final int ucrop_rotate =
            0x7f110567;
    public static final int ucrop_scale =
            0x7f110568;
    /**
     * The 13 usage_instruction_ fields fill 0x57b to 0x587. The next field, userdata_, comes after
     * them at a higher ID, matching the sort in which "usa" precedes "use" because 'a' is lower
     * than 'e'.
     */
    public static final int usage_instruction_answer_phone =
            0x7f11057b;
    public static final int usage_instruction_get_longitude_latitude =
            0x7f11057c;
    public static final int usage_instruction_read_contacts =
            0x7f11057d;
    public static final int usage_instruction_read_music =
            0x7f11057e;
    public static final int usage_instruction_record_sport_locus =
            0x7f11057f;
    public static final int usage_instruction_record_steps =
            0x7f110580;
    public static final int usage_instruction_save_record =
            0x7f110581;
    public static final int usage_instruction_scan =
            0x7f110582;
    public static final int usage_instruction_search_connect_ble_device =
            0x7f110583;
    public static final int usage_instruction_search_connect_device =
            0x7f110584;
    public static final int usage_instruction_select_photo_from_album =
            0x7f110585;
    public static final int usage_instruction_sync_sms_to_watch =
            0x7f110586;
    public static final int usage_instruction_take_a_picture =
            0x7f110587;
    /**
     * This field holds the highest value in the class, 0x7f11058f. Its entry index 0x58f is 1423
     * in decimal, well inside the 65535 limit of a 16-bit entry field.
     */
    public static final int userdata_synchronize_success =
            0x7f11058f;

    /**
     * This private constructor is the only one, so no instance of this constant holder can be
     * created outside the class. Nothing here reads or writes instance state.
     */
    private R$string() {
    }
}
