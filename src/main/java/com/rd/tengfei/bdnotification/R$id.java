/*
 * Holds 1492 view identifiers as public static final int constants in one final class, so Java
 * code can name a view id by a symbol instead of writing its number. Values rise by exactly one
 * per declaration, from 0x7f090000 for ALT to 0x7f0905d3 for zero_corner_chip. Every value is
 * therefore distinct, and each equals 0x7f090000 plus the constant's zero-based position in the
 * class. There are no methods, no mutable state and no required call order. Because each field is
 * a constant variable set by a literal, javac copies its number into every class that reads it.
 */
package com.rd.tengfei.bdnotification;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated from outside, so it serves only as a static namespace that callers reach as
 * R$id.name. The dollar sign is a legal Java identifier character, so R$id is an ordinary
 * top-level class name. Reading one of its fields does not initialize the class, because the Java
 * language resolves access to a constant variable at compile time rather than treating it as an
 * active use.
 */
public final class R$id {
  /**
   * First constant, at position zero, so its value is the base of the whole run: 0x7f090000, which
   * is 2131296256 in decimal, the form a log line using Integer.toString shows. The base is below
   * Integer.MAX_VALUE, so this value and every later one up to 0x7f0905d3 stays positive. None of
   * them can be mistaken for the 0 that Resources.getIdentifier returns when a name is not found,
   * or for View.NO_ID (-1).
   */
  public static final int ALT = 0x7f090000;
  
  /**
   * BOTTOM and the lowercase bottom further down are two different fields, because Java
   * identifiers are case-sensitive. Their values are 0x7f090001 and 0x7f090080, 127 apart, so a
   * comparison written against one never matches the other. Changing the case of a reference
   * therefore silently switches to another id instead of failing to compile.
   */
  public static final int BOTTOM = 0x7f090001;
  
  public static final int BOTTOM_END = 0x7f090002;
  
  public static final int BOTTOM_START = 0x7f090003;
  
  public static final int BOTTOM_TO_TOP = 0x7f090004;
  
  /**
   * CENTER here is 0x7f090005, and the lowercase center below is 0x7f0900c6, 193 positions later.
   * Each is a separate constant and can be used in the same switch without a duplicate-label
   * error.
   */
  public static final int CENTER = 0x7f090005;
  
  public static final int CTRL = 0x7f090006;
  
  public static final int FUNCTION = 0x7f090007;
  
  /**
   * FixedBehind and FixedFront sit next to each other with values 0x7f090008 and 0x7f090009.
   * Mixed-case names like these are ordinary fields of the same int type as the upper-case and
   * lower-case ones; their spelling has no effect on how the values are assigned or compared.
   */
  public static final int FixedBehind = 0x7f090008;
  
  public static final int FixedFront = 0x7f090009;
  
  /**
   * LEFT is 0x7f09000a, while the lowercase left is 0x7f09024f (decimal 2131296847), 581 positions
   * apart. Code that compares a view id must use the exact spelling it intends, since both
   * spellings compile.
   */
  public static final int LEFT = 0x7f09000a;
  
  public static final int LEFT_TO_RIGHT = 0x7f09000b;
  
  public static final int META = 0x7f09000c;
  
  public static final int MatchLayout = 0x7f09000d;
  
  public static final int NO_DEBUG = 0x7f09000e;
  
  /**
   * RIGHT is 0x7f09000f, and the lowercase right is 0x7f0903ab, 924 positions later. Here too only
   * the letter case separates two unrelated constants.
   */
  public static final int RIGHT = 0x7f09000f;
  
  public static final int RIGHT_TO_LEFT = 0x7f090010;
  
  public static final int SHIFT = 0x7f090011;
  
  public static final int SHOW_ALL = 0x7f090012;
  
  public static final int SHOW_PATH = 0x7f090013;
  
  public static final int SHOW_PROGRESS = 0x7f090014;
  
  public static final int SYM = 0x7f090015;
  
  /**
   * Scale, with a capital S, is 0x7f090016 at position 22; the lowercase scale is 0x7f0903c9 at
   * position 969. Both are plain int ids, and neither is tied to any scaling factor.
   */
  public static final int Scale = 0x7f090016;
  
  /**
   * TOP is 0x7f090017, and the lowercase top is 0x7f090491, 1146 positions apart. Upper-case names
   * with the same letters as a lower-case one make up this block from ALT to Translate; the values
   * show each block is one stretch of the same run.
   */
  public static final int TOP = 0x7f090017;
  
  public static final int TOP_END = 0x7f090018;
  
  public static final int TOP_START = 0x7f090019;
  
  public static final int TOP_TO_BOTTOM = 0x7f09001a;
  
  /**
   * Translate is the last name starting with a capital letter, at 0x7f09001b (position 27). The
   * next declaration continues the run at 0x7f09001c with no gap, so the two blocks share a single
   * counter.
   */
  public static final int Translate = 0x7f09001b;
  
  public static final int aaa = 0x7f09001c;
  
  public static final int accelerate = 0x7f09001d;
  
  public static final int accessibility_action_clickable_span = 0x7f09001e;
  
  /**
   * The numbered accessibility_custom_action ids are not in numeric order by value. _0 is
   * 0x7f09001f and _1 is 0x7f090020, but the next value, 0x7f090021, belongs to _10, not _2. Code
   * must not compute accessibility_custom_action_n as _0 plus n: for n = 2 that sum gives
   * 0x7f090021, which is _10.
   */
  public static final int accessibility_custom_action_0 = 0x7f09001f;
  
  public static final int accessibility_custom_action_1 = 0x7f090020;
  
  /**
   * _10 through _19 take 0x7f090021 to 0x7f09002a, ten consecutive values, placed between _1 and
   * _2. So _19 minus _10 is 9, but _11 minus _1 is 2, not 10.
   */
  public static final int accessibility_custom_action_10 = 0x7f090021;
  
  public static final int accessibility_custom_action_11 = 0x7f090022;
  
  public static final int accessibility_custom_action_12 = 0x7f090023;
  
  public static final int accessibility_custom_action_13 = 0x7f090024;
  
  public static final int accessibility_custom_action_14 = 0x7f090025;
  
  public static final int accessibility_custom_action_15 = 0x7f090026;
  
  public static final int accessibility_custom_action_16 = 0x7f090027;
  
  public static final int accessibility_custom_action_17 = 0x7f090028;
  
  public static final int accessibility_custom_action_18 = 0x7f090029;
  
  public static final int accessibility_custom_action_19 = 0x7f09002a;
  
  /**
   * _2 is 0x7f09002b (position 43), twelve above _0, because _10 through _19 were placed between
   * them. _20 through _29 then follow at 0x7f09002c to 0x7f090035.
   */
  public static final int accessibility_custom_action_2 = 0x7f09002b;
  
  public static final int accessibility_custom_action_20 = 0x7f09002c;
  
  public static final int accessibility_custom_action_21 = 0x7f09002d;
  
  public static final int accessibility_custom_action_22 = 0x7f09002e;
  
  public static final int accessibility_custom_action_23 = 0x7f09002f;
  
  public static final int accessibility_custom_action_24 = 0x7f090030;
  
  public static final int accessibility_custom_action_25 = 0x7f090031;
  
  public static final int accessibility_custom_action_26 = 0x7f090032;
  
  public static final int accessibility_custom_action_27 = 0x7f090033;
  
  public static final int accessibility_custom_action_28 = 0x7f090034;
  
  public static final int accessibility_custom_action_29 = 0x7f090035;
  
  /**
   * _3 is 0x7f090036, directly after _29. _30 and _31 take 0x7f090037 and 0x7f090038, so the
   * thirties group holds only those two values before _4.
   */
  public static final int accessibility_custom_action_3 = 0x7f090036;
  
  public static final int accessibility_custom_action_30 = 0x7f090037;
  
  public static final int accessibility_custom_action_31 = 0x7f090038;
  
  /**
   * From _4 to _9 the values are consecutive again, 0x7f090039 to 0x7f09003e. Inside this short
   * stretch _n equals _4 plus (n minus 4); for example _7 is 0x7f090039 plus 3, which is
   * 0x7f09003c, as written below.
   */
  public static final int accessibility_custom_action_4 = 0x7f090039;
  
  public static final int accessibility_custom_action_5 = 0x7f09003a;
  
  public static final int accessibility_custom_action_6 = 0x7f09003b;
  
  public static final int accessibility_custom_action_7 = 0x7f09003c;
  
  public static final int accessibility_custom_action_8 = 0x7f09003d;
  
  /**
   * _9, at 0x7f09003e, is the last of the 32 numbered accessibility ids, which span 0x7f09001f to
   * 0x7f09003e. 0x3e minus 0x1f plus 1 is 32, so no other constant lies inside that span.
   */
  public static final int accessibility_custom_action_9 = 0x7f09003e;
  
  public static final int action0 = 0x7f09003f;
  
  /**
   * actionDown, actionDownUp and actionUp take 0x7f090040, 0x7f090041 and 0x7f090042. They are
   * compile-time constants, so they can serve directly as case labels in a switch on an int id;
   * because every value here is distinct, any set of these constants can share one switch.
   */
  public static final int actionDown = 0x7f090040;
  
  public static final int actionDownUp = 0x7f090041;
  
  public static final int actionUp = 0x7f090042;
  
  public static final int action_bar = 0x7f090043;
  
  public static final int action_bar_activity_content = 0x7f090044;
  
  public static final int action_bar_container = 0x7f090045;
  
  public static final int action_bar_root = 0x7f090046;
  
  public static final int action_bar_spinner = 0x7f090047;
  
  public static final int action_bar_subtitle = 0x7f090048;
  
  public static final int action_bar_title = 0x7f090049;
  
  public static final int action_container = 0x7f09004a;
  
  public static final int action_context_bar = 0x7f09004b;
  
  public static final int action_divider = 0x7f09004c;
  
  public static final int action_image = 0x7f09004d;
  
  public static final int action_menu_divider = 0x7f09004e;
  
  public static final int action_menu_presenter = 0x7f09004f;
  
  public static final int action_mode_bar = 0x7f090050;
  
  public static final int action_mode_bar_stub = 0x7f090051;
  
  public static final int action_mode_close_button = 0x7f090052;
  
  public static final int action_text = 0x7f090053;
  
  public static final int actions = 0x7f090054;
  
  public static final int activity_chooser_view_content = 0x7f090055;
  
  public static final int activity_outdoorrun_core_ll = 0x7f090056;
  
  /**
   * add is 0x7f090057, position 87. Short, generic names such as this one are single ints with no
   * link to any operation; the field holds only the number.
   */
  public static final int add = 0x7f090057;
  
  public static final int add_card = 0x7f090058;
  
  public static final int adjust_height = 0x7f090059;
  
  public static final int adjust_width = 0x7f09005a;
  
  public static final int alertTitle = 0x7f09005b;
  
  public static final int aligned = 0x7f09005c;
  
  public static final int all = 0x7f09005d;
  
  public static final int allStates = 0x7f09005e;
  
  /**
   * always is 0x7f09005f and never is 0x7f090340. These are view ids, not the values of any flag
   * or enum with the same names, so they must not be passed where an API expects such a setting.
   */
  public static final int always = 0x7f09005f;
  
  public static final int amapview = 0x7f090060;
  
  public static final int anchor = 0x7f090061;
  
  public static final int animateToEnd = 0x7f090062;
  
  public static final int animateToStart = 0x7f090063;
  
  /**
   * antiClockwise (0x7f090064), clockwise (0x7f0900f0), counterclockwise (0x7f09010f),
   * dragAnticlockwise and dragClockwise are five separate constants with five different values.
   * Similar meanings in the names do not make any two of them equal.
   */
  public static final int antiClockwise = 0x7f090064;
  
  public static final int anticipate = 0x7f090065;
  
  public static final int arc = 0x7f090066;
  
  public static final int asConfigured = 0x7f090067;
  
  public static final int async = 0x7f090068;
  
  public static final int auto = 0x7f090069;
  
  public static final int autoComplete = 0x7f09006a;
  
  public static final int autoCompleteToEnd = 0x7f09006b;
  
  public static final int autoCompleteToStart = 0x7f09006c;
  
  public static final int automatic = 0x7f09006d;
  
  public static final int avg_bo_view = 0x7f09006e;
  
  public static final int avg_step = 0x7f09006f;
  
  public static final int avg_time = 0x7f090070;
  
  public static final int back = 0x7f090071;
  
  public static final int backImageView = 0x7f090072;
  
  public static final int banner_dial = 0x7f090073;
  
  public static final int barrier = 0x7f090074;
  
  public static final int base_floor = 0x7f090075;
  
  public static final int baseline = 0x7f090076;
  
  public static final int beginOnFirstDraw = 0x7f090077;
  
  public static final int beginning = 0x7f090078;
  
  public static final int below_section_mark = 0x7f090079;
  
  public static final int bestChoice = 0x7f09007a;
  
  public static final int bg = 0x7f09007b;
  
  public static final int bg_logo = 0x7f09007c;
  
  public static final int blocking = 0x7f09007d;
  
  public static final int bo_chart = 0x7f09007e;
  
  public static final int both_month_week_view = 0x7f09007f;
  
