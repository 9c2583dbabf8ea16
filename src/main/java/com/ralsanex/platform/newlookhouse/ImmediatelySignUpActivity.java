/*
 * An activity with an empty transparent layout that opens a sign-up dialog for the tour line
 * passed in the intent. When sign-up succeeds, a background thread saves the line, its houses and
 * the sign-up record to the database, while a success dialog offers to close or to open the bus
 * screen. sign_status decides whether closing the sign-up dialog also finishes the activity.
 * onDestroy and the worker thread share destroyed and utils under a lock on the activity.
 */
package com.ralsanex.platform.newlookhouse;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.daobean.NewLookHouseHouseDao;
import com.ralsanex.platform.daobean.NewLookHouseLineDao;
import com.ralsanex.platform.daobean.NewLookHouseSignInfoDao;
import com.ralsanex.platform.dialog.ApplyLookHouseDialog;
import com.ralsanex.platform.info.NewLookHouseInfo;
import com.ralsanex.platform.info.NewLookHouseParentSignInfo;
import com.ralsanex.platform.operate.CityLineOperate;
import com.ralsanex.platform.util.HttpRequestUtil;
import com.ralsanex.platform.util.LJFindDataByIDUtils;
import com.ralsanex.platform.widget.NewLeJuDialog;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

/**
 * 立即报名
 * */
public class ImmediatelySignUpActivity extends Activity {

