/*
 * Shows one building's comment summary and its latest user comments. onCreate runs initViews,
 * which sets up the title buttons, copies city and hid from the intent, prepares the phone footer,
 * and then issues a GET to "xf/detail.json". The base class delivers the reply to
 * onRequestSuccess, which decodes entry into BuildingCommentBean with Gson and fills the views.
 * initBundle must run before doRequestComment and initFooterPhoneView because both read the copied
 * fields. The right title button forwards the same intent to the comment form.
 */
package com.ralsanex.platform.newhouse;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.R;
import com.ralsanex.platform.dialog.AlertDialogPhone;
import com.ralsanex.platform.newhouse.bean.BuildingCommentBean;
import com.ralsanex.platform.util.DataCollectionUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/***
 * 楼盘评论详情
 */
public class BuildingCommentInfoActivity extends NewHouseBaseActivity implements View.OnClickListener {
	/**
	 * These start as empty strings but are replaced by intent extras in initBundle. They are null
	 * if the launcher did not supply those extras.
	 */
	private String STR_CITY = "";
	private String HOUSE_ID = "";
	private String phone = "";
	private BuildingCommentBean comm;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;

		// Reuses the incoming intent and changes only its target class. All of its extras, such as
		// hid, city and forum_id, therefore reach the comment form unchanged.
		case R.id.title_btn_right1:
			Intent it = getIntent();
			it.setClass(this, BuildingCommentActivity.class);
			startActivity(it);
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

	private void initViews() {
		addDataLayout(R.layout.newhouse_activity_building_comment_info);
		setTitle("楼盘评论");
		showButton(btnLeft, R.drawable.btn_back);
		showButton(btnRight1, R.drawable.newhouse_activity_house_comment_btn_comment);
		btnLeft.setOnClickListener(this);
		btnRight1.setOnClickListener(this);
		// Must come before doRequestComment, which sends STR_CITY and HOUSE_ID, and before
		// initFooterPhoneView, whose data collection reads them.
		initBundle();
		initFooterPhoneView();
		doRequestComment();
	}

	private void initBundle() {
		STR_CITY = getIntent().getStringExtra("city");
		HOUSE_ID = getIntent().getStringExtra("hid");
	}

