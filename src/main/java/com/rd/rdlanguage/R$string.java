/*
 * Holds one public int constant per string resource: an identifier that code passes to Android
 * calls such as Context.getString to fetch the text for the device's current locale, not text
 * itself. Like the dimension constants, it is a final class with a private constructor and only
 * static final fields, listed in case-sensitive name order with values that rise strictly down the
 * file.
 */
package com.rd.rdlanguage;

public final class R$string {
	
    /**
     * app_sure, at 0x7f110069, is the lowest value. Passing it to TextView.setText(int) shows the
     * resource's text, while String.valueOf on it would only give the number.
     */
    public static final int app_sure=0x7f110069;
    public static final int bt_next=0x7f1100b9;
    public static final int cancel=0x7f1100c1;
    public static final int connected=0x7f11011c;
    public static final int device_connecting=0x7f110177;
    public static final int dialog_permission_msg=0x7f1101b6;
    public static final int dialog_permission_title=0x7f1101b7;
    public static final int goto_settings=0x7f110209;
    /**
     * gpsNotifyMsg follows goto_settings because its second character 'p' is above 'o', and it
     * comes before hint_contacts because 'g' is below 'h'.
     */
    public static final int gpsNotifyMsg=0x7f11020a;
    public static final int hint_contacts=0x7f110227;	
    public static final int hint_permission_camera=0x7f110228;
    public static final int hint_permission_location=0x7f110229;
    public static final int hint_permission_sd=0x7f11022a;
    public static final int hint_permission_sport=0x7f11022b;	
    public static final int hint_phone=0x7f11022d;
    public static final int hint_request_alert_app=0x7f11022e;
    public static final int hint_un_bind=0x7f110232;
    public static final int location_permissions_denied=0x7f110261;
    public static final int missed_call=0x7f1102a2;
    public static final int my_man=0x7f1102dd;
    public static final int my_woman=0x7f1102e4;
    public static final int nfc_turn_on_alert=0x7f11031f;
    /**
     * not_set comes before note_call because at the fourth character '_' (0x5F) is below 'e'
     * (0x65).
     */
    public static final int not_set=0x7f110332;
    /**
     * The twenty note_ fields run without a gap, 0x7f110335 through 0x7f110348, each one above the
     * previous.
     */
    public static final int note_call=0x7f110335;
    public static final int note_facebook=0x7f110336;
    public static final int note_instagram=0x7f110337;
    public static final int note_line=0x7f110338;
    public static final int note_linkedin=0x7f110339;
    public static final int note_messenger=0x7f11033a;
    public static final int note_mms=0x7f11033b;
    public static final int note_paypal=0x7f11033c;
    public static final int note_qq=0x7f11033d;
    public static final int note_skype=0x7f11033e;
    public static final int note_snapchat=0x7f11033f;
    public static final int note_talk=0x7f110340;
    public static final int note_tim=0x7f110341;
    public static final int note_twitter=0x7f110342;
    public static final int note_viber=0x7f110343;
    public static final int note_wechat=0x7f110344;
    public static final int note_weibo=0x7f110345;
    public static final int note_whatsapp=0x7f110346;
    public static final int note_zalo=0x7f110347;
    public static final int note_zfb=0x7f110348;
    /**
     * notifyTitle follows note_zfb because at the fourth character 'i' is above 'e'.
     */
    public static final int notifyTitle=0x7f11034a;
    public static final int permission_bluetooth=0x7f110363;
    public static final int permission_denied_with_naac=0x7f110364;
    public static final int permission_go_to_setting=0x7f110367;
    public static final int permission_location_msg=0x7f110368;
    public static final int permission_reject=0x7f11036f;
    public static final int permission_sms=0x7f110370;
    public static final int permission_sms_msg2=0x7f110372;
    public static final int permission_storage=0x7f110373;
    public static final int permission_title=0x7f110374;
    public static final int permissions_setting_path=0x7f110376;
    public static final int pls_switch_bt_on=0x7f110385;
    public static final int scan_device=0x7f110427;
    public static final int step_title=0x7f110510;
    public static final int sync_datas=0x7f11051c;
    public static final int time_am=0x7f11053d;
    public static final int time_pm=0x7f110540;
    /**
     * The thirteen usage_instruction_ fields are also consecutive, 0x7f11057b through 0x7f110587.
     */
    public static final int usage_instruction_answer_phone=0x7f11057b;
    public static final int usage_instruction_get_longitude_latitude=0x7f11057c;
    public static final int usage_instruction_read_contacts=0x7f11057d;
    public static final int usage_instruction_read_music=0x7f11057e;
    public static final int usage_instruction_record_sport_locus=0x7f11057f;
    public static final int usage_instruction_record_steps=0x7f110580;
    public static final int usage_instruction_save_record=0x7f110581;	
    public static final int usage_instruction_scan=0x7f110582;
    public static final int usage_instruction_search_connect_ble_device=0x7f110583;
    public static final int usage_instruction_search_connect_device=0x7f110584;
    public static final int usage_instruction_select_photo_from_album=0x7f110585;
    public static final int usage_instruction_sync_sms_to_watch=0x7f110586;
    public static final int usage_instruction_take_a_picture=0x7f110587;
    public static final int userdata_synchronize_success=0x7f11058f;
    
	/**
	 * The private constructor means the class is never instantiated; callers use only its static
	 * fields.
	 */
	private R$string() {}
	
}
