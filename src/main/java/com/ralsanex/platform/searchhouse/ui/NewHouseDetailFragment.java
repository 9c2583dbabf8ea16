/*
 * Shows the detail page of one new-housing project inside the host activity: onCreateView inflates
 * the layout once, reads ids from the host, finds views, wires listeners and fires the info, more
 * and interaction requests. The houseInfo, moreDetail and interactionInfo fields hold the parsed
 * responses, and bindHouseInfo, bindMoreDetail and bindInteraction copy them into the views, with
 * an AMap 2D map for the project location. Collect and like need a logged-in user: without one, a
 * login dialog targets this fragment and onActivityResult resends the action. The host activity's
 * askButton, lookHouseLayout, viewPager, shareListLayout and moreDetail are shared state that this
 * fragment reads or changes, and onDestroy drops every reference.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.BaseFragment;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UMengActivity;
import com.ralsanex.platform.ad.AdBean;
import com.ralsanex.platform.ad.AdLoader;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.lib.db.ContentDB;
import com.ralsanex.platform.mine.helper.DeviceUtils;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.mine.ui.ConciseLoginFragment;
import com.ralsanex.platform.news.NewsDetailActivity;
import com.ralsanex.platform.news.bean.ParameterBean;
import com.ralsanex.platform.searchhouse.bean.DianZanBean;
import com.ralsanex.platform.searchhouse.bean.HouseSaveBean;
import com.ralsanex.platform.searchhouse.bean.NewHouseInfoDetailBean;
import com.ralsanex.platform.searchhouse.bean.NewHouseInteractionDetailInfoBean;
import com.ralsanex.platform.searchhouse.bean.NewHouseMoreDetailInfoBean;
import com.ralsanex.platform.searchhouse.view.DetailInfoNotifyingScrollView;
import com.ralsanex.platform.util.DataCollectionUtil;
import com.ralsanex.platform.util.StatisticsUtil;
import com.ralsanex.platform.util.StringConstants;
import com.ralsanex.platform.recommend.ui.house_info.MapNearSearchActivity;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.WebViewActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新房-详情-详情Fragment
 *
 * hid-房源id
 * mid-跳转来源
 * activity-新房-详情-详情集成Activity
 */
