package com.ralsanex.app.callback;

/**
 * Answer of a request to the chat server: the status and the response body.
 */
public interface CareCallback {

	void onSuccess(int status, String response);

	/**
	 * Returns whether the failure was handled here.
	 */
	boolean onFailure(int status, String response);
}
