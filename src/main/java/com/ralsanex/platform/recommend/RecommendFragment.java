/*
 * Builds the home recommendation screen: a pull-to-refresh list whose header holds an
 * auto-scrolling banner, navigation grids and an activity image, plus a search bar that becomes
 * sticky on scroll. onCreateView inflates the layout once, may first open city selection, then
 * runs initViews and bindListeners, and calls loadData to fetch the home modules when a city code
 * is known. Fetched data is kept in recommendData, which setupNavList spreads over the nav list,
 * activity image, banner and grid. News pages come from loadNewsPage and are flattened by
 * expandNewsGroups. City switches arrive through SwitchCityObserverManager; the listener is
 * registered in bindListeners and removed in onDestroy.
 */
package com.ralsanex.platform.recommend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralsanex.platform.BaseFragment;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.discovery.ui.ScanToScanActivity;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.recommend.adapter.NavFlexAdapter;
import com.ralsanex.platform.recommend.adapter.NavListAdapter;
import com.ralsanex.platform.recommend.adapter.RecommendHomeAdapter;
import com.ralsanex.platform.recommend.adapter.TopBannerAdapter;
import com.ralsanex.platform.recommend.bean.CityBean;
import com.ralsanex.platform.recommend.bean.RecommendInfo.NewsGroupType;
import com.ralsanex.platform.recommend.bean.RecommendInfo.RecommendBean;
import com.ralsanex.platform.recommend.bean.RecommendInfo.RecommendItemEntry.RecommendItem;
import com.ralsanex.platform.recommend.bean.SwitchCityObserverManager;
import com.ralsanex.platform.recommend.bean.SwitchCityObserverManager.SwitchCityListener;
import com.ralsanex.platform.recommend.ui.AutoScrollViewPager;
import com.ralsanex.platform.recommend.ui.SwitchCityActivity;
import com.ralsanex.platform.searchhouse.ui.SearchFilterActivity;
import com.ralsanex.platform.searchhouse.ui.SearchFilterActivity.SearchSource;
import com.ralsanex.platform.util.CityHelper;
import com.ralsanex.platform.util.EventTracker;
import com.ralsanex.platform.util.NetworkUtils2;
import com.ralsanex.platform.util.TimeUtil;
import com.ralsanex.platform.util.PrefUtil;
import com.ralsanex.platform.util.StringConstants;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.view.FlexibleListLayout;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.view.WaveLoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页推荐模块
 * 
 */
public class RecommendFragment extends BaseFragment implements View.OnClickListener {

	private String tag = RecommendFragment.class.getSimpleName();

	PullToRefreshListView recommendList;
	RadioGroup bannerIndicator;
	RecommendHomeAdapter homeAdapter;
	private TopBannerAdapter bannerAdapter;
	private FlexibleListLayout navLayout, navListLayout;
	private NavFlexAdapter navFlexAdapter;
	private NavListAdapter navListAdapter;
	private WaveLoadingView loadingView;
	View rootView, loadingContainer;
	private AutoScrollViewPager bannerPager;
	private ImageView activityImage;
	/**
	 * Public and static, so the list is shared by every instance and is readable from outside this
	 * class.
	 */
	public static ArrayList<CityBean> cityList;
	/**
	 * Read by refreshCityName and requestCityData; refreshCityName skips the city update entirely
	 * while this is null.
	 */
	CityBean city; // 当前选择的城市
	LoadLayout loadLayout;

	private View topBarStub, cityEntrance, searchTitleBar, scanEntrance,
			searchBar, stickyHeader;

	private TextView cityNameText;

	/**
	 * Type codes: loadData compares its argument with typeNone to choose full-page loading, and
	 * posts typeNoNetwork to the handler when offline.
	 */
	final int typeNone = 0, typeFirstPage = 1, typeError = 4,
			typeNoNetwork = 5, typeLoading = 7;
	Handler handler = new HomeMessageHandler(this);
	/**
	 * One listener instance is shared by both navLayout and navListLayout, so the two grids react
	 * to clicks in the same way.
	 */
	private FlexibleListLayout.OnItemClickListener navItemListener = new NavItemClickListener(this);