  /**
   * Lowercase bottom: 0x7f090080, position 128 (0x80), decimal 2131296384. It is the 129th
   * constant because counting starts at ALT with position zero.
   */
  public static final int bottom = 0x7f090080;
  
  public static final int bottom_line = 0x7f090081;
  
  public static final int bottom_nar_bar = 0x7f090082;
  
  public static final int bottom_padding = 0x7f090083;
  
  public static final int bottom_sheet = 0x7f090084;
  
  public static final int bottom_sides = 0x7f090085;
  
  public static final int bounce = 0x7f090086;
  
  public static final int bounceBoth = 0x7f090087;
  
  public static final int bounceEnd = 0x7f090088;
  
  public static final int bounceStart = 0x7f090089;
  
  public static final int box_count = 0x7f09008a;
  
  public static final int bp_chart = 0x7f09008b;
  
  public static final int bp_h_view = 0x7f09008c;
  
  public static final int bp_m_view = 0x7f09008d;
  
  public static final int breathe_bom_item = 0x7f09008e;
  
  public static final int breathe_chart = 0x7f09008f;
  
  public static final int breathe_progress = 0x7f090090;
  
  public static final int bright_title = 0x7f090091;
  
  public static final int browser_actions_header_text = 0x7f090092;
  
  public static final int browser_actions_menu_item_icon = 0x7f090093;
  
  public static final int browser_actions_menu_item_text = 0x7f090094;
  
  public static final int browser_actions_menu_items = 0x7f090095;
  
  public static final int browser_actions_menu_view = 0x7f090096;
  
  /**
   * The bt_ prefixed ids run without a break from bt_agree at 0x7f090097 to bt_update at
   * 0x7f0900a9. That is 0xa9 minus 0x97 plus 1, which is 19 constants. The order among them is by
   * name, so bt_cancel plus 1 is bt_clear, not any related button.
   */
  public static final int bt_agree = 0x7f090097;
  
  public static final int bt_cancel = 0x7f090098;
  
  public static final int bt_clear = 0x7f090099;
  
  public static final int bt_confirm = 0x7f09009a;
  
  public static final int bt_edit = 0x7f09009b;
  
  public static final int bt_lock = 0x7f09009c;
  
  public static final int bt_login = 0x7f09009d;
  
  public static final int bt_refuse = 0x7f09009e;
  
  public static final int bt_replace = 0x7f09009f;
  
  public static final int bt_save = 0x7f0900a0;
  
  public static final int bt_setting = 0x7f0900a1;
  
  public static final int bt_sign_in = 0x7f0900a2;
  
  public static final int bt_sign_up = 0x7f0900a3;
  
  public static final int bt_sing_out = 0x7f0900a4;
  
  public static final int bt_sport_finish = 0x7f0900a5;
  
  public static final int bt_sport_start = 0x7f0900a6;
  
  public static final int bt_sport_suspend = 0x7f0900a7;
  
  public static final int bt_sure = 0x7f0900a8;
  
  public static final int bt_update = 0x7f0900a9;
  
  /**
   * btnCheck and btnOk (0x7f0900aa, 0x7f0900ab) and the btn_ names that follow use prefixes that
   * differ from bt_. Each is an independent field; for example bt_cancel (0x7f090098) and
   * btn_cancel (0x7f0900ac) are different ids.
   */
  public static final int btnCheck = 0x7f0900aa;
  
  public static final int btnOk = 0x7f0900ab;
  
  public static final int btn_cancel = 0x7f0900ac;
  
  public static final int btn_commit = 0x7f0900ad;
  
  public static final int btn_goto_set = 0x7f0900ae;
  
  public static final int button = 0x7f0900af;
  
  public static final int buttonPanel = 0x7f0900b0;
  
  public static final int cache_measures = 0x7f0900b1;
  
  public static final int calendarBreatheViewItem = 0x7f0900b2;
  
  public static final int calendarLayout = 0x7f0900b3;
  
  public static final int calendarSleepViewItem = 0x7f0900b4;
  
  public static final int calendarView = 0x7f0900b5;
  
  public static final int callMeasure = 0x7f0900b6;
  
  public static final int calorie_target = 0x7f0900b7;
  
  public static final int camera = 0x7f0900b8;
  
  public static final int cancel = 0x7f0900b9;
  
  public static final int cancel_action = 0x7f0900ba;
  
  public static final int cancel_button = 0x7f0900bb;
  
  public static final int card_color = 0x7f0900bc;
  
  public static final int card_name = 0x7f0900bd;
  
  public static final int card_package = 0x7f0900be;
  
  public static final int card_special = 0x7f0900bf;
  
  public static final int cardview = 0x7f0900c0;
  
  public static final int carouselView = 0x7f0900c1;
  
  public static final int carryVelocity = 0x7f0900c2;
  
  public static final int cb_item_tag = 0x7f0900c3;
  
  public static final int cb_original = 0x7f0900c4;
  
  public static final int cb_user_agreement = 0x7f0900c5;
  
  /**
   * Lowercase center: 0x7f0900c6, position 198 (12 × 16 + 6), decimal 2131296454. It is a
   * different field from CENTER (0x7f090005).
   */
  public static final int center = 0x7f0900c6;
  
  public static final int centerCrop = 0x7f0900c7;
  
  public static final int centerInside = 0x7f0900c8;
  
  public static final int center_horizontal = 0x7f0900c9;
  
  public static final int center_vertical = 0x7f0900ca;
  
  public static final int chain = 0x7f0900cb;
  
  public static final int chain2 = 0x7f0900cc;
  
  public static final int chains = 0x7f0900cd;
  
  /**
   * checkBox (0x7f0900ce) and checkbox (0x7f0900cf) differ only in the case of one letter and sit
   * at adjacent values. A reference typed with the wrong case still compiles and yields the
   * neighbouring id.
   */
  public static final int checkBox = 0x7f0900ce;
  
  public static final int checkbox = 0x7f0900cf;
  
  /**
   * checked (0x7f0900d0) and unchecked (0x7f090589) are ordinary ids, not boolean states.
   * Comparing a view's id against either tells nothing about whether anything is checked.
   */
  public static final int checked = 0x7f0900d0;
  
  /**
   * chip is 0x7f0900d1 and chip1, chip2, chip3 follow at 0x7f0900d2 to 0x7f0900d4. Within this
   * group chip plus n gives chipn for n from 1 to 3; chip_group comes next at 0x7f0900d5.
   */
  public static final int chip = 0x7f0900d1;
  
  public static final int chip1 = 0x7f0900d2;
  
  public static final int chip2 = 0x7f0900d3;
  
  public static final int chip3 = 0x7f0900d4;
  
  public static final int chip_group = 0x7f0900d5;
  
  public static final int chronometer = 0x7f0900d6;
  
  public static final int circle = 0x7f0900d7;
  
  public static final int circle_center = 0x7f0900d8;
  
  /**
   * The ck_ weekday ids run 0x7f0900d9 to 0x7f0900df in the order fri, mon, sat, sun, thur, tues,
   * wed, which is alphabetical, not calendar order. So ck_mon plus 1 is ck_sat (0x7f0900db), not
   * ck_tues, and a weekday index cannot be added to ck_mon to reach another day.
   */
  public static final int ck_fri = 0x7f0900d9;
  
  public static final int ck_mon = 0x7f0900da;
  
  public static final int ck_sat = 0x7f0900db;
  
  public static final int ck_sun = 0x7f0900dc;
  
  public static final int ck_thur = 0x7f0900dd;
  
  public static final int ck_tues = 0x7f0900de;
  
  public static final int ck_wed = 0x7f0900df;
  
  /**
   * The cl_ ids take twelve consecutive values, 0x7f0900e0 for cl_cycle_length up to 0x7f0900eb
   * for cl_value. The gap-free run keeps the values ordered by name.
   */
  public static final int cl_cycle_length = 0x7f0900e0;
  
  public static final int cl_date_select = 0x7f0900e1;
  
  public static final int cl_device_connected_view = 0x7f0900e2;
  
  public static final int cl_latestmenstrual = 0x7f0900e3;
  
  public static final int cl_menstruation_length = 0x7f0900e4;
  
  public static final int cl_menstruation_reminder = 0x7f0900e5;
  
  public static final int cl_ovulation_reminder = 0x7f0900e6;
  
  public static final int cl_point = 0x7f0900e7;
  
  public static final int cl_reminder_time = 0x7f0900e8;
  
  public static final int cl_title = 0x7f0900e9;
  
  public static final int cl_unconnect_view = 0x7f0900ea;
  
  public static final int cl_value = 0x7f0900eb;
  
  public static final int classicsHeader = 0x7f0900ec;
  
  public static final int clear_text = 0x7f0900ed;
  
  public static final int clip_horizontal = 0x7f0900ee;
  
  public static final int clip_vertical = 0x7f0900ef;
  
  public static final int clockwise = 0x7f0900f0;
  
  public static final int closest = 0x7f0900f1;
  
  public static final int collapseActionView = 0x7f0900f2;
  
  public static final int com_facebook_body_frame = 0x7f0900f3;
  
  public static final int com_facebook_button_xout = 0x7f0900f4;
  
  public static final int com_facebook_device_auth_instructions = 0x7f0900f5;
  
  public static final int com_facebook_fragment_container = 0x7f0900f6;
  
  public static final int com_facebook_login_fragment_progress_bar = 0x7f0900f7;
  
  public static final int com_facebook_smart_instructions_0 = 0x7f0900f8;
  
  public static final int com_facebook_smart_instructions_or = 0x7f0900f9;
  
  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f0900fa;
  
  public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f0900fb;
  
  public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f0900fc;
  
  public static final int compress = 0x7f0900fd;
  
  public static final int confirmBtn = 0x7f0900fe;
  
  /**
   * confirm_button sits at 0x7f0900ff and confirmation_code at 0x7f090100. Here the low byte
   * carries into the next byte, an ordinary +1 step; position 256 starts at this line.
   */
  public static final int confirm_button = 0x7f0900ff;
  
  public static final int confirmation_code = 0x7f090100;
  
  public static final int constraint = 0x7f090101;
  
  public static final int constraintLayout = 0x7f090102;
  
  public static final int contact_book = 0x7f090103;
  
  public static final int contact_name = 0x7f090104;
  
  public static final int contact_phone = 0x7f090105;
  
  public static final int container = 0x7f090106;
  
  /**
   * content here is 0x7f090107 and belongs to this class. The platform's android.R.id.content is a
   * separate constant in a different class, so code that means the window's content view must name
   * android.R.id.content explicitly.
   */
  public static final int content = 0x7f090107;
  
  public static final int contentPanel = 0x7f090108;
  
  public static final int contiguous = 0x7f090109;
  
  public static final int continuousVelocity = 0x7f09010a;
  
  public static final int controls_shadow = 0x7f09010b;
  
  public static final int controls_wrapper = 0x7f09010c;
  
  public static final int coordinator = 0x7f09010d;
  
  /**
   * cos (0x7f09010e) and sin (0x7f0903ef) are plain view-id constants. They have no relation to
   * Math.cos or Math.sin and hold no numeric data besides the id.
   */
  public static final int cos = 0x7f09010e;
  
  public static final int counterclockwise = 0x7f09010f;
  
  public static final int create_card = 0x7f090110;
  
  public static final int currentState = 0x7f090111;
  
  public static final int cusScanView = 0x7f090112;
  
  public static final int custom = 0x7f090113;
  
  public static final int customPanel = 0x7f090114;
  
  public static final int customGarveBexView = 0x7f090115;
  
  public static final int cut = 0x7f090116;
  
  public static final int cv_crop_image = 0x7f090117;
  
  public static final int dark = 0x7f090118;
  
  public static final int date_picker_actions = 0x7f090119;
  
  public static final int date_select_view = 0x7f09011a;
  
  public static final int decelerate = 0x7f09011b;
  
  public static final int decelerateAndComplete = 0x7f09011c;
  
  public static final int decor_content_parent = 0x7f09011d;
  
  public static final int default_activity_button = 0x7f09011e;
  
  public static final int default_mode = 0x7f09011f;
  
  public static final int deltaRelative = 0x7f090120;
  
  public static final int dependency_ordering = 0x7f090121;
  
  public static final int desc = 0x7f090122;
  
  public static final int design_bottom_sheet = 0x7f090123;
  
  public static final int design_menu_item_action_area = 0x7f090124;
  
  public static final int design_menu_item_action_area_stub = 0x7f090125;
  
  public static final int design_menu_item_text = 0x7f090126;
  
  public static final int design_navigation_view = 0x7f090127;
  
  public static final int deviceText = 0x7f090128;
  
  public static final int deviceTitle = 0x7f090129;
  
  public static final int device_data_view = 0x7f09012a;
  
  public static final int device_function = 0x7f09012b;
  
  public static final int device_info_binding = 0x7f09012c;
  
  public static final int device_info_view = 0x7f09012d;
  
  public static final int dial_banner = 0x7f09012e;
  
  public static final int dial_title_view = 0x7f09012f;
  
  public static final int dialog_button = 0x7f090130;
  
  public static final int dimensions = 0x7f090131;
  
  public static final int direct = 0x7f090132;
  
  public static final int disableHome = 0x7f090133;
  
  public static final int disableIntraAutoTransition = 0x7f090134;
  
  public static final int disablePostScroll = 0x7f090135;
  
