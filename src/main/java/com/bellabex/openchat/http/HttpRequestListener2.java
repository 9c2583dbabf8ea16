/*
 * Adds success, which HttpRequest calls after result with the same body and the client that made
 * the request.
 */
package com.bellabex.openchat.http;

import org.apache.http.impl.client.DefaultHttpClient;

public interface HttpRequestListener2 extends HttpRequestListener{
	public void success(String responseStr, DefaultHttpClient httpClient);
}
