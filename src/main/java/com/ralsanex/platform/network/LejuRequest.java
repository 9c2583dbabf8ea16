/*
 * Builds the query for each house endpoint and returns the response text from
 * BaseRequest.getRequestByHttpClient. Each method starts a fresh name/value list, adds city and
 * the app key, adds any endpoint-specific fields, and pairs the list with a fixed URL.
 * HttpException and IOException from that call are not caught. Apart from the one BaseRequest
 * created in the constructor, the object keeps no state between calls, so a single instance can
 * serve every request.
 */
package com.ralsanex.platform.network;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 网络请求封装类
 */
public class LejuRequest {
	/**
	 * Created once in the constructor and shared by every request method.
	 */
	private BaseRequest baseRequest;
	private final String newhousesearch_url = "http://m.house-api.example/api/v1/xf/dict.json";
	private final String secondhousesearch_url = "http://m.house-api.example/api/v1/esf/unit_option.json";
	private final String renthousesearch_url = "http://m.house-api.example/api/v1/esf/house_option.json";
	private final String lookhouse_url = "http://m.house-api.example/api/v1_lookhouse/info.json"; // 看房团
	private final String lookhousealong_url = "http://m.house-api.example/api/v1_lookhouse/line.json"; // 看房团

	/**
	 * Used by getRealtorsRequest, so the realtor list is requested from this shake endpoint rather
	 * than from a realtor-specific URL.
	 */
	private final String shake_url = "http://m.house-api.example/api/v1/esf/shake.json";
	private final String realtorshouse_url = "http://m.house-api.example/api/v1/esf/house_agent.json"; // 经济人楼盘

	/**
	 * Sent as the appkey parameter on every request built in this class.
	 */
	private final String appkey = "YOUR_APP_KEY";

	public LejuRequest() {
		baseRequest = new BaseRequest();
	}

	/**
	 * Here id is inserted between city and appkey. The other methods put appkey directly after
	 * city.
	 */
	public String getLookHouseAlongRequest(String city, String id) throws HttpException, IOException {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("city", city));
		pairs.add(new BasicNameValuePair("id", id));
		pairs.add(new BasicNameValuePair("appkey", appkey));

		return baseRequest.getRequestByHttpClient(pairs, lookhousealong_url);

	}

	public String getLookHouseRequest(String city) throws HttpException, IOException {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("city", city));
		pairs.add(new BasicNameValuePair("appkey", appkey));

		return baseRequest.getRequestByHttpClient(pairs, lookhouse_url);

	}

	public String getNewHouseSearchRequest(String city) throws HttpException, IOException {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("city", city));
		pairs.add(new BasicNameValuePair("appkey", appkey));

		return baseRequest.getRequestByHttpClient(pairs, newhousesearch_url);

	}

	/**
	 * Fields are added in the order city, appkey, agentid, order, page, count. Values are passed
	 * exactly as given, so empty or non-numeric page and count strings are not rejected here.
	 */
	public String getRealtorsHouseRequest(String city, String agentid, String order, String page, String count) throws HttpException, IOException {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("city", city));
		pairs.add(new BasicNameValuePair("appkey", appkey));
		pairs.add(new BasicNameValuePair("agentid", agentid));
		pairs.add(new BasicNameValuePair("order", order));
		pairs.add(new BasicNameValuePair("page", page));
		pairs.add(new BasicNameValuePair("count", count));

		return baseRequest.getRequestByHttpClient(pairs, realtorshouse_url);

	}

	public String getRealtorsRequest(String city) throws HttpException, IOException {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("city", city));
		pairs.add(new BasicNameValuePair("appkey", appkey));

		return baseRequest.getRequestByHttpClient(pairs, shake_url);

	}

	/**
	 * Uses the same city-plus-appkey query as the new-house search, but against the rent option
	 * URL.
	 */
	public String getRentHouseSearchRequest(String city) throws HttpException, IOException {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("city", city));
		pairs.add(new BasicNameValuePair("appkey", appkey));

		return baseRequest.getRequestByHttpClient(pairs, renthousesearch_url);

	}

	/**
	 * Uses the same city-plus-appkey query, but against the second-hand unit option URL.
	 */
	public String getSecondHouseSearchRequest(String city) throws HttpException, IOException {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("city", city));
		pairs.add(new BasicNameValuePair("appkey", appkey));

		return baseRequest.getRequestByHttpClient(pairs, secondhousesearch_url);

	}

}
