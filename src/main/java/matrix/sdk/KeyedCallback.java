package matrix.sdk;

import java.util.List;

import matrix.sdk.message.ConvType;
import matrix.sdk.message.WChatException;
import matrix.sdk.util.HttpCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Hands a group call's answer on to the caller's callback, after taking from it what the SDK
 * keeps: under "gid" (a group created) or "groups" (the user's groups) the groups whose
 * conversations the SDK syncs from now on. Other keys ("roles") are only handed on.
 */
class KeyedCallback implements HttpCallback {
	private final BasicImpl impl;
	private final HttpCallback callback;
	private final String key;

	KeyedCallback(BasicImpl impl, HttpCallback callback, String key) {
		this.impl = impl;
		this.callback = callback;
		this.key = key;
	}

	@Override
	public void onResponse(String response) {
		WChatException failure = null;
		if ("gid".equals(key) || "groups".equals(key)) {
			try {
				Object value = new JSONObject(response).opt(key);
				if (value instanceof JSONArray) {
					JSONArray groups = (JSONArray) value;
					for (int i = 0; i < groups.length(); i++) {
						Object group = groups.get(i);
						try {
							join(group instanceof JSONObject ? ((JSONObject) group).optString("gid", ((JSONObject) group).optString("id")) : String.valueOf(group));
						} catch (WChatException e) {
							if (failure == null) {
								failure = e;
							}
						}
					}
				} else if (value != null) {
					join(String.valueOf(value));
				}
			} catch (Exception e) {
				// not the expected answer: handed on as it is
			}
		}
		if (callback != null) {
			callback.onResponse(response);
			if (failure != null) {
				callback.onError(failure);
			}
		}
	}

	private void join(String gid) throws WChatException {
		if (gid != null && gid.length() > 0) {
			impl.createConversation(GroupIdConv.uidTogid(gid), ConvType.group);
		}
	}

	@Override
	public void onResponseHistory(List history) {
		if (callback != null) {
			callback.onResponseHistory(history);
		}
	}

	@Override
	public void onError(Exception e) {
		if (callback != null) {
			callback.onError(e);
		}
	}
}
