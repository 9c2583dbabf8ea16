/*
 * A tabbed news list. setData builds one radio button per title entry of a DymanicNewsInfo, fills
 * a DymanicMainAdapter with the subject item, and wires item clicks and bottom-of-list scrolling.
 * Tab changes and scrolling to the bottom both ask the hosting DymanicNewsActivity for data, with
 * tab index 0 using the subject request and the other tabs using the news request. Results come
 * back through addItemView, which appends them to the adapter and advances current_page.
 * currentIndex, current_page, last_date and the footer's visibility are shared by these paths, and
 * the context must be a DymanicNewsActivity.
 */
package com.ralsanex.platform.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import cn.com.dradafen.utils.Logger;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.adpter.DymanicMainAdapter;
import com.ralsanex.platform.custominterface.GenericItemViewListener;
import com.ralsanex.platform.custominterface.GetLocalCacheIndexListener;
import com.ralsanex.platform.custominterface.OnRefreshListViewListener;
import com.ralsanex.platform.dymanicnews.DymanicNewsActivity;
import com.ralsanex.platform.info.DymanicNewsInfo;
import com.ralsanex.platform.info.Entry;
import com.ralsanex.platform.info.LocalSubjectParentInfo;
import com.ralsanex.platform.preferential.WebViewAct;
import com.ralsanex.platform.util.DataCollectionUtil;

import java.util.HashMap;
import java.util.Map;

public class DymanicNewsMainView extends LinearLayout implements GenericItemViewListener, OnRefreshListViewListener {
	private View mainView = null;
	public ListView listView = null;
	private Context context = null;
	/**
	 * Zero-based index of the checked tab; radio ids start at 1, so the index is the id minus 1.
	 */
	private int currentIndex = 0;
	/**
	 * A fifth of the screen width in pixels, e.g. 216 on a 1080-pixel-wide display.
	 */
	private int distance = 0;
	/**
	 * Last page loaded for the current tab; scroll loading asks for current_page + 1.
	 */
	private int current_page = 1;
	private View footerView = null;
	/**
	 * Supplies the number of cached pages for a subcolumn; resetGlobalWord calls it without a null
	 * check, so it must be set before the first tab change.
	 */
	private GetLocalCacheIndexListener localCacheIndexListener = null;
	// 站点的名称
	private String city_cn = "";
	private String city_name = "";
	/**
	 * Paging cursor taken from the subject item; an empty value means tab 0 has no further page to
	 * load.
	 */
	private String last_date = "";

	public DymanicNewsMainView(Context context) {
		this(context, null);
	}

