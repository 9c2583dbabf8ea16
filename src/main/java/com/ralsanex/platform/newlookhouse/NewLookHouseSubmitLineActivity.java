/*
 * Shows a name-and-phone sign-up dialog for one house-viewing line over a transparent, full-screen
 * activity, and posts the form to the server. onCreate sets an empty layout, reads the line item
 * from the intent, works out the city and shows the entry dialog. Any dismissal of that dialog
 * finishes the activity. The confirm button checks the inputs and calls requestForAddLookhouse,
 * which shows a progress dialog while HttpRequestUtil posts the form; the callback closes it and
 * shows a toast or a success dialog. initIntentData must run before initCityName and createDialog,
 * because both read info.
 */
package com.ralsanex.platform.newlookhouse;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsanex.common.util.DeviceInfo;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.info.NewLookHouseInfo;
import com.ralsanex.platform.util.HttpRequestUtil;
import com.ralsanex.platform.widget.NewLeJuDialog;

import java.io.Serializable;

import org.json.JSONObject;

public class NewLookHouseSubmitLineActivity extends Activity {

	/**
	 * Set in initCityName to the line item's city, or to AppContext.cityEN when that is empty;
	 * sent as the "city" request parameter.
	 */
	private String CITY_NAME = "";

	/**
	 * Relative path that doAsyncRequestPost combines with
	 * HttpRequestUtil.FromIndex.LOOK_HOUSE_INDEX.
	 */
	private static final String NEXT_APPLY_URL = "lookhouse/intention_apply.json";

