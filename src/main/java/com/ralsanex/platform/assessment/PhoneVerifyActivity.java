/*
 * Runs a two-step phone check before an assessment report: the user requests an SMS code for a
 * number, then submits the number and code for checking. Both buttons validate input locally, add
 * request parameters and issue an asynchronous GET whose path is kept in mRequestCmd so
 * onRequestSuccess can tell which reply arrived. Requesting a code also starts a countdown thread
 * that posts the seconds left to mHandler, which relabels the request button and re-enables it at
 * zero. A successful check stores phone and code in shared preferences and forwards the received
 * intent, extras included, to a report activity.
 */
package com.ralsanex.platform.assessment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.R;
import com.ralsanex.platform.util.DataCollectionUtil;
import com.ralsanex.platform.util.SharedPrefUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PhoneVerifyActivity extends AssessmentBaseActivity implements
		View.OnClickListener {

	/**
	 * Length of the resend countdown in seconds, and also the first number shown on the disabled
	 * button.
	 */
	private static final int SECONDS = 30;

	private ImageView mVerifyStepImg;
	private EditText mEditPhone;
	private EditText mEditCode;
	private TextView mRequestCodeBtn;
	private ImageView mVerifyCodeBtn;
	private TextView mEvaluationAddress;

	/**
	 * Read from the launching intent's "isNew" extra; it picks which report activity a successful
	 * check opens.
	 */
	private boolean isNew = false;
	private SecondRunnable mSecondThread;
	private String mPhoneNO;
	/**
	 * Path of the most recent request; onRequestSuccess treats any value other than the code
	 * request as the check request.
	 */
	private String mRequestCmd;
	private String mCode;
	/**
	 * The launching intent, kept so that the same intent with its extras can be retargeted and
	 * started after verification.
	 */
	private Intent mIntent;

	/**
	 * Counts down from SECONDS on its own thread and posts each remaining value to mHandler as the
	 * message code; e.g. one second after start it posts 29, and after thirty seconds it posts 0.
	 */
	class SecondRunnable implements Runnable {
		private int mCurSeconds = 0;
		private boolean cancel = false;

		public SecondRunnable() {
			mCurSeconds = SECONDS;
		}

		/**
		 * Only sets a flag: the loop sees it after the current one-second sleep, forces the count
		 * to 0, posts that 0 and ends.
		 */
		public void cancel() {
			cancel = true;
		}

		@Override
		public void run() {
			while (mCurSeconds > 0) {
				mCurSeconds--;
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				if (cancel) {
					mCurSeconds = 0;
				}

				mHandler.sendEmptyMessage(mCurSeconds);
			}
		}
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that creates the activity, so
	 * button updates run there and not on the countdown thread; msg.what is the seconds left, e.g.
	 * 12 shows the disabled label with 12, while 0 restores the blank, enabled button.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what > 0) {
				mRequestCodeBtn
						.setText(getString(
								R.string.phone_verify_request_code_btn_disable,
								msg.what));
			} else {
				updateRequestCodeBtn(true);
			}

		};
	};

	private void initViews() {
		View contentView = getLayoutInflater().inflate(
				R.layout.assessment_activity_phone_verfiy, null);
		addView(contentView);
		setTitle("手机验证");
		showButton(btnLeft, R.drawable.btn_back);
		btnLeft.setOnClickListener(this);

		mIntent = getIntent();
		mVerifyStepImg = (ImageView) findViewById(R.id.phone_verify_step);
		mEditPhone = (EditText) findViewById(R.id.edit_phone);
		mEditCode = (EditText) findViewById(R.id.edit_code);
		mRequestCodeBtn = (TextView) findViewById(R.id.btn_request_code);
		mVerifyCodeBtn = (ImageView) findViewById(R.id.btn_verify);
		mRequestCodeBtn.setOnClickListener(this);
		mVerifyCodeBtn.setOnClickListener(this);
		mEvaluationAddress = (TextView) findViewById(R.id.address);
		mEvaluationAddress.setText(mIntent.getStringExtra("address"));
		isNew = mIntent.getBooleanExtra("isNew", false);
	}

	private void updateRequestCodeBtn(boolean enable) {
		if (enable) {
			mRequestCodeBtn.setText("");
			mRequestCodeBtn.setEnabled(true);
		} else {
			mRequestCodeBtn.setEnabled(false);
			// Shows the full count at once, because the thread's first message only arrives after
			// one second.
			mRequestCodeBtn.setText(getString(
					R.string.phone_verify_request_code_btn_disable, SECONDS));

			// Stops any countdown still running before a new one replaces it.
			if (mSecondThread != null) {
				mSecondThread.cancel();
			}

			mSecondThread = new SecondRunnable();
			new Thread(mSecondThread).start();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		case R.id.btn_request_code:
			String phone = mEditPhone.getText().toString();
			if (!TextUtils.isEmpty(phone)) {
				// An empty field is caught first with its own message; Utils.isMobile then decides
				// whether the format is accepted.
				if (Utils.isMobile(phone)) {
					mPhoneNO = phone;
					putCity();
					put("phone", mPhoneNO);
					doAsyncRequestGet("cricxf/code.json",
							"正在获取验证码...");
					mRequestCmd = "cricxf/code.json";
					// The button is locked and the countdown started as soon as the request goes
					// out, whatever the server answers.
					updateRequestCodeBtn(false);
					// 统计手机验证
					Map<String, String> attr = new HashMap<String, String>();
					attr.put("table", "evaluate_approve");
					attr.put("gj_rz_rzmobile", mPhoneNO);
					DataCollectionUtil.sendLejuData(this, attr);
				} else {
					Utils.showMsg(this, "手机号码格式错误!");
				}
			} else {
				Utils.showMsg(this, "请先输入手机号!");
			}
			break;
		case R.id.btn_verify:
			// The check reads the phone field again, so a number edited after requesting a code is
			// the one sent for checking.
			mPhoneNO = mEditPhone.getText().toString();
			if (!TextUtils.isEmpty(mPhoneNO)) {
				if (Utils.isMobile(mPhoneNO)) {
					mCode = mEditCode.getText().toString();
					if (!TextUtils.isEmpty(mCode)) {
						putCity();
						put("phone", mPhoneNO);
						put("code", mCode);
						doAsyncRequestGet(
								"cricxf/checkcode.json",
								"正在验证...");
						mRequestCmd = "cricxf/checkcode.json";
					} else {
						Utils.showMsg(this, "请先输入验证码!");
					}
				} else {
					Utils.showMsg(this, "手机号码格式错误!");
				}
			} else {
				Utils.showMsg(this, "请先输入手机号!");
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

	@Override
	public void onRequestSuccess(JSONObject json) {

		try {
			JSONObject entry = json.getJSONObject("entry");

			if ("cricxf/code.json".equals(mRequestCmd)) {
				// For the code request, error "0" means the code was sent; any other value shows
				// the server's msg text.
				if ("0".equals(entry.getString("error"))) {
					mVerifyStepImg
							.setImageResource(R.drawable.assessment_activity_phone_verfiy_step_2);

					new AlertDialog.Builder(this)
							.setIcon(android.R.drawable.ic_dialog_info)
							.setTitle("提示")
							.setMessage("验证码已发送至手机，请注意查收！")
							.setPositiveButton("确定", null).show();
				} else {
					showToast(entry.getString("msg"));
				}
			} else {
				// For the check request, only error "6" counts as success.
				if ("6".equals(entry.getString("error"))) {
					// SecondHandBuildingReportActivity reads this mobile key to decide whether to
					// skip this screen.
					SharedPrefUtil.put(
							"leju_pref_field_verify_mobile",
							mPhoneNO);
					SharedPrefUtil.put(
							"leju_pref_field_verify_code", mCode);
					mVerifyStepImg
							.setImageResource(R.drawable.assessment_activity_phone_verfiy_step_3);

					// setClass keeps the extras this screen was started with, such as address,
					// isNew and id, so they reach the report activity.
					if (isNew) {
						mIntent.setClass(this, NewHouseReportActivity.class);
					} else {
						mIntent.setClass(this,
								SecondHandHouseReportActivity.class);
					}
					startActivity(mIntent);
					finish();

				} else {
					showToast(entry.getString("msg"));
				}
			}
		} catch (Exception e) {
			// Parse failures, such as a missing entry, error or msg field, are only logged and the
			// user sees nothing.
			e.printStackTrace();
		}

	}
}
