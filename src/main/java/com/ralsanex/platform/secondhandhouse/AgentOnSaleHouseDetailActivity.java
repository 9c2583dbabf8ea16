/*
 * Shows the detail page for one second-hand house listed by an agent. onCreate builds the views,
 * reads agentid, city, hid and communityId from the launching Intent, wires listeners and sends a
 * GET request; onRequestSuccess parses the "entry" object and setDetailData fills every view.
 * After filling, a daemon Timer polls the description's line count and hands it to a main-thread
 * Handler, which shows the expand/collapse toggle only when the text runs past three lines. Clicks
 * open the phone dialog, IM chat, the gold shop or the community page, and onDestroy cancels the
 * timer.
 */
package com.ralsanex.platform.secondhandhouse;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bellabex.openchat.opensource.bean.ConversationFactory;
import com.bellabex.openchat.opensource.bean.DetailBean;
import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.assessment.AssessmentBaseActivity;
import com.ralsanex.platform.dialog.AlertDialogPhone;
import com.ralsanex.platform.secondhandhouse.bean.Community;
import com.ralsanex.platform.secondhandhouse.bean.OnSaleHouseDetailBean;
import com.ralsanex.platform.secondhandhouse.util.AgentDataCollectionUtil;
import com.ralsanex.platform.util.HttpRequestUtil;
import com.ralsanex.platform.util.IMUtils;
import com.ralsanex.platform.util.StringConstants;

import java.util.Timer;
import java.util.TimerTask;

import leju.common.widget.PageIndicatorView;

import org.json.JSONException;
import org.json.JSONObject;

public class AgentOnSaleHouseDetailActivity extends AssessmentBaseActivity implements View.OnClickListener {

	private static final int BASE_INFO_MINLINES = 3;// 基本信息框的最小行数

	String agentid = null;
	String city = null;
	String hid = null;

	/**
	 * Daemon timer that runs the line-count task; it is cancelled in onDestroy, and timerStopped
	 * then blocks any later scheduling, since a cancelled Timer rejects new tasks.
	 */
	Timer timer = new Timer(true);// 定时器；
	private boolean timerStopped;

	/**
	 * Runs on the thread that created the activity, so the view changes below happen on the UI
	 * thread even though the message comes from the timer thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The toggle is shown only past three lines; with exactly three or fewer the full text
			// already fits, so the toggle is hidden.
			if (lineNum > BASE_INFO_MINLINES) {
				if (mMoreTv.getVisibility() == View.GONE) {
					mMoreTv.setVisibility(View.VISIBLE);
				}
				mMoreTv.setOnClickListener(AgentOnSaleHouseDetailActivity.this);
			} else {
				if (mMoreTv.getVisibility() == View.VISIBLE) {
					mMoreTv.setVisibility(View.GONE);
				}
			}
		}
	};

	TimerTask task = new TimerTask() {
		@Override
		public void run() {
			// getLineCount stays 0 until the TextView has been laid out, so the task keeps polling
			// every 5 ms and sends one message, then cancels itself, once a real count exists.
			lineNum = mDescribeTv.getLineCount();
			if (lineNum > 0) {
				handler.sendEmptyMessage(0);
				cancel();
			}
		}
	};
	int communityId;

	@Override
	protected void bindTextView(int id, CharSequence data) {
		if (!TextUtils.isEmpty(data)) {
			((TextView) findViewById(id)).setText(data);
		} else {
			((TextView) findViewById(id)).setText("暂无");
		}
	}

	private void initView() {
		showButton(btnLeft, R.drawable.btn_back);
		setTitle("在售房源详情");
		addDataLayout(R.layout.on_sale_house_detail_new);

		mDescribeTv = (TextView) findViewById(R.id.house_describe);
		mMoreTv = (TextView) findViewById(R.id.rent_detail_describe_more);

		smallImage = (Gallery) findViewById(R.id.rent_house_small_imageview);

		pagePoint = (PageIndicatorView) findViewById(R.id.rent_house_detail_pagepoint);
		// Starts the indicator at 3 and position 0 until the response arrives; setDetailData
		// resets it to the real picture count.
		pagePoint.setPropertise(3, 0);

		mGoStoreTv = (TextView) findViewById(R.id.rent_house_detail_go_store_bottom);
		mGoStoreTv.setText(Html.fromHtml("<font color=\"#ff5418\">前往金店</font><font color=\"#666666\">查看更多在售房源</font>"));
		
		findViewById(R.id.community_info_layout).setOnClickListener(this);

		// The gallery fills the screen width with height width / 1.78; for a 1080 px screen that
		// is (int) 606.74 = 606 px.
		ViewGroup.LayoutParams params = smallImage.getLayoutParams();
		params.width = AppContext.screenWidth;
		params.height = (int) (AppContext.screenWidth / 1.78);

	}

	private GalleryAdapter adapter;

	/*
	 * 给view 填充数据
	 */
	private void setDetailData(OnSaleHouseDetailBean newBean) {
		if (newBean != null) {
			detailNewBean = newBean;

			// With no pictures the gallery keeps no adapter and the indicator is hidden rather
			// than left showing the initial placeholder.
			if (detailNewBean.pics != null && detailNewBean.pics.length > 0) {
				adapter = new GalleryAdapter(detailNewBean.pics);
				smallImage.setAdapter(adapter);
				pagePoint.setPropertise(detailNewBean.pics.length, 0);

			} else {

				pagePoint.setVisibility(View.INVISIBLE);
			}

			new ImageViewAsyncLoadingTask().execute(((ImageView) findViewById(R.id.rent_house_detail_touxiang)),
					detailNewBean.picagent, R.drawable.second_house_rent_sale_detail_people_defalt);
			bindTextView(R.id.rent_house_detail_title, detailNewBean.title);
			bindTextView(R.id.rent_house_detail_moneyone, Html.fromHtml("<font color=\"#999999\">售价：</font>总价"
					+ detailNewBean.price));

			bindTextView(R.id.rent_house_detail_storekeeper, "店主：" + detailNewBean.agent);
			bindTextView(R.id.rent_house_detail_company, detailNewBean.conpany);
			bindTextView(R.id.rent_house_detail_moneytwo, detailNewBean.price);
			bindTextView(R.id.roomtype, detailNewBean.roomtype);
			bindTextView(R.id.inputdate_tv, detailNewBean.inputdate);
			bindTextView(R.id.unit_price, detailNewBean.unitprice);
			bindTextView(R.id.building_area, detailNewBean.area);
			bindTextView(R.id.building_orientation, detailNewBean.direction);
			bindTextView(R.id.building_floor, detailNewBean.floor);
			bindTextView(R.id.complete, detailNewBean.complete);
			bindTextView(R.id.house_type, detailNewBean.propertype);
			bindTextView(R.id.building_fit_condition, detailNewBean.fitment);

			mDescribeTv.setText(Html.fromHtml("<font color=\"#999999\">房源描述：</font>" + detailNewBean.desc));

			bindTextView(R.id.unit_name, detailNewBean.unit_name + " (" + detailNewBean.district + ")");
			bindTextView(R.id.unit_avgprice,
					Html.fromHtml("<font color=\"#999999\">均价：</font>" + detailNewBean.unit_avgprice));

			findViewById(R.id.btn_phone_text).setOnClickListener(this);
			TextView textView = (TextView) findViewById(R.id.rent_detail_chat_btn);
			// The chat icon looks enabled only when the flag equals "1"; the click listener is set
			// either way, so chat can still be opened.
			if ("1".equals(detailNewBean.dalmelia_onlie)) {
				textView.setBackgroundResource(R.drawable.second_house_goldagent_message_icon_enable);
			} else {
				textView.setBackgroundResource(R.drawable.second_house_goldagent_message_icon_disable);
			}
			textView.setOnClickListener(this);

			// Skips scheduling when the activity is already destroyed, for example when a response
			// arrives after onDestroy.
			if (!timerStopped) {
				timer.schedule(task, 0, 5);
			}

		}
	}