	/**
	 * Replaced on each submission; kept as a field so the progress dialog's cancel listener can
	 * cancel the request in flight.
	 */
	private HttpRequestUtil hUtils;
	/**
	 * Line item from the intent extra; null when the extra is missing or has another type.
	 */
	private NewLookHouseInfo.NewLookHouseParentItemInfo info;
	/**
	 * nDialog is the entry form shown from onCreate; successDialog is built only after the server
	 * answers with entry 1.
	 */
	private NewLeJuDialog successDialog,nDialog;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The root view is an empty transparent layout, so only the dialogs are visible to the
		// user.
		setContentView(createParentView());
		info = initIntentData();
		initCityName();
		createDialog();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed and routed to dismissDialog; every other key returns
		// false.
		boolean b = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dismissDialog();
			b = true;
		}
		return b;
	};

	private LinearLayout createParentView() {
		LinearLayout lLayout = new LinearLayout(this);
		lLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		lLayout.setBackgroundColor(getResources()
				.getColor(R.color.transparent));
		return lLayout;
	}

	private NewLookHouseInfo.NewLookHouseParentItemInfo initIntentData() {
		NewLookHouseInfo.NewLookHouseParentItemInfo info = null;
		// The instanceof check means a Serializable of another type under this key leaves info
		// null instead of throwing ClassCastException.
		Serializable serializable = getIntent().getSerializableExtra(
				"NewLookHouseParentItemInfo");
		if (null != serializable) {
			if (serializable instanceof NewLookHouseInfo.NewLookHouseParentItemInfo) {
				info = (NewLookHouseInfo.NewLookHouseParentItemInfo) serializable;
			}
		}
		return info;
	}

	private void initCityName() {
		CITY_NAME = info.getCity_name();
		if (TextUtils.isEmpty(CITY_NAME)) {
			CITY_NAME = AppContext.cityEN;
		}
	}

	private void createDialog() {
		nDialog = new NewLeJuDialog(this, createDialogContentView(),
				R.style.NewLuJuDialog);
		// The cancel button and dismissDialog both end up here, so closing the form always closes
		// the activity.
		nDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				finish();
			}
		});
		nDialog.show();
	}

	private View createDialogContentView() {
		View v = LayoutInflater.from(this).inflate(
				R.layout.dialog_apply_lookhouse, null);
		// The phone button is hidden; the form keeps the name and phone fields and shows the line
		// title.
		v.findViewById(R.id.btn_phone).setVisibility(View.GONE);
		TextView subTitleView = (TextView) v.findViewById(R.id.line_name);
		subTitleView.setText(info.getTitle());
		initCancelBtnListener(v);
		initSubmitBtnListener(v);
		return v;
	}

	private void initCancelBtnListener(View v) {
		ImageButton imCancel = (ImageButton) v.findViewById(R.id.imCancel);
		imCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != nDialog) {
					nDialog.dismiss();
				}
			}
		});
	}

	private void initSubmitBtnListener(View v) {
		final EditText et_user_name = (EditText) v.findViewById(R.id.edName);
		final EditText et_user_no = (EditText) v.findViewById(R.id.edPhone);
		ImageButton update = (ImageButton) v.findViewById(R.id.imConfirm);
		update.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String name = et_user_name.getText().toString();
				String phone = et_user_no.getText().toString();
				// Name, phone and the line's house_id must all be non-empty; otherwise the user
				// sees str_submit_error and no request is sent.
				if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone)
						&& !TextUtils.isEmpty(info.getHouse_id())) {
					requestForAddLookhouse(info.getHouse_id(), name, phone);
				} else {
					showToast(getString(R.string.str_submit_error));
				}
			}
		});
	}

	private void dismissDialog() {
		// A showing progress dialog is closed first. dismiss() does not fire its OnCancelListener,
		// so the request keeps running; a second back press then closes the form.
		if (progressDialog.isShowing())
			progressDialog.dismiss();
		else if (nDialog.isShowing()) {
			nDialog.dismiss();
			finish();
		}
	}

	public void requestForAddLookhouse(final String house_id, String name,
			String phone) {
		// The progress dialog is closed again in both requestSuccess and requestFailure.
		showLoadDialog(getString(R.string.str_loading));
		hUtils = new HttpRequestUtil(this);
		hUtils.put("city", CITY_NAME);
		hUtils.put("appkey", "YOUR_APP_KEY");
		hUtils.put("hid", house_id);
		hUtils.put("name", name);
		hUtils.put("mobile", phone);
		// The "code" parameter is the device IMEI taken from DeviceInfo.
		hUtils.put("code", DeviceInfo.getIMEI(this));
		hUtils.setRequestCallBack(new HttpRequestUtil.RequestCallBack() {
			@Override
			public void requestSuccess(JSONObject json) {
				closeLoadDialog();
				// JSONObject.NULL.equals is true for both null and JSONObject.NULL, so an empty
				// body shows no message.
				if (!JSONObject.NULL.equals(json)) {
					// A server "error" key takes precedence, and its value is shown as the toast
					// text.
					if (json.has("error")) {
						showToast((String) json.opt("error"));
					} else {
						// Only an "entry" of 1 counts as success; any other value, or a missing
						// "entry" (which reads as 0), tells the user the sign-up failed.
						if (judgeSubmitStatus(json.optInt("entry"))) {
							showSuccessDialog();
						} else {
							showToast(getString(R.string.str_signup_failed));
						}
					}
				}
			}

			@Override
			public void requestFailure(int failureCode, String error) {
				closeLoadDialog();
				showToast(getString(R.string.network_fails));
			}

			@Override
			public void indexCallBack(int callBack) {

			}
		});
		hUtils.doAsyncRequestPost(HttpRequestUtil.FromIndex.LOOK_HOUSE_INDEX,
				NEXT_APPLY_URL);
	}

	/**
	 * Maps the server's "entry" code to success: 1 gives true, and 0, 2 or any other value gives
	 * false.
	 */
	private boolean judgeSubmitStatus(int code) {
		if (code == 1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The dismiss button closes this dialog and finishes the activity; cancelling it (for example
	 * with back) also dismisses the entry form before finishing.
	 */
	private void showSuccessDialog() {
		if (successDialog != null && !successDialog.isShowing()) {
			successDialog.show();
		}
		View contentView = View.inflate(this,
				R.layout.newlookhouse_sbumitline_dialog, null);
		successDialog = new NewLeJuDialog(this, contentView,
				R.style.NewLuJuDialog);
		Button btnDismiss = (Button) contentView
				.findViewById(R.id.btn_dismiss);
		btnDismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != successDialog && successDialog.isShowing()) {
					successDialog.dismiss();
				}
				finish();
			}
		});
		successDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (null != nDialog && nDialog.isShowing()) {
					nDialog.dismiss();
				}
				finish();
			}
		});
		successDialog.show();
	}

	private void showLoadDialog(String msg) {
		// An existing hidden dialog is shown again with its earlier message; otherwise a new one
		// is created with msg.
		if (progressDialog != null && !progressDialog.isShowing())
			progressDialog.show();
		else {
			progressDialog = new ProgressDialog(this);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setMessage(msg);
			// Outside touches cannot cancel it, so this runs on back-key cancel and stops the
			// current request through hUtils.
			progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					hUtils.cancelCurRequest();
				}
			});
			progressDialog.show();
		}
	}

	private void closeLoadDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	private void showToast(String tip) {
		// All messages use LENGTH_LONG.
		Toast.makeText(this, tip, Toast.LENGTH_LONG).show();
	}
}
