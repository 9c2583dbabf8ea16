/*
 * Shows the Discovery tab: a header with a scan row, a shake row and a top-right entry icon, then
 * a live section and a Q&A section. On first install, initDiscoveryData seeds a JSON cache in
 * preferences from the DiscoveryTool constants. loadCachedData renders the header from that cache.
 * initLoadingView asks the server for fresh data, overwrites the cache, re-renders the header from
 * it and builds the live and Q&A lists. The server request carries the city code in the field
 * city; onResume repeats the request when the current city code differs from it.
 */
package com.ralsanex.platform.discovery.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ralratra.chat.http.HttpUtil;
import com.ralsanex.platform.BaseActivity;
import com.ralsanex.platform.BaseFragment;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.discovery.bean.DiscoveryItemBean;
import com.ralsanex.platform.discovery.bean.DiscoveryItemBean.DiscoveryItemBeanInfo;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.util.EventTracker;
import com.ralsanex.platform.util.PageTracker;
import com.ralsanex.platform.util.UrlOpenUtil;
import com.ralsanex.platform.util.PrefUtil;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.wallet.util.JsonUtil;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.view.widget.HorizontalGridLayout;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description : 发现
 */
public class DiscoveryFragment extends BaseFragment {
    /**
     * Inflated once and kept across view recreation, so all view fields below stay bound to this
     * single hierarchy.
     */
    private View rootView;
    private TextView titleView;
    private ImageView rightIcon;
    private ImageView scanIcon;
    private TextView scanTitle;
    private TextView scanDesc;
    private LinearLayout scanLayout;
    private ImageView shakeIcon;
    private TextView shakeTitle;
    private TextView shakeDesc;
    private LinearLayout shakeLayout;

    private LoadLayout loadLayout;
    private LinearLayout contentLayout;

    private LinearLayout liveLayout;
    private HorizontalGridLayout liveGrid;
    private LinearLayout liveMoreLayout;

    private LinearLayout qaLayout;
    private LinearLayout qaColumnLayout;
    private LinearLayout qaImageLayout;
    private LinearLayout qaTextLayout;
    private LinearLayout qaMoreLayout;

