package com.ralsanex.platform;

/**
 * Each constant names a view id from the app's layout resources, and code reaches it as
 * R.id.<name>. Every initialized field here is a static final int set from a literal, so it is a
 * compile-time constant that javac copies into each class that reads it. A class compiled against
 * other values keeps the old numbers until it is rebuilt, so these numbers should never be
 * hand-edited, persisted or sent anywhere that outlives one build.
 */
public final class R$id {
  /**
   * The top byte 0x7f is the package id Android gives an app's own resources. The next byte, 0x09,
   * is the resource type and is shared by every id in this class. Only the low 16 bits tell
   * entries apart; here they are 0x0a8e.
   */
  public static final int lin_hot_live_look_back_type=0x7f090a8e;

  /**
   * Values climb by one from entry to entry in name order: lin_hot_live_look_back_type is
   * 0x7f090a8e and this next name gets 0x7f090a8f. Adding, removing or renaming an id in a layout
   * can therefore move every later value, so no number here is stable across builds.
   */
  public static final int lin_hot_live_root=0x7f090a8f;

  public static final int lin_inner_root;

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

  public static final int lin_lottery_type_one;

  public static final int lin_map_search_first_line=0x7f090aa1;

  public static final int lin_map_search_root;

  public static final int lin_moment_house_more;

  public static final int lin_moment_register_time;

  public static final int lin_normal_text_style=0x7f090aa5;

  public static final int lin_photoview_inner=0x7f090aa6;

  public static final int lin_price_and_name=0x7f090aa7;

  public static final int lin_rank_list_title=0x7f090aa8;

  public static final int lin_rank_pop_known=0x7f090aa9;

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
   * The order compares characters by code, with shorter prefixes first. That puts line, line1 and
   * line3 before line_news. Later it gives linear, linear1, linear2, linearLayout, linear_all,
   * because '2' < 'L' < '_'.
   */
  public static final int line=0x7f090aca;

  public static final int line1=0x7f090acb;

  public static final int line3=0x7f090acc;

  public static final int line_news=0x7f090acd;

  public static final int line_one=0x7f090ace;

  public static final int line_scan_album;

  public static final int line_three=0x7f090ad0;

  public static final int line_two=0x7f090ad1;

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

  public static final int linelayout_background=0x7f090ade;

  public static final int linelayout_bottomline=0x7f090adf;

  public static final int linelayout_topline=0x7f090ae0;

  public static final int list=0x7f090ae1;

  public static final int listMode=0x7f090ae2;

  public static final int list_divider=0x7f090ae3;

  public static final int list_item=0x7f090ae4;

  public static final int list_map_iv=0x7f090ae5;

  public static final int list_marker_iv=0x7f090ae6;

  public static final int listview=0x7f090ae7;

  public static final int listview_roomtype=0x7f090ae8;

  public static final int live=0x7f090ae9;

  /**
   * liveRecyclerView (0x7f090aea) sorts between live and live_consultant_footer because 'R' comes
   * before '_'. The same rule puts llCommunityHxArea ahead of ll_account_setting.
   */
  public static final int liveRecyclerView=0x7f090aea;

  public static final int live_consultant_footer=0x7f090aeb;

  public static final int live_consultant_header=0x7f090aec;

  public static final int live_consultant_root=0x7f090aed;

  public static final int live_end_title=0x7f090aee;

  public static final int live_forecast_head_icon=0x7f090aef;

  public static final int live_hot_head_icon=0x7f090af0;

  public static final int live_house_attention=0x7f090af1;

  public static final int live_load_layout;

  public static final int live_recommend_close;

  public static final int live_refresh_layout;

  public static final int live_status=0x7f090af5;

  public static final int live_top_divide;

  public static final int live_top_widget;

  public static final int live_type=0x7f090af8;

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

  public static final int ll_graph_code=0x7f090b2c;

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

  public static final int ll_house_area;

  public static final int ll_house_condition_view;

  public static final int ll_house_info=0x7f090b39;

  public static final int ll_house_layout=0x7f090b3a;

  public static final int ll_house_tag=0x7f090b3b;

  public static final int ll_house_tags=0x7f090b3c;

  public static final int ll_house_type;

  public static final int ll_id_card_picture=0x7f090b3e;

  public static final int ll_indicator=0x7f090b3f;

  public static final int ll_info_header=0x7f090b40;

  public static final int ll_input_layer=0x7f090b41;

  public static final int ll_invitation_code=0x7f090b42;

  public static final int ll_left=0x7f090b43;

  public static final int ll_likes=0x7f090b44;

  public static final int ll_live=0x7f090b45;

  public static final int ll_login_info;

  public static final int ll_look_house_take_car=0x7f090b47;

  public static final int ll_mContainer=0x7f090b48;

  public static final int ll_map_search_condition_view;

  public static final int ll_map_search_title_root=0x7f090b4a;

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

  public static final int ll_nodata;

  public static final int ll_not_log_in;

  public static final int ll_number=0x7f090b58;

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

  public static final int ll_phone_layer;

  public static final int ll_platform_logo=0x7f090b64;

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

  public static final int ll_search_history;

  public static final int ll_second_house_condition_view=0x7f090b75;

  public static final int ll_select;

  public static final int ll_select_community=0x7f090b77;

  public static final int ll_seller_result=0x7f090b78;

  public static final int ll_selling_price;

  public static final int ll_setting_infos=0x7f090b7a;

  public static final int ll_setting_time=0x7f090b7b;

  public static final int ll_share=0x7f090b7c;

  public static final int ll_shielded=0x7f090b7d;

