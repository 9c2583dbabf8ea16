/*
 * Maps view-identifier names to fixed int values, so other code can name an element with a
 * constant instead of a raw number. Most fields carry a literal, written either in decimal or in
 * hex; the rest are blank finals that get their value in the static initializer near the end of
 * the class, which must finish before those fields can be read. In the long consecutive stretches
 * the values rise by one per name, following the ASCII order of the names. Each blank final's
 * number is exactly the one its position in the hex stretches skips. The class is final with a
 * private constructor, so it is used only through its static fields.
 */
package com.ralsanex.platform;

/**
 * Fields with a literal initializer are compile-time constants, so javac copies their values into
 * every class that reads them. If a value here changes, callers compiled earlier keep the old
 * number until they are recompiled. Blank finals below are not constants: they are read at run
 * time and cannot appear as case labels in a switch.
 */
public final class R$id {

    /**
     * 2131296256 equals 0x7f090000 (127 × 16777216 + 9 × 65536 = 2130706432 + 589824). This gives
     * the key for comparing the decimal and hex forms used in this class: subtract it to get the
     * low part. For example, about_text_body is 2131296299 − 2131296256 = 43 = 0x2b, the same
     * number as 0x7f09002b.
     */
    public static final int ALT = 2131296256;
    /**
     * This name sorts right after ALT because 'L' (0x4C) comes before 'l' (0x6C) in ASCII, and its
     * value is one higher, at 2131296257.
     */
    public static final int AllBrand_Expand = 2131296257;
    /**
     * From ALT through camera_switch_btn the values rise by exactly one per line, so a field's
     * value here is 2131296256 plus its position counted from zero. BLOCK is position 2.
     */
    public static final int BLOCK = 2131296258;
    /**
     * Java names are case-sensitive, so BOTH (2131296259) and both (2131296574) are two separate
     * constants 315 apart. Typing the wrong case still compiles, but it silently yields the other
     * id.
     */
    public static final int BOTH = 2131296259;
    /**
     * BOTTOM (2131296260), Bottom (2131296267) and bottom (2131296575) are three distinct values.
     * Only the exact spelling and case picks the intended one.
     */
    public static final int BOTTOM = 2131296260;
    /**
     * Underscore (0x5F) sorts after the capital letters, so BOTTOM_END and BOTTOM_START come after
     * BOTTOM and before the mixed-case Ba... names.
     */
    public static final int BOTTOM_END = 2131296261;
    public static final int BOTTOM_START = 2131296262;
    /**
     * Four BaseQuickAdapter_ names hold 2131296263 through 2131296266. They sort after every
     * all-caps B name because lowercase 'a' (0x61) is above 'O' (0x4F).
     */
    public static final int BaseQuickAdapter_databinding_support = 2131296263;
    public static final int BaseQuickAdapter_dragging_support = 2131296264;
    public static final int BaseQuickAdapter_swiping_support = 2131296265;
    public static final int BaseQuickAdapter_viewholder_support = 2131296266;
    /**
     * Bottom sorts after the BaseQuickAdapter_ names because 'o' follows 'a'. That places it at
     * 2131296267, seven above BOTTOM's 2131296260 despite the same letters.
     */
    public static final int Bottom = 2131296267;
    public static final int CTRL = 2131296268;
    /**
     * Center (2131296269) and CTRL (2131296268) are adjacent because 'T' (0x54) sorts before 'e'
     * (0x65), so the all-caps name comes first.
     */
    public static final int Center = 2131296269;
    public static final int FUNCTION = 2131296270;
    public static final int FillInner = 2131296271;
    public static final int FillInnerArc = 2131296272;
    public static final int FixedBehind = 2131296273;
    public static final int FixedFront = 2131296274;
    public static final int LEFT = 2131296275;
    public static final int META = 2131296276;
    public static final int MatchLayout = 2131296277;
    /**
     * NONE, NORMAL and Normal occupy 2131296278 to 2131296280. NORMAL and Normal differ only in
     * case and are one apart.
     */
    public static final int NONE = 2131296278;
    public static final int NORMAL = 2131296279;
    /**
     * Normal is a separate constant from NORMAL, one higher at 2131296280. Code comparing ids must
     * use whichever field its layout defines.
     */
    public static final int Normal = 2131296280;
    public static final int RIGHT = 2131296281;
    public static final int SELECT = 2131296282;
    public static final int SHIFT = 2131296283;
    public static final int SYM = 2131296284;
    public static final int Scale = 2131296285;
    /**
     * TOP (2131296286), Top (2131296290) and the lowercase top in the hex stretch are three
     * different numbers. Lowercase top is 0x7f0912eb, which is 2131296256 + 4843 = 2131301099.
     */
    public static final int TOP = 2131296286;
    public static final int TOP_END = 2131296287;
    /**
     * TOP_START is 2131296288, directly after TOP_END at 2131296287, since "END" sorts before
     * "START".
     */
    public static final int TOP_START = 2131296288;
    public static final int TRIANGLE = 2131296289;
    public static final int Top = 2131296290;
    public static final int Translate = 2131296291;
    /**
     * VIEW_TYPE_ID and VIEW_TYPE_VALUE are adjacent, 2131296292 and 2131296293. They are the last
     * all-caps-initial names before the underscore-led ones.
     */
    public static final int VIEW_TYPE_ID = 2131296292;
    public static final int VIEW_TYPE_VALUE = 2131296293;
    /**
     * Names starting with an underscore land here, between VIEW_TYPE_VALUE and about_text_body,
     * because 0x5F lies after 'Z' (0x5A) and before 'a' (0x61) in ASCII. _back therefore gets
     * 2131296294.
     */
    public static final int _back = 2131296294;
    public static final int _baseRight_text = 2131296295;
    /**
     * _go_back (2131296296), back (2131296517), btn_back (2131296617) and btn_go_back (2131296627)
     * are all different ids. Similar names do not share a value.
     */
    public static final int _go_back = 2131296296;
    public static final int _right = 2131296297;
    public static final int _title = 2131296298;
    /**
     * about_text_body is the first all-lowercase name, at offset 43 from ALT's 2131296256. That
     * means 43 mixed- and upper-case names precede it.
     */
    public static final int about_text_body = 2131296299;
    /**
     * This name sorts ahead of the accessibility_custom_action_ series because 'a' in "action"
     * precedes 'c' in "custom". It takes 2131296300, one below custom_action_0.
     */
    public static final int accessibility_action_clickable_span = 2131296300;
    /**
     * The 32 custom-action ids fill 2131296301 through 2131296332, but in string order, not
     * numeric order. The numeric suffix therefore cannot be added to _0's value to find action n.
     */
    public static final int accessibility_custom_action_0 = 2131296301;
    public static final int accessibility_custom_action_1 = 2131296302;
    /**
     * Because "10" sorts before "2" as text, _10 is 2131296303, only two above _0. Code that needs
     * action 10 must use this field and not compute 2131296301 + 10.
     */
    public static final int accessibility_custom_action_10 = 2131296303;
    public static final int accessibility_custom_action_11 = 2131296304;
    public static final int accessibility_custom_action_12 = 2131296305;
    public static final int accessibility_custom_action_13 = 2131296306;
    public static final int accessibility_custom_action_14 = 2131296307;
    public static final int accessibility_custom_action_15 = 2131296308;
    public static final int accessibility_custom_action_16 = 2131296309;
    public static final int accessibility_custom_action_17 = 2131296310;
    public static final int accessibility_custom_action_18 = 2131296311;
    public static final int accessibility_custom_action_19 = 2131296312;
    /**
     * _2 is 2131296313, eleven above _1 (2131296302), because _10 through _19 all fall between
     * them in string order.
     */
    public static final int accessibility_custom_action_2 = 2131296313;
    public static final int accessibility_custom_action_20 = 2131296314;
    public static final int accessibility_custom_action_21 = 2131296315;
    public static final int accessibility_custom_action_22 = 2131296316;
    public static final int accessibility_custom_action_23 = 2131296317;
    public static final int accessibility_custom_action_24 = 2131296318;
    public static final int accessibility_custom_action_25 = 2131296319;
    public static final int accessibility_custom_action_26 = 2131296320;
    public static final int accessibility_custom_action_27 = 2131296321;
    public static final int accessibility_custom_action_28 = 2131296322;
    public static final int accessibility_custom_action_29 = 2131296323;
    /**
     * _3 (2131296324) follows _29 and _20 to _29, then _30 and _31 come right after it at
     * 2131296325 and 2131296326.
     */
    public static final int accessibility_custom_action_3 = 2131296324;
    public static final int accessibility_custom_action_30 = 2131296325;
    /**
     * _31 is the highest suffix but not the highest value. It is 2131296326, and _4 to _9 follow
     * up to 2131296332.
     */
    public static final int accessibility_custom_action_31 = 2131296326;
    public static final int accessibility_custom_action_4 = 2131296327;
    public static final int accessibility_custom_action_5 = 2131296328;
    public static final int accessibility_custom_action_6 = 2131296329;
    public static final int accessibility_custom_action_7 = 2131296330;
    public static final int accessibility_custom_action_8 = 2131296331;
    /**
     * _9 closes the series at 2131296332. 2131296332 − 2131296301 + 1 = 32 values, one for each of
     * suffixes 0 to 31.
     */
    public static final int accessibility_custom_action_9 = 2131296332;
    public static final int accordion = 2131296333;
    /**
     * action (2131296334), action0 (2131296335) and action_bar (2131296336) follow this order
     * because '0' (0x30) sorts before '_' (0x5F).
     */
    public static final int action = 2131296334;
    public static final int action0 = 2131296335;
    public static final int action_bar = 2131296336;
    public static final int action_bar_activity_content = 2131296337;
    public static final int action_bar_container = 2131296338;
    public static final int action_bar_root = 2131296339;
    public static final int action_bar_spinner = 2131296340;
    public static final int action_bar_subtitle = 2131296341;
    public static final int action_bar_title = 2131296342;
    public static final int action_container = 2131296343;
    public static final int action_context_bar = 2131296344;
    public static final int action_divider = 2131296345;
    public static final int action_image = 2131296346;
    public static final int action_menu_divider = 2131296347;
    public static final int action_menu_presenter = 2131296348;
    /**
     * action_mode_bar and action_mode_bar_stub are consecutive ids, 2131296349 and 2131296350. A
     * longer name that shares a prefix sorts directly after the shorter one.
     */
    public static final int action_mode_bar = 2131296349;
    public static final int action_mode_bar_stub = 2131296350;
    public static final int action_mode_close_button = 2131296351;
    public static final int action_text = 2131296352;
    /**
     * actions (2131296353) comes after action_text (2131296352) since 's' follows '_'. The plural
     * and the action_ family are therefore separate numbers.
     */
    public static final int actions = 2131296353;
    /**
     * activityWidget (2131296354) precedes activity_chooser_view_content because 'W' (0x57) sorts
     * before '_'.
     */
    public static final int activityWidget = 2131296354;
    public static final int activity_chooser_view_content = 2131296355;
    /**
     * The fourteen activity_enroll_look_ ids run without a break from 2131296356 to 2131296369.
     * Any one of them can be checked against its neighbours by adding or subtracting one.
     */
    public static final int activity_enroll_look_et_code = 2131296356;
    public static final int activity_enroll_look_et_name = 2131296357;
    public static final int activity_enroll_look_et_phone = 2131296358;
    public static final int activity_enroll_look_img_left_buttom = 2131296359;
    public static final int activity_enroll_look_img_left_center = 2131296360;
    public static final int activity_enroll_look_img_left_top = 2131296361;
    public static final int activity_enroll_look_ll_input_buttom = 2131296362;
    public static final int activity_enroll_look_ll_left_buttom = 2131296363;
    public static final int activity_enroll_look_ll_left_center = 2131296364;
    public static final int activity_enroll_look_ll_left_top = 2131296365;
    public static final int activity_enroll_look_rl_input_center = 2131296366;
    public static final int activity_enroll_look_rl_input_top = 2131296367;
    public static final int activity_enroll_look_tv_code = 2131296368;
    public static final int activity_enroll_look_tv_enroll = 2131296369;
    /**
     * The activity_enroll_success_ group holds eight consecutive ids, 2131296370 to 2131296377,
     * after the enroll_look group and before the look_house_team ids.
     */
    public static final int activity_enroll_success_circle_left = 2131296370;
    public static final int activity_enroll_success_circle_right = 2131296371;
    public static final int activity_enroll_success_ll_main = 2131296372;
    public static final int activity_enroll_success_ll_share = 2131296373;
    public static final int activity_enroll_success_tv_detail = 2131296374;
    public static final int activity_enroll_success_tv_name = 2131296375;
    public static final int activity_enroll_success_tv_phone = 2131296376;
    public static final int activity_enroll_success_tv_title = 2131296377;
    public static final int activity_look_house_team_ll_buttom = 2131296378;
    public static final int activity_look_house_team_tv_total = 2131296379;
    public static final int activity_near_search_foot = 2131296380;
    public static final int activity_qrcode_tv_phone = 2131296381;
    public static final int activity_rent_hourse_map = 2131296382;
    public static final int activity_result_webview = 2131296383;
    /**
     * activity_search_filter_ll (2131296384) comes before activity_search_filter_ll_clear
     * (2131296385). The bare prefix sorts first, and the suffixed names follow in letter order.
     */
    public static final int activity_search_filter_ll = 2131296384;
    public static final int activity_search_filter_ll_clear = 2131296385;
    public static final int activity_search_filter_ll_history = 2131296386;
    public static final int activity_search_filter_ll_main = 2131296387;
    public static final int activity_search_filter_ll_word = 2131296388;
    public static final int activity_search_filter_text_complete = 2131296389;
    public static final int activity_search_filter_wordslist = 2131296390;
    public static final int ad_img = 2131296391;
    public static final int ad_view = 2131296392;
    /**
     * The adapter_ family spans 2131296393 to 2131296413, sorted by the segment after "adapter_",
     * so adapter_car_history_ names come before adapter_house_ names.
     */
    public static final int adapter_car_history_img_delete = 2131296393;
    public static final int adapter_car_history_tv_end = 2131296394;
    public static final int adapter_car_history_tv_start = 2131296395;
    public static final int adapter_house_intorduct_img = 2131296396;
    public static final int adapter_house_intorduct_tv_loc = 2131296397;
    public static final int adapter_house_intorduct_tv_name = 2131296398;
    /**
     * The adapter_kft_map_ ids form a block of nine, 2131296399 to 2131296407. img, img_arrow and
     * img_circle come first because "img" sorts before "tv".
     */
    public static final int adapter_kft_map_img = 2131296399;
    public static final int adapter_kft_map_img_arrow = 2131296400;
    public static final int adapter_kft_map_img_circle = 2131296401;
    public static final int adapter_kft_map_tv_line_buttom = 2131296402;
    public static final int adapter_kft_map_tv_line_full = 2131296403;
    public static final int adapter_kft_map_tv_name = 2131296404;
    public static final int adapter_kft_map_tv_point = 2131296405;
    public static final int adapter_kft_map_tv_point_buttom = 2131296406;
    public static final int adapter_kft_map_tv_price = 2131296407;
    public static final int adapter_look_house_team_img = 2131296408;
    public static final int adapter_look_house_team_tv_name = 2131296409;
    public static final int adapter_look_house_team_tv_point = 2131296410;
    public static final int adapter_look_house_team_tv_price = 2131296411;
    public static final int adapter_search_filter_img_delete = 2131296412;
    public static final int adapter_search_filter_tv_name = 2131296413;
    /**
     * add (2131296414), add_photo_tv and add_tag precede address because '_' (0x5F) sorts before
     * 'r' (0x72).
     */
    public static final int add = 2131296414;
    public static final int add_photo_tv = 2131296415;
    public static final int add_tag = 2131296416;
    /**
     * address (2131296417) and adress (2131296418) are separate constants one apart. Swapping the
     * spellings compiles and gives a different id.
     */
    public static final int address = 2131296417;
    public static final int adress = 2131296418;
    public static final int adshop_img = 2131296419;
    public static final int adv_pic_iv = 2131296420;
    public static final int adv_player_view = 2131296421;
    /**
     * The ae_ banner and indicator names occupy 2131296422 to 2131296428 in letter order: banner,
     * bottom, middle, top.
     */
    public static final int ae_banner = 2131296422;
    public static final int ae_bottom_banner = 2131296423;
    public static final int ae_bottom_indicator = 2131296424;
    public static final int ae_middle_banner = 2131296425;
    public static final int ae_middle_indicator = 2131296426;
    public static final int ae_top_banner = 2131296427;
    public static final int ae_top_indicator = 2131296428;
    public static final int agen_house_image = 2131296429;
    public static final int agent_bottom_button_lay = 2131296430;
    public static final int agent_detail_tv = 2131296431;
    public static final int agent_empty = 2131296432;
    public static final int agent_head_bg_iv = 2131296433;
    public static final int agent_head_iv = 2131296434;
    public static final int agent_houselist_bottom_name = 2131296435;
    public static final int agent_houselist_bottom_phone = 2131296436;
    public static final int agent_mark_iv = 2131296437;
    public static final int agent_menu_bar = 2131296438;
    public static final int agent_menu_lay = 2131296439;
    public static final int agent_name_tv = 2131296440;
    public static final int agent_rent_rv = 2131296441;
    public static final int agent_sell_rv = 2131296442;
    public static final int album_house_type_outer_scan_viewPager = 2131296443;
    public static final int album_outer_scan_tableLayout = 2131296444;
    public static final int album_outer_scan_viewPager = 2131296445;
    public static final int album_scan_fragment_image = 2131296446;
    public static final int album_scan_fragment_type_icon = 2131296447;
    /**
     * alertTitle (2131296448) comes before all (2131296449) since 'e' sorts before 'l' at the
     * third character.
     */
    public static final int alertTitle = 2131296448;
    public static final int all = 2131296449;
    public static final int allsize_textview = 2131296450;
    public static final int alpha = 2131296451;
    public static final int always = 2131296452;
    public static final int anchored = 2131296453;
    public static final int answer = 2131296454;
    public static final int answer_comment_list_recyclerView = 2131296455;
    public static final int answer_comment_name = 2131296456;
    public static final int answer_comment_voice_name = 2131296457;
    public static final int answer_comment_voice_view_one = 2131296458;
    public static final int answer_text = 2131296459;
    /**
     * appBarLayout (2131296460) comes before app_bar (2131296461) because 'B' (0x42) sorts before
     * '_' (0x5F). appbar, at 2131296466, comes after the app_ names because 'b' is above '_'.
     */
    public static final int appBarLayout = 2131296460;
    public static final int app_bar = 2131296461;
    public static final int app_bar_layout = 2131296462;
    public static final int app_video_brightness = 2131296463;
    public static final int app_video_brightness_box = 2131296464;
    public static final int app_video_brightness_icon = 2131296465;
    /**
     * appbar and appbar_search follow the five app_ names, so appbar is five above app_bar, not
     * adjacent to it.
     */
    public static final int appbar = 2131296466;
    public static final int appbar_search = 2131296467;
    public static final int appsize_textview = 2131296468;
    public static final int area_divide = 2131296469;
    public static final int area_price = 2131296470;
    public static final int area_price_tip = 2131296471;
    public static final int around_score = 2131296472;
    public static final int arrow_down = 2131296473;
    public static final int arrow_up = 2131296474;
    public static final int ask = 2131296475;
    public static final int ask_btn = 2131296476;
    public static final int assessment_time = 2131296477;
    public static final int assessment_time_layout = 2131296478;
    public static final int associated_bottom = 2131296479;
    public static final int associated_left = 2131296480;
    public static final int associated_right = 2131296481;
    public static final int associated_top = 2131296482;
    public static final int async = 2131296483;
    public static final int atlas_media = 2131296484;
    public static final int attention = 2131296485;
    public static final int attention_container = 2131296486;
    public static final int attention_frame = 2131296487;
    public static final int attention_layout = 2131296488;
    public static final int attention_recycler_view = 2131296489;
    public static final int attention_refresh = 2131296490;
    public static final int attention_rl = 2131296491;
    public static final int author = 2131296492;
    public static final int author_info_cl = 2131296493;
    /**
     * The fifteen authsdk_ ids run from 2131296494 to 2131296508 without a gap, ordered by the
     * suffix text.
     */
    public static final int authsdk_back_btn = 2131296494;
    public static final int authsdk_checkbox_view = 2131296495;
    public static final int authsdk_iv_loading = 2131296496;
    public static final int authsdk_lly_loading = 2131296497;
    public static final int authsdk_login_view = 2131296498;
    public static final int authsdk_logorl_view = 2131296499;
    public static final int authsdk_nologobg_view = 2131296500;
    public static final int authsdk_number_view = 2131296501;
    public static final int authsdk_progressBar = 2131296502;
    public static final int authsdk_protocol_view = 2131296503;
    public static final int authsdk_switch_view = 2131296504;
    public static final int authsdk_title_rl = 2131296505;
    public static final int authsdk_title_tv = 2131296506;
    public static final int authsdk_title_view = 2131296507;
    public static final int authsdk_webview = 2131296508;
    public static final int auto = 2131296509;
    public static final int avatar = 2131296510;
    public static final int avg_price_text = 2131296511;
    /**
     * aw_iv_image and aw_rl_float (2131296512, 2131296513) sort after avg_price_text because 'w'
     * follows 'v'.
     */
    public static final int aw_iv_image = 2131296512;
    public static final int aw_rl_float = 2131296513;
    public static final int award_close_btn = 2131296514;
    public static final int award_content_text = 2131296515;
    public static final int award_hint_text = 2131296516;
    /**
     * back (2131296517), backButton (2131296518), backGround (2131296519) and back_btn
     * (2131296520) are ordered by ASCII 'B' < 'G' < '_'.
     */
    public static final int back = 2131296517;
    public static final int backButton = 2131296518;
    public static final int backGround = 2131296519;
    public static final int back_btn = 2131296520;
    public static final int back_img = 2131296521;
    public static final int back_iv = 2131296522;
    public static final int back_tiny = 2131296523;
    /**
     * background (2131296524) sorts after back_tiny because 'g' (0x67) is above '_'. Seven
     * back-prefixed names therefore lie between back and background.
     */
    public static final int background = 2131296524;
    public static final int banner_indicator = 2131296525;
    public static final int banner_indicatorId = 2131296526;
    public static final int banner_indicator_container = 2131296527;
    public static final int banner_main = 2131296528;
    public static final int bar_center_ly = 2131296529;
    public static final int bar_left_ly = 2131296530;
    public static final int bar_ly = 2131296531;
    public static final int bar_right_ly = 2131296532;
    /**
     * barrier (2131296533) and the later building_info_barrier (2131296652) are distinct. Sharing
     * a word does not share a value.
     */
    public static final int barrier = 2131296533;
    public static final int base_fragment_content = 2131296534;
    public static final int base_layout = 2131296535;
    /**
     * The base_msg_ family is 26 consecutive ids, 2131296536 to 2131296561.
     */
    public static final int base_msg_boss_iv = 2131296536;
    public static final int base_msg_bottom_lay = 2131296537;
    public static final int base_msg_complaints_iv = 2131296538;
    public static final int base_msg_content_lay = 2131296539;
    public static final int base_msg_content_tv = 2131296540;
    public static final int base_msg_delete_iv = 2131296541;
    public static final int base_msg_error_tv = 2131296542;
    public static final int base_msg_extend_lay = 2131296543;
    public static final int base_msg_follow_tv = 2131296544;
    public static final int base_msg_group_line_iv = 2131296545;
    public static final int base_msg_group_time_tv = 2131296546;
    public static final int base_msg_group_tv = 2131296547;
    public static final int base_msg_header_iv = 2131296548;
    public static final int base_msg_header_lay = 2131296549;
    public static final int base_msg_lay = 2131296550;
    public static final int base_msg_name_tv = 2131296551;
    public static final int base_msg_official_iv = 2131296552;
    public static final int base_msg_reliable_iv = 2131296553;
    public static final int base_msg_reply_tv = 2131296554;
    public static final int base_msg_share_tv = 2131296555;
    public static final int base_msg_tag_rv = 2131296556;
    public static final int base_msg_thumb_tv = 2131296557;
    public static final int base_msg_time_tv = 2131296558;
    public static final int base_msg_title_group_tv = 2131296559;
    public static final int base_msg_title_tv = 2131296560;
    public static final int base_msg_top_line_view = 2131296561;
    /**
     * base_popup_content_root to base_toolbar_lay (2131296562 to 2131296565) sort after base_msg_
     * since 'p', 'r' and 't' follow 'm'.
     */
    public static final int base_popup_content_root = 2131296562;
    public static final int base_recycler_view = 2131296563;
    public static final int base_toolbar = 2131296564;
    public static final int base_toolbar_lay = 2131296565;
    /**
     * baseline (2131296566) follows base_toolbar_lay because 'l' sorts after '_'. It stands apart
     * from the base_ family by that one character.
     */
    public static final int baseline = 2131296566;
    public static final int beat_count_tv = 2131296567;
    public static final int beginning = 2131296568;
    public static final int bg_floor = 2131296569;
    public static final int bindNotice = 2131296570;
    public static final int biv_evaluator_header = 2131296571;
    public static final int blocking = 2131296572;
    public static final int bmapView = 2131296573;
    /**
     * both is the lowercase counterpart of BOTH and is 2131296574, a separate constant.
     */
    public static final int both = 2131296574;
    /**
     * bottom (2131296575) and bottomLine (2131296576) both precede bottom_action_btn, since 'L'
     * (0x4C) sorts before '_'.
     */
    public static final int bottom = 2131296575;
    public static final int bottomLine = 2131296576;
    public static final int bottom_action_btn = 2131296577;
    public static final int bottom_call_tv = 2131296578;
    /**
     * Four bottom_dialog_list_item_ ids, 2131296579 to 2131296582, sort img, mark_view_stub,
     * point, title.
     */
    public static final int bottom_dialog_list_item_img = 2131296579;
    public static final int bottom_dialog_list_item_mark_view_stub = 2131296580;
    public static final int bottom_dialog_list_item_point = 2131296581;
    public static final int bottom_dialog_list_item_title = 2131296582;
    public static final int bottom_divider = 2131296583;
    public static final int bottom_follow_tv = 2131296584;
    public static final int bottom_housename_layout = 2131296585;
    public static final int bottom_im_tv = 2131296586;
    public static final int bottom_label_layout = 2131296587;
    public static final int bottom_left = 2131296588;
    /**
     * bottomLine (2131296576) and bottom_line (2131296589) differ only by an underscore and case,
     * yet are thirteen apart.
     */
    public static final int bottom_line = 2131296589;
    public static final int bottom_perch = 2131296590;
    public static final int bottom_progressbar = 2131296591;
    public static final int bottom_recycler_view = 2131296592;
    public static final int bottom_right = 2131296593;
    public static final int bottom_search_tabs = 2131296594;
    public static final int bottom_share_btn = 2131296595;
    public static final int bottom_sheet = 2131296596;
    public static final int bottom_sheet_button_container = 2131296597;
    public static final int bottom_sheet_first_linear_layout = 2131296598;
    public static final int bottom_sheet_second_linear_layout = 2131296599;
    public static final int bottom_space = 2131296600;
    public static final int bottom_view = 2131296601;
    public static final int box = 2131296602;
    /**
     * The bt_ names (2131296603 to 2131296610) come before btmSku (2131296611) because '_' sorts
     * below 'm'. btnCheck and btnOk, 2131296612 and 2131296613, sort before btn_ because 'C' and
     * 'O' are below '_'.
     */
    public static final int bt_back = 2131296603;
    public static final int bt_business_loan = 2131296604;
    public static final int bt_combine_loan = 2131296605;
    public static final int bt_newhouse_tax = 2131296606;
    public static final int bt_reserve_loan = 2131296607;
    public static final int bt_searchresult_back = 2131296608;
    public static final int bt_secondhouse_tax = 2131296609;
    public static final int bt_shielded = 2131296610;
    public static final int btmSku = 2131296611;
    public static final int btnCheck = 2131296612;
    /**
     * btnOk (2131296613) and btn_ok (2131296634) are different ids, 21 apart.
     */
    public static final int btnOk = 2131296613;
    public static final int btn_activity_allow_enter = 2131296614;
    public static final int btn_alert_dialog_cancel = 2131296615;
    public static final int btn_alert_dialog_ok = 2131296616;
    /**
     * btn_back (2131296617) differs from bt_back (2131296603) and back_btn (2131296520). All three
     * exist side by side with different numbers.
     */
    public static final int btn_back = 2131296617;
    public static final int btn_baidu_map = 2131296618;
    public static final int btn_cancel = 2131296619;
    public static final int btn_cancel_or_apply_refund = 2131296620;
    public static final int btn_close = 2131296621;
    public static final int btn_commit = 2131296622;
    public static final int btn_confirm = 2131296623;
    public static final int btn_confirm_file_picker = 2131296624;
    public static final int btn_copy = 2131296625;
    public static final int btn_gaode_map = 2131296626;
    public static final int btn_go_back = 2131296627;
    public static final int btn_go_back_file_picker = 2131296628;
    public static final int btn_jump_calendar = 2131296629;
    public static final int btn_ll = 2131296630;
    public static final int btn_local_map = 2131296631;
    public static final int btn_next_step = 2131296632;
    public static final int btn_off = 2131296633;
    public static final int btn_ok = 2131296634;
    public static final int btn_pay_or_buy_again = 2131296635;
    public static final int btn_pop_cancel = 2131296636;
    public static final int btn_selected_all_file_picker = 2131296637;
    public static final int btn_show = 2131296638;
    public static final int btn_submit = 2131296639;
    public static final int btn_support = 2131296640;
    public static final int btn_to_real_name_auth = 2131296641;
    public static final int btn_unsupport = 2131296642;
    public static final int btn_want_application = 2131296643;
    public static final int btn_want_to_enter = 2131296644;
    /**
     * The btv_ names (2131296645 to 2131296649) sort after btn_want_to_enter because 'v' is above
     * 'n'.
     */
    public static final int btv_item_live_house_type = 2131296645;
    public static final int btv_search_accurate_activity = 2131296646;
    public static final int btv_search_accurate_dynamic = 2131296647;
    public static final int btv_search_accurate_rank_list = 2131296648;
    public static final int btv_search_result_house_type = 2131296649;
    public static final int build_area = 2131296650;
    public static final int building_container = 2131296651;
    public static final int building_info_barrier = 2131296652;
    public static final int building_info_wechat_group_bg = 2131296653;
    public static final int building_lottery_history_icon1 = 2131296654;
    public static final int building_lottery_history_right_layout = 2131296655;
    public static final int building_type = 2131296656;
    public static final int bull = 2131296657;
    public static final int bus_addr_text = 2131296658;
    public static final int business_tv = 2131296659;
    /**
     * button (2131296660) precedes buttonCommit because the shorter string sorts first. The
     * camel-case button names then fill 2131296661 to 2131296666.
     */
    public static final int button = 2131296660;
    public static final int buttonCommit = 2131296661;
    public static final int buttonDel = 2131296662;
    public static final int buttonGetCode = 2131296663;
    public static final int buttonPanel = 2131296664;
    public static final int buttonSelectAll = 2131296665;
    public static final int buttonSubmit = 2131296666;
    /**
     * caculator_ae_view (2131296667) and cal_right (2131296668) sort before calculator_result_
     * since "cac" < "cal" and '_' < 'c' at the fourth place.
     */
    public static final int caculator_ae_view = 2131296667;
    public static final int cal_right = 2131296668;
    /**
     * The seven calculator_result_ ids take 2131296669 to 2131296675. equlesJin and equlesXi come
     * before the lowercase equlesjin forms because 'J' and 'X' sort below 'j'.
     */
    public static final int calculator_result_equlesJin = 2131296669;
    public static final int calculator_result_equlesXi = 2131296670;
    public static final int calculator_result_equlesXiView = 2131296671;
    public static final int calculator_result_equlesjinrel = 2131296672;
    public static final int calculator_result_equlesjinview = 2131296673;
    public static final int calculator_result_equlesrelxi = 2131296674;
    public static final int calculator_result_group = 2131296675;
    public static final int call_hint_text = 2131296676;
    public static final int call_icon = 2131296677;
    public static final int call_tel = 2131296678;
    public static final int call_text = 2131296679;
    public static final int cameraView = 2131296680;
    public static final int camera_button_holder = 2131296681;
    /**
     * camera_switch_btn closes the first stretch at 2131296682, which is 2131296682 − 2131296256 =
     * 426 above ALT. That makes 427 consecutive ids from ALT to here.
     */
    public static final int camera_switch_btn = 2131296682;

