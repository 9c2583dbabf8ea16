/*
 * Starts third-party sign-in through the Weibo or WeChat SDKs and passes results to BindNotifier
 * listeners. For Weibo, loginByWeibo creates the SSO handler, and the host activity must then
 * forward its onActivityResult call here so that the handler can finish. For WeChat, the request
 * is sent to the installed app, and this class notifies no listener on that path. The static
 * helpers open the mobile-binding screen and build an encoded redirect address for the QQ web
 * flow.
 */
package com.ralsanex.platform.mine.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.ralsanex.platform.mine.bean.BindBean;
import com.ralsanex.platform.mine.ui.ThirdPartyBindMobileActivity;
import com.ralsanex.platform.share.BindNotifier;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 三方登录（微博、微信、QQ网页授权），结果经 BindNotifier 通知
 */
public class ThirdPartyLoginHelper {

    public enum ActionType {
        THIRD_PARTY_LOGIN
    }

    /**
     * onActivityResult uses this to pick an SDK callback; only WEIBO is handled.
     */
    public enum Platform {
        WEIBO
    }

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
    private static final String WEIBO_REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    private static final String QQ_REDIRECT_URL = "YOUR_QQ_REDIRECT_URL";

    /**
     * The context is used only to show failure toasts.
     */
    private final Context context;
    private final ActionType actionType;
    /**
     * This is null until loginByWeibo runs; until then, onActivityResult ignores Weibo results.
     */
    private SsoHandler ssoHandler;

    public ThirdPartyLoginHelper(Context context, ActionType actionType) {
        this.context = context;
        this.actionType = actionType;
    }

    public void loginByWeibo(Activity activity) {
        // A new handler is made on each call, so only the most recent Weibo sign-in receives
        // forwarded results.
        ssoHandler = new SsoHandler(activity, new AuthInfo(activity, WEIBO_APP_KEY, WEIBO_REDIRECT_URL, ""));
        ssoHandler.authorize(new WeiboAuthListener() {
            @Override
            public void onComplete(Bundle values) {
                BindBean bean = new BindBean();
                // The Weibo uid becomes the openid; a null bundle or a missing key gives ""
                // instead of null.
                bean.openid = values == null ? "" : values.getString("uid", "");
                bean.type = BindNotifier.BindType.WEI_BO.type;
                BindNotifier.getInstance().notifyListeners(BindNotifier.BindType.WEI_BO, bean);
            }

            @Override
            public void onWeiboException(WeiboException e) {
                // An SDK error shows a toast and is then reported as CANCLE, so listeners handle
                // it the same way as a user cancel.
                Toast.makeText(context, "微博授权失败", Toast.LENGTH_SHORT).show();
                BindNotifier.getInstance().notifyListeners(BindNotifier.BindType.CANCLE, null);
            }

            @Override
            public void onCancel() {
                // A cancel reports CANCLE with a null bean and shows no toast.
                BindNotifier.getInstance().notifyListeners(BindNotifier.BindType.CANCLE, null);
            }
        });
    }

    public void loginByWechat(Activity activity, String state) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WX_APP_ID, true);
        // If WeChat is not installed, the method toasts, notifies CANCLE and stops before
        // registering or sending anything.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show();
            BindNotifier.getInstance().notifyListeners(BindNotifier.BindType.CANCLE, null);
            return;
        }
        // The app is registered before sendReq, because the request is sent through this
        // registered API instance.
        api.registerApp(WX_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The caller's state is passed through unchanged in the auth request.
        req.state = state;
        api.sendReq(req);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, Platform platform) {
        // Results are forwarded only for Weibo, and only after loginByWeibo has created a handler;
        // other platforms are ignored.
        if (platform == Platform.WEIBO && ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * A user signed in through a third party without a mobile binds one first: the bind screen
     * (ThirdPartyBindMobileActivity) for that platform, "arg_source_wb" Weibo, "arg_source_qq" QQ,
     * else WeChat.
     */
    public static void bindMobile(Context context, String source) {
        Intent intent = new Intent(context, ThirdPartyBindMobileActivity.class);
        // The extra is 2 for "arg_source_wb" and 1 for "arg_source_qq"; any other value, including
        // null, gives 0.
        intent.putExtra("source", "arg_source_wb".equals(source) ? 2 : "arg_source_qq".equals(source) ? 1 : 0);
        context.startActivity(intent);
    }

    /** As bindMobile, for a sign-in begun from the screen named by from (the bind screen takes no such tag). */
    public static void bindMobileWithSource(Context context, String source, String from) {
        bindMobile(context, source);
    }

    public static String buildRedirectUri(Context context, String platform, String bind, String token) {
        // The platform, bind and token values are added as a query string, and the whole string is
        // percent-encoded so it can be sent as a single parameter value. Inputs are joined as
        // given, so a null becomes the text "null".
        return Uri.encode(QQ_REDIRECT_URL + "?platform=" + platform + "&bind=" + bind + "&token=" + token);
    }
}
