/*
 * Shows keyword search suggestions as a list. updateSearch stores the query and row type, then
 * asks a KeywordSearcher for results, which arrive through searchListener into the adapter;
 * setData pushes a ready list the same way. Each adapter update reports the new row count to the
 * OnShowListener. A row is a city/keyword summary, a compact house card or a detailed house item,
 * inflated anew on every getView call. A tap on a whole row goes to ItemClickCallback, while taps
 * inside a row open ranking details or search results, and opening search results also saves a
 * history record.
 */
package com.ralsanex.platform.searchhouse.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ranklist.RanlListDetailActivity;
import com.ralsanex.platform.realm.config.RealmConfigHolder;
import com.ralsanex.platform.recommend.ui.BorderTextView;
import com.ralsanex.platform.searchhouse.bean.HotHouseBean;
import com.ralsanex.platform.searchhouse.bean.KeyWordBean;
import com.ralsanex.platform.searchhouse.ui.KeywordSearcher;
import com.ralsanex.platform.searchhouse.ui.v2.SearchHouseResultActivity;
import com.ralsanex.platform.util.FontUtil;
import com.platform.lib.glide.ImageLoader;
import com.ralsanex.platform.lib.util.ViewUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ViewConstructor")
public class WordsListView extends ListView implements AdapterView.OnItemClickListener {
	/**
	 * Holds its own copy of the rows: setItems copies the elements of the given list, so later
	 * changes to the caller's list do not reach the adapter.
	 */
	public class WordsAdapter extends BaseAdapter {
		private List<KeyWordBean> items = new ArrayList<>();
		/**
		 * The keyword stored with the last setItems, which onItemClick hands to ItemClickCallback;
		 * highlighting inside rows reads the outer keyword field instead.
		 */
		protected String keyword;

		public void clear() {
			items.clear();
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public KeyWordBean getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			// item_type_tag is used directly as the view type, so it must be 0 or 1 to stay within
			// the two types declared by getViewTypeCount.
			KeyWordBean bean = items.get(position);
			return bean.item_type_tag;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			KeyWordBean bean = items.get(position);
			int type = getItemViewType(position);
			// Type 0 rows pick the card or the summary layout by bean.type; any other type besides
			// 1 just returns the recycled view, which ListView may pass as null.
			if (type == 0)// 关键词
				return bean.type.equals("house") ? buildHouseCardView(bean) :
						buildKeywordView(bean); // 不是楼盘
			else if (type == 1)// 楼盘 Item
				return buildHouseItemView(bean);
			else
				return convertView;
		}

		public void setItems(List<KeyWordBean> items, String keyword) {
			this.items.clear();
			this.items.addAll(items);
			this.keyword = keyword;
			notifyDataSetChanged();
			// The listener hears the count after the list is refreshed, so an empty result reports
			// 0.
			if (showListener != null)
				showListener.onCountChanged(this.items.size());
		}

	}

	public interface OnShowListener {
		void onCountChanged(int count);
	}

	public interface ItemClickCallback {
		void onItemSelected(KeyWordBean item, String keyword);
		
		void onHistorySaved();
	}

	Context context = null;
	WordsAdapter adapter = null;
	KeywordSearcher searchPresenter = null;
	/**
	 * Query set by updateSearch, used to highlight matches in summary rows and house cards.
	 */
	private String keyword;
	OnShowListener showListener = null;

	ItemClickCallback itemClickCallback;
	private boolean hasTabs;
	/**
	 * Row display type such as car_my_location, car_house or new_house; buildHouseCardView calls
	 * equals on it, so it must be set before any house card is built.
	 */
	private String locationType;

	/**
	 * Replaces the adapter rows with the searcher's results, together with the keyword they were
	 * found for.
	 */
	KeywordSearcher.SearchResultListener searchListener = new KeywordSearcher.SearchResultListener() {
		@Override
		public void onResults(List<KeyWordBean> items, String keyword) {
			adapter.setItems(items, keyword);
		}
	};

	public WordsListView(Context context) {
		super(context);
		init(context);
	}