    // ---- from piece R$id.2.java ----
  public static final int lin_hot_live_look_back_type=0x7f090a8e;

  /**
   * 0x7f090a8f equals 2131296256 + 0xa8f (2703) = 2131298959. Hex and decimal literals here share
   * one number space, and a leading 0x7f keeps the literal a positive int.
   */
  public static final int lin_hot_live_root=0x7f090a8f;

  /**
   * As a blank final, this field has no value at declaration. It must be assigned exactly once in
   * the static initializer, or the class will not compile. Its slot lies between 0x7f090a8f and
   * 0x7f090a91, so it takes 0x7f090a90.
   */
  public static final int lin_inner_root;

  /**
   * Numbering resumes at 0x7f090a91 here, confirming that the blank final just above holds the
   * single skipped value, 0x...a90.
   */
  public static final int lin_item_live_house_coupon=0x7f090a91;

  public static final int lin_item_live_house_desc=0x7f090a92;

  public static final int lin_item_live_house_type=0x7f090a93;

  public static final int lin_left_item_discount_list=0x7f090a94;

  public static final int lin_live_coupon_car_title=0x7f090a95;

  public static final int lin_live_coupon_heart_title=0x7f090a96;

  public static final int lin_live_coupon_house_title=0x7f090a97;

  public static final int lin_live_house=0x7f090a98;

  public static final int lin_live_house_root=0x7f090a99;

  public static final int lin_live_in=0x7f090a9a;

  public static final int lin_live_in_type=0x7f090a9b;

  public static final int lin_live_news_root=0x7f090a9c;

  public static final int lin_loading=0x7f090a9d;

  public static final int lin_look_back=0x7f090a9e;

  public static final int lin_look_back_type=0x7f090a9f;

  /**
   * This blank final sits between lin_look_back_type (0x...a9f) and lin_map_search_first_line
   * (0x...aa1). The static initializer gives it 2131298976, and 2131298976 − 2131296256 = 2720 =
   * 0xaa0.
   */
  public static final int lin_lottery_type_one;

  public static final int lin_map_search_first_line=0x7f090aa1;

  /**
   * lin_map_search_root and the two lin_moment_ blank finals below fill 0x...aa2, 0x...aa3 and
   * 0x...aa4. They are assigned 2131298978, 2131298979 and 2131298980 in the static initializer.
   */
  public static final int lin_map_search_root;

  public static final int lin_moment_house_more;

  public static final int lin_moment_register_time;

  /**
   * Literal numbering picks up at 0x7f090aa5 after the three blank finals. Stepping from 0x...aa1
   * to here skips exactly three values, one per blank final.
   */
  public static final int lin_normal_text_style=0x7f090aa5;

  public static final int lin_photoview_inner=0x7f090aa6;

  public static final int lin_price_and_name=0x7f090aa7;

  public static final int lin_rank_list_title=0x7f090aa8;

  public static final int lin_rank_pop_known=0x7f090aa9;

  /**
   * The blank final here fills 0x...aaa between 0x...aa9 and 0x...aab. Its static assignment of
   * 2131298986 is 2131296256 + 2730, and 2730 is 0xaaa.
   */
  public static final int lin_recheck_type_one;

  public static final int lin_register_root=0x7f090aab;

  public static final int lin_right=0x7f090aac;

  public static final int lin_right_part=0x7f090aad;

  public static final int lin_root=0x7f090aae;

  public static final int lin_root_title=0x7f090aaf;

  public static final int lin_search_accurate_activity=0x7f090ab0;

  public static final int lin_search_accurate_dynamic=0x7f090ab1;

  public static final int lin_search_accurate_rank_list=0x7f090ab2;