  public static final int disableScroll = 0x7f090136;
  
  public static final int disabled = 0x7f090137;
  
  public static final int disjoint = 0x7f090138;
  
  public static final int display_always = 0x7f090139;
  
  public static final int distance_target = 0x7f09013a;
  
  public static final int dragAnticlockwise = 0x7f09013b;
  
  public static final int dragClockwise = 0x7f09013c;
  
  public static final int dragDown = 0x7f09013d;
  
  public static final int dragEnd = 0x7f09013e;
  
  public static final int dragLeft = 0x7f09013f;
  
  public static final int dragRight = 0x7f090140;
  
  public static final int dragStart = 0x7f090141;
  
  public static final int dragUp = 0x7f090142;
  
  public static final int drink_water = 0x7f090143;
  
  public static final int dropdown_editable = 0x7f090144;
  
  public static final int dropdown_menu = 0x7f090145;
  
  public static final int dropdown_noneditable = 0x7f090146;
  
  public static final int easeIn = 0x7f090147;
  
  public static final int easeInOut = 0x7f090148;
  
  public static final int easeOut = 0x7f090149;
  
  public static final int east = 0x7f09014a;
  
  public static final int ecg_chart = 0x7f09014b;
  
  public static final int ecg_data = 0x7f09014c;
  
  public static final int ecg_view = 0x7f09014d;
  
  public static final int ed_name = 0x7f09014e;
  
  public static final int editText = 0x7f09014f;
  
  public static final int editGarveBexView = 0x7f090150;
  
  public static final int edit_query = 0x7f090151;
  
  public static final int edittext_dropdown_editable = 0x7f090152;
  
  public static final int edittext_dropdown_noneditable = 0x7f090153;
  
  public static final int elastic = 0x7f090154;
  
  /**
   * end is 0x7f090155 and start is 0x7f09042a. Though the names pair up, the values are 725
   * positions apart, so neither can be derived from the other.
   */
  public static final int end = 0x7f090155;
  
  public static final int endToStart = 0x7f090156;
  
  public static final int end_padder = 0x7f090157;
  
  public static final int enterAlways = 0x7f090158;
  
  public static final int enterAlwaysCollapsed = 0x7f090159;
  
  /**
   * The et_ ids run from et_account (0x7f09015a) to et_verify_code (0x7f090165), twelve
   * consecutive values. Similar names stay distinct: et_pw is 0x7f090161 and et_password is
   * 0x7f09015f, et_pw_again is 0x7f090162 and et_password_again is 0x7f090160. Each pair names two
   * different ids.
   */
  public static final int et_account = 0x7f09015a;
  
  public static final int et_car_name = 0x7f09015b;
  
  public static final int et_input = 0x7f09015c;
  
  public static final int et_name = 0x7f09015d;
  
  public static final int et_nick_name = 0x7f09015e;
  
  public static final int et_password = 0x7f09015f;
  
  public static final int et_password_again = 0x7f090160;
  
  public static final int et_pw = 0x7f090161;
  
  public static final int et_pw_again = 0x7f090162;
  
  /**
   * et_ver_code, et_verification_code and et_verify_code (0x7f090163 to 0x7f090165) are three
   * separate constants, not spellings of one id. Using one where another was meant compiles and
   * yields a value off by one or two.
   */
  public static final int et_ver_code = 0x7f090163;
  
  public static final int et_verification_code = 0x7f090164;
  
  public static final int et_verify_code = 0x7f090165;
  
  public static final int exitUntilCollapsed = 0x7f090166;
  
  public static final int expand = 0x7f090167;
  
  public static final int expand_activities_button = 0x7f090168;
  
  public static final int expanded_menu = 0x7f090169;
  
  public static final int fade = 0x7f09016a;
  
  public static final int femaleHealthCalendarView = 0x7f09016b;
  
  public static final int fill = 0x7f09016c;
  
  public static final int fill_horizontal = 0x7f09016d;
  
  public static final int fill_vertical = 0x7f09016e;
  
  public static final int filled = 0x7f09016f;
  
  public static final int find_device = 0x7f090170;
  
  public static final int firmeware_newVersionTV = 0x7f090171;
  
  public static final int firmeware_normalVersionTv = 0x7f090172;
  
  public static final int firmeware_progressTv = 0x7f090173;
  
  public static final int first_day_of_month = 0x7f090174;
  
  public static final int first_image = 0x7f090175;
  
  public static final int fitCenter = 0x7f090176;
  
  public static final int fitEnd = 0x7f090177;
  
  public static final int fitStart = 0x7f090178;
  
  public static final int fitToContents = 0x7f090179;
  
  public static final int fitXY = 0x7f09017a;
  
  public static final int fixed = 0x7f09017b;
  
  public static final int flip = 0x7f09017c;
  
  public static final int floating = 0x7f09017d;
  
  public static final int folder_list = 0x7f09017e;
  
  public static final int forever = 0x7f09017f;
  
  public static final int fragment_container = 0x7f090180;
  
  public static final int fragment_container_view_tag = 0x7f090181;
  
  public static final int frameContent = 0x7f090182;
  
  public static final int frameLayout = 0x7f090183;
  
  public static final int free_running = 0x7f090184;
  
  public static final int front = 0x7f090185;
  
  public static final int frost = 0x7f090186;
  
  public static final int fullscreen_header = 0x7f090187;
  
  /**
   * The fun_ ids form three groups of four with no gaps: fun_cl_1 to _4 at 0x7f090188 to
   * 0x7f09018b, fun_iv_1 to _4 at 0x7f09018c to 0x7f09018f, fun_tv_1 to _4 at 0x7f090190 to
   * 0x7f090193. So fun_iv_n is fun_cl_n plus 4 and fun_tv_n is fun_cl_n plus 8; for n = 3,
   * 0x7f09018a plus 8 is 0x7f090192.
   */
  public static final int fun_cl_1 = 0x7f090188;
  
  public static final int fun_cl_2 = 0x7f090189;
  
  public static final int fun_cl_3 = 0x7f09018a;
  
  public static final int fun_cl_4 = 0x7f09018b;
  
  public static final int fun_iv_1 = 0x7f09018c;
  
  public static final int fun_iv_2 = 0x7f09018d;
  
  public static final int fun_iv_3 = 0x7f09018e;
  
  public static final int fun_iv_4 = 0x7f09018f;
  
  public static final int fun_tv_1 = 0x7f090190;
  
  public static final int fun_tv_2 = 0x7f090191;
  
  public static final int fun_tv_3 = 0x7f090192;
  
  public static final int fun_tv_4 = 0x7f090193;
  
  public static final int function_list = 0x7f090194;
  
  public static final int function_view = 0x7f090195;
  
  public static final int gd_map = 0x7f090196;
  
  public static final int gesture_control = 0x7f090197;
  
  public static final int ghost_view = 0x7f090198;
  
  public static final int ghost_view_holder = 0x7f090199;
  
  public static final int gl_map = 0x7f09019a;
  
  public static final int glide_custom_view_target_tag = 0x7f09019b;
  
  public static final int goal = 0x7f09019c;
  
  /**
   * gone is 0x7f09019d, invisible is 0x7f0901dd and visible is 0x7f0905b0. They are view ids, not
   * the View.GONE, View.INVISIBLE and View.VISIBLE flags (8, 4 and 0), so passing them to
   * setVisibility would hand it a number outside those flags.
   */
  public static final int gone = 0x7f09019d;
  
  public static final int googlemapview = 0x7f09019e;
  
  public static final int goto_settings = 0x7f09019f;
  
  public static final int gps_view = 0x7f0901a0;
  
  public static final int graph = 0x7f0901a1;
  
  public static final int graph_wrap = 0x7f0901a2;
  
  public static final int groupRecyclerView = 0x7f0901a3;
  
  public static final int group_divider = 0x7f0901a4;
  
  public static final int grouping = 0x7f0901a5;
  
  public static final int groups = 0x7f0901a6;
  
  public static final int guideline = 0x7f0901a7;
  
  public static final int gvPermission = 0x7f0901a8;
  
  public static final int header_title = 0x7f0901a9;
  
  public static final int hideable = 0x7f0901aa;
  
  public static final int history_more = 0x7f0901ab;
  
  /**
   * home is 0x7f0901ac (decimal 2131296684), an id of this class. The platform's android.R.id.home
   * is a separate constant in another class, so checking a menu item id against R$id.home compares
   * with this number, not with the platform's.
   */
  public static final int home = 0x7f0901ac;
  
  public static final int homeAsUp = 0x7f0901ad;
  
  public static final int homeTitle = 0x7f0901ae;
  
  public static final int home_distance_number = 0x7f0901af;
  
  public static final int home_distance_number_up = 0x7f0901b0;
  
  public static final int home_kal_text_tv_up = 0x7f0901b1;
  
  public static final int home_kal_tv = 0x7f0901b2;
  
  public static final int home_pace_text_tv_up = 0x7f0901b3;
  
  public static final int home_pace_tv = 0x7f0901b4;
  
  public static final int home_time_text_tv = 0x7f0901b5;
  
  public static final int home_time_tv = 0x7f0901b6;
  
  public static final int honorRequest = 0x7f0901b7;
  
  public static final int horizontal_only = 0x7f0901b8;
  
  public static final int hour = 0x7f0901b9;
  
  public static final int hr_chart = 0x7f0901ba;
  
  public static final int hr_range = 0x7f0901bb;
  
  public static final int hr_view = 0x7f0901bc;
  
  public static final int hr_watcher = 0x7f0901bd;
  
  public static final int hybrid = 0x7f0901be;
  
  public static final int icon = 0x7f0901bf;
  
  public static final int icon_group = 0x7f0901c0;
  
  public static final int icon_only = 0x7f0901c1;
  
  public static final int ifRoom = 0x7f0901c2;
  
  public static final int ignore = 0x7f0901c3;
  
  public static final int ignoreRequest = 0x7f0901c4;
  
  public static final int image = 0x7f0901c5;
  
  public static final int imageView = 0x7f0901c6;
  
  public static final int imageView1 = 0x7f0901c7;
  
  public static final int imageView2 = 0x7f0901c8;
  
  public static final int image_view_crop = 0x7f0901c9;
  
  public static final int image_view_logo = 0x7f0901ca;
  
  public static final int image_view_state_aspect_ratio = 0x7f0901cb;
  
  public static final int image_view_state_rotate = 0x7f0901cc;
  
  public static final int image_view_state_scale = 0x7f0901cd;
  
  public static final int img_fat_burning = 0x7f0901ce;
  
  public static final int img_line = 0x7f0901cf;
  
  public static final int img_sport_type = 0x7f0901d0;
  
  public static final int img_time = 0x7f0901d1;
  
  public static final int img_use_time = 0x7f0901d2;
  
  public static final int immediateStop = 0x7f0901d3;
  
  public static final int immersion_navigation_bar_view = 0x7f0901d4;
  
  public static final int immersion_status_bar_view = 0x7f0901d5;
  
  public static final int in_door_run_map = 0x7f0901d6;
  
  public static final int include_loading = 0x7f0901d7;
  
  public static final int included = 0x7f0901d8;
  
  public static final int indicator = 0x7f0901d9;
  
  public static final int indicator_view = 0x7f0901da;
  
  public static final int info = 0x7f0901db;
  
  public static final int inline = 0x7f0901dc;
  
  public static final int invisible = 0x7f0901dd;
  
  public static final int inward = 0x7f0901de;
  
  public static final int italic = 0x7f0901df;
  
  /**
   * item1 to item4 take 0x7f0901e0 to 0x7f0901e3, and item_1, with an underscore, comes next at
   * 0x7f0901e4. So item_1 equals item4 plus 1 and is not the same id as item1.
   */
  public static final int item1 = 0x7f0901e0;
  
  public static final int item2 = 0x7f0901e1;
  
  public static final int item3 = 0x7f0901e2;
  
  public static final int item4 = 0x7f0901e3;
  
  public static final int item_1 = 0x7f0901e4;
  
  public static final int item_add = 0x7f0901e5;
  
  public static final int item_bp = 0x7f0901e6;
  
  public static final int item_calorie = 0x7f0901e7;
  
  public static final int item_distance = 0x7f0901e8;
  
  /**
   * The spelled-out item_ numbers are scattered by name order: item_five 0x7f0901e9, item_four
   * 0x7f0901ea, item_one 0x7f0901ed, item_three 0x7f0901f0, item_two 0x7f0901f3. Other names sit
   * between them, so there is no fixed step from one to the next.
   */
  public static final int item_five = 0x7f0901e9;
  
  public static final int item_four = 0x7f0901ea;
  
  public static final int item_heart = 0x7f0901eb;
  
  public static final int item_name = 0x7f0901ec;
  
  public static final int item_one = 0x7f0901ed;
  
  public static final int item_pace = 0x7f0901ee;
  
  public static final int item_step = 0x7f0901ef;
  
  public static final int item_three = 0x7f0901f0;
  
  public static final int item_time = 0x7f0901f1;
  
  /**
   * Checkpoint: item_touch_helper_previous_elevation is 0x7f0901f2, position 498 (0x1f2 is 256 +
   * 240 + 2), decimal 2131296754. Any field's value can be checked the same way by counting its
   * position from ALT.
   */
  public static final int item_touch_helper_previous_elevation = 0x7f0901f2;
  
