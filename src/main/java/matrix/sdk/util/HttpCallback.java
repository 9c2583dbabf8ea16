package matrix.sdk.util;

import java.util.List;

/**
 * Answer of a short-connection (HTTP) request of the chat SDK: the response body, the history
 * list of a history request, or the error that ended the request.
 */
public interface HttpCallback {
	void onResponse(String response);

	void onResponseHistory(List history);

	void onError(Exception e);
}
