/*
 * Maps any Throwable from a request to an ApiException: parse failures get code 1001 with the
 * original message, connection, unknown-host and timeout failures get 1002 with a fixed network
 * message, and anything else gets 1000.
 */
package com.ralsanex.platform.network.error;

import com.google.gson.JsonParseException;
import com.platform.lib.util.Logger2;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

public class ErrorHandler {

  private static final String TAG = "b";

  public static ApiException toApiException(Throwable e) {
    if (e != null) {
      // Logs only the message text under TAG, before the type is checked.
      Logger2.d(TAG, e.getMessage());
    }
    if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
      // 解析错误
      return new ApiException(1001, e.getMessage());
    } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
      // 网络错误
      return new ApiException(1002, "网络异常，请检查您的网络~");
    } else if (e instanceof SocketTimeoutException || e instanceof UnknownHostException) {
      return new ApiException(1002, "网络异常，请检查您的网络~");
    } else {
      // 未知错误
      return new ApiException(1000, e.getMessage());
    }
  }
}