    /**
     * The most recent network request; held so a reload or onDestroy can cancel it.
     */
    private Call netCall;
    private View statusBarView;
    /**
     * The city code sent with the last request; empty until initTitleAndCity copies
     * LocationConfig.currentCityCode into it.
     */
    private String city = "";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Only the first call inflates and runs initData; later calls return the same view, so
        // listeners and loaded content survive view recreation.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.layout_discovery, null);
            initData();
        }
        return rootView;
    }

    /**
     * Order matters: views must be found before listeners and data binding, and initTitleAndCity
     * must set city before initLoadingView sends it.
     */
    @Override
    protected void initData() {
        initViews();
        initListeners();
        initTitleAndCity();
        initLoadingView();
    }

    @Override
    protected void initViews() {
        // The cache is seeded here, before initTitleAndCity reads it in loadCachedData.
        super.initViews();
        //初始化本地缓存数据
        initDiscoveryData();
        statusBarView = ViewUtil.findView(rootView, R.id.status_bar_view);
        rightIcon = (ImageView) ViewUtil.findView(rootView, R.id.icon_right);
        titleView = (TextView) ViewUtil.findView(rootView, R.id._title);
        rightIcon.setVisibility(View.VISIBLE);
        rootView.findViewById(R.id._back).setVisibility(View.INVISIBLE);
        rootView.findViewById(R.id._baseRight_text).setVisibility(View.INVISIBLE);

        //“扫一扫”
        scanIcon = (ImageView) ViewUtil.findView(rootView, R.id.iv_scan);
        scanTitle = (TextView) ViewUtil.findView(rootView, R.id.tv_scan_title);
        scanDesc = (TextView) ViewUtil.findView(rootView, R.id.tv_scan_desc);
        scanLayout = (LinearLayout) ViewUtil.findView(rootView, R.id.ll_scan_layout);
        //"摇一摇"
        shakeIcon = (ImageView) ViewUtil.findView(rootView, R.id.iv_shake);
        shakeTitle = (TextView) ViewUtil.findView(rootView, R.id.tv_shake_title);
        shakeDesc = (TextView) ViewUtil.findView(rootView, R.id.tv_shake_desc);
        shakeLayout = (LinearLayout) ViewUtil.findView(rootView, R.id.ll_shake_layout);

        loadLayout = (LoadLayout) ViewUtil.findView(rootView, R.id.load_layout);
        contentLayout = (LinearLayout) ViewUtil.findView(rootView, R.id.content_layout);
        //直播
        liveGrid = (HorizontalGridLayout) ViewUtil.findView(rootView, R.id.gl_live);
        liveMoreLayout = (LinearLayout) ViewUtil.findView(rootView, R.id.ll_live_more_layout);
        liveLayout = (LinearLayout) ViewUtil.findView(rootView, R.id.ll_live_layout);

        //问答
        qaColumnLayout = (LinearLayout) ViewUtil.findView(rootView, R.id.ll_qa_column);
        qaImageLayout = (LinearLayout) ViewUtil.findView(rootView, R.id.ll_qa_image);
        qaTextLayout = (LinearLayout) ViewUtil.findView(rootView, R.id.ll_qa_text);
        qaLayout = (LinearLayout) ViewUtil.findView(rootView, R.id.ll_qa_layout);
        qaMoreLayout = (LinearLayout) ViewUtil.findView(rootView, R.id.ll_qa_more_layout);

        //设置状态栏占位视图的高度与颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, the placeholder view is sized to the status bar height. It is
            // white when the host activity reports light status bar mode, light blue otherwise;
            // the cast requires the host to be a BaseActivity.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
            layoutParams.height = ViewUtil.getStatusBarHeight(getActivity());
            int color = ((BaseActivity) getActivity()).isStatusBarLightMode() ? R.color.white : R.color.light_blue;
            statusBarView.setBackgroundColor(ContextCompat.getColor(context, color));
            statusBarView.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // Retrying from the error state shows the loading state at once and schedules a full
        // reload 300 ms later.
        loadLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLayout.showLoading();
                ViewUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initLoadingView();
                    }
                }, 300);
            }
        });
    }

    /**
     * 初始化发现本地缓存数据
     */
    private void initDiscoveryData() {
        // Runs only while the preferences flag is false, so the default data is written once and
        // later server data in the same key is not overwritten.
        if (!PrefUtil.getBoolean("leju_is_discover_data_inited", false)) {
            PrefUtil.putBoolean("leju_is_discover_data_inited", true);
            //右上角“有趣”入口
            JSONObject json = new JSONObject();
            JSONObject youqu = new JSONObject();
            try {
                youqu.put("res_id", DiscoveryTool.INTERESTING.resId);
                youqu.put("show", DiscoveryTool.INTERESTING.show);
                youqu.put("link", DiscoveryTool.INTERESTING.link);
                json.put("youqu", youqu);
                //发现项
                JSONArray toolArray = new JSONArray();
                // Every constant, INTERESTING included, goes into find, so the seeded list has
                // three entries in declaration order; loadCachedData only reads entries 0 and 1.
                for (DiscoveryTool tool : DiscoveryTool.values()) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("title", tool.title);
                    jsonObject.put("introduce", tool.introduce);
                    jsonObject.put("link", tool.link);
                    jsonObject.put("res_id", tool.resId);
                    toolArray.put(jsonObject);
                }
                json.put("find", toolArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Written even if a put failed, in which case the stored JSON holds only what was
            // added before the exception.
            PrefUtil.putString("leju_discover_data_key", json.toString());
        }
    }

    private void initTitleAndCity() {
        titleView.setText(R.string.discovery);
        city = LocationConfig.currentCityCode;
        //加载本地缓存数据，刷新UI视图
        loadCachedData();
    }

    /**
     * 加载本地缓存数据，刷新UI视图
     */
    private void loadCachedData() {
        JSONObject json = null;
        try {
            // An unparsable stored string, such as the empty default, leaves json null and skips
            // all header binding.
            json = new JSONObject(PrefUtil.getString("leju_discover_data_key", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (!StringUtils.isNull(json)) {
            //右上角“有趣”入口
            final DiscoveryItemBeanInfo youqu = JsonUtil.fromJson(json.optJSONObject("youqu"), DiscoveryItemBean.DiscoveryItemBeanInfo.class);
            //先隐藏右上角图标，有链接时再显示
            rightIcon.setVisibility(View.INVISIBLE);
            if (youqu != null) {
                rightIcon.setVisibility(StringUtils.isNotEmpty(youqu.link) ? View.VISIBLE : View.INVISIBLE);
                if (StringUtils.isNotEmpty(youqu.image)) {
                    // With a remote image URL, the image is loaded and the bundled res_id is
                    // passed along; without one, the bundled resource is set directly.
                    ImageLoader2.load(rightIcon, youqu.image, youqu.res_id);
                } else {
                    rightIcon.setImageResource(youqu.res_id);
                }

                // The listener captures this youqu object, so a click opens the link from the most
                // recent load.
                rightIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UrlOpenUtil.openUrl(getActivity(), youqu.link);
                    }
                });
            }

            //发现项
            List<DiscoveryItemBean.DiscoveryItemBeanInfo> findList = JsonUtil.parseArray(json.optJSONArray("find"), new TypeToken<List<DiscoveryItemBean.DiscoveryItemBeanInfo>>() {
            });
            // At least two entries are needed: index 0 binds the scan row and index 1 the shake
            // row; extra entries are ignored. With fewer, both rows keep their previous text,
            // icons and listeners.
            if (StringUtils.isNotEmpty(findList) && findList.size() >= 2) {
                //获取第一项：扫一扫
                final DiscoveryItemBeanInfo scan = findList.get(0);
                bindItem(scanTitle, scanDesc, scanIcon, scan);
                scanLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UrlOpenUtil.openUrl(getActivity(), scan.link);
                    }
                });

                //获取第二项：摇一摇
                final DiscoveryItemBeanInfo shake = findList.get(1);
                bindItem(shakeTitle, shakeDesc, shakeIcon, shake);
                shakeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UrlOpenUtil.openUrl(getActivity(), shake.link);
                    }
                });
            }
        }
    }

    /**
     * Fills one header row from an item: title, description, and an icon that comes from the
     * remote image when present, otherwise from res_id.
     */
    private void bindItem(TextView title, TextView desc, ImageView icon,
            DiscoveryItemBeanInfo info) {
        title.setText(info.title);
        desc.setText(info.introduce);
        if (StringUtils.isNotEmpty(info.image)) {
            ImageLoader2.load(icon, info.image, info.res_id);
        } else {
            icon.setImageResource(info.res_id);
        }
    }

    protected void initLoadingView() {
        // The icon stays hidden while loading; loadCachedData shows it again after a successful
        // response when the new youqu has a link.
        rightIcon.setVisibility(View.INVISIBLE);
        loadLayout.showLoadingAndHide(contentLayout);
        // Cancels any earlier request so only the newest response updates the screen and netCall
        // always tracks one call.
        HttpUtil.cancelRequest(netCall);
        HttpRequest netHelper = new HttpRequest(context, new HttpCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                // Results are applied only when ViewUtil does not report the fragment invalid,
                // since every step below touches views.
                if (!ViewUtil.isInvalid(DiscoveryFragment.this)) {
                    // Missing payload or an unparsable bean both end in the error state with
                    // content hidden.
                    final JSONObject json = getEntryObjectFromResponse(object);
                    if (StringUtils.isNull(json)) {
                        loadLayout.showErrorAndHide(contentLayout);
                        return;
                    }
                    //解析发现接口数据
                    final DiscoveryItemBean bean = JsonUtil.fromJson(json, DiscoveryItemBean.class);
                    if (bean == null) {
                        loadLayout.showErrorAndHide(contentLayout);
                        return;
                    }
                    //将发现接口数据缓存到本地
                    JSONObject cachedJson = new JSONObject();
                    try {
                        cachedJson.put("find", json.optJSONArray("find"));
                        cachedJson.put("youqu", json.optJSONObject("youqu"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The cache is written before loadCachedData runs, so the header is rendered
                    // from the new server data by the same code used at startup.
                    PrefUtil.putString("leju_discover_data_key", cachedJson.toString());
                    //刷新发现UI视图
                    loadCachedData();

                    //直播
                    showLive(bean);
                    //问答
                    if (StringUtils.isEmpty(bean.baike_menu) && StringUtils.isEmpty(bean.tuijian_baike) && StringUtils.isEmpty(bean.hot_baike)) {
                        qaLayout.setVisibility(View.GONE);
                    } else {
                        qaLayout.setVisibility(View.VISIBLE);
                        //分类菜单
                        showMenu(bean);
                        //推荐问答
                        showBaikeImages(bean);
                        //热门问答
                        showBaikeText(bean);
                        //更多
                        qaMoreLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens baike_more in WebViewActivity under the url extra; the
                                // object is captured from this response.
                                startActivity(new Intent(context, WebViewActivity.class).putExtra("url", bean.baike_more));
                            }
                        });
                    }

                    // Content is shown only after every section has been rebuilt.
                    loadLayout.showContentAndShow(contentLayout);
                }
            }

            @Override
            public boolean onFailure(String message, String url) {
                // The error state is applied only while the fragment is attached and its activity
                // exists and is not finishing.
                if (!isDetached() && getActivity() != null && !getActivity().isFinishing()) {
                    loadLayout.showErrorAndHide(contentLayout);
                }
                return true;
            }

            @Override
            public void onComplete() {
            }
        });

        // The city code is sent as the city parameter; this is what onResume compares against to
        // decide on a reload.
        netHelper.addParam("city", city);
        // The returned Call is stored so later reloads and onDestroy can cancel it.
        netCall = netHelper.send("recommend/is_show.json");
    }

    private void showLive(final DiscoveryItemBean bean) {
        // Cleared first so repeated loads do not append duplicate items.
        liveGrid.removeAllViews();

        if (StringUtils.isEmpty(bean.zhibo)) {
            liveLayout.setVisibility(View.GONE);
        } else {
            liveLayout.setVisibility(View.VISIBLE);
            // One inflated item per entry, each showing a cover image, a status badge and a title.
            for (final DiscoveryItemBean.LiveData data : bean.zhibo) {
                View view = View.inflate(context, R.layout.layout_item_discovery_live, null);
                ImageView imageView = (ImageView) ViewUtil.findView(view, R.id.iv_live_image);
                ImageView statusView = (ImageView) ViewUtil.findView(view, R.id.iv_live_status);
                TextView titleView = (TextView) ViewUtil.findView(view, R.id.tv_live_title);

                ImageLoader2.load(imageView, data.pic, R.drawable.ic_default_small);
                // Codes 0, 1 and 2 map to badges; any other value, null included, maps to NONE and
                // the badge is hidden. Items are freshly inflated, so no earlier visibility
                // carries over.
                LiveStatus status = LiveStatus.fromCode(data.status);
                if (LiveStatus.NONE.equals(status)) {
                    statusView.setVisibility(View.GONE);
                } else {
                    statusView.setImageResource(status.iconRes);
                }
                titleView.setText(data.title);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(context, WebViewActivity.class).putExtra("url", data.link));
                        // Besides opening the link, a click records an event with the section
                        // label, item title, link and page name.
                        EventTracker.trackItemClick(context, "直播", data.title, data.link, "发现页面");
                    }
                });

                liveGrid.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            //更多
            liveMoreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(context, WebViewActivity.class).putExtra("url", bean.zhibo_more));
                }
            });
        }
    }

    private void showMenu(DiscoveryItemBean bean) {
        // Each Q&A builder clears its container before rebuilding, so a section with an empty list
        // ends up blank instead of keeping old rows.
        qaColumnLayout.removeAllViews();
        if (!StringUtils.isEmpty(bean.baike_menu)) {
            for (final DiscoveryItemBean.MenuData menuData : bean.baike_menu) {
                View view = View.inflate(context, R.layout.layout_item_qa_menu, null);
                ImageView imageView = (ImageView) ViewUtil.findView(view, R.id.iv_menu_pic);
                TextView textView = (TextView) ViewUtil.findView(view, R.id.tv_menu_title);

                ImageLoader2.load(imageView, menuData.pic, R.drawable.ic_qa_menu_loading);
                textView.setText(menuData.title);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(context, WebViewActivity.class).putExtra("url", menuData.link));
                        // All three Q&A sections log the same event id with the same label, so
                        // clicks are not told apart by section.
                        PageTracker.onEvent(context, "ljmf_discover_click", "问答");
                    }
                });

                qaColumnLayout.addView(view);
            }
        }
    }

    /**
     * Recommended items are shown as image-and-title rows; a click opens their url field, not a
     * link field.
     */
    private void showBaikeImages(DiscoveryItemBean bean) {
        qaImageLayout.removeAllViews();

        if (!StringUtils.isEmpty(bean.tuijian_baike)) {
            for (final DiscoveryItemBean.BaikeData baikeImage : bean.tuijian_baike) {
                View view = View.inflate(context, R.layout.layout_item_qa_image, null);
                ImageView imageView = (ImageView) ViewUtil.findView(view, R.id.iv_baike_pic);
                TextView textView = (TextView) ViewUtil.findView(view, R.id.tv_baike_title);

                ImageLoader2.load(imageView, baikeImage.pic, R.drawable.ic_default_small);
                textView.setText(baikeImage.title);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(context, WebViewActivity.class).putExtra("url", baikeImage.url));
                        PageTracker.onEvent(context, "ljmf_discover_click", "问答");
                    }
                });

                qaImageLayout.addView(view);
            }
        }

    }

    /**
     * Hot items are text rows showing the title and its column name; a click opens the url field.
     */
    private void showBaikeText(DiscoveryItemBean bean) {
        qaTextLayout.removeAllViews();

        if (!StringUtils.isEmpty(bean.hot_baike)) {
            for (final DiscoveryItemBean.BaikeData baikeText : bean.hot_baike) {
                View view = View.inflate(context, R.layout.layout_item_qa_text, null);
                TextView valueTitle = (TextView) ViewUtil.findView(view, R.id.tv_baike_title);
                TextView valueColumn = (TextView) ViewUtil.findView(view, R.id.tv_baike_column);

                valueTitle.setText(baikeText.title);
                valueColumn.setText(baikeText.topcolumn);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(context, WebViewActivity.class).putExtra("url", baikeText.url));
                        PageTracker.onEvent(context, "ljmf_discover_click", "问答");
                    }
                });

                qaTextLayout.addView(view);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //如果当前城市与上一次记录不一致，则重新加载发现数据
        if (!LocationConfig.currentCityCode.equals(city)) {
            city = LocationConfig.currentCityCode;
            initLoadingView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels whatever request netCall still tracks when the fragment is destroyed.
        HttpUtil.cancelRequest(netCall);
    }

    /**
     * @description : 发现项枚举，包含“扫一扫”、“摇一摇”、“有趣”
     */
    private enum DiscoveryTool {
        //扫一扫
        SCAN("扫一扫", "扫出活动惊喜", R.mipmap.ic_discovery_scan, "lejuplatform://find/sweep", "1"),
        //摇一摇
        SHAKE("摇一摇", "发现身边事", R.mipmap.ic_discovery_shake, "lejuplatform://find/shake", "1"),
        //有趣
        INTERESTING("", "", R.mipmap.ic_discovery_interesting, "http://open.discovery.example/?city=bj", "1");

        public String title;
        public String introduce;
        public int resId;
        public String link;
        /**
         * Written to the cache only for the youqu entry and not read by this class.
         */
        public String show;

        DiscoveryTool(String title, String introduce, int resId, String link, String show) {
            this.title = title;
            this.introduce = introduce;
            this.resId = resId;
            this.link = link;
            this.show = show;
        }
    }

    /**
     * @description : 直播状态枚举
     */
    private enum LiveStatus {
        LIVE_ABOUT_TO_START("0", R.mipmap.ic_live_about_to_start),
        LIVING("1", R.mipmap.ic_discovery_living),
        LIVE_REPLAY("2", R.mipmap.ic_discovery_live_replay),
        NONE("", 0);

        private String code;
        private int iconRes;

        LiveStatus(String code, int iconRes) {
            this.iconRes = iconRes;
            this.code = code;
        }

        /**
         * A linear scan over all constants. A null code matches nothing and returns NONE; an empty
         * code matches NONE's own empty code, with the same result.
         */
        public static LiveStatus fromCode(String code) {
            for (LiveStatus status : LiveStatus.values()) {
                if (status.code.equals(code)) {
                    return status;
                }
            }
            return LiveStatus.NONE;
        }
    }
}
