/*
 * Fetches one advertisement from a JSON endpoint, shows its image in this ImageView and opens its
 * link when tapped. getAdInfo sends the request. The handler copies the first "entry" element into
 * linkUrl, clickUrl and showUrl, then calls setImageUrl. setImageUrl either hides the view or
 * starts an async image load whose callback sets hasDownLoad. Taps do nothing until a successful
 * response has filled linkUrl.
 */
package com.ralsanex.platform.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.preferential.WebViewAct;
import com.ralsanex.platform.util.DataCollectionUtil;
import com.ralsanex.platform.util.HttpRequestUtil;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import net.tsz.afinal.FinalBitmap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告展示控件
 * 
 */
public class AdView extends ImageView implements View.OnClickListener {

	/** 服务根地址 */
	String url = HttpRequestUtil
			.getBaseUrl(HttpRequestUtil.FromIndex.AD)
			+ "index/ad.json?";
	/** 广告详情地址 */
	String linkUrl = null;
	/** 广告点击统计地址 */
	String clickUrl = null;
	/** 广告展示统计地址 */
	String showUrl = null;
	/** 上下文 */
	Context mContext = null;
	/** 广告加载是否完成 */
	boolean hasDownLoad = false;
	/** 图片加载回调函数 */
	FinalBitmap.DownLoadBitmapCallBack downLoadBitmapCallBack = new FinalBitmap.DownLoadBitmapCallBack() {
		@Override
		public void callBack(int state, int curr, int total) {
			// 状态1表示加载完成
			if (state == 1) {
				// Only state 1 sets the flag, and nothing resets it, so a later getAdInfo call
				// still reports the earlier load.
				hasDownLoad = true;
			}
		}
	};
	/** 服务返回对应的回调函数 */
	JsonHttpResponseHandler handler = new JsonHttpResponseHandler() {

		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
		}

		@Override
		public void onSuccess(JSONObject response) {
			// If "entry" is missing or the array is empty, the three URLs keep their previous
			// values and visibility is not touched.
			if (response.has("entry")) {
				JSONArray entryArray = response.optJSONArray("entry");
				if (entryArray != null && entryArray.length() > 0) {
					JSONObject adObj = entryArray.optJSONObject(0);
					// optString returns an empty string for a missing key, so an entry without
					// "image" makes setImageUrl hide the view.
					linkUrl = adObj.optString("link");
					clickUrl = adObj.optString("click_url");
					showUrl = adObj.optString("show_url");
					String imageUrl = adObj.optString("image");
					setImageUrl(imageUrl);
				}
			}
			super.onSuccess(response);
		}

	};

	public AdView(Context context) {
		super(context);
		init(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AdView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Called only after a tap has started the activity: it sends the analytics event, then fires
	 * the click and show URLs with no response handler.
	 */
	private void feedBack() {
		// 广告点击统计
		DataCollectionUtil.sendUMengData(mContext, "tax_ad_click",
				"税费计算器广告点击统计");
		// 接口统计点击
		HttpUtils.get(clickUrl, null, null);
		// 接口统计展示
		HttpUtils.get(showUrl, null, null);
	}

	/**
	 * 初始化操作
	 * 
	 * @param context
	 */
	private void init(Context context) {
		mContext = context;
		// All three constructors route through here, so every instance sends taps to onClick.
		setOnClickListener(this);
	}

	/**
	 * 展示图片
	 * 
	 * @param imgUrl
	 */
	private void setImageUrl(String imgUrl) {
		if (!TextUtils.isEmpty(imgUrl)) {
			setVisibility(View.VISIBLE);
			new ImageViewAsyncLoadingTask().execute(this, imgUrl,
					downLoadBitmapCallBack);
		} else {
			// GONE rather than INVISIBLE, so an ad without an image takes no layout space.
			setVisibility(View.GONE);
		}
	}

	/**
	 * 获取广告信息
	 * 
	 * @param type
	 *            广告栏名字
	 * @param city
	 *            城市标志
	 */
	public void getAdInfo(String type, String city) {
		RequestParams mRequestParams = AppContext.creatBasicRequestParams();
		mRequestParams.replaceKey("page", type);
		// replaceKey sets page and city on the basic parameters, and their string form is appended
		// after the "?" already in url.
		mRequestParams.replaceKey("city", city);
		HttpUtils.get(url + mRequestParams.toString(), null, handler);
	}

	public boolean hasDownLoad() {
		return hasDownLoad;
	}

	@Override
	public void onClick(View v) {
		if (!TextUtils.isEmpty(linkUrl)) {
			Intent intent = new Intent();
			Uri uri = Uri.parse(linkUrl);
			// Only the exact scheme "http" opens the in-app WebViewAct, with the link in the "url"
			// extra. Any other scheme, "https" included, is set as the intent's data URI instead.
			if ("http".equals(uri.getScheme())) {
				intent.setClass(mContext, WebViewAct.class);
				intent.putExtra("url", linkUrl);
			} else {
				intent.setData(uri);
			}
			mContext.startActivity(intent);
			// Statistics are sent only after startActivity returns without throwing.
			feedBack();
		}
	}

}
