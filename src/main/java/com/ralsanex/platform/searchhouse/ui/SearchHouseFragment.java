/*
 * Runs a map screen for finding new-build housing. It shows an AMap MapView, fetches the city's
 * house markers and a market summary over HTTP, and shows a selected house in a bottom popup with
 * actions to collect, share, chat, call and book services. onCreateView inflates the root view
 * once and calls init, which runs initMap, initLayout and loadData in that order, so the map
 * helper, observers and houseRequest exist before any view listener can fire. Responses go to
 * callback objects built with this fragment, which reach private methods through the package-level
 * static forwarders. State shared across methods includes mapInfo, currentHid, houseList, the
 * global LocationConfig city and coordinates, and StringConstants.popupShowing, which showPopup
 * and dismissPopup keep in step with the popup.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.ralsanex.platform.BaseFragment;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.MainActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.discovery.ui.ChatBoxActivity;
import com.ralsanex.platform.lib.util.SpanUtil;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.mine.ui.ConciseLoginFragment;
import com.ralsanex.platform.mine.util.LocationObserver;
import com.ralsanex.platform.mine.util.LocationObserverManager;
import com.ralsanex.platform.recommend.bean.SwitchCityObserverManager;
import com.ralsanex.platform.searchhouse.bean.HouseSaveBean;
import com.ralsanex.platform.searchhouse.bean.MapAreaBean;
import com.ralsanex.platform.searchhouse.bean.NewHouseInfo;
import com.ralsanex.platform.searchhouse.bean.NewHouseMapInfoBean;
import com.ralsanex.platform.searchhouse.bean.NewHouseMarketInfoBean;
import com.ralsanex.platform.searchhouse.bean.ShareBean;
import com.ralsanex.platform.searchhouse.observer.HouseStateManager;
import com.ralsanex.platform.searchhouse.observer.HouseStateObserver;
import com.ralsanex.platform.searchhouse.picker.CityPicker;
import com.ralsanex.platform.searchhouse.view.AreaPopup;
import com.ralsanex.platform.searchhouse.view.AreaPopupListener;
import com.ralsanex.platform.util.PageTracker;
import com.ralsanex.platform.util.NetworkUtils2.ConnectivityChecker;
import com.ralsanex.platform.util.OnItemActionListener;
import com.ralsanex.platform.util.OnLocationListener;
import com.ralsanex.platform.util.StatisticsUtil;
import com.ralsanex.platform.util.StringConstants;
import com.ralsanex.platform.util.map.MapConfig;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.view.dialog.CallDialog;
import com.ralsanex.socket.bean.CareBean;
import com.ralsanex.socket.bean.IMMessageBaseBean;
import com.ralsanex.socket.db.IMConversation;
import com.ralsanex.socket.model.IMMessageModel;
import com.ralsanex.socket.util.IMSharedPrefUtil;
import com.ralsanex.socket.util.UriBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地图找房
 * 
 */
