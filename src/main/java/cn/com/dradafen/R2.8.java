package cn.com.dradafen;

/**
 * Every field in this class is a static final int set from a literal, so each one is a
 * compile-time constant. The compiler copies the number itself into every class that reads it. A
 * class compiled against an older value keeps that old number until it is recompiled, so changing
 * a value here needs a rebuild of every reader. Being constant expressions, these fields can also
 * serve as switch case labels and annotation element values, which a non-final or computed field
 * cannot.
 */
public final class R2 {
  /**
   * This single entry, 0x1403, sits one above menu's 0x1402 and above the whole layout range. No
   * two fields in this class share a number. Keep it that way: two equal values used as case
   * labels in one switch fail to compile, and code that keys on the number cannot tell them apart.
   */
  public static final class plurals {
    public static final int mtrl_badge_content_description=0x1403;
  }
  /**
   * The value 0x1402 lies outside the layout range 0x120d to 0x13a6, so it cannot be mistaken for
   * a layout entry.
   */
  public static final class menu {
    public static final int ucrop_menu_activity=0x1402;
  }
  /**
   * Layout entries are sorted by name in character order and numbered consecutively, one apart.
   * There are 410 fields from 0x120d to 0x13a6, and 0x13a6 - 0x120d = 0x199 = 409, so the block
   * has no gaps. For example, abc_tooltip is the 28th entry: 0x120d + 27 (0x1b) = 0x1228.
   * Inserting a new name in the middle shifts every later number up by one. Because the values are
   * inlined, a class that was not recompiled would then hold the number of the neighbouring entry,
   * not the one it named.
   */
  public static final class layout {
    /**
     * First value of the layout block. Every later entry is this number plus its zero-based
     * position in the list.
     */
    public static final int abc_action_bar_title_item=0x120d;
    public static final int abc_action_bar_up_container=0x120e;
    public static final int abc_action_menu_item_layout=0x120f;
    public static final int abc_action_menu_layout=0x1210;
    public static final int abc_action_mode_bar=0x1211;
    public static final int abc_action_mode_close_item_material=0x1212;
    public static final int abc_activity_chooser_view=0x1213;
    public static final int abc_activity_chooser_view_list_item=0x1214;
    public static final int abc_alert_dialog_button_bar_material=0x1215;
    public static final int abc_alert_dialog_material=0x1216;
    public static final int abc_alert_dialog_title_material=0x1217;
    public static final int abc_cascading_menu_item_layout=0x1218;
    public static final int abc_dialog_title_material=0x1219;
    public static final int abc_expanded_menu_layout=0x121a;
    public static final int abc_list_menu_item_checkbox=0x121b;
    public static final int abc_list_menu_item_icon=0x121c;
    public static final int abc_list_menu_item_layout=0x121d;
    public static final int abc_list_menu_item_radio=0x121e;
    public static final int abc_popup_menu_header_item_layout=0x121f;
    public static final int abc_popup_menu_item_layout=0x1220;
    public static final int abc_screen_content_include=0x1221;
    public static final int abc_screen_simple=0x1222;
    public static final int abc_screen_simple_overlay_action_mode=0x1223;
    public static final int abc_screen_toolbar=0x1224;
    public static final int abc_search_dropdown_item_icons_2line=0x1225;
    public static final int abc_search_view=0x1226;
    public static final int abc_select_dialog_material=0x1227;
    public static final int abc_tooltip=0x1228;
    /**
     * Sorting compares characters, not words. This name comes right after the abc_ group because
     * 'a' < 'b' in the second character, and it starts the activity_ names at 0x1229 (0x120d +
     * 28).
     */
    public static final int activity_endisable_service=0x1229;
    public static final int activity_forward_message=0x122a;
    public static final int activity_photo_transition_to=0x122b;
    public static final int activity_pic_preview=0x122c;
    public static final int activity_picture_selector=0x122d;
    public static final int bga_banner_item_image=0x122e;
    public static final int brvah_quick_view_load_more=0x122f;
    public static final int custom_dialog=0x1230;
    public static final int design_bottom_navigation_item=0x1231;
    public static final int design_bottom_sheet_dialog=0x1232;
    public static final int design_layout_snackbar=0x1233;
    public static final int design_layout_snackbar_include=0x1234;
    public static final int design_layout_tab_icon=0x1235;
    public static final int design_layout_tab_text=0x1236;
    public static final int design_menu_item_action_area=0x1237;
    public static final int design_navigation_item=0x1238;
    public static final int design_navigation_item_header=0x1239;
    public static final int design_navigation_item_separator=0x123a;
    public static final int design_navigation_item_subheader=0x123b;
    public static final int design_navigation_menu=0x123c;
    public static final int design_navigation_menu_item=0x123d;
    public static final int design_text_input_end_icon=0x123e;
    public static final int design_text_input_start_icon=0x123f;
    public static final int dialog_alert_view=0x1240;
    public static final int dialog_single_choice=0x1241;
    public static final int empty_file_list_file_picker=0x1242;
    /**
     * The esf_ group starts here at 0x1243, the 55th entry: 0x120d + 54 (0x36). Any name added
     * before this point moves the whole esf_ group, and everything after it, up by one.
     */
    public static final int esf_activity_agent_list=0x1243;
    public static final int esf_activity_agent_shop=0x1244;
    public static final int esf_activity_article_comment_detail=0x1245;
    public static final int esf_activity_ask_question=0x1246;
    public static final int esf_activity_baidu_location=0x1247;
    public static final int esf_activity_buy_house_news=0x1248;
    public static final int esf_activity_buy_house_news_detail=0x1249;
    public static final int esf_activity_calculator_result=0x124a;
    public static final int esf_activity_circle_detail=0x124b;
    public static final int esf_activity_circle_list=0x124c;
    public static final int esf_activity_circle_list_child_layout=0x124d;
    public static final int esf_activity_circle_search=0x124e;
    public static final int esf_activity_commercial_loan_rate=0x124f;
    public static final int esf_activity_community_detail=0x1250;
    public static final int esf_activity_community_house_list=0x1251;
    public static final int esf_activity_community_info_map=0x1252;
    public static final int esf_activity_community_list=0x1253;
    public static final int esf_activity_draft=0x1254;
    public static final int esf_activity_firstpay=0x1255;
    public static final int esf_activity_house_detail=0x1256;
    public static final int esf_activity_house_list=0x1257;
    public static final int esf_activity_house_list_header=0x1258;
    public static final int esf_activity_house_on_map=0x1259;
    public static final int esf_activity_house_report=0x125a;
    public static final int esf_activity_http_record=0x125b;
    public static final int esf_activity_interlocution=0x125c;
    public static final int esf_activity_knowledge=0x125d;
    public static final int esf_activity_knowledge_detail=0x125e;
    public static final int esf_activity_lj_conversation=0x125f;
    public static final int esf_activity_lj_conversation_list=0x1260;
    public static final int esf_activity_loancalculato=0x1261;
    public static final int esf_activity_main=0x1262;
    public static final int esf_activity_map_search=0x1263;
    public static final int esf_activity_mine_attention=0x1264;
    public static final int esf_activity_mine_circle=0x1265;
    public static final int esf_activity_mine_options=0x1266;
    public static final int esf_activity_mine_question=0x1267;
    public static final int esf_activity_mine_topic=0x1268;
    public static final int esf_activity_new_search=0x1269;
    public static final int esf_activity_pdf_preview=0x126a;
    public static final int esf_activity_personal_shop=0x126b;
    public static final int esf_activity_personal_shop_album_scan=0x126c;
    public static final int esf_activity_photo_show=0x126d;
    public static final int esf_activity_pic_preview=0x126e;
    public static final int esf_activity_publish_feed=0x126f;
    public static final int esf_activity_question_report=0x1270;
    public static final int esf_activity_questionpushing=0x1271;
    public static final int esf_activity_repaymentdetail=0x1272;
    public static final int esf_activity_robot_conversation=0x1273;
    public static final int esf_activity_search_question=0x1274;
    public static final int esf_activity_select_community=0x1275;
    public static final int esf_activity_shop_evaluation=0x1276;
    public static final int esf_activity_shop_house_list=0x1277;
    public static final int esf_activity_title=0x1278;
    public static final int esf_activity_topic_detail=0x1279;
    public static final int esf_activity_topic_reply=0x127a;
    public static final int esf_activity_video_player=0x127b;
    public static final int esf_activity_webview_detail=0x127c;
    public static final int esf_chat_message_parent_lay=0x127d;
    public static final int esf_community_detail_bottom=0x127e;
    public static final int esf_community_detail_child1=0x127f;
    public static final int esf_community_detail_evaluation=0x1280;
    public static final int esf_community_detail_house_list=0x1281;
    public static final int esf_community_detail_map=0x1282;
    public static final int esf_community_detail_title=0x1283;
    public static final int esf_community_hx_activity=0x1284;
    public static final int esf_deal_record_layout=0x1285;
    public static final int esf_dialog_bottom_share=0x1286;
    public static final int esf_dialog_comment=0x1287;
    public static final int esf_dialog_house_agent=0x1288;
    public static final int esf_dialog_json_show=0x1289;
    public static final int esf_dialog_map_district=0x128a;
    public static final int esf_dialog_multi_row=0x128b;
    public static final int esf_dialog_wheel=0x128c;
    public static final int esf_expand_tab_line=0x128d;
    public static final int esf_feedback_layout=0x128e;
    public static final int esf_fnj_horizontal_btn_dialog=0x128f;
    public static final int esf_footer=0x1290;
    public static final int esf_footer_load_more=0x1291;
    public static final int esf_fragment_attention_community=0x1292;
    public static final int esf_fragment_attention_fans=0x1293;
    public static final int esf_fragment_attention_house=0x1294;
    public static final int esf_fragment_attention_topic=0x1295;
    public static final int esf_fragment_base=0x1296;
    public static final int esf_fragment_community_list=0x1297;
    public static final int esf_fragment_deal_list=0x1298;
    public static final int esf_fragment_equlsejin=0x1299;
    public static final int esf_fragment_equlsexi=0x129a;
    public static final int esf_fragment_feed_list=0x129b;
    public static final int esf_fragment_house_list=0x129c;
    public static final int esf_fragment_house_on_map=0x129d;
    public static final int esf_fragment_leju_web_view=0x129e;
    public static final int esf_fragment_map_search=0x129f;
    public static final int esf_fragment_map_search_house=0x12a0;
    public static final int esf_fragment_new_esf_home=0x12a1;
    public static final int esf_fragment_new_search=0x12a2;
    public static final int esf_fragment_newmine=0x12a3;
    public static final int esf_fragment_personal_shop_album=0x12a4;
    public static final int esf_fragment_personal_shop_video=0x12a5;
    public static final int esf_fragment_shop_house_list=0x12a6;
    public static final int esf_fragment_web_view=0x12a7;
    public static final int esf_header_banner=0x12a8;
    public static final int esf_header_circle_detail=0x12a9;
    public static final int esf_header_fragment_personal_shop_video=0x12aa;
    public static final int esf_header_shop_detail=0x12ab;
    public static final int esf_header_shop_evaluation=0x12ac;
    public static final int esf_header_shop_home=0x12ad;
    public static final int esf_home_ask_item=0x12ae;
    public static final int esf_home_news_item=0x12af;
    public static final int esf_home_region_item=0x12b0;
    public static final int esf_house_detail_agent=0x12b1;
    public static final int esf_house_detail_bottom=0x12b2;
    public static final int esf_house_detail_child1=0x12b3;
    public static final int esf_house_detail_child2=0x12b4;
    public static final int esf_house_detail_community_info=0x12b5;
    public static final int esf_house_dialog=0x12b6;
    public static final int esf_item_address_header=0x12b7;
    public static final int esf_item_agent_call=0x12b8;
    public static final int esf_item_agent_evaluation=0x12b9;
    public static final int esf_item_agent_list=0x12ba;
    public static final int esf_item_agent_tags=0x12bb;
    public static final int esf_item_agent_tags_looper=0x12bc;
    public static final int esf_item_allgroup=0x12bd;
    public static final int esf_item_answer=0x12be;
    public static final int esf_item_article_comment_detail=0x12bf;
    public static final int esf_item_attention_agent=0x12c0;
    /**
     * In character order '_' (0x5F) sorts before every lowercase letter. That is why a name that
     * is a prefix of another, such as esf_item_house_list before esf_item_house_list_banner, comes
     * first. It is also why esf_item_house_top (0x1301) precedes esf_item_housedetailmessage
     * (0x1302).
     */
    public static final int esf_item_attention_community=0x12c1;
    public static final int esf_item_attenttion_fans=0x12c2;
    public static final int esf_item_buy_house_news=0x12c3;
    public static final int esf_item_buy_news_detail=0x12c4;
    public static final int esf_item_child_house_attention=0x12c5;
    public static final int esf_item_circle_list=0x12c6;
    public static final int esf_item_comment_include=0x12c7;
    public static final int esf_item_comment_tag=0x12c8;
    public static final int esf_item_commercialloanrate=0x12c9;
    public static final int esf_item_community=0x12ca;
    public static final int esf_item_community_all_deal=0x12cb;
    public static final int esf_item_community_all_hx=0x12cc;
    public static final int esf_item_community_all_hx_new=0x12cd;
    public static final int esf_item_community_apply_message=0x12ce;
    public static final int esf_item_community_card_message=0x12cf;
    public static final int esf_item_community_deal=0x12d0;
    public static final int esf_item_community_desc=0x12d1;
    public static final int esf_item_community_hx=0x12d2;
    public static final int esf_item_community_invite_message=0x12d3;
    public static final int esf_item_community_question_message=0x12d4;
    public static final int esf_item_community_report_message=0x12d5;
    public static final int esf_item_community_video=0x12d6;
    public static final int esf_item_data_base=0x12d7;
    public static final int esf_item_data_house=0x12d8;
    public static final int esf_item_data_house_tag=0x12d9;
    public static final int esf_item_data_img=0x12da;
    public static final int esf_item_data_news=0x12db;
    public static final int esf_item_data_tag=0x12dc;
    public static final int esf_item_data_text=0x12dd;
    public static final int esf_item_data_text_img=0x12de;
    public static final int esf_item_data_video=0x12df;
    public static final int esf_item_deal=0x12e0;
    public static final int esf_item_deal_menu=0x12e1;
    public static final int esf_item_detail_pic=0x12e2;
    public static final int esf_item_district_business=0x12e3;
    public static final int esf_item_esf_home_menu=0x12e4;
    public static final int esf_item_esf_know_question=0x12e5;
    public static final int esf_item_evaluation=0x12e6;
    public static final int esf_item_evaluation_tag=0x12e7;
    public static final int esf_item_find_circle=0x12e8;
    public static final int esf_item_firstpayrate=0x12e9;
    public static final int esf_item_gride_options=0x12ea;
    public static final int esf_item_home_ask=0x12eb;
    public static final int esf_item_home_header_menu=0x12ec;
    public static final int esf_item_home_know_info=0x12ed;
    public static final int esf_item_home_recommend_community=0x12ee;
    public static final int esf_item_home_recommend_house=0x12ef;
    public static final int esf_item_home_region_list=0x12f0;
    public static final int esf_item_home_region_tag=0x12f1;
    public static final int esf_item_home_topic_info=0x12f2;
    public static final int esf_item_home_viewflipper=0x12f3;
    public static final int esf_item_house_agent=0x12f4;
    public static final int esf_item_house_attention=0x12f5;
    public static final int esf_item_house_auction=0x12f6;
    public static final int esf_item_house_check_code=0x12f7;
    public static final int esf_item_house_config=0x12f8;
    public static final int esf_item_house_cpc=0x12f9;
    public static final int esf_item_house_info=0x12fa;
    public static final int esf_item_house_list=0x12fb;
    public static final int esf_item_house_list_banner=0x12fc;
    public static final int esf_item_house_list_icon=0x12fd;
    public static final int esf_item_house_list_subject=0x12fe;
    public static final int esf_item_house_list_tag=0x12ff;
    public static final int esf_item_house_options=0x1300;
    public static final int esf_item_house_top=0x1301;
    public static final int esf_item_housedetailmessage=0x1302;
    public static final int esf_item_http_record=0x1303;
    public static final int esf_item_knowledge=0x1304;
    public static final int esf_item_menu_multi=0x1305;
    public static final int esf_item_menu_single=0x1306;
    public static final int esf_item_mine_circle=0x1307;
    public static final int esf_item_mine_question=0x1308;
    public static final int esf_item_mine_reply=0x1309;
    public static final int esf_item_mine_topic=0x130a;
    public static final int esf_item_multi_row_dialog=0x130b;
    public static final int esf_item_nearby_community=0x130c;
    public static final int esf_item_nearby_community_new=0x130d;
    public static final int esf_item_news=0x130e;
    public static final int esf_item_personal_shop_video_house=0x130f;
    public static final int esf_item_personal_shop_video_introduction=0x1310;
    public static final int esf_item_pinnedsection=0x1311;
    public static final int esf_item_popwindow=0x1312;
    public static final int esf_item_publish_draft=0x1313;
    public static final int esf_item_publish_img=0x1314;
    public static final int esf_item_publish_tag=0x1315;
    public static final int esf_item_question=0x1316;
    public static final int esf_item_question_img=0x1317;
    public static final int esf_item_question_option=0x1318;
    public static final int esf_item_question_option_child=0x1319;
    public static final int esf_item_question_record=0x131a;
    public static final int esf_item_radiobutton_line=0x131b;
    public static final int esf_item_recommend_community=0x131c;
    public static final int esf_item_recommend_esf=0x131d;
    public static final int esf_item_recommend_esf_rent=0x131e;
    public static final int esf_item_recommend_rent=0x131f;
    public static final int esf_item_relevant_question=0x1320;
    public static final int esf_item_report=0x1321;
    public static final int esf_item_report_tag=0x1322;
    public static final int esf_item_robot_question=0x1323;
    public static final int esf_item_robot_tag=0x1324;
    public static final int esf_item_search_circle=0x1325;
    public static final int esf_item_search_gv=0x1326;
    public static final int esf_item_search_tags=0x1327;
    public static final int esf_item_search_topnews=0x1328;
    public static final int esf_item_shop_house=0x1329;
    public static final int esf_item_shop_photo=0x132a;
    public static final int esf_item_tag_list_community=0x132b;
    public static final int esf_item_tag_list_icon=0x132c;
    public static final int esf_item_topic_comment=0x132d;
    public static final int esf_item_topic_comment_child=0x132e;
    public static final int esf_label=0x132f;
    public static final int esf_layout_alert_dialog=0x1330;
    public static final int esf_layout_circle_bottom=0x1331;
    public static final int esf_layout_community_list_header=0x1332;
    public static final int esf_layout_empty=0x1333;
    public static final int esf_layout_home_search=0x1334;
    public static final int esf_layout_house_list_empty=0x1335;
    public static final int esf_layout_house_list_header=0x1336;
    public static final int esf_layout_interlocution_header=0x1337;
    public static final int esf_layout_interlocution_search=0x1338;
    public static final int esf_layout_knowledge_tab_group=0x1339;
    /**
     * 'k' sorts before 'r', so esf_layout_maker (0x133a) comes before the esf_layout_marker_
     * names. The two spellings are separate entries with separate numbers.
     */
    public static final int esf_layout_maker=0x133a;
    public static final int esf_layout_marker_agent=0x133b;
    public static final int esf_layout_marker_agent_small=0x133c;
    public static final int esf_layout_marker_building=0x133d;
    public static final int esf_layout_marker_home=0x133e;
    public static final int esf_layout_marker_house=0x133f;
    public static final int esf_layout_marker_sina=0x1340;
    public static final int esf_layout_new_home_header=0x1341;
    public static final int esf_layout_permission_dialog=0x1342;
    public static final int esf_layout_shop_bottom=0x1343;
    public static final int esf_listitem_deal_record=0x1344;
    public static final int esf_listitem_house=0x1345;
    public static final int esf_listitem_room_type=0x1346;
    public static final int esf_listview_refresh_footer=0x1347;
    public static final int esf_loading=0x1348;
    public static final int esf_map_info_show=0x1349;
    public static final int esf_map_maker_layout_1=0x134a;
    public static final int esf_menu_cumtom_tree=0x134b;
    public static final int esf_menu_house_type=0x134c;
    public static final int esf_menu_more_custom=0x134d;
    public static final int esf_menu_multi_custom=0x134e;
    public static final int esf_menu_multi_option_item=0x134f;
    public static final int esf_menu_multi_select=0x1350;
    public static final int esf_menu_option_item=0x1351;
    public static final int esf_menu_price=0x1352;
    public static final int esf_menu_single_select=0x1353;
    public static final int esf_menu_subway=0x1354;
    public static final int esf_point_header_footer=0x1355;
    public static final int esf_popup_select_item=0x1356;
    public static final int esf_push_list_header=0x1357;
    public static final int esf_radio_button_knowledge_cate=0x1358;
    public static final int esf_radio_button_knowledge_tab=0x1359;
    public static final int esf_radiobtn_record_menu=0x135a;
    public static final int esf_room_type=0x135b;
    public static final int esf_search_keyword_item_layout=0x135c;
    public static final int esf_search_nearby_item_layout=0x135d;
    public static final int esf_text_bubble=0x135e;
    public static final int esf_topic_comment_header=0x135f;
    public static final int esf_view_custom_empty=0x1360;
    public static final int esf_view_line=0x1361;
    public static final int esf_view_line_10dp=0x1362;
    public static final int esf_view_line_horizontal=0x1363;
    public static final int esf_view_line_margin=0x1364;
    public static final int esf_view_loading=0x1365;
    public static final int esf_view_map_bubble=0x1366;
    public static final int esf_view_toast_img=0x1367;
    /**
     * Spot check of the one-apart rule: this is the 348th entry, and 0x120d + 347 (0x15b) =
     * 0x1368. If a value here ever disagrees with its position, an entry has been added or removed
     * without renumbering the rest.
     */
    public static final int hms_download_progress=0x1368;
    public static final int im_bottom_dialog_view=0x1369;
    public static final int im_empty_view=0x136a;
    public static final int im_ext_actions_container=0x136b;
    public static final int im_ext_emoji_grid_view=0x136c;
    public static final int im_ext_emoji_item=0x136d;
    public static final int im_ext_emoji_pager=0x136e;
    public static final int im_ext_emoticon_tab_container=0x136f;
    public static final int im_ext_emoticon_tab_item=0x1370;
    public static final int im_ext_extension_bar=0x1371;
    public static final int im_ext_extension_bar_item=0x1372;
    public static final int im_ext_indicator=0x1373;
    public static final int im_ext_input_edit_text=0x1374;
    public static final int im_ext_phrases_list_item=0x1375;
    public static final int im_ext_phrases_pager=0x1376;
    public static final int im_ext_plugin_grid_view=0x1377;
    public static final int im_ext_plugin_item=0x1378;
    public static final int im_ext_plugin_pager=0x1379;
    public static final int im_ext_voice_input=0x137a;
    public static final int im_fragment_conversation=0x137b;
    public static final int im_fragment_conversation_list=0x137c;
    public static final int im_input_img_popup=0x137d;
    public static final int im_item_conversation=0x137e;
    public static final int im_item_conversation_list=0x137f;
    public static final int im_item_file_message=0x1380;
    public static final int im_item_forward_conversation=0x1381;
    public static final int im_item_hide_tag_message=0x1382;
    public static final int im_item_im_bottom_dialog=0x1383;
    public static final int im_item_image_message=0x1384;
    public static final int im_item_infontf_message=0x1385;
    public static final int im_item_location_message=0x1386;
    public static final int im_item_notification_message=0x1387;
    public static final int im_item_silence_message=0x1388;
    public static final int im_item_text_message=0x1389;
    public static final int im_item_unknown_message=0x138a;
    public static final int im_item_voice_message=0x138b;
    public static final int im_load_more_view=0x138c;
    public static final int im_prompt_view=0x138d;
    public static final int im_wi_vo_popup=0x138e;
    public static final int item_choice_checkmark_dialog=0x138f;
    public static final int item_choice_dialog=0x1390;
    public static final int item_list_file_picker=0x1391;
    public static final int item_nav_file_picker=0x1392;
    public static final int item_single_choise_list_file_picker=0x1393;
    public static final int layout_tab=0x1394;
    public static final int layout_tab_bottom=0x1395;
    public static final int layout_tab_left=0x1396;
    public static final int layout_tab_right=0x1397;
    public static final int layout_tab_segment=0x1398;
    public static final int layout_tab_top=0x1399;
    public static final int main_activity_for_file_picker=0x139a;
    public static final int mtrl_alert_dialog=0x139b;
    public static final int mtrl_alert_dialog_actions=0x139c;
    public static final int mtrl_alert_dialog_title=0x139d;
    public static final int mtrl_alert_select_dialog_item=0x139e;
    public static final int mtrl_alert_select_dialog_multichoice=0x139f;
    public static final int mtrl_alert_select_dialog_singlechoice=0x13a0;
    /**
     * 'day_of_week' sorts before 'days_of_week' because '_' (0x5F) is below 's' (0x73). The
     * singular and plural names stay adjacent, at 0x13a2 and 0x13a3.
     */
    public static final int mtrl_calendar_day=0x13a1;
    public static final int mtrl_calendar_day_of_week=0x13a2;
    public static final int mtrl_calendar_days_of_week=0x13a3;
    public static final int mtrl_calendar_horizontal=0x13a4;
    public static final int mtrl_calendar_month=0x13a5;
    /**
     * The last and highest layout value. The next free number after it, 0x13a7, is still below
     * menu's 0x1402, so an entry appended at the end does not collide with any other field in this
     * class. One inserted earlier pushes this entry to 0x13a7 in the same way.
     */
    public static final int mtrl_calendar_month_labeled=0x13a6;
  }
}
