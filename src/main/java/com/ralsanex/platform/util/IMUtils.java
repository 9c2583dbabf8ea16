package com.ralsanex.platform.util;

import android.app.Activity;
import android.content.Context;

import com.bellabex.openchat.api.WmOpenChatSdk;
import com.bellabex.openchat.opensource.bean.DetailBean;
import com.bellabex.openchat.opensource.bean.DetailManager;

/**
 * The older detail screens' way into a chat with an agent or a sales person over the openchat SDK.
 */
public class IMUtils {

	/**
	 * Opens the SDK's chat page with the user uid (an agent's or sales person's chat id), after keeping
	 * what the chat is about (detail) for that conversation, so the conversation list can file it under
	 * new or second-hand houses. The SDK's chat page takes the uid alone and shows the other side's
	 * name and avatar from its own user data, so name and avatar are not handed on. As the SDK does,
	 * nothing opens when the user is not signed in to chat or the uid is empty.
	 */
	public static void gotoChatPageCustom(Context context, String uid, String name, String avatar, DetailBean detail) {
		DetailManager.getInstance().saveDetailMap(context, uid, detail);
		if (context instanceof Activity) {
			WmOpenChatSdk.getInstance().gotoChatPage(uid, (Activity) context);
		}
	}
}
