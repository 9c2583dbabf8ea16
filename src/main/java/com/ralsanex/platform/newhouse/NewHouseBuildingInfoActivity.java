/*
 * Loads and shows one new-house building's details. The building id and city come from a data Uri
 * or from intent extras, a CityBean is resolved, and an async GET is sent to "xf/detail.json" with
 * module "baseinfo". onRequestSuccess parses the "entry" JSON into detail, records the visit in
 * the history table, and picks a deluxe or standard view helper to build the content. The share
 * button opens a share list whose callback builds content for each platform from detail, toggles
 * the collection for type 7, and reports share events. All share and collection paths need detail,
 * and the share button does nothing while detail is null.
 */
package com.ralsanex.platform.newhouse;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.assessment.WeiboShareActivity;
import com.ralsanex.platform.bean.CityBean;
import com.ralsanex.platform.daobean.CityDao;
import com.ralsanex.platform.daobean.NewHouseDao;
import com.ralsanex.platform.daobean.NewHouseHistoryDao;
import com.ralsanex.platform.newhouse.bean.BuildingDetailBean;
import com.ralsanex.platform.newhouse.bean.NewHouseHistoryInfo;
import com.ralsanex.platform.newhouse.view.NewHouseBuildingInfoInterface;
import com.ralsanex.platform.newhouse.view.NewHouseBuildingInfoListener;
import com.ralsanex.platform.newhouse.view.NewHouseBuildingInfoStandand;
import com.ralsanex.platform.newhouse.view.NewHouseBuildingInfoluxuryView;
import com.ralsanex.platform.personalcenter.view.NewHouseBean;
import com.ralsanex.platform.util.DataCollectionUtil;
import com.ralsanex.platform.util.HttpRequestUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewHouseBuildingInfoActivity extends WeiboShareActivity implements View.OnClickListener {

	private String hid;
	private CityBean mCityBean;
	private BuildingDetailBean detail = null;
	private NewHouseBuildingInfoInterface mDataViewHelper;
	private NewHouseDao newHouseDao;
	private NewHouseHistoryDao newHouseHistoryDao;
	private NewHouseHistoryInfo historyInfo;

	/**
	 * Set by insertHistoryDb when the building's hid is already in the history, and cleared again
	 * after the time update, so it does not carry over to the next call.
	 */
	boolean flag;
	/**
	 * 新房浏览记录上限，超过时删除最早的一条记录.
	 */
	private static final int HISTORY_NUM = 50;

	private void initViews() {
		showButton(btnLeft, R.drawable.btn_back);
		btnLeft.setOnClickListener(this);
		btnRight1.setOnClickListener(this);
		TextView title_textview = (TextView) findViewById(R.id.title_textview);
		title_textview.setText("楼盘详情");
		title_textview.setSingleLine();
		title_textview.setEllipsize(TextUtils.TruncateAt.END);
		String city = null;
		// A data Uri takes priority and supplies "city" and "id" query parameters; without one,
		// the "city" and "hid" extras are used.
		Uri intent = getIntent().getData();
		if (intent == null) {
			if (getIntent().hasExtra("city")) {
				city = getIntent().getStringExtra("city");
			}
			hid = getIntent().getStringExtra("hid");
		} else {
			city = intent.getQueryParameter("city");
			hid = intent.getQueryParameter("id");
		}

		// The citybean extra fills in city only when neither the Uri nor the extras gave one.
		mCityBean = (CityBean) getIntent().getSerializableExtra("citybean");

		if (null != mCityBean) {
			if (TextUtils.isEmpty(city))
				city = mCityBean.getCity_en();
		} else {
			// 判断下是否需要request city
			if (getIntent().hasExtra("city")) {
				// When both a data Uri and a "city" extra are present, this extra replaces the
				// city taken from the Uri query.
				city = getIntent().getStringExtra("city");
			}
			
			CityDao dao = new CityDao(getApplicationContext());
			List list;
			// Looks up the local city table by city_py, using AppContext.cityEN when no city was
			// given. If nothing matches, a bare CityBean holding only city_en is made, so
			// mCityBean is never null after this block.
			if (!TextUtils.isEmpty(city))
				list = dao.findBySpecifiedValue("city_py", city);
			else
				list = dao.findBySpecifiedValue("city_py", AppContext.cityEN);
			
			if (list != null && list.size() > 0) {
				mCityBean = (CityBean) list.get(0);
			} else {
				mCityBean = new CityBean();
				mCityBean.setCity_en(AppContext.cityEN);
			}
		}

		// The request always carries a city, falling back to AppContext.cityEN.
		if (TextUtils.isEmpty(city))
			put("city", AppContext.cityEN);
		else
			put("city", city);
		put("hid", hid);
		put("module", "baseinfo");
		showLoadDialog();
		// The response arrives asynchronously in onRequestSuccess, so detail is still null when
		// initViews returns.
		doAsyncRequestGet(HttpRequestUtil.FromIndex.NEW_HOUSE, "xf/detail.json",
				true, null);
		// Created here so updateCollectionButtonState can query it once the share button is
		// usable.
		if (newHouseDao == null)
			newHouseDao = new NewHouseDao(this);

	}

	/**
	 * Needs a non-null detail and newHouseDao. The share click calls it only after its null check,
	 * and add2CollectionHouse calls it after toggling so the label matches the stored state.
	 */
	private void updateCollectionButtonState() {
		boolean hasCollection = false;
		if (newHouseDao.findById(detail.hid) != null) {
			hasCollection = true;
		}
		if (hasCollection) {
			((ImageView) shareListLayout.findViewById(R.id.icon_collection))
					.setImageResource(R.drawable.share_logo_has_collection);
			((TextView) shareListLayout.findViewById(R.id.text_collection))
					.setText("取消收藏");
		} else {
			((ImageView) shareListLayout.findViewById(R.id.icon_collection))
					.setImageResource(R.drawable.share_logo_collection);
			((TextView) shareListLayout.findViewById(R.id.text_collection))
					.setText("收藏");
		}
	}

	/**
	 * Toggles the collection: deletes the stored row if this hid is already saved, otherwise
	 * builds and inserts a NewHouseBean from detail. Nothing happens while detail or its hid is
	 * empty.
	 */
	private void add2CollectionHouse() {

		if (newHouseDao == null)
			newHouseDao = new NewHouseDao(this);

		if (detail != null && !TextUtils.isEmpty(detail.hid)) {
			NewHouseBean Nhouse = newHouseDao.findById(detail.hid);
			if (Nhouse != null) {
				newHouseDao.delete(detail.hid);
				showToast("取消收藏成功");
			} else {
				NewHouseBean myFavHouse = new NewHouseBean();
				myFavHouse.address = detail.address;
				myFavHouse.district = detail.district;
				myFavHouse.id = detail.hid;
				myFavHouse.name = detail.name;
				myFavHouse.pic_s = detail.pic_thumb;
				myFavHouse.saletext = detail.saletext;
				myFavHouse.price_display = detail.price_display;
				myFavHouse.city = detail.city;

				// Joins the sales entries with commas using each entry's string form; three
				// entries a, b and c give "a,b,c", and no sales give an empty string.
				StringBuilder builder = new StringBuilder();
				if (detail.sales != null && detail.sales.length > 0) {
					for (int i = 0; i < detail.sales.length; i++) {
						if (i == 0) {
							builder.append(detail.sales[i]);
						} else {
							builder.append(",");
							builder.append(detail.sales[i]);
						}
					}
				}
				myFavHouse.tehuiinfo = builder.toString();

				newHouseDao.insert(myFavHouse);
				showToast("收藏成功 ，您可以在个人中心查看相关信息!");
				
				// Saves the current city into the city table if it is not there yet, so the
				// collection screen can find it.
				if (mCityBean != null) {
					CityDao dao = new CityDao(getApplicationContext(),AppContext.dbVersion);

					if (dao.findById(mCityBean.getCity_en()) == null)
						dao.insert(mCityBean);
				}

				// Reports the new collection with the building's city and hid; a removed
				// collection is not reported.
				Map<String, String> param = new HashMap<String, String>();
				param.put("table", "house_loupan_keep");
				param.put("city", detail.city);
				param.put("house_loupanid_keep", detail.hid);
				DataCollectionUtil.sendLejuData(this, param);

			}
			updateCollectionButtonState();
		}
	}

	/**
	 * Returns the first sale's title, or "" when detail or its sales are missing. With
	 * add_separate_chr true a non-empty title gets a trailing comma, so "X" becomes "X,".
	 */
	private String getFirstSaleTile(boolean add_separate_chr) {
		String title = "";
		if (null != detail && detail.sales != null && detail.sales.length > 0) {
			title = detail.sales[0].title;
			if (!TextUtils.isEmpty(title) && add_separate_chr)
				title += ",";
		}
		return title;
	}

	@Override
	public void onClick(View v) {
		// 按钮事件响应
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		case R.id.title_btn_right1:
			if (null == detail)
				return;
			updateCollectionButtonState();
			// The callback returns the map the share list sends for the chosen type. A non-empty
			// platform also triggers a share report; type 7 leaves platform empty, so toggling the
			// collection is not reported as a share.
			showShareList(new onShareTypeSelecedtListener() {

				@Override
				public Map<String, String> onShareTypeSelected(int type) {
					Map<String, String> param = new HashMap<String, String>();
					String platform = "";
					switch (type) {
					case 1:
						platform = "微博";
						// A server-supplied weibo_share text is used as is; otherwise the format
						// string is filled with the name, the features, the first sale and the
						// link.
						if (!TextUtils.isEmpty(detail.weibo_share))
							param.put("content", detail.weibo_share);
						else
							// 微博：楼盘名称,楼盘特色,首条优惠,链接
							param.put("content", getString(R.string.newhouse_info_share_to_sina_weibo_v_2_8,
									detail.name + ",",
									TextUtils.isEmpty(detail.special) ? "" : "楼盘特色:" + detail.special + ",",
									getFirstSaleTile(true), getTouchURL()));
						break;
					case 2:
						param.put("title", detail.name);
						param.put("url", getTouchURL());

						platform = "微信好友";
						// 微信：楼盘特色,首条优惠
						param.put("content", (TextUtils.isEmpty(detail.special) ? "" : "楼盘特色:" + detail.special + ",")
								+ getFirstSaleTile(false));

						break;
					case 3:
						param.put("url", getTouchURL());

						platform = "微信朋友圈";
						param.put(
								"content",
								(TextUtils.isEmpty(detail.special) ? "" : "楼盘特色:" + detail.special + ",")
										+ getFirstSaleTile(false));
						// The title joins the name, the features and the first sale. With no
						// features, name "A" and first sale "S", the title is "A,S".
						param.put(
								"title",
								detail.name
										+ (TextUtils.isEmpty(detail.special) ? "," : ",楼盘特色:" + detail.special + ",")
												+ getFirstSaleTile(false));
						break;

					case 4:
						platform = "短信";
						// 短信：楼盘名称,楼盘特色,首条优惠,链接
						param.put("content", getString(R.string.newhouse_info_share_to_sms_v_2_8,
								detail.name + ",",
								TextUtils.isEmpty(detail.special) ? "" : "楼盘特色:" + detail.special + ",",
								getFirstSaleTile(true), getTouchURL()));
						break;

					case 7:
						add2CollectionHouse();
						break;

					case 5:
						platform = "QQ好友";
						// 发给QQ好友：楼盘特色,首条优惠
						param.put("title", detail.name);
						param.put("url", getTouchURL());
						param.put("content", (TextUtils.isEmpty(detail.special) ? "" : "楼盘特色:" + detail.special + ",")
								+ getFirstSaleTile(false));
						param.put("appname", getResources().getString(R.string.app_name));
						break;
					case 8:
						platform = "微米好友";
						param.put("title", detail.name);
						param.put("url", getTouchURL());
						param.put("content", (TextUtils.isEmpty(detail.special) ? "" : "楼盘特色:" + detail.special + ",")
								+ getFirstSaleTile(false));
						break;
					case 6:
						platform = "QQ空间";
						// 发给QQ空间：标题:楼盘特色,首条优惠
						param.put("title", detail.name);
						param.put("url", getTouchURL());
						param.put("content", (TextUtils.isEmpty(detail.special) ? "" : "楼盘特色:" + detail.special + ",")
								+ getFirstSaleTile(false));
						param.put("appname", getResources().getString(R.string.app_name));
						break;
					default:
						break;
					}
					if (!TextUtils.isEmpty(platform)) {
						shareCollectionData(platform);
					}
					return param;
				}
			});

			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	@Override
	protected void onDestroy() {
		if (mDataViewHelper != null) {
			// Lets the view helper release its resources before the activity is torn down.
			mDataViewHelper.onDestory();
		}
		super.onDestroy();
	}

	/**
	 * newHouseHistoryDao is only assigned in insertHistoryDb, so this must not be called before
	 * that method has run.
	 */
	public List<NewHouseHistoryInfo> find() {
		return newHouseHistoryDao.findAllByDesc();
	}

	@Override
	protected void onRequestSuccess(JSONObject result) {
		if (result != null) {
			try {
				// Parses only the "entry" object. A syntax error is printed and skips the view
				// setup, and detail then keeps its earlier value.
				detail = new Gson().fromJson(result.getString("entry"), BuildingDetailBean.class);
				if (null == detail)
					return;
				setTitle(detail.name);
				showButton(btnRight1, R.drawable.assessment_activity_btn_share_selector_icon);
				// The visit is recorded before the content view is built, as soon as a non-null
				// detail is parsed.
				insertHistoryDb(detail);
				// A grade of exactly "deluxe" selects the luxury layout; any other value,
				// including null, gets the standard one.
				if ("deluxe".equals(detail.grade)) {
					mDataViewHelper = new NewHouseBuildingInfoluxuryView(NewHouseBuildingInfoActivity.this, mCityBean, hid);
				} else {
					mDataViewHelper = new NewHouseBuildingInfoStandand(NewHouseBuildingInfoActivity.this, mCityBean, hid);
				}
				mDataViewHelper.setOnNewHouseBuildingInfoListener(new NewHouseBuildingInfoListener() {

					@Override
					public void onShowADView(ImageView iv, int width) {
						showADView(iv, width);
					}

					@Override
					public void onShowGuideView(int resId, String tag) {
						showGuideView(resId, tag);
					}

				});
				// When fetchView returns null, only the title and share button are updated.
				View view = mDataViewHelper.fetchView(detail);
				if (view != null) {
					addView(view);
				}
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if (null == detail) {
			}
		}

	}

	/*
	 * 历史记录表字段hid是唯一的，所以插入前先判断hid是否已存在
	 */
	public void insertHistoryDb(BuildingDetailBean building) {

		// The DAO is recreated on each call, and find just below depends on it being set.
		newHouseHistoryDao = new NewHouseHistoryDao(this);
		historyInfo = new NewHouseHistoryInfo();
		// 从数据库取记录出来，判断hid是否存在
		List<NewHouseHistoryInfo> historyInfos = find();
		historyInfo.hid = building.hid;
		historyInfo.city = building.city;
		historyInfo.city_cn = building.city_cn;
		historyInfo.pic_s = building.pic_thumb;
		historyInfo.name = building.name;
		historyInfo.saletext = building.saletext;
		historyInfo.price_display = building.price_display;
		historyInfo.district = building.district;
		historyInfo.address = building.address;
		// The first sale title is stored with its trailing comma.
		historyInfo.tehui = getFirstSaleTile(true);
		Date date = new Date();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		historyInfo.time = format.format(date);

		// An empty or null history skips the trimming and duplicate scan and inserts directly.
		if (historyInfos != null && historyInfos.size() > 0) {
			if (historyInfos.size() > HISTORY_NUM) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("hid", historyInfos.get(historyInfos.size() - 1)
						.getHid());
				newHouseHistoryDao.deleteByParams(params);
			}

			// Scans every record for the same hid; the trimming above has already run on the size
			// read before this insert.
			for (int i = 0; i < historyInfos.size(); i++) {
				if (historyInfos.get(i).getHid().equals(historyInfo.hid)) {
					flag = true;
				}
			}
			if (flag) {
				ContentValues cv = new ContentValues();
				cv.put("time", historyInfo.time);
				// Only the visit time is refreshed for a building already in the history, which
				// keeps hid unique in the table.
				newHouseHistoryDao.update(cv, historyInfo.hid, historyInfo.time);
				flag = false;
			} else {
				newHouseHistoryDao.insert(historyInfo);
			}
		} else {
			newHouseHistoryDao.insert(historyInfo);
		}

	}

	private void shareCollectionData(String platform) {
		Map<String, String> sharemap = new HashMap<String, String>();
		sharemap.put("table", "loupan_detail_share");
		// mCityBean is always set by initViews, so these reads do not depend on the request having
		// succeeded.
		sharemap.put("city", mCityBean.getCity_en());
		sharemap.put("city_name", mCityBean.getCity_cn());
		if (null != detail) {
			sharemap.put("loupan_id", detail.hid);
			sharemap.put("loupan_name", detail.name);

		}
		sharemap.put("platform", platform);
		DataCollectionUtil.sendLejuData(getApplicationContext(), sharemap);
	}

	private String getTouchURL() {
		// Falls back to a fixed mobile address when detail, its hid or the city code is missing;
		// otherwise fills the touch_url format with the city code and hid.
		return null == detail || TextUtils.isEmpty(detail.hid) || TextUtils.isEmpty(mCityBean.getCity_en()) ? "http://m.house.example"
				: getString(R.string.touch_url, mCityBean.getCity_en(),
						detail.hid);
	}

}
