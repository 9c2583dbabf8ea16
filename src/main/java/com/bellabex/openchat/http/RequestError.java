package com.bellabex.openchat.http;

/**
 * An error handed to HttpRequestListener.error / FileUploadListener.error: a RequestErrorCode and
 * an optional message.
 */
public class RequestError {
	private int errorCode;
	private String errorMsg;

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
}
