/*
 * Searches news by keyword and lists the results. The first search shows a loading overlay. After
 * that, each non-empty edit to the search box sends a new request, and the list stays visible
 * while it runs. Responses reach the UI as Handler messages: what 1 replaces the list, 4 appends
 * to it, 2 shows content, and 3 shows the empty state. Tapping a result opens its link in
 * `WebViewActivity` with sharing, or passes its ids to `UrlOpenUtil`; either way the tap is
 * tracked.
 */
package com.ralsanex.platform.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UMengActivity;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.recommend.adapter.RecommendAdapter;
import com.ralsanex.platform.recommend.bean.RecommendInfo.RecommendItemEntry;
import com.ralsanex.platform.recommend.bean.RecommendInfo.RecommendItemEntry.RecommendItem;
import com.ralsanex.platform.util.EventTracker;
import com.ralsanex.platform.util.StringConstants;
import com.ralsanex.platform.util.UrlOpenUtil;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.wxapi.WeiboShareActivity;

import org.json.JSONObject;

/**
 * 资讯搜索
 *
 */
public class NewsSearchActivity extends WeiboShareActivity {

	public static final String TAG = NewsSearchActivity.class.getSimpleName();
	private Context context;
	private LoadLayout loadLayout;
	private View contentLayout;

	private String keyword;
	/**
	 * Records the page of the last parsed response; it is not sent with the request.
	 */
	private int pageNumber = 1;

	private RecommendAdapter adapter;
	private PullToRefreshListView listView;
	private EditText searchEdit;

	/**
	 * Created without a Looper argument, so it binds to the thread that builds the activity, the
	 * main thread, and all UI changes below run there.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Replaces the list with the new entries, passes the current keyword to the adapter,
			// then posts what 2 to show the content.
			case 1:// new
				listView.onRefreshComplete();
				Bundle bundle = msg.getData();
				if (bundle != null) {
					RecommendItemEntry entry = (RecommendItemEntry) bundle
							.getSerializable("parameter_key");
					adapter.setKeyword(keyword);
					adapter.setData(entry.entry);
				}
				sendEmptyMessage(2);
				break;
			case 2:// show
				loadLayout.showContentAndShow(contentLayout);
				listView.onRefreshComplete();
				break;
			// Used for failures, missing or empty data, and parse errors alike.
			case 3: // no data
				closeLoadDialog();
				loadLayout.showEmptyAndHide(contentLayout);
				listView.onRefreshComplete();
				break;
			// Appends rather than replaces, then shows the content the same way as what 1.
			case 4: // old
				listView.onRefreshComplete();
				Bundle obundle = msg.getData();
				if (obundle != null) {
					RecommendItemEntry entry = (RecommendItemEntry) obundle
							.getSerializable("parameter_key");
					adapter.addData(entry.entry);
				}
				sendEmptyMessage(2);
				break;
			}
		}
	};

	/**
	 * An `action` of 0 shows the loading overlay and hides the content. Any other value, such as 1
	 * from typing, leaves the current list visible during the request.
	 */
	protected void searchNews(int action, final String key, final int page) {
		if (action == 0) {
			loadLayout.showLoadingAndHide(contentLayout);
		}
		HttpRequest request = new HttpRequest(context, new HttpCallback() {
			@Override
			public void onSuccess(JSONObject response) {
				// `key` is fixed when the request is made. If the user has typed on since then,
				// the stale response is dropped. For example, a reply for "a" that arrives after
				// the text became "ab" is ignored.
				if (!TextUtils.equals(key, keyword)) {
					return;
				}
				if (!StringUtils.isNull(response)) {
					try {
						// A null or empty JSON object shows the empty state.
						if (!StringUtils.isJsonEmpty(response)) {
							// A missing or empty "entry" field counts as no data. Otherwise the
							// whole response, not just "entry", is parsed into a
							// `RecommendItemEntry`.
							String enString = response.optString("entry");
							if (StringUtils.isTextEmpty(enString)) {
								handler.sendEmptyMessage(3);
								return;
							}
							RecommendItemEntry entry = new Gson().fromJson(
									response.toString(),
									new TypeToken<RecommendItemEntry>() {
									}.getType());
							if (!StringUtils.isNull(entry)) {
								pageNumber = page;
								Bundle bundle = new Bundle();
								bundle.putSerializable("parameter_key",
										entry);
								// The entry travels to the handler in the message bundle under
								// "parameter_key".
								Message messageNew = handler
										.obtainMessage();
								messageNew.what = 1;
								messageNew.setData(bundle);
								messageNew.sendToTarget();
							} else {
								handler.sendEmptyMessage(3);
							}
						} else {
							handler.sendEmptyMessage(3);
						}
					} catch (Exception e) {
						e.printStackTrace();
						handler.sendEmptyMessage(3);
					}
				} else {
					handler.sendEmptyMessage(3);
				}
			}

			@Override
			public boolean onFailure(String errorCode, String msg) {
				// Network failures end in the same empty state as no results.
				handler.sendEmptyMessage(3);
				return false;
			}

			@Override
			public void onComplete() {
				
			}

		});

		// Only the city and keyword are sent; the `page` argument is not.
		request.addParam("city", LocationConfig.currentCityCode);
		request.addParam("keyword", key);
		request.send(StringConstants.searchNewsUrl);
	}

