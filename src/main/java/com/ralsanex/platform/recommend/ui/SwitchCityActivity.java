/*
 * Lets the user pick a city from a lettered list, a search filter or their located city, then
 * applies the choice. init finds the views, fills the adapters from the app-wide cached city JSON
 * or fetches it, and wires the listeners. Parsed entries back the list, the side letter bar and
 * the search, and are also written to ContentDB off the main thread. Location runs only with
 * permission and outside two festival periods; a located city the server supports becomes
 * localCity. A pick other than the current city goes through switchCity, which notifies observers
 * and subscribes before finishing.
 */
package com.ralsanex.platform.recommend.ui;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.ralsanex.app.bean.ConversationEntity;
import com.ralsanex.app.callback.CareCallback;
import com.ralsanex.chat.util.ChatUtil;
import com.ralsanex.chat.util.ConversationUtils;
import com.ralsanex.platform.BaseActivity;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.R;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.lib.db.ContentDB;
import com.ralsanex.platform.lib.util.Logger;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.lib.view.CommonDialog;
import com.ralsanex.platform.message.CareBean;
import com.ralsanex.platform.message.CareMessageSender;
import com.ralsanex.platform.mine.adapter.CityAdapter;
import com.ralsanex.platform.mine.adapter.FilterCityAdapter;
import com.ralsanex.platform.mine.ui.ChoiceCityActivity;
import com.ralsanex.platform.mine.view.SideBar;
import com.ralsanex.platform.recommend.bean.CityBean;
import com.ralsanex.platform.recommend.bean.SwitchCityObserverManager;
import com.ralsanex.platform.searchhouse.details.bean.HousesDetailCollectSubscribeSource;
import com.ralsanex.platform.util.BadgeTextFormatter;
import com.ralsanex.platform.util.CityPreferences;
import com.ralsanex.platform.util.EventTracker;
import com.ralsanex.platform.util.LocationHelper;
import com.ralsanex.platform.util.NetworkUtils2;
import com.ralsanex.platform.util.PrefUtil;
import com.ralsanex.platform.util.StatisticsUtil;
import com.ralsanex.platform.util.StringConstants;
import com.ralsanex.platform.util.TimeUtils;
import com.ralsanex.platform.view.LoadLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SwitchCityActivity extends BaseActivity implements com.yanzhenjie.permission.PermissionListener {

	private Activity activity;
	private ImageView refreshIcon;
	private ListView filterListView, cityListView;
	private SideBar sideBar;
	private TextView localCityText, hotCitySection, normalCitySection;
	private EditText searchEdit;
	private LoadLayout loadLayout;
	private LinearLayout localCityLayout;
	private Button backButton;
	private View contentLayout;

	/**
	 * Guards against starting a second location request while one runs. It is cleared on location
	 * failure or when the geo-city request answers, not when the location fix arrives.
	 */
	private boolean locating;
	private CityAdapter cityAdapter;
	private FilterCityAdapter filterAdapter;
	private ChoiceCityActivity.OnCitySelectedListener choiceListener;
	/**
	 * The parsed "entry" array only, without the hot-city group. It feeds the search filter and
	 * the database save, and is null before data loads or when the array is empty.
	 */
	private List<CityBean> cityEntries;
	/**
	 * Set only after the server maps the located city to a supported one. While null, tapping the
	 * local city row does nothing.
	 */
	private CityBean localCity;
	private SwitchCityObserverManager observerManager;

	private void initAdapters() { // 初始化适配器
		observerManager = SwitchCityObserverManager.getInstance();

		choiceListener = new ChoiceCityActivity.OnCitySelectedListener() { // 选择城市监听器
			@Override
			public void onCitySelected(CityBean city) {
				ViewUtil.hideSoftInput(activity);
				// Picking the city that is already current just closes the screen, without
				// switching.
				if (city.getCity_en().equals(LocationConfig.currentCityCode)) {
					finish();
				} else {
					StatisticsUtil.onEvent(activity, LocationConfig.currentCityCode, "切换城市");
					switchCity(city);
				}
			}
		};
		// Both adapters start empty; loadCityData and the search watcher fill them later.
		cityAdapter = CityAdapter.create(activity, null, choiceListener); // 城市列表
		filterAdapter = new FilterCityAdapter(activity, null); // 搜索城市列表

		cityListView.setAdapter(cityAdapter);
		filterListView.setAdapter(filterAdapter);

		// A city list cached from an earlier fetch is reused without a request. Search is enabled
		// only once data is in the adapter; otherwise requestCityList enables it on success.
		if (StringUtils.isNotEmpty(LejuApplication.cityData)) {
			loadCityData(LejuApplication.cityData);
			searchEdit.setEnabled(true);
		} else {
			requestCityList();
		}
	}

	private void switchCity(final CityBean city) {
		// 更新二手房城市
		LejuApplication.esfCity = city.city_esf;
		// Kept in memory and also persisted, so the second-hand city survives a restart.
		PrefUtil.putString("esf_city", city.city_esf);

		ViewUtil.hideSoftInput(activity);

		// Observers hear of the switch before any subscription step, so the switch stands even if
		// the user declines the dialog below.
		observerManager.notifyAllListener(city); // 通知观察者集合
		// An existing subscription for this city means nothing more to do.
		if (hasSubscription(city.getCity_en())) {
			finish();
		} else {
			List<ConversationEntity> collectCities = ConversationUtils.getConversations(activity, ChatUtil.getUid(activity), new String[]{"4"});
			// Asks first when the user already has more than two conversations of type "4": three
			// existing ones bring up the dialog, two subscribe automatically.
			if (StringUtils.isNotEmpty(collectCities) && collectCities.size() > 2) {
				CommonDialog subscribeDialog = new CommonDialog.Builder(SwitchCityActivity.this).setMessage((CharSequence) getString(R.string.subscribe_city, city.city_cn)).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						EventTracker.trackCollect(SwitchCityActivity.this, getString(R.string.collect_local), city.getCity_cn(), getString(R.string.collect_city_switch), HousesDetailCollectSubscribeSource.CLICK_SUBSCRIBE.getSource());
						subscribeCity(city);
						finish();
						dialog.dismiss();
					}
				}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						EventTracker.trackCollect(SwitchCityActivity.this, getString(R.string.collect_local), city.getCity_cn(), getString(R.string.collect_city_switch), HousesDetailCollectSubscribeSource.SWITCH_CITY_CANCEL_SUBSCRIBE.getSource());
						dialog.dismiss();
						finish();
					}
				}).create();
				// Neither back nor an outside tap can close the dialog, so one of the two buttons
				// always runs, and both finish the activity.
				subscribeDialog.setCancelable(false);
				subscribeDialog.setCanceledOnTouchOutside(false);
				subscribeDialog.show();

			} else {
				subscribeCity(city);
				EventTracker.trackCollect(SwitchCityActivity.this, getString(R.string.collect_local), city.getCity_cn(), getString(R.string.collect_city_switch), HousesDetailCollectSubscribeSource.AUTO_SUBCSRIBE.getSource());
				finish();
			}
		}
	}

	private boolean hasSubscription(String city_en) {
		// The result of findByCity is dereferenced directly, so it must return an object. A
		// non-empty from id counts as an existing subscription.
		return !TextUtils.isEmpty(BadgeTextFormatter.findByCity(activity, city_en).getFromId());
	}

	private void startLocation() {
		if (!locating) {
			localCityText.setText(R.string.location_start);
			locating = true;
			// A new callback is added to the shared LocationHelper on each start.
			LocationHelper.getInstance(this).addListener(new LocationHelper.LocationCallback() {
				@Override
				public void onLocationSuccess(AMapLocation aMapLocation) {
					// Coordinates are kept as strings both in LocationConfig and in preferences.
					LocationConfig.longitudeString = aMapLocation.getLongitude() + "";
					LocationConfig.latitudeString = aMapLocation.getLatitude() + "";
					PrefUtil.putString("cur_Longitude", aMapLocation.getLongitude() + "");
					PrefUtil.putString("cur_Latitude", aMapLocation.getLatitude() + "");
					// locating stays true here; requestLocalCity clears it when the server
					// answers.
					requestLocalCity(aMapLocation.getCity()); // 请求城市信息
				}

				@Override
				public void onLocationFailure() {
					localCityText.setText(R.string.location_fail);
					locating = false;
				}
			});
		}
	}

	private void loadCityData(JSONObject jsonData) {
		List<CityBean> data = new ArrayList<>();
		// A non-empty hot list becomes one synthetic leading row holding the list. With 5 hot
		// cities and 300 entries the adapter gets 301 rows.
		ArrayList<CityBean> hotCities = parseCityList(jsonData.optJSONArray("hot_city")); // 热门城市
		if (StringUtils.isNotEmpty(hotCities)) {
			CityBean hotCity = new CityBean();
			hotCity.setHotList(hotCities);
			data.add(hotCity);
		}
		cityEntries = parseCityList(jsonData.optJSONArray("entry")); // 全部城市
		if (StringUtils.isNotEmpty(cityEntries)) {
			data.addAll(cityEntries);
		}
		cityAdapter.setData(data); // 添加数据集合
		// Side bar letters come from the adapter after it has the data, so they match its
		// sections.
		sideBar.setLetterArray(cityAdapter.getSectionLetters()); // 拼音字母数组
	}

	/**
	 * Builds a CareBean keyed by the city's English code, with a formatted group name and fixed
	 * extra info, then sends it. Only a success reply is processed; a failure is passed over.
	 */
	private void subscribeCity(CityBean city) {
		CareBean message = new CareBean();
		message.subscriptionType = city.getCity_en();
		message.city = getString(R.string.group_name_city, city.getCity_cn());
		CareBean.ExtEntity extInfo = new CareBean.ExtEntity();
		extInfo.avatar = city.getCity_en();
		extInfo.groupUid = "0";
		extInfo.nickName = "open";
		message.extInfo = extInfo;

		CareMessageSender.subscribe(getApplicationContext(), message, new CareCallback() {
			@Override
			public void onSuccess(int code, String msg) {
				CareMessageSender.handleResponse(SwitchCityActivity.this, msg);
			}

			@Override
			public boolean onFailure(int code, String data) {
				return false;
			}
		});
	}

	/**
	 * Returns null, not an empty list, for a null or empty array; callers check with isNotEmpty.
	 * Missing string fields come back as empty strings from optString, and x and y stay unset when
	 * there is no "map" object.
	 */
	private ArrayList<CityBean> parseCityList(JSONArray array) {
		if (StringUtils.isEmpty(array)) {
			return null;
		} else {
			ArrayList<CityBean> ret = new ArrayList<>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.optJSONObject(i);
				CityBean city = new CityBean();
				city.setCity_cn(obj.optString("city_cn"));
				city.setCity_en(obj.optString("city_en"));
				city.setCity_pub(obj.optString("city_pub"));
				city.setCity_py(obj.optString("city_py"));
				city.setEsf(obj.optString("esf"));
				city.setLjd(obj.optString("ljd"));
				city.setmCard(obj.optString("mcard"));
				city.setCity_esf(obj.optString("city_esf"));
				JSONObject mapObj = obj.optJSONObject("map");
				if (mapObj != null) {
					city.setX(mapObj.optString("x"));
					city.setY(mapObj.optString("y"));
				}
				ret.add(city);
			}
			return ret;
		}
	}

	/**
	 * Sends the located city name to the geo-city endpoint. The answer fills localCity and the
	 * status text.
	 */
	private void requestLocalCity(String city) {
		HttpRequest request = new HttpRequest(activity, new HttpCallback() {

			@Override
			public void onSuccess(JSONObject data) {
				locating = false;
				// The fail text is the default; it is replaced only when "entry" parses into one
				// of the two messages below.
				localCityText.setText(R.string.location_fail);
				if (!StringUtils.isEmpty(data.toString())) {
					if (!StringUtils.isEmpty(data)) {
						JSONObject entry = data.optJSONObject("entry");
						if (!StringUtils.isEmpty(entry)) {
							String enCity = entry.optString("city_en", "");
							// An empty city_en means the server does not support the located city;
							// the message names geo_city instead.
							if (TextUtils.isEmpty(enCity)) { // 定位城市暂不支持
								String locationCity = entry.optString("geo_city", "");
								String notSupport = getString(R.string.local_not_support, locationCity);
								try {
									SpannableStringBuilder builder = new SpannableStringBuilder(notSupport);
									ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#5D7CF6"));
									// Colours the first locationCity.length() characters, so the
									// formatted message must begin with the city name. If the
									// range does not fit, setSpan throws and the catch shows the
									// text uncoloured.
									builder.setSpan(span, 0, locationCity.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 指定范围添加颜色
									localCityText.setText(builder);
								} catch (Exception e) {
									localCityText.setText(notSupport);
								}
							} else {
								// Must run before the fields below are read, since localCity is
								// built from the LejuApplication local values. city_esf alone is
								// taken straight from the entry.
								CityPreferences.saveLocalCity(entry);
								localCity = new CityBean();
								localCity.setCity_cn(LejuApplication.localCityCn);
								localCity.setCity_en(LejuApplication.localCityEn);
								localCity.setEsf(LejuApplication.localEsf);
								localCity.setCity_esf(entry.optString("city_esf"));
								localCity.setLjd(LejuApplication.localLjd);
								localCity.setmCard(LejuApplication.localMCard);
								localCity.setX(LejuApplication.localX);
								localCity.setY(LejuApplication.localY);

								String success = getString(R.string.local_success, localCity.getCity_cn());
								try {
									SpannableStringBuilder builder = new SpannableStringBuilder(success);
									ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#5D7CF6"));
									// Colours from the eighth character to the end; a message
									// shorter than seven characters makes setSpan throw and falls
									// back to plain text.
									builder.setSpan(span, 7, success.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 指定范围添加颜色
									localCityText.setText(builder);
								} catch (Exception e) {
									localCityText.setText(success);
								}
							}
						}
					}
				}
			}

			@Override
			public boolean onFailure(String errorNo, String errorMsg) {
				localCityText.setText(R.string.location_fail);
				locating = false;
				// A request failure also clears locating, so refresh can start a new location.
				return true;
			}

			@Override
			public void onComplete() {
			}
		});
		request.addParam("city", city);
		request.send(StringConstants.geoCityUrl);
	}

	@Override
	protected int getRootLayoutId() {
		return R.layout.activity_choice_city;
	}

	@Override
	protected void init() {
		// activity must be set first: views, adapters and listeners all use it. Views are found
		// before the adapters are bound to them, and listeners come last.
		activity = this;
		initView();
		initAdapters();
		bindListeners();
	}

	@Override
	protected void initView() {
		localCityText = (TextView) ViewUtil.findView(activity, R.id.tv_local_city);
		cityListView = (ListView) ViewUtil.findView(activity, R.id.lv_city);
		filterListView = (ListView) ViewUtil.findView(activity, R.id.lv_filter_city);
		searchEdit = (EditText) ViewUtil.findView(activity, R.id.et_search_city);
		localCityLayout = (LinearLayout) ViewUtil.findView(activity, R.id.layout_local_city);
		refreshIcon = (ImageView) ViewUtil.findView(activity, R.id.iv_local_city_refresh);
		loadLayout = (LoadLayout) ViewUtil.findView(activity, R.id.load_layout);
		contentLayout = ViewUtil.findView(activity, R.id.content_layout);
		sideBar = (SideBar) ViewUtil.findView(activity, R.id.sb_letter);
		hotCitySection = (TextView) ViewUtil.findView(activity, R.id.tv_hot_city_section);
		normalCitySection = (TextView) ViewUtil.findView(activity, R.id.tv_normal_city_section);
		backButton = (Button) ViewUtil.findView(activity, R.id._back);
		// Search stays off until the city list is in the adapter.
		searchEdit.setEnabled(false);

		// In these two periods the local row is hidden and neither location nor a permission
		// request happens.
		if (TimeUtils.TimeEnum.SPRING_FESTIVAL.equals(TimeUtils.getCurrentPeriod()) || TimeUtils.TimeEnum.LANTERN_FESTIVAL.equals(TimeUtils.getCurrentPeriod())) {
			localCityLayout.setVisibility(View.GONE); // 在春节和元宵节隐藏本地城市定位
		} else {
			localCityLayout.setVisibility(View.VISIBLE);
			if (com.yanzhenjie.permission.AndPermission.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
				startLocation();
			} else {
				// Request code 256 is the one onSucceed checks before starting location.
				com.yanzhenjie.permission.AndPermission.with(this).requestCode(256).permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).send();
			}
		}
	}

	@Override
	public void onFailed(int requestCode, List<String> requestPermission) {
		super.onFailed(requestCode, requestPermission);
		// Handling is left to AndPermission when it reports the denied permissions, using code 300.
		if (com.yanzhenjie.permission.AndPermission.hasAlwaysDeniedPermission(this, requestPermission)) {
			com.yanzhenjie.permission.AndPermission.defaultSettingDialog(this, 300).show();
		}
	}

	@Override
	public void onSucceed(int requestCode, List<String> requestPermission) {
		super.onSucceed(requestCode, requestPermission);
		// Only the location request's code starts locating.
		if (256 == requestCode) {
			startLocation();
		}
	}

	private void bindListeners() {
		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Empty text hides the filter list and shows the full list again. Otherwise
				// matches are recomputed on every change.
				if (StringUtils.isEmpty(s.toString())) {
					filterListView.setVisibility(View.GONE);
				} else {
					filterListView.setVisibility(View.VISIBLE);
					filterAdapter.setData(filterCities(s.toString()));
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		localCityLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewUtil.hideSoftInput(activity);
				if (localCity != null) {
					// Tapping the local city when it is already current does nothing; unlike a
					// list tap, the screen stays open.
					if (!localCity.getCity_en().equals(LocationConfig.currentCityCode)) {
						StatisticsUtil.onEvent(activity, LocationConfig.currentCityCode, "切换城市");
						switchCity(localCity);
					}
				}
			}
		});

		refreshIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (com.yanzhenjie.permission.AndPermission.hasPermission(SwitchCityActivity.this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
					startLocation();
				} else {
					com.yanzhenjie.permission.AndPermission.with(SwitchCityActivity.this).requestCode(256).permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).send();
				}
			}
		});

		loadLayout.setErrorClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retry shows the loading view and sends the request after a 300 ms delay.
				loadLayout.showLoadingAndHide(contentLayout);
				ViewUtil.postDelayed(new Runnable() {
					@Override
					public void run() {
						requestCityList();
					}
				}, 300L);
			}
		});

		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String letter) {
				int idx = cityAdapter.indexOfLetter(letter);
				// -1 means the adapter has no section for that letter, so the list does not move.
				if (idx != -1) {
					cityListView.setSelection(idx);
				}
			}
		});

		cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ViewUtil.hideSoftInput(activity);
				CityBean city = cityAdapter.getItem(position);
				if (city.getCity_en().equals(LocationConfig.currentCityCode)) {
					finish();
				} else {
					StatisticsUtil.onEvent(activity, LocationConfig.currentCityCode, "切换城市");
					switchCity(city);
				}
			}
		});

		filterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ViewUtil.hideSoftInput(activity);
				CityBean city = filterAdapter.getItem(position);
				if (city.getCity_en().equals(LocationConfig.currentCityCode)) {
					finish();
				} else {
					StatisticsUtil.onEvent(activity, LocationConfig.currentCityCode, "切换城市");
					switchCity(city);
				}
			}
		});

		cityListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Skipped while the adapter is empty, since sectionNameAt needs a row at
				// firstVisibleItem.
				if (cityAdapter.getCount() != 0) {
					String section = cityAdapter.sectionNameAt(firstVisibleItem);
					// A section named "热" gets the hot-city header; any other section shows its
					// name in the letter header. Only one header is visible at a time.
					if (section.equals("热")) {
						normalCitySection.setVisibility(View.GONE);
						hotCitySection.setVisibility(View.VISIBLE);
						hotCitySection.setText(R.string.hot_city);
					} else {
						normalCitySection.setVisibility(View.VISIBLE);
						normalCitySection.setText(section);
						hotCitySection.setVisibility(View.GONE);
					}
					// Keeps the side bar highlight on the section at the top of the list.
					sideBar.setCurrentLetterValue(section);
				}
			}
		});

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void requestCityList() { // 请求城市列表
		Logger.debug(" time " + TimeUtils.getCurrentPeriod());
		// Offline shows the error view at once and sends nothing; its retry click calls this
		// method again.
		if (!NetworkUtils2.ConnectivityChecker.isNetworkAvailable(activity)) { // 网络不可用
			loadLayout.showErrorAndHide(contentLayout);
		} else {
			loadLayout.showLoadingAndHide(contentLayout); // 显示加载图标数据
			HttpRequest request = new HttpRequest(activity, new HttpCallback() {
				@Override
				public void onSuccess(JSONObject data) {
					if (!StringUtils.isEmpty(data.toString())) {
						if (!StringUtils.isEmpty(data)) {
							// Cached app-wide so the next open of this screen loads without a
							// request.
							LejuApplication.cityData = data; // 缓存数据
							loadCityData(data); // 数据加载
							loadLayout.showContentAndShow(contentLayout);
							searchEdit.setEnabled(true);
							// On a background thread, replaces all stored CityBean rows with
							// cityEntries; the hot list is not saved. Locking on the class keeps
							// two overlapping saves from interleaving their delete and inserts,
							// and the field is read when the thread runs, not when it is created.
							new Thread() {
								public void run() {
									synchronized (SwitchCityActivity.class) {
										if (!StringUtils.isEmpty(cityEntries)) {
											ContentDB.getInstance().deleteByWhere(CityBean.class, null);
											for (CityBean city : cityEntries) {
												ContentDB.getInstance().save(city);
											}
										}
									}
								}
							}.start();
						}
					}
				}

				@Override
				public boolean onFailure(String errorNo, String errorMsg) {
					// Failure shows the error view; its click retries.
					loadLayout.showErrorAndHide(contentLayout);
					return true;
				}

				@Override
				public void onComplete() {
				}
			});
			request.send(StringConstants.cityListUrl);
		}
	}

	/**
	 * Keeps each entry whose Chinese name, pinyin or English code contains the text,
	 * case-sensitively. Typing "an" keeps any city whose pinyin or code contains "an". Only
	 * cityEntries are searched, not the hot list. Returns null, not an empty list, when there are
	 * no entries.
	 */
	private List<CityBean> filterCities(String city) { // 城市过滤
		List<CityBean> ret = null;
		if (!StringUtils.isEmpty(cityEntries)) {
			ret = new ArrayList<CityBean>();
			for (CityBean c : cityEntries) {
				if (c.getCity_cn().contains(city.toString()) || c.getCity_py().contains(city.toString()) || c.getCity_en().contains(city.toString())) {
					ret.add(c);
				}
			}
		}
		return ret;
	}
}
