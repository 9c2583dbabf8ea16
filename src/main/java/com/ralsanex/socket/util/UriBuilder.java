/*
 * Builds android.net.Uri values whose authority is the app's package name, prefixed by a Scheme's
 * scheme and "://". Both build methods start from that base, append path segments, then add query
 * parameters. Scheme only computes the prefix once in its constructor.
 */
package com.ralsanex.socket.util;

import android.content.Context;
import android.net.Uri;

import java.util.Map;
import java.util.Set;

public class UriBuilder {
	/**
	 * 拼装Uri
	 * 
	 * @param scheme
	 * @param key
	 * @param value
	 * @param paths
	 * @return
	 */
	public static Uri build(Context ctx, Scheme scheme, String key, String value, String... paths) {
		Uri.Builder builder = Uri.parse(scheme.uriPrefix + ctx.getPackageName()).buildUpon();
		if (paths != null && paths.length > 0) {
			for (String p : paths) {
				builder.appendPath(p);
			}
		}
		builder.appendQueryParameter(key, value);
		return builder.build();
	}

	/**
	 * 拼装Uri，路径url
	 * 
	 * @param scheme
	 * @param path
	 * @param query
	 * @return
	 */
	public static Uri build(Context ctx, Scheme scheme, String path, Map<String, String> query) {
		Uri.Builder builder = Uri.parse(scheme.uriPrefix + ctx.getPackageName()).buildUpon();
		builder.appendPath(path);

		if (query != null && query.size() > 0) {
			Set<String> keys = query.keySet();
			// Parameters are appended in the map's key-set iteration order, so a HashMap gives no
			// fixed order.
			for (String s : keys) {
				builder.appendQueryParameter(s, query.get(s));
			}
		}
		return builder.build();
	}

	public static class Scheme {
		private String scheme;
		String uriPrefix;

		public Scheme(String scheme) {
			this.scheme = scheme;
			// uriPrefix is package-private, and both build methods read it directly.
			uriPrefix = this.scheme + "://";
		}
	}
}
