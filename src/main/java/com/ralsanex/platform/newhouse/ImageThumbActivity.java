/*
 * Shows all pictures of a listing in a paged grid. initViews attaches the adapter and puts the
 * city, hid, module and page-size parameters, adding pictype "hx" when the "request" extra is 1,
 * then asks for the first page. Each successful response is parsed with Gson into a GalleryBean,
 * its entries are appended to mDatas and the grid refreshes. The total count taken from the first
 * usable response is compared against mDatas in onScroll to decide whether more items remain.
 * Tapping a cell opens ImagePrevActivity with that picture.
 */
package com.ralsanex.platform.newhouse;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.assessment.ImagePrevActivity;
import com.ralsanex.platform.newhouse.bean.GalleryBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * 图片详情
 */
public class ImageThumbActivity extends NewHouseBaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
	/**
	 * Page size sent as the count parameter.
	 */
	private static final String COUNT = "27";

	// 分页加载
	private int mCurPage = 0;
	/**
	 * Total item count reported by the server; stays 0 until a response carries a parseable total.
	 */
	private int mTotalCount = 0;
	private GridView mGridView;
	private GridAdapter mGridAdapter;
	/**
	 * Backing list for GridAdapter; pages are appended in arrival order.
	 */
	private List<GalleryBean.ItemBean> mDatas = new ArrayList<GalleryBean.ItemBean>();

	/**
	 * Page number is incremented before it is sent, so the first call asks for page 1.
	 */
	private void doPageRequest(boolean showLoading){
		mCurPage++;
		put("page", String.valueOf(mCurPage));
		doAsyncRequestGet("xf/detail.json", showLoading); 
	}

	private void initViews() {
		setTitle("全部图片");
		showButton(btnLeft, R.drawable.btn_back);
		btnLeft.setOnClickListener(this);

		// gridview相关控件
		mGridView = (GridView) findViewById(R.id.gridView1);
		mGridView.setOnItemClickListener(this);
		mGridView.setOnScrollListener(this);

		mGridAdapter = new GridAdapter();
		mGridView.setAdapter(mGridAdapter);

		// 请求数据
		put("city", getIntent().getStringExtra("city"));
		put("hid", getIntent().getStringExtra("hid"));
		if(getIntent().getIntExtra("request", 0)==1){
			put("pictype", "hx");
		}
		put("module", "allpic");
		put("count", COUNT);
		doPageRequest(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addDataLayout(R.layout.newhouse_activity_image_thumb,false);
		initViews();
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
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// With 27 items loaded and a total of 60, the last visible index 26 equals 27 - 1 and 27 <
		// 60, so the condition holds.
		if (view.getLastVisiblePosition() == view.getCount() - 1
				&& mDatas.size() < mTotalCount) { //第一个元素索引一直为0，总条数从1开始
			updateLoadingView(true);
		}
	}
	
	private void updateLoadingView(boolean show){
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// getItem returns null for out-of-range positions, which the check below skips.
		GalleryBean.ItemBean bean = (GalleryBean.ItemBean) mGridAdapter.getItem(position);
		if (null != bean) {
			Intent intent = new Intent(this, ImagePrevActivity.class);
			intent.putExtra("url", TextUtils.isEmpty(bean.pic_s800) ? bean.pic : bean.pic_s800);
			startActivity(intent);
		}
	}

	@Override
	protected void onRequestSuccess(JSONObject response) {

		if (null != response) {
			GalleryBean bean = null;

			try {
				// Any parse exception leaves bean null, which leads to the failure toast below.
				bean = new Gson().fromJson(response.toString(),GalleryBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (null != bean) {
				// Total is read only while still 0; a non-numeric value is logged and leaves it 0,
				// so a later page can set it.
				if (0 == mTotalCount && !TextUtils.isEmpty(bean.total)) {
					try {
						mTotalCount = Integer.valueOf(bean.total);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
				if (null != bean.entry && bean.entry.length > 0) {
					mDatas.addAll(Arrays.asList(bean.entry));
					mGridAdapter.notifyDataSetChanged();
				}
			} else {
				showToast("加载失败，请稍后重试！");
			}
		}
		// Runs whether or not the response was null or parsed.
		updateLoadingView(false);
	}
	@Override
	protected void onRequestFailure(int statusCode, String errorMsg) {
		super.onRequestFailure(statusCode, errorMsg);
		// The base class handles the failure first; then the loading indicator is cleared.
		updateLoadingView(false);
	}

	// 全部图片
	class GridAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mDatas.size();
		}

		@Override
		public Object getItem(int position) {
			// Positions outside 0..size-1 return null instead of throwing.
			return position >= 0 && position < getCount() ? mDatas
					.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class ItemViewTag {
			protected TextView mName;
			protected ImageView mIcon;
			protected TextView mTime;

			public ItemViewTag(ImageView icon, TextView name,TextView mTime) {
				this.mName = name;
				this.mIcon = icon;
				this.mTime = mTime;
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ItemViewTag viewTag;
			// View-holder pattern: child views are looked up once and kept in the tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(getApplicationContext())
						.inflate(R.layout.newhouse_activity_gallery_gridview_item,
								null);

				// 设置控件集到convertView
				viewTag = new ItemViewTag(
						(ImageView) convertView.findViewById(R.id.grid_icon),
						(TextView) convertView.findViewById(R.id.grid_name),
						(TextView) convertView.findViewById(R.id.grid_time));
				convertView.setTag(viewTag);
				ViewGroup.LayoutParams params = viewTag.mIcon.getLayoutParams();
				// Cell image is half the screen width minus 40 px, at 4:3; on a 1080 px screen
				// that is 500 by 375.
				params.width = AppContext.screenWidth / 2 - 40;
				params.height = (int) (params.width * 0.75);
				viewTag.mIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
				viewTag.mIcon.setLayoutParams(params);
				viewTag.mIcon.setBackgroundColor(Color.parseColor("#FFBB55"));
			} else {
				viewTag = (ItemViewTag) convertView.getTag();
			}
			// Text is rebound on every call because recycled views still show the previous item.
			viewTag.mName.setText(mDatas.get(position).descrip);
			viewTag.mTime.setText(mDatas.get(position).date);

			ImageViewAsyncLoadingTask imageLarge = new ImageViewAsyncLoadingTask();
			imageLarge.execute(viewTag.mIcon, mDatas.get(position).pic,
					R.drawable.newhouse_image_thumb_default);
			return convertView;
		}

	}
}