	public WordsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Builds the detailed house row. Each optional section (dynamics, activity, ranking, coupon,
	 * price) is shown only when its data is present and hidden otherwise.
	 */
	private View buildHouseItemView(KeyWordBean bean) {
		View view = View.inflate(context, R.layout.item_searchkeyword_house, null);
		ImageView img_house = ViewUtil.findView(view, R.id.img_house);
		TextView txt_coupon = ViewUtil.findView(view, R.id.txt_coupon);
		TextView txt_houseName = ViewUtil.findView(view, R.id.txt_houseName);
		TextView txt_subTitle = ViewUtil.findView(view, R.id.txt_subTitle);
		TextView txt_recommend = ViewUtil.findView(view, R.id.txt_recommend);
		TextView txt_price = ViewUtil.findView(view, R.id.txt_price);
		TextView txt_address = ViewUtil.findView(view, R.id.txt_address);
		TextView txt_opentime = ViewUtil.findView(view, R.id.txt_opentime);
		
		LinearLayout ll_hStreetContainer= ViewUtil.findView(view, R.id.ll_hStreetContainer);
		BorderTextView tv_tag = ViewUtil.findView(view, R.id.tv_tag);
		TextView txt_hStreet = ViewUtil.findView(view, R.id.txt_hStreet);
		TextView excellent = ViewUtil.findView(view, R.id.excellent);

		if (bean.user_dynamics !=null && !TextUtils.isEmpty(bean.user_dynamics)){
			ll_hStreetContainer.setVisibility(View.VISIBLE);
			txt_hStreet.setText(bean.user_dynamics);
			tv_tag.setText("动态");
		}else{
			ll_hStreetContainer.setVisibility(View.GONE);
		}

		//活动
		LinearLayout ll_activityContainer = ViewUtil.findView(view, R.id.ll_activityContainer);
		BorderTextView tv_activity_tag = ViewUtil.findView(view, R.id.tv_activity_tag);
		TextView txt_activity = ViewUtil.findView(view, R.id.txt_activity);
		if(bean.kft_title != null && !TextUtils.isEmpty(bean.kft_title)){
			ll_activityContainer.setVisibility(View.VISIBLE);
			txt_activity.setText(bean.kft_title);
			tv_activity_tag.setText("活动");
		}else{
			ll_activityContainer.setVisibility(View.GONE);
		}

		//榜单
		LinearLayout ll_bangdanContainer = ViewUtil.findView(view, R.id.ll_bangdanContainer);
		BorderTextView tv_bd_tag = ViewUtil.findView(view, R.id.tv_bd_tag);
		TextView txt_bd = ViewUtil.findView(view, R.id.txt_bd);
		TextView txt_bd_rank = ViewUtil.findView(view, R.id.txt_bd_rank);
		// Only the first ranking entry is shown. Its text is the sub-class name, a separator, the
		// date and the class name, and the rank number is added in its own view only when order is
		// non-empty.
		if (bean.house_rank == null || bean.house_rank.size() == 0){
			ll_bangdanContainer.setVisibility(View.GONE);
		}else{
			ll_bangdanContainer.setVisibility(View.VISIBLE);
			tv_bd_tag.setText("榜单");
			StringBuilder bangdanbuilder = new StringBuilder();
			bangdanbuilder.append("入选").append(bean.house_rank.get(0).class_sub_name)
					.append(" · ").append(bean.house_rank.get(0).date)
					.append(bean.house_rank.get(0).class_name);
			if (!TextUtils.isEmpty(bean.house_rank.get(0).order)){
				txt_bd_rank.setText(" · No." + bean.house_rank.get(0).order);
			}
			txt_bd.setText(bangdanbuilder);
			ll_bangdanContainer.setOnClickListener(v -> openRankDetail(bean, v));
		}

		txt_houseName.setText(bean.name);
		if (!bean.oldname.isEmpty())
			txt_subTitle.setText("别名： " + bean.oldname);
		txt_recommend.setText(bean.salestate_name);
		txt_recommend.setSelected("11".equals(bean.salestate) || "4".equals(bean.salestate));
		txt_address.setText(bean.address);
		txt_opentime.setText(bean.opentime);
		// The badge and the coupon exclude each other: sign "1" hides the coupon even when a
		// coupon name exists.
		if ("1".equals(bean.house_excellent_search_sign)) {
			excellent.setVisibility(View.VISIBLE);
			txt_coupon.setVisibility(View.GONE);
		} else {
			excellent.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(bean.coupon_name)) {
					txt_coupon.setText(bean.coupon_name);
					txt_coupon.setVisibility(View.VISIBLE);
			}else{
				txt_coupon.setVisibility(View.GONE);
			}
		}

		if (!TextUtils.isEmpty(bean.cover))
			ImageLoader.getInstance().loadRoundedImage(context, img_house, bean.cover, 2);