  public static final int item_two = 0x7f0901f3;
  
  public static final int item_value = 0x7f0901f4;
  
  public static final int ivEditor = 0x7f0901f5;
  
  public static final int ivImage = 0x7f0901f6;
  
  public static final int ivPicture = 0x7f0901f7;
  
  public static final int ivPlay = 0x7f0901f8;
  
  public static final int iv_1 = 0x7f0901f9;
  
  public static final int iv_2 = 0x7f0901fa;
  
  public static final int iv_3 = 0x7f0901fb;
  
  public static final int iv_action = 0x7f0901fc;
  
  public static final int iv_ai = 0x7f0901fd;
  
  public static final int iv_anchor = 0x7f0901fe;
  
  public static final int iv_arrow = 0x7f0901ff;
  
  /**
   * iv_avatar is 0x7f090200, position 512; the second carry in the low bytes happens here and,
   * like the first, is just the next integer.
   */
  public static final int iv_avatar = 0x7f090200;
  
  public static final int iv_back = 0x7f090201;
  
  public static final int iv_calories = 0x7f090202;
  
  public static final int iv_check = 0x7f090203;
  
  public static final int iv_clear = 0x7f090204;
  
  public static final int iv_close = 0x7f090205;
  
  public static final int iv_code = 0x7f090206;
  
  /**
   * iv_date1 to iv_date4 take consecutive values 0x7f090207 to 0x7f09020a, so within this group
   * iv_daten is iv_date1 plus (n minus 1).
   */
  public static final int iv_date1 = 0x7f090207;
  
  public static final int iv_date2 = 0x7f090208;
  
  public static final int iv_date3 = 0x7f090209;
  
  public static final int iv_date4 = 0x7f09020a;
  
  public static final int iv_del = 0x7f09020b;
  
  public static final int iv_device = 0x7f09020c;
  
  public static final int iv_dial = 0x7f09020d;
  
  public static final int iv_dial_banner = 0x7f09020e;
  
  public static final int iv_dial_left = 0x7f09020f;
  
  public static final int iv_dial_right = 0x7f090210;
  
  public static final int iv_distance = 0x7f090211;
  
  public static final int iv_end_image = 0x7f090212;
  
  public static final int iv_facebook = 0x7f090213;
  
  public static final int iv_facing = 0x7f090214;
  
  public static final int iv_femalehealth = 0x7f090215;
  
  public static final int iv_fertile = 0x7f090216;
  
  public static final int iv_go = 0x7f090217;
  
  public static final int iv_google = 0x7f090218;
  
  public static final int iv_hr = 0x7f090219;
  
  public static final int iv_iamge = 0x7f09021a;
  
  public static final int iv_icon = 0x7f09021b;
  
  public static final int iv_image_end = 0x7f09021c;
  
  public static final int iv_img_step1 = 0x7f09021d;
  
  public static final int iv_img_step2 = 0x7f09021e;
  
  public static final int iv_indoor = 0x7f09021f;
  
  public static final int iv_latestmenstrual_next = 0x7f090220;
  
  public static final int iv_launcher = 0x7f090221;
  
  /**
   * iv_left (0x7f090222) and iv_right (0x7f090234) are 18 positions apart because other iv_ names
   * fall between them. Left and right pairs in this class are generally not adjacent:
   * loopView_left and loopView_right are 0x7f090298 and 0x7f090299, but v_left and v_right are
   * 0x7f090593 and 0x7f09059a.
   */
  public static final int iv_left = 0x7f090222;
  
  public static final int iv_level_image = 0x7f090223;
  
  public static final int iv_map_model = 0x7f090224;
  
  public static final int iv_mask = 0x7f090225;
  
  public static final int iv_menstruation_length_next = 0x7f090226;
  
  public static final int iv_more = 0x7f090227;
  
  public static final int iv_next = 0x7f090228;
  
  public static final int iv_not_map = 0x7f090229;
  
  public static final int iv_phone = 0x7f09022a;
  
  public static final int iv_photo = 0x7f09022b;
  
  public static final int iv_play_back = 0x7f09022c;
  
  public static final int iv_play_fast = 0x7f09022d;
  
  public static final int iv_play_video = 0x7f09022e;
  
  public static final int iv_point = 0x7f09022f;
  
  public static final int iv_pw_again_hide = 0x7f090230;
  
  public static final int iv_pw_hide = 0x7f090231;
  
  /**
   * iv_qe_code (0x7f090232) and iv_qr_code (0x7f090233) differ by one letter and one value. Both
   * exist as separate fields, so each reference resolves only to the one spelled.
   */
  public static final int iv_qe_code = 0x7f090232;
  
  public static final int iv_qr_code = 0x7f090233;
  
  public static final int iv_right = 0x7f090234;
  
  public static final int iv_screen_light = 0x7f090235;
  
  public static final int iv_selected = 0x7f090236;
  
  public static final int iv_setting = 0x7f090237;
  
  public static final int iv_shadow = 0x7f090238;
  
  public static final int iv_start_image = 0x7f090239;
  
  public static final int iv_step = 0x7f09023a;
  
  public static final int iv_take_photo = 0x7f09023b;
  
  public static final int iv_vibrate = 0x7f09023c;
  
  public static final int iv_vibrate_bright = 0x7f09023d;
  
  public static final int iv_watch_dial = 0x7f09023e;
  
  public static final int iv_watch_status = 0x7f09023f;
  
  public static final int iv_wechat = 0x7f090240;
  
  public static final int jumpToEnd = 0x7f090241;
  
  public static final int jumpToStart = 0x7f090242;
  
  public static final int labeled = 0x7f090243;
  
  public static final int lang_list = 0x7f090244;
  
  public static final int large = 0x7f090245;
  
  public static final int last_select_day = 0x7f090246;
  
  public static final int last_select_day_ignore_current = 0x7f090247;
  
  public static final int layout = 0x7f090248;
  
  public static final int layout_aspect_ratio = 0x7f090249;
  
  public static final int layout_bottom = 0x7f09024a;
  
  public static final int layout_map_car = 0x7f09024b;
  
  public static final int layout_rotate_wheel = 0x7f09024c;
  
  public static final int layout_scale_wheel = 0x7f09024d;
  
  public static final int layout_start = 0x7f09024e;
  
  /**
   * Lowercase left: 0x7f09024f, position 591 (512 + 64 + 15). It is unrelated to LEFT
   * (0x7f09000a).
   */
  public static final int left = 0x7f09024f;
  
  public static final int leftToRight = 0x7f090250;
  
  public static final int legacy = 0x7f090251;
  
  public static final int light = 0x7f090252;
  
  public static final int lightView = 0x7f090253;
  
  public static final int light_img = 0x7f090254;
  
  public static final int light_text = 0x7f090255;
  
  public static final int lin = 0x7f090256;
  
  public static final int lin_add = 0x7f090257;
  
  public static final int lin_camera = 0x7f090258;
  
  public static final int lin_cancel = 0x7f090259;
  
  public static final int lin_del = 0x7f09025a;
  
  public static final int lin_delete = 0x7f09025b;
  
  public static final int lin_edit = 0x7f09025c;
  
  public static final int lin_edit_off = 0x7f09025d;
  
  public static final int lin_edit_on = 0x7f09025e;
  
  public static final int lin_error = 0x7f09025f;
  
  /**
   * The lin_ weekday ids are not consecutive: lin_fri 0x7f090260, lin_mon 0x7f090263, lin_sat
   * 0x7f090265, lin_sun 0x7f090267, then lin_thur, lin_tues and lin_wed at 0x7f090268 to
   * 0x7f09026a. Other lin_ names fall between the first four, so a day's id must be named
   * directly.
   */
  public static final int lin_fri = 0x7f090260;
  
  public static final int lin_item = 0x7f090261;
  
  public static final int lin_loading = 0x7f090262;
  
  public static final int lin_mon = 0x7f090263;
  
  public static final int lin_photo = 0x7f090264;
  
  public static final int lin_sat = 0x7f090265;
  
  public static final int lin_select_all = 0x7f090266;
  
  public static final int lin_sun = 0x7f090267;
  
  public static final int lin_thur = 0x7f090268;
  
  public static final int lin_tues = 0x7f090269;
  
  public static final int lin_wed = 0x7f09026a;
  
  /**
   * line, line1 and line3 are 0x7f09026b, 0x7f09026c and 0x7f09026d. line3 comes right after
   * line1, so the digit in the name does not give the offset.
   */
  public static final int line = 0x7f09026b;
  
  public static final int line1 = 0x7f09026c;
  
  public static final int line3 = 0x7f09026d;
  
  public static final int lineChartView = 0x7f09026e;
  
  public static final int linear = 0x7f09026f;
  
  public static final int liner_start_time = 0x7f090270;
  
  public static final int liner_user_time = 0x7f090271;
  
  public static final int list = 0x7f090272;
  
  public static final int listMode = 0x7f090273;
  
  public static final int list_analyze = 0x7f090274;
  
  public static final int list_analyze_best = 0x7f090275;
  
  public static final int list_analyze_height = 0x7f090276;
  
  public static final int list_analyze_low = 0x7f090277;
  
  public static final int list_analyze_normal = 0x7f090278;
  
  public static final int list_analyze_sum = 0x7f090279;
  
  public static final int list_item = 0x7f09027a;
  
  /**
   * llRoot (0x7f09027b) and ll_root (0x7f090287) are two ids twelve positions apart, and rootView
   * (0x7f0903ba) is a third. Names that read alike here never share a value.
   */
  public static final int llRoot = 0x7f09027b;
  
  public static final int ll_card_name = 0x7f09027c;
  
  public static final int ll_close = 0x7f09027d;
  
  public static final int ll_date = 0x7f09027e;
  
  public static final int ll_device = 0x7f09027f;
  
  public static final int ll_female_health = 0x7f090280;
  
  public static final int ll_heart = 0x7f090281;
  
  public static final int ll_info = 0x7f090282;
  
  public static final int ll_item = 0x7f090283;
  
  public static final int ll_name = 0x7f090284;
  
  public static final int ll_open_describe = 0x7f090285;
  
  public static final int ll_play_menu = 0x7f090286;
  
  public static final int ll_root = 0x7f090287;
  
  public static final int ll_setting = 0x7f090288;
  
  public static final int ll_slider = 0x7f090289;
  
  public static final int ll_speed = 0x7f09028a;
  
  public static final int ll_suspend = 0x7f09028b;
  
  public static final int ll_switch = 0x7f09028c;
  
  public static final int ll_time = 0x7f09028d;
  
  public static final int ll_tips = 0x7f09028e;
  
  public static final int ll_view = 0x7f09028f;
  
  public static final int ll_week = 0x7f090290;
  
  public static final int ll_ym = 0x7f090291;
  
  public static final int loading = 0x7f090292;
  
  public static final int loadingView = 0x7f090293;
  
  public static final int locView = 0x7f090294;
  
  public static final int login_view_pager = 0x7f090295;
  
  public static final int logo = 0x7f090296;
  
  public static final int long_sit = 0x7f090297;
  
  public static final int loopView_left = 0x7f090298;
  
  public static final int loopView_right = 0x7f090299;
  
  public static final int loopView_time_view = 0x7f09029a;
  
  public static final int lr_add = 0x7f09029b;
  
  public static final int lr_bottom = 0x7f09029c;
  
  public static final int lr_button = 0x7f09029d;
  
  public static final int lr_cal = 0x7f09029e;
  
  public static final int lr_card = 0x7f09029f;
  
  /**
   * lr_date is 0x7f0902a0 and lr_date1 to lr_date4 follow at 0x7f0902a1 to 0x7f0902a4, so in this
   * group lr_daten equals lr_date plus n. The iv_date ids above follow their own run and are not
   * at a fixed distance from these.
   */
  public static final int lr_date = 0x7f0902a0;
  
  public static final int lr_date1 = 0x7f0902a1;
  
  public static final int lr_date2 = 0x7f0902a2;
  
  public static final int lr_date3 = 0x7f0902a3;
  
  public static final int lr_date4 = 0x7f0902a4;
  
  public static final int lr_delete = 0x7f0902a5;
  
  public static final int lr_distance = 0x7f0902a6;
  
  public static final int lr_door_car = 0x7f0902a7;
  
  public static final int lr_ecg = 0x7f0902a8;
  
  public static final int lr_empty_card = 0x7f0902a9;
  
  public static final int lr_info = 0x7f0902aa;
  
  public static final int lr_item = 0x7f0902ab;
  
  public static final int lr_left_arrow = 0x7f0902ac;
  
  public static final int lr_level = 0x7f0902ad;
  
  public static final int lr_loading = 0x7f0902ae;
  
  public static final int lr_login_off = 0x7f0902af;
  
  public static final int lr_login_on = 0x7f0902b0;
  
  public static final int lr_lr_nfc_reading = 0x7f0902b1;
  
  public static final int lr_main = 0x7f0902b2;
  
  public static final int lr_menu = 0x7f0902b3;
  
  public static final int lr_my = 0x7f0902b4;
  
  public static final int lr_nfc_read = 0x7f0902b5;
  
  public static final int lr_number = 0x7f0902b6;
  
  public static final int lr_qc_code = 0x7f0902b7;
  
  public static final int lr_right_arrow = 0x7f0902b8;
  