	@Override
	protected void doClickAction(int btnId) {
		super.doClickAction(btnId);
	}

	TextWatcher searchWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Each non-empty keystroke starts a new request; responses may arrive out of order,
			// and only the one for the current keyword is used. Clearing the text does not reset
			// the results.
			if (!TextUtils.isEmpty(s)) {
				keyword = s.toString();
				searchNews(1, keyword, 1);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	@Override
	protected int getRootLayoutId() {
		return R.layout.activity_news_search_layout;
	}

	@Override
	protected String getUMengTagName() {
		return UMengActivity.PageTag.COMMENT_DETAIL.tagName;
	}

	@Override
	protected void init() {
		context = this;
		// The search starts from the keyword passed in, or from a fixed default keyword when none
		// is given.
		keyword = getIntent().getStringExtra("parameter_key");
		if (TextUtils.isEmpty(keyword)) {
			keyword = "北京";
		}
		initView();
		// The listeners attach after `initView` has filled the search box, so setting that text
		// does not fire the watcher and start a second search.
		setListener();
		// The first search uses action 0 to show the loading overlay.
		searchNews(0, keyword, 1);
	}

	@Override
	protected void initView() {
		findViewById(R.id._back).setOnClickListener(this);

		contentLayout = findViewById(R.id.content_layout);
		loadLayout = (LoadLayout) findViewById(R.id.load_layout);
		searchEdit = (EditText) findViewById(R.id.search_key_edittext);
		searchEdit.setText(keyword);
		listView = (PullToRefreshListView) findViewById(R.id.listview);
		// Pull-to-refresh is switched off, so the list is filled only by searches.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);

		adapter = new RecommendAdapter(context, null);
		listView.setAdapter(adapter);
	}

	@Override
	protected void setListener() {
		searchEdit.addTextChangedListener(searchWatcher);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Assumes every adapter item is a `RecommendItem`.
				RecommendItem data = (RecommendItem) parent.getAdapter()
						.getItem(position);
				// An item with a link opens in the web view with sharing enabled and is tracked
				// with that link. An item without one opens through its news id, type, platform
				// and video id, and is tracked with an empty URL.
				if (StringUtils.hasText(data.link)) {
					Intent intent = new Intent(context, WebViewActivity.class);
					intent.putExtra("url", data.link);
					intent.putExtra("share", true);
					startActivity(intent);
					String url = data.link;
					EventTracker
							.track(context,
									getString(R.string.information_flow),
									data.type_name, data.title, url,
									StringConstants.Platform.fromTypeId(data.platform).key,
									data.statisticsIndex + "");
				} else {
					// 通用打开文章的方法
					UrlOpenUtil.open(context, data.news_id, data.type,
							data.platform, data.vid);

					EventTracker
							.track(context,
									getString(R.string.information_flow),
									data.type_name, data.title, "",
									StringConstants.Platform.fromTypeId(data.platform).key,
									data.statisticsIndex + "");
				}
			}
		});
	}
}