	/**
	 * The line being signed up for; taken from the intent and replaced in requestForLineInfo when
	 * the server returns lines.
	 */
	private NewLookHouseInfo.NewLookHouseParentItemInfo info;
	private ApplyLookHouseDialog aDialog = null;
	private NewLeJuDialog nDialog = null;
	private static final String CITY_LINE_URL = "lookhouse/line_list.json";
	/**
	 * True means closing the sign-up dialog finishes the activity; showSuccessDialog sets it false
	 * so the activity stays open for the success dialog.
	 */
	private boolean sign_status = true;
	private LJFindDataByIDUtils utils;
	/**
	 * Set in onDestroy under the lock, so a utils created after destruction still has its handler
	 * removed.
	 */
	private boolean destroyed = false;
	private String CITY_NAME = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(createParentView());
		Serializable serializable = getIntent().getSerializableExtra(
				"NewLookHouseParentItemInfo");
		// The cast below and the dialog need the line, so without the extra the activity closes at
		// once.
		if (serializable == null) {
			finish();
			return;
		}
		info = (NewLookHouseInfo.NewLookHouseParentItemInfo) serializable;
		initCityName();
		if (info != null) {
			showSubmitDialog();
		}
	}

	private void initCityName() {
		if (info != null) {
			CITY_NAME = info.getCity_name();
			// A missing Chinese city name is filled from AppContext.cityCN, and a missing English
			// name from AppContext.cityEN; both values are written back into info.
			if (TextUtils.isEmpty(info.getCity_cn())) {
				info.setCity_cn(AppContext.cityCN);
			}
		}
		if (TextUtils.isEmpty(CITY_NAME)) {
			CITY_NAME = AppContext.cityEN;
			info.setCity_name(AppContext.cityEN);
		}
	}

	private LinearLayout createParentView() {
		LinearLayout parentView = new LinearLayout(this);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		parentView.setLayoutParams(layoutParams);
		parentView
				.setBackgroundColor(getResources().getColor(R.color.transparent));
		return parentView;
	}

	private void showSubmitDialog() {
		aDialog = new ApplyLookHouseDialog(this, info);
		aDialog.applyLookHouse(info);
		aDialog.show();
		aDialog.disDialog();
		initListener();
	}

	private void initListener() {
		aDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				if (sign_status) {
					finish();
				}

			}
		});
	}

	@Override
	protected void onDestroy() {
		// Shares the lock with judgeIfExistsId: either this sees utils and removes its handler, or
		// the worker thread later sees destroyed and removes it.
		synchronized (this) {
			destroyed = true;
			if (utils != null)
				utils.removeHandler();
		}
		super.onDestroy();
	}

	public void dismissListener(boolean status) {
		sign_status = status;
		if (aDialog != null && aDialog.isShowing()) {
			aDialog.dismiss();
		}
	}

	/**
	 * The save runs on its own thread, so the success dialog appears without waiting for the
	 * database writes.
	 */
	public void doSuccessAction(NewLookHouseParentSignInfo.NewLookHouseSignInfo data) {
		// 保存数据
		saveData2DB(data);
		// 展示对话框
		showSuccessDialog();
	}

	public void saveData2DB(NewLookHouseParentSignInfo.NewLookHouseSignInfo data) {
		// 开户一个线程保存数据到数据库
		if (data != null) {
			new Thread(new MyRunnable(data)).start();
		}
	}

	class MyRunnable implements Runnable {
		private NewLookHouseParentSignInfo.NewLookHouseSignInfo signInfo;

		public MyRunnable(NewLookHouseParentSignInfo.NewLookHouseSignInfo signInfo) {
			this.signInfo = signInfo;
		}

		@Override
		public void run() {
			judgeIfExistsId(signInfo);
		}
	}

	/**
	 * 保存数据到数据库
	 * */
	private void saveData(NewLookHouseParentSignInfo.NewLookHouseSignInfo data) {
		// Writes the line, then each child house, then the sign-up record; with no line nothing is
		// written.
		if (info != null) {
			// 先保存当前线路
			NewLookHouseLineDao lineDao = new NewLookHouseLineDao(this);
			lineDao.insert(info);
			// 保存当前线路的楼盘
			List<NewLookHouseInfo.NewLookHouseChildItemInfo> listOfChildNew = info
					.getListOfNewLookHouseChildInfoList();
			if (!listOfChildNew.isEmpty()) {
				NewLookHouseHouseDao infoNewLookHouseDao = new NewLookHouseHouseDao(
						this);
				for (NewLookHouseInfo.NewLookHouseChildItemInfo childItemInfo : listOfChildNew) {
					infoNewLookHouseDao.insert(childItemInfo);
				}
			}
			// 保存报名信息
			NewLookHouseSignInfoDao signInfoDao = new NewLookHouseSignInfoDao(
					this);
			signInfoDao.insert(data);
		}
	}

	/***
	 * Saves the sign-up data unless the line is unknown and the phone
	 * number is already recorded for it.
	 */
	public void judgeIfExistsId(NewLookHouseParentSignInfo.NewLookHouseSignInfo data) {
		synchronized (this) {
			// Runs on the worker thread started by saveData2DB.
			utils = new LJFindDataByIDUtils(this, null);
			if (destroyed)
				utils.removeHandler();
		}
		if (!utils.findLineByLineId(info)) {
			if (!utils.judgeExitsPhoneNo(info, data.getSign_phone_no())) {
				saveData(data);
			}
		} else {
			saveData(data);
		}
	}

	public void showSuccessDialog() {
		// sign_status becomes false before the dismiss, so the sign-up dialog's listener leaves
		// the activity open for this dialog.
		dismissListener(false);
		// Built once and reused; closing it by any route finishes the activity through its dismiss
		// listener.
		if (nDialog == null) {

			View view = View.inflate(this, R.layout.new_lookhouse_dialog_view,
					null);
			TextView textView = (TextView) view.findViewById(R.id.line_name);
			textView.setText(info.getTitle());
			nDialog = new NewLeJuDialog(this, view, R.style.NewLuJuDialog);
			nDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					finish();
				}
			});
			initDismissDialogListener((Button) view
					.findViewById(R.id.btn_dismiss));
			initSkip2NewLookHouseBus((Button) view
					.findViewById(R.id.btn_seebus));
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
					finish();
				}
			}
		});
	}

	private void initSkip2NewLookHouseBus(Button button) {
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (nDialog != null && nDialog.isShowing()) {
					nDialog.dismiss();
				}
				Intent intent = new Intent();
				intent.setClass(ImmediatelySignUpActivity.this,
						NewLookHouseBusActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}

	/**
	 * The parameter shadows the field: plain info is the sign-up data, while this.info and
	 * ImmediatelySignUpActivity.this.info are the line.
	 */
	public void requestForLineInfo(final NewLookHouseParentSignInfo.NewLookHouseSignInfo info) {
		HttpRequestUtil httpUtil = new HttpRequestUtil(this);
		httpUtil.put("city", CITY_NAME);
		httpUtil.put("line", String.valueOf(this.info.getId()));
		httpUtil.setRequestCallBack(new HttpRequestUtil.RequestCallBack() {

			@Override
			public void requestSuccess(JSONObject response) {
				getLineInfo(response);
				if (ImmediatelySignUpActivity.this.info != null) {
					doSuccessAction(info);
				}
			}

			private void getLineInfo(JSONObject response) {
				NewLookHouseInfo newLookHouseInfo = CityLineOperate
						.getInstance().parseJsonArray(response, CITY_NAME);
				if (newLookHouseInfo != null
						&& !newLookHouseInfo
								.getListOfNewLookHouseParentItemInfo()
								.isEmpty()) {
					// The loop leaves the field on the last parsed line, e.g. the third of three;
					// with none parsed, the field keeps its old value.
					for (NewLookHouseInfo.NewLookHouseParentItemInfo parentItemInfo : newLookHouseInfo
							.getListOfNewLookHouseParentItemInfo()) {
						ImmediatelySignUpActivity.this.info = parentItemInfo;
					}
				}
			}

			@Override
			public void requestFailure(int errorCode, String desc) {
				// The line could not be refreshed, so the line already held is saved and shown.
				if (ImmediatelySignUpActivity.this.info != null) {
					doSuccessAction(info);
				}
			}

			@Override
			public void indexCallBack(int index) {

			}
		});
		httpUtil.doAsyncRequestGet(HttpRequestUtil.FromIndex.LOOK_HOUSE_INDEX, CITY_LINE_URL);
	}

	public void finishSignUpActivity() {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the sign-up dialog with sign_status true, which finishes the activity; if
		// only the success dialog is open, its dismiss listener finishes it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (aDialog != null && aDialog.isShowing()) {
				dismissListener(true);
				return true;
			}
			if (nDialog != null && nDialog.isShowing()) {
				nDialog.dismiss();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