  public static final int lin_search_filter_root=0x7f090ab3;

  public static final int lin_search_house_tag=0x7f090ab4;

  public static final int lin_search_live_forecast=0x7f090ab5;

  public static final int lin_search_normal_house_ticket=0x7f090ab6;

  public static final int lin_search_normal_house_type=0x7f090ab7;

  public static final int lin_search_result_desc=0x7f090ab8;

  public static final int lin_search_ticket_desc=0x7f090ab9;

  /**
   * The five lin_share_ ids are 0x7f090aba to 0x7f090abe, sorted download, friend, qzone, sina,
   * wexin.
   */
  public static final int lin_share_download=0x7f090aba;

  public static final int lin_share_friend=0x7f090abb;

  public static final int lin_share_qzone=0x7f090abc;

  public static final int lin_share_sina=0x7f090abd;

  public static final int lin_share_wexin=0x7f090abe;

  public static final int lin_special_type_district=0x7f090abf;

  public static final int lin_special_type_more_district=0x7f090ac0;

  public static final int lin_status_tag=0x7f090ac1;

  public static final int lin_tag=0x7f090ac2;

  public static final int lin_view_all_discount=0x7f090ac3;

  public static final int lin_view_all_sell_out=0x7f090ac4;

  public static final int lin_view_more_size_one=0x7f090ac5;

  public static final int lin_view_more_size_two=0x7f090ac6;

  public static final int lin_wish_content_style=0x7f090ac7;

  public static final int lin_wish_desc=0x7f090ac8;

  public static final int lin_wish_price=0x7f090ac9;

  /**
   * line (0x...aca) precedes line1 (0x...acb) and line3 (0x...acc), since a shorter prefix sorts
   * first and digits sort below '_'.
   */
  public static final int line=0x7f090aca;

  public static final int line1=0x7f090acb;

  public static final int line3=0x7f090acc;

  public static final int line_news=0x7f090acd;

  public static final int line_one=0x7f090ace;

  /**
   * line_scan_album is blank and fills 0x...acf between line_one (0x...ace) and line_three
   * (0x...ad0). The static initializer sets it to 2131299023, which is 2131296256 + 2767.
   */
  public static final int line_scan_album;

  public static final int line_three=0x7f090ad0;

  public static final int line_two=0x7f090ad1;

  /**
   * linear (0x...ad2), linear1, linear2 and linearLayout (0x...ad5) sort in that order because '1'
   * < '2' < 'L' < '_' in ASCII.
   */
  public static final int linear=0x7f090ad2;

  public static final int linear1=0x7f090ad3;

  public static final int linear2=0x7f090ad4;

  public static final int linearLayout=0x7f090ad5;

  public static final int linear_all=0x7f090ad6;

  public static final int linear_deal_menu=0x7f090ad7;

  public static final int linear_house_tag=0x7f090ad8;

  public static final int linear_map_tags=0x7f090ad9;

  public static final int linear_nearby=0x7f090ada;

  public static final int linear_record=0x7f090adb;

  public static final int linear_search_record=0x7f090adc;

  public static final int linear_tags=0x7f090add;

  /**
   * The linelayout_ names (0x...ade to 0x...ae0) sort after linear_tags because 'l' in "linel" is
   * above 'a' in "linea".
   */
  public static final int linelayout_background=0x7f090ade;

  public static final int linelayout_bottomline=0x7f090adf;

  public static final int linelayout_topline=0x7f090ae0;

  public static final int list=0x7f090ae1;

  /**
   * listMode (0x...ae2) comes before list_divider (0x...ae3) because 'M' sorts below '_'.
   */
  public static final int listMode=0x7f090ae2;

  public static final int list_divider=0x7f090ae3;

  public static final int list_item=0x7f090ae4;

  public static final int list_map_iv=0x7f090ae5;

  public static final int list_marker_iv=0x7f090ae6;

  public static final int listview=0x7f090ae7;

  public static final int listview_roomtype=0x7f090ae8;

  public static final int live=0x7f090ae9;

  /**
   * liveRecyclerView (0x...aea) sits between live and live_consultant_footer, since 'R' (0x52)
   * sorts below '_'.
   */
  public static final int liveRecyclerView=0x7f090aea;

  public static final int live_consultant_footer=0x7f090aeb;

  public static final int live_consultant_header=0x7f090aec;

  public static final int live_consultant_root=0x7f090aed;

  public static final int live_end_title=0x7f090aee;

  public static final int live_forecast_head_icon=0x7f090aef;

  public static final int live_hot_head_icon=0x7f090af0;

  public static final int live_house_attention=0x7f090af1;

  /**
   * live_load_layout, live_recommend_close and live_refresh_layout are three blank finals for
   * 0x...af2 to 0x...af4. live_status resumes the literals at 0x...af5.
   */
  public static final int live_load_layout;

  public static final int live_recommend_close;

  public static final int live_refresh_layout;

  public static final int live_status=0x7f090af5;

  /**
   * live_top_divide and live_top_widget are blank finals for 0x...af6 and 0x...af7. Together with
   * the three above, five of the live_ slots here get their value at class initialization.
   */
  public static final int live_top_divide;

  public static final int live_top_widget;

  public static final int live_type=0x7f090af8;

  /**
   * ll (0x...af9) comes first, then the camel-case llCommunityHxArea through llRecommendRent
   * (0x...afa to 0x...b03), then ll_account_setting at 0x...b04, because capitals sort below '_'.
   */
  public static final int ll=0x7f090af9;

  public static final int llCommunityHxArea=0x7f090afa;

  public static final int llEsfAsk=0x7f090afb;

  public static final int llEsfKnow=0x7f090afc;

  public static final int llEsfKnowAsk=0x7f090afd;

  public static final int llEsfMenu=0x7f090afe;

  public static final int llHomeHouseTagLayout=0x7f090aff;

  public static final int llRecommendCommunity=0x7f090b00;

  public static final int llRecommendEsf=0x7f090b01;

  public static final int llRecommendEsfRent=0x7f090b02;

  public static final int llRecommendRent=0x7f090b03;

  public static final int ll_account_setting=0x7f090b04;

  public static final int ll_activity_layout=0x7f090b05;

  /**
   * ll_ae_wrap fills 0x...b06 between ll_activity_layout (0x...b05) and ll_agent_right (0x...b07).
   * The static initializer assigns 2131299078, which is 2131296256 + 2822.
   */
  public static final int ll_ae_wrap;

  public static final int ll_agent_right=0x7f090b07;

  public static final int ll_album=0x7f090b08;

  public static final int ll_apply_company=0x7f090b09;

  public static final int ll_apply_personal=0x7f090b0a;

  public static final int ll_article_data=0x7f090b0b;

  public static final int ll_article_index=0x7f090b0c;

  public static final int ll_ask=0x7f090b0d;

  public static final int ll_ask_by_phone=0x7f090b0e;

  public static final int ll_banner=0x7f090b0f;

  public static final int ll_bottom=0x7f090b10;

  public static final int ll_bottom_layout=0x7f090b11;

  public static final int ll_bottoms=0x7f090b12;

  /**
   * This blank final fills 0x...b13. The static initializer gives it 2131299091 = 2131296256 +
   * 2835, and 2835 is 0xb13.
   */
  public static final int ll_call;

  public static final int ll_center=0x7f090b14;

  public static final int ll_check=0x7f090b15;

  public static final int ll_choice_city=0x7f090b16;

  public static final int ll_code=0x7f090b17;

  public static final int ll_common_questions=0x7f090b18;

  public static final int ll_condtion=0x7f090b19;

  public static final int ll_confirm=0x7f090b1a;

  public static final int ll_consultant_info=0x7f090b1b;

  public static final int ll_container=0x7f090b1c;

  public static final int ll_container_house_type=0x7f090b1d;

  public static final int ll_content=0x7f090b1e;

  public static final int ll_content_manage=0x7f090b1f;

  public static final int ll_content_view=0x7f090b20;

  public static final int ll_copy=0x7f090b21;

  public static final int ll_coupon_confirm=0x7f090b22;

  public static final int ll_data_analysis=0x7f090b23;

  public static final int ll_delete_or_voice=0x7f090b24;

  public static final int ll_detail=0x7f090b25;

  public static final int ll_dynamic_link=0x7f090b26;

  public static final int ll_empty=0x7f090b27;

  public static final int ll_fans_num=0x7f090b28;

  public static final int ll_feedback_info=0x7f090b29;

  public static final int ll_follow_bg=0x7f090b2a;

  public static final int ll_follow_num=0x7f090b2b;

  /**
   * ll_graph_code (0x...b2c) and ll_graphcode (0x...b2e) differ only by an underscore. They are
   * separate ids, with ll_graph_layer between them.
   */
  public static final int ll_graph_code=0x7f090b2c;

  /**
   * ll_graph_layer is blank and takes 0x...b2d, the value between the two graph-code spellings,
   * via its static assignment of 2131299117.
   */
  public static final int ll_graph_layer;

  public static final int ll_graphcode=0x7f090b2e;

  public static final int ll_header=0x7f090b2f;

  public static final int ll_header_sub=0x7f090b30;

  public static final int ll_header_title=0x7f090b31;

  public static final int ll_highlights=0x7f090b32;

  public static final int ll_home_ask=0x7f090b33;

  public static final int ll_home_news=0x7f090b34;

  public static final int ll_home_region=0x7f090b35;

  public static final int ll_honor=0x7f090b36;

  /**
   * ll_house_area and ll_house_condition_view are blank finals for 0x...b37 and 0x...b38
   * (2131299127 and 2131299128). ll_house_info resumes at 0x...b39.
   */
  public static final int ll_house_area;

  public static final int ll_house_condition_view;

  public static final int ll_house_info=0x7f090b39;

  public static final int ll_house_layout=0x7f090b3a;

  public static final int ll_house_tag=0x7f090b3b;

  public static final int ll_house_tags=0x7f090b3c;

  /**
   * ll_house_type is blank and fills 0x...b3d between ll_house_tags (0x...b3c) and
   * ll_id_card_picture (0x...b3e).
   */
  public static final int ll_house_type;

  public static final int ll_id_card_picture=0x7f090b3e;

  public static final int ll_indicator=0x7f090b3f;

  public static final int ll_info_header=0x7f090b40;

  public static final int ll_input_layer=0x7f090b41;

  public static final int ll_invitation_code=0x7f090b42;

  public static final int ll_left=0x7f090b43;

  public static final int ll_likes=0x7f090b44;

  public static final int ll_live=0x7f090b45;

  /**
   * This blank final takes 0x...b46, assigned as 2131299142 in the static initializer, which is
   * 2131296256 + 2886.
   */
  public static final int ll_login_info;

  public static final int ll_look_house_take_car=0x7f090b47;

  public static final int ll_mContainer=0x7f090b48;

  /**
   * ll_map_search_condition_view (blank, 0x...b49) sits between ll_mContainer (0x...b48) and
   * ll_map_search_title_root (0x...b4a). 'C' in mContainer sorts below 'a' in map.
   */
  public static final int ll_map_search_condition_view;

  public static final int ll_map_search_title_root=0x7f090b4a;

  /**
   * ll_message is blank and fills 0x...b4b, assigned 2131299147, between the two map_search ids
   * and ll_mine_attention.
   */
  public static final int ll_message;

  public static final int ll_mine_attention=0x7f090b4c;

  public static final int ll_mine_calculator=0x7f090b4d;

  public static final int ll_mine_draft=0x7f090b4e;

  public static final int ll_mine_question=0x7f090b4f;

  public static final int ll_mine_suggest=0x7f090b50;

  public static final int ll_month_detail=0x7f090b51;

  public static final int ll_more_info=0x7f090b52;

  public static final int ll_my_works=0x7f090b53;

  public static final int ll_name=0x7f090b54;

  public static final int ll_new_house_condition_view=0x7f090b55;

  /**
   * ll_nodata and ll_not_log_in are adjacent blank finals for 0x...b56 and 0x...b57.
   */
  public static final int ll_nodata;

  public static final int ll_not_log_in;

  public static final int ll_number=0x7f090b58;

  /**
   * ll_old_pwd (blank, 0x...b59) and ll_origin_pwd (0x...b61) are different ids eight apart, even
   * though both names end in _pwd.
   */
  public static final int ll_old_pwd;

  public static final int ll_online_chat=0x7f090b5a;

  public static final int ll_online_consultation=0x7f090b5b;

  public static final int ll_open_time=0x7f090b5c;

  public static final int ll_operation_delete=0x7f090b5d;

  public static final int ll_operation_edit=0x7f090b5e;

  public static final int ll_operation_recall=0x7f090b5f;

  public static final int ll_operation_stick=0x7f090b60;

  public static final int ll_origin_pwd=0x7f090b61;

  public static final int ll_phone=0x7f090b62;

  /**
   * ll_phone_layer is blank and takes 0x...b63 (2131299171), one above ll_phone (0x...b62).
   */
  public static final int ll_phone_layer;

  public static final int ll_platform_logo=0x7f090b64;

  /**
   * ll_price is blank, 0x...b65, assigned 2131299173 in the static initializer.
   */
  public static final int ll_price;

  public static final int ll_project_highlights=0x7f090b66;

  public static final int ll_publish_work=0x7f090b67;

  public static final int ll_pwd=0x7f090b68;

  public static final int ll_query_discount=0x7f090b69;

  public static final int ll_question_detail=0x7f090b6a;

  public static final int ll_quick_reply=0x7f090b6b;

  public static final int ll_recommend_layout=0x7f090b6c;

  public static final int ll_redpocket=0x7f090b6d;

  public static final int ll_replay=0x7f090b6e;

  public static final int ll_right=0x7f090b6f;

  public static final int ll_right_layout=0x7f090b70;

  public static final int ll_roundtrip_left=0x7f090b71;

  public static final int ll_roundtrip_right=0x7f090b72;

  public static final int ll_sale_point_layout=0x7f090b73;

  /**
   * ll_search_history takes 0x...b74 through its static assignment of 2131299188, which is
   * 2131296256 + 2932.
   */
  public static final int ll_search_history;

  public static final int ll_second_house_condition_view=0x7f090b75;

  /**
   * ll_select is blank at 0x...b76. ll_select_community (0x...b77), which starts with the same
   * text, has a literal and sorts directly after it.
   */
  public static final int ll_select;

  public static final int ll_select_community=0x7f090b77;

  public static final int ll_seller_result=0x7f090b78;

  /**
   * ll_selling_price fills 0x...b79 (2131299193) between ll_seller_result (0x...b78) and
   * ll_setting_infos (0x...b7a).
   */
  public static final int ll_selling_price;

  public static final int ll_setting_infos=0x7f090b7a;

  public static final int ll_setting_time=0x7f090b7b;

  public static final int ll_share=0x7f090b7c;

  public static final int ll_shielded=0x7f090b7d;

  public static final int ll_source=0x7f090b7e;

  public static final int ll_star_review=0x7f090b7f;

  public static final int ll_subscrib=0x7f090b80;

  public static final int ll_system_setting=0x7f090b81;

  /**
   * ll_tabs is blank, 0x...b82 (2131299202). It shares no value with ll_top_tabs, which is
   * 0x...b8f.
   */
  public static final int ll_tabs;

  public static final int ll_tag=0x7f090b83;

  public static final int ll_take=0x7f090b84;

  public static final int ll_tap=0x7f090b85;

  public static final int ll_tax_second_house=0x7f090b86;

  /**
   * ll_thumb (blank, 0x...b87) and ll_thumbnail (0x...b88) are adjacent but distinct ids.
   */
  public static final int ll_thumb;

  public static final int ll_thumbnail=0x7f090b88;

  public static final int ll_ticket_come=0x7f090b89;

  public static final int ll_ticket_details=0x7f090b8a;

  /**
   * ll_title is blank at 0x...b8b, assigned 2131299211, between ll_tool_bar_file_picker's
   * predecessor and ll_tool_bar_file_picker (0x...b8c).
   */
  public static final int ll_title;

  public static final int ll_tool_bar_file_picker=0x7f090b8c;

  /**
   * ll_top (0x...b8d), ll_top_tabs (0x...b8f) and ll_topic (0x...b90) are blank finals.
   * ll_top_info between them keeps its literal 0x...b8e.
   */
  public static final int ll_top;

  public static final int ll_top_info=0x7f090b8e;

  public static final int ll_top_tabs;

  public static final int ll_topic;

  public static final int ll_topleft=0x7f090b91;

  public static final int ll_topright=0x7f090b92;

  public static final int ll_tops=0x7f090b93;

  public static final int ll_tv_on_sale=0x7f090b94;

  public static final int ll_type_container=0x7f090b95;

  public static final int ll_user=0x7f090b96;

  public static final int ll_user_agreement=0x7f090b97;

  public static final int ll_usr_info=0x7f090b98;

  public static final int ll_verifyCode_bg=0x7f090b99;

  public static final int ll_video_or_vr_layout=0x7f090b9a;

  /**
   * ll_vr and ll_vr_takelook fill 0x...b9b and 0x...b9c, assigned 2131299227 and 2131299228.
   */
  public static final int ll_vr;

  public static final int ll_vr_takelook;

  public static final int ll_web_left=0x7f090b9d;

  public static final int ll_welcome=0x7f090b9e;

  /**
   * load_layout is blank at 0x...b9f. The four load_more_ ids follow with literals 0x...ba0 to
   * 0x...ba3.
   */
  public static final int load_layout;

  public static final int load_more_load_end_view=0x7f090ba0;

  public static final int load_more_load_fail_view=0x7f090ba1;

  public static final int load_more_loading_view=0x7f090ba2;

  public static final int load_more_view=0x7f090ba3;

  /**
   * load_view is blank at 0x...ba4 (2131299236). It sorts after the load_more_ ids because 'v' is
   * above 'm'.
   */
  public static final int load_view;

  public static final int loading=0x7f090ba5;

  public static final int loading_progress=0x7f090ba6;

  public static final int loading_text=0x7f090ba7;

  /**
   * The seventeen loancalculatoActivity_ ids run 0x...ba8 to 0x...bb8. loancalculato_gjj_sy
   * follows at 0x...bb9 because 'A' (0x41) sorts below '_'.
   */
  public static final int loancalculatoActivity_calBtn=0x7f090ba8;

