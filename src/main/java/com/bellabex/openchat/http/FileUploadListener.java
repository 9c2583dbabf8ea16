/*
 * Callbacks for uploadFile: result receives the response body text, and error receives a
 * RequestError.
 */
package com.bellabex.openchat.http;

public interface FileUploadListener {
	public void result(String responseStr);
	
	public void error(RequestError requestError);
}