public class SearchHouseFragment extends BaseFragment implements View.OnClickListener, OnLocationListener,
		OnItemActionListener {
	/**
	 * 搜索界面MapView
	 */
	private MapView mapView;
	private int speechRequestCode = 101;
	/**
	 * 登录后收藏的请求码
	 */
	private int loginRequestCode = 102;// 登录后收藏的请求码
	/**
	 * 搜索界面根布局
	 */
	View rootView;
	/**
	 * 请求新房信息的http请求
	 */
	com.ralsanex.platform.http.RequestTask houseRequest = null;
	/**
	 * 请求楼盘泡泡信息的http请求
	 */
	com.ralsanex.platform.http.RequestTask mapInfoRequest = null;
	// 请求的条数
	private static int pageSize = 10;
	/**
	 * 重新定位的图标
	 */
	private ImageView locateImage;
	/**
	 * 语音搜索的图标
	 */
	private ImageView speechSearchImage;
	/**
	 * 地图加载中的布局
	 */
	LinearLayout loadLayout;
	/**
	 * map加载的提示信息
	 */
	TextView tipText;
	/**
	 * 新盘分类信息的在售楼盘
	 */
	private TextView marketCountText;
	/**
	 * 新盘分类信息的最新开盘
	 */
	private TextView openCountText;
	/**
	 * 新盘分类信息的均价
	 */
	private TextView avgPriceText;
	/**
	 * 新盘分类信息的趋势
	 */
	private TextView trendText;
	/**
	 * 界面头布局的新房列表图标
	 */
	private ImageView houseListIcon;
	/**
	 * 界面头布局的新房筛选条件图标
	 */
	private ImageView houseFilterIcon;
	/**
	 * 看房团入口图标
	 */
	private ImageView lookTeamIcon;
	/**
	 * 专车入口图标
	 */
	private ImageView carIcon;
	/**
	 * 查看分类信息的单元格布局
	 */
	private LinearLayout priceLayout;
	/**
	 * Row holding the on-sale, newly-opened and price cells; bindMarketInfo hides the whole row
	 * when both counts are empty or "0".
	 */
	private LinearLayout marketLayout;
	/**
	 * 泡泡布局点击的布局
	 */
	private RelativeLayout detailLayout;
	/**
	 * 楼盘服务列表
	 */
	private ListView serviceList;
	/**
	 * Rebuilt on every bindMapInfo call; showPopup measures its first row to size serviceList, so
	 * it must be set before showPopup runs.
	 */
	private com.ralsanex.platform.searchhouse.adapter.HouseServiceAdapter serviceAdapter;
	/**
	 * 加载失败的布局，重试的按钮
	 */
	LinearLayout loadFailLayout;
	/**
	 * Set in initMap only when both global coordinates are non-zero; otherwise it stays null.
	 */
	LatLng centerLatLng;
	List<MapAreaBean> mapAreas;

	static int limit = 5;
	/**
	 * initMap rewrites the value 2 to 1 when the located city is unknown or equals the chosen
	 * city, and to 0 when they differ; any other value is left as is.
	 */
	private int locateMode;
	/**
	 * Built on first use in showSwitchCityDialog and reused afterwards; locateDialog follows the
	 * same pattern in showLocateFailDialog.
	 */
	Dialog cityDialog;
	Dialog locateDialog;

	/**
	 * Null until the first showPopup creates it, and reused after that; dismissPopup checks for
	 * null before dismissing.
	 */
	PopupWindow popupWindow;
	/**
	 * 泡泡的布局
	 */
	private View popupParentLayout;
	/**
	 * 楼盘信息
	 */
	NewHouseMapInfoBean mapInfo;
	/**
	 * 跳转的意图
	 */
	private Intent jumpIntent;
	/**
	 * 楼盘id
	 */
	String currentHid;
	/**
	 * 看房类型名称
	 */
	private String lookHouseTitle;
	/**
	 * 看房的项目id
	 */
	private String lookHouseLid;
	/**
	 * 泡泡布局的名称
	 */
	private TextView nameText;
	/**
	 * 泡泡布局的价格
	 */
	private TextView priceText;
	/**
	 * 泡泡布局的VR
	 */
	private ImageView vrIcon;
	/**
	 * 泡泡布局的视频
	 */
	private ImageView videoIcon;
	/**
	 * 泡泡布局的价格趋势
	 */
	private TextView rateText;
	/**
	 * 泡泡布局的价格趋势布局
	 */
	private View rateLayout;
	/**
	 * 泡泡布局的区域
	 */
	private TextView districtText;
	/**
	 * 泡泡布局的户型面积
	 */
	private TextView housetypeText;
	/**
	 * 泡泡布局的描述
	 */
	private TextView specialText;
	/**
	 * 泡泡布局收藏的文字
	 */
	TextView collectText;
	/**
	 * 泡泡布局的楼盘图片
	 */
	private ImageView houseImage;
	/**
	 * 泡泡布局的约看房
	 */
	private ImageView lookHouseButton;
	/**
	 * 泡泡布局收藏的图标
	 */
	ImageView collectIcon;
	/**
	 * 服务列表的提示动画图标
	 */
	private ImageView animImage;
	/**
	 * 收藏的布局
	 */
	private LinearLayout collectLayout;
	/**
	 * 分享布局
	 */
	private LinearLayout shareLayout;
	/**
	 * IM布局
	 */
	private LinearLayout imLayout;
	/**
	 * 打电话布局
	 */
	private LinearLayout callLayout;
	/**
	 * 关闭布局
	 */
	private LinearLayout closeLayout;
	/**
	 * 泡泡布局下部的内容，整体布局
	 */
	private RelativeLayout popupContent;
	/**
	 * 服务布局
	 */
	private RelativeLayout serviceLayout;
	/**
	 * 服务列表的布局
	 */
	private RelativeLayout serviceTopLayout;
	/**
	 * 分享的bean
	 */
	private ShareBean shareBean;

	/** 当前城市 (用于判断是否已切换到其他城市) */
	private String lastCity;// 当前城市

	// 地图操作
	HouseMapManager mapHelper;
	/**
	 * 加载楼盘源信息的提示
	 */
	private TextView loadingText;
	/**
	 * 新房信息集合
	 */
	List<NewHouseInfo> houseList = new ArrayList<NewHouseInfo>();
	/**
	 * 是否加载过数据
	 */
	boolean loaded = false;
	/**
	 * 手动点击定位标识，手动点击定位时置为true
	 */
	boolean pendingLocate = false;
	/**
	 * 地图上楼盘服务信息缓存
	 */
	Map<String, NewHouseMapInfoBean> mapInfoCache = new HashMap<String, NewHouseMapInfoBean>();
	// 临时位置信息集合
	private HashMap<String, String> tempMap = new HashMap<String, String>();
	/**
	 * 地图的参数集合
	 */
	HashMap<String, String> mapParams = new HashMap<String, String>();
	/** 地图区域弹窗 */
	AreaPopup mapAreaPopup = null;
	/**
	 * 刷新界面数据的标识
	 */
	boolean resumeRefresh = false;
	/**
	 * 是否保留楼盘选中状态，默认为true
	 */
	boolean keepSelect = true;

	/**
	 * Sends the coordinates to the nearby-house URL with request type 1, and the reply goes to a
	 * NearbyHouseCallback holding this fragment. The doubles are sent as Java strings, so 39.9
	 * becomes "39.9".
	 */
	private void requestNearbyHouses(double lat, double lng) {
		com.ralsanex.platform.http.RequestTask request = new com.ralsanex.platform.http.RequestTask(getActivity(),
				new NearbyHouseCallback(this));
		request.addParam("appkey", "YOUR_APP_KEY");
		request.addParam("lat", "" + lat);
		request.addParam("lng", "" + lng);
		request.execute(1, StringConstants.NEARBY_HOUSE_URL);
	}

	/**
	 * Looks up each popup child that bindMapInfo and showPopup write to, and routes the popup's
	 * buttons to onClick. These fields stay null until this runs, so it must come before any
	 * bindMapInfo; initLayout calls it last.
	 */
	private void bindViews(View view) {
		nameText = (TextView) view.findViewById(R.id.tv_name);
		priceText = (TextView) view.findViewById(R.id.tv_price);
		vrIcon = (ImageView) view.findViewById(R.id.iv_vr);
		videoIcon = (ImageView) view.findViewById(R.id.iv_video);
		rateText = (TextView) view.findViewById(R.id.tv_rate);
		districtText = (TextView) view.findViewById(R.id.tv_district);
		housetypeText = (TextView) view.findViewById(R.id.tv_housetype);
		specialText = (TextView) view.findViewById(R.id.tv_special);
		collectText = (TextView) view.findViewById(R.id.tv_collect);
		houseImage = (ImageView) view.findViewById(R.id.iv_house);
		lookHouseButton = (ImageView) view.findViewById(R.id.btn_see);
		collectIcon = (ImageView) view.findViewById(R.id.iv_collect);
		animImage = (ImageView) view.findViewById(R.id.iv_msg_house_notice);
		collectLayout = (LinearLayout) view.findViewById(R.id.ll_collect);
		shareLayout = (LinearLayout) view.findViewById(R.id.ll_share);
		imLayout = (LinearLayout) view.findViewById(R.id.ll_im);
		callLayout = (LinearLayout) view.findViewById(R.id.ll_call);
		closeLayout = (LinearLayout) view.findViewById(R.id.ll_close);
		detailLayout = (RelativeLayout) view.findViewById(R.id.rl_house_detail);
		popupContent = (RelativeLayout) view.findViewById(R.id.rl_detail);
		serviceTopLayout = (RelativeLayout) view.findViewById(R.id.rl_doctor_contract);
		serviceLayout = (RelativeLayout) view.findViewById(R.id.rl_promotion);
		serviceList = (ListView) view.findViewById(R.id.listview_doctor_contract);
		rateLayout = view.findViewById(R.id.v_rate);

		lookHouseButton.setOnClickListener(this);
		collectLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		imLayout.setOnClickListener(this);
		callLayout.setOnClickListener(this);
		detailLayout.setOnClickListener(this);
		closeLayout.setOnClickListener(this);
	}

	/**
	 * 分享楼盘
	 */
	private void buildShareBean(NewHouseMapInfoBean info) {
		// With no info the old shareBean is kept, so onClick then shares whatever it already
		// holds, or nothing if it is still null.
		if (info != null && info.info != null) {
			shareBean = new ShareBean();
			shareBean.setTitle(info.info.name);

			// With price "1.2万/平" and special "近地铁" the content becomes "价格:1.2万/平    特色:近地铁";
			// either part is left out when empty.
			StringBuffer sb = new StringBuffer();
			if (!TextUtils.isEmpty(info.info.price_display)) {
				sb.append("价格:" + info.info.price_display + "    ");
			}
			if (!TextUtils.isEmpty(info.info.special)) {
				sb.append("特色:" + info.info.special);
			}
			shareBean.setContent(sb.toString());
			shareBean.setHid(info.info.hid);
			shareBean.setCity(LocationConfig.currentCityCode);
			shareBean.setCityCN(LocationConfig.cityName);
			shareBean.setSpecial(info.info.special);
		}
	}

	/**
	 * 绑定新盘的分类信息
	 */
	private void bindMarketInfo(NewHouseMarketInfoBean bean) {
		// The row is made visible first; the count checks below may hide it again.
		marketLayout.setVisibility(View.VISIBLE);

		String count = "";
		// A missing or "0" count is shown as "0" but its text is hidden. If the opening count is
		// also empty or "0", the whole row is hidden.
		if (TextUtils.isEmpty(bean.count)||"0".equals(bean.count)) {
			count = "0";
			marketCountText.setVisibility(View.GONE);
			if (TextUtils.isEmpty(bean.kaipan)||"0".equals(bean.kaipan))
				marketLayout.setVisibility(View.GONE);
		} else {
			count = "" + bean.count;
			marketCountText.setVisibility(View.VISIBLE);
		}
		String marketCount = "在售楼盘" + count + "个";

		String kaiPan = "";
		if (TextUtils.isEmpty(bean.kaipan)||"0".equals(bean.kaipan)) {
			kaiPan = "0";
			openCountText.setVisibility(View.GONE);
		} else {
			kaiPan = "" + bean.kaipan;
			openCountText.setVisibility(View.VISIBLE);
		}
		String openCount = "最新开盘" + kaiPan + "个";

		String catPrice = "";
		// An empty price or one starting with "0.0" is treated as no price and hides the price
		// cell; a value such as "10.0元/平" is shown.
		if (TextUtils.isEmpty(bean.price)||"0.0".equals(bean.price) || bean.price.startsWith("0.0")) {
			catPrice = "0.0元/平";
			priceLayout.setVisibility(View.GONE);
		} else {
			catPrice = bean.price;
			priceLayout.setVisibility(View.VISIBLE);
		}
		String avgPrice = "均价" + catPrice;

		marketCountText.setText(marketCount);
		openCountText.setText(openCount);
		avgPriceText.setText(avgPrice);

		// Only the number is coloured. "在售楼盘" is four characters, so count "12" gives a span from
		// 4 to 6. The same applies to "最新开盘", and "均价" is two characters, so the price span starts
		// at 2.
		int beginCount = 4;
		int endCount = count.length() + beginCount;
		SpanUtil.setColor(beginCount, endCount, 0xFFFF3838, marketCountText);
		beginCount = 4;
		endCount = kaiPan.length() + beginCount;
		SpanUtil.setColor(beginCount, endCount, 0xFFFF3838, openCountText);
		beginCount = 2;
		endCount = catPrice.length() + beginCount;
		SpanUtil.setColor(beginCount, endCount, 0xFFFF3838, avgPriceText);

		// The text is always set. A status other than down, up or ping leaves the previous
		// visibility, colour and icon in place.
		trendText.setText(bean.trend + "%");
		if ("down".equals(bean.status)) {
			trendText.setVisibility(View.VISIBLE);
			trendText.setTextColor(Color.parseColor("#2dd38b"));
			Drawable drawable = getResources().getDrawable(R.drawable.find_map_trend_down);
			// setCompoundDrawables draws nothing without bounds, so the drawable is given its
			// intrinsic size before it is attached.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			trendText.setCompoundDrawables(drawable, null, null, null);
		} else if ("up".equals(bean.status)) {
			trendText.setVisibility(View.VISIBLE);
			trendText.setTextColor(Color.parseColor("#FF4301"));
			Drawable drawable = getResources().getDrawable(R.drawable.find_map_trend_up);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			trendText.setCompoundDrawables(drawable, null, null, null);
		} else if ("ping".equals(bean.status)) {
			trendText.setVisibility(View.GONE);
		}
	}

	// 供同包的回调类访问私有方法
	static void requestNearbyHouses(SearchHouseFragment fragment, double lat, double lng) {
		fragment.requestNearbyHouses(lat, lng);
	}

	static void showMapTip(SearchHouseFragment fragment, int count) {
		fragment.showMapTip(count);
	}

	static void bindMarketInfo(SearchHouseFragment fragment, NewHouseMarketInfoBean bean) {
		fragment.bindMarketInfo(bean);
	}

	/**
	 * 收藏楼盘
	 */
	private void requestCollect(String houseid, final String operate) {
		// Adds or removes a collect. operate is "xadd" or "xdel", chosen from the collect label in
		// onClick and onActivityResult. The hid parameter is a JSON object mapping house id to
		// city code, so house 123 in city c sends {"123":"c"}.
		com.ralsanex.platform.http.RequestTask request = new com.ralsanex.platform.http.RequestTask(getActivity(),
				new CollectCallback(this, operate));
		JSONObject json = new JSONObject();
		// If building the JSON fails, hid is left out but the request is still sent.
		try {
			json.put("" + houseid, "" + LocationConfig.currentCityCode);
			request.addParam("hid", "" + json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.addParam("mobile", "" + UserBean.getInstance().getEncryptMobile());
		request.addParam("mid", "" + com.ralsanex.platform.mine.helper.DeviceUtils.getDeviceId(context));
		request.addParam("uid", "" + UserBean.getInstance().getUid());
		request.addParam("operate", "" + operate);
		request.execute(1, StringConstants.HOUSE_COLLECT);
		showLoadingDialog();
	}

	/**
	 * 需要登录才能操作界面调用的输入手机号登录界面
	 */
	private void showLoginDialog(int RequestCodeFlag) {
		// The dialog targets this fragment with the given request code; onActivityResult retries
		// the collect when it receives loginRequestCode.
		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		ConciseLoginFragment loginDialog = new ConciseLoginFragment();
		Bundle args = new Bundle();
		args.putString("arg_title", "请登录后收藏");
		args.putString("arg_button_name", "登录");
		args.putString("arg_data_gather", "tag_from_collect");
		args.putBoolean("dialog_cancel", true);
		loginDialog.setArguments(args);
		loginDialog.setTargetFragment(this, RequestCodeFlag);
		loginDialog.show(fragmentManager, "tag_concise_login");
	}

	/**
	 * Fills the popup with one house's details, sets the service, trend, collect and chat states,
	 * and then shows it through showPopup. It returns early and leaves the popup untouched when
	 * the bean or its info is null.
	 */
	private void bindMapInfo(NewHouseMapInfoBean info) {

		if (info == null || info.info == null) {
			return;
		}

		nameText.setText("" + info.info.name);
		priceText.setText("" + info.info.price_display);
		districtText.setText(info.info.district);
		housetypeText.setText(info.info.main_housetype);
		specialText.setText(info.info.special);

		if (TextUtils.isEmpty(info.info.pic)) {
			houseImage.setImageResource(R.drawable.find_map_house_empty);
		} else {
			com.ralsanex.platform.lib.image.ImageLoader2.display(houseImage, info.info.pic, R.drawable.find_map_house_loading, R.drawable.find_map_house_loading);
		}

		// Flags are compared with "1"; any other value, including null, hides the icon.
		if ("1".equals(info.info.vr_video_exist)) {
			vrIcon.setVisibility(View.VISIBLE);
		} else {
			vrIcon.setVisibility(View.GONE);
		}

		if ("1".equals(info.info.video_exist)) {
			videoIcon.setVisibility(View.VISIBLE);
		} else {
			videoIcon.setVisibility(View.GONE);
		}

		// 绑定楼盘服务列表
		serviceAdapter = new com.ralsanex.platform.searchhouse.adapter.HouseServiceAdapter(getActivity(), info);
		serviceAdapter.setOnItemActionListener(this);
		serviceList.setAdapter(serviceAdapter);

		// Only "上涨" and "下跌" show the rate, in red with an up icon or green with a down icon. Any
		// other trend hides both the rate text and its layout.
		if ("上涨".equals(info.info.price_trend)) {
			rateLayout.setVisibility(View.VISIBLE);
			rateText.setVisibility(View.VISIBLE);
			rateText.setText(info.info.price_rate);
			rateText.setTextColor(Color.parseColor("#FF4301"));
			Drawable drawable = context.getResources().getDrawable(R.drawable.find_map_rate_up);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			rateText.setCompoundDrawables(drawable, null, null, null);
		} else if ("下跌".equals(info.info.price_trend)) {
			rateLayout.setVisibility(View.VISIBLE);
			rateText.setVisibility(View.VISIBLE);
			rateText.setText(info.info.price_rate);
			rateText.setTextColor(Color.parseColor("#2dd38b"));
			Drawable drawable = context.getResources().getDrawable(R.drawable.find_map_rate_down);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			rateText.setCompoundDrawables(drawable, null, null, null);
		} else {
			rateText.setText(info.info.price_trend);
			rateText.setCompoundDrawables(null, null, null, null);
			rateText.setVisibility(View.GONE);
			rateLayout.setVisibility(View.GONE);
		}

		// Reset so the previous house's count does not carry over. A lookhouse service adds 2 and
		// a zhuanche service adds 1, so one of each gives 3, lookhouse alone gives 2 and zhuanche
		// alone gives 1. onClick and onMapAction pass kftName and aid only for 2 or 3.
		lookHouseCount = 0;

		if (info.service == null || info.service.size() == 0) {
			lookHouseButton.setVisibility(View.GONE);
			serviceLayout.setVisibility(View.GONE);
		} else {
			serviceLayout.setVisibility(View.VISIBLE);
			for (NewHouseMapInfoBean.NewHouseService service : info.service) {
				if ("lookhouse".equals(service.type)) {
					lookHouseCount += 2;
					// With several lookhouse entries, the title and lid of the last one are kept.
					lookHouseTitle = service.title;
					lookHouseLid = service.lid;
				} else if ("zhuanche".equals(service.type)) {
					lookHouseCount++;
				}
			}
			if (lookHouseCount == 0) {
				lookHouseButton.setVisibility(View.GONE);
			} else {
				lookHouseButton.setVisibility(View.VISIBLE);
			}
		}

		// For a logged-in user, the state comes from the local ContentDB row for this house and
		// uid. Flag "xadd" shows collected and "xdel" shows not collected; any other flag leaves
		// the label from the previously shown house.
		if (UserBean.getInstance().isLogin()) {
			// 收藏
			List<HouseSaveBean> collectList = com.ralsanex.platform.lib.db.ContentDB.getInstance().findAllByWhere(
					HouseSaveBean.class,
					" hid = " + sqlLiteral(info.info.hid) + " and uid = " + sqlLiteral(UserBean.getInstance().getUid()));
			if (collectList != null && collectList.size() > 0) {
				HouseSaveBean houseSaveBean = collectList.get(0);
				if ("xadd".equals(houseSaveBean.flag)) {
					collectText.setText("已收藏");
					collectIcon.setImageResource(R.drawable.find_map_collected);
				} else if ("xdel".equals(houseSaveBean.flag)) {
					collectText.setText("收藏");
					collectIcon.setImageResource(R.drawable.find_map_collect);
				}
			} else {
				collectText.setText("收藏");
				collectIcon.setImageResource(R.drawable.find_map_collect);
			}
		} else {
			collectText.setText("收藏");
			collectIcon.setImageResource(R.drawable.find_map_collect);
		}

		// The chat entry shows only when leid is non-empty and parses to a positive long.
		if (TextUtils.isEmpty(info.info.leid) || Long.valueOf(info.info.leid) <= 0L) {
			imLayout.setVisibility(View.GONE);
		} else {
			imLayout.setVisibility(View.VISIBLE);
		}

		showPopup();
	}

	/**
	 * Builds a SQL string literal by wrapping the value in single quotes and doubling each inner
	 * quote, so a'b becomes 'a''b'; String.valueOf turns null into 'null'.
	 */
	private static String sqlLiteral(Object value) {
		return "'" + String.valueOf(value).replace("'", "''") + "'";
	}

	static void bindMapInfo(SearchHouseFragment fragment, NewHouseMapInfoBean info) {
		fragment.bindMapInfo(info);
	}

	/**
	 * Lets callbacks open a house popup; for the hid already in currentHid the cached mapInfo is
	 * rebound without a request.
	 */
	static void requestHouseInfo(SearchHouseFragment fragment, String hid) {
		fragment.requestHouseInfo(hid);
	}

	/**
	 * 显示地图上的提示信息
	 */
	private void showMapTip(int count) {
		// Count 0 means no houses nearby and -1 asks the user to drag the map; any other count
		// shows nothing. Message 0 is posted to tipHandler after 2000 ms.
		if (count == 0) {
			tipText.setText("周边无楼盘");
			tipText.setVisibility(View.VISIBLE);
			tipHandler.sendEmptyMessageDelayed(0, 2000L);
		} else if (count == -1) {
			tipText.setText("拖拽地图可查看本区域全部楼盘");
			tipText.setVisibility(View.VISIBLE);
			tipHandler.sendEmptyMessageDelayed(0, 2000L);
		}
	}

	/**
	 * 请求楼盘泡泡信息，同一楼盘直接使用已有数据
	 */
	private void requestHouseInfo(String hid) {
		// The same hid as the last request rebinds mapInfo at once; hid must not be null, since
		// equals is called on it.
		if (hid.equals(currentHid)) {
			bindMapInfo(mapInfo);
		} else {
			mapInfoRequest = new com.ralsanex.platform.http.RequestTask(getActivity(), new HouseInfoCallback(this, hid));
			mapInfoRequest.addParam("city", LocationConfig.currentCityCode);
			mapInfoRequest.addParam("hid", "" + hid);
			// currentHid is set before the reply arrives, so a second tap on the same house while
			// loading rebinds whatever mapInfo holds.
			currentHid = hid;
			mapInfoRequest.execute(1, StringConstants.houseMapInfoUrl);
			showLoadingDialog();
		}
	}

	/**
	 * Must run before initLayout and loadData, since it creates mapHelper, mapAreaPopup and
	 * houseRequest and records lastCity for the city check in onResume.
	 */
	private void initMap() {
		if (locateMode == 2) {
			if (TextUtils.isEmpty(LocationConfig.locationCity)) {
				locateMode = 1;
			} else if (LocationConfig.cityName.equals(LocationConfig.locationCity)) {
				locateMode = 1;
			} else {
				locateMode = 0;
			}
		}
		lastCity = LocationConfig.currentCityCode;
		mapAreas = new ArrayList<MapAreaBean>();
		// The location, city and house-state observers registered here are removed in onDestroy.
		LocationObserverManager.getInstance().addObserver(locationObserver);
		mapAreaPopup = new AreaPopup(context);
		mapAreaPopup.setAreaListener(areaPopupListener);
		Drawable drawable = getResources().getDrawable(R.drawable.find_map_marker);
		mapHelper = new HouseMapManager(this, getActivity(), mapView, drawable);
		// (0, 0) is treated as no known location.
		if (LocationConfig.longitude != 0.0 && LocationConfig.latitude != 0.0) {
			centerLatLng = new LatLng(LocationConfig.latitude, LocationConfig.longitude);
		}
		mapHelper.setLevel(MapConfig.DEFAULT_LEVEL);
		// The map moves to the global coordinates even when they are still zero.
		mapHelper.moveTo(LocationConfig.latitude, LocationConfig.longitude);
		SwitchCityObserverManager.getInstance().addListener(cityListener);
		HouseStateManager.getInstance().addObserver(houseObserver);
		// Built once and reused by requestHouseList; onDestroy releases it and onResume cancels
		// its pending work.
		houseRequest = new com.ralsanex.platform.http.RequestTask(getActivity(), new HouseListCallback(this));
	}

	/**
	 * 显示楼盘泡泡，按服务条数调整服务列表高度
	 */
	private void showPopup() {
		// Two branches: an existing window is reused and slides in only if hidden, and the first
		// call creates the window. Both size serviceList the same way. More than three services
		// cap it at three rows and start the endless hint animation; one to three services get
		// exactly that many rows; none collapses it to 0. With rows of 60 px and 5 services the
		// list is 180 px. mapInfo must not be null here.
		if (popupWindow != null) {
			if (mapInfo.service != null && mapInfo.service.size() > 3) {
				View itemView = serviceAdapter.getView(0, null, serviceList);
				// measure(0, 0) passes unspecified specs, so the row reports its natural height,
				// which is used as the per-row height.
				itemView.measure(0, 0);
				int measuredHeight = itemView.getMeasuredHeight();
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, measuredHeight * 3);
				serviceList.setLayoutParams(params);
				// The hint icon moves vertically from 1.5 of its own height above to 1.5 below
				// over 800 ms, restarting forever.
				TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.5f,
						Animation.RELATIVE_TO_SELF, 1.5f);
				translateAnimation.setDuration(800);
				translateAnimation.setRepeatMode(Animation.RESTART);
				translateAnimation.setRepeatCount(Animation.INFINITE);
				animImage.startAnimation(translateAnimation);
				serviceLayout.setVisibility(View.VISIBLE);
				serviceTopLayout.setVisibility(View.VISIBLE);
			} else if (mapInfo.service != null && mapInfo.service.size() > 0) {
				View itemView = serviceAdapter.getView(0, null, serviceList);
				itemView.measure(0, 0);
				int measuredHeight = itemView.getMeasuredHeight();
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, measuredHeight * mapInfo.service.size());
				serviceList.setLayoutParams(params);
				serviceLayout.setVisibility(View.GONE);
				serviceTopLayout.setVisibility(View.VISIBLE);
			} else {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, 0);
				serviceList.setLayoutParams(params);
				serviceLayout.setVisibility(View.GONE);
				serviceTopLayout.setVisibility(View.GONE);
			}
			if (!popupWindow.isShowing()) {
				popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
				// The popup content slides up from one full height below to its place in 500 ms,
				// and only when the window was not already showing.
				TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
						Animation.RELATIVE_TO_SELF, 0.0f);
				translateAnimation.setDuration(500);
				popupContent.startAnimation(translateAnimation);
			}
			StringConstants.popupShowing = true;
		} else {
			// The flag is raised before the window is created and shown.
			StringConstants.popupShowing = true;
			popupWindow = new PopupWindow(popupParentLayout, RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
			if (mapInfo.service != null && mapInfo.service.size() > 3) {
				View itemView = serviceAdapter.getView(0, null, serviceList);
				itemView.measure(0, 0);
				int measuredHeight = itemView.getMeasuredHeight();
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, measuredHeight * 3);
				serviceList.setLayoutParams(params);
				TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.5f,
						Animation.RELATIVE_TO_SELF, 1.5f);
				translateAnimation.setDuration(800);
				translateAnimation.setRepeatMode(Animation.RESTART);
				translateAnimation.setRepeatCount(Animation.INFINITE);
				animImage.startAnimation(translateAnimation);
				serviceLayout.setVisibility(View.VISIBLE);
				serviceTopLayout.setVisibility(View.VISIBLE);
			} else if (mapInfo.service != null && mapInfo.service.size() > 0) {
				View itemView = serviceAdapter.getView(0, null, serviceList);
				itemView.measure(0, 0);
				int measuredHeight = itemView.getMeasuredHeight();
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, measuredHeight * mapInfo.service.size());
				serviceList.setLayoutParams(params);
				serviceLayout.setVisibility(View.GONE);
				serviceTopLayout.setVisibility(View.VISIBLE);
			} else {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, 0);
				serviceList.setLayoutParams(params);
				serviceLayout.setVisibility(View.GONE);
				serviceTopLayout.setVisibility(View.GONE);
			}
			TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
					Animation.RELATIVE_TO_SELF, 0.0f);
			translateAnimation.setDuration(500);
			popupContent.startAnimation(translateAnimation);
		}
	}

	private int lookHouseCount = 0;
	/**
	 * Observers and listeners are kept in fields so that the same instances can be removed in
	 * onDestroy.
	 */
	private HouseStateObserver houseObserver = new HouseStateChangeObserver(this);
	
	private LocationObserver locationObserver = new LocationUpdateObserver(this);

	@Override
	public void onLocationChanged(AMapLocation location) {
	}

	SwitchCityObserverManager.SwitchCityListener cityListener = new CityChangeListener(this);
	AreaPopupListener areaPopupListener = new AreaSelectCallback(this);
	private Handler tipHandler = new TipHandler(this);
	String searchKey;
	/**
	 * 筛选入口
	 */
	private TextView filterText;
	
	/**
	 * 获取当前城市的楼盘信息
	 */
	final void requestMapHouses() {
		// coordx carries longitude and coordy latitude; the reply goes to MapHouseCallback, and a
		// loading dialog is shown once the request has started.
		com.ralsanex.platform.http.RequestTask request = new com.ralsanex.platform.http.RequestTask(getActivity(),
				new MapHouseCallback(this));
		request.addParam("city", LocationConfig.currentCityCode);
		request.addParam("coordx", "" + LocationConfig.longitude);
		request.addParam("coordy", "" + LocationConfig.latitude);
		request.execute(1, StringConstants.houseMapListsDistUrl);
		showLoadingDialog();
	}

	/**
	 * 请求新房的楼盘服务
	 */
	final void requestHouseServices() {
		// Fetches the city's market summary; the ll_map_fail_load retry click calls this again.
		com.ralsanex.platform.http.RequestTask request = new com.ralsanex.platform.http.RequestTask(getActivity(),
				new HouseServiceCallback(this));
		request.addParam("city", LocationConfig.currentCityCode);
		request.execute(1, StringConstants.houseMarketInfoUrl);
		showLoadingDialog();
	}

	/**
	 * Reuses the houseRequest built in initMap, so this must not run before initMap. The
	 * iv_search_locate_position click cancels it by searchKey.
	 */
	final void requestHouseList() {
		houseRequest.addParam("city", LocationConfig.currentCityCode);
		houseRequest.addParam("count", "" + pageSize);
		houseRequest.addParam("v", LejuApplication.versionName);
		houseRequest.execute(3, StringConstants.houseMapListsUrl);
		showLoading();
	}

	/**
	 * With no chosen city it locates at once. With a chosen city but no located one it reports
	 * failure. When the two match it locates, and when they differ it offers to switch city.
	 */
	private void onLocateClick() {
		if (TextUtils.isEmpty(LocationConfig.cityName)) {
			mapHelper.locate();
		} else if (TextUtils.isEmpty(LocationConfig.locationCity)) {
			showLocateFailDialog();
		} else if (LocationConfig.cityName.equals(LocationConfig.locationCity)) {
			mapHelper.locate(); // 定位
		} else {
			showSwitchCityDialog();
		}
	}

	/**
	 * Each call inflates a fresh view, wires its buttons to this fragment's listeners and fills
	 * the message with the chosen and located city names.
	 */
	final void showSwitchCityDialog() {
		View cityView = View.inflate(getActivity(), R.layout.dialog_layout, null);
		TextView sureText = (TextView) cityView.findViewById(R.id.tv_dialog_help_sure);
		TextView cancelText = (TextView) cityView.findViewById(R.id.tv_dialog_help_cancel);
		TextView dialogMsg = (TextView) cityView.findViewById(R.id.tv_dialog_help_message);
		sureText.setOnClickListener(new SwitchCityConfirmListener(this));
		cancelText.setOnClickListener(new SwitchCityCancelListener(this));

		// The dialog is built once and reused. Each call inflates a new view, wires its
		// buttons and sets it as the dialog content.
		if (cityDialog == null) {
			cityDialog = new Dialog(getActivity(), R.style.my_dialog);
			cityDialog.setCancelable(false);
			cityDialog.setCanceledOnTouchOutside(true);
		}
		cityDialog.setContentView(cityView);
		dialogMsg.setText("您当前选择的城市“" + LocationConfig.cityName + "”，" + "是否去推荐页切换城市到"
				+ LocationConfig.locationCity);

		cityDialog.show();
	}

	/**
	 * Shown by onLocateClick when a city is chosen but no located city is known.
	 */
	private void showLocateFailDialog() {
		View cityView = View.inflate(getActivity(), R.layout.layer_locate_onlyone, null);
		TextView sureText = (TextView) cityView.findViewById(R.id.tv_dialog_help_sure);

		TextView dialogMsg = (TextView) cityView.findViewById(R.id.tv_dialog_help_message);
		dialogMsg.setText("定位失败，请再给一次机会");

		sureText.setOnClickListener(new LocateFailCloseListener(this));

		// Only the first inflated view is used as the content; later views are built and then
		// discarded.
		if (locateDialog == null) {
			locateDialog = new Dialog(getActivity(), R.style.my_dialog);
			locateDialog.setCancelable(false);
			locateDialog.setContentView(cityView);
			locateDialog.setCanceledOnTouchOutside(true);
		}

		locateDialog.show();
	}

	public final void showLoading() {
		loadingText.setVisibility(View.VISIBLE);
	}

	public final void hideLoading() {
		loadingText.setVisibility(View.GONE);
	}

	/**
	 * The order matters: initMap creates the helpers, initLayout binds the views, and loadData
	 * fires the first requests.
	 */
	@Override
	protected void init() {
		initMap();
		initLayout();
		loadData();
	}

	@Override
	protected void refresh() {
	}

	@Override
	protected String getPageName() {
		return "地图找房";
	}

	/**
	 * Inflates the popup layout without attaching it, binds the main screen's controls to onClick,
	 * and calls bindViews last to fill the popup fields.
	 */
	@TargetApi(16)
	protected void initLayout() {
		popupParentLayout = View.inflate(getActivity(), R.layout.layout_popup_for_map, null);

		loadingText = (TextView) rootView.findViewById(R.id.tv_loading);
		tipText = (TextView) rootView.findViewById(R.id.tv_tip);
		filterText = (TextView) rootView.findViewById(R.id.tv_map_city_filter);

		marketCountText = (TextView) rootView.findViewById(R.id.tv_map_market_count);
		openCountText = (TextView) rootView.findViewById(R.id.tv_map_open_count);
		avgPriceText = (TextView) rootView.findViewById(R.id.tv_map_avg_price);
		trendText = (TextView) rootView.findViewById(R.id.tv_map_trend);
		locateImage = (ImageView) rootView.findViewById(R.id.iv_search_locate_position);
		houseListIcon = (ImageView) rootView.findViewById(R.id.iv_housetype);
		houseFilterIcon = (ImageView) rootView.findViewById(R.id.iv_house_filter);
		lookTeamIcon = (ImageView) rootView.findViewById(R.id.iv_look_team);
		carIcon = (ImageView) rootView.findViewById(R.id.iv_car);
		speechSearchImage = (ImageView) rootView.findViewById(R.id.iv_key_speech_search);
		loadFailLayout = (LinearLayout) rootView.findViewById(R.id.ll_map_fail_load);
		loadLayout = (LinearLayout) rootView.findViewById(R.id.ll_map_load);
		priceLayout = (LinearLayout) rootView.findViewById(R.id.ll_price);
		marketLayout = (LinearLayout) rootView.findViewById(R.id.ll_market_tip);

		filterText.setOnClickListener(this);
		locateImage.setOnClickListener(this);
		houseListIcon.setOnClickListener(this);
		houseFilterIcon.setOnClickListener(this);
		lookTeamIcon.setOnClickListener(this);
		carIcon.setOnClickListener(this);
		speechSearchImage.setOnClickListener(this);
		loadFailLayout.setOnClickListener(this);

		bindViews(popupParentLayout);
	}

	/**
	 * Requests the map houses and then the market summary; each shows its own loading dialog.
	 */
	public void loadData() {
		prepareSubscribe();
		requestMapHouses();
		requestHouseServices();
	}

	private void prepareSubscribe() {
	}

	/**
	 * Checks whether a chat conversation exists for this hid, not the collect flag stored in
	 * ContentDB.
	 */
	private boolean isCollected() {
		return (mapInfo != null && mapInfo.info != null)
				&& IMConversation.getConversationByHid(mapInfo.info.hid) != null;
	}

	private void subscribeHouse() {
		CareBean careBean = new CareBean();
		careBean.sn = mapInfo.info.hid + LocationConfig.currentCityCode;
		careBean.groupName = "" + mapInfo.info.name;
		careBean.logo = mapInfo.info.pic;
		careBean.uid = mapInfo.info.leid;
		careBean.clientId = mapInfo.info.leid + "@group/newhouse";
		careBean.ext = new CareBean.ExtEntity();
		careBean.ext.city = LocationConfig.currentCityCode;
		careBean.ext.hid = "" + mapInfo.info.hid;
		careBean.ext.phone = "" + mapInfo.info.tel400;
		careBean.ext.housetype = "newhouse";

		SubscribeCallback requestListener = new SubscribeCallback(this);
		IMMessageModel.subscribeHouse(getActivity().getApplicationContext(), careBean, requestListener);
	}

	/**
	 * Clears popupShowing only when a window exists; before the first showPopup this does nothing.
	 */
	final void dismissPopup() {
		if (popupWindow != null) {
			popupWindow.dismiss();
			StringConstants.popupShowing = false;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The collect is retried for any result code. The label written by bindMapInfo decides
		// between add and remove.
		if (requestCode == loginRequestCode) {
			if ("收藏".equals(collectText.getText().toString())) {
				requestCollect(mapInfo.info.hid, "xadd");
			} else if ("已收藏".equals(collectText.getText().toString())) {
				requestCollect(mapInfo.info.hid, "xdel");
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_see:
			jumpIntent = new Intent(getActivity(), LookHouseActivity.class);
			jumpIntent.putExtra("insert_look_house", lookHouseCount);
			jumpIntent.putExtra("houseName", "" + mapInfo.info.name);
			jumpIntent.putExtra("hid", "" + mapInfo.info.hid);

			// Only counts 2 and 3 include a lookhouse service, so only then are its title and lid
			// passed.
			if (lookHouseCount == 2 || lookHouseCount == 3) {
				jumpIntent.putExtra("kftName", "" + lookHouseTitle);
				jumpIntent.putExtra("aid", "" + lookHouseLid);
			}
			context.startActivity(jumpIntent);

			StatisticsUtil.onHouseAction(context, mapInfo.info.name, mapInfo.info.hid,
					"" + mapHelper.getCenter().longitude, "" + mapHelper.getCenter().latitude, "约车看房");
			break;

		case R.id.ll_collect:
			// A logged-out user gets the login dialog, and onActivityResult finishes the collect
			// afterwards.
			if (!UserBean.getInstance().isLogin()) {
				showLoginDialog(loginRequestCode);
			} else {
				if ("收藏".equals(collectText.getText().toString())) {
					requestCollect(mapInfo.info.hid, "xadd");
				} else if ("已收藏".equals(collectText.getText().toString())) {
					requestCollect(mapInfo.info.hid, "xdel");
				}
			}
			break;

		case R.id.ll_share:

			buildShareBean(mapInfo);
			if (shareBean != null) {
				((MainActivity) getActivity()).showShare(shareBean);
			}
			break;

		case R.id.ll_im:
			// Stops when no house info is bound.
			if (mapInfo == null || mapInfo.info == null) {
				break;
			}

			final String txt = getString(R.string.touch_auto_insert_text, mapInfo.info.name);

			// Broadcasts an incoming text message to the IM service with what = 24. The message is
			// marked read and comes from the house's group id to the current user, so the chat
			// opens with the house name already inserted.
			final Intent intent = new Intent("com.ralsanex.imlibrary.messageservice.RECEIVER");
			intent.putExtra("what", 24);

			IMMessageBaseBean messageBean = new IMMessageBaseBean();
			messageBean.setType("text");

			String myUid = IMSharedPrefUtil.getImUserId();

			messageBean.setMsg_id(IMConversation.getMsgId(myUid));
			messageBean.setDirect_type(101);
			messageBean.setIsRead("1");// 表示已读
			messageBean.setDb_user_id(myUid);
			messageBean.setUser_id(mapInfo.info.leid + "@group/newhouse");
			messageBean.setContent(txt);
			messageBean.setTime(System.currentTimeMillis());
			messageBean.setFrom_id(mapInfo.info.leid + "@group/newhouse");
			messageBean.setTo_id(myUid);// 这里将to_id设为自己
			intent.putExtra("data", messageBean);

			getActivity().sendBroadcast(intent);

			// Subscribes to the house only when no conversation exists for it yet, and records the
			// automatic subscription.
			if (!isCollected()) {
				subscribeHouse(); // 自动订阅楼盘
				StatisticsUtil.onAutoSubscribe(getActivity(), getString(R.string.txt_event_label_chat_automatic),
						mapInfo.info.name, "",
						NewHouseDetailInfoActivity.CollectSubscribeSource.AUTO_SUBCSRIBE.getValue());
			}

			Map<String, String> map = new HashMap<String, String>();
			map.put("target_is_chat", "target_support"); // 机器人
			map.put("from_icon", mapInfo.info.pic);
			map.put("to_icon", UserBean.getInstance().getIcon());
			map.put("chat_query_parameter_from_uid", mapInfo.info.leid + "@group/newhouse");
			map.put("shield_state", "target_support"); // 支持机器人
			map.put("target_phone", mapInfo.info.tel400); // 电话
			map.put("target_hid", mapInfo.info.hid); // 楼盘 ID
			map.put("taget_robot_msg",
					"您好,正在为您转接安家线上专业顾问,请您耐心等待,或留下您的联系方式,我们会尽快回复您。或可拨打4000000000进行电话咨询");

			// The chat screen gets its settings through query parameters on the built URI: robot
			// support, icons, phone, hid and the robot greeting.
			Uri uri = UriBuilder.build(context, new UriBuilder.Scheme("leju"), "ChatBox/tag/#CUSTOME", map);
			Intent intent2 = new Intent(context, ChatBoxActivity.class);
			// The second setAction replaces the first, so the intent's action is VIEW.
			intent2.setAction("android.intent.action.ChatBox");
			intent2.setAction("android.intent.action.VIEW");
			intent2.addCategory(Intent.CATEGORY_DEFAULT);

			intent2.putExtra("title_name", mapInfo.info.name);
			intent2.setData(uri);
			startActivity(intent2);

			StatisticsUtil.onChat(context, "地图找房楼盘", mapInfo.info.name, mapInfo.info.hid);

			// 清空选中标记
			if (!keepSelect) {
				Iterator<NewHouseInfo> iterator = houseList.iterator();
				while (iterator.hasNext()) {
					iterator.next().isSelect = false;
				}

				mapHelper.refreshMarkers(houseList);
			}
			break;

		case R.id.ll_call:
			// Nothing happens when the house has no tel400 number.
			if (!TextUtils.isEmpty(mapInfo.info.tel400)) {
				CallDialog dialog = new CallDialog(context, mapInfo.info.tel400);
				dialog.initViews();
				dialog.initListeners();
				dialog.show();
				StatisticsUtil.onCall(context, "地图找房",
						mapInfo.info.tel400, mapInfo.info.name, mapInfo.info.hid);
			}
			break;

		case R.id.rl_house_detail:
			StatisticsUtil.onHouseAction(context, mapInfo.info.name, mapInfo.info.hid, ""
					+ mapHelper.getCenter().longitude, ""
					+ mapHelper.getCenter().latitude, "详情");
			jumpIntent = new Intent(getActivity(), NewHouseDetailInfoActivity.class);
			jumpIntent.putExtra("hid", mapInfo.info.hid);
			jumpIntent.putExtra("jump_source", NewHouseDetailInfoActivity.HouseSource.MAP.label);
			context.startActivity(jumpIntent);
			break;

		// Closing the popup also clears every isSelect flag and redraws the markers, so no house
		// stays highlighted.
		case R.id.ll_close:
			dismissPopup();

			// 清空选中标记
			Iterator<NewHouseInfo> iterator = houseList.iterator();
			while (iterator.hasNext()) {
				iterator.next().isSelect = false;
			}
			mapHelper.refreshMarkers(houseList);
			break;

		case R.id.iv_locate_position:
			onLocateClick();

			PageTracker.onEvent(context, "ljmf_map_click", "雷达");
			break;

		case R.id.iv_search_locate_position:
			// When the chosen and located cities both exist and differ, it offers to switch city
			// instead of locating. Otherwise it sets pendingLocate, cancels the outstanding house
			// request by searchKey and then locates.
			if (!TextUtils.isEmpty(LocationConfig.cityName) && !TextUtils.isEmpty(LocationConfig.locationCity)
					&& !LocationConfig.cityName.equals(LocationConfig.locationCity)) {
				showSwitchCityDialog();
			} else {
				pendingLocate = true;
				houseRequest.cancel(searchKey);

				onLocateClick();
			}

			PageTracker.onEvent(context, "ljmf_map_click", "雷达");
			break;

		case R.id.iv_housetype:
			context.sendBroadcast(new Intent("find_change"));

			PageTracker.onEvent(context, "ljmf_map_click", "列表");
			break;

		case R.id.iv_house_filter:
			// 切换城市
			showLoadingDialog();

			PageTracker.onEvent(context, "ljmf_map_click", "筛选");
			new CityPicker(context, LocationConfig.currentCityCode, 0, new CityPickCallback(this)).showPicker();
			break;

		case R.id.iv_look_team:
			PageTracker.onEvent(context, "ljmf_map_click", "看房团");
			jumpIntent = new Intent(getActivity(), LookHouseTeamMapActivity.class);
			context.startActivity(jumpIntent);
			break;

		case R.id.iv_car:
			PageTracker.onEvent(context, "ljmf_map_click", "专车");
			jumpIntent = new Intent(getActivity(), CarActivity.class);
			startActivity(jumpIntent);
			break;

		case R.id.tv_map_city_filter:
			jumpIntent = new Intent(getActivity(), SearchFilterActivity.class);
			jumpIntent.putExtra("search_from", SearchFilterActivity.SearchSource.MAP_FIND_HOUSE.source);
			startActivity(jumpIntent);
			break;

		case R.id.iv_key_speech_search:
			jumpIntent = new Intent(getActivity(), SpeechSearchActivity.class);
			jumpIntent.putExtra("insert", 102);
			context.startActivity(jumpIntent);
		
			break;
			
		case R.id.ll_map_fail_load:
			// The retry reloads only the market summary, and only when the network is up;
			// otherwise the tap is ignored.
			if (ConnectivityChecker.isNetworkAvailable(context)) {
				loadFailLayout.setVisibility(View.GONE);
				loadLayout.setVisibility(View.VISIBLE);

				requestHouseServices();
			}
			break;

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// rootView survives view re-creation, so init runs once per fragment instance. The MapView
		// lifecycle calls (onCreate here, then onResume, onPause, onSaveInstanceState and
		// onDestroy below) are forwarded from the matching fragment callbacks, as the AMap MapView
		// requires.
		if (rootView == null) {
			rootView = View.inflate(getActivity(), R.layout.map_main, null);
			// 获取地图控件引用
			mapView = (MapView) rootView.findViewById(R.id.map);
			// 在fragment创建视图时执行mapView.onCreate(savedInstanceState)，创建地图
			mapView.onCreate(savedInstanceState);

			init();
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		mapView.onDestroy();
		// Unregisters the same observer instances that initMap registered.
		LocationObserverManager.getInstance().removeObserver(locationObserver);
		SwitchCityObserverManager.getInstance().removeListener(cityListener);
		HouseStateManager.getInstance().removeObserver(houseObserver);
	
		houseRequest.release();
	}

	@Override
	public void onPause() {
		super.onPause();

		mapView.onPause();

		// The popup is dismissed whenever the fragment pauses, which also clears popupShowing.
		dismissPopup();
	}

	@Override
	public void onResume() {
		super.onResume();

		mapView.onResume();

		// Reloads only when resumeRefresh was set and the city code changed since the last load.
		// In that case it cancels pending house requests and fetches markers and market info for
		// the new city.
		if (resumeRefresh) {
			resumeRefresh = false;

			if (!lastCity.equals(LocationConfig.currentCityCode)) {
				lastCity = LocationConfig.currentCityCode;

				houseRequest.cancelAll();
				requestMapHouses();
				requestHouseServices();
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public void onPickerCancel() {
	}

	@Override
	public void onMapAction(Object item, int position, int itemId, String action) {
		// item is cast to a service without a check. "lookhouse" and "zhuanche" open
		// LookHouseActivity with show_look_house 1 or 0. "equan", "91" and "wx" open the service
		// url in WebViewActivity. Any other action does nothing.
		NewHouseMapInfoBean.NewHouseService service = (NewHouseMapInfoBean.NewHouseService) item;
		jumpIntent = new Intent(getActivity(), LookHouseActivity.class);
		jumpIntent.putExtra("insert_look_house", lookHouseCount);
		jumpIntent.putExtra("houseName", "" + mapInfo.info.name);
		jumpIntent.putExtra("hid", "" + mapInfo.info.hid);

		// As in the btn_see case, only counts 2 or 3 carry the lookhouse title and lid.
		if (lookHouseCount == 2 || lookHouseCount == 3) {
			jumpIntent.putExtra("kftName", "" + lookHouseTitle);
			jumpIntent.putExtra("aid", "" + lookHouseLid);
		}

		switch (action) {
		case "lookhouse":
			jumpIntent.putExtra("show_look_house", 1);
			context.startActivity(jumpIntent);

			StatisticsUtil.onHouseAction(context, mapInfo.info.name, mapInfo.info.hid,
					"" + mapHelper.getCenter().longitude, "" + mapHelper.getCenter().latitude, "lookhouse");
			break;

		case "zhuanche":
			jumpIntent.putExtra("show_look_house", 0);
			context.startActivity(jumpIntent);

			StatisticsUtil.onHouseAction(context, mapInfo.info.name, mapInfo.info.hid,
					"" + mapHelper.getCenter().longitude, "" + mapHelper.getCenter().latitude, "zhuanche");
			break;

		case "equan":
			jumpIntent = new Intent(context, WebViewActivity.class);
			jumpIntent.putExtra("url", "" + service.url);
			context.startActivity(jumpIntent);

			StatisticsUtil.onHouseAction(context, mapInfo.info.name, mapInfo.info.hid,
					"" + mapHelper.getCenter().longitude, "" + mapHelper.getCenter().latitude, "equan");
			break;

		case "91":
			jumpIntent = new Intent(context, WebViewActivity.class);
			jumpIntent.putExtra("url", "" + service.url);
			context.startActivity(jumpIntent);

			StatisticsUtil.onHouseAction(context, mapInfo.info.name, mapInfo.info.hid,
					"" + mapHelper.getCenter().longitude, "" + mapHelper.getCenter().latitude, "91");
			break;

		case "wx":
			jumpIntent = new Intent(context, WebViewActivity.class);
			jumpIntent.putExtra("url", "" + service.url);
			context.startActivity(jumpIntent);

			StatisticsUtil.onHouseAction(context, mapInfo.info.name, mapInfo.info.hid,
					"" + mapHelper.getCenter().longitude, "" + mapHelper.getCenter().latitude, "wx");
			break;

		default:
			break;
		}
	}
	
}
