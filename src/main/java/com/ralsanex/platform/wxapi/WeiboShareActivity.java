/*
 * Abstract base activity that shows a bottom popup of share targets and sends the chosen content
 * to Weibo, WeChat chat or timeline, SMS, QQ or Qzone. onCreate inflates two popup layouts,
 * connects their buttons to one shared click listener, prepares the screenshot folder and sets up
 * the WeChat and QQ objects, so it must run before any show call. A subclass opens a popup by
 * passing an onShareTypeSelecedtListener. When a target is tapped, the click listener asks that
 * callback for a map of strings for that share type, adds a tracking query parameter to most
 * links, and passes the result to the matching SDK or helper. QQ and Qzone results come back
 * through one IUiListener.
 */
package com.ralsanex.platform.wxapi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.ralsanex.platform.R;
import com.ralsanex.platform.BaseActivity;
import com.ralsanex.platform.common.bean.Share;
import com.ralsanex.platform.util.ShareHelper;
import com.ralsanex.platform.util.LogUtils;
import com.ralsanex.platform.util.ToastUtil;
import com.ralsanex.platform.util.NetworkUtils;
import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public abstract class WeiboShareActivity extends BaseActivity {
	
	/**
	 * Share type codes passed to the callback so it can return content made for that target.
	 */
	public static final int SHARE_TYPE_SINA_WEIBO = 1;
	public static final int SHARE_TYPE_WEIXIN_FRIEND = 2;
	public static final int SHARE_TYPE_WEIXIN_LINETIME = 3;
	public static final int SHARE_TYPE_SMS = 4;
    public static final int SHARE_TYPE_QQ = 5; // QQ好友
    public static final int SHARE_TYPE_QQZONE = 6; // QQ空间
    public static final int SHARE_TYPE_COLLECTION = 7; // 收藏
	public static final int SHARE_TYPE_DALMELIA = 8; // 微觅
	
	private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;
	
	/**
	 * The same id is used to create the WeChat API object and to register it.
	 */
	public static final String WEIXIN_API_KEY = "YOUR_WEIXIN_APP_ID";
	
	private static final String SCREEN_SHOT_FILE_NAME = "shot.jpg";
	/**
	 * Static, so every onCreate overwrites it for all instances. For package com.ralsanex.platform it
	 * becomes "/Android/data/com.ralsanex.platform/files/shot/" under the external storage root.
	 */
	private static String SCREEN_SHOT_FILE_PATH;
	
	/**
	 * Handles the Weibo route; created in onCreate with this activity.
	 */
	private ShareHelper shareUtils;
	
	/**
	 * 微信API
	 */
	private IWXAPI mApi;
	
	/**
	 * QQ Oauth
	 */
	public static QQAuth mQQAuth;
	
	/**
	 * Used only for Qzone sharing; sharing to QQ friends goes through mQQShare instead.
	 */
	private Tencent tencent = null;
	
	/**
	 * Built from mQQAuth's token in initQQShare; stays null if QQAuth.createInstance returns null.
	 */
	private QQShare mQQShare = null;
	
	private PopupWindow mShareListWin;


	/**
	 * Callback from the subclass; it is asked for content when a target is tapped, not when the
	 * popup opens.
	 */
	private onShareTypeSelecedtListener mShareTypeSelectedListener;
	/**
	 * Always 0 here; it is passed as the QQ extra flag.
	 */
	private int mExtarFlag = 0;
	
	/**
	 * Written by a click (or by the deprecated showShareList) and read by sendToWeiXin, so a click
	 * must fill them before the send.
	 */
	private String shareToWeiboContent;
	private String shareToWeiXinContent;
	private String weixinTitle;
	private String weixinUrl;
	/**
	 * Holds the smaller layout with only the Weibo and two WeChat buttons, and no cancel button.
	 */
	private PopupWindow mShareListWinV2;
	public View shareListLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        // Both layouts send every target tap to onShareSelectListener; only the full layout has
        // SMS, collection, QQ, Qzone, share_dalmelia and cancel.
        View shareListLayoutV2 = layoutInflater.inflate(R.layout.pop_share_list_layout_v2, null);
        shareListLayoutV2.findViewById(R.id.share_weibo).setOnClickListener(onShareSelectListener);
        shareListLayoutV2.findViewById(R.id.share_weixin).setOnClickListener(onShareSelectListener);
        shareListLayoutV2.findViewById(R.id.share_weixin_timeline).setOnClickListener(onShareSelectListener);
        shareListLayout = layoutInflater.inflate(R.layout.pop_share_list_layout, null);
		shareListLayout.findViewById(R.id.share_weibo).setOnClickListener(onShareSelectListener);
        shareListLayout.findViewById(R.id.share_weixin).setOnClickListener(onShareSelectListener);
        shareListLayout.findViewById(R.id.share_weixin_timeline).setOnClickListener(onShareSelectListener);
		shareListLayout.findViewById(R.id.share_sms).setOnClickListener(onShareSelectListener);
        shareListLayout.findViewById(R.id.share_collection).setOnClickListener(onShareSelectListener);
        shareListLayout.findViewById(R.id.share_qq).setOnClickListener(onShareSelectListener);
        shareListLayout.findViewById(R.id.share_qqzone).setOnClickListener(onShareSelectListener);
		shareListLayout.findViewById(R.id.share_dalmelia).setOnClickListener(onShareSelectListener);
		shareListLayout.findViewById(R.id.share_cancel).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hideShareList();
			}
		});
        
		// Full width, sized to its content, with a semi-transparent black background; focusable so
		// it takes key input while shown.
		mShareListWin = new PopupWindow(shareListLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mShareListWin.setBackgroundDrawable(new ColorDrawable(0x90000000));
		mShareListWin.setFocusable(true);
		mShareListWin.setOutsideTouchable(false);
        
        mShareListWinV2 = new PopupWindow(shareListLayoutV2, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mShareListWinV2.setBackgroundDrawable(new ColorDrawable(0x90000000));
        mShareListWinV2.setFocusable(true);
        mShareListWinV2.setOutsideTouchable(false);
		
		// The path is always built, but the folder is created only when
		// NetworkUtils.getStorageDir() returns non-null.
		SCREEN_SHOT_FILE_PATH = getImgPath(getApplicationContext())+"shot/";
		if (NetworkUtils.getStorageDir()!= null) {
			File shotDir = new File(SCREEN_SHOT_FILE_PATH);
			if (!shotDir.exists()) {
				shotDir.mkdirs();
			}
		}
		
		shareUtils = new ShareHelper(this);
		
		// The third argument turns on the SDK's signature check for this app.
		mApi = WXAPIFactory.createWXAPI(getApplicationContext(), WEIXIN_API_KEY, true);
		regToWX();
		
		initQQShare();
	}

	/**
	 * Both QQ objects use the same app id; mQQAuth is static, so each new instance replaces it for
	 * all others.
	 */
	private void initQQShare() {
		mQQAuth = QQAuth.createInstance("YOUR_QQ_APP_ID",getApplicationContext());
		tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
		if(mQQAuth != null){
			mQQShare = new QQShare(this,mQQAuth.getQQToken()); 
		}
	}

	/**
	 * Called from onCreate and again on every onStart, so registration is renewed each time the
	 * activity becomes visible.
	 */
	private void regToWX() {
	    if(mApi!=null){
			mApi.registerApp(WEIXIN_API_KEY);
		}
	}

	/**
	 * Builds a web-page message from the fields the last click filled; true targets the timeline
	 * scene, false a chat session. The transaction tag is the current time in milliseconds.
	 */
	private void sendToWeiXin(boolean timeline) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = weixinUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = weixinTitle;
		msg.description = shareToWeiXinContent;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		mApi.sendReq(req);
	}
	
	@Override
	public void onStart() {
    	regToWX();
		super.onStart();
	}

	/**
	 * 分享
	 * @param content 分享内容
	 */
	@Deprecated
	protected void showShareList(String content, String timeLineContent) {
        // Only stores content, and only when the V2 popup is not showing; it never opens a popup
        // itself.
        if(mShareListWinV2!=null && !mShareListWinV2.isShowing()){
            shareToWeiboContent = content;
            shareToWeiXinContent = timeLineContent;
            weixinTitle = getString(R.string.share_to_weibo_title);
            weixinUrl  = getString(R.string.share_url_community_to_weixin);
        }
    }

    protected void showShareListV2(onShareTypeSelecedtListener listener) {
        mShareTypeSelectedListener = listener;
        // A null listener leaves the popup closed, since taps would have no source for content.
        if (mShareTypeSelectedListener != null) {
            mShareListWinV2.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }
	
	/**
	 * 分享
	 * @param listener 回调，根据shareType获取分享内容。
	 * 如：@link(mShareTypeSelectedListener.onShareTypeSelected)
	 */
	protected void showShareList(onShareTypeSelecedtListener listener) {
		mShareTypeSelectedListener = listener;
		if (mShareTypeSelectedListener != null) {
			// Anchored to the decor view at the bottom edge with no offset.
			mShareListWin.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		}
	}
	
	protected void setShareTypeSelectedListener(onShareTypeSelecedtListener listener) {
		// Changes the content source without opening any popup.
		mShareTypeSelectedListener = listener;
	}
	
	protected void hideShareList() {
		// Closes whichever of the two popups is showing; does nothing when neither is open.
		if (mShareListWin!=null && mShareListWin.isShowing())
			mShareListWin.dismiss();
        if (mShareListWinV2!=null && mShareListWinV2.isShowing())
			mShareListWinV2.dismiss();
	}
	
	public View.OnClickListener onShareSelectListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.share_weibo:
				hideShareList();
				if (mShareTypeSelectedListener != null) {
					Map<String, String> shareMap = mShareTypeSelectedListener.onShareTypeSelected(SHARE_TYPE_SINA_WEIBO);
					if (shareMap != null) {
						shareToWeiboContent = shareMap.get("content");
						// Adds the tracking parameter unless one is present: "a.com/p" becomes
						// "a.com/p?ljmf_source=android_share", while "a.com/p?x=1" gets
						// "&ljmf_source=android_share"; empty or null text is left as is.
						if (!TextUtils.isEmpty(shareToWeiboContent) && shareToWeiboContent.indexOf("?ljmf_source=") == -1 && shareToWeiboContent.indexOf("&ljmf_source=") == -1) {
							if (shareToWeiboContent.indexOf("?") != -1) {
								shareToWeiboContent += "&ljmf_source=android_share";
							} else {
								shareToWeiboContent += "?ljmf_source=android_share";
							}
						}
						String activityName = shareMap.get("activityName");
						Share share = new Share();
						// The Weibo share carries only text, with the tagged content placed in
						// title.
						share.title = shareToWeiboContent;
						shareUtils.shareToWeibo(share);
					}
				}
				break;
			case R.id.share_weixin:
			case R.id.share_weixin_timeline:
				hideShareList();
				if (mShareTypeSelectedListener != null) {
					// The friend button asks for type 2 and the timeline button for type 3;
					// sendToWeiXin gets true only for the timeline.
					Map<String, String> shareMap = mShareTypeSelectedListener.onShareTypeSelected((v.getId() == R.id.share_weixin) ? SHARE_TYPE_WEIXIN_FRIEND : SHARE_TYPE_WEIXIN_LINETIME);
					if (shareMap != null) {
						weixinUrl = shareMap.get("url");
						if (!TextUtils.isEmpty(weixinUrl) && weixinUrl.indexOf("?ljmf_source=") == -1 && weixinUrl.indexOf("&ljmf_source=") == -1) {
							if (weixinUrl.indexOf("?") != -1) {
								weixinUrl += "&ljmf_source=android_share";
							} else {
								weixinUrl += "?ljmf_source=android_share";
							}
						}
						weixinTitle = shareMap.get("title");
						shareToWeiXinContent = shareMap.get("content");
						sendToWeiXin(v.getId() == R.id.share_weixin_timeline);
					}
				}
				break;
			case R.id.share_sms:
				hideShareList();
				String content = null;
				if (mShareTypeSelectedListener != null) {
					Map<String, String> shareMap = mShareTypeSelectedListener.onShareTypeSelected(SHARE_TYPE_SMS);
					if (shareMap != null) {
						content = shareMap.get("content");
					}
				}
				// Called even when there is no callback or map, in which case content is null.
				ShareHelper.shareBySms(getApplicationContext(), null, content);
				break;
            case R.id.share_qq:
                hideShareList();
                if (mShareTypeSelectedListener != null) {
                    Map<String, String> shareMap = mShareTypeSelectedListener.onShareTypeSelected(SHARE_TYPE_QQ);
                    if (shareMap != null) {
						String shareToQQContent = shareMap.get("content");
                        Bundle params = new Bundle();
                        params.putString(QQShare.SHARE_TO_QQ_TITLE, shareMap.get("title"));
                        String url = shareMap.get("url");
						// Same tagging rule as for Weibo, applied to the QQ target url.
						if (!TextUtils.isEmpty(url) && url.indexOf("?ljmf_source=") == -1 && url.indexOf("&ljmf_source=") == -1) {
							if (url.indexOf("?") != -1) {
								url += "&ljmf_source=android_share";
							} else {
								url += "?ljmf_source=android_share";
							}
						}
                        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
						params.putString(QQShare.SHARE_TO_QQ_SUMMARY,shareMap.get("content"));
                        // The image is a fixed logo URL, not taken from the map.
                        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, "http://static.example/share/logo.png?");
						params.putString(QQShare.SHARE_TO_QQ_APP_NAME, shareMap.get("appname"));
                        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                        params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, mExtarFlag);
                        // Completion is reported through the listener field below.
                        mQQShare.shareToQQ(WeiboShareActivity.this, params, listener);
                    }
                }
                break;
            case R.id.share_qqzone:
                hideShareList();
                if (mShareTypeSelectedListener != null) {
                    Map<String, String> shareMap = mShareTypeSelectedListener.onShareTypeSelected(SHARE_TYPE_QQZONE);
                    if (shareMap != null) {
						String shareToQQZoneContent = shareMap.get("content");
						final Bundle params = new Bundle();
						// Qzone takes a list of image URLs; its target url is passed as given,
						// without the tracking parameter.
						params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
						params.putString(QzoneShare.SHARE_TO_QQ_TITLE, shareMap.get("title"));
						params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY,shareMap.get("content"));
						params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, shareMap.get("url"));
						ArrayList<String> imgList = new ArrayList<String>();
						imgList.add("http://static.example/share/logo.png?");
						params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imgList);
                        tencent.shareToQzone(WeiboShareActivity.this, params, listener);
                    }
                }
                break;
			case R.id.share_collection:
				if (mShareTypeSelectedListener != null) {
					// Only notifies the callback; the returned map is ignored, the popup stays
					// open, and control falls through to default.
					mShareTypeSelectedListener.onShareTypeSelected(SHARE_TYPE_COLLECTION);
				}
			default:
				break;
			}
		}
	};
	
	/**
	 * Shared by QQ and Qzone shares; only completion gives feedback, a toast, while cancel and
	 * error do nothing.
	 */
	IUiListener listener = new IUiListener() {
		@Override
		public void onCancel() {
		}

		@Override
		public void onComplete(Object arg0) {
			ToastUtil.getInstance().show(getApplicationContext(), "发送成功，谢谢您的支持!");
		}

		@Override
		public void onError(UiError arg0) {
		}
	};

	/**
	 * Results delivered to this activity are not passed on to super.
	 */
	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data){
	}
	
	/**
	 * Crops the decor view's drawing cache to the visible frame below the status bar: with a frame
	 * of top 75, bottom 1920, left 0 and right 1080, the copy starts at y=75 and is 1080 by 1845.
	 * The cache is destroyed after the copy is taken.
	 */
	private Bitmap takeScreenShot() {
		View view = getWindow().getDecorView();
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();

		Bitmap bitmap = view.getDrawingCache();
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;
		LogUtils.log("TAG",statusBarHeight+"");
		int width = frame.right -  frame.left;
		int height = frame.bottom -  frame.top;
		Bitmap b = Bitmap.createBitmap(bitmap, 0, statusBarHeight, width, height);
		view.destroyDrawingCache();
		return b;
	}

	/**
	 * Returns true once the screenshot is compressed and flushed; a missing folder or a write
	 * error is printed and gives false. In both cases the finally block closes the stream and
	 * recycles the bitmap.
	 */
	private boolean savePic(String strFileName) {
		Bitmap b = null;
		FileOutputStream fos = null;
		try {
			b = takeScreenShot();
			fos = new FileOutputStream(strFileName);
			if (null != fos) {
				b.compress(Bitmap.CompressFormat.PNG, 90, fos);
				fos.flush();
				return true;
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
			if (b != null) {
				b.recycle();
			}
		}
		return false;
	}
	
	/**
	 * Ends with a separator so callers can append a subfolder name, as onCreate does with "shot/".
	 */
	public String getImgPath(Context context) {
		// For package com.ralsanex.platform this returns "/Android/data/com.ralsanex.platform/files/"
		// under the external storage root.
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + context.getPackageName() + File.separator + "files" + File.separator;
	}

	/**
	 * Implemented by subclasses; the map is read by the keys content, title, url, appname and
	 * activityName, and a null map cancels the share for every target except SMS.
	 */
	public interface onShareTypeSelecedtListener {
		Map<String, String> onShareTypeSelected(int shareType);
	}
}
