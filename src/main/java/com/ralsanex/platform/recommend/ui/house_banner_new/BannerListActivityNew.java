/*
 * Shows the static HouseDetailActivity.mediaList as a vertical list. On start it builds the
 * RecyclerView and its adapter, then either hands the adapter the whole list, unfiltered, or shows
 * a short toast when the list is null or empty. It is opened from ImageScanActivity's right-hand
 * button, and its back button closes it.
 */
package com.ralsanex.platform.recommend.ui.house_banner_new;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralsanex.platform.R;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.recommend.ui.house_banner_new.adapter.BannerListAdapter;
import com.ralsanex.platform.recommend.ui.house_detail.HouseDetailActivity;

public class BannerListActivityNew extends BaseActivity{


	@BindView(R.id.banner_list_recyclerView_new)RecyclerView bannerListRecyclerViewNew;
	@BindView(R.id.backButton)
	ImageView infoBack;
	@BindView(R.id.tv_title)
	TextView infoTitle;
	private BannerListAdapter adapter;

	@Override
	protected int getRootLayoutId() {
		return R.layout.activity_banner_list_new;
	}

	@Override
	protected BasePresenter initPresenter() {
		// No presenter is needed, because the screen reads its data straight from the static list.
		return null;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		// initViews must run first, because showBanners calls setData on the adapter that
		// initViews creates.
		initViews();
		showBanners();

	}


	private void showBanners() {
		if (HouseDetailActivity.mediaList == null||HouseDetailActivity.mediaList.size()==0){
			Toast.makeText(mContext, "列表数据为空~", Toast.LENGTH_SHORT).show();
			return;
		}
		adapter.setData(HouseDetailActivity.mediaList);

	}



	private void initViews() {
		infoTitle.setText("列表");
		bannerListRecyclerViewNew.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
		adapter = new BannerListAdapter(mContext);
		bannerListRecyclerViewNew.setAdapter(adapter);
	}

	@OnClick({R.id.backButton, R.id.tv_title})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.backButton:
				finish();
				break;
			// The title is also bound to this handler, but a click on it does nothing.
			default:
				break;
		}
	}
}