  public static final int ll_source=0x7f090b7e;

  public static final int ll_star_review=0x7f090b7f;

  public static final int ll_subscrib=0x7f090b80;

  public static final int ll_system_setting=0x7f090b81;

  public static final int ll_tabs;

  public static final int ll_tag=0x7f090b83;

  public static final int ll_take=0x7f090b84;

  public static final int ll_tap=0x7f090b85;

  public static final int ll_tax_second_house=0x7f090b86;

  public static final int ll_thumb;

  public static final int ll_thumbnail=0x7f090b88;

  public static final int ll_ticket_come=0x7f090b89;

  public static final int ll_ticket_details=0x7f090b8a;

  public static final int ll_title;

  public static final int ll_tool_bar_file_picker=0x7f090b8c;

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

  public static final int ll_vr;

  public static final int ll_vr_takelook;

  public static final int ll_web_left=0x7f090b9d;

  public static final int ll_welcome=0x7f090b9e;

  public static final int load_layout;

  public static final int load_more_load_end_view=0x7f090ba0;

  public static final int load_more_load_fail_view=0x7f090ba1;

  public static final int load_more_loading_view=0x7f090ba2;

  public static final int load_more_view=0x7f090ba3;

  public static final int load_view;

  public static final int loading=0x7f090ba5;

  public static final int loading_progress=0x7f090ba6;

  public static final int loading_text=0x7f090ba7;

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
   * ltr comes after the lottery_history entries because its second character, 't', is above 'o'.
   * The m-prefixed names then continue the run at 0x7f090bf5, right after the lv_ names.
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
   * mAe_divide precedes mAreaDivide because 'e' < 'r'. Upper- and lowercase are not merged, and
   * '_' sits above the capitals, so mBarrier_bottom (0x7f090c06) sorts after mBarrierVertical
   * (0x7f090c05).
   */
  public static final int mAe_divide=0x7f090bf5;

  public static final int mAreaDivide=0x7f090bf6;

  public static final int mAroundHouseListWidget;

  public static final int mAroundWidget;

  public static final int mAskAnswer;

  public static final int mAssociatedHouse;

  public static final int mAvator=0x7f090bfb;

  public static final int mBannerRankFlush;

  public static final int mBannerRanks;

  public static final int mBannerTabIndicate;

  public static final int mBannerView;

  public static final int mBarrageLoadLayout=0x7f090c00;

  public static final int mBarrageView;

  public static final int mBarrier=0x7f090c02;

  public static final int mBarrierHorizontal=0x7f090c03;

  public static final int mBarrierInfo=0x7f090c04;

  public static final int mBarrierVertical=0x7f090c05;

  public static final int mBarrier_bottom=0x7f090c06;

  public static final int mBarrier_right=0x7f090c07;

  public static final int mBasicInfo;

  public static final int mBegin=0x7f090c09;

  public static final int mBlock=0x7f090c0a;

  public static final int mBlockTabs;

  public static final int mBottomAgree;

  public static final int mBottomGuide=0x7f090c0d;

  public static final int mBottomSpace=0x7f090c0e;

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

  public static final int mCLContainer=0x7f090c1e;

  public static final int mCLTopInfo=0x7f090c1f;

  public static final int mCardContainer=0x7f090c20;

  public static final int mCard_root;

  public static final int mChooseLoading=0x7f090c22;

  public static final int mClBtn=0x7f090c23;

  public static final int mClData=0x7f090c24;

  public static final int mClUsr=0x7f090c25;

  public static final int mColumnGroup;

  public static final int mComment;

  public static final int mCommentRecyclerView=0x7f090c28;

  public static final int mCommentWidget;

  public static final int mComplete_text;

  public static final int mConsultant;

  public static final int mConsultantLayer=0x7f090c2c;

  public static final int mContainer;

  public static final int mContainerLeft=0x7f090c2e;

  public static final int mContainerRight=0x7f090c2f;

  /**
   * mContaniner and mContent are distinct ids with their own values. A view declared under one
   * name is not found through the other's constant.
   */
  public static final int mContaniner=0x7f090c30;

  public static final int mContent=0x7f090c31;

  public static final int mContentRecyclerView=0x7f090c32;

  public static final int mCoupon=0x7f090c33;

  public static final int mCouponEtcTicket;

  public static final int mCouponGroup;

  public static final int mCouponSingleFlowLayout=0x7f090c36;

  public static final int mDesc=0x7f090c37;

  public static final int mDistributionConsultantWidget;

  public static final int mDivide;

  public static final int mDivideLine=0x7f090c3a;

  public static final int mDivide_downpayment=0x7f090c3b;

  public static final int mDivide_etc=0x7f090c3c;

  public static final int mDivide_subway=0x7f090c3d;

  public static final int mDivide_ticket=0x7f090c3e;

  public static final int mDot=0x7f090c3f;

  public static final int mDownBarrier=0x7f090c40;

  public static final int mDynamicWidget;

  public static final int mEcoupon=0x7f090c42;

  public static final int mEmptyGroup=0x7f090c43;

  public static final int mEmpty_group;

  public static final int mEnd=0x7f090c45;

  public static final int mEtcTicket;

  public static final int mEvaGroup;

  public static final int mEvaRatingBar=0x7f090c48;

  public static final int mEvaluationBlocks;

  public static final int mEvaluationCardRecyclerView;

  public static final int mEvaluationItemRecyclerView=0x7f090c4b;

  public static final int mEvaluationRecycler=0x7f090c4c;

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

  public static final int mGroupCancelAccount;
}
