/*
 * Builds the main home panel inside a sliding container. It holds a title bar with city and search
 * buttons, an ad pager that rotates on its own, and a paged grid of feature tiles, each of which
 * opens an activity. Construction runs init, which inflates the layout, sizes five vertical
 * modules from the screen height, wires listeners, sends a device report and starts location. Ads
 * are fetched per city and cached in adMap, and updateCityCN either shows a cached list or resets
 * the display and fetches again. A Handler runnable moves the ad pager back and forth every five
 * seconds while the view is attached, and touch interception decides whether a drag belongs to the
 * container or to the tile pager.
 */
package com.ralsanex.platform.main.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralsanex.common.util.DeviceInfo;
import cn.com.dradafen.utils.Logger;
import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.MainActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ad.AdBean;
import com.ralsanex.platform.augmentedreality.AugmentedReality;
import com.ralsanex.platform.bbs.BBSWebViewActivity;
import com.ralsanex.platform.calculator.MortgageCalculatorAcitivity;
import com.ralsanex.platform.calculator.RepayRemindActivity;
import com.ralsanex.platform.calculator.TaxCalculatorActivity;
import com.ralsanex.platform.dymanicnews.DymanicNewsActivity;
import com.ralsanex.platform.loaction.LejuLocationClient;
import com.ralsanex.platform.loan.LejuLoanActivity;
import com.ralsanex.platform.more.SwitchCityAct;
import com.ralsanex.platform.newhouse.NewHouseActivity;
import com.ralsanex.platform.newlookhouse.NewLookHouseActivity;
import com.ralsanex.platform.personalcenter.util.MessageCenterUtil;
import com.ralsanex.platform.preferential.HousePreferentialAct;
import com.ralsanex.platform.preferential.ScanCodeAct;
import com.ralsanex.platform.preferential.WebViewAct;
import com.ralsanex.platform.renthouse.RentHouseListActivity;
import com.ralsanex.platform.search.SearchActivity;
import com.ralsanex.platform.secondhandhouse.SecondHandHouseActivity;
import com.ralsanex.platform.shake.ShakeAct;
import com.ralsanex.platform.util.DataCollectionUtil;
import com.ralsanex.platform.util.HttpRequestUtil;
import com.ralsanex.platform.util.IMUtils;
import com.ralsanex.platform.util.StringConstants;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import leju.common.widget.PageIndicatorView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the click listener for the city button, the search bar, the scan button and every
 * tile button. onClick tells them apart by view id and, for tiles, by tag.
 */
public class MainView extends MainSlideBaseView implements View.OnClickListener{
	/** 搜索房源入口*/
	private LinearLayout searchLinear;
	/** 所在的城市名称*/
	private Button  cityBtn;
	/** 各城市的广告集合*/
	private  HashMap<String, ArrayList<AdBean>> adMap;
	/** 广告图片容器*/
	private RelativeLayout adContainer;
	/** 广告viewpager*/
	private ViewPager adViewPager;
	/** 广告位置指示小圆点布局*/
	private PageIndicatorView pagepoint;
	/** 广告Adapter*/
	private MainAdAdapter adAdapter;
	/** 广告集合*/
	private ArrayList<AdBean> adList;
	/** 首页模块1*/
	private int module1 = 115;
	/** 首页模块2*/
	private int module2 = 250;
	/** 首页模块3*/
	private int module3 = 420;
	/** 首页模块4*/
	private int module4 = 50;
	/** 首页模块5*/
	private int module5 = 85;
	/** 广告位容器占屏幕宽度的比例*/
	private float adWidthScreenWidthRatio = 0.9375f;
	/** 广告图片宽度与广告图片高度比例*/
	private float adWidthHeightRatio = 2.77f;
	/** 定位对象*/
	private LejuLocationClient locationClient;

	/** 屏幕阴影宽度*/
	private final int EDGE_SHADOW_WIDTH = 8;
	private final String AD_INDEX = "ad_index";

	/**
	 * Pixel width of each edge shadow, computed once by initValue before any shadow view is added.
	 */
	private int edgeShadowWidth;
	private Button leftSlideBtn;
	private Button rightSlideBtn;

