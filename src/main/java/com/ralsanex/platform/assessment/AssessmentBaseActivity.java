/*
 * Base for assessment screens. It attaches a data layout under the title bar and runs one GET
 * request at a time through an HttpRequestUtil created on first use. Subclasses set parameters
 * with put, putCity and remove, call doAsyncRequestGet, and override onRequestSuccess and
 * onRequestFailure. requestSuccess makes the data layout visible and passes a response with a
 * non-null "entry" to onRequestSuccess; other responses go to failure. Starting a request cancels
 * the previous unfinished one, and a cancel flag set by dialog cancel or destroy stops later
 * callbacks from reaching subclasses.
 */
package com.ralsanex.platform.assessment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.R;
import com.ralsanex.platform.impl.TitleActivity;
import com.ralsanex.platform.util.HttpRequestUtil;

import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

public class AssessmentBaseActivity extends TitleActivity implements HttpRequestUtil.RequestCallBack {

	private HttpRequestUtil mRequest;
	private Future mCurFuture;
	private boolean isRequestCancel = false;

	protected View mDataViewLayout;

	/**
	 * Cancels with interruption only if the request is still running; the reference is kept
	 * afterwards.
	 */
	private void cancelCurRequest() {
		if (mCurFuture != null) {
			if (!mCurFuture.isCancelled() && !mCurFuture.isDone()) {
				mCurFuture.cancel(true);
			}
		}
	}

	private void createRequestParam() {
		mRequest = new HttpRequestUtil(getApplicationContext());
		mRequest.setRequestCallBack(this);
	}

	protected void addDataLayout(int res) {
		addDataLayout(res, false);
	}

	/**
	 * The data layout starts INVISIBLE unless isShow is true, and becomes visible at the first
	 * response that has a non-null entry.
	 */
	protected void addDataLayout(int res, boolean isShow) {
		mDataViewLayout = (View) getLayoutInflater().inflate(res, null);
		if (!isShow)
			hideDataLayout();
		this.addView(mDataViewLayout);
	}

	/**
	 * Null or empty text leaves the view's current text; the id must name a TextView.
	 */
	protected void bindTextView(int resId, CharSequence text) {
		if (!TextUtils.isEmpty(text)) {
			((TextView) findViewById(resId)).setText(text);
		}
	}

	protected Future<?> doAsyncRequestGet(HttpRequestUtil.FromIndex fromIndex, String url) {
		return doAsyncRequestGet(fromIndex, url, true, null);
	}

	protected Future<?> doAsyncRequestGet(HttpRequestUtil.FromIndex fromIndex, String url, boolean isRequestDialogShow) {
		return doAsyncRequestGet(fromIndex, url, isRequestDialogShow, null);
	}

	/**
	 * The flag is cleared first so this request's callbacks are delivered. When the network check
	 * fails, the returned future is the previous request's reference, or null if no request was
	 * ever made.
	 */
	protected Future<?> doAsyncRequestGet(HttpRequestUtil.FromIndex fromIndex, String url, boolean isRequestDialogShow,
			String strRequestDialog) {
		if (mRequest == null) {
			createRequestParam();
		}
		isRequestCancel = false;
		cancelCurRequest();
		if (isRequestDialogShow) {
			showLoadDialog(strRequestDialog);
		}
		/*
		 * 网络检查
		 */
		if (Utils.ConnectNetwork.checkNetwork(AssessmentBaseActivity.this)) {
			mCurFuture = mRequest.doAsyncRequestGet(fromIndex, url);
		} else {
			closeLoadDialog();
			Utils.showMsg(AssessmentBaseActivity.this, getString(R.string.network_fails));
		}
		return mCurFuture;
	}

	@Deprecated
	protected Future<?> doAsyncRequestGet(String url) {
		return doAsyncRequestGet(url, true, null);
	}

