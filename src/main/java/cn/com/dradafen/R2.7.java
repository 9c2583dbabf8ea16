package cn.com.dradafen;

/**
 * Holder of int resource identifiers grouped by resource type. Every field is a static final int
 * set from a literal, so Java treats it as a compile-time constant. That lets it appear in
 * annotation arguments and switch case labels, but each use site copies the number into its own
 * class file. If a value here changes, every class that reads it must be recompiled, or it keeps
 * using the old number.
 */
public final class R2 {
    /**
     * Style identifiers run from 0x188e to 0x1891, four consecutive values in name order. This
     * range does not overlap the string range below, which ends at 0x159d.
     */
    public static final class style {
        /**
         * Names sort byte by byte, so the underscore and capital W still place this entry before
         * the "video_" names, because 'u' sorts before 'v'.
         */
        public static final int ucrop_WrapperRotateButton=0x188e;
        public static final int video_popup_toast_anim=0x188f;
        public static final int video_style_dialog_progress=0x1890;
        public static final int video_vertical_progressBar=0x1891;
    }

    /**
     * String identifiers run from 0x1404 to 0x159d with no gaps. 0x159d - 0x1404 = 0x199 = 409, so
     * there are 410 fields, one per line below. Each value is exactly one more than the one above
     * it, and the fields are in sorted name order. Putting a name anywhere but the end shifts
     * every value after it, which matters for the inlining noted on the class.
     */
    public static final class string {
        /**
         * Capital letters sort before lowercase ones ('B' is 0x42, 'a' is 0x61), so these
         * capitalised names take the lowest numbers in the block, before the "abc_" names.
         */
        public static final int BackDropBottomSheetBehavior=0x1404;
        public static final int BottomSheetBehaviorGoogleMapsLike=0x1405;
        public static final int DropDownMenuBehavior=0x1406;
        public static final int MergedAppBarLayoutBehavior=0x1407;
        public static final int ScrollingAppBarLayoutBehavior=0x1408;
        /**
         * This "abc_" group takes 0x1409 through 0x142f, 39 consecutive values.
         */
        public static final int abc_action_bar_home_description=0x1409;
        public static final int abc_action_bar_up_description=0x140a;
        public static final int abc_action_menu_overflow_description=0x140b;
        public static final int abc_action_mode_done=0x140c;
        public static final int abc_activity_chooser_view_see_all=0x140d;
        public static final int abc_activitychooserview_choose_application=0x140e;
        /**
         * The "off" name sorts before "on", so it gets 0x140f and the next field gets 0x1410. The
         * step across the hex digit boundary is still +1.
         */
        public static final int abc_capital_off=0x140f;
        public static final int abc_capital_on=0x1410;
        public static final int abc_font_family_body_1_material=0x1411;
        public static final int abc_font_family_body_2_material=0x1412;
        public static final int abc_font_family_button_material=0x1413;
        public static final int abc_font_family_caption_material=0x1414;
        public static final int abc_font_family_display_1_material=0x1415;
        public static final int abc_font_family_display_2_material=0x1416;
        public static final int abc_font_family_display_3_material=0x1417;
        public static final int abc_font_family_display_4_material=0x1418;
        public static final int abc_font_family_headline_material=0x1419;
        public static final int abc_font_family_menu_material=0x141a;
        public static final int abc_font_family_subhead_material=0x141b;
        public static final int abc_font_family_title_material=0x141c;
        public static final int abc_menu_alt_shortcut_label=0x141d;
        public static final int abc_menu_ctrl_shortcut_label=0x141e;
        public static final int abc_menu_delete_shortcut_label=0x141f;
        public static final int abc_menu_enter_shortcut_label=0x1420;
        public static final int abc_menu_function_shortcut_label=0x1421;
        public static final int abc_menu_meta_shortcut_label=0x1422;
        public static final int abc_menu_shift_shortcut_label=0x1423;
        public static final int abc_menu_space_shortcut_label=0x1424;
        public static final int abc_menu_sym_shortcut_label=0x1425;
        public static final int abc_prepend_shortcut_label=0x1426;
        public static final int abc_search_hint=0x1427;
        public static final int abc_searchview_description_clear=0x1428;
        public static final int abc_searchview_description_query=0x1429;
        public static final int abc_searchview_description_search=0x142a;
        public static final int abc_searchview_description_submit=0x142b;
        public static final int abc_searchview_description_voice=0x142c;
        public static final int abc_shareactionprovider_share_with=0x142d;
        public static final int abc_shareactionprovider_share_with_application=0x142e;
        public static final int abc_toolbar_collapse_description=0x142f;
        /**
         * A name's place comes only from its spelling, not from the prefix group it seems to
         * belong to. "androidx_..." falls between "abc_..." and "app_name" because "ab" < "an" <
         * "ap".
         */
        public static final int androidx_camera_default_config_provider=0x1430;
        public static final int app_name=0x1431;
        public static final int app_name_file_picker=0x1432;
        public static final int appbar_scrolling_view_behavior=0x1433;
        public static final int bottom_sheet_behavior=0x1434;
        public static final int brvah_app_name=0x1435;
        public static final int brvah_load_end=0x1436;
        public static final int brvah_load_failed=0x1437;
        public static final int brvah_loading=0x1438;
        /**
         * "cancel" and "confirm" are separate fields from the prefixed ones, such as hms_cancel
         * (0x1453), im_cancel (0x146d), picture_cancel (0x153b) and upsdk_cancel (0x158c). Each
         * name has its own number, and swapping one for another still compiles.
         */
        public static final int cancel=0x1439;
        public static final int character_counter_content_description=0x143a;
        public static final int character_counter_overflowed_content_description=0x143b;
        public static final int character_counter_pattern=0x143c;
        public static final int chip_text=0x143d;
        public static final int clear_text_end_icon_content_description=0x143e;
        public static final int confirm=0x143f;
        public static final int custom_file_type=0x1440;
        public static final int define_roundedimageview=0x1441;
        public static final int empty_list_tips_file_picker=0x1442;
        public static final int error_icon_content_description=0x1443;
        public static final int exposed_dropdown_menu_content_description=0x1444;
        public static final int fab_transformation_scrim_behavior=0x1445;
        public static final int fab_transformation_sheet_behavior=0x1446;
        public static final int file_picker_go_back=0x1447;
        public static final int file_picker_request_permission_failed=0x1448;
        public static final int file_picker_selected_count=0x1449;
        public static final int file_picker_tv_deselect_all=0x144a;
        public static final int file_picker_tv_sd_card=0x144b;
        public static final int file_picker_tv_select_all=0x144c;
        public static final int file_picker_tv_select_done=0x144d;
        public static final int hide_bottom_view_on_scroll_behavior=0x144e;
        /**
         * The "hms_" group spans 0x144f to 0x1468: 0x1468 - 0x144f = 0x19 = 25, so 26 entries.
         */
        public static final int hms_abort=0x144f;
        public static final int hms_abort_message=0x1450;
        public static final int hms_bindfaildlg_message=0x1451;
        public static final int hms_bindfaildlg_title=0x1452;
        public static final int hms_cancel=0x1453;
        public static final int hms_check_failure=0x1454;
        public static final int hms_checking=0x1455;
        public static final int hms_confirm=0x1456;
        public static final int hms_download_failure=0x1457;
        public static final int hms_download_no_space=0x1458;
        public static final int hms_download_retry=0x1459;
        public static final int hms_downloading_loading=0x145a;
        public static final int hms_install=0x145b;
        public static final int hms_install_message=0x145c;
        public static final int hms_is_spoof=0x145d;
        public static final int hms_push_channel=0x145e;
        public static final int hms_push_google=0x145f;
        public static final int hms_push_vmall=0x1460;
        public static final int hms_retry=0x1461;
        public static final int hms_spoof_hints=0x1462;
        public static final int hms_update=0x1463;
        public static final int hms_update_continue=0x1464;
        public static final int hms_update_message=0x1465;
        public static final int hms_update_message_new=0x1466;
        public static final int hms_update_nettype=0x1467;
        public static final int hms_update_title=0x1468;
        public static final int icon_content_description=0x1469;
        public static final int ijkplayer_dummy=0x146a;
        /**
         * The "im_" names include the emoji run below, from 0x146f to 0x14f0. 0x14f0 - 0x146f =
         * 0x81 = 129, so 130 entries, all in sorted order.
         */
        public static final int im_audio_input=0x146b;
        public static final int im_audio_input_hover=0x146c;
        public static final int im_cancel=0x146d;
        public static final int im_confirm=0x146e;
        public static final int im_emoji_alarm_clock=0x146f;
        public static final int im_emoji_alien=0x1470;
        public static final int im_emoji_anger=0x1471;
        public static final int im_emoji_angry_face=0x1472;
        public static final int im_emoji_baby_angel=0x1473;
        public static final int im_emoji_barbecue=0x1474;
        public static final int im_emoji_basketball=0x1475;
        public static final int im_emoji_big_grin=0x1476;
        public static final int im_emoji_birthday_cake=0x1477;
        public static final int im_emoji_blowing_kiss=0x1478;
        public static final int im_emoji_bomb=0x1479;
        public static final int im_emoji_books=0x147a;
        public static final int im_emoji_broken_heart=0x147b;
        public static final int im_emoji_capsule=0x147c;
        public static final int im_emoji_cheers=0x147d;
        public static final int im_emoji_chocolate_bar=0x147e;
        public static final int im_emoji_christmas_tree=0x147f;
        public static final int im_emoji_clapping_hands=0x1480;
        public static final int im_emoji_clock=0x1481;
        public static final int im_emoji_cloud=0x1482;
        public static final int im_emoji_cloudy=0x1483;
        public static final int im_emoji_coffee=0x1484;
        public static final int im_emoji_cold_sweat=0x1485;
        public static final int im_emoji_confounded_face=0x1486;
        public static final int im_emoji_confused=0x1487;
        public static final int im_emoji_cooked_rice=0x1488;
        public static final int im_emoji_couple=0x1489;
        public static final int im_emoji_crazy_face=0x148a;
        public static final int im_emoji_crescent_moon=0x148b;
        public static final int im_emoji_crown=0x148c;
        public static final int im_emoji_crying=0x148d;
        public static final int im_emoji_cute=0x148e;
        public static final int im_emoji_devil=0x148f;
        public static final int im_emoji_disappointed_face=0x1490;
        public static final int im_emoji_dissatisfied=0x1491;
        public static final int im_emoji_dizzy_face=0x1492;
        public static final int im_emoji_dog=0x1493;
        public static final int im_emoji_expressionless_face=0x1494;
        public static final int im_emoji_family=0x1495;
        public static final int im_emoji_fearful_face=0x1496;
        public static final int im_emoji_fire=0x1497;
        public static final int im_emoji_flexed_biceps=0x1498;
        public static final int im_emoji_flushed_face=0x1499;
        public static final int im_emoji_folded_hands=0x149a;
        public static final int im_emoji_game_die=0x149b;
        public static final int im_emoji_ghost=0x149c;
        public static final int im_emoji_globe=0x149d;
        public static final int im_emoji_graduation_cap=0x149e;
        public static final int im_emoji_grimacing_face=0x149f;
        public static final int im_emoji_grinning_face=0x14a0;
        public static final int im_emoji_grinning_with_smiling=0x14a1;
        public static final int im_emoji_halo=0x14a2;
        public static final int im_emoji_happy_sweat=0x14a3;
        public static final int im_emoji_hear_no_monkey=0x14a4;
        public static final int im_emoji_heart_eyes=0x14a5;
        public static final int im_emoji_helpless_face=0x14a6;
        public static final int im_emoji_horse=0x14a7;
        public static final int im_emoji_hourglass=0x14a8;
        public static final int im_emoji_house_with_garden=0x14a9;
        public static final int im_emoji_hungry=0x14aa;
        public static final int im_emoji_ice_cream=0x14ab;
        public static final int im_emoji_kiss=0x14ac;
        public static final int im_emoji_kiss_face=0x14ad;
        public static final int im_emoji_laughing_tears=0x14ae;
        public static final int im_emoji_light_bulb=0x14af;
        public static final int im_emoji_lightning_bolt=0x14b0;
        public static final int im_emoji_lipstick=0x14b1;
        public static final int im_emoji_loudspeaker=0x14b2;
        public static final int im_emoji_love_heart=0x14b3;
        public static final int im_emoji_mad_face=0x14b4;
        /**
         * Names are used exactly as spelled, because the field name is the lookup key. Renaming a
         * field changes its place in the sort order and with it every number after it.
         */
        public static final int im_emoji_mahjone_red_dragon=0x14b5;
        public static final int im_emoji_mask_face=0x14b6;
        public static final int im_emoji_microphone=0x14b7;
        public static final int im_emoji_money_bag=0x14b8;
        public static final int im_emoji_mouthless=0x14b9;
        public static final int im_emoji_musical_note=0x14ba;
        public static final int im_emoji_no_speaking=0x14bb;
        public static final int im_emoji_ok_hand=0x14bc;
        public static final int im_emoji_oncoming_fist=0x14bd;
        public static final int im_emoji_party_popper=0x14be;
        public static final int im_emoji_pencil=0x14bf;
        public static final int im_emoji_pensive=0x14c0;
        public static final int im_emoji_pig=0x14c1;
        public static final int im_emoji_pile_of_poo=0x14c2;
        public static final int im_emoji_pine_tree=0x14c3;
        public static final int im_emoji_pistol=0x14c4;
        public static final int im_emoji_pleased=0x14c5;
        public static final int im_emoji_pointing_up=0x14c6;
        public static final int im_emoji_prohibited=0x14c7;
        public static final int im_emoji_purple_devil=0x14c8;
        public static final int im_emoji_raised_fist=0x14c9;
        public static final int im_emoji_raised_hand=0x14ca;
        public static final int im_emoji_ring=0x14cb;
        public static final int im_emoji_rocket=0x14cc;
        public static final int im_emoji_rose=0x14cd;
        public static final int im_emoji_scream=0x14ce;
        public static final int im_emoji_see_no_monkey=0x14cf;
        public static final int im_emoji_shake_hand=0x14d0;
        public static final int im_emoji_shocked_face=0x14d1;
        public static final int im_emoji_shower=0x14d2;
        public static final int im_emoji_sleeping=0x14d3;
        public static final int im_emoji_sleepy_face=0x14d4;
        public static final int im_emoji_smiley=0x14d5;
        public static final int im_emoji_smiley_face=0x14d6;
        public static final int im_emoji_smirking_face=0x14d7;
        public static final int im_emoji_snowboarder=0x14d8;
        public static final int im_emoji_snowflake=0x14d9;
        public static final int im_emoji_snowman=0x14da;
        public static final int im_emoji_sobbing=0x14db;
        public static final int im_emoji_soccer_ball=0x14dc;
        public static final int im_emoji_star=0x14dd;
        public static final int im_emoji_sunflower=0x14de;
        public static final int im_emoji_sunglasses=0x14df;
        public static final int im_emoji_sunny=0x14e0;
        public static final int im_emoji_surprised_face=0x14e1;
        public static final int im_emoji_sweat=0x14e2;
        public static final int im_emoji_telephone_receiver=0x14e3;
        public static final int im_emoji_thumbs_down=0x14e4;
        public static final int im_emoji_thumbs_up=0x14e5;
        public static final int im_emoji_tired_face=0x14e6;
        public static final int im_emoji_tongue_out=0x14e7;
        public static final int im_emoji_umbrella=0x14e8;
        public static final int im_emoji_victory_hand=0x14e9;
        public static final int im_emoji_watermelon=0x14ea;
        public static final int im_emoji_weary_face=0x14eb;
        public static final int im_emoji_wine_glass=0x14ec;
        public static final int im_emoji_winking_face=0x14ed;
        public static final int im_emoji_worried_face=0x14ee;
        public static final int im_emoji_wrapped_gift=0x14ef;
        public static final int im_emoji_zzz=0x14f0;
        /**
         * The values go straight on after the emoji run, starting at 0x14f1, one after
         * im_emoji_zzz at 0x14f0.
         */
        public static final int im_permission_camera=0x14f1;
        public static final int im_permission_grant_needed=0x14f2;
        public static final int im_permission_microphone=0x14f3;
        public static final int im_permission_microphone_and_camera=0x14f4;
        public static final int im_photo_tran=0x14f5;
        public static final int im_voice_cancel=0x14f6;
        public static final int im_voice_failure=0x14f7;
        public static final int im_voice_rec=0x14f8;
        public static final int im_voice_short=0x14f9;
        public static final int im_voice_too_long=0x14fa;
        public static final int im_voip_occupying=0x14fb;
        public static final int item_view_role_description=0x14fc;
        /**
         * These nine "library_roundedimageview_" entries take 0x14fd through 0x1505. They are
         * plain int fields like the rest, and the type does nothing to tell them apart from
         * user-facing text.
         */
        public static final int library_roundedimageview_author=0x14fd;
        public static final int library_roundedimageview_authorWebsite=0x14fe;
        public static final int library_roundedimageview_isOpenSource=0x14ff;
        public static final int library_roundedimageview_libraryDescription=0x1500;
        public static final int library_roundedimageview_libraryName=0x1501;
        public static final int library_roundedimageview_libraryVersion=0x1502;
        public static final int library_roundedimageview_libraryWebsite=0x1503;
        public static final int library_roundedimageview_licenseId=0x1504;
        public static final int library_roundedimageview_repositoryLink=0x1505;
        public static final int material_slider_range_end=0x1506;
        public static final int material_slider_range_start=0x1507;
        public static final int max_select_count_tips=0x1508;
        public static final int mtrl_badge_numberless_content_description=0x1509;
        public static final int mtrl_chip_close_icon_content_description=0x150a;
        public static final int mtrl_exceed_max_badge_number_content_description=0x150b;
        public static final int mtrl_exceed_max_badge_number_suffix=0x150c;
        /**
         * The "mtrl_picker_" group spans 0x150d to 0x152b: 0x152b - 0x150d = 0x1e = 30, so 31
         * entries.
         */
        public static final int mtrl_picker_a11y_next_month=0x150d;
        public static final int mtrl_picker_a11y_prev_month=0x150e;
        public static final int mtrl_picker_announce_current_selection=0x150f;
        public static final int mtrl_picker_cancel=0x1510;
        public static final int mtrl_picker_confirm=0x1511;
        public static final int mtrl_picker_date_header_selected=0x1512;
        public static final int mtrl_picker_date_header_title=0x1513;
        public static final int mtrl_picker_date_header_unselected=0x1514;
        public static final int mtrl_picker_day_of_week_column_header=0x1515;
        public static final int mtrl_picker_invalid_format=0x1516;
        public static final int mtrl_picker_invalid_format_example=0x1517;
        public static final int mtrl_picker_invalid_format_use=0x1518;
        public static final int mtrl_picker_invalid_range=0x1519;
        public static final int mtrl_picker_navigate_to_year_description=0x151a;
        public static final int mtrl_picker_out_of_range=0x151b;
        public static final int mtrl_picker_range_header_only_end_selected=0x151c;
        public static final int mtrl_picker_range_header_only_start_selected=0x151d;
        public static final int mtrl_picker_range_header_selected=0x151e;
        public static final int mtrl_picker_range_header_title=0x151f;
        public static final int mtrl_picker_range_header_unselected=0x1520;
        public static final int mtrl_picker_save=0x1521;
        public static final int mtrl_picker_text_input_date_hint=0x1522;
        public static final int mtrl_picker_text_input_date_range_end_hint=0x1523;
        public static final int mtrl_picker_text_input_date_range_start_hint=0x1524;
        public static final int mtrl_picker_text_input_day_abbr=0x1525;
        public static final int mtrl_picker_text_input_month_abbr=0x1526;
        public static final int mtrl_picker_text_input_year_abbr=0x1527;
        public static final int mtrl_picker_toggle_to_calendar_input_mode=0x1528;
        public static final int mtrl_picker_toggle_to_day_selection=0x1529;
        public static final int mtrl_picker_toggle_to_text_input_mode=0x152a;
        public static final int mtrl_picker_toggle_to_year_selection=0x152b;
        public static final int no_net=0x152c;
        public static final int no_url=0x152d;
        public static final int password_toggle_content_description=0x152e;
        public static final int path_password_eye=0x152f;
        public static final int path_password_eye_mask_strike_through=0x1530;
        public static final int path_password_eye_mask_visible=0x1531;
        public static final int path_password_strike_through=0x1532;
        public static final int pdfvp_ready_to_download=0x1533;
        /**
         * The "picture_" group spans 0x1534 to 0x1570: 0x1570 - 0x1534 = 0x3c = 60, so 61 entries.
         */
        public static final int picture_all_audio=0x1534;
        public static final int picture_audio=0x1535;
        public static final int picture_audio_empty=0x1536;
        public static final int picture_audio_error=0x1537;
        public static final int picture_camera=0x1538;
        public static final int picture_camera_roll=0x1539;
        public static final int picture_camera_roll_num=0x153a;
        public static final int picture_cancel=0x153b;
        public static final int picture_choose_limit_seconds=0x153c;
        public static final int picture_choose_max_seconds=0x153d;
        public static final int picture_choose_min_seconds=0x153e;
        public static final int picture_completed=0x153f;
        public static final int picture_confirm=0x1540;
        public static final int picture_data_exception=0x1541;
        public static final int picture_data_null=0x1542;
        public static final int picture_done=0x1543;
        public static final int picture_done_front_num=0x1544;
        public static final int picture_empty=0x1545;
        public static final int picture_empty_audio_title=0x1546;
        public static final int picture_empty_title=0x1547;
        public static final int picture_error=0x1548;
        public static final int picture_gif_tag=0x1549;
        public static final int picture_go_setting=0x154a;
        public static final int picture_jurisdiction=0x154b;
        public static final int picture_know=0x154c;
        public static final int picture_long_chart=0x154d;
        public static final int picture_message_audio_max_num=0x154e;
        public static final int picture_message_max_num=0x154f;
        public static final int picture_message_video_max_num=0x1550;
        public static final int picture_min_img_num=0x1551;
        public static final int picture_min_video_num=0x1552;
        public static final int picture_not_crop_data=0x1553;
        public static final int picture_original_image=0x1554;
        public static final int picture_pause_audio=0x1555;
        public static final int picture_photo_camera=0x1556;
        public static final int picture_photo_pictures=0x1557;
        public static final int picture_photo_recording=0x1558;
        public static final int picture_photograph=0x1559;
        public static final int picture_play_audio=0x155a;
        public static final int picture_please=0x155b;
        public static final int picture_please_select=0x155c;
        public static final int picture_preview=0x155d;
        public static final int picture_preview_image_num=0x155e;
        public static final int picture_preview_num=0x155f;
        public static final int picture_prompt=0x1560;
        public static final int picture_prompt_content=0x1561;
        public static final int picture_quit_audio=0x1562;
        public static final int picture_record_video=0x1563;
        public static final int picture_recording_time_is_short=0x1564;
        public static final int picture_rule=0x1565;
        public static final int picture_save_error=0x1566;
        public static final int picture_save_success=0x1567;
        public static final int picture_select=0x1568;
        public static final int picture_send=0x1569;
        public static final int picture_send_num=0x156a;
        public static final int picture_stop_audio=0x156b;
        public static final int picture_take_picture=0x156c;
        public static final int picture_tape=0x156d;
        public static final int picture_video_error=0x156e;
        public static final int picture_video_toast=0x156f;
        public static final int picture_warning=0x1570;
        public static final int push_cat_body=0x1571;
        public static final int push_cat_head=0x1572;
        public static final int push_heartbeat_timer=0x1573;
        public static final int rc_heartbeat_timer=0x1574;
        public static final int rc_media_message_default_save_path=0x1575;
        public static final int search_menu_title=0x1576;
        public static final int status_bar_notification_info_overflow=0x1577;
        /**
         * A one-word name still sorts by its letters alone, so it sits between "status_..." and
         * "tips_..." and takes 0x1578.
         */
        public static final int text=0x1578;
        public static final int tips_not_wifi=0x1579;
        public static final int tips_not_wifi_cancel=0x157a;
        public static final int tips_not_wifi_confirm=0x157b;
        public static final int too_many_files_tips=0x157c;
        /**
         * Field names are used as they stand here, including the doubled underscore. Any code that
         * looks this identifier up by name has to match it exactly.
         */
        public static final int tray__authority=0x157d;
        public static final int ucrop_crop=0x157e;
        public static final int ucrop_error_input_data_is_absent=0x157f;
        public static final int ucrop_gif_tag=0x1580;
        public static final int ucrop_label_edit_photo=0x1581;
        public static final int ucrop_label_original=0x1582;
        public static final int ucrop_menu_crop=0x1583;
        public static final int ucrop_mutate_exception_hint=0x1584;
        public static final int ucrop_rotate=0x1585;
        public static final int ucrop_scale=0x1586;
        /**
         * The "upsdk_" group closes the block, spanning 0x1587 to 0x159d: 0x159d - 0x1587 = 0x16 =
         * 22, so 23 entries.
         */
        public static final int upsdk_app_download_info_new=0x1587;
        public static final int upsdk_app_download_installing=0x1588;
        public static final int upsdk_app_size=0x1589;
        public static final int upsdk_app_version=0x158a;
        public static final int upsdk_appstore_install=0x158b;
        public static final int upsdk_cancel=0x158c;
        public static final int upsdk_checking_update_prompt=0x158d;
        public static final int upsdk_choice_update=0x158e;
        public static final int upsdk_detail=0x158f;
        public static final int upsdk_getting_message_fail_prompt_toast=0x1590;
        public static final int upsdk_mobile_dld_warn=0x1591;
        public static final int upsdk_no_available_network_prompt_toast=0x1592;
        public static final int upsdk_ota_app_name=0x1593;
        public static final int upsdk_ota_cancel=0x1594;
        public static final int upsdk_ota_force_cancel_new=0x1595;
        public static final int upsdk_ota_notify_updatebtn=0x1596;
        public static final int upsdk_ota_title=0x1597;
        public static final int upsdk_storage_utils=0x1598;
        public static final int upsdk_store_url=0x1599;
        public static final int upsdk_third_app_dl_cancel_download_prompt_ex=0x159a;
        public static final int upsdk_third_app_dl_install_failed=0x159b;
        public static final int upsdk_third_app_dl_sure_cancel_download=0x159c;
        /**
         * This is the highest string identifier, 0x159d. Adding names that sort after it would
         * continue from 0x159e, still below the style range that starts at 0x188e.
         */
        public static final int upsdk_update_check_no_new_version=0x159d;
    }
}
