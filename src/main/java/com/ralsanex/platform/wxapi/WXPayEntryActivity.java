/*
 * Receives the WeChat payment result that the SDK hands to this activity, turns the response code
 * into one of three in-app broadcast actions, and then closes. onCreate and onNewIntent both pass
 * the incoming intent to the SDK, which calls back onResp here.
 */
package com.ralsanex.platform.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralsanex.mobile.pay.config.PayConstants;
import com.ralsanex.mobile.pay.constant.PayCommonConstants.WXPayCode;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private IWXAPI api;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		api = WXAPIFactory.createWXAPI(this, null);
		api.registerApp(PayConstants.WX_APP_ID);

    	api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent consistent with the one just handled.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Intent intent = new Intent();
		// Limiting the broadcast to this app's package keeps other apps' receivers from getting
		// the payment result.
		intent.setPackage(getPackageName());
		WXPayCode result = WXPayCode.fromErrorCode(resp.errCode);
		switch (result) {
		case SUCCESS:
			intent.setAction("pay_inner_success");
			sendBroadcast(intent);
			break;
		case CANCEL_PAY:
			intent.setAction("pay_inner_by_user_cancel");
			intent.putExtra("pay_error_message", getString(WXPayCode.CANCEL_PAY.getMessageResId()));
			sendBroadcast(intent);
			break;
		case SIGN_ERROR:
			intent.setAction("pay_inner_failed");
			intent.putExtra("pay_error_message", getString(WXPayCode.SIGN_ERROR.getMessageResId()));
			sendBroadcast(intent);
			break;
		// Other codes are reported as failures with the NONE message.
		default:
			intent.setAction("pay_inner_failed");
			intent.putExtra("pay_error_message", getString(WXPayCode.NONE.getMessageResId()));
			sendBroadcast(intent);
			break;
		}
		// The activity closes after every response.
		finish();
	}

}