  public static final int loancalculatoActivity_firstSizeTv=0x7f090ba9;

  public static final int loancalculatoActivity_linear=0x7f090baa;

  public static final int loancalculatoActivity_loadEdt=0x7f090bab;

  public static final int loancalculatoActivity_loanTotal=0x7f090bac;

  public static final int loancalculatoActivity_loanTv=0x7f090bad;

  public static final int loancalculatoActivity_relFirst=0x7f090bae;

  public static final int loancalculatoActivity_totalEdt=0x7f090baf;

  public static final int loancalculatoActivity_tradeLoan=0x7f090bb0;

  public static final int loancalculatoActivity_tradeLoanEdt=0x7f090bb1;

  public static final int loancalculatoActivity_tradeLoanSizeTv=0x7f090bb2;

  public static final int loancalculatoActivity_tradeLoanTv=0x7f090bb3;

  public static final int loancalculatoActivity_tradeLoanraterel=0x7f090bb4;

  public static final int loancalculatoActivity_tradeLoanrel=0x7f090bb5;

  public static final int loancalculatoActivity_wanTv=0x7f090bb6;

  public static final int loancalculatoActivity_yearTv=0x7f090bb7;

  public static final int loancalculatoActivity_yearrel=0x7f090bb8;

  public static final int loancalculato_gjj_sy=0x7f090bb9;

  public static final int location=0x7f090bba;

  public static final int location_rest=0x7f090bbb;

  public static final int location_type=0x7f090bbc;

  public static final int lock_screen=0x7f090bbd;

  public static final int log_info=0x7f090bbe;

  public static final int login_content=0x7f090bbf;

  public static final int login_group_ids=0x7f090bc0;

  public static final int logined_publish=0x7f090bc1;

  public static final int logo_layout=0x7f090bc2;

  public static final int longImg=0x7f090bc3;

  public static final int look=0x7f090bc4;

  public static final int look_house_bottom_listview=0x7f090bc5;

  public static final int look_house_car_hot_item_icon=0x7f090bc6;

  public static final int look_house_car_jump_to_car=0x7f090bc7;

  public static final int look_house_cat_item_top_layout=0x7f090bc8;

  public static final int look_house_hot_line_cover=0x7f090bc9;

  public static final int look_house_hot_line_introduce=0x7f090bca;

  public static final int look_house_hot_line_list=0x7f090bcb;

  public static final int look_house_hot_line_signup_unum=0x7f090bcc;

  public static final int look_house_hot_line_title=0x7f090bcd;

  public static final int look_house_tip_close_btn=0x7f090bce;

  public static final int look_house_tip_confirm_btn=0x7f090bcf;

  public static final int look_more=0x7f090bd0;

  public static final int look_total_attention=0x7f090bd1;

  /**
   * lotteryHistoryWidget and the thirteen lottery_draw_ names below it are blank finals covering
   * 0x...bd2 to 0x...bdf. The camel-case name comes first because 'H' sorts below '_'.
   */
  public static final int lotteryHistoryWidget;

  public static final int lottery_draw_all;

  public static final int lottery_draw_all1;

  public static final int lottery_draw_all2;

  public static final int lottery_draw_gangxu1;

  public static final int lottery_draw_layout;

  public static final int lottery_draw_layout1;

  public static final int lottery_draw_layout2;

  public static final int lottery_draw_normal;

  public static final int lottery_draw_penggai1;

  public static final int lottery_draw_penggai2;

  public static final int lottery_draw_putong1;

  public static final int lottery_draw_require;

  public static final int lottery_draw_shack;

  /**
   * lottery_draw_title carries a literal, 0x7f090be0, directly after the blank lottery_draw_shack
   * (0x...bdf). Blank and literal fields interleave by name order, not by kind.
   */
  public static final int lottery_draw_title=0x7f090be0;

  public static final int lottery_draw_title1=0x7f090be1;

  public static final int lottery_draw_title2=0x7f090be2;

  public static final int lottery_history_arrows=0x7f090be3;

  public static final int lottery_history_date=0x7f090be4;

  public static final int lottery_history_house_count=0x7f090be5;

  public static final int lottery_history_house_layout=0x7f090be6;

  public static final int lottery_history_house_name=0x7f090be7;

  public static final int lottery_history_house_price=0x7f090be8;

  public static final int lottery_history_status=0x7f090be9;

  /**
   * ltr at 0x...bea sorts after the lottery_ names, since 't' follows 'o' at the second letter.
   */
  public static final int ltr=0x7f090bea;

  public static final int lv_attention=0x7f090beb;

  public static final int lv_condition=0x7f090bec;

  public static final int lv_dropdown=0x7f090bed;

  public static final int lv_group_condition=0x7f090bee;

  public static final int lv_my_works=0x7f090bef;

  public static final int lv_new_house_list=0x7f090bf0;

  public static final int lv_pop_second_house=0x7f090bf1;

  public static final int lv_second_house_list=0x7f090bf2;

  public static final int lv_sessions=0x7f090bf3;

  public static final int lv_sub_condition=0x7f090bf4;

  /**
   * mAe_divide (0x...bf5) and mAreaDivide (0x...bf6) precede the blank mAround names, since 'e' <
   * 'r' in the third character.
   */
  public static final int mAe_divide=0x7f090bf5;

  public static final int mAreaDivide=0x7f090bf6;

  /**
   * mAroundHouseListWidget through mAssociatedHouse are four blank finals for 0x...bf7 to
   * 0x...bfa, assigned 2131299319 to 2131299322.
   */
  public static final int mAroundHouseListWidget;

  public static final int mAroundWidget;

  public static final int mAskAnswer;

  public static final int mAssociatedHouse;

  /**
   * mAvator has the literal 0x7f090bfb, one above the last of the four blank finals before it.
   */
  public static final int mAvator=0x7f090bfb;

  /**
   * The four mBanner blank finals fill 0x...bfc to 0x...bff, and the literal numbering continues
   * at mBarrageLoadLayout with 0x...c00.
   */
  public static final int mBannerRankFlush;

  public static final int mBannerRanks;

  public static final int mBannerTabIndicate;

  public static final int mBannerView;

  public static final int mBarrageLoadLayout=0x7f090c00;

  /**
   * mBarrageView is blank at 0x...c01 (2131299329), between mBarrageLoadLayout (0x...c00) and
   * mBarrier (0x...c02).
   */
  public static final int mBarrageView;

  public static final int mBarrier=0x7f090c02;

  public static final int mBarrierHorizontal=0x7f090c03;

  public static final int mBarrierInfo=0x7f090c04;

  public static final int mBarrierVertical=0x7f090c05;

  public static final int mBarrier_bottom=0x7f090c06;

  public static final int mBarrier_right=0x7f090c07;

  /**
   * mBasicInfo is blank and takes 0x...c08, after the six mBarrier ids (0x...c02 to 0x...c07).
   */
  public static final int mBasicInfo;

  public static final int mBegin=0x7f090c09;

  public static final int mBlock=0x7f090c0a;

  /**
   * mBlockTabs and mBottomAgree fill 0x...c0b and 0x...c0c, just after mBlock (0x...c0a).
   */
  public static final int mBlockTabs;

  public static final int mBottomAgree;

  public static final int mBottomGuide=0x7f090c0d;

  public static final int mBottomSpace=0x7f090c0e;

  /**
   * From mBottomWidget to mBusinessXuanFang, fifteen blank finals in a row cover 0x...c0f to
   * 0x...c1d, assigned 2131299343 to 2131299357. mCLContainer resumes the literals at 0x...c1e.
   */
  public static final int mBottomWidget;

  public static final int mBrandHallWidget;

  public static final int mBuildingInfo;

  public static final int mBuildingInfoPager;

  public static final int mBusinessBottomWidget;

  public static final int mBusinessCarSeat;

  public static final int mBusinessCheTicket;

  public static final int mBusinessCouponYZ;

  public static final int mBusinessHotHouseWidget;

  public static final int mBusinessLotterNumber;

  public static final int mBusinessShakeHouse;

  public static final int mBusinessSpecialHouse;

  public static final int mBusinessTopWidget;

  public static final int mBusinessTwitter;

  public static final int mBusinessXuanFang;

  /**
   * mCLContainer and mCLTopInfo sort before mCardContainer because capital 'L' (0x4C) is below 'a'
   * (0x61).
   */
  public static final int mCLContainer=0x7f090c1e;

  public static final int mCLTopInfo=0x7f090c1f;

  public static final int mCardContainer=0x7f090c20;

  /**
   * mCard_root is blank at 0x...c21, after mCardContainer (0x...c20). 'C' sorts below '_'.
   */
  public static final int mCard_root;

  public static final int mChooseLoading=0x7f090c22;

  public static final int mClBtn=0x7f090c23;

  public static final int mClData=0x7f090c24;

  public static final int mClUsr=0x7f090c25;

  /**
   * mColumnGroup and mComment are blank finals for 0x...c26 and 0x...c27.
   */
  public static final int mColumnGroup;

  public static final int mComment;

  public static final int mCommentRecyclerView=0x7f090c28;

  /**
   * mCommentWidget, mComplete_text and mConsultant cover 0x...c29 to 0x...c2b through the static
   * initializer.
   */
  public static final int mCommentWidget;

  public static final int mComplete_text;

  public static final int mConsultant;

  public static final int mConsultantLayer=0x7f090c2c;

  /**
   * mContainer is blank at 0x...c2d (2131299373). mContaniner, at 0x...c30, is a different field
   * with a different value.
   */
  public static final int mContainer;

  public static final int mContainerLeft=0x7f090c2e;

  public static final int mContainerRight=0x7f090c2f;

  public static final int mContaniner=0x7f090c30;

  public static final int mContent=0x7f090c31;

  public static final int mContentRecyclerView=0x7f090c32;

  public static final int mCoupon=0x7f090c33;

  /**
   * mCouponEtcTicket and mCouponGroup fill 0x...c34 and 0x...c35, between mCoupon (0x...c33) and
   * mCouponSingleFlowLayout (0x...c36).
   */
  public static final int mCouponEtcTicket;

  public static final int mCouponGroup;

  public static final int mCouponSingleFlowLayout=0x7f090c36;

  public static final int mDesc=0x7f090c37;

  /**
   * mDistributionConsultantWidget and mDivide are blank finals for 0x...c38 and 0x...c39.
   * mDivideLine continues with the literal 0x...c3a.
   */
  public static final int mDistributionConsultantWidget;

  public static final int mDivide;

  public static final int mDivideLine=0x7f090c3a;

  public static final int mDivide_downpayment=0x7f090c3b;

  public static final int mDivide_etc=0x7f090c3c;

  public static final int mDivide_subway=0x7f090c3d;

  public static final int mDivide_ticket=0x7f090c3e;

  public static final int mDot=0x7f090c3f;

  public static final int mDownBarrier=0x7f090c40;

  /**
   * mDynamicWidget fills 0x...c41 (2131299393), after mDownBarrier at 0x...c40.
   */
  public static final int mDynamicWidget;

  public static final int mEcoupon=0x7f090c42;

  /**
   * mEmptyGroup (0x...c43, literal) and mEmpty_group (blank, 0x...c44) are different ids that
   * differ only in case and one underscore.
   */
  public static final int mEmptyGroup=0x7f090c43;

  public static final int mEmpty_group;

  public static final int mEnd=0x7f090c45;

  /**
   * mEtcTicket and mEvaGroup fill 0x...c46 and 0x...c47, between mEnd (0x...c45) and mEvaRatingBar
   * (0x...c48).
   */
  public static final int mEtcTicket;

  public static final int mEvaGroup;

  public static final int mEvaRatingBar=0x7f090c48;

  /**
   * mEvaluationBlocks and mEvaluationCardRecyclerView cover 0x...c49 and 0x...c4a, before the
   * literal mEvaluationItemRecyclerView at 0x...c4b.
   */
  public static final int mEvaluationBlocks;

  public static final int mEvaluationCardRecyclerView;

  public static final int mEvaluationItemRecyclerView=0x7f090c4b;

  public static final int mEvaluationRecycler=0x7f090c4c;

  /**
   * Four blank finals, from mEvaluationToolbar to mFindHouseWechat, fill 0x...c4d to 0x...c50,
   * assigned 2131299405 to 2131299408.
   */
  public static final int mEvaluationToolbar;

  public static final int mEvaluationWidget;

  public static final int mFindHouseAndWechatWidget;

  public static final int mFindHouseWechat;

  public static final int mFitBg=0x7f090c51;

  public static final int mFlowLayout=0x7f090c52;

  public static final int mFrameRadar=0x7f090c53;

  public static final int mGridRecyclerView=0x7f090c54;

  public static final int mGridView=0x7f090c55;

  public static final int mGroup=0x7f090c56;

  /**
   * mGroupCancelAccount is blank and takes 0x...c57, assigned 2131299415 = 2131296256 + 3159, one
   * above mGroup (0x...c56).
   */
  public static final int mGroupCancelAccount;

