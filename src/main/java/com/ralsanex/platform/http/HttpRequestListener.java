package com.ralsanex.platform.http;

/**
 * 数据请求监听
 */

public abstract class HttpRequestListener {

	/**
	 * <p>数据请求成功
	 * @param result {@link JSONObject} || {@link JSONArray}
	 */
	public abstract void onSuccess(Object result);

	/**
	 * <p>数据请求失败，可复写此方法处理错误码和错误数据
	 * @param errorCode
	 * @param errorMsg
	 * @return boolean true:自行处理错误；false:使用默认方法处理
	 */
	public boolean onFailure(int errorCode, String errorMsg) {
		return false;
	}

}