  public static final int lr_run = 0x7f0902b9;
  
  public static final int lr_sport_start_stop = 0x7f0902ba;
  
  public static final int lr_text_door_card = 0x7f0902bb;
  
  public static final int lr_text_empty_card = 0x7f0902bc;
  
  public static final int lr_time = 0x7f0902bd;
  
  public static final int lr_top_view = 0x7f0902be;
  
  public static final int lr_user_info = 0x7f0902bf;
  
  public static final int lr_watch_bg = 0x7f0902c0;
  
  public static final int m_view_pager = 0x7f0902c1;
  
  public static final int magical = 0x7f0902c2;
  
  public static final int masked = 0x7f0902c3;
  
  public static final int match_constraint = 0x7f0902c4;
  
  /**
   * match_parent is 0x7f0902c5 (decimal 2131296965) and wrap_content is 0x7f0905ca. They are view
   * ids, not the LayoutParams.MATCH_PARENT and WRAP_CONTENT sizes (-1 and -2), so they must not be
   * used as layout widths or heights.
   */
  public static final int match_parent = 0x7f0902c5;
  
  public static final int material_clock_display = 0x7f0902c6;
  
  public static final int material_clock_face = 0x7f0902c7;
  
  public static final int material_clock_hand = 0x7f0902c8;
  
  /**
   * material_clock_period_am_button and material_clock_period_pm_button are adjacent at 0x7f0902c9
   * and 0x7f0902ca. Distinct values let a single switch on a clicked view's id tell them apart.
   */
  public static final int material_clock_period_am_button = 0x7f0902c9;
  
  public static final int material_clock_period_pm_button = 0x7f0902ca;
  
  public static final int material_clock_period_toggle = 0x7f0902cb;
  
  public static final int material_hour_text_input = 0x7f0902cc;
  
  public static final int material_hour_tv = 0x7f0902cd;
  
  public static final int material_label = 0x7f0902ce;
  
  public static final int material_minute_text_input = 0x7f0902cf;
  
  public static final int material_minute_tv = 0x7f0902d0;
  
  public static final int material_textinput_timepicker = 0x7f0902d1;
  
  public static final int material_timepicker_cancel_button = 0x7f0902d2;
  
  public static final int material_timepicker_container = 0x7f0902d3;
  
  public static final int material_timepicker_edit_text = 0x7f0902d4;
  
  public static final int material_timepicker_mode_button = 0x7f0902d5;
  
  public static final int material_timepicker_ok_button = 0x7f0902d6;
  
  public static final int material_timepicker_view = 0x7f0902d7;
  
  public static final int material_value_index = 0x7f0902d8;
  
  public static final int matrix = 0x7f0902d9;
  
  public static final int me_qr_code = 0x7f0902da;
  
  public static final int media_actions = 0x7f0902db;
  
  public static final int menu_crop = 0x7f0902dc;
  
  public static final int menu_item = 0x7f0902dd;
  
  public static final int menu_loader = 0x7f0902de;
  
  public static final int menu_weeks = 0x7f0902df;
  
  public static final int message = 0x7f0902e0;
  
  public static final int mi_about = 0x7f0902e1;
  
  public static final int mi_account = 0x7f0902e2;
  
  public static final int mi_account_and_security = 0x7f0902e3;
  
  public static final int mi_account_cancellation = 0x7f0902e4;
  
  public static final int mi_all = 0x7f0902e5;
  
  public static final int mi_back_guider = 0x7f0902e6;
  
  public static final int mi_battery = 0x7f0902e7;
  
  public static final int mi_birthday = 0x7f0902e8;
  
  public static final int mi_end_time = 0x7f0902e9;
  
  public static final int mi_head_portrait = 0x7f0902ea;
  
  public static final int mi_height = 0x7f0902eb;
  
  /**
   * Checkpoint: mi_lang is 0x7f0902ec, position 748 (512 + 224 + 12), decimal 2131297004.
   */
  public static final int mi_lang = 0x7f0902ec;
  
  public static final int mi_moving_target = 0x7f0902ed;
  
  public static final int mi_nick_name = 0x7f0902ee;
  
  public static final int mi_online = 0x7f0902ef;
  
  public static final int mi_open_camera = 0x7f0902f0;
  
  public static final int mi_permissions_setting = 0x7f0902f1;
  
  public static final int mi_pre = 0x7f0902f2;
  
  public static final int mi_privacy_policy = 0x7f0902f3;
  
  public static final int mi_ranking_list = 0x7f0902f4;
  
  public static final int mi_screen_time = 0x7f0902f5;
  
  public static final int mi_server = 0x7f0902f6;
  
  public static final int mi_setting = 0x7f0902f7;
  
  public static final int mi_sex = 0x7f0902f8;
  
  public static final int mi_start_time = 0x7f0902f9;
  
  public static final int mi_step = 0x7f0902fa;
  
  public static final int mi_take_photo = 0x7f0902fb;
  
  public static final int mi_temp = 0x7f0902fc;
  
  public static final int mi_times = 0x7f0902fd;
  
  public static final int mi_unit = 0x7f0902fe;
  
  public static final int mi_user_agree = 0x7f0902ff;
  
  /**
   * mi_user_help is 0x7f090300, position 768, the third carry in the low bytes.
   */
  public static final int mi_user_help = 0x7f090300;
  
  public static final int mi_version = 0x7f090301;
  
  public static final int mi_watch_dial = 0x7f090302;
  
  public static final int mi_weather = 0x7f090303;
  
  public static final int mi_weight = 0x7f090304;
  
  public static final int middle = 0x7f090305;
  
  public static final int mini = 0x7f090306;
  
  public static final int mode_all = 0x7f090307;
  
  public static final int mode_fix = 0x7f090308;
  
  public static final int mode_only_current = 0x7f090309;
  
  /**
   * mon (0x7f09030a), sat (0x7f0903c3) and sun (0x7f09043c) are lone day ids spread across the
   * run, unlike the grouped ck_, lin_ and week_ ids. No arithmetic links them to one another or to
   * those groups.
   */
  public static final int mon = 0x7f09030a;
  
  public static final int money_package = 0x7f09030b;
  
  public static final int monospace = 0x7f09030c;
  
  public static final int month_grid = 0x7f09030d;
  
  public static final int month_navigation_bar = 0x7f09030e;
  
  public static final int month_navigation_fragment_toggle = 0x7f09030f;
  
  public static final int month_navigation_next = 0x7f090310;
  
  public static final int month_navigation_previous = 0x7f090311;
  
  public static final int month_title = 0x7f090312;
  
  public static final int moreColumnarChartView = 0x7f090313;
  
  public static final int motion_base = 0x7f090314;
  
  public static final int motion_cycling = 0x7f090315;
  
  public static final int motion_indoor_running = 0x7f090316;
  
  public static final int motion_mountaineering = 0x7f090317;
  
  public static final int motion_run = 0x7f090318;
  
  public static final int motion_walk = 0x7f090319;
  
  public static final int msg_content = 0x7f09031a;
  
  public static final int msg_title = 0x7f09031b;
  
  public static final int mtrl_anchor_parent = 0x7f09031c;
  
  public static final int mtrl_calendar_day_selector_frame = 0x7f09031d;
  
  public static final int mtrl_calendar_days_of_week = 0x7f09031e;
  
  public static final int mtrl_calendar_frame = 0x7f09031f;
  
  public static final int mtrl_calendar_main_pane = 0x7f090320;
  
  public static final int mtrl_calendar_months = 0x7f090321;
  
  public static final int mtrl_calendar_selection_frame = 0x7f090322;
  
  public static final int mtrl_calendar_text_input_frame = 0x7f090323;
  
  public static final int mtrl_calendar_year_selector_frame = 0x7f090324;
  
  public static final int mtrl_card_checked_layer_id = 0x7f090325;
  
  public static final int mtrl_child_content_container = 0x7f090326;
  
  public static final int mtrl_internal_children_alpha_tag = 0x7f090327;
  
  public static final int mtrl_motion_snapshot_view = 0x7f090328;
  
  public static final int mtrl_picker_fullscreen = 0x7f090329;
  
  public static final int mtrl_picker_header = 0x7f09032a;
  
  public static final int mtrl_picker_header_selection_text = 0x7f09032b;
  
  public static final int mtrl_picker_header_title_and_selection = 0x7f09032c;
  
  public static final int mtrl_picker_header_toggle = 0x7f09032d;
  
  public static final int mtrl_picker_text_input_date = 0x7f09032e;
  
  public static final int mtrl_picker_text_input_range_end = 0x7f09032f;
  
  public static final int mtrl_picker_text_input_range_start = 0x7f090330;
  
  public static final int mtrl_picker_title_text = 0x7f090331;
  
  public static final int mtrl_view_tag_bottom_padding = 0x7f090332;
  
  public static final int multi_mode = 0x7f090333;
  
  public static final int multiply = 0x7f090334;
  
  public static final int music_seek_bar = 0x7f090335;
  
  public static final int my_dial_list = 0x7f090336;
  
  public static final int name = 0x7f090337;
  
  public static final int navigation_bar_item_active_indicator_view = 0x7f090338;
  
  public static final int navigation_bar_item_icon_container = 0x7f090339;
  
  public static final int navigation_bar_item_icon_view = 0x7f09033a;
  
  public static final int navigation_bar_item_labels_group = 0x7f09033b;
  
  public static final int navigation_bar_item_large_label_view = 0x7f09033c;
  
  public static final int navigation_bar_item_small_label_view = 0x7f09033d;
  
  public static final int navigation_header_container = 0x7f09033e;
  
  public static final int nestedScrollView = 0x7f09033f;
  
  /**
   * never is 0x7f090340, the counterpart in name to always at 0x7f09005f. neverCompleteToEnd and
   * neverCompleteToStart follow at 0x7f090341 and 0x7f090342.
   */
  public static final int never = 0x7f090340;
  
  public static final int neverCompleteToEnd = 0x7f090341;
  
  public static final int neverCompleteToStart = 0x7f090342;
  
  public static final int never_display = 0x7f090343;
  
  public static final int nfc_type = 0x7f090344;
  
  public static final int noScroll = 0x7f090345;
  
  public static final int noState = 0x7f090346;
  
  public static final int none = 0x7f090347;
  
  /**
   * normal (0x7f090348), italic (0x7f0901df), serif, sans and monospace are view ids only. They
   * are not Typeface style values such as Typeface.NORMAL (0) or Typeface.ITALIC (2) and must not
   * be passed as a text style.
   */
  public static final int normal = 0x7f090348;
  
  /**
   * The compass names are far apart: east 0x7f09014a, north 0x7f090349, south 0x7f090403, west
   * 0x7f0905c5. Their values follow name order across the whole class, not any direction order.
   */
  public static final int north = 0x7f090349;
  
  public static final int not_disturb = 0x7f09034a;
  
  public static final int notification = 0x7f09034b;
  
  public static final int notification_background = 0x7f09034c;
  
  public static final int notification_main_column = 0x7f09034d;
  
  public static final int notification_main_column_container = 0x7f09034e;
  
  public static final int notify_model_title = 0x7f09034f;
  
  public static final int np_target = 0x7f090350;
  
  /**
   * off (0x7f090351) and on (0x7f090352) are adjacent ids, not a boolean or a 0/1 switch state; on
   * is simply off plus 1 in the run.
   */
  public static final int off = 0x7f090351;
  
  public static final int on = 0x7f090352;
  
  public static final int onInterceptTouchReturnSwipe = 0x7f090353;
  
  public static final int only_month_view = 0x7f090354;
  
  public static final int only_week_view = 0x7f090355;
  
  public static final int open_graph = 0x7f090356;
  
  public static final int ota_upgrade = 0x7f090357;
  
  public static final int other_login = 0x7f090358;
  
  public static final int outdoorrun_bottom_rl = 0x7f090359;
  
  public static final int outdoorrun_finish_ib = 0x7f09035a;
  
  public static final int outdoorrun_lockscreen_ib = 0x7f09035b;
  
  public static final int outdoorrun_map = 0x7f09035c;
  
  public static final int outdoorrun_start_ib = 0x7f09035d;
  
  public static final int outdoorrun_suspend_ib = 0x7f09035e;
  
  public static final int outline = 0x7f09035f;
  
  public static final int outside_progressview = 0x7f090360;
  
  public static final int outward = 0x7f090361;
  
  public static final int overshoot = 0x7f090362;
  
  public static final int packed = 0x7f090363;
  
  public static final int page = 0x7f090364;
  
  public static final int parallax = 0x7f090365;
  
  public static final int parent = 0x7f090366;
  
  public static final int parentPanel = 0x7f090367;
  
  public static final int parentRelative = 0x7f090368;
  
  public static final int parent_matrix = 0x7f090369;
  
  public static final int password_toggle = 0x7f09036a;
  
  public static final int path = 0x7f09036b;
  
  public static final int pathRelative = 0x7f09036c;
  
  public static final int peekHeight = 0x7f09036d;
  
  public static final int peisu_value_run = 0x7f09036e;
  
  public static final int percent = 0x7f09036f;
  
  public static final int person_card_package = 0x7f090370;
  
  public static final int photo_setting = 0x7f090371;
  
  public static final int pin = 0x7f090372;
  