	public DymanicNewsMainView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		distance = (int) (metrics.widthPixels / 5);
		initView();
	}

	private void initView() {
		mainView = View.inflate(context, R.layout.dynamic_news_main, null);
		new RelativeLayout.LayoutParams(distance, 6).addRule(RelativeLayout.ALIGN_BOTTOM, R.id.radioGroup);
		listView = (ListView) mainView.findViewById(R.id.dymanic_listView);
		footerView = View.inflate(context, R.layout.loading_item, null);
		footerView.setVisibility(VISIBLE);
		footerView.setClickable(false);
		footerView.setFocusable(false);
		listView.setFooterDividersEnabled(false);
		// Adding the footer before setAdapter makes the ListView wrap the adapter in a
		// HeaderViewListAdapter, which getAdapter unwraps.
		listView.addFooterView(footerView);
		DymanicMainAdapter dAdapter = new DymanicMainAdapter(context);
		// The content flag starts true to match tab 0, which is checked first; onCheckedChanged
		// sets it again on every tab change.
		dAdapter.setContentViewFlag(true);
		listView.setAdapter(dAdapter);
	}

	private void createRadioButton(DymanicNewsInfo entry) {
		RadioGroup rGroup = (RadioGroup) mainView.findViewById(R.id.radioGroup);
		// Clearing first stops a repeated setData from duplicating buttons, and the ids restart at
		// 1.
		rGroup.removeAllViews();
		int size = entry.getListOfDymanicNewsTitleInfo().size();
		int id = 0;
		for (DymanicNewsInfo.DymanicNewsTitleInfo info : entry.getListOfDymanicNewsTitleInfo()) {
			RadioButton rButton = (RadioButton) View.inflate(context, 
					R.layout.single_radiobutton, null);
			rButton.setLayoutParams(new RadioGroup.LayoutParams(AppContext.screenWidth / 5, getResources().getDimensionPixelSize(R.dimen.dymanic_rbtn_height)));
			// Ids run 1..size in list order, so a checked id maps back to list index id - 1.
			rButton.setId(++id);
			rButton.setText(subString(info.getValue(), 2));
			rButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dymanic_rbtn_selector));
			rGroup.addView(rButton);
		}
		if (rGroup.getChildCount() > 0) {
			RadioButton r = (RadioButton) rGroup.getChildAt(0);
			// On the first build this check happens before initRadioListener installs a listener,
			// so it loads nothing by itself.
			r.setChecked(true);
		}
		initRadioListener(size, entry);
	}

	private String subString(String value, int length) {
		// Null or empty becomes ""; a longer value is cut to its first two characters plus the
		// ellipsis string, e.g. "楼市新闻" becomes "楼市" followed by the ellipsis.
		if (value == null || TextUtils.isEmpty(value)) {
			value = "";
		} else if (value.length() > length) {
			value = value.substring(0, 2) + context.getString(R.string.str_ellipsis);
		}
		return value;
	}

	private void initRadioListener(final int size, final DymanicNewsInfo entry) {
		RadioGroup rGroup = (RadioGroup) mainView.findViewById(R.id.radioGroup);
		rGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// currentIndex moves to the tab being entered first, so the page counter is reset
				// from that tab's cache.
				currentIndex = checkedId - 1;
				resetGlobalWord(entry.getListOfDymanicNewsTitleInfo().get(currentIndex).getSubcolumn());
				// The adapter is emptied before the request so the new tab's rows do not mix with
				// the old tab's.
				getAdapter().clear();
				if (currentIndex == 0) {
					getAdapter().setContentViewFlag(true);
				} else {
					getAdapter().setContentViewFlag(false);
				}
				updateListData(entry.getListOfDymanicNewsTitleInfo().get(currentIndex).getSubcolumn(), "1", false);
			}
		});
	}

	private void resetGlobalWord(String index) {
		// The footer stays hidden until data arrives. The page counter resumes from the cache,
		// e.g. 3 cached pages make the next scroll request page 4, and an empty cache counts as
		// page 1.
		footerView.setVisibility(INVISIBLE);
		current_page = localCacheIndexListener.getLocalCacheSize(index);
		if (current_page == 0) {
			current_page = 1;
		}
	}

	private void updateListData(String subcolumn, String page_size, boolean status) {
		// Tab 0 goes through the subject request, and every other tab through the news request.
		if (currentIndex == 0) {
			((DymanicNewsActivity) context).requestForSubjectInfo(status, page_size, subcolumn, page_size);
		} else {
			((DymanicNewsActivity) context).requestForNewsInfo(subcolumn, page_size);
		}
	}

	@Override
	public View fetchView() {
		return mainView;
	}

	@Override
	public void setData(Entry entry) {
		// A null entry or one of another type hides the whole view.
		if (entry != null && entry instanceof DymanicNewsInfo) {
			last_date = ((DymanicNewsInfo) entry).getLocalSubjectParentItemInfo().getLast_date();
			initCityInfo((DymanicNewsInfo) entry);
			createRadioButton((DymanicNewsInfo) entry);
			getAdapter().add(((DymanicNewsInfo) entry).getLocalSubjectParentItemInfo());
			initItemClick();
			initOnScrollListener(entry);
			// The footer shows only when the entry has news items.
			if (((DymanicNewsInfo) entry).getListOfDymanicNewsItemInfo().isEmpty()) {
				footerView.setVisibility(GONE);
			} else {
				footerView.setVisibility(VISIBLE);
			}
		} else {
			mainView.setVisibility(INVISIBLE);
		}
	}

	private void initCityInfo(DymanicNewsInfo entry) {
		city_name = entry.getCity_en();
		city_cn = entry.getCity_cn();
	}

	/**
	 * Appends the refreshed subject item and re-attaches the click and scroll listeners; the
	 * footer is hidden once last_date is empty.
	 */
	public void refreshSubjectFirstPage(Entry entry) {
		getAdapter().add(((DymanicNewsInfo) entry).getLocalSubjectParentItemInfo());
		last_date = ((DymanicNewsInfo) entry).getLocalSubjectParentItemInfo().getLast_date();
		initItemClick();
		initOnScrollListener(entry);
		if (((DymanicNewsInfo) entry).getLocalSubjectParentItemInfo().getLast_date().equals("")) {
			footerView.setVisibility(INVISIBLE);
		} else {
			footerView.setVisibility(VISIBLE);
		}
	}

	private void removeFooterView() {
		// The footer stays attached to the list and is only hidden.
		if (listView.getFooterViewsCount() > 0) {
			footerView.setVisibility(GONE);
			footerView.setClickable(false);
		}
	}

	private void initOnScrollListener(final Entry entry) {
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Loading starts only once scrolling stops at the last row. The count includes the
				// footer, so with 10 rows plus the footer the count is 11 and the last visible
				// position must reach 10, the footer itself.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					int last = listView.getLastVisiblePosition();
					int count = listView.getAdapter().getCount() - 1;
					// 计算是否滑动到底部
					if (last >= count) {
						Logger.d("=====加载新数据....");
						if (currentIndex == 0) {
							doForSubjectScroll((DymanicNewsInfo) entry);
						} else {
							doForNewsScroll((DymanicNewsInfo) entry);
						}
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});

	}

	private void doForSubjectScroll(final DymanicNewsInfo entry) {
		String subcolumn = entry.getListOfDymanicNewsTitleInfo().get(currentIndex).getSubcolumn();
		// Subject paging sends last_date as a cursor along with the next page number; an empty
		// last_date stops further requests.
		if (!TextUtils.isEmpty(last_date)) {
			((DymanicNewsActivity) context).requestForSubjectInfo(true, last_date, subcolumn, String.valueOf(current_page + 1));
			footerView.setVisibility(VISIBLE);
		}
	}

	private void doForNewsScroll(final DymanicNewsInfo entry) {
		// Reads the tab from the checked radio id, not from currentIndex, and requests only when
		// that id does not exceed the number of titles.
		if (entry.getListOfDymanicNewsTitleInfo().size() >= ((RadioGroup)mainView.findViewById(R.id.radioGroup)).getCheckedRadioButtonId()) {
			String subcolumn = entry.getListOfDymanicNewsTitleInfo().get(((RadioGroup)mainView.findViewById(R.id.radioGroup)).getCheckedRadioButtonId() - 1).getSubcolumn();
			updateListData(subcolumn, String.valueOf(current_page + 1), true);
		}
	}

	private void initItemClick() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The footer row has no data item, so its null item is skipped.
				if (parent.getItemAtPosition(position) != null) {
					if (parent.getItemAtPosition(position) instanceof DymanicNewsInfo.DymanicNewsItemInfo) {
						showItemContent(((DymanicNewsInfo.DymanicNewsItemInfo) parent.getItemAtPosition(position)).getLink(), ((DymanicNewsInfo.DymanicNewsItemInfo) parent.getItemAtPosition(position)).getTitle());
					} else if (parent.getItemAtPosition(position) instanceof LocalSubjectParentInfo.LocalSubjectParentItemInfo) {
						showItemContent(((LocalSubjectParentInfo.LocalSubjectChildItemInfo) ((LocalSubjectParentInfo.LocalSubjectParentItemInfo) parent.getItemAtPosition(position)).getListOfLocalSubjectChildItemInfo().get(position)).getLink(), ((LocalSubjectParentInfo.LocalSubjectChildItemInfo) ((LocalSubjectParentInfo.LocalSubjectParentItemInfo) parent.getItemAtPosition(position)).getListOfLocalSubjectChildItemInfo().get(position)).getTitle());
					}
				}
			}
		});
	}

	private void showItemContent(String url, String title) {
		// The click is recorded before WebViewAct opens with the url, the title and a "come_from"
		// label built from the current city.
		collectionData(url);
		Intent intent = new Intent();
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		intent.putExtra("come_from", context.getString(R.string.str_news_title, AppContext.cityCN));
		intent.setClass(context, WebViewAct.class);
		context.startActivity(intent);
	}

	private void collectionData(String url) {
		Map<String, String> collData = new HashMap<String, String>();
		collData.put("table", "news_click");
		// Empty city fields are filled from AppContext and kept, so later clicks reuse them.
		if (TextUtils.isEmpty(city_name)) {
			city_name = AppContext.cityEN;
		}
		if (TextUtils.isEmpty(city_cn)) {
			city_cn = AppContext.cityCN;
		}
		collData.put("city", city_name);
		collData.put("city_name", city_cn);
		collData.put("news_url", url);
		RadioGroup rGroup = (RadioGroup) mainView.findViewById(R.id.radioGroup);
		// The category is the text of the tab at currentIndex, or "" when there is no button at
		// that index.
		RadioButton rb = (RadioButton) rGroup.getChildAt(currentIndex);
		if (rb != null) {
			collData.put("news_category", rb.getText().toString());
		} else {
			collData.put("news_category", "");
		}
		DataCollectionUtil.sendLejuData(context, collData);
	}

	@Override
	public void onRefreshComplete(Object obj) {
	}

	@Override
	public void addItemView(Object obj) {
		// A null result or one of another type ends paging by hiding the footer.
		if (obj != null && obj instanceof DymanicNewsInfo) {
			last_date = ((DymanicNewsInfo) obj).getLocalSubjectParentItemInfo().getLast_date();
			addData2Adapter(obj);
			// Only tab 0 hides the footer on an empty last_date; the other tabs keep it visible.
			if (currentIndex == 0 && TextUtils.isEmpty(last_date)) {
				footerView.setVisibility(INVISIBLE);
			} else {
				footerView.setVisibility(VISIBLE);
			}
			initItemClick();
			// Advances once per appended result, so the next scroll asks for the following page.
			current_page++;
			getAdapter().notifyDataSetChanged();
		} else {
			removeFooterView();
		}
	}

	private void addData2Adapter(Object obj) {
		// Tab 0 appends only the subject item; the other tabs append the whole result.
		if (currentIndex == 0) {
			getAdapter().addData(((DymanicNewsInfo) obj).getLocalSubjectParentItemInfo());
		} else {
			getAdapter().addData((DymanicNewsInfo) obj);
		}
	}

	public DymanicMainAdapter getAdapter() {
		// Returns the adapter wrapped by the HeaderViewListAdapter that addFooterView created.
		return ((DymanicMainAdapter) (((HeaderViewListAdapter) (listView.getAdapter())).getWrappedAdapter()));
	}

	public void setLocalCacheIndexListener(GetLocalCacheIndexListener localCacheIndexListener) {
		this.localCacheIndexListener = localCacheIndexListener;
	}
}
