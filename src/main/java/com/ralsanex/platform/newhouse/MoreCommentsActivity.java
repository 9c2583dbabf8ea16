/*
 * Shows every comment on one building, ten per page, with a tappable sales-phone bar below the
 * list. onCreate reads the city, building id and phone from the launching intent and builds the
 * views, then asks for page 1. Each successful response advances current_page, and a scroll
 * listener asks for the next page. The shared isLoading flag keeps a second request from starting
 * while one is in flight. The list's footer is added before its adapter is set, so
 * getListViewAdapter can unwrap it.
 */
package com.ralsanex.platform.newhouse;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.R;
import com.ralsanex.platform.dialog.AlertDialogPhone;
import com.ralsanex.platform.impl.TitleActivity;
import com.ralsanex.platform.newhouse.adapter.CommentAdapter;
import com.ralsanex.platform.newhouse.bean.BuildingCommentBean;
import com.ralsanex.platform.newhouse.bean.CommentsParentInfo;
import com.ralsanex.platform.operate.MoreCommentOperate;
import com.ralsanex.platform.util.DataCollectionUtil;
import com.ralsanex.platform.util.HttpRequestUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MoreCommentsActivity extends TitleActivity implements View.OnClickListener {


	/**
	 * Number of the last page loaded successfully; 0 means nothing has loaded yet, which
	 * requestSuccess uses to tell the first page from later ones.
	 */
	private int current_page = 0;
	/**
	 * Total pages, worked out from the comment total in the first page's response; scrolling stops
	 * asking once current_page reaches it.
	 */
	private int page_count = 0;
	/**
	 * Set when a request starts and cleared on success or failure, so an idle scroll cannot send a
	 * request on top of one already running.
	 */
	private boolean isLoading = false;
	private ListView mListView;
	private String STR_CITY = "";
	private String HOUSE_ID = "";
	private String phone = "";
	private TextView mCommentsNumTv;
	private View footerView;
	private View contentView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initTitleView();
		getIntentData();
		initContentView();
		initFooterPhoneView();
		requestHttpInfo(current_page + 1);
	}

	private void getIntentData() {
		STR_CITY = getIntent().getExtras().getString("city");
		HOUSE_ID = getIntent().getExtras().getString("hid");
		// The prefix is always added, so phone is never empty even when the extra is missing.
		phone = "售楼电话：" + getIntent().getExtras().getString("phone");
	}

	private void initContentView() {
		contentView = View.inflate(this, R.layout.newhouse_activity_building_comment_info, null);
		addView(contentView);
		mCommentsNumTv = (TextView) findViewById(R.id.comments_num);
		mListView = (ListView) findViewById(R.id.listView_comment);
		mListView.setDivider(null);
		// The footer must be added before setAdapter, because ListView then wraps the adapter in a
		// HeaderViewListAdapter, which getListViewAdapter relies on.
		mListView.addFooterView(initFooterView());//添加footerView
		mListView.setAdapter(new CommentAdapter(this));
		// Stays hidden until initListViewData has rows to show.
		mListView.setVisibility(View.GONE);
	}

	private void initTitleView() {
		btnLeft.setOnClickListener(this);
		btnRight2.setVisibility(View.GONE);
		showButton(btnRight1, R.drawable.title_btn_text);

		titleView.setText(getString(R.string.str_house_comments));
		btnRight1.setText("发表评论");
		btnRight1.setPadding(10, 0, 10, 0);
		btnRight1.setTextColor(Color.WHITE);
		btnRight1.setOnClickListener(this);
	}

	public CommentAdapter getListViewAdapter() {
		if (mListView != null && mListView.getAdapter() != null) {
			// The cast holds only because a footer was added before the adapter was set.
			HeaderViewListAdapter mAdpater = (HeaderViewListAdapter) mListView.getAdapter();
			return (CommentAdapter) mAdpater.getWrappedAdapter();
		} else {
			return null;
		}
	}

	private void initFooterPhoneView() {
		if (!TextUtils.isEmpty(phone)) {
			((TextView) findViewById(R.id.btn_phone_text)).setText(phone.indexOf(",") != -1 ? phone.replace(",", " 转 ") : phone);
			((RelativeLayout) findViewById(R.id.content)).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					new AlertDialogPhone(MoreCommentsActivity.this, phone, phone.indexOf(",") != -1 ? phone.replace(",", " 转 ") : phone).show();
					collectionData();
				}
			});
		}
	}

	/**
	 * 数据采集
	 * */
	private void collectionData() {
		// Records one sales-call event for the building; the city and building names come straight
		// from intent extras and may be null.
		Map<String, String> collectionData = new HashMap<String, String>();
		collectionData.put("table", "house_loupan_call");
		collectionData.put("house_loupan_calltime", Utils.getCurFormatDate());
		collectionData.put("city", STR_CITY);
		collectionData.put("city_name", getIntent().getStringExtra("city_cn"));
		collectionData.put("house_loupanid_call", HOUSE_ID);
		collectionData.put("loupan_name", getIntent().getStringExtra("house_name"));
		DataCollectionUtil.sendLejuData(this, collectionData);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_btn_left:
				this.finish();
				break;
			case R.id.title_btn_right1:
				// Reuses the launching intent, so the city, hid and phone extras carry over to the
				// comment-posting screen.
				Intent mIntent = getIntent();
				mIntent.setClass(this, BuildingCommentActivity.class);
				this.startActivity(mIntent);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Loading footer shown under the rows; it is disabled and not focusable, so tapping it does
	 * nothing.
	 */
	private View initFooterView() {
		footerView = View.inflate(this, R.layout.loading_item, null);
		footerView.setVisibility(View.VISIBLE);
		footerView.setClickable(false);
		footerView.setFocusable(false);
		footerView.setEnabled(false);
		return footerView;
	}

	/**
	 * page is 1-based; only the first page shows the blocking load dialog, and later pages rely on
	 * the footer instead. The request always asks for 10 items, the page size getPageCount
	 * assumes.
	 */
	public void requestHttpInfo(final int page) {
		isLoading = true;
		if (page==1) {
			showLoadDialog();
		}
		final HttpRequestUtil requestUtil = new HttpRequestUtil(this);
		requestUtil.put("appkey", "YOUR_APP_KEY");
		requestUtil.put("hid", HOUSE_ID);
		requestUtil.put("city", STR_CITY);
		requestUtil.put("page", String.valueOf(page));
		requestUtil.put("count", "10");
		requestUtil.setRequestCallBack(new HttpRequestUtil.RequestCallBack() {
			
			@Override
			public void indexCallBack(int index) {
				
			}
			
			@Override
			public void requestSuccess(JSONObject jb) {
				isLoading = false;
				CommentsParentInfo mParentInfo = MoreCommentOperate.getInstance().parseJsonObject(jb);
				// A null parse result skips all list updates, but the dialog is still closed and
				// the content shown below.
				if (mParentInfo!=null) {
					mCommentsNumTv.setVisibility(View.VISIBLE);
					mCommentsNumTv.setText("全部评论"+mParentInfo.getPage_count()+"条");
					footerView.setVisibility(View.GONE);
					if (mParentInfo.getListOfBBSComment().size()>0) {
						// Later pages are appended to the existing adapter; the first page goes
						// through initListViewData, which also sets page_count and installs the
						// scroll listener.
						if (current_page>0) {
							current_page += 1;
							getListViewAdapter().add(mParentInfo.getListOfBBSComment());
						} else {
							current_page += 1;
							initListViewData(mParentInfo);
						}
					} else {
						// An empty page leaves current_page unchanged, so the same page can be
						// asked for again on the next idle scroll.
						mCommentsNumTv.setVisibility(View.GONE);
						Toast.makeText(MoreCommentsActivity.this, "没有更多评论了", Toast.LENGTH_SHORT).show();
					}
				}
				closeLoadDialog();
				((RelativeLayout)findViewById(R.id.content)).setVisibility(View.VISIBLE);
			}
			
			@Override
			public void requestFailure(int type, String msg) {
				footerView.setVisibility(View.GONE);
				// A bare "{}" message is replaced with the network-failure string, so the user
				// never sees empty JSON.
				if ("{}".equals(msg)){
					doForFailRequest(getString(R.string.network_fails));
				} else {
					doForFailRequest(msg);
				}
			}
		});
		requestUtil.doAsyncRequestGet(HttpRequestUtil.FromIndex.DEFAULT, "xf/get_comments.json");
	}

	private void doForFailRequest(String message) {
		isLoading = false;
		closeLoadDialog();
		showToast(message);
	}

	/**
	 * initListViewData 初始化ListView数据适配器
	 * */
	private void initListViewData(CommentsParentInfo mParentInfo){
		if (mParentInfo!=null) {
			List<BuildingCommentBean.BBSComment> mList = mParentInfo.getListOfBBSComment();
			if (mList!=null && mList.size()>0) {
				if (getListViewAdapter()!=null) {
					getListViewAdapter().add(mList);
				}
				// Without a total, page_count stays 0 and no scroll listener is installed, so only
				// the first page is ever loaded.
				if (!TextUtils.isEmpty(mParentInfo.getPage_count())) {
					page_count = getPageCount(mParentInfo.getPage_count());
					initOnScrollListener();
				}
				mListView.setVisibility(View.VISIBLE);
			}
		}
	}
	
	private void initOnScrollListener(){
		if (mListView != null) {
			mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
					if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !isLoading) {
						// The data rows take positions 0 to count-1, so the last visible position
						// reaching count means the footer itself is on screen.
						if (mListView.getLastVisiblePosition() >= getListViewAdapter().getCount()) {
							// For example, with page_count 3 and current_page 2, this asks for
							// page 3; once current_page is 3 the footer is removed instead.
							if (current_page < page_count) {
								footerView.setVisibility(View.VISIBLE);
								addData2Adapter(current_page);
							} else {
								removeFooterView();
								Toast.makeText(MoreCommentsActivity.this, "没有更多评论了", Toast.LENGTH_SHORT).show();
							}
						}
					}
				}
				
				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					
				}
			});
		}		
	}
	
	/**
	 * removeFooterView 移除加载更多进度条
	 * */
	private void removeFooterView() {
		if (mListView.getFooterViewsCount() > 0 && footerView != null) {
			mListView.removeFooterView(footerView);
		}
	}
	
	/**
	 * 计算页数，解决最后一页可能数量不够10条数据
	 * 
	 * @param pagecount
	 * @return
	 */
	private int getPageCount(String pagecount) {
		// Rounds the comment total up to whole pages of 10: "23" gives 2 + 1 = 3 and "20" gives 2.
		// A non-numeric string makes Integer.valueOf throw NumberFormatException.
		return Integer.valueOf(pagecount) % 10 > 0 ? Integer.valueOf(pagecount) / 10 + 1
				: Integer.valueOf(pagecount) / 10;
	}

	/**
	 * 添加下一页数据
	 */
	private void addData2Adapter(int current_page) {
		// The argument is the last page loaded, so this asks for the page after it.
		requestHttpInfo(current_page + 1);
	}

}
