/*
 * Screen for writing a comment about a building. onCreate lays out the form, wires the back and
 * submit title buttons, and keeps the soft keyboard hidden on open. Submitting posts the text to
 * BASE_URL + "xf/comments.json", together with hid, city and forum_id copied from the launching
 * intent. A loading dialog is shown for the request and closed in both the failure and success
 * callbacks.
 */
package com.ralsanex.platform.newhouse;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.util.StringConstants;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class BuildingCommentActivity extends NewHouseBaseActivity implements View.OnClickListener {

	private EditText mContent;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		case R.id.title_btn_right1:

			final String strContent = mContent.getText().toString();
			// TextUtils.isEmpty is true for null or zero length. Text made only of spaces still
			// counts as submittable.
			boolean canSubmit = !TextUtils.isEmpty(strContent);

			// The parameters are built even for empty text, but they are only sent when canSubmit
			// is true.
			RequestParams params = new RequestParams();
			params.put("appkey", "YOUR_APP_KEY");
			params.put("hid", getIntent().getStringExtra("hid"));
			params.put("city", getIntent().getStringExtra("city"));
			params.put("forum_id", getIntent().getStringExtra("forum_id"));
			params.put("message", strContent);

			if (canSubmit) {
				showLoadDialog("正在提交评论，请稍后...");
				HttpUtils.post(StringConstants.BASE_URL + "xf/comments.json", params, new JsonHttpResponseHandler() {
					@Override
					public void onFailure(Throwable error, String content) {
						showToast("发表评论失败，请稍后重试！");
						closeLoadDialog();
					}

					@Override
					public void onSuccess(JSONObject response) {
						closeLoadDialog();
						try {
							// Success requires an entry key with a non-null value. In that case
							// the field is cleared and the screen closes, returning to whichever
							// screen opened it.
							if (response.has("entry")) {
								if (!response.isNull("entry")) {
									showToast("评论提交成功！");
									mContent.setText("");
									BuildingCommentActivity.this.finish();
								}
							} else {
								if (response.has("error_code")) {
									int error_code = response.getInt("error_code");
								}
								// isNull is true both for a missing key and for a JSON null.
								// Either case falls back to the generic failure toast.
								if (!response.isNull("error")) {
									showToast(response.getString("error"));
								} else {
									showToast("发表评论失败，请稍后重试！");
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
			} else {
				showToast("请先评分或填写评论内容");
			}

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
		addDataLayout(R.layout.newhouse_activity_building_comment, true);
		setTitle("评论");

		showButton(btnLeft, R.drawable.btn_back);

		showButton(btnRight1, R.drawable.title_btn_text);
		btnRight1.setText("提交");
		btnRight1.setPadding(10, 0, 10, 0);
		btnRight1.setTextColor(Color.WHITE);

		btnLeft.setOnClickListener(this);
		btnRight1.setOnClickListener(this);

		mContent = (EditText) findViewById(R.id.content);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	private void bindText(TextView textView, String str) {
		if (!TextUtils.isEmpty(str)) {
			textView.setText(str);
		}
	}
}