public class NewHouseDetailFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request codes given to the login dialog through setTargetFragment; onActivityResult switches
     * on them to resume the collect or like action the user started before logging in.
     */
    private static final int REQUEST_LOGIN_COLLECT = 101;            // 登录后收藏的 RequestCode
    private static final int REQUEST_LOGIN_LIKE    = 102;            // 登录后点赞的 RequestCode

    /**
     * Project id copied from the host activity in readArguments; every request here sends it as
     * the "hid" parameter.
     */
    public String hid;
    public String        mid;
    /**
     * Host activity, set by the cast in onAttach, so this fragment can only be attached to a
     * NewHouseDetailInfoActivity. Set back to null in onDestroy.
     */
    public              NewHouseDetailInfoActivity         activity             = null;
    private             DetailInfoNotifyingScrollView scrollView             = null;
    private             MapView                       mapView                = null;
    private             AMap                          aMap                   = null;
    private             AdLoader                      adManager              = null;
    /**
     * Handed to AdLoader.handleClick when the ad image is clicked; it stays null until something
     * assigns it.
     */
    AdBean                        adBean                 = null;
    /**
     * Gets onScrollChanged(0) once in initViews, so it has to be set before onCreateView for that
     * first call to reach it.
     */
    ScrollOffsetListener          scrollCallback         = null;
    View                          viewContent            = null;
    LoadLayout                    loadLayout             = null;
    private             TextView                      tvViewPhotoBook        = null;              //查看图册
    LinearLayout                  layoutLike             = null;              //点赞
    private             LinearLayout                  layoutCollect          = null;              //收藏
    private             LinearLayout                  layoutAddress          = null;
    TextView                      tvLikeCount            = null;
    private             LinearLayout                  layoutServiceList      = null;              //服务列表
    String                        serviceTitle           = null;              //服务标题
    String                        serviceLid             = null;
    private             LinearLayout                  layoutTop              = null;
    private             LinearLayout                  layoutNearbyHouses     = null;              //附近楼盘
    private             LinearLayout                  layoutAroundHouses     = null;              //附近房源
    private             LinearLayout                  layoutPriceHouses      = null;              //价格房源
    private             LinearLayout                  layoutAroundAlt        = null;
    private             LinearLayout                  layoutMapNearby        = null;              //地图周边搜索
    private             LinearLayout                  layoutPhotoAlbum       = null;
    private             LinearLayout                  layoutServices         = null;
    private             LinearLayout                  layoutNews             = null;
    private             LinearLayout                  layoutHouseTypes       = null;
    private             LinearLayout                  layoutSellingTypes     = null;
    private             LinearLayout                  layoutPhoneSection     = null;
    private             LinearLayout                  layoutForum            = null;              //论坛
    ImageView                     ivCollectIcon          = null;
    ImageView                     ivLikeIcon             = null;
    ImageView                     ivAd                   = null;              // 广告位
    private             ImageView ivPicTypeCollage = null;
    private             ImageView ivPicTypeVideo = null;
    private             ImageView ivPicTypeAlbum = null;
    private             LinearLayout layoutComments = null;
    private             LinearLayout layoutCommentList = null;
    /**
     * Holds the host activity's cityCode; each request sends it as "city" and falls back to
     * LocationConfig.currentCityCode when it is empty.
     */
    public              String cityName = null;
    /**
     * Map size in pixels, worked out in initViews from the screen width; the height is two thirds
     * of the width.
     */
    private             int mapWidth  = 0;
    private             int mapHeight = 0;
    /**
     * Parsed basic-info response. bindHouseInfo, refreshCollectState, the click handlers,
     * openNearbyMap and trackClick all read it, and the collect paths dereference houseInfo.info
     * directly.
     */
    NewHouseInfoDetailBean houseInfo   = null;
    public              NewHouseMoreDetailInfoBean moreDetail = null;
    public              NewHouseInteractionDetailInfoBean interactionInfo = null;
    /**
     * Like data for the project; loadDianZan sends the request whose callback gets this fragment.
     */
    public              DianZanBean dianZanInfo = null;
    private             InfoCallback infoCallback = null;
    InteractionListener priceCallback = null;
    MoreDetailListener shareCallback = null;
    public              boolean isLoaded = false;
    /**
     * Current collect state. refreshCollectState sets it from the local database, and the collect
     * click sends "xdel" when it is true and "xadd" when it is false.
     */
    public              boolean collected = false;
    /**
     * Only added to, in bindServices: 2 for each "lookhouse" item and 1 for each "zhuanche" item.
     */
    int         serviceCount = 0;
    ImageView   ivHousePic;
    /**
     * Inflated layout, built once in onCreateView and returned again on later calls until
     * onDestroy clears it.
     */
    private             View rootView;
    private             ProgressBar progressHot;
    private             LinearLayout layoutHouseTypeList;
    /**
     * Filled from the host activity's cityName field in readArguments.
     */
    public              String fromTag = null;

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is any other activity; readArguments,
        // bindHouseInfo and onClick depend on fields of this exact type.
        this.activity = (NewHouseDetailInfoActivity) activity;
    }

    @Override
    protected void readArguments()
    {
        // Called from onCreateView before initViews, so the ids and adManager are ready when the
        // views and the ad load need them.
        super.readArguments();
        hid = activity.hid;
        mid = activity.jumpSource;
        cityName = activity.cityCode;
        fromTag = activity.cityName;

        // Created here rather than in initViews because initViews calls adManager.load at its end.
        adManager = new AdLoader<>();
    }

    @Override
    protected void initViews()
    {
        // Needs rootView to be inflated already; onCreateView does that before calling this.
        super.initViews();
        viewContent = rootView.findViewById(R.id.layout_content);
        loadLayout = (LoadLayout) rootView.findViewById(R.id.load_layout);
        ivAd = (ImageView) rootView.findViewById(R.id.iv_ad);
        progressHot = (ProgressBar) rootView.findViewById(R.id.progress_hot);
        tvCollect = (TextView) rootView.findViewById(R.id.tv_collect);
        layoutMapNearby = (LinearLayout) rootView.findViewById(R.id.layout_nearby);
        ivPicTypeCollage = (ImageView) rootView.findViewById(R.id.pt_1);
        ivPicTypeVideo = (ImageView) rootView.findViewById(R.id.pt_2);
        ivPicTypeAlbum = (ImageView) rootView.findViewById(R.id.pt_3);
        ivCollectIcon = (ImageView) rootView.findViewById(R.id.ivCollect);
        ivLikeIcon = (ImageView) rootView.findViewById(R.id.ivLike);
        tvViewPhotoBook = (TextView) rootView.findViewById(R.id.tvLookPhotoBook);
        ivHousePic = (ImageView) rootView.findViewById(R.id.ivHousePic);
        layoutNews = (LinearLayout) rootView.findViewById(R.id.layout_news);
        layoutAddress = (LinearLayout) rootView.findViewById(R.id.layout_address);
        layoutServices = (LinearLayout) rootView.findViewById(R.id.layout_service);
        layoutHouseTypes = (LinearLayout) rootView.findViewById(R.id.layout_housetype);
        layoutSellingTypes = (LinearLayout) rootView.findViewById(R.id.layout_selling_types);
        layoutHouseTypeList = (LinearLayout) rootView.findViewById(R.id.layout_house_types);
        layoutTop = (LinearLayout) rootView.findViewById(R.id.inside_top_tip);
        layoutNearbyHouses = (LinearLayout) rootView.findViewById(R.id.nearby_houses);
        layoutServiceList = (LinearLayout) rootView.findViewById(R.id.service_list);
        layoutPriceHouses = (LinearLayout) rootView.findViewById(R.id.price_houses);
        layoutAroundHouses = (LinearLayout) rootView.findViewById(R.id.price_around_houses);
        layoutPhotoAlbum = (LinearLayout) rootView.findViewById(R.id.photo_album);
        layoutComments = (LinearLayout) rootView.findViewById(R.id.layout_comment);
        layoutForum = (LinearLayout) rootView.findViewById(R.id.layout_forum);
        layoutCommentList = (LinearLayout) rootView.findViewById(R.id.layout_comment_list);
        layoutCollect = (LinearLayout) rootView.findViewById(R.id.layout_collect);
        tvLikeCount = (TextView) rootView.findViewById(R.id.tv_like);
        layoutLike = (LinearLayout) rootView.findViewById(R.id.layout_like);
        layoutPhoneSection = (LinearLayout) rootView.findViewById(R.id.phonetics_1);
        layoutAroundAlt = (LinearLayout) rootView.findViewById(R.id.price_houses);

        // getMap is only called while aMap is null, so the existing map object is reused if this
        // runs again.
        mapView = (MapView) rootView.findViewById(R.id.map);
        if (null == aMap)
        {
            aMap = mapView.getMap();
        }

        // Hides the map's own location and zoom buttons; the map works as a static preview that
        // opens the nearby-search screen when clicked.
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Screen width minus 15dp on each side. Example: 1080px wide at density 3, 15dp is 45px,
        // so 1080 - 90 = 990px.
        mapWidth = AppContext.screenWidth - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics()) * 2;
        // Integer division happens before the multiply: 990 / 3 * 2 gives 660, and a width of 1000
        // gives 333 * 2 = 666 instead of 666.67.
        mapHeight = mapWidth / 3 * 2;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mapWidth, mapHeight);
        mapView.setLayoutParams(layoutParams);


        scrollView = (DetailInfoNotifyingScrollView) rootView.findViewById(R.id.scroll_content);
        if (null != scrollCallback)
        {
            // Reports a scroll offset of 0 before the scroll listener is attached, so the host
            // starts in its unscrolled state.
            scrollCallback.onScrollChanged(0);
        }
        // The listener holds this fragment and passes scroll changes back to it.
        scrollView.setOnScrollChangedListener(new DetailScrollChangedListener(this));

        afterInitViews();
        // Starts the ad load after every view is found, because the listener refers back to this
        // fragment and its ad image view.
        adManager.load(context, 4, new AdLoadListener(this));
    }

    @Override
    protected void initListeners()
    {
        // Each view below routes to onClick, which tells them apart by view id; the share buttons
        // are wired later in bindHouseInfo.
        super.initListeners();
        tvViewPhotoBook.setOnClickListener(this);
        layoutPhotoAlbum.setOnClickListener(this);
        layoutPhotoAlbum.setOnClickListener(this);
        layoutSellingTypes.setOnClickListener(this);
        layoutForum.setOnClickListener(this);
        layoutAddress.setOnClickListener(this);
        layoutNearbyHouses.setOnClickListener(this);
        layoutNews.setOnClickListener(this);
        layoutCollect.setOnClickListener(this);
        layoutMapNearby.setOnClickListener(this);
        layoutLike.setOnClickListener(this);
        mapView.setOnClickListener(this);
        ivAd.setOnClickListener(this);
        ivHousePic.setOnClickListener(this);
        //加载失败后,重新加载数据
        loadLayout.setErrorClickListener(new ReloadClickListener(this));
    }

    @Override
    protected void loadHouseInfo(int type)
    {
        // Runs after readArguments, because it uses cityName and hid from the host.
        super.loadHouseInfo(type);
        // The request's callback gets this fragment, so the response can be stored and bound here.
        HttpRequest request = new HttpRequest(context, new HouseInfoCallback(this));
        // Example: with cityName empty the "city" parameter takes LocationConfig.currentCityCode;
        // with cityName "c1" it takes "c1". The other request methods use the same fallback.
        if (TextUtils.isEmpty(cityName))
        {
            request.addParam("city", LocationConfig.currentCityCode);
        }
        else
        {
            request.addParam("city", cityName);
        }
        request.addParam("hid", hid);
        // uid is sent only for a logged-in user, so the server gets an anonymous request
        // otherwise.
        if (UserBean.getInstance().isLogin()) {
            request.addParam("uid", UserBean.getInstance().getUid());
        }
        // Shows the loading state and hides viewContent before the request goes out, so a partly
        // filled page is not visible while waiting.
        loadLayout.showLoadingAndHide(viewContent);
        request.sendRequest(3, "house/info.json");
    }

    /**
     * 加载更多信息
     *
     * @param type 加载方式
     */
    protected void loadHouseMore(int type)
    {
        // Fetches house types and services; it sends city and hid only, with no uid.
        HttpRequest request = new HttpRequest(context, new MoreDetailCallback(this));
        if (TextUtils.isEmpty(cityName))
        {
            request.addParam("city", LocationConfig.currentCityCode);
        }
        else
        {
            request.addParam("city", cityName);
        }
        request.addParam("hid", hid);
        request.sendRequest(3, "house/more.json");
    }

    /**
     * 加载更多信息-互动、论坛、底部附近楼盘
     *
     * @param type 加载方式
     */
    protected void loadInteraction(int type)
    {
        // Fetches the surrounding and price-range projects plus comments, using the same city
        // fallback and hid.
        HttpRequest request = new HttpRequest(context, new InteractionCallback(this));
        if (TextUtils.isEmpty(cityName))
        {
            request.addParam("city", LocationConfig.currentCityCode);
        }
        else
        {
            request.addParam("city", cityName);
        }
        request.addParam("hid", hid);
        request.sendRequest(3, "house/interaction.json");
    }

    /**
     * 加载点赞信息
     *
     * @param type 加载方式
     */
    protected void loadDianZan(int type)
    {
        // Fetches like data for the project; its callback gets this fragment.
        HttpRequest request = new HttpRequest(context, new DianZanListCallback(this));
        if (TextUtils.isEmpty(cityName))
        {
            request.addParam("city", LocationConfig.currentCityCode);
        }
        else
        {
            request.addParam("city", cityName);
        }
        // Here uid is added whenever it is non-empty, instead of checking isLogin as loadHouseInfo
        // does.
        String uid = UserBean.getInstance().getUid();
        if (!TextUtils.isEmpty(uid))
        {
            request.addParam("uid", uid);
        }
        request.addParam("hid", hid);
        request.sendRequest(3, "house/get_house_dianzan.json");
    }

    @Override
    protected String activityName()
    {
        // Page tag under which this page is reported to the analytics page tracker.
        return UMengActivity.PageTag.NEWHOUSE_DETAILINFO.tagName;
    }

    /**
     * 绑定基本信息
     */
    protected void bindHouseInfo()
    {
        // A null houseInfo skips all binding, but setupShare and the share button listeners below
        // still run.
        if (null != houseInfo)
        {
            if (null != infoCallback)
            {
                // The info callback hears about the data before any view is filled, so the host
                // can use it at once.
                infoCallback.onHouseInfoLoaded(houseInfo);
            }
            NewHouseInfoDetailBean.NewHouseInfoEntity info = houseInfo.info;
            if (null != info)
            {
                // Each text below is set only when its value is non-empty, so an empty value
                // leaves whatever text the layout already shows.
                if (!TextUtils.isEmpty(info.price_display))
                {
                    setViewText(rootView, R.id.j_house_info, info.price_display);
                }

                // The host's ask button is shown only for a non-empty leid other than "0"; nothing
                // here hides it again.
                if (!TextUtils.isEmpty(info.leid) && !"0".equals(info.leid))
                {
                    activity.askButton.setVisibility(View.VISIBLE);
                }

                if (!TextUtils.isEmpty(info.opentime))
                {
                    setViewText(rootView, R.id.j_zt_time, "开盘时间:" + info.opentime);
                }

                // Unlike the other fields, the guide-price row is hidden explicitly when
                // cric_price is empty.
                if (!TextUtils.isEmpty(info.cric_price))
                {
                    ((LinearLayout) rootView.findViewById(R.id.layout_guide_price)).setVisibility(View.VISIBLE);
                    setViewText(rootView, R.id.tv_guide_price, "分析师指导价格" + info.cric_price);
                }
                else
                {
                    ((LinearLayout) rootView.findViewById(R.id.layout_guide_price)).setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(info.hot))
                {
                    // hot is scaled by 10 and formatted with at most one decimal. Example: "7.35"
                    // shows as "73.5" and sets progress to (int) 73.49... = 73. A non-numeric hot
                    // makes Float.valueOf throw NumberFormatException.
                    DecimalFormat df = new DecimalFormat("#.#");
                    setViewText(rootView, R.id.j_baifenbi, String.valueOf(df.format(Float.valueOf(info.hot) * 10.0)));
                    progressHot.setProgress((int) (Float.valueOf(info.hot) * 10));
                }
                if (!TextUtils.isEmpty(info.address))
                {
                    setViewText(rootView, R.id.j_address_store, info.address);
                }

                if (!TextUtils.isEmpty(info.main_housetype))
                {
                    setViewText(rootView, R.id.j_main_houses, "主力户型:" + info.main_housetype);
                }

                if (!TextUtils.isEmpty(info.name))
                {
                    setViewText(rootView, R.id.tvName, info.name);
                }

                // When pic_num is empty the label still shows a count, as "(0)".
                if (!TextUtils.isEmpty(info.pic_num))
                {
                    tvViewPhotoBook.setText("查看图册 (" + info.pic_num + ")");
                }
                else
                {
                    tvViewPhotoBook.setText("查看图册 (0)");
                }

                if (!TextUtils.isEmpty(info.clicks))
                {
                    setViewText(rootView, R.id.j_suggest, info.clicks);
                }

                if (!TextUtils.isEmpty(info.pic))
                {
                    ImageLoader2.displayImage(ivHousePic, info.pic, R.drawable.pic_loading_238);
                }
                else
                {
                    ImageLoader.getInstance().displayImage("drawable://2130837716", ivHousePic);
                }
                // pictype is compared as text with "103", "101" and "102"; each match shows one
                // corner badge and hides the other two, and any other value hides all three.
                if (String.valueOf(103).equals(info.pictype))
                {
                    ivPicTypeCollage.setVisibility(View.VISIBLE);
                    ivPicTypeVideo.setVisibility(View.GONE);
                    ivPicTypeAlbum.setVisibility(View.GONE);
                }
                else if (String.valueOf(101).equals(info.pictype))
                {
                    ivPicTypeAlbum.setVisibility(View.VISIBLE);
                    ivPicTypeVideo.setVisibility(View.GONE);
                    ivPicTypeCollage.setVisibility(View.GONE);
                }
                else if (String.valueOf(102).equals(info.pictype))
                {
                    ivPicTypeAlbum.setVisibility(View.GONE);
                    ivPicTypeCollage.setVisibility(View.GONE);
                    ivPicTypeVideo.setVisibility(View.VISIBLE);
                }
                else
                {
                    ivPicTypeVideo.setVisibility(View.GONE);
                    ivPicTypeAlbum.setVisibility(View.GONE);
                    ivPicTypeCollage.setVisibility(View.GONE);
                }
            }

            // Only the first news entry is used; a null or empty list leaves the news section
            // untouched, including its visibility.
            NewHouseInfoDetailBean.NewsInfoEntity news = houseInfo.news == null || houseInfo.news.isEmpty() ? null : houseInfo.news.get(0);
            if (null != news)
            {
                if (!TextUtils.isEmpty(news.desc))
                {
                    layoutNews.setVisibility(View.VISIBLE);
                    // The description is prefixed with eight spaces, which indent its first line.
                    setViewText(rootView, R.id.tv_news, "        " + news.desc);
                }
                else
                {
                    layoutNews.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(news.date))
                {
                    setViewText(rootView, R.id.tv_date_release, news.date);
                }
            }

            // The y coordinate goes in as latitude and x as longitude. The map is drawn only when
            // info and both coordinates are present; Double.valueOf still throws on a non-number.
            if (null != info && !TextUtils.isEmpty(info.coordy2) && !TextUtils.isEmpty(info.coordx2))
            {
                // The host activity gets the share content set up below whether or not the
                // coordinates were valid.
                showMap(Double.valueOf(info.coordy2), Double.valueOf(info.coordx2));
            }
            // When the user is logged in, refreshCollectState reads houseInfo.info.hid, so it
            // relies on info being present.
            refreshCollectState();
        }
        // Runs even when houseInfo is null, so the host's share setup happens after every bind.
        activity.setupShare();

        // The share buttons get their listener only here, so before the first bind a tap on them
        // does nothing.
        rootView.findViewById(R.id.sharewb).setOnClickListener(this);
        rootView.findViewById(R.id.sharewx).setOnClickListener(this);
        rootView.findViewById(R.id.sharewx_moments).setOnClickListener(this);
        rootView.findViewById(R.id.shareqq).setOnClickListener(this);
        rootView.findViewById(R.id.shareqqkj).setOnClickListener(this);
    }

    /**
     * 绑定更多详细信息
     *
     */
    protected void bindMoreDetail()
    {
        // Skips binding while the host is missing or finishing, so views are not changed on a page
        // that is closing.
        if (null != moreDetail && null != activity && !activity.isFinishing())
        {
            // The host gets the same object, so its other pages can use the house-type data.
            activity.moreDetail = moreDetail;
            // 绑定户型图
            NewHouseMoreDetailInfoBean.HouseTypeEntity housePic = moreDetail.pic_type;
            if (null != housePic)
            {
                bindHouseTypes(housePic);
            }
            // 绑定服务
            NewHouseMoreDetailInfoBean.ServiceTypeEntity[] service = moreDetail.service;
            // The service block is shown only when at least one service entry exists.
            if (null != service && service.length > 0)
            {
                layoutServices.setVisibility(View.VISIBLE);
                bindServices(service);
            }
            else
            {
                layoutServices.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 绑定互动信息
     *
     */
    protected void bindInteraction()
    {
        // A null interactionInfo changes nothing; otherwise each of the three sections is shown or
        // hidden by whether its array has entries.
        if (null != interactionInfo)
        {
            // 绑定附近值得关注  0为附近楼盘  1为价格房源
            NewHouseInteractionDetailInfoBean.HotHouseInfo[] around = interactionInfo.around;
            if (null != around && around.length > 0)
            {
                // bindHotHouses appends rows without removing old ones, so binding the same data
                // twice gives duplicate rows.
                layoutAroundHouses.setVisibility(View.VISIBLE);
                bindHotHouses(around, 0);
            }
            else
            {
                layoutAroundHouses.setVisibility(View.GONE);
            }
            NewHouseInteractionDetailInfoBean.HotHouseInfo[] price = interactionInfo.price;
            if (null != price && price.length > 0)
            {
                layoutPriceHouses.setVisibility(View.VISIBLE);
                bindHotHouses(price, 1);
            }
            else
            {
                layoutPriceHouses.setVisibility(View.GONE);
            }
            // 绑定互动评论
            NewHouseInteractionDetailInfoBean.CommentsInfoEntity[] comment = interactionInfo.comment;
            if (null != comment && comment.length > 0)
            {
                // bindComments appends too; the list container is not cleared first.
                layoutComments.setVisibility(View.VISIBLE);
                bindComments(comment);
            }
            else
            {
                layoutComments.setVisibility(View.GONE);
            }
        }
    }

    private void showMap(double lat, double coord)
    {
        // Clicking the map area opens the nearby-search screen; the listener gets this fragment.
        rootView.findViewById(R.id.layout_map_nearby).setOnClickListener(new NearbyMapClickListener(this));

        final LatLng latLng = new LatLng(lat, coord);
        // Centres first and then sets zoom level 14 as a second camera move.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14F));

        // The marker icon is drawn from an inflated layout; every call adds another marker, since
        // the map is only cleared in onDestroy.
        BitmapDescriptor bitmap = createMarkerIcon();
        // The marker is draggable, but dragging only moves it on screen and changes no data.
        aMap.addMarker(new MarkerOptions().position(latLng).icon(bitmap).draggable(true));
        rootView.findViewById(R.id.iv_map_container).setOnClickListener(new MapMarkerClickListener(this));
    }

    /**
     * 根据经纬度打开地图
     */
    final void openNearbyMap(final int flag)
    {
        // Nothing starts unless houseInfo and its info are present; Double.valueOf throws on an
        // empty or non-numeric coordinate.
        Bundle bundle = new Bundle();
        if (null != houseInfo)
        {
            NewHouseInfoDetailBean.NewHouseInfoEntity info = houseInfo.info;
            if (null != info)
            {
                // Longitude comes from coordx2 and latitude from coordy2, the same pairing showMap
                // uses.
                bundle.putDouble("longitude", Double.valueOf(info.coordx2));
                bundle.putDouble("latitude", Double.valueOf(info.coordy2));
                // index is always 2 here, while the caller's flag becomes searchFlag; the click
                // handler passes 0.
                bundle.putInt("index", 2);
                bundle.putString("address", info.address);
                bundle.putString("city", cityName);
                bundle.putInt("searchFlag", flag);

                Intent intent = new Intent(context, MapNearSearchActivity.class);
                // NEW_TASK lets the activity start from the fragment's context even if that
                // context is not an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The inflated tree is kept, so a second call (for example after the view is recreated
        // from the back stack) returns the same views and does not reload data.
        if (null == rootView)
        {
            // Inflating with a null parent means the root element's layout_ parameters in the XML
            // are ignored.
            rootView = inflater.inflate(R.layout.fragment_new_house_detail, null);
            // Order matters: readArguments supplies hid and adManager, initViews finds the views
            // that initListeners wires, and the loads need both.
            readArguments();
            initViews();
            initListeners();

            // The three requests are sent one after another without waiting; each callback only
            // fills its own part of the page.
            loadHouseInfo(0);
            loadHouseMore(0);
            loadInteraction(0);

            // MapView.onCreate is forwarded here, after getMap was already called in initViews.
            mapView.onCreate(savedInstanceState);
        }
        return rootView;
    }

    @Override
    public void onDestroy()
    {
        // The map's overlays are cleared before MapView.onDestroy runs, and every field is then
        // set to null so nothing holds the views or the host after destruction.
        if (null != aMap)
        {
            aMap.clear();
            aMap = null;
        }
        if (null != mapView)
        {
            mapView.onDestroy();
        }

        scrollView = null;
        houseInfo = null;
        moreDetail = null;
        interactionInfo = null;
        shareCallback = null;
        priceCallback = null;
        infoCallback = null;
        scrollCallback = null;
        mapView = null;
        rootView = null;
        activity = null;
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        // MapView needs the fragment's lifecycle calls forwarded to it; the null check covers
        // calls that arrive after onDestroy has cleared it.
        super.onPause();
        if (null != mapView)
        {
            mapView.onPause();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Resumes map rendering paired with the onPause call above.
        if (null != mapView)
        {
            mapView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        if (null != mapView)
        {
            // Lets the map store its own state in the same bundle that onCreateView later passes
            // to mapView.onCreate.
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * 创建地图锚点图标
     */
    private BitmapDescriptor createMarkerIcon()
    {
        // getActivity must be non-null here, so this only works while the fragment is attached;
        // the view is turned into a bitmap by the map SDK.
        View view = View.inflate(getActivity(), R.layout.fragment_marker, null);
        return BitmapDescriptorFactory.fromView(view);
    }

    /**
     * 绑定户型图
     */
    public void bindHouseTypes(NewHouseMoreDetailInfoBean.HouseTypeEntity houseTypesEntity)
    {
        // Lays out house types two per row. Example with 5 entries: 3 rows hold [0,1], [2,3] and
        // [4, add-more cell]. With 4 entries: 2 rows hold [0,1] and [2,3].
        if (houseTypesEntity != null)
        {
            // The count label appears as "(N套)" only when count is non-empty; the section's
            // visibility depends on the list alone.
            if (!TextUtils.isEmpty(houseTypesEntity.count))
            {
                setViewText(rootView, R.id.j_housetypes, "(" + houseTypesEntity.count + "套)");
            }

            NewHouseMoreDetailInfoBean.HouseTypeInfoEntity[] list = houseTypesEntity.list;
            if (null != list && list.length > 0)
            {
                layoutHouseTypes.setVisibility(View.VISIBLE);
                // Old rows are removed first, so rebinding replaces the grid instead of growing
                // it.
                layoutHouseTypeList.removeAllViews();

                int count = list.length;
                if (count > 0)
                {
                    // Rounds up: 5 entries give 3 rows and 4 entries give 2.
                    int houseTypeSize = count % 2 == 0 ? count / 2 : count / 2 + 1;

                    houseTypeSize = houseTypeSize == 0 ? 1 : houseTypeSize;
                    final boolean isDouble = count % 2 == 0;
                    if (!isDouble)
                    {
                        // An odd count is raised by one so the last right slot is reached; it
                        // becomes the add-more cell instead of an entity.
                        count++;
                    }

                    for (int i = 0; i < houseTypeSize; i++)
                    {
                        View rowView = View.inflate(context, R.layout.house_types_row, null);
                        final LinearLayout left = (LinearLayout) rowView.findViewById(R.id.layout_left);
                        final LinearLayout right = (LinearLayout) rowView.findViewById(R.id.layout_right);

                        for (int j = 0; j < 2; j++)
                        {
                            // Slot index across the grid: row i holds slots 2i and 2i+1.
                            int no = i * 2 + j;
                            if (no >= count)
                            {
                                break;
                            }
                            else
                            {
                                if (j == 0)
                                {
                                    // Left slots always come from the list, because a left slot is
                                    // never the padding slot.
                                    final NewHouseMoreDetailInfoBean.HouseTypeInfoEntity type = list[no];
                                    View child1 = View.inflate(context, R.layout.group_housetypes_item, null);
                                    if (null != type)
                                    {
                                        ImageView ivPic = (ImageView) child1.findViewById(R.id.iv_housetype);
                                        ((TextView) child1.findViewById(R.id.room_info)).setText(type.hx);
                                        ((TextView) child1.findViewById(R.id.area_info)).setText(type.area);
                                        // Price text: "待定" is shown as it is, any other value gets
                                        // "万" appended, for example "350" becomes "350万"; an empty
                                        // price leaves the layout's text.
                                        if (!TextUtils.isEmpty(type.price))
                                        {
                                            if ("待定".equals(type.price))
                                            {
                                                ((TextView) child1.findViewById(R.id.price_info)).setText(type.price);
                                            }
                                            else
                                            {
                                                ((TextView) child1.findViewById(R.id.price_info)).setText(type.price + "万");
                                            }
                                        }
                                        ImageLoader2.displayImage(ivPic, type.pic, R.drawable.default_311_124);
                                    }
                                    left.addView(child1);
                                    // The click listener is set on the whole left column and gets
                                    // the entity, which can be null.
                                    left.setOnClickListener(new HouseTypeClickListener(this, type));
                                }
                                else if (j == 1)
                                {
                                    // The last right slot holds the final entity when the count
                                    // was even, or the add-more cell when it was odd.
                                    if (no == count - 1)
                                    {
                                        if (isDouble)
                                        {
                                            // bind entity
                                            final NewHouseMoreDetailInfoBean.HouseTypeInfoEntity singleType = list[no];
                                            View child1 = View.inflate(context, R.layout.group_housetypes_item, null);
                                            if (null != singleType)
                                            {
                                                ImageView ivPic = (ImageView) child1.findViewById(R.id.iv_housetype);
                                                ((TextView) child1.findViewById(R.id.room_info)).setText(singleType.hx);
                                                ((TextView) child1.findViewById(R.id.area_info)).setText(singleType.area);
                                                if (!TextUtils.isEmpty(singleType.price))
                                                {
                                                    if ("待定".equals(singleType.price))
                                                    {
                                                        ((TextView) child1.findViewById(R.id.price_info)).setText(singleType.price);
                                                    }
                                                    else
                                                    {
                                                        ((TextView) child1.findViewById(R.id.price_info)).setText(singleType.price + "万");
                                                    }
                                                }
                                                ImageLoader2.displayImage(ivPic, singleType.pic, R.drawable.default_311_124);
                                            }
                                            right.addView(child1);
                                            right.setOnClickListener(new HouseTypeClickListener(this, singleType));
                                        }
                                        else
                                        {
                                            // add more
                                            View child2 = View.inflate(context, R.layout.group_housetypes_item_add, null);
                                            right.addView(child2);
                                            right.setOnClickListener(new EmptyHouseTypeClickListener(this));
                                        }
                                    }
                                    else
                                    {
                                        // bind entity
                                        View child1 = View.inflate(context, R.layout.group_housetypes_item, null);
                                        // Right slots before the last one always hold a real list
                                        // entry.
                                        final NewHouseMoreDetailInfoBean.HouseTypeInfoEntity other = list[no];
                                        if (null != other)
                                        {
                                            ImageView ivPic = (ImageView) child1.findViewById(R.id.iv_housetype);
                                            ((TextView) child1.findViewById(R.id.room_info)).setText(other.hx);
                                            ((TextView) child1.findViewById(R.id.area_info)).setText(other.area);
                                            if (!TextUtils.isEmpty(other.price))
                                            {
                                                if ("待定".equals(other.price))
                                                {
                                                    ((TextView) child1.findViewById(R.id.price_info)).setText(other.price);
                                                }
                                                else
                                                {
                                                    ((TextView) child1.findViewById(R.id.price_info)).setText(other.price + "万");
                                                }
                                            }
                                            ImageLoader2.displayImage(ivPic, other.pic, R.drawable.default_311_124);
                                        }
                                        right.addView(child1);
                                        right.setOnClickListener(new HouseTypeClickListener(this, other));
                                    }
                                }
                            }
                        }
                        // Each row is added only after both of its slots are filled.
                        layoutHouseTypeList.addView(rowView);
                    }
                }
            }
            else
            {
                layoutHouseTypes.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 绑定服务
     */
    public void bindServices(NewHouseMoreDetailInfoBean.ServiceTypeEntity[] serviceTypeEntities)
    {
        // First pass: "lookhouse" adds 2 to serviceCount and stores its title and lid, and the
        // last such item wins; "zhuanche" adds 1. Example: [lookhouse, zhuanche, wx] adds 3.
        if (null != serviceTypeEntities && serviceTypeEntities.length > 0)
        {
            for (NewHouseMoreDetailInfoBean.ServiceTypeEntity temp : serviceTypeEntities)
            {
                if ("lookhouse".equals(temp.type))
                {
                    serviceCount += 2;
                    serviceTitle = temp.title;
                    serviceLid = temp.lid;
                }
                else if ("zhuanche".equals(temp.type))
                {
                    serviceCount += 1;
                }
            }
        }

        // Second pass: one row per item, added to the list before its type is checked, so an
        // unknown type still produces a row with default layout text and a click listener.
        if (null != serviceTypeEntities && serviceTypeEntities.length > 0)
        {
            int l = serviceTypeEntities.length;
            if (l > 0)
            {
                for (int i = 0; i < l; i++)
                {
                    final NewHouseMoreDetailInfoBean.ServiceTypeEntity serviceItem = serviceTypeEntities[i];
                    View view = View.inflate(context, R.layout.group_service_item, null);
                    // Rows are appended to layoutServiceList without removing earlier ones.
                    layoutServiceList.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    // Every known type sets title, background, a button label that falls back to a
                    // string resource, and an info line; string concatenation shows a null date or
                    // num as "null".
                    if ("equan".equals(serviceItem.type))
                    {
                        setViewText(view, R.id.tv_title, serviceItem.title);
                        view.findViewById(R.id.layout_bg).setBackgroundResource(R.drawable.bg_yiquan);
                        if (!TextUtils.isEmpty(serviceItem.btn_title))
                        {
                            ((TextView) view.findViewById(R.id.btn_name)).setText(serviceItem.btn_title);
                        }
                        else
                        {
                            ((TextView) view.findViewById(R.id.btn_name)).setText(context.getString(R.string.btn_grab));
                        }
                        ((TextView) view.findViewById(R.id.tv_info)).setText("截止日期:" + serviceItem.date);
                    }
                    else if ("wx".equals(serviceItem.type))
                    {
                        ((TextView) view.findViewById(R.id.tv_title)).setText(serviceItem.title);
                        view.findViewById(R.id.layout_bg).setBackgroundResource(R.drawable.bg_wechat);
                        if (!TextUtils.isEmpty(serviceItem.btn_title))
                        {
                            ((TextView) view.findViewById(R.id.btn_name)).setText(serviceItem.btn_title);
                        }
                        else
                        {
                            ((TextView) view.findViewById(R.id.btn_name)).setText(context.getString(R.string.btn_now));
                        }
                        ((TextView) view.findViewById(R.id.tv_info)).setText(serviceItem.num + "人参与");
                    }
                    else if ("lookhouse".equals(serviceItem.type))
                    {
                        // "lookhouse" and "zhuanche" items make the host's look-house bar visible;
                        // nothing here hides it again.
                        activity.lookHouseLayout.setVisibility(View.VISIBLE);
                        ((TextView) view.findViewById(R.id.tv_title)).setText(serviceItem.title);
                        view.findViewById(R.id.layout_bg).setBackgroundResource(R.drawable.bg_compe);
                        if (!TextUtils.isEmpty(serviceItem.btn_title))
                        {
                            ((TextView) view.findViewById(R.id.btn_name)).setText(serviceItem.btn_title);
                        }
                        else
                        {
                            ((TextView) view.findViewById(R.id.btn_name)).setText(context.getString(R.string.btn_deliver));
                        }
                        ((TextView) view.findViewById(R.id.tv_info)).setText("发团时间:" + serviceItem.date + "  (" + serviceItem.num + "人报名)");
                    }
                    else if ("91".equals(serviceItem.type))
                    {
                        ((TextView) view.findViewById(R.id.tv_title)).setText(serviceItem.title);
                        view.findViewById(R.id.layout_bg).setBackgroundResource(R.drawable.bg_vip);
                        if (!TextUtils.isEmpty(serviceItem.btn_title))
                        {
                            ((TextView) view.findViewById(R.id.btn_name)).setText(serviceItem.btn_title);
                        }
                        else
                        {
                            ((TextView) view.findViewById(R.id.btn_name)).setText(context.getString(R.string.btn_now_use));
                        }
                        ((TextView) view.findViewById(R.id.tv_info)).setText(serviceItem.num + "人已成为会员");
                    }
                    else if ("zhuanche".equals(serviceItem.type))
                    {
                        activity.lookHouseLayout.setVisibility(View.VISIBLE);
                        ((TextView) view.findViewById(R.id.tv_title)).setText(serviceItem.title);
                        view.findViewById(R.id.layout_bg).setBackgroundResource(R.drawable.bg_taxi);
                        if (!TextUtils.isEmpty(serviceItem.btn_title))
                        {
                            ((TextView) view.findViewById(R.id.btn_name)).setText(serviceItem.btn_title);
                        }
                        else
                        {
                            ((TextView) view.findViewById(R.id.btn_name)).setText(context.getString(R.string.btn_now_get));
                        }
                        ((TextView) view.findViewById(R.id.tv_info)).setText(serviceItem.num + "人已使用");
                    }

                    // The listener gets the item, so a click acts on that service entry.
                    view.setOnClickListener(new ServiceClickListener(this, serviceItem));
                }
            }
            else
            {
                layoutServiceList.setVisibility(View.GONE);
            }
        }
    }

    /*****************************************************************************
     * 以下为交互数据绑定
     *****************************************************************************/

    /**
     * 绑定互动评论列表,最多取5条
     */
    public void bindComments(NewHouseInteractionDetailInfoBean.CommentsInfoEntity[] commentsInfoEntities)
    {
        // Shows at most 5 comments, so 8 entries give 5 rows; a null array would throw, so callers
        // pass a non-empty one.
        int l = commentsInfoEntities.length;
        if (l > 5)
        {
            l = 5;
        }

        for (int i = 0; i < l; i++)
        {
            View comment = LayoutInflater.from(context).inflate(R.layout.inside_item_comment_list, null);

            NewHouseInteractionDetailInfoBean.CommentsInfoEntity comments = commentsInfoEntities[i];

            ImageView ivPic = (ImageView) comment.findViewById(R.id.detail_comment_user_image);
            // A non-empty avatar URL loads with a placeholder drawable; an empty one sets a
            // different default avatar directly.
            if (!TextUtils.isEmpty(comments.pic))
            {
                ImageLoader2.displayImage(ivPic, comments.pic, R.drawable.default_head_portraits);
            }
            else
            {
                ivPic.setImageResource(R.drawable.live_default_head_portraits);
            }

            setViewText(comment, R.id.detail_comment_name, comments.name);
            setViewText(comment, R.id.detail_comment_content, comments.content);
            setViewText(comment, R.id.detail_comment_time, comments.datetime);
            // Up and down counts are set only when non-empty, so otherwise the layout's default
            // text stays.
            if (!TextUtils.isEmpty(comments.up))
            {
                setViewText(comment, R.id.detail_comment_douban_yes, comments.up);
            }
            if (!TextUtils.isEmpty(comments.down))
            {
                setViewText(comment, R.id.detail_comment_douban_no, comments.down);
            }

            // Each comment row gets its own listener carrying that comment entry.
            comment.setOnClickListener(new CommentClickListener(this, comments));
            layoutCommentList.addView(comment);
        }
    }

    /**
     * 绑定互动值得关注,附近楼盘
     */
    public void bindHotHouses(NewHouseInteractionDetailInfoBean.HotHouseInfo[] hotHouseInfos, int resId)
    {
        // Shows at most 5 projects. resId chooses the container: 1 appends to the price section,
        // any other value to the around section.
        int l = hotHouseInfos.length;
        if (l > 5)
        {
            l = 5;
        }

        for (int i = 0; i < l; i++)
        {
            View child = View.inflate(context, R.layout.hot_house_item, null);

            // The holder keeps the row's views and its data entry, and bindHotHouseTags and the
            // click listener both read it.
            final HotHouseHolder h = new HotHouseHolder(this);
            h.info = hotHouseInfos[i];
            h.ivPic = (ImageView) child.findViewById(R.id.iv_house_pic);
            h.ivVideo = (ImageView) child.findViewById(R.id.ivVideo);
            h.ivVr = (ImageView) child.findViewById(R.id.ivVr);
            h.ivIm = (ImageView) child.findViewById(R.id.ivIm);
            h.tvName = (TextView) child.findViewById(R.id.tvName);
            h.tvDistrict = (TextView) child.findViewById(R.id.tvDistrict);
            h.tvSubtitle = (TextView) child.findViewById(R.id.tvSubtitle);
            h.tvPriceUnit = (TextView) child.findViewById(R.id.tvPriceUnit);
            h.tvPriceAvg = (TextView) child.findViewById(R.id.tvPriceAvg);
            h.ivTag1 = (ImageView) child.findViewById(R.id.ivTag1);
            h.ivTag2 = (ImageView) child.findViewById(R.id.ivTag2);
            h.ivTag3 = (ImageView) child.findViewById(R.id.ivTag3);
            h.tvSaleState = (TextView) child.findViewById(R.id.tvSaleState);
            h.tvMainHouseType = (TextView) child.findViewById(R.id.tvHouseType);
            h.tvPriceRate = (TextView) child.findViewById(R.id.tvPriceRate);
            h.tvExtra = (TextView) child.findViewById(R.id.tvExtra);
            h.layoutTags = (LinearLayout) child.findViewById(R.id.layout_tags);

            ImageLoader2.displayImage(h.ivPic, h.info.pic_s, R.drawable.pic_loading_72, R.drawable.default_72);
            h.tvName.setText(h.info.name);
            h.tvPriceAvg.setText(h.info.price_avg);
            // The sale-state label is hidden when the value is empty instead of showing blank
            // text.
            if (TextUtils.isEmpty(h.info.salestate))
            {
                h.tvSaleState.setVisibility(View.GONE);
            }
            else
            {
                h.tvSaleState.setVisibility(View.VISIBLE);
                h.tvSaleState.setText(h.info.salestate);
            }
            h.tvDistrict.setText(h.info.district);

            // The IM icon shows for any non-empty im_state other than "0", while the VR and video
            // icons below need exactly "1".
            if (!TextUtils.isEmpty(h.info.im_state) && !"0".equals(h.info.im_state))
            {
                h.ivIm.setVisibility(View.VISIBLE);
            }
            else
            {
                h.ivIm.setVisibility(View.GONE);
            }

            if ("1".equals(h.info.vr_video_exist))
            {
                h.ivVr.setVisibility(View.VISIBLE);
            }
            else
            {
                h.ivVr.setVisibility(View.GONE);
            }

            if ("1".equals(h.info.video_exist))
            {
                h.ivVideo.setVisibility(View.VISIBLE);
            }
            else
            {
                h.ivVideo.setVisibility(View.GONE);
            }
            // The tag container is hidden for every row.
            h.layoutTags.setVisibility(View.GONE);

            h.tvMainHouseType.setText(h.info.main_housetype);
            // "上涨" shows the rate in red with an up arrow, "下跌" in green with a down arrow, and
            // any other trend hides the label.
            if ("上涨".equals(h.info.price_trend))
            {
                h.tvPriceRate.setVisibility(View.VISIBLE);
                h.tvPriceRate.setTextColor(Color.parseColor("#FF4301"));
                h.tvPriceRate.setText(h.info.price_rate);
                Drawable upDrawable = context.getResources().getDrawable(R.drawable.arrow_red_u);
                // setCompoundDrawables draws using the drawable's own bounds, so they are set to
                // its minimum size first or the arrow would not show.
                upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());
                h.tvPriceRate.setCompoundDrawables(upDrawable, null, null, null);
            }
            else if ("下跌".equals(h.info.price_trend))
            {
                h.tvPriceRate.setVisibility(View.VISIBLE);
                h.tvPriceRate.setTextColor(Color.parseColor("#2dd38b"));
                h.tvPriceRate.setText(h.info.price_rate);
                Drawable downDrawable = context.getResources().getDrawable(R.drawable.arrow_green_d);
                downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
                h.tvPriceRate.setCompoundDrawables(downDrawable, null, null, null);
            }
            else
            {
                h.tvPriceRate.setVisibility(View.GONE);
                h.tvPriceRate.setText(h.info.price_trend);
                h.tvPriceRate.setCompoundDrawables(null, null, null, null);
            }
            bindHotHouseTags(h);
            if (resId == 1)
            {
                layoutPriceHouses.addView(child);
            }
            else
            {
                layoutAroundHouses.addView(child);
            }
            // The listener gets the holder and the section selector, so a click knows both the
            // project and which list it came from.
            child.setOnClickListener(new HotHouseClickListener(this, h, resId));
        }
    }

    /**
     * 绑定楼盘标签
     */
    private void bindHotHouseTags(HotHouseHolder h)
    {
        List<Integer> resIds = new ArrayList<Integer>();
        String[] values = new String[]{"support_car", "kft", "proj121", "ejq_state", "wx"};

        // Exactly three tag slots exist, and all are hidden first so only the tags found below
        // become visible.
        ImageView[] tags = new ImageView[]{h.ivTag1, h.ivTag2, h.ivTag3};

        for (int i = 0; i < tags.length; i++)
        {
            tags[i].setVisibility(View.GONE);
        }
        // Tags are collected in this order: parking, kefang, fangtuan, then erjia for ejq_state
        // "1" or erjia_no_chuangan for "2", then weixin.
        if (!TextUtils.isEmpty(h.info.support_car) && "1".equals(h.info.support_car))
        {
            resIds.add(R.drawable.parking);
        }
        if (!TextUtils.isEmpty(h.info.kft) && "1".equals(h.info.kft))
        {
            resIds.add(R.drawable.kefang);
        }
        if (!TextUtils.isEmpty(h.info.proj121) && "1".equals(h.info.proj121))
        {
            resIds.add(R.drawable.fangtuan);
        }
        if (!TextUtils.isEmpty(h.info.ejq_state) && "1".equals(h.info.ejq_state))
        {
            resIds.add(R.drawable.erjia);
        }
        else if (!TextUtils.isEmpty(h.info.ejq_state) && "2".equals(h.info.ejq_state))
        {
            resIds.add(R.drawable.erjia_no_chuangan);
        }
        if (!TextUtils.isEmpty(h.info.wx) && "1".equals(h.info.wx))
        {
            resIds.add(R.drawable.sc_weixin);
        }

        // With more than three tags only the first three are shown. Example: support_car, kft,
        // proj121 and wx all "1" gives four tags, and the weixin tag is left out.
        if (resIds.size() > 3)
        {
            for (int i = 0; i < 3; i++)
            {
                tags[i].setVisibility(View.VISIBLE);
                tags[i].setImageResource(resIds.get(i));
                if (i == 3)
                {
                    tags[i].setImageResource(R.drawable.sc_more);
                }
            }
        }
        else
        {
            // With three or fewer tags each one fills the next slot, and the unused slots stay
            // hidden.
            for (int i = 0; i < resIds.size(); i++)
            {
                tags[i].setVisibility(View.VISIBLE);
                tags[i].setImageResource(resIds.get(i));
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        // Every click registered in initListeners, bindHouseInfo and showMap's own listeners aside
        // arrives here and is told apart by view id.
        switch (v.getId())
        {
            // 查看图册
            case R.id.ivHousePic:
            case R.id.photo_album:
            case R.id.tvLookPhotoBook:
                // The picture, the album row and the "view album" text all open the same album
                // screen; pictype goes along as "id" only when it is non-empty.
                Intent intent = new Intent(context, PhotoAlbumActivity.class);
                intent.putExtra("title", "楼盘相册");
                intent.putExtra("city", cityName);
                intent.putExtra("hid", hid);
                if (null != houseInfo)
                {
                    NewHouseInfoDetailBean.NewHouseInfoEntity info = houseInfo.info;
                    if (null != info && !TextUtils.isEmpty(info.pictype))
                    {
                        intent.putExtra("id", info.pictype);
                    }
                }
                context.startActivity(intent);
                trackClick("焦点图");
                break;
            case R.id.layout_selling_types:         // 在售户型
                // Moves the host's pager to page 1 instead of starting a new screen.
                activity.viewPager.setCurrentItem(1);
                trackClick("在售户型");
                break;
            // 业主论坛
            case R.id.layout_forum:
                // Opens the forum in a web view only when the interaction data has a url;
                // otherwise it shows a toast.
                if (null != interactionInfo && !TextUtils.isEmpty(interactionInfo.url))
                {
                    Intent forumIntent = new Intent();
                    forumIntent.putExtra("url", interactionInfo.url);
                    forumIntent.putExtra("title", "业主论坛");
                    forumIntent.putExtra("come_from", "newhousecomment");
                    forumIntent.setClass(context, WebViewActivity.class);
                    startActivity(forumIntent);
                    trackClick("业主论坛");
                }
                else
                {
                    showToast("没有相应论坛");
                }
                break;
            // 周边楼盘
            case R.id.layout_nearby:                // 地图周边搜索
            // The map view and both nearby rows open the nearby-search map with search flag 0.
            case R.id.map:
            case R.id.nearby_houses:
                openNearbyMap(0);
                trackClick("附近楼盘");
                break;
            // 楼盘动态
            case R.id.layout_news:
                // 点击跳转到新闻详情, or WebView
                if (null != houseInfo)
                {
                    NewHouseInfoDetailBean.NewsInfoEntity news = houseInfo.news == null || houseInfo.news.isEmpty() ? null : houseInfo.news.get(0);
                    // An entry with no newsid opens nothing. With a link it opens in a web view
                    // with sharing on; without one it opens the news detail screen using newsid,
                    // type and vid.
                    if (null != news && !TextUtils.isEmpty(news.newsid))
                    {
                        Intent intent$ = null;
                        if (!TextUtils.isEmpty(news.link))
                        {
                            intent$ = new Intent();
                            intent$.setClass(context, WebViewActivity.class);
                            intent$.putExtra("url", news.link);
                            intent$.putExtra("title", news.title);
                            intent$.putExtra("share", true);
                        }
                        else
                        {
                            intent$ = new Intent(context, NewsDetailActivity.class);
                            ParameterBean parameterBean = new ParameterBean();
                            parameterBean.setNews_id(news.newsid);
                            parameterBean.setType(news.type);
                            parameterBean.setVid(news.vid);
                            intent$.putExtra("parameter_key", parameterBean);
                        }
                        context.startActivity(intent$);
                    }
                    // The click is tracked whenever houseInfo exists, even when no news screen was
                    // opened.
                    trackClick("最新消息");
                }
                break;
            // 收藏
            case R.id.layout_collect:
                // A logged-out user gets the login dialog, and the collect resumes in
                // onActivityResult. Both paths dereference houseInfo.info, so they need the info
                // response first.
                if (!UserBean.getInstance().isLogin())
                {
                    showLoginDialog(REQUEST_LOGIN_COLLECT);
                }
                else
                {
                    if (collected)
                    {
                        postOperate(houseInfo.info.hid, "xdel");
                    }
                    else
                    {
                        postOperate(houseInfo.info.hid, "xadd");
                    }
                }
                break;
            // 新浪微博
            case R.id.sharewb:
                // Each share button clicks the matching view in the host's share list and logs an
                // event with the project name and hid, only once the info is loaded.
                if (null != houseInfo)
                {
                    NewHouseInfoDetailBean.NewHouseInfoEntity entity = houseInfo.info;
                    if (null != entity)
                    {
                        View shareWb = activity.shareListLayout.findViewById(R.id.share_sinanew);
                        shareWb.performClick();
                        StatisticsUtil.onEvent(context, "楼盘", "楼盘详情页中部", "新浪微博", entity.name, entity.hid);
                    }
                }
                break;
            // Like follows the same pattern as collect: login dialog first, then the request from
            // onActivityResult.
            case R.id.layout_like:    // 点赞
                if (!UserBean.getInstance().isLogin())
                {
                    showLoginDialog(REQUEST_LOGIN_LIKE);
                }
                else
                {
                    requestLike();
                }
                break;
            // 微信好友
            case R.id.sharewx:
                if (null != houseInfo)
                {
                    NewHouseInfoDetailBean.NewHouseInfoEntity entity = houseInfo.info;
                    if (null != entity)
                    {
                        View wx = activity.shareListLayout.findViewById(R.id.share_weixin);
                        wx.performClick();
                        StatisticsUtil.onEvent(context, "楼盘", "楼盘详情页中部", "微信好友", entity.name, entity.hid);
                    }
                }
                break;
            // 朋友圈
            case R.id.sharewx_moments:
                if (null != houseInfo)
                {
                    NewHouseInfoDetailBean.NewHouseInfoEntity entity = houseInfo.info;
                    if (null != entity)
                    {
                        View wxShare = activity.shareListLayout.findViewById(R.id.share_wx_moments);
                        wxShare.performClick();
                        StatisticsUtil.onEvent(context, "楼盘", "楼盘详情页中部", "微信朋友圈", entity.name, entity.hid);
                    }
                }
                break;
            // QQ好友
            case R.id.shareqq:
                if (null != houseInfo)
                {
                    NewHouseInfoDetailBean.NewHouseInfoEntity entity = houseInfo.info;
                    if (null != entity)
                    {
                        View qq = activity.shareListLayout.findViewById(R.id.share_qq);
                        qq.performClick();
                        StatisticsUtil.onEvent(context, "楼盘", "楼盘详情页中部", "QQ好友", entity.name, entity.hid);
                    }
                }
                break;
            // QQ空间
            case R.id.shareqqkj:
                if (null != houseInfo)
                {
                    NewHouseInfoDetailBean.NewHouseInfoEntity entity = houseInfo.info;
                    if (null != entity)
                    {
                        View qqKj = activity.shareListLayout.findViewById(R.id.share_qqkj);
                        qqKj.performClick();
                        StatisticsUtil.onEvent(context, "楼盘", "楼盘详情页中部", "QQ空间", entity.name, entity.hid);
                    }
                }
                break;
            // 广告
            case R.id.iv_ad:
                // The ad click goes to AdLoader with whatever adBean holds at that moment.
                AdLoader.handleClick(context, adBean);
                break;
            default:
                break;
        }
    }

    private void showLoginDialog(int requestCode)
    {
        // Uses the activity's support fragment manager, so the fragment has to be attached when a
        // click opens the dialog.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        ConciseLoginFragment dialog = new ConciseLoginFragment();
        Bundle args = new Bundle();

        switch (requestCode)
        {
            case REQUEST_LOGIN_COLLECT:
                args.putString("arg_title", "请登录后收藏");
                args.putString("arg_button_name", "登录");
                args.putString("arg_data_gather", "tag_from_collect");
                args.putBoolean("dialog_cancel", true);
                dialog.setArguments(args);
                // The target fragment and request code send the dialog's result to this fragment's
                // onActivityResult, which chooses the follow-up by this code.
                dialog.setTargetFragment(this, REQUEST_LOGIN_COLLECT);
                dialog.show(fm, "tag_concise_login");
                break;
            case REQUEST_LOGIN_LIKE:
                args.putString("arg_title", "请登录后点赞");
                args.putString("arg_button_name", "登录");
                args.putString("arg_data_gather", "点赞");
                args.putBoolean("dialog_cancel", true);
                dialog.setArguments(args);
                dialog.setTargetFragment(this, REQUEST_LOGIN_LIKE);
                dialog.show(fm, "tag_concise_login");
                break;
            // Any other code builds the dialog but never shows it.
            default:
                break;
        }
    }

    public void setInfoCallback(InfoCallback infoCallback)
    {
        // Takes effect only for binds that come after it, because bindHouseInfo reads the field at
        // call time.
        this.infoCallback = infoCallback;
    }

    public void setScrollCallback(ScrollOffsetListener scrollCallback)
    {
        // Must be called before onCreateView for the initial onScrollChanged(0) in initViews to
        // reach it.
        this.scrollCallback = scrollCallback;
    }

    public void setPriceCallback(InteractionListener priceCallback)
    {
        this.priceCallback = priceCallback;
    }

    public void setShareCallback(MoreDetailListener shareCallback)
    {
        this.shareCallback = shareCallback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code alone chooses the follow-up; resultCode and data are not read.
        switch (requestCode)
        {
            case REQUEST_LOGIN_LIKE:
                requestLike();
                break;
            case REQUEST_LOGIN_COLLECT:
                if (requestCode == REQUEST_LOGIN_COLLECT)
                {
                    // Toggles based on the collected value read when the dialog was dismissed,
                    // sending "xdel" when it is set and "xadd" otherwise.
                    if (collected)
                    {
                        postOperate(houseInfo.info.hid, "xdel");
                    }
                    else
                    {
                        postOperate(houseInfo.info.hid, "xadd");
                    }
                }
                break;
            default:
                break;
        }
    }

    private void refreshCollectState()
    {
        // For a logged-out user the collect label and icon are left as they are.
        if (UserBean.getInstance().isLogin())
        {
            // Both values go through DatabaseUtils.sqlEscapeString, which wraps them as quoted SQL
            // literals. Example: hid 123 and uid 45 give " hid = '123' and uid = '45'".
            String where = " hid = " + DatabaseUtils.sqlEscapeString(String.valueOf(houseInfo.info.hid))
                    + " and uid = " + DatabaseUtils.sqlEscapeString(String.valueOf(UserBean.getInstance().getUid()));
            List<HouseSaveBean> list = ContentDB.getInstance().findAllByWhere(HouseSaveBean.class, where);
            if (null != list && list.size() > 0)
            {
                // Only the first matching row counts. Its flag "xadd" means collected and "xdel"
                // means not, and any other flag leaves the current state unchanged.
                HouseSaveBean bean = list.get(0);
                if ("xadd".equals(bean.flag))
                {
                    tvCollect.setText("已收藏");
                    ivCollectIcon.setImageResource(R.drawable.detail_info_collect_s);
                    collected = true;
                }
                else if ("xdel".equals(bean.flag))
                {
                    tvCollect.setText("收藏");
                    ivCollectIcon.setImageResource(R.drawable.detail_info_collect_none);
                    collected = false;
                }
            }
            else
            {
                // No stored row counts as not collected.
                tvCollect.setText("收藏");
                ivCollectIcon.setImageResource(R.drawable.detail_info_collect_none);
                collected = false;
            }
        }
    }

    private void postOperate(String hid, final String operate)
    {
        // The callback gets the operation and hid, so it can tell which change the server
        // answered.
        HttpRequest request = new HttpRequest(context, new InfoRequestCallback(this, operate, hid));
        JSONObject jsonObject = new JSONObject();
        try
        {
            // hid is sent as a one-entry JSON object from the project id to the current location
            // city code, not cityName. Example: {"123":"c1"}. If put fails, the hid parameter is
            // never added.
            jsonObject.put("" + hid, "" + LocationConfig.currentCityCode);
            request.addParam("hid", "" + jsonObject.toString());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // The "" + prefix turns a null value into the text "null" instead of leaving the parameter
        // out.
        request.addParam("mobile", "" + UserBean.getInstance().getEncryptMobile());
        request.addParam("mid", "" + DeviceUtils.getDeviceId(context));
        request.addParam("uid", "" + UserBean.getInstance().getUid());
        request.addParam("operate", "" + operate);
        request.sendRequest(1, StringConstants.HOUSE_COLLECT);
        // The loading state is shown after the request is sent.
        loadLayout.showLoading();
    }

    /**
     * Found in initViews, and only refreshCollectState changes its text.
     */
    TextView tvCollect;

    //点赞
    private void requestLike()
    {
        // Callers run this only for a logged-in user, so uid is expected to be set; it is added
        // without an empty check.
        String uid = UserBean.getInstance().getUid();
        HttpRequest httpRequest = new HttpRequest(context, new LikeRequestCallback(this));
        if (TextUtils.isEmpty(cityName))
        {
            httpRequest.addParam("city", LocationConfig.currentCityCode);
        }
        else
        {
            httpRequest.addParam("city", cityName);
        }
        httpRequest.addParam("hid", hid);
        httpRequest.addParam("uid", uid);
        // The like request goes out first and the click is tracked right after, whatever the
        // server answers.
        httpRequest.sendRequest(3, "house/house_dianzan.json");
        trackClick("点赞");
    }

    private void trackClick(String lid)
    {
        // Builds one click event for the data-collection table; house id and name are added only
        // when the info response is loaded, and city can be null.
        Map<String, String> event = new HashMap<String, String>();
        event.put("table", "ljmf_house_info_click");
        event.put("city", cityName);
        if (null != houseInfo && null != houseInfo.info)
        {
            event.put("house_id", houseInfo.info.hid);
            event.put("house_name", houseInfo.info.name);
        }
        event.put("click_ln", lid);
        // Sends the event through the shared data-collection utility, with lid as the clicked item
        // label.
        DataCollectionUtil.sendLejuData(context, event);
    }
}
