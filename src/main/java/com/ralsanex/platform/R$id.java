package com.ralsanex.platform;

/**
 * Id resource numbers, one compile-time constant per name. Every value has the upper 16 bits
 * 0x7F09 and differs only in the low 16-bit entry index. This follows the Android 0xPPTTEEEE
 * layout, where 0x7F is the application package. Because these are static final int literals,
 * javac copies each value into every class that reads it. Editing a number here without
 * recompiling those readers leaves them holding the old value. Treat the numbers as build output:
 * keep them out of saved state that must outlive a rebuild, and never compare them to hand-written
 * literals.
 */
public final class R$id {

    /**
     * Entry 0. 2131296256 is 0x7F090000. Entries are handed out one by one in byte order of the
     * names, so the first uppercase name gets the lowest number. Adding or removing any name
     * renumbers every id that sorts after it.
     */
    public static final int ALT = 2131296256;
    public static final int AllBrand_Expand = 2131296257;
    public static final int BLOCK = 2131296258;
    /**
     * Case matters. BOTH is entry 3 (0x7F090003) and both is entry 318 (2131296574, 0x7F09013E).
     * They are unrelated ids, and a view tagged with one is not found by looking up the other.
     */
    public static final int BOTH = 2131296259;
    /**
     * BOTTOM, Bottom and bottom are three distinct ids.
     */
    public static final int BOTTOM = 2131296260;
    public static final int BOTTOM_END = 2131296261;
    public static final int BOTTOM_START = 2131296262;
    public static final int BaseQuickAdapter_databinding_support = 2131296263;
    public static final int BaseQuickAdapter_dragging_support = 2131296264;
    public static final int BaseQuickAdapter_swiping_support = 2131296265;
    public static final int BaseQuickAdapter_viewholder_support = 2131296266;
    /**
     * Bottom follows BOTTOM_START because lowercase 'o' (111) is greater than every uppercase
     * letter. It still precedes CTRL because the first bytes 'B' and 'C' decide first.
     */
    public static final int Bottom = 2131296267;
    public static final int CTRL = 2131296268;
    public static final int Center = 2131296269;
    public static final int FUNCTION = 2131296270;
    public static final int FillInner = 2131296271;
    public static final int FillInnerArc = 2131296272;
    public static final int FixedBehind = 2131296273;
    public static final int FixedFront = 2131296274;
    public static final int LEFT = 2131296275;
    public static final int META = 2131296276;
    public static final int MatchLayout = 2131296277;
    public static final int NONE = 2131296278;
    /**
     * NORMAL and the next entry, Normal, are separate ids one number apart, 2131296279 and
     * 2131296280.
     */
    public static final int NORMAL = 2131296279;
    public static final int Normal = 2131296280;
    public static final int RIGHT = 2131296281;
    public static final int SELECT = 2131296282;
    public static final int SHIFT = 2131296283;
    public static final int SYM = 2131296284;
    public static final int Scale = 2131296285;
    public static final int TOP = 2131296286;
    public static final int TOP_END = 2131296287;
    public static final int TOP_START = 2131296288;
    public static final int TRIANGLE = 2131296289;
    /**
     * Top is separate from TOP and from lowercase top, if one is ever added. Top sorts after
     * TRIANGLE since 'o' (111) is greater than 'R' (82).
     */
    public static final int Top = 2131296290;
    public static final int Translate = 2131296291;
    public static final int VIEW_TYPE_ID = 2131296292;
    /**
     * Last name of the uppercase block. Everything from here to this line starts with a byte in
     * 'A' to 'Z' (65 to 90).
     */
    public static final int VIEW_TYPE_VALUE = 2131296293;
    /**
     * The underscore block sits between uppercase and lowercase names because '_' (95) falls
     * between 'Z' (90) and 'a' (97). _back and back are distinct ids: this one is entry 38, and
     * back is entry 261 (2131296517).
     */
    public static final int _back = 2131296294;
    public static final int _baseRight_text = 2131296295;
    public static final int _go_back = 2131296296;
    public static final int _right = 2131296297;
    public static final int _title = 2131296298;
    public static final int about_text_body = 2131296299;
    public static final int accessibility_action_clickable_span = 2131296300;
    /**
     * accessibility_custom_action_0 through _31 are 32 ids, entries 45 to 76, ordered as text
     * rather than as numbers. _1 is followed by _10 to _19, then _2. The digit in a name cannot be
     * recovered from the value: _0 is entry 45, _1 is entry 46, but _2 is entry 57 (2131296313).
     * Code that walks these must go by name or an explicit table, not by adding the suffix to the
     * id of _0.
     */
    public static final int accessibility_custom_action_0 = 2131296301;
    public static final int accessibility_custom_action_1 = 2131296302;
    /**
     * _10 comes straight after _1, two past _0, because '1' then '0' sorts before '2'.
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
     * _2 lands here only after the whole _1x run.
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
    public static final int accessibility_custom_action_3 = 2131296324;
    /**
     * _30 and _31 follow _3 for the same reason, before _4.
     */
    public static final int accessibility_custom_action_30 = 2131296325;
    public static final int accessibility_custom_action_31 = 2131296326;
    public static final int accessibility_custom_action_4 = 2131296327;
    public static final int accessibility_custom_action_5 = 2131296328;
    public static final int accessibility_custom_action_6 = 2131296329;
    public static final int accessibility_custom_action_7 = 2131296330;
    public static final int accessibility_custom_action_8 = 2131296331;
    /**
     * Last of the group, entry 76. The 32 values are contiguous, so no other id sits inside
     * 2131296301 to 2131296332.
     */
    public static final int accessibility_custom_action_9 = 2131296332;
    public static final int accordion = 2131296333;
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
    public static final int action_mode_bar = 2131296349;
    public static final int action_mode_bar_stub = 2131296350;
    public static final int action_mode_close_button = 2131296351;
    public static final int action_text = 2131296352;
    public static final int actions = 2131296353;
    public static final int activityWidget = 2131296354;
    public static final int activity_chooser_view_content = 2131296355;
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
    public static final int activity_search_filter_ll = 2131296384;
    public static final int activity_search_filter_ll_clear = 2131296385;
    public static final int activity_search_filter_ll_history = 2131296386;
    public static final int activity_search_filter_ll_main = 2131296387;
    public static final int activity_search_filter_ll_word = 2131296388;
    public static final int activity_search_filter_text_complete = 2131296389;
    public static final int activity_search_filter_wordslist = 2131296390;
    /**
     * ad_img and ad_view sort ahead of adapter_... because '_' (95) is less than 'a' (97) in the
     * third byte.
     */
    public static final int ad_img = 2131296391;
    public static final int ad_view = 2131296392;
    public static final int adapter_car_history_img_delete = 2131296393;
    public static final int adapter_car_history_tv_end = 2131296394;
    public static final int adapter_car_history_tv_start = 2131296395;
    public static final int adapter_house_intorduct_img = 2131296396;
    public static final int adapter_house_intorduct_tv_loc = 2131296397;
    public static final int adapter_house_intorduct_tv_name = 2131296398;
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
    public static final int add = 2131296414;
    public static final int add_photo_tv = 2131296415;
    public static final int add_tag = 2131296416;
    /**
     * address (entry 161) and adress (entry 162) are two different ids that differ by one letter.
     * A lookup must use exactly the name the layout used.
     */
    public static final int address = 2131296417;
    public static final int adress = 2131296418;
    public static final int adshop_img = 2131296419;
    public static final int adv_pic_iv = 2131296420;
    public static final int adv_player_view = 2131296421;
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
     * Mixed-case names sort by their raw bytes too. alertTitle precedes all because 'e' is less
     * than 'l'. The uppercase 'T' inside the name only matters when earlier bytes tie.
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
     * appBarLayout precedes app_bar because 'B' (66) is less than '_' (95). app_bar,
     * app_bar_layout and appbar are three separate ids. appbar comes after every app_ name since
     * 'b' (98) is greater than '_'.
     */
    public static final int appBarLayout = 2131296460;
    public static final int app_bar = 2131296461;
    public static final int app_bar_layout = 2131296462;
    public static final int app_video_brightness = 2131296463;
    public static final int app_video_brightness_box = 2131296464;
    public static final int app_video_brightness_icon = 2131296465;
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
    public static final int aw_iv_image = 2131296512;
    public static final int aw_rl_float = 2131296513;
    public static final int award_close_btn = 2131296514;
    public static final int award_content_text = 2131296515;
    public static final int award_hint_text = 2131296516;
    /**
     * The back names show the full ordering rule in one run: back, backButton, backGround,
     * back_btn, back_img, back_iv, back_tiny, background. Uppercase continuations come first, then
     * underscore, then lowercase. Inserting a name such as backIcon would shift back_btn and
     * everything after it by one.
     */
    public static final int back = 2131296517;
    public static final int backButton = 2131296518;
    public static final int backGround = 2131296519;
    public static final int back_btn = 2131296520;
    public static final int back_img = 2131296521;
    public static final int back_iv = 2131296522;
    public static final int back_tiny = 2131296523;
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
     * barrier and later building_info_barrier (2131296652) are separate ids. Neither name implies
     * the other.
     */
    public static final int barrier = 2131296533;
    public static final int base_fragment_content = 2131296534;
    public static final int base_layout = 2131296535;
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
    public static final int base_popup_content_root = 2131296562;
    public static final int base_recycler_view = 2131296563;
    public static final int base_toolbar = 2131296564;
    public static final int base_toolbar_lay = 2131296565;
    public static final int baseline = 2131296566;
    public static final int beat_count_tv = 2131296567;
    public static final int beginning = 2131296568;
    public static final int bg_floor = 2131296569;
    public static final int bindNotice = 2131296570;
    public static final int biv_evaluator_header = 2131296571;
    public static final int blocking = 2131296572;
    public static final int bmapView = 2131296573;
    /**
     * Lowercase both, entry 318. Same spelling as BOTH apart from case.
     */
    public static final int both = 2131296574;
    /**
     * Lowercase bottom, entry 319. BOTTOM is entry 4 and Bottom is entry 11.
     */
    public static final int bottom = 2131296575;
    public static final int bottomLine = 2131296576;
    public static final int bottom_action_btn = 2131296577;
    public static final int bottom_call_tv = 2131296578;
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
    public static final int bt_back = 2131296603;
    public static final int bt_business_loan = 2131296604;
    public static final int bt_combine_loan = 2131296605;
    public static final int bt_newhouse_tax = 2131296606;
    public static final int bt_reserve_loan = 2131296607;
    /**
     * bt_ names sort before btmSku and btn_ names because '_' (95) is less than 'm' (109) and 'n'
     * (110).
     */
    public static final int bt_searchresult_back = 2131296608;
    public static final int bt_secondhouse_tax = 2131296609;
    public static final int bt_shielded = 2131296610;
    /**
     * btmSku sits between bt_shielded and btnCheck. 'm' (109) is greater than '_' (95) but less
     * than 'n' (110).
     */
    public static final int btmSku = 2131296611;
    /**
     * btnCheck and btnOk precede btn_... because 'C' and 'O' are less than '_'.
     */
    public static final int btnCheck = 2131296612;
    public static final int btnOk = 2131296613;
    public static final int btn_activity_allow_enter = 2131296614;
    public static final int btn_alert_dialog_cancel = 2131296615;
    public static final int btn_alert_dialog_ok = 2131296616;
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
     * button precedes buttonCommit and the other buttonX names. A name sorts before any longer
     * name that starts with it.
     */
    public static final int button = 2131296660;
    public static final int buttonCommit = 2131296661;
    public static final int buttonDel = 2131296662;
    public static final int buttonGetCode = 2131296663;
    public static final int buttonPanel = 2131296664;
    public static final int buttonSelectAll = 2131296665;
    public static final int buttonSubmit = 2131296666;
    public static final int caculator_ae_view = 2131296667;
    public static final int cal_right = 2131296668;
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
     * Last entry, 2131296682 = 0x7F0901AA, entry 426. That makes 427 ids, numbered 0 to 426 with
     * no gaps. The 16-bit entry field allows up to 0xFFFF entries, so the count has ample room
     * before it could spill into the type byte.
     */
    public static final int camera_switch_btn = 2131296682;
}
