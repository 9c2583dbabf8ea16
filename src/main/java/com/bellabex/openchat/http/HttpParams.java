/*
 * Collects request parameters in a string map and renders them either as a UTF-8 form-encoded POST
 * body or as a URL-encoded GET query string. Every put overload trims the key and drops the entry
 * if the key is empty. The String overload also drops empty values after trimming. A later put
 * with the same key replaces the earlier value.
 */
package com.bellabex.openchat.http;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

public class HttpParams {
	/**
	 * HashMap iteration order is unspecified, so parameters appear in the body or query in no
	 * fixed order, not in insertion order.
	 */
	private HashMap<String, String> paramMap = new HashMap<String, String>();
	
	public static final String CHARSET_NAME = "UTF-8";
	
	public void put(String key, double val) {
		key = key.trim();
		if (key == null || key.equals(""))
			return;

		paramMap.put(key, String.valueOf(val));
	}

	public void put(String key, int val) {
		key = key.trim();
		if (key == null || key.equals(""))
			return;

		paramMap.put(key, String.valueOf(val));
	}

	public void put(String key, long val) {
		key = key.trim();
		if (key == null || key.equals(""))
			return;

		paramMap.put(key, String.valueOf(val));
	}

	/**
	 * Both key and value are trimmed before the checks, so val must not be null. A whitespace-only
	 * value such as "  " becomes empty and is skipped.
	 */
	public void put(String key, String val) {
		key = key.trim();
		val = val.trim();
		if (TextUtils.isEmpty(key)) {
			return;
		}
		
		if (TextUtils.isEmpty(val)) {
			return;
		}

		paramMap.put(key, val);
	}
	
	/**
	 * Returns null only if UTF-8 is reported unsupported. An empty map yields an empty entity.
	 */
	public UrlEncodedFormEntity createPostRequestParams() {
		UrlEncodedFormEntity entity = null;
		
		List<NameValuePair> nvps = new ArrayList <NameValuePair>();
		Set<String> keys = paramMap.keySet();
		for (String key : keys) {
		    nvps.add(new BasicNameValuePair(key, paramMap.get(key)));
		}
		
		try {
			entity = new UrlEncodedFormEntity(nvps, CHARSET_NAME);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		return entity;
	}
	
	/**
	 * The first pair gets "?" and later pairs "&", so {a=1, b=x y} gives "?a=1&b=x+y" in map
	 * order. Only values are URL-encoded, not keys. An empty map returns "", so a caller can
	 * append the result to a URL unchanged.
	 */
	public String createGetRequestParams() {
		String paramsStr = "";
		
		Set<String> keys = paramMap.keySet();
		for (String key : keys) {
			if (paramsStr.equals("")) {
				paramsStr = paramsStr + "?";
			} else {
				paramsStr = paramsStr + "&";
			}
			
			// URLEncoder.encode(String str, String encoding)的作用是把参数的值按 encoding 进行编码
			try {
				paramsStr = paramsStr + key + "=" + URLEncoder.encode(paramMap.get(key), CHARSET_NAME);
			} catch (UnsupportedEncodingException ignore) {
				ignore.printStackTrace();
			}
		}
		
		return paramsStr;
	}
}