    // ---- from piece R$id.3.java ----
    public static final int sun_top_layout=0x7f0911d5;
    /**
     * 0x7f0911d6 equals 2131296256 + 4566 = 2131300822. Numbering here continues one per name as
     * in the earlier hex stretch.
     */
    public static final int sunhouse_cfj_ll=0x7f0911d6;
    public static final int sunhouse_dkjsq_ll=0x7f0911d7;
    public static final int sunhouse_gfzc_ll=0x7f0911d8;
    public static final int sunhouse_gfzg_ll=0x7f0911d9;
    public static final int sunhouse_jjkp_ll=0x7f0911da;
    public static final int sunhouse_more_tv=0x7f0911db;
    public static final int sunhouse_rmlp_ll=0x7f0911dc;
    public static final int sunhouse_scene_desc=0x7f0911dd;
    public static final int sunhouse_scene_head=0x7f0911de;
    public static final int sunhouse_scene_img=0x7f0911df;
    public static final int sunhouse_scene_name=0x7f0911e0;
    public static final int sunhouse_scene_participate=0x7f0911e1;
    public static final int sunhouse_scene_title=0x7f0911e2;
    public static final int sunhouse_yhxf_ll=0x7f0911e3;
    /**
     * sunnyWidget fills 0x...11e4 between sunhouse_yhxf_ll (0x...11e3) and surfaceView
     * (0x...11e5). The static initializer supplies 2131300836, and 2131300836 − 2131296256 = 4580
     * = 0x11e4.
     */
    public static final int sunnyWidget;
    public static final int surfaceView=0x7f0911e5;
    public static final int surface_container=0x7f0911e6;
    /**
     * sv_container is blank at 0x...11e7 (2131300839), between surface_container (0x...11e6) and
     * sv_content (0x...11e8).
     */
    public static final int sv_container;
    public static final int sv_content=0x7f0911e8;
    public static final int sv_publish=0x7f0911e9;
    public static final int sv_supporting_facilities_layout=0x7f0911ea;
    public static final int swipeLayout=0x7f0911eb;
    public static final int swipe_refresh_layout=0x7f0911ec;
    public static final int tabMode=0x7f0911ed;
    /**
     * tab_all1 and tab_all2 fill 0x...11ee and 0x...11ef, right after tabMode (0x...11ed), because
     * 'M' sorts below '_'.
     */
    public static final int tab_all1;
    public static final int tab_all2;
    public static final int tab_bank=0x7f0911f0;
    public static final int tab_bus=0x7f0911f1;
    public static final int tab_center=0x7f0911f2;
    /**
     * tab_explore_house is blank at 0x...11f3, assigned 2131300851.
     */
    public static final int tab_explore_house;
    public static final int tab_food=0x7f0911f4;
    public static final int tab_hospital=0x7f0911f5;
    public static final int tab_house=0x7f0911f6;
    /**
     * tab_house_dynamic takes 0x...11f7 (2131300855), one above tab_house (0x...11f6).
     */
    public static final int tab_house_dynamic;
    public static final int tab_item_circle=0x7f0911f8;
    public static final int tab_item_explore=0x7f0911f9;
    public static final int tab_item_image_scan_tv=0x7f0911fa;
    public static final int tab_item_knowledge_tv=0x7f0911fb;
    public static final int tab_item_mine=0x7f0911fc;
    public static final int tab_item_poi_tv=0x7f0911fd;
    public static final int tab_item_recommend=0x7f0911fe;
    public static final int tab_item_youhui=0x7f0911ff;
    public static final int tab_layout=0x7f091200;
    /**
     * tab_layout_perch is blank at 0x...1201, one above tab_layout (0x...1200).
     */
    public static final int tab_layout_perch;
    public static final int tab_line=0x7f091202;
    /**
     * tab_message and tab_notice fill 0x...1203 and 0x...1204, between tab_line and
     * tab_num_text_circle.
     */
    public static final int tab_message;
    public static final int tab_notice;
    public static final int tab_num_text_circle=0x7f091205;
    public static final int tab_num_text_mine=0x7f091206;
    public static final int tab_num_text_youhui=0x7f091207;
    /**
     * Eight blank finals in a row, tab_penggai1 through tab_rb_house_type, cover 0x...1208 to
     * 0x...120f (2131300872 to 2131300879). tab_rb_select keeps its literal 0x...1210.
     */
    public static final int tab_penggai1;
    public static final int tab_penggai2;
    public static final int tab_putong1;
    public static final int tab_rb_around;
    public static final int tab_rb_ask;
    public static final int tab_rb_basic;
    public static final int tab_rb_dynamic;
    public static final int tab_rb_house_type;
    public static final int tab_rb_select=0x7f091210;
    /**
     * The five tab_rb_top_ blank finals fill 0x...1211 to 0x...1215. tab_rb_top_select closes the
     * group with the literal 0x...1216.
     */
    public static final int tab_rb_top_around;
    public static final int tab_rb_top_ask;
    public static final int tab_rb_top_basic;
    public static final int tab_rb_top_dynamic;
    public static final int tab_rb_top_house_type;
    public static final int tab_rb_top_select=0x7f091216;
    public static final int tab_school=0x7f091217;
    public static final int tab_shop=0x7f091218;
    public static final int tab_source_all=0x7f091219;
    public static final int tab_source_all_two=0x7f09121a;
    public static final int tab_source_condition=0x7f09121b;
    public static final int tab_source_condition_two=0x7f09121c;
    public static final int tab_source_no_house=0x7f09121d;
    public static final int tab_source_normal=0x7f09121e;
    public static final int tab_source_require=0x7f09121f;
    public static final int tab_source_shack=0x7f091220;
    public static final int tab_subway=0x7f091221;
    public static final int tab_title1=0x7f091222;
    public static final int tab_title2=0x7f091223;
    /**
     * tab_viewPager and tablayout are blank at 0x...1224 and 0x...1225. tablayout_bottom_line
     * (0x...1226) then precedes tableLayout because "tablayout" sorts before "tableLayout" at the
     * fifth letter, 'a' < 'e'.
     */
    public static final int tab_viewPager;
    public static final int tablayout;
    public static final int tablayout_bottom_line=0x7f091226;
    /**
     * tableLayout (blank, 0x...1227) is a different id from tablayout (0x...1225). Only the letter
     * after "tabl" and the capital L tell them apart.
     */
    public static final int tableLayout;
    public static final int tabs=0x7f091228;
    public static final int tabs1=0x7f091229;
    public static final int tabs1_line=0x7f09122a;
    public static final int tabs2=0x7f09122b;
    public static final int tabs2_line=0x7f09122c;
    /**
     * tabs_gangxu1 is blank at 0x...122d, after tabs2_line (0x...122c), because digits sort below
     * '_'.
     */
    public static final int tabs_gangxu1;
    public static final int tabs_source_line=0x7f09122e;
    public static final int tag=0x7f09122f;
    /**
     * The tag_ ids run 0x...1230 to 0x...124a, 27 consecutive values in name order.
     */
    public static final int tag_accessibility_actions=0x7f091230;
    public static final int tag_accessibility_clickable_spans=0x7f091231;
    public static final int tag_accessibility_heading=0x7f091232;
    public static final int tag_accessibility_pane_title=0x7f091233;
    public static final int tag_auth_scan_album_uri=0x7f091234;
    public static final int tag_auth_scan_url=0x7f091235;
    public static final int tag_business_scan_album_uri=0x7f091236;
    public static final int tag_business_scan_url=0x7f091237;
    public static final int tag_idcard_album_uri=0x7f091238;
    public static final int tag_idcard_url=0x7f091239;
    public static final int tag_layout=0x7f09123a;
    public static final int tag_location_unable=0x7f09123b;
    public static final int tag_on_apply_window_listener=0x7f09123c;
    public static final int tag_on_receive_content_listener=0x7f09123d;
    public static final int tag_on_receive_content_mime_types=0x7f09123e;
    public static final int tag_order_sn=0x7f09123f;
    public static final int tag_platform_logo_album_uri=0x7f091240;
    public static final int tag_platform_logo_url=0x7f091241;
    public static final int tag_quan_id=0x7f091242;
    public static final int tag_screen_reader_focusable=0x7f091243;
    public static final int tag_state_description=0x7f091244;
    public static final int tag_transition_group=0x7f091245;
    public static final int tag_unhandled_key_event_manager=0x7f091246;
    public static final int tag_unhandled_key_listeners=0x7f091247;
    public static final int tag_view_recycler_view=0x7f091248;
    public static final int tag_view_tag_layout=0x7f091249;
    public static final int tag_window_insets_animation_callback=0x7f09124a;
    public static final int taglistview=0x7f09124b;
    public static final int tagnames=0x7f09124c;
    public static final int talk_online=0x7f09124d;
    public static final int tb_info=0x7f09124e;
    public static final int tel=0x7f09124f;
    public static final int tel_show=0x7f091250;
    /**
     * The four test_ button-tint ids take 0x...1251 to 0x...1254, sorted checkbox before
     * radiobutton, and android before app.
     */
    public static final int test_checkbox_android_button_tint=0x7f091251;
    public static final int test_checkbox_app_button_tint=0x7f091252;
    public static final int test_radiobutton_android_button_tint=0x7f091253;
    public static final int test_radiobutton_app_button_tint=0x7f091254;
    public static final int text=0x7f091255;
    public static final int text2=0x7f091256;
    public static final int textEnd=0x7f091257;
    public static final int textSpacerNoButtons=0x7f091258;
    public static final int textSpacerNoTitle=0x7f091259;
    public static final int textStart=0x7f09125a;
    public static final int textView1=0x7f09125b;
    public static final int textView2=0x7f09125c;
    public static final int textView3=0x7f09125d;
    public static final int textView4=0x7f09125e;
    public static final int textWatcher=0x7f09125f;
    public static final int text_close_btn=0x7f091260;
    public static final int text_img_item_iv=0x7f091261;
    public static final int text_img_item_rv=0x7f091262;
    public static final int text_info_ll=0x7f091263;
    public static final int text_input_end_icon=0x7f091264;
    public static final int text_input_start_icon=0x7f091265;
    public static final int text_length_tv=0x7f091266;
    public static final int text_message_tv=0x7f091267;
    public static final int text_view_crop=0x7f091268;
    public static final int text_view_rotate=0x7f091269;
    public static final int text_view_scale=0x7f09126a;
    public static final int textinput_counter=0x7f09126b;
    public static final int textinput_error=0x7f09126c;
    public static final int textinput_helper_text=0x7f09126d;
    public static final int textinput_placeholder=0x7f09126e;
    public static final int textinput_prefix_text=0x7f09126f;
    public static final int textinput_suffix_text=0x7f091270;
    public static final int textureView=0x7f091271;
    public static final int textview=0x7f091272;
    public static final int textview_circle=0x7f091273;
    public static final int textview_explore=0x7f091274;
    public static final int textview_main=0x7f091275;
    public static final int textview_mine=0x7f091276;
    public static final int textview_sun_buy=0x7f091277;
    public static final int textview_youhui=0x7f091278;
    /**
     * themeAndEvaluationWidget fills 0x...1279 (2131300985), between textview_youhui (0x...1278)
     * and third_app_dl_progress_text (0x...127a).
     */
    public static final int themeAndEvaluationWidget;
    public static final int third_app_dl_progress_text=0x7f09127a;
    public static final int third_app_dl_progressbar=0x7f09127b;
    public static final int third_app_warn_text=0x7f09127c;
    public static final int three_ask_layout=0x7f09127d;
    public static final int three_empty_layout=0x7f09127e;
    public static final int three_tab=0x7f09127f;
    public static final int thumb=0x7f091280;
    public static final int thumbImage=0x7f091281;
    public static final int thumbnail=0x7f091282;
    public static final int thumbnail_three=0x7f091283;
    public static final int thumbnail_two=0x7f091284;
    public static final int ticket_allowance_title=0x7f091285;
    public static final int ticket_avatar=0x7f091286;
    public static final int ticket_rule_title=0x7f091287;
    public static final int time=0x7f091288;
    public static final int time_card_title=0x7f091289;
    public static final int time_card_value=0x7f09128a;
    public static final int time_duration=0x7f09128b;
    public static final int time_line_all_down=0x7f09128c;
    public static final int time_line_all_up=0x7f09128d;
    /**
     * time_line_down_02, _04 and _06 are blank finals for 0x...128e to 0x...1290. Only even
     * suffixes appear here, so each suffix step of two is one id, not two.
     */
    public static final int time_line_down_02;
    public static final int time_line_down_04;
    public static final int time_line_down_06;
    public static final int time_line_icon=0x7f091291;
    /**
     * The seven time_line_icon_ blank finals take 0x...1292 to 0x...1298, and time_line_layout
     * takes 0x...1299. Suffix n maps to 0x...1291 + n, because time_line_icon itself holds
     * 0x...1291.
     */
    public static final int time_line_icon_01;
    public static final int time_line_icon_02;
    public static final int time_line_icon_03;
    public static final int time_line_icon_04;
    public static final int time_line_icon_05;
    public static final int time_line_icon_06;
    public static final int time_line_icon_07;
    public static final int time_line_layout;
    public static final int time_line_line=0x7f09129a;
    /**
     * time_line_line_01 to _07 fill 0x...129b to 0x...12a1, again one above their base name
     * time_line_line (0x...129a) per suffix step.
     */
    public static final int time_line_line_01;
    public static final int time_line_line_02;
    public static final int time_line_line_03;
    public static final int time_line_line_04;
    public static final int time_line_line_05;
    public static final int time_line_line_06;
    public static final int time_line_line_07;
    public static final int time_line_name_tv=0x7f0912a2;
    /**
     * The seven time_line_name_tv_ blank finals cover 0x...12a3 to 0x...12a9, following
     * time_line_name_tv at 0x...12a2.
     */
    public static final int time_line_name_tv_01;
    public static final int time_line_name_tv_02;
    public static final int time_line_name_tv_03;
    public static final int time_line_name_tv_04;
    public static final int time_line_name_tv_05;
    public static final int time_line_name_tv_06;
    public static final int time_line_name_tv_07;
    public static final int time_line_recyclerView=0x7f0912aa;
    public static final int time_line_start_line=0x7f0912ab;
    public static final int time_line_time_tv=0x7f0912ac;
    /**
     * time_line_time_tv_01 to _07 take 0x...12ad to 0x...12b3 (2131301037 to 2131301043).
     */
    public static final int time_line_time_tv_01;
    public static final int time_line_time_tv_02;
    public static final int time_line_time_tv_03;
    public static final int time_line_time_tv_04;
    public static final int time_line_time_tv_05;
    public static final int time_line_time_tv_06;
    public static final int time_line_time_tv_07;
    /**
     * time_line_up_01, _03, _05 and _07 fill 0x...12b4 to 0x...12b7. Up uses odd suffixes where
     * down uses even ones, so up_05 is up_01 + 2, not + 4.
     */
    public static final int time_line_up_01;
    public static final int time_line_up_03;
    public static final int time_line_up_05;
    public static final int time_line_up_07;
    public static final int time_line_up_ll=0x7f0912b8;
    public static final int time_pos=0x7f0912b9;
    public static final int time_text=0x7f0912ba;
    public static final int title=0x7f0912bb;
    public static final int titleDividerNoCustom=0x7f0912bc;
    public static final int titleViewBg=0x7f0912bd;
    public static final int title_checkbox=0x7f0912be;
    public static final int title_container=0x7f0912bf;
    public static final int title_content=0x7f0912c0;
    /**
     * title_divider is blank at 0x...12c1, assigned 2131301057 = 2131296256 + 4801.
     */
    public static final int title_divider;
    public static final int title_label=0x7f0912c2;
    /**
     * title_layout takes 0x...12c3 (2131301059), between title_label (0x...12c2) and title_left
     * (0x...12c4).
     */
    public static final int title_layout;
    public static final int title_left=0x7f0912c4;
    public static final int title_line=0x7f0912c5;
    public static final int title_ll=0x7f0912c6;
    public static final int title_right=0x7f0912c7;
    public static final int title_right1=0x7f0912c8;
    public static final int title_right_btn=0x7f0912c9;
    public static final int title_seller_view=0x7f0912ca;
    public static final int title_template=0x7f0912cb;
    public static final int title_text=0x7f0912cc;
    public static final int title_text1=0x7f0912cd;
    public static final int title_text2=0x7f0912ce;
    public static final int title_textview=0x7f0912cf;
    public static final int title_tv=0x7f0912d0;
    public static final int tlContent=0x7f0912d1;
    public static final int tlUser=0x7f0912d2;
    public static final int tl_chosen_usr_info=0x7f0912d3;
    public static final int tl_consultant_right=0x7f0912d4;
    public static final int tl_discount_info=0x7f0912d5;
    public static final int tl_district=0x7f0912d6;
    public static final int tl_district_are=0x7f0912d7;
    public static final int tl_evaluation=0x7f0912d8;
    /**
     * tl_find_list is blank at 0x...12d9, assigned 2131301081.
     */
    public static final int tl_find_list;
    public static final int tl_free_ticket_info=0x7f0912da;
    /**
     * tl_history_list, tl_hot_list and tl_house_info are blank finals for 0x...12db to 0x...12dd.
     */
    public static final int tl_history_list;
    public static final int tl_hot_list;
    public static final int tl_house_info;
    public static final int tl_housetag=0x7f0912de;
    public static final int tl_info=0x7f0912df;
    public static final int tl_left=0x7f0912e0;
    public static final int tl_price=0x7f0912e1;
    public static final int tl_reference_price=0x7f0912e2;
    /**
     * tl_saletags, tl_tags and tl_usr_info fill 0x...12e3 to 0x...12e5, ahead of together at
     * 0x...12e6.
     */
    public static final int tl_saletags;
    public static final int tl_tags;
    public static final int tl_usr_info;
    public static final int together=0x7f0912e6;
    public static final int toggleRecording_button=0x7f0912e7;
    /**
     * tool_bar (0x...12e8) and toolbar (blank, 0x...12e9) are different ids. The underscore sorts
     * first because '_' is below 'b'.
     */
    public static final int tool_bar=0x7f0912e8;
    public static final int toolbar;
    public static final int toolbar_title=0x7f0912ea;
    /**
     * Lowercase top is 0x...12eb, far from TOP (2131296286) and Top (2131296290) in the first
     * stretch.
     */
    public static final int top=0x7f0912eb;
    public static final int topBarrier=0x7f0912ec;
    public static final int topPanel=0x7f0912ed;
    public static final int topTabLayout=0x7f0912ee;
    public static final int topTitle=0x7f0912ef;
    public static final int topWidget=0x7f0912f0;
    /**
     * top_bg is blank at 0x...12f1 (2131301105), between topWidget (0x...12f0) and top_cl_down
     * (0x...12f2).
     */
    public static final int top_bg;
    public static final int top_cl_down=0x7f0912f2;
    public static final int top_company_tv=0x7f0912f3;
    /**
     * top_describe, top_describe_layout and top_divide take 0x...12f4 to 0x...12f6 in the static
     * initializer.
     */
    public static final int top_describe;
    public static final int top_describe_layout;
    public static final int top_divide;
    public static final int top_down_img=0x7f0912f7;
    public static final int top_down_lable=0x7f0912f8;
    public static final int top_empty_layout=0x7f0912f9;
    public static final int top_gradient_perch=0x7f0912fa;
    public static final int top_img=0x7f0912fb;
    public static final int top_info=0x7f0912fc;
    public static final int top_info_cl=0x7f0912fd;
    /**
     * top_info_cycle is blank at 0x...12fe, and top_info_title1 and top_info_title2 below fill
     * 0x...1300 and 0x...1301.
     */
    public static final int top_info_cycle;
    public static final int top_info_layout=0x7f0912ff;
    public static final int top_info_title1;
    public static final int top_info_title2;
    public static final int top_layer=0x7f091302;
    public static final int top_layout=0x7f091303;
    public static final int top_left=0x7f091304;
    public static final int top_line=0x7f091305;
    public static final int top_more=0x7f091306;
    public static final int top_rating=0x7f091307;
    public static final int top_recycler_view=0x7f091308;
    public static final int top_right=0x7f091309;
    public static final int top_show_lay=0x7f09130a;
    public static final int top_show_tv=0x7f09130b;
    /**
     * top_theme_widget and top_title are blank finals for 0x...130c and 0x...130d (2131301132 and
     * 2131301133).
     */
    public static final int top_theme_widget;
    public static final int top_title;
    public static final int top_title_layout=0x7f09130e;
    public static final int top_title_num_text=0x7f09130f;
    public static final int top_tv_down=0x7f091310;
    public static final int top_view=0x7f091311;
    public static final int topdivide=0x7f091312;
    public static final int topic=0x7f091313;
    /**
     * topicExploreHouseWidget and topicWidget fill 0x...1314 and 0x...1315. They come before
     * topic_back_iv because 'E' and 'W' sort below '_'.
     */
    public static final int topicExploreHouseWidget;
    public static final int topicWidget;
    public static final int topic_back_iv=0x7f091316;
    public static final int topic_collect_iv=0x7f091317;
    public static final int topic_comment_bg_lay=0x7f091318;
    public static final int topic_comment_commit_tv=0x7f091319;
    public static final int topic_comment_empty=0x7f09131a;
    public static final int topic_comment_et=0x7f09131b;
    public static final int topic_comment_rv=0x7f09131c;
    public static final int topic_comment_top_lay=0x7f09131d;
    public static final int topic_comment_tv=0x7f09131e;
    public static final int topic_detail_refresh=0x7f09131f;
    public static final int topic_group_info_tv=0x7f091320;
    public static final int topic_group_iv=0x7f091321;
    public static final int topic_group_lay=0x7f091322;
    public static final int topic_group_link_tv=0x7f091323;
    public static final int topic_group_tv=0x7f091324;
    public static final int topic_header_follow_tv=0x7f091325;
    public static final int topic_header_iv=0x7f091326;
    public static final int topic_img=0x7f091327;
    public static final int topic_info=0x7f091328;
    /**
     * topic_load_layout is blank at 0x...1329, between topic_info (0x...1328) and topic_more_iv
     * (0x...132a).
     */
    public static final int topic_load_layout;
    public static final int topic_more_iv=0x7f09132a;
    public static final int topic_name=0x7f09132b;
    public static final int topic_one_content=0x7f09132c;
    public static final int topic_one_name=0x7f09132d;
    public static final int topic_praise_tv=0x7f09132e;
    /**
     * topic_refresh_layout takes 0x...132f (2131301167), after topic_praise_tv (0x...132e).
     */
    public static final int topic_refresh_layout;
    public static final int topic_reply_et=0x7f091330;
    public static final int topic_rv=0x7f091331;
    public static final int topic_three_content=0x7f091332;
    public static final int topic_three_name=0x7f091333;
    public static final int topic_title_tv=0x7f091334;
    public static final int topic_two_content=0x7f091335;
    public static final int topic_two_name=0x7f091336;
    public static final int torch_btn=0x7f091337;
    public static final int total=0x7f091338;
    public static final int total_time=0x7f091339;
    public static final int touch_outside=0x7f09133a;
    public static final int trans_back=0x7f09133b;
    public static final int trans_iv_photo=0x7f09133c;
    public static final int trans_score=0x7f09133d;
    public static final int transitionAlpha=0x7f09133e;
    public static final int transitionName=0x7f09133f;
    public static final int transitionPosition=0x7f091340;
    public static final int transitionTransform=0x7f091341;
    public static final int transition_current_scene=0x7f091342;
    public static final int transition_layout_save=0x7f091343;
    public static final int transition_position=0x7f091344;
    public static final int transition_scene_layoutid_cache=0x7f091345;
    public static final int transition_transform=0x7f091346;
    public static final int triangle=0x7f091347;
    /**
     * tv (0x...1348) is followed by the camel-case tvA... to tvVrCoupon names and then
     * tv_PlayPause, because capitals sort below '_'.
     */
    public static final int tv=0x7f091348;
    public static final int tvAddressContent=0x7f091349;
    /**
     * tvAgree is blank at 0x...134a; its static value 2131301194 − 2131296256 = 4938 = 0x134a.
     */
    public static final int tvAgree;
    public static final int tvArea=0x7f09134b;
    public static final int tvAreaDirect=0x7f09134c;
    public static final int tvAreaLable=0x7f09134d;
    public static final int tvAsk=0x7f09134e;
    /**
     * tvAuthoName, tvBig and tvBtn fill 0x...134f to 0x...1351 through the static initializer.
     */
    public static final int tvAuthoName;
    public static final int tvBig;
    public static final int tvBtn;
    public static final int tvBuildingArea=0x7f091352;
    public static final int tvCamera=0x7f091353;
    public static final int tvCarContent=0x7f091354;
    public static final int tvCheck=0x7f091355;
    public static final int tvCommunityHxBuildingArea=0x7f091356;
    public static final int tvCommunityHxExpand=0x7f091357;
    public static final int tvCommunityHxRoomArea=0x7f091358;
    public static final int tvCompanyContent=0x7f091359;
    public static final int tvConsult=0x7f09135a;
    public static final int tvContent=0x7f09135b;
    public static final int tvContentCommunity=0x7f09135c;
    public static final int tvCouponContent=0x7f09135d;
    /**
     * tvDesc (blank, 0x...135e) and tvDetail (blank, 0x...1360) enclose tvDescribe's literal
     * 0x...135f.
     */
    public static final int tvDesc;
    public static final int tvDescribe=0x7f09135f;
    public static final int tvDetail;
    public static final int tvDirect=0x7f091361;
    public static final int tvDirection=0x7f091362;
    public static final int tvDirectionLable=0x7f091363;
    public static final int tvDistance=0x7f091364;
    public static final int tvDistrict=0x7f091365;
    public static final int tvDown=0x7f091366;
    public static final int tvDownLable=0x7f091367;
    public static final int tvEsfKnow=0x7f091368;
    public static final int tvEsfMenu=0x7f091369;
    public static final int tvEsfSearch=0x7f09136a;
    public static final int tvEvaSaleState=0x7f09136b;
    public static final int tvEvaluationCardMore=0x7f09136c;
    public static final int tvFit=0x7f09136d;
    /**
     * tvGet is blank at 0x...136e, and tvHouseName below takes 0x...1372.
     */
    public static final int tvGet;
    public static final int tvHomeAnswer=0x7f09136f;
    public static final int tvHouseContent=0x7f091370;
    public static final int tvHouseCount=0x7f091371;
    public static final int tvHouseName;
    public static final int tvHousePrice=0x7f091373;
    public static final int tvHouseTypeInfoName=0x7f091374;
    /**
     * tvHouseTypeScore fills 0x...1375, between tvHouseTypeInfoName (0x...1374) and
     * tvHousetypeCoupon (0x...1376). 'T' sorts below 't'.
     */
    public static final int tvHouseTypeScore;
    public static final int tvHousetypeCoupon=0x7f091376;
    public static final int tvKnowOrigin=0x7f091377;
    public static final int tvKnowTitle=0x7f091378;
    public static final int tvLeft=0x7f091379;
    public static final int tvMainTitle=0x7f09137a;
    public static final int tvMediaNum=0x7f09137b;
    public static final int tvMore=0x7f09137c;
    public static final int tvNotice=0x7f09137d;
    /**
     * tvPlatform and tvPositionScore are blank finals for 0x...137e and 0x...137f.
     */
    public static final int tvPlatform;
    public static final int tvPositionScore;
    public static final int tvPrice=0x7f091380;
    public static final int tvPriceDescrib=0x7f091381;
    public static final int tvPriceLable=0x7f091382;
    /**
     * tvProductScroe is blank at 0x...1383 (2131301251).
     */
    public static final int tvProductScroe;
    public static final int tvRecommendCommunityAll=0x7f091384;
    public static final int tvRecommendCommunityDesc=0x7f091385;
    public static final int tvRecommendCommunityInfo=0x7f091386;
    public static final int tvRecommendCommunityName=0x7f091387;
    public static final int tvRecommendCommunityPrice=0x7f091388;
    public static final int tvRecommendEsfAll=0x7f091389;
    public static final int tvRecommendHouseDesc=0x7f09138a;
    public static final int tvRecommendHouseName=0x7f09138b;
    public static final int tvRecommendHousePer=0x7f09138c;
    public static final int tvRecommendHousePrice=0x7f09138d;
    public static final int tvRecommendHouseRoomType=0x7f09138e;
    public static final int tvRecommendHouseType=0x7f09138f;
    public static final int tvRecommendRentAll=0x7f091390;
    public static final int tvRentCount=0x7f091391;
    public static final int tvReport=0x7f091392;
    public static final int tvRoom=0x7f091393;
    public static final int tvRoomLable=0x7f091394;
    public static final int tvSaleCount=0x7f091395;
    /**
     * tvSaleState is blank at 0x...1396, between tvSaleCount (0x...1395) and tvSearchResult
     * (0x...1397).
     */
    public static final int tvSaleState;
    public static final int tvSearchResult=0x7f091397;
    public static final int tvShowTime=0x7f091398;
    /**
     * tvSmall fills 0x...1399, and tvState below fills 0x...139b, around tvSort's literal
     * 0x...139a.
     */
    public static final int tvSmall;
    public static final int tvSort=0x7f09139a;
    public static final int tvState;
    public static final int tvSubTitle=0x7f09139c;
    public static final int tvSubscribe=0x7f09139d;
    /**
     * tvSupport, tvSupportName and tvSupportScore take 0x...139e to 0x...13a0 in the static
     * initializer.
     */
    public static final int tvSupport;
    public static final int tvSupportName;
    public static final int tvSupportScore;
    public static final int tvTag=0x7f0913a1;
    /**
     * tvTakeIn and tvTicketTitle are blank finals for 0x...13a2 and 0x...13a3.
     */
    public static final int tvTakeIn;
    public static final int tvTicketTitle;
    public static final int tvTitle=0x7f0913a4;
    public static final int tvTitleBig=0x7f0913a5;
    public static final int tvTopName=0x7f0913a6;
    public static final int tvTopTag=0x7f0913a7;
    public static final int tvUp=0x7f0913a8;
    public static final int tvUpLable=0x7f0913a9;
    public static final int tvUsrDesc=0x7f0913aa;
    public static final int tvVrCoupon=0x7f0913ab;
    /**
     * tv_PlayPause, tv_Quit and tv_Stop (0x...13ac to 0x...13ae) precede tv_account_index
     * (0x...13af) because capitals sort below lowercase after "tv_".
     */
    public static final int tv_PlayPause=0x7f0913ac;
    public static final int tv_Quit=0x7f0913ad;
    public static final int tv_Stop=0x7f0913ae;
    public static final int tv_account_index=0x7f0913af;