	@Deprecated
	protected Future<?> doAsyncRequestGet(String url, String strRequestDialog) {
		return doAsyncRequestGet(url, true, strRequestDialog);
	}

	@Deprecated
	protected Future<?> doAsyncRequestGet(String url, boolean isRequestDialogShow) {
		return doAsyncRequestGet(url, isRequestDialogShow, null);
	}

	@Deprecated
	protected Future<?> doAsyncRequestGet(String url, boolean isRequestDialogShow, String strRequestDialog) {
		return doAsyncRequestGet(HttpRequestUtil.FromIndex.ASSESSMENT, url, isRequestDialogShow, strRequestDialog);
	}

	@Override
	public void indexCallBack(int index) {

	}

	protected void hideDataLayout() {
		if (mDataViewLayout != null) {
			mDataViewLayout.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Cancelling the loading dialog stops the running request and marks it so late callbacks are
	 * ignored.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		cancelCurRequest();
		isRequestCancel = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBackgroudColor(Color.parseColor("#F3F3F3"));
		hideButton(btnLeft);
		hideButton(btnRight2);
		hideButton(btnRight1);
	}

	@Override
	protected void onDestroy() {
		cancelCurRequest();
		isRequestCancel = true;
		super.onDestroy();
	}

	/**
	 * 请求失败<br>
	 */
	protected void onRequestFailure(int errorCode, String strMessage) {
		showToast(strMessage);
		Utils.log(strMessage);
	}

	protected void onRequestSuccess(JSONObject response) {

	}

	protected void put(String key, String value) {
		if (mRequest == null) {
			createRequestParam();
		}
		mRequest.put(key, value);
	}

	protected void putCity() {
		String city = AssessmentActivity.mCityEN;
		// A non-empty "city" extra in the intent takes precedence over the shared mCityEN.
		if (getIntent() != null && getIntent().hasExtra("city")) {
			String c = getIntent().getStringExtra("city");
			if(!TextUtils.isEmpty(c)) {
				city = c;
			}
		}
		put("city", city);
	}
	
	protected void remove(String key) {
		if (mRequest != null) {
			mRequest.remove(key);
		}
	}

	/**
	 * 请求返回错误
	 */
	@Override
	public void requestFailure(int statusCode, String error) {
		// A cancelled request gets no failure callback and no dialog close; an empty error text
		// falls back to the network_fails string under code 10002.
		if (!isRequestCancel) {
			onRequestFailure(10002,
					(TextUtils.isEmpty(error)) ? getString(R.string.network_fails) : error);
			closeLoadDialog();
		}
	}

	/**
	 * 请求正确返回
	 */
	@Override
	public void requestSuccess(JSONObject response) {

		// {"entry":{...}} shows the layout and calls onRequestSuccess, while {"entry":null} only
		// toasts. {"error_code":5,"error":"x"} calls onRequestFailure(5,"x"). With no entry and no
		// error, the message is "{}", because isNull is also true for a missing key. A parse error
		// reports code 10001.
		try {
			if (!isRequestCancel) {
				if (response.has("entry")) {
					if (!response.isNull("entry")) {
						showDataLayout();
						onRequestSuccess(response);
					} else {
						showToast("加载数据失败，请检查您的网络!");
					}
				} else {
					int status = 0;
					if (response.has("error_code")) {
						status = response.getInt("error_code");
					}
					if (!response.isNull("error")) {
						onRequestFailure(status, response.getString("error"));
					} else {
						onRequestFailure(status, "{}");
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			onRequestFailure(10001, e.getMessage());
		}

		// The dialog closes after every outcome, including cancelled requests and parse errors.
		closeLoadDialog();
	}

	public void resetRequestParam() {
		if (mRequest != null) {
			mRequest.resetRequestParam();
		}
	}

	protected void showDataLayout() {
		if (mDataViewLayout != null) {
			mDataViewLayout.setVisibility(View.VISIBLE);
		}
	}
}
