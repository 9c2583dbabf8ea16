/*
 * Success-or-error callback for an operation, with an integer code and message on error.
 */
package com.common.imsdk.callback;

public interface OperationCallback  {

	void onSuccess();

	void onError(int code, String msg);

}