    // ---- from piece R$id.4.java ----
    public static final int cb_agreement = 2131296706;
    /**
     * Values in this stretch are not consecutive: cb_barrage is 2131296707 and cb_praise jumps to
     * 2131296712. A neighbour's value here cannot be worked out by adding one.
     */
    public static final int cb_barrage = 2131296707;
    public static final int cb_praise = 2131296712;
    public static final int cb_switch = 2131296717;
    public static final int chat_title_view = 2131296730;
    public static final int check_result_widget = 2131296735;
    /**
     * clHouseNearyBy (2131296758) and cl_house_nearby (2131296810) are separate ids 52 apart
     * despite similar names.
     */
    public static final int clHouseNearyBy = 2131296758;
    public static final int clTicketNoticeRoot = 2131296759;
    public static final int cl_ae_bottom_layer = 2131296761;
    public static final int cl_ae_middle_layer = 2131296763;
    public static final int cl_check_in = 2131296774;
    /**
     * cl_choose_house_result_type_three (2131296775) sorts before _type_two (2131296776) because
     * "three" < "two" as text.
     */
    public static final int cl_choose_house_result_type_three = 2131296775;
    public static final int cl_choose_house_result_type_two = 2131296776;
    public static final int cl_comment_layer = 2131296780;
    public static final int cl_countdown = 2131296786;
    public static final int cl_coupon = 2131296787;
    public static final int cl_ctrl = 2131296789;
    public static final int cl_empty = 2131296795;
    public static final int cl_festival = 2131296801;
    public static final int cl_home_tool = 2131296806;
    public static final int cl_house_nearby = 2131296810;
    public static final int cl_house_source = 2131296811;
    public static final int cl_house_source_count_two = 2131296813;
    public static final int cl_house_source_top = 2131296814;
    public static final int cl_house_source_two = 2131296815;
    public static final int cl_house_type = 2131296816;
    public static final int cl_housetype_vr = 2131296818;
    public static final int cl_info_pager = 2131296822;
    public static final int cl_last_frame = 2131296829;
    public static final int cl_live = 2131296832;
    public static final int cl_live_status = 2131296834;
    public static final int cl_livetop_info = 2131296835;
    public static final int cl_lottery_draw = 2131296836;
    /**
     * cl_lottery_type_three and _two (2131296837, 2131296838) again order three before two,
     * following string order.
     */
    public static final int cl_lottery_type_three = 2131296837;
    public static final int cl_lottery_type_two = 2131296838;
    public static final int cl_middle_house = 2131296841;
    public static final int cl_middle_layer = 2131296842;
    public static final int cl_newsflash_layer = 2131296844;
    public static final int cl_nick = 2131296845;
    public static final int cl_not_wifi = 2131296846;
    public static final int cl_notice = 2131296847;
    public static final int cl_one_house_one_price_root = 2131296848;
    public static final int cl_password = 2131296850;
    public static final int cl_pic_code = 2131296853;
    public static final int cl_pre_info = 2131296856;
    public static final int cl_recheck_type_three = 2131296859;
    public static final int cl_recheck_type_two = 2131296860;
    public static final int cl_register_count_two = 2131296861;
    public static final int cl_root_scan_album = 2131296868;
    public static final int cl_score = 2131296871;
    public static final int cl_sku_btn = 2131296873;
    public static final int cl_sms_code = 2131296877;
    public static final int cl_subscrib = 2131296880;
    public static final int cl_top = 2131296893;
    public static final int cl_usr_infos = 2131296897;
    /**
     * collapsingToolbar is 2131296912 = 2131296256 + 656, so in hex it is 0x7f090290.
     */
    public static final int collapsingToolbar = 2131296912;
    public static final int common_refresh_layout = 2131296938;
    public static final int common_scrollview = 2131296939;
    public static final int common_title_rl = 2131296941;
    public static final int content_layout = 2131297035;
    public static final int csl_explore_root = 2131297066;
    public static final int csl_intelligent_house_price = 2131297068;
    public static final int cv_double_item = 2131297087;
    public static final int cv_single_item = 2131297089;
    public static final int cv_three_item = 2131297090;
    public static final int detail_ae_image_cl = 2131297121;
    public static final int detail_title_layout = 2131297126;
    public static final int detail_title_layout1 = 2131297127;
    public static final int dividerFooterTopic = 2131297220;
    public static final int editor_layout = 2131297256;
    public static final int editor_name = 2131297257;
    public static final int editor_source = 2131297258;
    public static final int empty_recyclerView = 2131297266;
    public static final int esf_expert = 2131297285;
    /**
     * The et_ ids here range from 2131297304 to 2131297347 with gaps, for example et_code at
     * 2131297304 and et_confirm_pwd at 2131297310.
     */
    public static final int et_code = 2131297304;
    public static final int et_confirm_pwd = 2131297310;
    public static final int et_content = 2131297311;
    public static final int et_feedback_input = 2131297313;
    public static final int et_graph_code = 2131297314;
    public static final int et_input = 2131297317;
    public static final int et_mobile = 2131297320;
    public static final int et_my_code = 2131297321;
    public static final int et_my_phone = 2131297322;
    public static final int et_my_pwd = 2131297323;
    public static final int et_new_pwd = 2131297324;
    public static final int et_nick = 2131297325;
    public static final int et_old_pwd = 2131297326;
    public static final int et_password = 2131297329;
    public static final int et_phone = 2131297330;
    public static final int et_phone_number = 2131297331;
    public static final int et_pic_code = 2131297332;
    public static final int et_pwd = 2131297337;
    public static final int et_pwd_confirm = 2131297338;
    public static final int et_search_house = 2131297345;
    public static final int et_sms_code = 2131297347;
    public static final int evaluationsRecyclerView = 2131297372;
    public static final int exploreHouseWidget = 2131297387;
    public static final int explorePager = 2131297390;
    public static final int explore_house_indicator = 2131297398;
    public static final int explore_house_load_layout = 2131297400;
    public static final int explore_house_refresh_layout = 2131297401;
    public static final int fbl_tags = 2131297426;
    public static final int fg_floor = 2131297428;
    public static final int find_divide = 2131297433;
    public static final int fl_business_top_bar = 2131297449;
    public static final int fl_top_bar = 2131297469;
    /**
     * header, at 2131297581 (0x7f09052d, since 2131297581 − 2131296256 = 1325), is the last field
     * in this class given a literal. The names that follow get their values in the static
     * initializer.
     */
    public static final int header = 2131297581;