	int currentPage = 1, pageState = 0;
	/**
	 * Never reset in the shown code, so the numbering keeps growing across every page passed to
	 * expandNewsGroups.
	 */
	int statisticsCounter; // 当前页面统计序号
	View navContainer;

	private View headerView;

	RecommendBean recommendData;
	boolean loading = false;
	/**
	 * Set only for page 1 and then reused, so every later page of one listing is requested with
	 * the same timestamp.
	 */
	private String requestTime = "";

	SwitchCityListener cityListener = new CityChangeListener(this);

	/**
	 * 检查有没有选择过城市
	 */
	protected void checkCityOnStart() {
		// The preference defaults to true, so a user who has never saved a choice is also sent to
		// city selection.
		if (PrefUtil.getBoolean(StringConstants.PREF_NEED_SELECT_CITY, true)
				|| StringUtils.isEmpty(LocationConfig.cityName)
				|| StringUtils.isEmpty(LocationConfig.currentCityCode)) { // 第一次跳转到推荐界面时,选择城市
			startActivity(new Intent(getActivity(), SwitchCityActivity.class));
		}
	}

	/**
	 * 请求当前城市的相关数据
	 * 
	 * @param bean
	 */
	public void requestCityData(CityBean bean) {
		// The bean parameter is not read; the city comes from the city field.
		HttpRequest request = new HttpRequest(context,
				new CityDataCallback(this));
		// Fallback order: the city's own code, then the current location code, then the default
		// code.
		String cityid = StringUtils.isNotEmpty(city.getCity_en()) ? city.getCity_en()
				: StringUtils.isNotEmpty(LocationConfig.currentCityCode) ? LocationConfig.currentCityCode
						: LocationConfig.defaultCityCode;
		request.addParam("city", cityid);
		request.sendRequest(3, StringConstants.URL_CITY_INFO);
	}

	/**
	 * @param data
	 *            页面数据
	 */
	List<RecommendItem> expandNewsGroups(List<RecommendItem> data) {
		List<RecommendItem> result = new ArrayList<RecommendItem>();
		for (int i = 0; i < data.size(); i++) {
			RecommendItem item = data.get(i);
			// Advanced once per input item, before the type check, so a whole group shares a
			// single index.
			statisticsCounter++;
			if ("newsgroup".equals(item.type)) {
				// 分组标题为空时,直接插入分组内容
				if (StringUtils.isEmpty(item.title)) {
					markContentStatistics(item.data, statisticsCounter);
					// Appending places the untitled group's items at this item's position in the
					// expanded list, after every entry produced by earlier items.
					result.addAll(item.data);
				} else {
					// Flags the last item before a titled group header, if there is one.
					if (result.size() > 0)
						result.get(result.size() - 1).isBeforeOfGroupHeader = true;
					RecommendItem head = new RecommendItem();
					head.newsGroupType = NewsGroupType.NEWS_GROUP_HEADER;
					head.title = item.title;
					head.color = item.color;
					result.add(head);

					markContentStatistics(item.data, statisticsCounter);
					result.addAll(item.data);

					RecommendItem tail = new RecommendItem();
					tail.newsGroupType = NewsGroupType.NEWS_GROUP_FOOTER;
					tail.link = item.link;
					tail.statisticsIndex = statisticsCounter;
					tail.title = item.title;
					result.add(tail);
				}
			} else {
				item.statisticsIndex = statisticsCounter;
				result.add(item);
			}
		}
		return result;
	}

	/**
	 * 加载各页的咨询
	 * 
	 * @param context
	 * @param page
	 *            第几页
	 */
	void loadNewsPage(Context context, final int page) {
		// Connectivity is checked with the field context, while the request is built with the
		// parameter.
		if (!NetworkUtils2.ConnectivityChecker.isConnected(this.context))
			return;
		// Drops calls made while a page is in flight; this method never clears the flag itself.
		if (loading)
			return;
		loading = true; // 标记为正在加载
		// A new first page starts a new listing, so only then is the timestamp refreshed.
		if (page == 1) {
			requestTime = TimeUtil.getCurrentTime();
		}
		HttpRequest request = new HttpRequest(context, new NewsPageCallback(this, page));
		request.addParam("city", LocationConfig.currentCityCode);
		request.addParam("time", requestTime);
		request.addParam("page", "" + page);
		request.sendRequest(2, StringConstants.URL_RECOMMEND_NEWS);
	}