	private Context context;
	private View mRoot;
	private LinearLayout maintRoot, titleLinear;
	private RelativeLayout moduleView2, moduleView5;
	private LinearLayout moduleView1, moduleView3, moduleView4;
	/**
	 * Tile pager. Its screen count drives homePageIndicator and the interception test in
	 * onInterceptTouchEvent.
	 */
	private HomePage mHomePage;
	private PageIndicatorView homePageIndicator;
	private ArrayList<HomePageBean> homePageViewList;
	/**
	 * Tile icons, index-aligned with mBeanTextArr: entry i of both arrays forms one tile, so the
	 * two arrays must keep the same length and order.
	 */
	private static int[] mBeanBgResIdArr = {
		R.drawable.home_page_icon_newhouse_selector,
		R.drawable.home_page_icon_secondhouse_selector,
		R.drawable.home_page_icon_renthouse_selector,
		R.drawable.home_page_icon_news_selector,
		R.drawable.home_page_icon_lookhouse_selector,
		R.drawable.home_page_icon_preferential_selector,
		R.drawable.home_page_icon_mortgage_selector,
		R.drawable.home_page_icon_bbs_selector,
		R.drawable.home_page_icon_assessment_selector,
		R.drawable.home_page_icon_loan_selector,
		R.drawable.home_page_icon_tax_selector,
		R.drawable.home_page_icon_shake_selector,
		R.drawable.home_page_icon_remind_selector,
		R.drawable.home_page_icon_augmentedreality_selector
		};
	/**
	 * Tile labels. These exact strings also become button tags and are matched both in onClick and
	 * in the filters of updateHomePage, so a changed label must be changed in all three places.
	 */
	private static String[] mBeanTextArr = {
		"找新房",
		"二手房",
		"租房",
		"房产资讯",
		"看房团",
		"购房特惠",
		"贷款计算",
		"买房论坛",
		"房价点评",
		"乐居贷",
		"税费计算",
		"摇经纪人",
		"还款提醒",
		"实景看房"
		};
	/** 广告位默认面板高度占屏幕高度的比例*/
	private float module11 = 0.125f;
	/**
	 * Height fractions for modules two to four, applied to the screen height minus the status bar
	 * in initMainView. Module five gets whatever height remains rather than a fraction.
	 */
	private float module22 = 0.26f;
	private float module33 = 0.475f;
	private float module44 = 0.0523f;
	private float module55 = 0.072f;
	private TextView tv_msg_num;
	
	 /**
	  * One tile: its drawable selector and its label, which also serves as the click tag.
	  */
	 class HomePageBean {
		public int backgroundId;
		public String text;
	}
	