    static {
        // This static initializer runs once, at class initialization, in textual order, and gives
        // the blank finals their numbers. It runs on the first read of a blank final, but not on a
        // read of a literal constant, because those reads are compiled to the value itself. A
        // thread that reads a blank final while another thread is initializing the class waits
        // until this block finishes.
        flexible_text = 2131297473;
        floatingBtn = 2131297480;
        flowTagLayout = 2131297481;
        fr_bg = 2131297496;
        graphVerfyCode = 2131297531;
        graph_code = 2131297532;
        group_downpayment = 2131297543;
        group_etc = 2131297544;
        group_goodreputation = 2131297545;
        group_news = 2131297548;
        group_pay_live = 2131297549;
        group_pre_ad = 2131297551;
        group_subway = 2131297552;
        group_sunlight = 2131297553;
        group_ticket = 2131297554;
        group_title_sub = 2131297555;
        homeFeedLoadLayout = 2131297594;
        homeFeedLoading = 2131297595;
        homeFeedWidget = 2131297596;
        homeLoading = 2131297597;
        homeTicketNotice = 2131297598;
        home_layout_top = 2131297612;
        home_sunny_divider = 2131297639;
        home_sunny_viewPager = 2131297649;
        home_sunny_view_more = 2131297650;
        home_tool_indicator = 2131297652;
        hotTopicWidget = 2131297662;
        hot_search = 2131297664;
        hot_view_more = 2131297665;
        hot_view_news_flush = 2131297666;
        hot_view_recycler_view = 2131297667;
        house_album_bottom_interact_view = 2131297682;
        house_album_load_view = 2131297683;
        house_album_title = 2131297684;
        house_build_bottom_interact_view = 2131297697;
        house_build_rv = 2131297704;
        house_build_smart = 2131297705;
        house_circle_tabLayout = 2131297714;
        house_circle_title = 2131297715;
        house_circle_viewPager = 2131297716;
        // house_count_all1 through house_count_putong1 take eight consecutive values, 2131297724
        // to 2131297731, in string order.
        house_count_all1 = 2131297724;
        house_count_all2 = 2131297725;
        house_count_gangxu1 = 2131297726;
        house_count_layout1 = 2131297727;
        house_count_layout2 = 2131297728;
        house_count_penggai1 = 2131297729;
        house_count_penggai2 = 2131297730;
        house_count_putong1 = 2131297731;
        house_dynamic_indicator = 2131297737;
        house_dynamic_title = 2131297738;
        house_line_view_more = 2131297761;
        house_source_count_all = 2131297806;
        house_source_count_normal = 2131297807;
        house_source_count_require = 2131297808;
        house_source_count_shack = 2131297809;
        house_source_widget = 2131297812;
        house_type_all2 = 2131297820;
        house_type_layout2 = 2131297822;
        house_type_list_bottom_interact_view = 2131297824;
        house_type_list_tabLayout = 2131297825;
        house_type_list_title = 2131297826;
        house_type_list_viewPager = 2131297827;
        house_type_load_view = 2131297828;
        housecircle_back_btn = 2131297836;
        iVEtcSecKill = 2131297842;
        img_back_intelligent_search = 2131297947;
        img_back_map_search = 2131297948;
        img_header_bg = 2131297958;
        img_topic_back = 2131297984;
        include_que_head_content = 2131298008;
        include_que_head_image = 2131298009;
        include_que_head_like_text = 2131298010;
        include_que_head_num = 2131298012;
        include_que_head_tag = 2131298013;
        include_que_head_title = 2131298014;
        info_all_resident_num = 2131298049;
        info_area_business = 2131298050;
        info_area_hospital = 2131298051;
        info_area_scenery = 2131298052;
        info_area_scroll = 2131298053;
        info_area_traffic = 2131298054;
        info_bottom_vrlook = 2131298057;
        info_building_area = 2131298058;
        info_building_type = 2131298059;
        info_detail_bottom_view = 2131298060;
        info_detail_load_layout = 2131298065;
        info_developer = 2131298069;
        info_evaluation = 2131298070;
        info_floor_area = 2131298071;
        info_green_rate = 2131298073;
        info_house_mapView = 2131298075;
        info_house_purpose = 2131298078;
        info_house_sale_area = 2131298079;
        info_indicator = 2131298084;
        info_inner_supporting = 2131298085;
        info_licence_send_time = 2131298086;
        info_plan_house_num = 2131298087;
        info_plot_rate = 2131298088;
        info_project_licence = 2131298089;
        info_project_name = 2131298090;
        info_property_company = 2131298091;
        info_property_fee = 2131298092;
        info_property_type = 2131298093;
        info_register_widget = 2131298094;
        info_truck_scale = 2131298096;
        info_truck_space = 2131298097;
        infos1 = 2131298101;
        infos2 = 2131298102;
        infos_layout = 2131298103;
        intelligent_search_load_layout = 2131298107;
        isopen_btn = 2131298110;
        item_img2 = 2131298278;
        // item_time_line_01 to _07 are 2131298393 to 2131298399, so suffix n equals 2131298392 + n
        // here.
        item_time_line_01 = 2131298393;
        item_time_line_02 = 2131298394;
        item_time_line_03 = 2131298395;
        item_time_line_04 = 2131298396;
        item_time_line_05 = 2131298397;
        item_time_line_06 = 2131298398;
        item_time_line_07 = 2131298399;
        item_vp_explore = 2131298411;
        ivFangTopic = 2131298427;
        ivFestival = 2131298428;
        ivSpringTopBg = 2131298441;
        ivTmallTag = 2131298446;
        ivTopBg = 2131298447;
        iv_act_level = 2131298449;
        iv_activity_arrow = 2131298450;
        iv_activity_logo = 2131298452;
        iv_angel = 2131298470;
        iv_anim = 2131298471;
        iv_arrow = 2131298474;
        iv_back = 2131298482;
        iv_back_btn = 2131298483;
        iv_banner_pic_type = 2131298484;
        iv_banner_vr = 2131298485;
        iv_bg = 2131298486;
        iv_call = 2131298494;
        iv_close = 2131298503;
        iv_consultant_avatar = 2131298513;
        iv_delete = 2131298519;
        iv_detail_fang_topic = 2131298522;
        iv_detail_tmall_picture = 2131298523;
        iv_dynamic_usr_icon = 2131298530;
        iv_home_feed_activity = 2131298554;
        iv_house_avatar = 2131298561;
        iv_house_source = 2131298581;
        iv_icon = 2131298590;
        iv_liability = 2131298611;
        iv_like = 2131298612;
        iv_live_back = 2131298614;
        iv_live_gif = 2131298616;
        iv_live_more = 2131298619;
        iv_live_share = 2131298620;
        iv_live_status = 2131298621;
        iv_login_box = 2131298625;
        iv_login_pwd_box = 2131298626;
        iv_logo = 2131298627;
        iv_map_search_switch_area_or_house = 2131298633;
        iv_medal_gold = 2131298636;
        iv_medal_svip = 2131298637;
        iv_message = 2131298640;
        iv_more_info = 2131298646;
        iv_news_bg_top = 2131298651;
        iv_news_icon = 2131298653;
        iv_nick = 2131298655;
        iv_pic_code = 2131298665;
        iv_play_icon = 2131298669;
        iv_pocket = 2131298670;
        iv_pre_ad = 2131298673;
        iv_qr_code = 2131298679;
        iv_red_bg = 2131298692;
        iv_replay_icon = 2131298695;
        iv_report = 2131298697;
        iv_send = 2131298714;
        iv_setting = 2131298715;
        iv_share = 2131298717;
        iv_thumb = 2131298743;
        iv_ticket = 2131298750;
        iv_ticket_back = 2131298751;
        iv_ticket_come = 2131298752;
        iv_ticket_notice_close = 2131298753;
        iv_title_bg = 2131298755;
        iv_top_bg = 2131298761;
        iv_top_cloth = 2131298762;
        iv_topic_cover = 2131298766;
        iv_usr = 2131298776;
        iv_vr_select = 2131298787;
        knowledge_load_layout = 2131298808;
        knowledge_load_layout_fragment = 2131298809;
        knowledge_refresh = 2131298810;
        knowledge_rv = 2131298811;
        knowledge_tabLayout = 2131298812;
        knowledge_viewPager = 2131298813;
        lin_choose_house_type_one = 2131298933;
        lin_home_search_root = 2131298954;
        // 2131298960 − 2131296256 = 2704 = 0xa90, so lin_inner_root matches 0x7f090a90 and sits
        // exactly between its hex neighbours 0x...a8f and 0x...a91.
        lin_inner_root = 2131298960;
        lin_lottery_type_one = 2131298976;
        lin_map_search_root = 2131298978;
        lin_moment_house_more = 2131298979;
        lin_moment_register_time = 2131298980;
        lin_recheck_type_one = 2131298986;
        line_scan_album = 2131299023;
        // The live_ assignments here are 2131299058 to 2131299060, then 2131299062 and 2131299063.
        // The skipped 2131299061 is live_status's 0x...af5 (2131296256 + 2805).
        live_load_layout = 2131299058;
        live_recommend_close = 2131299059;
        live_refresh_layout = 2131299060;
        live_top_divide = 2131299062;
        live_top_widget = 2131299063;
        ll_ae_wrap = 2131299078;
        // ll_call gets 2131299091, which is 2131296256 + 2835 = 0x7f090b13.
        ll_call = 2131299091;
        ll_graph_layer = 2131299117;
        ll_house_area = 2131299127;
        ll_house_condition_view = 2131299128;
        ll_house_type = 2131299133;
        ll_login_info = 2131299142;
        ll_map_search_condition_view = 2131299145;
        ll_message = 2131299147;
        ll_nodata = 2131299158;
        ll_not_log_in = 2131299159;
        ll_old_pwd = 2131299161;
        ll_phone_layer = 2131299171;
        ll_price = 2131299173;
        ll_search_history = 2131299188;
        ll_select = 2131299190;
        ll_selling_price = 2131299193;
        ll_tabs = 2131299202;
        ll_thumb = 2131299207;
        ll_title = 2131299211;
        ll_top = 2131299213;
        ll_top_tabs = 2131299215;
        ll_topic = 2131299216;
        ll_vr = 2131299227;
        ll_vr_takelook = 2131299228;
        load_layout = 2131299231;
        load_view = 2131299236;
        // lotteryHistoryWidget gets 2131299282 (0x...bd2), and the thirteen lottery_draw_ lines
        // after it rise by one each to 2131299295 (0x...bdf).
        lotteryHistoryWidget = 2131299282;
        lottery_draw_all = 2131299283;
        lottery_draw_all1 = 2131299284;
        lottery_draw_all2 = 2131299285;
        lottery_draw_gangxu1 = 2131299286;
        lottery_draw_layout = 2131299287;
        lottery_draw_layout1 = 2131299288;
        lottery_draw_layout2 = 2131299289;
        lottery_draw_normal = 2131299290;
        lottery_draw_penggai1 = 2131299291;
        lottery_draw_penggai2 = 2131299292;
        lottery_draw_putong1 = 2131299293;
        lottery_draw_require = 2131299294;
        lottery_draw_shack = 2131299295;
        // Four consecutive values, 2131299319 to 2131299322, match the four blank m-A names
        // declared between mAreaDivide and mAvator.
        mAroundHouseListWidget = 2131299319;
        mAroundWidget = 2131299320;
        mAskAnswer = 2131299321;
        mAssociatedHouse = 2131299322;
        mBannerRankFlush = 2131299324;
        mBannerRanks = 2131299325;
        mBannerTabIndicate = 2131299326;
        mBannerView = 2131299327;
        mBarrageView = 2131299329;
        mBasicInfo = 2131299336;
        mBlockTabs = 2131299339;
        mBottomAgree = 2131299340;
        mBottomWidget = 2131299343;
        mBrandHallWidget = 2131299344;
        mBuildingInfo = 2131299345;
        mBuildingInfoPager = 2131299346;
        // mBusinessBottomWidget through mBusinessXuanFang receive 2131299347 to 2131299357, eleven
        // values that correspond to 0x...c13 to 0x...c1d.
        mBusinessBottomWidget = 2131299347;
        mBusinessCarSeat = 2131299348;
        mBusinessCheTicket = 2131299349;
        mBusinessCouponYZ = 2131299350;
        mBusinessHotHouseWidget = 2131299351;
        mBusinessLotterNumber = 2131299352;
        mBusinessShakeHouse = 2131299353;
        mBusinessSpecialHouse = 2131299354;
        mBusinessTopWidget = 2131299355;
        mBusinessTwitter = 2131299356;
        mBusinessXuanFang = 2131299357;
        mCard_root = 2131299361;
        mColumnGroup = 2131299366;
        mComment = 2131299367;
        mCommentWidget = 2131299369;
        mComplete_text = 2131299370;
        mConsultant = 2131299371;
        // mContainer receives 2131299373 (0x...c2d). mContaniner, a different field, holds the
        // literal 0x...c30.
        mContainer = 2131299373;
        mCouponEtcTicket = 2131299380;
        mCouponGroup = 2131299381;
        mDistributionConsultantWidget = 2131299384;
        mDivide = 2131299385;
        mDynamicWidget = 2131299393;
        // mEmpty_group receives 2131299396 (0x...c44), one above mEmptyGroup's literal 0x...c43.
        mEmpty_group = 2131299396;
        mEtcTicket = 2131299398;
        mEvaGroup = 2131299399;
        mEvaluationBlocks = 2131299401;
        mEvaluationCardRecyclerView = 2131299402;
        mEvaluationToolbar = 2131299405;
        mEvaluationWidget = 2131299406;
        mFindHouseAndWechatWidget = 2131299407;
        mFindHouseWechat = 2131299408;
        // mGroupCancelAccount gets 2131299415 (0x...c57), the last value in the m-G part of this
        // block.
        mGroupCancelAccount = 2131299415;
        // mHeader to mHomeTopWidget take 2131299422 through 2131299429 with no gap, eight adjacent
        // ids in name order.
        mHeader = 2131299422;
        mHomeDownPaymentWidget = 2131299423;
        mHomeEtcWidget = 2131299424;
        mHomeGoodReputationWidget = 2131299425;
        mHomeSubwayWidget = 2131299426;
        mHomeTicketWidget = 2131299427;
        mHomeToolbar = 2131299428;
        mHomeTopWidget = 2131299429;
        mHotBuildingRecycler = 2131299430;
        mHotHouseListWidget = 2131299432;
        mHotListWidget = 2131299433;
        mHotRecyclerView = 2131299434;
        mHouseAnalysisWidget = 2131299436;
        mHouseMiddleWidget = 2131299440;
        mHouseRecommend = 2131299441;
        mHouseRecyclerView = 2131299442;
        mHouseToolBar = 2131299444;
        mHouseTypeBanner = 2131299445;
        mHouseTypeCircleBar = 2131299446;
        mHouseTypeRatingBar = 2131299450;
        mHouseTypeSimilarityWidget = 2131299451;
        mHouseTypeWidget = 2131299453;
        mLeavePhone = 2131299461;
        mLiveEntrance = 2131299471;
        mLiveRecyclerView = 2131299472;
        mLoading = 2131299473;
        mLoadingLayer = 2131299474;
        mLoadingLayout = 2131299475;
        mLoadingProgress = 2131299476;
        mLocationCircleBar = 2131299478;
        mNestedScrollView = 2131299486;
        mNews = 2131299487;
        mNewsFlush = 2131299488;
        mNoticeRecyclerView = 2131299491;
        mPBSupport = 2131299493;
        mPermissionInfo = 2131299495;
        mPoiRecyclerView = 2131299500;
        mProductCircleBar = 2131299505;
        mProgress = 2131299506;
        mPromotionWidget = 2131299508;
        mRadarView = 2131299510;
        mRecommendWidget = 2131299515;
        // mRecyclerView (2131299516), mRefreshLayout, mRefreshMore and mRefreshView form a run of
        // four, up to 2131299519.
        mRecyclerView = 2131299516;
        mRefreshLayout = 2131299517;
        mRefreshMore = 2131299518;
        mRefreshView = 2131299519;
        mService = 2131299526;
        mSessionRecyclerView = 2131299527;
        mShortVideoChosen = 2131299528;
        mShortVideoChosenWidget = 2131299529;
        mShortVideoRecommend = 2131299530;
        mShortVideoRecommendWidget = 2131299531;
        mShortVideoTopicWidget = 2131299532;
        mSlideLayout = 2131299533;
        mSlidingLayout = 2131299534;
        mSpaceRight = 2131299538;
        mSpace_sale_state = 2131299539;
        mSpecialHouse = 2131299540;
        mSunLight = 2131299541;
        mSupportCircleBar = 2131299542;
        mTabPageView = 2131299544;
        mTabSpace = 2131299545;
        mTagWidget = 2131299547;
        mTextPicRecyclerView = 2131299550;
        mTicketNoticeRecyclerView = 2131299552;
        mTicketRefreshLayout = 2131299553;
        mTitle_view = 2131299555;
        mToolBar = 2131299556;
        mTools = 2131299557;
        mToolsRecyclerView = 2131299559;
        mTopDiscountWidget = 2131299561;
        mTopTitle = 2131299566;
        mUsrAvatar = 2131299571;
        mVerify = 2131299572;
        mVideoCover = 2131299574;
        mViewPagerLive = 2131299575;
        mWaterfalRecyclerView = 2131299576;
        mWeChatGroup = 2131299577;
        mWeeklyHot = 2131299579;
        mZXingView = 2131299580;
        m_district_divide = 2131299593;
        m_divide = 2131299594;
        m_infos = 2131299596;
        m_line_divide = 2131299597;
        m_price_divide = 2131299598;
        m_usr_divide = 2131299600;
        map_search_new_house_load_layout = 2131299637;
        message = 2131299697;
        message_fragment_container = 2131299698;
        message_indicator = 2131299700;
        mloadinglayer = 2131299713;
        modify_nick = 2131299723;
        more_ll = 2131299734;
        mp_search_houses = 2131299748;
        my_attention = 2131299790;
        my_message = 2131299816;
        my_title = 2131299825;
        my_top_info = 2131299826;
        my_track = 2131299827;
        nev_intelligent_search_root = 2131299845;
        news_view_recycler_view = 2131299866;
        notice_indicator = 2131299886;
        nsv_hot_topic = 2131299897;
        nsv_house_album = 2131299898;
        one_content_one = 2131299909;
        one_house_one_price_layout = 2131299911;
        one_title_one = 2131299914;
        pager_indicator = 2131299934;
        plan_base_desc = 2131300021;
        plan_base_one = 2131300022;
        plan_one_rl = 2131300024;
        player_iv_cover = 2131300029;
        popMessageLayer = 2131300048;
        preferential = 2131300071;
        progress_loading_text = 2131300099;
        project_house_source_data = 2131300104;
        project_info_area_layout = 2131300105;
        project_info_date_layout = 2131300106;
        project_info_presell_layout = 2131300109;
        project_info_price_layout = 2131300110;
        project_info_use_layout = 2131300112;
        que_content_all = 2131300137;
        que_detail_edittext = 2131300139;
        que_detail_load_layout = 2131300140;
        que_detail_recyclerView = 2131300141;
        que_detail_refresh_layout = 2131300144;
        question_detail_empty_ask = 2131300159;
        rL_warm_title = 2131300173;
        ranklist_back_btn = 2131300180;
        ranklist_back_btn2 = 2131300181;
        ranklist_detail_ad = 2131300183;
        ranklist_detail_ad_layout = 2131300184;
        ranklist_title_layout = 2131300205;
        ranklist_title_more = 2131300206;
        ranklist_top_img = 2131300207;
        ranklist_top_perch = 2131300208;
        rb_info_detail = 2131300223;
        // recyclerView (2131300257), recyclerView2 (2131300258), recycler_view (2131300260) and
        // recyvleview (2131300262) are four distinct ids. Each spelling refers to a different
        // number.
        recyclerView = 2131300257;
        recyclerView2 = 2131300258;
        recycler_view = 2131300260;
        recyvleview = 2131300262;
        refreshHeader = 2131300264;
        refresh_empty_layout = 2131300266;
        refresh_layout = 2131300267;
        // The register_count_ assignments rise from 2131300269 to 2131300281 without a gap,
        // thirteen names in string order.
        register_count_all = 2131300269;
        register_count_all1 = 2131300270;
        register_count_all2 = 2131300271;
        register_count_gangxu1 = 2131300272;
        register_count_layout = 2131300273;
        register_count_layout1 = 2131300274;
        register_count_layout2 = 2131300275;
        register_count_normal = 2131300276;
        register_count_penggai1 = 2131300277;
        register_count_penggai2 = 2131300278;
        register_count_putong1 = 2131300279;
        register_count_require = 2131300280;
        register_count_shack = 2131300281;
        register_result_btn = 2131300285;
        register_result_edittext = 2131300286;
        register_rule_btn = 2131300287;
        remove_tag = 2131300305;
        reused_common_recyclerview = 2131300329;
        review_desc = 2131300330;
        review_desc_icon = 2131300331;
        review_desc_title = 2131300332;
        rightIv = 2131300344;
        rl_about_us_btn = 2131300358;
        rl_anim = 2131300362;
        rl_back = 2131300363;
        rl_bg_ticket = 2131300366;
        rl_birthday = 2131300367;
        rl_cancel_account = 2131300377;
        rl_desc = 2131300390;
        rl_distribution = 2131300392;
        rl_license = 2131300408;
        rl_loan = 2131300409;
        rl_login_out_btn = 2131300410;
        rl_message = 2131300412;
        rl_middle = 2131300413;
        rl_modify_pwd = 2131300415;
        rl_notice = 2131300419;
        rl_permission = 2131300423;
        rl_personalise = 2131300424;
        rl_protocal = 2131300428;
        rl_search_input = 2131300439;
        rl_select_avatar = 2131300440;
        rl_share = 2131300441;
        rl_ticket_back = 2131300445;
        rl_ticket_come = 2131300447;
        rl_update = 2131300451;
        rl_welcome_btn = 2131300456;
        root_explore_house = 2131300471;
        root_view = 2131300473;
        root_views = 2131300474;
        rv_home_feed_topic = 2131300525;
        rv_hot_topic = 2131300526;
        rv_house_info_detail = 2131300530;
        rv_house_type = 2131300532;
        rv_info_tag = 2131300534;
        rv_intelligent_price = 2131300535;
        rv_like_header = 2131300539;
        rv_live_content = 2131300543;
        rv_live_detail = 2131300544;
        rv_live_house = 2131300545;
        rv_live_recommend = 2131300547;
        rv_moment_date = 2131300554;
        rv_moment_period = 2131300555;
        rv_sunny_node = 2131300568;
        rv_tabs = 2131300569;
        rv_theme_and_evaluation = 2131300571;
        rv_ticket_allowance = 2131300572;
        rv_ticket_rule = 2131300573;
        rv_ticket_subsity = 2131300574;
        rv_widget_explore_house = 2131300580;
        sale_time_card = 2131300582;
        sale_time_card_view = 2131300583;
        sale_time_card_view_indicator = 2131300584;
        sale_time_card_view_lable = 2131300585;
        sale_time_line = 2131300586;
        scan_album_bottom_interact_view = 2131300596;
        scan_album_load_view = 2131300597;
        scan_album_root_description = 2131300598;
        scan_album_tabLayout = 2131300599;
        scan_album_title = 2131300600;
        scan_album_tv_count = 2131300601;
        scan_album_tv_description = 2131300602;
        scan_album_tv_title = 2131300603;
        scan_album_viewPager = 2131300604;
        search_find = 2131300641;
        search_subscribe_widget = 2131300654;
        second_floor_content = 2131300662;
        seller_dynamic_load_layout = 2131300674;
        seller_dynamic_refresh = 2131300675;
        seller_dynamic_rv = 2131300676;
        seller_dynamic_title = 2131300677;
        shortVideoTopic = 2131300732;
        singleLineTagLayout = 2131300741;
        smartrefreshlayout = 2131300751;
        space = 2131300757;
        subscibe_layout_btn = 2131300815;
        // sunnyWidget receives 2131300836 (0x...11e4), the one value skipped between
        // sunhouse_yhxf_ll and surfaceView.
        sunnyWidget = 2131300836;
        sv_container = 2131300839;
        tab_all1 = 2131300846;
        tab_all2 = 2131300847;
        tab_explore_house = 2131300851;
        tab_house_dynamic = 2131300855;
        tab_layout_perch = 2131300865;
        tab_message = 2131300867;
        tab_notice = 2131300868;
        tab_penggai1 = 2131300872;
        tab_penggai2 = 2131300873;
        tab_putong1 = 2131300874;
        // tab_rb_around to tab_rb_house_type take 2131300875 to 2131300879. The next assignment
        // jumps to 2131300881, because 2131300880 (0x...1210) belongs to tab_rb_select's literal.
        tab_rb_around = 2131300875;
        tab_rb_ask = 2131300876;
        tab_rb_basic = 2131300877;
        tab_rb_dynamic = 2131300878;
        tab_rb_house_type = 2131300879;
        tab_rb_top_around = 2131300881;
        tab_rb_top_ask = 2131300882;
        tab_rb_top_basic = 2131300883;
        tab_rb_top_dynamic = 2131300884;
        tab_rb_top_house_type = 2131300885;
        tab_viewPager = 2131300900;
        tablayout = 2131300901;
        // tableLayout gets 2131300903. tablayout gets 2131300901, two lower, with
        // tablayout_bottom_line's 0x...1226 between them.
        tableLayout = 2131300903;
        tabs_gangxu1 = 2131300909;
        themeAndEvaluationWidget = 2131300985;
        // time_line_down_02/04/06 get 2131301006 to 2131301008, and the icon assignments skip
        // 2131301009, which is time_line_icon's 0x...1291.
        time_line_down_02 = 2131301006;
        time_line_down_04 = 2131301007;
        time_line_down_06 = 2131301008;
        time_line_icon_01 = 2131301010;
        time_line_icon_02 = 2131301011;
        time_line_icon_03 = 2131301012;
        time_line_icon_04 = 2131301013;
        time_line_icon_05 = 2131301014;
        time_line_icon_06 = 2131301015;
        time_line_icon_07 = 2131301016;
        time_line_layout = 2131301017;
        time_line_line_01 = 2131301019;
        time_line_line_02 = 2131301020;
        time_line_line_03 = 2131301021;
        time_line_line_04 = 2131301022;
        time_line_line_05 = 2131301023;
        time_line_line_06 = 2131301024;
        time_line_line_07 = 2131301025;
        time_line_name_tv_01 = 2131301027;
        time_line_name_tv_02 = 2131301028;
        time_line_name_tv_03 = 2131301029;
        time_line_name_tv_04 = 2131301030;
        time_line_name_tv_05 = 2131301031;
        time_line_name_tv_06 = 2131301032;
        time_line_name_tv_07 = 2131301033;
        time_line_time_tv_01 = 2131301037;
        time_line_time_tv_02 = 2131301038;
        time_line_time_tv_03 = 2131301039;
        time_line_time_tv_04 = 2131301040;
        time_line_time_tv_05 = 2131301041;
        time_line_time_tv_06 = 2131301042;
        time_line_time_tv_07 = 2131301043;
        // time_line_up_01/03/05/07 get four consecutive values, 2131301044 to 2131301047, ending
        // one below time_line_up_ll's 0x...12b8.
        time_line_up_01 = 2131301044;
        time_line_up_03 = 2131301045;
        time_line_up_05 = 2131301046;
        time_line_up_07 = 2131301047;
        title_divider = 2131301057;
        title_layout = 2131301059;
        tl_find_list = 2131301081;
        tl_history_list = 2131301083;
        tl_hot_list = 2131301084;
        tl_house_info = 2131301085;
        tl_saletags = 2131301091;
        tl_tags = 2131301092;
        tl_usr_info = 2131301093;
        // toolbar gets 2131301097 (0x...12e9), one above tool_bar's 0x...12e8.
        toolbar = 2131301097;
        top_bg = 2131301105;
        top_describe = 2131301108;
        top_describe_layout = 2131301109;
        top_divide = 2131301110;
        top_info_cycle = 2131301118;
        top_info_title1 = 2131301120;
        top_info_title2 = 2131301121;
        top_theme_widget = 2131301132;
        top_title = 2131301133;
        topicExploreHouseWidget = 2131301140;
        topicWidget = 2131301141;
        topic_load_layout = 2131301161;
        topic_refresh_layout = 2131301167;
        // tvAgree receives 2131301194. The tv-prefixed blank finals after it keep rising until
        // tvTicketTitle at 2131301283 (0x...13a3).
        tvAgree = 2131301194;
        tvAuthoName = 2131301199;
        tvBig = 2131301200;
        tvBtn = 2131301201;
        tvDesc = 2131301214;
        tvDetail = 2131301216;
        tvGet = 2131301230;
        tvHouseName = 2131301234;
        tvHouseTypeScore = 2131301237;
        tvPlatform = 2131301246;
        tvPositionScore = 2131301247;
        tvProductScroe = 2131301251;
        tvSaleState = 2131301270;
        tvSmall = 2131301273;
        tvState = 2131301275;
        tvSupport = 2131301278;
        tvSupportName = 2131301279;
        tvSupportScore = 2131301280;
        tvTakeIn = 2131301282;
        tvTicketTitle = 2131301283;
        // tv_activity_loading gets 2131301297 = 2131296256 + 5041 = 0x...13b1, two above
        // tv_account_index's literal 0x...13af.
        tv_activity_loading = 2131301297;
        tv_activity_title = 2131301298;
        tv_address = 2131301304;
        tv_area = 2131301335;
        tv_associate_title = 2131301344;
        tv_attention = 2131301345;
        tv_attention_count = 2131301347;
        tv_attention_status = 2131301351;
        tv_author_desc = 2131301354;
        tv_birthday = 2131301361;
        tv_bottom_right_widget = 2131301374;
        tv_bottom_space = 2131301375;
        tv_btn_l = 2131301382;
        tv_btn_m = 2131301383;
        tv_btn_more = 2131301384;
        tv_btn_r = 2131301386;
        tv_btn_register = 2131301387;
        tv_building_desc = 2131301389;
        tv_building_info_price = 2131301391;
        tv_building_infos_more = 2131301392;
        tv_building_leave_phone = 2131301393;
        tv_building_name = 2131301394;
        tv_cancel = 2131301408;
        tv_change = 2131301418;
        tv_chat = 2131301426;
        tv_clickable_end = 2131301436;
        tv_clickable_end_limited = 2131301437;
        tv_code = 2131301441;
        tv_code_btn = 2131301442;
        tv_confirm = 2131301463;
        tv_confirm_info_detail = 2131301464;
        tv_confirm_login = 2131301465;
        tv_consult = 2131301467;
        tv_consultant_message = 2131301475;
        tv_content = 2131301480;
        tv_content_info_detail = 2131301481;
        tv_countdown = 2131301491;
        tv_curr = 2131301521;
        tv_curr_price = 2131301522;
        tv_day = 2131301525;
        tv_dec = 2131301532;
        tv_desc = 2131301534;
        tv_desc_info_detail = 2131301538;
        tv_describ = 2131301542;
        tv_describe = 2131301543;
        tv_description = 2131301544;
        tv_developer = 2131301549;
        tv_district = 2131301587;
        tv_district_price = 2131301589;
        tv_divider_sale_info = 2131301595;
        tv_empty = 2131301604;
        tv_enter_channel = 2131301611;
        tv_eva_view_count = 2131301617;
        tv_evaluator_text = 2131301638;
        tv_exchange = 2131301639;
        tv_exit = 2131301640;
        tv_fast_prefix = 2131301659;
        tv_feed_price_desc = 2131301660;
        tv_feed_sunny_price = 2131301661;
        tv_feed_sunny_title = 2131301662;
        tv_finish_live = 2131301664;
        tv_floatingbtn = 2131301669;
        tv_footprint_count = 2131301677;
        tv_forget_password = 2131301683;
        tv_forget_pwd_btn = 2131301685;
        tv_free_ticket = 2131301689;
        tv_gallery = 2131301698;
        tv_get_coupon = 2131301701;
        tv_get_sms_code = 2131301706;
        tv_give_house_time = 2131301709;
        tv_go_take = 2131301710;
        tv_go_use = 2131301711;
        tv_goused_back = 2131301713;
        tv_goused_come = 2131301714;
        tv_home_message_number = 2131301717;
        tv_home_search_message = 2131301718;
        tv_home_search_selected_city = 2131301719;
        tv_hour = 2131301729;
        tv_house_area = 2131301736;
        tv_house_desc = 2131301740;
        tv_house_distribution = 2131301744;
        tv_house_info = 2131301745;
        tv_house_more = 2131301749;
        tv_house_office = 2131301752;
        tv_house_source_count_all = 2131301759;
        tv_house_source_no_house = 2131301760;
        tv_house_tag = 2131301763;
        tv_house_time = 2131301764;
        tv_house_title = 2131301765;
        tv_house_type = 2131301767;
        tv_house_type_all = 2131301768;
        tv_house_use = 2131301776;
        tv_housetype_list = 2131301779;
        tv_hx_count = 2131301781;
        tv_index = 2131301783;
        tv_info = 2131301784;
        tv_info_decorate = 2131301785;
        tv_info_house_alias = 2131301788;
        tv_info_house_name = 2131301789;
        tv_info_house_price = 2131301790;
        tv_info_introduce_content = 2131301792;
        tv_info_map = 2131301793;
        tv_info_open_time = 2131301795;
        tv_info_price_reference = 2131301797;
        tv_info_property = 2131301799;
        tv_info_purpose = 2131301801;
        tv_info_sale_address = 2131301803;
        tv_info_sale_status = 2131301805;
        tv_info_sale_status_prefix = 2131301806;
        tv_info_support = 2131301807;
        tv_info_type_content = 2131301809;
        tv_intelligent_search_single_price = 2131301816;
        tv_intelligent_search_single_price_bottom_line = 2131301817;
        tv_intelligent_search_sum_price = 2131301818;
        tv_intelligent_search_sum_price_bottom_line = 2131301819;
        tv_length = 2131301861;
        tv_like_number = 2131301863;
        tv_live = 2131301867;
        tv_live_status_desc = 2131301878;
        tv_live_status_desc_more = 2131301879;
        tv_load_more = 2131301886;
        tv_loan = 2131301889;
        tv_login_btn = 2131301893;
        tv_login_change = 2131301894;
        tv_lottery_draw_all = 2131301897;
        tv_lottery_draw_no_house = 2131301898;
        tv_lz = 2131301900;
        tv_main_housetype = 2131301904;
        tv_main_title = 2131301907;
        tv_map_search_house = 2131301920;
        tv_map_tip = 2131301923;
        tv_message_count = 2131301929;
        tv_min = 2131301932;
        tv_moment_house_price = 2131301946;
        tv_more = 2131301950;
        tv_more_building_info = 2131301953;
        tv_more_info = 2131301960;
        tv_name = 2131301968;
        tv_nick = 2131301976;
        tv_notice = 2131301980;
        tv_on_the_exchange = 2131301991;
        tv_on_the_exchange_layout = 2131301992;
        tv_onlook = 2131301998;
        tv_open_develop = 2131302000;
        tv_opentime = 2131302003;
        tv_origin_price = 2131302012;
        tv_page_number = 2131302016;
        tv_panic_buying = 2131302017;
        tv_phone = 2131302028;
        tv_phone_prefix = 2131302029;
        tv_pic_count = 2131302031;
        tv_pic_type_name = 2131302033;
        tv_play_continue = 2131302038;
        tv_praise = 2131302045;
        tv_pre_licence = 2131302047;
        tv_pre_sale_value = 2131302049;
        tv_prefix = 2131302050;
        tv_price = 2131302052;
        tv_price_change = 2131302053;
        tv_price_change_layout = 2131302054;
        tv_private_protocol = 2131302059;
        tv_project_info_area = 2131302064;
        tv_project_info_date = 2131302065;
        tv_project_info_presell = 2131302066;
        tv_project_info_price = 2131302067;
        tv_project_info_use = 2131302069;
        tv_property = 2131302073;
        tv_property_buildingtype = 2131302074;
        tv_protocol = 2131302076;
        tv_protocol_btn = 2131302077;
        tv_pwd = 2131302080;
        tv_pwd_prefix = 2131302081;
        tv_pwd_private_protocol = 2131302082;
        tv_rb_score = 2131302107;
        tv_reference_price = 2131302115;
        tv_register_count_all = 2131302118;
        tv_register_count_no_house = 2131302119;
        tv_register_time_title = 2131302121;
        tv_right = 2131302142;
        tv_right_content = 2131302143;
        tv_right_title = 2131302147;
        tv_sale_one = 2131302161;
        tv_sale_status = 2131302164;
        tv_sale_two = 2131302166;
        tv_sales_office = 2131302169;
        tv_search = 2131302175;
        tv_search_explore_house = 2131302186;
        tv_search_filter_complete = 2131302187;
        tv_search_intelligent_start_match = 2131302190;
        tv_sec = 2131302214;
        tv_selected_city = 2131302226;
        tv_setting = 2131302229;
        tv_shortvideo_chosen = 2131302231;
        tv_source_depreciate_notice = 2131302247;
        tv_source_register_rule = 2131302248;
        tv_special = 2131302250;
        tv_sub_title = 2131302265;
        tv_submit = 2131302266;
        tv_submit_btn = 2131302267;
        tv_summary = 2131302275;
        tv_sunlight = 2131302276;
        tv_sunlight_more = 2131302277;
        tv_tab_housetype = 2131302283;
        tv_tab_pic = 2131302284;
        tv_tab_shortvideo = 2131302285;
        tv_tab_video = 2131302287;
        tv_tab_vr = 2131302288;
        tv_tag = 2131302289;
        tv_tag_one = 2131302294;
        tv_tag_two = 2131302297;
        tv_tel = 2131302303;
        tv_tel_notice = 2131302304;
        tv_tel_title = 2131302305;
        tv_ticket_details = 2131302329;
        tv_ticket_identifier = 2131302331;
        tv_ticket_name = 2131302336;
        tv_ticket_notice = 2131302337;
        tv_ticket_rule = 2131302338;
        tv_ticket_status = 2131302339;
        tv_ticket_usetime = 2131302341;
        tv_ticketback_rule = 2131302342;
        tv_ticketback_status = 2131302343;
        tv_ticketback_usetime = 2131302344;
        tv_ticketcome_rule = 2131302345;
        tv_ticketcome_status = 2131302346;
        tv_ticketcome_usetime = 2131302347;
        tv_ticketname_back = 2131302348;
        tv_ticketname_come = 2131302349;
        tv_time_value = 2131302353;
        // tv_title gets 2131302354, while tvTitle holds the literal 0x7f0913a4 (2131296256 + 5028
        // = 2131301284). These are two separate ids.
        tv_title = 2131302354;
        tv_title_sub = 2131302357;
        tv_top_barrage = 2131302362;
        tv_top_coupon_tag = 2131302363;
        tv_top_coupon_time = 2131302364;
        tv_top_coupon_title = 2131302365;
        tv_top_title = 2131302367;
        tv_topic_desc = 2131302368;
        tv_topic_title = 2131302372;
        tv_total_count = 2131302374;
        tv_unread = 2131302389;
        tv_user_agreement = 2131302393;
        tv_usr_live_name = 2131302399;
        tv_usr_name = 2131302400;
        tv_uv = 2131302401;
        tv_version = 2131302404;
        tv_vr = 2131302417;
        tv_warm_title = 2131302421;
        tv_wechat_btn = 2131302422;
        tv_wechat_name = 2131302423;
        txCloudVideoView = 2131302434;
        user_icon = 2131302451;
        v_divide_one = 2131302460;
        v_divide_two = 2131302461;
        view_bottom = 2131302493;
        view_count_placeholder = 2131302494;
        voice_view_bg = 2131302559;
        voice_view_text = 2131302560;
        vpTwoHomeFeed = 2131302563;
        vp_indicator_live_top = 2131302564;
        vp_live_top = 2131302568;
        waterFallEmptyView = 2131302573;
        widget_house_label = 2131302595;
        widget_house_moment = 2131302596;
        widget_house_room_type = 2131302597;
        widget_house_type = 2131302598;
        // widget_project_info gets 2131302600, the final and highest assignment in this block,
        // 2131302600 − 2131296256 = 6344 = 0x18c8 above ALT.
        widget_project_info = 2131302600;
    }

    /**
     * As the only constructor, this private constructor stops other classes from creating
     * instances. Together with the final class modifier, it means the fields are reached solely as
     * R$id.name.
     */
    private R$id() {
    }
}