  public static final int pm_floating_window = 0x7f090373;
  
  public static final int pm_phone = 0x7f090374;
  
  public static final int pm_sms = 0x7f090375;
  
  /**
   * point is 0x7f090376 and point_max, point_mid, point_min follow at 0x7f090377 to 0x7f090379.
   * The tv_point_ ids below sit exactly 0x1b0 (432) higher, for example tv_point_mid 0x7f090528
   * minus point_mid 0x7f090378 is 0x1b0, but that distance holds only for these three pairs.
   */
  public static final int point = 0x7f090376;
  
  public static final int point_max = 0x7f090377;
  
  public static final int point_mid = 0x7f090378;
  
  public static final int point_min = 0x7f090379;
  
  public static final int position = 0x7f09037a;
  
  public static final int postLayout = 0x7f09037b;
  
  public static final int preview_image = 0x7f09037c;
  
  public static final int progress = 0x7f09037d;
  
  public static final int progressButton = 0x7f09037e;
  
  public static final int progressView = 0x7f09037f;
  
  public static final int progress_bar = 0x7f090380;
  
  public static final int progress_c = 0x7f090381;
  
  public static final int progress_circular = 0x7f090382;
  
  public static final int progress_e = 0x7f090383;
  
  public static final int progress_horizontal = 0x7f090384;
  
  public static final int provideViewId = 0x7f090385;
  
  public static final int ps_complete_select = 0x7f090386;
  
  public static final int ps_iv_arrow = 0x7f090387;
  
  public static final int ps_iv_delete = 0x7f090388;
  
  public static final int ps_iv_left_back = 0x7f090389;
  
  public static final int ps_rl_album_bg = 0x7f09038a;
  
  public static final int ps_rl_album_click = 0x7f09038b;
  
  public static final int ps_tv_cancel = 0x7f09038c;
  
  public static final int ps_tv_complete = 0x7f09038d;
  
  public static final int ps_tv_editor = 0x7f09038e;
  
  public static final int ps_tv_photo = 0x7f09038f;
  
  public static final int ps_tv_preview = 0x7f090390;
  
  public static final int ps_tv_select_num = 0x7f090391;
  
  public static final int ps_tv_selected = 0x7f090392;
  
  public static final int ps_tv_selected_word = 0x7f090393;
  
  public static final int ps_tv_title = 0x7f090394;
  
  public static final int ps_tv_video = 0x7f090395;
  
  public static final int pv_fertile_period = 0x7f090396;
  
  public static final int pv_menstrual = 0x7f090397;
  
  public static final int pv_safe_period = 0x7f090398;
  
  public static final int pv_today = 0x7f090399;
  
  public static final int qr_code_man = 0x7f09039a;
  
  public static final int radio = 0x7f09039b;
  
  public static final int range_bo_view = 0x7f09039c;
  
  public static final int range_mode = 0x7f09039d;
  
  public static final int ratio = 0x7f09039e;
  
  public static final int recovery = 0x7f09039f;
  
  public static final int rectangle = 0x7f0903a0;
  
  public static final int rectangles = 0x7f0903a1;
  
  /**
   * recycler, recyclerView, recyclerView_loc and recycler_gallery are four consecutive ids,
   * 0x7f0903a2 to 0x7f0903a5. Each names a different id despite the shared stem.
   */
  public static final int recycler = 0x7f0903a2;
  
  public static final int recyclerView = 0x7f0903a3;
  
  public static final int recyclerView_loc = 0x7f0903a4;
  
  public static final int recycler_gallery = 0x7f0903a5;
  
  public static final int redEye = 0x7f0903a6;
  
  public static final int refreshLayout = 0x7f0903a7;
  
  public static final int relay_enter_check = 0x7f0903a8;
  
  public static final int repeat_setting = 0x7f0903a9;
  
  public static final int reverseSawtooth = 0x7f0903aa;
  
  /**
   * Lowercase right: 0x7f0903ab, position 939 (768 + 160 + 11), decimal 2131297195.
   */
  public static final int right = 0x7f0903ab;
  
  public static final int rightToLeft = 0x7f0903ac;
  
  public static final int right_icon = 0x7f0903ad;
  
  public static final int right_side = 0x7f0903ae;
  
  public static final int rl = 0x7f0903af;
  
  public static final int rl_clear = 0x7f0903b0;
  
  public static final int rl_end = 0x7f0903b1;
  
  public static final int rl_item = 0x7f0903b2;
  
  public static final int rl_map_view = 0x7f0903b3;
  
  public static final int rl_pro = 0x7f0903b4;
  
  public static final int rl_run_indicator = 0x7f0903b5;
  
  public static final int rl_select_cr = 0x7f0903b6;
  
  public static final int rl_state = 0x7f0903b7;
  
  public static final int rl_title_bar = 0x7f0903b8;
  
  public static final int rl_watch_bg = 0x7f0903b9;
  
  public static final int rootView = 0x7f0903ba;
  
  public static final int rootViewBg = 0x7f0903bb;
  
  public static final int rotate_scroll_wheel = 0x7f0903bc;
  
  public static final int round = 0x7f0903bd;
  
  public static final int round_group = 0x7f0903be;
  
  public static final int rounded = 0x7f0903bf;
  
  public static final int row_index_key = 0x7f0903c0;
  
  public static final int run_indicator = 0x7f0903c1;
  
  public static final int sans = 0x7f0903c2;
  
  public static final int sat = 0x7f0903c3;
  
  public static final int satellite = 0x7f0903c4;
  
  public static final int save_non_transition_alpha = 0x7f0903c5;
  
  public static final int save_overlay_view = 0x7f0903c6;
  
  public static final int sawtooth = 0x7f0903c7;
  
  public static final int sb_index = 0x7f0903c8;
  
  /**
   * Lowercase scale: 0x7f0903c9, position 969 (768 + 192 + 9), decimal 2131297225. It is separate
   * from Scale (0x7f090016).
   */
  public static final int scale = 0x7f0903c9;
  
  public static final int scale_scroll_wheel = 0x7f0903ca;
  
  public static final int scanBarView = 0x7f0903cb;
  
  public static final int scanRectView = 0x7f0903cc;
  
  public static final int screen = 0x7f0903cd;
  
  public static final int screen_time = 0x7f0903ce;
  
  public static final int scroll = 0x7f0903cf;
  
  public static final int scrollIndicatorDown = 0x7f0903d0;
  
  public static final int scrollIndicatorUp = 0x7f0903d1;
  
  public static final int scrollView = 0x7f0903d2;
  
  public static final int scrollable = 0x7f0903d3;
  
  public static final int scrollerLayout = 0x7f0903d4;
  
  public static final int search_badge = 0x7f0903d5;
  
  public static final int search_bar = 0x7f0903d6;
  
  public static final int search_button = 0x7f0903d7;
  
  public static final int search_close_btn = 0x7f0903d8;
  
  public static final int search_edit_frame = 0x7f0903d9;
  
  public static final int search_go_btn = 0x7f0903da;
  
  public static final int search_mag_icon = 0x7f0903db;
  
  public static final int search_plate = 0x7f0903dc;
  
  public static final int search_src_text = 0x7f0903dd;
  
  public static final int search_voice_btn = 0x7f0903de;
  
  public static final int selectBgView = 0x7f0903df;
  
  public static final int selectLayout = 0x7f0903e0;
  
  public static final int select_click_area = 0x7f0903e1;
  
  public static final int select_dialog_listview = 0x7f0903e2;
  
  public static final int selected = 0x7f0903e3;
  
  public static final int selection_type = 0x7f0903e4;
  
  public static final int serif = 0x7f0903e5;
  
  /**
   * Checkpoint: setting_switch is 0x7f0903e6, position 998 (768 + 224 + 6), decimal 2131297254.
   */
  public static final int setting_switch = 0x7f0903e6;
  
  public static final int sharedValueSet = 0x7f0903e7;
  
  public static final int sharedValueUnset = 0x7f0903e8;
  
  public static final int shortcut = 0x7f0903e9;
  
  public static final int showCustom = 0x7f0903ea;
  
  public static final int showHome = 0x7f0903eb;
  
  public static final int showTitle = 0x7f0903ec;
  
  public static final int shrink = 0x7f0903ed;
  
  public static final int sides = 0x7f0903ee;
  
  public static final int sin = 0x7f0903ef;
  
  public static final int single_mode = 0x7f0903f0;
  
  public static final int skipCollapsed = 0x7f0903f1;
  
  public static final int skipped = 0x7f0903f2;
  
  public static final int sleep_card = 0x7f0903f3;
  
  public static final int sleep_chart = 0x7f0903f4;
  
  public static final int sleep_data_view = 0x7f0903f5;
  
  public static final int sleep_pager = 0x7f0903f6;
  
  public static final int sleep_time_view = 0x7f0903f7;
  
  public static final int sleep_view = 0x7f0903f8;
  
  public static final int slide = 0x7f0903f9;
  
  public static final int slideLayout = 0x7f0903fa;
  
  public static final int slide_unlock = 0x7f0903fb;
  
  public static final int slider = 0x7f0903fc;
  
  public static final int slider_rl = 0x7f0903fd;
  
  public static final int small = 0x7f0903fe;
  
  public static final int snackbar_action = 0x7f0903ff;
  
  /**
   * snackbar_text is 0x7f090400, position 1024; the low bytes carry a fourth time here.
   */
  public static final int snackbar_text = 0x7f090400;
  
  public static final int snap = 0x7f090401;
  
  public static final int snapMargins = 0x7f090402;
  
  public static final int south = 0x7f090403;
  
  public static final int spacer = 0x7f090404;
  
  public static final int special = 0x7f090405;
  
  public static final int special_effects_controller_view_tag = 0x7f090406;
  
  public static final int spline = 0x7f090407;
  
  public static final int split_action_bar = 0x7f090408;
  
  public static final int sportCardViewItem = 0x7f090409;
  
  public static final int sportContinueLl = 0x7f09040a;
  
  public static final int sportEndLl = 0x7f09040b;
  
  public static final int sport_automatic_pause = 0x7f09040c;
  
  public static final int sport_calary_title_unit_run = 0x7f09040d;
  
  public static final int sport_calories_value_run = 0x7f09040e;
  
  public static final int sport_countdown_settings = 0x7f09040f;
  
  public static final int sport_icon_pace_iv = 0x7f090410;
  
  public static final int sport_image_view = 0x7f090411;
  
  public static final int sport_map_settings = 0x7f090412;
  
  public static final int sport_moving_target = 0x7f090413;
  
  public static final int sport_peisu_unit_run = 0x7f090414;
  
  public static final int sport_screen_always_on = 0x7f090415;
  
  public static final int sport_time_unit_run = 0x7f090416;
  
  public static final int sport_time_value_run = 0x7f090417;
  
  public static final int sports_icon_consumption_iv = 0x7f090418;
  
  public static final int sports_icon_duration_iv = 0x7f090419;
  
  public static final int sportvalues_ll = 0x7f09041a;
  
  public static final int spread = 0x7f09041b;
  
  public static final int spreadView = 0x7f09041c;
  
  public static final int spread_inside = 0x7f09041d;
  
  public static final int spring = 0x7f09041e;
  
  public static final int square = 0x7f09041f;
  
  public static final int src_atop = 0x7f090420;
  
  public static final int src_in = 0x7f090421;
  
  public static final int src_over = 0x7f090422;
  
  public static final int srl_classics_arrow = 0x7f090423;
  
  public static final int srl_classics_center = 0x7f090424;
  
  public static final int srl_classics_progress = 0x7f090425;
  
  public static final int srl_classics_title = 0x7f090426;
  
  public static final int srl_classics_update = 0x7f090427;
  
  public static final int srl_tag = 0x7f090428;
  
  public static final int standard = 0x7f090429;
  
  public static final int start = 0x7f09042a;
  
  public static final int startHorizontal = 0x7f09042b;
  
  public static final int startToEnd = 0x7f09042c;
  
  public static final int startVertical = 0x7f09042d;
  
  public static final int state_aspect_ratio = 0x7f09042e;
  
  public static final int state_rotate = 0x7f09042f;
  
  public static final int state_scale = 0x7f090430;
  
  public static final int staticLayout = 0x7f090431;
  
  public static final int staticPostLayout = 0x7f090432;
  
  public static final int status_bar_latest_event_content = 0x7f090433;
  
  public static final int statusbarutil_fake_status_bar_view = 0x7f090434;
  
  public static final int statusbarutil_translucent_view = 0x7f090435;
  
  public static final int step_pager = 0x7f090436;
  
  public static final int step_progress = 0x7f090437;
  
  public static final int stop = 0x7f090438;
  
  public static final int stretch = 0x7f090439;
  
  public static final int submenuarrow = 0x7f09043a;
  
  public static final int submit_area = 0x7f09043b;
  
  public static final int sun = 0x7f09043c;
  
  public static final int supportScrollUp = 0x7f09043d;
  
  public static final int support_container = 0x7f09043e;
  
  public static final int surface_view = 0x7f09043f;
  
  public static final int sv_cal = 0x7f090440;
  
  public static final int sv_target_arr = 0x7f090441;
  
  public static final int swipe_content = 0x7f090442;
  
  public static final int swipe_left = 0x7f090443;
  
  public static final int swipe_right = 0x7f090444;
  
