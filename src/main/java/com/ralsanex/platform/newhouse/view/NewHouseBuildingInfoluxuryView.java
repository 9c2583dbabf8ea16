/*
 * Builds the detail screen for one new-housing project. The constructor inflates a root layout
 * holding a scroll view, a four-page pager (sales, introduction, house types, comments) and two
 * copies of the tab bar, then starts a timer that polls text line counts. fetchView takes a
 * BuildingDetailBean, and fillData spreads its fields over the pages, calling helpers for layouts,
 * price trend, forum threads, cards and browsing history. One onClick switch serves most taps by
 * building an Intent that is started once at the end. The timer task and handler decide, after
 * layout, which expand buttons the facilities and introduction texts need.
 */
package com.ralsanex.platform.newhouse.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellabex.openchat.opensource.bean.ConversationFactory;
import com.bellabex.openchat.opensource.bean.DetailBean;
import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.bean.CityBean;
import com.ralsanex.platform.bean.TeHuiBean;
import com.ralsanex.platform.calculator.MortgageCalculatorAcitivity;
import com.ralsanex.platform.daobean.NewHouseHistoryDao;
import com.ralsanex.platform.daobean.NewLookHouseLineDao;
import com.ralsanex.platform.dialog.AlertDialogPhone;
import com.ralsanex.platform.info.NewLookHouseInfo.NewLookHouseParentItemInfo;
import com.ralsanex.platform.newhouse.BuildingCommentActivity;
import com.ralsanex.platform.newhouse.GalleryActivity;
import com.ralsanex.platform.newhouse.MoreCommentsActivity;
import com.ralsanex.platform.newhouse.NearbyHouseListActivity;
import com.ralsanex.platform.newhouse.NewHouseBuildingBroadcastActivity;
import com.ralsanex.platform.newhouse.NewHouseBuildingHistory;
import com.ralsanex.platform.newhouse.NewHouseBuildingInfoActivity;
import com.ralsanex.platform.newhouse.PriceTrendActivity;
import com.ralsanex.platform.newhouse.UsePreferentialActivity;
import com.ralsanex.platform.newhouse.adapter.BannerAdapter;
import com.ralsanex.platform.newhouse.adapter.NewHouseBuildingInfoBBSPicItemAdapter;
import com.ralsanex.platform.newhouse.bean.BuildingCommentBean.BBSComment;
import com.ralsanex.platform.newhouse.bean.BuildingDetailBean;
import com.ralsanex.platform.newhouse.bean.BuildingDetailBean.Banner;
import com.ralsanex.platform.newhouse.bean.BuildingDetailBean.ForumInfo.ThreadList;
import com.ralsanex.platform.newhouse.bean.BuildingDetailBean.HDCard;
import com.ralsanex.platform.newhouse.bean.BuildingDetailBean.HXCard;
import com.ralsanex.platform.newhouse.bean.BuildingDetailBean.HouseType;
import com.ralsanex.platform.newhouse.bean.BuildingDetailBean.MainHX;
import com.ralsanex.platform.newhouse.bean.BuildingDetailBean.News;
import com.ralsanex.platform.newhouse.bean.BuildingDetailBean.Sales;
import com.ralsanex.platform.newhouse.bean.GalleryTypeBean;
import com.ralsanex.platform.newhouse.bean.NewHouseHistoryInfo;
import com.ralsanex.platform.newlookhouse.ImmediatelySignUpActivity;
import com.ralsanex.platform.newlookhouse.NewLookHouseActivity;
import com.ralsanex.platform.newlookhouse.NewLookHouseSubmitLineActivity;
import com.ralsanex.platform.preferential.HousePreferentialAct;
import com.ralsanex.platform.preferential.VideoWebViewAct;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.renthouse.RentHouseLookRoutAct;
import com.ralsanex.platform.util.DataCollectionUtil;
import com.ralsanex.platform.util.IMUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import leju.common.widget.PageIndicatorView;

/**
 * The class implements the detail-view interface and the click, gallery item, gallery selection
 * and radio-group listener interfaces itself. One instance is therefore registered on many
 * widgets, and each callback tells callers apart by view id. Deprecation warnings are suppressed
 * because the code uses Gallery and the View-based PagerAdapter methods.
 */
