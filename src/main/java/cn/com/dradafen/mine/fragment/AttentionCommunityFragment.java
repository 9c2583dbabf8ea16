/*
 * Shows the user's followed communities as a paged, swipeable list. createView builds the list and
 * an adapter over the shared communityList, wires pull-to-refresh, load-more and the swipe menu,
 * then loads page one. getData fetches one page of ten into communityList, replacing it on page 1
 * and appending otherwise, and the adapter redraws from that same list. onRefresh and onLoadMore
 * only set currentpage before calling getData, so currentpage is the state that both paths and the
 * failure rollback share. Swiping a row offers a single delete action, and the row is removed only
 * after the server confirms.
 */
package cn.com.dradafen.mine.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.dradafen.R;
import cn.com.dradafen.base.BaseFragment;
import cn.com.dradafen.community.activity.CommunityDetailActivity;
import cn.com.dradafen.mine.adapter.AttentionCommunityAdapter;
import cn.com.dradafen.mine.bean.AttentionCommunityBean;
import cn.com.dradafen.utils.ApiUtils;
import cn.com.dradafen.utils.AppDataManager;
import cn.com.dradafen.utils.Utils;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;
import cn.com.dradafen.views.RefreshLayout;
import cn.com.dradafen.views.swipelistview.SwipeMenu;
import cn.com.dradafen.views.swipelistview.SwipeMenuCreator;
import cn.com.dradafen.views.swipelistview.SwipeMenuItem;
import cn.com.dradafen.views.swipelistview.SwipeMenuListView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class AttentionCommunityFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadMoreListener{

	private View						view;

	private RefreshLayout			attention_refresh;
	private SwipeMenuListView		lv_attention;

	/**
	 * Page number starting at 1 that is sent to the server; onRefresh resets it to 1 and
	 * onLoadMore raises it before each request.
	 */
	private int							currentpage	= 1;
	private final int					pagesize		= 10;
	/**
	 * Backs the adapter directly, so every change here has to be followed by notifyDataSetChanged
	 * before the list shows it.
	 */
	private final List<AttentionCommunityBean>	communityList	= new ArrayList<AttentionCommunityBean>();

	private AttentionCommunityAdapter	adapter;

	@Override
	public View createView(LayoutInflater inflater, ViewGroup vg, Bundle b) {
		view = LayoutInflater.from(getActivity()).inflate(R.layout.esf_fragment_attention_community, null, false);
		initView(view);
		setListener();
		getData(false);
		return view;
	}

	private void initView(View v) {
		attention_refresh = (RefreshLayout) v.findViewById(R.id.attention_refresh);

		lv_attention = (SwipeMenuListView) v.findViewById(R.id.lv_attention);
		// addSwipeMenu uses lv_attention, so it can only run after the view lookup.
		addSwipeMenu();
		adapter = new AttentionCommunityAdapter(getActivity(), communityList);
		lv_attention.setAdapter(adapter);
	}

	/**
	 * 设置监听
	 */
	private void setListener() {
		attention_refresh.setEnabled(true);
		attention_refresh.initLoadMore(lv_attention);
		attention_refresh.setOnRefreshListener(this);
		attention_refresh.setOnLoadMoreListener(this);

		lv_attention.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

			@Override
			public void onMenuItemClick(final int position, SwipeMenu menu, int index) {
				// Index 0 is the only item addSwipeMenu adds, so other indexes do nothing.
				switch (index) {
					case 0:
						// 删除
						final String removedId = String.valueOf(communityList.get(position).getId());
						ApiUtils.collect(getActivity(), communityList.get(position).getId(), "base", "home", "delete", new HttpRequestUtil.RequestCallBack() {

							@Override
							public void requestSuccess(String result) {
								showToast("取消收藏成功");
								int current = indexOfId(removedId);
								if (current >= 0) {
									remove(current);
								}
							}

							@Override
							public void requestFailure(int code, String msg) {
								showToast(msg);
							}
						});
						break;
				}
			}
		});

		lv_attention.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AnalyticsAgent.trackItemClick(parent, view, position);
				Intent i = new Intent(getActivity(), CommunityDetailActivity.class);
				// position indexes communityList directly, which lines up with the rows because
				// the adapter is built on the same list.
				i.putExtra("sina_id", communityList.get(position).getId());
				startActivity(i);
			}
		});
	}

	/**
	 * 获取数据
	 */
	private void getData(boolean isShowProgressbar) {
		RequestParams params = new RequestParams();
		params.put("type", "home");
		// Page and size are packed into one query value; for example, page 2 with size 10 sends
		// n2-m10.
		params.put("q", "n" + currentpage + "-m" + pagesize);
		// Remembers which page this request asked for, so the failure handler rolls back only if
		// no later refresh or load-more has changed currentpage since.
		final int requestedPage = currentpage;

		HttpRequestUtil httpRequest = new HttpRequestUtil(getActivity());
		httpRequest.doAsyncRequestGet(HttpConstant.getUrl("appnew_ufavorite/index"), params, new HttpRequestUtil.RequestCallBack() {

			@Override
			public void requestSuccess(String result) {
				List<AttentionCommunityBean> temp = JSON.parseArray(result, AttentionCommunityBean.class);
				// Page 1 replaces the list, and any later page appends to it.
				if (currentpage == 1) {
					communityList.clear();
				}
				if (temp != null && temp.size() != 0) {
					communityList.addAll(temp);
				}
				adapter.notifyDataSetChanged();
				attention_refresh.setRefreshing(false);
				// Load-more stays on only when a full page came back: 10 items keep it on, while 7
				// items or a null parse turn it off, since a short page marks the end.
				attention_refresh.setLoadMoreEnable(temp == null || temp.size() < pagesize ? false : true);
				attention_refresh.setLoading(false);

				// The empty view depends on the whole list, not this page, so an empty later page
				// keeps the earlier rows visible.
				if(communityList.size()>0){
					hideEmptyView();
				}else{
					showEmptyView("还没有在" + AppDataManager.getCityName(getActivity()) + "关注小区，去逛逛吧");
				}

			}

			@Override
			public void requestFailure(int code, String msg) {
				// On failure the list is left as it was, and a failed load-more steps the page
				// number back so the same page is requested again.
				if (requestedPage > 1 && currentpage == requestedPage) {
					// For example, if load-more raised the page to 3 and the request fails,
					// currentpage returns to 2, so the next load-more asks for 3 again.
					currentpage = requestedPage - 1;
				}
				showToast(msg);
				attention_refresh.setRefreshing(false);
				attention_refresh.setLoading(false);
			}
		}, isShowProgressbar);
	}

	@Override
	public void onRefresh() {
		currentpage = 1;
		getData(false);
	}

	@Override
	public void onLoadMore() {
		currentpage += 1;
		getData(false);
	}

	/**
	 * 创建ListView item menu
	 */
	private void addSwipeMenu() {
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem item = new SwipeMenuItem(getActivity());
				item.setBackground(new ColorDrawable(getResources().getColor(R.color.title_red)));
				item.setWidth(Utils.dp2px(getActivity(), 120));
				item.setTitle("取消收藏");
				item.setTitleColor(Color.WHITE);
				item.setTitleSize(16);
				menu.addMenuItem(item);
			}
		};
		lv_attention.setMenuCreator(creator);
	}

	/**
	 * position has to be in range; when the last row goes, the empty message naming the current
	 * city is shown.
	 */
	public void remove(int position) {
		communityList.remove(position);
		if(communityList.size()==0){
			showEmptyView("还没有在" + AppDataManager.getCityName(getActivity()) + "关注小区，去逛逛吧");
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Compares ids as strings so the id captured in the swipe handler matches whatever type getId
	 * returns; returns -1 when the entry is no longer listed.
	 */
	private int indexOfId(String id) {
		for (int i = 0; i < communityList.size(); i++) {
			if (String.valueOf(communityList.get(i).getId()).equals(id)) {
				return i;
			}
		}
		return -1;
	}
}
