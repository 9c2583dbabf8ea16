/*
 * Looks up the views of the community detail screen by resource id under one root view and stores
 * each in a field of the activity. It also attaches debouncing click listeners to 25 of those
 * views, and every listener forwards to the activity's single onViewClicked method. All lookups
 * happen eagerly in the constructor, so a missing id or a view of the wrong class fails at bind
 * time rather than on later use. The 25 clickable views are also kept in this object's own fields
 * so that unbind can still reach them after the activity's fields have been nulled. unbind works
 * once; a second call throws.
 */
package cn.com.dradafen.community.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.dradafen.R;
import cn.com.dradafen.views.ChartView;
import cn.com.dradafen.views.LoopViewPager.LoopViewPager;
import cn.com.dradafen.views.MagicProgressBar;
import cn.com.dradafen.views.NotifyingScrollView;

import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Implements ButterKnife's Unbinder, so the activity can hold this object and release every
 * binding with one unbind call. The target field doubles as the bound/unbound flag: non-null
 * between construction and the first unbind, null afterwards.
 */
public class CommunityDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that null is what makes a
   * second unbind call throw.
   */
  private CommunityDetailActivity target;

  /**
   * Each viewXxx field keeps one view that received a click listener, so unbind can remove the
   * listener later. For the ten views bound from iv_back onward, these fields are the only
   * references, because the activity gets no field for them.
   */
  private View viewTvTitle;

  private View viewCbFollow;

  private View viewLayoutTitle;

  private View viewTvAddress;

  private View viewTvMoreDesc;

  private View viewTvMoreCommunityHx;

  private View viewTvMoreAgent;

  private View viewEtQuestion;

  private View viewLayoutSaleHouse;

  private View viewLayoutRentHouse;

  private View viewTvMoreHouse;

  private View viewTvMoreDeal;

  private View viewIvMap;

  private View viewTvMoreCommunity;

  private View viewTvBottomMessage;

  private View viewIvBack;

  private View viewLayoutMessage;

  private View viewIvShare;

  private View viewLayoutSaleCount;

  private View viewLayoutRentCount;

  private View viewLayoutDealCount;

  private View viewTvAsk;

  private View viewLayoutBottomAgent;

  private View viewTvBottomPhone;

  private View viewTvEvaluationButton;

  /**
   * Binds against the window's decor view, so ids are searched across the whole window. The
   * content layout must already be set; otherwise the first required lookup finds nothing and
   * throws IllegalStateException.
   */
  public CommunityDetailActivity_ViewBinding(CommunityDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs every lookup in the order written, and the first failing lookup throws
   * IllegalStateException with its quoted description. Fields assigned before the failure keep
   * their views, while later ones stay unset, and no Unbinder is returned to clean them up.
   */
  public CommunityDetailActivity_ViewBinding(final CommunityDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType combines the lookup with a checked cast. If the layout's view is not
    // a NotifyingScrollView, binding fails here instead of later with a ClassCastException in the
    // activity.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NotifyingScrollView.class);
    target.statusbar = Utils.findRequiredView(source, R.id.statusbar, "field 'statusbar'");
    // One local is reused for every view that needs both a field and a listener. It holds the
    // uncast View, so the same object can be cast for the field and stored for unbind.
    View view;
    // The description names both the field and the method. If R.id.tv_title is missing, the
    // exception message says which binding required it.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    // castView is separate from the lookup because the raw View is still needed below, for the
    // listener and for viewTvTitle.
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewTvTitle = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. The anonymous
    // class captures the constructor's final target parameter, not this.target. Nulling
    // this.target in unbind therefore does not stop it, which is why unbind also removes each
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All 25 listeners call this same method with the clicked view. The handler has to tell
        // the sources apart from v itself, so a new clickable view must also be handled there.
        target.onViewClicked(v);
      }
    });
    // For a CheckBox, CompoundButton toggles the checked state before it dispatches the click.
    // onViewClicked therefore sees the new state of cbFollow.
    view = Utils.findRequiredView(source, R.id.cb_follow, "field 'cbFollow' and method 'onViewClicked'");
    target.cbFollow = Utils.castView(view, R.id.cb_follow, "field 'cbFollow'", CheckBox.class);
    viewCbFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMessageUnread = Utils.findRequiredViewAsType(source, R.id.iv_message_unread, "field 'ivMessageUnread'", ImageView.class);
    // The whole title bar layout is clickable in addition to tv_title. Both routes reach the same
    // handler with different views as v.
    view = Utils.findRequiredView(source, R.id.layout_title, "field 'layoutTitle' and method 'onViewClicked'");
    target.layoutTitle = Utils.castView(view, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    viewLayoutTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Lookup only, with no listener. Plain fields like this one are released in unbind simply by
    // nulling them.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // findRequiredView without a class performs no cast, so layoutTab only has to be some View.
    // Any layout type in the XML is accepted.
    target.layoutTab = Utils.findRequiredView(source, R.id.layout_tab, "field 'layoutTab'");
    // The class given must match the custom view class declared in the layout exactly or be a
    // supertype of it. Otherwise the cast check throws.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", LoopViewPager.class);
    target.tvPicCount = Utils.findRequiredViewAsType(source, R.id.tv_pic_count, "field 'tvPicCount'", TextView.class);
    target.tvCommunityName = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'tvCommunityName'", TextView.class);
    target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'tvDistrict'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tvPriceUnit'", TextView.class);
    target.tvPriceMonth = Utils.findRequiredViewAsType(source, R.id.tv_price_month, "field 'tvPriceMonth'", TextView.class);
    target.tvPriceChange = Utils.findRequiredViewAsType(source, R.id.tv_price_change, "field 'tvPriceChange'", TextView.class);
    // The sale, rent and deal count and unit TextViews get no listeners of their own. Clicks on
    // those areas are bound later through layout_sale_count, layout_rent_count and
    // layout_deal_count.
    target.tvSaleCount = Utils.findRequiredViewAsType(source, R.id.tv_sale_count, "field 'tvSaleCount'", TextView.class);
    target.tvSaleCountUnit = Utils.findRequiredViewAsType(source, R.id.tv_sale_count_unit, "field 'tvSaleCountUnit'", TextView.class);
    target.tvRentCount = Utils.findRequiredViewAsType(source, R.id.tv_rent_count, "field 'tvRentCount'", TextView.class);
    target.tvRentCountUnit = Utils.findRequiredViewAsType(source, R.id.tv_rent_count_unit, "field 'tvRentCountUnit'", TextView.class);
    target.tvDealCount = Utils.findRequiredViewAsType(source, R.id.tv_deal_count, "field 'tvDealCount'", TextView.class);
    target.tvDealCountUnit = Utils.findRequiredViewAsType(source, R.id.tv_deal_count_unit, "field 'tvDealCountUnit'", TextView.class);
    target.tvSaleTips = Utils.findRequiredViewAsType(source, R.id.tv_sale_tips, "field 'tvSaleTips'", TextView.class);
    target.tvRentTips = Utils.findRequiredViewAsType(source, R.id.tv_rent_tips, "field 'tvRentTips'", TextView.class);
    target.tvDealTips = Utils.findRequiredViewAsType(source, R.id.tv_deal_tips, "field 'tvDealTips'", TextView.class);
    target.tvCommunityInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_community_info_title, "field 'tvCommunityInfoTitle'", TextView.class);
    // tv_address is the only TextView in the info block that is bound for clicks. The nearby price
    // and name TextViews are lookups only.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    viewTvAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // RecyclerViews are only located here. Nothing in this binding sets adapters or layout
    // managers.
    target.rvCommunityDesc = Utils.findRequiredViewAsType(source, R.id.rv_community_desc, "field 'rvCommunityDesc'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_desc, "field 'tvMoreDesc' and method 'onViewClicked'");
    target.tvMoreDesc = Utils.castView(view, R.id.tv_more_desc, "field 'tvMoreDesc'", TextView.class);
    viewTvMoreDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutCommunityEvaluation = Utils.findRequiredView(source, R.id.layout_community_evaluation, "field 'layoutCommunityEvaluation'");
    target.tvEvaluationTitle = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_title, "field 'tvEvaluationTitle'", TextView.class);
    target.ivMobilityScore = Utils.findRequiredViewAsType(source, R.id.iv_mobility_score, "field 'ivMobilityScore'", ImageView.class);
    target.tvLivingScore = Utils.findRequiredViewAsType(source, R.id.tv_living_score, "field 'tvLivingScore'", TextView.class);
    // MagicProgressBar is a project view class. If the layout uses a different class under
    // pb_living, this cast check fails at bind time.
    target.pbLiving = Utils.findRequiredViewAsType(source, R.id.pb_living, "field 'pbLiving'", MagicProgressBar.class);
    target.tvConvenientScore = Utils.findRequiredViewAsType(source, R.id.tv_convenient_score, "field 'tvConvenientScore'", TextView.class);
    target.pbConvenient = Utils.findRequiredViewAsType(source, R.id.pb_convenient, "field 'pbConvenient'", MagicProgressBar.class);
    target.tvPriceScore = Utils.findRequiredViewAsType(source, R.id.tv_price_score, "field 'tvPriceScore'", TextView.class);
    target.pbPrice = Utils.findRequiredViewAsType(source, R.id.pb_price, "field 'pbPrice'", MagicProgressBar.class);
    target.tvEvaluationText = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_text, "field 'tvEvaluationText'", TextView.class);
    target.layoutCommunityHxTitle = Utils.findRequiredView(source, R.id.layout_community_hx_title, "field 'layoutCommunityHxTitle'");
    target.tvCommunityHxCount = Utils.findRequiredViewAsType(source, R.id.tv_community_hx_count, "field 'tvCommunityHxCount'", TextView.class);
    // Each "more" link from here on follows the same three steps: cast into the activity field,
    // keep the raw view for unbind, then attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.tv_more_community_hx, "field 'tvMoreCommunityHx' and method 'onViewClicked'");
    target.tvMoreCommunityHx = Utils.castView(view, R.id.tv_more_community_hx, "field 'tvMoreCommunityHx'", TextView.class);
    viewTvMoreCommunityHx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvCommunityHx = Utils.findRequiredViewAsType(source, R.id.rv_community_hx, "field 'rvCommunityHx'", RecyclerView.class);
    target.layoutAgentListTitle = Utils.findRequiredView(source, R.id.layout_agent_list_title, "field 'layoutAgentListTitle'");
    view = Utils.findRequiredView(source, R.id.tv_more_agent, "field 'tvMoreAgent' and method 'onViewClicked'");
    target.tvMoreAgent = Utils.castView(view, R.id.tv_more_agent, "field 'tvMoreAgent'", TextView.class);
    viewTvMoreAgent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvAgent = Utils.findRequiredViewAsType(source, R.id.rv_agent, "field 'rvAgent'", RecyclerView.class);
    target.layoutAgentAsk = Utils.findRequiredView(source, R.id.layout_agent_ask, "field 'layoutAgentAsk'");
    // The EditText also gets a click listener. Taps on etQuestion reach onViewClicked as well,
    // subject to the same debouncing as the other views.
    view = Utils.findRequiredView(source, R.id.et_question, "field 'etQuestion' and method 'onViewClicked'");
    target.etQuestion = Utils.castView(view, R.id.et_question, "field 'etQuestion'", EditText.class);
    viewEtQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutHouseListTitle = Utils.findRequiredView(source, R.id.layout_house_list_title, "field 'layoutHouseListTitle'");
    // No castView here, because layoutSaleHouse is assigned the raw View. Its field type only
    // needs to accept a View.
    view = Utils.findRequiredView(source, R.id.layout_sale_house, "field 'layoutSaleHouse' and method 'onViewClicked'");
    target.layoutSaleHouse = view;
    viewLayoutSaleHouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Paired with layout_sale_house. Both rows call the same handler, which has to distinguish
    // them by the view passed in.
    view = Utils.findRequiredView(source, R.id.layout_rent_house, "field 'layoutRentHouse' and method 'onViewClicked'");
    target.layoutRentHouse = view;
    viewLayoutRentHouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSaleHouse = Utils.findRequiredViewAsType(source, R.id.tv_sale_house, "field 'tvSaleHouse'", TextView.class);
    target.tvRentHouse = Utils.findRequiredViewAsType(source, R.id.tv_rent_house, "field 'tvRentHouse'", TextView.class);
    // The indicators are bound as plain Views with no type check, so any view class in the layout
    // is accepted.
    target.indicatorSale = Utils.findRequiredView(source, R.id.indicator_sale, "field 'indicatorSale'");
    target.indicatorRent = Utils.findRequiredView(source, R.id.indicator_rent, "field 'indicatorRent'");
    target.rvHouse = Utils.findRequiredViewAsType(source, R.id.rv_house, "field 'rvHouse'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_house, "field 'tvMoreHouse' and method 'onViewClicked'");
    target.tvMoreHouse = Utils.castView(view, R.id.tv_more_house, "field 'tvMoreHouse'", TextView.class);
    viewTvMoreHouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDealTitle = Utils.findRequiredViewAsType(source, R.id.tv_deal_title, "field 'tvDealTitle'", TextView.class);
    target.rvDeal = Utils.findRequiredViewAsType(source, R.id.rv_deal, "field 'rvDeal'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_deal, "field 'tvMoreDeal' and method 'onViewClicked'");
    target.tvMoreDeal = Utils.castView(view, R.id.tv_more_deal, "field 'tvMoreDeal'", TextView.class);
    viewTvMoreDeal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutRealDeal = Utils.findRequiredView(source, R.id.layout_real_deal, "field 'layoutRealDeal'");
    target.tvMapTitle = Utils.findRequiredViewAsType(source, R.id.tv_map_title, "field 'tvMapTitle'", TextView.class);
    // The map image is clickable. The marker image, the popup layout and the tag row bound just
    // after it are lookups only.
    view = Utils.findRequiredView(source, R.id.iv_map, "field 'ivMap' and method 'onViewClicked'");
    target.ivMap = Utils.castView(view, R.id.iv_map, "field 'ivMap'", ImageView.class);
    viewIvMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMapPoint = Utils.findRequiredViewAsType(source, R.id.iv_map_point, "field 'ivMapPoint'", ImageView.class);
    target.layoutMap = Utils.findRequiredView(source, R.id.layout_map, "field 'layoutMap'");
    target.layoutMapPop = Utils.findRequiredView(source, R.id.layout_map_pop, "field 'layoutMapPop'");
    target.tvMapCommunity = Utils.findRequiredViewAsType(source, R.id.tv_map_community, "field 'tvMapCommunity'", TextView.class);
    target.tvMapSubway = Utils.findRequiredViewAsType(source, R.id.tv_map_subway, "field 'tvMapSubway'", TextView.class);
    target.linearMapTags = Utils.findRequiredViewAsType(source, R.id.linear_map_tags, "field 'linearMapTags'", LinearLayout.class);
    target.tvChartTitle = Utils.findRequiredViewAsType(source, R.id.tv_chart_title, "field 'tvChartTitle'", TextView.class);
    target.tvChartTips = Utils.findRequiredViewAsType(source, R.id.tv_chart_tips, "field 'tvChartTips'", TextView.class);
    target.chartView = Utils.findRequiredViewAsType(source, R.id.chart_view, "field 'chartView'", ChartView.class);
    // The field name webview differs in case from the id web_view. Binding ties the two only
    // through R.id, so names never need to match.
    target.webview = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webview'", WebView.class);
    target.layoutCommunityTitle = Utils.findRequiredView(source, R.id.layout_community_title, "field 'layoutCommunityTitle'");
    view = Utils.findRequiredView(source, R.id.tv_more_community, "field 'tvMoreCommunity' and method 'onViewClicked'");
    target.tvMoreCommunity = Utils.castView(view, R.id.tv_more_community, "field 'tvMoreCommunity'", TextView.class);
    viewTvMoreCommunity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rvCommunity is located like the other lists. No listener is attached to it or to its header
    // layout.
    target.rvCommunity = Utils.findRequiredViewAsType(source, R.id.rv_community, "field 'rvCommunity'", RecyclerView.class);
    target.layoutBottom = Utils.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
    target.ivBottomAgentRz = Utils.findRequiredViewAsType(source, R.id.iv_bottom_agent_rz, "field 'ivBottomAgentRz'", ImageView.class);
    target.tvBottomAgentName = Utils.findRequiredViewAsType(source, R.id.tv_bottom_agent_name, "field 'tvBottomAgentName'", TextView.class);
    target.tvBottomAgentCompany = Utils.findRequiredViewAsType(source, R.id.tv_bottom_agent_company, "field 'tvBottomAgentCompany'", TextView.class);
    target.ivBottomAgentHead = Utils.findRequiredViewAsType(source, R.id.iv_bottom_agent_head, "field 'ivBottomAgentHead'", RoundedImageView.class);
    // The field name and the id name differ here (ivImRobot versus iv_community_robot). Renaming
    // either side has to keep this line in step.
    target.ivImRobot = Utils.findRequiredViewAsType(source, R.id.iv_community_robot, "field 'ivImRobot'", ImageView.class);
    // chartLay and nearLay are typed as plain View, so their ids can point at any container class.
    target.chartLay = Utils.findRequiredView(source, R.id.community_chart_lay, "field 'chartLay'");
    target.nearLay = Utils.findRequiredView(source, R.id.community_near_lay, "field 'nearLay'");
    view = Utils.findRequiredView(source, R.id.tv_bottom_message, "field 'tvBottomMessage' and method 'onViewClicked'");
    target.tvBottomMessage = Utils.castView(view, R.id.tv_bottom_message, "field 'tvBottomMessage'", TextView.class);
    viewTvBottomMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // None of the views in the agent block get click listeners in this binding, including
    // agentPhoneIv and agentMessageIv. Any clicks on them must be wired somewhere else.
    target.agentLay = Utils.findRequiredViewAsType(source, R.id.community_agent_lay, "field 'agentLay'", RelativeLayout.class);
    target.agentHeaderIv = Utils.findRequiredViewAsType(source, R.id.community_agent_iv, "field 'agentHeaderIv'", ImageView.class);
    target.agentNameTv = Utils.findRequiredViewAsType(source, R.id.community_agent_name_tv, "field 'agentNameTv'", TextView.class);
    target.agentCompanyTv = Utils.findRequiredViewAsType(source, R.id.community_agent_company_tv, "field 'agentCompanyTv'", TextView.class);
    target.agentPhoneIv = Utils.findRequiredViewAsType(source, R.id.community_agent_phone_iv, "field 'agentPhoneIv'", ImageView.class);
    target.agentMessageIv = Utils.findRequiredViewAsType(source, R.id.community_agent_message_iv, "field 'agentMessageIv'", ImageView.class);
    // The description names only the method, because this view is bound for clicks alone. It has
    // no activity field, and viewIvBack is its only stored reference.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern as iv_back: required to exist, but only its listener and the stored reference
    // remain after binding.
    view = Utils.findRequiredView(source, R.id.layout_message, "method 'onViewClicked'");
    viewLayoutMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three count layouts make the whole counter area clickable. Their inner TextViews were
    // bound earlier without listeners.
    view = Utils.findRequiredView(source, R.id.layout_sale_count, "method 'onViewClicked'");
    viewLayoutSaleCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_rent_count, "method 'onViewClicked'");
    viewLayoutRentCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_deal_count, "method 'onViewClicked'");
    viewLayoutDealCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_ask is listener-only here. etQuestion and layoutAgentAsk, bound earlier, are the only
    // activity fields in that area.
    view = Utils.findRequiredView(source, R.id.tv_ask, "method 'onViewClicked'");
    viewTvAsk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bottom_agent, "method 'onViewClicked'");
    viewLayoutBottomAgent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The phone button is required to exist and forwards to onViewClicked like the others. The
    // activity holds no reference to it.
    view = Utils.findRequiredView(source, R.id.tv_bottom_phone, "method 'onViewClicked'");
    viewTvBottomPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last binding. Only once the constructor gets past this line have all required views been
    // found and all 25 listeners attached.
    view = Utils.findRequiredView(source, R.id.tv_evaluation_button, "method 'onViewClicked'");
    viewTvEvaluationButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases everything the constructor set up. Call it at most once; a second call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    // Copies the field into a local so it can be cleared first while the local is still used for
    // nulling the activity's fields.
    CommunityDetailActivity target = this.target;
    // The guard that enforces single use. After the first unbind the field is null, so a second
    // call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a repeated call hits the guard.
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree. The order does
    // not matter, and these fields need no listener cleanup.
    target.scrollView = null;
    target.statusbar = null;
    target.tvTitle = null;
    target.cbFollow = null;
    target.ivMessageUnread = null;
    target.layoutTitle = null;
    target.tabLayout = null;
    target.layoutTab = null;
    target.viewPager = null;
    target.tvPicCount = null;
    target.tvCommunityName = null;
    target.tvDistrict = null;
    target.tvPrice = null;
    target.tvPriceUnit = null;
    target.tvPriceMonth = null;
    target.tvPriceChange = null;
    target.tvSaleCount = null;
    target.tvSaleCountUnit = null;
    target.tvRentCount = null;
    target.tvRentCountUnit = null;
    target.tvDealCount = null;
    target.tvDealCountUnit = null;
    target.tvSaleTips = null;
    target.tvRentTips = null;
    target.tvDealTips = null;
    target.tvCommunityInfoTitle = null;
    target.tvAddress = null;
    target.rvCommunityDesc = null;
    target.tvMoreDesc = null;
    target.layoutCommunityEvaluation = null;
    target.tvEvaluationTitle = null;
    target.ivMobilityScore = null;
    target.tvLivingScore = null;
    target.pbLiving = null;
    target.tvConvenientScore = null;
    target.pbConvenient = null;
    target.tvPriceScore = null;
    target.pbPrice = null;
    target.tvEvaluationText = null;
    target.layoutCommunityHxTitle = null;
    target.tvCommunityHxCount = null;
    target.tvMoreCommunityHx = null;
    target.rvCommunityHx = null;
    target.layoutAgentListTitle = null;
    target.tvMoreAgent = null;
    target.rvAgent = null;
    target.layoutAgentAsk = null;
    target.etQuestion = null;
    target.layoutHouseListTitle = null;
    target.layoutSaleHouse = null;
    target.layoutRentHouse = null;
    target.tvSaleHouse = null;
    target.tvRentHouse = null;
    target.indicatorSale = null;
    target.indicatorRent = null;
    target.rvHouse = null;
    target.tvMoreHouse = null;
    target.tvDealTitle = null;
    target.rvDeal = null;
    target.tvMoreDeal = null;
    target.layoutRealDeal = null;
    target.tvMapTitle = null;
    target.ivMap = null;
    target.ivMapPoint = null;
    target.layoutMap = null;
    target.layoutMapPop = null;
    target.tvMapCommunity = null;
    target.tvMapSubway = null;
    target.linearMapTags = null;
    target.tvChartTitle = null;
    target.tvChartTips = null;
    target.chartView = null;
    target.webview = null;
    target.layoutCommunityTitle = null;
    target.tvMoreCommunity = null;
    target.rvCommunity = null;
    target.layoutBottom = null;
    target.ivBottomAgentRz = null;
    target.tvBottomAgentName = null;
    target.tvBottomAgentCompany = null;
    target.ivBottomAgentHead = null;
    target.ivImRobot = null;
    target.chartLay = null;
    target.nearLay = null;
    target.tvBottomMessage = null;
    target.agentLay = null;
    target.agentHeaderIv = null;
    target.agentNameTv = null;
    target.agentCompanyTv = null;
    target.agentPhoneIv = null;
    // Fields bound with findRequiredViewAsType or findRequiredView and no listener end here. The
    // listener-only views have no activity field, so none appear in this list.
    target.agentMessageIv = null;

    // Removes each listener before dropping the stored view. The listeners hold the activity
    // captured at construction, so a view that stayed in use would otherwise still call
    // onViewClicked on it.
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewCbFollow.setOnClickListener(null);
    viewCbFollow = null;
    viewLayoutTitle.setOnClickListener(null);
    viewLayoutTitle = null;
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewTvMoreDesc.setOnClickListener(null);
    viewTvMoreDesc = null;
    viewTvMoreCommunityHx.setOnClickListener(null);
    viewTvMoreCommunityHx = null;
    viewTvMoreAgent.setOnClickListener(null);
    viewTvMoreAgent = null;
    viewEtQuestion.setOnClickListener(null);
    viewEtQuestion = null;
    viewLayoutSaleHouse.setOnClickListener(null);
    viewLayoutSaleHouse = null;
    viewLayoutRentHouse.setOnClickListener(null);
    viewLayoutRentHouse = null;
    viewTvMoreHouse.setOnClickListener(null);
    viewTvMoreHouse = null;
    viewTvMoreDeal.setOnClickListener(null);
    viewTvMoreDeal = null;
    viewIvMap.setOnClickListener(null);
    viewIvMap = null;
    viewTvMoreCommunity.setOnClickListener(null);
    viewTvMoreCommunity = null;
    viewTvBottomMessage.setOnClickListener(null);
    viewTvBottomMessage = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLayoutMessage.setOnClickListener(null);
    viewLayoutMessage = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewLayoutSaleCount.setOnClickListener(null);
    viewLayoutSaleCount = null;
    viewLayoutRentCount.setOnClickListener(null);
    viewLayoutRentCount = null;
    viewLayoutDealCount.setOnClickListener(null);
    viewLayoutDealCount = null;
    viewTvAsk.setOnClickListener(null);
    viewTvAsk = null;
    viewLayoutBottomAgent.setOnClickListener(null);
    viewLayoutBottomAgent = null;
    viewTvBottomPhone.setOnClickListener(null);
    viewTvBottomPhone = null;
    // The last of the 25 stored views. After this line the object holds neither the activity nor
    // any view.
    viewTvEvaluationButton.setOnClickListener(null);
    viewTvEvaluationButton = null;
  }
}