	/**
	 * 标记分组内容的统计序号和类型
	 * 
	 * @param data
	 */
	private void markContentStatistics(List<RecommendItem> data, int index) {
		for (RecommendItem item : data) {
			item.statisticsIndex = index;
			item.newsGroupType = NewsGroupType.NEWS_GROUP_CONTENT;
		}
	}

	/**
	 * 初始化头部广告指示点
	 * 
	 * @param count
	 */
	private void initTopIndicators(int count) {
		bannerIndicator.removeAllViews();
		for (int i = 0; i < count; i++) { // 初始化indicator
			RadioButton rdo = (RadioButton) LayoutInflater.from(context)
					.inflate(R.layout.view_image_point_divider, null);
			// The ids match page positions 0..count-1, which lets onResume select the dot with
			// bannerIndicator.check on the pager's position.
			rdo.setId(i);
			if (i == 0) {
				rdo.setChecked(true);
			}
			// Each dot is sized and spaced from dimension resources rather than from the inflated
			// layout.
			RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(getResources()
					.getDimensionPixelSize(R.dimen.topic_indicator_divider_size),
					getResources().getDimensionPixelSize(
							R.dimen.topic_indicator_divider_size));
			lp.leftMargin = getResources().getDimensionPixelSize(
					R.dimen.topic_indicator_divider_margin);
			lp.rightMargin = getResources().getDimensionPixelSize(
					R.dimen.topic_indicator_divider_margin);
			bannerIndicator.addView(rdo, lp);
		}
	}

	/**
	 * 在首页的头部,会出现粘性的标题
	 * 
	 * @param firstVisibleItem
	 */
	final void updateTitleBar(int firstVisibleItem) {
		// The bottom edge of the nav list inside the header view is the scroll threshold for the
		// sticky bar.
		int headerBottom = headerView.findViewById(R.id.home_page_navlist)
				.getBottom();
		View child = recommendList.getRefreshableView()
				.getChildAt(0);
		// With no visible child there is nothing to measure, so the bars keep their current state.
		if (child != null) {
			// At position 1 the sticky bar appears only after the first child has scrolled above
			// the nav list bottom; past position 1 it always shows, and at position 0 the inline
			// search bar returns.
			if (firstVisibleItem == 1
					&& Math.abs(child.getTop()) > headerBottom) {
				searchBar.setVisibility(View.GONE);
				stickyHeader.setVisibility(View.VISIBLE);
				searchTitleBar.setVisibility(View.VISIBLE);
			} else if (firstVisibleItem > 1) {
				searchBar.setVisibility(View.GONE);
				stickyHeader.setVisibility(View.VISIBLE);
				searchTitleBar.setVisibility(View.VISIBLE);
			} else {
				searchBar.setVisibility(View.VISIBLE);
				stickyHeader.setVisibility(View.GONE);
				searchTitleBar.setVisibility(View.GONE);
			}
		}
	}

	private void initHeaderViews() {
		scanEntrance = rootView.findViewById(R.id.home_page_scan_icon);
		searchTitleBar = rootView.findViewById(R.id.section_header_market);
		cityEntrance = rootView.findViewById(R.id.home_page_city_icon);
		searchBar = rootView.findViewById(R.id.home_page_search_entrance);
		cityNameText = (TextView) rootView.findViewById(R.id.home_page_city_text);
		cityNameText
				.setText(StringUtils.isNotEmpty(LocationConfig.cityName) ? LocationConfig.cityName
						: getString(R.string.switch_city_default_name));
	}

	private void refreshTopBanner() {
		bannerAdapter.setData(recommendData.top);
		// With zero or one banner no dots are shown and auto-scroll is not started.
		if (StringUtils.isEmpty(recommendData.top) || recommendData.top.size() == 1) {
			bannerIndicator.removeAllViews();
		} else {
			initTopIndicators(recommendData.top.size());
			bannerPager.startAutoScroll();
		}
	}

