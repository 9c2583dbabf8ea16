/*
 * Sends content to QQ, Qzone, Weibo and WeChat through their SDKs, and runs the WeChat login that
 * turns an authorization result into a user profile. The constructor creates the three SDK clients
 * once and the share methods reuse them; QQ, Qzone and Weibo calls cast the stored context to
 * Activity, so it must be one. The login chains fetchWeChatAccessToken into fetchWeChatUserInfo on
 * OkHttp background threads and hands the profile, or a CANCLE result, to BindNotifier on the main
 * looper. Several share methods write default values back into the Share they are given.
 */
package com.ralsanex.platform.share;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ralsanex.platform.common.bean.Share;
import com.ralsanex.platform.mine.bean.BindBean;
import com.ralsanex.platform.wxapi.WXEntryActivity;
import com.ralsanex.platform.wxapi.WxAccessTokenBean;
import com.platform.lib.util.Logger2;
import com.platform.lib.util.ToastUtils;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.SdkListener;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareHelper {
    private Context context;
    /**
     * Defaults to AUTHOR, but the constructor overwrites it; fetchWeChatUserInfo broadcasts the
     * WeChat profile and finishes the activity only in AUTHOR mode.
     */
    private LoginMode loginMode = LoginMode.AUTHOR;
    private IWBAPI weiboApi;
    private AuthInfo authInfo;
    private IWXAPI wxApi;
    private Tencent tencent;

    public enum ShareScene {
        TO_FRIENDS, TO_FRIEND_CIRCLE
    }

    public enum LoginMode {
        AUTHOR, THIRD_PARTY_LOGIN
    }

    public enum PlatformType {
        QQ, WEIBO, WECHAT
    }

    /**
     * Initialises WeChat, Weibo and QQ in that order; the stored context is reused by every later
     * share call.
     */
    public ShareHelper(Context context, LoginMode mode) {
        this.context = context;
        this.loginMode = mode;
        initWeChat(this.context);
        initWeibo(this.context);
        initTencent(this.context);
    }

    /**
     * The bitmap is compressed before it is recycled, so the bytes are captured first; with
     * recycle true the caller must not draw the bitmap again. PNG is lossless, so the quality of
     * 100 does not change the size.
     */
    public static byte[] bitmapToPngBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

        if (recycle) {
            bitmap.recycle();
        }
        byte[] ret = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    private WeiboMultiMessage buildWeiboMessage(Share share) {
        // 1. 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

        // 2. 初始化从第三方到微博的消息请求
        TextObject textObject = new TextObject();
        // Weibo text is held to 140 characters. Without a link, the title, a space and
        // weiboSummary are cut to 140; with a link, the text is cut to 140 minus the link length
        // and the link is appended, e.g. a 40-character link and 150 characters of text give the
        // first 100 characters plus the link, 140 in total.
        String totalText = share.title + " " + share.weiboSummary;

        if (TextUtils.isEmpty(share.linkUrl)) {
            if (totalText.length() > 140)
                totalText = totalText.substring(0, 140);
        } else {
            // 发送文本信息
            int leftLength = 140 - share.linkUrl.length();

            // These blanks are written into share itself, so they also reach later calls made with
            // the same object; the title default matters for the long-link branch below.
            if (share.summary == null)
                share.summary = "";

            if (share.weiboSummary == null)
                share.weiboSummary = "";

            if (share.title == null)
                share.title = "";

            // A link longer than 140 characters leaves no room, so only the title, a space and the
            // link are sent, and the total exceeds 140.
            if (leftLength < 0) {
                totalText = share.title + " " + share.linkUrl;
            } else
                totalText = totalText.substring(0,
                        Math.min(totalText.length(), leftLength))
                        + share.linkUrl;
        }
        textObject.text = totalText;
        weiboMessage.textObject = textObject;

        // 判断当前版本Sdk是否支持图片分享功能
        if (weiboApi.isWBAppSupportMultipleImage()) {
            if (share.mBitmap != null) {
                ImageObject imageObject = new ImageObject();
                imageObject.setImageData(share.mBitmap);
                weiboMessage.imageObject = imageObject;
            } else {
                Bitmap bitmap = BitmapFactory.decodeResource(
                        context.getResources(), 2131234060);
                ImageObject imageObject = new ImageObject();
                imageObject.setImageData(bitmap);
                weiboMessage.imageObject = imageObject;
            }
        }
        return weiboMessage;
    }

    /**
     * Appends the millisecond clock to type, so "webpage" becomes "webpage" followed by the
     * digits; a null type yields the digits alone.
     */
    private String makeTransactionId(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

    /**
     * Scans every installed package and compares uri with each package name lowercased in the
     * English locale, so uri must already be lowercase to match; a null or empty uri, or a missing
     * PackageManager, returns false.
     */
    public static boolean isAppInstalled(Context context, String uri) {
        if (TextUtils.isEmpty(uri)) return false;

        PackageManager pm = context.getApplicationContext().getPackageManager();
        if (pm == null) return false;

        List<PackageInfo> packageList = pm.getInstalledPackages(0);
        for (PackageInfo pi : packageList) {
            if (uri.equals(pi.packageName.toLowerCase(Locale.ENGLISH)))
                return true;
        }
        return false;
    }

    /**
     * Uses the caller's listener from share when present, otherwise a ShareListener that toasts
     * the outcome; the context cast requires an Activity.
     */
    private void dispatchQQShare(Share share, Bundle params) {
        if (share.mListener == null) {
            tencent.shareToQQ((Activity) context, params, new ShareListener());
        } else {
            tencent.shareToQQ((Activity) context, params, share.mListener);
        }
    }

    /**
     * Same listener choice as dispatchQQShare, but routed to Qzone.
     */
    private void dispatchQzoneShare(Share share, Bundle params) {
        if (share.mListener == null) {
            tencent.shareToQzone((Activity) context, params, new ShareListener());
        } else {
            tencent.shareToQzone((Activity) context, params, share.mListener);
        }
    }

    /**
     * shareImageToQQ posts to this method; it routes exactly like dispatchQQShare.
     */
    private void dispatchQQImageShare(Share share, Bundle params) {
        if (share.mListener == null) {
            tencent.shareToQQ((Activity) context, params, new ShareListener());
        } else {
            tencent.shareToQQ((Activity) context, params, share.mListener);
        }
    }

    /**
     * shareImageToQzone posts to this method; it routes exactly like dispatchQzoneShare.
     */
    private void dispatchQzoneImageShare(Share share, Bundle params) {
        if (share.mListener == null) {
            tencent.shareToQzone((Activity) context, params, new ShareListener());
        } else {
            tencent.shareToQzone((Activity) context, params, share.mListener);
        }
    }

    private void initTencent(Context context) {
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
    }

    private void initWeibo(Context context) {
        // AuthInfo carries the app key, the redirect address and the comma-joined scope list that
        // registerApp uses.
        authInfo = new AuthInfo(context, "YOUR_WEIBO_APP_KEY",
                "http://www.portal.example",
                "email,direct_messages_read,direct_messages_write,"
                        + "friendships_groups_read,friendships_groups_write,"
                        + "statuses_to_me_read,"
                        + "follow_app_official_microblog" + ","
                        + "invitation_write");
        weiboApi = WBAPIFactory.createWBAPI(context);
        // Registration reports back asynchronously, and both outcomes are only logged, so share
        // calls neither wait for it nor check it.
        weiboApi.registerApp(context, authInfo, new SdkListener() {
            @Override
            public void onInitSuccess() {
                Logger2.log("wb: initsucc");
            }

            @Override
            public void onInitFailure(Exception e) {
                Logger2.log("wb: initfail");
            }

        });
    }

    /**
     * Builds the message with buildWeiboMessage and hands it to the Weibo app; sendWeiboMessage
     * performs the same two steps.
     */
    public void sendWeiboText(Share share) {

        WeiboMultiMessage weiboMessage = buildWeiboMessage(share);
        weiboApi.shareMessage((Activity) context, weiboMessage, false);
    }

    // 按比例缩放后压缩，超过 maxSize 时逐步降低 JPEG 质量
    public byte[] scaleAndCompressBitmap(Bitmap sourceBitmap, int width,
                                         int height, int maxSize) {
        float srcWidth = sourceBitmap.getWidth();
        float srcHeight = sourceBitmap.getHeight();

        float widthRatio = width / srcWidth;
        float heihtRatio = height / srcHeight;

        // The larger of the two ratios scales both axes, so the result covers the requested box: a
        // 1000x500 source asked for 150x150 gets ratios 0.15 and 0.3, scales by 0.3 and becomes
        // 300x150.
        Matrix matrix = new Matrix();

        if (srcWidth / srcHeight < Float.valueOf(width) / Float.valueOf(height)) {

            matrix.postScale(Math.max(widthRatio, heihtRatio),
                    Math.max(widthRatio, heihtRatio));
        } else {
            matrix.postScale(Math.max(widthRatio, heihtRatio),
                    Math.max(widthRatio, heihtRatio));
        }

        Bitmap sBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0,
                sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);

        ByteArrayOutputStream output = new ByteArrayOutputStream();

        int quality = 100;
        // The first attempt is PNG at full quality. Only if it exceeds maxSize does the loop
        // switch to JPEG at 100, 90 and so on. The loop stops once quality reaches 10, so the last
        // try is JPEG at 20, and the returned bytes can still exceed maxSize.
        sBitmap.compress(Bitmap.CompressFormat.PNG, quality, output);
        while (output.toByteArray().length > maxSize && quality != 10) {
            output.reset();
            sBitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
            quality -= 10;
        }
        // Only the scaled copy is recycled; the returned array does not depend on it.
        sBitmap.recycle();
        return output.toByteArray();
    }


    /**
     * 微信根据精确的KEY走第三方登录的流程，获取返回的AccessToken
     */
    public void fetchWeChatAccessToken(WXEntryActivity activity, Map<String, String> map, String wxAppID) {
        // Each map entry is appended as key=value followed by '&', in the map's iteration order
        // and with no URL encoding, so values must already be URL-safe; e.g. a single entry code=X
        // yields the endpoint followed by code=X&. A null map requests the bare endpoint.
        String path = "https://api.weixin.qq.com/sns/oauth2/access_token?";
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                path += entry.getKey() + "=" + entry.getValue() + "&";
            }
        }

        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder().url(path).build();
        // enqueue runs these callbacks on an OkHttp background thread; each early exit below
        // finishes the WXEntryActivity without any BindNotifier broadcast.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                activity.finish();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response == null || response.body() == null) {
                    activity.finish();
                    return;
                }

                String resp = response.body().string();

                if (TextUtils.isEmpty(resp)) {
                    activity.finish();
                    return;
                }

                WxAccessTokenBean bean = null;
                try {
                    bean = new Gson().fromJson(resp, WxAccessTokenBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.finish();
                    return;
                }

                if (bean == null) {
                    activity.finish();
                    return;
                }

                // Only the access token and the openid are forwarded; they become the query that
                // fetchWeChatUserInfo appends to the profile endpoint.
                Map<String, String> params = new HashMap<>();
                params.put("access_token", bean.getAccess_token());
                params.put("openid", bean.getOpenid());
                fetchWeChatUserInfo(activity, params);
            }
        });
    }

    public void fetchWeChatUserInfo(WXEntryActivity activity, Map<String, String> map) {
        // Builds its query the same way as fetchWeChatAccessToken, from unencoded key=value&
        // pairs.
        String path = "https://api.weixin.qq.com/sns/userinfo?";
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                path += entry.getKey() + "=" + entry.getValue() + "&";
            }
        }

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(path).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger2.logError("--------失败");
                activity.finish();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resp = response.body().string();

                if (TextUtils.isEmpty(resp)) {
                    // An empty profile body is reported as CANCLE with a null bean; the broadcast
                    // is posted to the main looper because this callback runs on an OkHttp thread.
                    new Handler(context.getMainLooper()).post(() -> BindNotifier.getInstance().notifyListeners(BindNotifier.BindType.CANCLE, null));
                    activity.finish();
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(resp);
                    // optString returns an empty string for absent keys, so the BindBean fields
                    // are not null here; sex is read as text whatever its JSON type.
                    String openId = jsonObject.optString("openid");
                    String nickname = jsonObject.optString("nickname");
                    String sex = jsonObject.optString("sex");
                    String headImgUrl = jsonObject.optString("headimgurl");


                    final BindBean bean = new BindBean();
                    bean.openid = openId;
                    bean.avatar = headImgUrl;
                    bean.username = nickname;
                    bean.gender = sex;
                    // In AUTHOR mode the profile is broadcast as WE_CHAT on the main looper, and
                    // the entry activity is then finished.
                    if (LoginMode.AUTHOR == loginMode) {
                        Handler handler = new Handler(context.getMainLooper());

                        handler.post(() -> BindNotifier.getInstance().notifyListeners(BindNotifier.BindType.WE_CHAT, bean));

                        activity.finish();

                    } else if (LoginMode.THIRD_PARTY_LOGIN == loginMode) {
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed profile is reported like an empty one: CANCLE with no bean, then
                    // finish.
                    new Handler(context.getMainLooper()).post(() -> BindNotifier.getInstance().notifyListeners(BindNotifier.BindType.CANCLE, null));
                    activity.finish();
                }
            }
        });
    }

    public void initWeChat(Context context) {
        // The third argument turns on the SDK's signature check; the method is public so
        // shareToWeChat can rebuild the client when wxApi is null.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * 分享网页到qq
     */
    public void shareWebToQQ(Share share) {
        // Recreates the QQ client if the field is null before the request is built.
        if (tencent == null)
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID",
                    context);
        Bundle params = new Bundle();

        params.putString("title", share.title);
        params.putString("targetUrl", share.linkUrl);
        // An empty summary is replaced by the link and written back into share.
        if (TextUtils.isEmpty(share.summary)) {
            share.summary = share.linkUrl;
        }
        params.putString("summary", share.summary);
        params.putString("imageUrl", share.picUrl);
        params.putString("appName", share.sourceTag);
        params.putInt("req_type", 1);
        params.putInt("cflag", 0x00);

        // Without the QQ package installed, only a toast is shown; otherwise the SDK call is
        // posted to the main looper rather than run directly.
        if (!isAppInstalled(context, "com.tencent.mobileqq")) {
            ToastUtils.getInstance().showText(context, "未安装此应用");
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> dispatchQQShare(share, params));
        }
    }

    /**
     * 分享网页到Qzone
     **/
    public void shareWebToQzone(Share share) {

        Bundle params = new Bundle();
        if (share.shareType != Share.ShareType.PIC) {
            Share.ShareType type = Share.ShareType.WEB;
        }
        // Qzone prefers the QQ-specific title and link when they are set; the fallback title gets
        // a trailing space.
        params.putString("title", TextUtils.isEmpty(share.qqTitle) ? share.title + " " : share.qqTitle);

        params.putInt("req_type", 0);

        params.putString("targetUrl", TextUtils.isEmpty(share.qqLink) ? share.linkUrl : share.qqLink);
        if (TextUtils.isEmpty(share.summary)) {
            share.summary = share.linkUrl;
        }
        params.putString("summary", share.summary);

        // Creates share.images when it is null and appends a default image when the list is empty
        // or its first entry is blank. The default is appended, so a list of a blank entry and one
        // URL ends with three entries.
        if (share.images == null) share.images = new ArrayList<>();
        if (share.images.size() == 0 || TextUtils.isEmpty(share.images.get(0)))
            share.images.add("https://src.portal.example/imp/imp/deal/a7/fc/2/491772d5f93878ba1bc48df95c9_p57_mk63.png");
        params.putStringArrayList("imageUrl", share.images);

        // Unlike the QQ path, no install check is made before posting.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> dispatchQzoneShare(share, params));
    }

    public void sendWeiboMessage(Share share) {
        WeiboMultiMessage weiboMessage = buildWeiboMessage(share);

        weiboApi.shareMessage((Activity) context, weiboMessage, false);
    }

    public void shareToWeChat(Share share, ShareScene scene) {
        // The WeChat client is rebuilt if it is missing, then the installed app is checked;
        // without the app, a toast is shown and nothing is sent.
        if (wxApi == null) {
            initWeChat(context);
        }

        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(context, "未安装微信，请先安装", Toast.LENGTH_SHORT).show();
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is the millisecond clock as a string, unlike the mini-program request,
        // which uses makeTransactionId.
        req.transaction = String.valueOf(System.currentTimeMillis());

        if (ShareScene.TO_FRIEND_CIRCLE == scene) {
            int wxSdkVersion = wxApi.getWXAppSupportAPI();//WX-AppKit发送朋友圈提示
            // A timeline share needs the installed app to report a supported API of at least this
            // constant; below it, a toast is shown and nothing is sent.
            if (wxSdkVersion < 0x21020001) {
                Toast.makeText(context, "您安装的微信版本不支持分享到朋友圈，请升级您的微信", Toast.LENGTH_SHORT).show();
                return;
            } else {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            }

            // The timeline type is wCircleType when it is set and a circle bitmap exists, wType
            // when wCircleType is UNSET, and WEB when wCircleType is set but mCircleTransferBitmap
            // is null; e.g. wCircleType PIC with no circle bitmap is sent as WEB.
            Share.WXType wxType = share.wCircleType;
            if (wxType == Share.WXType.UNSET) wxType = share.wType;
            else if (share.mCircleTransferBitmap == null) wxType = Share.WXType.WEB;
            switch (wxType) {
                case PIC:
                    Bitmap shareBitmap = share.mCircleTransferBitmap;
                    // The image source falls back from the circle bitmap to share.mBitmap to the
                    // bundled resource; the full bitmap becomes the image, and the thumbnail is
                    // scaled to cover 150x150.
                    if (shareBitmap == null) shareBitmap = share.mBitmap;
                    if (shareBitmap == null)
                        shareBitmap = BitmapFactory.decodeResource(context.getResources(), 2131234060);
                    WXImageObject imgObj = new WXImageObject(shareBitmap);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imgObj;

                    msg.thumbData = scaleAndCompressBitmap(shareBitmap, 150, 150,
                            0x8000);// 限制缩略图的大小不超过32k
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    break;
                case WEB:
                    WXWebpageObject webpage = new WXWebpageObject(share.linkUrl);
                    WXMediaMessage msg_web_pyq = new WXMediaMessage(webpage);
                    // The title gets a trailing space; an empty summary is replaced by the link
                    // and written back into share before it becomes the description.
                    msg_web_pyq.title = share.title + " ";
                    if (TextUtils.isEmpty(share.summary)) {
                        share.summary = share.linkUrl;
                    }
                    msg_web_pyq.description = share.summary;
                    Bitmap mBitmap_web_pyq = share.mBitmap;
                    if (mBitmap_web_pyq == null)
                        mBitmap_web_pyq = BitmapFactory.decodeResource(context.getResources(), 2131234060);
                    msg_web_pyq.thumbData = scaleAndCompressBitmap(mBitmap_web_pyq, 150, 150, 0x8000);
                    req.message = msg_web_pyq;
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    break;
                // Every other type, including MINI and UNSET, goes to the timeline as a web page
                // whose title joins title and summary; the summary is read for the title before an
                // empty value is replaced by the link.
                default:
                    WXWebpageObject webpageO = new WXWebpageObject(share.linkUrl);
                    WXMediaMessage msg_web_pyq_ = new WXMediaMessage(webpageO);
                    msg_web_pyq_.title = share.title + " " + share.summary;
                    if (TextUtils.isEmpty(share.summary)) {
                        share.summary = share.linkUrl;
                    }
                    msg_web_pyq_.description = share.summary;
                    Bitmap mBitmap_web_pyq_ = share.mBitmap;
                    if (mBitmap_web_pyq_ == null)
                        mBitmap_web_pyq_ = BitmapFactory.decodeResource(context.getResources(), 2131234060);
                    msg_web_pyq_.thumbData = scaleAndCompressBitmap(mBitmap_web_pyq_, 150, 150, 0x8000);//limit bitmap to 32k
                    req.message = msg_web_pyq_;
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    break;
            }
        } else if (ShareScene.TO_FRIENDS == scene) {
            // Chat shares follow wType only; mCircleTransferBitmap and wCircleType are not
            // consulted.
            switch (share.wType) {
                case PIC:
                    Bitmap shareBitmap = share.mBitmap;
                    WXMediaMessage msg = new WXMediaMessage();
                    // A missing or recycled bitmap is replaced by the bundled resource, whose PNG
                    // bytes are used unscaled as the thumbnail; a usable bitmap gets the usual
                    // 150x150 cover capped at 0x8000 bytes.
                    if (shareBitmap == null || "".equals(shareBitmap) || shareBitmap.isRecycled()) {
                        shareBitmap = BitmapFactory.decodeResource(context.getResources(), 2131234060);
                        msg.thumbData = bitmapToPngBytes(shareBitmap, false);
                    } else {
                        msg.thumbData = scaleAndCompressBitmap(shareBitmap, 150, 150, 0x8000);
                    }
                    WXImageObject imgObj = new WXImageObject(shareBitmap);
                    msg.mediaObject = imgObj;
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    break;
                case WEB:
                    WXWebpageObject webpage = new WXWebpageObject(share.linkUrl);
                    WXMediaMessage msg_web = new WXMediaMessage(webpage);
                    msg_web.title = share.title + " ";
                    if (TextUtils.isEmpty(share.summary)) {
                        share.summary = share.linkUrl;
                    }
                    msg_web.description = share.summary;
                    Bitmap mBitmap_web = share.mBitmap;
                    if (mBitmap_web == null || "".equals(mBitmap_web) || mBitmap_web.isRecycled())
                        mBitmap_web = BitmapFactory.decodeResource(context.getResources(), 2131234060);
                    msg_web.thumbData = scaleAndCompressBitmap(mBitmap_web, 150, 150, 0x8000);
                    req.message = msg_web;
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    break;
                // The mini-program card carries the page URL, the release program type, and the
                // program userName and path from share; its title joins title and summary with no
                // separator.
                case MINI:
                    WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                    miniProgramObj.webpageUrl = share.linkUrl;
                    miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
                    miniProgramObj.userName = share.userName;
                    // 小程序页面路径
                    miniProgramObj.path = share.path;
                    WXMediaMessage msg_mini_w = new WXMediaMessage(miniProgramObj);
                    msg_mini_w.title = share.title + share.summary;
                    msg_mini_w.description = share.description;
                    Bitmap mBitmap_mini_w = share.mBitmap;
                    if (mBitmap_mini_w == null || mBitmap_mini_w.isRecycled())
                        mBitmap_mini_w = BitmapFactory.decodeResource(context.getResources(), 2131234060);
                    // This thumbnail is larger, scaled to cover 800x1000 and capped at 128 * 1024
                    // = 131072 bytes, with the same JPEG stepping as the other thumbnails.
                    msg_mini_w.thumbData = scaleAndCompressBitmap(mBitmap_mini_w, 800, 1000, 128 * 1024);
                    // The mini-program case sends its own request here and returns, so the final
                    // sendReq(req) after the switch is not reached.
                    SendMessageToWX.Req req_mini = new SendMessageToWX.Req();
                    req_mini.message = msg_mini_w;
                    // makeTransactionId gives "webpage" followed by the millisecond clock.
                    req_mini.transaction = makeTransactionId("webpage");
                    req_mini.scene = SendMessageToWX.Req.WXSceneSession;
                    // 目前分享到会话
                    wxApi.sendReq(req_mini);
                    return;
            }
        }
        // Reached by the timeline path and by chat PIC and WEB shares, after the chosen branch has
        // filled in req.message and req.scene.
        wxApi.sendReq(req);
    }

    public void shareImageToQQ(Share share) {
        if (tencent == null)
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID",
                    context);

        Bundle params = new Bundle();
        // QQ image sharing takes the local file path from transferPictureLocalPath rather than a
        // bitmap.
        params.putString("imageLocalUrl",
                share.transferPictureLocalPath);
        params.putString("appName", share.sourceTag);
        params.putInt("req_type", 5);
        params.putInt("cflag", 0x01);

        // Same install check and main-looper post as shareWebToQQ.
        if (!isAppInstalled(context, "com.tencent.mobileqq")) {
            ToastUtils.getInstance().showText(context, "未安装此应用");
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> dispatchQQImageShare(share, params));
        }
    }

    /**
     * 分享图片到Qzone
     **/

    public void shareImageToQzone(Share share) {

        Bundle params = new Bundle();
        // Differs from shareWebToQzone only in req_type; the title, link, summary and image
        // defaults follow the same rules and are written back into share the same way.
        params.putInt("req_type", 1);
        params.putString("title", TextUtils.isEmpty(share.qqTitle) ? share.title + " " : share.qqTitle);
        if (TextUtils.isEmpty(share.summary)) {
            share.summary = share.linkUrl;
        }
        params.putString("summary", share.summary);
        params.putString("targetUrl", TextUtils.isEmpty(share.qqLink) ? share.linkUrl : share.qqLink);

        if (share.images == null) share.images = new ArrayList<>();
        if (share.images.size() == 0 || TextUtils.isEmpty(share.images.get(0)))
            share.images.add("https://src.portal.example/imp/imp/deal/a7/fc/2/491772d5f93878ba1bc48df95c9_p57_mk63.png");
        params.putStringArrayList("imageUrl", share.images);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> dispatchQzoneImageShare(share, params));
    }

    /**
     * Default QQ and Qzone listener, used when share.mListener is null. Success toasts a fixed
     * message, an error toasts the SDK's errorMessage when a UiError is given, and cancel and
     * warning do nothing.
     */
    class ShareListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(UiError e) {
            String errorInfo = "分享失败";
            if (e != null) {
                errorInfo = e.errorMessage;
            }
            Toast toast = Toast.makeText(context, errorInfo, Toast.LENGTH_LONG);
            toast.show();
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onWarning(int i) {

        }
    }
}
