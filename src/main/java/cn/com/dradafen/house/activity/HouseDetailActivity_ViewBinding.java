/*
 * Binds the views of the house detail screen to fields on HouseDetailActivity and routes every
 * click to that activity's single onViewClicked handler, using ButterKnife's Unbinder contract.
 * The two-argument constructor looks up each view by its layout id under a root view, casts it
 * where a typed field is wanted, writes it into the activity and, for clickable views, also keeps
 * the view in a private field of this binder. The activity and these retained views are the state
 * shared between the constructor and unbind. unbind is the reverse: it empties the activity's
 * fields and detaches every listener so the views stop referring back to the activity.
 */
package cn.com.dradafen.house.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.dradafen.R;
import cn.com.dradafen.views.LoopViewPager.LoopViewPager;
import cn.com.dradafen.views.NotifyingScrollView;

import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.gsyvideoplayer.video.ListGSYVideoPlayer;

/**
 * Holds the activity being bound plus one retained View per clicked id, 35 in all, so that unbind
 * can later reach every view that carries a listener, including those the activity has no field
 * for.
 */
public class HouseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; a null here is how a second unbind
   * call is detected.
   */
  private HouseDetailActivity target;

  /**
   * Each of these 35 fields keeps the view whose click listener was set in the constructor,
   * because unbind must call setOnClickListener(null) on exactly the views that got one, whether
   * or not the activity holds them too.
   */
  private View tvTitleView;

  private View cbFollowView;

  private View layoutTitleView;

  private View tvFirstPayView;

  private View tvCommunityView;

  private View tvConsultFloorView;

  private View tvConsultPriceView;

  private View layoutAgentView;

  private View tvRzPersonView;

  private View tvRzCompanyView;

  private View tvBeianView;

  private View tvMoreDescView;

  private View tvDescAskView;

  private View layoutBottomAgentView;

  private View layoutBottomMessageView;

  private View layoutBottomPhoneView;

  private View layoutCommunityInfoView;

  private View tvConsultMoreHouseView;

  private View ivMapView;

  private View etQuestionView;

  private View tvChangeHouseAgentView;

  private View tvMoreHouseView;

  private View tvMoreCommunityView;

  private View tvReportPhoneView;

  private View tvAskView;

  /**
   * This and the nine fields after it hold views that are clicked but never stored on the
   * activity, so this binder is the only place that still references them for unbinding.
   */
  private View ivBackView;

  private View layoutMessageView;

  private View ivShareView;

  private View tvReservationView;

  private View tvContract1View;

  private View tvContract2View;

  private View tvContract3View;

  private View tvChangeAgentView;

  private View tvReportHouseView;

  private View tvSeekHouseView;

  /**
   * Shortcut for an activity: the root to search is the window's decor view, which contains the
   * whole content layout, so it should run after the activity has set its content view or the
   * required lookups below will not find their ids.
   */
  public HouseDetailActivity_ViewBinding(HouseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: ButterKnife's Utils throws an IllegalStateException built from
   * the quoted description when an id is absent from the source tree or a view has the wrong type,
   * so a layout change that drops or retypes any of these ids fails at bind time rather than later
   * with a null field. Because fields are assigned one by one, a failure partway leaves the
   * earlier activity fields and listeners already set.
   */
  public HouseDetailActivity_ViewBinding(final HouseDetailActivity target, View source) {
    // Stored before any lookup so that unbind, once the constructor has finished, knows which
    // activity to clear; the listeners below capture the final parameter, not this field.
    this.target = target;

    // findRequiredViewAsType combines the lookup and the checked cast, the path used for views
    // that get a field but no listener.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NotifyingScrollView.class);
    // Fields declared as plain View, like this one, take the lookup result directly with no cast,
    // so any view type under that id is accepted.
    target.statusbar = Utils.findRequiredView(source, R.id.statusbar, "field 'statusbar'");
    // One local reused by every clickable binding below: it carries the found view through the
    // cast, the retained-field store and the listener set-up of the same block before being
    // overwritten by the next block.
    View view;
    // Clickable views with a field are found first as a bare View so the same instance can be cast
    // for the activity, kept by the binder and given a listener; the description names both the
    // field and the method so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    // castView checks the view against the declared class and throws with the field description if
    // it does not match, so a layout that swaps this TextView for another widget type fails here.
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Kept so unbind can remove the listener even after the activity's own field has been nulled.
    tvTitleView = view;
    // ButterKnife's DebouncingOnClickListener keeps a flag shared by all its instances and
    // re-enables it with a message posted to the main thread, so a second click arriving before
    // that message runs, on this or any other bound view, is dropped and onViewClicked fires only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All 35 listeners call the same method with the clicked view, so onViewClicked has to
        // tell them apart itself, and a new clickable id must be handled there as well as bound
        // here.
        target.onViewClicked(v);
      }
    });
    // A CheckBox toggles its own checked state as part of the platform's click handling before the
    // listener is invoked, so by the time onViewClicked sees this view isChecked already reports
    // the new state.
    view = Utils.findRequiredView(source, R.id.cb_follow, "field 'cbFollow' and method 'onViewClicked'");
    target.cbFollow = Utils.castView(view, R.id.cb_follow, "field 'cbFollow'", CheckBox.class);
    cbFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Unread marker next to the message entry; only a field is bound, its visibility is left to
    // the activity.
    target.ivMessageUnread = Utils.findRequiredViewAsType(source, R.id.iv_message_unread, "field 'ivMessageUnread'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_title, "field 'layoutTitle' and method 'onViewClicked'");
    target.layoutTitle = Utils.castView(view, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    layoutTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Video player and tab strip are bound as their concrete library types, so the layout must
    // declare exactly these classes or a subclass of them for the cast check to pass.
    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", ListGSYVideoPlayer.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // Bound as a plain View although it is a layout container; only View-level calls such as
    // visibility changes are possible through this field without casting.
    target.layoutTab = Utils.findRequiredView(source, R.id.layout_tab, "field 'layoutTab'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", LoopViewPager.class);
    target.rgPicType = Utils.findRequiredViewAsType(source, R.id.rg_pic_type, "field 'rgPicType'", RadioGroup.class);
    target.tvPicCount = Utils.findRequiredViewAsType(source, R.id.tv_pic_count, "field 'tvPicCount'", TextView.class);
    target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
    target.ivRec = Utils.findRequiredViewAsType(source, R.id.iv_rec, "field 'ivRec'", ImageView.class);
    target.ivJingxuan = Utils.findRequiredViewAsType(source, R.id.iv_jingxuan, "field 'ivJingxuan'", ImageView.class);
    target.linearTags = Utils.findRequiredViewAsType(source, R.id.linear_tags, "field 'linearTags'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tvPriceUnit'", TextView.class);
    target.tvModelRoom = Utils.findRequiredViewAsType(source, R.id.tv_model_room, "field 'tvModelRoom'", TextView.class);
    target.tvModelHall = Utils.findRequiredViewAsType(source, R.id.tv_model_hall, "field 'tvModelHall'", TextView.class);
    target.tvModelRoomText = Utils.findRequiredViewAsType(source, R.id.tv_model_room_text, "field 'tvModelRoomText'", TextView.class);
    target.tvModelHallText = Utils.findRequiredViewAsType(source, R.id.tv_model_hall_text, "field 'tvModelHallText'", TextView.class);
    target.tvRoomType = Utils.findRequiredViewAsType(source, R.id.tv_room_type, "field 'tvRoomType'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvAreaText = Utils.findRequiredViewAsType(source, R.id.tv_area_text, "field 'tvAreaText'", TextView.class);
    // Same three-step pattern as the title: lookup, cast into the activity field, retain for
    // unbind, then a listener forwarding to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_first_pay, "field 'tvFirstPay' and method 'onViewClicked'");
    target.tvFirstPay = Utils.castView(view, R.id.tv_first_pay, "field 'tvFirstPay'", TextView.class);
    tvFirstPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_community, "field 'tvCommunity' and method 'onViewClicked'");
    target.tvCommunity = Utils.castView(view, R.id.tv_community, "field 'tvCommunity'", TextView.class);
    tvCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Section containers and their value texts are bound separately, which lets the activity hide
    // a whole row through the container while filling the text view inside it.
    target.layoutUnitPrice = Utils.findRequiredView(source, R.id.layout_unit_price, "field 'layoutUnitPrice'");
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
    target.layoutFloor = Utils.findRequiredView(source, R.id.layout_floor, "field 'layoutFloor'");
    target.tvFloor = Utils.findRequiredViewAsType(source, R.id.tv_floor, "field 'tvFloor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_consult_floor, "field 'tvConsultFloor' and method 'onViewClicked'");
    target.tvConsultFloor = Utils.castView(view, R.id.tv_consult_floor, "field 'tvConsultFloor'", TextView.class);
    tvConsultFloorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_consult_price, "field 'tvConsultPrice' and method 'onViewClicked'");
    target.tvConsultPrice = Utils.castView(view, R.id.tv_consult_price, "field 'tvConsultPrice'", TextView.class);
    tvConsultPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Nine numbered text views share one container field; their ids run tv_text_1 to tv_text_9,
    // and each must exist in the layout even if the activity leaves some empty.
    target.layoutText1 = Utils.findRequiredView(source, R.id.layout_text_1, "field 'layoutText1'");
    target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tv_text_1, "field 'tvText1'", TextView.class);
    target.tvText2 = Utils.findRequiredViewAsType(source, R.id.tv_text_2, "field 'tvText2'", TextView.class);
    target.tvText3 = Utils.findRequiredViewAsType(source, R.id.tv_text_3, "field 'tvText3'", TextView.class);
    target.tvText4 = Utils.findRequiredViewAsType(source, R.id.tv_text_4, "field 'tvText4'", TextView.class);
    target.tvText5 = Utils.findRequiredViewAsType(source, R.id.tv_text_5, "field 'tvText5'", TextView.class);
    target.tvText6 = Utils.findRequiredViewAsType(source, R.id.tv_text_6, "field 'tvText6'", TextView.class);
    target.tvText7 = Utils.findRequiredViewAsType(source, R.id.tv_text_7, "field 'tvText7'", TextView.class);
    target.tvText8 = Utils.findRequiredViewAsType(source, R.id.tv_text_8, "field 'tvText8'", TextView.class);
    target.tvText9 = Utils.findRequiredViewAsType(source, R.id.tv_text_9, "field 'tvText9'", TextView.class);
    // The agent card is clickable as a whole; the activity field is plain View, so the value
    // stored in target.layoutAgent and in layoutAgentView is the same uncast instance.
    view = Utils.findRequiredView(source, R.id.layout_agent, "field 'layoutAgent' and method 'onViewClicked'");
    target.layoutAgent = view;
    layoutAgentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Declared as plain View in the activity, so no type check is made on this id.
    target.ivAgentDfy = Utils.findRequiredView(source, R.id.iv_agent_dfy, "field 'ivAgentDfy'");
    view = Utils.findRequiredView(source, R.id.tv_rz_person, "field 'tvRzPerson' and method 'onViewClicked'");
    target.tvRzPerson = Utils.castView(view, R.id.tv_rz_person, "field 'tvRzPerson'", TextView.class);
    tvRzPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rz_company, "field 'tvRzCompany' and method 'onViewClicked'");
    target.tvRzCompany = Utils.castView(view, R.id.tv_rz_company, "field 'tvRzCompany'", TextView.class);
    tvRzCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_beian, "field 'tvBeian' and method 'onViewClicked'");
    target.tvBeian = Utils.castView(view, R.id.tv_beian, "field 'tvBeian'", TextView.class);
    tvBeianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Agent avatar must be a RoundedImageView from the makeramen library, not a plain ImageView,
    // or castView throws.
    target.ivAgentHead = Utils.findRequiredViewAsType(source, R.id.iv_agent_head, "field 'ivAgentHead'", RoundedImageView.class);
    target.ivAgentRz = Utils.findRequiredViewAsType(source, R.id.iv_agent_rz, "field 'ivAgentRz'", ImageView.class);
    target.tvAgentName = Utils.findRequiredViewAsType(source, R.id.tv_agent_name, "field 'tvAgentName'", TextView.class);
    target.tvSaleRentCount = Utils.findRequiredViewAsType(source, R.id.tv_sale_rent_count, "field 'tvSaleRentCount'", TextView.class);
    target.tvAgentCompany = Utils.findRequiredViewAsType(source, R.id.tv_agent_company, "field 'tvAgentCompany'", TextView.class);
    target.layoutConfig = Utils.findRequiredView(source, R.id.layout_config, "field 'layoutConfig'");
    target.rvConfig = Utils.findRequiredViewAsType(source, R.id.rv_config, "field 'rvConfig'", RecyclerView.class);
    // The reservation phone input gets a field but no listener; it is only read or filled by the
    // activity, while the button that submits it is the listener-only tv_reservation further down.
    target.etReservationMobile = Utils.findRequiredViewAsType(source, R.id.et_reservation_mobile, "field 'etReservationMobile'", EditText.class);
    target.layoutDesc = Utils.findRequiredView(source, R.id.layout_desc, "field 'layoutDesc'");
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_desc, "field 'tvMoreDesc' and method 'onViewClicked'");
    target.tvMoreDesc = Utils.castView(view, R.id.tv_more_desc, "field 'tvMoreDesc'", TextView.class);
    tvMoreDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_desc_ask, "field 'tvDescAsk' and method 'onViewClicked'");
    target.tvDescAsk = Utils.castView(view, R.id.tv_desc_ask, "field 'tvDescAsk'", TextView.class);
    tvDescAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivBottomAgentRz = Utils.findRequiredViewAsType(source, R.id.iv_bottom_agent_rz, "field 'ivBottomAgentRz'", ImageView.class);
    target.tvBottomAgentName = Utils.findRequiredViewAsType(source, R.id.tv_bottom_agent_name, "field 'tvBottomAgentName'", TextView.class);
    target.tvBottomAgentCompany = Utils.findRequiredViewAsType(source, R.id.tv_bottom_agent_company, "field 'tvBottomAgentCompany'", TextView.class);
    target.ivBottomAgentHead = Utils.findRequiredViewAsType(source, R.id.iv_bottom_agent_head, "field 'ivBottomAgentHead'", RoundedImageView.class);
    // Three bottom-bar entries follow the plain-View pattern: they are containers, so clicks
    // anywhere inside them that are not consumed by a clickable child reach onViewClicked with the
    // container as the view.
    view = Utils.findRequiredView(source, R.id.layout_bottom_agent, "field 'layoutBottomAgent' and method 'onViewClicked'");
    target.layoutBottomAgent = view;
    layoutBottomAgentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bottom_message, "field 'layoutBottomMessage' and method 'onViewClicked'");
    target.layoutBottomMessage = view;
    layoutBottomMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bottom_phone, "field 'layoutBottomPhone' and method 'onViewClicked'");
    target.layoutBottomPhone = view;
    layoutBottomPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_community_info, "field 'layoutCommunityInfo' and method 'onViewClicked'");
    target.layoutCommunityInfo = view;
    layoutCommunityInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Community summary fields are bound without listeners; only the surrounding
    // layoutCommunityInfo above reacts to taps.
    target.tvCommunityName = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'tvCommunityName'", TextView.class);
    target.tvCommunityPrice = Utils.findRequiredViewAsType(source, R.id.tv_community_price, "field 'tvCommunityPrice'", TextView.class);
    target.ivRateSign = Utils.findRequiredViewAsType(source, R.id.iv_rate_sign, "field 'ivRateSign'", ImageView.class);
    target.tvChangeRate = Utils.findRequiredViewAsType(source, R.id.tv_change_rate, "field 'tvChangeRate'", TextView.class);
    target.tvCommunityAddress = Utils.findRequiredViewAsType(source, R.id.tv_community_address, "field 'tvCommunityAddress'", TextView.class);
    target.tvCommunityHouseCount = Utils.findRequiredViewAsType(source, R.id.tv_community_house_count, "field 'tvCommunityHouseCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_consult_more_house, "field 'tvConsultMoreHouse' and method 'onViewClicked'");
    target.tvConsultMoreHouse = Utils.castView(view, R.id.tv_consult_more_house, "field 'tvConsultMoreHouse'", TextView.class);
    tvConsultMoreHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutMap = Utils.findRequiredView(source, R.id.layout_map, "field 'layoutMap'");
    // The map image is clickable while the point marker and pop-up above it are bound only as
    // fields, so taps on the marker area reach onViewClicked only if those views do not consume
    // them.
    view = Utils.findRequiredView(source, R.id.iv_map, "field 'ivMap' and method 'onViewClicked'");
    target.ivMap = Utils.castView(view, R.id.iv_map, "field 'ivMap'", ImageView.class);
    ivMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMapPoint = Utils.findRequiredViewAsType(source, R.id.iv_map_point, "field 'ivMapPoint'", ImageView.class);
    target.layoutMapPop = Utils.findRequiredView(source, R.id.layout_map_pop, "field 'layoutMapPop'");
    target.tvMapCommunity = Utils.findRequiredViewAsType(source, R.id.tv_map_community, "field 'tvMapCommunity'", TextView.class);
    target.tvMapAddress = Utils.findRequiredViewAsType(source, R.id.tv_map_address, "field 'tvMapAddress'", TextView.class);
    target.linearMapTags = Utils.findRequiredViewAsType(source, R.id.linear_map_tags, "field 'linearMapTags'", LinearLayout.class);
    // An EditText given a click listener: the view still takes focus and input as usual, and
    // onViewClicked is invoked on top of that, so the handler runs on taps into the field.
    view = Utils.findRequiredView(source, R.id.et_question, "field 'etQuestion' and method 'onViewClicked'");
    target.etQuestion = Utils.castView(view, R.id.et_question, "field 'etQuestion'", EditText.class);
    etQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutContract = Utils.findRequiredView(source, R.id.layout_contract, "field 'layoutContract'");
    // Declared in the activity as a plain View, so unlike the neighbouring text views there is no
    // cast and any widget type under this id is accepted.
    view = Utils.findRequiredView(source, R.id.tv_change_house_agent, "field 'tvChangeHouseAgent' and method 'onViewClicked'");
    target.tvChangeHouseAgent = view;
    tvChangeHouseAgentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each recommendation list comes as a container plus its RecyclerView, so the activity can
    // hide the section when its adapter has nothing to show.
    target.layoutHouseAgent = Utils.findRequiredView(source, R.id.layout_house_agent, "field 'layoutHouseAgent'");
    target.rvHouseAgent = Utils.findRequiredViewAsType(source, R.id.rv_house_agent, "field 'rvHouseAgent'", RecyclerView.class);
    target.layoutRecommAgent = Utils.findRequiredView(source, R.id.layout_recomm_agent, "field 'layoutRecommAgent'");
    target.rvAgent = Utils.findRequiredViewAsType(source, R.id.rv_agent, "field 'rvAgent'", RecyclerView.class);
    target.layoutHouseList = Utils.findRequiredView(source, R.id.layout_house_list, "field 'layoutHouseList'");
    view = Utils.findRequiredView(source, R.id.tv_more_house, "field 'tvMoreHouse' and method 'onViewClicked'");
    target.tvMoreHouse = Utils.castView(view, R.id.tv_more_house, "field 'tvMoreHouse'", TextView.class);
    tvMoreHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvHouseList = Utils.findRequiredViewAsType(source, R.id.rv_house_list, "field 'rvHouseList'", RecyclerView.class);
    target.layoutCommunityList = Utils.findRequiredView(source, R.id.layout_community_list, "field 'layoutCommunityList'");
    view = Utils.findRequiredView(source, R.id.tv_more_community, "field 'tvMoreCommunity' and method 'onViewClicked'");
    target.tvMoreCommunity = Utils.castView(view, R.id.tv_more_community, "field 'tvMoreCommunity'", TextView.class);
    tvMoreCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvCommunity = Utils.findRequiredViewAsType(source, R.id.rv_community, "field 'rvCommunity'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_report_phone, "field 'tvReportPhone' and method 'onViewClicked'");
    target.tvReportPhone = Utils.castView(view, R.id.tv_report_phone, "field 'tvReportPhone'", TextView.class);
    tvReportPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three ids do not follow the field names: the layout uses house_check_code_lay,
    // house_check_code_all_tv and house_check_code_rv, so searching the layout by field name will
    // not find them.
    target.layCheckCode = Utils.findRequiredView(source, R.id.house_check_code_lay, "field 'layCheckCode'");
    target.tvCheckCodeAll = Utils.findRequiredViewAsType(source, R.id.house_check_code_all_tv, "field 'tvCheckCodeAll'", TextView.class);
    target.rvCheckCode = Utils.findRequiredViewAsType(source, R.id.house_check_code_rv, "field 'rvCheckCode'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_ask, "field 'tvAsk' and method 'onViewClicked'");
    target.tvAsk = Utils.castView(view, R.id.tv_ask, "field 'tvAsk'", TextView.class);
    tvAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the ten clicked views have no activity field; the description names only the
    // method, and the view is reachable afterwards only through this binder's retained field or by
    // id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_message, "method 'onViewClicked'");
    layoutMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The reservation trigger is listener-only; the mobile number it relates to sits in
    // etReservationMobile, bound earlier.
    view = Utils.findRequiredView(source, R.id.tv_reservation, "method 'onViewClicked'");
    tvReservationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Three separate contract entries share the same handler, so onViewClicked must compare ids to
    // distinguish tv_contract_1, tv_contract_2 and tv_contract_3.
    view = Utils.findRequiredView(source, R.id.tv_contract_1, "method 'onViewClicked'");
    tvContract1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contract_2, "method 'onViewClicked'");
    tvContract2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contract_3, "method 'onViewClicked'");
    tvContract3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_agent, "method 'onViewClicked'");
    tvChangeAgentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report_house, "method 'onViewClicked'");
    tvReportHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last listener-only binding; after this the constructor has populated every activity field
    // and all 35 retained views.
    view = Utils.findRequiredView(source, R.id.tv_seek_house, "method 'onViewClicked'");
    tvSeekHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the bindings; meant to be called once, typically when the activity is destroyed,
   * after which the activity's view fields are null and any code reading them must check first.
   */
  @Override
  public void unbind() {
    HouseDetailActivity target = this.target;
    // A second call finds target already null and throws, so callers must not unbind twice; the
    // message states the reason.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling so that even if a later step throws, the binder is already
    // marked as unbound.
    this.target = null;

    // Nulls every field the constructor wrote on the activity, in the same order; the ten
    // listener-only views never had activity fields, so they do not appear in this list.
    target.scrollView = null;
    target.statusbar = null;
    target.tvTitle = null;
    target.cbFollow = null;
    target.ivMessageUnread = null;
    target.layoutTitle = null;
    target.detailPlayer = null;
    target.tabLayout = null;
    target.layoutTab = null;
    target.viewPager = null;
    target.rgPicType = null;
    target.tvPicCount = null;
    target.tvHouseName = null;
    target.ivRec = null;
    target.ivJingxuan = null;
    target.linearTags = null;
    target.tvPrice = null;
    target.tvPriceUnit = null;
    target.tvModelRoom = null;
    target.tvModelHall = null;
    target.tvModelRoomText = null;
    target.tvModelHallText = null;
    target.tvRoomType = null;
    target.tvArea = null;
    target.tvAreaText = null;
    target.tvFirstPay = null;
    target.tvCommunity = null;
    target.layoutUnitPrice = null;
    target.tvUnitPrice = null;
    target.layoutFloor = null;
    target.tvFloor = null;
    target.tvConsultFloor = null;
    target.tvConsultPrice = null;
    target.layoutText1 = null;
    target.tvText1 = null;
    target.tvText2 = null;
    target.tvText3 = null;
    target.tvText4 = null;
    target.tvText5 = null;
    target.tvText6 = null;
    target.tvText7 = null;
    target.tvText8 = null;
    target.tvText9 = null;
    target.layoutAgent = null;
    target.ivAgentDfy = null;
    target.tvRzPerson = null;
    target.tvRzCompany = null;
    target.tvBeian = null;
    target.ivAgentHead = null;
    target.ivAgentRz = null;
    target.tvAgentName = null;
    target.tvSaleRentCount = null;
    target.tvAgentCompany = null;
    target.layoutConfig = null;
    target.rvConfig = null;
    target.etReservationMobile = null;
    target.layoutDesc = null;
    target.tvDesc = null;
    target.tvMoreDesc = null;
    target.tvDescAsk = null;
    target.ivBottomAgentRz = null;
    target.tvBottomAgentName = null;
    target.tvBottomAgentCompany = null;
    target.ivBottomAgentHead = null;
    target.layoutBottomAgent = null;
    target.layoutBottomMessage = null;
    target.layoutBottomPhone = null;
    target.layoutCommunityInfo = null;
    target.tvCommunityName = null;
    target.tvCommunityPrice = null;
    target.ivRateSign = null;
    target.tvChangeRate = null;
    target.tvCommunityAddress = null;
    target.tvCommunityHouseCount = null;
    target.tvConsultMoreHouse = null;
    target.layoutMap = null;
    target.ivMap = null;
    target.ivMapPoint = null;
    target.layoutMapPop = null;
    target.tvMapCommunity = null;
    target.tvMapAddress = null;
    target.linearMapTags = null;
    target.etQuestion = null;
    target.layoutContract = null;
    target.tvChangeHouseAgent = null;
    target.layoutHouseAgent = null;
    target.rvHouseAgent = null;
    target.layoutRecommAgent = null;
    target.rvAgent = null;
    target.layoutHouseList = null;
    target.tvMoreHouse = null;
    target.rvHouseList = null;
    target.layoutCommunityList = null;
    target.tvMoreCommunity = null;
    target.rvCommunity = null;
    target.tvReportPhone = null;
    target.layCheckCode = null;
    target.tvCheckCodeAll = null;
    target.rvCheckCode = null;
    target.tvAsk = null;

    // Each anonymous listener holds the activity through the captured constructor parameter, so
    // removing listeners from all 35 retained views, listener-only ones included, is what breaks
    // the link from views back to the activity; the retained reference is dropped right after.
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    cbFollowView.setOnClickListener(null);
    cbFollowView = null;
    layoutTitleView.setOnClickListener(null);
    layoutTitleView = null;
    tvFirstPayView.setOnClickListener(null);
    tvFirstPayView = null;
    tvCommunityView.setOnClickListener(null);
    tvCommunityView = null;
    tvConsultFloorView.setOnClickListener(null);
    tvConsultFloorView = null;
    tvConsultPriceView.setOnClickListener(null);
    tvConsultPriceView = null;
    layoutAgentView.setOnClickListener(null);
    layoutAgentView = null;
    tvRzPersonView.setOnClickListener(null);
    tvRzPersonView = null;
    tvRzCompanyView.setOnClickListener(null);
    tvRzCompanyView = null;
    tvBeianView.setOnClickListener(null);
    tvBeianView = null;
    tvMoreDescView.setOnClickListener(null);
    tvMoreDescView = null;
    tvDescAskView.setOnClickListener(null);
    tvDescAskView = null;
    layoutBottomAgentView.setOnClickListener(null);
    layoutBottomAgentView = null;
    layoutBottomMessageView.setOnClickListener(null);
    layoutBottomMessageView = null;
    layoutBottomPhoneView.setOnClickListener(null);
    layoutBottomPhoneView = null;
    layoutCommunityInfoView.setOnClickListener(null);
    layoutCommunityInfoView = null;
    tvConsultMoreHouseView.setOnClickListener(null);
    tvConsultMoreHouseView = null;
    ivMapView.setOnClickListener(null);
    ivMapView = null;
    etQuestionView.setOnClickListener(null);
    etQuestionView = null;
    tvChangeHouseAgentView.setOnClickListener(null);
    tvChangeHouseAgentView = null;
    tvMoreHouseView.setOnClickListener(null);
    tvMoreHouseView = null;
    tvMoreCommunityView.setOnClickListener(null);
    tvMoreCommunityView = null;
    tvReportPhoneView.setOnClickListener(null);
    tvReportPhoneView = null;
    tvAskView.setOnClickListener(null);
    tvAskView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    layoutMessageView.setOnClickListener(null);
    layoutMessageView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    tvReservationView.setOnClickListener(null);
    tvReservationView = null;
    tvContract1View.setOnClickListener(null);
    tvContract1View = null;
    tvContract2View.setOnClickListener(null);
    tvContract2View = null;
    tvContract3View.setOnClickListener(null);
    tvContract3View = null;
    tvChangeAgentView.setOnClickListener(null);
    tvChangeAgentView = null;
    tvReportHouseView.setOnClickListener(null);
    tvReportHouseView = null;
    // Last of the 35 pairs; every retained field set in the constructor is cleared here, so a new
    // clickable binding needs a matching pair in this list.
    tvSeekHouseView.setOnClickListener(null);
    tvSeekHouseView = null;
  }
}
