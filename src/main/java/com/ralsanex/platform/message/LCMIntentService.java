/*
 * A push service that acts only when registration returns a non-empty device token. It then stores
 * the token, binds the device for chat, and sends the current user's icon, name and mobile number
 * to ChatUtil.updateUserInfo.
 */
package com.ralsanex.platform.message;

import android.content.Context;
import android.text.TextUtils;

import com.ralsanex.app.callback.CareCallback;
import com.ralsanex.chat.service.LCMBasicIntentService;
import com.ralsanex.chat.util.ChatUtil;
import com.ralsanex.platform.lib.util.Logger;
import com.ralsanex.platform.mine.bean.UserBean;

public class LCMIntentService extends LCMBasicIntentService {

	public LCMIntentService() {
		super("lcm_mf");
	}

	@Override
	protected void onRegistered(Context context, String deviceToken, String clientId) {
		// An empty or null token skips all three steps.
		if (!TextUtils.isEmpty(deviceToken)) {
			CareMessageSender.saveToken(getApplicationContext(), deviceToken);
			ChatUtil.bindDevice(context);

			UserBean userBean = UserBean.getInstance();

			// "1" and "" are passed as fixed arguments. The callback only logs the response on
			// success and returns false on failure.
			ChatUtil.updateUserInfo(getApplicationContext(), ChatUtil.getUid(getApplicationContext()), userBean.getIcon(), userBean.getUserName(),
					userBean.getMobile(), "1", "", new CareCallback() {
						@Override
						public void onSuccess(int status, String response) {
							Logger.debug(" --s --" + response);
						}

						@Override
						public boolean onFailure(int status, String response) {
							return false;
						}
					});
		}
	}

}