  public static final int switch1 = 0x7f090445;
  
  public static final int switch_breathe = 0x7f090446;
  
  public static final int tabLayout = 0x7f090447;
  
  public static final int tabMode = 0x7f090448;
  
  public static final int tab_device = 0x7f090449;
  
  public static final int tab_home = 0x7f09044a;
  
  public static final int tab_me = 0x7f09044b;
  
  public static final int tab_sport = 0x7f09044c;
  
  public static final int tag_accessibility_actions = 0x7f09044d;
  
  public static final int tag_accessibility_clickable_spans = 0x7f09044e;
  
  public static final int tag_accessibility_heading = 0x7f09044f;
  
  public static final int tag_accessibility_pane_title = 0x7f090450;
  
  public static final int tag_card_color = 0x7f090451;
  
  public static final int tag_card_name = 0x7f090452;
  
  public static final int tag_card_special = 0x7f090453;
  
  public static final int tag_on_apply_window_listener = 0x7f090454;
  
  public static final int tag_on_receive_content_listener = 0x7f090455;
  
  public static final int tag_on_receive_content_mime_types = 0x7f090456;
  
  public static final int tag_screen_reader_focusable = 0x7f090457;
  
  public static final int tag_state_description = 0x7f090458;
  
  public static final int tag_transition_group = 0x7f090459;
  
  public static final int tag_unhandled_key_event_manager = 0x7f09045a;
  
  public static final int tag_unhandled_key_listeners = 0x7f09045b;
  
  public static final int tag_window_insets_animation_callback = 0x7f09045c;
  
  public static final int take_photo = 0x7f09045d;
  
  public static final int temp_chart = 0x7f09045e;
  
  public static final int temp_data_view = 0x7f09045f;
  
  public static final int temp_info_view = 0x7f090460;
  
  public static final int terrain = 0x7f090461;
  
  public static final int test_checkbox_android_button_tint = 0x7f090462;
  
  public static final int test_checkbox_app_button_tint = 0x7f090463;
  
  public static final int test_radiobutton_android_button_tint = 0x7f090464;
  
  public static final int test_radiobutton_app_button_tint = 0x7f090465;
  
  /**
   * text is 0x7f090466 and text2 0x7f090467, while textView is 0x7f09046d and tv_text 0x7f09055c.
   * The shared word does not tie their values together; each must be named as declared.
   */
  public static final int text = 0x7f090466;
  
  public static final int text2 = 0x7f090467;
  
  public static final int textEnd = 0x7f090468;
  
  public static final int textSpacerNoButtons = 0x7f090469;
  
  public static final int textSpacerNoTitle = 0x7f09046a;
  
  public static final int textStart = 0x7f09046b;
  
  public static final int textTop = 0x7f09046c;
  
  public static final int textView = 0x7f09046d;
  
  public static final int text_app_copyright = 0x7f09046e;
  
  public static final int text_input_end_icon = 0x7f09046f;
  
  public static final int text_input_error_icon = 0x7f090470;
  
  public static final int text_input_start_icon = 0x7f090471;
  
  public static final int text_view_crop = 0x7f090472;
  
  public static final int text_view_rotate = 0x7f090473;
  
  public static final int text_view_scale = 0x7f090474;
  
  public static final int textinput_counter = 0x7f090475;
  
  public static final int textinput_error = 0x7f090476;
  
  public static final int textinput_helper_text = 0x7f090477;
  
  public static final int textinput_placeholder = 0x7f090478;
  
  public static final int textinput_prefix_text = 0x7f090479;
  
  public static final int textinput_suffix_text = 0x7f09047a;
  
  public static final int texture_view = 0x7f09047b;
  
  public static final int time = 0x7f09047c;
  
  public static final int time_color = 0x7f09047d;
  
  public static final int time_target = 0x7f09047e;
  
  public static final int title = 0x7f09047f;
  
  public static final int titleDividerNoCustom = 0x7f090480;
  
  public static final int titleView = 0x7f090481;
  
  public static final int title_bar = 0x7f090482;
  
  public static final int title_bar_item = 0x7f090483;
  
  public static final int title_bar_line = 0x7f090484;
  
  public static final int title_item = 0x7f090485;
  
  public static final int title_left = 0x7f090486;
  
  public static final int title_name = 0x7f090487;
  
  public static final int title_name_left = 0x7f090488;
  
  public static final int title_right = 0x7f090489;
  
  public static final int title_template = 0x7f09048a;
  
  public static final int toast_icon = 0x7f09048b;
  
  public static final int toast_root = 0x7f09048c;
  
  public static final int toast_text = 0x7f09048d;
  
  public static final int toggle = 0x7f09048e;
  
  public static final int toolbar = 0x7f09048f;
  
  public static final int toolbar_title = 0x7f090490;
  
  /**
   * Lowercase top: 0x7f090491, position 1169 (1024 + 144 + 1), decimal 2131297425, unrelated to
   * TOP (0x7f090017).
   */
  public static final int top = 0x7f090491;
  
  public static final int topPanel = 0x7f090492;
  
  public static final int top_line = 0x7f090493;
  
  public static final int top_padding = 0x7f090494;
  
  public static final int top_status_bar = 0x7f090495;
  
  public static final int torch = 0x7f090496;
  
  public static final int total_distance = 0x7f090497;
  
  public static final int total_step = 0x7f090498;
  
  public static final int total_time = 0x7f090499;
  
  public static final int touch_outside = 0x7f09049a;
  
  public static final int trajectory_distance_ll = 0x7f09049b;
  
  public static final int trajectory_sport_continue_tv = 0x7f09049c;
  
  public static final int trajectory_sport_end_tv = 0x7f09049d;
  
  public static final int trajectory_sport_pause_tv = 0x7f09049e;
  
  public static final int trajectory_sport_unlock_tv = 0x7f09049f;
  
  public static final int transitionToEnd = 0x7f0904a0;
  
  public static final int transitionToStart = 0x7f0904a1;
  
  public static final int transition_current_scene = 0x7f0904a2;
  
  public static final int transition_layout_save = 0x7f0904a3;
  
  public static final int transition_position = 0x7f0904a4;
  
  public static final int transition_scene_layoutid_cache = 0x7f0904a5;
  
  public static final int transition_transform = 0x7f0904a6;
  
  public static final int triangle = 0x7f0904a7;
  
  /**
   * tv is 0x7f0904a8, tv1 and tv2 follow at 0x7f0904a9 and 0x7f0904aa, and tv_1 to tv_3 sit at
   * 0x7f0904af to 0x7f0904b1. So tv1 and tv_1 differ by 6 and are not interchangeable.
   */
  public static final int tv = 0x7f0904a8;
  
  public static final int tv1 = 0x7f0904a9;
  
  public static final int tv2 = 0x7f0904aa;
  
  public static final int tvCamera = 0x7f0904ab;
  
  public static final int tvCheck = 0x7f0904ac;
  
  public static final int tvDesc = 0x7f0904ad;
  
  public static final int tvTitle = 0x7f0904ae;
  
  public static final int tv_1 = 0x7f0904af;
  
  public static final int tv_2 = 0x7f0904b0;
  
  public static final int tv_3 = 0x7f0904b1;
  
  public static final int tv_account = 0x7f0904b2;
  
  public static final int tv_account_login = 0x7f0904b3;
  
  public static final int tv_account_registration = 0x7f0904b4;
  
  public static final int tv_add_device = 0x7f0904b5;
  
  public static final int tv_audio_name = 0x7f0904b6;
  
  public static final int tv_average_sleep = 0x7f0904b7;
  
  public static final int tv_back_login = 0x7f0904b8;
  
  public static final int tv_bike = 0x7f0904b9;
  
  public static final int tv_blood_oxygen = 0x7f0904ba;
  
  public static final int tv_blood_pressure = 0x7f0904bb;
  
  public static final int tv_bmp = 0x7f0904bc;
  
  public static final int tv_breath = 0x7f0904bd;
  
  public static final int tv_breath_end = 0x7f0904be;
  
  public static final int tv_breathe_msg = 0x7f0904bf;
  
  public static final int tv_breathe_training = 0x7f0904c0;
  
  public static final int tv_bt_msg = 0x7f0904c1;
  
  public static final int tv_cal = 0x7f0904c2;
  
  public static final int tv_calories = 0x7f0904c3;
  
  public static final int tv_calories_unit1 = 0x7f0904c4;
  
  public static final int tv_calories_value1 = 0x7f0904c5;
  
  public static final int tv_cancel = 0x7f0904c6;
  
  public static final int tv_cli = 0x7f0904c7;
  
  public static final int tv_color_title = 0x7f0904c8;
  
  public static final int tv_company = 0x7f0904c9;
  
  public static final int tv_company_name = 0x7f0904ca;
  
  public static final int tv_company_unit = 0x7f0904cb;
  
  public static final int tv_confirm = 0x7f0904cc;
  
  public static final int tv_content = 0x7f0904cd;
  
  public static final int tv_count = 0x7f0904ce;
  
  public static final int tv_cr = 0x7f0904cf;
  
  public static final int tv_current_data_time = 0x7f0904d0;
  
  public static final int tv_current_time = 0x7f0904d1;
  
  public static final int tv_dan_wei = 0x7f0904d2;
  
  public static final int tv_data = 0x7f0904d3;
  
  public static final int tv_data_calorie = 0x7f0904d4;
  
  public static final int tv_data_empty = 0x7f0904d5;
  
  public static final int tv_data_hp = 0x7f0904d6;
  
  public static final int tv_data_lp = 0x7f0904d7;
  
  public static final int tv_data_step = 0x7f0904d8;
  
  public static final int tv_date = 0x7f0904d9;
  
  public static final int tv_date_hms = 0x7f0904da;
  
  public static final int tv_date_ymd = 0x7f0904db;
  
  /**
   * tv_day1 to tv_day7 are seven consecutive values, 0x7f0904dc to 0x7f0904e2, so tv_day7 minus
   * tv_day1 is 6 and tv_dayn equals tv_day1 plus (n minus 1) within this range.
   */
  public static final int tv_day1 = 0x7f0904dc;
  
  public static final int tv_day2 = 0x7f0904dd;
  
  public static final int tv_day3 = 0x7f0904de;
  
  public static final int tv_day4 = 0x7f0904df;
  
  /**
   * Checkpoint: tv_day5 is 0x7f0904e0, position 1248 (1024 + 224), decimal 2131297504.
   */
  public static final int tv_day5 = 0x7f0904e0;
  
  public static final int tv_day6 = 0x7f0904e1;
  
  public static final int tv_day7 = 0x7f0904e2;
  
  public static final int tv_days = 0x7f0904e3;
  
  public static final int tv_deep_sleep_length = 0x7f0904e4;
  
  public static final int tv_deep_time = 0x7f0904e5;
  
  public static final int tv_default = 0x7f0904e6;
  
  public static final int tv_deleted = 0x7f0904e7;
  
  public static final int tv_describe = 0x7f0904e8;
  
  public static final int tv_device_info = 0x7f0904e9;
  
  public static final int tv_distance = 0x7f0904ea;
  
  public static final int tv_distance_end = 0x7f0904eb;
  
  public static final int tv_distance_text = 0x7f0904ec;
  
  public static final int tv_distance_unit = 0x7f0904ed;
  
  public static final int tv_distance_unit1 = 0x7f0904ee;
  
  public static final int tv_distance_value1 = 0x7f0904ef;
  
  public static final int tv_dont_leave = 0x7f0904f0;
  
  public static final int tv_downloads = 0x7f0904f1;
  
  public static final int tv_duration = 0x7f0904f2;
  
  public static final int tv_ecg = 0x7f0904f3;
  
  public static final int tv_end = 0x7f0904f4;
  
  public static final int tv_end_time = 0x7f0904f5;
  
  public static final int tv_femalehealth = 0x7f0904f6;
  
  public static final int tv_fertile = 0x7f0904f7;
  
  public static final int tv_fertile_period = 0x7f0904f8;
  
  public static final int tv_finish = 0x7f0904f9;
  
  public static final int tv_folder_name = 0x7f0904fa;
  
  public static final int tv_forget_password = 0x7f0904fb;
  
  public static final int tv_from = 0x7f0904fc;
  
  public static final int tv_gain = 0x7f0904fd;
  
  public static final int tv_go_setting = 0x7f0904fe;
  
  public static final int tv_heart = 0x7f0904ff;
  
  /**
   * tv_heart_rate is 0x7f090500, position 1280, the fifth carry in the low bytes; tv_heart at
   * 0x7f0904ff sits just before it.
   */
  public static final int tv_heart_rate = 0x7f090500;
  
  public static final int tv_hint = 0x7f090501;
  
  public static final int tv_history = 0x7f090502;
  
  public static final int tv_hour = 0x7f090503;
  
  public static final int tv_hr = 0x7f090504;
  
  public static final int tv_i_know = 0x7f090505;
  
  public static final int tv_item = 0x7f090506;
  
  public static final int tv_kcal = 0x7f090507;
  
  public static final int tv_kcal_end = 0x7f090508;
  
  public static final int tv_lang = 0x7f090509;
  
  public static final int tv_level = 0x7f09050a;
  
  public static final int tv_light_hour = 0x7f09050b;
  
  public static final int tv_light_min = 0x7f09050c;
  
