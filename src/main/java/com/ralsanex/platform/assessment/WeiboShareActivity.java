/*
 * Share menus for activities in this package: two popup lists (a full one and a reduced one) whose
 * entries all go through one click listener. Each click asks the subclass-supplied
 * onShareTypeSelecedtListener for a map keyed "content", "title", "url" and "appname", then sends
 * it to Weibo (screenshot plus WeiboSharePopActivity), the WeChat SDK, QQ or Qzone through
 * ShareUtils, the Dalmelia sender or SMS. The popups, the WeChat API and the QQ objects are built
 * in onCreate, so the show methods must only be called after it. A listener must be set through
 * showShareList or showShareListV2 before clicks can fetch fresh data.
 */
package com.ralsanex.platform.assessment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import cn.com.dradafen.utils.Logger;
import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.R;
import com.ralsanex.platform.util.ShareUtils;
import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.SendMessageToWX.Req;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

/**
 * Subclasses open a menu with one of the show methods; btnRight1, used as the popup anchor, and
 * showToast come from AssessmentBaseActivity.
 */
public class WeiboShareActivity extends AssessmentBaseActivity {

	/**
	 * Codes passed to onShareTypeSelected so the callback knows which target to build data for;
	 * for SHARE_TYPE_COLLECTION the returned map is ignored.
	 */
	public static final int SHARE_TYPE_SINA_WEIBO = 1;
	public static final int SHARE_TYPE_WEIXIN_FRIEND = 2;
	public static final int SHARE_TYPE_WEIXIN_LINETIME = 3;
	public static final int SHARE_TYPE_SMS = 4;
	public static final int SHARE_TYPE_QQ = 5;
	public static final int SHARE_TYPE_QQZONE = 6;
	public static final int SHARE_TYPE_COLLECTION = 7;
	public static final int SHARE_TYPE_DALMELIA = 8;

	/*************************QQ*******************************/
	// QQ部分
	public static QQAuth mQQAuth;
	/**
	 * tencent is used only for Qzone and mQQShare only for QQ; both are set in initQQShare.
	 */
	private Tencent tencent = null;
	private QQShare mQQShare = null;
	/**
	 * Sent as SHARE_TO_QQ_EXT_INT; nothing in this class changes it, so it stays 0.
	 */
	private int mExtarFlag = 0x00;
	/************************QQ********************************/

	private onShareTypeSelecedtListener mShareTypeSelectedListener;

	/**
	 * Joined to the directory in showShareToWeibo, so every capture overwrites the same file.
	 */
	private static final String SCREEN_SHOT_FILE_NAME = "shot.jpg";

	/**
	 * Static, reassigned in each onCreate; onCreate creates it as given, while showShareToWeibo
	 * appends it to the external storage directory path.
	 */
	private static String SCREEN_SHOT_FILE_PATH;

	private PopupWindow mShareListWinV2;

	/** 代码动态添加layout布局. **/
	protected View shareListLayout;

	/**
	 * Pending share data, filled by the deprecated showShareList or by the listener map; values
	 * persist between clicks, so if the listener returns null the previous values are shared
	 * again.
	 */
	private String shareToWeiboContent;
	private String shareToWeiXinContent;
	private String weixinUrl;
	private String weixinTitle;

	/**
	 * Compared with getWXAppSupportAPI(); a lower installed value blocks timeline sharing.
	 */
	private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

	public static final String WEIXIN_API_KEY = "YOUR_WEIXIN_APP_ID";

	/**
	 * Null until onCreate, hence the null checks in regToWX and the WeChat branch.
	 */
	private IWXAPI mApi;

	/**
	 * Full menu, shown at the bottom; mShareListWinV2 is the reduced one, shown centred.
	 */
	private PopupWindow mShareListWin;

	/**
	 * Both SDK objects use the same app id; if QQAuth.createInstance returns null, mQQShare stays
	 * null and is passed on as null by the QQ branch.
	 */
	private void initQQShare() {
		mQQAuth = QQAuth.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
		tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
		if (mQQAuth != null) {
			mQQShare = new QQShare(this, mQQAuth.getQQToken());
		}
	}

