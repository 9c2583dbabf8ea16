/*
 * Fragment version of the base activity: it creates an HttpRequestUtil on first use, keeps one
 * request at a time, and routes responses to the onRequestSuccess and onRequestFailure overrides.
 * Loading is shown through one reused ProgressDialog, and cancelling that dialog calls onCancel,
 * which stops the request. Callbacks are dropped after a cancel or destroy and while the fragment
 * is hidden. A null "entry" is passed on as onRequestSuccess(null) instead of a toast.
 */
package com.ralsanex.platform.assessment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.R;
import com.ralsanex.platform.util.HttpRequestUtil;

import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

public class AssessmentBaseFragment extends Fragment implements DialogInterface.OnCancelListener, HttpRequestUtil.RequestCallBack {

	private HttpRequestUtil mRequest;
	private Future mCurFuture;
	private boolean isRequestCancel = false;

	/**
	 * The reference is cleared after cancelling, so a later cancel does not touch the finished
	 * future.
	 */
	private void cancelCurRequest() {
		if (mCurFuture != null) {
			if (!mCurFuture.isCancelled() && !mCurFuture.isDone()) {
				mCurFuture.cancel(true);
				mCurFuture = null;
			}
		}
	}

	private void createRequestParam() {
		mRequest = new HttpRequestUtil(getActivity());
		mRequest.setRequestCallBack(this);
	}

	protected Future<?> doAsyncRequestGet(HttpRequestUtil.FromIndex fromIndex, String url) {
		if (mRequest == null) {
			createRequestParam();
		}
		cancelCurRequest();
		isRequestCancel = false;
		// A detached fragment, with getActivity null, takes the no-network branch.
		if (getActivity() != null && Utils.ConnectNetwork.checkNetwork(getActivity())) {
			mCurFuture = mRequest.doAsyncRequestGet(fromIndex, url);
		} else {
			hideLoading();
			Utils.showMsg(getActivity(), getString(R.string.network_fails));
		}
		return mCurFuture;
	}

	@Deprecated
	protected Future<?> doAsyncRequestGet(String url) {
		return doAsyncRequestGet(HttpRequestUtil.FromIndex.ASSESSMENT, url);
	}
	ProgressDialog progressDialog = null;
	protected void hideLoading() {
		// While the fragment is hidden, the dialog is left as it is.
		if (isHidden()) {
			return;
		}
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void indexCallBack(int index) {
		// Index 0 is ignored; any other index hides the loading dialog.
		switch (index) {
		case 0:
			break;

		default:
			hideLoading();
			break;
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		isRequestCancel = true;
		cancelCurRequest();
	}

	@Override
	public void onDestroy() {
		isRequestCancel = true;
		cancelCurRequest();
		super.onDestroy();
	}

	/**
	 * 请求失败<br>
	 */
	protected void onRequestFailure(int errorCode, String strMessage) {
		Utils.log("请求失败：" + strMessage);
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
		put("city", AssessmentActivity.mCityEN);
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
		if (!isRequestCancel) {
			if(isHidden()) {
				return;
			}
			// The server's error text is not used; failures always report network_fails under code
			// 10002.
			onRequestFailure(10002, getString(R.string.network_fails));
		}
	}

	/**
	 * 请求正确返回
	 */
	@Override
	public void requestSuccess(JSONObject response) {
		// Loading is hidden before the cancel and hidden checks, so a cancelled request still
		// closes the dialog unless the fragment is hidden.
		hideLoading();

		if (!isRequestCancel) {
			if(isHidden()) {
				return;
			}
			try {
				if (response.has("entry")) {
					if (!response.isNull("entry")) {
						onRequestSuccess(response);
					} else {
						onRequestSuccess(null);
					}
				} else {
					int status = 0;
					if (response.has("error_code")) {
						status = response.getInt("error_code");
					}
					if (!response.isNull("error")) {
						onRequestFailure(status, response.getString("error"));
					} else {
						// A missing or null "error" falls back to the network_fails message with
						// the parsed or default status 0.
						onRequestFailure(status, getString(R.string.network_fails));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				onRequestFailure(10001, e.getMessage());
			}
		}
	}

	public void resetRequestParam() {
		if (mRequest != null) {
			mRequest.resetRequestParam();
		}
	}

	protected void showLoading() {
		showLoading(null);
	}

	/**
	 * The dialog is created once and reused. The message is updated on every call, with a null or
	 * empty string giving the default text, and the cancel listener is attached only when the
	 * dialog is shown.
	 */
	public void showLoading(String showString) {
		if(progressDialog == null) {
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setCanceledOnTouchOutside(false);
		}
		String msg = "加载中，请稍候...";
		if (!TextUtils.isEmpty(showString)) {
			msg = showString;
		}
		// 设置提示信息
		progressDialog.setMessage(msg);
		if (!progressDialog.isShowing()) {
			progressDialog.setOnCancelListener(this);
			progressDialog.show();
		}
	}
}
