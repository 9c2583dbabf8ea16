package com.ralsanex.platform.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.apache.http.HttpException;
import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

/**
 * The GET under LejuRequest: the pairs as the query of the url, the body of the answer as text.
 * With the setting app.server (as NetworkManager.getBaseUrl reads it) the url's path goes to that
 * server instead of the host the url names.
 */
public class BaseRequest {

	public String getRequestByHttpClient(List<NameValuePair> pairs, String url) throws HttpException, IOException {
		String server = System.getProperty("app.server");
		if (server != null && !server.isEmpty()) {
			URL named = new URL(url);
			url = (server.endsWith("/") ? server : server + "/") + named.getPath().replaceFirst("^/+", "")
					+ (named.getQuery() == null ? "" : "?" + named.getQuery());
		}
		String query = URLEncodedUtils.format(pairs, "UTF-8");
		String full = query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
		HttpURLConnection connection = (HttpURLConnection) new URL(full).openConnection();
		connection.setConnectTimeout(15 * 1000);
		connection.setReadTimeout(15 * 1000);
		try {
			int status = connection.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				throw new HttpException("HTTP " + status + " " + connection.getResponseMessage());
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
