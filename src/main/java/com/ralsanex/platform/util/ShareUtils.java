/*
 * Wraps the WeChat, Weibo and QQ/QZone SDKs, plus SMS and the system send chooser, for sharing
 * content. The constructor sets up all three SDK clients, so the instance methods can use them
 * right away. The Weibo OAuth token is written to preferences by saveToken, read back by
 * readToken, and refreshed by the callbacks in shareToWeibo. The bitmap helpers flatten a WeChat
 * thumbnail's transparency onto white before it is attached.
 */
package com.ralsanex.platform.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralsanex.platform.R;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class ShareUtils {

	public enum WXType {
		TO_FRIENDS, TO_FRIEND_CIRCLE;
	}

	/**
	 * Link share for WeChat, whose type chooses between a chat and the friend circle. The type is
	 * set when the object is built and may be null.
	 */
	public static class ShareContent {

		private String url;
		private String description;
		private String title;
		private WXType type;

		public ShareContent(WXType type) {
			this.type = type;
		}

		public String getUrl() {
			return url;
		}

		public void setType(WXType type) {
			this.type = type;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public WXType getType() {
			return type;
		}

	}

	private Context context;
	private IWXAPI wxApi;
	private IWeiboShareAPI weiboApi;
	/**
	 * Written by WeiboAuthCallback when single sign-on completes.
	 */
	private Oauth2AccessToken accessToken;
	private SsoHandler ssoHandler;
	/**
	 * Static, so the Tencent instance is shared by every ShareUtils and is created only once.
	 */
	public static Tencent tencent;
	private QQShare qqShare = null;

	public ShareUtils(Context context) {
		this.context = context;
		initWeChat(context);
		initWeibo(context);
		initTencent(context);
	}
	IUiListener qqListener=new  IUiListener(){
		 public void onComplete(Object response) {
		 };
		 public void onError(UiError error) {

		 };


		 public void onCancel() {
		 };
	 };
	/**
	 * Takes the pixel's own alpha and applies it to each colour channel, giving an opaque colour.
	 */
	private static int blendPixel(int p) {
		int a = Color.alpha(p);
		int r = Color.red(p);
		int g = Color.green(p);
		int b = Color.blue(p);
		return Color.rgb(blendChannel(r, a), blendChannel(g, a),
				blendChannel(b, a));
	}

	
	/**
	 * Composites one channel over white. For a = 0 the result is 255, and for a = 255 it is c. For
	 * c = 0 and a = 128 it is 255 - 128 + 0 = 127. Integer division truncates c*a/255.
	 */
	private static int blendChannel(int c,int a){
		int x=255-a+c*a/255;
		return x<=255?x:255;
	}


	/**
	 * Returns a new opaque ARGB_8888 bitmap, or null for null input. Pixels are read row by row,
	 * so index i equals y*w + x, which is the layout createBitmap expects.
	 */
	public static Bitmap blendBitmap(Bitmap b) {
		if (b == null) {
			return null;
		}
		int w = b.getWidth();
		int h = b.getHeight();
		int len = w * h;
		int[] pixels = new int[len];
		int i = 0;
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				pixels[i++] = blendPixel(b.getPixel(x, y));
			}
		}
		return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
	}

	/**
	 * Stores uid, access_token and the absolute expiry time in milliseconds. readToken turns that
	 * time back into seconds remaining. Null context or token stores nothing.
	 */
	public static void saveToken(Context context, Oauth2AccessToken token) {
		if (context == null || token == null) {
			return;
		}

		SharedPrefUtil.init(context);
		PrefUtil.putString("uid", token.getUid());
		PrefUtil.putString("uid", token.getUid());
		PrefUtil.putString("access_token", token.getAccessToken());
		PrefUtil.putLong("expires_in", token.getExpiresTime());
	}

	/**
	 * An empty body starts nothing. A null address becomes "smsto:", which opens the composer with
	 * no recipient. NEW_TASK is needed when the context is not an Activity.
	 */
	public static void shareBySms(Context context, String address, String body) {
		if (context == null || TextUtils.isEmpty(body)) {
			return;
		}

		if (address == null) {
			address = "";
		}
		Uri uri = Uri.parse("smsto:" + address);
		Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
		sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		sendIntent.putExtra("sms_body", body);
		context.startActivity(sendIntent);
	}

	
	/**
	 * Rebuilds the token from preferences. Missing entries default to empty strings and a zero
	 * expiry.
	 */
	public static Oauth2AccessToken readToken(Context context) {
		if (context == null) {
			return null;
		}

		SharedPrefUtil.init(context);
		Bundle values = new Bundle();
		values.putString("uid", PrefUtil.getString("uid", ""));
		values.putString("access_token", PrefUtil.getString("access_token", ""));
		// The stored absolute expiry becomes seconds from now. For example, a value 7,200,000 ms
		// ahead gives "7200". With nothing stored, the result is negative.
		values.putString("expires_in", String.valueOf((PrefUtil.getLong("expires_in", 0L) - System.currentTimeMillis()) / 1000));
		return Oauth2AccessToken.parseAccessToken(values);
	}

	/**
	 * Builds a text message and, if an image is set, an image message. It runs single sign-on when
	 * the Weibo app is installed. It then sends the request with the stored token and saves any
	 * token returned in onComplete.
	 */
	public void shareToWeibo(Activity activity, ShareMessage content) {
		// 第一步：检查是否安装了微博客户端。
		boolean isSupportWeiboAPI = weiboApi.isWeiboAppInstalled();
		int supportApi = weiboApi.getWeiboAppSupportAPI();

		// 第二步：初始化消息，根据需求选择类型消息类型。
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage(); // 初始化微博的分享消息

		// 设置文本消息
		TextObject textObject = new TextObject();
		textObject.text = content.getText();
		weiboMessage.textObject = textObject;

		// 设置图片消息
		if (content.getImage() != null) {
			ImageObject imageObject = new ImageObject();
			imageObject.setImageData(content.getImage());
			weiboMessage.imageObject = imageObject;
		}

		// 第三步：初始化微博分享消息
		// 用transaction唯一标识一个请求
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// The current time in milliseconds serves as the request's transaction id.
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;

		AuthInfo authInfo = new AuthInfo(activity, "YOUR_WEIBO_APP_KEY",
				"http://www.portal.example",
				"email,"
						+ "direct_messages_read," + "direct_messages_write,"
						+ "friendships_groups_read,"
						+ "friendships_groups_write," + "statuses_to_me_read,"
						+ "follow_app_official_microblog,"
						+ "invitation_write");
		// Single sign-on runs only when the Weibo client is installed. WeiboAuthCallback saves the
		// token it obtains.
		if (isSupportWeiboAPI) {
			ssoHandler = new SsoHandler(activity, authInfo);
			ssoHandler.authorize(new WeiboAuthCallback());
		}

		// 用transaction唯一标识一个请求
		SendMultiMessageToWeiboRequest weiboRequest = new SendMultiMessageToWeiboRequest();
		weiboRequest.transaction = String.valueOf(System.currentTimeMillis());
		weiboRequest.multiMessage = weiboMessage;

		// The token comes from preferences and is left empty when readToken gives null.
		Oauth2AccessToken accessToken = ShareUtils.readToken(context);
		String token = "";
		if (accessToken != null) {
			token = accessToken.getAccessToken();
		}

		// 3. 发送请求消息到微博，唤起微博分享界面
		weiboApi.sendRequest(activity, request, authInfo, token,
				new WeiboAuthListener() {

					@Override
					public void onWeiboException(WeiboException e) {}

					@Override
					public void onComplete(Bundle bundle) {
						Oauth2AccessToken token = Oauth2AccessToken
								.parseAccessToken(bundle);
						saveToken(context, token);
					}

					@Override
					public void onCancel() {

					}
				});

	}

	public static class ShareMessage {

		private String text;
		private Bitmap image;

		public String getText() {
			return text;
		}

		public void setImage(Bitmap image) {
			this.image = image;
		}

		public void setText(String text) {
			this.text = text;
		}

		public Bitmap getImage() {
			return image;
		}

	}

	/**
	 * Shares a web link with the title, description and a thumbnail. It stops with a toast when
	 * WeChat is missing or too old for the friend circle, and shows another toast if sending
	 * fails.
	 */
	public void shareToWeChat(Activity activity, ShareContent content) {
		if (wxApi == null) {
			initWeChat(activity);
		}

		if (!wxApi.isWXAppInstalled()) {
			Toast.makeText(context, "未安装微信，请先安装", Toast.LENGTH_SHORT).show();
			return;
		}

		// 初始化一个WXWebpageObject对象，填写分享的链接
		WXWebpageObject textObj = new WXWebpageObject(content.getUrl());

		// 用WXWebpageObject对象初始化一个WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage(textObj);
		msg.title = content.getTitle();
		msg.description = content.getDescription();
		// The thumbnail resource is flattened onto white by blendBitmap before being attached.
		Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(),
				R.mipmap.weixin_thumb);
		msg.setThumbImage(blendBitmap(thumb));

		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// transaction字段用于唯一标识一个请求
		req.message = msg;

		req.transaction = String.valueOf(System.currentTimeMillis());

		WXType type = content.getType();
		// With a null type neither branch sets a scene, so req keeps its default.
		if (WXType.TO_FRIEND_CIRCLE == type) {
			// 这里是分享朋友圈，如果切换成发送到微信聊天窗口，可以设置为req.scene =
			// SendMessageToWX.Req.WXSceneSession
			// 判断朋友圈支持的版本是否支持
			int wxSdkVersion = wxApi.getWXAppSupportAPI();
			// Sharing to the friend circle needs the installed client's API level to be at least
			// the SDK's timeline constant.
			if (wxSdkVersion < Build.TIMELINE_SUPPORTED_SDK_INT) {
				Toast.makeText(context, "您安装的微信版本不支持分享到朋友圈，请升级您的微信",
						Toast.LENGTH_SHORT).show();
				return;
			}
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
		} else if (WXType.TO_FRIENDS == type) {
			req.scene = SendMessageToWX.Req.WXSceneSession;
		}

		// 调用api接口发送数据到微信
		boolean result = wxApi.sendReq(req);
		// A false result from sendReq only means the request was not handed over. The outcome of
		// the share itself is not reported here.
		if (!result) {
			Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Keeps the parsed token in the outer field, but saves it to preferences only when
	 * isSessionValid is true.
	 */
	class WeiboAuthCallback implements WeiboAuthListener {

		@Override
		public void onComplete(Bundle values) {
			accessToken = Oauth2AccessToken.parseAccessToken(values);
			if (accessToken.isSessionValid()) {
				ShareUtils.saveToken(context, accessToken);
			}
		}

		@Override
		public void onWeiboException(WeiboException e) {

		}

		@Override
		public void onCancel() {
		}
	}

	public void initTencent(Context context) {
		// The emptiness check is on a literal app id, so only the null test varies between calls.
		if (tencent == null && TextUtils.isEmpty("YOUR_QQ_APP_ID") == false) {
			tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
		}
	}

	/**
	 * Creates the WeChat client and registers the app id with it. Each call replaces the earlier
	 * client.
	 */
	public void initWeChat(Context context) {
		wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}

	/**
	 * Creates the Weibo share client for the app key and registers it.
	 */
	public void initWeibo(Context context) {
		weiboApi = WeiboShareSDK.createWeiboAPI(context,
				"YOUR_WEIBO_APP_KEY");
		weiboApi.registerApp();
	}

	/** Shares to QQ through the caller's QQShare; without one (no QQ auth) the listener hears an error. */
	public static void doShareToQQ(Activity activity, QQShare qqShare, Bundle params, IUiListener listener) {
		// With a null listener and no QQShare, nothing happens at all.
		if (qqShare != null) {
			qqShare.shareToQQ(activity, params, listener);
		} else if (listener != null) {
			listener.onError(new UiError(Tencent.ERROR_NOT_AVAILABLE, "QQ", null));
		}
	}

	/** Shares to QZone through the caller's Tencent instance. */
	public static void doShareToQzone(Activity activity, Tencent tencent, Bundle params, IUiListener listener) {
		// As with QQ, a null listener and a null Tencent mean the call does nothing.
		if (tencent != null) {
			tencent.shareToQzone(activity, params, listener);
		} else if (listener != null) {
			listener.onError(new UiError(Tencent.ERROR_NOT_AVAILABLE, "QZone", null));
		}
	}

	/** Sends title, text and link to another app (the system's send chooser). */
	public static void sendDalmeLia(Activity activity, int type, String title, String msg, String url) {
		// The type argument is not read. The title serves as both the subject and the chooser's
		// heading.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		// Message and link are joined by a space, and a null msg becomes the text "null".
		intent.putExtra(Intent.EXTRA_TEXT, msg + " " + url);
		activity.startActivity(Intent.createChooser(intent, title));
	}
}