	private void refreshNavGrid() {
		if (StringUtils.isEmpty(recommendData.nav)) {
			navLayout.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
		} else {
			navLayout.setVisibility(View.VISIBLE);
			// The wave loading view is shown and hidden together with the grid.
			loadingView.setVisibility(View.VISIBLE);
			navFlexAdapter.setData(recommendData.nav);
		}
	}

	private void refreshTopModules() {
		refreshTopBanner();
		refreshNavGrid();
	}

	final void setupNavList() {
		// The guard covers only recommendData and nav; the refresh calls after it read top and
		// activity without their own null checks.
		if (recommendData == null || recommendData.nav == null)
			return;
		navListAdapter = new NavListAdapter(context, recommendData.nav);
		navListLayout.setAdapter(navListAdapter);
		navListLayout.setOnItemClickListener(navItemListener);
		refreshActivityEntry();
		refreshTopModules();
	}

	private void refreshActivityEntry() {
		if (recommendData.activity == null) {
			activityImage.setVisibility(View.GONE);
		} else {
			// The image is loaded even when is_show is not "1" and the view is hidden.
			activityImage.setVisibility("1".equals(recommendData.activity.is_show) ? View.VISIBLE
					: View.GONE);
			ImageLoader2.display(activityImage, recommendData.activity.pic,
					R.drawable.img_default_simple_1);
		}
	}

	protected void loadData(int type) {
		// Offline, no request is made; typeNoNetwork is posted to the handler.
		if (!NetworkUtils2.ConnectivityChecker.isConnected(context)) {
			handler.sendEmptyMessage(typeNoNetwork);
			return;
		}
		// typeNone uses the full-page loading layout over loadingContainer, and any other type
		// uses showProgress.
		if (type == typeNone) {
			loadLayout.showLoadingAndHide(loadingContainer);
		} else {
			showProgress();
		}
		HttpRequest request = new HttpRequest(context,
				new LoadDataCallback(this));
		request.addParam("city", LocationConfig.currentCityCode);
		request.sendRequest(2, StringConstants.URL_RECOMMEND_HOME);
	}

	@Override
	protected void initViews() {
		initHeaderViews(); // 头部View
		loadingContainer = rootView.findViewById(R.id.loading_root_layout); // 初始化loading容器
		loadLayout = (LoadLayout) rootView
				.findViewById(R.id.id_recommend_rootview_load);
		recommendList = (PullToRefreshListView) rootView
				.findViewById(R.id.recommend_list);
		recommendList.setMode(Mode.PULL_FROM_START);
		headerView = LayoutInflater.from(context).inflate(
				R.layout.view_recommend_header, null);
		// Added with isSelectable false, so the header does not act as a clickable list row.
		recommendList.getRefreshableView().addHeaderView(
				headerView, null, false);

		// 顶部广告
		bannerPager = (AutoScrollViewPager) headerView
				.findViewById(R.id.homepage_top_banner_pager); // 广告轮播
		bannerIndicator = (RadioGroup) headerView
				.findViewById(R.id.homepage_top_banner_indicator);

		// The adapters start with null data and are filled by refreshTopBanner and refreshNavGrid.
		bannerAdapter = new TopBannerAdapter(context, null);
		bannerPager.setAdapter(bannerAdapter);
		// 九宫格
		navContainer = headerView.findViewById(R.id.home_page_navcontainer);
		navLayout = (FlexibleListLayout) headerView
				.findViewById(R.id.home_page_navdirect); // 首页九宫格跳转
		navFlexAdapter = new NavFlexAdapter(context, null);
		navLayout.setAdapter(navFlexAdapter);

		loadingView = (WaveLoadingView) headerView
				.findViewById(R.id.id_home_grid_loading);

		homeAdapter = new RecommendHomeAdapter(getActivity(), null);
		recommendList.setAdapter(homeAdapter);
		navListLayout = (FlexibleListLayout) rootView
				.findViewById(R.id.home_page_navlist1); // 首页跳转
		stickyHeader = rootView.findViewById(R.id.sticky_search_header); // 粘性的searchbar
		topBarStub = rootView.findViewById(R.id.home_page_bar_stub);
		activityImage = (ImageView) rootView
				.findViewById(R.id.home_page_act_entrance);
	}

