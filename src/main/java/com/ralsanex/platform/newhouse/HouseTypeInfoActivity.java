/*
 * Shows a floor-plan page for one new-house listing. initViews builds the layout, sizes the
 * gallery from the screen width, and requests the housetype module using the city, hid and
 * hometype intent extras. onRequestSuccess fills the header views from the response's entry object
 * and turns its hx_pics array into beans for HouseTypeImageAdapter. Selecting a gallery item
 * updates the counter, description and comment; tapping one opens ImagePrevActivity. The width and
 * height fields set in initViews are read by the adapter, so initViews must run before any item
 * view is built.
 */
package com.ralsanex.platform.newhouse;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.assessment.ImagePrevActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: HouseTypeInfoActivity
 */

public class HouseTypeInfoActivity extends NewHouseBaseActivity implements
		View.OnClickListener, AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {

	private TextView mHouseTypeMsg, mImageCountView, mComment;
	private Gallery mHouseTypeImageLayout;
	private HouseTypeImageAdapter mAdapter;

	/**
	 * Length of the hx_pics array; it is the denominator of the "n/total" counter shown on
	 * selection.
	 */
	private int imageCount;

	/**
	 * Loading dialog is shown before the parameters are put and the GET is started; the result
	 * arrives in onRequestSuccess.
	 */
	private void doRequestHouseType() {
		showLoadDialog();

		put("module", "housetype");
		put("city", getIntent().getStringExtra("city"));
		put("hid", getIntent().getStringExtra("hid"));
		put("hometype", getIntent().getStringExtra("hometype"));

		doAsyncRequestGet("xf/detail.json");
	}

	private void initViews() {
		addDataLayout(R.layout.newhouse_activity_housetype);

		setTitle("户型");

		showButton(btnLeft, R.drawable.btn_back);
		btnLeft.setOnClickListener(this);

		mHouseTypeMsg = (TextView) findViewById(R.id.housetype_msg);
		mImageCountView = (TextView) findViewById(R.id.image_count);
		mComment = (TextView) findViewById(R.id.comment);

		mHouseTypeImageLayout = (Gallery) findViewById(R.id.housetype_img_layout);

		// Gallery size: with a 1080 px screen and 10 dp = 30 px, width = 1080 - 30 = 1050 and
		// height = (int)(1050 * 0.75) - 30 = 787 - 30 = 757.
		ViewGroup.LayoutParams params = mHouseTypeImageLayout.getLayoutParams();
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
		// Chained assignment also stores the size in the width and height fields, which getView
		// copies onto each item image.
		params.width = width = AppContext.screenWidth - padding;
		params.height = height = (int)(params.width * 3.0d / 4.0d) - padding;

		mHouseTypeImageLayout.setOnItemSelectedListener(this);
		mHouseTypeImageLayout.setOnItemClickListener(this);

		// The request is sent only after the listeners are attached and the gallery is sized.
		doRequestHouseType();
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
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		if (null != mAdapter) {
			HouseTypeImageBean bean = (HouseTypeImageBean)mAdapter.getItem(position);
			if (null != bean) {
				// Position is zero-based, so the first item shows "1/N".
				mImageCountView.setText((position + 1) + "/" + imageCount);
				mHouseTypeMsg.setText(bean.descrip);
				mComment.setText(bean.huxing_comment);
			}
		}
	}

	int width, height;
	@Override
	protected void onRequestSuccess(JSONObject response) {
		try {
			JSONObject json = response.getJSONObject("entry");

			// getString throws if pic_thumb is absent, which jumps to the catch and leaves the
			// remaining fields unset.
			String mainImageUrl = json.getString("pic_thumb");
			if (!TextUtils.isEmpty(mainImageUrl)) {
				View house = findViewById(R.id.image);
				ImageViewAsyncLoadingTask imageLarge = new ImageViewAsyncLoadingTask();
				imageLarge.execute((ImageView) house, mainImageUrl, R.drawable.newhouse_image_thumb_default);
			}
			// Each optional field is written only when present and non-null, so missing keys keep
			// the layout's default text.
			if (!json.isNull("name"))
				((TextView)findViewById(R.id.name)).setText(json.getString("name"));
			if (!json.isNull("ejscore"))
				((TextView)findViewById(R.id.level)).setText(json.getString("ejscore"));
			if (!json.isNull("opentime2"))
				((TextView)findViewById(R.id.sale_time)).setText(json.getString("opentime2"));
			if (!json.isNull("price_avg"))
				((TextView)findViewById(R.id.price)).setText(json.getString("price_avg"));
			if (!json.isNull("clicks"))
				((TextView)findViewById(R.id.focus)).setText(json.getString("clicks") + "人关注");

			if (!json.isNull("hx_pics")) {
				JSONArray array = json.getJSONArray("hx_pics");

				if (null != array && array.length() > 0) {
					// Gson fills the beans by matching JSON keys to the field names descrip, pic,
					// huxing_comment and pic_s800.
					HouseTypeImageBean[] beans = new Gson().fromJson(array.toString(), HouseTypeImageBean[].class);

					if (null != beans && beans.length > 0) {
						mAdapter = new HouseTypeImageAdapter(beans);
						mHouseTypeImageLayout.setAdapter(mAdapter);
					}

					this.imageCount = array.length();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			showLoadFailDialog();
		}
	}

	@Override
	protected void onResume() {
		// Rebinding the gallery runs getView again, starting a new image load for each visible
		// item.
		if (null != mAdapter)
			mAdapter.notifyDataSetChanged();

		super.onResume();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (null != mAdapter) {
			HouseTypeImageBean htia = (HouseTypeImageBean)mAdapter.getItem(position);
			if (null != htia) {
				Intent intent = new Intent(this, ImagePrevActivity.class);
				intent.putExtra("title", "户型图");
				// pic_s800 is preferred; pic is used when it is null or empty.
				intent.putExtra("url", TextUtils.isEmpty(htia.pic_s800) ? htia.pic : htia.pic_s800);
				startActivity(intent);
			}
		}
	}

	/**
	 * Wraps the fixed bean array; position doubles as the item id.
	 */
	class HouseTypeImageAdapter extends BaseAdapter {

		HouseTypeImageBean[] htibs;
		public HouseTypeImageAdapter(HouseTypeImageBean[] htibs) {
			this.htibs = htibs;
		}

		@Override
		public int getCount() {
			return htibs.length;
		}

		@Override
		public Object getItem(int position) {
			return htibs[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HouseTypeImageBean bean = (HouseTypeImageBean)getItem(position);

			View containerView = null;
			// A null bean yields a null view; otherwise a recycled view is reused.
			if (null != bean) {
				if (null == convertView) {
					convertView = View.inflate(HouseTypeInfoActivity.this, R.layout.newhouse_activity_housetype_image_item, null);
					// Sizing happens only on first inflation, because recycled views keep their
					// layout params.
					ViewGroup.LayoutParams imageParams = convertView.findViewById(R.id.image).getLayoutParams();
					imageParams.width = width;
					imageParams.height = height;
				}

				containerView = convertView;
				containerView.setTag(bean);

				ImageViewAsyncLoadingTask loadingTask = new ImageViewAsyncLoadingTask();
				loadingTask.execute((ImageView)containerView.findViewById(R.id.image), bean.pic,
						R.drawable.newhouse_building_info_banner_default, true);
			}

			return containerView;
		}
	}

	class HouseTypeImageBean {
		public String descrip, pic, huxing_comment, pic_s800;
	}
}