@SuppressWarnings("deprecation")
public class NewHouseBuildingInfoluxuryView implements NewHouseBuildingInfoInterface,
        OnClickListener, OnItemClickListener, OnItemSelectedListener, OnCheckedChangeListener {

    /**
     * These are the collapse thresholds. The nearby-facilities text gets its short view and the
     * shared expand button only when it lays out to more than 4 lines; the inside-facilities text
     * uses 2 and the introduction uses 6. The handler compares the measured counts with these
     * values, and collapsing the introduction in onClick resets its max lines to
     * INTRODUCE_MINLINES.
     */
    private static final int PEITAO_NEARBY_MINLINES = 4;
    private static final int PEITAO_INSIDE_MINLINES = 2;
    private static final int INTRODUCE_MINLINES = 6;
    
    /**
     * Inflated once in the constructor and returned by every fetchView call; the pages are reached
     * through the pager inside it, so lookups on mRoot only find views outside the four pages.
     */
    private View mRoot;
    private Context mContext;
    private CityBean mCityBean;
    /**
     * The project id given to the constructor. The price trend and the nearby / same-price screens
     * use this value, while every other screen takes detail.hid from the fetched bean.
     */
    private String hid;
    /**
     * Assigned by fetchView just before fillData runs. The click handlers read it later, so the
     * ones that dereference it depend on fetchView having already received a bean.
     */
    private BuildingDetailBean detail = null;

    /**
     * The banner gallery of header pictures and its page indicator; onItemSelected moves the
     * indicator to the gallery's selected position.
     */
    private Gallery mBannerGallery;
    private PageIndicatorView mBannerPager;
    private ImageView mBanner;
    /**
     * Looked up only in initMapView, which runs only when coordinates parse, so it can stay null;
     * onDestory destroys it only if it was set.
     */
    private WebView mMapView;
    /**
     * The map size in pixels. Width is the screen width, and height is width / 3 * 2 in integer
     * arithmetic, e.g. 1080 gives 360 then 720. initMapView divides both by the density before
     * requesting the map image.
     */
    private int mapWidth = 0;
    private int mapHeight =0;

    /**
     * Each facilities text exists twice: the plain view is the collapsed one the timer measures,
     * and the _full view shows the whole text. The handler and the more_peitao click only ever
     * swap visibility between each pair.
     */
    private TextView mNearByPeitaoTv_full;
    private TextView mInsidePeitaoTV_full;
    private TextView mNearByPeitaoTv;
    private TextView mInsidePeitaoTV;
    private TextView mMorePeitaoTv;

    private TextView mMoreIntroduceTv, mIntroduceTv;
    /**
     * Holds the salers beyond the first three counted ones; the salers_more_btn click toggles it
     * between GONE and VISIBLE.
     */
    private LinearLayout salerMoreLayout;
    private TextView salersMoreBtnText;
    private LinearLayout mHouseTypeLayout;
    private LinearLayout favoMoreParent;
    private LinearLayout mSamePriceHouse;
    private LinearLayout mNearbyHouse;

    /**
     * flag_peitao1 records whether both facilities texts are currently shown in full, and
     * flag_introduce records whether the introduction is expanded to its measured line count. Both
     * start false, matching the collapsed state.
     */
    private boolean flag_peitao1;
    private boolean flag_peitao2;
    private boolean flag_introduce;
    private boolean flag_pricetrend;

    /**
     * Two tab groups with the same four tabs: one in the normal tab bar and one in the hidden copy
     * handed to the scroll view. Both report to onCheckedChanged, and onPageSelected checks the
     * matching button in each group so the two bars always show the same tab.
     */
    private RadioGroup mRadioGroup = null;
    private RadioGroup mHiddenRadioGroup = null;
    
    RadioButton btnSalersPage = null;
    RadioButton btnIntroductionPage = null;
    RadioButton btnHouseTypePage = null;
    RadioButton btnCommentsPage = null;

    RadioButton hiddenBtnSalersPage = null;
    RadioButton hiddenBtnIntroductionPage = null;
    RadioButton hiddenBtnHouseTypePage = null;
    RadioButton hiddenBtnCommentsPage = null;
    
    /**
     * This scroll view receives both tab bars in the constructor and is passed to the pager as its
     * parent view.
     */
    JudgeBottomluxuryScrollView mScrollView;
    private View hiddenView;
    private View normalView;
    /**
     * The pager shows pageViews in list order. Index 0 is sales, 1 introduction, 2 house types and
     * 3 comments. The adapter, onCheckedChanged and onPageSelected all rely on this order, so it
     * must change in all three places together.
     */
    private JudgeBottomluxuryViewPage viewPager;
    private ArrayList<View> pageViews;

    private View salersPage;
    private View introductionPage;
    private View houseTypePage;
    private View commentsPage;
    private LinearLayout historyInfo__more_btn_layout;
    private LinearLayout historyInfo_more_layout;
    /**
     * Both are reassigned for each forum thread in addDataOwnersComment. After that method
     * returns, they refer to the last thread row handled, not to any particular one.
     */
    NewHouseBuildingInfoBBSPicItemLayout horizontalScrollViewLayout;
    NewHouseBuildingInfoBBSPicItemAdapter adapter;
    /**
     * Line counts written by the timer task once the texts are laid out. lineIntroduce also
     * becomes the max line count when the introduction is expanded.
     */
    private int linePeitao1, linePeitao2, lineIntroduce,linePrice;
    /**
     * Set through setOnNewHouseBuildingInfoListener. fillData asks it to fill the bottom ad image
     * only if it was set before fetchView delivered the bean.
     */
    private NewHouseBuildingInfoListener mListener;
    /**
     * The whole view tree is built here, before any data arrives, so fetchView can fill it later.
     * The order matters: the pages are added to pageViews before the adapter is set, because
     * getCount reads the list's size. initView runs before the timer starts because the task reads
     * the TextViews it assigns.
     */
    public NewHouseBuildingInfoluxuryView(Context mContext, CityBean cityBean,
            String hid) {
        this.mContext = mContext;
        this.mCityBean = cityBean;
        this.hid = hid;
        mRoot = View.inflate(mContext, R.layout.newhouse_activity_building_info_luxury, null);
        hiddenView = mRoot.findViewById(R.id.hiddenview_viewtab);
        normalView = mRoot.findViewById(R.id.viewtab);
        mScrollView = (JudgeBottomluxuryScrollView) mRoot.findViewById(R.id.data_bg_layout);
        // The three scroll-related widgets are linked before any page is added: the scroll view
        // gets both tab bars and the pager gets the scroll view.
        mScrollView.setShowView(hiddenView, normalView);
        viewPager = (JudgeBottomluxuryViewPage) mRoot.findViewById(R.id.infoViewPages);
        viewPager.setParentView(mScrollView);
        pageViews = new ArrayList<View>();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Each page is inflated with the pager as parent so it gets the pager's layout params, but
        // it is not attached (false). The adapter adds the page itself in instantiateItem, so
        // attaching here would add it twice.
        salersPage = inflater.inflate(R.layout.newhouse_activity_building_info_luxury_salers_page, viewPager, false);
        introductionPage = inflater.inflate(R.layout.newhouse_activity_building_info_luxury_introduction_page, viewPager, false);
        houseTypePage = inflater.inflate(R.layout.newhouse_activity_building_info_luxury_housetype_page, viewPager, false);
        commentsPage = inflater.inflate(R.layout.newhouse_activity_building_info_luxury_comments_page, viewPager, false);
        pageViews.add(salersPage);
        pageViews.add(introductionPage);
        pageViews.add(houseTypePage);
        pageViews.add(commentsPage);
        
        // Both groups share this object as listener, and onCheckedChanged maps the ids of both to
        // the same page indexes.
        mRadioGroup = (RadioGroup) mRoot.findViewById(R.id.viewtabRadioGroup);
        mRadioGroup.setOnCheckedChangeListener(this);
        mHiddenRadioGroup = (RadioGroup) mRoot.findViewById(R.id.hiddenview_tabRadioGroup);
        mHiddenRadioGroup.setOnCheckedChangeListener(this);

        btnSalersPage = (RadioButton) mRoot.findViewById(R.id.btnSalersPage);
        btnIntroductionPage  = (RadioButton) mRoot.findViewById(R.id.btnIntroductionPage);
        btnHouseTypePage  = (RadioButton) mRoot.findViewById(R.id.btnHouseTypePage);
        btnCommentsPage  = (RadioButton) mRoot.findViewById(R.id.btnCommentsPage);
        
        hiddenBtnSalersPage = (RadioButton) mRoot.findViewById(R.id.hiddenview_btnSalersPage);
        hiddenBtnIntroductionPage  = (RadioButton) mRoot.findViewById(R.id.hiddenview_btnIntroductionPage);
        hiddenBtnHouseTypePage  = (RadioButton) mRoot.findViewById(R.id.hiddenview_btnHouseTypePage);
        hiddenBtnCommentsPage  = (RadioButton) mRoot.findViewById(R.id.hiddenview_btnCommentsPage);
        

        // The adapter serves the four prebuilt pages. The page-change listener keeps the radio
        // buttons in step when the user swipes instead of tapping a tab.
        viewPager.setAdapter(new InfoTypePageAdapter());
        viewPager.setOnPageChangeListener(new InfoTypePageChangeListener());    
        initView();
        // The task runs on the timer's background thread, starting immediately and repeating every
        // 50 ms until the handler or onDestory cancels the timer. The counts stay zero until the
        // texts have been laid out.
        timer.schedule(task, 0, 50);
    }

    /**
     * fillData runs only when params is a BuildingDetailBean; for null or any other object the
     * root comes back unchanged, so the call also serves to get the view. A second call with a
     * bean runs fillData again, and the list sections append their rows to the rows already there.
     */
    @Override
    public View fetchView(Object params) {
        if (params != null && params instanceof BuildingDetailBean) {
            detail = (BuildingDetailBean) params;
            fillData(detail);
        }
        return mRoot;
    }

    /**
     * Wires the click listeners and caches the views that need no data. Every listener set to this
     * must have a matching case in onClick, or the tap falls to the default case and does nothing.
     * It also sizes the banner gallery and the map.
     */
    private void initView() {
        View rootView = mRoot;
        commentsPage.findViewById(R.id.house_comment).setOnClickListener(this);
        salersPage.findViewById(R.id.btn_calculator).setOnClickListener(this);
        salersPage.findViewById(R.id.text_calculator).setOnClickListener(this);

        salersPage.findViewById(R.id.broadcast_date_more).setOnClickListener(this);
        rootView.findViewById(R.id.btn_phone).setOnClickListener(this);
        rootView.findViewById(R.id.moreimage).setOnClickListener(this);

        introductionPage.findViewById(R.id.same_price_house).setOnClickListener(this);
        introductionPage.findViewById(R.id.nearby_house).setOnClickListener(this);

        // These views must be assigned before the timer starts, because its task calls
        // getLineCount on them, and the more_peitao toggle swaps them as well.
        mNearByPeitaoTv = (TextView)introductionPage.findViewById(R.id.nearby_peitao);
        mNearByPeitaoTv_full = (TextView)introductionPage.findViewById(R.id.nearby_peitao_full);
        mInsidePeitaoTV = (TextView)introductionPage.findViewById(R.id.insite_peitao);
        mInsidePeitaoTV_full = (TextView)introductionPage.findViewById(R.id.insite_peitao_full);
        mMorePeitaoTv = (TextView) introductionPage.findViewById(R.id.more_peitao);
        mIntroduceTv = (TextView) introductionPage.findViewById(R.id.introduce);
        mMoreIntroduceTv = (TextView) introductionPage.findViewById(R.id.more_introduce);
        introductionPage.findViewById(R.id.more_introduce).setOnClickListener(this);
        introductionPage.findViewById(R.id.more_peitao).setOnClickListener(this);


        mBannerPager = (PageIndicatorView) rootView.findViewById(R.id.pagepoint);
        mBannerGallery = (Gallery) rootView.findViewById(R.id.banner_gallery);
        mBannerGallery.setOnItemClickListener(this);
        mBannerGallery.setOnItemSelectedListener(this);

        // The existing layout params object is changed in place: width becomes the screen width
        // and height becomes width / 1.3 truncated to int, e.g. 1080 gives 830.77 and then 830.
        ViewGroup.LayoutParams params = mBannerGallery.getLayoutParams();
        params.width = AppContext.screenWidth;
        double height = AppContext.screenWidth / 1.3;
        params.height = (int) height;

        mapWidth = AppContext.screenWidth;
        mapHeight = mapWidth / 3 * 2;
        mHouseTypeLayout = (LinearLayout) salersPage.findViewById(R.id.house_type_layout);

        favoMoreParent = (LinearLayout) salersPage.findViewById(R.id.favourable_more_parent);
        salerMoreLayout = (LinearLayout) salersPage.findViewById(R.id.salers_more_layout);
        // The first three history rows go into historyInfo_detail and later rows into this layout;
        // the more button layout opens the full history screen through onClick.
        historyInfo_more_layout = (LinearLayout)introductionPage.findViewById(R.id.historyInfo_more_layout);
        historyInfo__more_btn_layout = (LinearLayout) introductionPage.findViewById(R.id.historyInfo__more_btn_layout);
        historyInfo__more_btn_layout.setOnClickListener(this);

    }

    /**
     * Runs once per bean and fills the page sections in a fixed order: banner, broadcast, basic
     * facts, offers, salers, viewing line, news, introduction fields, comment texts, update date,
     * phone, map, then the helper sections and the ad. Each list section either adds rows or hides
     * its container when its array is null or empty.
     */
    private void fillData(BuildingDetailBean detail) {
        View rootView = mRoot;

        if (detail != null) {
            // With header pictures the gallery gets an adapter and the indicator gets the picture
            // count, starting at position 0. Without any, the update-date row and the more-images
            // button are hidden instead.
            if(null!=detail.pic_header && detail.pic_header.length>0){
            	mBannerGallery.setAdapter(new BannerAdapter(mContext, detail.pic_header));
            	mBannerPager.setPropertise(detail.pic_header.length, 0);
            }else {
				rootView.findViewById(R.id.updatedatelayout).setVisibility(
						View.GONE);
				rootView.findViewById(R.id.moreimage).setVisibility(View.GONE);
			}

            // Only the first broadcast entry is shown; the full list is opened through
            // broadcast_date_more.
            if (null != detail.broadcast && detail.broadcast.length > 0) {
            	bindTextView(salersPage, R.id.broadcast_content, detail.broadcast[0].content);
				bindTextView(salersPage, R.id.broadcast_date, detail.broadcast[0].datetime);
            } else {
            	salersPage.findViewById(R.id.broadcast_layout).setVisibility(View.GONE);
            }

            bindTextView(salersPage,   R.id.price, detail.price_display);
            bindTextView(salersPage,   R.id.newhouse_name, detail.name);
            // An empty or null open time is replaced by a fixed placeholder text rather than left
            // blank.
            bindTextView(salersPage,   R.id.open_time, TextUtils.isEmpty(detail.opentime) ? "待定" : detail.opentime);
            bindTextView(salersPage,   R.id.clicks, detail.clicks);

            bindTextView(salersPage,   R.id.building_address, detail.address);
            LinearLayout favourableNode = (LinearLayout) salersPage.findViewById(R.id.favourable_parent);
            // At most three offers get rows. Each row is tagged with its index i so that the
            // favourable_layout_parent case in onClick can look up detail.sales[i]. With more than
            // three offers, the more entry is shown; it opens HousePreferentialAct with the
            // project id.
            if (detail.sales != null && detail.sales.length > 0) {
                for (int i = 0; i < detail.sales.length && i < 3; i++) {
                    View view = View.inflate(mContext.getApplicationContext(), R.layout.newhouse_activity_building_info_special_item, null);
                    ((TextView) view.findViewById(R.id.favourable)).setText(detail.sales[i].title);

                    view.findViewById(R.id.favourable_layout_parent).setTag(i);
                    view.findViewById(R.id.favourable_layout_parent).setOnClickListener(this);
                    
                    ((TextView) view.findViewById(R.id.last_time)).setText("结束日期：" + detail.sales[i].last_time);
                    favourableNode.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
                if (detail.sales.length > 3) {
                    View view = salersPage.findViewById(R.id.favourable_more_layout);
                    view.setOnClickListener(this);
                    view.setVisibility(View.VISIBLE);
                }
            } else {
                favourableNode.setVisibility(View.GONE);
            }

            LinearLayout salersLayout = (LinearLayout) salersPage.findViewById(R.id.salers_layout);
            // Only salers with a callable number get a row: phone400 is preferred, then phone, and
            // salers with neither are skipped and do not count toward j. The first three counted
            // rows (j = 0, 1, 2) go into salers_layout and the rest into the hidden
            // salerMoreLayout. For example, five salers with one lacking numbers give j = 4: three
            // rows are visible, one is hidden, and the more button is shown.
            if (detail.salers != null && detail.salers.length > 0) {
            	salersPage.findViewById(R.id.salers_parent).setVisibility(View.VISIBLE);
                int j =0;
                for (int i = 0; i < detail.salers.length; i++) {
                    final String salersName = detail.salers[i].name;
                    final String phone = detail.salers[i].phone;
                    String phone400 = null;
                    if (!TextUtils.isEmpty(detail.salers[i].phone400)) {
                        phone400 = detail.salers[i].phone400;
                    } else if (!TextUtils.isEmpty(detail.salers[i].phone)) {
                        phone400 = detail.salers[i].phone;
                    }
                    
                    if(phone400==null){
                        continue;
                    }
                    View view = View.inflate(mContext.getApplicationContext(), R.layout.newhouse_activity_building_info_salers_item, null);
                    bindTextView(view, R.id.salers_name, detail.salers[i].name);
                    bindTextView(view, R.id.exper_year, "从业经验：" + detail.salers[i].exper_year + "年");
                    ImageView imageView = (ImageView) view.findViewById(R.id.salers_person_image);
                    if (!TextUtils.isEmpty(detail.salers[i].avatar)) {
                        new ImageViewAsyncLoadingTask().execute(imageView,
                                detail.salers[i].avatar, R.drawable.salers_person);
                    }
                    // These are copied into final locals so the anonymous click listeners below
                    // can capture the values of this loop iteration.
                    final String salerNickName = detail.salers[i].name;
                    final String salerAvatar = detail.salers[i].avatar;
                    final String weimiid = detail.salers[i].dalmelia;
                    final String online = detail.salers[i].online;
                    final String isXFJ = detail.salers[i].is_xfj;

                    ImageView messageBtn = (ImageView) view.findViewById(R.id.message_btn);
                    TextView messageText = (TextView) view.findViewById(R.id.message_text);

                    // Only an online value of "1" keeps the normal message look. Any other value,
                    // including null, shows the grey icon and offline text, but the button keeps
                    // its click listener.
                    if (!"1".equals(online)) {
                        messageBtn.setBackgroundResource(R.drawable.salers_message_n);
                        messageText.setTextColor(Color.parseColor("#aaaaaa"));
                        messageText.setText(R.string.offline);
                    }
                    
                    final String callPhoneNum = phone400;
                    // Logs an IM contact for this saler, then opens the chat page with the saler's
                    // id, nickname and avatar plus a summary of the project built from detail.
                    messageBtn.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            salersCollectionData(salersName, callPhoneNum, "IM", "xfj_consultant_contact");
                           
                                DetailBean chatDetail = new DetailBean();
                                chatDetail.setId(detail.hid);
                                chatDetail.setPic(detail.pic);
                                chatDetail.setName(detail.name);
                                chatDetail.setAddress(detail.address);
                                chatDetail.setPrice(detail.price_display);
                                chatDetail.setFrom(ConversationFactory.CustomConversationEnum.NEWHOUSE.value + "");
                                
                                IMUtils.gotoChatPageCustom(mContext, weimiid, salerNickName, salerAvatar,  chatDetail);

                        }
                    });
                    // The message area is hidden unless is_xfj is "1". INVISIBLE rather than GONE
                    // keeps its space, so the phone button stays in the same place on every row.
                    if (!"1".equals(isXFJ)) {
                        view.findViewById(R.id.message_layout).setVisibility(View.INVISIBLE);
                    }
                    // The contact is logged under one of two tables depending on is_xfj. The
                    // dialog gets the raw number for dialling and a display form in which each
                    // comma is shown as an extension separator, e.g. a main number and an
                    // extension separated by "," are displayed with " 转 " between them.
                    view.findViewById(R.id.phone_btn).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("1".equals(isXFJ)) {
                                salersCollectionData(salersName, callPhoneNum, "电话", "xfj_consultant_contact");
                            } else {
                                salersCollectionData(salersName, callPhoneNum, "电话", "loupan_consultant_contact");
                            }
                            new AlertDialogPhone(mContext, callPhoneNum, callPhoneNum.indexOf(",") != -1 ? callPhoneNum.replace(",", " 转 ") : callPhoneNum).show();
                        }
                    });
                    
                    if (j < 3) {

                        salersLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                    } else {
                    	salerMoreLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    }
                    j++;
                }
                // The more button is shown only when at least four rows were added, i.e. when
                // salerMoreLayout actually holds a row.
                if (j > 3) {
                    View view = salersPage.findViewById(R.id.salers_more_btn);
                    view.setOnClickListener(this);

                    view.setVisibility(View.VISIBLE);
                }
            } else {
            	salersPage.findViewById(R.id.salers_parent).setVisibility(View.GONE);
            }

            // When a viewing line exists, its row is tagged with the first entry and handled by
            // the line_lookhouse case in onClick. Otherwise the row gets its own listener and
            // generic texts, and no tag is set.
            if (null != detail.lookhouse && detail.lookhouse.length > 0) {
                bindTextView(salersPage,
                		R.id.lookhouse_title, mContext.getString(R.string.str_lookhouse_signup));
            	salersPage.findViewById(R.id.line_lookhouse).setOnClickListener(this);
            	salersPage.findViewById(R.id.line_lookhouse).setTag(detail.lookhouse[0]);
            	((TextView)salersPage.findViewById(R.id.line_msg)).setText(detail.lookhouse[0].title);
				// The string resources are formatted with the count or time and then parsed as
				// HTML, so markup in the resource becomes spans in the TextView.
				bindTextView(
						salersPage,
						R.id.line_num,
						Html.fromHtml(mContext.getString(
								R.string.info_look_house_num,
								detail.lookhouse[0].apply_count)));
				bindTextView(
						salersPage,
						R.id.line_time,
						Html.fromHtml(mContext.getString(
								R.string.info_look_house_time,
								detail.lookhouse[0].start_time)));
            }else{
            	salersPage.findViewById(R.id.line_lookhouse).setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The submit screen receives a Showings created here plus the project's
						// id, name and city; no viewing entry from the bean is involved in this
						// branch.
						BuildingDetailBean.Showings mShowings = new BuildingDetailBean.Showings();
						if (mShowings!=null) {
							Intent intent = null;
			                intent = new Intent();
			                intent.setClass(mContext, NewLookHouseSubmitLineActivity.class);
							NewLookHouseParentItemInfo mNewLookHouseParentItemInfo = new NewLookHouseParentItemInfo();
							// An empty or null id becomes 0. A non-numeric id would make
							// Integer.valueOf throw, and nothing in this listener catches it.
							mNewLookHouseParentItemInfo.id = TextUtils.isEmpty(mShowings.id)?0:Integer.valueOf(mShowings.id);
							mNewLookHouseParentItemInfo.activity_id = mShowings.activity_id;
							mNewLookHouseParentItemInfo.setHouse_id(detail.hid);
							mNewLookHouseParentItemInfo.setTitle(detail.name);
							mNewLookHouseParentItemInfo.setFrom_where("NewHouseBuildingInfoActivity");
							mNewLookHouseParentItemInfo.setCity_name(detail.city);
							intent.putExtra("NewLookHouseParentItemInfo", mNewLookHouseParentItemInfo);
							mContext.startActivity(intent);
						}
					}
				});
            	bindTextView(salersPage, R.id.lookhouse_title, mContext.getString(R.string.str_user_decisin));
            	((TextView)salersPage.findViewById(R.id.line_msg)).setText(detail.name);
				bindTextView(
						salersPage,
						R.id.line_time,
						mContext.getString(R.string.str_sign_this));
				// The applicant count is only bound when the bean provides one; otherwise line_num
				// keeps its layout text.
				if (!TextUtils.isEmpty(detail.kft_apply_count)) {
				bindTextView(
						salersPage,
						R.id.line_num,
						Html.fromHtml(mContext.getString(
								R.string.info_look_house_num,
								detail.kft_apply_count)));
				}
            }
            
            // Entries with a summary get a card with a thumbnail and title; the others get a
            // single-line text row with a right arrow. Both kinds open the entry's url in
            // WebViewActivity when it is non-empty, and ignore taps otherwise. A one-pixel divider
            // view follows the row.
            if (null != detail.news && detail.news.length > 0) {
            	LinearLayout introductionNewsParent = (LinearLayout) introductionPage.findViewById(R.id.news_parent);
            	introductionNewsParent.setVisibility(View.VISIBLE);
            	// 15 dp converted to pixels for the text row padding, e.g. 45 px at a density of
            	// 3.
            	int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f,
                        mContext.getResources().getDisplayMetrics());
                TextView v = null;
                int count = detail.news.length;
                int index = 0;
				for (News news : detail.news) {
					if (!TextUtils.isEmpty(news.zhaiyao)) {
						View view = View
								.inflate(
										mContext,
										R.layout.newhouse_activity_building_info_luxury_introduction_item,
										null);
						((TextView)view.findViewById(R.id.zhaiyao)).setText(news.zhaiyao);
						((TextView)view.findViewById(R.id.title)).setText(news.title);
						ImageView iv = (ImageView) view.findViewById(R.id.image_pic);
						new ImageViewAsyncLoadingTask().execute(iv,
								news.thumb,
								R.drawable.newhouse_image_thumb_default);
						RelativeLayout rll = (RelativeLayout) view.findViewById(R.id.newhouse_item_layout);
						// The News object is stored as the tag, so the listener reads the entry
						// from the clicked view rather than from a loop variable.
						rll.setTag(news);
						rll.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								News news = (News) v.getTag();
								if (!TextUtils.isEmpty(news.url)) {
									Intent intent = new Intent(mContext,
											WebViewActivity.class);
									intent.putExtra("title", "楼盘动态");
									intent.putExtra("url", news.url);
									intent.putExtra("share", false);
									mContext.startActivity(intent);
								}
							}
						});
						introductionNewsParent.addView(view,
								new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					}else{
		                v = new TextView(mContext.getApplicationContext());
		                v.setText(news.title);
		                v.setTag(news);
		                v.setTextColor(Color.parseColor("#333333"));
		                v.setGravity(Gravity.CENTER_VERTICAL);
		                v.setTextSize(16);
		                v.setPadding(0, padding, padding, padding);
		                v.setSingleLine();
		                v.setEllipsize(TruncateAt.END);
		                v.setCompoundDrawablePadding(20);
		                v.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.newhouse_icon_right), null);
		                v.setOnClickListener(new OnClickListener() {
		                    @Override
		                    public void onClick(View v) {
		                        News news = (News) v.getTag();
		                        if (!TextUtils.isEmpty(news.url)) {
		                            Intent intent = new Intent(mContext, WebViewActivity.class);
		                            intent.putExtra("title", "楼盘动态");
		                            intent.putExtra("url", news.url);
		                            intent.putExtra("share", false);
		                            mContext.startActivity(intent);
		                        }
		                    }
		                });
		
						introductionNewsParent.addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					}			
					if (index < count) {
						View view = new View(mContext.getApplicationContext());
						view.setBackgroundResource(R.drawable.assessment_list_divider);
		                introductionNewsParent.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
		            }
                }
            } else {
            	introductionPage.findViewById(R.id.news_parent).setVisibility(View.GONE);
            }
            // salersMoreBtnText is assigned here and read by the salers_more_btn case in onClick.
            // That button only becomes visible from within this method, so a click cannot come
            // first.
            salersMoreBtnText = (TextView) salersPage.findViewById(R.id.salers_more_btn);
            mSamePriceHouse = (LinearLayout) introductionPage.findViewById(R.id.same_price_house);
            mNearbyHouse = (LinearLayout) introductionPage.findViewById(R.id.nearby_house);
            bindTextView(introductionPage,   R.id.property_type, detail.hometype);
            bindTextView(introductionPage,   R.id.building_type, detail.archtype);
            bindTextView(introductionPage,   R.id.building_feature, detail.special);
            bindTextView(introductionPage,   R.id.checkin_time, detail.delivertime2);
            bindTextView(introductionPage,   R.id.right_time, detail.property_duration);
            bindTextView(introductionPage,   R.id.decorate, detail.fitment);
            bindTextView(introductionPage,   R.id.plot_ratio, detail.plotratio);
            bindTextView(introductionPage,   R.id.green_ratio, detail.greenratio);
            bindTextView(introductionPage,   R.id.house_num, detail.plan_user_count);
            bindTextView(introductionPage,   R.id.property_fee, detail.property_fee);
            bindTextView(introductionPage,   R.id.property_company, detail.property_company);
            bindTextView(introductionPage,   R.id.developer, detail.developer);
            bindTextView(introductionPage,   R.id.orientation, detail.orientation);
            bindTextView(introductionPage,   R.id.tablewater, detail.tablewater);
            bindTextView(introductionPage,   R.id.saleaddress, detail.saleaddress);
            bindTextView(introductionPage,   R.id.price_explain, detail.price_explain);
            bindTextView(introductionPage,   R.id.payment_type, detail.payment_type);
            bindTextView(introductionPage,   R.id.payment_monthly, detail.payment_monthly);
            bindTextView(introductionPage,   R.id.payment_first, detail.payment_first);
            // The same formatted facilities text goes into both the collapsed and the full view of
            // each pair. The timer measures the collapsed views to decide which one the handler
            // shows.
            bindTextView(introductionPage, R.id.insite_peitao, Html.fromHtml(mContext.getString(R.string.newhouse_info__detail_insite_peitao, detail.insite_peitao)));
            bindTextView(introductionPage, R.id.nearby_peitao, Html.fromHtml(mContext.getString(R.string.newhouse_info__detail_nearby_peitao, detail.nearby_peitao)));
            bindTextView(introductionPage, R.id.insite_peitao_full, Html.fromHtml(mContext.getString(R.string.newhouse_info__detail_insite_peitao, detail.insite_peitao)));
            bindTextView(introductionPage, R.id.nearby_peitao_full, Html.fromHtml(mContext.getString(R.string.newhouse_info__detail_nearby_peitao, detail.nearby_peitao)));
            bindTextView(introductionPage,   R.id.elevator_count, detail.elevator_count);
            // This is the text whose line count the timer reads into lineIntroduce.
            bindTextView(introductionPage, R.id.introduce, detail.introduce);
            bindTextView(introductionPage, R.id.price_history, detail.price_history);

            bindTextView(introductionPage,   R.id.open_time2, detail.opentime);
            bindTextView(introductionPage,   R.id.saletext, detail.saletext);
            bindTextView(introductionPage,   R.id.price_display, detail.price_display);

            // The three comment texts are only bound when non-empty; otherwise the views keep the
            // text from the layout.
            if (!TextUtils.isEmpty(detail.comments)) {
            	 bindTextView(commentsPage,   R.id.sina_house_comm_content, detail.comments);
			} 

            if (!TextUtils.isEmpty(detail.advantage)) {
           	 bindTextView(commentsPage,   R.id.advantage, detail.advantage);
			} 
            if (!TextUtils.isEmpty(detail.disadvantage)) {
             	 bindTextView(commentsPage,   R.id.disadvantage, detail.disadvantage);
			}

            // Takes the five characters from length - 7 to length - 2, and only when the value has
            // at least 7 characters. For an 11-character value this is substring(4, 9).
            int length = detail.updatedate.length();
            if (length - 7 >= 0) {
                bindTextView(rootView,   R.id.updatedate, detail.updatedate.substring(length - 7, length - 2));
            }

            // Uses a fallback number when the bean has no phone. A full-width comma is turned into
            // an ASCII comma so that the display step below, and the same logic in the btn_phone
            // case of onClick, can render it as an extension.
            String phone = "400-000-0000";
            if (detail != null && !TextUtils.isEmpty(detail.phone)) {
                if (detail.phone.indexOf("，") != -1) {
                    phone = detail.phone.replace("，", ",");
                } else {
                    phone = detail.phone;
                }
            }

            bindTextView(rootView, R.id.btn_phone_text, "售楼电话：" + (phone.indexOf(",") != -1 ? phone.replace(",", " 转 ") : phone));

            // Only x is checked for emptiness. If either value fails to parse, the exception is
            // swallowed, so the map is not loaded and its two tap targets get no listeners.
            if (!TextUtils.isEmpty(detail.bmap_coordx2)) {
                try {
                    initMapView(Double.valueOf(detail.bmap_coordx2), Double
							.valueOf(detail.bmap_coordy2));
                } catch (Exception e) {
                }
            }

            // Every helper reads the field detail, which fetchView assigned before calling
            // fillData. addData2SoldTypeHouse must run before addData2MainTypeHouse, because both
            // set the visibility of the shared house-type containers and the later call wins.
            addData2SoldTypeHouse();
            addData2MainTypeHouse();
            addData2PriceTrend();
            addDataOwnersComment();
            addData2Active();
            addData2HouseTypeShow();
            addData2BrowsingHistory();
            
            // The ad image is only handed out when a listener was registered before fetchView.
            if (mListener!=null) {
            	mListener.onShowADView((ImageView)mRoot.findViewById(R.id.newhouse_ad_bottom), 4);
			}
        }

    }

    /**
     * Fills the activity cards on the sales page. Each card is tagged with its HDCard, and a tap
     * opens the card's url in WebViewActivity with the card title; cards without a url ignore
     * taps. Icons load asynchronously with a default drawable, and each card gets a 10 dp bottom
     * margin.
     */
    private void addData2Active() {
        LinearLayout activeNode = (LinearLayout) salersPage.findViewById(R.id.active_parent);
        if (detail.hd_card!= null && detail.hd_card.length > 0) {
        	activeNode.setVisibility(View.VISIBLE);
            for (final HDCard card : detail.hd_card) {
            	View view = View.inflate(mContext, R.layout.newhouse_activity_building_info_active_item, null);
            	bindTextView(view, R.id.title, card.title);
				bindTextView(view, R.id.summary, card.description);
				view.setTag(card);
				view.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						HDCard card = (HDCard) v.getTag(); 
						if (card!=null&&!TextUtils.isEmpty(card.url)) {
							Intent intent = new Intent(mContext,
									WebViewActivity.class);
							intent.putExtra("title", card.title);
							intent.putExtra("url", card.url);
							mContext.startActivity(intent);
						}
					}
				});
				if (!TextUtils.isEmpty(card.ico)) {
					ImageView imageView = (ImageView) view.findViewById(R.id.active_icon);
					new ImageViewAsyncLoadingTask().execute(imageView, card.ico, R.drawable.newhouse_detail_icon_video);
				}
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mContext.getResources().getDisplayMetrics());

				activeNode.addView(view, params);
            }
        } else {
        	activeNode.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the layout cards on the house-type page using the same row layout as the activity
     * cards. Unlike them, a tap opens WebViewActivity with the card title even when the url is
     * empty, in which case no url extra is passed.
     */
    private void addData2HouseTypeShow() {
        LinearLayout houseTypeShowNode = (LinearLayout) houseTypePage.findViewById(R.id.housetype_show_parent);
        if (detail.hx_card!= null && detail.hx_card.length > 0) {
        	houseTypeShowNode.setVisibility(View.VISIBLE);
            for (final HXCard card : detail.hx_card) {
            	View view = View.inflate(mContext, R.layout.newhouse_activity_building_info_active_item, null);
            	bindTextView(view, R.id.title, card.title);
				bindTextView(view, R.id.summary, card.description);
				view.setTag(card);
				view.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						HXCard card = (HXCard) v.getTag(); 
						if (card!=null&&!TextUtils.isEmpty(card.url)) {
							Intent intent = new Intent(mContext,
									WebViewActivity.class);
							intent.putExtra("title", card.title);
							intent.putExtra("url", card.url);
							mContext.startActivity(intent);
						}
						else{
							Intent intent = new Intent(mContext,
									WebViewActivity.class);
							intent.putExtra("title", card.title);
							mContext.startActivity(intent);
						}
					}
				});
				if (!TextUtils.isEmpty(card.ico)) {
					ImageView imageView = (ImageView) view.findViewById(R.id.active_icon);
					new ImageViewAsyncLoadingTask().execute(imageView, card.ico, R.drawable.newhouse_detail_icon_video);
				}
				
				LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mContext.getResources().getDisplayMetrics());

				houseTypeShowNode.addView(view,params);
            }
        } else {
        	houseTypeShowNode.setVisibility(View.GONE);
        }
    }
    
    /**
     * Lists earlier viewed projects from the history DAO, queried with the argument 3 and in
     * descending order. Each row opens that project's own detail screen. With no records, only the
     * no-history hint is shown.
     */
    private void addData2BrowsingHistory() {
        NewHouseHistoryDao mDao = new NewHouseHistoryDao(mContext);
        List<NewHouseHistoryInfo> mList = mDao.findAllByDesc(3);
        if (null!=mList&&mList.size()>0) {
			LinearLayout datas = (LinearLayout) introductionPage.findViewById(R.id.historyInfo_detail);
			int j = 0;
			for (int i = 0; i < mList.size(); i++) {
				final NewHouseHistoryInfo mHistoryInfo = mList.get(i);
				final View view = LayoutInflater.from(mContext).inflate(
						R.layout.newhouse_activity_building_browsing_history_info_item, null);
				// Setting the click listener below makes the row clickable again, because
				// View.setOnClickListener sets clickable to true.
				view.setFocusable(false);
				view.setClickable(false);
		
				bindTextView(view,   R.id.house_name, mHistoryInfo.getName());
				// Colours the part before the first "/" orange when the slash is not the first
				// character. For example, "25000/m2" colours its first 5 characters. With no slash
				// or a leading slash the text is bound plain, and an empty price leaves the layout
				// text.
				String fitPrice = mHistoryInfo.getPrice_display();
				if (!TextUtils.isEmpty(fitPrice)) {
					int regPrice = fitPrice.indexOf("/");
					if (regPrice>0) {
						SpannableStringBuilder ssb = new SpannableStringBuilder(mHistoryInfo.getPrice_display());
						String strOne = fitPrice.substring(0, regPrice);
						ssb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.orange)),
								0, strOne.length(),
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						bindTextView(view,   R.id.house_price,ssb);
					}
					else{
						bindTextView(view,   R.id.house_price,mHistoryInfo.getPrice_display());
					}
				}
				view.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent=null;
						intent = new Intent(mContext, NewHouseBuildingInfoActivity.class);
						intent.putExtra("hid", mHistoryInfo.getHid());
                        intent.putExtra("name", mHistoryInfo.getName());
                        intent.putExtra("city", mHistoryInfo.city);
						mContext.startActivity(intent);
					}
				});
				if (j < 3) {
					datas.addView(view);
				} else {
					historyInfo_more_layout.addView(view);
				}
				j++;
			}
			// The more button appears once there are more than two records, so it is independent
			// of how many rows went to the hidden layout.
			if( mList.size() > 2){
				historyInfo__more_btn_layout.setVisibility(View.VISIBLE);
            }
		}else{
			introductionPage.findViewById(R.id.no_historyInfo).setVisibility(View.VISIBLE);
		}
    }
    
    
    /**
     * Shows forum threads on the comments page. The post count goes in parentheses, and each row
     * gets author, last reply time, views and praise counts (the last two only when non-empty).
     * Sticky threads get an icon prefix, and up to three pictures are shown. Without threads the
     * whole forum block is hidden.
     */
    private void addDataOwnersComment() {
    	LinearLayout ownersBBSDetail = (LinearLayout) commentsPage.findViewById(R.id.owners_bbs_detail);
    	if (null!=detail.forum_info&&detail.forum_info.thread_list!=null&&detail.forum_info.thread_list.length>0) {
    		if (!TextUtils.isEmpty(detail.forum_info.count)) {
    			bindTextView(commentsPage,   R.id.owners_bbs_num, "("+detail.forum_info.count+"帖)");
			}
    		for (int i = 0; i < detail.forum_info.thread_list.length; i++) {
    			final ThreadList threadList = detail.forum_info.thread_list[i];
    			final View view = LayoutInflater.from(mContext).inflate(
						 R.layout.newhouse_activity_building_owners_bbs_info_item, null);
    			bindTextView(view,   R.id.owners_bbs_lastest_people_name, threadList.author);
				bindTextView(view,   R.id.owners_bbs_lastest_time, threadList.reply_last_time);
				if (!TextUtils.isEmpty(threadList.views)) {
					bindTextView(view,   R.id.owners_bbs_collect_num,threadList.views);
				}
				if (!TextUtils.isEmpty(threadList.praise_num)) {
					bindTextView(view,   R.id.owners_bbs_recommed_num, threadList.praise_num);
				}
				TextView owners_bbs_content = (TextView) view.findViewById(R.id.owners_bbs_content);
				// For sticky threads, the four characters of "icon" are covered by an ImageSpan
				// from index 0 to 4, so the image replaces the word. The subject is then appended
				// after two spaces.
				if ("1".equals(threadList.stickt)) {
					Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.newhouse_icon_bbs_top);
					ImageSpan imgSpan = new ImageSpan(mContext, bitmap);
					SpannableString spanString = new SpannableString("icon");
					spanString.setSpan(imgSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					owners_bbs_content.setText(spanString);
					owners_bbs_content.append("  "+threadList.subject);
				}else{
					owners_bbs_content.setText(threadList.subject);
				}
				horizontalScrollViewLayout = (NewHouseBuildingInfoBBSPicItemLayout) view.findViewById(R.id.horizontalScrollViewLayout);
				if (null!=threadList.pic&& threadList.pic.length>0) {
						adapter = new NewHouseBuildingInfoBBSPicItemAdapter(
						mContext);
						// At most three pictures are used, each wrapped in its own map under the
						// key "image", which is the form the picture adapter receives.
						for (int j = 0; j < threadList.pic.length && j < 3; j++) {
							Map<String,String> map = new HashMap<String, String>();
							map.put("image", threadList.pic[j]);
							adapter.addObject(map);
						}
						horizontalScrollViewLayout.setAdapter(adapter);
				}else{
					view.findViewById(R.id.owners_bbs_image_layout).setVisibility(View.GONE);
				}
				view.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (null!=threadList) {
			        			Intent  intent = new Intent(mContext, WebViewActivity.class);
			        			intent.putExtra("share", false);
			        			intent.putExtra("ad", false);
			        			// The thread url gets a fixed source parameter appended with "&";
			        			// the forum-wide more button below does the same with the forum
			        			// url.
			        			intent.putExtra("url", threadList.url+"&source=kdlj_a");
			        			mContext.startActivity(intent);
							}
						}
					});
				ownersBBSDetail.addView(view);
    		}
    		commentsPage.findViewById(R.id.owners_bbs_more).setVisibility(View.VISIBLE);
    		commentsPage.findViewById(R.id.owners_bbs_more).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
        			Intent  intent = new Intent(mContext, WebViewActivity.class);
        			intent.putExtra("url", detail.forum_info.url+"&source=kdlj_a");
        			intent.putExtra("share", false);
        			intent.putExtra("ad", false);
        			mContext.startActivity(intent);
				}
			});
		}else{
			commentsPage.findViewById(R.id.owners_bbs_layout).setVisibility(View.GONE);
		}
    }
    
    /**
     * Lists the user comments on the comments page. Both each row and the more button open
     * MoreCommentsActivity with the same project fields, and they do so only when detail has a
     * non-empty hid. With no comments, the empty hint is shown and the more button is hidden.
     */
    private void addData2PeopleComment() {
    	if (null!=detail.bbs_comments&&detail.bbs_comments.length>0) {
    		commentsPage.findViewById(R.id.people_comm__more_btn_layout).setVisibility(View.VISIBLE);
    		commentsPage.findViewById(R.id.people_comm__more_btn_layout).setOnClickListener(new OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				if (detail != null && !TextUtils.isEmpty(detail.hid)) {
    					Intent intent = new Intent(mContext,
    							MoreCommentsActivity.class);
    					intent.putExtra("phone", detail.phone);
    					intent.putExtra("hid", detail.hid);
    					intent.putExtra("house_name", detail.name);
    					intent.putExtra("city_cn", detail.city_cn);
    					intent.putExtra("forum_id", detail.forum_id);
    					intent.putExtra("city", detail.city);
    					mContext.startActivity(intent);
    				}
    			}
    		});
			LinearLayout pplComm = (LinearLayout) commentsPage.findViewById(R.id.people_comm_detail);
    		for (int i = 0; i < detail.bbs_comments.length; i++) {
    			final BBSComment bbsComment = detail.bbs_comments[i]; 
    			final View view = LayoutInflater.from(mContext).inflate(
   						 R.layout.newhouse_activity_building_comment_info_item, null);
   				view.setFocusable(false);
   				view.setClickable(false);

   				bindTextView(view, R.id.comment_time, bbsComment.datetime+"    "+bbsComment.username);
   				bindTextView(view, R.id.comment_title, bbsComment.title);
   				bindTextView(view, R.id.comment_content, bbsComment.content);   
   			view.setOnClickListener(new OnClickListener() {

 				@Override
				public void onClick(View v) {
					if (detail != null && !TextUtils.isEmpty(detail.hid)) {
						Intent intent = new Intent(mContext,
								MoreCommentsActivity.class);
						intent.putExtra("phone", detail.phone);
						intent.putExtra("hid", detail.hid);
						intent.putExtra("house_name", detail.name);
						intent.putExtra("city_cn", detail.city_cn);
						intent.putExtra("forum_id", detail.forum_id);
						intent.putExtra("city", detail.city);
						mContext.startActivity(intent);
					}
				}
			});
   			pplComm.addView(view);
    		}
    	}else{
    		commentsPage.findViewById(R.id.people_comm_no_comments).setVisibility(View.VISIBLE);
    		commentsPage.findViewById(R.id.people_comm__more_btn_layout).setVisibility(View.GONE);
    	}
	}

    /**
     * The price trend section is shown only when at least one chart url exists. It starts on the
     * project view: the project chart, project average price and project change. The right radio
     * button is labelled with detail.city_cn, or AppContext.cityCN when that is empty.
     */
    private void addData2PriceTrend() {
        if (!TextUtils.isEmpty(detail.city_price_ana)
				|| !TextUtils.isEmpty(detail.house_price_ana)) {
			if (!TextUtils.isEmpty(detail.house_price_ana)) {
				new ImageViewAsyncLoadingTask().execute(
						(ImageView) introductionPage
								.findViewById(R.id.price_iView),
						detail.house_price_ana,
						R.drawable.newhouse_building_info_banner_default, true);
			}
            RadioButton rbtnRight = (RadioButton) introductionPage.findViewById(R.id.rBtnRight);
            if (TextUtils.isEmpty(detail.city_cn)) {
            	rbtnRight.setText(AppContext.cityCN + mContext.getString(R.string.main_house_price));
			}else{
            	rbtnRight.setText(detail.city_cn + mContext.getString(R.string.main_house_price));
			}

            final TextView avgPrice = (TextView) introductionPage.findViewById(R.id.price_trend_price);
            final TextView priceSeq = (TextView) introductionPage.findViewById(R.id.price_trend_huanbi);
			avgPrice.setText(Html.fromHtml(mContext
					.getString(
							R.string.newhouse_info__detail_price_trend_ave_price,
							detail.price_avg)));
			priceSeq.setText(Html.fromHtml(mContext
					.getString(
							R.string.newhouse_info__detail_price_trend_seq,
							detail.loupan_huanbi)));

            // Switching radios reloads the chart and swaps both figures: left shows price_avg and
            // loupan_huanbi, right shows city_price_now and city_huanbi. The two TextViews are
            // final locals so the listener can reach them.
            RadioGroup rGroup = (RadioGroup) introductionPage.findViewById(R.id.price_rGroup);
            rGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rBtnLeft:
							new ImageViewAsyncLoadingTask()
									.execute(
											(ImageView) introductionPage
													.findViewById(R.id.price_iView),
											detail.house_price_ana,
											R.drawable.newhouse_building_info_banner_default, true);
                    		avgPrice.setText(Html.fromHtml(mContext
									.getString(
											R.string.newhouse_info__detail_price_trend_ave_price,
											detail.price_avg)));
                    		priceSeq.setText(Html.fromHtml(mContext
        							.getString(
        									R.string.newhouse_info__detail_price_trend_seq,
        									detail.loupan_huanbi)));
                        break;

                        case R.id.rBtnRight:
							new ImageViewAsyncLoadingTask()
									.execute(
											(ImageView) introductionPage
													.findViewById(R.id.price_iView),
											detail.city_price_ana,
											R.drawable.newhouse_building_info_banner_default, true);
                        	avgPrice.setText(Html.fromHtml(mContext
									.getString(
											R.string.newhouse_info__detail_price_trend_ave_price,
											detail.city_price_now)));
                    		priceSeq.setText(Html.fromHtml(mContext
        							.getString(
        									R.string.newhouse_info__detail_price_trend_seq,
        									detail.city_huanbi)));
                        break;
                    }
                }
            });
            introductionPage.findViewById(R.id.price_trend_linear).setVisibility(View.VISIBLE);
            introductionPage.findViewById(R.id.price_trend_analysis).setOnClickListener(this);
        }
    }

    /**
     * Adds a row for each main layout, with an image, description and area in square metres. Each
     * row is tagged with its index, and a tap opens GalleryActivity at detail.main_hx[index] with
     * its home type as the current category. When main layouts exist, the no-type view is hidden
     * even if there are no sold types.
     */
    private void addData2MainTypeHouse() {
        final MainHX[] mainHx = detail.main_hx;
        LinearLayout mainTypeLinearLayout = (LinearLayout) houseTypePage.findViewById(R.id.main_type_linear);
        LinearLayout houseTypeLayout = (LinearLayout) houseTypePage.findViewById(R.id.house_type_linearlayout);
        LinearLayout noHouseTypeLayout = (LinearLayout) houseTypePage.findViewById(R.id.house_no_type_linearlayout);

        if (mainHx != null && mainHx.length > 0) {
        	noHouseTypeLayout.setVisibility(View.GONE);
			houseTypeLayout.setVisibility(View.VISIBLE);
			mainTypeLinearLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < mainHx.length; i++) {
                View view = LayoutInflater.from(mContext).inflate(
                        R.layout.main_housetype_luxury_layout, null);

                ImageView image = (ImageView) view.findViewById(R.id.iv_type);
                new ImageViewAsyncLoadingTask().execute(image, mainHx[i].pic,
						R.drawable.main_type_default, true);
                
                bindTextView(view, R.id.tv_type, mainHx[i].descrip);
                bindTextView(view, R.id.tv_area, mainHx[i].area + "平米");
				view.setTag(i);
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						int i = (Integer) v.getTag();
						MainHX hx = detail.main_hx[i];
						Intent intent = new Intent();
						intent.setClass(mContext, GalleryActivity.class);
						intent.putExtra("title", "户型图");
						intent.putExtra("source", "houseHxType");
						intent.putExtra("phone", detail.phone);
						intent.putExtra("hid", detail.hid);
						intent.putExtra("city", detail.city);
						intent.putExtra("id", hx.id);
						intent.putExtra("BuildingDetailBean", detail);
						GalleryTypeBean cur_type = new GalleryTypeBean();
						cur_type.key = hx.hometype;
						cur_type.value = "";
						intent.putExtra("cur_type", cur_type);
						intent.putExtra("request", 1);
						mContext.startActivity(intent);
					}
				});
                
                // Hides the divider on the last row only, so the list does not end with a
                // separator.
                if (i == mainHx.length - 1) {
					view.findViewById(R.id.view_divider).setVisibility(View.GONE);
				}
                mainTypeLinearLayout.addView(view);
            }
        }else {
        	mainTypeLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Adds a row for each sold house type with its label and count. Each row is tagged with its
     * HouseType and uses this as listener, so the house_type_item case in onClick casts the tag
     * back. The counter i hides the divider on the last row. Without types, the whole
     * house_type_layout is hidden.
     */
    private void addData2SoldTypeHouse() {
    	View rootView = houseTypePage;
        LinearLayout houseTypeLinearLayout = (LinearLayout) rootView.findViewById(R.id.house_type_linearlayout);
        LinearLayout houseTypeLayout = (LinearLayout) rootView.findViewById(R.id.house_type_layout);
        LinearLayout houseTypenoLinearLayout = (LinearLayout) rootView.findViewById(R.id.house_no_type_linearlayout);
        if (detail.hx_type != null && detail.hx_type.length > 0) {
        	houseTypenoLinearLayout.setVisibility(View.GONE);
			houseTypeLinearLayout.setVisibility(View.VISIBLE);
			houseTypeLayout.setVisibility(View.VISIBLE);
            int i = 0;
            for (HouseType houseType : detail.hx_type) {
            	View view = null;
                view = View.inflate(mContext, R.layout.newhouse_activity_building_info_housetype_item, null);
                bindTextView(view,   R.id.label, houseType.text);
                bindTextView(view,   R.id.count, houseType.count_text);
                view.setTag(houseType);
                view.setOnClickListener(this);

                if (i == detail.hx_type.length - 1) {
					view.findViewById(R.id.divider).setVisibility(View.GONE);
				}
                houseTypeLinearLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                i++;
            }
        } else {
        	houseTypePage.findViewById(R.id.house_type_layout).setVisibility(View.GONE);
        }

    }

    /**
     * Builds the same contact record as the four-argument overload, but with the table name fixed;
     * empty name, number or contact way are left out of the map.
     */
    private void salersCollectionData(String name, String tel, String contactWay) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("table", "loupan_consultant_contact");
        map.put("city", mCityBean.getCity_en());
        map.put("city_name", mCityBean.getCity_cn());
        if (detail != null) {
            map.put("loupan_id", detail.hid);
            map.put("loupan_name", detail.name);
        }
        if (!TextUtils.isEmpty(name)) {
            map.put("consultant_name", name);
        }
        if(!TextUtils.isEmpty(tel)){
        	map.put("tel", tel);
        }
        if(!TextUtils.isEmpty(contactWay)){
        	 map.put("contact_way", contactWay);
        }
       
        DataCollectionUtil.sendLejuData(mContext.getApplicationContext(), map);
    }

    /**
     * Builds a consultant contact record for the given table. City fields are added only when
     * mCityBean is set, project fields only when detail is set, and empty name, number or contact
     * way are omitted, so the map holds only non-empty optional values.
     */
    private void salersCollectionData(String name, String tel, String contactWay, String table) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("table", table);
        if (mCityBean != null) {
            map.put("city", mCityBean.getCity_en());
            map.put("city_name", mCityBean.getCity_cn());
        }
        if (detail != null) {
        	map.put("loupan_id", detail.hid);
        	map.put("loupan_name", detail.name);
        }
        if (!TextUtils.isEmpty(name)) {
            map.put("consultant_name", name);
        }
        if(!TextUtils.isEmpty(tel)){
        	map.put("tel", tel);
        }
        if(!TextUtils.isEmpty(contactWay)){
        	 map.put("contact_way", contactWay);
        }
       
        DataCollectionUtil.sendLejuData(mContext.getApplicationContext(), map);
    }
    
    /**
     * Records a call to the project line with the current formatted time; the btn_phone case calls
     * it right after showing the dialog.
     */
    private void collectionData() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("table", "house_loupan_call");
        map.put("house_loupan_calltime", Utils.getCurFormatDate());
        if (detail != null) {
            map.put("city", detail.city);
            map.put("city_name", detail.city_cn);
            map.put("house_loupanid_call", detail.hid);
            map.put("loupan_name", detail.name);
        }
       
        DataCollectionUtil.sendLejuData(mContext, map);
    }
    
    /**
     * Serves the fixed list of four prebuilt pages. instantiateItem adds the kept view and returns
     * it as the page key, which isViewFromObject compares by identity. destroyItem only removes
     * the view from the pager, so it keeps its filled content and can be added again later.
     * saveState returns null, so no state is saved.
     */
    class InfoTypePageAdapter extends PagerAdapter {
        @Override
        public void destroyItem(View v, int position, Object object) {
            ((ViewPager) v).removeView(pageViews.get(position));
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }
        
        /**
         * Delegates to the PagerAdapter default, which reports every page as unchanged, so a
         * data-set change does not rebuild the four pages.
         */
        public int getItemPosition(Object object) {              
            return super.getItemPosition(object);
        }
        
        /**
         * Direct access to a page by index; an index outside 0 to 3 throws from ArrayList.get.
         */
        public View getItemView(int position){
        	return pageViews.get(position);
        }

        @Override
        public Object instantiateItem(View v, int position) {
            ((ViewPager) v).addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == (object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

    }
    
    /**
     * Keeps the tabs in step when the user swipes. Checking a button fires onCheckedChanged, which
     * sets the pager to the page it already shows.
     */
    class InfoTypePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
           
        }

        @Override
        public void onPageSelected(int position) {
            switch (position) {
            case 0:
            	btnSalersPage.setChecked(true);
            	hiddenBtnSalersPage.setChecked(true);
                break;
            case 1:
            	btnIntroductionPage.setChecked(true);
            	hiddenBtnIntroductionPage.setChecked(true);
                break;
            case 2:
            	btnHouseTypePage.setChecked(true);
            	hiddenBtnHouseTypePage.setChecked(true);
                break;
            case 3:
            	btnCommentsPage.setChecked(true);
            	hiddenBtnCommentsPage.setChecked(true);
                break;
            // Only four pages exist, so positions outside 0 to 3 fall back to the first tab.
            default:
            	btnSalersPage.setChecked(true);
            	hiddenBtnSalersPage.setChecked(true);
                break;
            }
        }

    }
    
    /**
     * Both the map image and the location row open the route screen with the same coordinates. The
     * map image is requested in density-independent units by dividing the pixel size by the
     * density, e.g. 1080 by 720 pixels at density 3 becomes 360 by 240.
     */
    private void initMapView(final double x, final double y) {
    	mMapView = (WebView) salersPage.findViewById(R.id.webview);
    	salersPage.findViewById(R.id.address_map_image).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
        		startLocationLine(x, y);

			}
		});
    	salersPage.findViewById(R.id.building_location).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
        		startLocationLine(x, y);
        		
			}
		});
    	Utils.MapUitls.getMapImageView((int)(mapWidth/AppContext.density), (int)(mapHeight/AppContext.density), x, y, mMapView);
    }
    
    /**
     * Passes the coordinates, the fixed index value 2, the address, the phone and the city bean to
     * the route screen in one Bundle.
     */
    private void startLocationLine(double  x, double y) {
		Intent intent = new Intent(mContext,
				RentHouseLookRoutAct.class);

		Bundle bundle = new Bundle();
		bundle.putDouble("x", x);
		bundle.putDouble("y", y);
		bundle.putInt("index", 2);
		bundle.putString("address", detail.address);
		bundle.putString("phone_no", detail.phone);

		 bundle.putSerializable("CityBean", mCityBean);// 城市信息bean

		intent.putExtras(bundle);
		mContext.startActivity(intent);
    }

    /**
     * This is the shared click handler. Some cases act right away (toggles, dialogs), while others
     * only build an Intent. The common tail adds the city bean when present and starts the Intent
     * once, so a case that leaves intent null opens nothing.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.favourable_layout:
                // The position comes from the view tag and is bounds-checked against sales before
                // use.
                if (detail.sales != null && detail.sales.length > 0) {
                    int position = (Integer) v.getTag();
                    if (position >= 0 && position < detail.sales.length) {
                        Sales sales = detail.sales[position];
                        skip2Preferential(sales, false);
                    }
                }
                break;
            // Opens the tapped offer's url in WebViewActivity; the tag is the index set when the
            // offer rows were built.
            case R.id.favourable_layout_parent:
                if (detail.sales != null && detail.sales.length > 0) {
                    int position = (Integer) v.getTag();
                    if (position >= 0 && position < detail.sales.length) {
                        Sales sales = detail.sales[position];
                         intent = new Intent(mContext, WebViewActivity.class);
                         intent.putExtra("title", "获取优惠");
                         intent.putExtra("url", sales.url);
                         intent.putExtra("share", false);
                         intent.putExtra("ad", false);
                    }
                }
                break;
            case R.id.price_trend_analysis:
                intent = new Intent(mContext, PriceTrendActivity.class);
                intent.putExtra("hid", hid);
                break;
            // Switches both facilities pairs together between the collapsed and full views, and
            // updates the arrow and the label, with flag_peitao1 holding the current state.
            case R.id.more_peitao:
                if (!flag_peitao1) {
                	mNearByPeitaoTv.setVisibility(View.GONE);
                	mNearByPeitaoTv_full.setVisibility(View.VISIBLE);
                	mInsidePeitaoTV.setVisibility(View.GONE);
                	mInsidePeitaoTV_full.setVisibility(View.VISIBLE);
                    setUParrow(mMorePeitaoTv);
                    flag_peitao1 = true;
                    mMorePeitaoTv.setText("收起");
                } else {
                	mNearByPeitaoTv.setVisibility(View.VISIBLE);
                	mNearByPeitaoTv_full.setVisibility(View.GONE);
                	mInsidePeitaoTV.setVisibility(View.VISIBLE);
                	mInsidePeitaoTV_full.setVisibility(View.GONE);
                    setDownarrow(mMorePeitaoTv);
                    flag_peitao1 = false;
                    mMorePeitaoTv.setText("查看更多周边配套");
                }
                break;
            // Expanding uses the line count the timer measured, so the whole introduction fits.
            // Collapsing returns it to INTRODUCE_MINLINES and flips the arrow back.
            case R.id.more_introduce:
                if (!flag_introduce) {
                    mIntroduceTv.setMaxLines(lineIntroduce);
                    setUParrow(mMoreIntroduceTv);
                    mMoreIntroduceTv.setText("收起");
                    flag_introduce = true;
                } else {
                    mIntroduceTv.setMaxLines(INTRODUCE_MINLINES);
                    setDownarrow(mMoreIntroduceTv);
					mMoreIntroduceTv.setText("查看更多项目介绍");
                    flag_introduce = false;
                }
                break;
            // getSelectedItemPosition returns -1 when nothing is selected, and that case opens
            // nothing. Otherwise the gallery screen opens at the selected picture's category.
            case R.id.moreimage:
                int index = mBannerGallery.getSelectedItemPosition();
                if (index >= 0) {
                    if (detail != null && detail.pic_header != null
                            && detail.pic_header.length > index) {
                        Banner banner = detail.pic_header[index];
                        intent = new Intent(mContext, GalleryActivity.class);
                        intent.putExtra("phone", detail.phone);
                        intent.putExtra("title", "楼盘图片");
                        intent.putExtra("id", banner.id);
                        intent.putExtra("hid", detail.hid);
                        intent.putExtra("BuildingDetailBean", detail);
                        intent.putExtra("city", detail.city);
                        GalleryTypeBean cur_type = new GalleryTypeBean();
                        cur_type.key = banner.key;
                        cur_type.value = banner.value;
                        intent.putExtra("cur_type", cur_type);
                    }
                }
                break;
            case R.id.comments:
                if (detail != null && !TextUtils.isEmpty(detail.hid)) {
                    intent = new Intent(mContext, MoreCommentsActivity.class);
                    intent.putExtra("phone", detail.phone);
                    intent.putExtra("hid", detail.hid);
                    intent.putExtra("house_name", detail.name);
                    intent.putExtra("city_cn", detail.city_cn);
                    intent.putExtra("forum_id", detail.forum_id);
                    intent.putExtra("city", detail.city);
                }
                break;

            // This normalizes the phone number the same way fillData does for the button label,
            // shows the dial dialog, and then logs the call.
            case R.id.btn_phone:
                String phone = "400-000-0000";
                if (detail != null && !TextUtils.isEmpty(detail.phone)) {
                    if (detail.phone.indexOf("，") != -1) {
                        phone = detail.phone.replace("，", ",");
                    } else {
                        phone = detail.phone;
                    }
                }
				new AlertDialogPhone(mContext, phone, phone.indexOf(",") != -1 ? phone
						.replace(",", " 转 ") : phone).show();
                collectionData();
                break;
            // Both calculator entries send the same analytics event and open the mortgage
            // calculator.
            case R.id.btn_calculator:
                DataCollectionUtil.sendUMengData(mContext, "loupan_loan_calculate", "楼盘详情页房贷计算器点击");
                intent = new Intent(mContext, MortgageCalculatorAcitivity.class);
                break;
            case R.id.text_calculator:
                DataCollectionUtil.sendUMengData(mContext, "loupan_loan_calculate", "楼盘详情页房贷计算器点击");
                intent = new Intent(mContext, MortgageCalculatorAcitivity.class);
                break;
            case R.id.broadcast_date_more:
            	intent = new Intent(mContext, NewHouseBuildingBroadcastActivity.class);
            	intent.putExtra("city", detail.city);
            	intent.putExtra("hid", detail.hid);
                break;
            case R.id.favourable_more_layout:
            	intent = new Intent(mContext, HousePreferentialAct.class);
            	intent.putExtra("hId", detail.hid);
                break;
            // Toggles the hidden salers area and swaps the label and arrow. The bounds are set
            // explicitly because setCompoundDrawables, unlike the WithIntrinsicBounds variant,
            // draws with the bounds already on the drawable.
            case R.id.salers_more_btn:
                if (salerMoreLayout.getVisibility() == View.GONE) {
                	salerMoreLayout.setVisibility(View.VISIBLE);
                    salersMoreBtnText.setText(mContext.getString(R.string.newhouse_info__detail_salers_hide));
					Drawable drawable = mContext.getResources()
							.getDrawable(R.drawable.salers_arrow_up);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					salersMoreBtnText.setCompoundDrawables(null, null,
							drawable, null);
                } else {
                	salerMoreLayout.setVisibility(View.GONE);
                    salersMoreBtnText.setText(mContext
							.getString(R.string.newhouse_info__detail_salers_more));
					Drawable drawable = mContext.getResources()
							.getDrawable(R.drawable.salers_arrow_down);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					salersMoreBtnText.setCompoundDrawables(null, null,
							drawable, null);
                }

                break;
            // Same price and nearby open the same list screen; the isFromNearby flag tells it
            // which list to show.
            case R.id.same_price_house:
            	intent = new Intent(mContext, NearbyHouseListActivity.class);
            	intent.putExtra("isFromNearby", false);
				intent.putExtra("hid", hid);
                break;
            case R.id.nearby_house:
            	intent = new Intent(mContext, NearbyHouseListActivity.class);
            	intent.putExtra("isFromNearby", true);
				intent.putExtra("hid", hid);
                break;
            // Opens the gallery on the tapped house type, using its home type as key and its text
            // as value for the current category.
            case R.id.house_type_item:
                if (detail != null && !TextUtils.isEmpty(detail.hid)) {

                    HouseType type = (HouseType) v.getTag();

                    intent = new Intent(mContext, GalleryActivity.class);
                    intent.putExtra("title", "户型图");
                    intent.putExtra("source", "houseHxType");
                    intent.putExtra("phone", detail.phone);
                    intent.putExtra("hid", detail.hid);
                    intent.putExtra("city", detail.city);
                    intent.putExtra("BuildingDetailBean", detail);
                    GalleryTypeBean cur_type = new GalleryTypeBean();
                    cur_type.key = type.hometype;
                    cur_type.value = type.text;
                    intent.putExtra("cur_type", cur_type);
                    intent.putExtra("request", 1);
                }
                break;
            case R.id.house_comment:
            	intent = new Intent(mContext, BuildingCommentActivity.class);
            	intent.putExtra("hid", detail.hid);
				intent.putExtra("forum_id", detail.forum_id);
				intent.putExtra("city", detail.city);
                break;
            // Only reached when a viewing entry was tagged. If a record with that id is already
            // stored, a success message is shown. Otherwise, with both ids present, the sign-up
            // screen opens, and if either is missing the general viewing screen opens. A
            // non-numeric id makes Integer.valueOf throw before intent is set, and after the catch
            // nothing opens.
            case R.id.line_lookhouse:
            	BuildingDetailBean.Showings mShowings = (BuildingDetailBean.Showings) v.getTag();
				if (mShowings != null) {
					try {
						if (new NewLookHouseLineDao(mContext).findById(mShowings.id) == null) {
							if (!TextUtils.isEmpty(mShowings.id)
									&& !TextUtils.isEmpty(mShowings.activity_id)) {
								NewLookHouseParentItemInfo mNewLookHouseParentItemInfo = new NewLookHouseParentItemInfo();
								mNewLookHouseParentItemInfo.id = TextUtils
										.isEmpty(mShowings.id) ? 0
										: Integer.valueOf(mShowings.id);
								mNewLookHouseParentItemInfo.activity_id = mShowings.activity_id;
								mNewLookHouseParentItemInfo
										.setFrom_where("NewHouseBuildingInfoActivity");
								mNewLookHouseParentItemInfo
										.setCity_name(detail.city);
								mNewLookHouseParentItemInfo
										.setCity_cn(detail.city_cn);
								mNewLookHouseParentItemInfo
										.setTitle(mShowings.title);
								mNewLookHouseParentItemInfo.phone = detail.phone;
								intent = new Intent(mContext,
										ImmediatelySignUpActivity.class);
								intent.putExtra(
										"NewLookHouseParentItemInfo",
										mNewLookHouseParentItemInfo);
							} else {
								intent = new Intent(mContext,
										NewLookHouseActivity.class);
								intent.putExtra("FROM_NEWHOUSEBUILDINGINFOACTIVITY", true);
							}
						} else {
							Utils.showMsg(mContext,
									R.string.lookhouse_signup_success);
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
            	
                break;
            case R.id.historyInfo__more_btn_layout:
            	intent = new Intent(mContext, NewHouseBuildingHistory.class);
                break;
            default:
                break;
        }
        if (intent != null) {
            if (mCityBean != null) {
                intent.putExtra("citybean", mCityBean);
            }
            mContext.startActivity(intent);
        }

    }

    /**
     * Both arrow helpers replace only the right-hand drawable and clear the others.
     */
    private void setDownarrow(TextView v) {
        v.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(
				R.drawable.newhouse_arrow_down), null);
    }

    private void setUParrow(TextView v) {
        v.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(
				R.drawable.newhouse_arrow_up), null);
    }

    /**
     * Copies the offer's fields and the project's name, city and id into a TeHuiBean and passes
     * whichFlags through unchanged.
     */
    private void skip2Preferential(Sales sales, boolean whichFlags) {
        Intent intent = new Intent(mContext, UsePreferentialActivity.class);
        TeHuiBean bean = new TeHuiBean();

        bean.id = sales.id;
        bean.name = detail.name;
        bean.title = sales.title;
        bean.last_time = sales.last_time;
        bean.price = sales.price;
        bean.setInfo(sales.info);
        bean.setCity_name(detail.city);
        bean.setHouse_id(detail.hid);
        bean.setWhich_flags(whichFlags);

        intent.putExtra("TeHuiBean", bean);
        mContext.startActivity(intent);
    }

    /**
     * Stops the measuring timer and releases the map WebView when there is one.
     */
    @Override
    public void onDestory() {
        timer.cancel();
        if (mMapView != null) {
            mMapView.destroy();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {
        mBannerPager.setCurrentPosition(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Clicks on a picture whose position is inside pic_header are handled. A banner whose value
     * equals the fixed video label opens its video url, and any other banner opens the gallery at
     * that picture's category.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position >= 0) {
            if (detail != null && detail.pic_header != null
                    && detail.pic_header.length > position) {
                Banner banner = detail.pic_header[position];
                if ("视频".equals(banner.value)) {
                    Intent intent = new Intent(mContext, VideoWebViewAct.class);
                    intent.putExtra("url", banner.video_url);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, GalleryActivity.class);
                    intent.putExtra("phone", detail.phone);
                    intent.putExtra("title", "楼盘图片");
                    intent.putExtra("id", banner.id);
                    intent.putExtra("hid", detail.hid);
                    intent.putExtra("BuildingDetailBean", detail);
                    intent.putExtra("city", detail.city);
                    GalleryTypeBean cur_type = new GalleryTypeBean();
                    cur_type.key = banner.key;
                    cur_type.value = banner.value;
                    intent.putExtra("cur_type", cur_type);
                    mContext.startActivity(intent);
                }
            }
        }
    }


	// Polls the line counts until the texts are laid out, then lets the handler
	// toggle the collapsed/full views and "more" buttons on the UI thread.
	TimerTask task = new TimerTask() {
		// Runs on the timer thread every 50 ms. The counts stay zero until layout has happened,
		// and the message is sent only once all three are positive. Another run can send a second
		// message before the cancel takes effect, but handleMessage sets the same visibilities
		// from the same counts, so repeating it changes nothing.
		@Override
		public void run() {
			linePeitao1 = mNearByPeitaoTv.getLineCount();
	        linePeitao2 = mInsidePeitaoTV.getLineCount();
	        lineIntroduce = mIntroduceTv.getLineCount();
	        
			if (linePeitao1 > 0 && linePeitao2 > 0
					&& lineIntroduce > 0) {
				handler.sendEmptyMessage(0);
			}
		}
	};
	/**
	 * The Handler is bound to the looper of the thread that constructs this view, and it cancels
	 * the timer first so that polling stops. For each facilities text, more lines than its
	 * threshold shows the collapsed view, and otherwise the full view. For example, 6 nearby lines
	 * exceed 4, so the collapsed view and the more button appear.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@SuppressLint("HandlerLeak")
		public void handleMessage(Message msg) {
			timer.cancel();
			
			if (linePeitao1 > PEITAO_NEARBY_MINLINES) {
				if (mNearByPeitaoTv.getVisibility() == View.GONE) {
					mNearByPeitaoTv.setVisibility(View.VISIBLE);
				}
				if (mNearByPeitaoTv_full.getVisibility() == View.VISIBLE) {
					mNearByPeitaoTv_full.setVisibility(View.GONE);
				}
			} else {
				if (mNearByPeitaoTv.getVisibility() == View.VISIBLE) {
					mNearByPeitaoTv.setVisibility(View.GONE);
				}
				if (mNearByPeitaoTv_full.getVisibility() == View.GONE) {
					mNearByPeitaoTv_full.setVisibility(View.VISIBLE);
				}
			}

			if (linePeitao2 > PEITAO_INSIDE_MINLINES) {
				if (mInsidePeitaoTV.getVisibility() == View.GONE) {
					mInsidePeitaoTV.setVisibility(View.VISIBLE);
				}
				if (mInsidePeitaoTV_full.getVisibility() == View.VISIBLE) {
					mInsidePeitaoTV_full.setVisibility(View.GONE);
				}
			} else {
				if (mInsidePeitaoTV.getVisibility() == View.VISIBLE) {
					mInsidePeitaoTV.setVisibility(View.GONE);
				}
				if (mInsidePeitaoTV_full.getVisibility() == View.GONE) {
					mInsidePeitaoTV_full.setVisibility(View.VISIBLE);
				}
			}
			
			// One more button serves both facilities texts, so it appears when either one exceeds
			// its threshold.
			if (linePeitao1 > PEITAO_NEARBY_MINLINES || linePeitao2 > PEITAO_INSIDE_MINLINES) {
				if (mMorePeitaoTv.getVisibility() == View.GONE) {
					mMorePeitaoTv.setVisibility(View.VISIBLE);
				}
			} else {
				if (mMorePeitaoTv.getVisibility() == View.VISIBLE) {
					mMorePeitaoTv.setVisibility(View.GONE);
				}
			}
			// For the introduction only the button changes; the collapsed line limit comes from
			// the layout until the more_introduce click sets it.
			if (lineIntroduce > INTRODUCE_MINLINES) {
				if (mMoreIntroduceTv.getVisibility() == View.GONE) {
					mMoreIntroduceTv.setVisibility(View.VISIBLE);
				}
			} else {
				if (mMoreIntroduceTv.getVisibility() == View.VISIBLE) {
					mMoreIntroduceTv.setVisibility(View.GONE);
				}
			}
		}
	};
	/**
	 * A daemon timer thread does not keep the process alive. It is stopped by the cancel in
	 * handleMessage, or in onDestory when the page closes before the texts are measured.
	 */
	Timer timer = new Timer(true);

	@Override
	public void setOnNewHouseBuildingInfoListener(NewHouseBuildingInfoListener mListener) {
		this.mListener = mListener;
	}

	/**
	 * Both tab groups send their changes here, and each button id maps to its page index. Any
	 * other id, including -1 when a group's check is cleared, shows page 0.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.btnSalersPage:
        	viewPager.setCurrentItem(0);
            break;
        case R.id.btnIntroductionPage:
        	viewPager.setCurrentItem(1);
            break;
        case R.id.btnHouseTypePage:
        	viewPager.setCurrentItem(2);
            break;
        case R.id.btnCommentsPage:
        	viewPager.setCurrentItem(3);
            break;
        case R.id.hiddenview_btnSalersPage:
        	viewPager.setCurrentItem(0);
            break;
        case R.id.hiddenview_btnIntroductionPage:
        	viewPager.setCurrentItem(1);
            break;
        case R.id.hiddenview_btnHouseTypePage:
        	viewPager.setCurrentItem(2);
            break;
        case R.id.hiddenview_btnCommentsPage:
        	viewPager.setCurrentItem(3);
            break;
		default:
			viewPager.setCurrentItem(0);
			break;
		}
	}

	/** Sets the text of the TextView id inside parent (as NewHouseBuildingInfoStandand does; the calls above need it). */
	private void bindTextView(View parent, int id, CharSequence value) {
		// A null parent or an id of 0 is skipped, so callers can pass either without a check; the
		// cast still assumes the found view is a TextView.
		if (parent != null && id != 0) {
			TextView textView = (TextView) parent.findViewById(id);
			textView.setText(value);
		}
	}
}
