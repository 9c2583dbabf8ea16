/*
 * Receives WeChat OpenSDK callbacks: onCreate and onNewIntent hand each incoming intent to the API
 * object, which calls back onReq or onResp. A successful SendAuth answer has its code turned into
 * authorization_code grant parameters, which ShareHelper.fetchWeChatAccessToken receives together
 * with the login mode read from the request's state. A failed auth answer notifies BindNotifier
 * listeners with CANCLE and closes the activity, and any answer that is not an auth answer just
 * closes it.
 */
package com.ralsanex.platform.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralsanex.platform.share.BindNotifier;
import com.ralsanex.platform.share.ShareHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信授权登录回调：用 code 换取 access_token 与用户信息
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        // An intent that carries no WeChat message leaves nothing to wait for, so the activity
        // closes.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest callback intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (!(resp instanceof SendAuth.Resp)) {
            finish();
            return;
        }
        SendAuth.Resp authResp = (SendAuth.Resp) resp;
        if (authResp.errCode != BaseResp.ErrCode.ERR_OK) {
            BindNotifier.getInstance().notifyListeners(BindNotifier.BindType.CANCLE, null);
            finish();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("appid", WX_APP_ID);
        params.put("secret", WX_APP_SECRET);
        params.put("code", authResp.code);
        params.put("grant_type", "authorization_code");
        // The state string comes back from the auth request; only an exact match of
        // THIRD_PARTY_LOGIN's name selects that mode, and anything else, null included, means
        // AUTHOR.
        ShareHelper.LoginMode mode = ShareHelper.LoginMode.THIRD_PARTY_LOGIN.name().equals(authResp.state)
                ? ShareHelper.LoginMode.THIRD_PARTY_LOGIN : ShareHelper.LoginMode.AUTHOR;
        new ShareHelper(this, mode).fetchWeChatAccessToken(this, params, WX_APP_ID);
    }
}