	private boolean flag_more; // Textview展开更多标志
	private TextView mMoreTv;
	private TextView mDescribeTv;
	private TextView mGoStoreTv;

	private PageIndicatorView pagePoint;
	private Gallery smallImage;
	private int lineNum; // 获取行数

	private OnSaleHouseDetailBean detailNewBean;

	private void setDownarrow(TextView text) {

		Drawable bad = getResources().getDrawable(R.drawable.newhouse_arrow_down);

		text.setCompoundDrawablesWithIntrinsicBounds(null, null, bad, null);

	}

	private void setUParrow(TextView text) {

		Drawable bad = getResources().getDrawable(R.drawable.newhouse_arrow_up);

		text.setCompoundDrawablesWithIntrinsicBounds(null, null, bad, null);

	}

	private void setViewListener() {
		smallImage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				pagePoint.setCurrentPosition(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		btnLeft.setOnClickListener(this);
		mMoreTv.setOnClickListener(this);
		findViewById(R.id.rent_house_detail_go_store_top).setOnClickListener(this);
		findViewById(R.id.go_more_btn).setOnClickListener(this);
	}

	/**
	 * Must run before requestHttpInfo, which sends these fields as query parameters; a missing
	 * communityId falls back to 0.
	 */
	void initDate() {
		Intent intent = getIntent();
		if (intent != null) {
			agentid = intent.getStringExtra("agentid");
			city = intent.getStringExtra("city");
			hid = intent.getStringExtra("hid");
			communityId = intent.getIntExtra("communityId", 0);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;

		case R.id.btn_phone_text:

			if (detailNewBean != null) {

				// The call is logged and the dialog opened only when a mobile number exists;
				// before the response arrives detailNewBean is null and the tap does nothing.
				if (!TextUtils.isEmpty(detailNewBean.mobile)) {
					
					AgentDataCollectionUtil.collectionAgentContact(this, city, AppContext.cityCN, "电话", hid,
							detailNewBean.unit_name, detailNewBean.agent, agentid, detailNewBean.mobile);
					new AlertDialogPhone(AgentOnSaleHouseDetailActivity.this, detailNewBean.mobile,
							detailNewBean.mobile).show();
				}
			}

			break;

		case R.id.rent_house_detail_go_store_top:
		case R.id.go_more_btn:
		case R.id.rent_house_detail_go_store_bottom:
			// Reuses the launching Intent, so its extras (agentid, city, hid, communityId) carry
			// over to the gold shop screen.
			Intent intent = getIntent();
			intent.setClass(getApplicationContext(), CommunityGoldShopActivity.class);
			startActivity(intent);
			break;
		case R.id.rent_detail_describe_more:
			// Toggles between showing all lineNum lines and clipping back to three, swapping the
			// arrow icon and label each time.
			if (!flag_more) {
				mDescribeTv.setMaxLines(lineNum);
				setUParrow(mMoreTv);
				mMoreTv.setText("收起");
				flag_more = true;

			} else {

				mDescribeTv.setMaxLines(BASE_INFO_MINLINES);
				setDownarrow(mMoreTv);
				mMoreTv.setText("展开查看全部");
				flag_more = false;
			}

			break;

		case R.id.rent_detail_chat_btn:
			if (detailNewBean != null) {
				// Logs the IM contact first, then opens chat with the listing's id, community
				// name, district and price as the custom card; the chat target is the dalmelia
				// value.
				AgentDataCollectionUtil.collectionAgentContact(this, city, AppContext.cityCN, "IM", hid,
						detailNewBean.unit_name, detailNewBean.agent, agentid, detailNewBean.mobile);
				
				String targetId = detailNewBean.dalmelia;
				DetailBean bean = new DetailBean();
				bean.setId(hid);
				bean.setName(detailNewBean.unit_name);
				bean.setAddress(detailNewBean.district);
				bean.setPrice(detailNewBean.price);
				bean.setFrom(ConversationFactory.CustomConversationEnum.SECENDHOUSE.value + "");
				IMUtils.gotoChatPageCustom(AgentOnSaleHouseDetailActivity.this, targetId, detailNewBean.agent,detailNewBean.picagent,bean);
			}
			break;
			
		case R.id.community_info_layout:
			// Passes a Community holding only the id and the English city code, along with the
			// original extras, to the community detail screen.
			Intent intent1 = getIntent();
			Community cmty = new Community();
			cmty.id = communityId;
			cmty.city_en = city;
			intent1.putExtra("community", cmty);
			intent1.setClass(getApplicationContext(), CommunityDetail.class);
			startActivity(intent1);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initView();

		initDate();

		setViewListener();

		requestHttpInfo();
	}

	@Override
	protected void onDestroy() {
		timerStopped = true;
		timer.cancel();
		super.onDestroy();
	}

	class GalleryAdapter extends BaseAdapter {

		private String[] mDatas;

		/**
		 * Keeps the picture URL array as given; getCount uses its length, so the array must not be
		 * null, which setDetailData checks before creating the adapter.
		 */
		public GalleryAdapter(String[] args) {
			this.mDatas = args;

		}

		@Override
		public int getCount() {
			return mDatas.length;
		}

		@Override
		public Object getItem(int position) {

			Object result = null;
			if (position >= 0 && position < mDatas.length) {
				result = mDatas[position];
			}
			return result;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycles convertView when the Gallery supplies one; otherwise it creates a full-size
			// ImageView that stretches the picture with FIT_XY.
			ImageView view = (ImageView) convertView;
			if (view == null) {
				view = new ImageView(getApplicationContext());
				view.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				view.setScaleType(ImageView.ScaleType.FIT_XY);
			}

			// Starts a new asynchronous load for every bind, showing the default banner until the
			// picture for this position is loaded.
			new ImageViewAsyncLoadingTask().execute(view, mDatas[position],
					R.drawable.second_house_rent_sale_detail_banner_default);
			return view;
		}

	}

	@Override
	protected void onRequestSuccess(JSONObject jsonObject) {
		// A null body is ignored silently. Malformed JSON or a missing "entry" key is logged and
		// shows the "no data" message.
		if (jsonObject != null) {
			Gson gson = new Gson();

			try {
				// The "entry" value is read as a string and mapped by Gson onto the bean's fields;
				// setDetailData then stores and displays it.
				detailNewBean = gson.fromJson(jsonObject.getString("entry"), OnSaleHouseDetailBean.class);
				if (detailNewBean != null) {
					setDetailData(detailNewBean);

				} else {

					hideDataLayout();
					Utils.showMsg(this, "未获取到数据!");
				}

			} catch (JSONException | JsonSyntaxException e) {
				e.printStackTrace();
				hideDataLayout();
				Utils.showMsg(this, "未获取到数据!");
			}
		}

	}

	/**
	 * Sends houseid, city and agentid as parameters; the result comes back through
	 * onRequestSuccess.
	 */
	public void requestHttpInfo() {

		put("houseid", hid);
		put("city", city);
		put("agentid", agentid);
		// 获取数据
		doAsyncRequestGet(HttpRequestUtil.FromIndex.SECOND_HOUSE, StringConstants.CMD_FNJESF_SALEINFO);
	}
}