	/**
	 * 注册应用到微信客户端
	 */
	private void regToWX() {
		// Runs from onCreate and again from every onStart; the guard covers calls made before mApi
		// exists.
		if (mApi != null) {
			mApi.registerApp(WEIXIN_API_KEY);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both layouts share one listener that dispatches on view id, so the same id behaves the
		// same in either menu.
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View listV2 = layoutInflater.inflate(R.layout.pop_share_list_layout_v2, null);

		listV2.findViewById(R.id.share_weibo).setOnClickListener(onShareSelectListener);
		listV2.findViewById(R.id.share_weixin).setOnClickListener(onShareSelectListener);
		listV2.findViewById(R.id.share_weixin_timeline).setOnClickListener(onShareSelectListener);

		shareListLayout = layoutInflater.inflate(R.layout.pop_share_list_layout, null);
		shareListLayout.findViewById(R.id.share_weibo).setOnClickListener(onShareSelectListener);
		shareListLayout.findViewById(R.id.share_weixin).setOnClickListener(onShareSelectListener);
		shareListLayout.findViewById(R.id.share_weixin_timeline).setOnClickListener(onShareSelectListener);
		shareListLayout.findViewById(R.id.share_sms).setOnClickListener(onShareSelectListener);
		shareListLayout.findViewById(R.id.share_collection).setOnClickListener(onShareSelectListener);
		shareListLayout.findViewById(R.id.share_qq).setOnClickListener(onShareSelectListener);
		shareListLayout.findViewById(R.id.share_qqzone).setOnClickListener(onShareSelectListener);
		shareListLayout.findViewById(R.id.share_dalmelia).setOnClickListener(onShareSelectListener);

		// Only the full layout has a cancel entry; it just dismisses the popups.
		shareListLayout.findViewById(R.id.share_cancel).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				hideShareList();
			}
		});

		// Focusable popups with a background drawable; outside touches are not forwarded, per
		// setOutsideTouchable(false).
		mShareListWin = new PopupWindow(shareListLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// 不设置好像点击外部的时候，没有反应
		mShareListWin.setBackgroundDrawable(new BitmapDrawable());
		mShareListWin.setFocusable(true);
		mShareListWin.setOutsideTouchable(false);

		mShareListWinV2 = new PopupWindow(listV2, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// 不设置好像点击外部的时候，没有反应
		mShareListWinV2.setBackgroundDrawable(new BitmapDrawable());
		mShareListWinV2.setFocusable(true);
		mShareListWinV2.setOutsideTouchable(false);

		// The directory is created only when Utils.getExtStorePath() is non-null.
		SCREEN_SHOT_FILE_PATH = ImageViewAsyncLoadingTask.filePath + "shot/";
		if (Utils.getExtStorePath() != null) {
			File fDir = new File(SCREEN_SHOT_FILE_PATH);
			if (!fDir.exists())
				fDir.mkdirs();
		}

		mApi = WXAPIFactory.createWXAPI(this, WEIXIN_API_KEY, true);
		// 将该app注册到微信
		regToWX();

		// QQ 授权
		initQQShare();
	}

	/**
	 * Registration repeats before super.onStart() each time the activity becomes visible.
	 */
	@Override
	public void onStart() {
		regToWX();
		super.onStart();
	}

	private OnClickListener onShareSelectListener = new OnClickListener() {

		@SuppressWarnings("deprecation")
		@Override
		public void onClick(View v) {

			switch (v.getId()) {

			// Content from the map replaces the stored text; with no listener or a null map the
			// last stored text is used.
			case R.id.share_weibo: {
				hideShareList();
				if (null != mShareTypeSelectedListener) {

					Map<String, String> mDataMapTemp = mShareTypeSelectedListener.onShareTypeSelected(SHARE_TYPE_SINA_WEIBO);
					if (null != mDataMapTemp) {
						shareToWeiboContent = mDataMapTemp.get("content");
					}
				}
				showShareToWeibo(shareToWeiboContent);
			}
				break;
			// 分享到收藏
			case R.id.share_collection: {
				if (null != mShareTypeSelectedListener) {
					mShareTypeSelectedListener.onShareTypeSelected(SHARE_TYPE_COLLECTION);
				}
			}
				break;
			// 分享到QQZone
			case R.id.share_qqzone: {
				hideShareList();
				if (null != mShareTypeSelectedListener) {

					Map<String, String> mDataMap = mShareTypeSelectedListener.onShareTypeSelected(SHARE_TYPE_QQZONE);
					if (null != mDataMap) {
						String shareContent = mDataMap.get("content");
						final Bundle params = new Bundle();
						params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
						params.putString(QzoneShare.SHARE_TO_QQ_TITLE, mDataMap.get("title"));
						params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, mDataMap.get("content"));
						params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, mDataMap.get("url"));
						ArrayList<String> imageUrls = new ArrayList<String>();
						String imgUrl = "http://photo.share.example/imp/imp/deal/5d/e8/0/1e4e2441f4bbe55656de6cb731b_p10_mk10.png";
						imageUrls.add(imgUrl);
						params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imageUrls);

						ShareUtils.doShareToQzone(WeiboShareActivity.this, tencent, params, listener);
					}
				}
			}
				break;
			// 分享到QQ
			case R.id.share_qq: {
				// Default QQ share with a fixed image URL; title, summary, target URL and app name
				// come from the map.
				hideShareList();
				if (null != mShareTypeSelectedListener) {

					Map<String, String> mDataMap = mShareTypeSelectedListener.onShareTypeSelected(SHARE_TYPE_QQ);
					if (null != mDataMap) {
						String shareContent = mDataMap.get("content");
						final Bundle params = new Bundle();
						params.putString(QQShare.SHARE_TO_QQ_TITLE, mDataMap.get("title"));
						params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, mDataMap.get("url"));
						params.putString(QQShare.SHARE_TO_QQ_SUMMARY, mDataMap.get("content"));
						String imgUrl = "http://photo.share.example/imp/imp/deal/5d/e8/0/1e4e2441f4bbe55656de6cb731b_p10_mk10.png";
						params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imgUrl);
						params.putString(QQShare.SHARE_TO_QQ_APP_NAME, mDataMap.get("appname"));
						params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
						params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, mExtarFlag);
						ShareUtils.doShareToQQ(WeiboShareActivity.this, mQQShare, params, listener);
					}
				}
			}
				break;
			// 分享到微信好友或朋友圈
			case R.id.share_weixin:
			case R.id.share_weixin_timeline: {

				hideShareList();
				// The listener receives SHARE_TYPE_WEIXIN_FRIEND or SHARE_TYPE_WEIXIN_LINETIME
				// depending on which entry was tapped.
				if (null != mShareTypeSelectedListener) {

					// 区分朋友圈还是好友
					int selectType = v.getId() == R.id.share_weixin ? SHARE_TYPE_WEIXIN_FRIEND : SHARE_TYPE_WEIXIN_LINETIME;
					Map<String, String> mDataMap = mShareTypeSelectedListener.onShareTypeSelected(selectType);
					if (null != mDataMap) {

						weixinUrl = mDataMap.get("url");
						weixinTitle = mDataMap.get("title");
						shareToWeiXinContent = mDataMap.get("content");
					}
				}

				// Returning here skips every toast, so the user gets no feedback if the API object
				// was never created.
				if (null == mApi) {
					return;
				}

				// Checks run in order: app installed, API supported, then for timeline the
				// version; each failure shows its own message.
				if (mApi.isWXAppInstalled()) {

					if (mApi.isWXAppSupportAPI()) {// 微信版本必须支持API

						WXWebpageObject webpage = new WXWebpageObject(weixinUrl);
						WXMediaMessage msg = new WXMediaMessage(webpage);
						msg.title = weixinTitle;
						msg.description = shareToWeiXinContent;
						Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.weixin_thumb);
						msg.thumbData = Util.bmpToByteArray(bmp, true);

						// Stays true unless a timeline share meets a too-low version; a friend
						// share leaves scene unset and is sent as is.
						boolean UNKNOWN_FLAG = true;

						Req req = new Req();
						req.message = msg;
						// The current time in milliseconds gives each request a distinct
						// transaction string.
						req.transaction = String.valueOf(System.currentTimeMillis());
						if (v.getId() == R.id.share_weixin_timeline) {
							if (mApi.getWXAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION) {
								// 目标场景 支持朋友圈
								req.scene = SendMessageToWX.Req.WXSceneTimeline;
							} else {
								UNKNOWN_FLAG = false;
								Utils.showMsg(WeiboShareActivity.this, "您安装的微信版本不支持分享到朋友圈，请升级您的微信!");
							}
						}
						if (UNKNOWN_FLAG) {
							if (!mApi.sendReq(req)) {
								Utils.showMsg(WeiboShareActivity.this, "分享到微信失败，请稍后重试!");
							}
						}

					} else {
						Utils.showMsg(WeiboShareActivity.this, "您安装的微信版本不支持分享，请升级您的微信");
					}
				} else {
					Utils.showMsg(WeiboShareActivity.this, "未安装微信，请先安装");
				}
			}
				break;
			// 分享到微米
			case R.id.share_dalmelia: {
				hideShareList();
				if (null != mShareTypeSelectedListener) {

					Map<String, String> mDataMap = mShareTypeSelectedListener.onShareTypeSelected(SHARE_TYPE_DALMELIA);
					if (null != mDataMap) {
						String shareContent = mDataMap.get("content");
						String shareUrl = mDataMap.get("url");
						String shareTitle = mDataMap.get("title");
						String shareMsg = mDataMap.get("content");
						ShareUtils.sendDalmeLia(WeiboShareActivity.this, 1, shareTitle, shareMsg, shareUrl);
					}
				}
			}
				break;

			// The text may be null when no listener or map supplies it; the recipient argument is
			// always null.
			case R.id.share_sms: {
				hideShareList();

				String shareContent = null;
				if (null != mShareTypeSelectedListener) {
					Map<String, String> mDataMap = mShareTypeSelectedListener.onShareTypeSelected(SHARE_TYPE_SMS);
					if (null != mDataMap) {
						shareContent = mDataMap.get("content");
					}
				}
				ShareUtils.shareBySms(WeiboShareActivity.this.getApplicationContext(), null, shareContent);
			}
				break;

			default:
				break;
			}
		}
	};

	/** 调用旧版分享(仅有微博和微信入口) . **/
	@Deprecated
	protected void showShareList(final String shareToWeiboContent, final String shareToWeiXinContent) {
		// Does nothing while the reduced popup is showing; the WeChat title and URL come from
		// string resources, but a listener set earlier still overrides them on click.
		if (mShareListWinV2 != null && !mShareListWinV2.isShowing()) {

			this.shareToWeiboContent = shareToWeiboContent;
			this.shareToWeiXinContent = shareToWeiXinContent;

			this.weixinTitle = getString(R.string.share_to_weibo_title);
			this.weixinUrl = getString(R.string.share_url_community_to_weixin);

			mShareListWinV2.showAtLocation(btnRight1, Gravity.CENTER, 0, 0);
		}
	}

	/** 显示精简版分享列表(仅有微博和微信入口) . **/
	protected void showShareListV2(onShareTypeSelecedtListener mShareTypeSelectedListener) {

		// The listener is stored even when null, which clears any earlier one, and the popup is
		// shown only for a non-null listener.
		this.mShareTypeSelectedListener = mShareTypeSelectedListener;
		if (null != this.mShareTypeSelectedListener) {
			mShareListWinV2.showAtLocation(btnRight1, Gravity.CENTER, 0, 0);
		}
	}

	/** 调用新版分享(包含微博、微信、QQ、短信等入口) . **/
	protected void showShareList(onShareTypeSelecedtListener mShareTypeSelectedListener) {

		// Same rule as showShareListV2, but opens the full menu at the bottom.
		this.mShareTypeSelectedListener = mShareTypeSelectedListener;
		if (null != this.mShareTypeSelectedListener) {
			mShareListWin.showAtLocation(btnRight1, Gravity.BOTTOM, 0, 0);
		}
	}

	/**
	 * Dismisses whichever popup is open; calling it with none showing is harmless.
	 */
	protected void hideShareList() {
		if (mShareListWin != null && mShareListWin.isShowing()) {
			mShareListWin.dismiss();
		}
		if (mShareListWinV2 != null && mShareListWinV2.isShowing()) {
			mShareListWinV2.dismiss();
		}
	}

	/**
	 * Defaults to attaching a screenshot.
	 */
	public void showShareToWeibo(String shareToWeiboContent) {
		showShareToWeibo(shareToWeiboContent, true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 200 with non-null data reopens the Weibo share with the stored text.
		if (requestCode == 200 && data != null) {
			showShareToWeibo(shareToWeiboContent);
		}
	}

	public void showShareToWeibo(String shareToWeiboContent, boolean shortShot) {
		// The field is replaced only when empty, yet the intent gets the argument: with field "A"
		// and argument "B", the field stays "A" and "B" is sent.
		if (TextUtils.isEmpty(this.shareToWeiboContent)) {
			this.shareToWeiboContent = shareToWeiboContent;
		}

		if (shortShot) {
			String state = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(state)) {
				// The screenshot folder sits under the external storage root; it is created here
				// if missing.
				final String filePath = Environment.getExternalStorageDirectory().getPath() + SCREEN_SHOT_FILE_PATH;
				File fDir = new File(filePath);
				if (!fDir.exists())
					fDir.mkdirs();
				final String filename = filePath + SCREEN_SHOT_FILE_NAME;

				// On capture failure the share screen is not opened and a toast is shown instead.
				if (savePic(filename)) {
					Intent intent = new Intent(WeiboShareActivity.this, WeiboSharePopActivity.class);
					intent.putExtra("shot", filename);
					intent.putExtra("content", shareToWeiboContent);
					startActivity(intent);
				} else {
					Utils.showMsg(WeiboShareActivity.this, "截屏失败.");
				}
			} else {
				Utils.showMsg(WeiboShareActivity.this, "您的手机未安装SD卡，请安装.");
			}
		} else {

			Intent intent = new Intent(WeiboShareActivity.this, WeiboSharePopActivity.class);
			intent.putExtra("content", shareToWeiboContent);
			startActivity(intent);
		}
	}

	/** 分享出去的结果回调. **/
	IUiListener listener = new IUiListener() {
		@Override
		public void onCancel() {
		}

		// Only completion shows a toast; cancel and error are silent.
		@Override
		public void onComplete(Object obj) {
			showToast("发送成功，谢谢您的支持!");
		}

		@Override
		public void onError(UiError error) {
		}
	};

	/**
	 * Writes the screenshot as PNG (the quality value has no effect for PNG) and returns true only
	 * when compress and flush finish without an exception; the bitmap is recycled in every case.
	 */
	private boolean savePic(String filePath) {

		Bitmap bm = takeScreenShot();
		boolean flag = false;
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(filePath);
			if (null != fos) {
				bm.compress(CompressFormat.PNG, 90, fos);
				fos.flush();
				flag = true;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (bm != null) {
				bm.recycle();
			}
		}
		return flag;
	}

	/**
	 * Crops the decor view's drawing cache to the visible frame below the status bar: with frame
	 * left 0, right 1080, top 50 and bottom 1920, the result is 1080 by 1870 taken from row 50.
	 */
	private Bitmap takeScreenShot() {
		// 截取整个窗口的DecorView
		View view = this.getWindow().getDecorView();
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap b = view.getDrawingCache();

		// 获取状态栏高度
		Rect frame = new Rect();
		this.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;
		Logger.d("TAG", "" + statusBarHeight);

		// 可见区域的宽和高
		int width = frame.right - frame.left;
		int height = frame.bottom - frame.top;
		// 去掉状态栏
		Bitmap screenBitmap = Bitmap.createBitmap(b, 0, statusBarHeight, width, height);
		// The drawing cache is released once the cropped bitmap has been made.
		view.destroyDrawingCache();
		return screenBitmap;
	}

	/**
	 * 选择分享的类型
	 */
	public interface onShareTypeSelecedtListener {

		/**
		 * Returns the share data for the given type; a null map makes most branches skip sending
		 * or fall back to stored values.
		 */
		public Map<String, String> onShareTypeSelected(int shareType);
	}
}
