/*
 * Shows a page of recommended apps: three resized banner images above a grid of app icons, filled
 * from one JSON request made by loadAppList. The response is parsed by onRequestSuccess into
 * appMap under the keys "pic" and "app", and fillAppData binds those lists to the banners and to
 * the grid adapter. Tapping a banner or a grid item opens a confirmation dialog that starts an APK
 * download and records an analytics event. The flags isLoadingAppList and isRequestCancel, plus
 * mCurFuture, are shared between the request callbacks and loadAppList to keep one request in
 * flight at a time.
 */
package com.ralsanex.platform.main.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import cn.com.dradafen.utils.Logger;
import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.util.DataCollectionUtil;
import com.ralsanex.platform.util.StringConstants;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Future;

import leju.common.update.ApkDownloader;
import leju.common.update.AutoUpdate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreView extends LinearLayout implements View.OnClickListener, DialogInterface.OnCancelListener{
	/**
	 * Height-to-width ratios: image1 is the full-width banner and image2 applies to both
	 * half-width banners.
	 */
	private final float image1Ratio = 0.43f;
	private final float image2Ratio = 0.52f;
	private Context context;
	/**
	 * Null until the first successful response; afterwards it holds the "pic" and "app" lists, and
	 * either key may be absent.
	 */
	private HashMap<String, ArrayList<AppRecommendBean>> appMap;
	private LinearLayout dataLinear;
	private ImageView adImage1;
	private ImageView adImage2;
	private ImageView adImage3;
	private GridView gridView;
	private RelativeLayout loadingContainer;
	private LinearLayout loadingLayout;
	private TextView appListErrorTv;
	private AutoUpdate autoUpdate;
	private ProgressDialog progressDialog = null;
	private AppListAdapter appAdapter;
	/**
	 * Handle of the in-flight list request, kept so a new load can cancel it.
	 */
	private Future mCurFuture;
	private View mRoot;
	/**是否加载程序列表， 如果正在加载就不能在发送其他请求 */
	private boolean isLoadingAppList;
	/** 是否取消了请求，将忽略请求回调 */
	private boolean isRequestCancel = false;

	public MoreView(Context context) {
		super(context);
		this.context = context;
		this.init();
	}
	
	public MoreView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.init();
	} 
	
	/**
	 * Inflates the layout into this view, sizes the banners from the screen width and wires up
	 * click handling; both constructors call it.
	 */
	private void init() {
		isLoadingAppList = false;
		mRoot = View.inflate(context, R.layout.main_act_more, this);
		dataLinear = (LinearLayout) findViewById(R.id.more_data_container);
		adImage1 = (ImageView) findViewById(R.id.main_act_more_adImage1);
		adImage2 = (ImageView) findViewById(R.id.main_act_more_adImage2);
		adImage3 = (ImageView) findViewById(R.id.main_act_more_adImage3);
		gridView = (GridView) findViewById(R.id.main_act_more_gridview);
		loadingContainer = (RelativeLayout) findViewById(R.id.more_loading_container);
		loadingLayout = (LinearLayout) findViewById(R.id.more_loading_item);
		appListErrorTv = (TextView) findViewById(R.id.more_app_list_error);
		
		/*根据屏幕宽度重设控件宽高*/
		LayoutParams imageParams1 = (LayoutParams) adImage1.getLayoutParams();
		// For example, if screenWidth minus GAP_FROM_EDGE is 1000 px, this banner becomes 1000 by
		// 430 px.
		imageParams1.width = (int) (AppContext.screenWidth - AppContext.GAP_FROM_EDGE);
		imageParams1.height = (int) (imageParams1.width * image1Ratio);
		adImage1.setLayoutParams(imageParams1);
		
		LayoutParams imageParams2 = (LayoutParams) adImage2.getLayoutParams();
		float gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, getResources().getDisplayMetrics());
		// The cast covers only the difference, so the halving is integer division: with 1000 px
		// available and a 10dp gap of 20 px, (1000 - 60) / 2 = 470 px wide and (int)(470 * 0.52) =
		// 244 px high.
		imageParams2.width = (int) (AppContext.screenWidth - AppContext.GAP_FROM_EDGE - 3f * gap) / 2;
		imageParams2.height = (int) (imageParams2.width * image2Ratio);
		adImage2.setLayoutParams(imageParams2);
		
		LayoutParams imageParams3 = (LayoutParams) adImage3.getLayoutParams();
		// The third banner copies the second's size so the two sit side by side.
		imageParams3.width = imageParams2.width;
		imageParams3.height = imageParams2.height;
		adImage3.setLayoutParams(imageParams3);
		
		/*设置点击监听事件*/
		adImage1.setOnClickListener(this);
		adImage2.setOnClickListener(this);
		adImage3.setOnClickListener(this);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Logger.d("onItemClick");
				// appMap is filled before the adapter exists, so it is set whenever a grid item
				// can be clicked.
				ArrayList<AppRecommendBean> datas = appMap.get("app");
				if(datas != null){
					// Adding 4 continues the banner numbering 1 to 3 for the analytics label, so
					// grid position 0 is reported as 4; the raw position is passed as the download
					// id.
					showIsDownLoadDialog(position+4, datas.get(position).getDownload_link(),
						datas.get(position).getTitle(),position);
				}
			}
		});

	}

	/**
	 * 如果加载过，就不会再加载数据
	 */
	public void loadAppList() {
		if (!isLoadingAppList) {
			// 如果数据不为空，就不再重新加载数据
			if (appMap == null || appMap.size() <= 0) {
				// Data is requested only while nothing has been parsed; a response whose entry
				// held neither list leaves appMap empty, so the load can run again.
				if (appListErrorTv.getVisibility() == View.VISIBLE) {
					appListErrorTv.setVisibility(View.GONE);
				}
				isLoadingAppList = true;
				isRequestCancel = false;
				// Clears any previous request before the new one is stored in mCurFuture.
				cancelCurRequest();
				dataLinear.setVisibility(View.GONE);
				loadingContainer.setVisibility(View.VISIBLE);
				loadingLayout.setVisibility(View.VISIBLE);
				mCurFuture = HttpUtils.get(StringConstants.APP_RECOMMENT_LIST_URL, null, new JsonHttpResponseHandler(){
					@Override
					public void onFailure(Throwable arg0, String arg1) {
						Logger.d("[onFailure]arg1=" + arg1);
						isLoadingAppList = false;
						loadingLayout.setVisibility(View.GONE);
						gridView.setVisibility(View.GONE);
						showErrorApplistText("加载推荐应用列表失败\n请检查您的网络!");
					}

					@Override
					public void onSuccess(JSONObject obj) {
						Logger.d("[onSuccess]obj=" + obj);
						// The flag is cleared before the cancel check, so a later loadAppList call
						// is allowed even when this response is ignored.
						isLoadingAppList = false;
						int error_code = 0;
						try {
							if(!isRequestCancel){
								loadingLayout.setVisibility(View.GONE);
								// A present, non-null "entry" means success; otherwise the
								// optional "error_code" (default 0) and "error" fields are passed
								// to onRequestFailure.
								if(obj.has("entry")){
									if(!obj.isNull("entry")){
										onRequestSuccess(obj);
									}else{
										showErrorApplistText("加载推荐应用列表失败\n请检查您的网络!");
									}
								}else{ 
									if(obj.has("error_code")) {
										error_code = obj.getInt("error_code");
									}
									if (!obj.isNull("error")) {
										onRequestFailure(error_code, obj.getString("error"));
										showToast(obj.getString("error"));
									}else {
										onRequestFailure(error_code, "{}");
									}
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
							// A response that cannot be read as expected is reported under code
							// 10001 with the exception message.
							onRequestFailure(10001, e.getMessage());
						}
					}
				});
			}
		}
	}
	
	/**
	 * Hides the loading area, shows the data area, then binds the app list and the three banner
	 * images.
	 */
	private void fillAppData() {
		dataLinear.setVisibility(View.VISIBLE);
		loadingContainer.setVisibility(View.GONE);
		try {
			// The adapter is set first, so the grid still appears even if the banner loading below
			// throws.
			if(appMap.get("app") != null){
				appAdapter = new AppListAdapter(context, appMap.get("app"));
				gridView.setAdapter(appAdapter);
			}
			
			//加载广告图片
			if(appMap.get("pic")!=null){
				ArrayList<AppRecommendBean> imageDatas = appMap.get("pic");
				ImageViewAsyncLoadingTask loadingTask = new ImageViewAsyncLoadingTask(); 
				// Expects at least three banner entries; with fewer, get throws, the exception is
				// swallowed, and only the banners before it receive images.
				loadingTask.execute(adImage1, imageDatas.get(0).getPic(), R.drawable.main_ad_default_bg);
				loadingTask.execute(adImage2, imageDatas.get(1).getPic(), R.drawable.main_ad_default_bg);
				loadingTask.execute(adImage3, imageDatas.get(2).getPic(), R.drawable.main_ad_default_bg);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Shown under the loading area after a failed or empty load; loadAppList hides it again on
	 * retry.
	 */
	private void showErrorApplistText(String text) {
		appListErrorTv.setVisibility(View.VISIBLE);
		appListErrorTv.setText(text);
	}
	/**
	 * 弹出提示框确定是否下载
	 * pos:友盟数据统计
	 */
	private void showIsDownLoadDialog(final int pos, final String url,
			final String title,final int apkId) {
			// The dialog needs an Activity context, because the positive button casts context to
			// Activity for the downloader.
			new AlertDialog.Builder(context)
			.setTitle(R.string.prompt)
			.setMessage("是否下载" + title)
			.setPositiveButton("确定",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Only a null URL is rejected here; banner taps reach this dialog only with a
					// non-blank link.
					if (url == null) {
						showToast("下载地址出错！");
					}else {
						//下载服务
						ApkDownloader downLoader =  new ApkDownloader((Activity)context, url, R.drawable.ic_launcher, title);
						downLoader.setApkId(apkId);
						downLoader.downLoadApp();
						//友盟数据记录
						DataCollectionUtil.sendUMengData(context, "more_recommendation", "应用推荐"+pos);
					}
				}
			}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			}).show();
	}
	
	/**
	 * Grid adapter over the parsed "app" list; each cell shows a title and a logo loaded
	 * asynchronously.
	 */
	class AppListAdapter extends BaseAdapter{
		
		private Context context;
		private ArrayList<AppRecommendBean> list;
		private ImageViewAsyncLoadingTask loadingTask;

		public AppListAdapter(Context context,ArrayList<AppRecommendBean> list) {
			this.context = context;
			this.list = list;
			loadingTask = new ImageViewAsyncLoadingTask();
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled cells are reused, but the size, text and image are set again each time so
			// no stale data remains.
			if(convertView == null){
				convertView = View.inflate(context, R.layout.more_gridview_item, null);
			}
			ImageView itemImage = (ImageView) convertView.findViewById(R.id.more_gridview_item_image);
			LayoutParams params = (LayoutParams) itemImage.getLayoutParams();
			// Icons are square at one fifth of the usable width, for example 200 by 200 px when
			// 1000 px is available.
			params.width = (int) ((AppContext.screenWidth - AppContext.GAP_FROM_EDGE)*0.2);
			params.height = params.width;
			itemImage.setLayoutParams(params);
			((TextView) convertView.findViewById(R.id.more_gridview_item_text)).setText(list.get(position).getTitle());
			loadingTask.execute(itemImage, list.get(position).getLogo(), R.drawable.newhouse_image_thumb_default);
			return convertView;
		}
		
	}
	
	@Override
	public void onClick(View v) {
		try {
			// Any exception, such as appMap being null before data arrives or the "pic" list
			// having fewer than three entries, is swallowed and no dialog is shown.
			String down_url = null;
			String title = null;
			int where = 0;
			ArrayList<AppRecommendBean> imageDatas = appMap.get("pic");
			switch (v.getId()) {

			case R.id.main_act_more_adImage1:
				where = 1;
				down_url = imageDatas.get(0).getDownload_link();
				title = imageDatas.get(0).getTitle();
				break;

			case R.id.main_act_more_adImage2:
				where = 2;
				down_url = imageDatas.get(1).getDownload_link();
				title = imageDatas.get(1).getTitle();
				break;

			case R.id.main_act_more_adImage3:
				where = 3;
				down_url = imageDatas.get(2).getDownload_link();
				title = imageDatas.get(2).getTitle();
				break;

			default:
				break;
			}
			if (Utils.StringUitls.isNotBlank(down_url)) {
				// Spaces are stripped from banner links before the download dialog is opened; the
				// view id is passed as the download id.
				down_url = down_url.replace(" ", "");
				showIsDownLoadDialog(where,down_url,title,v.getId());
			}
		} catch (Exception e) {
		}
	}
	@Override
	public void onCancel(DialogInterface dialog) {
	}
	public void closeLoadDialog() {
		// Dismisses only a dialog that exists and is showing, so it can be called at any time.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	public void showLoadDialog(String loadStr) {
		// One ProgressDialog is created lazily and reused; touching outside it does not dismiss
		// it.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setCanceledOnTouchOutside(false);
		}
		// An empty or null message falls back to a default loading text.
		if (TextUtils.isEmpty(loadStr)) {
			loadStr = "加载中，请稍候...";
		}
		progressDialog.setMessage(loadStr);
		// The cancel listener is registered only when the dialog is not already showing, so
		// repeated calls just update the message.
		if (!progressDialog.isShowing()) {
			progressDialog.setOnCancelListener(this);
			progressDialog.show();
		}
	}
	/**
	 * 取消当前的请求
	 */
	private void cancelCurRequest() {
		// Cancels only a request that has neither finished nor already been cancelled; true lets
		// the running task be interrupted.
		if (mCurFuture != null) {
			if (!mCurFuture.isCancelled() && !mCurFuture.isDone()) {
				mCurFuture.cancel(true);
			}
		}
	}

	/**
	 * 请求失败方法回调，提示网络连接失败，记录请求数据
	 */
	protected void onRequestFailure(int error_code, String msgString) {
		// The user sees a generic network message whatever the code; the detailed message is only
		// logged.
		showToast("加载数据失败，请检查您的网络!");
		Utils.log(msgString);
	}

	/**
	 * 请求成功方法回调，解析推荐图片和应用列表并填充界面
	 */
	protected void onRequestSuccess(JSONObject errorObj) {
		// Receives the whole response object and replaces appMap on every call, dropping any
		// previously parsed lists.
		appMap = new HashMap<String, ArrayList<AppRecommendBean>>();
		JSONObject entryObj = errorObj.optJSONObject("entry");
		if (entryObj != null) {
			JSONArray picJSONArray = entryObj.optJSONArray("pic");
			if (picJSONArray != null) {
				ArrayList<AppRecommendBean> list = new ArrayList<AppRecommendBean>();
				// Array elements that are not JSON objects are skipped; missing fields become
				// empty strings through optString.
				for (int i = 0; i < picJSONArray.length(); i++) {
					JSONObject obj = picJSONArray.optJSONObject(i);
					if (obj != null) {
						AppRecommendBean appRecommendBean = new AppRecommendBean();
						appRecommendBean.setTitle(obj.optString("title"));
						appRecommendBean.setPic(obj.optString("pic"));
						appRecommendBean.setDownload_link(obj.optString("download_link"));
						list.add(appRecommendBean);
					}
				}
				// An empty "pic" array still stores an empty list under the key.
				appMap.put("pic", list);
			}
			JSONArray appJSONArray = entryObj.optJSONArray("app");
			if (appJSONArray != null) {
				ArrayList<AppRecommendBean> list = new ArrayList<AppRecommendBean>();
				for (int i = 0; i < appJSONArray.length(); i++) {
					JSONObject obj = appJSONArray.optJSONObject(i);
					if (obj != null) {
						AppRecommendBean appRecommendBean = new AppRecommendBean();
						appRecommendBean.setTitle(obj.optString("title"));
						appRecommendBean.setLogo(obj.optString("logo"));
						appRecommendBean.setDownload_link(obj.optString("download_link"));
						list.add(appRecommendBean);
					}
				}
				// Banner entries carry a picture, while app entries carry a logo; both keep a
				// title and a download link.
				appMap.put("app", list);
			}
			
		}
		
		// 加载数据列表
		fillAppData();
	}

	/**
	 * 显示提示
	 */
	private void showToast(String str) {
		// Uses the long duration for every message shown by this view.
		Toast.makeText(context, str, Toast.LENGTH_LONG).show();
	}

}