	@Override
	protected void onRequestSuccess(JSONObject json) {
		try {
			// getJSONObject throws if entry is missing or not an object. The catch below then
			// shows the load-failure dialog instead of partial content.
			JSONObject data = json.getJSONObject("entry");
			comm = new Gson().fromJson(data.toString(), BuildingCommentBean.class);
			if (comm != null) {
				if (!TextUtils.isEmpty(comm.pic_thumb)) {
					new ImageViewAsyncLoadingTask().execute((ImageView) findViewById(R.id.image), comm.pic_thumb,
							R.drawable.newhouse_image_thumb_default);
				}
				bindText((TextView) findViewById(R.id.name), comm.name);
				bindText((TextView) findViewById(R.id.level), comm.ejscore);
				bindText((TextView) findViewById(R.id.sale_time), comm.opentime2);
				bindText((TextView) findViewById(R.id.price), comm.price_avg);
				// A concatenated string is never empty, so these views are always overwritten,
				// even when clicks, votecount or vote are absent.
				bindText((TextView) findViewById(R.id.focus), comm.clicks + "人关注");
				bindText((TextView) findViewById(R.id.comments), comm.comments);
				bindText((TextView) findViewById(R.id.advantage), comm.advantage);
				bindText((TextView) findViewById(R.id.disadvantage), comm.disadvantage);
				bindText((TextView) findViewById(R.id.bbs_score), "网友评分(" + comm.votecount + ")：" + comm.vote);
				// Comment rows and the see-more button are added only when at least one comment
				// came back.
				if (comm.bbs_comments != null && comm.bbs_comments.length > 0) {
					LinearLayout commentLayout = (LinearLayout) findViewById(R.id.comment_layout);
					for (BuildingCommentBean.BBSComment c : comm.bbs_comments) {
						// Inflating with a null parent drops the root layout params from the XML.
						// That is why explicit MATCH_PARENT/WRAP_CONTENT params are passed to
						// addView.
						View view = getLayoutInflater().inflate(R.layout.newhouse_activity_building_comment_info_item,
								null);
						((TextView) view.findViewById(R.id.comment_time)).setText(c.datetime + "    " + c.username);
						((TextView) view.findViewById(R.id.comment_title)).setText(c.title);
						((TextView) view.findViewById(R.id.comment_content)).setText(c.content);
						commentLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT));
					}
					commentLayout.addView(getAddMoreBtn());
				}
			}
		} catch (Exception e) {
			Utils.log("解析失败：" + e.getMessage());
			showLoadFailDialog();
		}
	}

	/**
	 * 查看更多评论按钮
	 */
	private Button getAddMoreBtn() {
		// Builds the see-more button in code, using the see_more_width dimension, horizontal
		// centering and a 10-pixel bottom margin. It is added once, below the last comment row.
		Button addBtn = new Button(this);
		addBtn.setText(getString(R.string.loading_data));
		addBtn.setTextColor(getResources().getColor(R.color.white));

		// 布局参数
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getResources()
				.getDimensionPixelSize(R.dimen.see_more_width), LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		layoutParams.setMargins(0, 0, 0, 10);

		addBtn.setLayoutParams(layoutParams);
		addBtn.setGravity(Gravity.CENTER);

		addBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.see_more_btn_selector));
		addBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				skip2MoreComments();
			}
		});

		return addBtn;
	}

	/**
	 * 跳转查看更多评论
	 */
	private void skip2MoreComments() {
		Intent intent = new Intent();
		intent.setClass(this, MoreCommentsActivity.class);
		// The city and hid keys MoreCommentsActivity reads (and its other callers put).
		intent.putExtra("city", STR_CITY);
		intent.putExtra("hid", HOUSE_ID);
		// Carries the phone value read by initFooterPhoneView, so the next screen can offer the
		// same call footer.
		intent.putExtra("phone", phone);
		startActivity(intent);
	}

	/**
	 * 初始化底部电话数据
	 */
	private void initFooterPhoneView() {
		// The footer click handler and the content view are enabled only when a non-empty phone
		// extra was passed in.
		phone = getIntent().getStringExtra("phone");
		if (!TextUtils.isEmpty(phone)) {
			((LinearLayout) findViewById(R.id.btn_phone)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The raw number goes in as the dialog's first argument, and a display form
					// goes in as the second. For example, "4000123456,789" is displayed as
					// "4000123456 转 789". The call record is sent right after the dialog is shown.
					new AlertDialogPhone(BuildingCommentInfoActivity.this, phone, phone.indexOf(",") != -1 ? phone
							.replace(",", " 转 ") : phone).show();
					collectionData();
				}
			});
			findViewById(R.id.content).setVisibility(View.VISIBLE);
		}
	}

	// 获取楼盘评论详情
	private void doRequestComment() {
		// The module, city and hid parameters are queued with put before doAsyncRequestGet sends
		// them.
		showLoadDialog();
		put("module", "comment");
		put("city", STR_CITY);
		put("hid", HOUSE_ID);
		doAsyncRequestGet("xf/detail.json");
	}

	/**
	 * Null or empty values leave the text defined in the layout in place.
	 */
	private void bindText(TextView textView, String str) {
		if (!TextUtils.isEmpty(str)) {
			textView.setText(str);
		}
	}

	/**
	 * Each time the phone dialog opens, records a call event in the house_loupan_call table. The
	 * record holds the current formatted time, the city code, city_cn, hid and house_name. Extras
	 * missing from the intent are sent as null values.
	 */
	private void collectionData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("table", "house_loupan_call");
		params.put("house_loupan_calltime", Utils.getCurFormatDate());
		params.put("city", STR_CITY);
		params.put("city_name", getIntent().getStringExtra("city_cn"));
		params.put("house_loupanid_call", HOUSE_ID);
		params.put("loupan_name", getIntent().getStringExtra("house_name"));
		DataCollectionUtil.sendLejuData(this, params);
	}

}
