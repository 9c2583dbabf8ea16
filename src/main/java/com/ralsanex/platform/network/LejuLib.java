/*
 * Lazily builds one shared instance that pairs a LejuRequest, which fetches raw JSON text, with a
 * Parse, which maps that text onto bean types. Each public method calls the matching request
 * method, logs the body under the "zzz" tag, and passes it to the matching parser. Network, IO and
 * JSON exceptions are not caught here and reach the caller.
 */
package com.ralsanex.platform.network;

import android.content.Context;
import android.util.Log;

import com.ralsanex.platform.bean.BaseBean;
import com.ralsanex.platform.bean.BaseOtherBean;
import com.ralsanex.platform.bean.HouseSearchBean;
import com.ralsanex.platform.bean.LookHouseAlongBean;
import com.ralsanex.platform.bean.LookHouseAlongSubBean;
import com.ralsanex.platform.bean.LookHouseBean;
import com.ralsanex.platform.bean.LookHouseSubBean;
import com.ralsanex.platform.bean.RealtorsHouseBean;
import com.ralsanex.platform.secondhandhouse.bean.Agent;

import java.io.IOException;

import org.apache.http.HttpException;
import org.json.JSONException;

public class LejuLib {
	private Parse parse;
	private static LejuLib lejuLib;
	private LejuRequest lejuRequest;

	private LejuLib(Context context) {
		lejuRequest = new LejuRequest();
		parse = new Parse();
	}

	/**
	 * Synchronized so that two threads calling at the same time cannot each construct an instance.
	 * The first call creates the object and every later call returns that same one.
	 */
	public static synchronized LejuLib getInstance(Context context) {
		if (lejuLib == null) {
			lejuLib = new LejuLib(context);
		}
		return lejuLib;
	}

	public BaseBean<LookHouseBean<LookHouseSubBean>> getLookHouse(Context context, String city) throws HttpException, IOException, JSONException {
		String json = lejuRequest.getLookHouseRequest(city);
		Log.i("zzz", "json = " + json);
		return parse.parseLookHouse(json);
	}

	public BaseOtherBean<LookHouseAlongBean<LookHouseAlongSubBean>> getLookHouseAlong(Context context, String city, String id)
			throws HttpException,
			IOException, JSONException {
		String json = lejuRequest.getLookHouseAlongRequest(city, id);
		Log.i("zzz", "json = " + json);
		return parse.parseLookHouseAlong(json);
	}

	public BaseOtherBean<HouseSearchBean> getNewHouseSearch(Context context, String city) throws HttpException, IOException, JSONException {
		String json = lejuRequest.getNewHouseSearchRequest(city);
		Log.i("zzz", "json = " + json);
		return parse.parseHouseSearch(json);
	}

	public BaseBean<Agent> getRealtors(Context context, String city) throws HttpException,
			IOException, JSONException {
		// The realtor list is read from the shake endpoint that getRealtorsRequest targets, and is
		// decoded into BaseBean<Agent>.
		String json = lejuRequest.getRealtorsRequest(city);
		Log.i("zzz", "json = " + json);
		return parse.parseRealtors(json);
	}

	/**
	 * Page and count are strings and are forwarded unchanged. No range or format check happens at
	 * this layer.
	 */
	public BaseBean<RealtorsHouseBean> getRealtorsHouse(Context context, String city, String agentid, String order, String page, String count) throws HttpException, IOException,
			JSONException {
		String json = lejuRequest.getRealtorsHouseRequest(city, agentid, order, page, count);
		Log.i("zzz", "json = " + json);
		return parse.parseRealtorsHouse(json);
	}

}
