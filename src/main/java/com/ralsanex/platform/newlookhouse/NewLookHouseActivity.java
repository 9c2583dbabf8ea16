/*
 * The tour home screen. It loads the city's tour lines from the server and shows either a main
 * view or a no-content view with a refresh button, and it can also submit a sign-up and show a
 * success dialog. The city comes from the intent's citybean, with AppContext as the fallback for
 * each name left empty. onCreate sets the city before the title uses CITY_CN_NAME and before the
 * request sends CITY_NAME.
 */
package com.ralsanex.platform.newlookhouse;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.bean.CityBean;
import com.ralsanex.platform.impl.TitleActivity;
import com.ralsanex.platform.info.NewLookHouseInfo;
import com.ralsanex.platform.operate.CityLineOperate;
import com.ralsanex.platform.util.HttpRequestUtil;
import com.ralsanex.platform.util.SharedPrefUtil;
import com.ralsanex.platform.widget.NewLeJuDialog;
import com.ralsanex.platform.widget.NewLookHouseMainView;
import com.ralsanex.platform.widget.NewLookHouseNoContentView;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 新看房团首页
 * */
public class NewLookHouseActivity extends TitleActivity {

	/**
	 * Read from the intent; when true, the main view is told setLoadFromBottom after it is built.
	 */
	private boolean FROM_NEWHOUSEBUILDINGINFOACTIVITY = false;
	private NewLeJuDialog nDialog = null;
	/**
	 * The English name is sent as the "city" parameter; the Chinese name fills the title.
	 */
	private String CITY_NAME = "", CITY_CN_NAME = "";
	private static final String REQUEST_INFO_URL = "lookhouse/city_line.json";
	private static final String NEXT_APPLY_URL = "lookhouse/next_apply.json";
	private View content_view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		judgeFirstIn();
		getIntentData();
		initTitleView();
		doRequestInfo();
	}

	private void getIntentData() {
		FROM_NEWHOUSEBUILDINGINFOACTIVITY = getIntent().getBooleanExtra(
				"FROM_NEWHOUSEBUILDINGINFOACTIVITY", false);
		Serializable serializable = getIntent().getSerializableExtra(
				"citybean");
		if (serializable != null) {
			CityBean bean = (CityBean) serializable;
			CITY_NAME = bean.getCity_en();
			CITY_CN_NAME = bean.getCity_cn();
		}
		if (TextUtils.isEmpty(CITY_NAME)) {
			CITY_NAME = AppContext.cityEN;
		}
		if (TextUtils.isEmpty(CITY_CN_NAME)) {
			CITY_CN_NAME = AppContext.cityCN;
		}
	}

	private void initGuideViewListener() {
		mFlowLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mFlowLayout.setVisibility(View.GONE);
			}
		});

	}

	private void judgeFirstIn() {
		// The preference defaults to true, so only the first entry reads true; it stores false and
		// attaches the tap-to-hide listener to mFlowLayout.
		if (SharedPrefUtil.get("leju_new_lookhouse_enter_times", true)) {
			SharedPrefUtil.put("leju_new_lookhouse_enter_times", false);
			initGuideViewListener();
		}
	}

	private void initTitleView() {
		btnRight1.setVisibility(View.GONE);
		titleView.setText(getString(R.string.lookhouse_main_title, CITY_CN_NAME));
		hideButton(btnRight2);
		btnLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void doRequestInfo() {
		showLoadDialog("");
		HttpRequestUtil httpUtil = new HttpRequestUtil(this);
		httpUtil.put("city", CITY_NAME);
		httpUtil.put("appkey", "YOUR_APP_KEY");
		httpUtil.setRequestCallBack(new HttpRequestUtil.RequestCallBack() {

			@Override
			public void requestSuccess(JSONObject response) {
				// A JSONObject.NULL response only closes the loading dialog. An error code of
				// 20003 closes it without a message, and any other error shows the server's text.
				if (!JSONObject.NULL.equals(response)) {
					if (response.has("error")) {
						int error_code = (Integer) response
								.opt("error_code");
						String error = (String) response
								.opt("error");
						if (error_code == 20003) {
							closeLoadDialog();
						} else {
							closeLoadDialog();
							showToast(error);
						}
					} else {
						NewLookHouseInfo info = CityLineOperate.getInstance()
								.parseJsonObject(response, CITY_NAME);
						refreshResponseInfo(info);
					}
				} else {
					closeLoadDialog();
				}

			}

			@Override
			public void requestFailure(int errorCode, String desc) {
				doForFailRequest();
			}

			@Override
			public void indexCallBack(int index) {

			}
		});
		httpUtil
				.doAsyncRequestGet(HttpRequestUtil.FromIndex.LOOK_HOUSE_INDEX, REQUEST_INFO_URL);
	}

	/**
	 * The refresh button is set before the content view is built, and the loading dialog closes
	 * last.
	 */
	public void refreshResponseInfo(NewLookHouseInfo info) {
		judgeForRefrshBtn(info);
		judgeShowView(info);
		closeLoadDialog();
	}

	private void judgeForRefrshBtn(NewLookHouseInfo info) {
		if (info != null) {
			if (info.getListOfNewLookHouseParentItemInfo().isEmpty()) {
				if (btnRight1.getVisibility() != View.VISIBLE) {
					btnRight1.setVisibility(View.VISIBLE);
				}
				btnRight1
						.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.refresh_btn_back_selector));
				btnRight1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The old content view is removed from its parent before the new request,
						// so repeated refreshes do not stack views.
						if (content_view != null
								&& content_view.getParent() != null) {
							((ViewGroup) content_view.getParent())
									.removeView(content_view);
						}
						content_view = null;
						doRequestInfo();
					}
				});
			} else {
				hideButton(btnRight1);
			}
		}
	}

	private void judgeShowView(NewLookHouseInfo info) {
		if (info != null) {
			if (info.getListOfNewLookHouseParentItemInfo().isEmpty()) {
				NewLookHouseNoContentView noView = new NewLookHouseNoContentView(
						this);
				// 添加一个只带城市名的占位线路
				NewLookHouseInfo.NewLookHouseParentItemInfo parentItem = new NewLookHouseInfo.NewLookHouseParentItemInfo();
				parentItem.setCity_name(CITY_NAME);
				// The list is changed in place, so info ends up with exactly one placeholder item.
				info.getListOfNewLookHouseParentItemInfo().add(parentItem);

				noView.setData(info);
				content_view = noView.fetchView();
			} else {
				NewLookHouseMainView mainView = new NewLookHouseMainView(this);
				mainView.setData(info);
				content_view = mainView.fetchView();
				if (FROM_NEWHOUSEBUILDINGINFOACTIVITY) {
					mainView.setLoadFromBottom();
				}
			}
			addView(content_view);
		}
	}

	public void doForFailRequest() {
		closeLoadDialog();
		showToast(getString(R.string.network_fails));
	}

	/**
	 * Posts the sign-up with line id, name, mobile and the device code; a reply with entry 1 opens
	 * the success dialog.
	 */
	public void requestForAddLookhouse(String id, String nickName, String phone) {
		showLoadDialog("");
		HttpRequestUtil httpUtil = new HttpRequestUtil(this);
		httpUtil.put("city", CITY_NAME);
		httpUtil.put("appkey", "YOUR_APP_KEY");
		httpUtil.put("id", id);
		httpUtil.put("name", nickName);
		httpUtil.put("mobile", phone);
		httpUtil.put("code", AppContext.IMEI);
		httpUtil.setRequestCallBack(new HttpRequestUtil.RequestCallBack() {

			@Override
			public void requestSuccess(JSONObject response) {
				closeLoadDialog();
				if (!JSONObject.NULL.equals(response)) {
					if (response.has("error")) {
						String error = (String) response
								.opt("error");
						showToast(error);
					} else {
						// optInt gives 0 when "entry" is missing, so an absent field counts as a
						// failed sign-up.
						int entry = response.optInt("entry");
						boolean isSubmitSuccess = judgeSubmitStatus(entry);
						if (isSubmitSuccess) {
							// 报名成功
							showSuccessDialog();
						} else {
							showToast(getString(R.string.str_signup_failed));
						}
					}
				}
			}

			@Override
			public void requestFailure(int errorCode, String desc) {
				doForFailRequest();
			}

			@Override
			public void indexCallBack(int index) {

			}
		});
		httpUtil.doAsyncRequestPost(HttpRequestUtil.FromIndex.LOOK_HOUSE_INDEX, NEXT_APPLY_URL);
	}

	/**
	 * Only 1 counts as success; 0, 2 or any other value is a failure.
	 */
	private boolean judgeSubmitStatus(int entry) {
		if (entry == 1)
			return true;
		return false;
	}

	/**
	 * Built once and reused; unlike the sign-up activity's dialog, closing this one leaves the
	 * activity open.
	 */
	private void showSuccessDialog() {
		if (nDialog == null) {
			View view = View.inflate(this,
					R.layout.newlookhouse_sbumitline_dialog, null);
			nDialog = new NewLeJuDialog(this, view, R.style.NewLuJuDialog);
			initDismissDialogListener((Button) view
					.findViewById(R.id.btn_dismiss));
			nDialog.show();
		} else {
			if (!nDialog.isShowing()) {
				nDialog.show();
			}
		}
	}

	private void initDismissDialogListener(Button button) {
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (nDialog != null && nDialog.isShowing()) {
					nDialog.dismiss();
				}
			}
		});
	}

}
