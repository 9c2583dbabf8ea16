/*
 * Lists the agents for one community in pages of 10, loaded by GET requests to agentlist.json.
 * initData resolves the community either from a serializable extra or from the "id" and "city"
 * query parameters of a data Uri, then requests the first page. Later pages are requested when the
 * user scrolls to the last row while fewer agents are loaded than the server's total. Footer
 * visibility doubles as the in-flight flag between onScroll, updateListFooterView and the request
 * callbacks. Tapping an agent opens CommunityGoldShopActivity with the community context.
 * initViews must run before initData, because initData attaches the adapter to mListView.
 */
package com.ralsanex.platform.secondhandhouse;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralsanex.platform.R;
import com.ralsanex.platform.assessment.AssessmentBaseActivity;
import com.ralsanex.platform.bean.CityBean;
import com.ralsanex.platform.secondhandhouse.adpter.CommunityAgentlistAdapter;
import com.ralsanex.platform.secondhandhouse.bean.Community;
import com.ralsanex.platform.secondhandhouse.bean.CommunityGoldAgent;
import com.ralsanex.platform.util.HttpRequestUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CommunityGoldAgentListActivity extends AssessmentBaseActivity implements AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener, android.view.View.OnClickListener {
	private List<CommunityGoldAgent> mDataList = new ArrayList<CommunityGoldAgent>();

	private ListView mListView;

	private TextView mNoData;

	private CommunityAgentlistAdapter mAdapter;

	private View mLoadingFooter;

	protected boolean loading = false;

	/**
	 * Last requested page: it is incremented before each request and decremented on failure, so a
	 * retry asks for the same page.
	 */
	private int mCurPage = 0;

	/**
	 * Server-reported total; onScroll requests more pages only while mDataList is smaller than
	 * this.
	 */
	private int mTotalCount = 0;

	private CityBean mCityBean;

	Community community;

	String city = null;
	String title = null;
	String address = null;
	String avgprice = null;

	/**
	 * 请求社区经纪人列表
	 */
	private void doReuqestHouseList(boolean showDialog) {
		if (mDataList.size() == 0) {
		}
		mCurPage++;
		put("page", String.valueOf(mCurPage));
		put("size", "10");
		put("unitid", String.valueOf(community.id));

		doAsyncRequestGet(HttpRequestUtil.FromIndex.SECOND_HOUSE, "fnjesf/agentlist.json", showDialog, null);
	}

	private void initViews() {
		setTitle("金牌经纪人列表");
		addDataLayout(R.layout.second_house_goldagent_list);
		showButton(btnLeft, R.drawable.btn_back);
		findViewById(R.id.title_btn_left).setOnClickListener(this);

		mListView = (ListView) findViewById(R.id.goldagent_list);
		mListView.setOnScrollListener(this);
		mNoData = (TextView) findViewById(R.id.nearby_house_no_data);

		mListView.setOnItemClickListener(this);

		mLoadingFooter = LayoutInflater.from(this).inflate(R.layout.loading_item, null);
		mListView.addFooterView(mLoadingFooter);
		mLoadingFooter.setVisibility(View.GONE);// 隐藏showmore
		mLoadingFooter.setBackgroundColor(getResources().getColor(R.color.white));

		showButton(btnLeft, R.drawable.btn_back);
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 更新list规则
	 * 
	 * @param isVisible
	 */
	private void updateListFooterView(boolean isVisible) {
		// The visibility checks make repeated calls harmless: while the footer is visible, further
		// onScroll calls send no extra request, and hiding happens only once per request.
		if (isVisible) {
			if (mLoadingFooter.getVisibility() != View.VISIBLE) {
				// initViews already added the footer, so it is removed first to avoid attaching it
				// twice.
				if (mListView.getFooterViewsCount() > 0) {
					mListView.removeFooterView(mLoadingFooter);
				}
				mLoadingFooter.setVisibility(View.VISIBLE);
				mListView.addFooterView(mLoadingFooter);
				mListView.setSelection(mListView.getCount() - 1);// 滑动条置底
				doReuqestHouseList(false);
			}
		} else {
			if (mLoadingFooter.getVisibility() != View.GONE) {
				mLoadingFooter.setVisibility(View.GONE);
				mListView.removeFooterView(mLoadingFooter);
			}
		}
	}

	void initData() {
		Intent intent = getIntent();

		if (intent != null) {
			city = intent.getStringExtra("city");
			title = intent.getStringExtra("title");
			address = intent.getStringExtra("address");
			avgprice = intent.getStringExtra("avgprice");
			Uri uri = intent.getData();

			// Without a data Uri the community comes as a serializable extra; with one, it is
			// built from the "id" and "city" query parameters, and a missing or non-numeric id
			// closes the screen.
			if (uri == null) {
				community = (Community) intent.getSerializableExtra("community");
			} else {
				community = new Community();
				try {
					community.id = Integer.parseInt(uri.getQueryParameter("id"));
				} catch (NumberFormatException e) {
					finish();
					return;
				}
				community.city_en = uri.getQueryParameter("city");
				if (TextUtils.isEmpty(city)) {
					city = community.city_en;
				}
			}

			// The adapter is built only after community is resolved, because it receives the
			// community and the display extras.
			mAdapter = new CommunityAgentlistAdapter(this, mDataList, community, title, address, avgprice);
			mListView.setAdapter(mAdapter);
			// No request is made when no city is known, so the list stays blank.
			if (!TextUtils.isEmpty(city)) {
				put("unitid", String.valueOf(community.id));
				put("city", city);

				if (mAdapter != null)
					mAdapter.notifyDataSetChanged();

				doReuqestHouseList(true);
			}

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		initData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int index, long id) {
		// Positions at or beyond the data size belong to the loading footer.
		if (index >= mDataList.size()) {
			return;
		}
		CommunityGoldAgent agent = mDataList.get(index);
		Intent intent = new Intent(this, CommunityGoldShopActivity.class);
		intent.putExtra("city", community.city_en);
		intent.putExtra("agentid", agent.a_id);
		intent.putExtra("community", community);
		intent.putExtra("title", title);
		intent.putExtra("address", address);
		intent.putExtra("avgprice", avgprice);
		startActivity(intent);
	}

	@Override
	protected void onRequestFailure(int requestType, String error) {
		super.onRequestFailure(requestType, error);
		mCurPage--;
		updateListFooterView(false);
	}

	@Override
	protected void onRequestSuccess(JSONObject jsonObj) {
		String object = null;

		try {
			object = jsonObj.getString("entry");
			mTotalCount = 0;
			if (!jsonObj.isNull("total")) {
				mTotalCount = Integer.valueOf(jsonObj.getInt("total"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (object != null) {
			try {
				List<CommunityGoldAgent> list = new Gson().fromJson(object, new TypeToken<ArrayList<CommunityGoldAgent>>() {
				}.getType());

				if (list != null) {
					if (list.size() > 0) {
						mDataList.addAll(list);
						mAdapter.notifyDataSetChanged();
					} else {
						mNoData.setVisibility(View.VISIBLE);
					}
				}
			} catch (Exception e) {
				mNoData.setVisibility(View.VISIBLE);
				e.printStackTrace();
			}
		}
		updateListFooterView(false);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: with 10 agents loaded and a total of 23, reaching the last row shows the footer
		// and requests page 2.
		if (view.getLastVisiblePosition() == view.getCount() - 1 && mDataList.size() < mTotalCount) {
			updateListFooterView(true);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