	/**
	 * Must run after initViews, because every listener is attached to a view found there.
	 */
	protected void bindListeners() {
		// 监听城市切换
		SwitchCityObserverManager.getInstance().addListener(cityListener);
		cityEntrance.setOnClickListener(this);
		scanEntrance.setOnClickListener(this);
		searchTitleBar.setOnClickListener(this);
		searchBar.setOnClickListener(this);
		// 下拉刷新监听
		recommendList.setOnRefreshListener(new PullRefreshListener(this));
		// 列表点击监听
		recommendList.getRefreshableView().setOnItemClickListener(new ListItemClickListener(this));
		recommendList.setOnPullEventListener(new PullEventListener(this));
		recommendList.setOnScrollListener(new ListScrollListener(this));
		recommendList.setOnLastItemVisibleListener(new LastItemListener(this));
		loadLayout.setErrorClickListener(new ErrorClickListener(this));
		// 点击活动图片
		activityImage.setOnClickListener(new ActivityImageClickListener(this));
		bannerPager.addOnPageChangeListener(new BannerPageChangeListener(this));
		// 首页九宫格分类
		navLayout.setOnItemClickListener(navItemListener);
	}

	/**
	 * Applies and requests data for a chosen city when one is set, then reads the label from
	 * LocationConfig, with a default string when the name is empty.
	 */
	protected void refreshCityName() {
		if (city != null) {
			CityHelper.apply(city);
			requestCityData(city);
		}
		cityNameText
				.setText(StringUtils.isNotEmpty(LocationConfig.cityName) ? LocationConfig.cityName
						: getString(R.string.switch_city_default_name));
	}

	protected String getTitle() {
		return getString(R.string.home_recommend_title);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both search entries open the same search screen and tag HOME_RECOMMEND as the source.
		case R.id.home_page_search_entrance: // 全文搜索
		case R.id.section_header_market: // 全文搜索
			Intent intent = new Intent(context,
					SearchFilterActivity.class);
			intent.putExtra("search_from", SearchSource.HOME_RECOMMEND.source);
			startActivity(intent);
			break;
		case R.id.home_page_city_icon: // 选择城市
			// The city and scan entries log a tracking event before opening their screens.
			EventTracker.onEvent(getActivity(), "index_entrance_click",
					getString(R.string.home_fragment_label_switch_city));
			startActivity(new Intent(context, SwitchCityActivity.class));
			break;
		case R.id.home_page_scan_icon: // 扫一扫
			EventTracker.onEvent(getActivity(), "index_entrance_click",
					getString(R.string.home_fragment_label_scan));
			startActivity(new Intent(context, ScanToScanActivity.class));
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is built only once per fragment instance; later calls return the cached
		// rootView without inflating again or attaching listeners a second time.
		if (rootView == null) {
			rootView = LayoutInflater.from(context).inflate(
					R.layout.fragment_recommend_list, null);
			// Runs before the views exist, so it can only start SwitchCityActivity and cannot
			// touch the UI.
			checkCityOnStart();
			initViews();
			bindListeners();
			// Without a city code no request is made here.
			if (StringUtils.isNotEmpty(LocationConfig.currentCityCode)) {
				loadData(typeNone);
			}
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		SwitchCityObserverManager.getInstance().removeListener(cityListener);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stopped here and restarted in onResume so the banner does not scroll while the screen is
		// paused.
		bannerPager.stopAutoScroll();
	}

	@Override
	public void onResume() {
		super.onResume();
		// 同步指示点并恢复自动轮播
		if (StringUtils.isNotEmpty(bannerAdapter.getData())
				&& bannerAdapter.getData().size() > 1) {
			// The pager position is reduced modulo the dot count, so 3 dots with position 7 select
			// dot 1.
			bannerIndicator.check(bannerPager.getCurrentItem()
					% bannerIndicator.getChildCount());
			bannerPager.startAutoScroll();
		}
	}

}