  public static final int tv_light_sleep_length = 0x7f09050d;
  
  public static final int tv_light_time = 0x7f09050e;
  
  public static final int tv_load_more_message = 0x7f09050f;
  
  public static final int tv_loc_title = 0x7f090510;
  
  public static final int tv_mac = 0x7f090511;
  
  public static final int tv_media_tag = 0x7f090512;
  
  public static final int tv_menstrual = 0x7f090513;
  
  public static final int tv_mile = 0x7f090514;
  
  public static final int tv_min = 0x7f090515;
  
  public static final int tv_month = 0x7f090516;
  
  public static final int tv_month_value = 0x7f090517;
  
  public static final int tv_msg = 0x7f090518;
  
  public static final int tv_name = 0x7f090519;
  
  public static final int tv_nfc_question = 0x7f09051a;
  
  public static final int tv_nick_name = 0x7f09051b;
  
  public static final int tv_no_alarm = 0x7f09051c;
  
  public static final int tv_no_historical_data = 0x7f09051d;
  
  public static final int tv_not_data = 0x7f09051e;
  
  public static final int tv_not_data_refresh = 0x7f09051f;
  
  /**
   * tv_ordinal1 and tv_ordinal2 (0x7f090520, 0x7f090521), tv_step_one and tv_step_two (0x7f090551,
   * 0x7f090552) and tv_value_1 and tv_value_2 (0x7f09056f, 0x7f090570) are each adjacent pairs, so
   * inside each pair the second is the first plus 1.
   */
  public static final int tv_ordinal1 = 0x7f090520;
  
  public static final int tv_ordinal2 = 0x7f090521;
  
  public static final int tv_other_login = 0x7f090522;
  
  public static final int tv_percentage = 0x7f090523;
  
  public static final int tv_phone_number = 0x7f090524;
  
  public static final int tv_picture = 0x7f090525;
  
  public static final int tv_pm = 0x7f090526;
  
  public static final int tv_point_max = 0x7f090527;
  
  public static final int tv_point_mid = 0x7f090528;
  
  public static final int tv_point_min = 0x7f090529;
  
  public static final int tv_power = 0x7f09052a;
  
  public static final int tv_power_aux1 = 0x7f09052b;
  
  public static final int tv_power_aux2 = 0x7f09052c;
  
  public static final int tv_privacy_policy = 0x7f09052d;
  
  public static final int tv_red_error = 0x7f09052e;
  
  public static final int tv_region = 0x7f09052f;
  
  public static final int tv_register = 0x7f090530;
  
  public static final int tv_reminder = 0x7f090531;
  
  public static final int tv_repeat_check = 0x7f090532;
  
  public static final int tv_return = 0x7f090533;
  
  public static final int tv_right = 0x7f090534;
  
  public static final int tv_run = 0x7f090535;
  
  public static final int tv_run_end = 0x7f090536;
  
  public static final int tv_run_in = 0x7f090537;
  
  public static final int tv_run_out = 0x7f090538;
  
  public static final int tv_safe_period = 0x7f090539;
  
  public static final int tv_select_tag = 0x7f09053a;
  
  public static final int tv_set_tips = 0x7f09053b;
  
  public static final int tv_setting = 0x7f09053c;
  
  public static final int tv_size = 0x7f09053d;
  
  public static final int tv_skip = 0x7f09053e;
  
  public static final int tv_sleep_c = 0x7f09053f;
  
  public static final int tv_sleep_e = 0x7f090540;
  
  public static final int tv_sleep_hour = 0x7f090541;
  
  public static final int tv_sleep_min = 0x7f090542;
  
  public static final int tv_sleep_min_unit = 0x7f090543;
  
  public static final int tv_sleep_time_h = 0x7f090544;
  
  public static final int tv_sleep_time_hor = 0x7f090545;
  
  public static final int tv_sleep_time_m = 0x7f090546;
  
  public static final int tv_sleep_time_min = 0x7f090547;
  
  public static final int tv_speed = 0x7f090548;
  
  public static final int tv_sport_model = 0x7f090549;
  
  public static final int tv_sport_name = 0x7f09054a;
  
  public static final int tv_start_check = 0x7f09054b;
  
  public static final int tv_start_time = 0x7f09054c;
  
  public static final int tv_state = 0x7f09054d;
  
  public static final int tv_stature = 0x7f09054e;
  
  public static final int tv_stature_unit = 0x7f09054f;
  
  public static final int tv_step = 0x7f090550;
  
  public static final int tv_step_one = 0x7f090551;
  
  public static final int tv_step_two = 0x7f090552;
  
  public static final int tv_step_unit = 0x7f090553;
  
  public static final int tv_step_unit1 = 0x7f090554;
  
  public static final int tv_step_value = 0x7f090555;
  
  public static final int tv_step_value1 = 0x7f090556;
  
  public static final int tv_sweet_warn = 0x7f090557;
  
  public static final int tv_symbol = 0x7f090558;
  
  public static final int tv_target = 0x7f090559;
  
  public static final int tv_temp = 0x7f09055a;
  
  public static final int tv_temp_end = 0x7f09055b;
  
  public static final int tv_text = 0x7f09055c;
  
  public static final int tv_text1 = 0x7f09055d;
  
  public static final int tv_text2 = 0x7f09055e;
  
  public static final int tv_text_end = 0x7f09055f;
  
  public static final int tv_time = 0x7f090560;
  
  public static final int tv_times = 0x7f090561;
  
  public static final int tv_tips = 0x7f090562;
  
  public static final int tv_title = 0x7f090563;
  
  /**
   * tv_title_1 to tv_title_3 take 0x7f090564 to 0x7f090566, one step apart, while tv_title itself
   * is 0x7f090563, one below tv_title_1. So tv_title plus n equals tv_title_n for n from 1 to 3.
   */
  public static final int tv_title_1 = 0x7f090564;
  
  public static final int tv_title_2 = 0x7f090565;
  
  public static final int tv_title_3 = 0x7f090566;
  
  public static final int tv_today = 0x7f090567;
  
  public static final int tv_total_duration = 0x7f090568;
  
  public static final int tv_unbind_device = 0x7f090569;
  
  public static final int tv_unbound_device = 0x7f09056a;
  
  public static final int tv_unbound_device_tips = 0x7f09056b;
  
  public static final int tv_unit = 0x7f09056c;
  
  public static final int tv_user_agreement = 0x7f09056d;
  
  public static final int tv_value = 0x7f09056e;
  
  public static final int tv_value_1 = 0x7f09056f;
  
  public static final int tv_value_2 = 0x7f090570;
  
  public static final int tv_verification_code = 0x7f090571;
  
  public static final int tv_version = 0x7f090572;
  
  public static final int tv_visitor_login = 0x7f090573;
  
  public static final int tv_walk = 0x7f090574;
  
  public static final int tv_garvebex_generating = 0x7f090575;
  
  public static final int tv_week = 0x7f090576;
  
  public static final int tv_weeks = 0x7f090577;
  
  public static final int tv_weight = 0x7f090578;
  
  public static final int tv_weight_unit = 0x7f090579;
  
  public static final int tv_writing = 0x7f09057a;
  
  public static final int tv_year = 0x7f09057b;
  
  public static final int tv_year_value = 0x7f09057c;
  
  public static final int txt = 0x7f09057d;
  
  public static final int txt_name = 0x7f09057e;
  
  public static final int txt_num = 0x7f09057f;
  
  public static final int txt_share_log = 0x7f090580;
  
  public static final int txt_tag = 0x7f090581;
  
  public static final int type_img = 0x7f090582;
  
  public static final int type_name = 0x7f090583;
  
  public static final int ucrop = 0x7f090584;
  
  public static final int ucrop_frame = 0x7f090585;
  
  public static final int ucrop_multiple = 0x7f090586;
  
  public static final int ucrop_photobox = 0x7f090587;
  
  public static final int unbind = 0x7f090588;
  
  public static final int unchecked = 0x7f090589;
  
  public static final int uniform = 0x7f09058a;
  
  public static final int unknown = 0x7f09058b;
  
  public static final int unlabeled = 0x7f09058c;
  
  public static final int up = 0x7f09058d;
  
  public static final int useLogo = 0x7f09058e;
  
  public static final int user_update_button = 0x7f09058f;
  
  public static final int v_bg_tips = 0x7f090590;
  
  public static final int v_check = 0x7f090591;
  
  public static final int v_division = 0x7f090592;
  
  public static final int v_left = 0x7f090593;
  
  public static final int v_line = 0x7f090594;
  
  public static final int v_line_distance = 0x7f090595;
  
  public static final int v_line_heart = 0x7f090596;
  
  public static final int v_line_time = 0x7f090597;
  
  public static final int v_pw_again_line = 0x7f090598;
  
  public static final int v_pw_line = 0x7f090599;
  
  public static final int v_right = 0x7f09059a;
  
  public static final int v_space = 0x7f09059b;
  
  public static final int v_space1 = 0x7f09059c;
  
  public static final int versionCodeText = 0x7f09059d;
  
  public static final int versionDetailText = 0x7f09059e;
  
  public static final int versionNameText = 0x7f09059f;
  
  public static final int vertical_only = 0x7f0905a0;
  
  public static final int vibrator_setting = 0x7f0905a1;
  
  public static final int video_line = 0x7f0905a2;
  
  public static final int view = 0x7f0905a3;
  
  public static final int viewBorder = 0x7f0905a4;
  
  public static final int viewPager = 0x7f0905a5;
  
  public static final int viewStub_ovulation = 0x7f0905a6;
  
  public static final int viewStub_today = 0x7f0905a7;
  
  /**
   * Checkpoint: view_current_select is 0x7f0905a8, position 1448 (1280 + 160 + 8), decimal
   * 2131297704.
   */
  public static final int view_current_select = 0x7f0905a8;
  
  public static final int view_map_top = 0x7f0905a9;
  
  public static final int view_offset_helper = 0x7f0905aa;
  
  public static final int view_overlay = 0x7f0905ab;
  
  public static final int view_transition = 0x7f0905ac;
  
  public static final int view_tree_lifecycle_owner = 0x7f0905ad;
  
  public static final int view_tree_saved_state_registry_owner = 0x7f0905ae;
  
  public static final int view_tree_view_model_store_owner = 0x7f0905af;
  
  public static final int visible = 0x7f0905b0;
  
  public static final int visible_removing_fragment_view_tag = 0x7f0905b1;
  
  public static final int vp_month = 0x7f0905b2;
  
  public static final int vp_week = 0x7f0905b3;
  
  public static final int vs_amapview = 0x7f0905b4;
  
  public static final int vs_googlemapview = 0x7f0905b5;
  
  public static final int warn_alarm = 0x7f0905b6;
  
  public static final int warn_model = 0x7f0905b7;
  
  public static final int warn_time_view = 0x7f0905b8;
  
  public static final int waveView_progress = 0x7f0905b9;
  
  public static final int weather_push = 0x7f0905ba;
  
  public static final int weather_title = 0x7f0905bb;
  
  public static final int webView = 0x7f0905bc;
  
  /**
   * The week_ day ids are consecutive, 0x7f0905bd to 0x7f0905c3, but in name order: fri, monday,
   * sat, sunday, thu, tue, wed. week_monday plus 1 is week_sat, so a weekday number cannot be
   * added to week_monday.
   */
  public static final int week_fri = 0x7f0905bd;
  
  public static final int week_monday = 0x7f0905be;
  
  public static final int week_sat = 0x7f0905bf;
  
  public static final int week_sunday = 0x7f0905c0;
  
  public static final int week_thu = 0x7f0905c1;
  
  public static final int week_tue = 0x7f0905c2;
  
  public static final int week_wed = 0x7f0905c3;
  
  public static final int weekview = 0x7f0905c4;
  
  public static final int west = 0x7f0905c5;
  
  public static final int wide = 0x7f0905c6;
  
  public static final int withText = 0x7f0905c7;
  
  public static final int withinBounds = 0x7f0905c8;
  
  public static final int wrap = 0x7f0905c9;
  
  public static final int wrap_content = 0x7f0905ca;
  
  public static final int wrap_content_constrained = 0x7f0905cb;
  
  public static final int wrapper_controls = 0x7f0905cc;
  
  public static final int wrapper_reset_rotate = 0x7f0905cd;
  
  public static final int wrapper_rotate_by_angle = 0x7f0905ce;
  
  public static final int wrapper_states = 0x7f0905cf;
  
  /**
   * x_left and x_right are adjacent at 0x7f0905d0 and 0x7f0905d1.
   */
  public static final int x_left = 0x7f0905d0;
  
  public static final int x_right = 0x7f0905d1;
  
  public static final int xbanner_pointId = 0x7f0905d2;
  
  /**
   * Last constant: 0x7f0905d3, position 1491 (1280 + 208 + 3), decimal 2131297747, so the class
   * holds 1492 values. The first integer above the run is 0x7f0905d4; any id read from elsewhere
   * that falls outside 0x7f090000 to 0x7f0905d3 is not one of these constants.
   */
  public static final int zero_corner_chip = 0x7f0905d3;
  
  /**
   * Private and empty, and never called inside the class, so no instance of R$id is created here;
   * every use goes through the static fields. It also stops the compiler from adding a public
   * default constructor.
   */
  private R$id() {}
}