	/**
	 * Both constructors store the context before calling init, because every init step reads
	 * this.context.
	 */
	public MainView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		this.context = context;
		init();
	}

	public MainView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	/**
	 * 左边的阴影
	 */
	private void addLeftEdgeShadowView() {
		ImageView mainShadow = new ImageView(context);
		mainShadow.setBackgroundResource(R.drawable.left_gradient_drawable);
		addView(mainShadow, new ViewGroup.LayoutParams(edgeShadowWidth, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Inflates main_view directly into this view, after the left shadow and before the right one,
	 * so the child order is shadow, content, shadow. It also starts a new ad cache and sets the
	 * rotation direction forward.
	 */
	private void addMainView() {
		isAdd = true;
		adMap = new HashMap<String, ArrayList<AdBean>>();
		mRoot = inflate(context, R.layout.main_view, this);
	}

	/**
	 * 右边的阴影
	 */
	private void addRightEdgeShadowView() {
		ImageView mainShadow = new ImageView(context);
		mainShadow.setBackgroundResource(R.drawable.right_gradient_drawable);
		addView(mainShadow, new ViewGroup.LayoutParams(edgeShadowWidth, ViewGroup.LayoutParams.MATCH_PARENT));
	}
	
	/**
	 * 填充view
	 *
	 * @param adBeans
	 */
	private void fillAdData(ArrayList<AdBean> adBeans) {
		// Copies into adList instead of keeping the argument, so the list the pager uses is never
		// the list object cached in adMap.
		adList.clear();
		adList.addAll(adBeans);
		// One indicator dot per ad, with the first selected, matching setCurrentItem(0) below.
		pagepoint.setPropertise(adList.size(), 0);
		adAdapter = new MainAdAdapter(context, adList);
		adViewPager.setAdapter(adAdapter);
		adViewPager.setCurrentItem(0);
		adViewPager.invalidate();
		// Restarts the five-second rotation, and the runnable then reposts itself.
		adSwitchHandler.postDelayed(adSwitchRunnable, UPDATE_TIME);
	}
	
	/**
	 * Registers a callback with the shared location client. Each successful fix updates the global
	 * coordinates, sends the device report again and looks up the city for that position.
	 */
	private void getLocation() {
		locationClient = LejuLocationClient.getInstance(context);
		locationClient.addListenner(new LejuLocationClient.AllLocationDataCallBack() {

			@Override
			public void allLocationDataCallBack(BDLocation location) {

				if (location != null) {
					// GPS, cache and network fixes count as success. Criteria and network errors,
					// any other type and a null location each show a failure toast.
					switch (location.getLocType()) {
					case BDLocation.TypeGpsLocation:
					case BDLocation.TypeCacheLocation:
					case BDLocation.TypeNetWorkLocation:
						// Latitude is stored as Y and longitude as X, the same convention sendData
						// and loadCurrentLoctionData use.
						AppContext.CURRENT_Y = String.valueOf(location.getLatitude());
						AppContext.CURRENT_X = String.valueOf(location.getLongitude());
						// Sends the report again now that coordinates are known, since the first
						// call in setMainViewListener may have sent "0" for both.
						sendData();
						String address = location.getAddrStr();
						// The address may be empty or the literal text "null", and neither is
						// shown.
						if (!TextUtils.isEmpty(address) && !"null".equalsIgnoreCase(address)) {
							showToast("定位位置:" + location.getAddrStr());
						}
						// 获取当前地址
						loadCurrentLoctionData(location.getLatitude(), location.getLongitude());
						break;
					case BDLocation.TypeCriteriaException:
						showToast("定位失败！");
						break;
					case BDLocation.TypeNetWorkException:
						showToast("您现在没有有效的网络，定位失败！");
						break;
					default:
						showToast("定位失败！");
						break;
					}
				} else {
					showToast("定位失败！");
				}

			}
		});
	}

	/**
	 * The order matters. The shadow width must exist before the shadows are added, and the layout
	 * must be inflated before initMainView looks up views. Module heights must also be set before
	 * setMainViewListener compares the ad height with the container height. The ad Handler and
	 * runnable are field initializers declared further down, but Java runs all field initializers
	 * before the constructor body, so they already exist here.
	 */
	private void init() {
		initValue();
		addLeftEdgeShadowView();
		addMainView();
		addRightEdgeShadowView();
		initMainView();
		setMainViewListener();
	}

	private void initMainView() {
		cityBtn=(Button) findViewById(R.id.main_location_city_btn);
		leftSlideBtn = (Button) findViewById(R.id.main_act_my_persenal_center_btn);
		rightSlideBtn = (Button) findViewById(R.id.main_act_more_btn);
		tv_msg_num = (TextView) findViewById(R.id.tv_msg_num);
		searchLinear = (LinearLayout) findViewById(R.id.main_search_linear);
		titleLinear = (LinearLayout) findViewById(R.id.main_view_title_linear);
		adContainer=(RelativeLayout) findViewById(R.id.main_ad_container);
		adViewPager = (ViewPager) findViewById(R.id.main_ad_viewpager);
		pagepoint=(PageIndicatorView) findViewById(R.id.main_ad_pagepoint);
		homePageIndicator = (PageIndicatorView) findViewById(R.id.main_home_page_pagepoint);
		mHomePage = (HomePage) findViewById(R.id.main_home_page);
		// moduleView1 and titleLinear are the same view looked up twice, and so are moduleView2
		// and adContainer.
		moduleView1 = (LinearLayout) findViewById(R.id.main_view_title_linear);
		moduleView2 = (RelativeLayout) findViewById(R.id.main_ad_container);
		moduleView3 = (LinearLayout) findViewById(R.id.main_module3);
		moduleView4 = (LinearLayout) findViewById(R.id.main_module4);
		moduleView5 = (RelativeLayout) findViewById(R.id.main_module5);
		ViewGroup.LayoutParams params1 = moduleView1.getLayoutParams();
		ViewGroup.LayoutParams params2 = moduleView2.getLayoutParams();
		ViewGroup.LayoutParams params3 = moduleView3.getLayoutParams();
		ViewGroup.LayoutParams params4 = moduleView4.getLayoutParams();
		ViewGroup.LayoutParams params5 = moduleView5.getLayoutParams();

		// The status bar height is subtracted so the five modules exactly fill the area below it.
		// A value of 0 means the reflective lookup failed, and 40 px is used instead.
		int statuesHeight = getStatusBarHeight();
		Logger.d("devlog", "statuesHeight = " + statuesHeight);
		if (statuesHeight == 0) {
			statuesHeight = 40;
		}
		// Example: a screen height of 1920 and a status bar of 60 give 1860, and modules one to
		// four get 232, 483, 883 and 97 px after truncation.
		int totalHeight = AppContext.screenHeight - statuesHeight;
		params1.height = (int) (totalHeight * module11);
		moduleView1.setLayoutParams(params1);
		params2.height = (int) (totalHeight * module22);
		moduleView2.setLayoutParams(params2);
		params3.height = (int) (totalHeight * module33);
		moduleView3.setLayoutParams(params3);
		params4.height = (int) (totalHeight * module44);
		moduleView4.setLayoutParams(params4);
		// Module five takes whatever is left, 165 px in that example, so truncation losses never
		// leave a gap at the bottom.
		params5.height = totalHeight - params1.height - params2.height - params3.height - params4.height;
		moduleView5.setLayoutParams(params5);

	}

	private void initValue() {
		// The unit is dp, so the shadow is 8 dp. At a display density of 2.0 that is 16 px.
		edgeShadowWidth =  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, EDGE_SHADOW_WIDTH, context.getResources().getDisplayMetrics());
	}

	/**
	 * Decides whether a horizontal drag on the tile pager goes to the sliding container. That
	 * happens only when the movement exceeds the touch slop and the pager is already at an edge:
	 * scrolled to its last page with xDiff negative, or at scroll 0 with xDiff positive. Example:
	 * three screens of width 720, scrollX 1440 and xDiff -20 give true, while the same drag at
	 * scrollX 720 gives false.
	 */
	private boolean isIntercept(int curX, int curY, int lastX, int lastY, ViewGroup view, int screenNum){
		boolean isIntercept = true;
		int xDiff = curX - lastX;
		boolean xChanged_00 = Math.abs(xDiff) > mTouchSlop;
		if(xChanged_00){
			int scrollX = view.getScrollX();
			Utils.log("main:scrollX=" + scrollX + ", width=" + view.getWidth() + ", viewPage=" + screenNum + ", xdiff=" + xDiff);
			// A screenNum of 0 is treated as 1, so the threshold is 0 rather than minus one width.
			if(scrollX >= (screenNum == 0 ? 0 : (screenNum -1)) * view.getWidth() && xDiff < 0){//向右滑动
				Utils.log("main:isIntercept=true");
			}else if(scrollX <= 0 && xDiff > 0){//向左滑动
				Utils.log("main:isIntercept=true");
			}else{
				Utils.log("main:isIntercept=false");
				isIntercept = false;
			}
		}else{
			isIntercept = false;
		}
		return isIntercept;
	}

	/**
	 * Fetches the ad list for a city. The response is cached under the requested city, but the
	 * pager is refilled from the cache entry for the city that is current when the reply arrives.
	 * A late reply for an earlier city therefore does not replace the current city's ads.
	 */
	private void loadAdList(final String cityEN) {
		RequestParams params = new RequestParams();
		params.put("appkey", "YOUR_APPKEY");
		params.put("city", cityEN);
		HttpUtils.get(HttpRequestUtil.getBaseUrl(HttpRequestUtil.FromIndex.AD) + "index/ad2.json", params, new AsyncHttpResponseHandler() {

			@Override
			protected void handleFailureMessage(Throwable error, String content) {
				super.handleFailureMessage(error, content);
			}

			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
			}

			@Override
			public void onSuccess(String responseStr) {
				Logger.d("content=" + responseStr);
				if (Utils.StringUitls.isNotBlank(responseStr)) {
					try {
						JSONObject json = new JSONObject(responseStr);
						String entryStr = json.optString("entry");
						if (!TextUtils.isEmpty(entryStr)) {
							// Gson can return null when the entry is JSON null, and an empty list
							// is used instead.
							adList = new Gson().fromJson(entryStr, new TypeToken<ArrayList<AdBean>>() {}.getType());
							if (adList == null) {
								adList = new ArrayList<AdBean>();
							}
							// The cache gets its own copy because fillAdData clears adList before
							// adding from its argument. Sharing one list would leave both empty.
							adMap.put(cityEN, new ArrayList<AdBean>(adList));
							if (adMap.get(AppContext.cityEN) != null){
								fillAdData(adMap.get(AppContext.cityEN));
							}
						} else {
							if (json.has("error_code"))
								json.getInt("error_code");
							// Without an entry, a non-null error message from the server is shown
							// as a toast. A JSON parse error is only printed.
							if (!json.isNull("error")) {
								String errorContent = json.getString("error");
								showToast(errorContent);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}

		});
	}

	/**
	 * 获取当前经纬度具体的城市信息
	 *
	 * @param y
	 *            纬度
	 * @param x
	 *            经度
	 */
	private void loadCurrentLoctionData(double y, double x) {

		// Asks the server for the city that contains the position, whether it is a site city, and
		// whether it supports second-hand houses and the loan service. The results are stored in
		// AppContext globals, with lat carrying y and lng carrying x.
		HttpRequestUtil httpRequestUtil = new HttpRequestUtil(getContext());
		httpRequestUtil.put("lat", y + "");
		httpRequestUtil.put("lng", x + "");
		httpRequestUtil.put("is_all", "0");

		httpRequestUtil.setRequestCallBack(new HttpRequestUtil.RequestCallBack() {

			@Override
			public void requestSuccess(JSONObject response) {
				if (response != null) {
					try {
						if (response.has("entry")) {
							// getJSONObject throws if entry is not an object. That ends in the
							// catch below and leaves every global unchanged.
							JSONObject entry = response.getJSONObject("entry");
							// 当前城市 中文
							AppContext.CURRENT_LOCATION_CITY_CN = entry.optString("city_cn");
							// 当前城市 英文
							AppContext.CURRENT_LOCATION_CITY_EN = entry.optString("city_en");
							// 是否是上站城市 1是 0 否
							AppContext.IS_IN_SITE = entry.optString("is_site_city");
							// 是否支持二手房
							AppContext.CURRENT_ESF = entry.optString("esf");
							// 是否支持 乐居贷
							AppContext.CURRENT_LJD = entry.optString("ljd");
							// 地图中心点 具体信息在 json 的map中
							JSONObject mapJSO = entry.optJSONObject("map");
							// The map centre values are updated only when the map object is
							// present, and otherwise the earlier values stay.
							if (mapJSO != null) {
								/** 当前城市地图中心点的X坐标*/
								AppContext.CURRENT_CITY_CENTER_X = mapJSO.optString("x");
								/** 当前城市地图中心点的Y坐标*/
								AppContext.CURRENT_CITY_CENTER_Y = mapJSO.optString("y");
							}
						} else {
							response.optString("error");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void requestFailure(int errorCode, String errorContent) {
				Logger.d("errorContent=" + errorContent);
			}

			@Override
			public void indexCallBack(int index) {

			}
		});
		// Runs asynchronously, so the callbacks above fire later, and failures are only logged.
		httpRequestUtil.doAsyncRequestGet(HttpRequestUtil.FromIndex.HOME, StringConstants.CMD_LOCATION_ALL_CITY);
	}

	/**
	 * Empties the ad display before a fetch for an uncached city: zero indicator dots, no pages,
	 * and rotation stopped until fillAdData restarts it.
	 */
	private void resetAdData() {
		pagepoint.setPropertise(0, 0);
		if (adList != null) {
			adList.clear();
		}
		if (adAdapter != null) {
			adAdapter.notifyDataSetChanged();
		}
		if (adViewPager != null) {
			adViewPager.removeAllViews();
		}
		adSwitchHandler.removeCallbacks(adSwitchRunnable);
	}
	
	/**
	 * Registers listeners and also does the start-up work that follows them: sizing the ad pager,
	 * sending the first device report, starting location and building the first set of tiles.
	 */
	private void setMainViewListener() {
		cityBtn.setOnClickListener(this);
		searchLinear.setOnClickListener(this);
		leftSlideBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// A second tap while screen 1 is current calls snapToDestination instead of
				// snapToLeftScreen. The right button does the same with screen 2.
				if (mCurrentScreen == 1) {
					snapToDestination();
				} else {
					snapToLeftScreen();
				}
			}
		});
		rightSlideBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (mCurrentScreen == 2) {
					snapToDestination();
				} else {
					snapToRightScreen();
				}
			}
		});
		// The ad pager is resized only when an image at full screen width would fit in the
		// container height set by initMainView. Example: a width of 1080 gives an adHeight of 389.
		// If that fits, the pager becomes 1012 wide and 365 high, keeping the 2.77 ratio at 93.75%
		// of the width.
		int adHeight = (int) (AppContext.screenWidth/adWidthHeightRatio);
		ViewGroup.LayoutParams adRootLinearLayout=adContainer.getLayoutParams();
		if(adHeight <= adRootLinearLayout.height){
			ViewGroup.LayoutParams  viewPagerParms=adViewPager.getLayoutParams();
			viewPagerParms.width=(int)  (AppContext.screenWidth * adWidthScreenWidthRatio);
			viewPagerParms.height=(int) (viewPagerParms.width /adWidthHeightRatio);
			adViewPager.setLayoutParams(viewPagerParms);		
		}
		adViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int index) {

				// A manual drag pauses rotation. When the pager settles or goes idle, rotation
				// restarts with a full five-second delay, so the page the user chose stays visible
				// that long.
				if (index == ViewPager.SCROLL_STATE_DRAGGING) {
					adSwitchHandler.removeCallbacks(adSwitchRunnable);
				} else {
					adSwitchHandler.removeCallbacks(adSwitchRunnable);
					adSwitchHandler.postDelayed(adSwitchRunnable, UPDATE_TIME);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int index) {
				// Only the indicator follows the selection. The rotation reads the pager's current
				// item, so it continues from the page the user left.
				pagepoint.setCurrentPosition(index);
			}

		});
		// Reports device data with whatever coordinates are known now, and getLocation sends it
		// again once a fix arrives.
		sendData();
		getLocation();
		// The list must exist before updateHomePage clears and fills it.
		homePageViewList = new ArrayList<HomePageBean>();
		updateHomePage();
		// Keeps the tile indicator in step after each tile-page scroll.
		mHomePage.setScrollListener(new HomePage.ScrollListener() {
			
			@Override
			public void onScrollFinishied(int currentIndex, int totalScreen) {
				homePageIndicator.setPropertise(totalScreen, currentIndex);
			}
		});
		// The scan button is looked up on mRoot rather than stored in a field, and it shares
		// onClick.
		mRoot.findViewById(R.id.main_act_scan_btn).setOnClickListener(this);
	}

	private void showToast(int toast) {
		Toast.makeText(context, toast, Toast.LENGTH_LONG).show();
	}

	private void showToast(String toast) {
		Toast.makeText(context, toast, Toast.LENGTH_LONG).show();
	}

	/**
	 * Rebuilds the tiles from the two arrays, leaves out those the current city does not support,
	 * then returns to the first tile screen. It runs at start-up and on each city change, because
	 * the support flags depend on the city.
	 */
	private void updateHomePage() {
		homePageViewList.clear();
		mHomePage.removeAllViews();
		boolean add = true;
		for(int i=0; i<mBeanBgResIdArr.length; i++){
			add = true;
			// The 二手房, 租房, 摇经纪人 and 实景看房 tiles all depend on isSupportSecondHouse, while 乐居贷
			// depends on isSupportLJD.
			if((mBeanTextArr[i].equals("二手房") || mBeanTextArr[i].equals("租房") || "摇经纪人".equals(mBeanTextArr[i])|| "实景看房".equals(mBeanTextArr[i])) && !AppContext.isSupportSecondHouse){
				add = false;
			}
			if(mBeanTextArr[i].equals("乐居贷") && !AppContext.isSupportLJD){
				add = false;
			}
			if(add){
				HomePageBean bean = new HomePageBean();
				bean.backgroundId = mBeanBgResIdArr[i];
				bean.text = mBeanTextArr[i];
				homePageViewList.add(bean);
			}
		}
		// A new adapter is created each time, and it reads homePageViewList directly, so the list
		// must be complete before this line.
		HomePageAdapter homePageAdapter = new HomePageAdapter();
		mHomePage.setAdapter(homePageAdapter);
		mHomePage.setToScreen(0);
		homePageIndicator.setPropertise(mHomePage.getTotalScreen(), 0);
	}

	/** 获得状态栏的高度 */
	public int getStatusBarHeight() {
		// Reads the platform's internal status_bar_height resource by reflection. Any failure
		// along the way is printed and gives 0, which initMainView replaces with 40.
		int statusHeight = 0;
		try {
			Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
			Object dimen = dimenClass.newInstance();
			int resId = Integer.parseInt(dimenClass.getField("status_bar_height").get(dimen).toString());
			statusHeight = getResources().getDimensionPixelSize(resId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusHeight;
	}

	/**
	 * Starts rotation as soon as the view is attached. Pending runs are removed first, so
	 * attaching again does not queue a second run. The first run advances the pager at once rather
	 * than after five seconds.
	 */
	@Override
	protected void onAttachedToWindow() {
		// 切换广告位的循环标志
		super.onAttachedToWindow();
		if (adSwitchHandler != null && adSwitchRunnable != null) {
			adSwitchHandler.removeCallbacks(adSwitchRunnable);
		}
		adSwitchHandler.post(adSwitchRunnable);
	}

	/**
	 * Routes clicks by view id. The city button returns before the analytics call. Every path that
	 * needs a city returns early with a hint toast when cityCN is blank, which also skips
	 * analytics. All other paths send an entrance event, with an empty tag for the slide buttons,
	 * and start an activity only if one was built.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		Logger.d("devlog", "id = " + id);
		Intent intent = null;
		String umengTag = "";
		switch (id) {
		case R.id.main_location_city_btn:
			// 更换城市
			DataCollectionUtil.sendUMengData(context, "index_city_change", "城市切换");
			// Starts the city picker for a result with request code 10 through the hosting
			// activity, so the context must be a MainActivity or the cast throws.
			Intent i = new Intent(context, SwitchCityAct.class);
			((MainActivity)context).startActivityForResult(i,10);
			return;
		case R.id.main_search_linear:
			// 房源搜索入口
			umengTag= "搜索入口";
			if (!Utils.StringUitls.isNotBlank(AppContext.cityCN)) {
				showToast(R.string.no_choose_city_tips);
				return;
			}
			intent = new Intent(context, SearchActivity.class);
			break;
		case R.id.main_act_scan_btn:
				// 扫描入口
			umengTag= "扫码入口";
			if (!Utils.StringUitls.isNotBlank(AppContext.cityCN)) {
				showToast(R.string.no_choose_city_tips);
				return;
			}
			intent = new Intent(context, ScanCodeAct.class);
			break;
		case R.id.main_act_my_persenal_center_btn:
			if (mCurrentScreen == 1) {
				snapToDestination();
			} else {
				snapToLeftScreen();
			}
			break;
		case R.id.main_act_more_btn:
			if (mCurrentScreen == 2) {
				snapToDestination();
			} else {
				snapToRightScreen();
			}
			break;
		case R.id.home_page_item_btn:
			// The tag is the tile label set in HomePageAdapter.getView, so these strings must
			// match mBeanTextArr exactly. An unmatched tag leaves intent null, and only the
			// analytics event is sent.
			String tag = (String) v.getTag();
			if("房价点评".equals(tag)){
				umengTag = "房价点评入口";
				// The only tile that opens without a selected city.
				intent = new Intent(getContext(), WebViewAct.class);
				intent.putExtra("share", false);
				intent.putExtra("ad", false);
				intent.putExtra("url", "http://app.price-review.example/?s=yd_kdlj");
			}else if("贷款计算".equals(tag)){
				umengTag = "房贷计算入口";
				if (!Utils.StringUitls.isNotBlank(AppContext.cityCN)) {
					showToast(R.string.no_choose_city_tips);
					return;
				}
				intent = new Intent(context, MortgageCalculatorAcitivity.class);
			}else if("税费计算".equals(tag)){
				umengTag = "税费计算入口";
				if (!Utils.StringUitls.isNotBlank(AppContext.cityCN)) {
					showToast(R.string.no_choose_city_tips);
					return;
				}
				intent = new Intent(context, TaxCalculatorActivity.class);
			}else if("房产资讯".equals(tag)){
				umengTag = "房产资讯入口";
				if (!Utils.StringUitls.isNotBlank(AppContext.cityCN)) {
					showToast(R.string.no_choose_city_tips);
					return;
				}
				intent = new Intent(context, DymanicNewsActivity.class);
			}else if("找新房".equals(tag)){
				umengTag = "找新房入口";
				if (!Utils.StringUitls.isNotBlank(AppContext.cityCN)) {
					showToast(R.string.no_choose_city_tips);
					return;
				}
				intent = new Intent(context, NewHouseActivity.class);
			}else if("租房".equals(tag)){
				umengTag = "租房入口";
				if (!Utils.StringUitls.isNotBlank(AppContext.cityCN)) {
					showToast(R.string.no_choose_city_tips);
					return;
				}
				intent = new Intent(context, RentHouseListActivity.class);
			}else if("二手房".equals(tag)){
				umengTag = "找二手房入口";
				if (!Utils.StringUitls.isNotBlank(AppContext.cityCN)) {
					showToast(R.string.no_choose_city_tips);
					return;
				}
				intent = new Intent(context, SecondHandHouseActivity.class);
			}else if("购房特惠".equals(tag)){
				umengTag = "购房特惠入口";
				if (!Utils.StringUitls.isNotBlank(AppContext.cityCN)) {
					showToast(R.string.no_choose_city_tips);
					return;
				}
				intent = new Intent(context, HousePreferentialAct.class);
			}else if("实景看房".equals(tag)){
				umengTag = "实景扫描入口";
				if (!Utils.StringUitls.isNotBlank(AppContext.cityCN)) {
					showToast(R.string.no_choose_city_tips);
					return;
				}
				intent = new Intent(context, AugmentedReality.class);
			}else if("摇经纪人".equals(tag)){
				umengTag = "摇经纪人入口";
				if (!Utils.StringUitls.isNotBlank(AppContext.cityCN)) {
					showToast(R.string.no_choose_city_tips);
					return;
				}
				intent = new Intent(context, ShakeAct.class);
			}else if("看房团".equals(tag)){
				umengTag = "看房团入口";
				if (!Utils.StringUitls.isNotBlank(AppContext.cityCN)) {
					showToast(R.string.no_choose_city_tips);
					return;
				}
				intent = new Intent(context, NewLookHouseActivity.class);
			}else if("还款提醒".equals(tag)){
				umengTag = "款款提醒入口";
				if (!Utils.StringUitls.isNotBlank(AppContext.cityCN)) {
					showToast(R.string.no_choose_city_tips);
					return;
				}
				intent = new Intent(context, RepayRemindActivity.class);
			}else if("乐居贷".equals(tag)){
				umengTag = "乐居贷入口";
				if (!Utils.StringUitls.isNotBlank(AppContext.cityCN)) {
					showToast(R.string.no_choose_city_tips);
					return;
				}
				intent = new Intent(context, LejuLoanActivity.class);
			}else if("买房论坛".equals(tag)){
				umengTag = "买房论坛入口";
				if (!Utils.StringUitls.isNotBlank(AppContext.cityCN)) {
					showToast(R.string.no_choose_city_tips);
					return;
				}
				intent = new Intent(getContext(), BBSWebViewActivity.class);
				intent.putExtra("share", false);
				// The forum URL is built from the new-house base URL plus the current city's
				// English code.
				StringBuffer building_url  = new StringBuffer();
				building_url .append(HttpRequestUtil.getBaseUrl(HttpRequestUtil.FromIndex.NEW_HOUSE));
				building_url.append("xf/forum_index.json?city="+AppContext.cityEN+"&source=kdlj_a");
				intent.putExtra("url", building_url.toString());
			}
			break;
		default:
			break;
		}
		DataCollectionUtil.sendUMengData(context, "index_entrance_click", umengTag);
		if(intent!=null){
			context.startActivity(intent);
		}
	}

	/**
	 * Stops rotation while detached so the Handler keeps no pending run for a view that is not
	 * shown. onAttachedToWindow restarts it.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if(adSwitchHandler!=null&&adSwitchRunnable!=null){
			adSwitchHandler.removeCallbacks(adSwitchRunnable);
		}
	}
	
	/**
	 * Last recorded touch point. It is set on down, and on move it is updated only outside the
	 * tile and ad areas of screen 3. Inside the tile pager, the drag distance is therefore
	 * measured from the last point recorded before entering that branch.
	 */
	int lastX;
	int lastY;
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		
		boolean interceptEvent = false;
		boolean superIntercept = super.onInterceptTouchEvent(ev);
		int action = ev.getAction();
		int curX = (int) ev.getX();
		int curY = (int) ev.getY();
		Utils.log("main:action=" + action + ", intercept:" + superIntercept);
		switch(action){
		case MotionEvent.ACTION_MOVE:
			Rect r = new Rect();
			mHomePage.getGlobalVisibleRect(r);
			// On screen 3, a move that started inside the tile pager is intercepted only when the
			// pager is at an edge in the drag direction. Otherwise the pager's own paging keeps
			// the drag.
			if(r.contains(lastX, lastY) && mCurrentScreen == 3){//当前在第三屏幕
				interceptEvent = isIntercept(curX, curY, lastX, lastY, mHomePage, mHomePage.getTotalScreen());
			}else{
				r = new Rect();
				adViewPager.getGlobalVisibleRect(r);
				// A move that starts inside the ad pager on screen 3 is never intercepted, and
				// lastX and lastY stay unchanged, so the ad pager keeps the whole drag.
				if(r.contains(lastX, lastY) && mCurrentScreen == 3){
					return interceptEvent;//adViewPager:扩大广告viewpager的拦截事件
				}
				lastX = curX;
				lastY = curY;
				interceptEvent = superIntercept;
			}
			break;
		case MotionEvent.ACTION_DOWN:
			lastX = curX;
			lastY = curY;
			// A down event is intercepted on every screen except screen 3.
			interceptEvent = mCurrentScreen != 3;
			break;
		default:
			interceptEvent = superIntercept;
			break;
		}
		return interceptEvent;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}
	
	/**
	 * Rotation period in milliseconds, which is also the pause after a manual swipe. isAdd below
	 * holds the current direction.
	 */
	private final int UPDATE_TIME = 5000;
	/** 是否前进的广告位索引*/
	private boolean isAdd=true;
	/** 切换广告位的循环Handler*/
	private Handler adSwitchHandler = new Handler();
	
	/**
	 * 切换广告位的循环
	 */
	private Runnable adSwitchRunnable=new Runnable(){
		public void run() {
			// Pages back and forth instead of wrapping around: with three ads the item sequence is
			// 0, 1, 2, 1, 0, 1. Reaching the last index flips isAdd and steps back, and reaching 0
			// flips it and steps forward.
			if (adViewPager != null && adList != null && adList.size() > 0) {
				int changeIndex = 0;
				changeIndex = adViewPager.getCurrentItem();
				if (isAdd) {
					if (changeIndex == adList.size() - 1) {
						isAdd = false;
						changeIndex--;
					} else {
						changeIndex++;
					}
				} else {
					if (changeIndex == 0) {
						isAdd = true;
						changeIndex++;
					} else {
						changeIndex--;
					}
				}
				adViewPager.setCurrentItem(changeIndex, true);
			}
			// The runnable always reschedules itself, even with no ads, so the loop keeps running
			// until onDetachedFromWindow or resetAdData removes it.
			adSwitchHandler.removeCallbacks(adSwitchRunnable);
			adSwitchHandler.postDelayed(adSwitchRunnable, UPDATE_TIME);
		}
	};
	
	/**
	 * Builds one basic_information record and hands it to DataCollectionUtil. It holds the device
	 * id, the coordinates with "0" when unknown, the maker and model, the install channel and the
	 * current city.
	 */
	public void sendData(){
		Map<String, String> userDataMap = new HashMap<String, String>();
		userDataMap.put("table", "basic_information");
		// 设备唯一标识码
		userDataMap.put("uuid", DeviceInfo.getIMEI(context));
		// 采集X坐标
		userDataMap.put("gather_x",TextUtils.isEmpty(AppContext.CURRENT_X) ? "0" : AppContext.CURRENT_X);
		// 采集Y坐标
		userDataMap.put("gather_y", TextUtils.isEmpty(AppContext.CURRENT_Y) ? "0" : AppContext.CURRENT_Y);
		// 品牌 型号
		userDataMap.put("model", Build.MANUFACTURER + " " + Build.MODEL);

		// UMENG_CHANNEL

		userDataMap.put("download_channels",
				Utils.getChannel(getContext(), "UMENG_CHANNEL"));
		userDataMap.put("city_code", AppContext.cityEN);
		userDataMap.put("city_name", AppContext.cityCN);
		DataCollectionUtil.sendLejuData(context, userDataMap);
	}

	/**
	 * Called after the city changes. It updates the button text, shows cached ads or clears and
	 * fetches them, and rebuilds the tiles for the new city's support flags. The city code is read
	 * from AppContext.cityEN, not from the argument, so that field must already be updated.
	 */
	public void updateCityCN(String cityCN) {
		cityBtn.setText(cityCN);
		ArrayList<AdBean> list = adMap.get(AppContext.cityEN);
		if (list == null) {
			resetAdData();
			loadAdList(AppContext.cityEN);
		} else {
			fillAdData(list);
		}
		if (adViewPager != null) {
			adViewPager.invalidate();
		}
		updateHomePage();
	}
	
	public void updateMsgUnreadNum(int num){
		// The badge count is unread pushes plus unread conversations, and a count of zero or less
		// hides the badge.
		num = MessageCenterUtil.getInstance(context).getUnreadPushNum() + IMUtils.getConversationUnReadNum(context);
		if(num > 0 ){
			tv_msg_num.setText(String.valueOf(num));
			tv_msg_num.setVisibility(View.VISIBLE);
		}else{
			tv_msg_num.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Serves homePageViewList to the tile pager. Each tile button sends its click to
	 * MainView.onClick with its label as the tag.
	 */
	class HomePageAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return homePageViewList.size();
		}

		@Override
		public Object getItem(int position) {
			return homePageViewList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a new item for every position instead of reusing convertView.
			View view = View.inflate(getContext(), R.layout.home_page_item, null);
			Button btn = (Button) view.findViewById(R.id.home_page_item_btn);
			TextView text = (TextView) view.findViewById(R.id.home_page_item_text);
			HomePageBean bean = homePageViewList.get(position);
			btn.setBackgroundResource(bean.backgroundId);
			text.setText(bean.text);
			btn.setTag(bean.text);
			btn.setOnClickListener(MainView.this);
			return view;
		}
	}
	
}
