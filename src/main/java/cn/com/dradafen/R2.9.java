package cn.com.dradafen;

/**
 * Every field here is a static final int with a constant initializer, so Java copies the number
 * into each class that reads it. Changing a value here does not reach callers that are already
 * built until they are recompiled. Because these are constant expressions, they can also appear in
 * annotation arguments and switch case labels, which ordinary int fields cannot.
 */
public final class R2 {
    /**
     * Attribute ids run from 105 to 107 in name order. No number in this file is used twice, even
     * across attr, bool and color. Two switch labels that reach the same int would not compile as
     * duplicate cases, so any new value must stay distinct from all the others.
     */
    public static final class attr {
        public static final int IMEllipsizeIndex = 105;
        public static final int IMEllipsizeText = 106;
        public static final int IMMaxWidth = 107;
    }
    /**
     * The bool ids are six consecutive values, from 1202 to 1207. The color values start at 1208,
     * right after the last bool. Adding a bool at 1208 would therefore clash with the first color
     * unless every color moves up by one.
     */
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 1202;
        public static final int abc_allow_stacked_button_bar = 1203;
        public static final int abc_config_actionMenuItemAllCaps = 1204;
        public static final int mtrl_btn_textappearance_all_caps = 1205;
        public static final int rc_extension_history = 1206;
        public static final int rc_typing_status = 1207;
    }
    /**
     * The color ids run from 1208 to 1616 with no gaps, one per field: 1616 - 1208 + 1 = 409
     * entries. The names are in ascending character order. Inserting a name in the middle while
     * keeping the values contiguous would shift every value after it, and every caller that uses
     * those values would then need rebuilding.
     */
    public static final class color {
        public static final int abc_background_cache_hint_selector_material_dark = 1208;
        public static final int abc_background_cache_hint_selector_material_light = 1209;
        public static final int abc_btn_colored_borderless_text_material = 1210;
        public static final int abc_btn_colored_text_material = 1211;
        public static final int abc_color_highlight_material = 1212;
        public static final int abc_decor_view_status_guard = 1213;
        public static final int abc_decor_view_status_guard_light = 1214;
        public static final int abc_hint_foreground_material_dark = 1215;
        public static final int abc_hint_foreground_material_light = 1216;
        public static final int abc_input_method_navigation_guard = 1217;
        public static final int abc_primary_text_disable_only_material_dark = 1218;
        public static final int abc_primary_text_disable_only_material_light = 1219;
        public static final int abc_primary_text_material_dark = 1220;
        public static final int abc_primary_text_material_light = 1221;
        public static final int abc_search_url_text = 1222;
        public static final int abc_search_url_text_normal = 1223;
        public static final int abc_search_url_text_pressed = 1224;
        public static final int abc_search_url_text_selected = 1225;
        public static final int abc_secondary_text_material_dark = 1226;
        public static final int abc_secondary_text_material_light = 1227;
        public static final int abc_tint_btn_checkable = 1228;
        public static final int abc_tint_default = 1229;
        public static final int abc_tint_edittext = 1230;
        public static final int abc_tint_seek_thumb = 1231;
        public static final int abc_tint_spinner = 1232;
        public static final int abc_tint_switch_track = 1233;
        public static final int accent_material_dark = 1234;
        public static final int accent_material_light = 1235;
        public static final int androidx_core_ripple_material_light = 1236;
        public static final int androidx_core_secondary_text_default_material_light = 1237;
        public static final int background_floating_material_dark = 1238;
        public static final int background_floating_material_light = 1239;
        public static final int background_material_dark = 1240;
        public static final int background_material_light = 1241;
        public static final int background_tab_pressed = 1242;
        public static final int bg_gray = 1243;
        public static final int bg_gray_dark = 1244;
        public static final int black = 1245;
        public static final int blue_text = 1246;
        public static final int bright_foreground_disabled_material_dark = 1247;
        public static final int bright_foreground_disabled_material_light = 1248;
        public static final int bright_foreground_inverse_material_dark = 1249;
        public static final int bright_foreground_inverse_material_light = 1250;
        public static final int bright_foreground_material_dark = 1251;
        public static final int bright_foreground_material_light = 1252;
        public static final int button_material_dark = 1253;
        public static final int button_material_light = 1254;
        public static final int cardview_dark_background = 1255;
        public static final int cardview_light_background = 1256;
        public static final int cardview_shadow_end_color = 1257;
        public static final int cardview_shadow_start_color = 1258;
        public static final int checkbox_themeable_attribute_color = 1259;
        public static final int click_press = 1260;
        /**
         * Names are compared character by character, and lowercase follows uppercase in character
         * order. That is why "click_press" comes before "colorAccent": the second letters compare
         * as 'l' before 'o'.
         */
        public static final int colorAccent = 1261;
        public static final int colorPrimary = 1262;
        public static final int colorPrimaryDark = 1263;
        public static final int crane_button_focus = 1264;
        public static final int crane_color_accent = 1265;
        public static final int crane_color_primary = 1266;
        public static final int crane_color_primary_dark = 1267;
        public static final int crane_swl_color_1 = 1268;
        public static final int crane_swl_color_2 = 1269;
        public static final int crane_swl_color_3 = 1270;
        public static final int crane_swl_color_4 = 1271;
        public static final int crane_swl_color_5 = 1272;
        /**
         * crane_textColor_Primary sorts before crane_text_color because uppercase 'C' comes before
         * '_' in character order. The same rule places rail_textColor_Primary,
         * reply_textColor_Primary and shrine_textColor_Primary ahead of their _text_color
         * siblings.
         */
        public static final int crane_textColor_Primary = 1273;
        public static final int crane_text_color = 1274;
        public static final int dark_gray = 1275;
        public static final int design_bottom_navigation_shadow_color = 1276;
        public static final int design_box_stroke_color = 1277;
        public static final int design_dark_default_color_background = 1278;
        public static final int design_dark_default_color_error = 1279;
        public static final int design_dark_default_color_on_background = 1280;
        public static final int design_dark_default_color_on_error = 1281;
        public static final int design_dark_default_color_on_primary = 1282;
        public static final int design_dark_default_color_on_secondary = 1283;
        public static final int design_dark_default_color_on_surface = 1284;
        public static final int design_dark_default_color_primary = 1285;
        public static final int design_dark_default_color_primary_dark = 1286;
        public static final int design_dark_default_color_primary_variant = 1287;
        public static final int design_dark_default_color_secondary = 1288;
        public static final int design_dark_default_color_secondary_variant = 1289;
        public static final int design_dark_default_color_surface = 1290;
        public static final int design_default_color_background = 1291;
        public static final int design_default_color_error = 1292;
        public static final int design_default_color_on_background = 1293;
        public static final int design_default_color_on_error = 1294;
        public static final int design_default_color_on_primary = 1295;
        public static final int design_default_color_on_secondary = 1296;
        public static final int design_default_color_on_surface = 1297;
        public static final int design_default_color_primary = 1298;
        public static final int design_default_color_primary_dark = 1299;
        public static final int design_default_color_primary_variant = 1300;
        public static final int design_default_color_secondary = 1301;
        public static final int design_default_color_secondary_variant = 1302;
        public static final int design_default_color_surface = 1303;
        public static final int design_error = 1304;
        public static final int design_fab_shadow_end_color = 1305;
        public static final int design_fab_shadow_mid_color = 1306;
        public static final int design_fab_shadow_start_color = 1307;
        public static final int design_fab_stroke_end_inner_color = 1308;
        public static final int design_fab_stroke_end_outer_color = 1309;
        public static final int design_fab_stroke_top_inner_color = 1310;
        public static final int design_fab_stroke_top_outer_color = 1311;
        public static final int design_icon_tint = 1312;
        public static final int design_snackbar_background_color = 1313;
        public static final int dialog_divider = 1314;
        public static final int dialog_normal_white = 1315;
        public static final int dialog_selected_white = 1316;
        public static final int dim_foreground_disabled_material_dark = 1317;
        public static final int dim_foreground_disabled_material_light = 1318;
        public static final int dim_foreground_material_dark = 1319;
        public static final int dim_foreground_material_light = 1320;
        public static final int drop_down_menu_maskColor = 1321;
        public static final int drop_down_menu_textCompleteColor = 1322;
        public static final int drop_down_menu_textDefaultColor = 1323;
        public static final int drop_down_menu_textSelectedColor = 1324;
        public static final int drop_down_menu_textUnselectedColor = 1325;
        public static final int emui_color_gray_1 = 1326;
        /**
         * The suffixes are ordered as text, not as numbers. That puts emui_color_gray_10 (1327)
         * between gray_1 (1326) and gray_7 (1328), because '1' sorts before '7'.
         */
        public static final int emui_color_gray_10 = 1327;
        public static final int emui_color_gray_7 = 1328;
        public static final int error_color_material_dark = 1329;
        public static final int error_color_material_light = 1330;
        public static final int foreground_material_dark = 1331;
        public static final int foreground_material_light = 1332;
        public static final int glide_image_bg = 1333;
        public static final int glide_placeholder = 1334;
        public static final int gray = 1335;
        /**
         * gray2 and gray3 follow gray because a name that is a prefix of another sorts first. They
         * come before gray_text because digits sort before '_'.
         */
        public static final int gray2 = 1336;
        public static final int gray3 = 1337;
        public static final int gray_text = 1338;
        public static final int green = 1339;
        public static final int grey = 1340;
        public static final int half_black = 1341;
        public static final int half_blue = 1342;
        public static final int half_white = 1343;
        public static final int highlighted_text_material_dark = 1344;
        public static final int highlighted_text_material_light = 1345;
        public static final int im_bg_gray = 1346;
        public static final int im_bg_gray_dark = 1347;
        public static final int im_divider_color = 1348;
        public static final int im_divider_line = 1349;
        public static final int im_draft_color = 1350;
        public static final int im_extension_normal = 1351;
        public static final int im_line_gray = 1352;
        public static final int im_mentioned_color = 1353;
        public static final int im_text_black = 1354;
        public static final int im_text_gray = 1355;
        public static final int im_text_gray_dark = 1356;
        public static final int im_text_red = 1357;
        public static final int im_them_color = 1358;
        public static final int im_voice_cancel = 1359;
        public static final int im_voice_color = 1360;
        public static final int im_voice_color_left = 1361;
        public static final int im_voice_color_right = 1362;
        public static final int im_white = 1363;
        public static final int item_pinned_bg = 1364;
        public static final int light_gray = 1365;
        public static final int light_green = 1366;
        public static final int line_gray = 1367;
        public static final int list_divider_color = 1368;
        public static final int listitem_press = 1369;
        public static final int material_blue_grey_800 = 1370;
        public static final int material_blue_grey_900 = 1371;
        public static final int material_blue_grey_950 = 1372;
        public static final int material_deep_teal_200 = 1373;
        public static final int material_deep_teal_500 = 1374;
        public static final int material_grey_100 = 1375;
        public static final int material_grey_300 = 1376;
        /**
         * material_grey_50 (1377) comes after material_grey_300 (1376) and before
         * material_grey_600 (1378). This is because the first digits '3' < '5' < '6' decide the
         * order, not the numeric size.
         */
        public static final int material_grey_50 = 1377;
        public static final int material_grey_600 = 1378;
        public static final int material_grey_800 = 1379;
        public static final int material_grey_850 = 1380;
        public static final int material_grey_900 = 1381;
        public static final int material_on_background_disabled = 1382;
        public static final int material_on_background_emphasis_high_type = 1383;
        public static final int material_on_background_emphasis_medium = 1384;
        public static final int material_on_primary_disabled = 1385;
        public static final int material_on_primary_emphasis_high_type = 1386;
        public static final int material_on_primary_emphasis_medium = 1387;
        public static final int material_on_surface_disabled = 1388;
        public static final int material_on_surface_emphasis_high_type = 1389;
        public static final int material_on_surface_emphasis_medium = 1390;
        public static final int material_on_surface_stroke = 1391;
        public static final int material_slider_active_tick_marks_color = 1392;
        public static final int material_slider_active_track_color = 1393;
        public static final int material_slider_halo_color = 1394;
        public static final int material_slider_inactive_tick_marks_color = 1395;
        public static final int material_slider_inactive_track_color = 1396;
        public static final int material_slider_thumb_color = 1397;
        public static final int me_item_under_line_color = 1398;
        public static final int me_layout_back_color = 1399;
        public static final int mtrl_bottom_nav_colored_item_tint = 1400;
        public static final int mtrl_bottom_nav_colored_ripple_color = 1401;
        public static final int mtrl_bottom_nav_item_tint = 1402;
        public static final int mtrl_bottom_nav_ripple_color = 1403;
        public static final int mtrl_btn_bg_color_selector = 1404;
        public static final int mtrl_btn_ripple_color = 1405;
        public static final int mtrl_btn_stroke_color_selector = 1406;
        public static final int mtrl_btn_text_btn_bg_color_selector = 1407;
        public static final int mtrl_btn_text_btn_ripple_color = 1408;
        public static final int mtrl_btn_text_color_disabled = 1409;
        public static final int mtrl_btn_text_color_selector = 1410;
        public static final int mtrl_btn_transparent_bg_color = 1411;
        public static final int mtrl_calendar_item_stroke_color = 1412;
        public static final int mtrl_calendar_selected_range = 1413;
        public static final int mtrl_card_view_foreground = 1414;
        public static final int mtrl_card_view_ripple = 1415;
        public static final int mtrl_chip_background_color = 1416;
        public static final int mtrl_chip_close_icon_tint = 1417;
        public static final int mtrl_chip_ripple_color = 1418;
        public static final int mtrl_chip_surface_color = 1419;
        public static final int mtrl_chip_text_color = 1420;
        public static final int mtrl_choice_chip_background_color = 1421;
        public static final int mtrl_choice_chip_ripple_color = 1422;
        public static final int mtrl_choice_chip_text_color = 1423;
        public static final int mtrl_error = 1424;
        public static final int mtrl_fab_bg_color_selector = 1425;
        public static final int mtrl_fab_icon_text_color_selector = 1426;
        public static final int mtrl_fab_ripple_color = 1427;
        public static final int mtrl_filled_background_color = 1428;
        public static final int mtrl_filled_icon_tint = 1429;
        public static final int mtrl_filled_stroke_color = 1430;
        public static final int mtrl_indicator_text_color = 1431;
        public static final int mtrl_navigation_item_background_color = 1432;
        public static final int mtrl_navigation_item_icon_tint = 1433;
        public static final int mtrl_navigation_item_text_color = 1434;
        public static final int mtrl_on_primary_text_btn_text_color_selector = 1435;
        public static final int mtrl_outlined_icon_tint = 1436;
        public static final int mtrl_outlined_stroke_color = 1437;
        public static final int mtrl_popupmenu_overlay_color = 1438;
        public static final int mtrl_scrim_color = 1439;
        public static final int mtrl_tabs_colored_ripple_color = 1440;
        public static final int mtrl_tabs_icon_color_selector = 1441;
        public static final int mtrl_tabs_icon_color_selector_colored = 1442;
        public static final int mtrl_tabs_legacy_text_color_selector = 1443;
        public static final int mtrl_tabs_ripple_color = 1444;
        public static final int mtrl_text_btn_text_color_selector = 1445;
        public static final int mtrl_textinput_default_box_stroke_color = 1446;
        public static final int mtrl_textinput_disabled_color = 1447;
        public static final int mtrl_textinput_filled_box_default_background_color = 1448;
        public static final int mtrl_textinput_focused_box_stroke_color = 1449;
        public static final int mtrl_textinput_hovered_box_stroke_color = 1450;
        public static final int notification_action_color_filter = 1451;
        public static final int notification_icon_bg_color = 1452;
        public static final int notification_material_background_media_default_color = 1453;
        public static final int pdfViewPager_ab_color = 1454;
        public static final int pdfViewPager_ab_color_darker = 1455;
        public static final int pdfViewPager_ab_color_lighter = 1456;
        public static final int pdfViewPager_background_color = 1457;
        public static final int picture_color_20 = 1458;
        /**
         * picture_color_20c064 follows picture_color_20 because the shorter name is a prefix of
         * the longer one. Values 1458 and 1459 keep that order.
         */
        public static final int picture_color_20c064 = 1459;
        public static final int picture_color_394a3e = 1460;
        public static final int picture_color_4d = 1461;
        public static final int picture_color_4e4d4e = 1462;
        /**
         * Java identifiers are case-sensitive, so any reference must use this mixed-case name
         * exactly as written. A name with different casing would be a different, undefined field.
         */
        public static final int picture_color_529BeA = 1463;
        public static final int picture_color_53575e = 1464;
        public static final int picture_color_70 = 1465;
        public static final int picture_color_80 = 1466;
        public static final int picture_color_9b = 1467;
        public static final int picture_color_a83 = 1468;
        public static final int picture_color_aab2bd = 1469;
        public static final int picture_color_ba3 = 1470;
        public static final int picture_color_bfe85d = 1471;
        public static final int picture_color_black = 1472;
        public static final int picture_color_blue = 1473;
        public static final int picture_color_e = 1474;
        public static final int picture_color_e0ff6100 = 1475;
        public static final int picture_color_eb = 1476;
        public static final int picture_color_ec = 1477;
        public static final int picture_color_f0 = 1478;
        public static final int picture_color_f2 = 1479;
        public static final int picture_color_fa = 1480;
        public static final int picture_color_fa632d = 1481;
        public static final int picture_color_ff572e = 1482;
        public static final int picture_color_ffd042 = 1483;
        public static final int picture_color_ffe85d = 1484;
        public static final int picture_color_grey = 1485;
        public static final int picture_color_grey_3e = 1486;
        public static final int picture_color_half_grey = 1487;
        public static final int picture_color_half_white = 1488;
        public static final int picture_color_light_grey = 1489;
        public static final int picture_color_transparent = 1490;
        public static final int picture_color_transparent_e0db = 1491;
        public static final int picture_color_transparent_white = 1492;
        public static final int picture_color_white = 1493;
        public static final int picture_list_text_color = 1494;
        public static final int picture_preview_text_color = 1495;
        public static final int primary_dark_material_dark = 1496;
        public static final int primary_dark_material_light = 1497;
        public static final int primary_material_dark = 1498;
        public static final int primary_material_light = 1499;
        public static final int primary_text_default_material_dark = 1500;
        public static final int primary_text_default_material_light = 1501;
        public static final int primary_text_disabled_material_dark = 1502;
        public static final int primary_text_disabled_material_light = 1503;
        public static final int question_ring_bg = 1504;
        public static final int question_ring_line = 1505;
        public static final int question_ring_text = 1506;
        public static final int question_round_bg = 1507;
        public static final int radiobutton_themeable_attribute_color = 1508;
        public static final int rail_button_focus = 1509;
        public static final int rail_color_accent = 1510;
        public static final int rail_color_primary = 1511;
        public static final int rail_color_primary_dark = 1512;
        public static final int rail_swl_color_1 = 1513;
        public static final int rail_swl_color_2 = 1514;
        public static final int rail_swl_color_3 = 1515;
        public static final int rail_swl_color_4 = 1516;
        public static final int rail_swl_color_5 = 1517;
        public static final int rail_textColor_Primary = 1518;
        public static final int rail_text_color = 1519;
        public static final int red = 1520;
        public static final int reply_button_focus = 1521;
        public static final int reply_color_accent = 1522;
        public static final int reply_color_primary = 1523;
        public static final int reply_color_primary_dark = 1524;
        public static final int reply_swl_color_1 = 1525;
        public static final int reply_swl_color_2 = 1526;
        public static final int reply_swl_color_3 = 1527;
        public static final int reply_swl_color_4 = 1528;
        public static final int reply_swl_color_5 = 1529;
        public static final int reply_textColor_Primary = 1530;
        public static final int reply_text_color = 1531;
        public static final int ripple_material_dark = 1532;
        public static final int ripple_material_light = 1533;
        public static final int secondary_text_default_material_dark = 1534;
        public static final int secondary_text_default_material_light = 1535;
        public static final int secondary_text_disabled_material_dark = 1536;
        public static final int secondary_text_disabled_material_light = 1537;
        public static final int select_red = 1538;
        public static final int selector_text_black_white = 1539;
        public static final int shrine_button_focus = 1540;
        public static final int shrine_color_accent = 1541;
        public static final int shrine_color_primary = 1542;
        public static final int shrine_color_primary_dark = 1543;
        public static final int shrine_swl_color_1 = 1544;
        public static final int shrine_swl_color_2 = 1545;
        public static final int shrine_swl_color_3 = 1546;
        public static final int shrine_swl_color_4 = 1547;
        public static final int shrine_swl_color_5 = 1548;
        public static final int shrine_textColor_Primary = 1549;
        public static final int shrine_text_color = 1550;
        public static final int silver_gray = 1551;
        public static final int sky_blue = 1552;
        public static final int style_color = 1553;
        public static final int switch_thumb_disabled_material_dark = 1554;
        public static final int switch_thumb_disabled_material_light = 1555;
        public static final int switch_thumb_material_dark = 1556;
        public static final int switch_thumb_material_light = 1557;
        public static final int switch_thumb_normal_material_dark = 1558;
        public static final int switch_thumb_normal_material_light = 1559;
        public static final int test_mtrl_calendar_day = 1560;
        public static final int test_mtrl_calendar_day_selected = 1561;
        public static final int text_333 = 1562;
        public static final int text_555 = 1563;
        public static final int text_666 = 1564;
        public static final int text_999 = 1565;
        public static final int text_black = 1566;
        public static final int text_black_color = 1567;
        public static final int text_blue = 1568;
        public static final int text_gray = 1569;
        public static final int text_gray_dark = 1570;
        public static final int text_menu_black = 1571;
        public static final int text_red = 1572;
        public static final int text_tag = 1573;
        public static final int text_trans = 1574;
        public static final int text_white = 1575;
        public static final int text_yellow = 1576;
        public static final int title_blue = 1577;
        public static final int title_gray = 1578;
        public static final int title_orange = 1579;
        public static final int title_red = 1580;
        public static final int tooltip_background_dark = 1581;
        public static final int tooltip_background_light = 1582;
        public static final int tran_bg_blue = 1583;
        public static final int transparent = 1584;
        public static final int transparent90_white = 1585;
        public static final int ucrop_color_active_aspect_ratio = 1586;
        public static final int ucrop_color_active_controls_color = 1587;
        /**
         * ucrop_color_ba3 has its own value, 1588, separate from picture_color_ba3 (1470). The
         * prefix before "_ba3" makes them distinct names, so they are never interchangeable even
         * though the suffix matches.
         */
        public static final int ucrop_color_ba3 = 1588;
        public static final int ucrop_color_black = 1589;
        public static final int ucrop_color_blaze_orange = 1590;
        public static final int ucrop_color_crop_background = 1591;
        public static final int ucrop_color_default_crop_frame = 1592;
        public static final int ucrop_color_default_crop_grid = 1593;
        public static final int ucrop_color_default_dimmed = 1594;
        public static final int ucrop_color_default_logo = 1595;
        public static final int ucrop_color_ebony_clay = 1596;
        public static final int ucrop_color_ec = 1597;
        public static final int ucrop_color_heather = 1598;
        public static final int ucrop_color_inactive_aspect_ratio = 1599;
        public static final int ucrop_color_inactive_controls_color = 1600;
        public static final int ucrop_color_progress_wheel_line = 1601;
        public static final int ucrop_color_statusbar = 1602;
        public static final int ucrop_color_toolbar = 1603;
        public static final int ucrop_color_toolbar_widget = 1604;
        public static final int ucrop_color_white = 1605;
        public static final int ucrop_color_widget = 1606;
        public static final int ucrop_color_widget_active = 1607;
        public static final int ucrop_color_widget_background = 1608;
        public static final int ucrop_color_widget_rotate_angle = 1609;
        public static final int ucrop_color_widget_rotate_mid_line = 1610;
        public static final int ucrop_color_widget_text = 1611;
        public static final int ucrop_scale_text_view_selector = 1612;
        public static final int upsdk_color_gray_1 = 1613;
        /**
         * As with the emui entries, upsdk_color_gray_10 (1614) sits between gray_1 (1613) and
         * gray_7 (1615) because of text ordering.
         */
        public static final int upsdk_color_gray_10 = 1614;
        public static final int upsdk_color_gray_7 = 1615;
        /**
         * white holds 1616, the largest value in the file. A color added after it in name order
         * would continue at 1617 and still keep the ids contiguous.
         */
        public static final int white = 1616;
    }
}
