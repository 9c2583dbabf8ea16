/*
 * Same success-or-error shape as OperationCallback, with its methods declared in the opposite
 * order.
 */
package com.common.imsdk.callback;

public interface ResultCallback {

	void onError(int code, String error);

	void onSuccess();

}