		// price_display decides the first visibility; a structured price below replaces the text
		// and forces the view visible.
		if(!TextUtils.isEmpty(bean.price_display)){
			txt_price.setVisibility(VISIBLE);
			txt_price.setText(bean.price_display);
		}else{
			txt_price.setVisibility(GONE);
		}
		if (bean.price != null && bean.price.price_type != null && !TextUtils.isEmpty(bean.price.price_type)) {
			StringBuilder priceBuilder = new StringBuilder();
			priceBuilder.append(bean.price.price_type).append(bean.price.price).append(bean.price.unit);
			SpannableString price = new SpannableString(priceBuilder);
			// Enlarges only the number. For price_type "avg ", price "12000" and unit "/m2" the
			// text is "avg 12000/m2" and the span covers indices 4 to 9; price.price must be
			// non-null because its length sets the span end.
			price.setSpan(new RelativeSizeSpan(1.5f), bean.price.price_type.length(),
					bean.price.price_type.length() + bean.price.price.length(),
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			FontUtil.applyDinFont(context, txt_price);
			txt_price.setText(price);
			txt_price.setVisibility(VISIBLE);

		}else{
			txt_price.setText(bean.price_display);
		}
		return view;
	}

	/**
	 * Builds the summary row that says how many houses were found for a city and keyword; only the
	 * list link is clickable, and it opens the search results.
	 */
	private View buildKeywordView(KeyWordBean bean) {
		View view = View.inflate(context, R.layout.item_searchkeyword_text, null);
		TextView tv_tipCity = view.findViewById(R.id.tv_tipCity);
		TextView tv_tipList = view.findViewById(R.id.tv_tipList);
		tv_tipCity.setOnClickListener(null);
		tv_tipList.setOnClickListener(v -> openSearchResult(bean, v));
		// Joins city and keyword with "-" only when both are present: city "A" and keyword "B"
		// give "A-B", and a keyword alone gives "B".
		StringBuilder sb = new StringBuilder();
		if (!TextUtils.isEmpty(bean.city_cn))
			sb.append(bean.city_cn);
		if (!TextUtils.isEmpty(bean.keyword) && sb.length() > 0)
			sb.append("-");
		if (!TextUtils.isEmpty(bean.keyword))
			sb.append(bean.keyword);
		String city = sb.toString();
		String keyworld = "为您找到" + city + bean.total + "个楼盘";
		// With a current query, the city/keyword part is wrapped in a red font tag and the
		// sentence is parsed as HTML; replace acts on every occurrence of that part.
		if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(keyworld)) {
			String strFormat = city;
			keyworld = keyworld.replace(city, "<font color='#D9172A' >" + strFormat + "</font> ");
			tv_tipCity.setText((Spannable) Html.fromHtml(keyworld));
		} else {
			tv_tipCity.setText(keyworld);
		}
		return view;
	}

	/**
	 * Builds the compact house card, whose name field depends on locationType and has each
	 * occurrence of the query highlighted.
	 */
	private View buildHouseCardView(KeyWordBean bean) {
		View view = View.inflate(context, R.layout.item_home_card, null);


		Group tagGroup = view.findViewById(R.id.tagListView);
		if (bean.etc==null){
			tagGroup.setVisibility(GONE);
		}else{
			tagGroup.setVisibility(VISIBLE);
		}

		TextView txt_houseName = view.findViewById(R.id.txt_houseName);
		String content = "";
		// An unknown type leaves the name empty, which skips highlighting and shows blank text.
		if (locationType.equals("car_my_location")) {
			content = bean.displayname;
		} else if (locationType.equals("car_house")) {
			content = bean.getC_name();
		} else if (locationType.equals("new_house")) {
			content = bean.getName();
		}
		if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(content)) {
			String strFormat = keyword;
			// For example, name "Sun Garden" with query "Sun" shows a red "Sun" followed by "
			// Garden" once parsed as HTML.
			content = content.replace(strFormat, "<font color='#D9172A'>" + strFormat + "</font>");
			txt_houseName.setText((Spannable) Html.fromHtml(content));
		} else {
			txt_houseName.setText(content);
		}


		TextView txt_address = view.findViewById(R.id.txt_address);
		txt_address.setText(bean.address);

		ImageView excellent = view.findViewById(R.id.iv_jiajing);
		if (bean.house_excellent_search_sign.equals("1")) {
			excellent.setVisibility(View.VISIBLE);
		} else {
			excellent.setVisibility(View.GONE);
		}
		TextView txt_recommend = view.findViewById(R.id.txt_state);
		txt_recommend.setText(bean.salestate_name);
		txt_recommend.setSelected("11".equals(bean.salestate) || "4".equals(bean.salestate));

		TextView txt_price = view.findViewById(R.id.txt_price);
		txt_price.setText(bean.price_display);

		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		AnalyticsAgent.trackItemClick(adapterView,view,position);
		// This is the keyword stored with the current rows, which can differ from a newer query
		// whose results have not arrived yet.
		KeyWordBean bean = adapter.getItem(position);
		if (itemClickCallback != null)
			itemClickCallback.onItemSelected(bean, adapter.keyword);
	}

	private void init(Context context) {
		this.context = context;
		setOnItemClickListener(this);
		adapter = new WordsAdapter();
		setAdapter(adapter);
		// The searcher is created once, with the city code read at construction, and every later
		// search goes through it.
		searchPresenter = new KeywordSearcher(searchListener, LocationConfig.currentCityCode);
	}

	// 保存搜索历史
	private void saveHistory(KeyWordBean bean) {
		// Stores the tapped keyword as a history entry: hid and name both hold the keyword, city
		// holds a fixed tag, and the time stamp is the moment of saving.
		Realm realmLocal = RealmConfigHolder.getRealm();
		HotHouseBean entity = new HotHouseBean();
		entity.setTimeStamp(System.currentTimeMillis());
		entity.setType(bean.type);
		entity.setValue(bean.value);
		entity.realmSet$type1(bean.type1);
		entity.realmSet$value1(bean.value1);
		entity.setIs_district_type(false);
		entity.setCity("tag_non_house_or_district");
		entity.setHid(bean.keyword);
		entity.setName(bean.keyword);
		realmLocal.beginTransaction();
		// copyToRealmOrUpdate overwrites a stored entry with the same primary key instead of
		// failing on a duplicate; Realm allows writes only inside a transaction.
		realmLocal.copyToRealmOrUpdate(entity);
		realmLocal.commitTransaction();
		if (itemClickCallback != null)
			itemClickCallback.onHistorySaved();

	}

	private void openRankDetail(KeyWordBean bean, View view){
		// The click is tracked even when the check below returns without opening anything.
		AnalyticsAgent.trackViewClick(view);
		Intent intent=new Intent();
		intent.setClass(context, RanlListDetailActivity.class);
		if(TextUtils.isEmpty(bean.house_rank.get(0).id)) return;
		intent.putExtra("parameter_key", bean.house_rank.get(0).id);//给key和值,可以根据key拿到值(id);
		context.startActivity(intent);
	}

	private void openSearchResult(KeyWordBean bean, View view) {
		AnalyticsAgent.trackViewClick(view);
		// Filters sent to the results page: type→value always, plus type1→value1 when type1 is
		// set; if both types are equal, value1 replaces value.
		HashMap<String, String> params = new HashMap<>();
		params.put(bean.type, bean.value);

		if (!TextUtils.isEmpty(bean.type1))
			params.put(bean.type1, bean.value1);

		SearchHouseResultActivity.Companion.start(context, hasTabs, params);
		// History is saved after the results page is started, and only for beans that have a
		// keyword.
		if (!TextUtils.isEmpty(bean.keyword))
			saveHistory(bean);
	}

	public void clear() {
		adapter.clear();
	}

	/** shows the given words (found by the caller); type names how a row shows its name (car_my_location, car_house, new_house) */
	public void setData(List<KeyWordBean> items, String type) {
		// locationType is set before the adapter refreshes so that house cards read the new type.
		this.locationType = type;
		adapter.setItems(items, type);
	}

	/** the older car page's search: the type its rows show with (car_house, ...), then the words found */
	public class SearchTask {
		/**
		 * Sets the type without refreshing; it takes effect as rows are next built.
		 */
		public void setType(String type) {
			locationType = type;
		}

		public void showResults(List<KeyWordBean> items, String type) {
			setData(items, type);
		}
	}

	public void clearData() {
		adapter.clear();
	}

	public void updateSearch(String keyword, String type) {
		// keyword and type are stored before searching because rows built from the results read
		// them; the earlier search is disposed before the new one starts.
		this.keyword = keyword;
		this.locationType = type;
		searchPresenter.dispose();
		searchPresenter.search(context, keyword, type);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Swaps the parent's height limit for AT_MOST with a very large size, so the list measures
		// every row and takes its full content height instead of scrolling within a bounded
		// height.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(536870911,
				View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	public void setHasTabs(boolean hasTabs) {
		this.hasTabs = hasTabs;
	}

	public void setItemClickCallBack(ItemClickCallback itemClickCallback) {
		this.itemClickCallback = itemClickCallback;
	}

	public void setOnShowListenner(OnShowListener listenner) {
		this.showListener = listenner;
	}

}
