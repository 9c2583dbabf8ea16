/*
 * Callbacks for post and get: result receives the body of a 200 response, and error receives a
 * RequestError.
 */
package com.bellabex.openchat.http;

public interface HttpRequestListener {
	public void result(String responseStr);
	
	public void error(RequestError requestError);
}
